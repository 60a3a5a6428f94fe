/*
 * Shows a supplier's pending designs awaiting acknowledgement in an animated list with a text
 * filter, loading them from a SOAP web service. onCreate reads the supplier code, display name and
 * user type from the "PREF" shared preferences and starts loadPO. loadPO shows a timed progress
 * dialog, calls the service on a background thread, parses the JSON array reply into the shared
 * list, and hands that list to the adapter on the UI thread. An empty reply or any failure instead
 * shows an alert whose OK button leaves for another screen chosen by the user type. The search
 * action works only once the list holds rows, and it feeds each typed change to the adapter's
 * filter.
 */
package com.tcs.it.airportack;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.AirportDesignAckAdapter;
import com.tcs.it.lists.AirportDesignAcklist;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AirportDesignAckList extends AppCompatActivity {
    /**
     * When true, loadPO.onPreExecute builds no progress dialog; onPostExecute resets it to false
     * after each load.
     */
    private boolean isrefresh;
    private EditText inputSearch;
    /**
     * Kept so the previous watcher can be removed before a new one is attached each time the
     * search action is chosen.
     */
    private TextWatcher searchWatcher;
    private CoordinatorLayout coordinatorLayout;
    public String usrName,msg;

    private ListView designacklist;
    /**
     * Rows parsed from the service reply. It is filled on the background thread in doInBackground
     * and read on the UI thread, so it reaches the adapter only from the runOnUiThread block that
     * runs after parsing ends.
     */
    private ArrayList<AirportDesignAcklist> list;
    private ArrayList<AirportDesignAcklist> arraylist;
    private AirportDesignAckAdapter adapter;
    private ProgressDialog pDialog;
    /**
     * supcode is the value sent as SUPCODE to the service; for type "E" it comes from a different
     * preference key.
     */
    private String ucode, supcode, numb, year;
    /**
     * User type from preferences. "E", compared ignoring case, switches which keys supply the code
     * and title, and sends the user to AirportDesignSupplier instead of NavigationMenu when
     * leaving after an empty or failed load.
     */
    private String type;

    private RelativeLayout search;
    private ImageButton ib, clear;
    // A reference to the runner thread.
    private Thread mThread;
    /**
     * The progress dialog, captured in its show listener; the runner polls it and onPostExecute
     * cancels it.
     */
    private MaterialDialog mdialog;
    private JazzyListView jolist;
    private Helper helper=new Helper();

    private Toolbar toolbar;
    /**
     * Last raw SOAP reply, cast from the envelope's response.
     */
    SoapPrimitive result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_ack_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the toolbar did not become the action bar; the later
        // getSupportActionBar calls rely on that and skip the check.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Each lookup defaults to "" for a missing key, so type is never null when
        // equalsIgnoreCase runs on it.
        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");
        coordinatorLayout =  findViewById(R.id.coordinatorLayout);
        jolist =  findViewById(R.id.designack_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = findViewById(R.id.inputSearch);
        ib = findViewById(R.id.ib);
        clear = findViewById(R.id.clear);

        search = findViewById(R.id.row);
        list = new ArrayList<>();
        // For type "E", the code and title come from the airportdesgnpo keys and overwrite the
        // values just read. Both branches then set the bar title and start one load.
        if (type.equalsIgnoreCase("E")) {
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("airportdesgnpocode", "");
            usrName = Var.share.getString("airportdesgnpocnm", "");
            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();
        } else {
            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();
        }
    }


    /**
     * Interrupts any runner still going before starting the new one, so two runners never advance
     * the same dialog. The old thread stops through the isInterrupted check or the
     * InterruptedException from sleep.
     */
    private void startThread(final Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // With no rows there is nothing to filter, so the bar stays hidden and a toast says
            // so.
            if (list.isEmpty()){
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the bar and keyboard and clears the text. Clearing fires
                // the watcher, which passes an empty string to the adapter's filter.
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
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Removing the old watcher first keeps exactly one attached; otherwise each tap of
                // the search action would add another, and every keystroke would filter once per
                // watcher.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Abstract Method of TextWatcher Interface.
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the whole field rather than the changed span and lowercases it
                        // with the device locale, so typing "AB12" filters with "ab12".
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Abstract Method of TextWatcher Interface.
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);

            }
        }
        // Returns the superclass result, so items other than search, such as home/up, get default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen, without the navigation that the alert buttons perform.
        finish();
    }

    /**
     * Runs one service load. doInBackground always returns null; the rows travel through list and
     * UI-thread posts instead of the task result.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                // The bar is driven by time, not by the request. It has a maximum of 50 steps and
                // cannot be dismissed by back or by a touch outside.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AirportDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        //async progress dialog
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
                                mdialog = (MaterialDialog) dialog;
                                // The runner adds one step every 50 ms, so an undisturbed bar
                                // fills its 50 steps in about 2.5 seconds and then shows
                                // "Finishing Up..", while the request may still be running. It
                                // stops early if interrupted or if the dialog is cancelled.
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted()
                                                && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // An interrupt during sleep clears the interrupted
                                                // flag, so the loop must break here rather than rely
                                                // on the isInterrupted check.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // The text change and the mThread reset are posted to the
                                        // UI thread, where startThread and the cancel listener
                                        // also touch mThread.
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
                        });
                builder.show();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "APP_AIR_DESIGNLIST");
                soapObject.addProperty("SUPCODE", supcode);
                // 30000 ms is 30 seconds; a call that runs longer throws, and the catch branch
                // shows the maintenance alert.
                int timeoutInMillis = 30000;
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 encode the parameters the way ASP.NET services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase.example/Service.asmx", timeoutInMillis);
                transportSE.call("http://tempuri.org/APP_AIR_DESIGNLIST", envelope);
                // The reply must be a single primitive holding JSON array text. Any other response
                // type fails the cast, and non-array text fails in JSONArray; both end in the
                // catch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String response = result.toString();
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // optString gives "" for a missing key, so a row with gaps still becomes a
                    // list item.
                    String designno = jsonObject.optString("DESIGNNO");
                    String suppliercode = jsonObject.optString("SUPPLIERCODE");
                    String suppliername = jsonObject.optString("SUPPLIERNAME");
                    String regulardiscount = jsonObject.optString("REGULARDISCOUNT");
                    String specialdiscount = jsonObject.optString("SPECIALDISCOUNT");
                    String pieceless = jsonObject.optString("PIECESLES");
                    String productcode = jsonObject.optString("PRODUCTCODE");
                    String productname = jsonObject.optString("PRODUCTNAME");
                    String purchaserate = jsonObject.optString("PURCHASERATE");
                    String sasLESRate = jsonObject.optString("SASLESRATE");
                    String sizemode = jsonObject.optString("SIZEMODE");
                    String fromsize = jsonObject.optString("FROMSIZE");
                    String tosize = jsonObject.optString("TOSIZE");
                    // Count fields go through optInt, which yields 0 when a value is missing or
                    // not numeric and truncates decimals (6.7 becomes 6). Math.round then returns
                    // the int unchanged, so NOOFSIZE 6 gives "6".
                    String noOfSize = "" + Math.round(jsonObject.optInt("NOOFSIZE"));
                    String cutt = jsonObject.optString("CUTT");
                    String weight = jsonObject.optString("WEIGHT");
                    // METERPERPIECE is read as a double and rounded half up: 2.5 gives "3" and 2.4
                    // gives "2". A missing value is NaN, which Math.round turns into "0".
                    String meterperpiece = "" + Math.round(jsonObject.optDouble("METERPERPIECE"));
                    String persetqty = "" + Math.round(jsonObject.optInt("PERSETQTY"));
                    String quantity = "" + Math.round(jsonObject.optInt("QUANTITY"));
                    String noofset = "" + Math.round(jsonObject.optInt("NOOFSET"));
                    String nofOCLR = "" + Math.round(jsonObject.optInt("NOOFCLR"));
                    String duedate = jsonObject.optString("DUEDATE");
                    String desphot = jsonObject.optString("DESPHOT");
                    // The argument order must match AirportDesignAcklist's constructor parameters;
                    // every value is passed as a string.
                    list.add(new AirportDesignAcklist(designno, suppliercode, suppliername, regulardiscount, specialdiscount,
                            pieceless, productcode, productname, purchaserate, sasLESRate, sizemode, fromsize, tosize, noOfSize,
                            cutt, weight, meterperpiece, persetqty, quantity, noofset, nofOCLR, duedate, desphot));
                }
                // Dialogs and the adapter must be touched on the UI thread, so the outcome is
                // posted there once every row is parsed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AirportDesignAckList.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Pending Design");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (list.isEmpty()) {
                                        // Leaves for the screen that fits the user type and
                                        // finishes this one, so back does not return to an empty
                                        // list.
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent intent = new Intent(AirportDesignAckList.this, AirportDesignSupplier.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(AirportDesignAckList.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dialog.cancel();
                                    } else {
                                        startActivity(new Intent(AirportDesignAckList.this, AirportDesignAckList.class));
                                        finish();
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // An adapter is built only for a non-empty list. The search watcher
                            // calls adapter.filter, and the search bar is shown only when list has
                            // rows.
                            adapter = new AirportDesignAckAdapter(getApplicationContext(), list);
                            jolist.setAdapter(adapter);
                        }
                    }
                });
            } catch (final Exception e) {
                // Any exception from the network, a timeout, the cast or the JSON parsing lands
                // here. The alert is posted to the UI thread because doInBackground runs off it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(AirportDesignAckList.this,AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same type-based exit as the empty-list alert:
                                // AirportDesignSupplier for "e", otherwise NavigationMenu,
                                // finishing this screen.
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent = new Intent(AirportDesignAckList.this, AirportDesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(AirportDesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            }
            // Null because results reach the screen through list and runOnUiThread, not through
            // onPostExecute's argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground. Cancelling mdialog also fires its cancel
            // listener, which interrupts a runner that is still going so the bar stops advancing.
            isrefresh = false;
            mdialog.cancel();

        }
    }

    /**
     * Returns an empty array from the background, and its onPostExecute only defers to the
     * superclass.
     */
    private class Task extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0]; // This String array must be passed to
            // onPostExecute
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }
}
