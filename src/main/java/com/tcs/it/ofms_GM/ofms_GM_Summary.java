/*
 * Shows an order-form summary with a total value, a PO count and a total quantity fetched from a
 * SOAP web service. onCreate picks the request's USER value from the stored login id and starts
 * the POTYPES task, whose background step calls the service, parses the JSON array reply and posts
 * the numbers to the screen. Tapping the summary block saves the chosen PO type to shared
 * preferences before it opens the supplier screen. Any failure in the call or the parsing shows a
 * maintenance dialog whose OK button returns to the navigation menu.
 */
package com.tcs.it.ofms_GM;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofms_GM_Summary extends AppCompatActivity {

    private ProgressDialog pDialog;
    private TextView AIR_VAL,AIR_PO,AIR_QTY;
    private LinearLayout AIRLAY;
    List<Integer> skipIds;
    private ProgressActivity progressActivity;
    private MaterialDialog mdialog;
    Drawable errorDrawable;
    Drawable emptyDrawable;
    private String EMPSRNO;
    private String USRCODE;
    private Thread mThread;
    private JazzyListView jlist;
    private ofms_GM_TypAdapter adapter;
    private ArrayList<ofms_GM_TypList> typList;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gm_posummary);
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        USRCODE = Var.share.getString("loginid","");
        AIR_VAL = (TextView) findViewById(R.id.txt_airval);
        AIR_PO = (TextView) findViewById(R.id.txt_airnoofpo);
        AIR_QTY = (TextView) findViewById(R.id.txt_airqty);
        AIRLAY = (LinearLayout) findViewById(R.id.airlay);
        progressActivity = (ProgressActivity) findViewById(R.id.progress);
        emptyDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);
        skipIds = new ArrayList<>();
        skipIds.add(R.id.toolbar);
        typList = new ArrayList<ofms_GM_TypList>();
        // Only these two login ids set type; for any other id it stays null and is sent as the
        // USER property as is.
        if (USRCODE.equalsIgnoreCase("2001002")){
            type = "RED";
        }else if (USRCODE.equalsIgnoreCase("1726001")){
            type = "TEX";
        }
        // Runs on the thread pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks.
        new POTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interrupts the thread from the previous call, if any, before starting a new one;
     * interrupting only sets a flag, so the old runnable keeps running unless it checks for it.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(ofms_GM_Summary.this, NavigationMenu.class);
        startActivity(i);
        finish();
    }

    private class POTYPES extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot dismiss this dialog; it is closed either by the UI update runnable
            // or in onPostExecute.
            pDialog = new ProgressDialog(ofms_GM_Summary.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details...");
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request;
                SoapSerializationEnvelope envelope;
                request = new SoapObject("http://tempuri.org/", "OFMS_SUMMARY");
                request.addProperty("USER", type);
                envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // A timeout of 300000 ms gives the call five minutes, and the blocking dialog
                // stays up for all of that time.
                HttpTransportSE httpT = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                httpT.call("http://tempuri.org/OFMS_SUMMARY", envelope);
                // The service returns one string holding a JSON array; a reply that is not a
                // SoapPrimitive or not valid JSON throws and lands in the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                JSONArray jarray = new JSONArray(response.toString());
                // Only the first element is read; an empty array makes getJSONObject(0) throw,
                // which shows the maintenance dialog instead of zeros.
                for (int i = 0; i <= 0; i++) {
                    JSONObject jb = jarray.getJSONObject(i);

                    // POTYPE must be present or getString throws, but its value is not kept.
                    jb.getString("POTYPE");
                    // getInt truncates fractional numbers for these three values, so a TOTVAL of
                    // 1250.75 shows as "₹ 1250".
                    final int POCOUNT = jb.getInt("POCOUNT");
                    final int TOTQTY = jb.getInt("TOTQTY");
                    final int TOTVAL = jb.getInt("TOTVAL");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.cancel();
                                AIR_VAL.setText("₹ "+String.valueOf(TOTVAL));
                                AIR_PO.setText("No of PO : "+String.valueOf(POCOUNT));
                                AIR_QTY.setText("Total QTY : "+String.valueOf(TOTQTY));
                        // Stores potype "A" and POMODE "-" with a synchronous commit before it
                        // opens the supplier screen, then finishes this activity so that back does
                        // not return here.
                        AIRLAY.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                public void onClick(View view) {
                                        Var.share = getSharedPreferences("PREF",Context.MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("potype", "A");
                                        Var.editor.putString("POMODE", "-");
                                        Var.editor.commit();
                                        Intent intent = new Intent(ofms_GM_Summary.this, ofms_GM_Sup.class);
                                        startActivity(intent);
                                        finish();
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                // The message comes from whichever step threw: the network call, the SOAP cast or
                // the JSON parsing.
                Log.e("^^^^^^^", "POTYPE Error: " + e.getMessage());
                // pDialog is not cancelled here; onPostExecute still runs after the catch and
                // closes it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_Summary.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Order Form Summary");
                        builder.setMessage("Under Maintainence Please Try Again Later");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(ofms_GM_Summary.this, NavigationMenu.class);
                                startActivity(i);
                                finish();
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
            // The check avoids cancelling a second time, since the UI runnable may already have
            // closed the dialog.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }
        }
    }
}
