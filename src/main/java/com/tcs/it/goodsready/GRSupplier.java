/*
 * Loads the suppliers that have pending goods-ready work for the section chosen on GRSection, read
 * from the PREF preferences under grseccode, and shows them in a filterable animated list.
 * onCreate reads the section, then supplierLoad shows a modal progress dialog driven by a ticker
 * thread. It calls the SOAP service with the section code, parses the JSON array into
 * grsupplierList and posts either the list or an alert to the UI thread. Tapping a row stores the
 * supplier code and name under grpocode and grponame and opens GRPO, while an empty result or a
 * failure clears those two keys and goes back to GRSection.
 */
package com.tcs.it.goodsready;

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
import com.tcs.it.adapter.GRSupplierAdapter;
import com.tcs.it.lists.GRSupplierList;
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

public class GRSupplier extends AppCompatActivity {

    SoapPrimitive result;
    private GRSupplierAdapter adapter;

    /**
     * Appended to on the worker thread during parsing, then handed to the adapter on the UI
     * thread. It is never cleared within one instance.
     */
    private ArrayList<GRSupplierList> grsupplierList;
    private Helper helper = new Helper();
    private RelativeLayout search;
    private Toolbar toolbar;

    private JazzyListView jlist;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private ProgressDialog pDialog;
    private ListView listView;

    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;

    /**
     * Holds the running ticker thread, or null once the ticker has finished and reset it on the UI
     * thread.
     */
    private Thread mThread;

    private String seccode, secname, year, numb, supcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gr_sup_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //share variable
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Becomes an empty string if no section was stored, and is sent to the service unchanged.
        seccode = Var.share.getString("grseccode", "");
        secname = Var.share.getString("grsecname", "");

        jlist = (JazzyListView) findViewById(R.id.gr_supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);


        // Created before the load so that the search check and the parse always find a list.
        grsupplierList = new ArrayList<>();


        //helper methods
        helper.checkInternetConnection(this);

        //execute async
        new supplierLoad().execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu mymenu) {
        getMenuInflater().inflate(R.menu.menu_sup, mymenu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Both conditions are checked because the list is filled on the worker thread before
            // the adapter is assigned on the UI thread. The watcher below calls the adapter
            // without a null check of its own.
            if (grsupplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);

                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the row and the keyboard, then empties the field, which
                // runs the filter once with an empty query.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // hide VISIBLE row
                        search.setVisibility(View.GONE);
                        // hide the soft keyboard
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
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // searchWatcher is null on the first tap. On later taps the earlier watcher is
                // dropped, so a keystroke filters only once.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // The adapter is non-null here, because the watcher is only installed
                        // after the check above and the adapter is never reset.
                        adapter.filter(text);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable se) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Interrupts any earlier ticker before starting a new one, so two threads do not advance the
     * same dialog.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * The background part calls App_Select_GRSupplier. The pre- and post-steps only manage the
     * loading dialog and its ticker.
     */
    public class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user. Its maximum of 50 steps at 50 ms each
            // fills the bar in about 2.5 seconds.
            new MaterialDialog.Builder(GRSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending Goods Ready..")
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
                        public void onShow(DialogInterface dialog) {
                            // Stored once shown, so the ticker and onPostExecute share the same
                            // dialog instance.
                            mdialog = (MaterialDialog) dialog;

                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop stops at the maximum, on interrupt, or when
                                    // onPostExecute has cancelled the dialog.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // The caught interrupt clears the thread's interrupted
                                            // flag, so the loop is left here instead of through
                                            // its condition.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // The reset and the text change run on the UI thread, even
                                    // when the dialog was already cancelled.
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

        @Override
        protected String doInBackground(String... params) {

            try {

                String namespace = "http://tempuri.org/";
                String Method = "App_Select_GRSupplier";
                // The action string joins the namespace and the method name, as a .NET ASMX
                // service expects.
                String soap_action = "http://tempuri.org/App_Select_GRSupplier";
                String url = "http://app-service.example/AppService.asmx";

                SoapObject request = new SoapObject(namespace, Method);

                // SEC carries the section code chosen on GRSection.
                request.addProperty("SEC", seccode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // The call gives up after 30000 ms, and the resulting exception leads to the
                // maintenance alert.
                HttpTransportSE httpTransport = new HttpTransportSE(url, 30000);

                httpTransport.call(soap_action, envelope);

                // The rows arrive as one JSON string. A non-primitive response fails this cast and
                // is caught below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String json = result.toString();
                // Each object must carry string SUPCODE, SUPNAME and CTYNAME fields; an array of
                // three such objects gives three rows. A missing key throws part way through the
                // loop.
                JSONArray array = new JSONArray(json);
                // looping through all suppliers
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    String supcode = c.getString("SUPCODE");
                    String supname = c.getString("SUPNAME");
                    String city = c.getString("CTYNAME");

                    //Add to List
                    grsupplierList.add(new GRSupplierList(supcode, supname, city));

                }

                // The list or the alert must be shown from the UI thread. This runs separately
                // from onPostExecute closing the dialog.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (grsupplierList.isEmpty()) {


                            AlertDialog.Builder builder = new AlertDialog.Builder(GRSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Goods Ready");
                            builder.setMessage("There is No Pending Supplier list");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The result is checked again at click time. While the list is
                                    // empty, only the supplier keys are cleared, so the section
                                    // choice is kept, and a new GRSection is opened while this
                                    // screen finishes.
                                    if (grsupplierList.isEmpty()) {

                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit(); //editor
                                        Var.editor.putString("grponame", "");
                                        Var.editor.putString("grpocode", "");
                                        Var.editor.commit();
                                        Intent back = new Intent(GRSupplier.this, GRSection.class);
                                        startActivity(back);
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        // Otherwise a new GRSupplier is started, which loads again
                                        // for the same stored section.
                                        Intent back = new Intent(GRSupplier.this, GRSupplier.class);
                                        startActivity(back);
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            //load adapter

                            adapter = new GRSupplierAdapter(GRSupplier.this, grsupplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Values are taken from the tapped row's TextViews, so they
                                    // match what the row displays even after filtering.
                                    TextView code = (TextView) view.findViewById(R.id.grsup_code);
                                    TextView name = (TextView) view.findViewById(R.id.grsup_name);
                                    String suppliercode = code.getText().toString();
                                    String suppliername = name.getText().toString();
                                    Intent option = new Intent(GRSupplier.this, GRPO.class);

                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit(); //editor
                                    Var.editor.putString("grpocode", suppliercode);
                                    Var.editor.putString("grponame", suppliername);
                                    // commit is synchronous, so GRPO can read both keys as soon as
                                    // it starts.
                                    Var.editor.commit();
                                    startActivity(option);

                                }
                            });
                        }
                    }

                });


            } catch (Exception ex) {
                // Unlike GRSection, any failure here returns to GRSection, whatever number of rows
                // were parsed before the error.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(GRSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                        builderSingle.setTitle("Goods Ready");
                        builderSingle.setMessage("Under Maintainence Please Try Again Later ");
                        builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Clears the supplier keys, opens GRSection and finishes this
                                // screen.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit(); //editor
                                Var.editor.putString("grponame", "");
                                Var.editor.putString("grpocode", "");
                                Var.editor.commit();
                                Intent back = new Intent(GRSupplier.this, GRSection.class);
                                startActivity(back);
                                finish();
                                dialog.cancel();

                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }
            // The return value is ignored, because onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String bcode) {
            super.onPostExecute(bcode);
            // Cancelling fires the cancel listener, which interrupts the ticker if it is still
            // running.
            mdialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, returning to whichever activity lies beneath it, such as
        // the GRSection that opened it.
        finish();
    }
}
