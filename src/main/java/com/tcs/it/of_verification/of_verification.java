/*
 * Shows pending purchase orders for the supplier code and order type saved in shared preferences,
 * fetched from a SOAP service and listed with a tilt animation. onCreate reads the preferences,
 * derives a type code from the login id and starts loadPO. loadPO shows a timed progress dialog,
 * calls the service in the background, turns each JSON object into an of_verification_list row and
 * hands the rows to an of_verification_adapter on the UI thread. An empty reply or a failure shows
 * an alert whose OK button returns to of_verification_supplierActivity. The search menu item opens
 * a search row whose text filters the adapter, and back also returns to the supplier screen.
 */
package com.tcs.it.of_verification;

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

public class of_verification extends AppCompatActivity {

    /**
     * Holds the last raw SOAP reply received by loadPO.
     */
    SoapPrimitive result;
    public String msg;
    /**
     * Set in the progress dialog's show listener and cancelled by loadPO.onPostExecute.
     */
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    /**
     * While false, loadPO shows the progress dialog before loading; onPostExecute sets it back to
     * false.
     */
    private boolean isrefresh;
    private String supcode;
    private String Kirubha;
    private String potype, ucode, year, numb;
    private ListView OrderFormList;
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private Helper helper = new Helper();
    private of_verification_adapter adapter;
    /**
     * Rows parsed by loadPO, appended on a background thread; it starts empty in onCreate, and its
     * emptiness decides whether search opens and where the alerts' OK buttons lead.
     */
    private ArrayList<of_verification_list> list;
    private ArrayList<of_verification_list> arraylist;
    private JazzyListView jolist;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private RelativeLayout search;
    /**
     * type is sent to the service as TYPE and stored in each row; login is the saved login id it
     * is derived from.
     */
    private String type,login;
    public String usrName;
    /**
     * The progress animation thread, tracked so startThread or the dialog's cancel listener can
     * interrupt it, and cleared when it ends.
     */
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_verification);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getIntent();
        helper.checkInternetConnection(of_verification.this);
        // Var.share is accessed as a static field, so the preferences handle stays reachable by
        // other code through Var.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("pcode", "");
        usrName = Var.share.getString("pname", "");
        potype = Var.share.getString("potype", "");
        login = Var.share.getString("loginid", "");

        // Three listed ids map to "BG", one to "PF" and every other id to "PA".
        if (login.equalsIgnoreCase("1054888") || login.equalsIgnoreCase("2952688") || login.equalsIgnoreCase("3228688")) {
            type = "BG";
        } else if (login.equalsIgnoreCase("4046388")){
            type = "PF";
        }else {
            type = "PA";
        }
        // Checked after the chain above, so this id ends with "AK" whatever that chain chose.
        if (login.equalsIgnoreCase("3000000")) {
            type = "AK";
        }

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        jolist = findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = findViewById(R.id.inputSearch);
        ib = findViewById(R.id.ib);
        clear = findViewById(R.id.clear);
        search = findViewById(R.id.row);
        list = new ArrayList<of_verification_list>();
        getSupportActionBar().setTitle(usrName);

        // Run on the thread-pool executor so it does not queue behind other AsyncTasks on the
        // default serial executor.
        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interrupts any thread started earlier before starting the new one, so the old loop can exit
     * on its interrupt check.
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
        if (item.getItemId() == R.id.action_search) {
            // With no rows loaded, the search row stays hidden and a toast says there is nothing
            // to search.
            if(list.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();

            }else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the search row and keyboard, then empties the text, which
                // fires the watcher with an empty query.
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
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(inputSearch, 1);

                // The old watcher is removed before a new one is added, so opening search again
                // does not leave two watchers filtering on each edit.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Reads the whole field, lowercased, instead of the change arguments, so
                        // each edit filters by the full current query.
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

    @Override
    public void onBackPressed() {
        // Back always goes to the supplier screen and finishes this one, instead of popping the
        // back stack.
        Intent MainActivity = new Intent(of_verification.this, of_verification_supplierActivity.class);
        startActivity(MainActivity);
        finish();
    }

    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {

                // The dialog cannot be dismissed by the user and uses a determinate bar with a
                // maximum of 50.
                new MaterialDialog.Builder(of_verification.this)
                        .title("Order Confirmation")
                        .content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mdialog = (MaterialDialog) dialogInterface;

                                // The thread adds 1 every 50 ms until the bar reaches 50, so an
                                // uninterrupted run fills it in about 2.5 seconds and then
                                // switches the message; it stops early if interrupted or if the
                                // dialog is cancelled.
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        while (mdialog.getCurrentProgress() != mdialog
                                                .getMaxProgress()
                                                && !Thread.currentThread().isInterrupted()
                                                && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }

                                            mdialog.incrementProgress(1);

                                        }

                                        of_verification.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Cleared on the UI thread so startThread and the
                                                // cancel listener no longer interrupt a finished
                                                // thread.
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


                // Sends the saved supplier code, the order type and the type code chosen in
                // onCreate.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_OF_LIST_BETA");
                request.addProperty("SUPCODE", supcode);
                request.addProperty("POTYPE", potype);
                request.addProperty("TYPE", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds, so the call waits up to 300 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://soap-service.example/TCSservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_OF_LIST_BETA", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String resultString = result.toString();
                // A literal "[]" means no pending orders; the alert is built on the UI thread and
                // the method returns before parsing.
                if (resultString.equalsIgnoreCase("[]")) {

                    runOnUiThread(() -> {


                        AlertDialog.Builder adb = new AlertDialog.Builder(of_verification.this, AlertDialog.THEME_HOLO_LIGHT);
                        adb.setTitle("Purchase Order");
                        adb.setMessage("There is No Pending Po");
                        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // On a first load list is still empty here, so OK leads back to
                                // the supplier screen; with rows already present, it starts this
                                // activity anew instead.
                                if (list.isEmpty()) {
                                    Intent MainActivity = new Intent(of_verification.this, of_verification_supplierActivity.class);
                                    startActivity(MainActivity);
                                    finish();
                                    dialog.cancel();
                                } else {
                                    startActivity(new Intent(of_verification.this, of_verification.class));
                                    dialog.cancel();
                                }
                            }

                        }).show();
                    });
                    return null;
                }
                JSONArray jsonArray = new JSONArray(resultString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object2 = jsonArray.getJSONObject(i);
                    String supname;
                    // This local supcode shadows the field of the same name for the rest of the
                    // loop body; the request above has already used the field.
                    String supcode = object2.optString("SUPCODE");
                    supname = object2.optString("SUPNAME");
                    String poryear = object2.optString("PORYEAR");
                    String pornumb = object2.optString("PORNUMB");
                    // optDouble gives NaN for a missing or non-numeric value, and Math.round(NaN)
                    // is 0, so such an order shows "0"; otherwise 12.6 rounds to "13" and 12.4 to
                    // "12".
                    double ototqty = object2.optDouble("ORDQTY");
                    double ototval = object2.optDouble("ORDVAL");
                    String qty = "" + Math.round(ototqty);
                    String val = "" + Math.round(ototval);
                    String orderdt = object2.optString("ORDDATE");
                    String secname = object2.optString("SECNAME");
                    String fdue = object2.optString("FDUEDATE");
                    String tdue = object2.optString("TDUEDATE");
                    String aprt = object2.optString("AUTPRTY");
                    String prrt = object2.optString("PURRATE");
                    String sarate = object2.optString("SALRATE");
                    String ordermu = object2.optString("ORDERMU");
                    String verifymail = object2.optString("VALIDMAIL");
                    String SELUSER = object2.optString("SELUSER");

                    // Argument order must match the of_verification_list constructor; type and
                    // potype are this request's values and are the same for every row.
                    list.add(new of_verification_list(prrt, sarate, ordermu, supcode, supname, poryear, pornumb, qty, val, orderdt, fdue, tdue, secname, aprt, verifymail, type, potype, SELUSER));

                }

                // Views may only be touched on the UI thread, so the adapter is created and
                // attached there.
                runOnUiThread(() -> {
                    // Happens when the parsed array held no objects, so no rows were added.
                    if (list.isEmpty()) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(of_verification.this, AlertDialog.THEME_HOLO_LIGHT);
                        adb.setTitle("Purchase Order");
                        adb.setMessage("There is No Pending Po");
                        adb.setPositiveButton("OK", (dialog, which) -> {
                            if (list.isEmpty()) {
                                Intent MainActivity = new Intent(of_verification.this, of_verification_supplierActivity.class);
                                startActivity(MainActivity);
                                finish();
                                dialog.cancel();
                            } else {
                                startActivity(new Intent(of_verification.this, of_verification.class));
                                dialog.cancel();
                            }
                        }).show();
                    } else {
                        // The adapter receives the application context and this activity as
                        // separate arguments.
                        adapter = new of_verification_adapter(getApplicationContext(), of_verification.this, list);
                        jolist.setAdapter(adapter);
                    }

                });

            } catch (final Exception e) {

                of_verification.this.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder adb = new AlertDialog.Builder(of_verification.this, AlertDialog.THEME_HOLO_LIGHT);
                        adb.setTitle("Purchase Order");
                        adb.setMessage(getString(R.string.string_UnderMaintainence));
                        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent MainActivity = new Intent(of_verification.this, of_verification_supplierActivity.class);
                                startActivity(MainActivity);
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Resets the flag so a later loadPO shows its dialog again.
            isrefresh = false;
            // Closes the progress dialog once loading ends, whether rows were shown, an empty
            // reply was found or an error alert was raised.
            mdialog.cancel();
        }
    }


    /**
     * Its background step returns a zero-length array, and its post step only calls the base
     * method.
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
