/*
 * Shows the sections that have pending design acknowledgements for the user stored under
 * "supcode", and lets the user pick one. On creation it starts secLoad, which shows a progress
 * dialog, calls a SOAP method and parses the JSON reply into the shared section list. Back on the
 * UI thread it then either reports an empty result or attaches the adapter and a click handler.
 * Picking a row saves its code and name in the "PREF" preferences and opens the supplier screen.
 * The search menu item filters the same list through the adapter, and only once loading has
 * produced entries.
 */
package com.tcs.it.airportheadack;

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

/**
 * Screen state lives in fields shared by the menu handlers, the background load and the dialog
 * callbacks.
 */
public class AirportHeadDesgnSection extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;
    private JazzyListView jlist;
    private AirportHeadDesgnSecAdapter airportheadadapter;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ArrayList<AirportHeadDesgnSecList> airportheaddesgnsecList;
    /**
     * Read in onCreate from the "supcode" preference, defaulting to an empty string, and sent as
     * the EMPSRNO request property.
     */
    private String Empsrno;
    private SoapPrimitive result;
    private String year, numb;
    private ProgressDialog pDialog;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private Helper helper = new Helper();
    /**
     * Assigned in the dialog's show listener; onPostExecute cancels the dialog through it.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * The single thread that animates the progress bar. It is replaced through startThread and set
     * to null once its loop ends.
     */
    private Thread mThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgn_sec_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(AirportHeadDesgnSection.this);
        // The private "PREF" file also carries the chosen section code and name to the next
        // screen.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");

        jlist = (JazzyListView) findViewById(R.id.desgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());



        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        // Created empty here and filled by secLoad. The adapter and the search check both use this
        // same list object, so filtering changes what this field holds.
        airportheaddesgnsecList = new ArrayList<AirportHeadDesgnSecList>();


        Log.i("#####$$$$%^&^&*(", Empsrno);
        // Loading starts immediately; the list view has no adapter until the reply has been
        // parsed.
        new secLoad().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Search is refused until loading has produced at least one section and an adapter
            // exists.
            if (airportheaddesgnsecList.isEmpty() || airportheadadapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(AirportHeadDesgnSection.this, "Nothing to Search", Toast.LENGTH_SHORT).show();

            } else {
                search.setVisibility(View.VISIBLE);

                // The close button hides the bar, dismisses the keyboard and clears the text.
                // Clearing fires the watcher, so the filter restores the full list.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Setting empty text triggers onTextChanged, which calls filter with ""
                        // and brings back every section.
                        inputSearch.setText("");
                    }
                });
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                // shows the keypad automatically
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Each press of the search item builds a new watcher. Removing the previous one
                // first means only one filter runs per keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        airportheadadapter.filter(text);

                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    public void afterTextChanged(Editable s) {


                    }

                };
                inputSearch.addTextChangedListener(searchWatcher);

            }
        }
        // Every item, including the home/up arrow, is also passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupts any earlier animation thread before starting the new one, so only one runs at a
     * time.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Back always opens the navigation menu and closes this screen, instead of returning to
        // the previous back-stack entry.
        Intent i = new Intent(AirportHeadDesgnSection.this, NavigationMenu.class);
        startActivity(i);
        finish();
    }

    /**
     * Runs in three steps: onPreExecute shows the progress dialog, doInBackground fetches and
     * parses the reply and posts the UI update, and onPostExecute cancels the dialog.
     */
    private class secLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(AirportHeadDesgnSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Stops the animation thread once loading ends.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    }).showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds one step every 50 ms, so reaching 100 takes about 5
                                    // seconds. The loop stops early if the thread is interrupted,
                                    // including during sleep, or if the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Posted whether the loop finished or was stopped, so the text
                                    // changes and mThread is cleared in either case.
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
                    }).show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Namespace and method name of the request; the SOAP action below joins the same
                // two parts.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIRHEAD_DESIGNSECTION");
                request.addProperty("EMPSRNO", Empsrno);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // ksoap2 needs this flag set to talk to an ASP.NET (.asmx) service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The call times out after 30000 ms, and a timeout is handled by the catch below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 30000);


                androidHttpTransport.call("http://tempuri.org/APP_AIRHEAD_DESIGNSECTION", envelope);
                // The reply must be a single primitive whose text is a JSON array. Any other shape
                // throws and ends in the error dialog.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String resultdata = result.toString();
                JSONArray jArray = new JSONArray(resultdata);

                // Each element must have both SECTIONCODE and SECTIONNAME, or getString throws.
                // For example, [{"SECTIONCODE":"12","SECTIONNAME":"Rings"}] adds one entry.
                // Entries parsed before a failure stay in the list.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    String secCode = json_data.getString("SECTIONCODE");
                    String secName = json_data.getString("SECTIONNAME");
                    airportheaddesgnsecList.add(new AirportHeadDesgnSecList(secCode, secName));

                }

                // Dialogs, the adapter and listeners must be set up on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // An empty JSON array means there are no pending sections.
                        if (airportheaddesgnsecList.isEmpty()) {

                            AlertDialog.Builder build = new AlertDialog.Builder(AirportHeadDesgnSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            build.setTitle("Design Acknowledge");
                            build.setMessage("There is No Design Acknowledgements in  Section list");
                            build.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // This dialog appears only when the list is empty, so OK takes
                                    // this branch. It clears the four stored section and related
                                    // keys and returns to the menu.
                                    if (airportheaddesgnsecList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("airportheaddesgnseccode", "");
                                        Var.editor.putString("airportheaddesgnseccname", "");
                                        Var.editor.putString("airportheaddesgnpocnm", "");
                                        Var.editor.putString("airportheaddesgnpocode", "");
                                        Var.editor.commit();
                                        Intent i = new Intent(AirportHeadDesgnSection.this, NavigationMenu.class);
                                        startActivity(i);
                                        // close this activity
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        Intent i = new Intent(AirportHeadDesgnSection.this, AirportHeadDesgnSection.class);
                                        startActivity(i);
                                        // close this activity
                                        finish();
                                        dialog.cancel();
                                    }

                                }
                            }).show();

                        } else {
                            // The adapter receives this same list object, so its filter changes
                            // the field in place.
                            airportheadadapter = new AirportHeadDesgnSecAdapter(AirportHeadDesgnSection.this, airportheaddesgnsecList);
                            jlist.setAdapter(airportheadadapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Code and name are read from the row's views, including the
                                    // hidden code view, so they always match the row that was
                                    // tapped, even after filtering.
                                    TextView secTextViewCode = (TextView) view.findViewById(R.id.sec_code);
                                    TextView secTextViewName = (TextView) view.findViewById(R.id.sec_name);
                                    String secCode = secTextViewCode.getText().toString();
                                    String secName = secTextViewName.getText().toString();
                                    Intent i = new Intent(AirportHeadDesgnSection.this, AirportHeadDesignSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("airportheaddesgnseccode", secCode);
                                    Var.editor.putString("airportheaddesgnseccname", secName);
                                    // commit writes synchronously, so the supplier screen finds
                                    // the values as soon as it starts.
                                    Var.editor.commit();

                                    startActivity(i);
                                    finish();
                                }
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                // Any failure in the call, the cast or the parsing lands here.
                Log.e("^^^^^^^", "Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder build3 = new AlertDialog.Builder(AirportHeadDesgnSection.this,
                                AlertDialog.THEME_HOLO_LIGHT);
                        build3.setTitle("Design Acknowledge");
                        build3.setMessage(getString(R.string.string_UnderMaintainence));
                        build3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // If nothing was parsed, OK clears the keys and returns to the
                                // menu. If parsing failed partway and left some entries, OK
                                // restarts this screen to load again.
                                if (airportheaddesgnsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("airportheaddesgnseccode", "");
                                    Var.editor.putString("airportheaddesgnseccname", "");
                                    Var.editor.putString("airportheaddesgnpocnm", "");
                                    Var.editor.putString("airportheaddesgnpocode", "");
                                    Var.editor.commit();
                                    Intent i = new Intent(AirportHeadDesgnSection.this, NavigationMenu.class);
                                    startActivity(i);
                                    // close this activity
                                    finish();
                                    dialog.cancel();
                                } else {
                                    Intent i = new Intent(AirportHeadDesgnSection.this, AirportHeadDesgnSection.class);
                                    startActivity(i);
                                    // close this activity
                                    finish();
                                    dialog.cancel();
                                }
                            }
                        }).show();

                    }
                });
            }
            // The result is not used; all output goes through the list and the posted UI work.
            return null;

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cancelling fires the cancel listener, which interrupts the progress thread.
            mdialog.cancel();
        }
    }


}
