/*
 * Loads the suppliers that have pending orders and shows them in an animated list, with a search
 * bar that filters the rows. The login id and the PO type and mode come from shared preferences.
 * supplierLoad then calls a SOAP service on a background thread and parses its JSON reply into
 * supplierList. It fills the list on the UI thread, or shows an empty or error screen instead.
 * Tapping a row stores the supplier code and name in preferences and opens ofms_GM_OF. Back and
 * the error button both return to ofms_GM_Summary.
 */
package com.tcs.it.ofms_GM;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.tcs.it.R;
import com.tcs.it.lists.SupplierList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;
import com.vlonjatg.progressactivity.ProgressActivity;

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

public class ofms_GM_Sup extends AppCompatActivity {

    private ImageButton clear;

    private ArrayList<SupplierList> supplierList;

    private ListView listView;
    private String USRCODE;
    private JazzyListView jlist;

    private ProgressDialog pDialog;

    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Holds the raw SOAP reply; it is assigned on the background thread in doInBackground.
     */
    SoapPrimitive result;

    /**
     * Stays null until a load returns at least one supplier, which is why the search menu checks
     * it before filtering.
     */
    private ofms_GM_SUPAdapter adapter;

    /**
     * The single thread that animates the loading dialog's progress bar; startThread replaces it
     * and the thread's own UI callback sets it back to null.
     */
    private Thread mThread;

    private ImageButton ib;
    private Toolbar toolbar;
    private RelativeLayout search;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ProgressActivity progressActivity;
    Drawable emptyDrawable;
    Drawable errorDrawable;

    /**
     * Ids passed as the skip list to the empty and error screens; the toolbar is the only entry.
     */
    List<Integer> skipIds;

    private String potype;
    private String numb;
    private String seccode;
    private String year;
    private String type;
    private String pomode;


    private Helper helper= new Helper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_gm_supact);
        helper.checkInternetConnection(ofms_GM_Sup.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Missing keys default to an empty string, except POMODE, which defaults to "-"; all three
        // values are sent to the service.
        USRCODE = Var.share.getString("loginid","");
        potype=Var.share.getString("potype","");
        pomode=Var.share.getString("POMODE","-");

        jlist = (JazzyListView) findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        progressActivity = (ProgressActivity) findViewById(R.id.progress);

        emptyDrawable = new IconDrawable(ofms_GM_Sup.this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(ofms_GM_Sup.this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);

        skipIds = new ArrayList<Integer>();
        skipIds.add(R.id.toolbar);

        supplierList=new ArrayList<SupplierList>();
        // Only these two login ids set type; for any other login it stays null, and that null is
        // sent as the USER property.
        if(USRCODE.equalsIgnoreCase("2001002")){
            type="RED";
        }
        else if(USRCODE.equalsIgnoreCase("1726001")){
            type = "TEX";
        }

        // Runs on the shared thread pool rather than the default serial executor, so other queued
        // tasks cannot hold it up.
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        InputMethodManager imm;
        if (id == R.id.action_search) {
            // Both checks are needed: the list can be empty after a load, and adapter stays null
            // when the load failed or found nothing.
            if (supplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(ofms_GM_Sup.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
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
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Each press of the search item builds a new watcher, so the old one is removed
                // first; otherwise every keystroke would filter once per earlier press.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The text is lowercased here before it is handed to adapter.filter;
                        // clearing the field through the close or clear buttons also fires this
                        // with an empty string.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }

        }

        return super.onOptionsItemSelected(item);
    }
    // load JSON Data in background.
    private class supplierLoad extends AsyncTask<String, String, String> {

        /**
         * Used by the error screen's Try Again button, which returns to the summary screen instead
         * of retrying the load in place.
         */
        private View.OnClickListener errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent;
                intent = new Intent(ofms_GM_Sup.this, ofms_GM_Summary.class);
                startActivity(intent);
                finish();
            }
        };

        protected void onPreExecute() {
            super.onPreExecute();

            // The bar is determinate with a maximum of 50; the thread adds 1 every 50 ms, so it
            // fills in about 2.5 seconds whatever the real request time is.
            new MaterialDialog.Builder(ofms_GM_Sup.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Dialog.cancel() calls this listener, so the cancel in onPostExecute
                            // also interrupts the progress thread, even though the user cannot
                            // cancel the dialog.
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                public void run() {

                                    // The loop stops when the bar reaches its maximum, when the
                                    // thread is interrupted, or when the dialog is cancelled,
                                    // whichever happens first.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);

                                        } catch (InterruptedException e) {
                                            break;
                                        }

                                        mdialog.incrementProgress(1);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing mThread on the UI thread marks that no
                                            // progress thread is running, so a later startThread
                                            // has nothing to interrupt.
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

        protected String doInBackground(final String... params) {

            try {

                String NAMESPACE = "http://tempuri.org/";

                String METHODNAME = "OFMS_SUPPLIERS";
                String SOAP_ACTION = "http://tempuri.org/OFMS_SUPPLIERS";

                SoapObject request = new SoapObject(NAMESPACE, METHODNAME);

                request.addProperty("POTYPE",potype);
                request.addProperty("POMODE",pomode);

                request.addProperty("USER", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the properties in the form an ASP.NET service
                // expects.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // The second argument is the timeout in milliseconds, here 30 seconds.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);
                httpTransport.call(SOAP_ACTION, envelope);

                 result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String ress = result.toString();
                // The reply must be a JSON array of objects. An empty array "[]" adds nothing, so
                // the empty screen is shown.
                JSONArray json = new JSONArray(ress);
                for (int j = 0; j < json.length(); j++) {
                    JSONObject mainObject = json.getJSONObject(j);
                    // getString throws if any of the four keys is missing, and that sends control
                    // to the catch block and the error screen. Entries added before the failure
                    // stay in supplierList.
                    String SUPCODE = mainObject.getString("SUPCODE");
                    String SUPNAME = mainObject.getString("SUPNAME");
                    String CTYNAME = mainObject.getString("CTYNAME");
                    String VER = mainObject.getString("VER");
                    supplierList.add(new SupplierList(SUPCODE, SUPNAME, CTYNAME,VER));
                }

                // Views may only be touched on the UI thread, so the result is shown here rather
                // than directly from doInBackground.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (supplierList.isEmpty()) {

                            progressActivity.showEmpty(emptyDrawable, "Empty Supplier List", "There is No ORDER FORM Pending For Any Suppliers.", skipIds);

                        } else {
                            adapter = new ofms_GM_SUPAdapter(ofms_GM_Sup.this, supplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Code and name are read back from the tapped row's TextViews,
                                    // so whatever the adapter put in those views is what gets
                                    // stored.
                                    TextView code = (TextView) view.findViewById(R.id.sup_code);
                                    TextView name = (TextView) view.findViewById(R.id.sup_name);


                                    String supcode = code.getText().toString();
                                    String supname = name.getText().toString();

                                    Intent intent;
                                    intent = new Intent(ofms_GM_Sup.this, ofms_GM_OF.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();

                                    Var.editor.putString("pcode",supcode);
                                    Var.editor.putString("pname",supname);

                                    // commit writes synchronously, so pcode and pname are saved
                                    // before the next activity is started.
                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });


            } catch (final Exception e) {

                // Any failure, whether a network error, a reply that is not a primitive, or bad
                // JSON, ends here; the error screen is shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dgrsg",String.valueOf(e.getMessage()));
                        progressActivity.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", errorClickListener, skipIds);

                    }
                });
            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Cancelling the dialog also stops the progress thread through its cancel listener,
            // whether the load succeeded or failed.
            mdialog.cancel();
        }
    }

    /**
     * Interrupting any earlier thread first means at most one progress animation runs at a time.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();

    }

    @Override
    public void onBackPressed() {
        // Back always opens the summary screen explicitly and finishes this one, instead of
        // returning to whatever screen came before.
        startActivity(new Intent(ofms_GM_Sup.this,ofms_GM_Summary.class));
        finish();
    }
}
