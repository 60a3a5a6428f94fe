/*
 * Shows the sections that have pending design acknowledgements for the employee code saved in
 * shared preferences, and lets the user pick one to open DesignSupplier. In onCreate the activity
 * reads that code and starts secLoad. secLoad shows a progress dialog, calls a SOAP service,
 * parses its JSON reply into desgnsecList and then, on the UI thread, either binds the list or
 * shows an alert. The selected section is handed to the next screen through shared preferences,
 * not through Intent extras. Once the adapter is built, the toolbar search action filters it by
 * typed text.
 */
package com.tcs.it.designacnowledge;

import android.app.Activity;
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
import android.view.MenuInflater;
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
import com.tcs.it.adapter.DesgnSecAdapter;
import com.tcs.it.lists.DesgnSecList;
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

public class DesignSection extends AppCompatActivity {
    private RelativeLayout search;
    private ImageButton ib, clear;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private  Toolbar toolbar;
    /**
     * Filled by secLoad on its background thread. It is read on the UI thread only after the
     * parsing loop has finished.
     */
    private ArrayList<DesgnSecList> desgnsecList;
    private JazzyListView jlist;
    private ListView listView;
    /**
     * Stays null until the service returns at least one section. The search action checks this
     * before it uses the adapter.
     */
    private DesgnSecAdapter adapter;
    private Helper helper = new Helper();
    private MaterialDialog.Builder mDialogbuild;
    /**
     * The progress dialog that is live at the moment. It is assigned in the show listener, not
     * when the builder is created.
     */
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    /**
     * The thread that animates the progress bar. startThread replaces it, and the UI thread clears
     * it when the loop ends.
     */
    private Thread mThread;
    private SoapPrimitive result;
    private String Empsrno,year,numb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgn_sec_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(DesignSection.this);
        // Loads the shared preferences object into Var.share, which later handlers reuse.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Defaults to an empty string when "supcode" was never saved. That empty value is still
        // sent to the service as EMPSRNO.
        Empsrno = Var.share.getString("supcode", "");
        jlist =  (JazzyListView) findViewById(R.id.desgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch =  (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
         // The list has to exist before secLoad runs, because doInBackground adds to it directly.
         desgnsecList = new ArrayList<DesgnSecList>();
        Log.i("#####$$$$%^&^&*(", Empsrno);
        new secLoad().execute();
    }
    /**
     * Loads the section list while a timed progress dialog is on screen. The dialog's progress is
     * purely time-based and does not track the network call.
     */
    private class secLoad extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can't be dismissed by the user because of cancelable(false). Its cancel
            // listener still fires when onPostExecute calls mdialog.cancel(), and that call is
            // what stops the progress thread.
            new MaterialDialog.Builder(DesignSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if(mThread != null){
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // Keeps the shown dialog so the background loop and onPostExecute can
                            // reach it.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run () {

                                    // With a maximum of 100 and one step every 50 ms, the bar
                                    // fills in about 100 × 50 = 5000 ms. The loop also ends early
                                    // if the thread is interrupted or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()){
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupted
                                            // flag, so the loop has to break here; the while
                                            // condition alone would not see it.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Dialog text and the shared mThread field are updated on the
                                    // UI thread, not from this worker.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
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
        protected String doInBackground(String... params) {

            try {
                /*************Design Ack.*************/
                final String mynamespace = "http://tempuri.org/";
                // A SOAP 1.1 call with .NET-style encoding (dotNet = true) that passes a single
                // property, EMPSRNO.
                final SoapObject request = new SoapObject(mynamespace, "App_PM_DesignSection");
                request.addProperty("EMPSRNO", Empsrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the timeout in milliseconds, here 30 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                androidHttpTransport.call(mynamespace + "App_PM_DesignSection", envelope);
                // The response is expected to be a primitive whose text is a JSON array. A missing
                // or differently typed response throws and falls through to the catch block below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String json = result.toString();
                JSONArray jsonArray = new JSONArray(json);
                for (int x = 0; x < jsonArray.length(); x++) {
                    // Each element needs both SECTIONCODE and SECTIONNAME. getString throws if
                    // either key is missing, which sends control to the maintenance alert.
                    JSONObject object = jsonArray.getJSONObject(x);
                    String seccode = object.getString("SECTIONCODE");
                    String secname = object.getString("SECTIONNAME");
                    desgnsecList.add(new DesgnSecList(seccode,secname));
                }
                // UI changes are posted to the main thread because doInBackground runs off it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array from the service lands here. The user sees an alert
                        // instead of an empty list.
                        if(desgnsecList.isEmpty()){
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(DesignSection.this,AlertDialog.THEME_HOLO_LIGHT);
                            mBuilder.setTitle("Design Acknowledge");
                            mBuilder.setMessage("There is No Design Acknowledgements in  Section list");
                            mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Clears the four stored section and supplier keys so later
                                    // screens start with no selection, then returns to
                                    // NavigationMenu and closes this activity.
                                    if (desgnsecList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("desgnseccode","");
                                        Var.editor.putString("desgnsecname","");
                                        Var.editor.putString("desgnpname","");
                                        Var.editor.putString("desgnpcode","");

                                        Var.editor.commit();
                                        startActivity(new Intent(DesignSection.this, NavigationMenu.class));
                                        dialogInterface.cancel();
                                        finish();
                                    } else {
                                        // This branch reopens DesignSection as a new instance
                                        // without finishing the current one.
                                        startActivity(new Intent(DesignSection.this, DesignSection.class));
                                        dialogInterface.cancel();
                                    }
                                }
                            }).show();
                        }
                        else
                       {
                        adapter = new DesgnSecAdapter(DesignSection.this, desgnsecList);
                        jlist.setAdapter(adapter);
                        jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The code and name are taken from the tapped row's own text
                                // views, so they always match what that row displays.
                                TextView sec_code = (TextView) view.findViewById(R.id.sec_code);
                                TextView sec_name = (TextView) view.findViewById(R.id.sec_name);
                                String seccode = sec_code.getText().toString();
                                String secname = sec_name.getText().toString();
                                Intent intent = new Intent(DesignSection.this, DesignSupplier.class);
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                // DesignSupplier reads these keys back from the same "PREF"
                                // preferences. commit() writes them synchronously before the next
                                // activity starts.
                                Var.editor.putString("desgnseccode", seccode);
                                Var.editor.putString("desgnsecname", secname);
                                Var.editor.commit();
                                startActivity(intent);

                            }
                        });
                    }
                    }
                });
            } catch (Exception e) {

                // Any failure in the call, the cast or the JSON parsing ends up here and shows the
                // maintenance message.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DesignSection.this,AlertDialog.THEME_HOLO_LIGHT);
                        mBuilder.setTitle("Design Acknowledge");
                        mBuilder.setMessage(getString(R.string.string_UnderMaintainence));
                        mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The list can still hold entries if parsing failed after some
                                // objects were added. In that case the else branch restarts this
                                // screen. When the list is empty, this path does not call
                                // finish(), unlike the empty-result alert above.
                                if (desgnsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("desgnseccode","");
                                    Var.editor.putString("desgnsecname","");
                                    Var.editor.putString("desgnpname","");
                                    Var.editor.putString("desgnpcode","");
                                    Var.editor.commit();
                                    startActivity(new Intent(DesignSection.this, NavigationMenu.class));
                                    dialogInterface.cancel();
                                } else {
                                    startActivity(new Intent(DesignSection.this, DesignSection.class));
                                    finish();
                                    dialogInterface.cancel();
                                }
                            }
                        }).show();
                    }
                });
            }
            // The result is not used: onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // This relies on the show listener having already set mdialog. Cancelling triggers the
            // cancel listener, which interrupts the progress thread.
            mdialog.cancel();

        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true lets the inflated menu be shown.
        inflater.inflate(R.menu.menu_sup, menu);
        return true;

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Searching needs both data and a bound adapter. The adapter exists only after a
            // non-empty result, so either condition being false hides the bar.
            if(desgnsecList.isEmpty() || adapter == null){
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }
            else{
                search.setVisibility(View.VISIBLE);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the search bar and hides the keyboard. Clearing the text fires
                        // the watcher with an empty string, so the adapter is filtered with "".
                        search.setVisibility(View.GONE);
                        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");

                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        inputSearch.setText("");
                    }
                });


                // Focus is requested before showSoftInput, because SHOW_IMPLICIT acts on the view
                // that has focus.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Each press of the search action builds a new watcher. Removing the previous one
                // stops several watchers from filtering on the same edit.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        // The text is lower-cased with the device locale before it is passed on.
                        // For example, typing "Sil" calls adapter.filter("sil").
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }


        }

        // All items, including the home/up button, go through the superclass after any search
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows only one progress thread at a time. Any running thread is interrupted before a new
     * one starts.
     */
    private void startThread(Runnable run) {
        if(mThread != null){
            mThread.interrupt();
        }

        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to NavigationMenu and finishes this activity, instead of returning to
        // whatever screen was below it in the stack.
        startActivity(new Intent(DesignSection.this, NavigationMenu.class));
        finish();
    }


}
