/*
 * Loads a supplier's review details from a SOAP web service and shows them in a RecyclerView.
 * onCreate reads the supplier code saved under "supcode_view" in the "PREF" preferences and starts
 * the loadPO task only when that code is non-empty. The task calls DES_REVIEW_DETAIL with the code
 * and parses the returned JSON array into supplier_list rows held in the activity's list. Then, on
 * the UI thread, it either binds SupplierAdapter or shows a dialog when no rows came back. Any
 * failure in the call or the parsing sends the user to SupplierAck_suplist.
 */
package com.tcs.it.SupplierView;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class supplierView extends AppCompatActivity {
    /**
     * Filled by loadPO on the background thread and read on the UI thread only after the loop
     * ends; it is never cleared between loads.
     */
    private final ArrayList<supplier_list> list = new ArrayList<>();
    /**
     * Last raw response from the service, assigned in doInBackground.
     */
    SoapPrimitive result;
    private RecyclerView cyclelist;
    private SupplierAdapter adapter;
    private ProgressBar mprogressbar;
    /**
     * Created in onCreate but attached to the RecyclerView only when at least one row arrives.
     */
    private RecyclerView.LayoutManager layoutManager;
    private String supcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Acknowledge List");

        cyclelist = findViewById(R.id.sup_cyclelist);
        layoutManager = new LinearLayoutManager(this);
        mprogressbar = findViewById(R.id.progressbarnew2);
        mprogressbar.setVisibility(View.GONE);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode_view", "");
        Log.e("tag", "the activity  supcode" + supcode);
        // With no saved supplier code the task never starts, so the screen stays empty with the
        // progress bar hidden.
        if (TextUtils.isEmpty(supcode)) {
            Toast.makeText(supplierView.this, "Invalid Details, Please Try again", Toast.LENGTH_SHORT).show();
        } else {
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Delivers its results through runOnUiThread rather than through its return value, which is
     * always null; onPostExecute only hides the progress bar.
     */
    private class loadPO extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mprogressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_REVIEW_DETAIL");
                request.addProperty("SUPCODE", supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 qualify the request parameters with the namespace, as an
                // ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds: 300000 ms is five minutes before the call fails
                // into the catch branch.
                HttpTransportSE transportSE = new HttpTransportSE("http://supplier-app.example/Service.asmx", 300000);
                transportSE.call("http://tempuri.org/DES_REVIEW_DETAIL", envelope);
                // The cast expects a single primitive holding a JSON array string; a fault or a
                // response of another type throws and lands in the catch branch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String json = result.toString();
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String DESIGNNO = jsonObject1.optString("PORDESG");
                    String PRODUCTCODE = jsonObject1.optString("PRDCODE");
                    String PRODUCTNAME = jsonObject1.optString("VRTNAME");
                    String PURCHASERATE = jsonObject1.optString("PURRATE");
                    String FROMSIZE = jsonObject1.optString("PORFRSZ");
                    String TOSIZE = jsonObject1.optString("PORTOSZ");
                    // optInt yields 0 for a missing or non-numeric value, giving "0"; Math.round
                    // on an int goes through float and returns the same whole number for ordinary
                    // counts.
                    String NOOFCLR = "" + Math.round(jsonObject1.optInt("NOOFCLR"));
                    String DUEDATE = jsonObject1.optString("DUEDATE");
                    String DESPHOT = jsonObject1.optString("DESPATH");
                    // Every NIL substring becomes a dash, so a value of NIL is shown as -.
                    String PRDDESC = jsonObject1.optString("PRDDESC").replace("NIL", "-");
                    String ENTSTAT = jsonObject1.optString("ENTSTAT");
                    String STATUS = jsonObject1.optString("STATUS");
                    String ENTRYNO = jsonObject1.optString("ENTNUMB");

                    String ENTYEAR = jsonObject1.optString("ENTYEAR");
                    String ADDDATE = jsonObject1.optString("ADDDATE");
                    String STAT = jsonObject1.optString("STAT");
                    String REMARKS = jsonObject1.optString("REMARKS");


                    // Unlike the opt calls, getString throws when PFRATE or PTRATE is absent, and
                    // parseFloat throws on non-numeric text; either one aborts the whole load.
                    // Example: PFRATE 250 gives 250 × 0.8 = 200.0, rounded to 200, and PTRATE 250
                    // gives 250 × 1.1 ≈ 275.0, rounded to 275.
                    String AFRATE = String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("PFRATE")) * 0.8));
                    String ATRATE = String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("PTRATE")) * 1.1));

                    // Arguments are positional Strings, so their order must match the
                    // supplier_list constructor, where AFRATE and ATRATE come before ENTYEAR.
                    supplier_list mlist = new supplier_list(DESIGNNO, PRODUCTCODE, PRODUCTNAME, PURCHASERATE, FROMSIZE, TOSIZE,
                            NOOFCLR, DUEDATE, DESPHOT, PRDDESC, ENTSTAT, STATUS, ENTRYNO, AFRATE, ATRATE, ENTYEAR
                            , ADDDATE, STAT, REMARKS);
                    list.add(mlist);
                }
                // The loop has finished filling list before this is posted, so the UI thread sees
                // the complete set.
                runOnUiThread(() -> {
                    // An empty array such as [] yields no rows and shows the no-pending dialog
                    // instead of the adapter.
                    if (list.isEmpty()) {
                        final Dialog dialog = new Dialog(supplierView.this, R.style.MaterialDialogSheet);
                        dialog.setContentView(R.layout.dialog_layout);
                        // Because the dialog is cancelable, dismissing it with Back leaves the
                        // user on this empty screen; only the button navigates away.
                        dialog.setCancelable(true);
                        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        TextView textView = dialog.findViewById(R.id.text_dialog);
                        Button button = dialog.findViewById(R.id.btn_dialog);
                        textView.setText("THERE IS  NO PO PENDING");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(supplierView.this, SupplierAck_suplist.class);
                                startActivity(intent);
                                // finish removes this screen so Back from SupplierAck_suplist does
                                // not return to the empty list.
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        // The adapter receives both the application context and this activity.
                        adapter = new SupplierAdapter(getApplicationContext(), supplierView.this, list);
                        cyclelist.setLayoutManager(layoutManager);
                        cyclelist.setItemAnimator(new DefaultItemAnimator());
                        cyclelist.setAdapter(adapter);
                    }
                });
            } catch (Exception e) {
                // This path opens SupplierAck_suplist without calling finish, so this activity
                // stays in the back stack.
                runOnUiThread(() -> {
                    Log.e("dsfs", e.toString());
                    Toast.makeText(supplierView.this, "Something Went Wrong, Please try again", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(supplierView.this, SupplierAck_suplist.class);
                    startActivity(intent);
                    mprogressbar.setVisibility(View.GONE);
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground returns, so the bar is hidden on both the success and
            // empty paths; the catch branch also hides it itself.
            mprogressbar.setVisibility(View.GONE);
        }
    }

}
