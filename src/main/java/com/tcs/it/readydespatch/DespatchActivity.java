/*
 * Loads the pending despatch rows for one supplier code from a SOAP web service and shows them in
 * an animated list that can be filtered by typed text. onCreate takes the code and title from the
 * PREF shared preferences, then runs loadPO. Its onPreExecute shows a timed progress dialog. Its
 * doInBackground calls the service, parses the JSON reply into DespatchList rows in the shared
 * list field, and hands them to a DespatchAdapter on the UI thread. The search menu item only
 * opens once list has rows, and each keystroke passes the lowercased text to the adapter's filter.
 * An empty reply or any failure shows a dialog that leaves for a screen chosen by the type value.
 */
package com.tcs.it.readydespatch;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.DespatchAdapter;
import com.tcs.it.lists.DespatchList;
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

public class DespatchActivity extends AppCompatActivity {

    private JazzyListView jolist;
    private EditText inputSearch;
    /**
     * Kept so that opening the search row again can remove the previous watcher before a new one
     * is added.
     */
    private TextWatcher searchWatcher;
    /**
     * Rows parsed by loadPO. It is filled on the background thread, read on the UI thread to
     * choose between the empty dialog and the adapter, and checked by the search menu item to
     * decide whether searching is offered.
     */
    private ArrayList<DespatchList> list;
    private ImageButton ib,clear;
    private RelativeLayout search;
    private ArrayList<DespatchList> arraylist;
    /**
     * Created only after a non-empty load; the search watcher calls its filter method, and the
     * watcher is only attached once list holds rows.
     */
    private DespatchAdapter adapter;
    private ListView DespatchList;

    private Helper helper = new Helper();

    private CoordinatorLayout coordinatorLayout;

    private ProgressDialog pDialog;

    /**
     * Sent to the service as SUPCODE and TYPE; type also decides which preference keys fill
     * supcode and which screen the dialogs go back to.
     */
    private String supcode,type;

    private String numb;

    private String ucode;

    /**
     * Last raw reply from the service, read as a primitive whose text is expected to be a JSON
     * array.
     */
    SoapPrimitive result;

    private Toolbar toolbar;

    public String usrName;

    private String year;

    public String msg;

    private MaterialDialog mdialog;

    /**
     * When true, onPreExecute skips the progress dialog; onPostExecute resets it to false after
     * each load.
     */
    private boolean isrefresh;

    /**
     * Progress animation thread: replaced by startThread, interrupted by the dialog's cancel
     * listener, and set back to null on the UI thread when its loop ends.
     */
    private Thread mThread;

    /**
     * Interrupts any earlier thread before starting the new one, so only the latest runnable keeps
     * incrementing the dialog; the interrupt ends the old loop through its isInterrupted check or
     * the InterruptedException from sleep.
     */
    private void startThread(final Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.despatch_list);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(DespatchActivity.this);

        // Var.share is a shared field, so it is assigned here before any value is read from it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode","");
        usrName = Var.share.getString("supname","");
        // If a key is missing its value is the empty string, so an absent type is not E and the
        // else branch below runs.
        type = Var.share.getString("type","");

        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinatorLayout);

        jolist = (JazzyListView) findViewById(R.id.desp_list);
        jolist.setTransitionEffect(new TiltEffect());

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear =  (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        list = new ArrayList<DespatchList>();

        // Type E in any letter case swaps the supplier code and title for the pcode and pname
        // values. Both branches then start the same load on the thread-pool executor, so it does
        // not queue behind other AsyncTasks on the serial executor.
        if (type.equalsIgnoreCase("E")){

            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("pcode","");
            usrName = Var.share.getString("pname","");
            getSupportActionBar().setTitle(usrName);

            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }else {

            getSupportActionBar().setTitle(usrName);

            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Search is refused while list is empty, because adapter is only built for a non-empty
        // result and the watcher's filter call needs it.
        if (id == R.id.action_search) {

            if (list.isEmpty()){

                search.setVisibility(View.GONE);
                Toast.makeText(DespatchActivity.this,"Nothing to Search",Toast.LENGTH_SHORT).show();

            }else{

                search.setVisibility(View.VISIBLE);

                // The close button hides the row, hides the keyboard and clears the text; clearing
                // fires the watcher, so the adapter is asked to filter by an empty string.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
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

                // Focus is requested before showSoftInput, which with SHOW_IMPLICIT acts on the
                // focused view.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch,InputMethodManager.SHOW_IMPLICIT);

                // Without removing the earlier watcher, each tap on the menu item would add
                // another listener, and every keystroke would filter once per listener.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Reads the whole field rather than s and lowercases it with the device
                        // locale; for example, typing AB123 filters by ab123.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);

            }

        }

        // Every item, including the search item, falls through to the superclass, so the return
        // value comes from AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }

    public class loadPO extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user and has a max progress of 50 with no
            // percentage shown; the show listener starts the timer only once the dialog is on
            // screen.
            if (!isrefresh) {

                MaterialDialog dialog = new MaterialDialog.Builder(DespatchActivity.this)
                        .title("Ready Despatch")
                        .content("Loading Pending Despatch ..")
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
                            public void onShow(DialogInterface dialogInterface) {
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // One step every 50 ms up to the maximum of 50 gives about
                                        // 2.5 seconds of animation; the loop also stops on
                                        // interrupt or once the dialog is cancelled, for example
                                        // when onPostExecute cancels it after a fast load.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }

                                        // This runnable runs on the worker thread, so the content
                                        // change and the reset of mThread are posted to the main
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
                        })
                        .show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // The request targets the App_Despatch_List operation; namespace plus operation
                // name must match the SOAPAction passed to call below.
                SoapObject reqst = new SoapObject("http://tempuri.org/", "App_Despatch_List");

                reqst.addProperty("SUPCODE", supcode);
                reqst.addProperty("TYPE",type);

                SoapSerializationEnvelope sse = new
                        SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request in the style an ASP.NET asmx service
                // expects.
                sse.dotNet = true;
                sse.setOutputSoapObject(reqst);

                // The timeout is 300000 ms, which is five minutes, before the call fails into the
                // catch block.
                HttpTransportSE ht = new HttpTransportSE("http://service.example/service.asmx", 300000);

                ht.call("http://tempuri.org/App_Despatch_List", sse);
                // The cast assumes a single primitive return; a complex response would throw
                // ClassCastException, which the catch turns into the maintenance dialog.
                result = (SoapPrimitive) sse.getResponse();

                Log.i("Res", result.toString());

                String resl = result.toString();

                // A reply that is not a JSON array throws here and ends in the same dialog; an
                // empty array leaves list empty and leads to the no-pending dialog.
                JSONArray array = new JSONArray(resl);

                for (int i = 0; i < array.length(); i++){

                    JSONObject obj = array.getJSONObject(i);

                    String supcode = obj.optString("SUPCODE");
                    String supname = obj.optString("SUPNAME");

                    String poryear = obj.optString("PORYEAR");
                    String pornumb = obj.optString("PORNUMB");
                    String desnumb = obj.optString("DESSRNO");

                    // optDouble with a default of 0 returns 0 for a missing or non-numeric value
                    // and keeps any fraction, so 12.7 stays 12.7.
                    double ordqty = obj.optDouble("ORDQTY", 0);
                    double ordval = obj.optDouble("ORDVAL", 0);

                    // Rounding gives the nearest whole number; for example, 12.7 becomes "13".
                    String qty = String.valueOf(""+ Math.round(ordqty));
                    String val = String.valueOf(""+Math.round(ordval));

                    String dt = obj.optString("DT");
                    String mon = obj.optString("MON");
                    String yer = obj.optString("YER");

                    // Joins the three parts with hyphens; when each part reads as the text null,
                    // the cell shows a single space instead of null-null-null.
                    String date = dt+"-"+mon+"-"+yer;
                    if (date.equalsIgnoreCase("null-null-null")){

                        date=" ";

                    }

                    // Argument order matters: quantity comes before date and value after it,
                    // matching the DespatchList constructor.
                    DespatchList dl = new DespatchList(supcode,supname,poryear,pornumb,qty,date,val,desnumb);

                    list.add(dl);
                }


                // Parsing runs on the background thread, so the choice between the dialog and the
                // list is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()){

                            AlertDialog.Builder builder = new AlertDialog.Builder(DespatchActivity.this);
                            builder.setTitle("Ready Despatch");
                            builder.setMessage("There is No Pending Despatch");
                            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // list is checked again at click time. When it is empty, type
                                    // e goes to DespatchSupplier and any other type goes to
                                    // NavigationMenu, and finish removes this screen from the back
                                    // stack.
                                    if (list.isEmpty()) {

                                        if (type.equalsIgnoreCase("e")) {

                                            Intent intent = new Intent(DespatchActivity.this, DespatchSupplier.class);
                                            startActivity(intent);
                                            finish();

                                        }else{

                                            Intent intent = new Intent(DespatchActivity.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        dialogInterface.cancel();
                                    }else {
                                        Intent intent = new Intent(DespatchActivity.this, DespatchActivity.class);
                                        startActivity(intent);

                                        dialogInterface.cancel();
                                    }
                                }
                            }).show();
                        }else {

                            // The application context is passed to the adapter rather than the
                            // activity.
                            adapter = new DespatchAdapter(getApplicationContext(),list);
                            jolist.setAdapter(adapter);
                        }
                    }
                });

            } catch (Exception e) {

                // Any exception from the call, the cast or the parsing lands here; the dialog
                // offers only Ok, which leaves for the same screen the empty case uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DespatchActivity.this);
                        builder.setTitle("Ready Despatch");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                if (type.equalsIgnoreCase("e")) {

                                    Intent intent = new Intent(DespatchActivity.this, DespatchSupplier.class);
                                    startActivity(intent);
                                    finish();

                                }else{

                                    Intent intent = new Intent(DespatchActivity.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }

                                dialogInterface.cancel();
                            }
                        }).show();
                    }
                });

            }
            // Always returns null; every outcome is already handled by the runnables posted above.
            return null;
        }



        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread after doInBackground, whether it succeeded or failed;
            // cancelling the dialog also stops the progress loop through its isCancelled check.
            isrefresh = false;
            // mdialog is only assigned by the show listener, so this relies on the dialog having
            // been shown for this load.
            mdialog.cancel();
        }
    }

    /**
     * Ends the activity with finish directly, without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Does no work: doInBackground returns an empty array and onPostExecute only calls the
     * superclass.
     */
    private class Task extends AsyncTask<Void, Void, String[]> {


        @Override
        protected void onPostExecute(String[] strings2) {
            super.onPostExecute(strings2);


        }

        @Override
        protected String[] doInBackground(Void... urls) {
            return new String[0];
        }

    }
}
