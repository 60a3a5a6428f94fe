/*
 * Loads, for the employee code stored in the PREF shared preferences under supcode, the sections
 * that have pending goods-ready work from a SOAP service, and shows them in an animated list that
 * can be filtered. onCreate reads that code and starts the secLoad task. Its onPreExecute shows a
 * modal dialog whose progress bar is moved by a separate ticker thread. doInBackground makes the
 * call, parses the JSON array into grsecList and posts either the list or an alert to the UI
 * thread, and onPostExecute closes the dialog. Tapping a row stores its code and name under
 * grseccode and grsecname and opens GRSupplier, which reads them back.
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
import com.tcs.it.adapter.GRSectionAdapter;
import com.tcs.it.lists.GRSectionList;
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

public class GRSection extends AppCompatActivity {

    SoapPrimitive result;
    private GRSectionAdapter adapter;

    /**
     * Filled by doInBackground on a worker thread and read on the UI thread. Empty means nothing
     * has loaded yet or the service returned no rows, and the search handler and both alert
     * handlers branch on that.
     */
    private ArrayList<GRSectionList> grsecList;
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
     * Ticker thread that animates the loading dialog. startThread replaces it, and the ticker sets
     * it back to null on the UI thread when its loop ends.
     */
    private Thread mThread;

    /**
     * Empsrno is sent as EMPSRNO and is an empty string when supcode was never stored.
     */
    private String Empsrno, year, numb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gr_section_listactivity);

        toolbar = (Toolbar) findViewById(R.id.grtoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //share variable
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");

        jlist = (JazzyListView) findViewById(R.id.grsec_list);
        jlist.setTransitionEffect(new ZipperEffect());

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.grrow);


        // Created before the load starts, so the search handler and the background parse always
        // find a non-null list.
        grsecList = new ArrayList<>();


        //helper methods
        helper.checkInternetConnection(this);

        //execute async
        new secLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); //allows to run in parallel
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
            // Search is offered only once rows exist. Otherwise the search row is hidden and a
            // toast is shown.
            if (grsecList.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // These listeners are set again on every tap of the menu item, and each one
                // replaces the previous listener, so each button keeps a single handler.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // hide VISIBLE row
                        search.setVisibility(View.GONE);
                        // hide the soft keyboard
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text after the row is hidden runs the watcher once more
                        // with an empty query.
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
                // The previous watcher is removed before a new one is built. Without this, each
                // tap of the menu item would add another watcher and every keystroke would filter
                // once per tap.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // The adapter is assigned only when the posted UI runnable finds a
                        // non-empty list. The list can therefore hold rows while the adapter is
                        // still null, for example during parsing or after a failure part way
                        // through it.
                        if (adapter != null) {
                            adapter.filter(text);
                        }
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
     * Interrupts any ticker that is already running before starting the new one, so an older
     * ticker leaves its loop instead of advancing the dialog alongside the new one.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Meant to run once per activity instance, because grsecList is appended to and never cleared.
     * Running it again on the same instance would duplicate the rows.
     */
    public class secLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be dismissed by touch or back, so it stays until onPostExecute
            // cancels it. That cancel triggers the cancel listener, which interrupts the ticker.
            new MaterialDialog.Builder(GRSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Goods Ready..")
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
                        public void onShow(DialogInterface dialog) {
                            // The field is set only once the dialog is actually shown. The ticker
                            // and onPostExecute both work through it.
                            mdialog = (MaterialDialog) dialog;

                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds one step every 50 ms until the bar reaches its maximum,
                                    // the thread is interrupted, or the dialog is cancelled. With
                                    // a maximum of 100, the bar fills in about 5 seconds and then
                                    // stays full while the call may still be running.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt that arrives during sleep throws and
                                            // clears the thread's interrupted flag, so the loop
                                            // condition would not see it. The loop has to be left
                                            // here explicitly.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // The field reset and the dialog text change are done on the
                                    // UI thread. They also run when the loop ended because of
                                    // cancellation.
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
                String Method = "App_Select_GRSection";
                // The SOAP action is the namespace followed by the method name, the form that .NET
                // ASMX services expect.
                String soap_action = "http://tempuri.org/App_Select_GRSection";
                String url = "http://app-service.example/AppService.asmx";

                SoapObject request = new SoapObject(namespace, Method);

                // The only parameter of the call. It is empty when no supcode was stored.
                request.addProperty("EMPSRNO", Empsrno);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // Makes ksoap2 serialize the request in the style a .NET service expects.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // The timeout is 30000 ms, which is 30 seconds. A timeout throws and ends in the
                // maintenance alert.
                HttpTransportSE httpTransport = new HttpTransportSE(url, 30000);

                httpTransport.call(soap_action, envelope);

                // The service returns its rows as a single JSON string. A response of any other
                // type fails this cast and is handled by the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String json = result.toString();
                // Expects an array of objects, each with string SECCODE and SECNAME fields; an
                // array holding two such objects gives two rows. A missing key throws, and any
                // rows already added stay in the list.
                JSONArray array = new JSONArray(json);
                // looping through all sections
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    String seccode = c.getString("SECCODE");
                    String secname = c.getString("SECNAME");

                    //Add to List
                    grsecList.add(new GRSectionList(seccode, secname));

                }

                // Views may only be touched on the UI thread, so the result is posted there. This
                // runnable runs separately from onPostExecute closing the loading dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty array shows an alert instead of an empty list.
                        if (grsecList.isEmpty()) {


                            AlertDialog.Builder builder = new AlertDialog.Builder(GRSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Goods Ready");
                            builder.setMessage("There is No Pending Section list");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The check is repeated at click time. While the list is still
                                    // empty, all four goods-ready keys are cleared so GRSupplier
                                    // cannot read an old section, the user is sent to
                                    // NavigationMenu, and this screen finishes.
                                    if (grsecList.isEmpty()) {

                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit(); //editor
                                        Var.editor.putString("grseccode", "");
                                        Var.editor.putString("grsecname", "");
                                        Var.editor.putString("grponame", "");
                                        Var.editor.putString("grpocode", "");
                                        Var.editor.commit();
                                        Intent menu = new Intent(GRSection.this, NavigationMenu.class);
                                        startActivity(menu);
                                        dialog.cancel();
                                        finish();
                                    } else {
                                        // Otherwise a new GRSection is started to load again.
                                        Intent back = new Intent(GRSection.this, GRSection.class);
                                        startActivity(back);
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            //load adapter

                            adapter = new GRSectionAdapter(GRSection.this, grsecList);
                            jlist.setAdapter(adapter);
                            // Code and name are read from the tapped row's own TextViews rather
                            // than from grsecList by position. The stored values therefore match
                            // the visible row even if the adapter has filtered its rows.
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    TextView code = (TextView) view.findViewById(R.id.grsec_code);
                                    TextView name = (TextView) view.findViewById(R.id.grsec_name);
                                    String seccode = code.getText().toString();
                                    String secname = name.getText().toString();
                                    Intent option = new Intent(GRSection.this, GRSupplier.class);

                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit(); //editor
                                    Var.editor.putString("grseccode", seccode);
                                    Var.editor.putString("grsecname", secname);
                                    // commit writes synchronously, so the values are saved before
                                    // GRSupplier's onCreate reads them.
                                    Var.editor.commit();
                                    startActivity(option);

                                }
                            });
                        }
                    }

                });


            } catch (Exception ex) {
                // Network errors, timeouts, the cast and JSON errors all end here and are reported
                // to the user as maintenance.
                Log.e("^^^^^^^", "Error: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(GRSection.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Goods Ready");
                        builder.setMessage("Under Maintainence Please Try Again Later ");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The list can be non-empty here when parsing failed after some
                                // rows were added; in that case a new GRSection is started to
                                // retry. When the list is empty, the goods-ready keys are cleared
                                // and NavigationMenu is opened.
                                if (grsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit(); //editor
                                    Var.editor.putString("grseccode", "");
                                    Var.editor.putString("grsecname", "");
                                    Var.editor.putString("grponame", "");
                                    Var.editor.putString("grpocode", "");
                                    Var.editor.commit();
                                    Intent menu = new Intent(GRSection.this, NavigationMenu.class);
                                    startActivity(menu);
                                    dialog.cancel();
                                } else {
                                    Intent back = new Intent(GRSection.this, GRSection.class);
                                    startActivity(back);
                                    dialog.cancel();
                                }
                            }
                        }).show();
                    }
                });
            }
            // The return value is not used. onPostExecute only closes the dialog.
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
        // Back always leads to NavigationMenu and finishes this screen, rather than returning to
        // whatever activity lies beneath it.
        Intent back = new Intent(GRSection.this, NavigationMenu.class);
        startActivity(back);
        finish();
    }


}
