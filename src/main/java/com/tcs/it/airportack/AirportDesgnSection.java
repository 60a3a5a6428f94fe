/*
 * Loads the sections that have pending design acknowledgements for the employee code saved under
 * "supcode" in the "PREF" preferences, shows them in a filterable list, and hands the chosen
 * section on to the supplier screen. onCreate binds the views and starts secLoad. Its onPreExecute
 * shows a modal progress dialog that a helper thread advances. doInBackground calls the SOAP
 * service, parses the JSON array into airportdesgnsecList and posts either the adapter setup or an
 * explanatory dialog to the UI thread. onPostExecute then closes the progress dialog. Selections
 * and resets reach other screens only through the shared preferences held in Var.
 */
package com.tcs.it.airportack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.tcs.it.adapter.AirportDesgnSecAdapter;
import com.tcs.it.lists.AirportDesgnSecList;
import com.tcs.it.menus.NavigationMenu;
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

public class AirportDesgnSection extends AppCompatActivity {

    private SoapPrimitive result;
    private Helper helper = new Helper();
    private Thread mThread;
    private ListView listView;
    private ProgressDialog pDialog;
    /**
     * Set in the progress dialog's show listener, polled by the animator thread, and cancelled in
     * onPostExecute.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    private String year;
    private String numb;
    private String Empsrno;
    private JazzyListView jlist;
    private RelativeLayout search;
    private EditText inputSearch;
    /**
     * Kept so the previous watcher can be removed before a new one is added; without it each
     * search tap would stack another listener and run the filter once per listener.
     */
    private TextWatcher searchWatcher;
    private  Toolbar toolbar;
    private ImageButton ib,clear;
    /**
     * Filled on the worker thread in doInBackground and read on the UI thread only after the
     * posted runnable runs; it stays empty until a load returns rows.
     */
    private ArrayList<AirportDesgnSecList> airportdesgnsecList;
    /**
     * Stays null until a load returns at least one row, which is what the search action checks
     * before filtering.
     */
    private AirportDesgnSecAdapter airportadapter;

    /**
     * The views and Empsrno must be set before secLoad starts, because doInBackground sends
     * Empsrno and the posted UI code uses jlist; Empsrno becomes "" when "supcode" was never
     * saved.
     */
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgn_sec_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(AirportDesgnSection.this);
        Var.share = getSharedPreferences("PREF",MODE_PRIVATE);
        Empsrno=Var.share.getString("supcode","");
        jlist = (JazzyListView) findViewById(R.id.desgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        // Created before the task starts so the adds and isEmpty checks in secLoad never see null.
        airportdesgnsecList = new ArrayList<>();
        Log.i("#####$$$$%^&^&*(",Empsrno);
        new secLoad().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    /**
     * Only the search action is handled here; every item, including search, still falls through to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search)
        {

            // Both checks matter: the list can hold rows from a load that failed partway, but then
            // no adapter was built, so searching must be refused.
            if(airportdesgnsecList.isEmpty() || airportadapter == null)
            {
                search.setVisibility(View.GONE);

                Toast.makeText(AirportDesgnSection.this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }

            else {

                search.setVisibility(View.VISIBLE);
                // The close button hides the search row, dismisses the keyboard and empties the
                // field, which also fires the watcher with an empty query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(inputSearch, 1);
                // The search action can be tapped many times; removing the old watcher first keeps
                // exactly one listener on the field.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {


                        // Reads the whole field rather than the changed slice cs and lowercases it
                        // with the default locale, so typing "Abc" passes "abc" to the adapter's
                        // filter.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        airportadapter.filter(text);

                    } // onTextChanged

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    } // beforeTextChanged

                    @Override
                    public void afterTextChanged(Editable s) {

                    } // afterTextChanged

                };
                inputSearch.addTextChangedListener(searchWatcher);

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupts any running animator before replacing it, so only the newest thread is
     * referenced; the interrupt ends that thread's loop at its next check or during its sleep.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }


    @Override
    public void onBackPressed()
    {
        // Back always returns to the navigation menu and finishes this screen instead of popping
        // the back stack.
        Intent i=new Intent(AirportDesgnSection.this, NavigationMenu.class);
        startActivity(i);
        finish();
    }
    /**
     * Runs the section load once per activity start; it takes no parameters and its String result
     * is always null, so all outcomes are delivered through runOnUiThread.
     */
    private class secLoad extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancelable by the user, so its cancel listener fires only on the
            // programmatic cancel in onPostExecute, which then stops the animator thread.
            new MaterialDialog.Builder(AirportDesgnSection.this)

                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each step sleeps 50 ms, so 100 steps fill the bar in about 5
                                    // seconds; the loop ends earlier if the thread is interrupted
                                    // or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() &&
                                            !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupted
                                            // flag, so breaking here is what stops the loop rather
                                            // than the while condition.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);

                                    }


                                    // Once the bar is full or stopped, the thread reference is
                                    // cleared and the text changes, so a slow service call shows
                                    // "Finishing Up" while the dialog stays open.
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

        protected String doInBackground(String... args) {

            // Any failure in the call, the cast or the JSON parsing lands in the single catch
            // below.
            try {
                SoapObject request = new SoapObject("http://tempuri.org/",
                        "APP_AIR_DESIGNSECTION");
                request.addProperty("EMPSRNO", Empsrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Uses .NET-style serialization of the request for the ASMX service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the HTTP timeout in milliseconds, so the call gives up
                // after 30 seconds.
                HttpTransportSE ht=new HttpTransportSE("http://purchase-app.example/Service.asmx",30000);

                ht.call("http://tempuri.org/APP_AIR_DESIGNSECTION",envelope);
                // The service must answer with a plain string holding a JSON array; any other
                // response type fails this cast and goes to the catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String jResp=response.toString();

                // Each element must carry SECTIONCODE and SECTIONNAME; a missing key throws
                // midway, leaving the rows already added in the list.
                JSONArray json = new JSONArray(jResp);
                for (int i = 0; i <json.length(); i++)
                {
                    JSONObject jsonObject = json.getJSONObject(i);
                    String seccode = jsonObject.getString("SECTIONCODE");
                    String secname = jsonObject.getString("SECTIONNAME");
                    airportdesgnsecList.add(new AirportDesgnSecList(seccode,secname));
                }
                // The views may only be touched on the UI thread, so the outcome is posted there
                // from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array from the service means there is nothing to acknowledge,
                        // so a dialog is shown instead of a list.
                        if(airportdesgnsecList.isEmpty())
                        {
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(AirportDesgnSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Design Acknowledgements in  Section list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Before leaving for the menu, the saved section and PO
                                    // selections are cleared so later screens do not reuse a stale
                                    // choice.
                                    if(airportdesgnsecList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("airportdesgnseccode", "");
                                        Var.editor.putString("airportdesgnsecname", "");
                                        Var.editor.putString("airportdesgnpocnm", "");
                                        Var.editor.putString("airportdesgnpocode", "");


                                        // commit writes synchronously, so the cleared values are
                                        // stored before the next activity starts.
                                        Var.editor.commit();
                                        startActivity(new Intent(AirportDesgnSection.this, NavigationMenu.class));

                                        finish();
                                        dialog.cancel();
                                    }
                                    else {
                                        startActivity(new Intent(AirportDesgnSection.this, AirportDesgnSection.class));

                                        finish();
                                        dialog.cancel();
                                    }
                                }
                            }).show();

                        }
                        else {
                           // Built only for a non-empty list; this also enables the search action.
                           airportadapter = new AirportDesgnSecAdapter(AirportDesgnSection.this,airportdesgnsecList);
                            jlist.setAdapter(airportadapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The code and name are read from the tapped row's views
                                    // rather than from the list by position, so they match the row
                                    // shown even after filtering.
                                    TextView txt = (TextView) view.findViewById(R.id.sec_code);
                                    TextView txtn = (TextView) view.findViewById(R.id.sec_name);
                                    String seccode = txt.getText().toString();
                                    String secname = txtn.getText().toString();
                                    Intent in = new Intent(AirportDesgnSection.this, AirportDesignSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    // These two keys carry the chosen section to
                                    // AirportDesignSupplier, and commit stores them before that
                                    // activity starts.
                                    Var.editor.putString("airportdesgnseccode", seccode);
                                    Var.editor.putString("airportdesgnsecname", secname);

                                    Var.editor.commit();
                                    startActivity(in);
                                    finish();
                                }
                            });

                            }

                        }
                });
                }
             catch (Exception e) {
                // Reached on a network failure, a timeout, an unexpected response type or
                // malformed JSON.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(AirportDesgnSection.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Here the list may be non-empty if parsing failed partway; in
                                // that case OK restarts this activity for a fresh load, otherwise
                                // the selections are cleared and the menu opens.
                                if (airportdesgnsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("airportdesgnseccode", "");
                                    Var.editor.putString("airportdesgnsecname", "");
                                    Var.editor.putString("airportdesgnpocnm", "");
                                    Var.editor.putString("airportdesgnpocode", "");
                                    Var.editor.commit();
                                    startActivity(new Intent(AirportDesgnSection.this, NavigationMenu.class));

                                    finish();
                                    dialog.cancel();
                                } else {
                                    startActivity(new Intent(AirportDesgnSection.this, AirportDesgnSection.class));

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

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Closes the progress dialog; the cancel also fires its cancel listener, which
            // interrupts the animator thread if it is still running.
            mdialog.cancel();
        }
    }
}
