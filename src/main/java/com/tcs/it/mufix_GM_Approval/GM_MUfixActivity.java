/*
 * Lets a user pick a section group and then accept or reject, in one step, every MU change listed
 * for that group. The flow is as follows. onCreate starts GETSECGRP, which loads the groups into
 * the searchable spinner. Choosing a group runs MU_LIST_LOAD, which fills MULISTARRAY and the list
 * view. The two bulk buttons turn MULISTARRAY into a JSON payload in STR_MERGE, which SAVE_LIST
 * posts to the SOAP service. The three tasks share the progressDialog field, and the chosen
 * spinner position is kept in shared preferences so that a relaunched instance reopens the same
 * group.
 */
package com.tcs.it.mufix_GM_Approval;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.tcs.it.R;
import com.tcs.it.adapter.SpinnerAdapter;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen state lives in fields that the UI-thread listeners and the background tasks both read and
 * write, so the tasks depend on onCreate and the listeners having set GRPCODE, STR_MERGE and the
 * user codes first.
 */
public class GM_MUfixActivity extends AppCompatActivity {


    /**
     * ENTNUMB through TRATE are scratch values that MU_LIST_LOAD fills just before building each
     * row. STR_MERGE is the payload that SAVE_LIST sends, and GRPCODE is the group that
     * MU_LIST_LOAD queries.
     */
    private String SUPCODE,SpinnerItem,SUPNAME,PRDCODE,PRDNAME,FRATE,TRATE,STR_MERGE,GRPCODE,USERCODE_S,EMPSRNO_S,ENTNUMB,ENTYEAR;
    private SpinnerAdapter selectedSectionGroup;
    private gm_muAdapter adapter;
    private ListView MUlist;
    /**
     * Rows behind the list view, in display order, so position k in the list is MULISTARRAY.get(k)
     * when the bulk buttons build their payload.
     */
    private ArrayList<GM_MU_ListActivity> MULISTARRAY;
    /**
     * Every task's onPreExecute replaces this dialog, and every task's onPostExecute cancels
     * whatever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    private boolean state;
    private SearchableSpinner SectionGrpList;
    List<SpinnerAdapter> SECTION = new ArrayList<>();
    ArrayAdapter<SpinnerAdapter> sectionAdapter,optionAdapter;
    /**
     * Kept as fields rather than locals because their values must survive from one JSON record to
     * the next while MU_LIST_LOAD walks the response.
     */
    private int COMMONMUOLD,COMMONMUNEW,EKMOLD,EKMNEW,MDUNEW,MDUOLD;
    private BootstrapButton BTN_ACT_ALL,BTN_REJ_ALL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gm__mufix);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("GM ACK MU");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        MULISTARRAY = new ArrayList<>();

        SectionGrpList = (SearchableSpinner)findViewById(R.id.sectiongrp_spinner);
        MUlist = (ListView)findViewById(R.id.muchng_list);
        BTN_ACT_ALL=(BootstrapButton) findViewById(R.id.acptall);
        BTN_REJ_ALL=(BootstrapButton) findViewById(R.id.rejectall);

        // Var.share must already hold a preferences instance here, because it is read before the
        // spinner listener below assigns it. Missing keys give empty strings.
        SpinnerItem = Var.share.getString("spinneritem","");
        USERCODE_S = Var.share.getString("loginid","");
        EMPSRNO_S = Var.share.getString("supcode","");
        // Starts the load chain; the MU list is only fetched once a group is selected in the
        // spinner this task fills.
        new GETSECGRP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        SectionGrpList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The selected item carries the group id sent as GRPSRNO by MU_LIST_LOAD.
                selectedSectionGroup = (SpinnerAdapter) SectionGrpList.getSelectedItem();
                // Clears the list while the new group loads, so the bulk buttons see a count of
                // zero until the new adapter is set.
                MUlist.setAdapter(null);
                GRPCODE=selectedSectionGroup.getId();
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();
                // Saves the position as a string; GETSECGRP parses it back with Integer.parseInt
                // when it restores the selection.
                Var.editor.putString("spinneritem",String.valueOf(i));
                Var.editor.commit();
                new MU_LIST_LOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        BTN_ACT_ALL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With no rows there is nothing to send, so only a notice is shown and no dialog
                // or request follows.
                if(MUlist.getCount()== 0 ){

                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "List Empty", Snackbar.LENGTH_SHORT);

                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.BLACK);
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.RED);
                    textView.setTextSize(15);
                    snackbar.show();

                }else{


                    final JSONArray jsonArray = new JSONArray();

                    // Builds one JSON object per visible row from MULISTARRAY at the same index,
                    // so the payload matches exactly what the user sees.
                    for (int k = 0; k < MUlist.getCount() ; k++) {
                        final JSONObject jsonObject2 = new JSONObject();
                        try {

                            jsonObject2.put("ENTNUMB",MULISTARRAY.get(k).getENTNUMB());
                            jsonObject2.put("ENTYEAR",MULISTARRAY.get(k).getENTYEAR());
                            jsonObject2.put("EDTUSER",USERCODE_S);
                            // Accept-all marks every entry with status "G"; reject-all below is
                            // identical except that it sends "R".
                            jsonObject2.put("STATUS","G");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject2);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(GM_MUfixActivity.this);
                    builder.setTitle("ACKNOWLEDGE ");
                    builder.setMessage("Do You Want To Accept All !");

                    // The dialog cannot be dismissed by tapping outside it. The payload is built
                    // before the dialog opens, but it only reaches the server when YES is pressed.
                    builder.setCancelable(false)
                            .setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {



                                            // SAVE_LIST reads STR_MERGE from the field, so it must
                                            // be set before the task starts.
                                            STR_MERGE= jsonArray.toString();
                                            Log.i("dgbgcgcgcgc",STR_MERGE);

                                            new SAVE_LIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });


        BTN_REJ_ALL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(MUlist.getCount()== 0 ){

                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "List Empty  ", Snackbar.LENGTH_SHORT);

                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.BLACK);
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.RED);
                    textView.setTextSize(15);
                    textView.setGravity(12);
                    snackbar.show();


                }else{

                    final JSONArray jsonArray = new JSONArray();



                    for (int k = 0; k < MUlist.getCount() ; k++) {
                        final JSONObject jsonObject2 = new JSONObject();
                        try {

                            jsonObject2.put("ENTNUMB",MULISTARRAY.get(k).getENTNUMB());
                            jsonObject2.put("ENTYEAR",MULISTARRAY.get(k).getENTYEAR());
                            jsonObject2.put("EDTUSER",USERCODE_S);
                            // Status "R" is the only difference from the accept-all payload.
                            jsonObject2.put("STATUS","R");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject2);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(GM_MUfixActivity.this);
                    builder.setTitle("ACKNOWLEDGE ");
                    builder.setMessage("Do You Want To Reject All !");

                    builder.setCancelable(false)
                            .setPositiveButton("YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {



                                            STR_MERGE= jsonArray.toString();
                                            Log.i("dgbgcgcgcgc",STR_MERGE);

                                            new SAVE_LIST().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });





    }

    /**
     * Fetches the section groups for the user code stored under "supcode" and binds them to the
     * spinner, then restores the last saved position.
     */
    public class GETSECGRP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GM_MUfixActivity.this, 4);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Section Group...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "MU_SGRP";
                String SOAP_ACTION = "http://tempuri.org/MU_SGRP";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // EMPSRNO_S comes from the "supcode" preference read in onCreate.
                request.addProperty("EMPSRNO",EMPSRNO_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase.example/Service.asmx");
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", result.toString());

                //parse json
                String str = result.toString();
                // The SOAP result is a JSON array string. A non-array reply throws, which lands in
                // the catch and shows the toast.
                JSONArray jsonArray = new JSONArray(str);

                // Cleared before refilling so that a second run does not append duplicate groups.
                SECTION.clear();
                //loop through all records
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);

                    String GRPSRNO = c.getString("GRPSRNO");
                    String SECNAME = c.getString("SECNAME");

                    SECTION.add(new SpinnerAdapter(GRPSRNO, SECNAME));
                }

                // Adapter and selection changes touch views, so they are posted to the UI thread
                // from this background method.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sectionAdapter = new ArrayAdapter<SpinnerAdapter>(GM_MUfixActivity.this,
                                R.layout.spinner_item, SECTION);
                        sectionAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sectionAdapter.notifyDataSetChanged();
                        SectionGrpList.setAdapter(sectionAdapter);
                        // For example, if the user last picked position 3, "3" was saved and
                        // position 3 is selected again. Before any pick, the default "0" selects
                        // the first group.
                        SectionGrpList.setSelection(Integer.parseInt(Var.share.getString("spinneritem","0")));

                    }
                });

            } catch (Exception e) {
                Log.e("^^^^^^^", "Count Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GM_MUfixActivity.this,"Unable to load section groups",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result is unused; onPostExecute closes the dialog on both success and failure.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.cancel();
        }
    }





    /**
     * Posts STR_MERGE to MU_GMACK_ALL and, on success, reopens this screen so that the list is
     * reloaded from the server.
     */
    public class SAVE_LIST extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GM_MUfixActivity.this, 4);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading MU...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "MU_GMACK_ALL";
                String SOAP_ACTION = "http://tempuri.org/MU_GMACK_ALL";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The whole bulk payload goes as one string property named DATA.
                request.addProperty("DATA",STR_MERGE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase.example/Service.asmx");
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", result.toString());

                //parse json
                String str = result.toString();
                // The reply must be a JSON object with an integer "Success" and a string "Msg". A
                // missing key throws and shows "Save failed".
                JSONObject obj = new JSONObject(str);
                final int Res = obj.getInt("Success");
                String msg = obj.getString("Msg");

                Log.i("Res", "Success: " + Res);
                Log.i("Res", "Message: " + msg);

                // A result of 1 starts a fresh instance of this activity and finishes this one.
                // The new instance reads the saved spinner position and so reloads the same group.
                // Any other value keeps the current list and shows "Error".
                if(Res == 1){

                    Intent intent = new Intent(GM_MUfixActivity.this, GM_MUfixActivity.class);
                    GM_MUfixActivity.this.startActivity(intent);
                    GM_MUfixActivity.this.finish();


                }else {
                    // a Toast needs the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GM_MUfixActivity.this,"Error",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Count Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GM_MUfixActivity.this,"Save failed",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.cancel();
        }
    }





    /**
     * Fetches the MU records for GRPCODE and folds several branch records into one list row each,
     * then binds the rows to the list view.
     */
    private class MU_LIST_LOAD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GM_MUfixActivity.this, 4);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading MU...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "MU_LISTGM";
                String SOAP_ACTION = "http://tempuri.org/MU_LISTGM";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // GRPCODE is set by the spinner listener before this task starts.
                request.addProperty("GRPSRNO",GRPCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase.example/Service.asmx");
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Not First time", result.toString());

                //parse json
                String str = result.toString();
                JSONArray jsonArray = new JSONArray(str);
                // Emptied before parsing, so on any failure below the list stays cleared rather
                // than mixing old and new rows.
                MULISTARRAY.clear();
                //loop through all records
                for (int i = 0; i < jsonArray.length(); i++) {

                    // getString and getInt throw on a missing key, which aborts the whole load and
                    // shows "Unable to load MU list".
                    JSONObject c = jsonArray.getJSONObject(i);
                    String entnumb=c.getString("ENTNUMB");
                    String entyear=c.getString("ENTYEAR");
                    String prdcode=c.getString("PRDCODE");
                    String prdname=c.getString("PRDNAME");
                    String frate=c.getString("FRATE");
                    String trate=c.getString("TRATE");
                    String supcode=c.getString("SUPCODE");
                    String supname=c.getString("SUPNAME");
                    String CTYNAME=c.getString("CTYNAME");
                    int BRNCODE=c.getInt("BRNCODE");
                    c.getString("MINMU_OLD");
                    c.getString("MINMU_NEW");
                    c.getString("MAXMU_OLD");
                    c.getString("MAXMU_NEW");
                    // Worked example: records in the order BRNCODE 1 (old 5, new 7), 10 (old 6,
                    // new 8), 14 (old 4, new 9) give one row with common 5/7, EKM new 8 old 6, MDU
                    // new 9 old 4. Records with any other branch code change nothing, and a 14
                    // record reuses whatever 1 and 10 values were last seen, or 0 if none was.
                    int SUPPMUNEW=c.getInt("SUPPMU_NEW");
                    int SUPPMUOLD=c.getInt("SUPPMU_OLD");

                    // branches 1 and 10 carry their MU values forward; branch 14 completes a list row
                    if (BRNCODE==1){
                        COMMONMUOLD=SUPPMUOLD;
                        COMMONMUNEW=SUPPMUNEW;
                    }else  if (BRNCODE==10){
                        EKMNEW=SUPPMUNEW;
                        EKMOLD=SUPPMUOLD;
                    }else {
                        if (BRNCODE==14){
                            MDUNEW=SUPPMUNEW;
                            MDUOLD=SUPPMUOLD;

                            ENTNUMB=entnumb;
                            ENTYEAR=entyear;
                            SUPCODE=supcode;
                            // The displayed supplier text joins the name and CTYNAME with " - ".
                            SUPNAME=supname+" - "+CTYNAME;
                            PRDCODE=prdcode;
                            PRDNAME=prdname;
                            FRATE=frate;
                            TRATE=trate;
                            // The constructor takes common old then new, but EKM new then old, and
                            // MDU new then old, in that order.
                            MULISTARRAY.add(new GM_MU_ListActivity(ENTNUMB,ENTYEAR,SUPCODE,SUPNAME,PRDCODE,PRDNAME,FRATE,TRATE,COMMONMUOLD,COMMONMUNEW,EKMNEW,EKMOLD,MDUNEW,MDUOLD,USERCODE_S));


                        }
                    }

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built over the same MULISTARRAY instance on the UI
                        // thread after parsing is done.
                        adapter = new gm_muAdapter(GM_MUfixActivity.this, MULISTARRAY);
                        MUlist.setAdapter(adapter);
                    }
                });

            } catch (Exception e) {
                Log.e("^^^^^^^", "Count Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GM_MUfixActivity.this,"Unable to load MU list",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground, whether the load succeeded or not, so
            // the dialog never stays open.
            progressDialog.cancel();
        }
    }

}
