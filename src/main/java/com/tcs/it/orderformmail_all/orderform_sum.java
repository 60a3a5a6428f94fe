/*
 * Drives a purchase-order summary screen in three chained SOAP calls. The first lists the sections
 * for the code stored under "supcode". Choosing a section fetches that section's suppliers, and
 * choosing a supplier fetches the pending PO count, total quantity and total value for the pair.
 * Each call runs in its own AsyncTask, parses a JSON array that arrives as a SOAP string, and
 * hands UI changes back through runOnUiThread. The current picks live in activity fields that each
 * task reads when it runs. The search button is wired only after a summary loads; it saves the
 * pair to shared preferences and opens OrderForm_All.
 */
package com.tcs.it.orderformmail_all;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class orderform_sum extends AppCompatActivity {

    private Button SRCH_PO;
    /**
     * Usrcode is sent as EMPSRNO to the section service. The three *_S fields hold the latest
     * section and supplier picks and are read by whichever task or click handler runs next, not
     * copied into the tasks.
     */
    private String Usrcode,SUPCODE_S,SUPNAME_S,SECCODE_S;
    private TextView TOTVAL,TOTPO,TOTQTY;
    /**
     * Shared by all three tasks: each onPreExecute overwrites it, and every later cancel closes
     * whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    private orderform_sum_section_adapter selectedSection;
    /**
     * Backs the section spinner's adapter, so removing an entry and rebinding drops that section
     * from the list the user sees.
     */
    private List<orderform_sum_section_adapter> secton_det = new ArrayList<orderform_sum_section_adapter>();
    private SearchableSpinner SPIN_SECTION;
    private orderform_sum_supplier_adapter selectedSupplier;
    /**
     * Changed only on the UI thread; it is replaced wholesale on each supplier load and emptied
     * when that load fails.
     */
    private List<orderform_sum_supplier_adapter> sup_det = new ArrayList<orderform_sum_supplier_adapter>();
    private SearchableSpinner SPIN_SUPPLIER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderform_sum);
        //set toolbar and title
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SCM Purchase");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //the view declaration
        SPIN_SECTION = findViewById(R.id.section_list);
        SPIN_SUPPLIER = findViewById(R.id.sup_spin);
        SRCH_PO = findViewById(R.id.search_po);
        TOTVAL = findViewById(R.id.txt_totval);
        TOTPO = findViewById(R.id.txt_totnoofpo);
        TOTQTY = findViewById(R.id.txt_totqty);
        //Get sharedpref db variable
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Usrcode = Var.share.getString("supcode","");
     //get Section List
        new Section_list().execute();
        //spinner on item click
        SPIN_SECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item object rather than the position, so it works on whatever list the
                // adapter currently holds. Each selection starts a new supplier fetch.
                selectedSection = (orderform_sum_section_adapter) SPIN_SECTION.getSelectedItem();//get the object
                SECCODE_S = selectedSection.getId();
                new Product_list().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (orderform_sum_supplier_adapter) SPIN_SUPPLIER.getSelectedItem();//get the object
                SUPCODE_S = selectedSupplier.getId();
                // The name is kept only for the no-pending-PO message and the saved selection.
                SUPNAME_S = selectedSupplier.getName();
                new GETSUMMARY().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent viewIntent =
                new Intent(this, NavigationMenu.class);
        // Together these flags start NavigationMenu in a fresh task and clear the existing one, so
        // this screen is not left behind it. finish() ends this instance as well.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(viewIntent);
        finish();
    }

     ////Asynchronous task to get section details
   private class Section_list extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderform_sum.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("order form mail");
            pDialog.setMessage("Loading Section List ..");
            // The dialog is non-cancelable, so the screen stays blocked until onPostExecute closes
            // it. Because doInBackground catches every exception, that happens on failure too.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_GETSEC";
                // The reply is a single SOAP string holding a JSON array of objects, each carrying
                // SECCODE and SECNAME.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_OF_EMP_GETSEC");
                request.addProperty("EMPSRNO", Usrcode);
                //create serialization envelope by passing SOAP VERSION
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                //Envelope tags define in SOAP PREFIX & SOAP NAMESPACES FOR .NET Services//

                envelope.dotNet = true;
                // dotNet makes ksoap2 write the request in the form .NET web services expect.
                envelope.setOutputSoapObject(request);

                // The timeout is in milliseconds, so this call waits up to 300 seconds; the
                // summary call uses 30 seconds.
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                transportSE.call(SOAP_ACTION, envelope);

                // The cast assumes a plain string result; any other response shape throws into the
                // catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String jsonFormatString = response.toString();
                JSONArray jsonArray = new JSONArray(jsonFormatString);
                // Cleared before refilling so repeated loads don't duplicate sections. A missing
                // key in any entry makes getString throw and aborts the whole parse.
                secton_det.clear();
                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String ID = jsonObject.getString("SECCODE");
                    String NAME = jsonObject.getString("SECNAME");
                    secton_det.add(new orderform_sum_section_adapter(ID, NAME));
                }
                // The adapter must be attached on the UI thread because doInBackground runs on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayAdapter dataAdapter = new ArrayAdapter<orderform_sum_section_adapter>(orderform_sum.this,
                                android.R.layout.simple_spinner_item, secton_det);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SPIN_SECTION.setAdapter(dataAdapter);
                    }
                });

            } catch (Exception e) {
                // Network, cast and JSON failures all end here with a maintenance alert, and the
                // spinner keeps whatever adapter it had.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(orderform_sum.this, AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle("Order Form Summary")
                                .setMessage("Under Maintainence Please Try Again Later")
                                .setPositiveButton("OK", null).show();
                    }
                });
            }
            // No result is passed on; onPostExecute only closes the progress dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }

    ////Asynchronous task to get supplier details
    private class Product_list extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(orderform_sum.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("order form mail");
            pDialog.setMessage("Loading Product List ..");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_GETSUP";
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_OF_EMP_GETSUP");
                // Keyed by the section code captured when the section was picked.
                request.addProperty("SECCODE", SECCODE_S);
                //create serialization envelope by passing SOAP VERSION
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                //Envelope tags define in SOAP PREFIX & SOAP NAMESPACES FOR .NET Services//
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String jsonFormatString = response.toString();
                JSONArray jsonArray = new JSONArray(jsonFormatString);
                // Built in a local list and swapped into sup_det only on the UI thread, so the
                // adapter's backing list is never changed from the worker thread.
                final List<orderform_sum_supplier_adapter> sup_new = new ArrayList<orderform_sum_supplier_adapter>();
                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String ID = jsonObject.getString("SUPCODE");
                    String NAME = jsonObject.getString("SUPNAME");
                    sup_new.add(new orderform_sum_supplier_adapter(ID, NAME,"e"));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sup_det.clear();
                        sup_det.addAll(sup_new);
                        ArrayAdapter dataAdapter = new ArrayAdapter<orderform_sum_supplier_adapter>(orderform_sum.this,
                                android.R.layout.simple_spinner_item, sup_det);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SPIN_SUPPLIER.setAdapter(dataAdapter);
                    }
                });

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Binding an empty adapter stops suppliers from an earlier section from
                        // staying selectable after a failed fetch.
                        sup_det.clear();
                        SPIN_SUPPLIER.setAdapter(new ArrayAdapter<orderform_sum_supplier_adapter>(orderform_sum.this,
                                android.R.layout.simple_spinner_item, sup_det));
                        new AlertDialog.Builder(orderform_sum.this, AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle("Order Form Summary")
                                .setMessage("Under Maintainence Please Try Again Later")
                                .setPositiveButton("OK", null).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }

    /////Asynhronous task to get order count and remove the section if no order is there
    private class GETSUMMARY extends AsyncTask< String, String, String> {
     /**
      * Each GETSUMMARY is a new instance, so these start at 0 and stay 0 if the reply can't be
      * read.
      */
     int TOTQTYY,POCOUNT,TOTVALL;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();//make progress visible
            pDialog = new ProgressDialog(orderform_sum.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            // Non-cancelable like the other loaders; it is closed either in the UI update below or
            // in onPostExecute.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Summary...");
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_GETSUMMARY";
                //Create the  Request Using Namespaces and Method Name//
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_OF_EMP_GETSUMMARY");

                //Pass the parameters by name and value//
                request.addProperty("SECCODE", SECCODE_S);
                request.addProperty("SUPCODE", SUPCODE_S );

                //create serialization envelope by passing SOAP VERSION
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                //Envelope tags define in SOAP PREFIX & SOAP NAMESPACES FOR .NET Services//
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                //Invoke the web service//
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                // Retrieve the first column value in an array named Value
                JSONArray  Value = new JSONArray(response.toString());

                try {
                    // An empty array makes getJSONObject(0) throw, and that is how "no pending PO"
                    // is detected; a missing field has the same effect. getInt truncates
                    // fractions, so a TOTVAL of 1500.75 is shown as 1500.
                    JSONObject Main_Data = Value.getJSONObject(0);
                    POCOUNT = Main_Data.getInt("POCOUNT");
                    TOTQTYY = Main_Data.getInt("TOTQTY");
                    TOTVALL = Main_Data.getInt("TOTVAL");

                }
                catch (Exception ex12){
                    // Only the dialog is queued here. Execution then falls through to the UI
                    // update below, which shows the zero totals, e.g. "No of PO : 0".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog.Builder builder =
                                    new AlertDialog.Builder(orderform_sum.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Selecting Order Form");
                            builder.setMessage("No PO is Pending For "+SUPNAME_S+" in Selected Section ");
                            builder.setPositiveButton("Try Another Section / Supplier", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   // Drops the section currently shown and rebinds the spinner. It
                                   // then selects the first remaining section, which the spinner
                                   // reports as a new selection, restarting the supplier and
                                   // summary chain.
                                   selectedSection = (orderform_sum_section_adapter) SPIN_SECTION.getSelectedItem();//get the object
                                    SECCODE_S = selectedSection.getId();
                                    // remove takes the same object the spinner returned from
                                    // secton_det, so it matches that exact entry.
                                    secton_det.remove(SPIN_SECTION.getSelectedItem());
                                    final ArrayAdapter dataAdapter = new ArrayAdapter<orderform_sum_section_adapter>(orderform_sum.this,
                                            android.R.layout.simple_spinner_item, secton_det);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    SPIN_SECTION.setAdapter(dataAdapter);
                                    SPIN_SECTION.setSelection(0);
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closed here as well as in onPostExecute; the isShowing check there skips
                        // the second close.
                        pDialog.cancel();
                        // For a TOTVAL of 2500 this reads "₹ 2500".
                        TOTVAL.setText("₹ "+String.valueOf(TOTVALL));//convert int to string value using string.valueof()
                        TOTPO.setText("No of PO : "+String.valueOf(POCOUNT));
                        TOTQTY.setText("Total QTY : "+String.valueOf(TOTQTYY));
                        // Set only after a summary finishes, so the button does nothing before the
                        // first one. Each summary replaces the listener, and the listener reads
                        // the fields at click time, so it uses the latest picks.
                        SRCH_PO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                Var.editor = Var.share.edit();
                                Var.editor.putString("seccode_orderform", SECCODE_S);
                                Var.editor.putString("supcode_orderform", SUPCODE_S);
                                Var.editor.putString("supname_orderform", SUPNAME_S);
                                // commit writes synchronously, so the three keys are stored before
                                // OrderForm_All is started.
                                Var.editor.commit();
                                Intent viewIntent =
                                        new Intent(orderform_sum.this, OrderForm_All.class);
                                startActivity(viewIntent);
                            }
                        });

                    }
                });
            } catch (Exception e) {
                // Reached for network, cast or top-level JSON failures, not for an empty result,
                // which the inner catch handles.
                Log.e("^^^^^^^", "POTYPE Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog.Builder builder =
                                new AlertDialog.Builder(orderform_sum.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Order Form Summary");
                        builder.setMessage("Under Maintainence Please Try Again Later");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike onBackPressed, this opens the menu without clearing the
                                // task and relies on finish() to remove this screen.
                                Intent viewIntent =
                                        new Intent(orderform_sum.this, NavigationMenu.class);
                                startActivity(viewIntent);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips the close when the success path has already closed this dialog.
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }
        }

    }

}
