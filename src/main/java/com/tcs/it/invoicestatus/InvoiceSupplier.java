/*
 * Loads the suppliers for the section code kept in the "PREF" shared preferences from a SOAP web
 * service, shows them in a list the user can filter, and opens InvoiceStatus for the supplier
 * tapped. onCreate reads the section code and starts supplierLoad. That task's onPreExecute shows
 * a progress dialog whose show listener starts a ticker thread through startThread. doInBackground
 * calls App_Invoice_Supplier, parses the JSON reply into invoicesupplierlist, and then, on the UI
 * thread, either binds the adapter or shows a dialog that returns to InvoiceSection. onPostExecute
 * closes the progress dialog, and the search menu works only once the adapter exists.
 */
package com.tcs.it.invoicestatus;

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
import com.tcs.it.adapter.InvoiceSupplierAdapter;
import com.tcs.it.lists.InvoiceSupplierList;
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

public class InvoiceSupplier extends AppCompatActivity {




    private ImageButton ib,clear;
    private RelativeLayout search;


    private Helper helper = new Helper();
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Holds the one progress-ticker thread; startThread interrupts any earlier one before
     * replacing it, and the ticker sets this back to null on the UI thread when it stops.
     */
    private Thread mThread;
    private InvoiceSupplierAdapter adapter;



    private Toolbar toolbar;
    private JazzyListView jlist;
    /**
     * Raw SOAP response, written on the background thread in doInBackground.
     */
    SoapPrimitive result;
    private ListView listView;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private String numb, seccode, year,secname,supcode;
    /**
     * Created once in onCreate and handed by reference to the adapter; rows are appended on the
     * background thread and read on the UI thread only after runOnUiThread posts.
     */
    private ArrayList<InvoiceSupplierList> invoicesupplierlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.despatch_supplier_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(InvoiceSupplier.this);


        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        // A missing key yields an empty string, which is still sent as the SEC parameter.
        seccode = Var.share.getString("seccode", "");
        secname = Var.share.getString("secname", "");


        jlist = findViewById(R.id.despatch_sup_list);
        jlist.setTransitionEffect(new ZipperEffect());


        inputSearch=findViewById(R.id.inputSearch);

        ib=findViewById(R.id.ib);
        clear=findViewById(R.id.clear);

        search = findViewById(R.id.row);

        invoicesupplierlist = new ArrayList<InvoiceSupplierList>();


        // Starts the only load per activity instance; a recreated activity starts a fresh load
        // into a new list.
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

            // The adapter is assigned only after a load returns at least one row, so before that,
            // or after an empty or failed load, the search bar stays hidden.
            if (invoicesupplierlist.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(InvoiceSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);


                // These listeners are set again on every tap of the search item, replacing the
                // previous ones.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text fires the watcher, so the adapter is filtered with an
                        // empty string as the bar closes.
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
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);


                // Removing the old watcher keeps exactly one attached; without it each tap of the
                // search item would add another, and every keystroke would filter several times.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int start, int before, int count) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence cs, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);

            }
        }
        // Both the search case and every other item, such as the up button, fall through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupting first stops an older ticker from incrementing the same dialog alongside the new
     * one.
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

        finish();

    }


    public class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Progress is determinate with a maximum of 50 and no min/max label; at one step per
            // 50 ms the bar fills in about 2.5 seconds, independent of how long the request takes.
            // The dialog cannot be dismissed by the user, so it closes only through onPostExecute.
            new MaterialDialog.Builder(InvoiceSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Invoice Status..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            // Runs when onPostExecute cancels the dialog, stopping a ticker that
                            // has not yet filled the bar.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }

                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // mdialog is assigned only here, once the dialog is on screen; the
                            // ticker and onPostExecute both use this reference.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops when the bar is full, the thread is interrupted, or
                                    // the dialog has been cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Catching the interruption clears the thread's
                                            // interrupt flag, so the loop must break here rather
                                            // than rely on its isInterrupted check.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    //Once the progress dialog gets complete we will provide a final message
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Also runs when the loop ended because of
                                            // cancellation, in which case the message is set on a
                                            // dialog that is already closed.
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
        protected String doInBackground(String... args) {

            try {
                String SOAP_ACTION = "http://tempuri.org/App_Invoice_Supplier";
                String METHOD_NAME = "App_Invoice_Supplier";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://service.example/Service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The section code read in onCreate is the only request parameter.
                request.addProperty("SEC",seccode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 encode the request in the form ASP.NET .asmx services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Connection timeout of 30000 ms, that is 30 seconds; a timeout is an exception
                // and ends in the maintenance dialog below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                androidHttpTransport.call(SOAP_ACTION, envelope);

                // Assumes a primitive string reply; any other response type makes the cast throw
                // and lands in the catch block.
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());



                String data = result.toString();

                // Expects an array of objects each carrying SUPCODE, SUPNAME and CTYNAME;
                // getString throws on a missing key, so one bad row abandons the rest, leaving
                // earlier rows in the list without an adapter.
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    String s_sup_id = json_data.getString("SUPCODE");
                    String s_sup_name = json_data.getString("SUPNAME");
                    String s_city_name = json_data.getString("CTYNAME");

                    invoicesupplierlist.add(new InvoiceSupplierList(s_sup_id, s_sup_name,s_city_name));

                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // An empty array, for example "[]", leads to the no-pending-supplier
                        // dialog instead of a list.
                        if (invoicesupplierlist.isEmpty()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceSupplier.this, AlertDialog.THEME_HOLO_LIGHT);

                            builder.setTitle("Invoice Status ");
                            builder.setMessage("There is No Pending Supplier list");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    if(invoicesupplierlist.isEmpty())
                                    {
                                        // Blanks the stored supplier code and name, opens
                                        // InvoiceSection and finishes this activity.
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("pname", "");
                                        Var.editor.putString("pcode", "");
                                        Var.editor.commit();
                                        Intent intent = new Intent(InvoiceSupplier.this, InvoiceSection.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();

                                    }
                                    else
                                    {
                                        Intent intent = new Intent(InvoiceSupplier.this, InvoiceSupplier.class);
                                        startActivity(intent);
                                        dialog.cancel();

                                    }



                                }
                            }).show();
                        } else {
                            // The adapter shares invoicesupplierlist with this activity rather
                            // than receiving a copy.
                            adapter = new InvoiceSupplierAdapter(InvoiceSupplier.this, invoicesupplierlist);
                            jlist.setAdapter(adapter);


                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Code and name are read from the tapped row's views, not from
                                    // the list by position, so they match what the row shows, also
                                    // after filtering.
                                    TextView code = (TextView) view.findViewById(R.id.sup_code);
                                    TextView name = (TextView) view.findViewById(R.id.sup_name);


                                    String codeh = code.getText().toString();
                                    String nameh = name.getText().toString();


                                    Intent intent = new Intent(InvoiceSupplier.this, InvoiceStatus.class);


                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();

                                    Var.editor.putString("pcode", codeh);
                                    Var.editor.putString("pname", nameh);


                                    // commit writes synchronously, so pcode and pname are stored
                                    // before InvoiceStatus is started.
                                    Var.editor.commit();

                                    startActivity(intent);
                                }
                            });

                        }
                    }


                });


            }catch (final Exception e){

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any failure in the request, cast or parsing shows this dialog; OK
                        // performs the same reset and return to InvoiceSection as the empty-list
                        // case.
                        AlertDialog.Builder builder = new AlertDialog.Builder(InvoiceSupplier.this, AlertDialog.THEME_HOLO_LIGHT);

                        builder.setTitle("Invoice Status ");
                        builder.setMessage("Under Maintainence Please Try Again Later");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("pname", "");
                                Var.editor.putString("pcode", "");
                                Var.editor.commit();
                                Intent intent = new Intent(InvoiceSupplier.this, InvoiceSection.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }

            // The result string is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs after doInBackground returns on both success and failure; the result dialogs
            // were posted earlier, so they appear as the progress dialog closes.
            mdialog.cancel();
        }
    }

}
