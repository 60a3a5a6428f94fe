/*
 * Lists the sections for the employee code stored under "supcode" in the PREF shared preferences,
 * fetched from a SOAP service as a JSON array. onCreate starts the secLoad task. Its onPreExecute
 * shows a timed progress dialog driven by a worker thread started through startThread.
 * doInBackground fills gmdesgnsecList, then posts either an empty-result alert or the adapter
 * setup to the UI thread, and onPostExecute cancels the dialog. Once the adapter exists, the
 * search menu item filters it. Tapping a row saves that section to PREF and opens
 * GMDesignSupplier.
 */
package com.tcs.it.gmapproval;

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
import com.tcs.it.adapter.GMDesgnSecAdapter;
import com.tcs.it.lists.GMDesgnSecList;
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
 * Fields here are shared by the menu handlers, the secLoad task, its UI-thread runnables and the
 * progress thread.
 */
public class GMDesignSection extends AppCompatActivity {

    private Toolbar toolbar;
    private JazzyListView jlist;
    private ListView listView;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private RelativeLayout search;
    private ImageButton ib, clear;
    /**
     * Assigned in the dialog's show listener. The progress thread and onPostExecute then read it.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    private GMDesgnSecAdapter adapter;

    private Helper helper=new Helper();
    private String Empsrno,year,numb;
    private SoapPrimitive result;
    private ProgressDialog pDialog;
    /**
     * The single worker that advances the loading dialog's progress. startThread replaces it and
     * the UI-thread runnable sets it back to null.
     */
    private Thread mThread;
    /**
     * Filled by doInBackground and only ever appended to. Its emptiness decides the search guard
     * and which branch each alert's OK button takes.
     */
    private ArrayList<GMDesgnSecList> gmdesgnsecList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmdesgn_sec_activity);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(this);

        //Fetch Shared Preference and other information
        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
        // Falls back to "" when nothing is stored, and the value is sent as the EMPSRNO request
        // property.
        Empsrno=Var.share.getString("supcode", "");
        jlist = findViewById(R.id.gmdesgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = findViewById(R.id.inputSearch);
        ib = findViewById(R.id.ib);
        clear = findViewById(R.id.clear);
        search = findViewById(R.id.row);
        // Must exist before secLoad runs, because doInBackground appends to it rather than
        // creating it.
        gmdesgnsecList=new ArrayList<>();

        Log.i("#####$$$$%^&^&*(",Empsrno);

        new secLoad().execute();
    }

    //OptionsMenu Creation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    //OptionsMenu Click Events
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // adapter is created only when at least one row was parsed. So this guard also covers a
        // load that is still running or one that failed.
        if (id == R.id.action_search) {
            if (gmdesgnsecList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Each time search is chosen these listeners are set again, and setOnClickListener
                // replaces the previous ones.
                ib.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text fires the watcher, so adapter.filter receives an empty
                        // string.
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
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Removing the old watcher keeps repeated search taps from stacking several
                // watchers, each of which would call filter on every keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Reads the whole field rather than cs and lowercases it with the default
                        // locale, so typing "ABC" filters with "abc".
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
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
        // Falls through to the superclass for every item, including the home/up arrow enabled in
        // onCreate.
        return super.onOptionsItemSelected(item);
    }

    //Runs the loading dialog's progress on a worker thread, interrupting any previous one
    private void startThread(Runnable run) {
        // Interrupting the previous worker keeps at most one progress loop running against
        // mdialog.
        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }

    //Back returns to the navigation menu
    @Override
    public void onBackPressed() {

        // Back always opens NavigationMenu and finishes this screen instead of popping the back
        // stack.
        Intent i=new Intent(GMDesignSection.this,NavigationMenu.class);
        startActivity(i);
        finish();
    }

    /**
     * Runs the section request once per execute. The loading dialog, the list population and all
     * alerts hang off its three callbacks.
     */
    private class secLoad extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is determinate with a maximum of 100 and cannot be dismissed by touch or
            // back. Its cancel listener therefore runs through the cancel() in onPostExecute.
            new MaterialDialog.Builder(GMDesignSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    }).showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds 1 every 50 ms, so reaching 100 takes about 5 seconds.
                                    // The bar measures time, not the service call, and stops early
                                    // on interrupt or cancel.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Thread.sleep clears the interrupt flag when it
                                            // throws, so the loop must break here or the
                                            // isInterrupted check would never see it.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once the loop ends, the content switches to a
                                            // finishing message, which stays visible if the
                                            // request is still running.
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
        protected String doInBackground(String... strings) {
            try {
                final String NAMESPACE="http://tempuri.org/";
                final String URL="http://service.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/App_GM_DesignSection";

                // The operation name passed here must match the name in SOAP_ACTION, and the only
                // argument is the employee code.
                SoapObject request = new SoapObject(NAMESPACE, "App_GM_DesignSection");
                request.addProperty("EMPSRNO",Empsrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2 uses this flag to serialize the request in the form ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Times out after 30000 ms, and the resulting exception lands in the catch below.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(SOAP_ACTION, envelope);
                // Expects a single string primitive holding the JSON. A different response type
                // fails the cast and goes to the catch.
                result =(SoapPrimitive) envelope.getResponse();

                Log.i("Res",result.toString());
                String jsonStr = result.toString();
                // For example, [{"SECTIONCODE":"12","SECTIONNAME":"Shirts"}] adds one
                // GMDesgnSecList("12","Shirts"). A missing key throws mid-loop, and rows already
                // added are kept.
                JSONArray jarray=new JSONArray(jsonStr);
                for(int i=0;i<jarray.length();i++){
                    JSONObject obj=jarray.getJSONObject(i);
                    String secCode=obj.getString("SECTIONCODE");
                    String secName=obj.getString("SECTIONNAME");
                    gmdesgnsecList.add(new GMDesgnSecList(secCode,secName));
                }

                // Views and dialogs are touched only from the main thread, so all result handling
                // is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gmdesgnsecList.isEmpty()){
                            AlertDialog.Builder mAlertDialogbuild = new AlertDialog.Builder(GMDesignSection.this,AlertDialog.THEME_HOLO_LIGHT);
                            mAlertDialogbuild.setTitle("Design Acknowledge");
                            mAlertDialogbuild.setMessage("There is No Design Acknowledgements in  Section list");
                            mAlertDialogbuild.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (gmdesgnsecList.isEmpty()){
                                        // Blanks the four stored selection keys before returning
                                        // to NavigationMenu.
                                        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
                                        Var.editor=Var.share.edit();
                                        Var.editor.putString("gmdesgnseccode","");
                                        Var.editor.putString("gmdesgnsecname","");
                                        Var.editor.putString("gmdesgnpname","");
                                        Var.editor.putString("gmdesgnpcode","");
                                        Var.editor.commit();
                                        startActivity(new Intent(GMDesignSection.this,NavigationMenu.class));
                                        dialogInterface.cancel();
                                    }else {
                                        startActivity(new Intent(GMDesignSection.this,GMDesignSection.class));
                                        dialogInterface.cancel();
                                    }
                                }
                            }).show();
                        }else{
                            // Creating the adapter here is what enables the search menu item.
                            adapter=new GMDesgnSecAdapter(GMDesignSection.this,gmdesgnsecList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Code and name are read from the tapped row's views, so the
                                    // selection matches the row currently shown even after
                                    // filtering.
                                    TextView txtseccode = view.findViewById(R.id.sec_code);
                                    TextView txtsecName = view.findViewById(R.id.sec_name);

                                    String seccode = txtseccode.getText().toString();
                                    String secName = txtsecName.getText().toString();


                                    Intent intent = new Intent(GMDesignSection.this, GMDesignSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("gmdesgnseccode", seccode);
                                    Var.editor.putString("gmdesgnsecname", secName);
                                    // commit writes synchronously, so both values are in PREF
                                    // before GMDesignSupplier starts.
                                    Var.editor.commit();
                                    startActivity(intent);

                                }
                            });
                        }

                    }
                });

            }catch (Exception e){
                // Every failure in the request, cast or JSON parsing ends here with the
                // maintenance message.
                Log.e("^^^^^^^","Error: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder mAlertDialogbuild = new AlertDialog.Builder(GMDesignSection.this,AlertDialog.THEME_HOLO_LIGHT);
                        mAlertDialogbuild.setTitle("Design Acknowledge");
                        mAlertDialogbuild.setMessage(getString(R.string.string_UnderMaintainence));
                        mAlertDialogbuild.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // If no rows were parsed, the stored keys are cleared and
                                // NavigationMenu opens. If some rows were added before the
                                // failure, this screen is started afresh and the current one
                                // finishes.
                                if (gmdesgnsecList.isEmpty()){
                                    Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
                                    Var.editor=Var.share.edit();
                                    Var.editor.putString("gmdesgnseccode","");
                                    Var.editor.putString("gmdesgnsecname","");
                                    Var.editor.putString("gmdesgnpname","");
                                    Var.editor.putString("gmdesgnpcode","");
                                    Var.editor.commit();
                                    startActivity(new Intent(GMDesignSection.this,NavigationMenu.class));
                                    dialogInterface.cancel();
                                }else {
                                    startActivity(new Intent(GMDesignSection.this,GMDesignSection.class));
                                    finish();
                                    dialogInterface.cancel();
                                }
                            }
                        }).show();
                    }
                });
            }

            // The return value is unused, because all results are delivered through the posted
            // runnables.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Cancelling fires the cancel listener, which interrupts the progress thread if it is
            // still counting.
            mdialog.cancel();
        }
    }
}
