/*
 * Shows the zone rows of one purchase order and lets the user approve or reject them through two
 * SOAP calls to a purchase web service. onCreate reads the PO year, PO number and login id from
 * the "PREF" shared preferences and starts zoneload. zoneload shows a progress dialog, fetches the
 * zone list as a JSON array in the background and binds it to the list view through
 * Order_tracking_Adapter_final. The Approve and Reject buttons set TYPE and run btnclick, which
 * sends the same PO keys, the login id and TYPE, then reports the JSON reply in a dialog. Results
 * and failures appear only as dialogs, and some of their OK buttons start another activity.
 */
package com.tcs.it.Order_Tracking_Approval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Order_tracking_Approval_final extends AppCompatActivity {
    private JazzyListView jlist;
    private Order_tracking_Adapter_final adapter;
    private Order_tracking_lists_final SupplierAdaptr;
    private ArrayList<Order_tracking_lists_final> zoneList;
    private Button BTN_APPROVE, BTN_REJECT;
    private String POYEAR, PONUMB, ADDUSER;
    private Toolbar toolbar;
    /**
     * Set only when the loading dialog is shown; the progress thread and onPostExecute both use
     * it.
     */
    private MaterialDialog mdialog;
    /**
     * Progress animation thread. It is cleared on the UI thread once its loop ends, and
     * interrupted when the dialog is cancelled or a new thread replaces it.
     */
    private Thread mThread;
    /**
     * Holds "approve" or "reject", set by the button listeners just before btnclick runs and sent
     * as the TYPE property.
     */
    private String TYPE = "";
    /**
     * succ, Msg and Code hold the last approval reply; Msg is read later from a UI-thread
     * runnable, so it must stay a field rather than a local.
     */
    private int succ;
    private String Msg, Code;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking__approval_final);

        BTN_APPROVE = (Button) findViewById(R.id.btn_approve);
        BTN_REJECT = (Button) findViewById(R.id.btn_reject);
        jlist = (JazzyListView) findViewById(R.id.zone_list);
        jlist.setTransitionEffect(new ZipperEffect());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Zone DueDate Approval");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        zoneList = new ArrayList<Order_tracking_lists_final>();
        // Keeps the preferences handle in the static Var.share; keys that are missing come back as
        // empty strings.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        POYEAR = Var.share.getString("poyear_track", "");
        PONUMB = Var.share.getString("ponumb_track", "");
        ADDUSER = Var.share.getString("loginid", "");

        new zoneload().execute();

        BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE must be set before execute because btnclick reads the field when it builds
                // the request.
                TYPE = "approve";
                new btnclick().execute();
            }
        });

        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYPE = "reject";
                new btnclick().execute();
            }
        });



    }

    /**
     * Runs run on a new thread, first interrupting any earlier one so the old progress loop exits
     * at its next check or sleep.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Sends the approve/reject decision for the current PO; all result dialogs are raised from
     * doInBackground through runOnUiThread, as there is no onPostExecute.
     */
    private class btnclick extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "APP_HOD_APPROVE_ZONE";
                String SOAP_ACTION = "http://tempuri.org/APP_HOD_APPROVE_ZONE";
                String URL = "http://purchase-app.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PORYEAR", POYEAR);
                request.addProperty("PORNUMB", PONUMB);
                request.addProperty("LOGINID", ADDUSER);
                request.addProperty("TYPE", TYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ASMX services expect .NET-style parameter encoding, which this ksoap2 flag turns
                // on.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Timeout of 300000 ms (five minutes), ten times the 30000 ms used for the zone
                // list.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The service returns a single string holding JSON; any other response type makes
                // this cast throw and lands in the catch block.
                SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", resultString.toString());
                String jsonString =resultString.toString();

                // Expects an object shaped like {"Success":1,"Msg":"...","Code":"..."}; a missing
                // key makes getInt or getString throw.
                JSONObject jObj = new JSONObject(jsonString);
                succ = jObj.getInt("Success");
                Msg   = jObj.getString("Msg");
                Code   = jObj.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);

                // Only Success == 1 counts as success; any other value, such as 0, shows the
                // server's Msg instead.
                if(succ == 1)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Order_tracking_Approval_final.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Duedate Approval");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("Submitted Successfull...!");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // OK opens Order_tracking_Approval without finishing this
                                    // activity, so this screen stays on the back stack.
                                    startActivity(new Intent(Order_tracking_Approval_final.this, Order_tracking_Approval.class));
                                    dialogInterface.cancel();
                                }
                            }).show();
                        }
                    });
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(Order_tracking_Approval_final.this, "Duedate Approval", Msg);
                        }
                    });
                }

            } catch (Exception e) {
                // Any failure (network, timeout, cast or JSON) is logged and shown as the
                // maintenance string, with no retry.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(Order_tracking_Approval_final.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }
    }

    /**
     * Loads the zone rows for POYEAR and PONUMB: onPreExecute shows a blocking progress dialog,
     * doInBackground fills zoneList and updates the UI, and onPostExecute closes the dialog.
     */
    private class zoneload extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog ignores back presses and outside touches, so it stays up until
            // onPostExecute cancels it; the bar runs from 0 to 100 in fixed steps.
            new MaterialDialog.Builder(Order_tracking_Approval_final.this)
                    .title("Zone Details")
                    .content("Loading Zone Details ...")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling from onPostExecute lands here and interrupts the progress
                            // thread so it stops incrementing.
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // mdialog is assigned on show, not at build time, so it stays null
                            // until the dialog appears.
                            mdialog = (MaterialDialog) dialog;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Advances one step every 50 ms, so 100 steps fill the bar in
                                    // about 5 seconds; it stops early on interrupt or cancel and
                                    // is not tied to the request's real progress.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException ex) {
                                            // sleep clears the interrupt flag when it throws, so
                                            // the loop must break here rather than rely on the
                                            // isInterrupted check.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Cleared on the UI thread so the cancel listener and
                                            // startThread find no running thread to interrupt.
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
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "APP_ZONE_LIST_FINAL";
                String SOAP_ACTION = "http://tempuri.org/APP_ZONE_LIST_FINAL";
                String URL = "http://purchase-app.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("PORYEAR", POYEAR);
                request.addProperty("PORNUMB", PONUMB);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Timeout of 30000 ms.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", resultString.toString());
                String jsonString =resultString.toString();

                // Expects a JSON array; each element needs all five keys, otherwise getString
                // throws and the rest of the load jumps to the catch block, keeping any rows
                // already added.
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String Zonename = jsonObject.getString("ZNENAME");
                    String Actualdte = jsonObject.getString("ZNEDATE");
                    String Reqdate    = jsonObject.getString("ZNEDUED");
                    String Zonecode    = jsonObject.getString("ZNECODE");
                    String Zonepercent    = jsonObject.getString("ZNEDAYS");
                    // ZNEDAYS is stored as the zonepercent value; every value stays a string.
                    zoneList.add(new Order_tracking_lists_final(Zonename, Actualdte, Reqdate, Zonecode,Zonepercent ));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array shows a "no details" dialog instead of setting an
                        // adapter.
                        if (zoneList.isEmpty()) {
                            AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(Order_tracking_Approval_final.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder1.setTitle("Zone Details");
                            alertDialogBuilder1.setMessage("There is no Details For PO");
                            alertDialogBuilder1.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // While the list is empty, OK returns to
                                            // Order_tracking_Approval; otherwise it reopens this
                                            // screen.
                                            if (zoneList.isEmpty()) {
                                                startActivity(new Intent(Order_tracking_Approval_final.this, Order_tracking_Approval.class));
                                                dialog.cancel();
                                            } else {

                                                startActivity(new Intent(Order_tracking_Approval_final.this, Order_tracking_Approval_final.class));
                                                dialog.cancel();
                                            }
                                        }
                                    }).show();
                        } else {
                            // The adapter gets the same zoneList instance that this task filled.
                            adapter = new Order_tracking_Adapter_final(Order_tracking_Approval_final.this, zoneList);
                            jlist.setAdapter(adapter);
                        }
                    }
                });
            }
            catch (Exception e) {
                // A partial parse leaves earlier rows in zoneList, and that decides where OK leads
                // below.
                Log.e("^^^^^^^", "Error: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(Order_tracking_Approval_final.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialogBuilder1.setTitle("Zone Details");
                        alertDialogBuilder1.setMessage(getString(R.string.string_UnderMaintainence));
                        alertDialogBuilder1.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // With no rows, OK goes to NavigationMenu; with some rows
                                        // it starts this activity again, which reloads from the
                                        // service.
                                        if (zoneList.isEmpty()) {
                                            startActivity(new Intent(Order_tracking_Approval_final.this, NavigationMenu.class));
                                            dialog.cancel();
                                        } else {

                                            startActivity(new Intent(Order_tracking_Approval_final.this, Order_tracking_Approval_final.class));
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
           // Closes the progress dialog once doInBackground returns, whatever the outcome; cancel
           // fires the cancel listener, which interrupts the progress thread.
           mdialog.cancel();
        }
    }


}
