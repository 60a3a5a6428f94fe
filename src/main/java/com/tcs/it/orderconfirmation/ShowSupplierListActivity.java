/*
 * Lists the suppliers that have pending purchase orders for the section code saved in the "PREF"
 * preferences, and lets the user pick one for order confirmation. A background task calls a SOAP
 * service, parses the JSON array it returns into supplierList, and then builds the adapter for the
 * animated list on the UI thread. While the task runs, a determinate dialog is filled step by step
 * by a separate thread, and onPostExecute cancels that dialog. Tapping a row saves the supplier
 * code and name to preferences and opens OrderConfirmation. The search menu filters rows through
 * the adapter once a non-empty list has loaded.
 */
package com.tcs.it.orderconfirmation;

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
import com.tcs.it.adapter.SupplierAdapter;
import com.tcs.it.lists.SupplierList;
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

public class ShowSupplierListActivity extends AppCompatActivity {

    /**
     * Created empty in onCreate before the task starts, so the emptiness checks in the menu and
     * dialogs never see null; filled on the worker thread and read on the UI thread.
     */
    private ArrayList<SupplierList> supplierList;
    /**
     * Stays null unless a non-empty list loaded, so a null adapter here means there is nothing to
     * filter.
     */
    private SupplierAdapter adapter;
    SoapPrimitive result;
    /**
     * seccode is sent to the service as the SEC property; an absent preference yields an empty
     * string.
     */
    private String seccode, secname;
    private ProgressDialog pDialog;
    private JazzyListView jlist;
    private Toolbar toolbar;
    private ImageButton ib,clear;
    private RelativeLayout search;
    private EditText inputSearch;
    /**
     * Kept so that a repeated press of the search item can detach the previous watcher before
     * adding a new one.
     */
    private TextWatcher searchWatcher;
    private ListView listView;
    /**
     * Assigned only in the dialog's show listener; the progress thread and onPostExecute both use
     * it.
     */
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread; startThread interrupts any previous one before replacing it.
     */
    private Thread mThread;
    private MaterialDialog.Builder mDialogbuild;
    private String numb, year;
    private String supcode;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_supplier_list);
        helper.checkInternetConnection(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        seccode = Var.share.getString("seccode", "");
        secname = Var.share.getString("secname", "");
        jlist = (JazzyListView) findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        supplierList = new ArrayList<>();
        // Started last because its UI callbacks use jlist and supplierList, which must already be
        // set.
        new supplierLoad().execute();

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
            // The search bar is refused when the load returned nothing or failed, since either way
            // no adapter exists to filter.
            if (supplierList.isEmpty() || adapter == null){
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }
            else{
                search.setVisibility(View.VISIBLE);
                // Listeners are set again on each press; setOnClickListener replaces the old one,
                // so they do not pile up.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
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
                imm.showSoftInput(inputSearch,InputMethodManager.SHOW_IMPLICIT);
                // Without this removal, each press would stack another watcher and every keystroke
                // would run the filter several times.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {
                    }
                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * interrupt only sets the flag or wakes a sleeping thread; the progress loop checks for it and
     * stops.
     */
    private void startThread(Runnable run){
        if(mThread != null){
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs in three stages: onPreExecute shows the progress dialog, doInBackground fetches the
     * list and posts its UI work, and onPostExecute closes the dialog. The String type parameters
     * carry nothing; the result is always null.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Max progress is 50 and the user cannot dismiss the dialog, so the cancel listener
            // fires only when onPostExecute calls cancel.
            new MaterialDialog.Builder(ShowSupplierListActivity.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Stops the animation thread if the response arrives before the bar is
                            // full.
                            if(mThread != null){
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each step sleeps 50 ms, so 50 steps fill the bar in about
                                    // 2.5 s unless interrupted or cancelled. A caught
                                    // InterruptedException clears the interrupt flag, so the break
                                    // is what ends the loop in that case.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // If the bar fills before the response, the dialog shows this
                                    // text until onPostExecute cancels it.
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
        protected String doInBackground(String... arg0) {
            try {
                // The SOAP action in the call below is this namespace followed by the method name.
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "App_Select_Supplier");
                soapObject.addProperty("SEC", seccode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses the .NET (ASMX) serialization conventions of ksoap2.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // Connection timeout of 30000 ms, i.e. 30 s; a timeout throws and lands in the
                // catch below.
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://purchase-app.example/Service.asmx", 30000);
                httpTransportSE.call("http://tempuri.org/App_Select_Supplier", envelope);
                // Expects a primitive string holding a JSON array; any other response type throws
                // ClassCastException and shows the maintenance alert.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String response = result.toString();
                // Each element needs the SUPCODE, SUPNAME and CTYNAME keys; getString throws on a
                // missing key. Rows added before the failure stay in the list, so if the third
                // element lacks CTYNAME, two suppliers remain and the error dialog takes its
                // non-empty branch.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String scode = object.getString("SUPCODE");
                    String sname = object.getString("SUPNAME");
                    String place = object.getString("CTYNAME");
                    supplierList.add(new SupplierList(scode, sname, place, "-"));
                }
                // doInBackground runs on a worker thread, so view and dialog work is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(supplierList.isEmpty()){
                            AlertDialog.Builder mSuppliers = new AlertDialog.Builder(
                                    ShowSupplierListActivity.this,3);
                            mSuppliers.setTitle("Order Confirmation");
                            mSuppliers.setMessage("There is No Pending Supplier list");
                            mSuppliers.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // In this branch the list was empty when the alert opened, so
                                    // OK clears pcode and pname, returns to SelectSection and
                                    // finishes this screen.
                                    if (supplierList.isEmpty()){
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("pname", "");
                                        Var.editor.putString("pcode", "");
                                        // commit writes synchronously, so the cleared values are
                                        // stored before the next activity starts.
                                        Var.editor.commit();
                                        final Intent intent = new Intent(ShowSupplierListActivity.this,SelectSection.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }else{
                                        startActivity(new Intent(ShowSupplierListActivity.this,ShowSupplierListActivity.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        }else {
                            // The adapter is built only for a non-empty list, which is what
                            // enables the search menu.
                            adapter = new SupplierAdapter(ShowSupplierListActivity.this,
                                    supplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                    // Code and name are read from the tapped row's views rather
                                    // than by position, so they match what the adapter displayed.
                                    TextView txt_scode = (TextView) view.findViewById(R.id.sup_code);
                                    TextView txt_sname = (TextView) view.findViewById(R.id.sup_name);
                                    String pcode = txt_scode.getText().toString();
                                    String pname = txt_sname.getText().toString();
                                    final Intent intent = new Intent(ShowSupplierListActivity.this,
                                            OrderConfirmation.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("pcode", pcode);
                                    Var.editor.putString("pname", pname);
                                    // OrderConfirmation may read pcode and pname from these
                                    // preferences; commit writes them before startActivity.
                                    Var.editor.commit();
                                    // This activity is not finished, so going back from
                                    // OrderConfirmation returns to the list.
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                });
            } catch (Exception e) {
                // Covers network errors, SOAP faults, the cast and JSON parsing alike with one
                // maintenance message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder mSuppliers = new AlertDialog.Builder(
                                ShowSupplierListActivity.this,3);
                        mSuppliers.setTitle("Order Confirmation");
                        mSuppliers.setMessage("Under Maintainence Please Try Again Later");
                        mSuppliers.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // If parsing failed partway and left rows in the list, OK starts a
                                // new instance of this activity on top without finishing this one;
                                // otherwise it behaves like the empty-list case.
                                if (supplierList.isEmpty()){
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("pname", "");
                                    Var.editor.putString("pcode", "");
                                    Var.editor.commit();
                                    final Intent intent = new Intent(ShowSupplierListActivity.this,SelectSection.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                }else{
                                    startActivity(new Intent(ShowSupplierListActivity.this,ShowSupplierListActivity.class));
                                    dialog.cancel();
                                }
                            }
                        }).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling fires the cancel listener, which interrupts the progress thread if it is
            // still running.
            mdialog.cancel();
        }
    }

}
