/*
 * Shows a target-against-order summary for a chosen period, split into two groups of sections with
 * a total line for each group and a grand total line. On creation, a first SOAP call fills a
 * searchable spinner with periods. Picking a period reformats its date and starts a second SOAP
 * call that also sends the stored user code. Each returned row goes by its group mode into one of
 * two lists, while float fields shared with the spinner listener hold running totals. When that
 * call ends, the totals become weighted percentages and a grand line, or every figure is cleared
 * if the call failed.
 */
package com.tcs.it.Target_Order_Report;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One screen that holds all of its state in fields. The spinner listener writes the selected
 * period into the string fields, and both background tasks and their UI-thread callbacks then read
 * and update those fields.
 */
public class Target_orderActivity extends AppCompatActivity {
    private POS_List_Adapter selectedPosMonth;
    private TargetOrderAdapter adapter;
    private ProgressDialog pDialog;
    private ProgressDialog pDialog1;
    private ProgressDialog pDialog2;
    private ProgressDialog pDialog3;
    private ProgressDialog pDialog4;
    private ListView listReadyMade;
    private ListView listTextileGroup;
    private SearchableSpinner PO_SPIN;
    private String username;
    private String type;
    private String Json;
    private TextView tv_tar_r,tv_ord_r,tv_bal_r,tv_ordper_r,tv_balper_r,tv_tar_t,tv_ord_t,tv_bal_t,tv_ordper_t,
            tv_balper_t,tv_tar_g,tv_ord_g,tv_bal_g,tv_ordper_g,tv_balper_g;
    private String List_Data_T;
    private String SECGRPNAME;
    private String Usrcode;
    /**
     * Selected-period values copied from the spinner item, plus the per-row display strings of the
     * row being added. tardate_f is the selected date reformatted as dd-MMM-yyyy for the request.
     */
    private String ptfnumb_s,pttnumb_s,posmonth_s,tarsrno_s,tardate_s,tardate_f,ORD_PER,BAL_PER,BAL,ORD,TAR,tarval_r,ordval_r,balval_r,tarval_t,ordval_t,balval_t;
    /**
     * Per-group running sums built row by row. Names ending in R belong to rows whose group mode
     * is "R", and names ending in T to rows whose mode is "T". They are zeroed at the start of
     * each target fetch.
     */
    private float TAR_TT,ORD_TT,BAL_TT,ORD_TR,BAL_TR,TAR_TR,ORDPER_TR,BALPER_TR,ORDPER_TT,BALPER_TT;
    private float TAR_G,ORD_G,BAL_G,ORDPER_G,BALPER_G;
    /**
     * calc and calc2 count the rows added to each group and divide the summed row percentages.
     * They are reset on every spinner selection and incremented before use, so they are at least 1
     * when they divide.
     */
    private int calc,calc2,calc3,k,length,final_ordper_r,final_balper_r,final_ordper_t,final_balper_t,final_ordper_r_g,final_balper_r_g;
    /**
     * Copies of the target, order and balance sums for each group. onPostExecute reads them to
     * compute weighted percentages and to check whether a group received any rows.
     */
    private float Order_inRed,Balance_inRed,Target_inRed,Order_inTex,Balance_inTex,Target_inTex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_order);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Target and Order Summary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The user type, name and code come from the private "PREF" preferences. Each defaults to
        // an empty string when it is missing, and Usrcode is later sent as EMPSRNO.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        type = Var.share.getString("type", "");
        username = Var.share.getString("supname", "");
        Usrcode = Var.share.getString("supcode", "");

        listReadyMade = (ListView) findViewById(R.id.my_list1);
        listTextileGroup = (ListView) findViewById(R.id.my_list2);
        PO_SPIN = (SearchableSpinner) findViewById(R.id.pos_spinner);

        tv_tar_r = (TextView)findViewById(R.id.tartot_r);
        tv_ord_r = (TextView)findViewById(R.id.ordtot_r);
        tv_bal_r = (TextView)findViewById(R.id.baltot_r);
        tv_ordper_r = (TextView)findViewById(R.id.ordpertot_r);
        tv_balper_r = (TextView)findViewById(R.id.balpertot_r);

        tv_tar_t = (TextView)findViewById(R.id.tartot_t);
        tv_ord_t = (TextView)findViewById(R.id.ordtot_t);
        tv_bal_t = (TextView)findViewById(R.id.baltot_t);
        tv_ordper_t = (TextView)findViewById(R.id.ordpertot_t);
        tv_balper_t = (TextView)findViewById(R.id.balpertot_t);

        tv_tar_g = (TextView)findViewById(R.id.tartot_g);
        tv_ord_g = (TextView)findViewById(R.id.ordtot_g);
        tv_bal_g = (TextView)findViewById(R.id.baltot_g);
        tv_ordper_g = (TextView)findViewById(R.id.ordpertot_g);
        tv_balper_g = (TextView)findViewById(R.id.balpertot_g);

        // The lists start empty so the emptiness checks in onPostExecute have something to test
        // even before a fetch has run.
        READYMADE = new ArrayList<TargetOrderListActivity>();
        TEXTILE = new ArrayList<TargetOrderListActivity>();

        final GET_POSMONTH TaskGP = new GET_POSMONTH();
        // The period list loads on the thread pool, so the screen draws without waiting for it.
        // The spinner stays empty until the rows arrive.
        TaskGP.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        PO_SPIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Each spinner item carries the five period values, and they are copied into
                // fields because GET_TAR_ORD_VAL reads them on its background thread.
                selectedPosMonth = (POS_List_Adapter) PO_SPIN.getSelectedItem();
                ptfnumb_s = selectedPosMonth.getptfnumb();
                pttnumb_s = selectedPosMonth.getpttnumb();
                posmonth_s = selectedPosMonth.getposmonth();
                tarsrno_s = selectedPosMonth.gettarsrno();
                tardate_s = selectedPosMonth.gettardate();
                // The per-group row counters restart for the new period, so the running averages
                // divide only by rows of this fetch.
                calc = 0;
                calc2 = 0;
                calc3 = 0;
                Date tardatee;

                Calendar cal = Calendar.getInstance();
                // The item's date is parsed in the service's yyyy-MM-dd'T'HH:mm:ss form, then
                // written back out as dd-MMM-yyyy, which is the form sent as TARDATE.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try
                {
                    tardatee = sdf.parse(tardate_s);
                } catch (ParseException e)
                {
                    tardatee = null;
                    e.printStackTrace();
                }

                SimpleDateFormat sdfResk = new SimpleDateFormat("dd-MMM-yyyy");
                cal.setTime(tardatee);
                Date tarrs = cal.getTime();

                tardate_f = sdfResk.format(tarrs);

                // A new task is made on every selection because an AsyncTask instance can execute
                // only once.
                GET_TAR_ORD_VAL Task_GTO = new GET_TAR_ORD_VAL();
                Task_GTO.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            { }
        });
    }

    /**
     * Backing list for the spinner, shared between the period task's UI Runnables and the adapter
     * they build.
     */
    private List<POS_List_Adapter> polist = new ArrayList<POS_List_Adapter>();
    private ArrayAdapter<POS_List_Adapter> poadapter;

    /**
     * Fetches the period list with no request parameters and fills the spinner, showing a
     * non-cancelable dialog while it runs.
     */
    private class GET_POSMONTH extends AsyncTask<String, String, String > {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Cancelable is false, so the user cannot dismiss the dialog. onPostExecute closes it
            // whether the call worked or not.
            pDialog = new ProgressDialog(Target_orderActivity.this , 4);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Target Mode");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                final String METHOD_NAME = "APP_TAR_ORD_SUM";
                final String SOAP_ACTION = "http://tempuri.org/APP_TAR_ORD_SUM";

                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/Service.asmx";

                //----------------SOAP--------------------------------------------------------------------------
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // VER11 with the dotNet flag set makes the envelope match what an ASMX-style
                // service expects.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 30000 ms. A call that takes longer throws, and the catch below
                // handles it.
                HttpTransportSE transportSE = new HttpTransportSE(URL, 30000);
                transportSE.call(SOAP_ACTION, envelope);

                // The service returns one string holding a JSON array. A result that is not a
                // plain primitive, or text that is not a JSON array, ends in the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("StrRes",response.toString());
                String StrRes = response.toString();
                //------------JSON------------------------------------------------------------------------------
                JSONArray jArray = new JSONArray(StrRes);
                int len = jArray.length();
                // Each object must hold PTFNUMB, PTTNUMB, POSMONTH, TARSRNO and TARDATE. getString
                // throws on a missing key, and that abandons the rest of the loop.
                for (int i = 0; i < len; i++) {

                    JSONObject mainObj = jArray.getJSONObject(i);
                    String ptfnumb = mainObj.getString("PTFNUMB");
                    String pttnumb = mainObj.getString("PTTNUMB");
                    String posmonth = mainObj.getString("POSMONTH");
                    String tarsrno = mainObj.getString("TARSRNO");
                    String tardate = mainObj.getString("TARDATE");

                    final POS_List_Adapter posItem = new POS_List_Adapter(ptfnumb,pttnumb,posmonth,tarsrno,tardate);

                    // The spinner can only be touched on the UI thread, so every row is added
                    // through runOnUiThread. The adapter is rebuilt and reattached each time, so
                    // the spinner always shows the whole list gathered so far.
                    Target_orderActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            polist.add(posItem);

                            poadapter = new ArrayAdapter<POS_List_Adapter>(Target_orderActivity.this,R.layout.spinner_item,polist);
                            poadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            poadapter.notifyDataSetChanged();
                            PO_SPIN.setTitle("Select POS Month");
                            PO_SPIN.setAdapter(poadapter);
                        }
                    });
                }
            }
            catch (final Exception ex) {

                // A failure is only logged. onPostExecute still closes the dialog, and the spinner
                // keeps whatever rows were added before the failure.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                Target_orderActivity.this.runOnUiThread(new Runnable() {
                    public void run()
                    {

                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resk)
        {
            super.onPostExecute(resk);
            pDialog.cancel();
        }
    }

    /**
     * Row lists for the two groups. Each fetch replaces them with new lists, so rows from an
     * earlier period do not carry over.
     */
    private ArrayList<TargetOrderListActivity> READYMADE;
    private ArrayList<TargetOrderListActivity> TEXTILE;
    /**
     * Fetches target and order values for the selected period. It returns null on success and
     * "error" on any exception, and onPostExecute branches on that result.
     */
    private class GET_TAR_ORD_VAL extends AsyncTask<String, String, String >
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog2 = new ProgressDialog(Target_orderActivity.this , 4);
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.setMessage("Loading Section Group ");
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                final String METHOD_NAME = "APP_TARGET_AND_ORDER";
                final String SOAP_ACTION = "http://tempuri.org/APP_TARGET_AND_ORDER";

                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/Service.asmx";

                //----------------SOAP--------------------------------------------------------------------------
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // These five properties come from fields set by the spinner listener. tardate_f
                // must already be formatted as dd-MMM-yyyy when the task starts.
                request.addProperty("PTFNUMB", ptfnumb_s);
                request.addProperty("PTTNUMB", pttnumb_s);
                request.addProperty("TARSRNO", tarsrno_s);
                request.addProperty("TARDATE", tardate_f);
                request.addProperty("EMPSRNO", Usrcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transportSE = new HttpTransportSE(URL, 30000);
                transportSE.call(SOAP_ACTION, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("StrRes",response.toString());
                String StrRes = response.toString();
                //------------JSON------------------------------------------------------------------------------
                JSONArray jArray = new JSONArray(StrRes);
                int len = jArray.length();
                // Every list and accumulator is cleared here, on the background thread, before any
                // row Runnable is posted. That way the Runnables of this fetch add only onto
                // zeros.
                READYMADE = new ArrayList<TargetOrderListActivity>();
                TEXTILE = new ArrayList<TargetOrderListActivity>();
                TAR_TR = 0;
                TAR_TT = 0;
                ORD_TR = 0;
                ORD_TT = 0;
                BAL_TR = 0;
                BAL_TT = 0;
                ORDPER_TR = 0;
                ORDPER_TT = 0;
                BALPER_TR = 0;
                BALPER_TT = 0;
                Order_inRed = Balance_inRed = Target_inRed = 0;
                Order_inTex = Balance_inTex = Target_inTex = 0;
                // With an empty array nothing is added, so both lists stay empty and onPostExecute
                // blanks both group sections.
                if (len != 0)
                {
                    for (k = 0; k < len; k++) {

                        JSONObject mainObj = jArray.getJSONObject(k);
                        // ORDVAL and BALVAL are read as whole numbers. The target is not sent;
                        // each row's target is derived as order plus balance.
                        int ordval = mainObj.getInt("ORDVAL");
                        int balval = mainObj.getInt("BALVAL");
                        final String grpmode = mainObj.getString("GRPMODE");
                        int grpsrno = mainObj.getInt("GRPSRNO");
                        String secname = mainObj.getString("SECNAME");
                        int tarsrno = mainObj.getInt("TARSRNO");
                        String ptsrno = mainObj.getString("PTSRNO");
                        String posmonth = mainObj.getString("POSMONTH");

                        // Values used inside the Runnable are copied into final locals, because
                        // the Runnable runs later on the UI thread and k and mainObj change as the
                        // loop goes on.
                        final String GRPSRNO = String.valueOf(grpsrno);
                        if (length <= len)
                        {
                            // The Runnables are posted to the main thread before doInBackground
                            // returns, so they run ahead of onPostExecute. By then the sums it
                            // reads include every row.
                            Target_orderActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    float ORD_V, BAL_V;
                                    String s_ord, s_bal;

                                    // Only the modes "R" and "T", matched without regard to case,
                                    // are shown. A row with any other mode is parsed but not added
                                    // to either list.
                                    if (grpmode.equalsIgnoreCase("R"))
                                    {
                                        length = 1;
                                        calc += 1;
                                        // Both values are divided by 100000. For example, ordval
                                        // 250000 and balval 750000 give 2.5 and 7.5, shown as
                                        // "2.50" and "7.50".
                                        ORD_V = (float) ordval / 100000;
                                        BAL_V = (float) balval / 100000;

                                        // The ".00" pattern always shows two decimals but no
                                        // leading zero, so 0.5 is shown as ".50".
                                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                                        s_ord = decimalFormat.format(ORD_V);
                                        s_bal = decimalFormat.format(BAL_V);

                                        ORD = s_ord;
                                        BAL = s_bal;

                                        // Continuing the example, the target is 2.5 + 7.5 = 10.0.
                                        // The order share is 2.5 / 10.0 × 100 = 25 and the balance
                                        // share is 75, each cast to int for the row.
                                        float TARG = ORD_V + BAL_V;
                                        String TARG_S = decimalFormat.format(TARG);

                                        TAR = String.valueOf(TARG_S);
                                        float O_PER = (ORD_V / TARG) * 100;
                                        float B_PER = (BAL_V / TARG) * 100;

                                        String ORD_PER1 = String.valueOf((int) O_PER);
                                        String BAL_PER1 = String.valueOf((int) B_PER);

                                        ORD_PER = ORD_PER1;
                                        BAL_PER = BAL_PER1;

                                        // The group totals on screen are updated after every row,
                                        // so they show the running sum of the rows processed so
                                        // far.
                                        TAR_TR += TARG;
                                        Target_inRed = TAR_TR;
                                        tarval_r = decimalFormat.format(TAR_TR);
                                        tv_tar_r.setText(tarval_r);

                                        ORD_TR += ORD_V;
                                        Order_inRed = ORD_TR;
                                        ordval_r = decimalFormat.format(ORD_TR);
                                        tv_ord_r.setText(ordval_r);

                                        BAL_TR += BAL_V;
                                        Balance_inRed = BAL_TR;
                                        balval_r = decimalFormat.format(BAL_TR);
                                        tv_bal_r.setText(balval_r);

                                        // The row percentages are summed and the integer part of
                                        // the sum is divided by the row count. Rows at 25 and 75
                                        // give 100 / 2 = 50. onPostExecute later replaces this
                                        // with a figure weighted by value.
                                        ORDPER_TR += O_PER;
                                        BALPER_TR += B_PER;

                                        int intORD_PER = (int) ORDPER_TR;
                                        int intBAL_PER = (int) BALPER_TR;
                                        final_ordper_r = intORD_PER / calc;
                                        final_balper_r = intBAL_PER / calc;

                                        String ordper_r = String.valueOf(final_ordper_r);
                                        tv_ordper_r.setText(ordper_r);
                                        String balper_r = String.valueOf(final_balper_r);
                                        tv_balper_r.setText(balper_r);

                                        // Each row also keeps the period values and the user code
                                        // alongside its own figures.
                                        SECGRPNAME = secname;
                                        READYMADE.add(new TargetOrderListActivity(SECGRPNAME, GRPSRNO, TAR, ORD, BAL, ORD_PER, BAL_PER,ptfnumb_s,pttnumb_s,tarsrno_s,tardate_f,Usrcode));
                                        // A new adapter over the growing list is attached for each
                                        // row, so the list redraws with every entry added so far.
                                        adapter = new TargetOrderAdapter(Target_orderActivity.this, READYMADE);
                                        adapter.getList();
                                        listReadyMade.setAdapter(adapter);
                                    }
                                    else if (grpmode.equalsIgnoreCase("T"))
                                    {
                                        // Same steps as the "R" branch, but on the T accumulators,
                                        // the calc2 counter and the second list.
                                        calc2 += 1;
                                        ORD_V = (float) ordval / 100000;
                                        BAL_V = (float) balval / 100000;

                                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                                        s_ord = decimalFormat.format(ORD_V);
                                        s_bal = decimalFormat.format(BAL_V);

                                        ORD = s_ord;
                                        BAL = s_bal;

                                        float TARG = ORD_V + BAL_V;
                                        String TARG_S = decimalFormat.format(TARG);

                                        TAR = String.valueOf(TARG_S);
                                        float O_PER = (ORD_V / TARG) * 100;
                                        float B_PER = (BAL_V / TARG) * 100;

                                        String ORD_PER1 = String.valueOf((int) O_PER);
                                        String BAL_PER1 = String.valueOf((int) B_PER);

                                        ORD_PER = ORD_PER1;
                                        BAL_PER = BAL_PER1;

                                        TAR_TT += TARG;
                                        Target_inTex = TAR_TT;
                                        tarval_t = decimalFormat.format(TAR_TT);
                                        tv_tar_t.setText(tarval_t);

                                        ORD_TT += ORD_V;
                                        Order_inTex = ORD_TT;
                                        ordval_t = decimalFormat.format(ORD_TT);
                                        tv_ord_t.setText(ordval_t);

                                        BAL_TT += BAL_V;
                                        Balance_inTex = BAL_TT;
                                        balval_t = decimalFormat.format(BAL_TT);
                                        tv_bal_t.setText(balval_t);

                                        // As in the "R" branch, the integer part of the summed row
                                        // percentages is divided by calc2 to give a simple
                                        // average.
                                        ORDPER_TT += O_PER;
                                        BALPER_TT += B_PER;

                                        int intORD_PER = (int) ORDPER_TT;
                                        int intBAL_PER = (int) BALPER_TT;
                                        final_ordper_t = intORD_PER / calc2;
                                        final_balper_t = intBAL_PER / calc2;

                                        String ordper_t = String.valueOf(final_ordper_t);
                                        tv_ordper_t.setText(ordper_t);
                                        String balper_t = String.valueOf(final_balper_t);
                                        tv_balper_t.setText(balper_t);

                                        SECGRPNAME = secname;
                                        TEXTILE.add(new TargetOrderListActivity(SECGRPNAME, GRPSRNO, TAR, ORD, BAL, ORD_PER, BAL_PER,ptfnumb_s,pttnumb_s,tarsrno_s,tardate_f,Usrcode));
                                        adapter = new TargetOrderAdapter(Target_orderActivity.this, TEXTILE);
                                        adapter.getList();
                                        listTextileGroup.setAdapter(adapter);
                                    }
                                }
                            });
                        }
                    }
                }
            }
            catch (final Exception ex) {

                // The rows handled before the failure may already have been posted to the UI. The
                // "error" result makes onPostExecute blank every figure after them.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                Target_orderActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resk)
        {
            super.onPostExecute(resk);
            // A non-null result means the call or the parsing failed. All fifteen total fields and
            // both lists are cleared so that no figures from the previous period remain.
            if (resk != null)
            {
                for (TextView tv : new TextView[]{tv_tar_r, tv_ord_r, tv_bal_r, tv_ordper_r, tv_balper_r, tv_tar_t, tv_ord_t, tv_bal_t, tv_ordper_t, tv_balper_t, tv_tar_g, tv_ord_g, tv_bal_g, tv_ordper_g, tv_balper_g}) tv.setText("");
                listReadyMade.setAdapter(null);
                listTextileGroup.setAdapter(null);
                Toast.makeText(Target_orderActivity.this, "Unable to load target values", Toast.LENGTH_SHORT).show();
                pDialog2.cancel();
                return;
            }
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            // A weighted percentage replaces the averaged one for each group. For example, rows of
            // (order 1, balance 3) and (order 3, balance 1) give 4 / 8 × 100 = 50.00. A zero
            // target shows 0 instead of dividing by zero.
            Float PER_red = Target_inRed == 0 ? 0f : Order_inRed / Target_inRed * 100;
            String red_per = decimalFormat.format(PER_red);
            tv_ordper_r.setText(red_per);

            Float PER_red1 = Target_inRed == 0 ? 0f : Balance_inRed / Target_inRed * 100;
            String red_per1 = decimalFormat.format(PER_red1);
            tv_balper_r.setText(red_per1);

            Float PER_tex = Target_inTex == 0 ? 0f : Order_inTex / Target_inTex * 100;
            String tex_per = decimalFormat.format(PER_tex);
            tv_ordper_t.setText(tex_per);

            Float PER_tex1 = Target_inTex == 0 ? 0f : Balance_inTex / Target_inTex * 100;
            String tex_per1 = decimalFormat.format(PER_tex1);
            tv_balper_t.setText(tex_per1);
            // A group that received no rows has its list and total fields blanked, so the
            // percentages just written as 0 are not shown for it.
            if (READYMADE.isEmpty()) { listReadyMade.setAdapter(null); for (TextView tv : new TextView[]{tv_tar_r, tv_ord_r, tv_bal_r, tv_ordper_r, tv_balper_r}) tv.setText(""); }
            if (TEXTILE.isEmpty()) { listTextileGroup.setAdapter(null); for (TextView tv : new TextView[]{tv_tar_t, tv_ord_t, tv_bal_t, tv_ordper_t, tv_balper_t}) tv.setText(""); }

            // The grand target, order and balance are the plain sums of the two groups.
            TAR_G = TAR_TR + TAR_TT;
            ORD_G = ORD_TR + ORD_TT;
            BAL_G = BAL_TR + BAL_TT;
            // The grand percentages use only the group that has a target when the other is zero.
            // When both have one, they are the plain mean of the two group percentages: red 25 and
            // textile 75 give 50, whatever the sizes of the groups.
            BALPER_G = Target_inRed == 0 ? PER_tex1 : Target_inTex == 0 ? PER_red1 : (PER_red1 + PER_tex1) / 2;
            ORDPER_G = Target_inRed == 0 ? PER_tex : Target_inTex == 0 ? PER_red : (PER_red + PER_tex) / 2;

            String tar_g = decimalFormat.format(TAR_G);
            String ord_g = decimalFormat.format(ORD_G);
            String bal_g = decimalFormat.format(BAL_G);
            String balper_g = decimalFormat.format(BALPER_G);
            String ordper_g = decimalFormat.format(ORDPER_G);

            // These four sums are zeroed after use. All ten accumulators are zeroed again at the
            // start of the next fetch.
            ORD_TR = 0;
            BAL_TR = 0;
            ORD_TT = 0;
            BAL_TT = 0;

            tv_tar_g.setText(tar_g);
            tv_ord_g.setText(ord_g);
            tv_bal_g.setText(bal_g);
            tv_ordper_g.setText(ordper_g);
            tv_balper_g.setText(balper_g);

            // The dialog is closed last, after every figure has been written.
            pDialog2.cancel();
        }
    }
}
