/*
 * Loads the dispatch rows for one purchase order and shows them in an animated list that can be
 * filtered. The order number and year come from the launching intent, and the supplier code, name
 * and type come from the "PREF" shared preferences. onCreate starts loadPO, which does four
 * things: it shows a progress dialog driven by a helper thread, calls the App_Despatch_List SOAP
 * method, parses the JSON array reply into list items, and binds them to an IndividualDespAdapter
 * on the UI thread. An empty reply or any failure shows an alert whose OK button reopens
 * NavigationMenu and closes this screen. The search menu action filters the bound adapter as the
 * user types.
 */
package com.tcs.it.readydespatch;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.IndividualDespAdapter;
import com.tcs.it.lists.IndividualDespLIst;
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

public class IndividualDespatch extends AppCompatActivity {

    private Helper helper = new Helper();

    private ImageButton ib, clear;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private RelativeLayout search;

    /**
     * Never set to true in this class, so it keeps its default false and loadPO's onPreExecute
     * always shows the progress dialog.
     */
    private boolean isrefresh;

    private ListView individualdesplist;
    private JazzyListView jolist;
    private Toolbar toolbar;

    /**
     * supcode and type are sent with pnum and pyear as the SOAP request properties in loadPO.
     */
    private String supcode, pnum, pyear, year, ucode, numb, type;

    /**
     * Holds the raw SOAP reply; loadPO turns its string form into a JSONArray.
     */
    SoapPrimitive result;

    private ProgressDialog pDialog;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set only in the dialog's show listener. The progress thread, the empty-result branch and
     * onPostExecute all use it after that.
     */
    private MaterialDialog mdialog;
    /**
     * The progress-animation thread. startThread and the dialog's cancel listener interrupt it,
     * and it clears itself to null on the UI thread when its loop ends.
     */
    private Thread mThread;
    private IndividualDespAdapter adapter;

    public String usrName, msg;
    private ArrayList<IndividualDespLIst> arraylist;
    /**
     * Filled by loadPO on the background thread and then handed to the adapter. The search action
     * checks whether it is empty before showing the search row.
     */
    private ArrayList<IndividualDespLIst> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.despatch_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // These extras are passed unchanged as PORNUMB and PORYEAR; a missing extra leaves them
        // null.
        pnum = intent.getStringExtra("pnum");
        pyear = intent.getStringExtra("pyear");

        helper.checkInternetConnection(this);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // The "" defaults keep type non-null, so the equalsIgnoreCase check below cannot throw
        // when the preference is absent.
        supcode = Var.share.getString("supcode","");
        usrName = Var.share.getString("supname","");
        type = Var.share.getString("type", "");

        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);

        jolist = (JazzyListView) findViewById( R.id.desp_list );
        jolist.setTransitionEffect(new TiltEffect());

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton)findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        // Must exist before loadPO runs, because doInBackground appends to it and the search
        // action tests it.
        list = new ArrayList<IndividualDespLIst>();

        // For type "E" the supplier code and title come from the pcode/pname preferences instead
        // of supcode/supname. Both branches then set the title and start one loadPO.
        if(type.equalsIgnoreCase("E")){
            Var.share=getSharedPreferences("PREF", MODE_PRIVATE);
            supcode=Var.share.getString("pcode","");
            usrName=Var.share.getString("pname","");
            getSupportActionBar().setTitle(usrName);
                new IndividualDespatch.loadPO().execute();
        } else {
            getSupportActionBar().setTitle(usrName);
            new IndividualDespatch.loadPO().execute();
        }
    }

    /**
     * Interrupts any earlier thread before replacing the reference, so the old loop sees the
     * interrupt and exits. The new runnable then starts on a fresh thread.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Search is offered only once rows exist; with an empty list the row stays hidden and a
        // toast explains why.
        if (id == R.id.action_search) {

            if (list.isEmpty()){
                search.setVisibility(RelativeLayout.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(RelativeLayout.VISIBLE);
                // setOnClickListener replaces any earlier listener, so reopening search does not
                // add duplicate handlers. This button hides the row and the keyboard and clears
                // the query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(RelativeLayout.GONE);
                        InputMethodManager imm = (InputMethodManager)getSystemService(
                                Context.INPUT_METHOD_SERVICE);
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
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Each tap on the search action builds a new watcher. Removing the previous one
                // first stops the adapter from being filtered more than once per keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // Reads the whole field rather than cs and lowercases it with the default
                        // locale before the adapter filters, so upper- and lower-case input give
                        // the same query.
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs the whole load. onPreExecute shows the dialog on the UI thread, doInBackground does the
     * network call and parsing, and every view change it needs is posted with runOnUiThread.
     * onPostExecute then closes the dialog.
     */
    public class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isrefresh) {
                // The progress bar is determinate with a maximum of 50. At one step every 50 ms it
                // fills in about 50 × 50 ms = 2.5 s, independent of how long the request really
                // takes.
                new MaterialDialog.Builder(IndividualDespatch.this)
                        .title("Ready Despatch")
                        .content("Loading Pending Despatch ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // mdialog.cancel() in onPostExecute also lands here, so finishing
                                // the load stops the animation thread even when the bar has not
                                // filled yet.
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface di) {
                                mdialog = (MaterialDialog) di;


                                // Started only after the dialog is shown, because the loop reads
                                // mdialog, which is assigned just above.
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loop stops on the first of three conditions: the bar
                                        // reaches 50, the thread is interrupted, or the dialog is
                                        // cancelled. An interrupt during sleep breaks out
                                        // immediately without a final increment.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);

                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }

                                        // View changes must run on the UI thread. Once the bar
                                        // stops, the message switches to a finishing text while
                                        // the request may still be running.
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
        }

        /**
         * The fixed result is null, and onPostExecute ignores it. Success, an empty reply and
         * errors are all reported through runOnUiThread blocks inside this method.
         */
        @Override
        protected String doInBackground(String... aurl) {

            try {

                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/Service.asmx";
                String SOAP_ACTION = "http://tempuri.org/App_Despatch_List";
                String METHOD_NAME = "App_Despatch_List";
                // The property names SUPCODE, PORYEAR, PORNUMB and TYPE must match the parameters
                // the SOAP method expects.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("PORYEAR", pyear);
                request.addProperty("PORNUMB", pnum);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The 30000 ms timeout bounds the call. A timeout throws, which lands in the catch
                // block and shows the maintenance alert.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is expected as a single primitive holding JSON text. Any other
                // response type makes the cast throw, which also goes to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String response = result.toString();
                JSONArray arr = new JSONArray(response);

                // An empty array means no dispatch matched the order year and number. The dialog
                // is cancelled and an alert leads back to NavigationMenu. The loop below then adds
                // nothing, and an empty adapter is still bound.
                if (arr.length()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mdialog.cancel();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IndividualDespatch.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Despatch Confirmation");
                            alertDialogBuilder.setMessage("Enter A Valid Po Year and Po Number..!");
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(IndividualDespatch.this, NavigationMenu.class);
                                    startActivity(i);
                                    IndividualDespatch.this.finish();
                                    dialog.cancel();
                                }
                            }).show();

                        }
                    });
                }

                for (int i = 0; i < arr.length(); i++) {

                    JSONObject jsonObj = arr.getJSONObject(i);

                    String SUPCODE = jsonObj.optString("SUPCODE");
                    String SUPNAME = jsonObj.optString("SUPNAME");
                    String PORYEAR = jsonObj.optString("PORYEAR");
                    String PORNUMB = jsonObj.optString("PORNUMB");
                    String DESNUM = jsonObj.optString("DESSRNO");
                    // optDouble gives NaN for a missing or non-numeric field. Math.round(NaN) is
                    // 0, so such a row shows "0" instead of failing.
                    double ORDQTY = jsonObj.optDouble("ORDQTY");
                    double ORDVAL = jsonObj.optDouble("ORDVAL");

                    // Quantities and values are rounded half up to whole numbers before display,
                    // e.g. 12.5 becomes "13" and 12.49 becomes "12".
                    String ORDERQTY = "" + Math.round(ORDQTY);
                    String ORDERVALUE = "" + Math.round(ORDVAL);

                    // The ETD text joins the three reply fields with hyphens. optString returns ""
                    // for a missing field, which leaves two hyphens side by side.
                    String ETD = jsonObj.optString("DT")
                            + "-" + jsonObj.optString("MON")
                            + "-" + jsonObj.optString("YER");

                    // The argument order matters: quantity and ETD come before value, and the
                    // dispatch number comes last.
                    IndividualDespLIst despatchItem = new IndividualDespLIst(SUPCODE, SUPNAME, PORYEAR, PORNUMB, ORDERQTY, ETD, ORDERVALUE, DESNUM);
                    list.add(despatchItem);
                }

                    // The adapter is created and bound on the UI thread because ListView must only
                    // be touched there. It is built only after every row has been added to list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                    adapter = new IndividualDespAdapter(IndividualDespatch.this, list);
                                    jolist.setAdapter(adapter);
                                    // A listener is registered, but its itemClick does nothing, so
                                    // tapping a row has no effect here.
                                    adapter.setClickListener(new IndividualDespAdapter.ClickListener() {
                                        @Override
                                        public void itemClick(View view, TextView porno) {
                                        }
                                    });

                        }
                    });
            } catch (Exception e1) {

                // Any exception in the call, cast or JSON parsing shows this alert; OK reopens
                // NavigationMenu and finishes this screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(IndividualDespatch.this);
                        alertDialogBuilder.setTitle("Ready Despatch");
                        alertDialogBuilder.setMessage(getString(R.string.string_UnderMaintainence));
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(IndividualDespatch.this, NavigationMenu.class);
                                startActivity(i);
                                IndividualDespatch.this.finish();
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
            // Cancelling mdialog also fires its cancel listener, which interrupts the progress
            // thread if it is still running.
            isrefresh = false;
            mdialog.cancel();
        }
    }

    private class Task extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }

}
