/*
 * Activity that loads the designs pending acknowledgement for one supplier code from a SOAP web
 * service and lists them in a tilting JazzyListView, with a search bar that filters by design
 * number. The supplier code and title come from shared preferences. For type "E" they are read
 * from the airportheaddesgn keys; otherwise they are the user's own supcode and supname. The
 * loadPO task shows a modal progress dialog animated by a background thread, fetches and parses
 * the JSON array on a worker thread, posts the result to the UI thread, and closes the dialog once
 * it finishes. An empty result or any failure shows an alert, then leaves for the supplier screen
 * (type E) or the navigation menu.
 */
package com.tcs.it.airportheadack;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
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

public class AirportHeadDesignAckList extends AppCompatActivity {

    private Toolbar toolbar;
    private JazzyListView jolist;
    private EditText inputSearch;
    private RelativeLayout search;
    private ImageButton ib;
    private ImageButton clear;
    /**
     * Used here only for the connectivity check at startup.
     */
    private Helper helper = new Helper();
    private ProgressDialog pDialog;
    /**
     * While false, onPreExecute shows the loading dialog; it is reset to false each time a load
     * finishes.
     */
    private boolean isrefresh;
    /**
     * list is filled on the worker thread by loadPO and then handed to the adapter, which filters
     * this same object in place.
     */
    private ArrayList<AirportHeaDesignAcklist> arraylist,list;
    private AirportHeadDesignAckAdapter adapter;
    private String supcode;
    private String type;
    private String numb;


    private CoordinatorLayout coordinatorLayout;

    /**
     * Raw SOAP response; its string value is expected to be a JSON array.
     */
    SoapPrimitive result;

    private String ucode;
    private String year;
    public String usrName;
    public String msg;
    /**
     * Thread that animates the loading dialog's progress bar; startThread replaces it and the
     * thread's own end clears it.
     */
    private Thread mThread;
    /**
     * Captured when the loading dialog is shown; both the progress thread and onPostExecute read
     * it.
     */
    private MaterialDialog mdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_ack_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);

        // The preferences are stored in the shared static Var.share, so this screen reads the same
        // store that the other screens use.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        // A missing type defaults to empty text, which takes the non-"E" path below.
        type = Var.share.getString("type","");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        jolist = (JazzyListView) findViewById(R.id.designack_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);


        // The list must exist before loadPO adds to it and before the search menu checks whether
        // it is empty.
        list=new ArrayList<>();

        // Type "E" in any case uses the supplier code and name stored under the airportheaddesgn
        // keys instead of the user's own, and uses that name as the title.
        if(type.equalsIgnoreCase("E"))
        {
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("airportheaddesgnpocode", "");
            usrName = Var.share.getString("airportheaddesgnpocnm", "");

            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();

        }
        else
        {
            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();


        }

    }


    /**
     * Keeps only one progress thread at a time: a previous thread is interrupted, which ends its
     * loop.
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

        int Id = item.getItemId();
        if (Id == R.id.action_search) {
            // An empty list, whether nothing has loaded yet or nothing is pending, hides the
            // search bar instead of opening it.
            if (list.isEmpty()) {

                search.setVisibility(View.GONE);

                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The back button hides the bar and keyboard, then clears the text. Clearing fires
                // the watcher with empty text, which restores the full list.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        inputSearch.setText("");

                    }
                });

                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // On each change the whole field is lowercased and handed to the adapter, which
                // refilters from its full copy.
                final TextWatcher txwatch = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String s1 = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(s1);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                inputSearch.addTextChangedListener(txwatch);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes this screen without opening any other.
        finish();

    }
    /**
     * One fetch of the pending designs: dialog in onPreExecute, network and parsing in
     * doInBackground, dialog closed in onPostExecute.
     */
    private class loadPO extends AsyncTask<String, String, String>
    {


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            if (!isrefresh) {

                // A determinate bar with a maximum of 50 that the user cannot cancel. At one step
                // every 50 ms it fills in about 50 × 50 = 2500 ms, after which the text changes to
                // "Finishing Up".
                new MaterialDialog.Builder(AirportHeadDesignAckList.this).title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog, which onPostExecute does, interrupts the
                                // progress thread so the animation stops.
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        }).showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Stored so the progress thread and onPostExecute can reach the dialog
                        // being shown.
                        mdialog = (MaterialDialog) dialogInterface;
                        // Advance the progress bar until it is full, interrupted or cancelled
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop stops when the bar is full, the thread is interrupted,
                                // or the dialog is cancelled.
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        // sleep clears the interrupted flag when it throws, so the
                                        // loop condition alone would miss this interrupt; breaking
                                        // here is what stops the loop.
                                        break;
                                    }
                                    mdialog.incrementProgress(1);
                                }
                                // Dialog text can only be changed on the UI thread; mThread is
                                // cleared so a later startThread has nothing to interrupt.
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

        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // Calls the APP_AIRHEAD_DESIGNLIST operation, with the chosen supplier code as its
                // SUPCODE parameter.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIRHEAD_DESIGNLIST");
                request.addProperty("SUPCODE", supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 format the request the way .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Timeout of 30000 ms, that is 30 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000);

                androidHttpTransport.call("http://tempuri.org/APP_AIRHEAD_DESIGNLIST", envelope);
                // The response is expected to be a single primitive string. Any other shape throws
                // ClassCastException, which is handled by the catch block below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String jsonresult = result.toString();


                // Text that is not a JSON array throws JSONException and ends in the same catch
                // block.
                JSONArray jArray = new JSONArray(jsonresult);


                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json = jArray.getJSONObject(i);


                    // optString yields empty text for a missing key instead of throwing.
                    String DESIGNNO = json.optString("DESIGNNO");
                    String SUPPLIERCODE = json.optString("SUPPLIERCODE");
                    String SUPPLIERNAME = json.optString("SUPPLIERNAME");
                    String REGULARDISCOUNT = json.optString("REGULARDISCOUNT");
                    String SPECIALDISCOUNT = json.optString("SPECIALDISCOUNT");
                    String PIECESLES = json.optString("PIECESLES");
                    String PRODUCTCODE= json.optString("PRODUCTCODE");
                    String PRODUCTNAME = json.optString("PRODUCTNAME");
                    String PURCHASERATE = json.optString("PURCHASERATE");
                    String SASLESRATE = json.optString("SASLESRATE");
                    String SIZEMODE = json.optString("SIZEMODE");
                    String FROMSIZE = json.optString("FROMSIZE");
                    String TOSIZE = json.optString("TOSIZE");
                    // The numeric fields become whole-number text. optInt gives 0 when a key is
                    // missing and truncates decimals, so 12.7 becomes "12".
                    String NOOFSIZE = ""+Math.round(json.optInt("NOOFSIZE"));
                    String CUTT = json.optString("CUTT");
                    String WEIGHT = json.optString("WEIGHT");
                    // optDouble gives NaN for a missing key, and Math.round(NaN) is 0. Otherwise
                    // the value is rounded half up, so 2.5 becomes "3".
                    String METERPERPIECE = ""+Math.round(json.optDouble("METERPERPIECE"));
                    String PERSETQTY = ""+Math.round(json.optInt("PERSETQTY"));
                    String QUANTITY = ""+Math.round(json.optInt("QUANTITY"));
                    String NOOFSET = ""+Math.round(json.optInt("NOOFSET"));
                    String NOOFCLR = ""+Math.round(json.optInt("NOOFCLR"));
                    String DUEDATE = json.optString("DUEDATE");
                    String DESPHOT = json.optString("DESPHOT");

                    // Entries are added on the worker thread; the adapter that displays them is
                    // only created afterwards, on the UI thread.
                    list.add(new AirportHeaDesignAcklist(DESIGNNO, SUPPLIERCODE, SUPPLIERNAME, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, PRODUCTCODE, PRODUCTNAME, PURCHASERATE, SASLESRATE, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE, CUTT, WEIGHT, METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE, DESPHOT));


                }

                // Dialogs and setAdapter must run on the UI thread, so the outcome is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // No rows came back: an alert is shown instead of an empty list.
                        if (list.isEmpty()) {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AirportHeadDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Design Acknowledge");

                            // set dialog message
                            alertDialogBuilder.setMessage("There is No Pending Design");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (list.isEmpty()) {

                                        // Type "e" in any case returns to the supplier screen; any
                                        // other type returns to the navigation menu. finish
                                        // removes this screen from the back stack.
                                        if(type.equalsIgnoreCase("e"))
                                        {
                                            Intent intent = new Intent(AirportHeadDesignAckList.this, AirportHeadDesignSupplier.class);

                                            startActivity(intent);
                                            finish();
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(AirportHeadDesignAckList.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }


                                        dialog.cancel();

                                    } else {
                                        Intent intent = new Intent(AirportHeadDesignAckList.this, AirportHeadDesignAckList.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }

                                }
                            })
                                    .show();

                        } else {


                            // The adapter shares list, so its search filtering rebuilds this
                            // activity's list in place. It receives the application context, which
                            // is why its row click starts the next screen as a new task.
                            adapter = new AirportHeadDesignAckAdapter(getApplicationContext(), list);

                            jolist.setAdapter(adapter);
                        }
                    }
                });

            } catch (Exception ex) {

                // Any failure in the call, the cast or the parsing is logged and shown as the
                // under-maintenance message, followed by the same navigation as the empty case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        Log.e("dsfs", ex.toString());


                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AirportHeadDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialogBuilder.setTitle("Design Acknowledge");
                        alertDialogBuilder.setMessage(getString(R.string.string_UnderMaintainence));
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(type.equalsIgnoreCase("e"))
                                {
                                    Intent intent = new Intent(AirportHeadDesignAckList.this, AirportHeadDesignSupplier.class);

                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Intent intent = new Intent(AirportHeadDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }


                                dialog.cancel();


                            }
                        })
                                .show();
                    }
                });

            }

            // The result is not used; onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String rec) {
            super.onPostExecute(rec);

            // Runs after doInBackground has returned. Cancelling the dialog also fires its cancel
            // listener, which interrupts the progress thread.
            isrefresh = false;
            mdialog.cancel();

        }
    }

    /**
     * Does no work: doInBackground returns an empty array and onPostExecute only calls super.
     */
    private class Task extends AsyncTask<Void, Void, String[]>
    {

        @Override
        protected void onPostExecute(String[] result)
        {
            super.onPostExecute(result);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0];
        }
        }

}
