/*
 * Lists a supplier's pending purchase orders, lets the user filter them, and leads back to a
 * summary screen. onCreate reads the supplier code, section code and names from the PREF shared
 * preferences, then starts loadPO. loadPO calls the APP_OF_EMP_GETLIST SOAP method and parses the
 * JSON-array string it returns into OrderFormList_All rows. The rows are bound to the list through
 * OrderFormAdapter_All on the UI thread, and the search menu item then passes the typed text to
 * the adapter's filter. While loading, a separate thread held in mThread drives a MaterialDialog
 * progress bar, and loadPO cancels the dialog when it finishes.
 */
package com.tcs.it.orderformmail_all;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OrderForm_All extends AppCompatActivity {

    private String numb;
    private String year;
    public String SECCODE_S;
    private String ucode;

    /**
     * Only one progress thread is kept; startThread interrupts the previous one before replacing
     * it.
     */
    private Thread mThread;
    private RelativeLayout search;
    private EditText inputSearch;
    /**
     * Kept so that tapping search again removes the old watcher before a new one is added, which
     * stops duplicate filter calls.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib,clear;
    /**
     * Created only after a non-empty load; the search watcher calls its filter.
     */
    private OrderFormAdapter_All adapter;
    private ArrayList<OrderFormList_All> arraylist;
    /**
     * Assigned in the show listener of the loading dialog and cancelled in loadPO.onPostExecute.
     */
    private MaterialDialog mdialog;
    private JazzyListView jolist;
    private ListView OrderFormList_All;
    /**
     * Filled by loadPO on its worker thread, then read on the UI thread for the empty checks and
     * the adapter.
     */
    private ArrayList<OrderFormList_All> list;
    private String potype;
    public String usrName;
    SoapPrimitive result;
    public String username, msg;
    private Toolbar toolbar;
    private String type;
    private String supcode;

    private ProgressDialog pDialog;
    /**
     * When true, loadPO shows no progress dialog; onPostExecute resets it to false.
     */
    private boolean isrefresh;
    private CoordinatorLayout coordinatorLayout;
    private Helper helper=new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form__all);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Intent in = getIntent();
        helper.checkInternetConnection(OrderForm_All.this);

        // Missing preference entries come back as empty strings, which are then sent to the
        // service as SUPCODE and SECCODE.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode_orderform", "");
        usrName = Var.share.getString("pname", "");
        username= Var.share.getString("supname_orderform", "");
        SECCODE_S =Var.share.getString("seccode_orderform","");
        type = Var.share.getString("type", "");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        list = new ArrayList<OrderFormList_All>();

        getSupportActionBar().setTitle(username);
        // The thread-pool executor lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void startThread(Runnable r) {
        // Interrupting stops the old loop at its next sleep or condition check, so two threads
        // never advance the same bar.
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(r);
        mThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // noinspection SimplifiableIfStatement
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search bar opens only when rows were loaded; otherwise it stays hidden and a
            // toast explains why.
            if (list.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the bar and the keyboard, and clearing the text also runs
                // the watcher with an empty filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
                InputMethodManager keyboard = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(inputSearch, 1);
                // Removes the watcher from an earlier tap so that only one is attached at a time.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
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

    @Override
    public void onBackPressed() {
        // Back leads to the summary screen and ends this list.
        Intent i = new Intent(OrderForm_All.this, orderform_sum.class);
        startActivity(i);
        finish();
    }
    /**
     * Fetches the pending orders over SOAP, fills list, and either binds the adapter or shows a
     * "no pending" or maintenance dialog on the UI thread.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                // The bar has a maximum of 50; the thread below adds 1 every 50 ms, so it fills in
                // about 2.5 seconds whatever the real load time is.
                new MaterialDialog.Builder(OrderForm_All.this).title("Order Confirmation").content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog also stops the progress thread.
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    public void run() {
                                        // The loop ends when the bar is full, the thread is
                                        // interrupted, or the dialog is cancelled; the content
                                        // then changes to "Finishing Up".
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Cleared on the UI thread so that later interrupts
                                                // do not target a finished thread.
                                                mThread = null;
                                                mdialog.setContent("Finishing Up.. Please Wait..");
                                            }
                                        });
                                    }
                                });
                            }
                        }).show();

            }
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "APP_OF_EMP_GETLIST";
                String URL = "http://purchase-service.example/PurchaseService.asmx";
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_GETLIST";


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("SECCODE",SECCODE_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet enables the encoding that .NET ASMX services expect for parameters.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The HTTP call times out after 30000 ms, and the exception reaches the catch
                // block.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is expected as one string primitive; any other shape throws
                // ClassCastException, which leads to the maintenance dialog.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());

                String str=result.toString();
                // A literal "[]" means no pending orders, so the dialog is shown and parsing is
                // skipped.
                if(str.equalsIgnoreCase("[]"))
                {
                    OrderForm_All.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run()
                        {
                            AlertDialog.Builder altdial = new AlertDialog.Builder(OrderForm_All.this, ProgressDialog.THEME_HOLO_LIGHT);

                            altdial.setTitle("Purchase Order");

                            String message = "There is No Pending Po";

                            altdial.setMessage(message)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            // With no rows the user goes to the summary; otherwise
                                            // the list screen is started again without finishing
                                            // this one.
                                            if (list.isEmpty()) {
                                                Intent iv = new Intent(OrderForm_All.this, orderform_sum.class);
                                                startActivity(iv);
                                                finish();
                                                dialog.cancel();
                                            } else {
                                                Intent iv = new Intent(OrderForm_All.this, OrderForm_All.class);
                                                startActivity(iv);
                                                dialog.cancel();
                                            }


                                        }
                                    }).show();
                        }
                    });
                    return null;
                }
                // Any malformed JSON throws here and leads to the maintenance dialog.
                JSONArray Array = new JSONArray(str);

                for (int i = 0; i < Array.length(); i++){
                    JSONObject mOrderList_All = Array.getJSONObject(i);
                    String SUPCODE = mOrderList_All.optString("SUPCODE");
                    String SUPNAME = mOrderList_All.optString("SUPNAME");
                    String PORYEAR = mOrderList_All.optString("PORYEAR");
                    String PORNUMB = mOrderList_All.optString("PORNUMB");
                    // optDouble returns NaN for a missing key, and Math.round(NaN) gives 0; a
                    // value of 1234.5 is shown as 1235.
                    Double ORDQTY_=Double.valueOf(mOrderList_All.optDouble("ORDQTY"));

                    Double ORDVAL_ =Double.valueOf(mOrderList_All.optDouble("ORDVAL"));

                    String ORDQTY_1=Math.round(ORDQTY_)+"";
                    String ORDVAL_1=Math.round(ORDVAL_)+"";
                    String ORDDATE = mOrderList_All.optString("ORDDATE");
                    String SECNAME = mOrderList_All.optString("SECNAME");
                    String FDUEDATE = mOrderList_All.optString("FDUEDATE");
                    String TDUEDATE = mOrderList_All.optString("TDUEDATE");
                    // The constructor argument order differs from the field reading order: SECNAME
                    // comes last, after the due dates.
                    list.add(new OrderFormList_All(SUPCODE,SUPNAME, PORYEAR,PORNUMB,ORDQTY_1,ORDVAL_1,ORDDATE,FDUEDATE,TDUEDATE,SECNAME));
                }
                // List binding and dialogs must run on the UI thread.
                OrderForm_All.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A non-"[]" reply can still be an empty array, so this repeats the "no
                        // pending" dialog.
                        if (list.isEmpty()) {

                            AlertDialog.Builder altdial = new AlertDialog.Builder(OrderForm_All.this, ProgressDialog.THEME_HOLO_LIGHT);

                            altdial.setTitle("Purchase Order");

                            String message = "There is No Pending Po";

                            altdial.setMessage(message)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (list.isEmpty()) {
                                                Intent iv = new Intent(OrderForm_All.this, orderform_sum.class);
                                                startActivity(iv);
                                                finish();
                                                dialog.cancel();
                                            } else {
                                                Intent iv = new Intent(OrderForm_All.this, OrderForm_All.class);
                                                startActivity(iv);
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();
                        } else {

                            // The adapter gets the full list, which its filter later narrows.
                            adapter = new OrderFormAdapter_All(getApplicationContext(), OrderForm_All.this, list);
                            // Binding that ArrayList to ListView

                            jolist.setAdapter(adapter);
                        }

                    }
                });


            } catch (final Exception e) {
                // Network, SOAP, cast and JSON errors all end in the same maintenance dialog,
                // which returns to the summary.
                OrderForm_All.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("Err ",String.valueOf(e.getMessage()));

                        AlertDialog.Builder altdial = new AlertDialog.Builder(OrderForm_All.this, ProgressDialog.THEME_HOLO_LIGHT);

                        altdial.setTitle("Purchase Order");

                        String message =""+OrderForm_All.this.getString(R.string.string_UnderMaintainence);

                        altdial.setMessage(message)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(OrderForm_All.this, orderform_sum.class);
                                        startActivity(intent);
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
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Cleared so that the next load shows its progress dialog again.
            isrefresh = false;
            // mdialog is assigned by the show listener, so this relies on the dialog having been
            // shown.
            mdialog.cancel();
        }
    }
    /**
     * Returns an empty array, and its onPostExecute only calls the superclass.
     */
    private class Task extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }


    }
}
