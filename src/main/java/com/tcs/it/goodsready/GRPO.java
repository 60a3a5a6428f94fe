/*
 * Loads a supplier's pending purchase orders from a SOAP web service and shows them in an animated
 * list that can be filtered by typed text. onCreate reads the supplier code, name and user type
 * from the "PREF" preferences (type "E" takes the supplier from "grpocode"/"grponame" instead) and
 * starts loadPO. loadPO shows a modal progress dialog animated by a worker thread from
 * startThread, fetches and parses the orders into the shared list, then on the UI thread either
 * binds them to GRPOAdapter or shows an alert that leaves the screen. The search menu item opens a
 * filter row only when that list is non-empty, which is also the only case where the adapter
 * exists.
 */
package com.tcs.it.goodsready;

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
import com.tcs.it.adapter.GRPOAdapter;
import com.tcs.it.lists.GRPOList;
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

public class GRPO extends AppCompatActivity {
    private CoordinatorLayout coordinatorLayout;

    /**
     * Stays false in the code shown, so onPreExecute always shows the loading dialog;
     * onPostExecute resets it to false after each load.
     */
    private boolean isrefresh;
    public String msg;
    SoapPrimitive result;

    private Toolbar toolbar;
    private JazzyListView jolist;

    private RelativeLayout search;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ListView grpoListView;
    /**
     * Filled by loadPO on a background thread and read on the UI thread. Created once in onCreate
     * and only appended to. Whether it is empty decides between the "no pending PO" alert and the
     * adapter, and whether search may open.
     */
    private ArrayList<GRPOList> list;
    private ArrayList<GRPOList> arraylist;
    private GRPOAdapter adapter;
    private ImageButton ib, clear;
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread. It is interrupted by startThread or by the dialog's cancel
     * listener, and set back to null on the UI thread when its loop ends.
     */
    private Thread mThread;
    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    public String usrName;
    /**
     * supcode and type are sent to the service; type also picks the screen the user returns to
     * after an empty or failed load.
     */
    private String supcode, numb, type, year, ucode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inst);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The stored values default to "", so a missing "type" never matches "E" and the supplier
        // path is taken.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);

        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        list = new ArrayList<>();

        helper.checkInternetConnection(this);
        // The comparison ignores case. Both branches set the title and start loadPO. The
        // thread-pool executor lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them.
        if (type.equalsIgnoreCase("E")){
            // Employees browse on behalf of the supplier chosen earlier
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("grpocode", "");
            usrName = Var.share.getString("grponame", "");
            getSupportActionBar().setTitle(usrName);
            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            getSupportActionBar().setTitle(usrName);
            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Keeps at most one animation thread: the previous one is interrupted before the reference is
     * replaced.
     */
    private void startThread(Runnable r) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(r);
        mThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }


    /**
     * Takes no parameters and always returns null. Its real output is the list field and the UI
     * work it posts with runOnUiThread.
     */
    public class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (isrefresh == false){
                new MaterialDialog.Builder(GRPO.this)
                        .title("Goods Ready")
                        .content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // The dialog cannot be cancelled by the user, but onPostExecute's
                                // mdialog.cancel() fires this listener, and that is what stops the
                                // animation thread once loading finishes.
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // Stored so the worker thread and onPostExecute can reach the
                                // dialog.
                                mdialog = (MaterialDialog) dialogInterface;
                                // Advance the progress bar step by step until full, interrupted or cancelled
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog was built with a maximum of 50, and the loop
                                        // adds 1 every 50 ms, so the bar fills in about 50 × 50 ms
                                        // = 2.5 s. It stops earlier on interrupt or cancel.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // When sleep throws it clears the interrupt flag, so
                                                // without this break the isInterrupted check would
                                                // read false and the loop would keep running.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // Runs on the UI thread because the dialog's text may only
                                        // be changed there. If the bar fills before the service
                                        // answers, the user sees "Finishing Up" until
                                        // onPostExecute closes the dialog.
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
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                final SoapObject request = new SoapObject("http://tempuri.org/", "App_PO_GRList");
                request.addProperty("SUPCODE", supcode);
                request.addProperty("TYPE", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Tells ksoap2 to encode the request the way .NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is 30000 ms. A timeout throws and ends up in the
                // maintenance alert below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_PO_GRList", envelope);

                // The response must be a primitive whose text is a JSON array. A failed cast,
                // network error or JSON error all fall into the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String response = result.toString();

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String id = obj.optString("SUPCODE");
                    String pname = obj.optString("SUPNAME");
                    String year = obj.optString("PORYEAR");
                    String number = obj.optString("PORNUMB");
                    String date = obj.optString("DUEDATE");
                    // optDouble returns 0 for a missing or non-numeric field. Math.round then
                    // turns 12.5 into 13 and 12.4 into 12, and the result is stored as the text
                    // "13" or "12".
                    double qty = obj.optDouble("ORDQTY", 0);
                    double val = obj.optDouble("ORDVAL", 0);
                    long order_qty = Math.round(qty);
                    String order_qtys = order_qty + "";

                    long orderval = Math.round(val);
                    String orderval_ = orderval + "";

                    String dt = obj.optString("DT");
                    String mon = obj.optString("MON");
                    String yer = obj.optString("YER");

                    // optInt gives 0 when PROCODE is absent or not numeric.
                    int pnumb = obj.optInt("PROCODE");
                    int orderproid = Math.round(pnumb);
                    String orderproid_ = orderproid + "";

                    // The display date stays "-" when any of the three parts is the text "null" in
                    // any letter case. A missing key gives "" from optString, not "null", so three
                    // missing parts produce "--".
                    String ordate = "-";
                    if (!(dt.equalsIgnoreCase("NUll")) && !(mon.equalsIgnoreCase("Null")) && !(yer.equalsIgnoreCase("null"))) {
                        ordate = dt + "-" + mon + "-" + yer;
                    }

                    GRPOList grpol = new GRPOList(id,pname,year,number,order_qtys,ordate,orderval_,date,orderproid_);
                    list.add(grpol);
                }

                // doInBackground runs off the UI thread, so the dialog and the adapter must be
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(GRPO.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("Goods Ready");
                            alertDialog.setMessage("There is No Pending Po");
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (list.isEmpty()) {
                                        // Employees (type "e", any case) go back to GRSupplier and
                                        // everyone else to NavigationMenu. finish() removes this
                                        // screen so Back does not return to an empty list.
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent intent = new Intent(GRPO.this, GRSupplier.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(GRPO.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dialog.cancel();
                                    }else{
                                        Intent intent = new Intent(GRPO.this, GRPO.class);
                                        startActivity(intent);
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        }else{
                            // Created only when rows exist, so the search watcher's adapter.filter
                            // call is safe once search has opened.
                            adapter = new GRPOAdapter(getApplicationContext(), list);

                            jolist.setAdapter(adapter);

                            adapter.setClickListener(new GRPOAdapter.ClickListener() {
                                @Override
                                public void itemClick(View view, TextView poyear) {

                                }
                            });
                        }
                    }
                });

            }catch (Exception ex){
                // Any exception during the call or parsing is shown as a maintenance message and
                // sends the user back along the same routes as an empty result. The exception
                // itself is not logged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(GRPO.this,AlertDialog.THEME_HOLO_LIGHT);
                        alertDialog.setTitle("Goods Ready");
                        alertDialog.setMessage("Under Maintenance Please Try Again Later ");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public  void onClick(DialogInterface dialog, int which){
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(GRPO.this, GRSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GRPO.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }

            // onPostExecute ignores this value.
            return null;
        }

        @Override
        protected void onPostExecute(String finalResult) {
            super.onPostExecute(finalResult);
            // Cancelling the dialog closes it and, through its cancel listener, interrupts the
            // animation thread.
            isrefresh = false;
            mdialog.cancel();
        }
    }

    private class Task extends AsyncTask<Void, Void, String[]>{
        @Override
        protected String[] doInBackground(Void... voids) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search){
            // With nothing loaded the search row is hidden and only a toast is shown, so filter is
            // never reached without an adapter.
            if (list.isEmpty()){
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }else {
                search.setVisibility(View.VISIBLE);
                // Closing search hides the row and keyboard. Setting the text to "" also fires the
                // watcher, which passes an empty string to the adapter's filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) 	getSystemService(Context.INPUT_METHOD_SERVICE);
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

                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // The previous watcher is removed first so repeated taps on the search item do not
                // stack watchers that each call filter on every keystroke.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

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

    @Override
    public void onBackPressed() {
        // Only closes this activity, without starting another screen, unlike the alert paths that
        // open GRSupplier or NavigationMenu.
        finish();
    }
}
