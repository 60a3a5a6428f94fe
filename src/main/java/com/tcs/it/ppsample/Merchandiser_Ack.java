/*
 * Shows the purchase orders awaiting merchandiser acknowledgement. onCreate starts POLoad, which
 * shows a modal progress dialog and fetches the PO list as a JSON array through the APP_GET_PO
 * SOAP call. It fills gmdesgnsupplierList, then on the UI thread either binds that list to the
 * JazzyListView or shows an alert. Tapping a row stores the chosen PO's year, number and supplier
 * comment in "PREF" and opens Merchandiser_Final. Leaving through back or through the empty-list
 * alert clears the PO keys and returns to NavigationMenu. One worker thread, tracked in mThread,
 * animates the dialog's progress bar.
 */
package com.tcs.it.ppsample;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Merchandiser_Ack extends AppCompatActivity {

    /**
     * Holds the last SOAP response; written on the worker thread inside doInBackground.
     */
    SoapPrimitive result;
    private Toolbar toolbar;
    private Helper helper = new Helper();
    private JazzyListView jlist;
    private Merchandiser_Ack_Adapter adapter;
    private ListView listView;
    private RelativeLayout search;
    private String seccode, year, numb, secname, supcode;
    private ImageButton clear, ib;
    private EditText inputSearch;
    private ArrayList<Merchandiser_Ack_List> gmdesgnsupplierList;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandiser__ack);
        helper.checkInternetConnection(Merchandiser_Ack.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        seccode = Var.share.getString("gmdesgnseccode", "");
        secname = Var.share.getString("gmdesgnsecname", "");

        jlist = (JazzyListView) findViewById(R.id.supackPO_list);

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        // The list must exist before POLoad runs, because doInBackground appends to it and the
        // adapter later shares this same instance.
        gmdesgnsupplierList = new ArrayList<>();

        // onCreate returns immediately; the list and its adapter are filled in asynchronously.
        new POLoad().execute();

    }

    /**
     * Keeps at most one animation thread in mThread: any earlier thread is interrupted before the
     * new one replaces it. Interrupt only raises a flag, and the old thread stops at its next
     * sleep or loop check.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Clears the PO year and number that a row tap writes, then replaces this activity with
        // the navigation menu instead of the default back behaviour.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("PORYear", "");
        Var.editor.putString("PORnumb", "");
        Var.editor.commit();

        Intent intent = new Intent(Merchandiser_Ack.this, NavigationMenu.class);
        startActivity(intent);
        finish();
    }

    private class POLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user, so it stays until onPostExecute cancels
            // it. It shows a determinate bar whose maximum is 50.
            new MaterialDialog.Builder(Merchandiser_Ack.this)
                    .title("PO List")
                    .content("Loading PO from Supplier Ack..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Runs when onPostExecute cancels the dialog, stopping the animation
                            // if the load finished before the bar filled.
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // mdialog is assigned only in this show callback, and onPostExecute
                            // dereferences it, so the dialog must have been shown before the load
                            // completes.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds one step every 50 ms, so a full bar takes 50 × 50 ms =
                                    // 2.5 s. The loop stops earlier if the thread is interrupted
                                    // or the dialog is cancelled, and it never closes the dialog
                                    // itself.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the thread's
                                            // interrupt flag, so the break is needed; the while
                                            // condition alone would not see it.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing mThread on the UI thread means a later
                                            // startThread has nothing to interrupt. The new
                                            // message is visible only while the dialog is still
                                            // open.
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

                // No properties are added to the request, so the call sends no arguments.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_GET_PO");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000);

                androidHttpTransport.call("http://tempuri.org/APP_GET_PO", envelope);
                // As in the colour fetch, a non-primitive response throws here and routes to the
                // maintenance alert in the catch.
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String poplist = result.toString();


                // The reply must be a JSON array of objects, each with PORYEAR, PORNUMB and
                // SUPCMNT. A missing key makes getString throw and jumps to the catch, but rows
                // added before that point stay in the list.
                JSONArray jsonArray = new JSONArray(poplist);
                JSONObject jobj;

                for (int i = 0; i < jsonArray.length(); i++) {

                    jobj = jsonArray.getJSONObject(i);
                    String poYear = jobj.getString("PORYEAR");
                    String poNumber = jobj.getString("PORNUMB");
                    String supComm = jobj.getString("SUPCMNT");

                    // Appended on the worker thread. The UI reads the list only afterwards,
                    // through the runOnUiThread post below.
                    gmdesgnsupplierList.add(new Merchandiser_Ack_List(poYear, poNumber, supComm));

                }

                // Views and dialogs must be touched on the UI thread, so the result handling is
                // posted there from doInBackground.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Reached when the service returns an empty array.
                        if (gmdesgnsupplierList.isEmpty()) {

                            AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Ack.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertbox.setTitle("PO Acknowledge");
                            alertbox.setMessage("There is No PO Acknowledge");

                            alertbox.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                final DialogInterface dialog, int which) {

                                            if (gmdesgnsupplierList.isEmpty()) {

                                                // Resets the PO keys before returning to the menu,
                                                // matching what onBackPressed does.
                                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                                Var.editor = Var.share.edit();
                                                Var.editor.putString("PORYear", "");
                                                Var.editor.putString("PORnumb", "");
                                                Var.editor.commit();

                                                Intent intent = new Intent(Merchandiser_Ack.this, NavigationMenu.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();

                                            } else {

                                                Intent intent = new Intent(Merchandiser_Ack.this, Merchandiser_Ack.class);
                                                startActivity(intent);
                                                dialog.cancel();

                                            }

                                        }
                                    }).show();


                        } else {

                            // The adapter receives this same list instance, so its filter method
                            // changes gmdesgnsupplierList in place. The positions passed to the
                            // click handler index into that shared list.
                            adapter = new Merchandiser_Ack_Adapter(Merchandiser_Ack.this, gmdesgnsupplierList);

                            jlist.setAdapter(adapter);

                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

                                    // Year and number are read back from the tapped row's
                                    // TextViews: the text shown in sup_code is stored as PORYear
                                    // and the text in sup_name as PORnumb.
                                    TextView supcode = (TextView) view.findViewById(R.id.sup_code);
                                    TextView supname = (TextView) view.findViewById(R.id.sup_name);

                                    String sp = supcode.getText().toString();
                                    String sn = supname.getText().toString();

                                    Intent intent = new Intent(Merchandiser_Ack.this, Merchandiser_Final.class);

                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();

                                    Var.editor.putString("PORYear", sp);
                                    Var.editor.putString("PORnumb", sn);
                                    // The comment comes from the list rather than the row view.
                                    // Position i lines up with the row because getView reads the
                                    // same list at the same index.
                                    Var.editor.putString("SUPcmnt", gmdesgnsupplierList.get(i).getSupComm());
                                    Var.editor.commit();
                                    // finish is not called, so this activity stays on the back
                                    // stack beneath Merchandiser_Final.
                                    startActivity(intent);

                                }
                            });

                        }
                    }
                });


            } catch (Exception e) {

                // Network errors, timeouts, cast failures and JSON errors all end up here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Ack.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertbox.setTitle("PO Acknowledge");
                        alertbox.setMessage("Under Maintainence Please Try Again Later");

                        alertbox.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            final DialogInterface dialog, int which) {

                                        // The list is non-empty only when parsing failed partway
                                        // through. For example, if the third object lacks SUPCMNT,
                                        // two rows were added, so this branch reopens
                                        // Merchandiser_Ack and finishes the current one, starting
                                        // a fresh load.
                                        if (gmdesgnsupplierList.isEmpty()) {

                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("PORYear", "");
                                            Var.editor.putString("PORnumb", "");
                                            Var.editor.commit();

                                            Intent intent = new Intent(Merchandiser_Ack.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();

                                        } else {

                                            Intent intent = new Intent(Merchandiser_Ack.this, Merchandiser_Ack.class);
                                            startActivity(intent);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground returns, whether the load succeeded or failed. Cancelling
            // fires the cancel listener, which interrupts the animation thread.
            mdialog.cancel();
        }
    }

}
