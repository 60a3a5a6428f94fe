/*
 * Loads one design record from a SOAP web service, shows its figures and photos, and lets the user
 * approve or reject it with a chosen final sales rate and a set of comma-terminated branch codes.
 * The activity's fields are the shared state: onCreate binds the views and button handlers and
 * starts loaddes, which overwrites the intent-supplied keys with the server record, sets the
 * inclusive FRATE..TRATE range, and decides which branch panel shows. Tapping EDITMRP runs GetMRP,
 * which offers server-computed candidate rates; a typed rate is then checked through
 * GetMRPFROMSALRATE. Both tasks write FINALSALRATE, which ackData later sends with the decision.
 * Each task opens a Material Dialogs progress dialog, advances its bar from a timer thread held in
 * mThread, and cancels it in onPostExecute.
 */
package com.tcs.it.designhodack;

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
import android.text.InputType;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * Background tasks assign the string fields below from worker threads. Every view change is posted
 * back through runOnUiThread, so views are only touched on the main thread.
 */
public class DesignHODAck extends AppCompatActivity {

    /**
     * Used only to show simple single-button alerts for server-side refusals and errors.
     */
    private Helper helper = new Helper();
    /**
     * Inclusive bounds that picked and server-returned rates must fall within. loaddes fills them
     * with optInt, so a missing key gives 0 for both and a range of 0 - 0 that rejects every
     * positive rate.
     */
    private int FRATE, TRATE;
    /**
     * ISoptionShow and ISBranchShow are never visible together once loaddes has run. The approve
     * handler uses whichever one is showing to decide how to build BRNCODE.
     */
    private LinearLayout MRPEDITLAY, ISoptionShow, ISBranchShow;
    private TextView TXT_SASLESRATE, TXT_PURCHASERATE, TXT_DESIGNNO, TXT_DISCOUNT, TXT_NOOFSIZE, TXT_CUTT;
    private TextView TXT_PRODUCT, TXT_SIZE, TXT_WEIGHT, TXT_METERPERPIECE, TXT_PERSETQTY, TXT_QUANTITY;
    private TextView TXT_NOOFSET, TXT_NOOFCLR, TXT_DUEDATE, CSTTITLE, TXT_DESPHOT, TXT_OP1, TXT_OP2, TXT_OP3, TXT_OP4;
    private Button BTN_APPROVE, BTN_REJECT;

    /**
     * isop1..isop4 each append a fixed group of branch codes. isEKM only sets the Y/N flag sent as
     * ISEKM and does not touch BRNCODE.
     */
    private CheckBox isEKM, isop1, isop2, isop3, isop4, isfancy;
    private BootstrapButton BTN_FINALRATE, EDITMRP;
    private BootstrapLabel BTN_RANGE;

    /**
     * One checkbox per single branch code. They are read only while ISBranchShow is on screen.
     */
    private CheckBox CHK_EKM, CHK_HSR, CHK_CBE3, CHK_CHN, CHK_VCY, CHK_TUP, CHK_MDU, CHK_SLM;
    private CheckBox CHK_TNV, CHK_TRY, CHK_CBE1, CHK_VLR, CHK_KRR, CHK_CTR, CHK_VPM, CHK_CBE2, CHK_ERD;

    /**
     * Displays FINALSALRATE after each rate decision and takes a typed rate when the keyboard
     * action fires.
     */
    private BootstrapEditText NEWMRP;

    private MaterialEditText EDT_REMARKS;
    private EditText EDT_MRP;

    private ImageView DesignImage, CostImage;

    /**
     * Decoded and scaled once in loaddes so the full-screen popups can show the same bitmap again
     * without decoding it a second time.
     */
    private Bitmap DESPHOT, COSTPHOT;

    private ProgressDialog pDialog;

    private Toolbar toolbar;

    /**
     * The most recent progress dialog, shared by all four tasks. Each show listener replaces it
     * and each onPostExecute cancels whichever dialog it refers to at that moment.
     */
    private MaterialDialog mdialog;
    /**
     * Timer thread that animates the current progress bar. startThread interrupts the old one
     * before replacing it, so only one timer normally runs.
     */
    private Thread mThread;

    /**
     * Set from the "Success" key of the last server reply. Only the value 1 counts as success.
     */
    private Integer succ;

    /**
     * STR_REMARKS is reset to an empty string on every click, so REMARKS is always sent empty.
     * STR_isEKM is only ever "Y" or "N".
     */
    private String STR_REMARKS, STR_OPTIONONE, STR_OPTIONTWO, STR_OPTIONTHREE, STR_OPTIONFOUR, STR_isEKM;
    /**
     * Holds the GRPSRNO value from the server. It chooses between group options and single branch
     * checkboxes.
     */
    private String ISILK;
    /**
     * Either "approve" or "reject", set by the button pressed. It is sent as TYPE and picks the
     * success alert's title.
     */
    private String type;
    private String msg;

    /**
     * BRNCODE is what ackData sends. It is rebuilt on each click from BASEBRNCODE plus
     * comma-terminated codes, for example BASEBRNCODE + "10,17,8,4,16,".
     */
    private String designPhoto, costPhoto, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, ENTRYMODE, BRNCODE;
    private String Loginid, DESIGNNO, SUPPLIERCODE, PRODUCTCODE, NOOFSIZE, PURCHASERATE, SASLESRATE, METERPERPIECE, QUANTITY;
    private String SUPPLIERNAME, SIZEMODE, FROMSIZE, TOSIZE, NOOFCLR, BNCODE, CUTT, WEIGHT, PERSETQTY, NOOFSET, DUEDATE;
    /**
     * BASEBRNCODE keeps the server's branch code untouched, so repeated clicks start over instead
     * of piling up codes from earlier attempts.
     */
    private String PRODUCTNAME, BASEBRNCODE;
    /**
     * SALESRATESjson keeps the raw GetMRP reply so the editor listener can read MINMAX later.
     * FINALSALRATE is the rate ackData sends as FINALSALRATE.
     */
    private String SALESRATESjson,FINALSALRATE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designhodack);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar so the up arrow shows. Nothing in this class handles
        // its click.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Falls back to an empty string when no login id is stored. The value is sent unchanged as
        // LOGINID with the decision.
        Loginid = Var.share.getString("loginid", "");
        DesignImage = (ImageView) findViewById(R.id.designimage);
        CostImage = (ImageView) findViewById(R.id.costimage);
        TXT_DESIGNNO = (TextView) findViewById(R.id.desgn_designno);
        TXT_DISCOUNT = (TextView) findViewById(R.id.desgn_discount);
        TXT_PRODUCT = (TextView) findViewById(R.id.desgn_product);
        TXT_PURCHASERATE = (TextView) findViewById(R.id.desgn_purrate);
        TXT_SASLESRATE = (TextView) findViewById(R.id.desgn_mrp);
        TXT_SIZE = (TextView) findViewById(R.id.desgn_size);
        TXT_NOOFSIZE = (TextView) findViewById(R.id.desgn_noofsizes);
        TXT_CUTT = (TextView) findViewById(R.id.desgn_cutt);
        TXT_WEIGHT = (TextView) findViewById(R.id.desgn_weight);
        TXT_METERPERPIECE = (TextView) findViewById(R.id.desgn_meterperpcs);
        TXT_PERSETQTY = (TextView) findViewById(R.id.desgn_perset);
        TXT_QUANTITY = (TextView) findViewById(R.id.desgn_qty);
        TXT_NOOFSET = (TextView) findViewById(R.id.desgn_noofsets);
        TXT_NOOFCLR = (TextView) findViewById(R.id.desgn_noofcolors);
        TXT_DUEDATE = (TextView) findViewById(R.id.desgn_due);
        BTN_APPROVE = (Button) findViewById(R.id.desg_approve);
        BTN_REJECT = (Button) findViewById(R.id.desg_reject);
        // Binds the reject button a second time to the same view, which has no further effect.
        BTN_REJECT = (Button) findViewById(R.id.desg_reject);
        CSTTITLE = (TextView) findViewById(R.id.csttext);
        isEKM = (CheckBox) findViewById(R.id.btn_isekm);
        isop1 = (CheckBox) findViewById(R.id.btn_op1);
        isop2 = (CheckBox) findViewById(R.id.btn_op2);
        isop3 = (CheckBox) findViewById(R.id.btn_op3);
        isop4 = (CheckBox) findViewById(R.id.btn_op4);
        TXT_OP1 = (TextView) findViewById(R.id.txt_op1);
        TXT_OP2 = (TextView) findViewById(R.id.txt_op2);
        TXT_OP3 = (TextView) findViewById(R.id.txt_op3);
        TXT_OP4 = (TextView) findViewById(R.id.txt_op4);

        CHK_EKM = (CheckBox) findViewById(R.id.cbtn_ekm);
        CHK_HSR = (CheckBox) findViewById(R.id.cbtn_hsr);
        CHK_CBE3 = (CheckBox) findViewById(R.id.cbtn_cbe3);
        CHK_CHN = (CheckBox) findViewById(R.id.cbtn_chn);
        CHK_VCY = (CheckBox) findViewById(R.id.cbtn_vcy);
        CHK_TUP = (CheckBox) findViewById(R.id.cbtn_tup);
        CHK_MDU = (CheckBox) findViewById(R.id.cbtn_mdu);
        CHK_SLM = (CheckBox) findViewById(R.id.cbtn_slm);

        CHK_TNV = (CheckBox) findViewById(R.id.cbtn_tnv);
        CHK_TRY = (CheckBox) findViewById(R.id.cbtn_try);
        CHK_CBE1 = (CheckBox) findViewById(R.id.cbtn_cbe1);
        CHK_VLR = (CheckBox) findViewById(R.id.cbtn_vlr);
        CHK_KRR = (CheckBox) findViewById(R.id.cbtn_krr);
        CHK_CTR = (CheckBox) findViewById(R.id.cbtn_ctr);
        CHK_VPM = (CheckBox) findViewById(R.id.cbtn_vpm);
        CHK_CBE2 = (CheckBox) findViewById(R.id.cbtn_cbe2);
        CHK_ERD = (CheckBox) findViewById(R.id.cbtn_erd);
        ISoptionShow = (LinearLayout) findViewById(R.id.options);
        ISBranchShow = (LinearLayout) findViewById(R.id.isbranchshow);
        // Both panels stay hidden until loaddes decides. An approve tapped before then appends no
        // branch codes, because isShown() is false for both panels.
        ISBranchShow.setVisibility(View.GONE);
        ISoptionShow.setVisibility(View.GONE);
        EDITMRP = (BootstrapButton) findViewById(R.id.btn_editmrp);

        NEWMRP = (BootstrapEditText) findViewById(R.id.edt_SALRATEEditable);
        BTN_FINALRATE = (BootstrapButton) findViewById(R.id.btn_FinalRate);
        BTN_RANGE = (BootstrapLabel) findViewById(R.id.btn_ranges);
        MRPEDITLAY = (LinearLayout) findViewById(R.id.rowsales);
        // Starts the flag at "N" to match the unchecked box. The click handlers read the box again
        // anyway.
        STR_isEKM = "N";
        isEKM.setChecked(false);

        EDT_REMARKS = (MaterialEditText) findViewById(R.id.desgn_remarks);

        LinearLayout remark = (LinearLayout) findViewById(R.id.remark);

        Intent intent = getIntent();
        // These extras are the lookup keys for the first request. loaddes then overwrites each of
        // them with the value the server returns.
        DESIGNNO = intent.getStringExtra("DESIGNNO");
        SUPPLIERCODE = intent.getStringExtra("SUPPLIERCODE");
        PRODUCTCODE = intent.getStringExtra("PRODUCTCODE");
        PURCHASERATE = intent.getStringExtra("PURCHASERATE");
        SASLESRATE = intent.getStringExtra("SASLESRATE");

        // The remarks row never becomes visible, consistent with STR_REMARKS always being sent
        // empty.
        remark.setVisibility(View.GONE);

        // Changes only the label text. FINALSALRATE and the value sent to the server stay the
        // same.
        TXT_SASLESRATE.setOnClickListener(v -> {

            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                    .title("Rate Change")
                    .inputType(InputType.TYPE_NULL)
                    .canceledOnTouchOutside(true)
                    .input("Enter New MRP", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            try {
                                // Parsing to double changes how the number looks: typing 1250
                                // shows "MRP : 1250.0", without the rupee sign that loaddes used.
                                double newRate = Double.parseDouble(input.toString());
                                TXT_SASLESRATE.setText("MRP : " + newRate);
                            } catch (Exception e) {
                                // A non-numeric entry lands here; the parsed value is local, so
                                // the label keeps its previous text.
                                double newRate = Double.parseDouble(SASLESRATE);
                            }

                        }
                    })
                    .show();
        });

        // Runs asynchronously, so the lines below execute before any server data has arrived.
        new loaddes().execute();

        // The rate editor row stays hidden until EDITMRP is tapped after the load finishes.
        MRPEDITLAY.setVisibility(View.GONE);

        // Seeds the rate that will be sent, so approve or reject works even if the user never
        // opens the rate editor.
        FINALSALRATE=SASLESRATE;

        // The EDITMRP button gets its click handler only in loaddes.onPostExecute, so tapping it
        // earlier does nothing.
        EDITMRP.setVisibility(View.VISIBLE);


        // Builds the approval payload in fields that ackData reads on its worker thread, so every
        // field must be set before execute() is called.
        BTN_APPROVE.setOnClickListener(v -> {
            type = "approve";
            STR_REMARKS = "";
            // Starts from the untouched server value; without this, a second approve after a
            // failure would repeat the codes added the first time.
            BRNCODE = BASEBRNCODE;
            // isShown() is true only when the view and all its ancestors are visible, so exactly
            // one branch panel is consulted after loading.
            if (ISoptionShow.isShown()) {
                // Each option expands to the same codes as a set of single checkboxes: option 1
                // matches EKM, HSR, CBE3, CHN and VCY, option 2 matches TUP through VLR, option 3
                // matches KRR, CTR and VPM, and option 4 matches CBE2 and ERD. With options 1 and
                // 4 ticked, the list becomes BASEBRNCODE + "10,17,8,4,16,7,3,".
                if (isop1.isChecked()) {
                    BRNCODE += "10,17,8,4,16,";
                }
                if (isop2.isChecked()) {
                    BRNCODE += "1,14,13,11,5,2,12,";
                }
                if (isop3.isChecked()) {
                    BRNCODE += "9,19,15,";
                }
                if (isop4.isChecked()) {
                    BRNCODE += "7,3,";
                }
            } else if (ISBranchShow.isShown()) {
                // In single-branch mode each ticked box appends one code followed by a comma, in
                // the fixed order of these checks, whatever order the boxes were ticked in.
                if (CHK_EKM.isChecked()) {
                    BRNCODE += "10,";
                }
                if (CHK_HSR.isChecked()) {
                    BRNCODE += "17,";
                }
                if (CHK_CBE3.isChecked()) {
                    BRNCODE += "8,";
                }
                if (CHK_CHN.isChecked()) {
                    BRNCODE += "4,";
                }
                if (CHK_VCY.isChecked()) {
                    BRNCODE += "16,";
                }
                if (CHK_TUP.isChecked()) {
                    BRNCODE += "1,";
                }
                if (CHK_MDU.isChecked()) {
                    BRNCODE += "14,";
                }
                if (CHK_SLM.isChecked()) {
                    BRNCODE += "13,";
                }
                if (CHK_TNV.isChecked()) {
                    BRNCODE += "11,";
                }
                if (CHK_TRY.isChecked()) {
                    BRNCODE += "5,";
                }
                if (CHK_CBE1.isChecked()) {
                    BRNCODE += "2,";
                }
                if (CHK_VLR.isChecked()) {
                    BRNCODE += "12,";
                }
                if (CHK_KRR.isChecked()) {
                    BRNCODE += "9,";
                }
                if (CHK_CTR.isChecked()) {
                    BRNCODE += "19,";
                }
                if (CHK_VPM.isChecked()) {
                    BRNCODE += "15,";
                }
                if (CHK_CBE2.isChecked()) {
                    BRNCODE += "7,";
                }
                if (CHK_ERD.isChecked()) {
                    BRNCODE += "3,";
                }
            }

            // The flag is read again on every click, so the state of the box at send time is what
            // counts.
            if (isEKM.isChecked()) {
                STR_isEKM = "Y";
            } else {
                STR_isEKM = "N";
            }


            // Disables the other action while this one is being sent. It is enabled again if the
            // rate cannot be parsed, or by ackData on failure.
            BTN_REJECT.setEnabled(false);
            Double finalRate;
            try {
                // FINALSALRATE may hold the loaded MRP, a picked rate, a server-computed rate or
                // raw typed text, so it is parsed here before use.
                finalRate = Double.parseDouble(FINALSALRATE);
            } catch (NumberFormatException e) {
                BTN_REJECT.setEnabled(true);
                Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                return;
            }
            // Math.round on a double gives a long, so the server always receives a whole number:
            // 1499.6 becomes "1500" and 1499.4 becomes "1499".
            FINALSALRATE = String.valueOf(Math.round(finalRate));
            // All payload fields are set above this line, so ackData's worker thread reads a
            // complete set.
            new ackData().execute();

        });

        // Rejection sends the same fields as approval, but with "-," after the base branch code
        // instead of any selected codes.
        BTN_REJECT.setOnClickListener(v -> {
            type = "reject";
            STR_REMARKS = "";
            BRNCODE = BASEBRNCODE;
            if (isEKM.isChecked()) {
                STR_isEKM = "Y";
            } else {
                STR_isEKM = "N";
            }
            // Branch checkboxes are ignored when rejecting. BRNCODE is always BASEBRNCODE followed
            // by "-,".
            BRNCODE += "-,";
            // Mirrors the approve handler: the approve button stays off while the rejection is
            // sent.
            BTN_APPROVE.setEnabled(false);
            Double finalRate;
            try {
                finalRate = Double.parseDouble(FINALSALRATE);
            } catch (NumberFormatException e) {
                BTN_APPROVE.setEnabled(true);
                Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                return;
            }
            // Rounded the same way as for approval, so 1200.5 is sent as "1201".
            FINALSALRATE = String.valueOf(Math.round(finalRate));
            new ackData().execute();

        });

    }

    /**
     * Shared by all four tasks. Interrupting the previous thread ends its progress loop, so two
     * timers do not keep advancing the same mdialog.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Fetches the design record, fills the fields and views, and only afterwards wires the MRP
     * editor button. The String result is always null and is not used.
     */
    private class loaddes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is purely time-based: 50 steps of 1, one every 50 ms, fill it in about 2.5
            // seconds, regardless of how long the request takes. The dialog cannot be dismissed by
            // the user.
            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                    .title("Design Acknowledge")
                    .content("Loading Design Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(dialog -> {
                        // Stored here, inside the show listener, because the MaterialDialog
                        // instance exists only once it is shown. The timer loop and onPostExecute
                        // both refer to this field.
                        mdialog = (MaterialDialog) dialog;
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop stops when the bar is full, when startThread or the
                                // cancel listener interrupts the thread, or when onPostExecute has
                                // cancelled the dialog.
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    mdialog.incrementProgress(1);
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing mThread on the main thread tells the cancel
                                        // listeners and startThread that no timer is left to
                                        // interrupt.
                                        mThread = null;
                                        mdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Any failure in the call, the cast or the JSON parsing goes to the catch at the end,
            // which shows the maintenance alert.
            try {

                final String SOAP_ACTION = "http://tempuri.org/App_HOD_DesignDET";
                final String METHOD_NAME = "App_HOD_DesignDET";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("DESIGNNO", DESIGNNO);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURCHASERATE", PURCHASERATE);
                request.addProperty("SASLESRATE", SASLESRATE);

                // SOAP 1.1 with .NET-style serialization, as the service's tempuri namespace
                // expects. The reply is a single string primitive containing JSON.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Request timeout of 30000 ms, i.e. 30 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();
                // The reply is a JSON array. Each element overwrites the same fields, so with
                // several rows the last one wins, and with none the intent values stay and the
                // other fields remain null.
                JSONArray json = new JSONArray(result);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    DESIGNNO = jsonObject.optString("DESIGNNO");
                    SUPPLIERCODE = jsonObject.optString("SUPPLIERCODE");
                    SUPPLIERNAME = jsonObject.optString("SUPPLIERNAME");
                    REGULARDISCOUNT = jsonObject.optString("REGULARDISCOUNT");
                    SPECIALDISCOUNT = jsonObject.optString("SPECIALDISCOUNT");
                    PIECESLES = jsonObject.optString("PIECESLES");
                    PRODUCTCODE = jsonObject.optString("PRODUCTCODE");
                    PRODUCTNAME = jsonObject.optString("PRODUCTNAME");
                    PURCHASERATE = jsonObject.optString("PURCHASERATE");
                    SASLESRATE = jsonObject.optString("SASLESRATE");
                    SIZEMODE = jsonObject.optString("SIZEMODE");
                    FROMSIZE = jsonObject.optString("FROMSIZE");
                    TOSIZE = jsonObject.optString("TOSIZE");
                    // optInt gives 0 for a missing or non-numeric value. Rounding an int leaves it
                    // unchanged, so a NOOFSIZE of 6 shows as "6".
                    int value = jsonObject.optInt("NOOFSIZE");
                    NOOFSIZE = "" + Math.round(value);
                    CUTT = jsonObject.optString("CUTT");
                    WEIGHT = jsonObject.optString("WEIGHT");
                    // optDouble followed by Math.round rounds to the nearest whole number: 2.5
                    // becomes "3", and a missing value (NaN) becomes "0".
                    METERPERPIECE = "" + Math.round(jsonObject.optDouble("METERPERPIECE"));
                    value = jsonObject.optInt("PERSETQTY");
                    PERSETQTY = "" + Math.round(value);
                    value = jsonObject.optInt("QUANTITY");
                    QUANTITY = "" + Math.round(value);
                    value = jsonObject.optInt("NOOFSET");
                    NOOFSET = "" + Math.round(value);
                    value = jsonObject.optInt("NOOFCLR");
                    NOOFCLR = "" + Math.round(value);
                    DUEDATE = jsonObject.optString("DUEDATE");
                    designPhoto = jsonObject.optString("DESPHOT");
                    costPhoto = jsonObject.optString("COSTPHOT");


                    // Whole-number bounds of the acceptable rate range, also shown in the "Range :
                    // FRATE - TRATE" label.
                    FRATE = jsonObject.optInt("FRATE");
                    TRATE = jsonObject.optInt("TRATE");

                    ENTRYMODE = jsonObject.optString("ENTMODE");
                    BRNCODE = jsonObject.optString("BRNCODE");
                    // Snapshot taken before any click appends codes to BRNCODE.
                    BASEBRNCODE = BRNCODE;
                    // GRPSRNO decides which branch panel appears; it is compared as text below.
                    ISILK = jsonObject.optString("GRPSRNO");
                }
                // Everything below touches views, so it is posted to the main thread after the
                // fields have been filled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any failure, including an empty or invalid Base64 photo, makes
                            // decodeByteArray return null or throw, and the scaling step then
                            // fails into the catch.
                            byte[] decodedString = Base64.decode(designPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options1 = new BitmapFactory.Options();
                            DESPHOT = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options1);
                            // Always scaled to 512x300 whatever the source's aspect ratio.
                            // Filtering is off, so pixels are sampled without smoothing.
                            DESPHOT = Bitmap.createScaledBitmap(DESPHOT, 512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (Exception e) {
                            // When the design photo is missing, the app icon is shown and used in
                            // the popup instead.
                            DESPHOT = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
                        }


                        try {
                            byte[] decodedString = Base64.decode(costPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options1 = new BitmapFactory.Options();
                            COSTPHOT = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options1);
                            COSTPHOT = Bitmap.createScaledBitmap(COSTPHOT, 512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

                            // The click handler is attached only after a successful decode, so a
                            // failed cost photo leaves no popup behind.
                            CostImage.setImageBitmap(COSTPHOT);

                            // Opens a title-less dialog with a zoomable TouchImageView showing the
                            // cost sheet.
                            CostImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog settingsDialog = new Dialog(com.tcs.it.designhodack.DesignHODAck.this);
                                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    settingsDialog.setContentView(R.layout.custom_image_popup);

                                    TouchImageView imageView = (TouchImageView) settingsDialog.findViewById(R.id.imagepopup);

                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                    wm.getDefaultDisplay().getMetrics(displaymetrics);
                                    // The local names are crossed, but so are the assignments
                                    // below, so the popup view ends up with the screen's full
                                    // width and height.
                                    int height = displaymetrics.widthPixels;
                                    int width = displaymetrics.heightPixels;

                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.height = width;
                                    layoutParams.width = height;
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setImageBitmap(COSTPHOT);

                                    // Removing the window background leaves only the image visible
                                    // around the dialog content.
                                    settingsDialog.getWindow().setBackgroundDrawable(null);
                                    settingsDialog.show();


                                }
                            });

                        } catch (Exception E) {
                            // A missing or undecodable cost photo hides the thumbnail and shows a
                            // text notice in its place.
                            CostImage.setVisibility(View.GONE);
                            CSTTITLE.setText("NO Costing Sheet Added");
                        }

                        DesignImage.setImageBitmap(DESPHOT);

                        // Same full-screen popup as for the cost sheet, using DESPHOT, which is
                        // always set by this point: either the scaled photo or the icon.
                        DesignImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog settingsDialog = new Dialog(com.tcs.it.designhodack.DesignHODAck.this);
                                settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                settingsDialog.setContentView(R.layout.custom_image_popup);


                                TouchImageView imageView = (TouchImageView) settingsDialog.findViewById(R.id.imagepopup);


                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                wm.getDefaultDisplay().getMetrics(displaymetrics);
                                int height = displaymetrics.widthPixels;
                                int width = displaymetrics.heightPixels;

                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.height = width;
                                layoutParams.width = height;
                                imageView.setLayoutParams(layoutParams);

                                imageView.setImageBitmap(DESPHOT);

                                settingsDialog.getWindow().setBackgroundDrawable(null);
                                settingsDialog.show();


                            }
                        });

                        // These labels show the values from the server, overwriting nothing but
                        // text; the fields themselves remain the source of the request payloads.
                        TXT_DESIGNNO.setText("Design No     : " + DESIGNNO);
                        TXT_DISCOUNT.setText("Discount     : RegDis : " + REGULARDISCOUNT + " | SplDis : " + SPECIALDISCOUNT + " | Piecles : " + PIECESLES);
                        TXT_PRODUCT.setText("Product     : " + PRODUCTCODE + " - " + PRODUCTNAME);
                        TXT_PURCHASERATE.setText("PR : " + "\u20B9" + " " + PURCHASERATE);
                        TXT_SASLESRATE.setText("MRP : " + "\u20B9" + " " + SASLESRATE);
                        TXT_SIZE.setText("Size  : " + SIZEMODE + " | From: " + FROMSIZE + " | To: " + TOSIZE);
                        TXT_NOOFSIZE.setText("NoofSize : " + NOOFSIZE);
                        TXT_CUTT.setText("CUTT : " + CUTT);
                        TXT_WEIGHT.setText("WEIGHT : " + WEIGHT);
                        TXT_METERPERPIECE.setText("METERPERPCS : " + METERPERPIECE);
                        TXT_PERSETQTY.setText("PERSETQTY : " + PERSETQTY);
                        TXT_QUANTITY.setText("QUANTITY : " + QUANTITY);
                        TXT_NOOFSET.setText("NOOFSET : " + NOOFSET);
                        TXT_NOOFCLR.setText("NOOFCLR : " + NOOFCLR);
                        TXT_DUEDATE.setText("Due Date : " + DUEDATE);
                        BTN_RANGE.setText("Range : " + FRATE + " - " + TRATE);

                        // Turns both buttons on once data is shown, so a decision can follow a
                        // successful load.
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);

                        // Accepts both "4" and "4.0" so the integer and the decimal forms of
                        // GRPSRNO select single-branch mode. Any other value shows the group
                        // options.
                        if (ISILK.equalsIgnoreCase("4") || ISILK.equalsIgnoreCase("4.0")) {
                            ISBranchShow.setVisibility(View.VISIBLE);
                            ISoptionShow.setVisibility(View.GONE);
                        } else {
                            ISBranchShow.setVisibility(View.GONE);
                            ISoptionShow.setVisibility(View.VISIBLE);
                        }


                    }
                });


            } catch (final Exception e) {
                // The alert must be built on the main thread. Confirming it goes back to the list
                // screen and finishes this one, so a failed load cannot be acted on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs",e.toString());
                        AlertDialog.Builder alert = new AlertDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this, AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Design Acknowledge");
                        alert.setMessage(getString(R.string.string_UnderMaintainence));
                        alert.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        Intent i = new Intent(com.tcs.it.designhodack.DesignHODAck.this, DesignHODAckList.class);
                                        startActivity(i);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();

                    }
                });
            }
            // The return value is never used; results travel through the fields.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Cancelling the dialog also stops its timer loop through the isCancelled() check.
            mdialog.cancel();

            // Wired here so GetMRP only runs after the discounts, entry mode and supplier fields
            // have been filled from the server.
            EDITMRP.setOnClickListener(v -> {

                Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "OLD MRP is " + SASLESRATE, Toast.LENGTH_SHORT).show();
                // Shows the row holding NEWMRP and the final-rate button before the candidate
                // rates are fetched.
                MRPEDITLAY.setVisibility(View.VISIBLE);
                new GetMRP().execute();


            });


        }
    }


    /**
     * Asks the server to turn FINALSALRATE into a final rate and percentage, then keeps the result
     * only when it lies within FRATE..TRATE. On every failure path, confirming the dialog resets
     * the rate to SASLESRATE.
     */
    public class GetMRPFROMSALRATE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 50 steps of 2, one every 100 ms, fill the bar of 100 in about 5 seconds, unless
            // onPostExecute cancels it first.
            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                    .title("Sales Rate  ")
                    .content("Please Wait ... Calculating Sales Rate")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mdialog = (MaterialDialog) dialog;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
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
        protected String doInBackground(String... strings) {
            try {
                final String SOAP_ACTION = "http://tempuri.org/App_GETMRP_FROMSALRT";
                final String METHOD_NAME = "App_GETMRP_FROMSALRT";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Sends the rate currently held in FINALSALRATE, which the editor listener has
                // just set from NEWMRP.
                request.addProperty("SALRATE", FINALSALRATE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("ENTMODE", ENTRYMODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();
                // The reply is one JSON object. Missing Success, Msg, Code or Name keys throw and
                // lead to the maintenance dialog.
                JSONObject json = new JSONObject(result);

                succ = json.getInt("Success");
                msg = json.getString("Msg");
                String finalRate = json.getString("Code");
                // Built from Code and Name, e.g. Code "1250" and Name "32" give "Final Rate : ₹
                // 1250( 32%)".
                String finalTitle = "Final Rate : " + "\u20B9" + "  " + finalRate + "( " + json.getString("Name") + "%)";
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both bounds are inclusive: with range 1000 - 1500, a Code of 1500 is
                            // accepted and 1501 is refused.
                            if (Integer.parseInt(finalRate) <= TRATE && Integer.parseInt(finalRate) >= FRATE) {
                                FINALSALRATE = String.valueOf(finalRate);
                                NEWMRP.setText(FINALSALRATE);
                                BTN_FINALRATE.setText(finalTitle);
                                Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                            } else {
                                // Until OK is tapped, FINALSALRATE still holds the value the user
                                // typed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                                                .title("Rate Calculation")
                                                .content("Error : Rate Not In Range Please Try Another Sales Rate\nBetween " + FRATE + " to " + TRATE)
                                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                .positiveText("OK")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        // Restores the loaded MRP, so a refused rate is
                                                        // never sent with the decision.
                                                        FINALSALRATE = SASLESRATE;
                                                        NEWMRP.setText(FINALSALRATE);
                                                        BTN_FINALRATE.setText("Rate Not in Range");
                                                        dialog.cancel();
                                                    }
                                                }).show();

                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A Success value other than 1 means the server refused the rate. The dialog
                    // shows a fixed message rather than Msg.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                                    .title("Rate Calculation")
                                    .content("Error : Rate Not In Slab Please Try Another Rate")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            FINALSALRATE = SASLESRATE;
                                            NEWMRP.setText(SASLESRATE);
                                            BTN_FINALRATE.setText("Rate Not in Slab");
                                            dialog.cancel();
                                        }
                                    }).show();

                        }
                    });
                }


            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                                .title("Rate Calculation")
                                .content("Error : Under Maintainence Please try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Unlike the other failure paths, this one leaves the
                                        // final-rate button text unchanged.
                                        FINALSALRATE = SASLESRATE;
                                        NEWMRP.setText(FINALSALRATE);
                                        dialog.cancel();
                                    }
                                }).show();

                    }
                });
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Closes the progress dialog whatever the outcome; the result dialogs were already
            // posted from doInBackground.
            mdialog.cancel();
        }
    }

    /**
     * Fetches candidate sales rates for the loaded supplier and product, lists them for picking,
     * and installs the NEWMRP listener that handles typed rates. It runs each time EDITMRP is
     * tapped.
     */
    public class GetMRP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same timing as GetMRPFROMSALRATE: about 5 seconds of animation at 2 points every 100
            // ms.
            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                    .title("Sales Rate")
                    .content("Please Wait ... Calculating MRP")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mdialog = (MaterialDialog) dialog;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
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
        protected String doInBackground(String... strings) {
            try {
                final String SOAP_ACTION = "http://tempuri.org/APP_DESIGN_GETMRP_BETA";
                final String METHOD_NAME = "APP_DESIGN_GETMRP_BETA";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("REGDIS", REGULARDISCOUNT);
                request.addProperty("SPLDIS", SPECIALDISCOUNT);
                request.addProperty("PIECLS", PIECESLES);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("ENTRYMODE", ENTRYMODE);
                // BRCODE is always the fixed string "100", whatever branches are selected on
                // screen.
                request.addProperty("BRCODE", "100");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                // Kept in a field because the editor listener parses it again later for MINMAX,
                // long after this task has finished.
                SALESRATESjson = response.toString();

                // Compared without regard to case. This plain-text marker replaces JSON, so it is
                // checked before any JSON parsing.
                if (SALESRATESjson.equalsIgnoreCase("GSTTAX")) {
                    runOnUiThread(() -> helper.alertDialogWithOk(com.tcs.it.designhodack.DesignHODAck.this, " GST Fix ", " No GST TAX Fixed For This Product \nKindly Contact MIS Dept "));
                } else {


                    // Two parallel collections: dialogList holds display labels and dialogListId
                    // holds the integer rate at the same index.
                    ArrayList<String> dialogList = new ArrayList<String>();
                    int[] dialogListId = new int[0];

                    JSONObject json = new JSONObject(response.toString());

                    try {

                        // getJSONArray throws when SALESRATE is missing, so the null check never
                        // fails; a missing array or any bad entry ends in the "No MU Fixed" alert
                        // below.
                        JSONArray salesRates = json.getJSONArray("SALESRATE");
                        if (salesRates != null) {
                            for (int i = 0; i < salesRates.length(); i++) {
                                JSONObject jsonObject = salesRates.getJSONObject(i);
                                String rate = jsonObject.getString("RATE");
                                String per = jsonObject.getString("PER");
                                String dialogTemp = "";
                                // Only the first row is marked AVG; rows 1 and 2 are indented to
                                // line up under it. A first row with RATE "1200" and PER "35"
                                // shows "AVG : ₹  1200( 35)".
                                if (i == 0) {
                                    dialogTemp = "AVG : ";
                                } else if (i == 1 || i == 2) {
                                    dialogTemp = "      ";
                                } else {
                                    dialogTemp = "";
                                }
                                dialogList.add(dialogTemp + "\u20B9" + "  " + rate + "( " + per + ")");
                                // Integer.parseInt rejects decimals, so a RATE such as "1200.50"
                                // throws and leads to the inner catch.
                                dialogListId = addElement(dialogListId, Integer.parseInt(rate));
                            }

                        }

                        // A lambda or inner class can only capture effectively final locals, and
                        // dialogListId is reassigned in the loop, hence this final copy.
                        int[] finalDialogListId = dialogListId;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                                        .title("Sales Rate")
                                        .items(dialogList)
                                        .itemsGravity(GravityEnum.CENTER)
                                        .itemsIds(finalDialogListId)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                                // The chosen rate is read back from view.getId(),
                                                // which relies on itemsIds having given each row the
                                                // rate at its index. With range 1000 - 1500, picking
                                                // 1200 is accepted and 1600 resets to SASLESRATE.
                                                if (Integer.parseInt(String.valueOf(view.getId())) <= TRATE && Integer.parseInt(String.valueOf(view.getId())) >= FRATE) {
                                                    BTN_FINALRATE.setText(text);
                                                    FINALSALRATE = String.valueOf(view.getId());
                                                    NEWMRP.setText(FINALSALRATE);
                                                    Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Rate Not In Range Try Another Rate\nBetween " + FRATE + " to " + TRATE, Toast.LENGTH_SHORT).show();
                                                    BTN_FINALRATE.setText("Rate Not in Range");
                                                    FINALSALRATE=SASLESRATE;
                                                    NEWMRP.setText(FINALSALRATE);
                                                    NEWMRP.requestFocus();
                                                }

                                                // A TextView holds a single editor action listener,
                                                // so each selection replaces the previous one rather
                                                // than adding another.
                                                NEWMRP.setOnEditorActionListener((arg0, actionId, event) -> {

                                                    // Fires for the Search or Next keyboard actions, or
                                                    // for an Enter key press; the null check covers
                                                    // actions that come with no KeyEvent.
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                                                            || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                                                        // The typed text is stored before any checks, so
                                                        // FINALSALRATE holds it until a rejection below
                                                        // resets it.
                                                        FINALSALRATE = NEWMRP.getText().toString();

                                                        try {

                                                            JSONObject json1 = new JSONObject(SALESRATESjson);
                                                            int max = 0;
                                                            int min = 0;
                                                            // Element 0 holds the maximum and element 1 the
                                                            // minimum. With max 1800 and min 900, typing 1500
                                                            // calls the server, 2000 gives "Maximum Mu Locked"
                                                            // and 800 gives "Minimum Mu Locked".
                                                            JSONArray salesRatesMinMax = json1.getJSONArray("MINMAX");
                                                            if (salesRatesMinMax != null) {
                                                                JSONObject jsonObject = salesRatesMinMax.getJSONObject(0);
                                                                String maxRate = jsonObject.getString("RATE");
                                                                max = Integer.parseInt(maxRate);
                                                                JSONObject jsonObject1 = salesRatesMinMax.getJSONObject(1);
                                                                String minRate = jsonObject1.getString("RATE");
                                                                min = Integer.parseInt(minRate);
                                                            }

                                                            // Both limits are inclusive here, so the else branch
                                                            // only sees rates strictly above max or strictly
                                                            // below min.
                                                            if (Integer.parseInt(FINALSALRATE) <= max && Integer.parseInt(FINALSALRATE) >= min) {
                                                                new GetMRPFROMSALRATE().execute();
                                                            } else {
                                                                if (Integer.parseInt(FINALSALRATE) >= max) {
                                                                    Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Maximum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Maximum Mu Locked");
                                                                } else if (Integer.parseInt(FINALSALRATE) <= min) {
                                                                    Toast.makeText(com.tcs.it.designhodack.DesignHODAck.this, "Minimum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Minimum Mu Locked");
                                                                }
                                                                // Resets to the loaded MRP so an out-of-limit rate
                                                                // is not sent with the decision.
                                                                FINALSALRATE = SASLESRATE;
                                                                NEWMRP.setText(FINALSALRATE);
                                                            }

                                                        } catch (Exception e1) {
                                                            // Any failure here, such as a missing MINMAX or a
                                                            // non-numeric entry, skips the local limits and
                                                            // leaves the check to the server call.
                                                            new GetMRPFROMSALRATE().execute();
                                                        }

                                                        // Returning true consumes the keyboard action.
                                                        // Returning false below lets other actions keep
                                                        // their default behaviour.
                                                        return true;
                                                    }
                                                    return false;

                                                });

                                            }
                                        })
                                        .show();
                            }
                        });

                    } catch (final Exception e) {
                        // Reached when the reply is JSON but holds no usable SALESRATE list. The
                        // rate falls back to the loaded MRP.
                        Log.e("^^^^^^^", "Error2: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BTN_FINALRATE.setText("");
                                FINALSALRATE=SASLESRATE;
                                helper.alertDialogWithOk(com.tcs.it.designhodack.DesignHODAck.this, "MRP Fix ", "No MU Fixed For This Supplier \nKindly Contact MIS Dept ");
                            }
                        });
                    }
                }

            } catch (final Exception e) {
                // Covers network, SOAP and top-level JSON failures. Confirming resets the rate and
                // moves focus to NEWMRP.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                                .title("Rate Calculation")
                                .content("Error : Under Maintainence Please Try Again Later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        BTN_FINALRATE.setText("");
                                        FINALSALRATE=SASLESRATE;
                                        NEWMRP.requestFocus();
                                        dialog.cancel();
                                    }
                                }).show();

                    }
                });
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs after doInBackground has only posted the list dialog, so the picker may appear
            // after this progress dialog closes.
            mdialog.cancel();
        }
    }

    /**
     * Returns a copy one element longer with e at the end, e.g. [1200] plus 1100 gives [1200,
     * 1100]. The argument array is left unchanged, and each call copies the whole array.
     */
    static int[] addElement(int[] a, int e) {
        a = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }


    /**
     * Sends the approve or reject decision with every field set by the click handler. On success
     * it returns to the list screen; on failure it enables both buttons again.
     */
    public class ackData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 20 steps of 2, one every 50 ms, fill the bar of 40 in about one second.
            new MaterialDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this)
                    .title("Design Approval")
                    .content("Please Wait Approval In Progress")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mdialog = (MaterialDialog) dialog;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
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
        protected String doInBackground(String... params) {
            try {

                final String SOAP_ACTION = "http://tempuri.org/App_HOD_Desgn_AckGWITHEDIT";
                final String METHOD_NAME = "App_HOD_Desgn_AckGWITHEDIT";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-app.example/service.asmx";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PRDCODE", PRODUCTCODE);
                request.addProperty("PORDESGN", DESIGNNO);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("PURRATE", PURCHASERATE);
                request.addProperty("TYPE", type);
                // Both rates are sent: SALRATE is the MRP loaded from the server and FINALSALRATE
                // is the rounded rate chosen on this screen.
                request.addProperty("SALRATE", SASLESRATE);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("REMARKS", STR_REMARKS);
                request.addProperty("BRNCODE", BRNCODE);
                request.addProperty("ISEKM",STR_isEKM);
                request.addProperty("FINALSALRATE",FINALSALRATE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String result = response.toString();
                // The reply must be a JSON object with Success and Msg; anything else throws into
                // the catch below.
                JSONObject json = new JSONObject(result);

                succ = json.getInt("Success");
                msg = json.getString("Msg");

                Log.i("Res", "Usr Name: " + String.valueOf(succ));
                Log.i("Res", "Usr Name: " + msg);

                // Msg is only logged; the user-facing text depends on Success alone.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialog.Builder alert = new AlertDialog.Builder(com.tcs.it.designhodack.DesignHODAck.this, AlertDialog.THEME_HOLO_LIGHT);
                            // The title follows the action: exactly "reject" gives the rejection
                            // text, and anything else gives the approval text.
                            alert.setTitle("reject".equals(type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            alert.setMessage("Done...!");
                            // On success the buttons stay disabled, since confirming opens the
                            // list screen and finishes this activity.
                            alert.setPositiveButton("OK", (dialog, which) -> {
                                Intent i = new Intent(com.tcs.it.designhodack.DesignHODAck.this, DesignHODAckList.class);
                                startActivity(i);
                                finish();

                                dialog.cancel();
                            }).show();

                        }
                    });
                } else {
                    // Both buttons are enabled again so the user can retry. The message names
                    // approval even when a rejection failed.
                    runOnUiThread(() -> {
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);
                        helper.alertDialogWithOk(com.tcs.it.designhodack.DesignHODAck.this, "Error", "Can't Approve Please Try Again later");
                    });
                }


            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                // Network or parsing failures also enable both buttons again, so the same decision
                // can be resent.
                runOnUiThread(() -> {
                    BTN_APPROVE.setEnabled(true);
                    BTN_REJECT.setEnabled(true);
                    helper.alertDialogWithOk(com.tcs.it.designhodack.DesignHODAck.this, "Error", "Under Maintainence Please Try Again Later");
                });

            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Closes the progress dialog; the result alert was already posted from doInBackground
            // and stays on screen.
            mdialog.cancel();
        }
    }


}
