/*
 * Lists the suppliers that have pending design acknowledgements for one section, fetched from a
 * SOAP web service, and lets the user filter them and open one supplier's list. onCreate reads the
 * section code from shared preferences, wires the views and starts supplierLoad. That task's
 * onPreExecute shows a modal progress dialog that a helper thread animates. doInBackground calls
 * the service, parses the JSON array into gmdesgnsupplierList, and posts either the adapter setup
 * or an alert to the UI thread; onPostExecute then dismisses the dialog. The chosen supplier is
 * passed on through the "gmdesgnpcode"/"gmdesgnpname" preference keys, which back navigation and
 * empty results clear.
 */
package com.tcs.it.gmapproval;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.tcs.it.adapter.GMDesgnSupplierAdapter;
import com.tcs.it.lists.GMDesgnSupplierList;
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

public class GMDesignSupplier extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Filled on the background thread and read by the adapter, the search action and the alert
     * handlers; it stays empty until parsing adds rows.
     */
    private ArrayList<GMDesgnSupplierList> gmdesgnsupplierList;
    private JazzyListView jlist;
    private ProgressDialog pDialog;
    private String seccode, secname;
    private String supcode;

    private ListView listView;
    /**
     * Assigned in the dialog's show listener; onPostExecute dismisses the dialog through this
     * field.
     */
    private MaterialDialog mdialog;
    /**
     * The progress animation thread; startThread interrupts any earlier one, and the UI thread
     * sets this back to null when the animation loop ends.
     */
    private Thread mThread;
    private String year, numb;
    SoapPrimitive result;
    private Helper helper = new Helper();

    private RelativeLayout search;
    private EditText inputSearch;
    /**
     * Kept so that choosing the search action again can remove the previous watcher before adding
     * a new one.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    /**
     * Stays null until a non-empty result is loaded, which is why the search action checks it.
     */
    private GMDesgnSupplierAdapter adapter;
    private MaterialDialog.Builder mDialogbuild;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgnsupplier_list);

        helper.checkInternetConnection(this);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Var.share is a shared static; the section code defaults to "" when the key is absent,
        // and that value is still sent as SEC.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        seccode = Var.share.getString("gmdesgnseccode", "");
        secname = Var.share.getString("gmdesgnsecname", "");

        // mainpage list cards initialization
        jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        // search initialization
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);


        // Created before the task starts so the background thread has a list to append to.
        gmdesgnsupplierList = new ArrayList<GMDesgnSupplierList>();

        // Runs asynchronously; results reach the views only through runOnUiThread.
        new supplierLoad().execute();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search needs both loaded data and an adapter; otherwise the search row is hidden and a
        // toast is shown instead.
        if (item.getItemId() == R.id.action_search) {
            if (gmdesgnsupplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the row and the keyboard, then clears the text, which
                // fires the watcher with an empty query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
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
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Enabling Search Filter
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // Reads the whole field rather than the changed slice and lowercases it
                        // with the device locale, so typing "AB" passes "ab" to adapter.filter.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        // Returns the superclass result even after handling search, so every item also gets the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The async loader: it shows the dialog, does the SOAP call and parsing off the UI thread, and
     * posts UI updates back to it.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by touch or back, and it uses a determinate bar with
            // a maximum of 50.
            new MaterialDialog.Builder(GMDesignSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Interrupting the thread stops the animation loop; the cancel() in
                            // onPostExecute also arrives here.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            // The animation starts only once the dialog is visible, because
                            // mdialog is assigned just above in this callback.
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds one step every 50 ms, so a full bar takes about 2.5 s
                                    // (50 steps × 50 ms) unless the dialog is cancelled or the
                                    // thread interrupted; it does not follow the request's real
                                    // progress.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupted
                                            // flag, so the loop has to be left explicitly here.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Runs whether the bar filled or was stopped; views and
                                    // mThread are touched only on the UI thread.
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
        protected String doInBackground(String... args) {
            try {
                // A request with a single SEC property; dotNet makes ksoap2 encode it the way
                // ASP.NET services expect.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_GM_DesignSupplier_NEW");
                request.addProperty("SEC", seccode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // A 30000 ms timeout; a timeout throws and lands in the catch below.
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                transportSE.call("http://tempuri.org/App_GM_DesignSupplier_NEW", envelope);
                 // The response must be a SoapPrimitive whose text is a JSON array; anything else
                 // throws a cast or JSON exception that the catch handles.
                 result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String json = result.toString();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each object must have all four keys, because getString throws on a missing
                    // key; that stops the loop, and rows already added stay in the list.
                    String supcode = jsonObject.getString("SUPPLIERCODE");
                    String supname = jsonObject.getString("SUPPLIERNAME");
                    String city = jsonObject.getString("CITY");
                    String ismrp = jsonObject.getString("ISSUPMRP");

                    gmdesgnsupplierList.add(new GMDesgnSupplierList(supcode, supname,
                            city,ismrp));

                }

                // Views may be changed only on the UI thread, so the result handling is posted
                // there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // An empty array shows an alert instead of a list.
                        if(gmdesgnsupplierList.isEmpty()){

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(GMDesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);

                            alertDialog.setTitle("Design Acknowledge");

                            alertDialog.setMessage("There is No Pending Design Acknowledge Supplier list");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // With an empty list, this clears the supplier keys
                                            // and returns to GMDesignSection, finishing this
                                            // screen; otherwise it starts a new GMDesignSupplier
                                            // on top without finishing this one.
                                            if(gmdesgnsupplierList.isEmpty()){

                                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                                Var.editor = Var.share.edit();
                                                Var.editor.putString("gmdesgnpname", "");
                                                Var.editor.putString("gmdesgnpcode", "");
                                                Var.editor.commit();

                                                Intent intent = new Intent(GMDesignSupplier.this, GMDesignSection.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();
                                            }else{
                                                startActivity(new Intent(GMDesignSupplier.this, GMDesignSupplier.class));
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();

                        }else{

                            adapter = new GMDesgnSupplierAdapter(GMDesignSupplier.this, gmdesgnsupplierList);
                            jlist.setAdapter(adapter);
                            // The code and name are read from the tapped row's TextViews, not from
                            // the list, so this depends on the adapter filling sup_code and
                            // sup_name.
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    TextView supcodecl = (TextView) view.findViewById(R.id.sup_code);
                                    TextView supnamecl = (TextView) view.findViewById(R.id.sup_name);

                                    String supcode = supcodecl.getText().toString();
                                    String supname = supnamecl.getText().toString();

                                    Intent intent = new Intent(GMDesignSupplier.this, GMDesignAckList.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    // Stores the selection under the same keys that onBackPressed
                                    // and the empty-result path reset to "".
                                    Var.editor.putString("gmdesgnpcode", supcode);
                                    Var.editor.putString("gmdesgnpname", supname);
                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });


            } catch (final Exception e) {
                // Every failure, whether network, timeout, cast or parse, ends here and shows the
                // maintenance alert.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(GMDesignSupplier.this, AlertDialog.THEME_HOLO_LIGHT);

                        alertDialog.setTitle("Design Acknowledge");

                        alertDialog.setMessage("Under Maintainence Please Try Again Later");

                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Same branching as the empty-result alert, except that
                                        // the non-empty branch also finishes this activity.
                                        if(gmdesgnsupplierList.isEmpty()){

                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("gmdesgnpname", "");
                                            Var.editor.putString("gmdesgnpcode", "");
                                            Var.editor.commit();

                                            Intent intent = new Intent(GMDesignSupplier.this, GMDesignSection.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        }else{
                                            startActivity(new Intent(GMDesignSupplier.this, GMDesignSupplier.class));
                                            finish();
                                            dialog.cancel();
                                        }
                                    }
                                }).show();
                    }
                });

            }
            // The return value is not used; onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            // Cancelling mdialog fires the cancel listener, which interrupts the animation thread;
            // this runs after any runnables that doInBackground posted earlier.
            super.onPostExecute(args);
            // dismiss the dialog after loading
            mdialog.cancel();

        }
    }

    /**
     * Keeps at most one animation thread by interrupting the previous one before replacing it.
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
        // Back clears the supplier selection and opens GMDesignSection explicitly instead of
        // returning through the back stack.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("gmdesgnpname", "");
        Var.editor.putString("gmdesgnpcode", "");
        Var.editor.commit();

        startActivity(new Intent(this, GMDesignSection.class));
        finish();
    }
}
