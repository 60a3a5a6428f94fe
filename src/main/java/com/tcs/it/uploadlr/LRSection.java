/*
 * Lists the sections that have pending LR entries for the signed-in user and passes the chosen
 * section on to LRSupplier. onCreate reads the user key from the PREF preferences and starts
 * secLoad. secLoad shows a timed progress dialog, calls the App_Select_LRSection SOAP operation
 * off the UI thread and parses the JSON array reply into lrsecList. Back on the UI thread it
 * either binds that list to LRSectionAdapter or shows a dialog. Screens pass selections through
 * the PREF keys lrseccode, lrsecname, lrpcode and lrpname, and the exit paths here blank all four.
 */
package com.tcs.it.uploadlr;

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
import com.tcs.it.adapter.LRSectionAdapter;
import com.tcs.it.lists.LRSectionList;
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

public class LRSection extends AppCompatActivity {
    private Toolbar toolbar;
    private Helper helper = new Helper();
    /**
     * Holds the raw SOAP reply and is written from the background thread inside doInBackground.
     */
    SoapPrimitive result;
    private ProgressDialog pDialog;
    private ListView listView;
    private JazzyListView jlist;
    private String year;
    private String numb;
    /**
     * Created in onCreate and filled only by doInBackground. The adapter, the search item and the
     * empty-result dialog all read this same list.
     */
    private ArrayList<LRSectionList> lrsecList;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    /**
     * Stays null until a non-empty reply is bound, and the search item tests for that before it
     * ever calls filter.
     */
    private LRSectionAdapter adapter;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private String Empsrno;
    private MaterialDialog mdialog;
    /**
     * The thread that steps the loading dialog's progress bar. startThread replaces it, and the
     * loop's final UI callback sets it back to null.
     */
    private Thread mThread;
    private MaterialDialog.Builder mDialogbuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_section_listactivity);
        helper.checkInternetConnection(LRSection.this);
        toolbar = findViewById(R.id.lrtoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static preferences handle that each handler here reassigns before use.
        // When the supcode key is absent, Empsrno is the empty string.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");
        jlist = findViewById(R.id.lrsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.lrrow);
        // The list must exist before secLoad starts, because doInBackground appends rows to it.
        lrsecList = new ArrayList<LRSectionList>();
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        new secLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The search row is shown only after rows have been loaded and an adapter built. Otherwise
        // it is hidden and a toast says there is nothing to filter.
        if (item.getItemId() == R.id.action_search) {
            if (lrsecList.isEmpty() || adapter == null) {

                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {

                search.setVisibility(View.VISIBLE);

                // Closing the row also empties the box. That fires the watcher, so the adapter is
                // filtered with an empty string when search is dismissed.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                // Empties the text but keeps the row open, which again sends an empty string
                // through the watcher to filter.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSearch.setText("");
                    }
                });
                // The field gets focus before showSoftInput, since the keyboard is requested for
                // this view.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // addTextChangedListener adds rather than replaces, so each selection of the
                // search item removes the previous watcher before adding its own.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Reads the whole field rather than the changed range in cs and lowercases
                        // it with the device locale, so filter gets the full current query on
                        // every keystroke.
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
        // Items other than search, and search itself after the setup above, fall through to the
        // superclass handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs the section load. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground does the network call. doInBackground returns null; the outcome is shown
     * through runOnUiThread instead of through the result value.
     */
    public class secLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Neither back nor an outside touch can dismiss this dialog, so it stays up until
            // onPostExecute cancels it.
            new MaterialDialog.Builder(LRSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending LR..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        // Stops the animation thread when the dialog is cancelled, which with
                        // cancelable(false) comes from onPostExecute.
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // mdialog is assigned only once the dialog is actually showing, and
                            // the thread below reads it from there.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds one step every 50 ms, so with a maximum of 100 the bar
                                    // fills in about 100 × 50 ms = 5 seconds. It stops early on
                                    // interrupt or once the dialog is cancelled. The bar tracks
                                    // elapsed time, not the request.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Interrupting sleep clears the interrupted flag, so
                                            // the loop leaves with break rather than relying on
                                            // the isInterrupted check.
                                            break;
                                        }mdialog.incrementProgress(1);
                                    }

                                    // Dialog text and mThread are changed on the main thread once
                                    // the bar stops. Clearing mThread tells startThread and the
                                    // cancel listener there is nothing left to interrupt.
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
        protected String doInBackground(String... params) {
            try {
                //Create a new request object
                SoapObject request = new SoapObject("http://tempuri.org/", "App_Select_LRSection");

                // The stored supcode value is the only request property, sent under the name
                // EMPSRNO.
                request.addProperty("EMPSRNO", Empsrno);
                //Create envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 serialise the request in the form ASMX services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht;
                // The second argument is the timeout in milliseconds: 30000 means 30 seconds.
                ht = new HttpTransportSE("https://purchase.example/Service.asmx", 30000);
                ht.call("http://tempuri.org/App_Select_LRSection", envelope);
                // The service returns one string holding a JSON array. A reply of another type
                // fails this cast and falls through to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                // Each element must carry SECCODE and SECNAME, or getString throws into the catch
                // block. For example, a one-element array with both keys gives one row, while an
                // empty array leaves the list empty.
                JSONArray myJson = new JSONArray(res);
                for (int i = 0; i < myJson.length(); i++) {
                    JSONObject json_data = myJson.getJSONObject(i);
                    String seccode = json_data.getString("SECCODE");
                    String secname = json_data.getString("SECNAME");
                    lrsecList.add(new LRSectionList(seccode, secname));
                }

                // Views may only be touched on the main thread, so both outcomes are built inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty reply is not treated as an error. The user is told there are no
                        // pending sections.
                        if (lrsecList.isEmpty()) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(LRSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Upload LR");
                            builder.setMessage("There is No Pending Section list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    // When the list is still empty, the stored section and
                                    // supplier selections are blanked, the menu screen opens and
                                    // this activity finishes. Otherwise this screen is started
                                    // again.
                                    if (lrsecList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("lrseccode", "");
                                        Var.editor.putString("lrsecname", "");
                                        Var.editor.putString("lrpname", "");
                                        Var.editor.putString("lrpcode", "");
                                        Var.editor.commit();
                                        startActivity(new Intent(LRSection.this, NavigationMenu.class));
                                        dialog.cancel();
                                        finish();
                                    } else {
                                        startActivity(new Intent(LRSection.this, LRSection.class));
                                        dialog.cancel();

                                    }
                                }
                            }).show();
                        } else {
                            // The adapter is only created on this branch, which is what allows the
                            // search item to call filter.
                            adapter = new LRSectionAdapter(LRSection.this, lrsecList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1,
                                                        int arg2, long arg3) {
                                    // Takes the code and name from the tapped row's views rather
                                    // than from lrsecList by position, so it matches the row
                                    // actually shown after filtering. The row layout must contain
                                    // these view ids.
                                    TextView v_secno = (TextView) arg1.findViewById(R.id.lrsec_code);
                                    String sec_code = v_secno.getText().toString();
                                    TextView v_secname = (TextView) arg1.findViewById(R.id.lrsec_name);
                                    String sec_name = v_secname.getText().toString();

                                    // The section is handed over through PREF rather than intent
                                    // extras. LRSupplier reads lrseccode and lrsecname in
                                    // onCreate, and commit writes them before the new screen
                                    // starts.
                                    Intent searchsec = new Intent(LRSection.this, LRSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("lrseccode", sec_code);
                                    Var.editor.putString("lrsecname", sec_name);
                                    Var.editor.commit();
                                    // This activity does not finish here, so going back from
                                    // LRSupplier lands on this list again.
                                    startActivity(searchsec);
                                }

                            });
                        }
                    }
                });

            } catch (final Exception e) {
                // Network, cast and JSON failures all end here and are logged before the
                // maintenance message is shown.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LRSection.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Upload LR");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // OK blanks the section and supplier keys and opens the menu
                                // screen. Unlike the empty-list path, this one does not call
                                // finish.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("lrseccode", "");
                                Var.editor.putString("lrsecname", "");
                                Var.editor.putString("lrpname", "");
                                Var.editor.putString("lrpcode", "");
                                Var.editor.commit();
                                startActivity(new Intent(LRSection.this, NavigationMenu.class));
                                dialog.cancel();

                            }
                        }).show();

                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // Cancelling the dialog also fires its cancel listener, which interrupts the animation
            // thread if it is still running.
            mdialog.cancel();
        }

    }

    /**
     * Any earlier animation thread is told to stop before the new one starts, so two threads are
     * not left stepping the same bar.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null){
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {

        // Back always opens the menu screen and closes this list, rather than returning to
        // whatever screen came before.
        startActivity(new Intent(LRSection.this, NavigationMenu.class));
        finish();
    }
}
