/*
 * Lets the user pick a supplier and a product group, shows the capacity the SOAP service stores
 * for that pair, and submits a new positive whole-number capacity. The steps run as a chain.
 * onCreate starts GETSUPPLIER, whose list fills the supplier spinner; choosing a supplier runs
 * GETGROUP; choosing a group runs GETCAPACITY, which fills the edit box; the submit label runs
 * SUBMITCAPACITY. Each task posts a SOAP 1.1 request in .NET mode to the same service, parses the
 * string reply as JSON and touches views only through runOnUiThread. All tasks share the
 * activity's code fields and the single mThread slot that animates each waiting dialog's progress
 * bar.
 */
package com.tcs.it.rolcapacityfix;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class rolcapacityfix extends AppCompatActivity {

    /**
     * Serves both as the namespace of each SoapObject and as the prefix of the SOAPAction header,
     * which each task builds as NAMESPACE plus the method name.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String URL = "http://purchase.example/Service.asmx";

    private BootstrapEditText EDT_CAPACITY;
    private BootstrapLabel BTN_SUBMIT;
    /**
     * The items last picked in each spinner; their getId values become STR_SUPCODE and
     * STR_GRPCODE.
     */
    private SpinnerAdapter selectedSupplier, selectedGroup;
    private SearchableSpinner SPIN_SUPPLIER, SPIN_GROUP;
    /**
     * STR_SGRCODE comes from preferences and is sent as SGRCODE when listing suppliers.
     * STR_SUPCODE and STR_GRPCODE are set only by the spinner listeners and read on background
     * threads, so they must be set before GETGROUP, GETCAPACITY or SUBMITCAPACITY runs.
     */
    private String STR_SUPCODE, STR_GRPCODE, STR_SGRCODE;
    ArrayAdapter<SpinnerAdapter> SupplierAdapter, GroupAdapter;
    /**
     * NEW_CAPACITY is copied from the edit box just before SUBMITCAPACITY starts; A_CAPACITY holds
     * the "Code" value the service returns for the chosen pair.
     */
    private String NEW_CAPACITY, A_CAPACITY, Name, Loginid, msg;
    private String type;
    /**
     * One dialog per task: sdialog for suppliers, gdialog for submit, pdialog for groups, cdialog
     * for capacity. Each is assigned in its task's show listener and cancelled in that task's
     * onPostExecute.
     */
    private MaterialDialog sdialog, gdialog, pdialog, cdialog;
    /**
     * Holds the one progress-animation thread; startThread interrupts the previous one before
     * storing a new one.
     */
    private Thread mThread;
    /**
     * Written from the "Success" key by both GETCAPACITY and SUBMITCAPACITY; only the submit path
     * branches on it.
     */
    private int succ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolcapacityfix);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier ROL Capacity Fix");


        // Var.share is a static field, so the preferences stored under "PREF" are shared with
        // other screens; any missing key reads as an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Name = Var.share.getString("supname", "");
        STR_SGRCODE = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        Loginid = Var.share.getString("loginid", "");


        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.asrp_supspin);
        SPIN_GROUP = (SearchableSpinner) findViewById(R.id.asrp_grpspin);
        EDT_CAPACITY = (BootstrapEditText) findViewById(R.id.asrp_capacity);
        BTN_SUBMIT = (BootstrapLabel) findViewById(R.id.asrp_button);

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside the group and
        // capacity tasks instead of queuing behind them on AsyncTask's serial default.
        new GETSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Setting an adapter normally selects its first item and fires this listener.
                // Loading suppliers therefore also loads the groups of the first supplier.
                selectedSupplier = (SpinnerAdapter) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getId();

                // Each new supplier choice starts a fresh GETGROUP, which replaces the whole group
                // list.
                new GETGROUP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        SPIN_GROUP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // When a new group list is attached, its first group is selected, so a capacity
                // lookup follows each supplier change.
                selectedGroup = (SpinnerAdapter) SPIN_GROUP.getSelectedItem();
                STR_GRPCODE = selectedGroup.getId();

                // GETCAPACITY reads both STR_SUPCODE and STR_GRPCODE, so the lookup is for the
                // current supplier and group pair.
                new GETCAPACITY().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        BTN_SUBMIT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Rejects empty text and any text parseCapacity cannot read as a positive int. For
                // example "abc" gives -1 and "0" gives 0, so both show the toast; "25" gives 25
                // and is sent. " 25" with a leading space throws in parseInt, returns -1 and is
                // rejected.
                if (EDT_CAPACITY.getText().toString().equalsIgnoreCase("")||
                        EDT_CAPACITY.getText().toString().equalsIgnoreCase(null)||
                        EDT_CAPACITY.getText().toString().isEmpty()||
                        parseCapacity(EDT_CAPACITY.getText().toString())<=0){
                    Toast.makeText(rolcapacityfix.this, "Please Enter Valid Capacity", Toast.LENGTH_SHORT).show();
                }else{
                    // The text is sent exactly as typed, so "025" passes the check as 25 but goes
                    // to the service as "025".
                    NEW_CAPACITY = EDT_CAPACITY.getText().toString();
                    new SUBMITCAPACITY().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }


    /**
     * Returns -1 for non-numeric text and for values outside the int range, such as "3000000000",
     * so the caller's <= 0 test rejects both.
     */
    private int parseCapacity(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Interrupting the old thread makes its loop exit, either at the isInterrupted check or
     * through InterruptedException in sleep, so only the newest dialog keeps an animator in this
     * slot.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    public class GETSUPPLIER extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A determinate bar from 0 to 100 that the user cannot dismiss; only onPostExecute
            // closes it.
            new MaterialDialog.Builder(rolcapacityfix.this)
                    .title("Getting Supplier ")
                    .content("Please Wait ... Getting Supplier List")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        // Dialog.cancel() from onPostExecute calls this listener, which stops the
                        // animation thread once the request is done.
                        if (mThread != null) mThread.interrupt();
                    })
                    .showListener(dialog -> {
                        sdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            // Adds 2 every 100 ms, so the bar reaches 100 after 50 steps, about
                            // five seconds, unless the thread is interrupted or the dialog is
                            // cancelled first.
                            while (sdialog.getCurrentProgress() != sdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !sdialog.isCancelled()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                sdialog.incrementProgress(2);
                            }
                            // Progress stops here while the request may still be running, so the
                            // text changes to a finishing message; mThread is cleared on the UI
                            // thread, the same thread that calls startThread.
                            runOnUiThread(() -> {
                                mThread = null;
                                sdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }


        @Override
        protected String doInBackground(final String... args) {

            try {
                // Lists the suppliers for the SGRCODE taken from preferences.
                SoapObject request = new SoapObject(NAMESPACE, "APP_ASRP_GETSUPPLIER");
                request.addProperty("SGRCODE", STR_SGRCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 encode the request the way ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // A timeout of 300000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + "APP_ASRP_GETSUPPLIER", envelope);
                // The reply must be a SoapPrimitive; any other type throws ClassCastException. The
                // outer catch logs it, leaves the spinner as it was, and onPostExecute still
                // closes the dialog.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String outputstring = response.toString();
                try {

                    // Expects an array of objects with SUPCODE and SUPNAME. For example
                    // {"SUPCODE":"S01","SUPNAME":"Alpha"} becomes id "S01" with label "S01 -
                    // Alpha". One entry missing a key throws and discards the whole list.
                    JSONArray jsonArray = new JSONArray(outputstring);
                    List<SpinnerAdapter> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);
                        String code = c.getString("SUPCODE");
                        String value = c.getString("SUPNAME");

                        list.add(new SpinnerAdapter(code, code + " - " + value));
                    }

                    // The adapter is built on the worker thread, but it is attached to the spinner
                    // only inside runOnUiThread.
                    SupplierAdapter = new ArrayAdapter<SpinnerAdapter>(rolcapacityfix.this, android.R.layout.simple_spinner_item, list);

                    // Specify the layout to use when the list of choices appears
                    runOnUiThread(() -> {
                        SupplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        SupplierAdapter.notifyDataSetChanged();
                        // Apply the adapter to the spinner
                        SPIN_SUPPLIER.setAdapter(SupplierAdapter);
                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }

            // The result is always null and onPostExecute ignores it; all output goes through
            // fields and posted UI actions.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            // Runs on the UI thread after success or failure alike, closing the dialog that the
            // show listener stored in sdialog.
            sdialog.cancel();
        }
    }

    /**
     * Sends the chosen supplier, group and typed capacity; on success the screen restarts.
     */
    public class SUBMITCAPACITY extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(rolcapacityfix.this)
                    .title("Submitting Capacity ")
                    .content("Please Wait ... Submitting Capacity")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) mThread.interrupt();
                    })
                    .showListener(dialog -> {
                        gdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            while (gdialog.getCurrentProgress() != gdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !gdialog.isCancelled()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                gdialog.incrementProgress(2);
                            }
                            runOnUiThread(() -> {
                                mThread = null;
                                gdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }


        @Override
        protected String doInBackground(final String... args) {

            try {
                SoapObject request = new SoapObject(NAMESPACE, "APP_ASRP_PUTCAPACITY");
                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("GRPCODE", STR_GRPCODE);
                // The capacity is sent as the validated string, not as a number.
                request.addProperty("CAPACITY", NEW_CAPACITY);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + "APP_ASRP_PUTCAPACITY", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String outputstring = response.toString();
                try {


                    // Expects an object with an int "Success" and a "Msg" string; msg is stored
                    // but not shown.
                    JSONObject c = new JSONObject(outputstring);

                    succ = c.getInt("Success");
                    msg = c.getString("Msg");

                    runOnUiThread(() -> {

                        // Only a Success of 1 restarts the screen. Any other value, a malformed
                        // reply or a failed call shows the same maintenance toast.
                        if (succ == 1) {
                            Intent intent = new Intent(rolcapacityfix.this, rolcapacityfix.class);
                            // CLEAR_TASK with NEW_TASK discards the current task and opens a fresh
                            // copy of this screen. That reloads suppliers and clears the previous
                            // selections and the edit box.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {

                            Toast.makeText(rolcapacityfix.this, "Under Maintainance Please Try Again Later", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    // Toasts must be shown on the UI thread, and doInBackground runs on a worker
                    // thread.
                    runOnUiThread(() -> Toast.makeText(rolcapacityfix.this, "Under Maintainance Please Try Again Later", Toast.LENGTH_SHORT).show());
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(rolcapacityfix.this, "Under Maintainance Please Try Again Later", Toast.LENGTH_SHORT).show());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            gdialog.cancel();
        }
    }

    /**
     * Fetches the stored capacity for the current supplier and group pair and places it in the
     * edit box.
     */
    public class GETCAPACITY extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the box first, so the previous pair's value is never shown for the new pair;
            // if the request fails, the box stays empty.
            EDT_CAPACITY.setText("");

            new MaterialDialog.Builder(rolcapacityfix.this)
                    .title("Getting Capacity ")
                    .content("Please Wait ... Getting Capacity")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) mThread.interrupt();
                    })
                    .showListener(dialog -> {
                        cdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            while (cdialog.getCurrentProgress() != cdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !cdialog.isCancelled()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                cdialog.incrementProgress(2);
                            }
                            runOnUiThread(() -> {
                                mThread = null;
                                cdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }


        @Override
        protected String doInBackground(final String... args) {

            try {
                SoapObject request = new SoapObject(NAMESPACE, "APP_ASRP_GETCAPACITY");
                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("GRPCODE", STR_GRPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + "APP_ASRP_GETCAPACITY", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String outputstring = response.toString();
                try {


                    // Reads "Success", "Msg" and then "Code", so a missing Success or Msg key
                    // throws before Code is read. The box is filled whatever Success holds; for
                    // example {"Success":1,"Msg":"ok","Code":"40"} shows 40.
                    JSONObject c = new JSONObject(outputstring);

                    succ = c.getInt("Success");
                    msg = c.getString("Msg");
                    A_CAPACITY = c.getString("Code");

                    runOnUiThread(() -> {
                        EDT_CAPACITY.setText(A_CAPACITY);
                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            cdialog.cancel();
        }
    }

    /**
     * Loads the product groups of the supplier in STR_SUPCODE into the group spinner.
     */
    public class GETGROUP extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(rolcapacityfix.this)
                    .title("Getting Product Group ")
                    .content("Please Wait ... Getting Group List")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) mThread.interrupt();
                    })
                    .showListener(dialog -> {
                        pdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            while (pdialog.getCurrentProgress() != pdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !pdialog.isCancelled()) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                pdialog.incrementProgress(2);
                            }
                            runOnUiThread(() -> {
                                mThread = null;
                                pdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }


        @Override
        protected String doInBackground(final String... args) {

            try {
                SoapObject request = new SoapObject(NAMESPACE, "APP_ASRP_GETPRODUCT");
                request.addProperty("SUPCODE", STR_SUPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + "APP_ASRP_GETPRODUCT", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String outputstring = response.toString();
                try {

                    // Same shape as the supplier list but keyed by GRPCODE and GRPNAME; the label
                    // joins code and name with " - ".
                    JSONArray jsonArray = new JSONArray(outputstring);
                    List<SpinnerAdapter> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);
                        String code = c.getString("GRPCODE");
                        String value = c.getString("GRPNAME");

                        list.add(new SpinnerAdapter(code, code + " - " + value));
                    }

                    // A new adapter replaces the old group list instead of updating it. Attaching
                    // it selects the first group, which triggers GETCAPACITY.
                    GroupAdapter = new ArrayAdapter<SpinnerAdapter>(rolcapacityfix.this, android.R.layout.simple_spinner_item, list);

                    // Specify the layout to use when the list of choices appears
                    runOnUiThread(() -> {
                        GroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        GroupAdapter.notifyDataSetChanged();
                        // Apply the adapter to the spinner
                        SPIN_GROUP.setAdapter(GroupAdapter);
                    });

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            // Closes pdialog, which also interrupts the animation thread through the cancel
            // listener.
            pdialog.cancel();
        }
    }

    /**
     * Back always opens NavigationMenu and finishes this screen instead of returning to the
     * previous one. The restart after a successful submit cleared the task, so there may be no
     * earlier screen to go back to.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(rolcapacityfix.this, NavigationMenu.class));
        finish();

    }
}
