/*
 * Lists the suppliers with pending design acknowledgements for the section code stored in shared
 * preferences, fetched from a SOAP service, and lets the user filter the list and open one
 * supplier. onCreate reads the section, wires the views and starts supplierLoad. That task shows a
 * modal progress dialog animated by a separate thread, fetches and parses the JSON reply into
 * desgnsupplierList, then either binds the adapter or shows a dialog that leads back to
 * DesignHODSection. Tapping a row stores its supplier code and name in preferences before
 * DesignHODAckList opens, and the search bar filters through the adapter once it exists.
 */
package com.tcs.it.designhodack;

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
import com.tcs.it.adapter.DesgnHODSupplierAdapter;
import com.tcs.it.lists.DesgnHODSupplierList;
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

public class DesignHODSupplier extends AppCompatActivity {

    private Helper helper = new Helper();
    private ListView listView;
    private JazzyListView jlist;
    private String seccode, secname;
    private DesgnHODSupplierAdapter adapter;
    /**
     * Filled on the background thread in doInBackground and read on the UI thread afterwards; the
     * adapter is built over this same list instance.
     */
    private ArrayList<DesgnHODSupplierList> desgnsupplierList;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private Toolbar toolbar;
    private String numb, year, supcode;
    /**
     * Thread that animates the loading dialog; startThread replaces it, and the thread's final UI
     * runnable sets it back to null.
     */
    private Thread mThread;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Set from the dialog's show listener; onPostExecute cancels it, which also stops the
     * animation thread through the cancel listener.
     */
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    SoapPrimitive result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgnsupplier_list);
        helper.checkInternetConnection(DesignHODSupplier.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a shared static handle; a missing key comes back as an empty string, which
        // is then sent to the service as SEC.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        seccode = Var.share.getString("desgnhodseccode", "");
        secname = Var.share.getString("desgnhodsecname", "");
        jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        // The list must exist before the task starts, because doInBackground appends to it.
        desgnsupplierList = new ArrayList<DesgnHODSupplierList>();
        new supplierLoad().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search bar only opens once rows have loaded; with an empty list it stays hidden and
        // a toast explains why.
        if (id == R.id.action_search) {
            if (desgnsupplierList.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(DesignHODSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Listeners are set again each time the menu item is chosen. Closing hides the bar
                // and keyboard and clears the text, and because the watcher stays attached, that
                // clear also resets the filter.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) DesignHODSupplier.this.getSystemService(Context.INPUT_METHOD_SERVICE);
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
                InputMethodManager imm = (InputMethodManager) DesignHODSupplier.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Drops the previous watcher so repeated taps on the search item do not stack
                // watchers that each call filter.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The query is lower-cased with the default locale. The adapter only
                        // exists after a load that returned at least one row.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        if (adapter != null) {
                            adapter.filter(text);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        // Falls through to the default handling for other items such as home/up.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupts any running animation thread before starting a new one, so two threads never
     * advance the same dialog; the loop exits on interrupt through the flag check or the caught
     * InterruptedException.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs the supplier fetch off the UI thread. doInBackground always returns null, and every UI
     * change it needs is posted with runOnUiThread.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Determinate bar with a maximum of 50 that cannot be dismissed by the user. Its
            // cancel listener runs when onPostExecute calls cancel() and interrupts the animation
            // thread.
            new MaterialDialog.Builder(DesignHODSupplier.this).title("Supplier List").content("Loading Suppliers With Design Acknowledgements..").contentGravity(GravityEnum.CENTER).progress(false, 50, false).canceledOnTouchOutside(false).cancelable(false).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mThread != null) {
                        mThread.interrupt();
                    }
                }
            }).showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    mdialog = (MaterialDialog) dialogInterface;
                    startThread(new Runnable() {
                        @Override
                        public void run() {
                            // One step every 50 ms, so an uninterrupted fill takes 50 × 50 ms ≈
                            // 2.5 s. The loop ends at the maximum, on interrupt or when the dialog
                            // is cancelled.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                    && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                mdialog.incrementProgress(1);
                            }
                            // Runs however the loop ended, including after the dialog was
                            // cancelled.
                            DesignHODSupplier.this.runOnUiThread(new Runnable() {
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

        @Override
        protected String doInBackground(String... args) {
            try {
                // Request carries the section code as SEC. The .NET-style envelope and a 30000 ms
                // transport timeout are used.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_HOD_DesignSupplier");
                request.addProperty("SEC", seccode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_HOD_DesignSupplier", envelope);
                // The reply must be a primitive string holding a JSON array. Any other shape, a
                // timeout or a network error jumps to the catch block.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String jsonresult;
                jsonresult = result.toString();
                JSONArray jarry = new JSONArray(jsonresult);
                // Each object must have SUPPLIERCODE, SUPPLIERNAME and CITY; getString throws on a
                // missing key, which also leads to the catch block. Rows parsed before the failure
                // stay in the list.
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jobjct = jarry.getJSONObject(i);
                    String supcode = jobjct.getString("SUPPLIERCODE");
                    String supname = jobjct.getString("SUPPLIERNAME");
                    String city = jobjct.getString("CITY");
                    desgnsupplierList.add(new DesgnHODSupplierList(supcode, supname, city));
                }
                // The empty-or-bind decision runs on the UI thread because it touches dialogs and
                // the list view.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (desgnsupplierList.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DesignHODSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Pending Design Acknowledge Supplier list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears the stored supplier code and name, returns to the
                                    // section screen and finishes this one.
                                    if (desgnsupplierList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("desgnhodpname", "");
                                        Var.editor.putString("desgnhodpcode", "");
                                        Var.editor.commit();
                                        Intent intent = new Intent(DesignHODSupplier.this, DesignHODSection.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    } else {
                                        startActivity(new Intent(DesignHODSupplier.this, DesignHODSupplier.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // The adapter wraps desgnsupplierList itself, so filtering works on
                            // the loaded rows.
                            adapter = new DesgnHODSupplierAdapter(DesignHODSupplier.this, desgnsupplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Code and name are read from the tapped row's views rather
                                    // than from the list by position, so a filtered list still
                                    // yields the supplier actually shown.
                                    TextView pcode = (TextView) view.findViewById(R.id.sup_code);
                                    TextView pname = (TextView) view.findViewById(R.id.sup_name);
                                    String supcode = pcode.getText().toString();
                                    String supname = pname.getText().toString();
                                    Intent intent = new Intent(DesignHODSupplier.this, DesignHODAckList.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    // The chosen supplier is kept under desgnhodpcode and
                                    // desgnhodpname in preferences, and commit writes it
                                    // synchronously before the next screen starts.
                                    Var.editor.putString("desgnhodpcode", supcode);
                                    Var.editor.putString("desgnhodpname", supname);
                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure in the fetch or parse ends here and shows the maintenance message.
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DesignHODSupplier.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage("Under Maintainence Please Try Again Later");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With nothing loaded, the stored supplier is cleared and the user
                                // returns to the section screen. Otherwise this screen is
                                // restarted, which reloads the list, and the current instance
                                // finishes.
                                if (desgnsupplierList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("desgnhodpname", "");
                                    Var.editor.putString("desgnhodpcode", "");
                                    Var.editor.commit();
                                    Intent intent = new Intent(DesignHODSupplier.this, DesignHODSection.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                } else {
                                    startActivity(new Intent(DesignHODSupplier.this, DesignHODSupplier.class));
                                    finish();
                                    dialog.cancel();
                                }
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
            // Runs after doInBackground; cancelling the dialog triggers its cancel listener, which
            // interrupts the animation thread.
            mdialog.cancel();
        }
    }
}
