/*
 * Lists the supplier's pending forward requirements from a SOAP service and lets the supplier
 * acknowledge one with a schedule date. GetFwdRequirement calls GETPRDFRD_UPDATE in mode D, parses
 * the JSON array and, on the UI thread, fills two parallel lists: the raw objects and the two-line
 * display rows. A tap stores that row's object in selected, asks for a date from today on, stores
 * it in strSchDate and asks for confirmation. AckRequirement then sends mode U with those two
 * fields and reloads the list when Success is 1.
 */
package com.tcs.it.fwd_ack;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Requirement schedule entry: the supplier's pending forward requirements (the ones counted on the
 * dashboard's notification badge). Tapping one asks for the schedule date and acknowledges it.
 */
public class fwd_ack extends AppCompatActivity {
    private Context mContext;
    private String NameSpace, URL, AuthKey, strSupCode;
    /**
     * Both tasks share this field; each onPreExecute replaces it and onPostExecute dismisses
     * whichever one is current.
     */
    private ProgressDialog pDialog;
    private ListView lstFwd;
    private TextView txtEmpty;
    /**
     * Kept index-aligned with rows, so a list position finds the matching JSON object; both lists
     * are replaced together on the UI thread.
     */
    private final List<JSONObject> requirements = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    /**
     * Set on each tap and read later by AckRequirement, so the task uses the row that was tapped
     * last.
     */
    private JSONObject selected;
    private String strSchDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwd_ack);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Requirement Schedule");
        mContext = this;
        // Var.share is a shared static field, set here before the supplier code and auth key are
        // read; missing keys give empty strings.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        strSupCode = Var.share.getString("supcode", "");
        AuthKey = Var.share.getString("auth_key", "");
        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-api.example/TCSservice.asmx";
        lstFwd = findViewById(R.id.lst_fwdack);
        txtEmpty = findViewById(R.id.txt_fwdempty);

        lstFwd.setOnItemClickListener((parent, view, position, id) -> {
            selected = requirements.get(position);
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, year, month, day) -> {
                Calendar chosen = Calendar.getInstance();
                // The picker's month is 0-based, as Calendar.set expects, so no adjustment is
                // needed.
                chosen.set(year, month, day);
                // Locale.US keeps English month abbreviations in the SchDate value whatever the
                // device locale is.
                strSchDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(chosen.getTime());
                new MaterialDialog.Builder(mContext)
                        .title("Message")
                        .content("Acknowledge " + rows.get(position).get("line1") + " with schedule " + strSchDate + "?")
                        .positiveText("Yes")
                        .negativeText("No")
                        .cancelable(false)
                        .onPositive((dialog, which) -> new AckRequirement().execute())
                        .onNegative((dialog, which) -> dialog.cancel())
                        .show();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Subtracting one second keeps today selectable while blocking past days.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        });

        // Loads once on create; after that the list refreshes only after a successful
        // acknowledgement.
        new GetFwdRequirement().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Loads the pending forward requirements (GETPRDFRD_UPDATE, mode D).
     */
    public class GetFwdRequirement extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Data.. Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "GETPRDFRD_UPDATE");
                // Property names, including the casing of SupCOde, must match the service's
                // parameter names.
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("Mode", "D");
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, which is five minutes.
                new HttpTransportSE(URL, 300000).call("http://tempuri.org/GETPRDFRD_UPDATE", envelope);
                // The JSON arrives as a string primitive; a fault or any other shape makes the
                // cast or the parse throw, which lands in the catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("GETPRDFRD_UPDATE :", response.toString());
                JSONArray jsonArray = new JSONArray(response.toString());
                // Built off the UI thread in local lists and swapped in on the UI thread, so the
                // shown list never holds a half-filled result.
                List<JSONObject> newRequirements = new ArrayList<>();
                List<Map<String, String>> newRows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    // getString throws on a missing key, which sends the whole load to the catch
                    // and leaves the old list shown.
                    row.put("line1", object.getString("PRDCODE") + " - " + object.getString("VRTNAME") + " (" + object.getString("SECNAME") + ")");
                    row.put("line2", "Due : " + object.getString("DUE") + "   No of Design : " + object.getString("AVLDES"));
                    newRequirements.add(object);
                    newRows.add(row);
                }
                runOnUiThread(() -> {
                    requirements.clear();
                    rows.clear();
                    requirements.addAll(newRequirements);
                    rows.addAll(newRows);
                    // An empty result shows the message; otherwise the message text is cleared.
                    txtEmpty.setText(rows.isEmpty() ? "No Pending Requirements" : "");
                    // Each load sets a new adapter over rows instead of notifying the old one.
                    lstFwd.setAdapter(new SimpleAdapter(mContext, rows, android.R.layout.simple_list_item_2,
                            new String[]{"line1", "line2"}, new int[]{android.R.id.text1, android.R.id.text2}));
                });
            } catch (Exception e) {
                Log.e("GETPRDFRD_UPDATE", e.toString());
                runOnUiThread(() -> {
                    // The connection check only chooses which message is shown.
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after both success and failure, because doInBackground catches every exception
            // and returns null.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Acknowledges the chosen requirement with its schedule date (GETPRDFRD_UPDATE, mode U).
     */
    public class AckRequirement extends AsyncTask<String, String, String> {
        /**
         * status stays 0 and msg keeps its default unless the response parses, so any failure
         * shows the default text and skips the reload.
         */
        private int status = 0;
        private String msg = "Something went wrong, Please try again";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting data,Please wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "GETPRDFRD_UPDATE");
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("Mode", "U");
                request.addProperty("AuthKey", AuthKey);
                // PRDCODE and SECCODE come from the tapped requirement's JSON object.
                request.addProperty("PrdCode", selected.getString("PRDCODE"));
                request.addProperty("SecCode", selected.getString("SECCODE"));
                request.addProperty("SchDate", strSchDate);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                new HttpTransportSE(URL, 300000).call("http://tempuri.org/GETPRDFRD_UPDATE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("GETPRDFRD_UPDATE :", response.toString());
                JSONObject json = new JSONObject(response.toString());
                status = json.getInt("Success");
                msg = json.getString("Msg");
            } catch (Exception e) {
                Log.e("GETPRDFRD_UPDATE", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            // Only a Success of 1 reloads the list; any other value just shows Msg.
            if (status == 1) {
                new GetFwdRequirement().execute();
            }
        }
    }
}
