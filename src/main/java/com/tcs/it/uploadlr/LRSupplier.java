/*
 * Lists the suppliers that have pending LR entries for the section chosen in LRSection, and opens
 * UploadLR for the chosen supplier. onCreate reads lrseccode and lrsecname from PREF and starts
 * supplierLoad. supplierLoad runs a timed progress dialog while doInBackground calls
 * App_Select_LRSupplier with that section code and parses the JSON array reply into
 * lrsupplierList. On the UI thread the list is then bound to LRSupplierAdapter, or a dialog
 * reports an empty reply or a failure. Tapping a row stores lrpcode and lrpname in PREF, and the
 * search menu filters the adapter as text is typed.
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
import com.tcs.it.adapter.LRSupplierAdapter;
import com.tcs.it.lists.LRSupplierList;
import com.tcs.it.orderconfirmation.SelectSection;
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

public class LRSupplier extends AppCompatActivity {
    private Toolbar toolbar;
    private Helper helper = new Helper();
    /**
     * The raw SOAP reply, assigned from the background thread inside doInBackground.
     */
    SoapPrimitive result;
    private ProgressDialog pDialog;
    private ListView listView;
    private JazzyListView jlist;
    private String year;
    private String numb;
    private String secname;
    /**
     * Created in onCreate and appended to only by doInBackground. The adapter, search item and
     * empty-result dialog all share it.
     */
    private ArrayList<LRSupplierList> lrsupplierList;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    /**
     * Remains null unless the reply has rows, so the search item can tell whether filtering is
     * possible.
     */
    private LRSupplierAdapter adapter;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private String supcode,seccode;
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread. startThread swaps it, and the UI callback at the end of its
     * loop sets it back to null.
     */
    private Thread mThread;
    private MaterialDialog.Builder mDialogbuild;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_supplier_list);
        helper.checkInternetConnection(LRSupplier.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // These keys are written by the row click in LRSection just before it opens this screen.
        // When a key is absent its value is the empty string.
        seccode = Var.share.getString("lrseccode", "");
        secname = Var.share.getString("lrsecname", "");
        jlist = findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        // Created before supplierLoad starts, since doInBackground adds rows to it.
        lrsupplierList = new ArrayList<LRSupplierList>();
        // Plain execute() uses the default serial executor, so this load waits behind any
        // AsyncTask already running there.
        new supplierLoad().execute();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            // Search is refused with a toast until rows are loaded and an adapter exists, and the
            // row stays hidden meanwhile.
            if (lrsupplierList.isEmpty() || adapter == null) {

                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {

                search.setVisibility(View.VISIBLE);

                // Hides the row and the keyboard, then empties the box. Emptying the box fires the
                // watcher, so the full list is filtered back with an empty query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                // Leaves the row open and only blanks the text, which the watcher passes on to
                // filter as an empty string.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSearch.setText("");
                    }
                });
                // The field is focused first so the soft keyboard opens for it.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Each selection of the search item replaces the previous watcher, which calls
                // filter with the lowercased text.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Uses the field's full text rather than the changed range, lowercased
                        // with the device locale, so each change re-filters on the whole query.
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
        // Other menu items, and this one after setup, fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs the supplier load. The dialog callbacks run on the UI thread and the SOAP call runs in
     * doInBackground. The null return carries nothing; the results reach the screen through
     * runOnUiThread.
     */
    public class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // With cancelable(false) and no outside-touch cancel, only onPostExecute ends this
            // dialog.
            new MaterialDialog.Builder(LRSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending LR..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        // Interrupts the progress thread when the dialog is cancelled, if that
                        // thread has not already finished.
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
                            // mdialog is only set once the dialog is displayed, and the progress
                            // thread relies on it from here.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a maximum of 50 and one step per 50 ms, the bar fills
                                    // in about 50 × 50 ms = 2.5 seconds, unless an interrupt or
                                    // cancel ends it sooner. It measures time, not the request.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Sleep clears the interrupt flag when it throws, so
                                            // break is what actually ends the loop in that case.
                                            break;
                                        }mdialog.incrementProgress(1);
                                    }

                                    // Once the bar stops, mThread is cleared and the text changed
                                    // on the main thread, so later interrupts skip a finished
                                    // thread.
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
                SoapObject request = new SoapObject("http://tempuri.org/", "App_Select_LRSupplier");

                // The section code stored by LRSection is the only property, sent as SEC, and an
                // empty value is sent unchanged.
                request.addProperty("SEC", seccode);
                //Create envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // The dotNet flag tells ksoap2 to encode the request the way ASMX services read
                // it.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht;
                // The timeout argument is in milliseconds: 30000 gives 30 seconds.
                ht = new HttpTransportSE("https://purchase.example/Service.asmx", 30000);
                ht.call("http://tempuri.org/App_Select_LRSupplier", envelope);
                // The reply must be a single string primitive holding a JSON array. Any other
                // response type fails this cast and goes to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                // Every element needs SUPCODE, SUPNAME and CTYNAME, or getString throws into the
                // catch block. For example, two complete objects give two rows, and an empty array
                // gives none.
                JSONArray myJson = new JSONArray(res);
                for (int i = 0; i < myJson.length(); i++) {
                    JSONObject json_data = myJson.getJSONObject(i);
                    String supcode = json_data.getString("SUPCODE");
                    String supname = json_data.getString("SUPNAME");
                    String ctyname = json_data.getString("CTYNAME");
                    lrsupplierList.add(new LRSupplierList(supcode, supname, ctyname));
                }
                // Both outcomes change views, so they are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // No rows is reported as having no pending suppliers rather than as an
                        // error.
                        if (lrsupplierList.isEmpty()) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(LRSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Upload Lr");
                            builder.setMessage("There is No Pending Supplier list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    // When still empty, only the supplier keys are blanked, the
                                    // section list opens and this screen finishes. Otherwise this
                                    // screen is started again.
                                    if (lrsupplierList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("lrpname", "");
                                        Var.editor.putString("lrpcode", "");
                                        Var.editor.commit();
                                        Intent lrsec = new Intent(LRSupplier.this,LRSection.class);
                                        startActivity(lrsec);
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        startActivity(new Intent(LRSupplier.this, LRSupplier.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // The adapter is only built when rows exist, and the search item
                            // checks for it before calling filter.
                            adapter = new LRSupplierAdapter(LRSupplier.this, lrsupplierList);
                            // The click listener is attached only once rows exist, together with
                            // the adapter.
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1,
                                                        int arg2, long arg3) {
                                    // These read the supplier code and name from the tapped row.
                                    TextView v_supcode = (TextView) arg1.findViewById(R.id.lrsup_code);
                                    String sup_code = v_supcode.getText().toString();
                                    TextView v_supname = (TextView) arg1.findViewById(R.id.lrsup_name);
                                    String sup_name = v_supname.getText().toString();
                                    // The supplier goes to UploadLR through the PREF keys lrpcode
                                    // and lrpname, which commit writes before that screen starts.
                                    // This activity stays open beneath it.
                                    Intent sup = new Intent(LRSupplier.this, UploadLR.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("lrpcode", sup_code);
                                    Var.editor.putString("lrpname", sup_name);
                                    Var.editor.commit();
                                    startActivity(sup);
                                }

                            });
                        }
                    }
                });

            } catch (Exception e) {
                // Failures are not logged here. Any exception from the call, cast or parse only
                // shows the maintenance dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LRSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Upload Lr");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The error path also blanks just the supplier keys, but it leaves
                                // through SelectSection rather than LRSection and finishes this
                                // screen.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("lrpname", "");
                                Var.editor.putString("lrpcode", "");
                                Var.editor.commit();
                                Intent lrsec = new Intent(LRSupplier.this,SelectSection.class);
                                startActivity(lrsec);
                                finish();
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
            // Cancelling the dialog triggers its cancel listener, which interrupts the progress
            // thread if it is still running.
            mdialog.cancel();
        }

    }

    /**
     * Any earlier progress thread is interrupted before a new one starts, so only the newest keeps
     * stepping the bar.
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

        // Back only finishes this screen. LRSection does not finish when it opens this one, so it
        // is normally what appears next.
        finish();
    }
}
