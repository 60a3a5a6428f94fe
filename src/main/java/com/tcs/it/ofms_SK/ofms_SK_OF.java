/*
 * Shows the pending purchase orders for the supplier saved in shared preferences and lets the user
 * filter them by order number. onCreate reads the supplier code, name and PO settings from the
 * PREF file, then starts loadPO. loadPO shows a timed progress dialog, calls a SOAP service, turns
 * each JSON row into an ofms_SK_OFList in the shared list, and hands that list to
 * ofms_SK_OFAdapter. The raw JSON is saved under skjson so the adapter's saved index can point
 * into it. Leaving by back, by an empty result or by an error clears pname and pcode and returns
 * to ofms_SK_Sup.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofms_SK_OF extends AppCompatActivity {
    private Helper helper  = new Helper();
    private JazzyListView jolist;
    private String year, numb,supcode,type,pomode,potype;
    public String msg;
    private ProgressDialog pDialog;
    /**
     * Filled by loadPO on a worker thread, then given by reference to the adapter, which clears
     * and refills this same list object while searching.
     */
    private ArrayList<ofms_SK_OFList> list;
    private ofms_SK_OFAdapter adapter;
    private ArrayList<ofms_SK_OFList> arraylist;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    public String usrName;
    private Toolbar toolbar;
    private ImageButton ib;
    private RelativeLayout search;
    private ImageButton clear;
    private CoordinatorLayout coordinatorLayout;
    /**
     * The single progress-ticker thread; startThread replaces it and the ticker sets it back to
     * null on the UI thread when it stops.
     */
    private Thread mThread;
    /**
     * The loading dialog, captured in its show listener; onPostExecute cancels it, which also
     * stops the ticker through the cancel listener.
     */
    private MaterialDialog mdialog;
    /**
     * While true, loadPO skips building the loading dialog; onPostExecute resets it to false.
     */
    private boolean isrefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_sk_orderform);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getIntent();
        helper.checkInternetConnection(this);
        // Missing keys read as empty strings, and those values are sent to the service unchanged.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("pcode","");
        usrName = Var.share.getString("pname","");
        type=Var.share.getString("type","");
        potype =Var.share.getString("potype","");
        pomode=Var.share.getString("POMODE","");
        coordinatorLayout=findViewById(R.id.coordinatorLayout);
        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout)findViewById(R.id.row);
        list = new ArrayList<ofms_SK_OFList>();
        // The toolbar shows the supplier name read from preferences, not a fixed title.
        getSupportActionBar().setTitle(usrName);
        // The thread-pool executor lets this task run without waiting behind other AsyncTasks on
        // the default serial executor.
        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interrupts any ticker still running before starting the new one, so at most one thread
     * increments the dialog's progress.
     */
    private void startThread(Runnable r) {
        if(mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(r);
        mThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Search is offered only once orders are loaded; with an empty list the search row
            // stays hidden and a toast explains why.
            if (list.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(ofms_SK_OF.this, "Nothing to Search",
                        Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Closing search hides the keyboard and empties the box; emptying it fires the
                // watcher, which calls filter with an empty string and brings back every order.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(inputSearch,
                        InputMethodManager.SHOW_IMPLICIT);
                // The old watcher is removed first; otherwise each tap on the search item would
                // add another watcher and filter the list several times per keystroke.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // Filtering matches the lowercased text against order numbers inside the
                        // adapter and redraws the list.
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clearing pname and pcode before returning means the supplier screen starts with no
        // supplier chosen.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("pname", "");
        Var.editor.putString("pcode", "");
        Var.editor.apply();
        Intent intent = new Intent(ofms_SK_OF.this, ofms_SK_Sup.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the whole load: the dialog in onPreExecute, the network call and parsing in
     * doInBackground, and closing the dialog in onPostExecute.
     */
    private class loadPO extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            if (!isrefresh) {
                MaterialDialog.Builder mbuilder = new MaterialDialog.Builder(ofms_SK_OF.this).title(
                        "Order Confirmation").content("Loading Pending PO ..").contentGravity(
                        GravityEnum.CENTER).progress(false, 50, false).canceledOnTouchOutside(false).cancelable(
                        false).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling the dialog stops the ticker so it does not keep touching a
                        // closed dialog.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                }).showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The dialog is stored only once it is shown, and the ticker starts only
                        // then, so the loop below always has a dialog to read.
                        mdialog = (MaterialDialog) dialogInterface;
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adds 1 every 50 ms until the bar reaches its maximum of 50
                                // (about 2.5 seconds), or until the thread is interrupted or the
                                // dialog cancelled; the bar tracks elapsed time, not the download.
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    mdialog.incrementProgress(1);
                                }

                                // Progress views and mThread are changed on the UI thread; the
                                // message tells the user the timed bar has finished while the call
                                // may still be running.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mThread = null;
                                        mdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }

                        });
                    }
                });
                mbuilder.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The namespace, the method name and the SOAPAction on the call below must agree
                // for the .NET service to dispatch the request.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_POLIST_BETA");
                request.addProperty("SUPCODE", supcode);
                request.addProperty("POTYPE", potype);
                request.addProperty("POMODE", pomode);
                request.addProperty("USER", "AK");
                // dotNet mode makes ksoap2 encode the request the way an ASP.NET web service
                // expects.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 30000 ms timeout; a slow or unreachable server throws, which leads to the
                // maintenance dialog in the catch block.
                HttpTransportSE aht = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                aht.call("http://tempuri.org/OFMS_POLIST_BETA", envelope);
                // The service returns a single string holding a JSON array; any other response
                // shape fails the cast and also goes to the catch block.
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String ress = response.toString();
                JSONArray jarray = new JSONArray(ress);
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    String SUPcode = object.optString("SUPCODE").toString();   
                    String SUPNAME = object.optString("SUPNAME").toString();   //supplier name
                    String PORYEAR = object.optString("PORYEAR").toString();   
                    String PORNUMB = object.optString("PORNUMB").toString();   
                    String STYLENAME=object.optString("STYLENAME").toString();
                    // optInt gives 0 when the key is missing or not numeric and drops any
                    // fraction, so 1234.75 becomes 1234.
                    int ORDQTY = object.optInt("ORDQTY");
                    int ORDVAL = object.optInt("ORDVAL");
                    String ordqty = Math.round(ORDQTY) + "";
                    String ordval = Math.round(ORDVAL) + "";
                    String orddate = object.optString("ORDDATE").toString();    
                    String secname = object.optString("SECNAME").toString();   
                    String fromdate = object.optString("FDUEDATE").toString();   
                    String todate = object.optString("TDUEDATE").toString();   
                    // This local potype is the row's AUTPRTY code; the screen's potype from
                    // preferences is passed separately as ofms_SK_OF.this.potype.
                    String potype = object.optString("AUTPRTY").toString();   
                    String purrate=object.optString("PURRATE").toString();
                    String salrate=object.optString("SALRATE").toString();
                    String ordemu=object.optString("ORDERMU").toString();
                    String adduser=object.optString("EDTUSER").toString();
                    String costremark=object.optString("REMARKS").toString();
                    String isfab=object.optString("ISFAB").toString();
                    String VERIFYPO = object.optString("SELUSER").toString();
                    // Rows are appended in JSON order, so a row's index in the list equals its
                    // index in the saved JSON array.
                    list.add(new ofms_SK_OFList(purrate,salrate,ordemu,SUPcode,SUPNAME,PORYEAR, PORNUMB, ordqty, ordval, orddate,
                            fromdate, todate, secname, potype,ofms_SK_OF.this.potype,STYLENAME, adduser, costremark, isfab,VERIFYPO));
                  }
                // View and dialog work is posted to the main thread because doInBackground runs on
                // a worker.
                ofms_SK_OF.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (list.isEmpty()) {
                            AlertDialog.Builder de = new AlertDialog.Builder(
                                    ofms_SK_OF.this, AlertDialog.THEME_HOLO_LIGHT);
                            de.setTitle("Purchase Order");
                            de.setMessage("There is No Pending Po");
                            de.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // If the list is still empty, OK clears the chosen supplier
                                    // and returns to ofms_SK_Sup; otherwise it starts this screen
                                    // again.
                                    if (list.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("pname", "");
                                        Var.editor.putString("pcode","");
                                        Var.editor.apply();
                                        Intent intent = new Intent(ofms_SK_OF.this, ofms_SK_Sup.class);
                                        startActivity(intent);
                                        ofms_SK_OF.this.finish();
                                        dialog.cancel();
                                    } else {
                                        ofms_SK_OF.this.startActivity(new Intent(ofms_SK_OF.this, ofms_SK_OF.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // The full response is saved so the detail screen can read the order
                            // chosen through the index the adapter stores under skjsonpos.
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putString("skjson", ress);
                            Var.editor.apply();
                            // The adapter gets this list object itself, not a copy, so its
                            // filtering changes what list holds here.
                            adapter = new ofms_SK_OFAdapter(getApplicationContext(), ofms_SK_OF.this, list);
                            jolist.setAdapter(adapter);
                        }
                    }
                });

            } catch (Exception e) {
                // Any failure here, whether network, SOAP, cast or JSON, shows the maintenance
                // message, and OK sends the user back to the supplier screen.
                ofms_SK_OF.this.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder de = new AlertDialog.Builder(
                                ofms_SK_OF.this, AlertDialog.THEME_HOLO_LIGHT);
                        de.setTitle("Purchase Order");
                        de.setMessage(getString(R.string.string_UnderMaintainence));
                        de.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("pname", "");
                                Var.editor.putString("pcode","");
                                Var.editor.apply();
                                Intent intent = new Intent(ofms_SK_OF.this, ofms_SK_Sup.class);
                                startActivity(intent);
                                ofms_SK_OF.this.finish();
                                dialog.cancel();

                            }
                        }).show();
                    }
                });
            }

            // The result string is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            isrefresh = false;
            // Cancelling rather than dismissing fires the cancel listener, which interrupts the
            // ticker if it is still running.
            mdialog.cancel();
        }
    }

    /**
     * Its background step returns an empty array, and its post-execute step does nothing beyond
     * the superclass.
     */
    private class Task extends AsyncTask<Void, Void, String[]> {

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);

        }

        @Override
        protected String[] doInBackground(Void... arg0) {
            return new String[0];
        }

    }

}
