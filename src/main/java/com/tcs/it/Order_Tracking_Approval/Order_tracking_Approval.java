/*
 * Lets the user pick a supplier and list that supplier's purchase orders, then open one. onCreate
 * reads the stored "supcode" preference and runs supplierLoad, which calls the SOAP operation
 * APP_ORDER_TRACK_SUPLIST and fills the searchable spinner. Choosing a supplier puts its code in
 * SUPCODE_S and runs PoLoad, which calls APP_ORDER_TRACK_SUPLIST_DET, builds the order list and
 * binds it through Order_Tracking_Po_Adapter. Tapping an order saves its year and number under the
 * preference keys poyear_track and ponumb_track, then starts Order_tracking_Approval_final with an
 * intent that carries no extras. Empty results and failures are reported in dialogs.
 */
package com.tcs.it.Order_Tracking_Approval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Order_tracking_Approval extends AppCompatActivity {
    private JazzyListView     jlist;
  private  MaterialDialog  mdialog;
    private ProgressDialog pDialog;
    private ImageButton ib,clear;
    private Thread mThread;
    private RelativeLayout  search;
    private EditText inputSearch;
    /**
     * SUPCODE_S is written by the spinner listener on the UI thread and read by PoLoad on its
     * background thread.
     */
    private String SUPCODE,EMPSRNO,Loginid,SUPCODE_S;
    private  Toolbar toolbar;
     private SearchableSpinner SPIN_SUPPLIER;
    private    List<Order_Tracking_Sup_Lists> supplierList = new ArrayList<>();
    private    List<order_tracking_det_lists> desgnsupplierLists = new ArrayList<>();
    private order_tracking_det_lists SupplierAdaptr;
    private Order_Tracking_Sup_Lists selectedSupplier; private Order_Tracking_Po_Adapter adapter;
    /**
     * PoLoad replaces this reference with a new list on the UI thread; the error dialog reads it
     * to decide where to navigate.
     */
    private ArrayList<order_tracking_det_lists> poList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking__approval);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("DueDate Approval");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static holder reused by other screens; a missing "supcode" key yields an
        // empty EMPSRNO, which is still sent to the service.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        Loginid = Var.share.getString("loginid", "");
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
       search = (RelativeLayout) findViewById(R.id.row);
       SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.suppl_spinner);
        jlist = (JazzyListView) findViewById(R.id.po_list);
        jlist.setTransitionEffect(new ZipperEffect());
        poList = new ArrayList<order_tracking_det_lists>();
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

      // A Spinner also reports its first selection once an adapter is set, so binding suppliers in
      // supplierLoad starts a PoLoad for the first supplier without a tap.
      SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (Order_Tracking_Sup_Lists) SPIN_SUPPLIER.getSelectedItem();
                SUPCODE_S = selectedSupplier.getSupcode();
                // Each selection starts a fresh PoLoad for the code just stored in SUPCODE_S.
                new PoLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }



    /**
     * Drives PoLoad's progress animation; the thread clears mThread itself on finishing, and the
     * dialog's cancel listener interrupts it.
     */
    private void startThread(Runnable paramRunnable) {
        if (this.mThread != null)
            this.mThread.interrupt();
        this.mThread = new Thread(paramRunnable);
        this.mThread.start();
    }

    /**
     * Blocks the screen with a progress dialog, fetches suppliers over SOAP, parses the JSON reply
     * into supplierList and binds it to the spinner; every failure is caught so onPostExecute
     * always runs.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Order_tracking_Approval.this,4);
            pDialog.setMessage("Loading Supplier ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                //Create request
                SoapObject request = new SoapObject("http://tempuri.org/","APP_ORDER_TRACK_SUPLIST");

                //Set values
                request.addProperty("EMPSRNO", EMPSRNO);
                //Create envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way an ASP.NET .asmx service expects.
                envelope.dotNet = true;
                //Set output SOAP object
                envelope.setOutputSoapObject(request);
                //Create HTTP call object

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx",30000);

                //Invoke web service
                androidHttpTransport.call("http://tempuri.org/APP_ORDER_TRACK_SUPLIST", envelope);
                //Get the response
                SoapPrimitive response =(SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());

                final String responseJSON = response.toString();
                try {
                    // Malformed JSON or a missing SUPCODE, SUPNAME or CTYNAME key throws here and
                    // is handled by the inner catch below.
                    JSONArray jarray = new JSONArray(responseJSON);

                    // Clearing first keeps a repeated load from duplicating entries; the list is
                    // filled on this background thread.
                    supplierList.clear();
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jb = jarray.getJSONObject(i);
                        String SUPCODE = jb.getString("SUPCODE");
                        String SUPNAME = jb.getString("SUPNAME");
                        String CTYNAME = jb.getString("CTYNAME");
                        supplierList.add(new Order_Tracking_Sup_Lists(SUPCODE,SUPNAME,CTYNAME));
                    }

                    // Dialogs and the spinner must be touched on the main thread, which
                    // doInBackground does not run on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The empty check compares text, so only the exact reply "[]" shows
                            // the no-supplier dialog.
                            if(responseJSON.equalsIgnoreCase("[]")) {
                                // Already on the main thread here, so this inner runnable runs at
                                // once.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                            new MaterialDialog.Builder(Order_tracking_Approval.this)
                                                    .title("Zone Track Approval")
                                                    .content("No Supplier Is Pending")
                                                    .positiveText("OK")
                                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                    .onPositive((dialog, which) -> {

                                                        dialog.cancel();


                                                    })
                                                    .show();


                                        }
                                });
                            }
                            else {
                                // The ArrayAdapter shows each supplier by its toString text.
                                ArrayAdapter<Order_Tracking_Sup_Lists> dataAdapter = new ArrayAdapter<Order_Tracking_Sup_Lists>(Order_tracking_Approval.this,
                                        android.R.layout.simple_spinner_item, supplierList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting the adapter selects the first supplier, which fires the
                                // listener and starts PoLoad.
                                SPIN_SUPPLIER.setAdapter(dataAdapter);


                            }
                        }
                    });

                }catch (Exception e){


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            new MaterialDialog.Builder(Order_tracking_Approval.this)
                                    .title("Zone Track Approval")
                                    .content(getString(R.string.string_UnderMaintainence))
                                    .positiveText("OK")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .onPositive((dialog, which) -> {

                                        dialog.cancel();

                                    })
                                    .show();
                        }
                    });

                }
            } catch (Exception e) {
                // Network errors, SOAP faults and a failed cast all end here; the task still
                // returns null, so the progress dialog is dismissed.
                Log.e("Res", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(Order_tracking_Approval.this)
                                .title("Zone Track Approval")
                                .content(getString(R.string.string_UnderMaintainence))
                                .positiveText("OK")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the main thread after doInBackground, whatever the outcome.
            pDialog.dismiss();
        }

    }
    /**
     * Shows a progress dialog animated by a timer thread, fetches the chosen supplier's orders
     * over SOAP, then either binds them to the list or shows an empty or error dialog.
     */
    private class PoLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is determinate with a maximum of 100 and is advanced by a timer thread, not
            // by real download progress.
            new MaterialDialog.Builder(Order_tracking_Approval.this)
                    .title("PO List")
                    .content("Loading PO ...")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Interrupting stops the timer loop, which checks the interrupted flag
                            // on each pass.
                            if (mThread != null)
                                mThread.interrupt();
                        }

                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // onPostExecute later cancels this same dialog through mdialog.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                public void run() {
                                    // One step every 50 ms up to a maximum of 100 fills the bar in
                                    // about 5 seconds; the loop ends sooner if the thread is
                                    // interrupted or the dialog cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupted sleep clears the flag, so the loop
                                            // has to be left here explicitly.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Back on the main thread, mThread is cleared so the next
                                    // startThread has nothing to interrupt, and the message
                                    // changes.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mThread =  null;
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
        protected String doInBackground(String... params) {

            try {

                //Create request
                SoapObject request1 = new SoapObject("http://tempuri.org/", "APP_ORDER_TRACK_SUPLIST_DET");

                //Set values
                request1.addProperty("SUPCODE", SUPCODE_S);
                //Create envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;

                //Set output SOAP object
                envelope.setOutputSoapObject(request1);

                //Create HTTP call object
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);

                //Invoke web service
                androidHttpTransport.call("http://tempuri.org/APP_ORDER_TRACK_SUPLIST_DET", envelope);

                //Get the response
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                final String responseJSON = response.toString();

                    // There is no inner catch here, so a parse error or missing key goes straight
                    // to the outer handler.
                    JSONArray jarray = new JSONArray(responseJSON);
                   // Rows are collected in a local list and swapped into poList on the main
                   // thread, so the adapter never sees a half-filled list.
                   final ArrayList<order_tracking_det_lists> loaded = new ArrayList<order_tracking_det_lists>();
                    for (int i = 0; i < jarray.length(); i++) {
                        final JSONObject jb = jarray.getJSONObject(i);
                        String PORYEAR = jb.getString("PORYEAR");
                        String PORNUMB = jb.getString("PORNUMB");
                        String PORQTY = jb.getString("PORQTY");
                        String PORVAL = jb.getString("PORVAL");
                        String PORDATE = jb.getString("PORDATE");
                        String POREDDT = jb.getString("POREDDT");
                        loaded.add(new order_tracking_det_lists(PORYEAR,
                                PORNUMB,
                                PORQTY,
                                PORVAL,
                                PORDATE,
                                POREDDT));
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replacing the reference leaves any earlier adapter holding its own
                            // old list.
                            poList = loaded;
                            // With no orders, the OK button clears the stored order keys and opens
                            // NavigationMenu.
                            if(poList.isEmpty()) {
                                final android.app.AlertDialog.Builder adb1 = new android.app.AlertDialog.Builder(Order_tracking_Approval.this,android.app.AlertDialog.THEME_HOLO_LIGHT);
                                adb1.setTitle("Due Date Acknowledge");
                                adb1.setMessage("There is No Due Date Acknowledge in  PO list");
                                adb1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (poList.isEmpty()) {

                                            // Blanking the keys stops a later screen from reading
                                            // the previously chosen order.
                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("poyear_track", "");
                                            Var.editor.putString("ponumb_track", "");
                                            Var.editor.commit();
                                            startActivity(new Intent(Order_tracking_Approval.this,
                                                    NavigationMenu.class));
                                            dialog.cancel();

                                        } else {
                                            startActivity(new Intent(Order_tracking_Approval.this,
                                                    Order_tracking_Approval.class));
                                            dialog.cancel();
                                        }
                                    }
                                }).show();
                            }else {

                                // The adapter works on poList itself, so its filter would change
                                // poList's contents.
                                adapter = new Order_Tracking_Po_Adapter(Order_tracking_Approval.this, poList);
                                jlist.setAdapter(adapter);

                            // The click listener is only registered when at least one order was
                            // loaded.
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Year and number come from the tapped row's text views, so
                                    // what is stored is exactly what the row displays.
                                    TextView pry = (TextView) view.findViewById(R.id.poyear);
                                    TextView pnum = (TextView) view.findViewById(R.id.ponumb);


                                    String Porder_pry = pry.getText().toString();
                                    String Porder_pnum = pnum.getText().toString();
                                    Intent in = new Intent(Order_tracking_Approval.this, Order_tracking_Approval_final.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("poyear_track", Porder_pry);
                                    Var.editor.putString("ponumb_track", Porder_pnum);
                                    // commit writes synchronously, so the values are stored before
                                    // the next activity starts and reads them.
                                    Var.editor.commit();

                                    startActivity(in);


                                }
                            });

                        }
                        }
                    });

            } catch (final Exception e) {


                    // Covers network, SOAP, cast and JSON failures of the whole load.
                    Log.e("^^^^^^^", "Error: "+e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            android.app.AlertDialog.Builder adb1 = new android.app.AlertDialog.Builder(Order_tracking_Approval.this,android.app.AlertDialog.THEME_HOLO_LIGHT);
                            adb1.setTitle("Due Date Acknowledge");
                            adb1.setMessage(getString(R.string.string_UnderMaintainence));
                            adb1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // poList still holds the last successful load, or the initial
                                    // empty list, so a failure on the first load leads to
                                    // NavigationMenu and otherwise the screen is started again.
                                    if (poList.isEmpty()) {

                                        // Uses the Var.share set in onCreate.
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("poyear_track", "");
                                        Var.editor.putString("ponumb_track", "");
                                        Var.editor.commit();
                                        startActivity(new Intent(Order_tracking_Approval.this,
                                                NavigationMenu.class));
                                        dialog.cancel();

                                    } else {
                                        startActivity(new Intent(Order_tracking_Approval.this,
                                                Order_tracking_Approval.class));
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
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // cancel runs the dialog's cancel listener, which interrupts the progress thread if it
            // is still running.
            mdialog.cancel();
        }

    }


}
