/*
 * Shows a form for booking a supplier visit and uses a SOAP web service to check appointment
 * status, prefill a rejected booking and submit a new one. onCreate reads the stored login type.
 * For type "s" it starts the status query with the supplier codes kept in preferences. For any
 * other type it first loads a supplier list into a searchable spinner, and each pick starts the
 * status query. The status reply sets the supplier code and a status number; the status number
 * then decides whether the activity opens FabInvitation or loads the earlier booking into the form
 * after a rejection. The submit button checks the fields, asks for confirmation, then sends them
 * with that code and status. All four background tasks share the activity's string fields and one
 * progressDialog field.
 */
package com.tcs.it.SupplierAppointment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupAppointEntry extends AppCompatActivity {
    /**
     * Shared by every task: each onPreExecute replaces it with a new dialog, so the dismiss calls
     * always act on the dialog of the task started most recently.
     */
    private ProgressDialog progressDialog;
    private Helper helper = new Helper();
    /**
     * Rebuilt by GetSupplier on the UI thread each time a supplier list arrives.
     */
    private ArrayAdapter<APSupplierModel> supplierAdapter;
    private SearchableSpinner Supplier;
    /**
     * Filled only by GetSupplier, which clears it first so a reload does not append duplicates.
     */
    private List<APSupplierModel> suppliers = new ArrayList<>();
    private JSONArray supplierlist;
    /**
     * str_suppliergrpcode and str_loginidnumber are the inputs of the status query.
     * str_appointmentsuppliercode and supplierselectdate come from its reply. The remaining fields
     * hold form values, captured on submit or set by the spinner listeners, and APPOINTMENT_SUBMIT
     * reads them.
     */
    private String str_appointmentpersons, str_appointmentsuppliername, str_appointmentcomments, str_suppliergrpcode, str_loginidnumber, str_appointmentsuppliercode, str_visitormobileno, supplierselectdate, strdesignation, strtimespin;
    private Spinner timespin;
    private TextView choosedate;
    private EditText edt_comments, edt_appointmentperson, edt_appointmentsuppliername, edt_visitmobileno;
    /**
     * Type is the login type read from preferences. STRDATE is the visit date sent as VSTDATE; the
     * date picker sets it, or GetRegistedDet sets it from a stored booking.
     */
    private String Type,STRDATE;
    private APSupplierModel selectedSupplier;
    /**
     * Status number from the APPOINTMENT_DET reply. It stays 0 until a reply arrives, and
     * APPOINTMENT_SUBMIT sends it back as CODE.
     */
    private int Success;
    LinearLayout appointmentlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Appointment Register");
        // Var.share is assigned here before any read, because this method and the tasks look up
        // "type", "supcode" and "loginid" through it.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        appointmentlayout = findViewById(R.id.appoinment_layout);

        Type = Var.share.getString("type", "");
        edt_comments = findViewById(R.id.appointmentcomments);
        edt_appointmentsuppliername = findViewById(R.id.appointmentsuppliername);
        edt_appointmentperson = findViewById(R.id.appointmentperson);

        Supplier = findViewById(R.id.ap_supplier);
        // Hidden by default and made visible below only for logins whose type is not "s".
        Supplier.setVisibility(View.GONE);

        SearchableSpinner designationspin = findViewById(R.id.designationspin);
        edt_visitmobileno = findViewById(R.id.visitormobileno);
        choosedate = findViewById(R.id.choosedate);
        timespin = findViewById(R.id.timespin);
        ElasticButton submit_appointment = findViewById(R.id.appointmentsubmit);
        ElasticButton cancel_appointment = findViewById(R.id.appointmentcancel);

        String[] timelist = {"AM", "PM"};
        String[] designationlist = {"MD", "GM", "MANAGER", "EMPLOYEE", "Others"};

        // A supplier login uses its own codes saved in preferences. Other logins have no codes
        // until a supplier is chosen from the spinner.
        if (Type.equalsIgnoreCase("s")) {
            new APPOINTMENT_ENTRY().execute();
            str_suppliergrpcode = Var.share.getString("supcode", "");
            str_loginidnumber = Var.share.getString("loginid", "");
        } else {
            // Shows the supplier picker. Its selection listener fills the request codes and starts
            // the status query, so nothing is queried until GetSupplier has filled the spinner.
            Supplier.setVisibility(View.VISIBLE);
            new GetSupplier().execute();
        }



        choosedate.setOnClickListener(view -> {
            DatePickFunction();
        });

        // Both adapters bind each label to the TextView with id title inside the given item
        // layout.
        ArrayAdapter<String> designationspinner = new ArrayAdapter(this, R.layout.simple_spinner_item, R.id.title, designationlist);
        designationspin.setAdapter(designationspinner);

        ArrayAdapter<String> timespinners = new ArrayAdapter<>(this, R.layout.time_spinner, R.id.title, timelist);
        timespin.setAdapter(timespinners);

        // Every new selection overwrites both request codes from the chosen model and starts a
        // fresh APPOINTMENT_DET query, so changing supplier reroutes the screen for that supplier.
        Supplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {

                // The spinner holds APSupplierModel objects, set by GetSupplier, so the cast
                // matches what the adapter was built from.
                selectedSupplier = (APSupplierModel) Supplier.getSelectedItem();
                str_suppliergrpcode = selectedSupplier.getSgrcode();
                str_loginidnumber = selectedSupplier.getSupmobi();
                new APPOINTMENT_ENTRY().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        designationspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {

                // The listener signature passes the position as its third argument, which is the
                // one named id here, so this reads the chosen label, such as "GM".
                strdesignation = (String) parent.getItemAtPosition(id);
                Log.e("Selected: position ", strdesignation);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        timespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {

                // Stores "AM" or "PM"; APPOINTMENT_SUBMIT sends it as VSTTIME.
                strtimespin = (String) parent.getItemAtPosition(id);
                Log.e("Selected: position ", strtimespin);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Captures all text fields first, then checks them in a fixed order, stopping at the first
        // failure with a toast and, for text fields, an inline error. Only when every check passes
        // does the confirmation dialog appear.
        submit_appointment.setOnClickListener(v -> {
            str_appointmentsuppliername = edt_appointmentsuppliername.getText().toString();
            str_appointmentpersons = edt_appointmentperson.getText().toString();
            str_appointmentcomments = edt_comments.getText().toString();
            str_visitormobileno = edt_visitmobileno.getText().toString();
            // The name must be longer than one character, so a single letter such as "A" is
            // rejected.
            if (!str_appointmentsuppliername.equalsIgnoreCase("") && edt_appointmentsuppliername.getText().toString().length() > 1) {
                if (!strdesignation.equalsIgnoreCase("")) {
                    // Only the character count is checked: exactly 10 characters passes, while
                    // "98765" (5 characters) shows the mobile error.
                    if (!str_visitormobileno.equalsIgnoreCase("") && edt_visitmobileno.getText().toString().length() == 10) {
                        if (!str_appointmentpersons.equalsIgnoreCase("") && edt_appointmentperson.getText().length() >= 1) {
                            // The date text must be longer than one character. A picked date in
                            // dd-MMM-yyyy form, such as 11 characters, passes.
                            if (choosedate.getText().length() > 1) {
                                if (!strtimespin.equalsIgnoreCase("")) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
                                    alert.setTitle("Message");
                                    alert.setMessage("Do you want Save this?");
                                    alert.setCancelable(false);
                                    // OK starts APPOINTMENT_SUBMIT, which reads the values
                                    // captured at the top of this listener.
                                    alert.setPositiveButton("Ok", (dialog, which) -> {
                                        new APPOINTMENT_SUBMIT().execute();
                                        dialog.cancel();
                                    });
                                    alert.setNegativeButton("Cancel", (dialog, id1) -> {
                                        dialog.cancel();
                                    });
                                    alert.show();

                                } else {
                                    Toast.makeText(this, "select AM or PM", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "Select the date", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            edt_appointmentperson.setError("Enter No of persons ");
                            Toast.makeText(this, "Enter No of persons ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        edt_visitmobileno.setError("Enter the 10 digit mobile no ");
                        Toast.makeText(this, "Enter the 10 digit mobile no", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Select the designation", Toast.LENGTH_SHORT).show();
                }
            } else {
                edt_appointmentsuppliername.setError("Enter the supplier name");
                Toast.makeText(this, "Enter the supplier name", Toast.LENGTH_SHORT).show();
            }

        });
        // Confirms, then returns to NavigationMenu with CLEAR_TOP and NEW_TASK and finishes this
        // screen, so back does not return to the form.
        cancel_appointment.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
            alert.setTitle("Message");
            alert.setMessage("Do you want to close?");
            alert.setCancelable(false);
            alert.setPositiveButton("Yes", (dialog, which) -> {
                Intent i = new Intent(this, NavigationMenu.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                dialog.cancel();
            });

            alert.setNegativeButton("No", (dialog, id) -> {
                dialog.cancel();
            });
            alert.show();

        });
    }

    /**
     * Asks APPOINTMENT_DET for the current supplier's booking state, stores the returned code and
     * status, and routes the user to a screen based on that status.
     */
    public class APPOINTMENT_ENTRY extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable spinner dialog, so the user cannot act on the form while the query
            // runs.
            progressDialog = new ProgressDialog(SupAppointEntry.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "APPOINTMENT_DET");
                soapObject.addProperty("SGRCODE", str_suppliergrpcode);
                soapObject.addProperty("SUPMOBI", str_loginidnumber);
                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With the ksoap2 dotNet flag set, the envelope is serialized in the style ASMX
                // services expect.
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(soapObject);
                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://supplier-portal.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/APPOINTMENT_DET", soapSerializationEnvelope);
                // The service returns one string primitive that carries a JSON object, parsed
                // below.
                SoapPrimitive response = (SoapPrimitive) soapSerializationEnvelope.getResponse();

                Log.i("Res", response.toString());
                String json = response.toString();
                JSONObject jsonObject = new JSONObject(json);

                // Code is kept for GetRegistedDet and APPOINTMENT_SUBMIT. Name is kept as
                // supplierselectdate and passed on as VISITDATE when the status is 2.
                str_appointmentsuppliercode = jsonObject.getString("Code");
                supplierselectdate = jsonObject.getString("Name");
                Success = jsonObject.getInt("Success");
                jsonObject.getString("Msg");
                Log.e("supplierCode: ", str_appointmentsuppliercode);

                progressDialog.dismiss();
                // Statuses as logged: 0 leaves the empty form for a new booking; 1 opens
                // FabInvitation with flag "1"; 2 opens it with flag "0" and the visit date; 3
                // reports a rejection and offers to reload the earlier booking. Any other number
                // only dismisses the dialog.
                if (Success == 0) {
                    Log.i("success", "Not Registered");
                } else if (Success == 1) {
                    Log.i("success", "Waiting For GM Ack");

                    // doInBackground runs on a worker thread, so the activity switch is posted to
                    // the UI thread. finish() removes this form from the back stack.
                    runOnUiThread(() -> {
                        Intent intent = new Intent(SupAppointEntry.this, FabInvitation.class);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                        finish();
                    });
                } else if (Success == 2) {
                    Log.i("success", "Gm Approved");
                    runOnUiThread(() -> {
                        Intent intent = new Intent(SupAppointEntry.this, FabInvitation.class);
                        intent.putExtra("VISITDATE", supplierselectdate);
                        intent.putExtra("flag", "0");
                        startActivity(intent);
                        finish();
                    });
                } else if (Success == 3) {
                    Log.i("success", "Gm Rejected");
                    // The dialog has no negative button. OK starts GetRegistedDet, which fills the
                    // form with the rejected booking so the user can choose another date.
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SupAppointEntry.this);
                        builder.setTitle("MESSAGE");
                        builder.setMessage("Your Appointment date was Rejected. Kindly choose another date");
                        builder.setPositiveButton("Ok", (dialog, which) -> {
                            new GetRegistedDet().execute();
                            dialog.dismiss();
                        });
                        builder.show();
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> {
                    helper.alertDialogWithOk(SupAppointEntry.this, "Message", "Something went wrong. Please try again");
                    progressDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismisses in every outcome, including when the call threw before the dismiss inside
            // the try block.
            progressDialog.dismiss();

        }
    }

    /**
     * Loads every supplier for the searchable spinner. It is used only for logins whose type is
     * not "s".
     */
    public class GetSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SupAppointEntry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Supplier");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String nameSpace_a = "http://tempuri.org/";
                String methodName_a = "AP_GETSUPPLIER";
                SoapObject soapObject = new SoapObject(nameSpace_a, methodName_a);
                // Sends fixed arguments: an empty CODE and TYPE "E".
                soapObject.addProperty("CODE", "");
                soapObject.addProperty("TYPE", "E");
                //Declare the version of the SOAP request
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransport = new HttpTransportSE("http://supplier-portal.example/Service.asmx", 300000);
                httpTransport.call(nameSpace_a + methodName_a, envelope);
                SoapPrimitive response_g = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :", response_g.toString());
                String result = response_g.toString();
                // The inner try separates parse failures, reported as "Supplier not found", from
                // transport failures caught outside, reported as maintenance.
                try {
                    supplierlist = new JSONArray(result);
                    suppliers.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject json_object = supplierlist.getJSONObject(i);
                        // getString yields the text "null" for a JSON null, and replace swaps
                        // every occurrence of that substring for "0", so missing values show as 0.
                        String suppliercode = json_object.getString("SUPCODE").replace("null", "0");
                        String suppliername = json_object.getString("SUPNAME").replace("null", "0");
                        String suppliersgrcode = json_object.getString("SGRCODE").replace("null", "0");
                        String suppliermobileno = json_object.getString("SUPMOBI").replace("null", "0");
                        suppliers.add(new APSupplierModel(suppliercode, suppliername, suppliersgrcode, suppliermobileno));
                    }
                    // The adapter must be built and attached on the UI thread. ArrayAdapter shows
                    // each APSupplierModel through its toString.
                    runOnUiThread(() -> {
                        supplierAdapter = new ArrayAdapter<>(SupAppointEntry.this, R.layout.spinner_item, suppliers);
                        supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        supplierAdapter.notifyDataSetChanged();
                        Supplier.setTitle("Select Supplier");
                        Supplier.setAdapter(supplierAdapter);
                        Supplier.setSelection(0);
                    });


                    runOnUiThread(() -> {
                        // An empty array "[]" parses to an empty list, so the spinner is empty and
                        // this notice explains it.
                        if (result.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(SupAppointEntry.this, "Message", "Supplier not found..Please Check Later");
                        }
                    });
                } catch (Exception e) {
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(SupAppointEntry.this, "Alert", "Supplier not found..Please Check Later"));
                }
            } catch (Exception e) {
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(SupAppointEntry.this, "Error", "Under Maintenance Please Try Again Later"));
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            // Runs after both success and failure, closing the loading dialog.
            progressDialog.cancel();
        }
    }

    /**
     * Shows a spinner-style date picker in a dialog. On OK it formats the date as dd-MMM-yyyy into
     * choosedate and STRDATE.
     */
    private void DatePickFunction() {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.date_picker, null, false);
            AlertDialog.Builder alertDialog = null;
            final DatePicker picker = (DatePicker) convertView.findViewById(R.id.date);
            // The minimum date is set one second before now, so today remains selectable and
            // earlier days are blocked.
            picker.setMinDate(System.currentTimeMillis() - 1000);
            picker.setCalendarViewShown(false);
            // Samsung devices on API 21 or 22 get a Holo light dialog theme instead of the dark
            // device theme.
            if (isBrokenSamsungDevice()) {
                alertDialog = new AlertDialog.Builder(this,
                        android.R.style.Theme_Holo_Light_Dialog).setView(convertView);
            } else {
                alertDialog = new AlertDialog.Builder(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK).setView(convertView).setTitle("Select Due Date")
                        .setCancelable(false).setPositiveButton("OK", (dialog, which) -> {
                            // DatePicker months are zero-based, hence +1. For example, picker
                            // month 2 and day 7 become month 3 and day "07", then "MAR", giving
                            // "07-MAR-" followed by the year.
                            int month = picker.getMonth() + 1;
                            int day = picker.getDayOfMonth();
                            int year = picker.getYear();
                            String daystring = Integer.toString(day);
                            // Pads single-digit days so the day always has two characters, as the
                            // dd pattern requires.
                            if (daystring.length() == 1) {
                                daystring = "0" + daystring;
                            }
                            String monthstring = null;
                            // Maps the month number to the upper-case three-letter abbreviation
                            // that the dd-MMM-yyyy pattern below uses.
                            switch (month) {
                                case 1:
                                    monthstring = "JAN";
                                    break;
                                case 2:
                                    monthstring = "FEB";
                                    break;
                                case 3:
                                    monthstring = "MAR";
                                    break;
                                case 4:
                                    monthstring = "APR";
                                    break;
                                case 5:
                                    monthstring = "MAY";
                                    break;
                                case 6:
                                    monthstring = "JUN";
                                    break;
                                case 7:
                                    monthstring = "JUL";
                                    break;
                                case 8:
                                    monthstring = "AUG";
                                    break;
                                case 9:
                                    monthstring = "SEP";
                                    break;
                                case 10:
                                    monthstring = "OCT";
                                    break;
                                case 11:
                                    monthstring = "NOV";
                                    break;
                                case 12:
                                    monthstring = "DEC";
                                    break;
                            }
                            // STRDATE is the value APPOINTMENT_SUBMIT sends as VSTDATE. The text
                            // in choosedate is what the submit check measures.
                            choosedate.setText((daystring + "-" + monthstring + "-" + Integer.toString(year)));
                            STRDATE=choosedate.getText().toString();
                            Toast.makeText(SupAppointEntry.this,STRDATE,Toast.LENGTH_SHORT).show();
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                            String strDate = sdf.format(c.getTime());
                            try {
                                sdf.parse(strDate);
                            }
                            catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                String datestring = daystring + "-" + monthstring + "-" + Integer.toString(year);
                                sdf.parse(datestring);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dialog.cancel();
                        });
                alertDialog.show();
            }
        }

    /**
     * True only when the manufacturer is "samsung", ignoring case, and the API level is 21 or 22.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive. For example, SDK 22 with min 21 and max 22 gives true, while SDK
     * 23 gives false.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * The default back handling finishes this activity, then NavigationMenu is opened with
     * CLEAR_TOP and NEW_TASK, as in the cancel button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, NavigationMenu.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Fetches the stored booking for the supplier code returned by the status query and fills the
     * form with it. It is started only from the rejection dialog, after that code is known.
     */
    public class GetRegistedDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupAppointEntry.this);
            progressDialog.setMessage("Getting Details");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "AP_GETAPPOINTDETAILS");
                // str_appointmentsuppliercode comes from the APPOINTMENT_DET reply. If that query
                // has not succeeded, the field is still unset.
                soapObject.addProperty("SUPCODE", str_appointmentsuppliercode);
                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://supplier-portal.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/AP_GETAPPOINTDETAILS", soapSerializationEnvelope);
                SoapPrimitive soapResponse = (SoapPrimitive) soapSerializationEnvelope.getResponse();
                Log.i("Res", soapResponse.toString());
                String result = soapResponse.toString();
                JSONArray response = new JSONArray(result);
                // Each element posts its own UI update, so with several rows the values of the
                // last one stay on screen.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject json_object = response.getJSONObject(i);

                    // Read as local finals so the posted lambda captures these values rather than
                    // shared fields.
                    String str_suppliername = json_object.getString("SUPNAME");
                    String str_appointpersons = json_object.getString("NOFPERS");
                    String str_comments = json_object.getString("COMENTS");
                    String str_visitormobileno = json_object.getString("VSTRMBL");
                    String str_visitingdate = json_object.getString("APTDATE");
                    json_object.getString("APTTIME");

                    runOnUiThread(() -> {
                        edt_appointmentsuppliername.setText(str_suppliername);
                        edt_appointmentperson.setText(str_appointpersons);
                        edt_comments.setText(str_comments);
                        edt_visitmobileno.setText(str_visitormobileno);
                        choosedate.setText(str_visitingdate);
                        // Setting STRDATE means a submit without a new pick resends the stored
                        // date.
                        STRDATE = str_visitingdate;
                        // Only comments and the date stay editable. This matches the rejection
                        // message, which asks the user to choose another date. The spinners are
                        // not touched and keep their current choice.
                        edt_appointmentsuppliername.setEnabled(false);
                        edt_appointmentperson.setEnabled(false);
                        edt_comments.setEnabled(true);
                        edt_visitmobileno.setEnabled(false);
                        choosedate.setEnabled(true);

                    });
                }

                progressDialog.dismiss();

            } catch (Exception e) {
                Log.e("AP_GETAPPOINTDETAILS ", String.valueOf(e));
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    helper.alertDialogWithOk(SupAppointEntry.this, "Message", "Something went wrong. Please try again");
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Adds nothing; the dialog is dismissed inside doInBackground on both paths.
            super.onPostExecute(s);
        }
    }

    /**
     * Sends the captured form values, together with the code and status from the status query, to
     * APPOINT_SUBMIT and reports the outcome.
     */
    public class APPOINTMENT_SUBMIT extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SupAppointEntry.this);
            progressDialog.setMessage("Submitting Data. Please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject soapObject = new SoapObject("http://tempuri.org/", "APPOINT_SUBMIT");
                // SUPCODE is the code from the status reply, so for a new booking the status query
                // must have run first. The property names are passed exactly as written.
                soapObject.addProperty("SUPCODE", str_appointmentsuppliercode);
                soapObject.addProperty("SUPNAME", str_appointmentsuppliername);
                soapObject.addProperty("MOBLIE", str_visitormobileno);
                soapObject.addProperty("ROLL", strdesignation);
                soapObject.addProperty("NOFPER", str_appointmentpersons);
                soapObject.addProperty("VSTDATE",STRDATE);
                soapObject.addProperty("VSTTIME", strtimespin);
                soapObject.addProperty("COMENTS", str_appointmentcomments);
                // CODE carries the last status number, for example 3 after a rejection or 0 for a
                // new booking. addProperty takes an Object, so the int is boxed.
                soapObject.addProperty("CODE", Integer.valueOf(Success));

                SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapSerializationEnvelope.dotNet = true;
                soapSerializationEnvelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://supplier-portal.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/APPOINT_SUBMIT", soapSerializationEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapSerializationEnvelope.getResponse();

                Log.i("Res", response.toString());
                String json = response.toString();
                JSONObject jsonObject = new JSONObject(json);
                int result = jsonObject.getInt("Success");
                jsonObject.getString("Msg");

                progressDialog.dismiss();
                // Result 0 shows a failure dialog and keeps the form and its inputs for a retry.
                // Any other value counts as saved.
                if (result == 0) {
                    runOnUiThread(() -> {
                        AlertDialog alertDialog = new AlertDialog.Builder(SupAppointEntry.this).create();
                        alertDialog.setTitle("Message");
                        alertDialog.setMessage("Saved Unsuccessfully. Please try again");
                        alertDialog.setCancelable(false);
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        alertDialog.show();
                    });
                } else {
                    runOnUiThread(() -> {
                        final AlertDialog.Builder alert = new AlertDialog.Builder(SupAppointEntry.this,AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Message");
                        alert.setMessage("Saved successfully");
                        alert.setCancelable(false);
                        alert.setPositiveButton("OK", (dialog, which) -> {
                            // Starts a fresh instance of this activity and finishes the current
                            // one, so onCreate runs again and the status routing reflects the new
                            // booking.
                            Intent intent = new Intent(new Intent(SupAppointEntry.this, SupAppointEntry.class));
                            startActivity(intent);
                            dialog.cancel();
                            finish();
                        }).show();
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    helper.alertDialogWithOk(SupAppointEntry.this, "Message", "Something went wrong. Please try again");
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
