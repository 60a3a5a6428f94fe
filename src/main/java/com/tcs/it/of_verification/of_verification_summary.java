/*
 * Shows order-form totals for the signed-in user and opens the supplier list for the card the user
 * taps. onCreate reads the stored login id, maps it to a user group code, sets which cards are
 * visible, and starts POTYPES, which calls the OFMS_SUMMARY SOAP operation with that code. The
 * first two entries of the JSON reply fill the AIR and MENS cards. Tapping a loaded card stores a
 * potype letter and POMODE "-" in the "PREF" preferences before opening
 * of_verification_supplierActivity, which reads them back. One login also gets a third card,
 * filled by SKPOTYPES with the fixed group "AK", and any failure shows a maintenance alert that
 * leads back to NavigationMenu.
 */
package com.tcs.it.of_verification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class of_verification_summary extends AppCompatActivity {

    /**
     * Each card has three labels: the rupee value, the PO count and the total quantity from one
     * reply entry.
     */
    private TextView AIR_VAL, AIR_PO, AIR_QTY;
    private TextView MENS_VAL, MENS_PO, MENS_QTY;
    private TextView SKAIR_VAL, SKAIR_PO, SKAIR_QTY;

    private LinearLayout SKAIRLAY, AIRLAY, MENSLAY;

    /**
     * type holds the group code sent as the USER property, and the summary call depends on it.
     */
    private String EMPSRNO, login, type;

    /**
     * Shared by the onPreExecute, UI runnable and onPostExecute of POTYPES, so all three close the
     * same dialog.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_verification_summary);

        // The preferences handle is kept in Var.share, and the click handlers below reopen it the
        // same way before writing.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        // An empty or missing login id matches none of the checks below, so it falls through to
        // "PA".
        login = Var.share.getString("loginid", "");

        // Map the login id to the user group sent to the service
        if (login.equalsIgnoreCase("1054888") || login.equalsIgnoreCase("2952688") || login.equalsIgnoreCase("3228688")) {
            type = "BG";
        } else if (login.equalsIgnoreCase("4046388")) {
            type = "PF";
        } else {
            type = "PA";
        }

        // This check runs after the if chain, so it overrides the default: "3000000" first becomes
        // "PA", then "AK".
        if (login.equalsIgnoreCase("3000000"))
            type = "AK";

        AIR_VAL = (TextView) findViewById(R.id.txt_airval);
        AIR_PO = (TextView) findViewById(R.id.txt_airnoofpo);
        AIR_QTY = (TextView) findViewById(R.id.txt_airqty);

        MENS_VAL = (TextView) findViewById(R.id.txt_mensval);
        MENS_PO = (TextView) findViewById(R.id.txt_mensnoofpo);
        MENS_QTY = (TextView) findViewById(R.id.txt_mensqty);

        SKAIR_VAL = (TextView) findViewById(R.id.txt_skairval);
        SKAIR_PO = (TextView) findViewById(R.id.txt_skairnoofpo);
        SKAIR_QTY = (TextView) findViewById(R.id.txt_skairqty);

        SKAIRLAY = (LinearLayout) findViewById(R.id.skairlay);
        AIRLAY = (LinearLayout) findViewById(R.id.airlay);
        MENSLAY = (LinearLayout) findViewById(R.id.menslay);


        // The third card starts hidden, and only the login checked below makes it visible.
        SKAIRLAY.setVisibility(View.GONE);

        // For this login (group "PF") the air card is hidden, though POTYPES still writes its
        // labels.
        if (login.equalsIgnoreCase("4046388")) {
            AIRLAY.setVisibility(View.GONE);
        } else {
            AIRLAY.setVisibility(View.VISIBLE);
        }

        if (login.equalsIgnoreCase("5057888")) {
            SKAIRLAY.setVisibility(View.VISIBLE);
            // The thread pool executor lets this task run at the same time as POTYPES instead of
            // queuing behind it on the serial default executor; each task writes to its own
            // labels.
            new SKPOTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // This runs for every login, after the optional SKPOTYPES start.
        new POTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the two summary entries for the current group behind a blocking progress dialog, then
     * wires the card clicks.
     */
    private class POTYPES extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(of_verification_summary.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the screen stays blocked until the success path
            // or onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details...");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_SUMMARY");
                request.addProperty("USER", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                // The dotNet flag makes ksoap2 format the request the way an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, so a stalled server keeps the dialog up for up to five
                // minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/OFMS_SUMMARY", envelope);
                // The reply must be a single primitive string holding JSON. Any other shape fails
                // the cast and goes to the catch block.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("PO DETAILS", result.toString());

                // The array needs at least two objects, each with numeric POCOUNT, TOTQTY and
                // TOTVAL. Otherwise a JSONException leads to the maintenance alert.
                JSONArray array = new JSONArray(result.toString());

                // Index 0 feeds the air card and index 1 feeds the mens card, so the card mapping
                // depends on the order of the reply.
                JSONObject object1 = array.getJSONObject(0);
                String potype = object1.getString("POTYPE");
                final int POCOUNT = object1.getInt("POCOUNT");
                final int TOTQTY = object1.getInt("TOTQTY");
                final int TOTVAL = object1.getInt("TOTVAL");

                JSONObject object2 = array.getJSONObject(1);
                String potype1 = object2.getString("POTYPE");
                final int POCOUNT1 = object2.getInt("POCOUNT");
                final int TOTQTY1 = object2.getInt("TOTQTY");
                final int TOTVAL1 = object2.getInt("TOTVAL");

                // doInBackground runs on a worker thread, so all view changes are posted to the
                // main thread.
                runOnUiThread(() -> {
                    pDialog.cancel();
                    // For group "CC" the air card shows dashes and gets no click listener, while
                    // the mens card still shows entry 1.
                    if (type.equalsIgnoreCase("CC")) {
                        AIR_VAL.setText("-");
                        AIR_PO.setText("No of PO : " + "-");
                        AIR_QTY.setText("Total QTY : " + "-");

                        // The value is prefixed with the rupee sign, for example TOTVAL1 = 1500
                        // displays "₹ 1500".
                        MENS_VAL.setText("\u20B9 " + TOTVAL1);
                        MENS_PO.setText("No of PO : " + POCOUNT1);
                        MENS_QTY.setText("Total QTY : " + TOTQTY1);
                    } else {
                        AIR_VAL.setText("\u20B9 " + TOTVAL);
                        AIR_PO.setText("No of PO : " + POCOUNT);
                        AIR_QTY.setText("Total QTY : " + TOTQTY);

                        MENS_VAL.setText("\u20B9 " + TOTVAL1);
                        MENS_PO.setText("No of PO : " + POCOUNT1);
                        MENS_QTY.setText("Total QTY : " + TOTQTY1);

                        // Listeners are attached only after the data arrives, so a tap during
                        // loading does nothing.
                        AIRLAY.setOnClickListener(view -> {
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            // The supplier screen sends this "A" as its POTYPE property. commit()
                            // writes synchronously, so the value is stored before the next
                            // activity reads it.
                            Var.editor.putString("potype", "A");
                            Var.editor.putString("POMODE", "-");
                            Var.editor.commit();
                            startActivity(new Intent(of_verification_summary.this, of_verification_supplierActivity.class));
                            // Finishing here means the supplier screen's back handler must
                            // recreate this activity, which it does.
                            finish();
                        });
                    }


                    MENSLAY.setOnClickListener(view -> {
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("potype", "M");
                        Var.editor.putString("POMODE", "-");
                        Var.editor.commit();
                        startActivity(new Intent(of_verification_summary.this, of_verification_supplierActivity.class));
                        finish();
                    });
                });
            } catch (final Exception e) {
                // Network, cast and JSON errors all land here, and the user sees one generic
                // message.
                Log.e("^^^^^^^", "POTYPE Error: " + e.getMessage());
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(of_verification_summary.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Order Form Summary");
                    builder.setMessage("Under Maintenance Please Try Again Later");
                    // OK replaces this screen with NavigationMenu rather than offering a retry.
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        Intent intent = new Intent(of_verification_summary.this, NavigationMenu.class);
                        startActivity(intent);
                        finish();
                        dialog.cancel();
                    }).show();

                });

            }

            // The return value is unused, because onPostExecute only looks at the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // On success the dialog is already cancelled. On failure it is still showing, so it is
            // closed here while the alert stays up.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens NavigationMenu and closes this screen, whatever activity was below it.
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Makes the same summary call as POTYPES but with the fixed group "AK" and no progress dialog.
     * It fills only the third card from entry 0 and attaches no click listener.
     */
    private class SKPOTYPES extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_SUMMARY");
                // The group is fixed here and does not depend on type, so this card always shows
                // "AK" totals.
                request.addProperty("USER", "AK");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/OFMS_SUMMARY", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                // Only index 0 is read, so a reply with a single object is enough for this task.
                JSONArray array = new JSONArray(result.toString());

                JSONObject object1 = array.getJSONObject(0);
                String potype = object1.getString("POTYPE");
                final int POCOUNT = object1.getInt("POCOUNT");
                final int TOTQTY = object1.getInt("TOTQTY");
                final int TOTVAL = object1.getInt("TOTVAL");



                runOnUiThread(() -> {

                    SKAIR_VAL.setText("\u20B9 " + TOTVAL);
                    SKAIR_PO.setText("No of PO : " + POCOUNT);
                    SKAIR_QTY.setText("Total QTY : " + TOTQTY);

                });
            } catch (final Exception e) {
                // If both tasks fail, each one posts its own maintenance alert, and either OK
                // leads to NavigationMenu.
                Log.e("^^^^^^^", "POTYPE Error: " + e.getMessage());
                runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(of_verification_summary.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Order Form Summary");
                    builder.setMessage("Under Maintenance Please Try Again Later");
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        Intent intent = new Intent(of_verification_summary.this, NavigationMenu.class);
                        startActivity(intent);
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
        }
    }
}
