/*
 * Runs one design-acknowledgement screen. It loads a design's details and photos from a SOAP
 * service, lets the user pick a selector and optionally revise the sales rate, then posts an
 * approve or reject decision. onCreate reads the design keys from the launching Intent and starts
 * loaddes and GetSelector in parallel. When loaddes finishes it wires the edit-MRP button, which
 * starts GetMRP and, for typed rates, GetMRPFROMSALRATE; both check the FRATE–TRATE range before
 * writing FINALSALRATE. Approve and Reject build the branch-code string, round FINALSALRATE and
 * run ackData, which returns to DesignAckList on success. Each task shows a MaterialDialog whose
 * progress bar is animated by a timer thread kept in the shared mThread.
 */
package com.tcs.it.designacnowledge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.tcs.it.adapter.SelectorListAdapter;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All screen state lives in instance fields that the background tasks read and write directly. A
 * task therefore depends on the fields earlier tasks have filled: GetMRP, for example, sends the
 * discounts, ENTRYMODE and purchase rate that only loaddes sets. Because of this, the order in
 * which tasks are started matters more than any parameter passed to them.
 */
public class DesignAck extends AppCompatActivity {

    /**
     * Holds the latest SOAP reply. loaddes, GetMRP, GetMRPFROMSALRATE and ackData reassign it, and
     * each reads it right after its own call. GetSelector declares a local of the same name
     * instead, so it leaves this field alone.
     */
    SoapPrimitive result;
    /**
     * Display labels filled once loaddes has parsed the reply. TXT_SASLESRATE also acts as a tap
     * target that opens a free-text MRP dialog.
     */
    private TextView TXT_DESIGNNO, TXT_DISCOUNT, TXT_PRODUCT, TXT_PURCHASERATE, TXT_SASLESRATE, TXT_SIZE, TXT_NOOFSIZE, TXT_CUTT, TXT_WEIGHT, TXT_METERPERPIECE, TXT_PERSETQTY, TXT_QUANTITY, TXT_NOOFSET, TXT_NOOFCLR, TXT_DUEDATE, TXT_DESPHOT;
    private MaterialEditText EDT_REMARKS;
    private Button BTN_APPROVE, BTN_REJECT;
    private SearchableSpinner SPIN_SELECTOR;
    /**
     * Selector entries built by GetSelector from PGRCODE and PGRNAME pairs. The list is cleared
     * before each fill and later backs selectorAdapter on the spinner.
     */
    private List<SelectorListAdapter> selectors = new ArrayList<>();
    /**
     * The selector currently chosen in the spinner. It is refreshed on each selection and again by
     * both button handlers, and ackData sends its id as SELECTOR.
     */
    private SelectorListAdapter selectedSelector;
    private ArrayAdapter<SelectorListAdapter> selectorAdapter;
    /**
     * isEKM drives the ISEKM flag. isop1 to isop4 each add a fixed group of branch codes, and each
     * CHK_ box adds a single branch code. Only one of the two groups is ever visible, chosen from
     * the loaded GRPSRNO value.
     */
    private CheckBox isEKM, isop1, isop2, isop3, isop4, CHK_EKM, CHK_HSR, CHK_CBE3, CHK_CHN, CHK_VCY, CHK_TUP, CHK_MDU, CHK_SLM, CHK_TNV, CHK_TRY, CHK_CBE1, CHK_VLR, CHK_KRR, CHK_CTR, CHK_VPM, CHK_CBE2, CHK_ERD;
    private LinearLayout ISoptionShow, ISBranchShow;
    private ImageView DesignImage;
    private ImageView CostImage;

    private TextView CSTTITLE;
    private TextView TXT_OP1, TXT_OP2, TXT_OP3, TXT_OP4;
    /**
     * Design keys and rates first come from the Intent. loaddes then overwrites them with the
     * server's values, so later requests send what the server returned. STR_REMARKS is cleared by
     * both button handlers before each submission.
     */
    private String DESIGNNO, SUPPLIERCODE, PRODUCTCODE, PURCHASERATE, SASLESRATE, STR_REMARKS, STR_OPTIONONE, STR_OPTIONTWO, STR_OPTIONTHREE, STR_OPTIONFOUR;
    private Helper helper = new Helper();
    private ProgressDialog pDialog;
    /**
     * Loginid is read from the PREF shared preferences. type is set to approve or reject by the
     * button just pressed, and ackData sends it and uses it to pick the success title.
     */
    private String Loginid, type;
    private String STR_isEKM;

    /**
     * mdialog is shared by loaddes, GetMRP, GetMRPFROMSALRATE and ackData: each showListener
     * overwrites it and each onPostExecute cancels whatever it currently holds. selectormdialog
     * belongs to GetSelector alone, so the two tasks started together in onCreate close their own
     * dialogs.
     */
    private MaterialDialog mdialog;
    private MaterialDialog selectormdialog;
    private Thread mThread;
    /**
     * Success flag and message of the most recent rate check or acknowledgement reply. succ equal
     * to 1 selects the success branch in both tasks.
     */
    private Integer succ;
    private String msg;

    private String SUPPLIERNAME, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, PRODUCTNAME, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE, CUTT, WEIGHT, METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE, ENTRYMODE;

    /**
     * SALESRATESjson keeps GetMRP's raw reply so the typed-rate handler can read its MINMAX array
     * later. ISILK holds the GRPSRNO value that decides which branch panel appears.
     */
    private String BNCODE, GSTRATE, SALESRATESjson, ISILK;

    /**
     * Base64 photo strings from loaddes. They are decoded on the UI thread into DESPHOT and
     * COSTPHOT, which are kept as fields so the tap-to-enlarge popups can show them again.
     */
    private String designPhoto, costPhoto;
    private Bitmap DESPHOT, COSTPHOT;
    private Toolbar toolbar;

    //Edit Sales Rate
    private EditText EDT_MRP;
    private BootstrapButton VALMRP;
    private BootstrapButton BTN_FINALRATE, EDITMRP;
    /**
     * BASEBRNCODE keeps the server's branch code so each button press rebuilds BRNCODE from it
     * instead of appending to an earlier attempt. FINALSALRATE starts as the Intent's rate. An
     * accepted picked or typed rate replaces it, and it falls back to SASLESRATE when a rate is
     * turned down.
     */
    private String BRNCODE, FINALSALRATE, BASEBRNCODE;
    private BootstrapEditText NEWMRP;
    /**
     * Sales-rate bounds loaded by loaddes through optInt, so a missing key reads as 0. A picked or
     * service-computed rate is accepted only when FRATE <= rate <= TRATE, with both ends
     * inclusive.
     */
    private int FRATE, TRATE;
    private LinearLayout MRPEDITLAY;
    private BootstrapLabel BTN_RANGE;

    /**
     * Runs a progress-animation runnable on a new thread, first interrupting whichever thread
     * mThread still holds. Every progress dialog in this class starts its animation through here,
     * so showing a new dialog stops the previous dialog's animation loop, which exits on the
     * interrupt.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Binds the views and hides both branch panels and the rate-editor row until data arrives. It
     * then copies the design keys from the Intent and starts loading. The button handlers read
     * state at press time, and they append branch codes only when the matching panel is visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designack);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static preferences handle shared across screens. The login id falls back
        // to the supplied default when the key is absent.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Loginid = Var.share.getString("loginid", "");

        DesignImage = findViewById(R.id.designimage);
        CostImage = findViewById(R.id.costimage);
        TXT_DESIGNNO = findViewById(R.id.desgn_designno);
        TXT_DISCOUNT = findViewById(R.id.desgn_discount);
        TXT_PRODUCT = findViewById(R.id.desgn_product);
        TXT_PURCHASERATE = findViewById(R.id.desgn_purrate);
        TXT_SASLESRATE = findViewById(R.id.desgn_mrp);
        TXT_SIZE = findViewById(R.id.desgn_size);
        TXT_NOOFSIZE = findViewById(R.id.desgn_noofsizes);
        TXT_CUTT = findViewById(R.id.desgn_cutt);
        TXT_WEIGHT = findViewById(R.id.desgn_weight);
        TXT_METERPERPIECE = findViewById(R.id.desgn_meterperpcs);
        TXT_PERSETQTY = findViewById(R.id.desgn_perset);
        TXT_QUANTITY = findViewById(R.id.desgn_qty);
        TXT_NOOFSET = findViewById(R.id.desgn_noofsets);
        TXT_NOOFCLR = findViewById(R.id.desgn_noofcolors);
        TXT_DUEDATE = findViewById(R.id.desgn_due);
        BTN_APPROVE = findViewById(R.id.desg_approve);
        BTN_REJECT = findViewById(R.id.desg_reject);
        BTN_REJECT = (Button) findViewById(R.id.desg_reject);

        CSTTITLE = findViewById(R.id.csttext);

        isEKM = findViewById(R.id.btn_isekm);

        isop1 = findViewById(R.id.btn_op1);
        isop2 = findViewById(R.id.btn_op2);
        isop3 = findViewById(R.id.btn_op3);
        isop4 = findViewById(R.id.btn_op4);

        TXT_OP1 = findViewById(R.id.txt_op1);
        TXT_OP2 = findViewById(R.id.txt_op2);
        TXT_OP3 = findViewById(R.id.txt_op3);
        TXT_OP4 = findViewById(R.id.txt_op4);

        CHK_EKM = findViewById(R.id.cbtn_ekm);
        CHK_HSR = findViewById(R.id.cbtn_hsr);
        CHK_CBE3 = findViewById(R.id.cbtn_cbe3);
        CHK_CHN = findViewById(R.id.cbtn_chn);
        CHK_VCY = findViewById(R.id.cbtn_vcy);
        CHK_TUP = findViewById(R.id.cbtn_tup);
        CHK_MDU = findViewById(R.id.cbtn_mdu);
        CHK_SLM = findViewById(R.id.cbtn_slm);
        CHK_TNV = findViewById(R.id.cbtn_tnv);
        CHK_TRY = findViewById(R.id.cbtn_try);
        CHK_CBE1 = findViewById(R.id.cbtn_cbe1);
        CHK_VLR = findViewById(R.id.cbtn_vlr);
        CHK_KRR = findViewById(R.id.cbtn_krr);
        CHK_CTR = findViewById(R.id.cbtn_ctr);
        CHK_VPM = findViewById(R.id.cbtn_vpm);
        CHK_CBE2 = findViewById(R.id.cbtn_cbe2);
        CHK_ERD = findViewById(R.id.cbtn_erd);

        SPIN_SELECTOR = findViewById(R.id.masterselector_spinner);
        ISoptionShow = findViewById(R.id.options);
        ISBranchShow = findViewById(R.id.isbranchshow);
        // Both panels start hidden, and loaddes reveals exactly one of them after reading GRPSRNO.
        // Until then Approve appends no branch codes to the base.
        ISBranchShow.setVisibility(View.GONE);
        ISoptionShow.setVisibility(View.GONE);
        EDITMRP = findViewById(R.id.btn_editmrp);
        NEWMRP = findViewById(R.id.edt_SALRATEEditable);
        BTN_FINALRATE = findViewById(R.id.btn_FinalRate);
        BTN_RANGE = findViewById(R.id.btn_ranges);
        MRPEDITLAY = findViewById(R.id.rowsales);
        // The EKM flag starts at N with its box unchecked. Both buttons recompute it from the box
        // before sending.
        STR_isEKM = "N";
        isEKM.setChecked(false);
        EDT_REMARKS = findViewById(R.id.desgn_remarks);
        LinearLayout LAY_REMARKS = findViewById(R.id.remark);
        Intent intent = getIntent();
        DESIGNNO = intent.getStringExtra("DESIGNNO");
        SUPPLIERCODE = intent.getStringExtra("SUPPLIERCODE");
        PRODUCTCODE = intent.getStringExtra("PRODUCTCODE");
        PURCHASERATE = intent.getStringExtra("PURCHASERATE");
        SASLESRATE = intent.getStringExtra("SASLESRATE");

        LAY_REMARKS.setVisibility(View.GONE);

        // Tapping the MRP label asks for a new value and only rewrites the label's text. For
        // example, input 525 shows "MRP : 525.0" because the parsed double is concatenated.
        // FINALSALRATE and SASLESRATE are untouched, so what ackData sends does not change.
        TXT_SASLESRATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(DesignAck.this)
                        .title("Rate Change")
                        .inputType(InputType.TYPE_NULL)
                        .canceledOnTouchOutside(true)
                        .input("Enter New MRP", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                try {

                                    double calculatedsalesrate = Double.parseDouble(String.valueOf(input));

                                    TXT_SASLESRATE.setText("MRP : " + calculatedsalesrate);


                                } catch (Exception ex) {
                                    Double.parseDouble(SASLESRATE);
                                }
                            }
                        }).show();
            }
        });

        // Both tasks go to the thread pool so the details and the selector list load at the same
        // time. On AsyncTask's default serial executor the second would wait for the first.
        new loaddes().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new GetSelector().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Keeps selectedSelector in step with the spinner. The buttons read the spinner again when
        // pressed, so ackData sends the selection that is current at press time.
        SPIN_SELECTOR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSelector = (SelectorListAdapter) SPIN_SELECTOR.getSelectedItem();
                selectedSelector.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The rate-editor row stays hidden until EDITMRP is pressed, which is only possible after
        // loaddes has finished.
        MRPEDITLAY.setVisibility(View.GONE);

        // Seeds FINALSALRATE with the Intent's rate. loaddes is still running at this point, so
        // this is the rate that gets submitted if the user never picks or types another one.
        FINALSALRATE = SASLESRATE;

        EDITMRP.setVisibility(View.VISIBLE);

        // Approve builds the branch list from the visible panel, sets the EKM flag, disables
        // Reject, validates and rounds the rate, then sends everything through ackData.
        BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "approve";

                STR_REMARKS = "";
                // Starting from the server's base on every press means a second tap, for example
                // after a failed request, does not stack codes from the first attempt.
                BRNCODE = BASEBRNCODE;

                // isShown is true only when the panel and all its ancestors are visible, so only
                // the panel loaddes revealed contributes codes. Every code ends with a comma, and
                // each option group appends the same codes as its member boxes: option 4 gives
                // 7,3, which matches CHK_CBE2 plus CHK_ERD. Checking options 1 and 4 appends
                // 10,17,8,4,16,7,3, after the base.
                if (ISoptionShow.isShown()) {

                    if (isop1.isChecked()) {
                        BRNCODE = BRNCODE + "10,17,8,4,16,";
                    }

                    if (isop2.isChecked()) {
                        BRNCODE = BRNCODE + "1,14,13,11,5,2,12,";
                    }

                    if (isop3.isChecked()) {
                        BRNCODE = BRNCODE + "9,19,15,";
                    }

                    if (isop4.isChecked()) {
                        BRNCODE = BRNCODE + "7,3,";
                    }


                } else {

                    // Individual branch boxes are tested in a fixed order, so the result does not
                    // depend on tick order. Ticking CHK_ERD and then CHK_TUP still appends 1,3,
                    // after the base.
                    if (ISBranchShow.isShown()) {

                        if (CHK_EKM.isChecked()) {
                            BRNCODE = BRNCODE + "10,";
                        }

                        if (CHK_HSR.isChecked()) {
                            BRNCODE = BRNCODE + "17,";
                        }
                        if (CHK_CBE3.isChecked()) {
                            BRNCODE = BRNCODE + "8,";
                        }

                        if (CHK_CHN.isChecked()) {
                            BRNCODE = BRNCODE + "4,";
                        }
                        if (CHK_VCY.isChecked()) {
                            BRNCODE = BRNCODE + "16,";
                        }

                        if (CHK_TUP.isChecked()) {
                            BRNCODE = BRNCODE + "1,";
                        }

                        if (CHK_MDU.isChecked()) {
                            BRNCODE = BRNCODE + "14,";
                        }
                        if (CHK_SLM.isChecked()) {
                            BRNCODE = BRNCODE + "13,";
                        }

                        if (CHK_TNV.isChecked()) {
                            BRNCODE = BRNCODE + "11,";
                        }

                        if (CHK_TRY.isChecked()) {
                            BRNCODE = BRNCODE + "5,";
                        }
                        if (CHK_CBE1.isChecked()) {
                            BRNCODE = BRNCODE + "2,";
                        }
                        if (CHK_VLR.isChecked()) {
                            BRNCODE = BRNCODE + "12,";
                        }

                        if (CHK_KRR.isChecked()) {
                            BRNCODE = BRNCODE + "9,";
                        }
                        if (CHK_CTR.isChecked()) {
                            BRNCODE = BRNCODE + "19,";
                        }
                        if (CHK_VPM.isChecked()) {
                            BRNCODE = BRNCODE + "15,";
                        }

                        if (CHK_CBE2.isChecked()) {
                            BRNCODE = BRNCODE + "7,";
                        }
                        if (CHK_ERD.isChecked()) {
                            BRNCODE = BRNCODE + "3,";
                        }
                    }
                }

                if (isEKM.isChecked()) {
                    STR_isEKM = "Y";
                } else {
                    STR_isEKM = "N";
                }

                // Reject is disabled so the opposite decision cannot be sent while this one is in
                // progress. ackData enables both buttons again if the request fails, and on
                // success the screen closes.
                BTN_REJECT.setEnabled(false);

                selectedSelector = (SelectorListAdapter) SPIN_SELECTOR.getSelectedItem();
                // The rate is parsed as a double and rounded to a whole number, so 549.5 becomes
                // 550 and 549.4 becomes 549. If the text cannot be parsed, Reject is enabled again
                // and the handler returns before any request is made.
                Double d;
                try {
                    d = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_REJECT.setEnabled(true);
                    Toast.makeText(DesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                FINALSALRATE = String.valueOf(Math.round(d));


                // Runs on AsyncTask's default serial executor, since loading has already finished
                // by the time a decision is made.
                new ackData().execute();


            }
        });

        // Reject sends no branch choice. It appends the marker -, to the base code, so a base of
        // 5, becomes 5,-,. The rate is still validated and rounded as in Approve because ackData
        // always sends FINALSALRATE.
        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "reject";

                STR_REMARKS = "";
                BRNCODE = BASEBRNCODE;

                if (isEKM.isChecked()) {
                    STR_isEKM = "Y";
                } else {
                    STR_isEKM = "N";
                }

                BRNCODE = BRNCODE + "-,";

                selectedSelector = (SelectorListAdapter) SPIN_SELECTOR.getSelectedItem();

                BTN_APPROVE.setEnabled(false);

                Double d;
                try {
                    d = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_APPROVE.setEnabled(true);
                    Toast.makeText(DesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                FINALSALRATE = String.valueOf(Math.round(d));

                new ackData().execute();

            }
        });
    }

    /**
     * Ends this screen on back press, calling finish() after the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns a new array one slot longer than a, with e in the last slot; the array passed in is
     * left unchanged. For example, {499, 549} plus 599 gives {499, 549, 599}. Each call copies the
     * whole array, so building n items copies on the order of n² elements.
     */
    static int[] addElement(int[] a, int e) {
        a = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }

    /**
     * Fetches one design's details, stores them in fields, decodes both photos, fills the labels
     * and chooses which branch panel to show. Its onPostExecute wires the edit-MRP button, so
     * GetMRP can only start after a load has been attempted.
     */
    private class loaddes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // cancelable(false) stops the user from dismissing the dialog. The cancel listener
            // still fires when onPostExecute calls cancel(), and it interrupts the animation
            // thread.
            new MaterialDialog.Builder(DesignAck.this)
                    .title("Design Acknowledge")
                    .content("Loading Design Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps the bar by 1 every 50 ms, so it fills the 50-step
                                    // maximum in about 2.5 seconds whatever the request's real
                                    // duration. The loop stops early on interrupt or cancel, then
                                    // swaps the text on the UI thread.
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
                                            // Clearing mThread on the UI thread means a later
                                            // cancel listener finds nothing to interrupt for this
                                            // finished animation.
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    }).show();
        }

        protected String doInBackground(String... args) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "App_PM_DesignDET";
                String SOAP_ACTION = "http://tempuri.org/App_PM_DesignDET";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The request carries the Intent's keys, and the reply below overwrites these same
                // fields with the server's values.
                request.addProperty("DESIGNNO", DESIGNNO);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURCHASERATE", PURCHASERATE);
                request.addProperty("SASLESRATE", SASLESRATE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet formats the envelope for a .NET web service, which all calls in this
                // class target.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-service.example/TCSservice.asmx", 30000);
                transportSE.call(SOAP_ACTION, envelope);
                // The service answers with one primitive holding JSON text. A reply of any other
                // shape fails this cast, which sends control to the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String reponse = result.toString();

                // Every array element is read into the same fields, so when several come back the
                // last one wins. An empty array leaves the fields as they were, and the UI step
                // below still runs on them.
                JSONArray jsonArray = new JSONArray(reponse);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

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
                    // Counts come through optInt, which gives 0 when a key is missing. Rounding an
                    // int leaves typical counts unchanged, so 12 stays "12". METERPERPIECE is read
                    // as a double and rounded: 1.6 gives "2", and a missing value reads as NaN,
                    // which Math.round turns into 0.
                    int j = jsonObject.optInt("NOOFSIZE");
                    NOOFSIZE = "" + Math.round(j);
                    CUTT = jsonObject.optString("CUTT");
                    WEIGHT = jsonObject.optString("WEIGHT");
                    METERPERPIECE = "" + Math.round(jsonObject.optDouble("METERPERPIECE"));
                    j = jsonObject.optInt("PERSETQTY");
                    PERSETQTY = "" + Math.round(j);
                    j = jsonObject.optInt("QUANTITY");
                    QUANTITY = "" + Math.round(j);
                    j = jsonObject.optInt("NOOFSET");
                    NOOFSET = "" + Math.round(j);
                    j = jsonObject.optInt("NOOFCLR");
                    NOOFCLR = "" + Math.round(j);
                    DUEDATE = jsonObject.optString("DUEDATE");
                    designPhoto = jsonObject.optString("DESPHOT");
                    costPhoto = jsonObject.optString("COSTPHOT");
                    FRATE = jsonObject.optInt("FRATE");
                    TRATE = jsonObject.optInt("TRATE");

                    ENTRYMODE = jsonObject.optString("ENTMODE");
                    BRNCODE = jsonObject.optString("BRNCODE");
                    // Takes the snapshot that both buttons rebuild from; BRNCODE itself is then
                    // extended on each press.
                    BASEBRNCODE = BRNCODE;
                    // GRPSRNO decides below whether single branches or branch options are offered.
                    ISILK = jsonObject.optString("GRPSRNO");
                }

                // Views may only be changed on the main thread, so all bitmap decoding and label
                // updates are posted there from the background task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Decodes the Base64 text to bytes and then to a bitmap, scaled to
                            // 512x300 without filtering. If the bytes do not form an image,
                            // decodeByteArray returns null, createScaledBitmap throws, and the
                            // launcher icon is shown in its place.
                            byte[] encodeByte = Base64.decode(designPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            DESPHOT = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);
                            DESPHOT = Bitmap.createScaledBitmap(DESPHOT, 512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

                        } catch (Exception ednew) {
                            DESPHOT = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                        }

                        try {

                            // The costing sheet is decoded the same way. On failure its image is
                            // hidden, the title says no sheet was added, and no tap handler is
                            // attached.
                            byte[] costbyte = Base64.decode(costPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            COSTPHOT = BitmapFactory.decodeByteArray(costbyte, 0, costbyte.length, options);
                            COSTPHOT = Bitmap.createScaledBitmap(COSTPHOT, 512, 300, false);
                            ByteArrayOutputStream costbitoutbyte = new ByteArrayOutputStream();

                            COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, costbitoutbyte);

                            CostImage.setImageBitmap(COSTPHOT);
                            // Opens a borderless, untitled dialog whose TouchImageView is sized to
                            // the full display in pixels and shows the stored costing bitmap.
                            CostImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog myDialog = new Dialog(DesignAck.this);
                                    myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    myDialog.setContentView(R.layout.custom_image_popup);
                                    TouchImageView iv = myDialog.findViewById(R.id.imagepopup);
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                                    int height = displayMetrics.heightPixels;
                                    int width = displayMetrics.widthPixels;
                                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                                    params.height = height;
                                    params.width = width;
                                    iv.setLayoutParams(params);
                                    iv.setImageBitmap(COSTPHOT);
                                    myDialog.getWindow().setBackgroundDrawable(null);

                                    myDialog.show();
                                }
                            });
                        } catch (Exception costnew) {
                            CostImage.setVisibility(View.GONE);
                            CSTTITLE.setText("NO Costing Sheet Added");
                        }

                        DesignImage.setImageBitmap(DESPHOT);
                        // The design photo, or the fallback icon, gets the same full-screen popup
                        // as the costing sheet.
                        DesignImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog myDialog = new Dialog(DesignAck.this);
                                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                myDialog.setContentView(R.layout.custom_image_popup);
                                TouchImageView iv = myDialog.findViewById(R.id.imagepopup);
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                                int height = displayMetrics.heightPixels;
                                int width = displayMetrics.widthPixels;
                                ViewGroup.LayoutParams params = iv.getLayoutParams();
                                params.height = height;
                                params.width = width;
                                iv.setLayoutParams(params);
                                iv.setImageBitmap(DESPHOT);
                                myDialog.getWindow().setBackgroundDrawable(null);

                                myDialog.show();
                            }
                        });

                        // Labels are built from the parsed fields. Any field the reply did not
                        // carry shows up as text from optString or as 0 from the count reads.
                        TXT_DESIGNNO.setText("Design No     : " + DESIGNNO);
                        TXT_DISCOUNT.setText("Discount     : RegDis : " + REGULARDISCOUNT + " | SplDis : " + SPECIALDISCOUNT + " | Piecles : " + PIECESLES);
                        TXT_PRODUCT.setText("Product     : " + PRODUCTCODE + " - " + PRODUCTNAME);
                        TXT_PURCHASERATE.setText("PR : ₹ " + PURCHASERATE);
                        TXT_SASLESRATE.setText("MRP : ₹ " + SASLESRATE);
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

                        // Enables both decision buttons now that the details are on screen.
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);

                        // Group 4 picks single branches, other groups pick branch options
                        if (ISILK.equalsIgnoreCase("4") || ISILK.equalsIgnoreCase("4.0")) {
                            // The comparison is textual, so both 4 and 4.0 select the
                            // single-branch panel and any other value shows the option groups.
                            ISBranchShow.setVisibility(View.VISIBLE);
                            ISoptionShow.setVisibility(View.GONE);
                        } else {
                            ISBranchShow.setVisibility(View.GONE);
                            ISoptionShow.setVisibility(View.VISIBLE);
                        }
                    }

                });
            } catch (final Exception e) {
                // Any failure in the request, cast or JSON parsing ends here. The screen shows a
                // maintenance alert, and its OK button opens DesignAckList and finishes this
                // activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(DesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(DesignAck.this, DesignAckList.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        })
                                .show();
                    }
                });
            }
            return null;
        }

        /**
         * Runs after doInBackground returns, even when it failed. It closes the progress dialog
         * and only now wires the edit-MRP button, which reveals the rate row and starts GetMRP.
         */
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mdialog.cancel();

            EDITMRP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the current SASLESRATE, which by now is the server's value, before the
                    // suggested rates are requested.
                    Toast.makeText(DesignAck.this, "OLD MRP is " + SASLESRATE, Toast.LENGTH_SHORT).show();
                    MRPEDITLAY.setVisibility(View.VISIBLE);
                    new GetMRP().execute();
                }
            });

        }
    }

    /**
     * Loads the selector choices into the searchable spinner. Its dialog is kept in
     * selectormdialog so it can run alongside loaddes without either task closing the other's
     * dialog.
     */
    public class GetSelector extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(DesignAck.this)
                    .title("Gettting Selectors List ")
                    .content("Please Wait ... Getting Selectors List")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(di -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(di -> {
                        selectormdialog = (MaterialDialog) di;
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // Steps by 2 every 100 ms, filling the 100 maximum in about five
                                // seconds.
                                while (selectormdialog.getCurrentProgress() != selectormdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !selectormdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    selectormdialog.incrementProgress(2);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mThread = null;
                                        selectormdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    }).show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "APP_DESIGN_SELECTOR";
                String SOAP_ACTION = "http://tempuri.org/APP_DESIGN_SELECTOR";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // This call waits up to 300000 ms, which is five minutes, against 30000 ms for
                // every other request in this class.
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-service.example/TCSservice.asmx", 300000);
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String reponse = result.toString();

                try {

                    // Each element must carry PGRCODE and PGRNAME, because getString throws on a
                    // missing key and the inner catch then reports that no selector was loaded.
                    // Clearing first keeps a reload from duplicating entries.
                    JSONArray jsonArray = new JSONArray(reponse);
                    selectors.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("PGRCODE");
                        String pgrname = jsonObject.getString("PGRNAME");
                        selectors.add(new SelectorListAdapter(id, pgrname));
                    }

                    // The adapter is created on the UI thread over the shared selectors list and
                    // then attached to the spinner, which from then on supplies getSelectedItem to
                    // both buttons.
                    runOnUiThread(() -> {
                        selectorAdapter = new ArrayAdapter<SelectorListAdapter>(DesignAck.this, R.layout.spinner_item, selectors);
                        selectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        selectorAdapter.notifyDataSetChanged();
                        SPIN_SELECTOR.setTitle("Select Selector");
                        SPIN_SELECTOR.setAdapter(selectorAdapter);
                    });
                } catch (final Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(() ->  helper.alertDialogWithOk(DesignAck.this, "Selector List", "No Selector Loaded " ));
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(DesignAck.this, "Error", "Under Maintainence Please Try Again Later" ));
            }
            return null;
        }

        /**
         * Only closes this task's own dialog.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            selectormdialog.cancel();
        }
    }

    /**
     * Asks the service to check a typed sales rate against its slabs. A reply with Success 1
     * carries the final rate in Code and a percentage in Name, and that rate is then accepted only
     * within FRATE–TRATE.
     */
    public class GetMRPFROMSALRATE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(DesignAck.this)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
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
                    }).show();
        }

        protected String doInBackground(String... args) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "App_GETMRP_FROMSALRT";
                String SOAP_ACTION = "http://tempuri.org/App_GETMRP_FROMSALRT";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Sends the rate just typed, which the editor action stored in FINALSALRATE before
                // starting this task.
                request.addProperty("SALRATE", FINALSALRATE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("ENTMODE", ENTRYMODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-service.example/TCSservice.asmx", 30000);
                transportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String reponse = result.toString();
                JSONObject jsonObject = new JSONObject(reponse);
                succ = jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");
                final String Catgname = jsonObject.getString("Code");
                final String Final_MRP = jsonObject.getString("Name");

                // Label text such as "Final Rate : ₹  549( 32%)" for Code 549 and Name 32.
                final String finalmrp = ("Final Rate : ₹  " + Catgname + "( " + Final_MRP + "%)");

                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, with FRATE 400 and TRATE 600, Code 549 becomes
                            // FINALSALRATE and is echoed into NEWMRP. Code 650 opens the
                            // out-of-range dialog instead, and FINALSALRATE keeps the typed value
                            // until OK resets it to SASLESRATE.
                            if (Integer.parseInt(Catgname) <= TRATE && Integer.parseInt(Catgname) >= FRATE) {

                                FINALSALRATE = String.valueOf(Catgname);
                                NEWMRP.setText(FINALSALRATE);
                                BTN_FINALRATE.setText(finalmrp);
                                Toast.makeText(DesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();

                            } else {
                                DesignAck.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MaterialDialog.Builder(DesignAck.this)
                                                .title("Rate Calculation")
                                                .content("Error : Rate Not In Range Please Try Another Sales Rate\nBetween " + FRATE + " to " + TRATE)
                                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                .positiveText("OK")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // Going back to the loaded rate makes the next
                                                        // submission use the server's sales rate.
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
                    // Any Success value other than 1 means the rate fits no slab. The OK button
                    // resets both the field and FINALSALRATE to the loaded rate.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(DesignAck.this)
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
                                    }).show();
                        }
                    });
                }

            } catch (final Exception e) {
                // Network, cast and JSON failures also fall back to the loaded rate on OK, but
                // they leave the final-rate label as it was.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(DesignAck.this)
                                .title("Rate Calculation")
                                .content("Error : Under Maintainence Please try Again later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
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
        protected void onPostExecute(final String file_url) {
            mdialog.cancel();
        }
    }

    /**
     * Fetches suggested sales rates for this supplier and product and offers them as a pick list.
     * The same reply carries MINMAX bounds, which are used when the user types a rate instead.
     */
    public class GetMRP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(DesignAck.this)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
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
                    }).show();
        }

        protected String doInBackground(String... args) {

            try {
                String NAMESPACE = "http://tempuri.org/";

                String METHOD_NAME = "APP_DESIGN_GETMRP_BETA";
                String SOAP_ACTION = "http://tempuri.org/APP_DESIGN_GETMRP_BETA";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("REGDIS", REGULARDISCOUNT);
                request.addProperty("SPLDIS", SPECIALDISCOUNT);
                request.addProperty("PIECLS", PIECESLES);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("ENTRYMODE", ENTRYMODE);
                // BRCODE and TYPE are constant values sent with every request from this task.
                request.addProperty("BRCODE", "100");
                request.addProperty("TYPE", "E");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-service.example/TCSservice.asmx", 30000);
                transportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                // Keeps the raw text so the typed-rate handler can parse MINMAX after this task
                // has finished.
                SALESRATESjson = result.toString();

                // When the service answers with the bare text GSTTAX instead of JSON, only an
                // alert about missing GST tax is shown and FINALSALRATE stays as it was.
                if (SALESRATESjson.equalsIgnoreCase("GSTTAX")) {
                    runOnUiThread(() -> {
                        helper.alertDialogWithOk(DesignAck.this, " GST Fix ", " No GST TAX Fixed For This Product \nKindly Contact MIS Dept ");
                    });
                } else {

                    ArrayList<String> mytext = new ArrayList<>();

                    // rateIds grows in step with mytext, so item k's id is the integer rate of
                    // SALESRATE element k.
                    int[] rateIds = {};

                    // Parses the same text again from result, since SALESRATESjson holds an
                    // identical copy.
                    JSONObject jsonObject = new JSONObject(String.valueOf(result));

                    try {
                        final JSONArray jsonArray = jsonObject.getJSONArray("SALESRATE");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject salesrate = jsonArray.getJSONObject(i);
                                String rate = salesrate.getString("RATE");
                                String per = salesrate.getString("PER");

                                String prefix = "";

                                // The first entry is labelled as the average and the next two are
                                // indented to line up under it; later entries get no prefix. A
                                // RATE of 499 with PER 35 at index 0 reads "AVG : ₹  499( 35)".
                                if (i == 0) {
                                    prefix = "AVG : ";
                                } else if (i == 1 || i == 2) {
                                    prefix = "      ";
                                }

                                mytext.add(prefix + "₹  " + rate + "( " + per + ")");

                                // each list item's id carries its rate
                                rateIds = addElement(rateIds, Integer.parseInt(rate));
                            }
                        }

                        final int[] finalRateIds = rateIds;

                        // Copies the list and ids into final locals so the UI runnable can capture
                        // them.
                        final ArrayList finalMytext = mytext;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MaterialDialog.Builder(DesignAck.this)
                                        .title("Sales Rate")
                                        .items(finalMytext)
                                        .itemsGravity(GravityEnum.CENTER)
                                        .itemsIds(finalRateIds)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                                // The picked rate is read back from the clicked
                                                // row's view id, which itemsIds set. With FRATE 400
                                                // and TRATE 600, picking 499 sets FINALSALRATE to
                                                // 499 and the label to the row's text. Picking 650
                                                // shows the range toast and resets to SASLESRATE.
                                                if (Integer.parseInt(String.valueOf(itemView.getId())) <= TRATE && Integer.parseInt(String.valueOf(itemView.getId())) >= FRATE) {

                                                    BTN_FINALRATE.setText(text);
                                                    FINALSALRATE = String.valueOf(itemView.getId());
                                                    NEWMRP.setText(FINALSALRATE);
                                                    Toast.makeText(DesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(DesignAck.this, "Rate Not In Range Try Another Rate\nBetween " + FRATE + " to " + TRATE, Toast.LENGTH_SHORT).show();
                                                    BTN_FINALRATE.setText("Rate Not in Range");
                                                    FINALSALRATE = SASLESRATE;
                                                    NEWMRP.setText(FINALSALRATE);
                                                    NEWMRP.requestFocus();
                                                }

                                                // The typed-rate listener is attached only after a
                                                // list choice, and each new choice replaces it.
                                                // Search, Next or an Enter key-down commits NEWMRP's
                                                // text as FINALSALRATE and returns true to consume
                                                // the action; other actions return false.
                                                NEWMRP.setOnEditorActionListener((v, actionId, event) -> {
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                                                            || actionId == EditorInfo.IME_ACTION_NEXT
                                                            || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                                        FINALSALRATE = NEWMRP.getText().toString();

                                                        try {
                                                            JSONObject jsonObject1 = new JSONObject(SALESRATESjson);
                                                            // MINMAX element 0 is read as the maximum and
                                                            // element 1 as the minimum, each as an integer RATE.
                                                            // With a maximum of 700 and a minimum of 300, typing
                                                            // 650 starts GetMRPFROMSALRATE. Typing 750 shows
                                                            // Maximum Mu Locked and 250 shows Minimum Mu Locked,
                                                            // and both reset the rate to SASLESRATE.
                                                            final JSONArray jsonArray1 = jsonObject1.getJSONArray("MINMAX");
                                                            int maxnu = 0, minmu = 0;
                                                            if (jsonArray1 != null) {

                                                                JSONObject jsondata = jsonArray1.getJSONObject(0);
                                                                String maxrate = jsondata.getString("RATE");
                                                                maxnu = Integer.parseInt(maxrate);

                                                                jsondata = jsonArray1.getJSONObject(1);
                                                                String minrates = jsondata.getString("RATE");

                                                                minmu = Integer.parseInt(minrates);
                                                            }
                                                            // Both bounds are inclusive, so typing exactly 700
                                                            // or 300 still goes to the service.
                                                            if (Integer.parseInt(FINALSALRATE) <= maxnu && Integer.parseInt(FINALSALRATE) >= minmu) {
                                                                new GetMRPFROMSALRATE().execute();
                                                            } else {
                                                                if (Integer.parseInt(FINALSALRATE) >= maxnu) {
                                                                    Toast.makeText(DesignAck.this, "Maximum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Maximum Mu Locked");
                                                                } else if (Integer.parseInt(FINALSALRATE) <= minmu) {
                                                                    Toast.makeText(DesignAck.this, "Minimum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                    BTN_FINALRATE.setText("Minimum Mu Locked");
                                                                }
                                                                FINALSALRATE = SASLESRATE;
                                                                NEWMRP.setText(FINALSALRATE);
                                                            }
                                                        } catch (Exception e) {
                                                            // Any exception in the local check, such as a
                                                            // missing MINMAX array or text that is not a whole
                                                            // number, skips the bounds test and hands the typed
                                                            // value straight to the service.
                                                            new GetMRPFROMSALRATE().execute();
                                                        }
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
                        // A missing SALESRATE array or a RATE that is not a whole number lands
                        // here. The label is cleared, the rate is reset and an alert is shown.
                        Log.e("^^^^^^^", "Error2: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BTN_FINALRATE.setText("");
                                FINALSALRATE = SASLESRATE;

                                helper.alertDialogWithOk(DesignAck.this, "MRP Fix ", "No MU Fixed For This Supplier \nKindly Contact MIS Dept ");
                            }
                        });
                    }
                }

            } catch (final Exception e) {
                // Transport, cast or top-level JSON failures show the maintenance dialog, whose OK
                // button clears the label, resets the rate and focuses the rate field.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(DesignAck.this)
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
                                }).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
            mdialog.cancel();
        }
    }

    /**
     * Posts the decision together with every collected value and reports the outcome. On success,
     * OK returns to DesignAckList and ends this screen. On failure, both buttons are enabled again
     * so the user can retry.
     */
    public class ackData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(DesignAck.this)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps by 2 every 50 ms, filling the 40 maximum in about one
                                    // second.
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
                    }).show();
        }

        protected String doInBackground(String... args) {

            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "App_PM_Desgn_AckGWITHEDIT";
                String SOAP_ACTION = "http://tempuri.org/App_PM_Desgn_AckGWITHEDIT";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("PRDCODE", PRODUCTCODE);
                request.addProperty("PORDESGN", DESIGNNO);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("PURRATE", PURCHASERATE);
                request.addProperty("TYPE", type);
                // SALRATE carries the rate loaded by loaddes, and FINALSALRATE carries the rounded
                // edited or fallback rate, so the service receives both.
                request.addProperty("SALRATE", SASLESRATE);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("REMARKS", STR_REMARKS);
                request.addProperty("BRNCODE", BRNCODE);
                request.addProperty("ISEKM", STR_isEKM);
                request.addProperty("FINALSALRATE", FINALSALRATE);
                // If no selector is selected, this line throws inside the try. The outer catch
                // then shows the maintenance alert and enables both buttons again.
                request.addProperty("SELECTOR", selectedSelector.getId().toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transportSE = new HttpTransportSE("http://purchase-service.example/TCSservice.asmx", 30000);
                transportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String reponse = result.toString();

                JSONObject jsonObject1 = new JSONObject(reponse);
                succ = jsonObject1.getInt("Success");
                msg = jsonObject1.getString("Msg");
                Log.i("Res", "Usr Name: " + String.valueOf(succ));
                Log.i("Res", "Usr Name: " + msg);
                // Only Success 1 counts as done. The title depends on whether type was reject.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("reject".equals(type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            builder.setMessage("Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(DesignAck.this, DesignAckList.class);
                                    startActivity(i);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                } else {
                    // Any other Success value enables both buttons again so the decision can be
                    // resent.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BTN_APPROVE.setEnabled(true);
                            BTN_REJECT.setEnabled(true);
                            helper.alertDialogWithOk(DesignAck.this, "Error", "Can't Approve Please Try Again later");
                        }
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);
                        helper.alertDialogWithOk(DesignAck.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        /**
         * Closes whichever dialog mdialog currently holds, normally the approval progress dialog.
         */
        @Override
        protected void onPostExecute(final String file_url) {
            mdialog.cancel();
        }
    }
}
