/*
 * Loads the pending purchase orders for the supplier and order type saved in the "PREF" shared
 * preferences, and lists them in a tilting list with text search. onCreate reads the preferences
 * and starts loadPO, whose background step calls the OFMS_POLIST SOAP method and parses the JSON
 * array reply into ofms_GM_OFList items in the shared list. A UI-thread step then either builds
 * the adapter or shows a "No Pending Po" dialog. While the call runs, a separate thread animates a
 * progress dialog that onPostExecute cancels. The search field filters through the adapter, and
 * Back and most dialog buttons return to ofms_GM_Sup.
 */
package com.tcs.it.ofms_GM;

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

public class ofms_GM_OF extends AppCompatActivity {


    /**
     * Filled from shared preferences in onCreate; a missing key gives an empty string rather than
     * null.
     */
    public String USRCODE, msg, usrName;
    /**
     * supcode, potype and pomode come from preferences and are sent as request properties; type is
     * set only for two specific login ids and otherwise stays null.
     */
    private String type, supcode, potype, pomode,year,numb;
    private Helper helper = new Helper();
    /**
     * list is filled on the loadPO background thread and then handed to the adapter on the UI
     * thread; the search menu checks its size to decide whether searching is offered.
     */
    private ArrayList<ofms_GM_OFList> list, arraylist;
    private EditText inputSearch;
    /**
     * The loading dialog is shown only while this is false; onPostExecute sets it back to false.
     */
    private boolean isrefresh;
    private ProgressDialog pDialog;
    /**
     * Assigned in the dialog's show listener so the progress thread can advance it and
     * onPostExecute can cancel it.
     */
    private MaterialDialog mdialog;
    /**
     * The single progress-animation thread; startThread interrupts the current one before
     * replacing it, and the thread clears this field on the UI thread when its loop ends.
     */
    private Thread mThread;
    private Toolbar toolbar;
    private JazzyListView jolist;
    private ofms_GM_OFAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    private ImageButton ib,clear;
    private RelativeLayout search;
    /**
     * Kept so the previous watcher can be removed before a new one is added; otherwise each tap on
     * Search would stack another watcher and filter several times per keystroke.
     */
    private TextWatcher searchWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_gm_orderform);

        //Setting up toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getIntent();

        helper.checkInternetConnection(this);
        // Var.share is a static field, so these preferences stay reachable from other screens
        // after this call.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        supcode = Var.share.getString("pcode","");
        usrName = Var.share.getString("pname","");
        USRCODE = Var.share.getString("loginid","");
        potype = Var.share.getString("potype", "");
        pomode = Var.share.getString("POMODE", "");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        jolist = (JazzyListView) findViewById(R.id.orderconfirmation_list);
        jolist.setTransitionEffect(new TiltEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib=(ImageButton)findViewById(R.id.ib);
        clear=(ImageButton)findViewById(R.id.clear);
        search = (RelativeLayout)findViewById(R.id.row);
        list = new ArrayList<>();

        getSupportActionBar().setTitle(usrName);
        // The comparison ignores case; for any other login id, type is left unchanged and null is
        // sent as the USER property.
        if (USRCODE.equalsIgnoreCase("2001002")) {
            type = "RED";
        } else if (USRCODE.equalsIgnoreCase("1726001")) {
            type = "TEX";
        }


        //Executing async
        new loadPO().executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * An interrupted thread leaves its loop through the isInterrupted check or the
     * InterruptedException break, so it stops before the new one runs much.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();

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

        // Search is offered only once list has items; those items are added just before the
        // adapter is built, so filter is called on an existing adapter in the normal flow.
        if (id == R.id.action_search) {
            //Executing search function
            if(list.isEmpty()){
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }else {
                search.setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so re-registering on every
                // menu tap does not duplicate the handlers.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Setting empty text fires the watcher, so the adapter is filtered with ""
                        // as the panel closes.
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });

                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a soft request to show the keyboard
                // for the focused field.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(inputSearch, 1);
                inputSearch.removeTextChangedListener(searchWatcher);
                inputSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());


                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });

            }
        }

        // The search item is handled here but not reported as consumed; the superclass result is
        // returned for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() removes this screen, so Back lands on a fresh supplier screen instead of
        // returning here.
        Intent i = new Intent(this, ofms_GM_Sup.class);
        startActivity(i);
        finish();
    }

    private class Task extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... voids) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
        }
    }

    /**
     * Runs the OFMS_POLIST call off the UI thread; every dialog and list update is posted back
     * with runOnUiThread, and onPostExecute dismisses the progress dialog whether the call
     * succeeded or failed.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!isrefresh) {
                new MaterialDialog.Builder(ofms_GM_OF.this)
                        .title("Order Confirmation")
                        .content("Loading Pending PO ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog, including the cancel in onPostExecute,
                                // interrupts the animation thread so it does not keep updating a
                                // closed dialog.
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
                                // The loop ends when the bar is full, the thread is interrupted or
                                // the dialog is cancelled, whichever comes first.
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        // Catching InterruptedException clears the thread's
                                        // interrupt flag, so the loop condition would not see it;
                                        // break is what stops the loop here.
                                        break;
                                    }
                                    mdialog.incrementProgress(1);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing the field lets the next startThread or cancel
                                        // skip interrupting a thread that has already ended.
                                        mThread = null;
                                        mdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    }
                }).show();
            }


        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Namespace and method name must match the SOAP action used in the call below; the
                // four properties are sent by name, and a null type becomes the USER value.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_POLIST");
                request.addProperty("SUPCODE", supcode);
                request.addProperty("POTYPE", potype);
                request.addProperty("POMODE", pomode);
                request.addProperty("USER", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialise in the style an ASP.NET .asmx service expects,
                // which this endpoint is.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The second argument is the timeout in milliseconds, so a call taking over 30
                // seconds fails and is handled by the catch block.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx",30000);

                androidHttpTransport.call("http://tempuri.org/OFMS_POLIST", envelope);
                // A reply that is not a primitive string throws ClassCastException here and ends
                // in the maintenance dialog.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String resp = response.toString();

                // Only the exact text "[]" is caught here; after returning null, onPostExecute
                // still runs and closes the progress dialog.
                if (resp.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_GM_OF.this, AlertDialog.THEME_HOLO_LIGHT);

                            // set title
                            alertDialogBuilder.setTitle("Purchase Order");

                            // set dialog message
                            alertDialogBuilder
                                    .setMessage("There is No Pending Po")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // With an empty list the OK button returns to the
                                            // supplier screen; otherwise it starts another copy of
                                            // this screen without finishing this one.
                                            if(list.isEmpty()) {
                                                Intent in = new Intent(ofms_GM_OF.this, ofms_GM_Sup.class);
                                                startActivity(in);
                                                finish();
                                                dialog.cancel();
                                            }
                                            else {
                                                Intent in = new Intent(ofms_GM_OF.this, ofms_GM_OF.class);
                                                startActivity(in);
                                                dialog.cancel();

                                            }

                                        }
                                    })
                            ;

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        }
                    });
                    return null;
                }

                // Malformed JSON throws JSONException and reaches the catch block.
                JSONArray js = new JSONArray(resp);


                for (int i = 0; i < js.length(); i++) {
                    //Getting the array objects
                    JSONObject json_data = js.getJSONObject(i);
                    //Object values
                    String SUPCODE = json_data.optString("SUPCODE");
                    String SUPNAME = json_data.optString("SUPNAME");
                    String PORYEAR = json_data.optString("PORYEAR");
                    String PORNUM = json_data.optString("PORNUMB");
                    String STYLENAME = json_data.optString("STYLENAME");
                    // optDouble gives NaN when the field is missing or not numeric, which rounds
                    // to 0; any fraction is rounded, e.g. 12.7 becomes 13.
                    double qty = json_data.optDouble("ORDQTY");
                    double val = json_data.optDouble("ORDVAL");
                    String roundedQty =""+ Math.round(qty);
                    String roundedVal = ""+ Math.round(val);
                    String ordqty = String.valueOf(roundedQty);
                    String ordVal = String.valueOf(roundedVal);
                    String ODATE = json_data.optString("ORDDATE");
                    String SECNAME = json_data.optString("SECNAME");
                    String FDUEDATE = json_data.optString("FDUEDATE");
                    String TDUEDATE = json_data.optString("TDUEDATE");
                    String AUTPRTY = json_data.optString("AUTPRTY");
                    String PURRATE=json_data.optString("PURRATE");
                    String SALRATE=json_data.optString("SALRATE");
                    String ORDERMU= json_data.optString("ORDERMU");
                    ofms_GM_OFList item;
                    //Adding it to POJO values
                    list.add(item = new ofms_GM_OFList(PURRATE,SALRATE,ORDERMU,SUPCODE, SUPNAME, PORYEAR, PORNUM, ordqty, ordVal, ODATE, FDUEDATE, TDUEDATE, SECNAME, AUTPRTY, potype,STYLENAME));

                }
                // The list is read here on the UI thread only after the loop above has finished
                // adding every row.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This covers a reply that parses to an empty array but is not exactly
                        // "[]", e.g. "[ ]" with a space.
                        if (list.isEmpty()){
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_GM_OF.this, AlertDialog.THEME_HOLO_LIGHT);

                            // set title
                            alertDialogBuilder.setTitle("Purchase Order");

                            // set dialog message
                            alertDialogBuilder
                                    .setMessage("There is No Pending Po")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            if(list.isEmpty()) {
                                                Intent in = new Intent(ofms_GM_OF.this, ofms_GM_Sup.class);
                                                startActivity(in);
                                                finish();
                                                dialog.cancel();                                            }
                                            else {
                                                Intent in = new Intent(ofms_GM_OF.this, ofms_GM_OF.class);
                                                startActivity(in);
                                                dialog.cancel();

                                            }

                                        }
                                    })
                            ;

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        }else {
                        // The adapter gets both the application context and this activity, and
                        // holds the same list object that later filtering works on.
                        adapter = new ofms_GM_OFAdapter(getApplicationContext(), ofms_GM_OF.this, list);
                        jolist.setAdapter(adapter);
                        }
                    }
                });
            }
            catch (Exception e) {
                //Error message
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_GM_OF.this, AlertDialog.THEME_HOLO_LIGHT);
                        // set title
                        alertDialogBuilder.setTitle("Purchase Order");

                        // set dialog message
                        alertDialogBuilder
                                .setMessage(getString(R.string.string_UnderMaintainence))
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent in = new Intent(ofms_GM_OF.this, ofms_GM_Sup.class);
                                        startActivity(in);
                                        finish();

                                        dialog.cancel();
                                    }
                                })
                        ;

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                    }
                });
            }
            // The result is always null; success or failure is shown only through the dialogs
            // posted above.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isrefresh = false;
            // Cancelling triggers the cancel listener, which interrupts the progress thread, and
            // the thread's loop also stops on the cancelled check.
            mdialog.cancel();

        }

    }

}
