package com.tcs.it.designEntry;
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

public class DesignEntryDetail extends AppCompatActivity {

    private JSONArray jsonArray;


    private ProgressDialog pDialog;

    private Spinner SPIN_DUEDATE;
    private ArrayAdapter<DateAdapterclass> dateAdapter;


    //DetailStrings
    private String STR_SUPCODE,STR_PRDCODE,STR_SUBCODE,STR_PORDESG,STR_FABCOST,STR_CUTCOST,BASE64IMG = "NONE",CLRBASE64IMG = "NONE";
    private String STR_OTHERCOST,STR_PRTCOSR,STR_WSHCOST,STR_TRMCOSR,STR_MARCOST,STR_PURRATE,STR_SIZMODE,STR_NOOFCLR;
    private String STR_PORFRSZ,STR_PORTOSZ,STR_PORCUTT,STR_PORWGHT,STR_PORPMTR,STR_NOOFSZE,STR_PRDDESC,STR_DUEDATE;
    private String STR_REQTYPE,STR_APPCODE,STR_ADDUSER,STR_PORSPDC,STR_PORPCLS,STR_ISRPEAT,STR_DUEDATEREPEAT;
     private Helper helper = new Helper();
    private float PORDISC = 0.0F;


    private List<DateAdapterclass> dates = new ArrayList<>();




    public class GetDateRange  extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_GETDATE_BETA");

                request.addProperty("REQMODE",STR_REQTYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 300000);
                httpTransport.call("http://tempuri.org/DES_ENT_GETDATE_BETA", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Value = result.toString();

                try {
                    JSONObject joson = new JSONObject(Value);
                    JSONArray jsn = joson.getJSONArray("MASTER");
                    dates.clear();
                    if(jsn != null){
                        for (int i = 0; i < jsn.length(); i++) {
                            JSONObject jsonObject = jsn.getJSONObject(i);
                            String Id = jsonObject.getString("ID").replace("null", "0");
                            String fromDate = jsonObject.getString("FROMDATE").replace("null", "0");
                            String toDate = jsonObject.getString("TODATE").replace("null", "0");

                            dates.add(new DateAdapterclass(Id, fromDate, toDate));
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(DesignEntryDetail.this,"Supplier Details","No Supplier With RequireMent");
                            }
                        });

                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dateAdapter = new ArrayAdapter<DateAdapterclass>(DesignEntryDetail.this, R.layout.spinner_item, dates);
                            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dateAdapter.notifyDataSetChanged();
                            SPIN_DUEDATE.setAdapter(dateAdapter);
                        }
                    });

                }
                catch (Exception ex){
                    Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryDetail.this,"Alert","No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            }
            catch (Exception ex){
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryDetail.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }



            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }
    }



    public class SAVEDATA_BETA extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Please Wait While Submitting Design");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE_BETA");

                request.addProperty("DATA",jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 300000000);
                httpTransport.call("http://tempuri.org/DES_ENT_SAVE_BETA", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Value = result.toString();
                JSONObject jsnobject = new JSONObject(Value);
                int Err = jsnobject.getInt("Success");
                String errormsg = jsnobject.getString("Msg");
                String FINCODE = jsnobject.getString("Code");
                Log.i("Res", "Usr Name: " + Err);
                Log.i("Res", "ERR: " + errormsg);
                if (Err==1){
                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully"+"\n"+"\t Ref No : "+FINCODE)
                                .positiveText("New Design")
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    clearfornewdesign();
                                    new  GETTOTDESIGN ().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    dialog.cancel();


                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Intent gotohome = new Intent(DesignEntryDetail.this,DesignEntryMaster.class);

                                gotohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(gotohome);
                                dialog.cancel();
                            }
                        }).show();
                    });


                }
                else {
                    if (errormsg.contains("unique constraint")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Design Already Submitted")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    } else if (errormsg.contains("image failed")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Image Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    }else if(errormsg.contains("Faild")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Design Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else if(errormsg.contains("timeout")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Try Again later")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    }
                }

            }
            catch (Exception ex){
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                if (ex.getMessage() != null && ex.getMessage().contains("Maximum request length exceeded")){
                    runOnUiThread(()-> {
                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }else {

                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintainence Please Try Again Later")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();

        }
    }


    public class SAVEDATA extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(DesignEntryDetail.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Please Wait While Submitting Design");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_SAVE");
                request.addProperty("SUPCODE",STR_SUPCODE);
                request.addProperty("PRDCODE",STR_PRDCODE);
                request.addProperty("SUBCODE",STR_SUBCODE);
                request.addProperty("PORDESG",STR_PORDESG);
                request.addProperty("FABCOST",STR_FABCOST);
                request.addProperty("CUTCOST",STR_CUTCOST);
                request.addProperty("OTRCOST",STR_OTHERCOST);
                request.addProperty("PRTCOSR",STR_PRTCOSR);
                request.addProperty("WSHCOST",STR_WSHCOST);
                request.addProperty("TRMCOSR",STR_TRMCOSR);
                request.addProperty("MARCOST",STR_MARCOST);
                request.addProperty("PURRATE",STR_PURRATE);
                request.addProperty("SIZMODE",STR_SIZMODE);
                request.addProperty("PORFRSZ",STR_PORFRSZ);
                request.addProperty("PORTOSZ",STR_PORTOSZ);
                request.addProperty("PORCUTT",STR_PORCUTT);
                request.addProperty("PORWGHT",STR_PORWGHT);
                request.addProperty("PORPMTR",STR_PORPMTR);
                request.addProperty("NOOFCLR",STR_NOOFCLR);
                request.addProperty("NOOFSZE",STR_NOOFSZE);
                request.addProperty("PRDDESC",STR_PRDDESC);
                request.addProperty("DUEDATE",STR_DUEDATE);
                request.addProperty("REQTYPE",STR_REQTYPE);
                request.addProperty("APPCODE",STR_APPCODE);
                request.addProperty("ADDUSER",STR_ADDUSER);
                request.addProperty("PORDISC",String.valueOf(PORDISC));
                request.addProperty("PORSPDC",STR_PORSPDC);
                request.addProperty("PORPCLS",STR_PORPCLS);
                request.addProperty("ISRPEAT",STR_ISRPEAT);
                request.addProperty("DUEDATE_N",STR_DUEDATEREPEAT);
                request.addProperty("DESIMAGE",BASE64IMG);
                request.addProperty("CLRIMAGE",CLRBASE64IMG);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchasing.example/service.asmx", 30000000);
                httpTransport.call("http://tempuri.org/DES_ENT_SAVE", envelope);


                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String Value = result.toString();
                JSONObject jsnobject = new JSONObject(Value);
                int Err = jsnobject.getInt("Success");
                String errormsg = jsnobject.getString("Msg");
                String FINCODE = jsnobject.getString("Code");
                Log.i("Res", "Usr Name: " + Err);
                Log.i("Res", "ERR: " + errormsg);
                if (Err==1){
                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully"+"\n"+"\t Ref No : "+FINCODE)
                                .positiveText("New Design")
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    clearfornewdesign();
                                    new  GETTOTDESIGN ().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    dialog.cancel();


                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Intent gotohome = new Intent(DesignEntryDetail.this,DesignEntryMaster.class);

                                gotohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(gotohome);
                                dialog.cancel();
                            }
                        }).show();
                    });


                }
                else {
                    if (errormsg.contains("unique constraint")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Design Already Submitted")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    } else if (errormsg.contains("image failed")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Image Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });


                    }else if(errormsg.contains("Faild")) {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Design Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else if(errormsg.contains("timeout")){
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Upload Error")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    } else {
                        runOnUiThread(()-> {

                            new MaterialDialog.Builder(DesignEntryDetail.this)
                                    .title("Design Uploading")
                                    .content("Error : Try Again later")
                                     .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                    }).show();
                        });
                    }
                }

            }
            catch (Exception ex){
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                if (ex.getMessage() != null && ex.getMessage().contains("Maximum request length exceeded")){
                    runOnUiThread(()-> {
                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }else {

                    runOnUiThread(()-> {

                        new MaterialDialog.Builder(DesignEntryDetail.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintainence Please Try Again Later")
                                 .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();

        }
    }


}
