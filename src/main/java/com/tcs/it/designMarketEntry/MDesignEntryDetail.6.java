package com.tcs.it.designMarketEntry;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MDesignEntryDetail extends AppCompatActivity {
    private Spinner SPIN_DUEDATE;
    private String STR_ADDUSER;
    private String STR_APPCODE;
    private String STR_CUTCOST;
    private String STR_DUEDATE;
    private String STR_DUEDATEREPEAT;
    private String STR_FABCOST;
    private String STR_ISRPEAT;
    private String STR_MARCOST;
    private String STR_NOOFCLR;
    private String STR_NOOFSZE;
    private String STR_OTHERCOST;
    private String STR_PORCUTT;
    private String STR_PORDESG;
    private String STR_PORFRSZ;
    private String STR_PORPCLS;
    private String STR_PORPMTR;
    private String STR_PORSPDC;
    private String STR_PORTOSZ;
    private String STR_PORWGHT;
    private String STR_PRDCODE;
    private String STR_PRDDESC;
    private String STR_PRTCOSR;
    private String STR_PURRATE;
    private String STR_REQTYPE;
    private String STR_SIZMODE;
    private String STR_SUBCODE;
    private String STR_SUPCODE;
    private String STR_TRMCOSR;
    private String STR_WSHCOST;
    private ArrayAdapter<MDateAdapterclass> dateAdapter;
    private JSONArray jsonArray;
    private ProgressDialog pDialog;
    private String BASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";
    private float PORDISC = 0.0F;
    private Helper helper = new Helper();
    private List<MDateAdapterclass> dates = new ArrayList<>();

    public class GetDateRange extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "MDES_ENT_GETDATE_BETA");
                request.addProperty("REQMODE", STR_REQTYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/MDES_ENT_GETDATE_BETA", envelope);
                Object unm = envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) unm;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("MASTER");
                    dates.clear();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String ID = jsonObject1.getString("ID").replace("null", "0");
                            String FROMDATE = jsonObject1.getString("FROMDATE").replace("null", "0");
                            String TODATE = jsonObject1.getString("TODATE").replace("null", "0");

                            dates.add(new MDateAdapterclass(ID, FROMDATE, TODATE));
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(MDesignEntryDetail.this, "Supplier Details", "No Supplier With RequireMent");
                            }
                        });
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dateAdapter = new ArrayAdapter<MDateAdapterclass>(MDesignEntryDetail.this, R.layout.spinner_item, dates);
                            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dateAdapter.notifyDataSetChanged();
                            SPIN_DUEDATE.setAdapter(dateAdapter);
                        }
                    });
                } catch (final Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    public class SAVEDATA_BETA extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MDesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.setMessage("Please Wait While Submitting Design");

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "MDES_ENT_SAVE_BETA");

                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000000);
                androidHttpTransport.call("http://tempuri.org/MDES_ENT_SAVE_BETA", envelope);
                Object result = (Object) envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) result;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                JSONObject jsonObject = new JSONObject(s);
                int STATUSVAL = jsonObject.getInt("Success");
                String ERRMSG = jsonObject.getString("Msg");
                String REFNO = jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + STATUSVAL);
                Log.i("Res", "ERR: " + ERRMSG);
                if (STATUSVAL == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully" + "\n\t Ref No : " + REFNO)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                clearfornewdesign();
                                new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                dialog.cancel();
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }).show());
                } else {
                    if (ERRMSG.contains("unique constraint")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel()).show());
                    } else if (ERRMSG.contains("image failed")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }
                    else if (ERRMSG.contains("Faild")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else if (ERRMSG.contains("timeout")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }

                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
        }
    }

    public class SAVEDATA extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MDesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.setMessage("Please Wait While Submitting Design");

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE");

                request.addProperty("SUPCODE", STR_SUPCODE);
                request.addProperty("PRDCODE", STR_PRDCODE);
                request.addProperty("SUBCODE", STR_SUBCODE);
                request.addProperty("PORDESG", STR_PORDESG);
                request.addProperty("FABCOST", STR_FABCOST);
                request.addProperty("CUTCOST", STR_CUTCOST);
                request.addProperty("OTRCOST", STR_OTHERCOST);
                request.addProperty("PRTCOSR", STR_PRTCOSR);
                request.addProperty("WSHCOST", STR_WSHCOST);
                request.addProperty("TRMCOSR", STR_TRMCOSR);
                request.addProperty("MARCOST", STR_MARCOST);
                request.addProperty("PURRATE", STR_PURRATE);
                request.addProperty("SIZMODE", STR_SIZMODE);
                request.addProperty("PORFRSZ", STR_PORFRSZ);
                request.addProperty("PORTOSZ", STR_PORTOSZ);
                request.addProperty("PORCUTT", STR_PORCUTT);
                request.addProperty("PORWGHT", STR_PORWGHT);
                request.addProperty("PORPMTR", STR_PORPMTR);
                request.addProperty("NOOFCLR", STR_NOOFCLR);
                request.addProperty("NOOFSZE", STR_NOOFSZE);
                request.addProperty("PRDDESC", STR_PRDDESC);
                request.addProperty("DUEDATE", STR_DUEDATE);
                request.addProperty("REQTYPE", STR_REQTYPE);
                request.addProperty("APPCODE", STR_APPCODE);
                request.addProperty("ADDUSER", STR_ADDUSER);
                request.addProperty("PORDISC", PORDISC);
                request.addProperty("PORSPDC", STR_PORSPDC);
                request.addProperty("PORPCLS", STR_PORPCLS);
                request.addProperty("ISRPEAT", STR_ISRPEAT);
                request.addProperty("DUEDATE_N", STR_DUEDATEREPEAT);
                request.addProperty("DESIMAGE", BASE64IMG);
                request.addProperty("CLRIMAGE", CLRBASE64IMG);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000000);
                androidHttpTransport.call("http://tempuri.org/DES_ENT_SAVE", envelope);
                Object result = (Object) envelope.getResponse();
                SoapPrimitive sa = (SoapPrimitive) result;
                Log.i("Res", sa.toString());
                String s = sa.toString();
                JSONObject jsonObject = new JSONObject(s);
                int STATUSVAL = jsonObject.getInt("Success");
                String ERRMSG = jsonObject.getString("Msg");
                String REFNO = jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + STATUSVAL);
                Log.i("Res", "ERR: " + ERRMSG);
                if (STATUSVAL == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully" + "\n\t Ref No : " + REFNO)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                clearfornewdesign();
                                new GETTOTDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                dialog.cancel();
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(MDesignEntryDetail.this, MDesignEntryMaster.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }).show());
                } else {
                    if (ERRMSG.contains("unique constraint")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel()).show());
                    } else if (ERRMSG.contains("image failed")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }
                    else if (ERRMSG.contains("Faild")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else if (ERRMSG.contains("timeout")) {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    } else {
                        runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show());
                    }

                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")) {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(MDesignEntryDetail.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                            }).show());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
        }
    }

}
