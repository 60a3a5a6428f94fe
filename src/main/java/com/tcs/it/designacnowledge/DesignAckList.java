/*
 * Screen that loads the list of pending designs for acknowledgement from a SOAP web service and
 * shows them in an animated list with text search. onCreate reads the user and supplier codes from
 * shared preferences, wires up the views and starts the loadPO task. That task shows a timed
 * progress dialog driven by a separate thread, calls the service on a background thread and parses
 * its JSON array reply into DesignAcklist rows in the shared list. It then posts UI work that
 * either builds the adapter or shows an alert leading to another screen. The search menu filters
 * through that adapter, so it only works after a non-empty load has created it.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.DesignAckAdapter;
import com.tcs.it.lists.DesignAcklist;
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

public class DesignAckList extends AppCompatActivity {

    /**
     * The rows parsed from the service reply; they are appended on the background thread and then
     * read on the UI thread by the adapter and the empty checks.
     */
    private ArrayList<DesignAcklist> list;
    private JazzyListView jolist;
    private ListView designacklist;
    private  ArrayList<DesignAcklist> arraylist;
    private  CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private RelativeLayout search;
    private ImageButton ib,clear;
    /**
     * The progress-animation thread; it is held here so the dialog's cancel listener and
     * startThread can interrupt it.
     */
    private Thread mThread;
    private DesignAckAdapter adapter;
    private Helper helper=new Helper();
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    private String ucode ,numb, year;
    private boolean isrefresh;

    /**
     * Holds the last raw service response so it can be logged and converted to the JSON text.
     */
    SoapPrimitive result;
    private String supcode;
    public String empsrno, msg;
    public String usrName;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_ack_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(this);
        Var.share=getSharedPreferences("PREF", MODE_PRIVATE);

        // The preference stored under "supcode" is sent to the service as EMPSRNO and the one
        // under "desgnpcode" is sent as SUPCODE; type later decides which screen the alert dialogs
        // return to.
        empsrno=Var.share.getString("supcode", "");
        supcode=Var.share.getString("desgnpcode", "");
        usrName=Var.share.getString("desgnpname", "");
        type= Var.share.getString("type", "");
         // The action bar title is the stored "desgnpname" value, or empty if it was never saved.
         getSupportActionBar().setTitle(usrName);

        coordinatorLayout=(CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        jolist = (JazzyListView) findViewById(R.id.designack_list);
        jolist.setTransitionEffect(new TiltEffect());

        inputSearch=(EditText) findViewById(R.id.inputSearch);
        ib=(ImageButton) findViewById(R.id.ib);
        clear=(ImageButton) findViewById(R.id.clear);
        search=(RelativeLayout) findViewById(R.id.row);



        // The list must exist before the task starts, because the parse appends to it and the
        // search menu calls isEmpty() on it.
        list=new ArrayList<DesignAcklist>();
        new loadPO().execute();
    }

    /**
     * Interrupts any earlier animator before starting the new one, so at most one thread tracked
     * by mThread is incrementing the dialog's progress.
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
        getMenuInflater().inflate(R.menu.menu_orderconfirmation, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the search item is handled here; every item, including the up arrow, is still
        // passed on to the superclass at the end.
        int id = item.getItemId();

        if (id == R.id.action_search) {

            // The adapter is only built when rows were loaded, so search is hidden on an empty list
            // and until the adapter exists, keeping filter() from running with a null adapter.
            if(list.isEmpty() || adapter == null)
            {
                search.setVisibility(View.GONE);
                Toast.makeText(this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }

            else
            {
                search.setVisibility(View.VISIBLE);
                // Closing the search bar also hides the keyboard and clears the text; clearing
                // fires the text watcher, which calls filter with an empty string.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Each tap on search would otherwise add one more watcher, and every keystroke
                // would then run the filter once per tap.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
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


    /**
     * Ends the activity directly instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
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

    /**
     * Runs the whole load: a progress dialog on the UI thread first, then the service call and
     * parsing in the background, then closing the dialog.
     */
    private class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The loading dialog is shown only when isrefresh is false; onPostExecute sets it back
            // to false after each load.
            if (!isrefresh){
                new MaterialDialog.Builder(DesignAckList.this)
                        .title("Design Acknowledge")
                        .content("Loading Pending Designs ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            // Cancelling the dialog, which onPostExecute does once the load
                            // finishes, stops the animator by interrupting its thread.
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                if (mThread != null)
                                    mThread.interrupt();
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // The dialog reference is only known once it is shown, so it is
                                // saved here for the animator and for onPostExecute to cancel.
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loop ends when the bar is full, the thread is
                                        // interrupted or the dialog is cancelled; an interrupt
                                        // during sleep breaks out at once.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {

                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                break;
                                            }
                                            mdialog.incrementProgress(1);

                                        }
                                        // The thread reference is cleared and the dialog text
                                        // changed on the UI thread, since dialog views must not be
                                        // updated from the animator thread.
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
         * Any failure in the call or the parsing, such as a timeout, a non-string reply or
         * malformed JSON, falls into the catch below; the result always reaches the screen through
         * runOnUiThread, and the task's return value is always null.
         */
        @Override
        protected String doInBackground(String... param) {
            try
            {

                String SOAP_ACTION = "http://tempuri.org/APP_DESIGNLIST_PM";
                String METHOD_NAME = "APP_DESIGNLIST_PM";
                String NAMESPACE = "http://tempuri.org/";

                String URL = "http://purchase-app.example/service.asmx";


                // The request carries two properties, SUPCODE and EMPSRNO, taken from the fields
                // filled in onCreate.
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

                Request.addProperty("SUPCODE", supcode);
                Request.addProperty("EMPSRNO", empsrno);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request in the form expected by .NET
                // SOAP services.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The transport times out after 30000 ms, that is 30 seconds, and the timeout is
                // then handled as a failure in the catch block.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The reply must be a single primitive whose text is a JSON array; one JSON object
                // per pending design becomes one row.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());
                final String s = result.toString();
                JSONArray jarr = new JSONArray(s);

                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jobj = jarr.getJSONObject(i);

                        String desgno = jobj.optString("DESIGNNO");
                        // This local supcode shadows the field, so the value used in the request
                        // is not overwritten by the reply.
                        String supcode = jobj.optString("SUPPLIERCODE");
                        String supname = jobj.optString("SUPPLIERNAME");
                        String rd = jobj.optString("REGULARDISCOUNT");
                        String sd = jobj.optString("SPECIALDISCOUNT");
                        String pl = jobj.optString("PIECESLES");
                        String prdcode = jobj.optString("PRODUCTCODE");
                        String prdname = jobj.optString("PRODUCTNAME");
                        String rprate = jobj.optString("PURCHASERATE");
                        String rsrate = jobj.optString("SASLESRATE");
                        String smode = jobj.optString("SIZEMODE");
                        String fsize = jobj.optString("FROMSIZE");
                        String tsize = jobj.optString("TOSIZE");
                        // optDouble yields NaN for a missing or non-numeric key, which rounds to 0,
                        // so these count fields become "0" rather than empty. optString fields
                        // become "" when missing.
                        String nzise = "" + Math.round(jobj.optDouble("NOOFSIZE"));
                        String cutt = jobj.optString("CUTT");
                        String weight = jobj.optString("WEIGHT");
                        String meter = "" + Math.round(jobj.optDouble("METERPERPIECE"));
                        String perset = "" + Math.round(jobj.optDouble("PERSETQTY"));
                        String quantity = "" + Math.round(jobj.optDouble("QUANTITY"));
                        String noofset = "" + Math.round(jobj.optDouble("NOOFSET"));
                        String noclsr = "" + Math.round(jobj.optDouble("NOOFCLR"));
                        String duedte = jobj.optString("DUEDATE");
                    String desphot = jobj.optString("DESPHOT");

                        // The values are passed by position, so this order is the order in which
                        // the DesignAcklist constructor receives them.
                        list.add(new DesignAcklist(desgno, supcode, supname, rd, sd, pl, prdcode,
                                prdname, rprate, rsrate, smode, fsize, tsize, nzise, cutt, weight,
                                meter, perset, quantity, noofset, noclsr,duedte,desphot));

                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty reply, that is a JSON array with no elements, leads to an alert
                        // instead of a list; OK sends type "e" users to DesignSupplier and
                        // everyone else to NavigationMenu, and this screen then finishes.
                        if (list.isEmpty()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(DesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("Design Acknowledge");
                           alertDialog.setMessage("There is No Pending Design");

                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (list.isEmpty()) {
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent intent = new Intent(DesignAckList.this, DesignSupplier.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        else {
                                            Intent intent = new Intent(DesignAckList.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dialog.cancel();
                                    } else {
                                        Intent j = new Intent(DesignAckList.this, DesignAckList.class);
                                        startActivity(j);
                                        dialog.cancel();
                                    }

                                }
                            }).show();
                        } else {
                            // The adapter is created only here, for a non-empty list, which is why
                            // the search menu treats a null adapter as nothing to search.
                            adapter = new DesignAckAdapter(getApplicationContext(), list);
                            jolist.setAdapter(adapter);
                        }


                    }
                });
            }
            catch (final Exception e)
            {
                // Errors are shown on the UI thread with the maintenance message and lead to the
                // same screens as the empty case, depending on type.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs",e.toString() );
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DesignAckList.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialog.setTitle("Design Acknowledge");
                        alertDialog.setMessage(getString(R.string.string_UnderMaintainence));
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equalsIgnoreCase("e")) {
                                    Intent intent=new Intent(DesignAckList.this, DesignSupplier.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else {
                                    Intent intent=new Intent(DesignAckList.this, NavigationMenu.class);
                                    startActivity(intent);
                                    finish();
                                }
                                dialog.cancel();

                            }
                        }).show();
                    }
                });
            }



            // Runs after the UI work above has been posted, so the alert or the list may appear
            // before or after the progress dialog closes.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            // Resets the refresh flag and cancels the progress dialog; cancelling also triggers
            // the cancel listener that interrupts the animator thread.
            super.onPostExecute(s);
            isrefresh=false;
            mdialog.cancel();
        }
    }
}
