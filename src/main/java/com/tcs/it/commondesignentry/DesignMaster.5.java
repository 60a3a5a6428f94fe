package com.tcs.it.commondesignentry;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.PrdGrpModel;
import com.tcs.it.commondesignentry.model.PrdModel;
import com.tcs.it.commondesignentry.model.SecGrpModel;
import com.tcs.it.commondesignentry.model.SectionModel;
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

public class DesignMaster extends AppCompatActivity {



    private Helper helper = new Helper();

    private ProgressDialog secDialog;
    private ProgressDialog sectionD;
    private ProgressDialog prdgrpDialog;
    private ProgressDialog prdDialog;
    private ProgressDialog submitDialog;

    private List<SecGrpModel> secgrps=new ArrayList<>();
    private ArrayAdapter<SecGrpModel> secgrpAdapter;

    private List<SectionModel> sections=new ArrayList<>();
    private ArrayAdapter<SectionModel> sectionAdapter;

    private List<PrdGrpModel> prdgrps=new ArrayList<>();
    private ArrayAdapter<PrdGrpModel> prdgrpAdapter;

    private List<PrdModel> prds=new ArrayList<>();
    private ArrayAdapter<PrdModel> prdAdapter;

    private String USRCODE,STR_SUPCODE,STR_SECCODE,STR_PRDGRP;

    private JSONArray jsonArray;

    private SearchableSpinner SPIN_SECGRP,SPIN_PRDGRP,SPIN_PRD,SPIN_SECTION;

/*################################## ASYNCTASK ################################*/

//   ################################# SAVE DESIGN TO SERVER #####################################

    public class SAVEDESIGN extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            submitDialog = new ProgressDialog(DesignMaster.this, 4);
            submitDialog.setIndeterminate(false);
            submitDialog.setCancelable(false);
            submitDialog.setMessage("Please Wait While Submitting Design");
            submitDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "CP_DESIGNSUBMIT");
                request.addProperty("DATA", jsonArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000000);
                aht.call("http://tempuri.org/CP_DESIGNSUBMIT", envelope);
                // result
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();

                JSONObject jsonObject = new JSONObject(result);

                int success = jsonObject.getInt("Success");

                String err = jsonObject.getString("Msg");
                String code=jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + err);
                if (success == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully\n\t Ref No : "+code)
                            .positiveText("New Design")
                            .negativeText("Close")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                clearfornewdesign();
                                dialog.cancel();
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent=new Intent(DesignMaster.this,DesignMaster.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            })
                            .show());

                }else{
                    if (err.contains("unique constraint")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("image failed")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Image Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("Faild")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Design Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else if (err.contains("timeout")){
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Upload Error")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }else{
                        runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                                .title("Design Uploading")
                                .content("Error : Try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }

                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")){
                    runOnUiThread(new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())::show);

                }else {
                    runOnUiThread(() -> new MaterialDialog.Builder(DesignMaster.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintainence Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show());
                }

            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            submitDialog.dismiss();
        }
    }


    //    ############################# GET PRODUCT GROUP FROM APP SERVER ##########################

    public class GetPrdGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            prdgrpDialog = new ProgressDialog(DesignMaster.this, 4);
            prdgrpDialog.setIndeterminate(false);
            prdgrpDialog.setCancelable(false);
            prdgrpDialog.setMessage("Loading Product Group");
            prdgrpDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETPRDGROUP");
                request.addProperty("SECCODE", STR_SECCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETPRDGROUP", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRDGROUP : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                    prdgrps.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String prdgrpcode=jsonObject.getString("GRPCODE").replace("null","0");
                        String prdgrpname=jsonObject.getString("GRPNAME").replace("null","0");
                        prdgrps.add(new PrdGrpModel(prdgrpcode,prdgrpname));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prdgrpAdapter = new ArrayAdapter<PrdGrpModel>(DesignMaster.this,
                                    R.layout.spinner_item, prdgrps);
                            prdgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            prdgrpAdapter.notifyDataSetChanged();
                            SPIN_PRDGRP.setTitle("Select Product Group");
                            SPIN_PRDGRP.setAdapter(prdgrpAdapter);
                            SPIN_PRDGRP.setSelection(0);
                        }
                    });

                } catch (Exception e) {
                    Log.e("CP_PRDGROUP : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_PRDGROUP : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            prdgrpDialog.cancel();
        }
    }

    //  ############################# GET PRODUCT FROM APP SERVER ###################################
    public class GetProduct extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            prdDialog = new ProgressDialog(DesignMaster.this, 4);
            prdDialog.setIndeterminate(false);
            prdDialog.setCancelable(false);
            prdDialog.setMessage("Loading Product");
            prdDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETPRODUCT");
                request.addProperty("SECCODE", STR_SECCODE);
                request.addProperty("PRDGRP", STR_PRDGRP);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETPRODUCT", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRODUCT : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                    prds.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String prdcode=jsonObject.getString("PRDCODE");
                        String prdname=jsonObject.getString("PRDNAME");
                        prds.add(new PrdModel(prdcode,prdname));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prdAdapter = new ArrayAdapter<PrdModel>(DesignMaster.this,
                                    R.layout.spinner_item, prds);
                            prdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            prdAdapter.notifyDataSetChanged();
                            SPIN_PRD.setTitle("Select Product");
                            SPIN_PRD.setAdapter(prdAdapter);
                            SPIN_PRD.setSelection(0);
                        }
                    });

                } catch (Exception e) {
                    Log.e("CP_PRODUCT : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });

                }
            } catch (Exception e) {
                Log.e("CP_PRODUCT : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            prdDialog.cancel();
        }
    }



//  ############################# GET SECTION GROUP FROM APP SERVER ##########################
    public class GetSecGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            secDialog = new ProgressDialog(DesignMaster.this, 4);
            secDialog.setIndeterminate(false);
            secDialog.setCancelable(false);
            secDialog.setMessage("Loading Section Group");
            secDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSECGROUP");
                request.addProperty("SUPCODE", STR_SUPCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETSECGROUP", envelope);
                // result
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SECGROUP : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                   secgrps.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String secgrno=jsonObject.getString("SECGRNO").replace("null","0");
                        String secname=jsonObject.getString("SECNAME").replace("null","0");
                        String typ=jsonObject.getString("TYP");
                        String mtr=jsonObject.getString("MTR");
                        String shawl=jsonObject.getString("SHAWL");
                        String image=jsonObject.getString("IMAGE");
                        String grpcode=jsonObject.getString("GRPCODE");
                        String prdcode=jsonObject.getString("PRDCODE");
                        secgrps.add(new SecGrpModel(secgrno,secname,typ,mtr,shawl,image,grpcode,prdcode));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secgrpAdapter = new ArrayAdapter<SecGrpModel>(DesignMaster.this,
                                    R.layout.spinner_item, secgrps);
                            secgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            secgrpAdapter.notifyDataSetChanged();
                            SPIN_SECGRP.setTitle("Select Section Group");
                            SPIN_SECGRP.setAdapter(secgrpAdapter);
                            SPIN_SECGRP.setSelection(0);

                        }
                    });

                } catch (Exception e) {
                    Log.e("CP_SECGROUP : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_SECGROUP : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            secDialog.cancel();
        }
    }


    //  ############################# GET SECTION FROM APP SERVER ##########################
    public class GetSection extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            sectionD = new ProgressDialog(DesignMaster.this, 4);
            sectionD.setIndeterminate(false);
            sectionD.setCancelable(false);
            sectionD.setMessage("Loading Section");
            sectionD.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSECTION");
                request.addProperty("CODE",USRCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://designapp.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/CP_GETSECTION", envelope);
                // result

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SECTION : ", response.toString());
                String result = response.toString();
                try {
                    JSONArray obj = new JSONArray(result);
                   sections.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        String seccode=jsonObject.getString("SECCODE").replace("null","0");
                        String name=jsonObject.getString("SECNAME").replace("null","0");
                        String secgrno=jsonObject.getString("SECGRNO").replace("null","0");
                        String typ=jsonObject.getString("TYP");
                        String mtr=jsonObject.getString("MTR");
                        String shawl=jsonObject.getString("SHAWL");
                        String image=jsonObject.getString("IMAGE");
                        sections.add(new SectionModel(seccode,secgrno,name,typ,mtr,shawl,image));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sectionAdapter = new ArrayAdapter<SectionModel>(DesignMaster.this,
                                    R.layout.spinner_item, sections);
                            sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sectionAdapter.notifyDataSetChanged();
                            SPIN_SECTION.setTitle("Select Section");
                            SPIN_SECTION.setAdapter(sectionAdapter);
                            SPIN_SECTION.setSelection(0);

                        }
                    });
                } catch (Exception e) {
                    Log.e("CP_SECTION : ", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this,"Alert","No Requirement for this Section..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("CP_SECTION : ", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            sectionD.cancel();
        }
    }
}
