/*
 * Shows the suppliers with pending orders, returned by a SOAP call, as a searchable animated list,
 * and passes the tapped supplier on to the order-form screen. onCreate reads the PO type and mode
 * from the "PREF" preferences, blanks any earlier pcode and pname, and starts supplierLoad on the
 * thread pool. That task shows a progress dialog the user cannot dismiss, with its bar moved by a
 * separate thread. It then parses the JSON reply into supplierList and, on the UI thread, shows an
 * empty state, an error state or the list. The search action works only once the adapter exists.
 */
package com.tcs.it.ofver_PA;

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

public class ofver_PA_Sup extends AppCompatActivity {


    /**
     * potype and pomode are read in onCreate and sent as POTYPE and POMODE in the supplier
     * request.
     */
    private String EMPSRNO,type,potype,seccode,year,numb,pomode;
    private EditText inputSearch;
    /**
     * Kept so the previous watcher can be removed before a new one is added on each search tap;
     * otherwise the listeners would stack and filter several times per keystroke.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private RelativeLayout search;
    private JazzyListView jlist;
    private Helper helper=new Helper();
    private ListView listView;
    private ProgressActivity progressActivity;
    private Drawable emptyDrawable, errorDrawable;
    /**
     * View ids that ProgressActivity leaves visible while showing the empty or error state, so the
     * toolbar stays on screen.
     */
    private List<Integer> skipIds;
    private Toolbar toolbar;
    /**
     * Filled row by row in doInBackground and then handed to the adapter; whether it is empty
     * decides between the empty state and the list, and also gates the search action.
     */
    private ArrayList<SupplierList> supplierList;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Set only in the dialog's show listener; the progress thread reads it and onPostExecute
     * cancels it.
     */
    private MaterialDialog mdialog;
    /**
     * The thread moving the progress bar; startThread interrupts any earlier one, and it is set
     * back to null on the UI thread when its loop ends.
     */
    private Thread mThread;
    private ProgressDialog pDialog;
    private ofver_PA_SUPAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofver_pa_supact);
        helper.checkInternetConnection(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        EMPSRNO=Var.share.getString("supcode", "");
        potype = Var.share.getString("potype", "");
        // Unlike the other keys, a missing POMODE falls back to "-" rather than an empty string.
        pomode = Var.share.getString("POMODE", "-");
        type = Var.share.getString("type", "");

        // pcode and pname are blanked here and set again only when a supplier row is tapped, just
        // before ofver_PA_OF starts.
        Var.editor = Var.share.edit();
        Var.editor.putString("pname", "");
        Var.editor.putString("pcode", "");
        Var.editor.apply();

        jlist= (JazzyListView) findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());

        inputSearch= (EditText) findViewById(R.id.inputSearch);
        ib= (ImageButton) findViewById(R.id.ib);
        clear= (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);
        progressActivity = (ProgressActivity) findViewById(R.id.progress);

        emptyDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);

        skipIds = new ArrayList<>();
        skipIds.add(R.id.toolbar);


        supplierList=new ArrayList<>();

        // THREAD_POOL_EXECUTOR runs the load in parallel with other tasks instead of queuing it on
        // the default serial executor.
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.action_search){
            // adapter stays null until a load returns at least one supplier, so a tap before then,
            // or after an empty or failed load, hides the bar and only shows a toast.
            if (supplierList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(ofver_PA_Sup.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);

                // Listeners are set again on each tap; setOnClickListener replaces the earlier
                // one, so these do not pile up.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the field fires the watcher with an empty string, so the
                        // adapter is filtered with "" as the search closes.
                        inputSearch.setText("");
                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSearch.setText("");
                    }
                });

                //Show Keyboard
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Only one watcher may stay attached, since each one calls adapter.filter on every
                // change.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());

                        adapter.filter(text);
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                    }

                };
                inputSearch.addTextChangedListener(searchWatcher);


            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupts any earlier progress thread, whose loop stops at its next sleep or loop check,
     * then runs run on a new thread kept in mThread.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Back always opens ofver_PA_Summary and finishes this screen, rather than returning to
     * whatever screen lies underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(ofver_PA_Sup.this,ofver_PA_Summary.class);
        startActivity(intent);
        finish();
    }

    private class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The bar is determinate with a maximum of 50, and each step takes 50 ms, so it fills
            // in about 2.5 s whatever the request takes. The user cannot cancel the dialog, so the
            // cancel listener fires only when onPostExecute calls cancel().
            new MaterialDialog.Builder(ofver_PA_Sup.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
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
                            // The show listener is the only place mdialog is assigned, so the
                            // progress thread starts only after the dialog is visible.
                            mdialog = (MaterialDialog) dialog;


                            startThread(new Runnable() {

                                public void run() {
                                    // The loop stops at the first of three events: the bar is
                                    // full, the thread is interrupted, or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupted sleep clears the interrupt flag, so
                                            // without this break the isInterrupted check would
                                            // pass and the loop would go on.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // Dialog text and mThread change on the UI thread; if the bar
                                    // fills before the reply arrives, the dialog says it is
                                    // finishing until onPostExecute cancels it.
                                    runOnUiThread(new Runnable() {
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

        /**
         * Sends a SOAP 1.1 request with POTYPE, POMODE and USER "PA", with a 30000 ms timeout, and
         * expects a primitive reply that holds JSON array text. Every element must have SUPCODE,
         * SUPNAME, CTYNAME and VER, or getString throws and the whole load ends in the error
         * state. It always returns null, and the UI results are posted from inside.
         */
        protected String doInBackground(final String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";

                final String METHOD_NAME = "OFMS_SUPPLIERS";
                final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
                final String URL = "http://purchase-app.example/Service.asmx";

                final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("POTYPE", potype);

                request.addProperty("POMODE", pomode);

                request.addProperty("USER", "PA");

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                // dotNet makes ksoap2 encode the request in the form .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        URL, 30000);


                androidHttpTransport.call(SOAP_ACTION, envelope);
                // If the reply is not a SoapPrimitive, or the call fails, the exception falls to
                // the catch below and the error state is shown.
                final SoapPrimitive response = (SoapPrimitive) envelope
                        .getResponse();

                Log.i("Res", response.toString());

                String res = response.toString();

                JSONArray jsonArray = new JSONArray(res);


                // Entries keep the server's order; an array of three objects adds three
                // SupplierList rows, and "[]" adds none, which leads to the empty state.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String supcode = obj.getString("SUPCODE");
                    String supname = obj.getString("SUPNAME");
                    String ctyname = obj.getString("CTYNAME");
                    String ver = obj.getString("VER");

                    supplierList.add(new SupplierList(supcode, supname,ctyname,ver));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (supplierList.isEmpty()) {
                            progressActivity.showEmpty(emptyDrawable, "Empty Supplier List", "There is No ORDER FORM Pending For Any Suppliers.", skipIds);

                        } else {
                            // The adapter is built only for a non-empty list, which is what lets
                            // the search action turn on.
                            adapter=new ofver_PA_SUPAdapter(ofver_PA_Sup.this,supplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The code and name come from the tapped row's own TextViews,
                                    // not from supplierList by position, so a tap on a filtered
                                    // list still picks the supplier shown.
                                    TextView output = (TextView)view.findViewById(R.id.sup_code);
                                    TextView outputname = (TextView)view.findViewById(R.id.sup_name);

                                    String pcode = output.getText().toString();
                                    String pname = outputname.getText().toString();

                                    Intent intent = new Intent(ofver_PA_Sup.this, ofver_PA_OF.class);
                                    Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("pcode", pcode);
                                    Var.editor.putString("pname", pname);
                                    // commit writes the values before ofver_PA_OF starts and reads
                                    // them; this screen is not finished, so Back from there
                                    // returns here.
                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });


            } catch (Exception e) {
                // Network errors, timeouts, bad JSON and missing keys all end here and show the
                // same no-connection state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dgrsg", String.valueOf(e.getMessage()));

                        progressActivity.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", errorClickListener, skipIds);
                    }
                });

            }

            return null;

        }

        /**
         * The "Try Again" button does not repeat the request; it opens ofver_PA_Summary and
         * finishes this screen.
         */
        private View.OnClickListener errorClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent iontent = new Intent(ofver_PA_Sup.this, ofver_PA_Summary.class);
                startActivity(iontent);
                finish();
            }

        };

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Cancelling fires the dialog's cancel listener, which interrupts the progress thread
            // if it is still running.
            mdialog.cancel();

        }
    }



}
