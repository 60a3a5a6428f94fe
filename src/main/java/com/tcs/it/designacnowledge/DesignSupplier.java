/*
 * Lists the suppliers that have pending design acknowledgements for the section code stored in
 * shared preferences, lets the user filter them, and opens the acknowledgement list for the one
 * picked. onCreate reads the section code, binds the views and starts a background task. That task
 * shows a progress dialog whose bar a separate thread advances, sends the section code to a SOAP
 * service and parses the JSON array reply into the supplier list. Back on the UI thread it either
 * binds the list to an adapter or shows an alert that returns to the section screen. Search works
 * only once that adapter exists.
 */
package com.tcs.it.designacnowledge;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.DesgnSupplierAdapter;
import com.tcs.it.lists.DesgnSupplierList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DesignSupplier extends AppCompatActivity {

    /**
     * The section code is read from preferences in onCreate and sent as the SEC parameter of the
     * service call; the other strings are declared but not read here.
     */
    private String supcode, numb, year, secname, seccode;
    /**
     * Filled by the background task and handed to the adapter; when it is empty after loading, the
     * "no pending" alert is shown and search is refused.
     */
    private ArrayList<DesgnSupplierList> desgnsupplierList;
    private JazzyListView jlist;
    private DesgnSupplierAdapter adapter;
    private ListView listView;
    private ProgressDialog pDialog;
    /**
     * Holds the last raw service reply, which is a JSON array in text form.
     */
    SoapPrimitive result;
    /**
     * Captured in the dialog's show listener; the load task cancels it in onPostExecute.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * The progress-animation thread; startThread interrupts any earlier one before replacing it,
     * and the thread sets this back to null on the UI thread when it stops.
     */
    private Thread mThread;
    private Helper helper = new Helper();
    private EditText inputSearch;
    /**
     * Kept so that opening search again removes the previous watcher instead of stacking a second
     * filter listener.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgnsupplier_list);
        helper.checkInternetConnection(DesignSupplier.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a shared static field, reassigned here and again in each listener that
        // writes preferences.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Falls back to an empty string when no section code was stored, and that empty value is
        // sent to the service as is.
        seccode = Var.share.getString("desgnseccode", "");
        secname = Var.share.getString("desgnsecname", "");
        jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        // The list must exist before the task starts, because doInBackground appends to it.
        desgnsupplierList = new ArrayList<>();
        new supplierLoad().execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the search item is handled here; every item, including this one, then goes on to
        // the superclass call.
        if (item.getItemId() == R.id.action_search) {
            // adapter stays null until a load returns at least one supplier, so search is refused
            // while loading, after a failure, or when nothing came back.
            if (desgnsupplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(DesignSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the bar and keyboard and clears the text, which through
                // the watcher filters with "" again.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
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
                ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.inputSearch, 1);
                // Each time the search item is chosen a new watcher is built, so the old one is
                // detached first.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The whole field is read again and lowercased with the default locale, so
                        // typing "AB" filters with "ab"; how rows match is decided by the adapter.
                        String text = DesignSupplier.this.inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        DesignSupplier.this.adapter.filter(text);
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * AsyncTask so the network call runs off the UI thread; its progress dialog is only a timed
     * animation, not real progress.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Max progress 50 with one step every 50 ms fills the bar in about 2.5 s (50 × 50 ms).
            // It cannot be cancelled by the user; only the cancel() in onPostExecute closes it,
            // which also fires the cancel listener below.
            new MaterialDialog.Builder(DesignSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Design Acknowledgements..")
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
                            // Animates the progress bar until it is full, interrupted or cancelled
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops when the bar is full, the thread is interrupted or the
                                    // dialog was cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Catching InterruptedException clears the interrupt
                                            // flag, so the loop condition alone would not see it;
                                            // the break ends the loop.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // The field and the dialog text are changed on the UI thread;
                                    // once the bar fills before the load ends, the user sees the
                                    // "Finishing Up" message.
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
        protected String doInBackground(String... strings) {
            try {
                String SOAP_Action = "http://tempuri.org/App_PM_DesignSupplier";
                String METHOD_NAME = "App_PM_DesignSupplier";

                // SOAP 1.1 request with a single SEC property; dotNet=true makes ksoap2 serialise
                // it in the form .NET services expect, and the transport times out after 30000 ms.
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("SEC", seccode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase.example/TCSservice.asmx", 30000);
                transport.call(SOAP_Action, envelope);
                // The reply must be a primitive; any other type throws a ClassCastException that
                // sends the load to the failure alert.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String jsonresponse = result.toString();

                JSONArray jsonArray = new JSONArray(jsonresponse);

                // Every element needs SUPPLIERCODE, SUPPLIERNAME and CITY. getString throws on a
                // missing key, which ends parsing with the earlier items still in the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String supcode = jsonObject.getString("SUPPLIERCODE");
                    String supname = jsonObject.getString("SUPPLIERNAME");
                    String supcity = jsonObject.getString("CITY");
                    desgnsupplierList.add(new DesgnSupplierList(supcode, supname, supcity));

                }
                // The result is handled with runOnUiThread because views cannot be touched from
                // doInBackground.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // An empty JSON array leads here: the service answered, but no supplier
                        // has pending acknowledgements.
                        if (desgnsupplierList.isEmpty()) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(DesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("Design Acknowledge");
                            alert.setMessage("There is No Pending Design Acknowledge Supplier list");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // When the list is empty, stored supplier code and name are
                                    // cleared so later screens do not reuse a stale choice. The
                                    // user is then sent back to DesignSection and this activity
                                    // finishes.
                                    if (desgnsupplierList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("desgnpname", "");
                                        Var.editor.putString("desgnpcode", "");
                                        Var.editor.commit();
                                        Intent i = new Intent(DesignSupplier.this, DesignSection.class);
                                        startActivity(i);
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        Intent i = new Intent(DesignSupplier.this, DesignSupplier.class);
                                        startActivity(i);
                                        dialog.cancel();
                                    }
                                }
                            }).show();


                        } else {
                            // The adapter is created only here, which is what enables the search
                            // menu item.
                            adapter = new DesgnSupplierAdapter(DesignSupplier.this, desgnsupplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Code and name are read from the tapped row's views, so they
                                    // follow whatever the adapter shows after filtering.
                                    TextView text1 = (TextView) view.findViewById(R.id.sup_code);
                                    TextView text2 = (TextView) view.findViewById(R.id.sup_name);
                                    String secCode = text1.getText().toString();
                                    String secName = text2.getText().toString();
                                    Intent i = new Intent(DesignSupplier.this, DesignAckList.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    // Stored under desgnpcode and desgnpname for DesignAckList to
                                    // read; commit writes synchronously before the new screen
                                    // starts.
                                    Var.editor.putString("desgnpcode", secCode);
                                    Var.editor.putString("desgnpname", secName);
                                    Var.editor.commit();
                                    startActivity(i);
                                }
                            });
                        }

                    }

                });
            } catch (Exception E) {
                // Network errors, SOAP faults, cast failures and JSON errors all end up here and
                // show the same maintenance alert.
                Log.e("DesignSupplier", "Supplier load failed", E);
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(DesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Design Acknowledge");
                        alert.setMessage("Under Maintainence Please Try Again Later");
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // If nothing was parsed, the choice is cleared and the user
                                // returns to the section screen. If some suppliers were parsed
                                // before the failure, this screen is started again to reload and
                                // the current one finishes.
                                if (desgnsupplierList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("desgnpname", "");
                                    Var.editor.putString("desgnpcode", "");
                                    Var.editor.commit();
                                    Intent i = new Intent(DesignSupplier.this, DesignSection.class);
                                    startActivity(i);
                                    finish();
                                    dialog.cancel();
                                } else {
                                    Intent i = new Intent(DesignSupplier.this, DesignSupplier.class);
                                    startActivity(i);
                                    finish();
                                    dialog.cancel();
                                }
                            }
                        }).show();

                    }
                });
            }
            // The return value is not used; all results reach the UI through the runnables posted
            // above.
            return null;
        }

        protected void onPostExecute(String file_urls) {
            super.onPostExecute(file_urls);
            // Cancelling the dialog also runs its cancel listener, which interrupts the progress
            // thread if it is still running.
            mdialog.cancel();
        }

    }


    /**
     * Keeps at most one progress thread: any running one is interrupted before the new one starts.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Back only finishes this activity and skips the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }




}
