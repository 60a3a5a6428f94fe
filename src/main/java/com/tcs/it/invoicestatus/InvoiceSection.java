/*
 * Loads the sections linked to the stored employee code from a SOAP web method and shows them in
 * an animated list that can be filtered by text. Tapping a row saves that section's code and name
 * to shared preferences and opens InvoiceSupplier. onCreate starts secLoad, whose onPreExecute
 * shows a modal progress dialog that a ticker thread from startThread advances. doInBackground
 * calls the service, parses the JSON reply into invoicesectionlist, and posts either the adapter
 * setup or an empty-result or error dialog to the UI thread. The background task, the UI callbacks
 * and the search menu all share invoicesectionlist.
 */
package com.tcs.it.invoicestatus;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.InvoiceSectionAdapter;
import com.tcs.it.lists.InvoiceSectionList;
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

public class InvoiceSection extends AppCompatActivity {
    /**
     * Read from the "supcode" preference, or an empty string if it is absent, and sent to the
     * service as EMPSRNO.
     */
    private String Empsrno;
    private EditText inputSearch;
    /**
     * Kept so that a new search session can detach the previous watcher before attaching another.
     */
    private TextWatcher searchWatcher;
    private JazzyListView jlist;
    private ListView listView;
    private InvoiceSectionAdapter adapter;
    private RelativeLayout search;
    /**
     * Filled on the background thread and read on the UI thread; while it is empty, the search
     * menu shows "Nothing to Search".
     */
    private ArrayList<InvoiceSectionList> invoicesectionlist;
    /**
     * Assigned by the dialog's show listener; the ticker thread and onPostExecute both act on it.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    private ImageButton ib, clear;
    private Toolbar toolbar;
    private String year, numb;
    private Helper helper = new Helper();
    /**
     * The progress ticker thread, or null once its final UI update has run.
     */
    private Thread mThread;
    private ProgressDialog pDialog;
    SoapPrimitive result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.despatch_section_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static holder, so other screens read the same preferences object through
        // it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");
        jlist = (JazzyListView) findViewById(R.id.despatch_sec_list);
        jlist.setTransitionEffect(
                new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        invoicesectionlist = new ArrayList<>();
        Log.i("#####$$$$%^&^&*(",Empsrno);
        helper.checkInternetConnection(this);

        secLoad load = new secLoad();
        // Runs on the thread-pool executor so this load does not wait behind other AsyncTasks on
        // the default serial executor.
        load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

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
            // Searching is offered only once rows are loaded; otherwise the bar is hidden and a
            // toast is shown.
            if (invoicesectionlist.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(InvoiceSection.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Both button listeners are reassigned each time the menu item is chosen,
                // replacing the earlier ones.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text fires the watcher, so the adapter is filtered again
                        // with an empty string.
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
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Without this removal, each tap on the search item would stack one more watcher,
                // and every keystroke would filter several times.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The lowercased text is passed to adapter.filter; how it is matched
                        // against rows is up to the adapter.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        // Passes the item on to the superclass, which also handles the up button enabled in
        // onCreate.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupts any earlier ticker before starting a new one, so successive calls leave only the
     * newest thread recorded in mThread.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    public class secLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // cancelable(false) blocks back and outside taps, so the cancel listener mainly runs
            // when onPostExecute calls cancel().
            new MaterialDialog.Builder(InvoiceSection.this)
                    .title("Section List")
                    .content("Loading Sections With Invoice Status..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Stops the ticker when the load finishes, so the bar can close before
                            // it reaches 100.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(di -> {
                        mdialog = (MaterialDialog) di;
                        startThread(() -> {
                            // The dialog's maximum is 100, so at one step per 50 ms the bar fills
                            // in about 5 seconds unless the load ends first and interrupts the
                            // thread.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    // An interrupt during sleep clears the thread's interrupted
                                    // flag, so the loop condition would not see it; breaking here
                                    // is what ends the loop.
                                    break;
                                }
                                mdialog.incrementProgress(1);
                            }
                            // mThread is cleared on the UI thread after the loop ends, so a later
                            // startThread finds nothing to interrupt.
                            runOnUiThread(() -> {
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The namespace and method name here must match the SOAPAction passed to call()
                // below.
                SoapObject sopRequest = new SoapObject("http://tempuri.org/", "App_Invoice_Section");
                sopRequest.addProperty("EMPSRNO", Empsrno);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 encode the request in the form .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(sopRequest);
                //Web method call
                HttpTransportSE httpTransport = new HttpTransportSE
                        ("http://service.example/Service.asmx", 30000);
                httpTransport.call("http://tempuri.org/App_Invoice_Section", envelope);
                // A reply that is not a primitive fails this cast and is handled by the catch
                // block like a network or parse error.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String results = result.toString();
                // The response must be a JSON array of objects that each have SECCODE and SECNAME.
                // A missing key or malformed text also goes to the catch block. Rows parsed before
                // the failure are cleared there.
                JSONArray jArray = new JSONArray(results);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    String invseccode = jObject.getString("SECCODE");
                    String invsecname = jObject.getString("SECNAME");
                    invoicesectionlist.add(new InvoiceSectionList(invseccode, invsecname));
                }



                // Views may only be changed on the UI thread, so the adapter and the click
                // handling are posted there.
                runOnUiThread(()-> {
                    if (!invoicesectionlist.isEmpty()) {
                        adapter = new InvoiceSectionAdapter(InvoiceSection.this, invoicesectionlist);
                        jlist.setAdapter(adapter);
                        jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The code and name are read from the tapped row's views rather
                                // than indexed in the list, so the saved values are the ones
                                // displayed in that row, whatever filtering has done to positions.
                                TextView invoiceseccode = (TextView) view.findViewById(R.id.sec_code);
                                TextView invoicesecname = (TextView) view.findViewById(R.id.sec_name);
                                String secc = invoiceseccode.getText().toString();
                                String secn = invoicesecname.getText().toString();
                                Intent intent = new Intent(InvoiceSection.this, InvoiceSupplier.class);
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("seccode", secc);
                                Var.editor.putString("secname", secn);
                                // commit() writes synchronously, so the values are stored before
                                // InvoiceSupplier starts.
                                Var.editor.commit();
                                startActivity(intent);
                            }
                        });
                    } else {

                        // The service answered with an empty array, so there is nothing to list.
                        AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceSection.this);
                        builder.setTitle("Invoice Status");
                        builder.setMessage("There is No Pending Section list");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            if(invoicesectionlist.isEmpty()){
                                // Blanks the stored section and party keys so later screens do not
                                // reuse an earlier selection, then returns to the navigation menu
                                // and closes this screen.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("seccode", "");
                                Var.editor.putString("secname", "");
                                Var.editor.putString("pname", "");
                                Var.editor.putString("pcode", "");
                                Var.editor.commit();
                                startActivity(new Intent(InvoiceSection.this, NavigationMenu.class));
                                dialog.cancel();
                                finish();
                            }else {
                                startActivity(new Intent(InvoiceSection.this, InvoiceSection.class));
                                dialog.cancel();
                            }
                        }).show();

                    }
                });




            } catch (Exception e) {
                // Reached on network failure, timeout, SOAP fault, a failed cast or bad JSON.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                invoicesectionlist.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceSection.this);
                        builder.setTitle("Invoice Status");
                        builder.setMessage("Under Maintainence Please Try Again later");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets the same four keys as the empty-result path and opens the
                                // navigation menu, but does not call finish(), so this screen
                                // stays on the back stack.
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("seccode", "");
                                Var.editor.putString("secname", "");
                                Var.editor.putString("pname", "");
                                Var.editor.putString("pcode", "");
                                Var.editor.commit();
                                startActivity(new Intent(InvoiceSection.this, NavigationMenu.class));
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }
            // onPostExecute ignores the result; all outcomes are reported through the dialogs
            // posted above.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling fires the cancel listener registered in onPreExecute, which interrupts
            // the ticker thread.
            mdialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {

        // Back always leads to the navigation menu and closes this screen, rather than returning
        // to whatever screen opened it.
        startActivity(new Intent(InvoiceSection.this, NavigationMenu.class));
        finish();
    }


}
