/*
 * Shows a supplier's pending design records and lets the user filter them by typed text. onCreate
 * reads the supplier code, name and a type flag from the "PREF" shared preferences and starts
 * loadPO. loadPO calls the App_EKM_DesignLIST SOAP method, parses the JSON array it returns into
 * EKMDesignAcklist rows in the shared list, and hands them to an EKMDesignAckAdapter on the
 * tilt-animated list. While it loads, a progress dialog advances on a timer thread that is not
 * linked to the request. An empty result or any failure shows an alert whose OK button leaves for
 * a screen chosen by the type flag.
 */
package com.tcs.it.ekmapproval;

import android.app.AlertDialog;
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
import com.tcs.it.adapter.EKMDesignAckAdapter;
import com.tcs.it.lists.EKMDesignAcklist;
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

/**
 * The search action is only offered once loadPO has filled list and built adapter; until then both
 * stay empty or null.
 */
public class EKMDesignAckList extends AppCompatActivity {

    private Toolbar toolbar;
    private JazzyListView jolist;
    /**
     * Filled on loadPO's background thread and read on the UI thread afterwards, so nothing else
     * should change it while a load is running.
     */
    private ArrayList<EKMDesignAcklist> list;
    private EKMDesignAckAdapter adapter;
    /**
     * Sent to the service as SUPCODE; when type is "E" it is replaced by the ekmdesgnpcode
     * preference before loading starts.
     */
    private String supcode;
    public String usrName;
    public String msg;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib;
    private ImageButton clear;
    private RelativeLayout search;
    /**
     * Assigned in the loading dialog's show listener and cancelled in onPostExecute; the timer
     * thread reads its progress and cancelled state.
     */
    private MaterialDialog mdialog;
    /**
     * The progress timer thread; it is reset to null on the UI thread once the timer loop ends.
     */
    private Thread mThread;
    /**
     * While false, onPreExecute shows the loading dialog; onPostExecute sets it back to false
     * after each load.
     */
    private boolean isrefresh;
    private Helper helper = new Helper();
    private CoordinatorLayout coordinatorLayout;
    /**
     * Raw SOAP reply, written by doInBackground and converted with toString before parsing.
     */
    SoapPrimitive result;
    /**
     * Read case-insensitively: "E" switches to the ekmdesgnp* preference keys and makes the exit
     * alerts return to EKMDesignSupplier instead of NavigationMenu.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_ack_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);
        // A missing key yields "", so a missing type takes the else branch and a missing code is
        // still sent to the service.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        jolist = (JazzyListView) findViewById(R.id.designack_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        list = new ArrayList<>();
        // Both branches set the title and start loading; the "E" branch also reads the code and
        // name from different keys first.
        if (type.equalsIgnoreCase("E")) {
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("ekmdesgnpcode", "");
            usrName = Var.share.getString("ekmdesgnpname", "");
            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();
        } else {
            getSupportActionBar().setTitle(usrName);
            new loadPO().execute();
        }

    }

    /**
     * Interrupting the previous thread stops its loop at the next check or sleep, so at most one
     * timer thread is started by this method at a time.
     */
    private void startThread(Runnable run) {
        if (mThread != null) mThread.interrupt();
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
        // Other menu items fall through to the superclass, which handles the home/up button.
        if (item.getItemId() == R.id.action_search) {
            // Before a load finishes, adapter is null and calling filter would fail, so the search
            // row is hidden and a toast is shown instead.
            if (list.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Closing hides the row and the keyboard, then clears the text; the resulting text
                // change runs the watcher with an empty filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
                // Focus is requested before showSoftInput, which needs a focused view to attach
                // the keyboard to.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Each tap of the search action creates a new watcher, so the old one is removed
                // first to keep just one filter running per keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the field rather than s; lower-casing uses the device locale, for
                        // example "ABC" becomes "abc".
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only closes this screen, unlike the alert buttons, which start a named screen first.
        finish();
    }

    /**
     * The String parameters and result are not used; all output goes through list, adapter and the
     * alert dialogs.
     */
    private class loadPO extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user (cancelable false), so it only closes
            // when onPostExecute cancels it.
            if (!isrefresh) {
                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(EKMDesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Runs when onPostExecute calls cancel, stopping the timer if it
                                // is still running.
                                if (mThread != null) mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mdialog = (MaterialDialog) dialog;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a maximum of 50 and one step every 50 ms, the bar
                                        // fills in about 2.5 seconds (50 × 50 ms) unless the
                                        // thread is interrupted or the dialog is cancelled first.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted()
                                                && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // Catching InterruptedException clears the interrupt
                                                // flag, so the loop is left here instead of relying
                                                // on the isInterrupted check.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }

                                        // Dialog views may only be changed on the UI thread;
                                        // clearing mThread there keeps startThread from
                                        // interrupting a thread that has already ended.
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
        protected String doInBackground(String... params) {
            try {
                // Namespace and method name must match the SOAPAction passed to call below.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_EKM_DesignLIST");
                request.addProperty("SUPCODE", supcode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses the .NET style of encoding, which ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 30000 ms timeout; a timeout throws and ends up in the catch block below.
                HttpTransportSE httpSoap = new HttpTransportSE("http://service.example/Service.asmx", 30000);
                httpSoap.call("http://tempuri.org/App_EKM_DesignLIST", envelope);
                // The reply must be a single primitive string; any other response type throws
                // ClassCastException, handled by the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String resJSON = result.toString();
                // The reply text must be a JSON array; anything else throws JSONException and
                // shows the maintenance alert.
                JSONArray tasks = new JSONArray(resJSON);
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject json = tasks.getJSONObject(i);
                    // optString gives "" for a missing key, so text fields never fail the parse.
                    String DESIGN_NO = json.optString("DESIGNNO");
                    String SUPPLIER_CD = json.optString("SUPPLIERCODE");
                    String SUPPLIER_NA = json.optString("SUPPLIERNAME");
                    String REGULARDISCOUNT = json.optString("REGULARDISCOUNT");
                    String SPECIALDISCOUNT = json.optString("SPECIALDISCOUNT");
                    String PIECESLES = json.optString("PIECESLES");
                    String PRODUCT_CO = json.optString("PRODUCTCODE");
                    String PRODUCT_NA = json.optString("PRODUCTNAME");
                    String PURCHASERA = json.optString("PURCHASERATE");
                    String SASLESRATE = json.optString("SASLESRATE");
                    String SIZEMODE = json.optString("SIZEMODE");
                    String FROM_SIZE = json.optString("FROMSIZE");
                    String TO_SIZE = json.optString("TOSIZE");
                    // optDouble returns NaN for a missing or non-numeric value, which Math.round
                    // turns into 0, and fractions are rounded, for example 3.9 gives 4.
                    String NO_OF_SIZE = "" + Math.round(json.optDouble("NOOFSIZE"));
                    String CUTTING = json.optString("CUTT");
                    String WEIGHT = json.optString("WEIGHT");
                    // Same rounding as NOOFSIZE: a value of 2.5 gives 3, and a missing value gives
                    // "0".
                    String METERPERPIE = "" + Math.round(json.optDouble("METERPERPIECE"));
                    String PERSETQTY = "" + Math.round(json.optDouble("PERSETQTY"));
                    String QUANTITY = "" + Math.round(json.optDouble("QUANTITY"));
                    String NOOFSET = "" + Math.round(json.optDouble("NOOFSET"));
                    String NOOFCLR = "" + Math.round(json.optDouble("NOOFCLR"));
                    String DUEDATE = json.optString("DUEDATE");
                    String IMGNAME = json.optString("DESPHOT");
                    // Argument order must match the EKMDesignAcklist constructor, because all the
                    // values are Strings and a swap would not be caught at compile time.
                    list.add(new EKMDesignAcklist(DESIGN_NO, SUPPLIER_CD, SUPPLIER_NA, REGULARDISCOUNT,
                            SPECIALDISCOUNT,PIECESLES, PRODUCT_CO, PRODUCT_NA, PURCHASERA, SASLESRATE,
                            SIZEMODE, FROM_SIZE, TO_SIZE, NO_OF_SIZE, CUTTING, WEIGHT,
                            METERPERPIE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR,
                            DUEDATE, IMGNAME));

                }
                // doInBackground runs off the UI thread, so the dialogs and adapter are set up in
                // a posted runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty JSON array, such as "[]", ends here with no rows to show.
                        if (list.isEmpty()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EKMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("Design Acknowledge");
                            alertDialog.setMessage("There is No Pending Design");
                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if(list.isEmpty()){
                                                // Same navigation rule as the error path: "e" in any
                                                // case goes to EKMDesignSupplier, otherwise to
                                                // NavigationMenu, and finish removes this screen
                                                // from the back stack.
                                                if(type.equalsIgnoreCase("e")) {
                                                    Intent i = new Intent(EKMDesignAckList.this, EKMDesignSupplier.class);
                                                    startActivity(i);
                                                    finish();
                                                } else {
                                                    Intent i = new Intent(EKMDesignAckList.this, NavigationMenu.class);
                                                    startActivity(i);
                                                    finish();
                                                }dialog.cancel();
                                            }else {
                                                // Starts a new copy of this screen without finishing
                                                // the current one.
                                                Intent i = new Intent(EKMDesignAckList.this, EKMDesignAckList.class);
                                                startActivity(i);
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();
                        } else {
                            // The adapter keeps the same list instance, so its filter works over
                            // the rows loaded here.
                            adapter = new EKMDesignAckAdapter(getApplicationContext(), list);
                            jolist.setAdapter(adapter);
                        }
                    }
                });
            } catch (final Exception e) {
                // Catches every failure in the call, the cast or the JSON parse, and shows the
                // maintenance message on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EKMDesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialog.setTitle("Design Acknowledge");
                        alertDialog.setMessage(getString(R.string.string_UnderMaintainence));
                        alertDialog.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                            // No retry is offered; the only button leaves this
                                            // screen for the one chosen by type.
                                            if(type.equalsIgnoreCase("e")) {
                                                Intent i = new Intent(EKMDesignAckList.this, EKMDesignSupplier.class);
                                                startActivity(i);
                                                finish();
                                            } else {
                                                Intent i = new Intent(EKMDesignAckList.this, NavigationMenu.class);
                                                startActivity(i);
                                                finish();
                                            }dialog.cancel();
                                    }
                                }).show();
                    }
                });
            }
            // The return value is unused; onPostExecute relies on shared fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Clearing isrefresh means the next load shows the loading dialog again.
            isrefresh = false;
            // Runs after success, empty result or failure alike, and cancelling also fires the
            // cancel listener, which interrupts the timer thread.
            mdialog.cancel();
        }
    }


    /**
     * Does no work: doInBackground returns an empty array and onPostExecute only calls the
     * superclass; no code here starts it.
     */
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
