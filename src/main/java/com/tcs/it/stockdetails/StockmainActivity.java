/*
 * Lets the user search suppliers by code or name, pick one, choose one of its sections, and see
 * that supplier's stock, both as three totals and as one row per branch. Touching the search field
 * opens a popup. Its search button runs GETSUPPLIER, which fills the popup list. Picking a row
 * runs GETSECTION, which fills the section spinner. Each spinner selection runs GETQTYDETAILS and
 * GETSTOCKDET side by side. Every task calls the same SOAP service, parses the JSON text it
 * returns on a worker thread, and applies the results through runOnUiThread. The tasks share the
 * activity's fields, set on the UI thread before each task starts.
 */
package com.tcs.it.stockdetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.adapter.StockSearchviewAdapter;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.purdet.NewAdapter;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class StockmainActivity extends AppCompatActivity {

    /**
     * One progress dialog per task: ranDialog for GETQTYDETAILS, qtyDialog for GETSECTION,
     * brnDialog for GETSTOCKDET and supDialog for GETSUPPLIER.
     */
    private ProgressDialog ranDialog,qtyDialog,brnDialog,supDialog;
    private List<NewAdapter> Supplierlist = new ArrayList<>();
    private List<section_listActivity> Sectionlist = new ArrayList<>();
    private List<stk_range_listactivity> Rangelist = new ArrayList<>();
    private ArrayList<stk_det_listActivity> stk_det_list = new ArrayList<>();
    private JazzyListView jlist;
    private  stk_det_Adapter adapter;
    private ArrayAdapter<StockModel> SupplierAdapter;
    private ArrayAdapter<section_listActivity> SectionAdapter;
    private ArrayAdapter<stk_range_listactivity> RangeAdapter;
    /**
     * EMPSRNO, ADDUSER and type are read from the "PREF" preferences in onCreate, defaulting to an
     * empty string when a key is missing.
     */
    private String EMPSRNO,TMODE = "AB",ADDUSER,type,SECCODE_S;
    private SearchableSpinner SPIN_SUPPLIER;
    /**
     * strSupCode and strSupName come from the row picked in the popup; strSupCode is also saved to
     * preferences after a non-empty stock load.
     */
    String LETTER,NUMBER,strSupCode,strSupName,str_seccode,str_supcode;
    private RelativeLayout rel;
    private section_listActivity SECTIONADAPT;
    private NewAdapter SUPPLIERADAPTER;
    private  stk_range_listactivity RANGEADAPTER;
    private stk_det_listActivity STK_DET_ADAPTER;
    private  SearchableSpinner section_spin;
    ArrayAdapter arrayAdapter;
    private TextView TXT_A90;
    private TextView TXT_B90;
    private TextView TXT_TOTQTYT;
    BootstrapLabel brnwise;
    /**
     * These fields pass input to the tasks. The search button sets strsupplier and strInputType
     * for GETSUPPLIER. The picked row sets suppliercode and recylcerseclist, and the spinner sets
     * seclistspinner for the stock tasks.
     */
    String strsupplier,suppliercode,strInputType,seclistspinner,recylcerseclist;
    StockSearchviewAdapter stockSearchviewAdapter;
    String  seclist;
    /**
     * Backs the popup's supplier list; GETSUPPLIER clears and refills it on the UI thread rather
     * than replacing the list object.
     */
    ArrayList<StockModel> stockModel = new ArrayList<>();
    /**
     * Backs the section spinner, so spinner position i is element i here; onItemSelected relies on
     * that match.
     */
    ArrayList<Getsectionmodel>  getsectionmodels = new ArrayList<>();
    EditText search_editview;
    /**
     * Created once in onCreate and reused for every search; serchpopupmenu resets its content view
     * each time it opens.
     */
    Dialog Pialog;
    StockModel spinermodel;
    ListView search_recycler;
    Context context;
    ArrayAdapter<Getsectionmodel> getsectionmodelArrayAdapter;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every view id looked up below, or findViewById returns null and
        // the later calls on those views fail.
        setContentView(R.layout.activity_stockmain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock View");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4b83bc")));

        TXT_A90=findViewById(R.id.text_a90);
        TXT_B90=findViewById(R.id.text_b90);
        TXT_TOTQTYT=findViewById(R.id.text_totqty);
        brnwise=findViewById(R.id.brnwisedet);
        brnwise.setTextSize(18);
        rel =  findViewById(R.id.det_layout);
        jlist =findViewById(R.id.stk_listview);
        search_editview=findViewById(R.id.search_editview);
        section_spin=findViewById(R.id.section_spin);
        jlist.setTransitionEffect(new ZipperEffect());
        // Var.share is a shared static handle, also reused by GETSTOCKDET when it saves the chosen
        // supplier code.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        ADDUSER = Var.share.getString("loginid", "");
        Pialog=new Dialog(StockmainActivity.this);
        type=Var.share.getString("type","");
        Log.i("EMPSRNO", EMPSRNO);
        Log.i("type", type);

        // The toolbar's up button opens NavigationMenu but leaves this activity on the back stack,
        // unlike onBackPressed, which also finishes it.
        toolbar.setNavigationOnClickListener(view -> {
            Intent intent = new Intent(this, NavigationMenu.class);
            startActivity(intent);
        });
        // Pialog was constructed just above and never shown, so isShowing() is false here and the
        // else branch, which installs the touch listener, is the one that runs.
        if (Pialog.isShowing()){
            Pialog.dismiss();
        }else {

            // Returning true consumes every touch, so the field never takes focus or shows a
            // keyboard. The listener runs for each touch event, such as both the press and the
            // release of one tap.
            search_editview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Clears the previous supplier's totals before a new search, so old figures
                    // are not shown beside a new choice.
                    TXT_A90.setText("");
                    TXT_B90.setText("");
                    TXT_TOTQTYT.setText("");
                    serchpopupmenu();
                    return true;
                }
            });
        }

    }

    /**
     * Rebuilds the popup on every call: it resets the content view, looks up its views again and
     * re-registers the button, list and section spinner listeners before the user acts.
     */
    private void serchpopupmenu() {
        Pialog.setContentView(R.layout.stockpopup);
        Pialog.getWindow().setGravity(Gravity.CENTER);
        Pialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Pialog.getWindow().getAttributes().windowAnimations = R.style.Base_Widget_AppCompat_PopupWindow;
        Pialog.setCancelable(false);
        final EditText editText = Pialog.findViewById(R.id.supplier_info);
        final TextView view=Pialog.findViewById(R.id.Search);
        // A ListView despite its name; it is re-bound to the newly set popup layout on every call,
        // and GETSUPPLIER later sets its adapter.
        search_recycler=Pialog.findViewById(R.id.search_recycler);
        Pialog.setCanceledOnTouchOutside(true);
        Pialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strsupplier=editText.getText().toString();
                // An empty box becomes "0", so charAt(0) below cannot fail on an empty string and
                // the search is sent as a number.
                if (TextUtils.isEmpty(strsupplier)){
                    strsupplier="0";
                }
                // Only the first character picks the search mode. For example, "Ram" gives LETTER,
                // while "12A" and an empty box (now "0") give NUMBER.
                char ch = strsupplier.charAt(0);
                if (Character.isLetter(ch)) {
                    strInputType="LETTER";
                } else {
                    strInputType="NUMBER";
                }
                // Uses the thread pool so this task does not wait behind other AsyncTasks queued
                // on the default serial executor.
                new GETSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        search_recycler.setOnItemClickListener((adapterView, view1, i, l) -> {
            // Row i is read from the adapter, whose list is stockModel as last filled by
            // GETSUPPLIER.
            strSupCode=stockSearchviewAdapter.getItem(i).getSupCode();
            strSupName=stockSearchviewAdapter.getItem(i).getSupName();
            recylcerseclist=stockSearchviewAdapter.getItem(i).getSeclist();
            // stock queries must use the supplier the user picked, not the last one of the search result
            suppliercode=strSupCode;

            // A section list of "-" hides the branch list and clears the spinner. The code still
            // goes on to close the popup and runs GETSECTION with "-".
            if (recylcerseclist.equals("-")){
                jlist.setVisibility(View.GONE);
                section_spin.setAdapter(null);
                Toast.makeText(getApplicationContext(), "There is no Section List for this selected Supplier Code", Toast.LENGTH_SHORT).show();
            }

            Log.e("tg", "the seclist"+recylcerseclist );

            // Shows the picked supplier as "code - name", for example "105 - NAME".
            search_editview.setText(strSupCode+" - "+strSupName);
            Pialog.dismiss();
            // Started after the popup closes; it reads recylcerseclist, which was set above from
            // the picked row.
            new GETSECTION().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        // Setting a new adapter on the spinner normally selects position 0 and fires this
        // listener, so a stock load starts for the first section without a tap.
        section_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into getsectionmodels, because the spinner's adapter
                // wraps that same list.
                seclistspinner=getsectionmodels.get(i).secode;
                Log.e("tg", "the spinner select value "+seclistspinner);
                // Both stock tasks run in parallel on the thread pool and read suppliercode and
                // seclistspinner when their background work begins.
                new GETQTYDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GETSTOCKDET().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Searches suppliers by TYPE (LETTER or NUMBER) and CODE, then loads the matches into the
     * popup list.
     */
    public class GETSUPPLIER extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog each run; onPostExecute cancels it after the background work ends,
            // whether it succeeded or not.
            supDialog=new ProgressDialog(StockmainActivity.this);
            supDialog.setIndeterminate(false);
            supDialog.setCancelable(false);
            supDialog.setMessage("Getting Supplier..Please Wait..");
            supDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // The namespace and method name must match the service, and the property names
                // must match its parameter names exactly.
                SoapObject request = new SoapObject("http://tempuri.org/", "FAIR_GETSUPPLIER");
                request.addProperty("TYPE",strInputType);
                request.addProperty("CODE",strsupplier);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 encode the request in the form an ASP.NET web service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the HTTP timeout in milliseconds: 300000 ms, or five
                // minutes.
                HttpTransportSE transporte = new HttpTransportSE("http://purchase-app.example/StockService.asmx",300000);
                transporte.call("http://tempuri.org/FAIR_GETSUPPLIER", envelope);
                // The service returns one string primitive holding JSON text. A non-string
                // response makes this cast throw, and the catch logs it and tells the user.
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPPRes", resultsRequestSOAP.toString());
                String responseJSON = resultsRequestSOAP.toString();
                Log.e("tag", "the respone string "+responseJSON );
                // Each array element must hold SUPCODE, SUPNAME and SECLIST; a missing key makes
                // getString throw into the catch below.
                JSONArray jsonArray = new JSONArray(responseJSON);
                ArrayList<StockModel> found = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    StockModel model = new StockModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    model.setSupCode(jsonObject.getString("SUPCODE"));
                    String rowSupCode=jsonObject.getString("SUPCODE");
                    // Keeps only the text before the first " - ". For example, "NAME - PLACE"
                    // becomes "NAME", and a name without the separator is kept whole.
                    model.setSupName(jsonObject.getString("SUPNAME").split(" - ")[0]);
                    model.setSeclist(jsonObject.getString("SECLIST"));
                    // Overwritten for every row, so it ends up holding the last row's value.
                    seclist=jsonObject.getString("SECLIST");

                    Log.e("seclist", "the section list"+seclist);
                    Log.e("seclist", "the code sup is "+rowSupCode);

                    found.add(model);
                    // A snapshot copy, so the posted runnable shows the rows found so far even
                    // though the loop keeps adding to found.
                    final ArrayList<StockModel> rows = new ArrayList<>(found);

                    // Posted once per row; each post replaces the list with a longer snapshot, so
                    // the last post shows every match. An empty array posts nothing and the
                    // previous results stay.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                if (responseJSON.equalsIgnoreCase("[]")) {

                                }else if(!responseJSON.equalsIgnoreCase("[]")) {

                                    stockModel.clear();
                                    stockModel.addAll(rows);
                                    // A new adapter over stockModel is set on each post, so the
                                    // list redraws with the current snapshot.
                                    stockSearchviewAdapter = new StockSearchviewAdapter(StockmainActivity.this, R.layout.supplier_list, stockModel);
                                    search_recycler.setAdapter(stockSearchviewAdapter);
                                }

                            });
                        }
                    });


                }
            }catch (Exception e){
                // Network, cast and JSON failures all end here; the task still returns null, so
                // onPostExecute closes the dialog.
                Log.e("Exception ","Error: "+ e.getMessage());
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Unable to get Supplier details", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground returns, on both the success and the
            // failure path.
            supDialog.cancel();
        }
    }

    /**
     * Back opens NavigationMenu and finishes this activity instead of returning to whatever screen
     * was below it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NavigationMenu.class);
        startActivity(intent);
        finish();
    }
    /**
     * Loads one row per branch for the chosen supplier and section and shows them in jlist.
     */
    private class GETSTOCKDET extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Closes a dialog left from an earlier run before the field is replaced, so no dialog
            // stays open without a reference.
            if (brnDialog != null && brnDialog.isShowing()) {
                brnDialog.dismiss();
            }
            brnDialog = new ProgressDialog(StockmainActivity.this);
            brnDialog.setIndeterminate(false);
            brnDialog.setCancelable(false);
            brnDialog.setMessage("Getting Stock Details..Please Wait..");
            brnDialog.show();
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_STK_GETSTOCKDET_NEW");
                // CODE is the picked supplier and Seccode is the chosen section, "A" when the
                // spinner shows All Section.
                request.addProperty("CODE", suppliercode);
                request.addProperty("Seccode",seclistspinner);
                Log.e("tag", "the stockoty code"+suppliercode );
                Log.e("tag", "the stockoty spinner"+seclistspinner );
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transporte = new HttpTransportSE("http://purchase-app.example/StockService.asmx", 300000);
                transporte.call("http://tempuri.org/APP_STK_GETSTOCKDET_NEW", envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("STOCK Res", resultsRequestSOAP.toString());
                String responseStock = resultsRequestSOAP.toString();
                // Each element must hold BRNNAME, B90, A90 and BRNCODE as strings that parse as
                // numbers where used below.
                JSONArray jsonArray = new JSONArray(responseStock);
                ArrayList<stk_det_listActivity> rows = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String NAME = jsonObject.getString("BRNNAME");
                    String B90 = jsonObject.getString("B90");
                    String A90 = jsonObject.getString("A90");
                    // The total is B90 plus A90 as doubles, written in Double's text form. For
                    // example, "12" and "3.5" give "15.5", and "10" and "5" give "15.0".
                    // Non-numeric text throws and ends in the catch.
                    String Total= String.valueOf(Double.valueOf(Double.parseDouble(B90)+Double.parseDouble(A90)));
                    String BRNCODE = jsonObject.getString("BRNCODE");

                    Log.i("Res", Total);
                    // The constructor receives, in order, BRNNAME, B90, A90, the total and BRNCODE.
                    rows.add(new stk_det_listActivity(NAME, B90, A90, Total,BRNCODE));
                }
                // For "[]", rows stays empty, so the UI block below shows the "No Stock Details"
                // alert.
                if (responseStock.equalsIgnoreCase("[]")) {

                    brnDialog.dismiss();

                }
               runOnUiThread(() -> {
                    // Refills the existing list in place on the UI thread, so an adapter already
                    // bound to it sees the new rows when notified.
                    stk_det_list.clear();
                    stk_det_list.addAll(rows);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // With no rows, the alert's OK button hides the list; the progress dialog is
                    // closed right away regardless.
                    if (stk_det_list.isEmpty()) {

                        AlertDialog.Builder dialog = new AlertDialog.Builder(StockmainActivity.this);
                        dialog.setTitle("Stock Details");
                        dialog.setMessage("No Stock Details..");
                        dialog.setPositiveButton("OK", (dialog1, which) -> {
                            if ((stk_det_list.isEmpty())) {
                                jlist.setVisibility(View.GONE);
                                dialog1.dismiss();
                                brnDialog.dismiss();
                            }
                            brnDialog.dismiss();
                        }).show();
                        brnDialog.dismiss();
                    }
                    else{

                        jlist.setVisibility(View.VISIBLE);
                        // Builds a new adapter around the refilled list each time, then makes the
                        // list visible.
                        adapter = new stk_det_Adapter(StockmainActivity.this, stk_det_list);
                        adapter.notifyDataSetChanged();
                        jlist.setAdapter(adapter);
                        // Saves the chosen supplier code under "stk_supcode"; commit() writes
                        // synchronously on the UI thread.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("stk_supcode", strSupCode);
                        Var.editor.commit();
                    }
               brnDialog.dismiss();
                });
            } catch (Exception e) {
                // Any failure hides the list and shows a toast; the dialog is closed here and
                // again in onPostExecute.
                brnDialog.dismiss();
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    jlist.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Unable to get Stock Details", Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // Calling dismiss again on an already closed dialog has no effect, so the repeated
            // calls across this task are harmless.
            brnDialog.dismiss();

        }



    }
    /**
     * Loads the three totals for the chosen supplier and section into the TXT_A90, TXT_B90 and
     * TXT_TOTQTYT text views.
     */
    private class GETQTYDETAILS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Closes a dialog left from a previous selection before the field is reassigned.
            if (ranDialog != null && ranDialog.isShowing()) {
                ranDialog.dismiss();
            }
            ranDialog = new ProgressDialog(StockmainActivity.this);
            ranDialog.setIndeterminate(false);
            ranDialog.setCancelable(false);
            ranDialog.setMessage("Getting Quantity Details..Please Wait..");
            ranDialog.show();
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_STK_GETQTYDETAIL_NEW");
                request.addProperty("CODE",suppliercode);
                request.addProperty("Seccode",seclistspinner);
                Log.e("tag", "the getoty code"+suppliercode );
                Log.e("tag", "the getoty spinner"+seclistspinner );
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transporte = new HttpTransportSE("http://purchase-app.example/StockService.asmx", 300000);
                transporte.call("http://tempuri.org/APP_STK_GETQTYDETAIL_NEW", envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("QTYSTOCK Res", resultsRequestSOAP.toString());
                String responseSTOCK = resultsRequestSOAP.toString();
                // The service returns one JSON object, not an array. Its Name, Code and Msg fields
                // carry the A90, B90 and total texts, and Success carries the status.
                JSONObject jsonObject = new JSONObject(responseSTOCK);
                String A90 = jsonObject.getString("Name");
                String B90 = jsonObject.getString("Code");
                String Tot = jsonObject.getString("Msg");
                // A missing or non-integer Success makes getInt throw, which clears the totals in
                // the catch.
                int succ=jsonObject.getInt("Success");

                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Success 1 fills the three totals. Any other value clears them, and the
                        // dialog then closes.
                        if (succ == 1) {
                            TXT_A90.setText(A90);
                            TXT_B90.setText(B90);
                            TXT_TOTQTYT.setText(Tot);
                            ranDialog.dismiss();
                        }
                        else {
                            TXT_A90.setText("");
                            TXT_B90.setText("");
                            TXT_TOTQTYT.setText("");
                            ranDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                // On failure the totals are cleared; the dialog is closed by onPostExecute.
                Log.e("^^^^^^^", "Errorone: " + e.getMessage());
                runOnUiThread(() -> {
                    TXT_A90.setText("");
                    TXT_B90.setText("");
                    TXT_TOTQTYT.setText("");
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String totqty) {
            super.onPostExecute(totqty);
            ranDialog.dismiss();
        }
    }
    /**
     * Loads the sections named by the picked supplier's section list and binds them to the section
     * spinner.
     */
    private class GETSECTION extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            qtyDialog = new ProgressDialog(StockmainActivity.this);
            qtyDialog.setIndeterminate(false);
            qtyDialog.setCancelable(false);
            qtyDialog.setMessage("Getting Section  Details..Please Wait..");
            qtyDialog.show();
        }

        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... strings) {


            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "GetSection");
                // Sends the picked row's raw SECLIST text, which is "-" when the supplier has no
                // sections.
                request.addProperty("seclist", recylcerseclist);
                Log.e("tag", "the recyclerseclist"+recylcerseclist );

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-app.example/StockService.asmx", 300000);
                transportSE.call("http://tempuri.org/GetSection", envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("GETSECTION_:", resultsRequestSOAP.toString());
                String dataArray = resultsRequestSOAP.toString();
                Log.e("tag", "the respone  get string "+dataArray );
                // Each element must hold SECCODE, SECNAME and SECGRNO, or getString throws into
                // the catch.
                JSONArray jsonArray = new JSONArray(dataArray);
                ArrayList<Getsectionmodel> sections = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // the first entry of the spinner selects all sections
                    if (i==0)
                    {
                        Getsectionmodel getsectionmodel=new Getsectionmodel();
                        getsectionmodel.setSecode("A");
                        getsectionmodel.setSecname("All Section");
                        sections.add(getsectionmodel);
                    }
                    Getsectionmodel getsectionmodel = new Getsectionmodel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    getsectionmodel.setSecode(jsonObject.getString("SECCODE"));
                    getsectionmodel.setSecname(jsonObject.getString("SECNAME"));
                    getsectionmodel.setSecgrno(jsonObject.getString("SECGRNO"));


                    sections.add(getsectionmodel);
                    // A snapshot so the posted runnable does not see rows the loop adds later.
                    final ArrayList<Getsectionmodel> rows = new ArrayList<>(sections);

                    // Posted once per row; each post replaces the spinner's list and adapter with
                    // the rows so far. An empty array posts nothing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getsectionmodels.clear();
                            getsectionmodels.addAll(rows);
                            // ArrayAdapter shows each item through its toString() in the
                            // spinner_item layout.
                            arrayAdapter = new ArrayAdapter<Getsectionmodel>(StockmainActivity.this,R.layout.spinner_item , getsectionmodels);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            arrayAdapter.notifyDataSetChanged();
                            section_spin.setAdapter(arrayAdapter);

                            // Closes the dialog as soon as the first rows are shown; onPostExecute
                            // closes it as well.
                            qtyDialog.dismiss();
                        }
                    });


                }

            } catch (Exception e) {
              // Errors are logged with a stack trace and reported to the user with a toast; the
              // spinner keeps whatever it showed before.
              Log.e("tag", "the error is "+e.toString() );
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Unable to get Section details", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Covers the paths where no runnable was posted, such as an empty array or an error.
            qtyDialog.dismiss();
        }
    }

}
