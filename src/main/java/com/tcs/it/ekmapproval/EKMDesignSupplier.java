/*
 * Shows the suppliers of one section that have design acknowledgements pending, and lets the user
 * pick one to continue. The section code is read from shared preferences and sent to a SOAP
 * service by a background task. While the call runs, a progress dialog fills on a timer. The
 * reply, a JSON array, fills ekmdesgnsupplierList, which the adapter wraps for the list. Tapping a
 * row stores that supplier in preferences and opens EKMDesignAckList. An empty reply or a failure
 * shows an alert that leads back to EKMDesignSection. Search works only after a load has produced
 * rows.
 */
package com.tcs.it.ekmapproval;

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
import com.tcs.it.adapter.EKMDesgnSupplierAdapter;
import com.tcs.it.lists.EKMDesgnSupplierList;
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

public class EKMDesignSupplier extends AppCompatActivity {

    private JazzyListView jlist;
    private Helper helper = new Helper();
    /**
     * Filled on the background thread by supplierLoad, then wrapped by the adapter on the UI
     * thread; the alert handlers also check it to pick where to go next.
     */
    private ArrayList<EKMDesgnSupplierList> ekmdesgnsupplierList;
    private ImageButton ib, clear;
    private EditText inputSearch;
    private EKMDesgnSupplierAdapter adapter;
    private RelativeLayout search;
    /**
     * Kept so each press of the search item removes the previous watcher before adding a new one;
     * otherwise every press would stack another listener that calls filter.
     */
    private TextWatcher searchWatcher;
    private ListView listView;
    private ProgressDialog pDialog;
    /**
     * Of these, only seccode takes part in the load, as the SEC request property.
     */
    private String numb,seccode,secname,supcode,year;
    /**
     * Holds the last raw SOAP reply; it is written on the background thread.
     */
    SoapPrimitive result;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desgnsupplier_list);

        helper.checkInternetConnection(EKMDesignSupplier.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing keys yield an empty string, which would then be sent as SEC.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        seccode = Var.share.getString("ekmdesgnseccode","");
        secname =  Var.share.getString("ekmdesgnsecname","");


        jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        // Created before the task starts, because doInBackground appends to it and never creates
        // it.
        ekmdesgnsupplierList = new ArrayList<EKMDesgnSupplierList>();


        // The load starts right away; adapter stays null until the load ends with at least one
        // row.
        new supplierLoad().execute();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle item selection
        // Whichever branch runs, the call falls through to super, and its result is returned.
        if (item.getItemId() == R.id.action_search) {
            // The adapter is only created after a successful load that found suppliers. Until
            // then the search row is hidden instead.
            if (adapter == null) {

                search.setVisibility(View.GONE);
                Toast.makeText(EKMDesignSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();

            } else {

                search.setVisibility(View.VISIBLE);
                // Listeners are set again on each press; the close button hides the row and
                // keyboard, then clears the text, which also runs the watcher with an empty query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager)    getSystemService(Context.INPUT_METHOD_SERVICE);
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


                // Focus is requested before showSoftInput, since the keyboard request applies to
                // the focused view.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                /**
                 * Enabling Search Filter
                 * */
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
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



    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground does the network work and
     * posts view changes through runOnUiThread, and onPostExecute closes the dialog; the String
     * result is always null.
     */
    private class supplierLoad extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Determinate with a maximum of 50 and not cancelable by the user; the bar tracks
            // elapsed time only, not the request itself.
            new MaterialDialog.Builder(EKMDesignSupplier.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Runs when onPostExecute calls cancel, stopping the ticker thread if
                            // it is still running.
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The shown dialog is stored here; onPostExecute and the ticker both
                            // rely on this field.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // One tick every 50 ms, so 50 ticks fill the bar in about 2.5
                                    // seconds; it stops early on interrupt or once the dialog is
                                    // cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {

                                            // Thread.sleep clears the interrupt flag when it
                                            // throws, so without this break the loop's
                                            // isInterrupted check would read false and keep going.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // The text change and the clearing of mThread are posted to
                                    // the UI thread, since the dialog is a view and mThread is
                                    // also touched there.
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
                    }).show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Namespace and method name must match the service; the action passed to call
                // below is the two joined.
                SoapObject Req = new SoapObject("http://tempuri.org/", "App_EKM_DesignSupplier");
                Req.addProperty("SEC", seccode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // Makes ksoap2 serialize the request in the form ASP.NET ASMX services expect.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(Req);

                // 30000 is the connection timeout in milliseconds; a timeout throws and ends in
                // the maintenance alert.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx",30000);

                androidHttpTransport.call("http://tempuri.org/App_EKM_DesignSupplier", envelope);

                // The reply is expected to be a primitive holding JSON text; any other response
                // type throws ClassCastException, which the catch below handles.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String Res = result.toString();

                // Each element needs SUPPLIERCODE, SUPPLIERNAME and CITY as strings. If the third
                // object lacks CITY, for example, two rows are already in the list when the
                // JSONException reaches the catch.
                JSONArray array = new JSONArray(Res);

                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObject = array.getJSONObject(i);
                    String SUPPLIERCODE = jsonObject.getString("SUPPLIERCODE");
                    String SUPPLIERNAME = jsonObject.getString("SUPPLIERNAME");
                    String CITY = jsonObject.getString("CITY");

                    ekmdesgnsupplierList.add(new EKMDesgnSupplierList(SUPPLIERCODE, SUPPLIERNAME, CITY));


                }

                // Views may only be changed on the main thread, so the result handling is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The adapter is created only when there are rows, which is what makes the
                        // search item report "Nothing to Search" otherwise.
                        if (!ekmdesgnsupplierList.isEmpty()) {

                            adapter = new EKMDesgnSupplierAdapter(EKMDesignSupplier.this, ekmdesgnsupplierList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Code and name are read from the tapped row's views, not the
                                    // list by position, so they match what is shown even after
                                    // filtering.
                                    TextView supcode = (TextView) view.findViewById(R.id.sup_code);
                                    TextView supname = (TextView) view.findViewById(R.id.sup_name);

                                    final String code = supcode.getText().toString();
                                    final String name = supname.getText().toString();

                                    Intent i = new Intent(EKMDesignSupplier.this, EKMDesignAckList.class);
                                    // commit writes synchronously, so the values are saved before
                                    // the next screen starts and reads them.
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("ekmdesgnpcode", code);
                                    Var.editor.putString("ekmdesgnpname", name);
                                    Var.editor.commit();

                                    startActivity(i);

                                }
                            });
                        }  else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(EKMDesignSupplier.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Pending Design Acknowledge Supplier list");
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {


                                            // Inside this branch the list is already empty, so
                                            // this path runs: it clears the stored supplier, opens
                                            // the section screen and finishes this one.
                                            if (ekmdesgnsupplierList.isEmpty()) {
                                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                                Var.editor = Var.share.edit();
                                                Var.editor.putString("ekmdesgnpname", "");
                                                Var.editor.putString("ekmdesgnpcode", "");
                                                Var.editor.commit();
                                                Intent i = new Intent(EKMDesignSupplier.this, EKMDesignSection.class);
                                                startActivity(i);
                                                finish();
                                                dialog.cancel();

                                            }else {

                                                startActivity(new Intent(EKMDesignSupplier.this, EKMDesignSupplier.class));
                                                dialog.cancel();

                                            }



                                        }
                                    }).show();
                        }
                    }
                });



            } catch (final Exception e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(EKMDesignSupplier.this,AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage("Under Maintainence Please Try Again Later");
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        // Here the list can be non-empty if parsing failed part
                                        // way; then this activity is started again and the current
                                        // instance is finished.
                                        if (ekmdesgnsupplierList.isEmpty()) {
                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("ekmdesgnpname", "");
                                            Var.editor.putString("ekmdesgnpcode", "");
                                            Var.editor.commit();
                                            Intent i = new Intent(EKMDesignSupplier.this, EKMDesignSection.class);
                                            startActivity(i);
                                            finish();
                                            dialog.cancel();

                                        }else {

                                            startActivity(new Intent(EKMDesignSupplier.this, EKMDesignSupplier.class));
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
            // Cancelling also fires the dialog's cancel listener, which interrupts the ticker if
            // the bar has not filled yet.
            mdialog.cancel();
        }
    }

    private MaterialDialog.Builder mDialogbuild;
    private MaterialDialog mdialog;
    /**
     * The ticker thread driving the progress bar; it is set in startThread, interrupted by the
     * cancel listener and cleared on the UI thread when the ticker ends.
     */
    private Thread mThread;

    /**
     * Process Thread with material dialog
     */
    private void startThread(Runnable run) {
        // Interrupting an earlier ticker keeps a single thread incrementing the dialog.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }





    @Override
    public void onBackPressed() {
        // Closes this activity directly rather than using the default back handling.
        finish();
    }

}
