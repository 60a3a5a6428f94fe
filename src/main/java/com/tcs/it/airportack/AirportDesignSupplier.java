/*
 * Fetches, through a SOAP call, the suppliers that have design acknowledgements for the section
 * code saved in shared preferences, and shows them in an animated list. onCreate reads that
 * section code, resets the stored supplier keys and starts the background load. The load shows a
 * modal progress dialog whose bar is driven by a separate timer thread, parses the JSON array in
 * the response into the shared list, and then, on the UI thread, either binds the adapter or shows
 * an alert. The search menu action filters the bound adapter, and tapping a row stores that
 * supplier in preferences and opens AirportDesignAckList.
 */
package com.tcs.it.airportack;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.AirportDesgnSupplierAdapter;
import com.tcs.it.lists.AirportDesgnSupplierList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AirportDesignSupplier extends AppCompatActivity {
    private Helper helper = new Helper();
    private JazzyListView jlist;
    private ListView listView;
    /**
     * Filled on the background thread by doInBackground and read afterwards on the UI thread; its
     * emptiness decides both the alert shown and where the OK button leads.
     */
    private ArrayList<AirportDesgnSupplierList> airportdesgnsupplierList;
    private ProgressDialog pDialog;
    /**
     * Only seccode is sent to the service, as the SEC property of the request.
     */
    private String seccode, secname, numb, supcode, year;
    private Toolbar toolbar;
    /**
     * Holds the raw SOAP response of the most recent load.
     */
    SoapPrimitive result;
    private EditText inputSearch;
    /**
     * Kept so that a watcher from an earlier search action can be removed before a new one is
     * attached.
     */
    private TextWatcher searchWatcher;
    /**
     * Stays null until a load returns at least one row, so the search action can tell that there
     * is nothing to filter yet.
     */
    private AirportDesgnSupplierAdapter adapter;
    private RelativeLayout search;
    private ImageButton ib, clear;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Assigned only when the progress dialog is shown; the timer thread and onPostExecute both use
     * it.
     */
    private MaterialDialog mdialog;
    /**
     * The timer thread that advances the progress bar; the UI runnable at the end of its loop sets
     * it back to null.
     */
    private Thread mThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgnsupplier_list);
        helper.checkInternetConnection(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing keys come back as empty strings, so an unset section sends an empty SEC to the
        // service.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        seccode = Var.share.getString("airportdesgnseccode", "");
        secname = Var.share.getString("airportdesgnsecname", "");

        jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = findViewById(R.id.inputSearch);
        ib = findViewById(R.id.ib);
        clear = findViewById(R.id.clear);
        search = findViewById(R.id.row);
        airportdesgnsupplierList = new ArrayList<>();

        // Both supplier keys are cleared on every start; a row tap is the only place in this
        // screen that writes them with real values.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("airportdesgnpocnm", "");
        Var.editor.putString("airportdesgnpocode", "");
        Var.editor.commit();


        // The result list starts empty here, and the task appends to it while the request runs.
        new supplierLoad().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // adapter is still null while the load is running, after it fails, or when it returns
            // no rows, so each of these cases shows the toast instead of the search row.
            if (airportdesgnsupplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(AirportDesignSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Listeners are set again each time the action is chosen; setOnClickListener
                // replaces the earlier one, so they do not pile up.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text fires the watcher with an empty string, which is
                        // passed on to adapter.filter.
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
                mgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Without this removal, each further tap on the search action would add another
                // watcher, and every keystroke would call filter once per watcher.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Reads the whole field rather than the cs argument and lowercases it in
                        // the default locale before filtering.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }

        }
        // Every item, including the search action, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Takes no parameters and always returns null; its results reach the screen through the shared
     * list and the UI runnables posted from doInBackground.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog has a maximum of 50 and cannot be dismissed by touch or back, so its
            // cancel listener runs only when onPostExecute calls cancel(), which then interrupts
            // the timer thread.
            new MaterialDialog.Builder(AirportDesignSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Design Acknowledgements..")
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
                    .showListener(
                            new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mdialog = (MaterialDialog) dialogInterface;
                                    startThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Adds one step every 50 ms, so a full bar of 50
                                                    // steps takes about 2.5 seconds. It stops at the
                                                    // maximum, on interrupt or on cancel, and does not
                                                    // track the real progress of the request.
                                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                                        try {
                                                            Thread.sleep(50);
                                                        } catch (InterruptedException e) {
                                                            break;
                                                        }
                                                        mdialog.incrementProgress(1);
                                                    }
                                                    // Dialog views must be changed on the UI thread, so
                                                    // the closing text and the reset of mThread are
                                                    // posted there.
                                                    runOnUiThread(new Runnable() {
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

        @Override
        protected String doInBackground(String... args) {
            try {

                // Service namespace and method name; SEC carries the section code read in
                // onCreate.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIR_DESIGNSUPPLIER");
                request.addProperty("SEC", seccode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the request in the form expected by a .NET ASMX
                // service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Timeout of 30000 ms; a timeout throws and ends in the catch block below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_AIR_DESIGNSUPPLIER", envelope);

                // The response must be a primitive holding JSON array text. Any other shape fails
                // the cast, and bad JSON fails the parse; both go to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Response = result.toString();

                JSONArray ja = new JSONArray(Response);

                // Each element needs SUPPLIERCODE, SUPPLIERNAME and CITY. getString throws on a
                // missing key, so rows parsed before the bad element stay in the list when control
                // jumps to the catch.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject oj = ja.getJSONObject(i);
                    String supcode = oj.getString("SUPPLIERCODE");
                    String supname = oj.getString("SUPPLIERNAME");
                    String sup_city = oj.getString("CITY");

                    airportdesgnsupplierList.add(new AirportDesgnSupplierList(supcode, supname, sup_city));
                }
                // doInBackground runs off the main thread, so dialogs and the adapter are set up
                // in a posted runnable. That runnable is queued before onPostExecute and so runs
                // first.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // An empty array is treated as "nothing pending" and not as an error.
                        if (airportdesgnsupplierList.isEmpty()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AirportDesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("Design Acknowledge");
                            alertDialog.setMessage("There is No Pending Design Acknowledge Supplier list");
                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Inside this branch the list is empty, so the keys
                                            // are cleared and AirportDesgnSection is opened in
                                            // place of this screen.
                                            if (airportdesgnsupplierList.isEmpty()) {
                                                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                                                Var.editor = Var.share.edit();
                                                Var.editor.putString("airportdesgnpocnm", "");
                                                Var.editor.putString("airportdesgnpocode", "");
                                                Var.editor.commit();

                                                Intent intent = new Intent(AirportDesignSupplier.this, AirportDesgnSection.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();
                                            } else {
                                                startActivity(new Intent(AirportDesignSupplier.this, AirportDesignSupplier.class));
                                                finish();
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();
                        } else {
                            // Binding the adapter here is what makes the search action usable.
                            adapter = new AirportDesgnSupplierAdapter(AirportDesignSupplier.this, airportdesgnsupplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                                    // Code and name are read from the tapped row's views rather
                                    // than by indexing the list with position.
                                    TextView sup_code = (TextView) view.findViewById(R.id.sup_code);
                                    TextView sup_name = (TextView) view.findViewById(R.id.sup_name);
                                    String sup_cd = sup_code.getText().toString();
                                    String sup_nm = sup_name.getText().toString();

                                    Intent intent = new Intent(AirportDesignSupplier.this, AirportDesignAckList.class);
                                    Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    // Stored under the same keys that onCreate resets, then this
                                    // screen is finished so that back does not return to it.
                                    Var.editor.putString("airportdesgnpocode", sup_cd);
                                    Var.editor.putString("airportdesgnpocnm", sup_nm);
                                    Var.editor.commit();
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                // Reached on any failure during the call, the cast or the parse.
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AirportDesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialog.setTitle("Design Acknowledge");
                        alertDialog.setMessage("Under Maintainence Please Try Again Later");
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // With no rows, the user is sent back to
                                        // AirportDesgnSection. If some rows were parsed before the
                                        // failure, this screen is started again, which runs a
                                        // fresh load.
                                        if (airportdesgnsupplierList.isEmpty()) {
                                            Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("airportdesgnpocnm", "");
                                            Var.editor.putString("airportdesgnpocode", "");
                                            Var.editor.commit();

                                            Intent intent = new Intent(AirportDesignSupplier.this, AirportDesgnSection.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        } else {
                                            startActivity(new Intent(AirportDesignSupplier.this, AirportDesignSupplier.class));
                                            finish();
                                            dialog.cancel();
                                        }
                                    }
                                }).show();
                    }
                });
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mdialog.cancel();
        }
    }

    /**
     * Interrupting any earlier thread first means only one timer advances the dialog at a time.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Calls finish() directly instead of the superclass handler, so back simply closes this
     * screen.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

}
