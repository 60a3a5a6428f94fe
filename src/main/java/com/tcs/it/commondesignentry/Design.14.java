package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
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

public class Design extends AppCompatActivity {

    private EditText EDT_DESNO,EDT_COLORS;
    private RadioButton CHK_SAMP;
    private String STR_SUPCODE;
    private String STR_REQMODE,STR_DESNO;
    private SearchableSpinner SPIN_PRDFRD;

    private List<PrdFrdModel> prdfrds=new ArrayList<PrdFrdModel>();

    private ArrayAdapter<PrdFrdModel> prdfrdAdapter;
    private ProgressDialog prdDialog;

    private int pos=0;
    private JSONArray supplierlist;
    private Helper helper = new Helper();
    private JSONArray jsonArray;

    protected TextWatcher ColorTextWatcher;

    public class GetPRDFRDMONTH extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            EDT_COLORS.addTextChangedListener(ColorTextWatcher);
            Log.e("Watcher","TEXTWATCHER ADD");
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Forward Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDFRDMON";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("MDE", STR_REQMODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDFRDMON";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTFRD : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String NOFCLRS = jsonChildNode.getString("NOFCLRS").substring(0,1);
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String ISZF = jsonChildNode.getString("ISZF");
                        String MODE =STR_REQMODE;

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    NOFCLRS,
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    ISZF));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(new Runnable(){
                        public void run(){

                            if(supplierlist.length() < 1){
                                prdfrds.clear();
                                STR_DESNO="";
                                EDT_DESNO.setEnabled(false);
                                Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                                prdfrds.add(new PrdFrdModel(
                                        "",
                                        "NO REQUIREMENT",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "N",
                                        "N",
                                        "1",
                                        "-",
                                        "-",
                                        "F",
                                        "",
                                        "-"));
                                CHK_SAMP.setVisibility(View.VISIBLE);

                                if (prdDialog.isShowing()){
                                    prdDialog.dismiss();
                                }

                            }else if (!list.contains("OK")){
                                prdfrds.clear();
                                STR_DESNO="";
                                EDT_DESNO.setEnabled(false);
                                Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                                prdfrds.add(new PrdFrdModel(
                                        "",
                                        "NO REQUIREMENT",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        "N",
                                        "N",
                                        "1",
                                        "-",
                                        "-",
                                        "F",
                                        "",
                                        "-"));
                                CHK_SAMP.setVisibility(View.VISIBLE);

                                if (prdDialog.isShowing()){
                                    prdDialog.dismiss();
                                }
                            }
                            else
                            {
                                EDT_DESNO.setEnabled(true);
                            }


                            ArrayAdapter<PrdFrdModel> adapter =
                                    new ArrayAdapter<PrdFrdModel>(Design.this,
                                            R.layout.spinner_item_ext,
                                            prdfrds) {
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view.findViewById(R.id.spintext);

                                            if (position % 2 == 1) {
                                                tv.setBackgroundColor(Color.parseColor("#FFF9A600"));
                                            } else {
                                                tv.setBackgroundColor(Color.parseColor("#FFE49200"));
                                            }
                                            return view;
                                        }
                                    };
                            adapter.setDropDownViewResource(R.layout.spinner_item_ext);
                            adapter.notifyDataSetChanged();
                            SPIN_PRDFRD.setPrompt("Select Product");

                            SPIN_PRDFRD.setAdapter(adapter);
                            SPIN_PRDFRD.setSelection(pos);

                            prdDialog.dismiss();
                        }});
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdDialog.dismiss();
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "1",
                                "-",
                                "-",
                                "F",
                                "",
                                "-"));
                        CHK_SAMP.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    if(!Helper.isonline(Design.this))
                    {
                        helper.alertDialogWithOk(Design.this,"Message", "Please Check your Internet Connection.");

                    }
                    else
                    {
                        helper.alertDialogWithOk(Design.this,"Error", "Under Maintenance Please Try Again Later");
                    }
                    CHK_SAMP.setVisibility(View.VISIBLE);
                    prdDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class GetPRDFRD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Forward Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDFRD";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDFRD";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTFRD : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String ISZF = jsonChildNode.getString("ISZF");
                        String MODE ="F";

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    "",                                    //NO COLOR FOR FR
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    ISZF));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(() -> {

                        if(supplierlist.length() < 1){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "F",
                                    "",
                                    "-"));

                        }else if (!list.contains("OK")){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "F",
                                    "",
                                    "-"));

                        }
                        else
                        {
                            EDT_DESNO.setEnabled(true);
                        }


                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.setDropDownViewResource(R.layout.spinner_item_ext);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");

                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);

                        SPIN_PRDFRD.setSelection(pos);

                    });
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "",
                                "-",
                                "-",
                                "F",
                                "",
                                "-"));
                        CHK_SAMP.setVisibility(View.VISIBLE);
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTFRD : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    if(!Helper.isonline(Design.this))
                    {
                        helper.alertDialogWithOk(Design.this,"Message", "Please Check your Internet Connection.");

                    }
                    else
                    {
                        helper.alertDialogWithOk(Design.this,"Error", "Under Maintenance Please Try Again Later");
                    }
                    CHK_SAMP.setVisibility(View.VISIBLE);
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class GetPRDAUTO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            EDT_COLORS.removeTextChangedListener(ColorTextWatcher);
            Log.e("Watcher","TEXTWATCHER REMOVE");
            prdDialog = new ProgressDialog(Design.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Auto Order Product");
            prdDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            List<String> list = new ArrayList<String>();
            try {
                String METHOD_NAME = "CP_GETPRDAUTO";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", STR_SUPCODE);

                SoapSerializationEnvelope soapEnvelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/CP_GETPRDAUTO";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("CP_PRODUCTAUTO : ", response.toString());
                String resStr=response.toString();

                try
                {
                    JSONArray jsonMainNode = new JSONArray(resStr);
                    supplierlist = jsonMainNode;
                    prdfrds.clear();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject jsonChildNode = supplierlist.getJSONObject(i);
                        String PRDCODE = jsonChildNode.getString("PRDCODE");
                        String VRTNAME = jsonChildNode.getString("VRTNAME");
                        String SECNAME = jsonChildNode.getString("SECNAME");
                        String SECCODE = jsonChildNode.getString("SECCODE");
                        String SECGRNO = jsonChildNode.getString("SECGRNO");
                        String GRPCODE = jsonChildNode.getString("GRPCODE");
                        String TOTDES = jsonChildNode.getString("TOTDES");
                        String CLSDES = jsonChildNode.getString("CLSDES");
                        String AVLDES = jsonChildNode.getString("AVLDES");
                        String PFRATE = jsonChildNode.getString("PFRATE");
                        String PTRATE = jsonChildNode.getString("PTRATE");
                        String TYP = jsonChildNode.getString("TYP");
                        String MTR = jsonChildNode.getString("MTR");
                        String SHAWL = jsonChildNode.getString("SHAWL");
                        String IMAGE = jsonChildNode.getString("IMAGE");
                        String PODET = jsonChildNode.getString("PO_DET");
                        String MODE ="A";

                        if (Float.parseFloat(AVLDES)> 0){
                            prdfrds.add(new PrdFrdModel(
                                    PRDCODE,
                                    VRTNAME,
                                    SECCODE,
                                    SECNAME,
                                    SECGRNO,
                                    GRPCODE,
                                    TOTDES,
                                    CLSDES,
                                    AVLDES,
                                    PFRATE,
                                    PTRATE,
                                    TYP,
                                    MTR,
                                    "",
                                    SHAWL,
                                    IMAGE,
                                    MODE,
                                    PODET,
                                    "-"));
                            list.add("OK");
                        }else {
                            list.add("NO");
                        }
                    }

                    runOnUiThread(() -> {

                        if(supplierlist.length() < 1){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "A",
                                    "",
                                    "-"));

                        }else if (!list.contains("OK")){
                            prdfrds.clear();
                            STR_DESNO="";
                            EDT_DESNO.setEnabled(false);
                            Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                            prdfrds.add(new PrdFrdModel(
                                    "",
                                    "NO REQUIREMENT",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "0",
                                    "N",
                                    "N",
                                    "",
                                    "-",
                                    "-",
                                    "A",
                                    "",
                                    "-"));

                        }
                        else
                        {
                            EDT_DESNO.setEnabled(true);
                        }

                        prdfrdAdapter = new ArrayAdapter<PrdFrdModel>(Design.this, R.layout.spinner_item_ext, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        SPIN_PRDFRD.setTitle("Select Product");

                        SPIN_PRDFRD.setAdapter(prdfrdAdapter);
                        SPIN_PRDFRD.setSelection(pos);

                        SPIN_PRDFRD.setSelection(pos);

                    });
                }
                catch (Exception e)
                {
                    Log.e("CP_PRODUCTAUTO : ", "Error2: " + e.getMessage());

                    runOnUiThread(() -> {
                        prdfrds.clear();
                        STR_DESNO="";
                        EDT_DESNO.setEnabled(false);
                        Toast.makeText(Design.this,"NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT",Toast.LENGTH_SHORT).show();
                        prdfrds.add(new PrdFrdModel(
                                "",
                                "NO REQUIREMENT",
                                "",
                                "",
                                "",
                                "",
                                "0",
                                "0",
                                "0",
                                "0",
                                "0",
                                "N",
                                "N",
                                "",
                                "-",
                                "-",
                                "A",
                                "",
                                "-"));
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRODUCTAUTO : ", "Error2: " + e.getMessage());

                runOnUiThread(() -> helper.alertDialogWithOk(Design.this,"Error", "Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            prdDialog.cancel();
        }
    }

    public class SAVEDESIGN extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "CCP_DESIGNSUBMIT_ROOM";
                String URL = "http://purchase.example/PurchaseService.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,300000000);
                String SOAP_ACTION = "http://tempuri.org/CCP_DESIGNSUBMIT_ROOM";
                transport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();

                Log.i("Res", response.toString());
                String resStr=response.toString();

                JSONObject jsonObj = new JSONObject(resStr);

                int Success = jsonObj.getInt("Success");
                String Msg = jsonObj.getString("Msg");
                jsonObj.getString("Code");

                Log.i("Res", "Usr Name: "+Success);
                Log.i("Res", "ERR: "+Msg);

                if (Success == 1) {

                    runOnUiThread(() -> {
                        Toast.makeText(Design.this,"Successfully",Toast.LENGTH_SHORT).show();
                        deleteTask();
                    });
                }else {

                    runOnUiThread(() -> {
                        Toast.makeText(Design.this,"Failed",Toast.LENGTH_SHORT).show();
                        deleteTask();
                    });
                }

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(() -> {
                    Toast.makeText(Design.this,"Failed",Toast.LENGTH_SHORT).show();
                    deleteTask();
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
        }
    }

}
