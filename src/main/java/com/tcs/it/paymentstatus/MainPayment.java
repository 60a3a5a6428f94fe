/*
 * Fetches a supplier's payment records for a date range from a SOAP service and lists them in a
 * RecyclerView with a text filter. onCreate reads the supplier code and name from the "PREF"
 * preferences and the "from" and "to" extras, then runs loadpay on the thread pool. loadpay shows
 * a progress dialog whose bar is advanced by a background thread. It then calls the service and
 * turns the returned JSON array into PaymentList items in paymentsList. Its onPostExecute attaches
 * a PaymentAdapter and closes the dialog. The search menu item reveals a row whose text is passed,
 * lowercased, to the adapter's filter.
 */
package com.tcs.it.paymentstatus;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.PaymentAdapter;
import com.tcs.it.lists.PaymentList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainPayment extends AppCompatActivity{

    /**
     * The tag is taken from RecyclerView, so log lines carry "RecyclerView" rather than this
     * class's name.
     */
    private static final String TAG = RecyclerView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private PaymentAdapter adapter;
    private ImageButton ib, clear;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private RelativeLayout search;
    private Toolbar toolbar;
    /**
     * supcode and the two dates are read on the main thread in onCreate and then sent by
     * doInBackground as the request properties.
     */
    String type, supcode, username, FROM_DATE, TO_DATE;
    SoapPrimitive result;
    /**
     * Holds the progress-animation thread. startThread interrupts any earlier one, and the
     * thread's own UI callback clears the field when its loop ends.
     */
    private Thread mThread;
    /**
     * Set only in the dialog's show listener, and cancelled in onPostExecute.
     */
    private MaterialDialog mdialog;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Filled on the background thread by doInBackground. It is then handed to the adapter and
     * checked by the search menu item.
     */
    private List<PaymentList> paymentsList = new ArrayList<>();
    /**
     * Only ever assigned false here, so the loading dialog is shown on each load.
     */
    private boolean isrefresh;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(this);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        username = Var.share.getString("supname", "");
        getSupportActionBar().setTitle(username);
        type = Var.share.getString("type", "");

        Intent i = getIntent();
        // Both dates arrive as "dd-MMM-yyyy" text from PaymentMain or CustomDate and go to the
        // service unchanged.
        FROM_DATE = i.getStringExtra("from");
        TO_DATE = i.getStringExtra("to");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Running on THREAD_POOL_EXECUTOR keeps this task from queueing behind other AsyncTasks on
        // the default serial executor.
        new loadpay().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interrupting the previous thread first means only one progress loop advances the dialog. The
     * old loop exits on its interrupt check or while sleeping.
     */
    private void startThread(Runnable run){
        if(mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Back opens a new PaymentMain and finishes this screen, instead of returning to whichever
        // screen started it.
        Intent back = new Intent(MainPayment.this, PaymentMain.class);
        startActivity(back);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        int id = item.getItemId();
        if(id == R.id.action_search){
            // With no records loaded, the search row stays hidden and a toast is shown instead.
            if (paymentsList.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the row and the keyboard, then clears the text. Clearing
                // fires the watcher, so the adapter's filter receives an empty string.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager immm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        immm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);

                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });

                inputSearch.requestFocus();
                inputSearch.setFocusable(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // The previous watcher is removed before a new one is added, so repeated taps on
                // the search item leave only one watcher calling filter.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher(){
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The filter text is read from the field itself and lowercased with the
                        // device locale before being passed to the adapter.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    public void afterTextChanged(Editable s) {

                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public class loadpay extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(! isrefresh){

                // progress(false, 50, false) gives a determinate bar with a maximum of 50. The
                // dialog cannot be dismissed by the user, so its cancel listener only runs when
                // onPostExecute cancels it, and that listener stops the animation thread.
                new MaterialDialog.Builder(MainPayment.this)
                    .title("Payment Status")
                    .content("Loading Please Wait ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if(mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The dialog reference is captured here, because the progress thread
                            // and onPostExecute both use mdialog.
                            mdialog = (MaterialDialog) dialogInterface;

                            startThread(new Runnable() {
                                public void run() {
                                    // Each pass sleeps 50 ms and adds 1, so 50 steps fill the bar
                                    // in about 2.5 seconds. The loop also stops early if the
                                    // thread is interrupted or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // The end-of-animation update runs on the main thread, which
                                    // clears mThread and changes the dialog text to "Finishing
                                    // Up..".
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. ");
                                        }
                                    });
                                }
                            });
                        }
                    }).show();
            }
        }

        @Override
        protected String doInBackground(String... paramArgs) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String URL = "https://service.example/Service.asmx";
                String METHOD_NAME = "App_Supplier_Payment";
                // Builds a SOAP 1.1 request with SGRCODE, FROM and TO, using .NET-style encoding.
                // The SOAPAction is namespace plus method name, and the HTTP timeout is 30,000 ms.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SGRCODE", supcode);
                request.addProperty("FROM", FROM_DATE);
                request.addProperty("TO", TO_DATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                final HttpTransportSE httpTransport = new HttpTransportSE(URL, 30000);
                httpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                // The response is expected as a single primitive whose string is a JSON array. A
                // different response type fails the cast, and other text makes the JSONArray
                // constructor throw; both go to the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();

                JSONObject jsonChildNode;
                JSONArray payments = new JSONArray(res);
                if (paymentsList == null) {
                    paymentsList = new ArrayList<>();
                }

                // An empty array shows a dialog that returns to PaymentMain. The loop then adds
                // nothing, and onPostExecute still attaches an empty adapter.
                if ( payments.length() == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(MainPayment.this);
                            builder.setTitle("Payment Status");
                            builder.setMessage("There is No Payment Status \n " + " Between " + FROM_DATE + " and " + TO_DATE);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent next = new Intent(MainPayment.this, PaymentMain.class);
                                    startActivity(next);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }

                for (int i = 0; i < payments.length(); i++) {
                    // optString returns an empty string for a missing key. optDouble returns NaN
                    // for one, which Math.round turns into 0.
                    jsonChildNode = payments.getJSONObject(i);
                    PaymentList payment = new PaymentList();
                    payment.setInvoice_no(jsonChildNode.optString("PURINVN"));
                    payment.setInvoice_date(jsonChildNode.optString("PURDATE"));
                    payment.setPjv_no(jsonChildNode.optString("PURCONO"));
                    payment.setPjv_date(jsonChildNode.optString("PURYEAR"));
                    // Amounts are rounded half up to whole numbers: 1234.5 becomes 1235 and
                    // 1234.49 becomes 1234.
                    payment.setAmount((int) Math.round(jsonChildNode.optDouble("PURAMNT")));
                    payment.setDd_no(jsonChildNode.optString("PAYDDNO"));
                    payment.setPAYNUMB(jsonChildNode.optString("PAYNUMB"));
                    payment.setDd_date(jsonChildNode.optString("BNKDATE"));
                    // PAYDAMT feeds both setEmail as text and, below, setDeb_amnt as a rounded
                    // number.
                    payment.setEmail(jsonChildNode.optString("PAYDAMT"));
                    payment.setCourier_no(jsonChildNode.optString("CORNUMB"));
                    payment.setCourier_date(jsonChildNode.optString("CORDATE"));
                    payment.setSupcode(jsonChildNode.optString("SUPCODE"));

                    String corname = jsonChildNode.optString("CORNAME");
                    // A JSON null comes back from optString as the text "null". That text and
                    // "E.Mail", in any letter case, are both stored as an empty courier name.
                    if (corname.equalsIgnoreCase("null") || corname.equalsIgnoreCase("E.Mail"))
                        corname = "";
                    payment.setCouriername(corname);
                    payment.setDeb_amnt((int) Math.round(jsonChildNode.optDouble("PAYDAMT")));
                    // Every item starts with the button text "Acknowledge".
                    payment.setBtntext("Acknowledge");
                    payment.setBrncode(jsonChildNode.optString("BRNCODE"));

                    paymentsList.add(payment);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to fetch data!");
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(MainPayment.this);
                        builder.setTitle("Payment Status");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent next = new Intent(MainPayment.this, PaymentMain.class);
                                startActivity(next);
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
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // onPostExecute already runs on the main thread, so runOnUiThread executes the block
            // at once.
            runOnUiThread(new Runnable() {
                public void run() {
                    // The adapter receives the same list instance, and the search watcher later
                    // filters through this adapter.
                    adapter = new PaymentAdapter(MainPayment.this, paymentsList);
                    mRecyclerView.setAdapter(adapter);
                }
            });
            isrefresh = false;
            // Cancelling fires the dialog's cancel listener, which interrupts the progress thread
            // if it is still running.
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
