/*
 * Shows supplier profiles waiting for GM approval, fetched from a SOAP web service, and lets the
 * user approve or reject the selected one. On creation supplierLoad fills a searchable spinner,
 * and each selection runs supplierDET to fetch that profile's details and photo into the text
 * views. The Approve and Reject buttons first ask for confirmation, then run btnclick with TYPE
 * set. A successful approval chains GET_SUPCODE to show the assigned supplier code, and both
 * successful outcomes restart this screen. The tasks share activity fields: SUPCODE_S, supcode,
 * TYPE, succ, Msg, Code and pDialog are written by one step and read by a later one.
 */
package com.tcs.it.Sup_profile_HOD_GM_approval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GM_Approval_Supplier_Det extends AppCompatActivity {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String URL = "http://purchase-app.example/TCSservice.asmx";
    /**
     * Timeout in milliseconds for the list and detail calls; the submit and code-lookup calls pass
     * 300000 ms inline instead.
     */
    private static final int TIMEOUT = 30000;

    private TextView TXT_SUPCODE, TXT_SUPNAME, TXT_SUPMOBI, TXT_SUPADD1, TXT_SUPADD2, TXT_SUPADD3, TXT_BRDNAME, TXT_PRDSPEC, TXT_F_EMPSRNO, TXT_AGENTNAME, REFMODE, REFUSER;
    private ImageView IMG_SUPPLIER;
    /**
     * TYPE is set to "approve" or "reject" by the confirmation dialogs just before btnclick
     * starts. succ, Msg and Code are overwritten by both btnclick and GET_SUPCODE from each JSON
     * reply.
     */
    private String Loginid,Msg,Code,TYPE="";
    private int succ;
    /**
     * Backing list for the spinner. supplierLoad clears and refills it on a background thread,
     * then wraps it in a new adapter on the UI thread.
     */
    private final List<gm_supplier_lists> desgnsupplierList = new ArrayList<>();
    private gm_supplier_lists selectedSupplier;
    /**
     * Shared progress dialog; supplierLoad and supplierDET each replace it with a new one in
     * onPreExecute.
     */
    private ProgressDialog pDialog;
    private SearchableSpinner SUP_SPIN;
    private Button BTN_APP, BTN_REJ;
    /**
     * Id of the current spinner selection. supplierDET sends it as PRFLCODE and btnclick sends it
     * as SUPCODE; it is unset until the spinner reports a selection.
     */
    private String SUPCODE_S;
    private Bitmap SUP_IMAGE;
    private Thread mThread;
    private AlertDialog.Builder alBuilder;
    private final Helper helper = new Helper();
    /**
     * Filled from the detail response and later shown on the UI thread; supcode is also what
     * GET_SUPCODE sends after an approval.
     */
    private String supcode,supname,prdspec,brdname,supadd1,supadd2,supadd3,supmobi,usrname,sup_image,agent_name,refmode,refuser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gm__approval__supplier__det);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("GM Approval");
        this.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SUP_SPIN = findViewById(R.id.sup_spinner1);
        // The stored "supcode" value is read but not kept; only the login id is used, as LOGINID
        // in the submit request.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Var.share.getString("supcode", "");
        Loginid = Var.share.getString("loginid", "");
        TXT_SUPCODE = findViewById(R.id.supcode_sup1);
        TXT_SUPNAME = findViewById(R.id.supnme1);
        TXT_SUPMOBI = findViewById(R.id.supmobi1);
        TXT_SUPADD1 = findViewById(R.id.supadd1);
        TXT_SUPADD2 = findViewById(R.id.supadd2);
        TXT_SUPADD3 = findViewById(R.id.supadd3);
        TXT_BRDNAME = findViewById(R.id.brndname1);
        TXT_PRDSPEC = findViewById(R.id.prdspec1);
        TXT_F_EMPSRNO = findViewById(R.id.forward_empsrno1);
        TXT_AGENTNAME = findViewById(R.id.agent_name);
        IMG_SUPPLIER = findViewById(R.id.sup_phot);
        REFMODE = findViewById(R.id.ref_mode);
        REFUSER = findViewById(R.id.ref_name);
        BTN_APP = findViewById(R.id.btn_approve1);
        BTN_REJ = findViewById(R.id.btn_reject1);
        // The list result is posted through runOnUiThread, which cannot run until onCreate
        // returns, so the spinner listener set below is attached before the adapter arrives.
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // One builder serves both buttons; each click sets title, message, cancelable flag and
        // both buttons again before show(), so nothing from the other button's dialog carries
        // over.
        alBuilder = new AlertDialog.Builder(GM_Approval_Supplier_Det.this,AlertDialog.THEME_HOLO_LIGHT);
        BTN_APP.setOnClickListener(view -> {
            alBuilder.setTitle("Approve");
            alBuilder.setMessage("Do you want to Approve !!!");
            alBuilder.setCancelable(false);
            alBuilder.setPositiveButton("OK", (dialogInterface, which) -> {
                // TYPE must be assigned before the task starts because btnclick reads it on its
                // background thread.
                TYPE="approve";
                new btnclick().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                dialogInterface.cancel();
            }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).show();

        });
        BTN_REJ.setOnClickListener(view -> {
            alBuilder.setTitle("Reject");
            alBuilder.setCancelable(false);
            alBuilder.setMessage("Do you want to Reject !!!");
            alBuilder.setPositiveButton("OK", (dialogInterface, which) -> {
                TYPE="reject";
                new btnclick().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                dialogInterface.cancel();
            }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel()).show();
        });
        // Setting the adapter makes the spinner report its initial selection, so the first
        // supplier's details load without a tap; each later pick starts another supplierDET.
        SUP_SPIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The cast holds because the adapter built in supplierLoad contains only
                // gm_supplier_lists items.
                selectedSupplier = (gm_supplier_lists) SUP_SPIN.getSelectedItem();
                SUPCODE_S = selectedSupplier.getId();
                new supplierDET().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the pending supplier list, fills the spinner and enables or disables the action
     * buttons depending on whether anything is pending.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {
        /**
         * Keeps its own reference to the dialog it showed, so onPostExecute closes that one even
         * if supplierDET has already replaced pDialog.
         */
        private ProgressDialog loadDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GM_Approval_Supplier_Det.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            loadDialog = pDialog;
            pDialog.setMessage("Loading Supplier ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String METHOD_NAME = "App_Sup_Prof_SupplierList_GM";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                // The service returns the JSON as a single string primitive, which is expected to
                // parse as an array of supplier objects.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String data = response.toString();
                JSONArray c = new JSONArray(data);
                // Cleared before refilling so a repeated load does not duplicate entries.
                desgnsupplierList.clear();
                for (int i = 0; i < c.length(); i++) {
                    JSONObject object = c.getJSONObject(i);
                    String SUP_ID = object.getString("PRFLCODE");
                    String DESG_NAME = object.getString("BILNAME");
                    String SUPADD3 = object.getString("SUPADD3");
                    // The service sends the literal text "null" for a missing third address line;
                    // for example "NULL" also matches because the check ignores case, and it
                    // becomes "-".
                    if(SUPADD3.equalsIgnoreCase("null")){
                        SUPADD3="-";
                    }
                    desgnsupplierList.add(new gm_supplier_lists(SUP_ID, DESG_NAME, SUPADD3));

                }
                runOnUiThread(() -> {
                    // The buttons are enabled only when at least one supplier is pending, so an
                    // empty list leaves nothing to approve or reject.
                    if (desgnsupplierList.isEmpty()) {
                        BTN_APP.setEnabled(false);
                        BTN_REJ.setEnabled(false);
                    } else {
                        BTN_APP.setEnabled(true);
                        BTN_REJ.setEnabled(true);

                    }
                    ArrayAdapter<gm_supplier_lists> supplierAdapter = new ArrayAdapter<>(GM_Approval_Supplier_Det.this, android.R.layout.simple_spinner_item, desgnsupplierList);
                    supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SUP_SPIN.setAdapter(supplierAdapter);
                });


            } catch (Exception ex) {
                // Any failure in the call, the cast or the JSON parsing ends up here: the buttons
                // are disabled and a maintenance message is shown.
                pDialog.dismiss();
                Log.e("^^^^^^^", "Error1: " + ex.getMessage());
                runOnUiThread(() -> {
                    BTN_APP.setEnabled(false);
                    BTN_REJ.setEnabled(false);
                    helper.alertDialogWithOk(GM_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence));
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Uses loadDialog rather than pDialog so the dismissal targets the dialog this task
            // opened.
            loadDialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(GM_Approval_Supplier_Det.this, NavigationMenu.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the approve or reject decision for the selected supplier. It shows no progress dialog
     * while the call runs.
     */
    private class btnclick extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {

            try {
                String METHOD_NAME = "APP_GM_SUPPROFILE_SUBMIT_GM";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // SUPCODE_S, Loginid and TYPE come from the spinner selection, preferences and the
                // confirmation dialog respectively.
                request.addProperty("SUPCODE", SUPCODE_S);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("TYPE", TYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Uses a 300000 ms timeout here instead of TIMEOUT.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String data = response.toString();
                // Expects an object with Success, Msg and Code; a missing key throws and falls
                // into the catch below.
                JSONObject c = new JSONObject(data);
                succ = c.getInt("Success");
                Msg = c.getString("Msg");
                Code = c.getString("Code");
                // When Success is 1, approval goes on to GET_SUPCODE for the new code, while
                // rejection is confirmed right here. Any other value shows the server's Msg and
                // leaves the screen as it is.
                if (succ == 1) {
                    runOnUiThread(() -> {
                        if(TYPE.equalsIgnoreCase("approve")){
                            new GET_SUPCODE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }else{
                            AlertDialog.Builder builder=new AlertDialog.Builder(GM_Approval_Supplier_Det.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("New Supplier Add");
                            builder.setCancelable(false);
                            builder.setMessage("Rejected Successfull...!");
                            builder.setPositiveButton("OK", (dialog, which) -> {
                                // Starting a fresh instance and finishing this one runs
                                // supplierLoad again, so the list is fetched anew.
                                Intent i=new Intent(GM_Approval_Supplier_Det.this, GM_Approval_Supplier_Det.class);
                                startActivity(i);
                                finish();
                            }).show();
                        }

                    });
                } else {
                    // The server's Msg is displayed as is and the user stays on the current
                    // supplier.
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder=new AlertDialog.Builder(GM_Approval_Supplier_Det.this,AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Message");
                        builder.setCancelable(false);
                        builder.setMessage(Msg);
                        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();

                    });
                }

            } catch (Exception ex) {
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(GM_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence)));
            }
            return null;
        }
    }

    /**
     * Fetches one supplier's full profile for SUPCODE_S and fills the detail views, the photo and
     * its zoom popup.
     */
    private class supplierDET extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GM_Approval_Supplier_Det.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Details ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String METHOD_NAME = "App_Sup_Prof_SupplierDET_GM";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PRFLCODE", SUPCODE_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String data = response.toString();
                JSONArray c = new JSONArray(data);

                // Each row overwrites the same fields, so if the array holds several rows the last
                // one is what gets displayed.
                for (int i = 0; i < c.length(); i++) {
                    JSONObject object = c.getJSONObject(i);
                    supcode = object.getString("PRFLCODE");
                    supname = object.getString("SUPNAME");
                    prdspec = object.getString("PRDDESC");
                     brdname = object.getString("BRDNAME");
                     supadd1 = object.getString("SUPADD1");
                     supadd2 = object.getString("SUPADD2");
                     supadd3 = object.getString("SUPADD3");
                     supmobi = object.getString("SUPMOBI");
                     usrname = object.getString("ADDUSER");
                     sup_image = object.getString("FTPPATH");
                     agent_name = object.getString("AGENAME");
                     refmode = object.getString("REFMODE");
                     refuser = object.getString("REFUSER");

                    // The literal "null" text is replaced per field: third address line becomes
                    // "-", reference mode "0", reference user "NO REFERENCE".
                    if(supadd3.equalsIgnoreCase("null")){
                        supadd3="-";
                    }
                    if(refmode.equalsIgnoreCase("null")){
                        refmode="0";
                    }
                    if(refuser.equalsIgnoreCase("null")){
                        refuser="NO REFERENCE";
                    }

                }
                runOnUiThread(() -> {

                    // Re-enabled here because an earlier failure in this task or in supplierLoad
                    // may have disabled them.
                    BTN_APP.setEnabled(true);
                    BTN_REJ.setEnabled(true);
                    TXT_SUPCODE.setText(supcode);
                    TXT_SUPNAME.setText(supname);
                    TXT_PRDSPEC.setText(prdspec);
                    TXT_BRDNAME.setText(brdname);
                    TXT_SUPADD1.setText(supadd1);
                    TXT_SUPADD2.setText(supadd2);
                    TXT_SUPADD3.setText(supadd3);
                    TXT_SUPMOBI.setText(supmobi);
                    TXT_F_EMPSRNO.setText(usrname);
                    TXT_AGENTNAME.setText(agent_name);
                    // Only "e" in either case shows EMPLOYEE; any other value, including the "0"
                    // substituted above, shows SUPPLIER.
                    if(refmode.equalsIgnoreCase("e")){
                        REFMODE.setText("EMPLOYEE");
                    }else{
                        REFMODE.setText("SUPPLIER");
                    }
                    REFUSER.setText(refuser);

                    try {
                        // FTPPATH is treated as Base64 image data and the result is scaled to 512
                        // by 400 without filtering. Invalid Base64 throws, and a decode that
                        // yields no bitmap makes the scaling step throw, so both cases fall back
                        // to the launcher icon.
                        byte[] imageAsBytes = Base64.decode(sup_image.getBytes(), Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        SUP_IMAGE = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        SUP_IMAGE = Bitmap.createScaledBitmap(SUP_IMAGE, 512, 400, false);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        SUP_IMAGE.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    } catch (Exception ex) {
                        SUP_IMAGE = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    }
                    IMG_SUPPLIER.setImageBitmap(SUP_IMAGE);
                    // Tapping the photo opens a title-less dialog with a zoomable view of the same
                    // bitmap.
                    IMG_SUPPLIER.setOnClickListener(view -> {
                        Dialog dialog1 = new Dialog(GM_Approval_Supplier_Det.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.custom_image_popup);

                        TouchImageView img = dialog1.findViewById(R.id.imagepopup);

                        // The popup view is sized to the full display width and height in pixels
                        // read from the default display.
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                        int width = displaymetrics.widthPixels;
                        int height = displaymetrics.heightPixels;
                        ViewGroup.LayoutParams params = img.getLayoutParams();
                        params.height = height;
                        params.width = width;
                        img.setLayoutParams(params);
                        img.setImageBitmap(SUP_IMAGE);
                        // Clearing the window background leaves only the image visible around the
                        // dialog content.
                        dialog1.getWindow().setBackgroundDrawable(null);
                        dialog1.show();

                    });
                });


            } catch (Exception ex) {
                // On failure the buttons are disabled so no decision can be sent for a supplier
                // whose details did not load.
                pDialog.dismiss();
                Log.e("^^^^^^^", "Error3: " + ex.getMessage());
                runOnUiThread(() -> {
                    BTN_APP.setEnabled(false);
                    BTN_REJ.setEnabled(false);
                    helper.alertDialogWithOk(GM_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence));
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses whatever dialog pDialog refers to at this moment.
            pDialog.dismiss();
        }
    }

    /**
     * Runs only after a successful approval; it asks the service for the supplier code assigned to
     * the approved profile.
     */
    private class GET_SUPCODE extends AsyncTask<String, String, String> {



        @Override
        protected String doInBackground(String... arg0) {

            try {
                String METHOD_NAME = "APP_GM_SUPPROFILE_GETSUPCODE";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Sends supcode, the profile code taken from the detail response, rather than
                // SUPCODE_S.
                request.addProperty("PRFLCODE", supcode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String data = response.toString();
                JSONObject c = new JSONObject(data);
                succ = c.getInt("Success");
                Msg = c.getString("Msg");
                Code = c.getString("Code");
                // The three log lines use the same label but print succ, Msg and Code in turn.
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);
                // Any Success other than 1 shows Msg and returns without restarting, so the user
                // stays on the same screen.
                if (succ != 1) {
                    runOnUiThread(() -> helper.alertDialogWithOk(GM_Approval_Supplier_Det.this, "Message", Msg));
                    return null;
                }
                runOnUiThread(() -> {
                    AlertDialog.Builder builder=new AlertDialog.Builder(GM_Approval_Supplier_Det.this,AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("New Supplier Add");
                    builder.setCancelable(false);
                    // The returned Code is shown as the new supplier code; pressing OK reopens
                    // this screen with a freshly loaded list.
                    builder.setMessage("Approved Successfull...!\nSupplier Code is  "+Code);
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        Intent i=new Intent(GM_Approval_Supplier_Det.this, GM_Approval_Supplier_Det.class);
                        startActivity(i);
                        finish();
                    }).show();

                });

            } catch (Exception ex) {
                // Uses the same "Error2" log text as btnclick, so the two failures cannot be told
                // apart by that label alone.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(GM_Approval_Supplier_Det.this, "Error", getString(R.string.string_UnderMaintainence)));
            }
            return null;
        }

    }
}
