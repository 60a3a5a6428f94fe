package com.tcs.it.commondesignentry;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.tcs.it.utils.Helper;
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

/**
 * Activity whose inner background tasks call the web service for product lists,
 * parse the replies, and fill the product spinner on the UI thread.
 */
public class Design extends AppCompatActivity {

    private Helper helper = new Helper();

    private String STR_DESNO, STR_SUPCODE;
    /**
     * The last parsed reply is kept here so the UI-thread check can read its length.
     */
    private JSONArray supplierlist;
    /**
     * All three tasks refill this same list, and the spinner adapter is built over it.
     */
    private List<PrdFrdModel> prdfrds = new ArrayList<>();
    private EditText EDT_DESNO;
    private SearchableSpinner SPIN_PRDFRD;
    /**
     * This index is reselected after every reload of the product spinner.
     */
    private int pos = 0;
    private ArrayAdapter<PrdFrdModel> prdfrdAdapter;
    /**
     * All three tasks share this dialog, and each onPreExecute replaces it.
     */
    private ProgressDialog prdDialog; // pop-up loading


    // Fetch Chennai products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDONM extends AsyncTask<String, String, String> {
        /**
         * Shows a blocking progress dialog before the call starts.
         */
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute.
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Chennai Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDONAM for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            // This collects "OK" or "NO" per row so the code can test afterwards whether any row
            // had stock.
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDONAM";
                String METHOD_NAME = "CP_GETPRDONAM";
                String URL = "http://purchase-service.example/TCSservice.asmx";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                // STR_SUPCODE is read on the background thread at call time, so it must be set
                // before execute().
                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The .asmx endpoint is a .NET service. With dotNet set, ksoap2 writes the
                // parameters in the form such a service reads, so SUPCODE reaches the server.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // The timeout is in milliseconds: 300000 ms is 5 minutes before the call gives up.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                // The reply must be a single primitive holding a JSON array string. Any other
                // response type throws ClassCastException into the outer catch.
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_PRODUCTONAM : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    // The list is cleared before parsing so rows from a previous supplier or task
                    // do not mix with this reply.
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        // Every key is read with getString, so a missing key throws JSONException
                        // and the inner catch replaces the whole list with the placeholder row.
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRTNAME = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        // Rows whose available count parses to zero or less are left out of the
                        // spinner but still counted as "NO", so the check after the loop can tell
                        // that every row was out of stock. A non-numeric AVLDES throws
                        // NumberFormatException, which lands in the inner catch and drops the
                        // whole reply, not just that row.
                        if (Float.parseFloat(AVLDES) > 0) {
                            // The third-to-last argument marks the source: "O" here, "S" for
                            // samples, "E" for EKM. The last argument is "-" because this reply
                            // has no ISZF field.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "O", PODET, "-"));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    // The spinner is rebuilt on the UI thread because views may only be touched
                    // there. The lambda reads supplierlist when it runs, not when it is posted.
                    runOnUiThread(() -> {
                        // An empty array and an array whose rows all lack stock end the same way.
                        // The list holds only a "NO REQUIREMENT" row, and the design number is
                        // cleared and its field disabled, so nothing can be entered against a
                        // product without stock.
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            // The placeholder row with zero counts and rates keeps the spinner
                            // from being empty, and it carries this task's origin letter "O".
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                        } else {
                            // At least one row has stock, so a design number may be entered.
                            EDT_DESNO.setEnabled(true);
                        }
                        // A new adapter over the shared list is set on every load.
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        // pos is reapplied so the spinner lands on the index held in the field.
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    // Parse failures reset the list to the placeholder row and disable the design
                    // number.
                    Log.e("CP_PRODUCTONAM : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "O", "", "-"));
                    });

                }
            } catch (Exception e) {
                // The outer catch covers network failures, SOAP faults and an unexpected response
                // type. Which dialog appears depends on whether the device is online at that
                // moment.
                Log.e("CP_PRODUCTONAM : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");

                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                    helper.alertDialogWithOk(Design.this, "Error", "Under Maintainence Please Try Again Later");
                });
            }
            // Every path returns null with all exceptions caught, so onPostExecute always runs and
            // closes the dialog.
            return null;
        }

        protected void onPostExecute(String result) {
            // This closes whichever dialog the shared field holds now. Starting another of these
            // tasks before this one finishes replaces that reference.
            prdDialog.cancel();
        }

    }

    // Fetch sample products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDSAMP extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDSAMP for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDSAMP";
                String METHOD_NAME = "CP_GETPRDSAMP";
                String URL = "http://purchase-service.example/TCSservice.asmx";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // 800000 ms is 13 minutes 20 seconds, longer than the other two product calls.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 800000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_PRODUCTSAMP : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRTNAME = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        // Only the sample reply carries ISZF, and it is passed through in place of
                        // the "-" used by the other two tasks.
                        String ISZF = jObj.getString("ISZF");
                        if (Float.parseFloat(AVLDES) > 0) {
                            // Origin letter "S" marks a sample row.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "S", PODET, ISZF));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Sample ");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_PRODUCTSAMP : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "S", "", "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTSAMP : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (String.valueOf(e).equalsIgnoreCase("Software caused connection abort")) {
                        helper.alertDialogWithOk(Design.this, "Error", "Request Timeout Please Check your Internet connections or Try Again later");
                    } else if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                    helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                });
            }
            return null;
        }

        protected void onPostExecute(String result) {
            prdDialog.cancel();
        }

    }

    // Fetch EKM products for the selected supplier
    @SuppressLint("StaticFieldLeak")
    public class GetPRDEKM extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        /**
         * Calls CP_GETPRDEKM for STR_SUPCODE, keeps rows with stock and posts the spinner update.
         * All errors are caught here and shown as dialogs or toasts.
         */
        protected String doInBackground(String... args) {
            List<String> stockAvaliable = new ArrayList<>();
            try {
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDEKM";
                String METHOD_NAME = "CP_GETPRDEKM";
                String URL = "http://purchase-service.example/TCSservice.asmx";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive sa = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("CP_GETPRDEKM : ", sa.toString());
                String resultString = sa.toString();
                try {
                    supplierlist = new JSONArray(resultString);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jObj = supplierlist.getJSONObject(i);
                        String PRDCODE = jObj.getString("PRDCODE");
                        String VRAIETY = jObj.getString("VRTNAME");
                        String SECTNAME = jObj.getString("SECNAME");
                        String SECTCODE = jObj.getString("SECCODE");
                        String SECTGRNO = jObj.getString("SECGRNO");
                        String GRPCODE = jObj.getString("GRPCODE");
                        String TOTDES = jObj.getString("TOTDES");
                        String CLSDES = jObj.getString("CLSDES");
                        String AVLDES = jObj.getString("AVLDES");
                        String PFRATE = jObj.getString("PFRATE");
                        String PTRATE = jObj.getString("PTRATE");
                        String TYP = jObj.getString("TYP");
                        String MTR = jObj.getString("MTR");
                        String SHWL = jObj.getString("SHAWL");
                        String IMG = jObj.getString("IMAGE");
                        String PODET = jObj.getString("PO_DET");
                        if (Float.parseFloat(AVLDES) > 0) {
                            // Origin letter "E" marks an EKM row.
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRAIETY, SECTCODE, SECTNAME, SECTGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHWL, IMG, "E", PODET, "-"));
                            stockAvaliable.add("OK");
                        } else {
                            stockAvaliable.add("NO");
                        }

                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            // The placeholder for this task carries origin letter "M".
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                        } else if (!stockAvaliable.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }
                        prdfrdAdapter = new ArrayAdapter<>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_GETPRDEKM : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-", "-", "M", "", "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_GETPRDEKM : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (Helper.isonline(Design.this) == false) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");

                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String result) {
            prdDialog.cancel();
        }

    }

}
