/*
 * Shows a supplier's pending purchase orders fetched from a SOAP web service and lets the user
 * filter them by text. onCreate reads the supplier code, display name and user type from the
 * "PREF" shared preferences and starts loadPO. loadPO shows a progress dialog whose bar is moved
 * by a helper thread. It calls App_PO_List off the UI thread and parses the JSON array reply into
 * the shared list field. Back on the UI thread it either binds that list to the adapter or shows a
 * dialog that leaves for another screen. The search menu item only filters once list holds rows,
 * since its text watcher calls into the adapter that loadPO creates.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.OrderConfirmationAdapter;
import com.tcs.it.lists.OrderConfirmationlist;
import com.tcs.it.menus.NavigationMenu;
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

public class OrderConfirmation extends AppCompatActivity {

    private JazzyListView jolist;
    private CoordinatorLayout coordinatorLayout;
    /**
     * supcode and type are sent as the SUPCODE and TYPE request parameters, and type also decides
     * which screen the dialogs in loadPO return to.
     */
    private String supcode,type,numb,year,ucode;
    public String usrName;
    private OrderConfirmationAdapter adapter;
    private ListView OrderConfirmationlist;
    private ArrayList<OrderConfirmationlist> arraylist;
    /**
     * Filled by loadPO on its background thread and read on the UI thread afterwards; it starts
     * empty in onCreate, so until a load adds rows the search item only shows "Nothing to Search".
     */
    private ArrayList<OrderConfirmationlist> list;
    SoapPrimitive result;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib,clear;
    /**
     * While false, onPreExecute shows the loading dialog; onPostExecute sets it back to false
     * after each load.
     */
    private boolean isrefresh;
    private RelativeLayout search;
    /**
     * Assigned in the dialog's show listener, then read by the progress thread and cancelled in
     * onPostExecute, so it is only non-null once the loading dialog has appeared.
     */
    private MaterialDialog mdialog;
    /**
     * The progress animation thread started through startThread; the UI-thread runnable at the end
     * of its loop sets it back to null.
     */
    private Thread mThread;
    public String msg;
    private ProgressDialog pDialog;
    private Toolbar toolbar;
    private Helper helper=new Helper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inst);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(this);

        // Empty strings are the fallback for missing keys, so an absent "type" makes the check
        // below false and the normal branch runs.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch=(EditText) findViewById(R.id.inputSearch);
        ib=(ImageButton) findViewById(R.id.ib) ;
        clear=(ImageButton) findViewById(R.id.clear);
        search=(RelativeLayout) findViewById(R.id.row);
        list = new ArrayList<OrderConfirmationlist>();

        // equalsIgnoreCase accepts "E" or "e"; in that case the code and name from the "pcode" and
        // "pname" keys replace the supplier's own values before the request is built.
        if(type.equalsIgnoreCase("E"))
        {

            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("pcode", "");
            usrName = Var.share.getString("pname", "");
            getSupportActionBar().setTitle(usrName);
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        else
        {
            getSupportActionBar().setTitle(usrName);
            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Interrupting the earlier thread ends its progress loop, which checks the interrupt flag and
     * breaks out of its sleep, before the new thread replaces it in mThread.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every item, search included, then falls through to
        // the superclass call at the end.
        if (item.getItemId() == R.id.action_search) {
            if (list.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(OrderConfirmation.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }
            else
            {
                search.setVisibility(View.VISIBLE);
                // Closing the search row hides the keyboard and clears the text; clearing fires
                // the text watcher with an empty string, which is passed to adapter.filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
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
                // The old watcher is removed first so that choosing search several times leaves a
                // single watcher on the field, not one more each time.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // The text is lower-cased with the device locale before filtering, so the
                        // adapter always receives lower-case input.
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back only closes this screen, unlike the dialog buttons, which start another activity
        // before finishing.
        finish();
    }

    /**
     * Runs the load in three stages: onPreExecute shows the dialog, doInBackground calls the
     * service and posts UI work, and onPostExecute closes the dialog.
     */
    private class loadPO extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!isrefresh)
                new MaterialDialog.Builder(OrderConfirmation.this)
                        .title("Order Confirmation")
                        .content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mdialog = (MaterialDialog) dialog;
                                // Animates the progress bar until it is full, interrupted or cancelled
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted()) {
                                            // The dialog can be cancelled between checks, so the
                                            // loop also stops as soon as mdialog reports it was
                                            // cancelled.
                                            if (mdialog.isCancelled())
                                                break;
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // An interrupt during sleep clears the thread's
                                                // interrupt flag, so the loop condition would not
                                                // see it; breaking here is what ends the loop.
                                                break;
                                            }

                                            mdialog.incrementProgress(1);
                                        }

                                        // Dialog changes must happen on the UI thread; this runs
                                        // after the bar is full or the loop was stopped.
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
        protected String doInBackground(String... str) {

            try {
                // The SOAP action is the namespace followed by the method name.
                String Namesp = "http://tempuri.org/",
                        methodName = "App_PO_List",
                        urlLink = "http://purchase-app.example/Service.asmx",
                        actionName = Namesp.concat(methodName),
                        paramAUTHKEY = "SUPCODE", paramTYPE = "TYPE";

                SoapObject soap = new SoapObject(Namesp, methodName);
                soap.addProperty(paramAUTHKEY, supcode);
                soap.addProperty(paramTYPE, type);

                SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                // dotNet set to true makes ksoap2 encode the request in the form expected by .NET
                // ASMX services.
                sse.dotNet = true;
                sse.setOutputSoapObject(soap);

                // The second argument is the connection timeout in milliseconds, 30 seconds here;
                // a timeout throws and reaches the catch below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        urlLink, 30000);

                androidHttpTransport.call(actionName, sse);

                // The reply is expected to be one primitive string holding JSON; any other
                // response type fails the cast and is handled by the catch.
                result = (SoapPrimitive) sse.getResponse();
                Log.i("Res", result.toString());

                String JsonData = result.toString();
                // The reply must be a JSON array; a malformed string throws JSONException and ends
                // in the maintenance dialog.
                JSONArray arr = new JSONArray(JsonData);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);

                    String poSupcode = obj.optString("SUPCODE");
                    String poSupname = obj.optString("SUPNAME");
                    String poYear = obj.optString("PORYEAR");
                    String poNumb = obj.optString("PORNUMB");
                    // optDouble returns 0 when the field is missing or not numeric, so such rows
                    // show a quantity or value of "0".
                    double ordQty = obj.optDouble("ORDQTY", 0);
                    double ordVal = obj.optDouble("ORDVAL", 0);


                    // Math.round on a double returns a long, so the text has no decimals: 12.5
                    // becomes "13" and 12.4 becomes "12".
                    String ordQtyText = "" + Math.round(ordQty);
                    String ordValText = "" + Math.round(ordVal);
                    // Each part comes from optString, which yields an empty string for a missing
                    // field, so a row with none of DT, MON or YER shows "--".
                    String poDate= obj.optString("DT")+"-"+  obj.optString("MON")+"-"+obj.optString("YER");



                    list.add(new OrderConfirmationlist(poSupcode, poSupname, poYear, poNumb,ordQtyText,poDate,ordValText));
                }
                // Views can only be touched on the UI thread, so the result is handled in a posted
                // runnable rather than in doInBackground.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list here means the service returned an array with no elements.
                        if (list.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderConfirmation.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Purchase Order");
                            builder.setMessage("There is No Pending Po");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (list.isEmpty()) {
                                        // Type "e" in any case returns to ShowSupplierListActivity
                                        // and other types to NavigationMenu; finish() removes this
                                        // screen from the back stack.
                                        if (type.equalsIgnoreCase("e")) {

                                            Intent intent = new Intent(OrderConfirmation.this, ShowSupplierListActivity.class);
                                            startActivity(intent);
                                            finish();


                                        } else {
                                            Intent intent = new Intent(OrderConfirmation.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dialog.cancel();
                                    }
                                    else
                                    {
                                        startActivity(new Intent(OrderConfirmation.this,OrderConfirmation.class));
                                        dialog.cancel();
                                    }


                                }
                            }).show();
                        } else {
                            // The adapter receives the same list object that was filled above, and
                            // the search watcher filters through this adapter.
                            adapter = new OrderConfirmationAdapter(getApplicationContext(), list);
                            jolist.setAdapter(adapter);


                            // Item clicks are registered but the callback does nothing.
                            adapter.setClickListener(new OrderConfirmationAdapter.ClickListener() {
                                @Override
                                public void itemClick(View v, TextView text) {


                                }
                            });

                        }
                    }
                });

            } catch (Exception e) {
                // Any failure, whether network, timeout, cast or JSON, leads here; rows parsed
                // before the failure stay in list, but no adapter is created for them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderConfirmation.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Purchase Order");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same navigation as the empty-result dialog: suppliers of type
                                // "e" go back to the supplier list and every other type goes to
                                // the main menu.
                                if (type.equalsIgnoreCase("e")) {

                                    Intent intent = new Intent(OrderConfirmation.this, ShowSupplierListActivity.class);
                                    startActivity(intent);
                                    finish();


                                } else {
                                    Intent intent = new Intent(OrderConfirmation.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });

            }

            // The return value is not used; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // onPostExecute runs on the UI thread after doInBackground, so any later load will
            // show the loading dialog again.
            isrefresh = false;

            // Cancelling the dialog runs the cancel listener set in onPreExecute, which interrupts
            // the progress thread if it is still running.
            mdialog.cancel();

        }

    }

    private class Task extends AsyncTask<Void, Void, String[]> {


        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0];
        }
    }
}
