/*
 * Loads the pending purchase orders for the supplier stored in the "PREF" shared preferences
 * through a SOAP call and turns the JSON reply into ofver_PA_OFList rows. The rows are shown in a
 * tilting list through ofver_PA_OFAdapter. onCreate reads the stored keys and starts loadPO, which
 * shows a progress dialog whose bar is advanced by a helper thread, builds the list on a worker
 * thread and hands it to the adapter on the UI thread. The search menu item reveals a search row
 * whose text goes, lower-cased, to the adapter's filter. Leaving through the back key or an error
 * or empty-result dialog clears the stored supplier name and code and opens ofver_PA_Sup.
 */
package com.tcs.it.ofver_PA;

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

import androidx.appcompat.app.ActionBar;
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

public class ofver_PA_OF extends AppCompatActivity {

    private JazzyListView jolist;
    /**
     * Rows appended by loadPO's doInBackground; it is read on the UI thread only after the loop
     * finishes, through the posted runnable.
     */
    private ArrayList<ofver_PA_OFList> list;
    /**
     * Stays null until a non-empty reply is shown, which is what the search item checks before
     * filtering.
     */
    private ofver_PA_OFAdapter adapter;
    public String msg;
    /**
     * Thread animating the progress bar; startThread replaces it and the UI thread sets it back to
     * null when the animation loop ends.
     */
    private Thread mThread;
    /**
     * When true, onPreExecute shows no dialog; onPostExecute always resets it to false.
     */
    private boolean isrefresh;
    private CoordinatorLayout coordinatorLayout;


    /**
     * supcode, potype and pomode are read from preferences in onCreate and sent as request
     * properties by loadPO.
     */
    private String type, supcode, pomode, potype, year, numb;
    public String usrName;
    private ArrayList<ofver_PA_OFList> arraylist;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    private RelativeLayout search;
    /**
     * Set in the dialog's onShow callback and cancelled in onPostExecute, which also stops the
     * animation loop through isCancelled.
     */
    private MaterialDialog mdialog;
    private Toolbar toolbar;
    private ImageButton ib,clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofver_pa_orderform);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getIntent();

        helper.checkInternetConnection(this);

        // Keys "pcode", "pname", "type", "potype" and "POMODE" fall back to an empty string when
        // absent.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("pcode", "");
        usrName = Var.share.getString("pname", "");
        type = Var.share.getString("type", "");
        potype = Var.share.getString("potype","");
        pomode = Var.share.getString("POMODE","");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        jolist = findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = findViewById(R.id.inputSearch);
        ib         = findViewById(R.id.ib);
        clear      = findViewById(R.id.clear);
        search     = findViewById(R.id.row);

        // Created before loadPO starts, because doInBackground appends to it.
        list = new ArrayList<>();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(usrName);

        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        loadPO loadPO = new loadPO();
        loadPO.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interrupts any earlier animator before starting the new one, so only one thread advances the
     * dialog. The interrupt only sets a flag, which the loop checks or which makes its sleep
     * throw.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    private class loadPO extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                // progress(false, 50, false) gives a determinate bar with a maximum of 50. Back
                // and outside taps cannot dismiss it, so only the code's own cancel call closes
                // it.
                new MaterialDialog.Builder(ofver_PA_OF.this).title("Order Confirmation")
                        .content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialogInterface) {
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each pass sleeps 50 ms and adds 1, so an undisturbed bar
                                        // fills in about 50 × 50 ms = 2.5 s. The loop stops early
                                        // if the thread is interrupted or the dialog is cancelled.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // Throwing InterruptedException clears the
                                                // interrupted flag, so without this break the loop
                                                // condition would see no interrupt and keep going.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // Dialog text and mThread are changed on the UI thread.
                                        // Clearing mThread keeps a later startThread from
                                        // interrupting a thread that has already ended.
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
                        })
                        .show();
            }
        }


        /**
         * Sends a SOAP 1.1 request with a fixed USER of "PA" and a 30-second timeout, then parses
         * the reply string as a JSON array with one object per order line. It returns null in
         * every case, and all UI work is posted with runOnUiThread.
         */
        @Override
        protected String doInBackground(String... params) {

            final String NAMESPACE = "http://tempuri.org/";
            final String URL = "http://service.example/Service.asmx";
            final String METHOD_NAME = "OFMS_POLIST_BETA";
            final String SOAP_ACTION = "http://tempuri.org/OFMS_POLIST_BETA";


            try {
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("SUPCODE", supcode);
                Request.addProperty("POTYPE", potype);
                Request.addProperty("POMODE", pomode);
                Request.addProperty("USER", "PA");
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes the envelope use the .NET-style encoding that ASMX services expect.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                // A reply that is not a SoapPrimitive throws ClassCastException, which reaches the
                // catch below like any network or parse failure.
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res", response.toString());

                String details = response.toString();

                JSONArray jArry = new JSONArray(details);
                for (int i = 0; i < jArry.length(); i++) {

                    // optString returns an empty string for a missing key, so absent fields never
                    // stop the loop.
                    JSONObject json = jArry.getJSONObject(i);

                    String suppliercode =      json.optString("SUPCODE");
                    String suppliername =      json.optString("SUPNAME");
                    String Year =      json.optString("PORYEAR");
                    String Numb =      json.optString("PORNUMB");
                    String title =     json.optString("STYLENAME");
                    // optInt gives 0 for a missing or unparsable value and drops any fraction, so
                    // 12.7 becomes 12.
                    int ordqty =       json.optInt("ORDQTY");
                    int ordval =       json.optInt("ORDVAL");
                    String ordqty_new = String.valueOf(Math.round(ordqty));
                    String ordval_new = String.valueOf(Math.round(ordval));
                    String orddate =   json.optString("ORDDATE");
                    String secname =     json.optString("SECNAME");
                    String fmdue =     json.optString("FDUEDATE");
                    String tmdue =     json.optString("TDUEDATE");
                    String autprty =      json.optString("AUTPRTY");
                    String spr =       json.optString("PURRATE");
                    String srate =     json.optString("SALRATE");
                    String ordmu =     json.optString("ORDERMU");
                    String edituser =  json.optString("EDTUSER");
                    String remarks =   json.optString("REMARKS");
                    String isfab =     json.optString("ISFAB");
                    String valmail =   json.optString("VALIDMAIL");
                    String seluser =   json.optString("SELUSER");

                    // The potype passed in is this screen's stored value, not a field read from
                    // the reply.
                    ofver_PA_OFList item = new ofver_PA_OFList(spr,srate,ordmu,suppliercode,suppliername, Year,Numb,ordqty_new,ordval_new,orddate, fmdue, tmdue,secname, autprty, potype,title,edituser,remarks,isfab,valmail,seluser);
                    list.add(item);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // An empty array is not an error. It shows a notice whose OK clears the
                        // stored supplier name and code and goes back to the supplier screen.
                        if (list.isEmpty()) {

                            AlertDialog.Builder build = new AlertDialog.Builder(ofver_PA_OF.this, AlertDialog.THEME_HOLO_LIGHT);
                            build.setTitle("Purchase Order");
                            build.setMessage("There is No Pending Po");
                            build.setPositiveButton("OK", (di, i) -> {
                                if(list.isEmpty()) {

                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("pname", "");
                                    Var.editor.putString("pcode", "");
                                    Var.editor.apply();

                                    Intent in = new Intent(ofver_PA_OF.this,ofver_PA_Sup.class);
                                    startActivity(in);
                                    finish();
                                    di.cancel();
                                } else {
                                    startActivity(new Intent(ofver_PA_OF.this, ofver_PA_OF.class));
                                    di.cancel();
                                }
                            }).show();

                        } else {
                            // The raw reply is kept under "pajson" in the shared preferences. The
                            // adapter receives both the application context and this activity.
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putString("pajson",details);
                            Var.editor.apply();
                            adapter = new ofver_PA_OFAdapter(getApplicationContext(), ofver_PA_OF.this,list);
                            jolist.setAdapter(adapter);
                        }
                    }
                });
            } catch (final Exception e) {
                runOnUiThread(() -> {
                    Log.i("EXP", String.valueOf(e.getMessage()));
                    AlertDialog.Builder build = new AlertDialog.Builder(ofver_PA_OF.this, AlertDialog.THEME_HOLO_LIGHT);
                    build.setTitle("Purchase Order");
                    build.setMessage(getString(R.string.string_UnderMaintainence));
                    build.setPositiveButton("Ok", (di, i) -> {
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("pname", "");
                        Var.editor.putString("pcode", "");
                        Var.editor.apply();
                        Intent in = new Intent(ofver_PA_OF.this,ofver_PA_Sup.class);
                        startActivity(in);
                        finish();
                        di.cancel();
                    }).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs after the runnables posted from doInBackground were queued, so the dialog
            // closes after the list or notice is set up.
            super.onPostExecute(s);

            isrefresh = false;
            mdialog.cancel();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }


    /**
     * Only action_search is handled here; every item still falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_search) {

            // adapter is null while loading is still in progress or after an empty reply, so the
            // row stays hidden.
            if(list.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(ofver_PA_OF.this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);


                // Clearing the text here fires the watcher with an empty string, so closing the
                // row also resets the filter.
                ib.setOnClickListener(v -> {
                    search.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputSearch.getWindowToken(),0);
                    inputSearch.setText("");
                });


                clear.setOnClickListener(v-> inputSearch.setText(""));


                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch,InputMethodManager.SHOW_IMPLICIT);

                // Each tap on the search item builds a new watcher. Removing the previous one
                // first keeps watchers from stacking up and filtering several times per keystroke.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the whole field rather than the changed span, lower-cased in the
                        // device locale, and passes it to the adapter's filter.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Same reset as the dialogs: the supplier name and code are cleared before ofver_PA_Sup
        // opens and this screen finishes.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("pname", "");
        Var.editor.putString("pcode", "");
        Var.editor.apply();

        startActivity(new Intent(ofver_PA_OF.this, ofver_PA_Sup.class));
        finish();
    }

    /**
     * Returns an empty array from the background step and does nothing after it beyond the
     * superclass call.
     */
    private class Task extends AsyncTask<Void,Void,String[]> {
        @Override
        protected String[] doInBackground(Void... params) {

            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] s) {
            super.onPostExecute(s);
        }
    }
}
