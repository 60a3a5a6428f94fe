/*
 * Activity that shows a purchase-order summary with two totals cards and a list of order types
 * with counts, fed by two SOAP calls to the same service that each return a JSON array string.
 * onCreate starts both tasks at once; each parses its reply and hands view updates to the UI
 * thread. Tapping the air card or a list row writes "potype" and "POMODE" into the "PREF" shared
 * preferences and then replaces this screen with ofms_SK_Sup. A failed summary call leads to a
 * maintenance alert, and a failed list call leads to a retry screen that restarts this activity.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;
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

public class ofms_SK_Summary extends AppCompatActivity {

    /**
     * Owned by POTYPES: created in its onPreExecute and closed either from the success callback or
     * from its onPostExecute.
     */
    private ProgressDialog pDialog;
    private   TextView MENS_VAL,MENS_PO,AIR_VAL,AIR_PO,AIR_QTY,MENS_QTY;
    private ArrayList<ofms_SK_TypList> typList;
    private ofms_SK_TypAdapter adapter;
    private JazzyListView jlist;
    private MaterialDialog mdialog;
    /**
     * Worker that animates mdialog's progress bar; startThread replaces it and the UI thread sets
     * it back to null when the animation ends.
     */
    private Thread mThread;
    /**
     * View ids that ProgressActivity leaves visible when it switches to its empty or error state,
     * so the toolbar stays on screen.
     */
    List<Integer> skipIds;
    private LinearLayout mLay,AIRLAY;
    Drawable emptyDrawable, errorDrawable;
    private ProgressActivity progressActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sk_posummary);

        // Var.share is a static holder, so the same preferences object is also reassigned inside
        // the click handlers before they edit it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        MENS_VAL=findViewById(R.id.txt_mensval);
        MENS_PO=findViewById(R.id.txt_mensnoofpo);
        AIR_VAL=findViewById(R.id.txt_airval);
        AIR_PO=findViewById(R.id.txt_airnoofpo);
        AIR_QTY=findViewById(R.id.txt_airqty);
        MENS_QTY=findViewById(R.id.txt_mensqty);
        AIRLAY=findViewById(R.id.airlay);
        mLay=findViewById(R.id.menslay);
        jlist = findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());
        progressActivity = findViewById(R.id.progress);

        emptyDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);
        skipIds = new ArrayList<>();
        skipIds.add(R.id.toolbar);
        typList = new ArrayList<>();

        // executeOnExecutor on the thread pool lets both requests run in parallel instead of
        // queuing on AsyncTask's serial default, so both loading dialogs appear together.
        new POTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new POTYPLOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Interrupting the previous thread first keeps at most one animator running from here; the
     * interrupt only stops the loop because the loop checks the flag and breaks on
     * InterruptedException.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }


    @Override
    public void onBackPressed() {
        // Back always opens NavigationMenu and finishes this screen rather than returning to
        // whatever was below it in the stack.
        startActivity(new Intent(this,NavigationMenu.class));
        finish();
    }

    private class POTYPES extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofms_SK_Summary.this,4);
            pDialog.setIndeterminate(false);
            // Not cancelable, so only this task's code closes the dialog, whether the request
            // succeeds or fails.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details...");
            pDialog.show();

        }
        @Override
        protected String doInBackground(String... args) {
            // Each boxed value is assigned exactly once, which keeps it effectively final so the
            // runOnUiThread lambda can capture it.
            Integer MNSPO,AIRPO,Mnsval,Airval,AIRqty,MenQty;
            String POTYPE;
            try{
                String METHOD_NAME = "OFMS_SUMMARY";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("USER", "USER1");

                // dotNet matches the .asmx service's encoding.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Timeout is in milliseconds: 300000 here is five minutes, ten times the 30000
                // used by POTYPLOAD.
                HttpTransportSE aht = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 300000);
                aht.call(SOAP_ACTION, envelope);
                // The service returns the JSON as a single string primitive; any other response
                // shape makes this cast throw, and the catch below handles it.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                JSONArray jArray = new JSONArray(response.toString());
                JSONObject jobj;
                //Assign Values For Air
                jobj=jArray.getJSONObject(0);
                POTYPE=jobj.getString("POTYPE");
                AIRPO=jobj.getInt("POCOUNT");
                AIRqty=jobj.getInt("TOTQTY");
                // getInt truncates a decimal total, so a TOTVAL of 1500.75 is shown as "₹ 1500".
                Airval=jobj.getInt("TOTVAL");
                //Assign Values for Mens
                jobj=jArray.getJSONObject(1);
                POTYPE=jobj.getString("POTYPE");
                MNSPO=jobj.getInt("POCOUNT");
                MenQty=jobj.getInt("TOTQTY");
                Mnsval=jobj.getInt("TOTVAL");
                runOnUiThread(() -> {
                    pDialog.cancel();
                    AIR_VAL.setText("₹ "+Airval.toString());
                    AIR_PO.setText("No of PO : "+AIRPO.toString());
                    AIR_QTY.setText("Total QTY : "+AIRqty.toString());
                    MENS_VAL.setText("₹ "+Mnsval.toString());
                    MENS_PO.setText("No of PO : "+MNSPO.toString());
                    MENS_QTY.setText("Total QTY : "+MenQty.toString());
                    // The listener is attached only after the data has loaded, so tapping the air
                    // card earlier does nothing.
                    AIRLAY.setOnClickListener(v ->
                    {
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        // The air card stores type "A" with mode "-", while list rows store "M"
                        // together with the row's code, before ofms_SK_Sup is opened.
                        Var.editor.putString("potype","A");
                        Var.editor.putString("POMODE","-");
                        Var.editor.commit();
                        startActivity(new Intent(ofms_SK_Summary.this,ofms_SK_Sup.class));
                        finish();
                    });
                });

            }catch (Exception e){
                Log.e("^^^^^^^","POTYPE Error: "+e.getMessage());

                // Dialogs must be built on the UI thread. Choosing OK leaves the screen for
                // NavigationMenu.
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_Summary.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Order Form Summary");
                    builder.setMessage("Under Maintenance Please Try Again Later");
                    builder.setPositiveButton("OK", (dialog, which) -> {
                       Intent i=new Intent(ofms_SK_Summary.this,NavigationMenu.class);
                        startActivity(i);
                        finish();
                        dialog.cancel();
                    }).show();
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On success the dialog has already been cancelled from the posted runnable, and this
            // check avoids cancelling it a second time. On failure this is where the still-showing
            // dialog gets closed.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }

        }
    }
    private class POTYPLOAD extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar, with a maximum of 50, is not tied to the request. The show listener starts
            // a thread that adds 1 every 50 ms, so it fills in about 2.5 s (50 × 50 ms) unless it
            // is interrupted or cancelled first, and then the text changes to "Finishing Up".
            new MaterialDialog.Builder(ofms_SK_Summary.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        // Cancelling the dialog, which onPostExecute does, stops the animator so
                        // it does not keep touching a closed dialog.
                        if (mThread != null)
                            mThread.interrupt();
                    })
                    .showListener(dialog -> {
                        // The dialog is stored here so that onPostExecute can cancel it once the
                        // request ends.
                        mdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()) {
                                if (Thread.currentThread().isInterrupted() || mdialog.isCancelled())
                                    break;
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                mdialog.incrementProgress(1);
                            }
                            runOnUiThread(() -> {
                                // Cleared on the UI thread once the loop exits, so a later
                                // startThread call has no old thread to interrupt.
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();
        }
        @Override
        protected String doInBackground(final String... args) {
            String TYP;
            Integer POCOUNT;
            try {
                String METHOD_NAME = "OFMS_POTYPES";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("USER", "USER1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Thirty-second timeout; if it expires, the call throws into the catch below and
                // the retry screen is shown.
                HttpTransportSE aht = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
                aht.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String URes= response.toString();

                JSONArray jArray = new JSONArray(URes);
                JSONObject jobj;
                // Each element becomes one row built from its COUNT and TYP fields. typList is
                // never cleared, which is sound because each activity instance runs this task only
                // once.
                for (int i = 0; i < jArray.length(); i++) {
                    jobj = jArray.getJSONObject(i);
                    POCOUNT = jobj.getInt("COUNT");
                    TYP=jobj.getString("TYP");

                   typList.add(new ofms_SK_TypList(POCOUNT,TYP));
                }
                runOnUiThread(() -> {

                    // Setting the Adapter with the ListView
                    if (typList.isEmpty()) {
                        progressActivity.showEmpty(emptyDrawable, "Empty PO List", "There is No ORDER FORM Pending For Any Suppliers.",skipIds);
                    } else {
                        adapter = new ofms_SK_TypAdapter(ofms_SK_Summary.this, typList);
                        jlist.setAdapter(adapter);
                        jlist.setOnItemClickListener((parent, view, position, id) ->
                        {
                            // The tapped row's sup_code text becomes POMODE, which is saved
                            // together with potype "M".
                            TextView txt = view.findViewById(R.id.sup_code);
                            TextView txtpono = view.findViewById(R.id.sup_name);
                            String POMODE = txt.getText().toString();
                            txtpono.getText().toString();

                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("POMODE",POMODE);
                                Var.editor.putString("potype","M");
                                Var.editor.commit();
                                startActivity(new Intent(ofms_SK_Summary.this, ofms_SK_Sup.class));
                                finish();

                        });
                    }

                });
            } catch (Exception ex) {

                runOnUiThread(() -> {
                    //Show Error if any
                    Log.e("dgrsg",String.valueOf(ex.getMessage()));
                    // Shown for any failure, including bad JSON and not only network errors; Try
                    // Again uses errorClickListener below.
                    progressActivity.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", errorClickListener,skipIds);
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // By the time this runs, the show listener has already set mdialog, because the dialog
            // was shown in onPreExecute before the background work started.
            mdialog.cancel();
        }

        /**
         * Retrying starts a fresh instance of this activity and finishes the current one, so both
         * requests run again from onCreate with empty state.
         */
        private View.OnClickListener errorClickListener = view -> {

            Intent translucent = new Intent(ofms_SK_Summary.this, ofms_SK_Summary.class);
            startActivity(translucent);
            finish();
        };
    }
}
