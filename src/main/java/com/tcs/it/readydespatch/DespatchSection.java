/*
 * Shows the sections that have pending despatch for the employee code stored in shared
 * preferences, and hands the chosen section on to DespatchSupplier. onCreate reads that code from
 * the "PREF" preferences and starts secLoad. secLoad shows a timed progress dialog, calls the
 * App_Despatch_Section SOAP method on a pool thread and parses the returned JSON array into
 * despatchsectionlist. Back on the UI thread it either binds a DespatchSectionAdapter or shows a
 * no-data dialog. The search menu item filters that adapter as the user types, so it works only
 * after a successful load has bound it. The selected section is passed on through the "seccode"
 * and "secname" preference keys, not through Intent extras.
 */
package com.tcs.it.readydespatch;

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
import com.tcs.it.adapter.DespatchSectionAdapter;
import com.tcs.it.lists.DespatchSectionList;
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
 * This class is for Ready Despatch system
 * This Files loads the Section wise Pending Despatch lists
 * this is the <br/> <br/>
 * First Activity of <br/>
 * DespatchSection <br/>
 * From here when user clicks any section Object lead to <br/>
 * DespatchSupplier <br/>
 * class <br/>
 * <br/><br/>
 * Web Service Calling Method <br/>
 * Method Name : App_Despatch_Section <br/>
 * Input       : Emp Code <br/>
 * Output      : SecCode,SecName  <br/>
 * <br/><br/>
 * <h1>This Class Created for Readydespatch Activity</h1>
 * @see NavigationMenu
 * @see DespatchSupplier
 */

public class DespatchSection extends AppCompatActivity {
    /**
     * List that shows the sections; it gets an adapter only when the service returns at least one
     * row.
     */
    private JazzyListView jlist;
    /**
     * Rows parsed from the service response. doInBackground fills it on the background thread and
     * the UI thread reads it afterwards; whether it is empty decides both the no-data dialog and
     * whether search is offered.
     */
    private ArrayList<DespatchSectionList> despatchsectionlist;
    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    private ListView listView;
    /**
     * Progress dialog captured in the show listener; both the progress thread and onPostExecute
     * act on this instance.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;

    private String numb,year;
    /**
     * Employee code read from the "supcode" preference key and sent as the EMPSRNO SOAP parameter;
     * it is an empty string when the key is absent.
     */
    private String Empsrno;
    private EditText inputSearch;
    /**
     * Current filter watcher, kept so it can be removed before a new one is attached each time
     * search is opened.
     */
    private TextWatcher searchWatcher;
    /**
     * ib closes the search bar and clear empties its text; their click listeners are attached when
     * search is opened from the menu.
     */
    private ImageButton ib,clear;
    /**
     * Search bar container, shown or hidden from the options menu.
     */
    private RelativeLayout search;
    /**
     * Thread that advances the progress bar; null when none is running, and reset on the UI thread
     * when its loop ends.
     */
    private Thread mThread;
    private Toolbar toolbar;


    /**
     * Set only in the success path of secLoad and null until then, which onOptionsItemSelected
     * checks before it enables search.
     */
    private  DespatchSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, toolbar and views are set up before secLoad starts, because its UI-thread
        // callbacks use jlist and the dialogs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.despatch_section_list);
        helper.checkInternetConnection(DespatchSection.this);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is replaced with the "PREF" preferences; the same file holds the keys this
        // screen later writes for DespatchSupplier.
        Var.share = getSharedPreferences("PREF", DespatchSection.MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode","");

        jlist = (JazzyListView) findViewById(R.id.despatch_sec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton)findViewById(R.id.ib);
        clear = (ImageButton)findViewById(R.id.clear);
        search = (RelativeLayout)findViewById(R.id.row);

        // The list must exist before secLoad runs, since doInBackground appends to it.
        despatchsectionlist = new ArrayList<>();
        Log.i("#####$$$$%^&^&*(",Empsrno);
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
        // it behind them on the default serial executor.
        new secLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }
    /*Menu Bar*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_sup supplies the action_search item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_sup,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item gets extra handling here; every item, this one included, is still
        // passed to the superclass at the end.
        if (item.getItemId() == R.id.action_search) {
            // Search needs both rows and a bound adapter. After an empty or failed load the bar
            // stays hidden and a toast is shown instead.
            if (despatchsectionlist.isEmpty() || adapter == null){
                search.setVisibility(View.GONE);
                Toast.makeText(DespatchSection.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the bar, drops the keyboard and clears the text. Clearing
                // fires the watcher, which passes an empty string to adapter.filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager inputManager =
                                (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(
                                inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });
                // Focus is moved to the field before showSoftInput so that the keyboard opens for
                // the search field.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Removing the previous watcher keeps a single filter listener even when the
                // search item is tapped several times.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the whole field rather than the changed slice s and lowercases it
                        // with the default locale; for example, typing "Ab" calls filter("ab").
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
    /*Material Design Progress Handling*/
    SoapPrimitive result;
    /**
     * Loads the section list in three steps. onPreExecute shows the progress dialog,
     * doInBackground makes the SOAP call, parses the result and posts its UI work with
     * runOnUiThread, and onPostExecute closes the dialog. doInBackground always returns null, so
     * the value handed to onPostExecute carries nothing.
     */
    public class secLoad extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The user cannot dismiss this dialog. With a maximum of 100 and one step every 50 ms,
            // the bar fills in about 5 seconds whatever the real call takes.
            new MaterialDialog.Builder(DespatchSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Despatch..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        // Runs when onPostExecute cancels the dialog and stops a progress thread
                        // that has not yet reached the maximum.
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
                            // mdialog is assigned only once the dialog is shown; the progress
                            // thread and onPostExecute both use this instance.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override public void run() {
                                    // The loop ends when progress reaches the maximum, when the
                                    // thread is interrupted or when the dialog is cancelled; an
                                    // interrupt during sleep also breaks out.
                                    while (mdialog.getCurrentProgress() !=
                                            mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() &&
                                            !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);

                                    }
                                    // mThread is cleared on the UI thread, the same thread that
                                    // startThread and the cancel listener use. The new text shows
                                    // the bar is full while the call may still be running.
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() { mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");}
                                    });
                                }
                            });
                        }
                    }).show();
        }

        @Override
        protected String doInBackground(String... args) {

            // Building Parameters

            final String METHOD_NAME = "App_Despatch_Section";
            final String SOAP_ACTION = "http://tempuri.org/App_Despatch_Section";
            final String NAMESPACE = "http://tempuri.org/";
            final String URL = "http://purchase.example/Service.asmx";

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The service takes the employee code under the EMPSRNO property.
                request.addProperty("EMPSRNO", Empsrno);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 format the request for a .NET web service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is 300000 ms, that is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The response is expected to be one string holding a JSON array. Any other
                // response type fails this cast and ends in the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String jsonData = result.toString();
                JSONArray json = new JSONArray(jsonData);

                // Each element must have SECCODE and SECNAME. A missing key makes getString throw,
                // so one bad element fails the whole load. An empty array leaves the list empty.
                for (int k = 0; k < json.length(); k++) {
                    JSONObject c = json.getJSONObject(k);
                    String SECCODE = c.getString("SECCODE");
                    String SECNAME = c.getString("SECNAME");

                    despatchsectionlist.add(new DespatchSectionList(SECCODE,SECNAME));

                }

                // Binding the adapter and showing dialogs must happen on the UI thread, so the
                // outcome is posted from this background method.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list, for example when the service returns [], gets an
                        // information dialog instead of an adapter.
                        if (despatchsectionlist.isEmpty()){

                            AlertDialog.Builder builder = new AlertDialog.Builder(DespatchSection.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Ready Despatch");
                            builder.setMessage("There is No Pending Section list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The list is checked again when OK is pressed. If it is
                                    // empty, the section and supplier keys are blanked, the
                                    // navigation menu opens and this screen finishes; otherwise a
                                    // fresh copy of this screen is opened.
                                    if(despatchsectionlist.isEmpty()){
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();

                                        Var.editor.putString("seccode", "");
                                        Var.editor.putString("secname", "");
                                        Var.editor.putString("pname", "");
                                        Var.editor.putString("pcode", "");
                                        Var.editor.commit();
                                        startActivity(new Intent(DespatchSection.this, NavigationMenu.class));
                                        dialog.cancel();
                                        finish();
                                    }else{
                                        startActivity(new Intent(DespatchSection.this, DespatchSection.class));
                                        dialog.cancel();
                                    }

                                }
                            }).show();
                        }
                        else{
                            // The adapter receives the same list object, so search filtering works
                            // on these rows.
                            adapter = new DespatchSectionAdapter(DespatchSection.this, despatchsectionlist);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // The codes come from the views of the tapped row, not from
                                    // despatchsectionlist by position, so the values passed on are
                                    // the ones shown in that row.
                                    TextView txt_seccode = (TextView) view.findViewById(R.id.sec_code);
                                    TextView txt_section = (TextView) view.findViewById(R.id.sec_name);
                                    String seccode = txt_seccode.getText().toString();
                                    String sencname = txt_section.getText().toString();

                                    Intent intent = new Intent(DespatchSection.this, DespatchSupplier.class);
                                    // commit writes synchronously, so "seccode" and "secname" are
                                    // stored before DespatchSupplier starts; this screen is not
                                    // finished and stays below it.
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("seccode", seccode);
                                    Var.editor.putString("secname", sencname);

                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });
            }catch (Exception e) {
                // Any failure in the call, the cast or the JSON parsing ends here. The message is
                // logged and a maintenance dialog is shown.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DespatchSection.this,AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Ready Despatch");
                        builder.setMessage("Under Maintainence Please Try Again later");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK blanks all four selection keys and opens the navigation menu;
                                // unlike the empty-list path, this screen is not finished here.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("seccode", "");
                                Var.editor.putString("secname", "");
                                Var.editor.putString("pname", "");
                                Var.editor.putString("pcode", "");
                                Var.editor.commit();
                                startActivity(new Intent(DespatchSection.this, NavigationMenu.class));
                                dialog.cancel();
                            }
                        }).show();
                    }
                });


            }
            // Nothing is returned; results reach the UI through runOnUiThread and the shared list.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Cancelling the dialog triggers its cancel listener, which interrupts any progress
            // thread still running.
            mdialog.cancel();
        }

    }

    /**
     * Interrupts any earlier progress thread before it stores and starts the new one, so only one
     * runs through this path. It is called from the show listener on the UI thread.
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
        // Back always opens the navigation menu and finishes this screen, rather than returning to
        // whatever launched it.
        startActivity(new Intent(DespatchSection.this,NavigationMenu.class));
        finish();
    }
}
