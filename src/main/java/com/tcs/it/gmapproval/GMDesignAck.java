/*
 * Shows one design's details for acknowledgement, lets the user pick or type a final sales rate
 * inside an allowed range, and sends an approve or reject decision to a SOAP web service. onCreate
 * reads the design keys from the launching Intent and starts loaddes, which fetches the details
 * and fills the views. After loaddes finishes, the edit-rate button runs GetMRP, whose list choice
 * or typed rate can lead to GetMRPFROMSALRATE; the approve and reject buttons run ackData. The
 * tasks share the activity's fields (codes, rates, result, mdialog, mThread) instead of passing
 * values, so each task reads whatever earlier calls left there. Each network task except
 * loadoptions pairs a MaterialDialog, whose bar is advanced by a helper thread started through
 * startThread, with onPostExecute cancelling it.
 */
package com.tcs.it.gmapproval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity whose fields are written both by AsyncTask background threads and by UI-thread
 * callbacks; the order of tasks, not parameters, decides which values each SOAP call sends.
 */
public class  GMDesignAck  extends AppCompatActivity {

    /**
     * Used both as the SoapObject namespace and as the prefix of every SOAPAction, which is built
     * as this value plus the method name.
     */
    private static final String SOAP_ADDRESS = "http://tempuri.org/";
    /**
     * Every task posts here; the lookups use a 30 s transport timeout and ackData uses 120 s.
     */
    private static final String URL = "http://purchase-service.example/Service.asmx";

    /**
     * Only used for simple alert dialogs with an OK button.
     */
    private Helper helper = new Helper();

    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Holds the last SOAP response; every task overwrites it, so it is only meaningful right after
     * the call that set it.
     */
    SoapPrimitive result;

    /**
     * ENTRYMODE comes from the details response and is sent to both rate services; SALESRATESjson
     * keeps the raw GetMRP reply so the editor-action listener can later read its MINMAX array.
     */
    private String SUPPLIERNAME,ENTRYMODE,STR_OPTIONTHREE,STR_OPTIONFOUR,STR_OPTIONFIVE,SALESRATESjson,storage;
    /**
     * DESIGNNO, SUPPLIERCODE, PRODUCTCODE, PURCHASERATE and SASLESRATE start as Intent extras and
     * are replaced by the details response; FINALSALRATE is the rate sent on approve or reject.
     */
    private String  STR_OPTIONONE, STR_OPTIONTWO,STR_isEKM,SIZEMODE,NOOFSIZE,QUANTITY,METERPERPIECE,PERSETQTY,DESIGNNO,designPhoto,costPhoto, Loginid,
    SUPPLIERCODE,PURCHASERATE,SASLESRATE,PRODUCTCODE,REGULARDISCOUNT,SPECIALDISCOUNT,PIECESLES,PRODUCTNAME,FROMSIZE,WEIGHT,FINALSALRATE,
    NOOFSET,NOOFCLR,CUTT,DUEDATE,TOSIZE,Branchoptionselected,type,STR_REMARKS;

    /**
     * Show the decoded design and costing photos; tapping either opens a full-screen preview.
     */
    private ImageView DesignImage,CostImage;
    private TextView TXT_DESIGNNO,TXT_DISCOUNT,TXT_PRODUCT,TXT_PURCHASERATE,TXT_SASLESRATE,TXT_SIZE,TXT_NOOFSIZE,
    TXT_CUTT,TXT_WEIGHT,TXT_METERPERPIECE,TXT_PERSETQTY,TXT_QUANTITY,TXT_NOOFSET,TXT_NOOFCLR,TXT_DUEDATE,CSTTITLE,
    TXT_OP1,TXT_OP2,TXT_OP3,TXT_OP4,TXT_OP5,TXT_DESPHOT;

    /**
     * Free text read when approve or reject is pressed and sent as REMARKS.
     */
    private MaterialEditText EDT_REMARKS;
    /**
     * Shows the allowed final-rate range FRATE - TRATE once details load.
     */
    private BootstrapLabel BTN_RANGE;
    /**
     * Editable rate box; its editor action, installed after a list choice in GetMRP, checks the
     * typed rate.
     */
    private BootstrapEditText  NEWMRP;
    /**
     * EDITMRP starts GetMRP once details are loaded; BTN_FINALRATE displays the chosen rate or the
     * reason it was refused.
     */
    private BootstrapButton EDITMRP,VALMRP,BTN_FINALRATE;

    /**
     * Approve and reject run the same steps with a different type value; each disables the other
     * while ackData runs.
     */
    private  Button BTN_APPROVE,BTN_REJECT;
    /**
     * isfancy shows or hides the branch option panel; isop1 to isop5 mark which of the five branch
     * options are chosen.
     */
    private CheckBox isfancy,isEKM,isop1,isop2,isop3,isop4,isop5;

    /**
     * Decoded photos scaled to 512x300, or the launcher icon for a design photo that cannot be
     * decoded.
     */
    private Bitmap DESPHOT ,COSTPHOT;

    /**
     * MRPEDITLAY stays hidden until the edit-rate button is tapped; ISoptionShow's visibility
     * decides whether branch choices are sent or "-" is sent.
     */
    private  LinearLayout  MRPEDITLAY,ISoptionShow;
    /**
     * The one progress-animation thread being tracked; startThread interrupts the previous one
     * before starting a new one.
     */
    private Thread mThread;
    /**
     * The progress dialog currently shown; each task's show listener replaces it and its
     * onPostExecute cancels it.
     */
    private MaterialDialog mdialog;


    /**
     * Success flag from the rate and acknowledge responses; 1 means the server accepted the
     * request.
     */
    private Integer succ;
    private String msg;
    /**
     * Inclusive bounds for the final rate, read from the details response; they stay 0 until
     * loaddes sets them, and optInt also gives 0 when the key is missing.
     */
    private int FRATE,TRATE;
    private Toolbar toolbar;

    /**
     * Binds views, reads the design keys from the Intent, starts the details load and wires the
     * fancy toggle and the approve and reject buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmdesignack);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Var.share is a shared static reference; the login id falls back to an empty string when
        // none was stored, and it is sent as LOGINID.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Loginid= Var.share.getString("loginid", "");

        DesignImage = (ImageView)findViewById(R.id.designimage);
        CostImage = (ImageView)findViewById(R.id.costimage);
        TXT_DESIGNNO = (TextView)findViewById(R.id.desgn_designno);
        TXT_DISCOUNT = (TextView)findViewById(R.id.desgn_discount);
        TXT_PRODUCT = (TextView)findViewById(R.id.desgn_product);
        TXT_PURCHASERATE = (TextView)findViewById(R.id.desgn_purrate);
        TXT_SASLESRATE = (TextView)findViewById(R.id.desgn_mrp);
        TXT_SIZE = (TextView)findViewById(R.id.desgn_size);
        TXT_NOOFSIZE= (TextView)findViewById(R.id.desgn_noofsizes);
        TXT_CUTT = (TextView)findViewById(R.id.desgn_cutt);
        TXT_WEIGHT= (TextView)findViewById(R.id.desgn_weight);
        TXT_METERPERPIECE  = (TextView)findViewById(R.id.desgn_meterperpcs);
        TXT_PERSETQTY  = (TextView)findViewById(R.id.desgn_perset);
        TXT_QUANTITY = (TextView)findViewById(R.id.desgn_qty);
        TXT_NOOFSET  = (TextView)findViewById(R.id.desgn_noofsets);
        TXT_NOOFCLR  = (TextView)findViewById(R.id.desgn_noofcolors);
        TXT_DUEDATE   = (TextView)findViewById(R.id.desgn_due);
        BTN_APPROVE =(Button)findViewById(R.id.desg_approve);
        EDT_REMARKS = (MaterialEditText) findViewById(R.id.desgn_remarks);
        BTN_REJECT  =(Button)findViewById(R.id.desg_reject);
        isfancy = (CheckBox)findViewById(R.id.btn_ishighfancy);
        isop1 =(CheckBox)findViewById(R.id.btn_op1);
        isop2 =(CheckBox)findViewById(R.id.btn_op2);
        isop3 =(CheckBox)findViewById(R.id.btn_op3);
        isop4 =(CheckBox)findViewById(R.id.btn_op4);
        isop5 =(CheckBox)findViewById(R.id.btn_op5);
        TXT_OP1  = (TextView)findViewById(R.id.txt_op1);
        TXT_OP2=(TextView)findViewById(R.id.txt_op2);
        TXT_OP3=(TextView)findViewById(R.id.txt_op3);
        TXT_OP4=(TextView)findViewById(R.id.txt_op4);
        TXT_OP5=(TextView)findViewById(R.id.txt_op5);
        CSTTITLE = (TextView)findViewById(R.id.csttext);
        ISoptionShow = (LinearLayout)findViewById(R.id.options);
        EDITMRP= (BootstrapButton) findViewById(R.id.btn_editmrp);
        NEWMRP  = (BootstrapEditText)findViewById(R.id.edt_SALRATEEditable);

        BTN_FINALRATE= (BootstrapButton)findViewById(R.id.btn_FinalRate);
        BTN_RANGE =(BootstrapLabel)findViewById(R.id.btn_ranges);
        MRPEDITLAY = (LinearLayout) findViewById(R.id.rowsales);



        // Starting unchecked with the panel hidden means an approve without touching the toggle
        // sends "-" as OPTIONS.
        isfancy.setChecked(false);
        ISoptionShow.setVisibility(View.GONE);

        // getStringExtra returns null for any missing extra, and that null is what
        // App_GM_DesignDET receives.
        Intent intent = getIntent();
        DESIGNNO= intent.getStringExtra("DESIGNNO");
        SUPPLIERCODE = intent.getStringExtra("SUPPLIERCODE");
        PRODUCTCODE= intent.getStringExtra("PRODUCTCODE");
        PURCHASERATE= intent.getStringExtra("PURCHASERATE");
        SASLESRATE= intent.getStringExtra("SASLESRATE");

        // Runs before the listeners below are attached; the edit-rate click handler is only wired
        // in loaddes.onPostExecute.
        new loaddes().execute();


        // Each switch to checked starts a fresh loadoptions, so toggling on again refetches the
        // branch options.
        isfancy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(isfancy.isChecked()){
                    ISoptionShow.setVisibility(View.VISIBLE);
                    new loadoptions().execute();
                }else{
                    ISoptionShow.setVisibility(View.GONE);
                }

            }
        });
        // Until a rate is chosen, FINALSALRATE is the Intent's sales rate; loaddes later updates
        // SASLESRATE but leaves FINALSALRATE alone.
        MRPEDITLAY.setVisibility(View.GONE);
        FINALSALRATE=SASLESRATE;



        EDITMRP.setVisibility(View.VISIBLE);


        // Collects remarks and branch choices, checks that FINALSALRATE is numeric, rounds it and
        // sends an approval through ackData.
        BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STR_REMARKS = EDT_REMARKS.getText().toString();
                type = "approve";
                // isShown is true only when the panel and all its ancestors are visible; with
                // options 1 and 3 checked the result is "1,3,", and with none checked it is an
                // empty string.
                if(ISoptionShow.isShown()){
                    Branchoptionselected="";
                    if(isop1.isChecked()){
                        Branchoptionselected= Branchoptionselected+"1,";
                    }
                    if(isop2.isChecked()){
                        Branchoptionselected= Branchoptionselected+"2,";
                    }
                    if(isop3.isChecked()){
                        Branchoptionselected= Branchoptionselected+"3,";
                    }
                    if(isop4.isChecked()){
                        Branchoptionselected= Branchoptionselected+"4,";
                    }
                    if(isop5.isChecked()){
                        Branchoptionselected= Branchoptionselected+"5,";
                    }

                }else{
                    Branchoptionselected="-";
                }

                // Blocks a reject while the approval is in flight; ackData.onPostExecute enables
                // both buttons again.
                BTN_REJECT.setEnabled(false);

                Double rate;
                // A null or non-numeric FINALSALRATE ends the click here with a toast and
                // re-enables reject, so ackData never runs.
                try {
                    rate = Double.parseDouble(FINALSALRATE);
                } catch (Exception e) {
                    BTN_REJECT.setEnabled(true);
                    Toast.makeText(GMDesignAck.this, "Invalid Final Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Math.round on a double rounds half up and returns a long, so "1249.5" becomes
                // "1250" and "1249.4" becomes "1249"; the server always gets whole-number text.
                Long rrate=   Math.round(rate);
                FINALSALRATE = String.valueOf(rrate);

                new ackData().execute();

            }
        });

        // Same steps as approve with type "reject", which also changes the success dialog title in
        // ackData.
        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STR_REMARKS = EDT_REMARKS.getText().toString();
                type = "reject";

                if(ISoptionShow.isShown()){
                    Branchoptionselected="";
                    if(isop1.isChecked()){
                        Branchoptionselected= Branchoptionselected+"1,";
                    }
                    if(isop2.isChecked()){
                        Branchoptionselected= Branchoptionselected+"2,";
                    }
                    if(isop3.isChecked()){
                        Branchoptionselected= Branchoptionselected+"3,";
                    }
                    if(isop4.isChecked()){
                        Branchoptionselected= Branchoptionselected+"4,";
                    }
                    if(isop5.isChecked()){
                        Branchoptionselected= Branchoptionselected+"5,";
                    }

                }else{
                    Branchoptionselected="-";
                }

                BTN_APPROVE.setEnabled(false);
                Double rate;
                try {
                    rate = Double.parseDouble(FINALSALRATE);
                } catch (Exception e) {
                    BTN_APPROVE.setEnabled(true);
                    Toast.makeText(GMDesignAck.this, "Invalid Final Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                Long rrate=   Math.round(rate);
                FINALSALRATE = String.valueOf(rrate);
                new ackData().execute();
            }
        });

    }

    /**
     * Keeps at most one animation thread tracked: the interrupt makes the old thread's sleep
     * throw, which breaks its loop.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Returns a new array one element longer with e at the end, for example {5} plus 7 gives {5,
     * 7} and an empty array gives {e}; the caller must use the returned array.
     */
    static int[] addElement(int[] a, int e) {
        a  = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }

    /**
     * Returns to the list screen as the root of a fresh task, clearing this screen and anything
     * above the list from the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(GMDesignAck.this, GMDesignAckList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Loads one design's details from App_GM_DesignDET, decodes its two photos and fills every
     * text view, then enables the rate editor.
     */
    private class loaddes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable dialog with a 0-50 bar; the helper thread adds 1 every 50 ms, so the
            // bar fills in about 2.5 s whether or not the call has finished.
            new MaterialDialog.Builder(GMDesignAck.this)
                    .title("Design Acknowledge")
                    .content("Loading  Design Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Stops the animation thread if the dialog is cancelled before the bar
                            // fills.
                            if (mThread != null) mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // Stored so onPostExecute can cancel this dialog; any later task
                            // showing its own dialog replaces this reference.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Ends when the bar is full, the thread is interrupted or the
                                    // dialog is cancelled; an interrupt during sleep also breaks
                                    // out.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Runs on the UI thread after the loop ends, clearing the
                                    // tracked thread and changing the text while the real request
                                    // may still be running.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();

        }

        @Override
            protected String doInBackground(String... args) {

                try {

                    // The five keys from the Intent identify which design's details to return.
                    SoapObject request = new SoapObject(SOAP_ADDRESS, "App_GM_DesignDET");

                    request.addProperty("DESIGNNO", DESIGNNO);
                    request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                    request.addProperty("PRODUCTCODE",PRODUCTCODE);
                    request.addProperty("PURCHASERATE", PURCHASERATE);
                    request.addProperty("SASLESRATE", SASLESRATE);


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);

                    // Makes ksoap2 encode the envelope in the form .NET-style services expect.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                    // Blocks this background thread for up to 30 s waiting for the reply.
                    androidHttpTransport.call(SOAP_ADDRESS + "App_GM_DesignDET", envelope);

                    // The reply must be a single string; any other type throws ClassCastException,
                    // which is handled by the catch below.
                    result = (SoapPrimitive) envelope.getResponse();

                    Log.i("Res", result.toString());

                    String jsonstring = result.toString();

                    // Expects a JSON array; each element overwrites the same fields, so the last
                    // element wins, and an empty array leaves the Intent values and nulls in
                    // place.
                    JSONArray jsonArray = new JSONArray(jsonstring);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // optString returns an empty string for a missing key, so absent text
                        // fields show as blanks.
                        DESIGNNO = jsonObject.optString("DESIGNNO");
                        SUPPLIERCODE = jsonObject.optString("SUPPLIERCODE");
                        SUPPLIERNAME = jsonObject.optString("SUPPLIERNAME");
                        REGULARDISCOUNT = jsonObject.optString("REGULARDISCOUNT");
                        SPECIALDISCOUNT = jsonObject.optString("SPECIALDISCOUNT");
                        PIECESLES = jsonObject.optString("PIECESLES");
                        PRODUCTCODE = jsonObject.optString("PRODUCTCODE");
                        PRODUCTNAME = jsonObject.optString("PRODUCTNAME");
                        PURCHASERATE = jsonObject.optString("PURCHASERATE");
                        SASLESRATE= jsonObject.optString("SASLESRATE");
                        SIZEMODE = jsonObject.optString("SIZEMODE");
                        FROMSIZE = jsonObject.optString("FROMSIZE");
                        TOSIZE = jsonObject.optString("TOSIZE");
                        // optInt gives 0 when the key is missing or not numeric; rounding an int
                        // leaves ordinary counts unchanged, so 12 becomes "12".
                        int ll = jsonObject.optInt("NOOFSIZE");
                        NOOFSIZE = ""+Math.round(ll);
                        CUTT = jsonObject.optString("CUTT");
                        WEIGHT = jsonObject.optString("WEIGHT");
                        // optDouble returns NaN for a missing key and Math.round(NaN) is 0; a
                        // value of 2.5 becomes "3".
                        METERPERPIECE = ""+Math.round(jsonObject.optDouble("METERPERPIECE"));
                        int p = jsonObject.optInt("PERSETQTY");
                        PERSETQTY =""+Math.round(p);
                        int q = jsonObject.optInt("QUANTITY");
                        QUANTITY = ""+Math.round(q);
                        int s = jsonObject.optInt("NOOFSET");
                        NOOFSET = ""+Math.round(s);
                        int c = jsonObject.optInt("NOOFCLR");
                        NOOFCLR=""+Math.round(c);
                        DUEDATE = jsonObject.optString("DUEDATE");
                        designPhoto   = jsonObject.optString("DESPHOT");
                        costPhoto  = jsonObject.optString("COSTPHOT");
                        ENTRYMODE   = jsonObject.optString("ENTMODE");
                        // These bounds drive every range check below; with both absent the only
                        // accepted rate is 0.
                        FRATE  = jsonObject.optInt("FRATE");
                        TRATE  = jsonObject.optInt("TRATE");


                    }

                    // Photo decoding and view updates run on the UI thread because they touch
                    // views.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            byte[] DECODEDBASE64;

                            try {
                                // A missing or undecodable photo makes decodeByteArray return
                                // null, so createScaledBitmap throws and the catch substitutes the
                                // launcher icon.
                                DECODEDBASE64 = Base64.decode(designPhoto.getBytes(),
                                        Base64.DEFAULT);
                                BitmapFactory.Options options=new BitmapFactory.Options();
                                DESPHOT= BitmapFactory.decodeByteArray(
                                        DECODEDBASE64, 0, DECODEDBASE64.length,options);
                                // Scales to a fixed 512x300 whatever the source aspect ratio.
                                DESPHOT= Bitmap.createScaledBitmap(DESPHOT, 512, 300, false);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

                            }
                            catch (Exception e){
                                // Fallback so the design image always has a bitmap.
                                DESPHOT     =   BitmapFactory. decodeResource(getResources(),R.drawable.ic_launcher);
                            }


                            try {
                                // Unlike the design photo, a cost photo that fails to decode hides
                                // the image and shows a notice, and no tap preview is attached.
                                DECODEDBASE64 = Base64.decode(costPhoto.getBytes(),
                                        Base64.DEFAULT);
                                BitmapFactory.Options options=new BitmapFactory.Options();
                                COSTPHOT= BitmapFactory.decodeByteArray(
                                        DECODEDBASE64, 0, DECODEDBASE64.length,options);
                                COSTPHOT= Bitmap.createScaledBitmap(COSTPHOT, 512, 300, false);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);


                                CostImage.setImageBitmap(COSTPHOT);

                                CostImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens a title-less dialog whose image view is sized to
                                        // the full display in pixels and shows the cost photo.
                                        final Dialog nagDialog = new Dialog(GMDesignAck.this);
                                        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        nagDialog.setContentView(R.layout.custom_image_popup);
                                        TouchImageView ivPreview = (TouchImageView) nagDialog.findViewById(R.id.imagepopup);


                                        DisplayMetrics displaymetrics = new DisplayMetrics();
                                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                        wm.getDefaultDisplay().getMetrics(displaymetrics);
                                        int width = displaymetrics.widthPixels;
                                        int height = displaymetrics.heightPixels;

                                        ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
                                        layoutParams.height = height;
                                        layoutParams.width  = width;
                                        ivPreview.setLayoutParams(layoutParams);
                                        ivPreview.setImageBitmap(COSTPHOT);

                                        // Clearing the window background leaves only the image
                                        // visible around its edges.
                                        nagDialog.getWindow().setBackgroundDrawable(null);

                                        nagDialog.show();

                                    }
                                });
                            }
                            catch (Exception e){
                                CostImage.setVisibility(View.GONE);
                                CSTTITLE.setText("NO Costing Sheet Added");
                            }


                            // Always set, because DESPHOT holds either the decoded photo or the
                            // fallback icon.
                            DesignImage.setImageBitmap(DESPHOT);


                            // Same full-screen preview as the cost photo, showing DESPHOT.
                            DesignImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog nagDialog = new Dialog(GMDesignAck.this);
                                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    nagDialog.setContentView(R.layout.custom_image_popup);
                                    TouchImageView ivPreview = (TouchImageView) nagDialog.findViewById(R.id.imagepopup);


                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                    wm.getDefaultDisplay().getMetrics(displaymetrics);
                                    int width = displaymetrics.widthPixels;
                                    int height = displaymetrics.heightPixels;

                                    ViewGroup.LayoutParams layoutParams = ivPreview.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width  = width;
                                    ivPreview.setLayoutParams(layoutParams);
                                    ivPreview.setImageBitmap(DESPHOT);

                                    nagDialog.getWindow().setBackgroundDrawable(null);

                                    nagDialog.show();

                                }
                            });

                            TXT_DESIGNNO.setText("Design No     : "+DESIGNNO);
                            TXT_DISCOUNT.setText("Discount     : RegDis : "+REGULARDISCOUNT+" | SplDis : "+SPECIALDISCOUNT+" | Piecles : "+PIECESLES);
                            TXT_PRODUCT.setText("Product     : "+PRODUCTCODE+" - "+PRODUCTNAME);

                            TXT_PURCHASERATE.setText("PR : \u20B9 "+PURCHASERATE);
                            TXT_SASLESRATE.setText("MRP : \u20B9 "+SASLESRATE);
                            TXT_SIZE.setText("Size  : "+SIZEMODE+"" +" | From: "+FROMSIZE+" | To: "+TOSIZE);
                            TXT_NOOFSIZE.setText("NoofSize : "+NOOFSIZE);
                            TXT_CUTT.setText("CUTT : "+CUTT);
                            TXT_WEIGHT.setText("WEIGHT : "+WEIGHT);
                            TXT_METERPERPIECE.setText("METERPERPCS : "+METERPERPIECE);
                            TXT_PERSETQTY.setText("PERSETQTY : "+PERSETQTY);
                            TXT_QUANTITY.setText("QUANTITY : "+QUANTITY);
                            TXT_NOOFSET.setText("NOOFSET : "+NOOFSET);
                            TXT_NOOFCLR.setText("NOOFCLR : "+NOOFCLR);
                            TXT_DUEDATE.setText("Due Date : "+DUEDATE);
                            // Shows the inclusive bounds that the list choice and the rate service
                            // results are checked against.
                            BTN_RANGE.setText("Range : "+FRATE+" - "+TRATE);
                            // Both decisions become available only after a successful details
                            // load.
                            BTN_APPROVE.setEnabled(true);
                            BTN_REJECT.setEnabled(true);

                        }
                    });



                } catch (final Exception e) {
                    // On any network, cast or JSON failure, shows a maintenance alert whose Ok
                    // opens the list screen and closes this one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.e("dsfs",e.toString());

                            AlertDialog.Builder MEALDIALOG = new AlertDialog.Builder( GMDesignAck.this,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            MEALDIALOG.setTitle("Design Acknowledge");
                            MEALDIALOG.setMessage(getString(R.string.string_UnderMaintainence));
                            MEALDIALOG.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(GMDesignAck.this, GMDesignAckList.class);
                                            startActivity(intent);
                                            finish();


                                            dialog.cancel();
                                        }
                                    }).show();
                        }
                    });
                }
                // The result is unused; onPostExecute still runs after both success and failure.
                return null;
            }

            @Override
            protected void onPostExecute(String file_url) {
                super.onPostExecute(file_url);

                // Removes the progress dialog; on failure the maintenance alert stays on top.
                mdialog.cancel();
                // Wired only after details load, so GetMRP has the discounts and entry mode it
                // sends; each tap shows the old rate, reveals the edit row and starts a new
                // lookup.
                EDITMRP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Toast.makeText(GMDesignAck.this, " OLD MRP is "+SASLESRATE, Toast.LENGTH_SHORT).show();
                        MRPEDITLAY.setVisibility(View.VISIBLE);
                        new GetMRP().execute();
                    }
                });


            }
    }


    /**
     * Fetches the five branch option lists for the supplier and shows them beside the option
     * checkboxes.
     */
    private class loadoptions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Indeterminate, non-cancelable dialog kept in pDialog and closed in onPostExecute.
            pDialog = new ProgressDialog(GMDesignAck.this);
            pDialog.setIndeterminate(true);
            pDialog.setTitle("Design Acknowledge");
            pDialog.setMessage("Loading  Branches For Despatch ..");
            pDialog.setCancelable(false);
            pDialog.setIcon(R.drawable.logo);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {

            try {

                SoapObject request = new SoapObject(SOAP_ADDRESS, "App_GM_DesignDesp");

                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ADDRESS + "App_GM_DesignDesp", envelope);

                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                String jsonstring = result.toString();

                JSONArray jsonArray = new JSONArray(jsonstring);

                // Only the last element's five values are kept.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    STR_OPTIONONE = jsonObject.optString("OPTIONONE");
                    STR_OPTIONTWO = jsonObject.optString("OPTIONTWO");
                    STR_OPTIONTHREE = jsonObject.optString("OPTIONTHREE");
                    STR_OPTIONFOUR = jsonObject.optString("OPTIONFOUR");
                    STR_OPTIONFIVE = jsonObject.optString("OPTIONFIVE");

                }


                runOnUiThread(new Runnable() {
                    public void run() {

                        // Turns each comma-separated option string into one entry per line, so
                        // "A,B" shows as two lines.
                        TXT_OP1.setText(STR_OPTIONONE.replaceAll(",", "\n"));
                        TXT_OP2.setText(STR_OPTIONTWO.replaceAll(",", "\n"));
                        TXT_OP3.setText(STR_OPTIONTHREE.replaceAll(",", "\n"));
                        TXT_OP4.setText(STR_OPTIONFOUR.replaceAll(",", "\n"));
                        TXT_OP5.setText(STR_OPTIONFIVE.replaceAll(",", "\n"));


                    }

                });


            } catch (final Exception e) {
                // Same maintenance alert and return to the list as in loaddes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("dsfs",e.toString());

                        AlertDialog.Builder MEALDIALOG = new AlertDialog.Builder( GMDesignAck.this,
                                AlertDialog.THEME_HOLO_LIGHT);
                        MEALDIALOG.setTitle("Design Acknowledge");
                        MEALDIALOG.setMessage(getString(R.string.string_UnderMaintainence));
                        MEALDIALOG.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(GMDesignAck.this, GMDesignAckList.class);
                                        startActivity(intent);
                                        finish();


                                        dialog.cancel();
                                    }
                                }).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Closes the spinner whether the load worked or not.
            pDialog.cancel();

        }
    }



    /**
     * Asks the rate service for candidate sales rates, lists them for selection, and installs the
     * handler that checks a rate typed into NEWMRP.
     */
    public class GetMRP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Bar of 0-100 advanced by 2 every 100 ms, so it fills in about 5 s.
            new MaterialDialog.Builder(GMDesignAck.this)
                    .title("Sales Rate")
                    .content("Please Wait ... Calculating MRP")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null) mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();

        }

        @Override
        protected String doInBackground(String... args) {



            try {

                // Sends the purchase rate, discounts, entry mode and product from the details
                // response plus a fixed branch code.
                SoapObject request = new SoapObject(SOAP_ADDRESS, "APP_DESIGN_GETMRP_BETA");

                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("REGDIS", REGULARDISCOUNT);
                request.addProperty("SPLDIS", SPECIALDISCOUNT);
                request.addProperty("PIECLS", PIECESLES);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("ENTRYMODE", ENTRYMODE);
                request.addProperty("BRCODE", "100");


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                androidHttpTransport.call(SOAP_ADDRESS + "APP_DESIGN_GETMRP_BETA", envelope);

                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());
                // Kept so the editor-action listener can read the MINMAX array long after this
                // task has finished.
                SALESRATESjson = result.toString();

                // A plain "GSTTAX" reply, in any case, means no tax is set up for the product;
                // only an alert is shown and no rate list appears.
                if (SALESRATESjson.equalsIgnoreCase("GSTTAX")) {
                    runOnUiThread(() -> helper.alertDialogWithOk(GMDesignAck.this, " GST Fix ", " No GST TAX Fixed For This Product "+"\nKindly Contact MIS Dept "));
                } else {
                    ArrayList<String> salrate_titles = new ArrayList<>();
                    // rates and salrate_titles are parallel: entry i of each describes the same
                    // candidate rate.
                    int[] rates = {};
                    // A reply that is not a JSON object throws here and reaches the outer catch,
                    // while a missing SALESRATE array or a bad RATE reaches the inner catch.
                    JSONObject jsonObject = new JSONObject(result.toString());

                    try {
                    JSONArray jsonArray = jsonObject.getJSONArray("SALESRATE");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String salesratess = jsonObject.getString("RATE");
                                String salesrateatt = jsonObject.getString("PER");
                                // With RATE "1299" and PER "45" the title reads "Final Rate : ₹
                                // 1299( 45)".
                                String rateTitle = "Final Rate : " + "\u20B9  " + salesratess + "( " + salesrateatt + ")";

                                salrate_titles.add(rateTitle);
                                // Integer.parseInt rejects decimal text such as "1299.00", which
                                // ends in the inner catch with the "No MU" alert.
                                rates = addElement(rates, Integer.parseInt(  salesratess) );

                            }
                        }

                        // Effectively final copy so the UI-thread runnable can capture the array.
                        int[] finalRate = rates;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // itemsIds gives each list row its rate as the view id, which is
                                // how the selection callback reads the chosen rate back.
                                new MaterialDialog.Builder(GMDesignAck.this)
                                        .title("Sales Rate")
                                        .items(salrate_titles)
                                        .itemsGravity(GravityEnum.CENTER)
                                        .itemsIds(finalRate)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                // Inclusive check against the details range: with
                                                // FRATE 1000 and TRATE 1500, choosing 1299 is
                                                // accepted and 1599 resets the rate to SASLESRATE.
                                                if (Integer.parseInt(String.valueOf(view.getId())) <= TRATE && Integer.parseInt(String.valueOf(view.getId())) >= FRATE) {
                                                    BTN_FINALRATE.setText(text);
                                                    FINALSALRATE = String.valueOf(view.getId());
                                                    NEWMRP.setText(FINALSALRATE);
                                                    Toast.makeText(GMDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(GMDesignAck.this, "Rate Not In Range Try Another Rate" + "\nBetween " + FRATE + " to " + TRATE, Toast.LENGTH_SHORT).show();
                                                    BTN_FINALRATE.setText("Rate Not in Range");
                                                    FINALSALRATE = SASLESRATE;
                                                    NEWMRP.setText(FINALSALRATE);
                                                    NEWMRP.requestFocus();
                                                }


                                                // Installed, and replaced, on every list selection;
                                                // it fires on the Search or Next IME action or an
                                                // Enter key press.
                                                NEWMRP.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                                                    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT)
                                                            || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                                                        // The typed text becomes FINALSALRATE before it is
                                                        // checked, so it is the value sent if the checks
                                                        // below pass.
                                                        FINALSALRATE = NEWMRP.getText().toString();

                                                        // Bounds from MINMAX in the saved GetMRP reply, not
                                                        // FRATE and TRATE.
                                                        int max =0, min=0;

                                                        try {
                                                            JSONObject jsonObject1 = new JSONObject(SALESRATESjson);
                                                            JSONArray jsonArray = jsonObject1.getJSONArray("MINMAX");
                                                            if (jsonArray != null) {
                                                                // By position, element 0 holds the maximum and
                                                                // element 1 the minimum; fewer than two elements
                                                                // throws into the catch below.
                                                                JSONObject maxr = jsonArray.getJSONObject(0);
                                                                String maxmu = maxr.getString("RATE");

                                                                 max = Integer.parseInt(maxmu);

                                                                JSONObject minr = jsonArray.getJSONObject(1);
                                                                String minmu = minr.getString("RATE");

                                                                 min = Integer.parseInt(minmu);

                                                            }


                                                            // Inclusive: with max 1800 and min 900, typing 1200
                                                            // goes to the server slab check and typing 2000 is
                                                            // refused locally.
                                                            if (Integer.parseInt(FINALSALRATE) <= max && Integer.parseInt(FINALSALRATE) >= min) {
                                                                new GMDesignAck.GetMRPFROMSALRATE().execute();
                                                            } else {


                                                                // Values equal to max were accepted above, so this
                                                                // branch sees only rates above max, and the next one
                                                                // only rates below min.
                                                                if (Integer.parseInt(FINALSALRATE) >= max) {
                                                                    Toast.makeText(GMDesignAck.this, "Maximum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Maximum Mu Locked");
                                                                } else if (Integer.parseInt(FINALSALRATE) <= min) {
                                                                    Toast.makeText(GMDesignAck.this, "Minimum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Minimum Mu Locked");
                                                                }
                                                                // A refused rate falls back to the loaded sales rate
                                                                // and is shown again in the box.
                                                                FINALSALRATE = SASLESRATE;
                                                                NEWMRP.setText(FINALSALRATE);

                                                            }

                                                        }catch(Exception es){

                                                            // Any parse failure here, such as a missing MINMAX
                                                            // array or non-numeric typed text, skips the local
                                                            // check and still sends the typed text to the slab
                                                            // service.
                                                            new  GMDesignAck.GetMRPFROMSALRATE().execute();

                                                        }

                                                        // Returning true consumes the action so the keyboard
                                                        // does not act on it further.
                                                        return true;
                                                    }
                                                    return false;
                                                });
                                            }
                                        })
                                        .show();
                            }
                        });
                    } catch (Exception e) {
                        // Reached when SALESRATE is missing or a rate is not an integer: clears
                        // the rate label, reverts the rate and shows the "No MU" alert.
                        Log.e("^^^^^^^", "Error2: " + e.getMessage());

                        runOnUiThread(new Runnable() {
                            public void run() {

                                BTN_FINALRATE.setText("");
                                FINALSALRATE = SASLESRATE;
                                helper.alertDialogWithOk(GMDesignAck.this, "MRP Fix ", "No MU Fixed For This Supplier " + "\nKindly Contact MIS Dept ");
                            }
                        });

                    }
                }
            } catch (Exception e) {
                // Network, cast or top-level JSON failure: the dialog's OK clears the label,
                // reverts the rate and focuses the rate box.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {
                        new MaterialDialog.Builder(GMDesignAck.this)
                                .title("Rate Calculation")
                                .content("Error : Under Maintainence Please Try Again Later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        BTN_FINALRATE.setText("");
                                        FINALSALRATE = SASLESRATE;
                                        NEWMRP.requestFocus();
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }
                });
            }
            return null;

        }


        @Override
        protected void onPostExecute(String file_url) {
            // Closes the progress dialog; the rate list, if any, is shown separately on the UI
            // thread.
            mdialog.cancel();

        }
    }

    /**
     * Sends a typed sales rate to App_GETMRP_FROMSALRT, which confirms it fits a slab, then checks
     * the returned rate against FRATE and TRATE.
     */
    public class GetMRPFROMSALRATE extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same 5 s bar as GetMRP, tracked through the shared mdialog and mThread.
            new MaterialDialog.Builder(GMDesignAck.this)
                    .title("Sales Rate  ")
                    .content("Please Wait ... Calculating Sales Rate")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false,100,false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null) mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... args) {


                      try {

                SoapObject request = new SoapObject(SOAP_ADDRESS, "App_GETMRP_FROMSALRT");


                // FINALSALRATE is the raw typed text at this point, not a rounded value.
                request.addProperty("SALRATE", FINALSALRATE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("ENTMODE", ENTRYMODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);

                androidHttpTransport.call(SOAP_ADDRESS+"App_GETMRP_FROMSALRT", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String jsonString = result.toString();
                JSONObject jo= new JSONObject(jsonString);
                // Success, Msg, Code and Name are all required; a missing key throws into the
                // catch and shows the maintenance dialog.
                succ = jo.getInt("Success");
                msg= jo.getString("Msg");

                // Code carries the returned rate and Name the percentage shown in the title, so
                // Code "1249" and Name "40" give "Final Rate : ₹  1249( 40%)".
                String salesratess = jo.getString("Code");
                String salesrateatt = jo.getString("Name");
                String rateTitle = "Final Rate : "+"\u20B9 "+" "+salesratess+ "( "+salesrateatt+"%)";

                // Only Success 1 goes on to the range check; any other value shows the slab error.
                if (succ == 1) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Inclusive range from the details response: the returned rate is
                            // stored and shown only when FRATE <= rate <= TRATE.
                            if (Integer.parseInt(salesratess) <= TRATE && Integer.parseInt(salesratess) >= FRATE) {
                                FINALSALRATE = String.valueOf(salesratess);
                                NEWMRP.setText(FINALSALRATE);
                                BTN_FINALRATE.setText(rateTitle);
                                Toast.makeText(GMDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                            } else {

                                // Already on the UI thread, so this runs at once and shows the
                                // out-of-range dialog.
                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        new MaterialDialog.Builder(GMDesignAck.this)
                                                .title("Rate Calculation")
                                                .content("Error : Rate Not In Range Please Try Another Sales Rate"+"\nBetween "+FRATE+" to "+TRATE)
                                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                .positiveText("OK")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // The out-of-range rate is dropped only when OK is
                                                        // tapped; until then FINALSALRATE still holds the
                                                        // typed text.
                                                        FINALSALRATE = SASLESRATE;
                                                        NEWMRP.setText(FINALSALRATE);
                                                        BTN_FINALRATE.setText("Rate Not in Range");
                                                        dialog.cancel();
                                                    }
                                                })
                                                .show();
                                    }
                                });
                            }
                        }
                    });
                }else{
                    // The server rejected the rate's slab; OK reverts to the loaded sales rate.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new MaterialDialog.Builder(GMDesignAck.this)
                                    .title("Rate Calculation")
                                    .content("Error : Rate Not In Slab Please Try Another Rate")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            FINALSALRATE = SASLESRATE;
                                            NEWMRP.setText(SASLESRATE);
                                            BTN_FINALRATE.setText("Rate Not in Slab");
                                            dialog.cancel();
                                        }
                                    })
                                    .show();
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {
                       new MaterialDialog.Builder(GMDesignAck.this)
                                .title("Rate Calculation")
                                .content("Error : Under Maintainence Please try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // On failure the rate reverts but the rate label keeps its
                                        // previous text.
                                        FINALSALRATE = SASLESRATE;
                                        NEWMRP.setText(FINALSALRATE);
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }
                });
            }
            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            // Closes this task's progress dialog whatever the outcome.
            mdialog.cancel();


        }
    }


    /**
     * Sends the approve or reject decision with remarks, branch options and final rate to
     * App_GM_Desgn_Ack_WITHEDIT.
     */
    public class ackData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // 0-40 bar advanced by 2 every 50 ms, so it fills in about 1 s.
            new MaterialDialog.Builder(GMDesignAck.this)
                    .title("Design Approval")
                    .content("Please Wait Approval In Progress")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null) mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() &&
                                            !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up... Please Wait...");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... args) {
                    try {
                SoapObject request = new SoapObject(SOAP_ADDRESS, "App_GM_Desgn_Ack_WITHEDIT");

                request.addProperty("PRDCODE", PRODUCTCODE);
                request.addProperty("PORDESGN", DESIGNNO);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("PURRATE", PURCHASERATE);
                // type is "approve" or "reject", set by the button that started this task.
                request.addProperty("TYPE", type);
                // The sales rate from the details response goes alongside FINALSALRATE, the
                // rounded whole-number rate the buttons prepared.
                request.addProperty("SALRATE", SASLESRATE);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("REMARKS", STR_REMARKS);
                // "-" when the branch panel is hidden, otherwise a comma-terminated list such as
                // "2,5," or an empty string.
                request.addProperty("OPTIONS", Branchoptionselected);
                request.addProperty("FINALSALRATE", FINALSALRATE);



                Log.e("edfsf",PRODUCTCODE+" "+DESIGNNO+" "+SUPPLIERCODE+" "+PURCHASERATE+" "+type+" "+SASLESRATE+" "+Loginid +"  "+Branchoptionselected);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The longer 120 s timeout applies only to this submit call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 120000);
                androidHttpTransport.call(SOAP_ADDRESS+"App_GM_Desgn_Ack_WITHEDIT", envelope);
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());
                String jsonstring = result.toString();

                JSONObject jsonObject = new JSONObject(jsonstring);

                succ = jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");


                Log.i("Res","Success: "+String.valueOf(succ));
                Log.i("Res","Message: "+msg);

                // Success 1 shows a title chosen by type; its OK opens the list screen as a fresh
                // task root and closes this screen.
                if (succ == 1) {

                    runOnUiThread(new Runnable() {
                        public void run() {

                            AlertDialog.Builder MEALDIALOG = new AlertDialog.Builder( GMDesignAck.this,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            MEALDIALOG.setTitle("reject".equals(type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            MEALDIALOG.setMessage("Done...!");
                            MEALDIALOG.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(GMDesignAck.this, GMDesignAckList.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();

                        }
                    });
                }else {
                    // Any other Success value shows a generic "Can't Approve" alert for both
                    // approve and reject, leaving the user on this screen.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            helper.alertDialogWithOk(GMDesignAck.this, "Error", "Can't Approve Please Try Again later");

                        }
                    });
                }

            } catch (Exception e) {
                // Network, cast or JSON failure leaves the user here with a maintenance alert.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    public void run() {

                        helper.alertDialogWithOk(GMDesignAck.this, "Error", "Under Maintainence Please Try Again Later");

                    }
                });
            }
            return null;
        }

        /**
         * Closes the progress dialog and re-enables both buttons, so a failed submit can be
         * retried.
         */
        @Override
        protected void onPostExecute(String file_url) {
            mdialog.cancel();
            BTN_REJECT.setEnabled(true);
            BTN_APPROVE.setEnabled(true);

        }
    }

}
