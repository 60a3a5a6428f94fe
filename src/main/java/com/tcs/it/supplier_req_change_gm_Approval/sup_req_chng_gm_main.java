/*
 * Lists pending supplier requirement change entries and lets them be approved or rejected one by
 * one through the adapter, or all at once. On creation it reads the supplier code and login id
 * from the "PREF" preferences and starts req_list. That task fetches a JSON array over SOAP,
 * rebuilds req_lst and then attaches a sup_req_chng_Adapter, or, when the list is empty, offers a
 * way back to the navigation menu. The Approve All and Reject All buttons ask for confirmation,
 * set the shared TYPE field and run btnclick, whose success dialog restarts this activity so the
 * list reloads. Both tasks turn any exception into a maintenance error dialog.
 */
package com.tcs.it.supplier_req_change_gm_Approval;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class sup_req_chng_gm_main extends AppCompatActivity {
    /**
     * EMPSRNO comes from the supcode preference and is the only parameter of the list call; it is
     * also sent with the bulk action. TYPE starts empty and is set by the confirm buttons before
     * btnclick runs.
     */
    private String EMPSRNO,TYPE = "",ADDUSER;
    private ProgressDialog pDialog;
    private Button BTN_APPALL, BTN_REJCTALL;
    private Helper helper = new Helper();
    /**
     * Results of the last bulk call, kept in fields so the UI-thread runnables posted from
     * btnclick can read them.
     */
    private int succ;
    private String Code, Msg;
    private Toolbar toolbar;
    /**
     * One builder serves both confirmation dialogs; each click resets title, message, cancelable
     * flag and both buttons before show, so nothing from the other dialog carries over.
     */
    AlertDialog.Builder alBuilder;
    private JazzyListView jlist;
    private sup_req_chng_Adapter adapter;
    /**
     * Filled on the background thread by req_list and handed to the adapter by reference; the bulk
     * buttons test it for emptiness.
     */
    private ArrayList<sup_req_chng_listActivity> req_lst = new ArrayList<>();
    private sup_req_chng_listActivity reqAdapt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sup_req_chng_gm_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Requirement Chg Approval");

        alBuilder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        BTN_APPALL = (Button) findViewById(R.id.apprve_all_req);
        BTN_REJCTALL = (Button) findViewById(R.id.rejectall_req);
        // Missing keys give empty strings, which are then sent as they are.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        ADDUSER = Var.share.getString("loginid", "");




        jlist = (JazzyListView) findViewById(R.id.req_chng_list);

        // Loading is asynchronous; until req_list finishes, req_lst is empty and the
        // non-cancelable progress dialog stays on screen.
        new req_list().execute();

        BTN_APPALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a bulk call when nothing is listed, including when the load failed and
                // left req_lst empty.
                if (req_lst.isEmpty()){
                    Toast.makeText(sup_req_chng_gm_main.this, "There is No Requirement..Try Again", Toast.LENGTH_LONG).show();
                }else {
                    alBuilder.setTitle("Approve");
                    alBuilder.setMessage("Do you want to Approve All Requirements !!!");
                    alBuilder.setCancelable(false);
                    alBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // TYPE is set only after confirmation, just before btnclick reads it
                            // in the background.
                            TYPE = "approve";
                            new btnclick().execute();

                            dialog.cancel();
                        }
                    })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();

                }
            }
        });
        BTN_REJCTALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (req_lst.isEmpty()){
                    Toast.makeText(sup_req_chng_gm_main.this, "There is No Requirement..Try Again", Toast.LENGTH_LONG).show();
                }else {

                    alBuilder.setTitle("Reject");
                    alBuilder.setCancelable(false);
                    alBuilder.setMessage("Do you want to Reject All Requirements !!!");
                    alBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Same bulk call as approve, with only TYPE differing.
                            TYPE = "reject";
                            new btnclick().execute();

                            dialog.cancel();
                        }

                    })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();


                }
            }
        });
    }
    /**
     * Fetches the pending entries, rebuilds req_lst, then shows them or an empty-state dialog.
     */
    private class req_list extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(sup_req_chng_gm_main.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Requirement List");
            pDialog.setMessage("Loading Requirement List ..");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_Sup_Req_Chg_Approval");
                // Only the supplier code is sent; the reply is parsed as a JSON array with one
                // object per entry.
                Request.addProperty("EMPSRNO", EMPSRNO);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                // Timeout is 300000 ms, five minutes.
                HttpTransportSE androidTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                androidTransport.call("http://tempuri.org/App_Sup_Req_Chg_Approval", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String responseString = response.toString();
                JSONArray jsonObjArray1 = new JSONArray(responseString);

                // Clearing before the loop keeps a rerun from duplicating rows; a parse failure
                // just above leaves the old contents untouched.
                req_lst.clear();
                for (int i = 0; i < jsonObjArray1.length(); i++) {
                    // Every key is read with getString, which throws if any one is missing, so a
                    // single incomplete object sends the whole load to the error dialog and leaves
                    // the rows parsed so far in req_lst.
                    JSONObject jsonObject1 = jsonObjArray1.getJSONObject(i);
                    String branch = jsonObject1.getString("BRANCH");
                    String ptnumb = jsonObject1.getString("PTNUMB");
                    String secname = jsonObject1.getString("SECNAME");
                    String vrtname = jsonObject1.getString("VRTNAME");
                    String frate = jsonObject1.getString("FRATE");
                    String trate = jsonObject1.getString("TRATE");
                    String rangemode = jsonObject1.getString("RANGEMODE");
                    String o_supcode = jsonObject1.getString("O_SUPCODE");
                    String o_supname = jsonObject1.getString("O_SUPNAME");
                    String o_city = jsonObject1.getString("O_CITY");
                    String n_supcode = jsonObject1.getString("N_SUPCODE");
                    String n_supname = jsonObject1.getString("N_SUPNAME");
                    String n_city = jsonObject1.getString("N_CITY");
                    String change_qty = jsonObject1.getString("CHANGE_QTY");
                    String entyear = jsonObject1.getString("ENTYEAR");
                    String entnumb = jsonObject1.getString("ENTNUMB");
                    String chgreas = jsonObject1.getString("CHGREAS");


                    // Arguments follow the constructor's order, with entyear before entnumb, the
                    // reverse of the order the adapter passes them to submit.
                    req_lst.add(new sup_req_chng_listActivity(branch,ptnumb, secname, vrtname, frate, trate, rangemode, o_supcode,
                            o_supname, o_city, n_supcode, n_supname, n_city, change_qty, entyear, entnumb,chgreas));

                }
                // The list is handed to the adapter on the UI thread, even though req_lst was
                // filled off it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (req_lst.isEmpty()){
                            final AlertDialog.Builder builder = new AlertDialog.Builder(sup_req_chng_gm_main.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

                            builder.setTitle("Requirement Change Approval");
                            builder.setMessage("There is No Requirement..");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The emptiness check runs again when OK is pressed; the else
                                    // branch restarts this screen without finishing it.
                                    if (req_lst.isEmpty()){
                                        // Blanks the PORYear and PORnumb preferences, written
                                        // synchronously by commit, before going back to the
                                        // navigation menu.
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("PORYear", "");
                                        Var.editor.putString("PORnumb", "");
                                        Var.editor.commit();
                                        Intent intent = new Intent(sup_req_chng_gm_main.this, NavigationMenu.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }else {
                                        startActivity(new Intent(sup_req_chng_gm_main.this, sup_req_chng_gm_main.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();

                        }else {
                            // The application context only serves the adapter's inflater; dialogs
                            // use this activity, passed as the second argument.
                            adapter = new sup_req_chng_Adapter(getApplicationContext(), sup_req_chng_gm_main.this, req_lst);
                            jlist.setAdapter(adapter);
                        }

                    }
                });
            }catch (Exception e){
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(sup_req_chng_gm_main.this, "Error",
                                getString(R.string.string_UnderMaintainence));
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

         // Closes the progress dialog whatever happened, since doInBackground never throws.
         pDialog.cancel();

        }
    }
    /**
     * Applies TYPE to every pending entry in one call; unlike req_list it shows no progress
     * dialog.
     */
    private class btnclick extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_Sup_Req_App_All");
                // Sends the action, the login id and the supplier code; no entry numbers are sent.
                Request.addProperty("TYPE", TYPE);
                Request.addProperty("LOGINID", ADDUSER);
                Request.addProperty("EMPSRNO", EMPSRNO);
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);

                HttpTransportSE HTTPTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 300000);
                HTTPTransport.call("http://tempuri.org/App_Sup_Req_App_All", Envelope);
                SoapPrimitive response = (SoapPrimitive) Envelope.getResponse();
                Log.i("Res", response.toString());
                String responseString = response.toString();
                JSONObject jsonObject = new JSONObject(responseString);
                // Code is read but only logged; a missing Success, Msg or Code key throws and
                // shows the maintenance dialog instead.
                succ = jsonObject.getInt("Success");
                Msg = jsonObject.getString("Msg");
                Code=jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);
                // On failure the server's Msg is shown as it is, unlike the adapter, which shows a
                // fixed toast.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(sup_req_chng_gm_main.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

                            builder.setTitle("Supplier Requirement Change");
                            builder.setCancelable(false);
                            if (TYPE.equalsIgnoreCase("approve")) {
                                builder.setMessage("All Requirements Approved Successfully!");
                            } else {
                                builder.setMessage("All Requirements Rejected Successfully");

                            }
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Restarting this activity and finishing the old one reloads
                                    // the list from the server.
                                    startActivity(new Intent(sup_req_chng_gm_main.this, sup_req_chng_gm_main.class));
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();

                        }

                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(sup_req_chng_gm_main.this, "Error", Msg);
                        }
                    });
                }
            }catch (Exception e) {

                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(sup_req_chng_gm_main.this, "Error",
                                getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            // Nothing uses the result; all feedback is posted from doInBackground.
            return null;
        }

    }


}
