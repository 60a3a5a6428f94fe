package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.PrdFrdModel;
import com.tcs.it.commondesignentry.model.RequirementModel;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.RoomDB.AppDatabase;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Design extends AppCompatActivity {
    private JSONArray supplierlist;
    private String USRCODE, STR_TYPE;
    private ProgressDialog suppDialog, prdDialog;
    private String STR_DESNO, STR_SUPCODE, STR_REQMODE;
    private SearchableSpinner SPIN_PRDFRD, SPIN_SUPPLIER, SPIN_REQMONTH;
    private ArrayAdapter<DateAdapterclass> dateAdapter;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ArrayAdapter<RequirementModel> RequirementAdapter;
    private ArrayAdapter<PrdFrdModel> prdfrdAdapter;
    private List<DateAdapterclass> dates = new ArrayList<>();
    private List<SupplierModel> suppliers = new ArrayList<>();
    private List<RequirementModel> Requirement = new ArrayList<>();
    private List<PrdFrdModel> prdfrds = new ArrayList<>();
    private Helper helper = new Helper();
    private JSONArray jsonArray;
    private Spinner SPIN_DUEDATE;
    private EditText EDT_DESNO;
    private AppDatabase db;
    private RadioButton CHK_FRD;
    private RadioButton CHK_MAR;
    private RadioButton CHK_ONM;
    private RadioButton CHK_SAMP;
    private int pos = 0;
    private void deleteTask() {
        class DeleteTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    db.serverDAO().delete();
                    Log.e("Room","Deleted");
                }catch (Exception e){Log.e("Delete Room",e.getMessage());}
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }
        DeleteTask dt = new DeleteTask();
        dt.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.clearData){
           deleteTask();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.design_clead, menu);
        return true;
    }


    public class GetDateRange extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "DES_ENT_GETDATE_BETA";
                final String SOAP_ACTION = "http://tempuri.org/DES_ENT_GETDATE_BETA";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("REQMODE", STR_REQMODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa2.toString());
                String resp = sa2.toString();

                try {
                    JSONObject reader = new JSONObject(resp);
                    supplierlist = reader.getJSONArray("MASTER");
                    dates.clear();
                    if (supplierlist != null) {
                        for (int i = 0; i < supplierlist.length(); i++) {
                            JSONObject c = supplierlist.getJSONObject(i);
                            String ID = c.getString("ID").replace("null", "0");
                            String FROMDATE = c.getString("FROMDATE").replace("null", "0");
                            String TODATE = c.getString("TODATE").replace("null", "0");

                            dates.add(new DateAdapterclass(ID, FROMDATE, TODATE));
                        }
                    } else {
                        runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Supplier Details", "No Supplier With Requirement"));

                    }
                    runOnUiThread(() -> {
                        dateAdapter = new ArrayAdapter<DateAdapterclass>(Design.this, R.layout.spinner_item, dates);
                        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dateAdapter.notifyDataSetChanged();
                        SPIN_DUEDATE.setAdapter(dateAdapter);
                    });


                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Error", "Under maintenance Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }


    public class GetSupplier extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETSUPPLIER";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETSUPPLIER";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("CODE", USRCODE);
                request.addProperty("TYPE", STR_TYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :", sa2.toString());
                String resp = sa2.toString();

                try {
                    supplierlist = new JSONArray(resp);
                    suppliers.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject c = supplierlist.getJSONObject(i);
                        String SUPCODE = c.getString("SUPCODE").replace("null", "0");
                        String SUPNAME = c.getString("SUPNAME").replace("null", "0");
                        String SUPPCLS = c.getString("SUPPCLS").replace("null", "0");
                        String SUPRGDC = c.getString("SUPRGDC").replace("null", "0");
                        String SUPSPDC = c.getString("SUPSPDC").replace("null", "0");
                        String ISMRP = c.getString("ISMRP").replace("null", "N");
                        String ISCOST = c.getString("ISCOST").replace("null", "N");
                        String LOT = c.getString("LOT");
                        String SIZ = c.getString("SIZ");

                        suppliers.add(new SupplierModel(SUPCODE, SUPNAME, SUPPCLS, SUPRGDC, SUPSPDC, ISMRP, ISCOST, LOT, SIZ));
                    }
                    runOnUiThread(() -> {
                        supplierAdapter = new ArrayAdapter<SupplierModel>(Design.this, R.layout.spinner_item, suppliers);
                        supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        supplierAdapter.notifyDataSetChanged();
                        SPIN_SUPPLIER.setTitle("Select Supplier");
                        SPIN_SUPPLIER.setAdapter(supplierAdapter);
                        SPIN_SUPPLIER.setSelection(0);

                    });

                } catch (Exception e) {
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (!Helper.isonline(Design.this)) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            suppDialog.cancel();
        }
    }

    public class GetRequirMonth extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETFRDMONTH";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETFRDMONTH";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("REQMODE", "F");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("Forward Requirement :", sa2.toString());
                String resp = sa2.toString();

                try {

                    JSONObject reader = new JSONObject(resp);
                    JSONArray jsonArray = reader.getJSONArray("RESULT");
                    Requirement.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        String ID = c.getString("ID");
                        String MONTH = c.getString("MONTH");
                        String MODE = c.getString("MODE");

                        Requirement.add(new RequirementModel(ID, MONTH, MODE));
                    }
                    runOnUiThread(() -> {
                        RequirementAdapter = new ArrayAdapter<RequirementModel>(Design.this, R.layout.spinner_item, Requirement);
                        RequirementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        RequirementAdapter.notifyDataSetChanged();
                        SPIN_REQMONTH.setTitle("Select Requirement Month");
                        SPIN_REQMONTH.setAdapter(RequirementAdapter);
                        SPIN_REQMONTH.setSelection(0);

                    });

                } catch (Exception e) {
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Alert", "No Requirement for this supplier on this Month..Please Check Later"));
                }


            } catch (Exception e) {
                Log.e("CP_GETFRDMONTH :", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(Design.this, "Error", "Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // Blinks the checked option's text between two colours every second
            runOnUiThread(() -> {
                if (Calendar.getInstance().get(Calendar.SECOND) % 2 == 0) {
                    if (CHK_FRD.isChecked()) {
                        CHK_FRD.setTextColor(getResources().getColor(R.color.Tomato));
                    } else if (CHK_MAR.isChecked()) {
                        CHK_MAR.setTextColor(getResources().getColor(R.color.Tomato));
                    } else if (CHK_SAMP.isShown()) {
                        if (CHK_SAMP.isChecked()) {
                            CHK_SAMP.setTextColor(getResources().getColor(R.color.Tomato));
                        }
                    } else {
                        if (CHK_ONM.isChecked()) {
                            CHK_ONM.setTextColor(getResources().getColor(R.color.Tomato));
                        }
                    }
                } else {
                    if (CHK_FRD.isChecked()) {
                        CHK_FRD.setTextColor(getResources().getColor(R.color.Teal));
                    } else if (CHK_MAR.isChecked()) {
                        CHK_MAR.setTextColor(getResources().getColor(R.color.Teal));
                    } else if (CHK_SAMP.isShown()) {
                        if (CHK_SAMP.isChecked()) {
                            CHK_SAMP.setTextColor(getResources().getColor(R.color.Teal));
                        }
                    } else {
                        if (CHK_ONM.isChecked()) {
                            CHK_ONM.setTextColor(getResources().getColor(R.color.Teal));
                        }
                    }
                }
            });
        }
    }
    public class GetPRDMAR extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            List<String> check = new ArrayList<>();
            try {
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://api.example/Service.asmx";
                final String METHOD_NAME = "CP_GETPRDMAR";
                final String SOAP_ACTION = "http://tempuri.org/CP_GETPRDMAR";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa2 = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRODUCTMAR : ", sa2.toString());
                String resp = sa2.toString();

                try {
                    supplierlist = new JSONArray(resp);
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject c = supplierlist.getJSONObject(i);
                        String PRDCODE = c.getString("PRDCODE");
                        String VRTNAME = c.getString("VRTNAME");
                        String SECNAME = c.getString("SECNAME");
                        String SECCODE = c.getString("SECCODE");
                        String SECGRNO = c.getString("SECGRNO");
                        String GRPCODE = c.getString("GRPCODE");
                        String TOTDES = c.getString("TOTDES");
                        String CLSDES = c.getString("CLSDES");
                        String AVLDES = c.getString("AVLDES");
                        String PFRATE = c.getString("PFRATE");
                        String PTRATE = c.getString("PTRATE");
                        String TYP = c.getString("TYP");
                        String MTR = c.getString("MTR");
                        String SHAWL = c.getString("SHAWL");
                        String IMAGE = c.getString("IMAGE");
                        String PO_DET = c.getString("PO_DET");
                        if (Float.parseFloat(AVLDES) > 0)
                        {
                            prdfrds.add(new PrdFrdModel(PRDCODE, VRTNAME, SECCODE, SECNAME, SECGRNO, GRPCODE, TOTDES, CLSDES, AVLDES, PFRATE, PTRATE, TYP, MTR, "", SHAWL,IMAGE,"M", PO_DET,"-"));
                            check.add("OK");
                        }
                        else{
                            check.add("NO");
                        }
                    }

                    runOnUiThread(() -> {
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                        }
                        else if(!check.contains("OK")) {
                            prdfrds.clear();
                            STR_DESNO = "";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                        } else {
                            EDT_DESNO.setEnabled(true);
                        }

                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");
                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);
                    });


                } catch (Exception e) {
                    Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO = "";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel("", "NO REQUIREMENT", "", "", "", "", "0", "0", "0", "0", "0", "N", "N", "", "-","-","M","","-"));
                    });
                }


            } catch (Exception e) {
                Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (!Helper.isonline(Design.this)) {
                        helper.alertDialogWithOk(Design.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(Design.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
           prdDialog.cancel();
        }
    }
}
