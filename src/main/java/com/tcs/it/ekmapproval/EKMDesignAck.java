/*
 * Shows one design's details from a SOAP web service and sends back an approve or reject decision
 * for it. onCreate reads the design keys from the launching Intent and the stored login id, then
 * starts loaddes. loaddes fetches the details, fills the string fields, decodes two base64 images
 * and writes everything to the views. The Approve and Reject buttons record the remarks and a type
 * string, then start ackData, which posts those same fields back. Both tasks share mdialog,
 * mThread and result, and show a non-cancelable MaterialDialog whose bar is advanced by a timed
 * thread started through startThread.
 */
package com.tcs.it.ekmapproval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fields here are written on AsyncTask worker threads and read on the UI thread. Every hand-off to
 * views goes through runOnUiThread or onPostExecute.
 */
public class EKMDesignAck extends AppCompatActivity {
    private Toolbar toolbar;
    private String type;
    private Helper helper = new Helper();
    /**
     * Raw response of the most recent SOAP call. Both tasks overwrite it, and each parses it right
     * after its own call.
     */
    SoapPrimitive result;
    private ProgressDialog pDialog;
    private String msg;
    /**
     * The Success value parsed from the acknowledgement response; only 1 counts as accepted.
     */
    private Integer succ;
    private ImageView DesignImage, CostImage;
    /**
     * DESIGNNO, SUPPLIERCODE, PRODUCTCODE, PURCHASERATE and SASLESRATE start as Intent extras.
     * loaddes then replaces them with the server's values, and those replaced values are the ones
     * ackData posts.
     */
    private String DESIGNNO, SUPPLIERCODE, SUPPLIERNAME, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, PRODUCTCODE, PRODUCTNAME, PURCHASERATE, SASLESRATE, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE,
            CUTT, WEIGHT, METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE;
    private TextView TXT_DESIGNNO, TXT_DISCOUNT, TXT_PRODUCT, TXT_SIZE, TXT_NOOFSIZE, TXT_CUTT, TXT_WEIGHT, TXT_METERPERPIECE, TXT_PERSETQTY, TXT_QUANTITY, TXT_NOOFSET, TXT_NOOFCLR, TXT_DUEDATE,
            TXT_PURCHASERATE, TXT_SASLESRATE, TXT_DESPHOT, CSTTITLE;
    /**
     * Base64 image text from the detail response; null if the response held no elements.
     */
    private String designPhoto, costPhoto;
    private Button BTN_APPROVE;
    private MaterialEditText EDT_REMARKS;
    private String STR_REMARKS;
    private Button BTN_REJECT;
    /**
     * Dialog of whichever task is running; set in onShow and cancelled in that task's
     * onPostExecute.
     */
    private MaterialDialog mdialog;
    /**
     * The single progress-animation thread tracked by startThread. It is reset to null on the UI
     * thread when its loop ends.
     */
    private Thread mThread;
    private String Loginid;
    /**
     * Decoded, scaled bitmaps, kept so the tap-to-zoom popups can reuse them.
     */
    private Bitmap DESPHOT, COSTPHOT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and toolbar must be set before any findViewById or getSupportActionBar call, or
        // those return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekmdesignack);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static shared across screens. The login id falls back to an empty string
        // when none was stored, and that value is sent as LOGINID.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        this.Loginid = Var.share.getString("loginid", "");
        this.DesignImage = (ImageView) findViewById(R.id.designimage);
        this.CostImage = (ImageView) findViewById(R.id.costimage);
        this.TXT_DESIGNNO = (TextView) findViewById(R.id.desgn_designno);
        this.TXT_DISCOUNT = (TextView) findViewById(R.id.desgn_discount);
        this.TXT_PRODUCT = (TextView) findViewById(R.id.desgn_product);
        this.TXT_PURCHASERATE = (TextView) findViewById(R.id.desgn_purrate);
        this.TXT_SASLESRATE = (TextView) findViewById(R.id.desgn_mrp);
        this.TXT_SIZE = (TextView) findViewById(R.id.desgn_size);
        this.TXT_NOOFSIZE = (TextView) findViewById(R.id.desgn_noofsizes);
        this.TXT_CUTT = (TextView) findViewById(R.id.desgn_cutt);
        this.TXT_WEIGHT = (TextView) findViewById(R.id.desgn_weight);
        this.TXT_METERPERPIECE = (TextView) findViewById(R.id.desgn_meterperpcs);
        this.TXT_PERSETQTY = (TextView) findViewById(R.id.desgn_perset);
        this.TXT_QUANTITY = (TextView) findViewById(R.id.desgn_qty);
        this.TXT_NOOFSET = (TextView) findViewById(R.id.desgn_noofsets);
        this.TXT_NOOFCLR = (TextView) findViewById(R.id.desgn_noofcolors);
        this.TXT_DUEDATE = (TextView) findViewById(R.id.desgn_due);
        this.BTN_APPROVE = (Button) findViewById(R.id.desg_approve);
        this.EDT_REMARKS = (MaterialEditText) findViewById(R.id.desgn_remarks);
        this.BTN_REJECT = (Button) findViewById(R.id.desg_reject);
        this.CSTTITLE = (TextView) findViewById(R.id.csttext);
        // A missing extra yields null, which is passed unchanged into the detail request.
        Intent i = getIntent();
        this.DESIGNNO = i.getStringExtra("DESIGNNO");
        this.SUPPLIERCODE = i.getStringExtra("SUPPLIERCODE");
        this.PRODUCTCODE = i.getStringExtra("PRODUCTCODE");
        this.PURCHASERATE = i.getStringExtra("PURCHASERATE");
        this.SASLESRATE = i.getStringExtra("SASLESRATE");
        // execute() runs onPreExecute synchronously, so the modal, non-cancelable load dialog is
        // up before onCreate returns and the listeners below take effect.
        new loaddes().execute();
        this.BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remarks are read at click time, so edits made after loading are included.
                // Disabling the other button keeps a second, opposite decision from starting while
                // this one is in flight.
                EKMDesignAck.this.STR_REMARKS = EKMDesignAck.this.EDT_REMARKS.getText().toString();
                EKMDesignAck.this.type = "approve";
                EKMDesignAck.this.BTN_REJECT.setEnabled(false);
                new ackData().execute();
            }
        });
        this.BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EKMDesignAck.this.STR_REMARKS = EKMDesignAck.this.EDT_REMARKS.getText().toString();
                EKMDesignAck.this.type = "reject";
                EKMDesignAck.this.BTN_APPROVE.setEnabled(false);
                new ackData().execute();
            }
        });
    }

    /**
     * Posts the approve or reject decision. The outcome is reported only through dialogs posted
     * from doInBackground; the returned String is always null.
     */
    public class ackData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Determinate bar with max 40. Because the dialog is non-cancelable, onCancel is
            // reached through mdialog.cancel() in onPostExecute, which then interrupts the
            // animation thread.
            new MaterialDialog.Builder(EKMDesignAck.this).title("Design Approval").content("Please Wait Approval In Progress").contentGravity(GravityEnum.CENTER).progress(false, 40, false).canceledOnTouchOutside(false).cancelable(false).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (EKMDesignAck.this.mThread != null) {
                        EKMDesignAck.this.mThread.interrupt();
                    }
                }
            }).showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The dialog is captured here so both the animation thread and onPostExecute
                    // can reach it.
                    EKMDesignAck.this.mdialog = (MaterialDialog) dialogInterface;
                    EKMDesignAck.this.startThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds 2 every 50 ms until it reaches 40, which is 20 steps or about
                            // one second. It stops early on interrupt or cancel. An interrupt
                            // during sleep clears the flag, so the catch breaks out directly
                            // instead of relying on the loop test.
                            while (EKMDesignAck.this.mdialog.getCurrentProgress() != EKMDesignAck.this.mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !EKMDesignAck.this.mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                EKMDesignAck.this.mdialog.incrementProgress(2);
                            }
                            // Runs even when the loop ended by cancellation. It clears mThread so
                            // startThread will not interrupt a finished thread.
                            EKMDesignAck.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EKMDesignAck.this.mThread = null;
                                    EKMDesignAck.this.mdialog.setContent("Finishing Up.. Please Wait..");
                                }
                            });
                        }
                    });
                }
            }).show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Namespace plus method name also form the SOAPAction used in the call below.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_EKM_Desgn_Ack");
                request.addProperty("PRDCODE", EKMDesignAck.this.PRODUCTCODE);
                request.addProperty("PORDESGN", EKMDesignAck.this.DESIGNNO);
                request.addProperty("SUPCODE", EKMDesignAck.this.SUPPLIERCODE);
                request.addProperty("PURRATE", EKMDesignAck.this.PURCHASERATE);
                request.addProperty("TYPE", EKMDesignAck.this.type);
                request.addProperty("SALRATE", EKMDesignAck.this.SASLESRATE);
                request.addProperty("LOGINID", EKMDesignAck.this.Loginid);
                request.addProperty("REMARKS", EKMDesignAck.this.STR_REMARKS);
                // Logs every request parameter except the remarks.
                Log.e("edfsf", EKMDesignAck.this.PRODUCTCODE + " " + EKMDesignAck.this.DESIGNNO + " " + EKMDesignAck.this.SUPPLIERCODE + " " + EKMDesignAck.this.PURCHASERATE + " " + EKMDesignAck.this.type + " " + EKMDesignAck.this.SASLESRATE + " " + EKMDesignAck.this.Loginid);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 serialize in the form an ASMX service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 30-second timeout. Network failures and timeouts throw into the catch below,
                // which reports maintenance.
                new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000).call("http://tempuri.org/App_EKM_Desgn_Ack", envelope);
                // Only a primitive response is expected. A complex response makes this cast throw,
                // which lands in the catch.
                EKMDesignAck.this.result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", EKMDesignAck.this.result.toString());
                // The response text must be a JSON object with an int Success and a string Msg. A
                // missing key throws JSONException and is handled as a maintenance error.
                JSONObject jsonResponse = new JSONObject(EKMDesignAck.this.result.toString());
                EKMDesignAck.this.succ = Integer.valueOf(jsonResponse.getInt("Success"));
                EKMDesignAck.this.msg = jsonResponse.getString("Msg");
                Log.i("Res", "Success: " + EKMDesignAck.this.succ);
                Log.i("Res", "Message: " + EKMDesignAck.this.msg);
                // For example, {"Success":1,"Msg":"..."} shows the success dialog;
                // {"Success":0,...} or any other value shows the retry error.
                if (EKMDesignAck.this.succ.intValue() == 1) {
                    EKMDesignAck.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EKMDesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                            // The title depends only on type, so any value other than "reject"
                            // reads as approved.
                            builder.setTitle("reject".equals(EKMDesignAck.this.type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            builder.setMessage("Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Confirming closes this screen and returns to whatever
                                    // started it.
                                    EKMDesignAck.this.finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                    return null;
                }
                EKMDesignAck.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's Msg is not shown here. Both buttons are re-enabled so the
                        // user can try either decision again.
                        EKMDesignAck.this.helper.alertDialogWithOk(EKMDesignAck.this, "Error", "Can't Approve Please Try Again later");
                        EKMDesignAck.this.BTN_APPROVE.setEnabled(true);
                        EKMDesignAck.this.BTN_REJECT.setEnabled(true);
                    }
                });
                return null;
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                EKMDesignAck.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EKMDesignAck.this.helper.alertDialogWithOk(EKMDesignAck.this, "Error", "Under Maintainence Please Try Again Later");
                        EKMDesignAck.this.BTN_APPROVE.setEnabled(true);
                        EKMDesignAck.this.BTN_REJECT.setEnabled(true);
                    }
                });
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // doInBackground has already queued its result dialog, so cancelling the progress
            // dialog reveals it. Cancelling also fires the cancel listener, which stops the
            // animation thread.
            EKMDesignAck.this.mdialog.cancel();
        }
    }

    /**
     * Only one animation thread is tracked at a time; any earlier one is interrupted before the
     * new one replaces it.
     */
    private void startThread(Runnable runnable) {
        if (this.mThread != null) {
            this.mThread.interrupt();
        }
        this.mThread = new Thread(runnable);
        this.mThread.start();
    }

    /**
     * Fetches the design's details and images and fills the screen. On failure it routes the user
     * back to the list screen.
     */
    private class loaddes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Bar max 50 with a step of 1 every 50 ms, so a full fill takes about 2.5 seconds. The
            // steps cap at 50, so a slow call leaves the bar full while the request continues.
            new MaterialDialog.Builder(EKMDesignAck.this).title("Design Acknowledge").content("Loading  Design Details ..").contentGravity(GravityEnum.CENTER).progress(false, 50, false).canceledOnTouchOutside(false).cancelable(false).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (EKMDesignAck.this.mThread != null) {
                        EKMDesignAck.this.mThread.interrupt();
                    }
                }
            }).showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    EKMDesignAck.this.mdialog = (MaterialDialog) dialogInterface;
                    EKMDesignAck.this.startThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same stop rules as the acknowledgement animation: max reached,
                            // interrupt, or cancelled dialog.
                            while (EKMDesignAck.this.mdialog.getCurrentProgress() != EKMDesignAck.this.mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !EKMDesignAck.this.mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                EKMDesignAck.this.mdialog.incrementProgress(1);
                            }
                            EKMDesignAck.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EKMDesignAck.this.mThread = null;
                                    EKMDesignAck.this.mdialog.setContent("Finishing Up.. Please Wait..");
                                }
                            });
                        }
                    });
                }
            }).show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The request is keyed by the Intent values read in onCreate.
                SoapObject request = new SoapObject("http://tempuri.org/", "App_EKM_DesignDET");
                request.addProperty("DESIGNNO", EKMDesignAck.this.DESIGNNO);
                request.addProperty("SUPPLIERCODE", EKMDesignAck.this.SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", EKMDesignAck.this.PRODUCTCODE);
                request.addProperty("PURCHASERATE", EKMDesignAck.this.PURCHASERATE);
                request.addProperty("SASLESRATE", EKMDesignAck.this.SASLESRATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000).call("http://tempuri.org/App_EKM_DesignDET", envelope);
                EKMDesignAck.this.result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", EKMDesignAck.this.result.toString());
                String res = EKMDesignAck.this.result.toString();
                // The response must be a JSON array. Each element overwrites the same fields, so
                // the last element wins. An empty array leaves the Intent values in place and the
                // other fields null, which then display as "null" and fall back on both images.
                JSONArray jArray = new JSONArray(res);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject joDesign = jArray.getJSONObject(i);
                    // optString returns an empty string for a missing key rather than throwing.
                    EKMDesignAck.this.DESIGNNO = joDesign.optString("DESIGNNO");
                    EKMDesignAck.this.SUPPLIERCODE = joDesign.optString("SUPPLIERCODE");
                    EKMDesignAck.this.SUPPLIERNAME = joDesign.optString("SUPPLIERNAME");
                    EKMDesignAck.this.REGULARDISCOUNT = joDesign.optString("REGULARDISCOUNT");
                    EKMDesignAck.this.SPECIALDISCOUNT = joDesign.optString("SPECIALDISCOUNT");
                    EKMDesignAck.this.PIECESLES = joDesign.optString("PIECESLES");
                    EKMDesignAck.this.PRODUCTCODE = joDesign.optString("PRODUCTCODE");
                    EKMDesignAck.this.PRODUCTNAME = joDesign.optString("PRODUCTNAME");
                    EKMDesignAck.this.PURCHASERATE = joDesign.optString("PURCHASERATE");
                    EKMDesignAck.this.SASLESRATE = joDesign.optString("SASLESRATE");
                    EKMDesignAck.this.SIZEMODE = joDesign.optString("SIZEMODE");
                    EKMDesignAck.this.FROMSIZE = joDesign.optString("FROMSIZE");
                    EKMDesignAck.this.TOSIZE = joDesign.optString("TOSIZE");
                    // optInt yields 0 for a missing or non-numeric value and truncates decimals.
                    // Rounding the int through a float leaves it unchanged, so 12.7 becomes 12 and
                    // then "12".
                    int NOF = joDesign.optInt("NOOFSIZE");
                    EKMDesignAck.this.NOOFSIZE = "" + Math.round((float) NOF);
                    EKMDesignAck.this.CUTT = joDesign.optString("CUTT");
                    EKMDesignAck.this.WEIGHT = joDesign.optString("WEIGHT");
                    // Unlike the int fields this keeps the fraction until rounding: 2.5 becomes
                    // "3" and 2.4 becomes "2". A missing value is NaN, which Math.round turns into
                    // 0.
                    EKMDesignAck.this.METERPERPIECE = "" + Math.round(joDesign.optDouble("METERPERPIECE"));
                    int PSQ = joDesign.optInt("PERSETQTY");
                    EKMDesignAck.this.PERSETQTY = "" + Math.round((float) PSQ);
                    int Q = joDesign.optInt("QUANTITY");
                    EKMDesignAck.this.QUANTITY = "" + Math.round((float) Q);
                    int NOS = joDesign.optInt("NOOFSET");
                    EKMDesignAck.this.NOOFSET = "" + Math.round((float) NOS);
                    int nOC = joDesign.optInt("NOOFCLR");
                    EKMDesignAck.this.NOOFCLR = "" + Math.round((float) nOC);
                    EKMDesignAck.this.DUEDATE = joDesign.optString("DUEDATE");
                    EKMDesignAck.this.designPhoto = joDesign.optString("DESPHOT");
                    EKMDesignAck.this.costPhoto = joDesign.optString("COSTPHOT");
                }
                // View updates must happen on the UI thread, so all decoding and text setting is
                // posted here.
                EKMDesignAck.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null string throws NullPointerException and invalid base64 throws
                            // IllegalArgumentException. Bytes that are not an image make
                            // decodeByteArray return null, so the scaling call throws. Every one
                            // of these falls through to the placeholder below.
                            byte[] decodedBytes = Base64.decode(EKMDesignAck.this.designPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options bmiOptions = new BitmapFactory.Options();
                            EKMDesignAck.this.DESPHOT = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, bmiOptions);
                            // Forces a fixed 512 by 300 size whatever the source aspect ratio,
                            // without filtering.
                            EKMDesignAck.this.DESPHOT = Bitmap.createScaledBitmap(EKMDesignAck.this.DESPHOT, 512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            EKMDesignAck.this.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (Exception e) {
                            // Keeps the design slot filled with the app icon when the photo cannot
                            // be decoded.
                            EKMDesignAck.this.DESPHOT = BitmapFactory.decodeResource(EKMDesignAck.this.getResources(), R.drawable.ic_launcher);
                        }
                        try {
                            byte[] decodedBytes1 = Base64.decode(EKMDesignAck.this.costPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options bmiOptions1 = new BitmapFactory.Options();
                            EKMDesignAck.this.COSTPHOT = BitmapFactory.decodeByteArray(decodedBytes1, 0, decodedBytes1.length, bmiOptions1);
                            EKMDesignAck.this.COSTPHOT = Bitmap.createScaledBitmap(EKMDesignAck.this.COSTPHOT, 512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            EKMDesignAck.this.COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            // The costing image is shown and made tappable only after it decodes.
                            // Otherwise the catch hides it and changes the caption.
                            EKMDesignAck.this.CostImage.setImageBitmap(EKMDesignAck.this.COSTPHOT);
                            EKMDesignAck.this.CSTTITLE.setText("Costing Sheet");
                            EKMDesignAck.this.CostImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Builds a title-less popup whose TouchImageView is sized to
                                    // the full display in pixels. The window background is cleared
                                    // so only the image is visible.
                                    Dialog settingsDialog = new Dialog(EKMDesignAck.this);
                                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    settingsDialog.setContentView(R.layout.custom_image_popup);
                                    TouchImageView Imagepop = (TouchImageView) settingsDialog.findViewById(R.id.imagepopup);
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((WindowManager) EKMDesignAck.this.getSystemService("window")).getDefaultDisplay().getMetrics(displaymetrics);
                                    // Width and height come from the default display's current
                                    // metrics, read fresh on every tap.
                                    int width = displaymetrics.widthPixels;
                                    int height = displaymetrics.heightPixels;
                                    ViewGroup.LayoutParams params = Imagepop.getLayoutParams();
                                    params.height = height;
                                    params.width = width;
                                    Imagepop.setLayoutParams(params);
                                    Imagepop.setImageBitmap(EKMDesignAck.this.COSTPHOT);
                                    settingsDialog.getWindow().setBackgroundDrawable(null);
                                    settingsDialog.show();
                                }
                            });
                        } catch (Exception e2) {
                            // With the costing view gone, only its caption explains the absence.
                            EKMDesignAck.this.CostImage.setVisibility(View.GONE);
                            EKMDesignAck.this.CSTTITLE.setText("NO Costing Sheet Added");
                        }
                        // Set after both decode attempts, so DESPHOT holds either the decoded
                        // photo or the fallback icon.
                        EKMDesignAck.this.DesignImage.setImageBitmap(EKMDesignAck.this.DESPHOT);
                        EKMDesignAck.this.DesignImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same full-screen zoom popup as the costing sheet, showing the
                                // design bitmap.
                                Dialog settingsDialog = new Dialog(EKMDesignAck.this);
                                settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                settingsDialog.setContentView(R.layout.custom_image_popup);
                                TouchImageView Imagepop = (TouchImageView) settingsDialog.findViewById(R.id.imagepopup);
                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                ((WindowManager) EKMDesignAck.this.getSystemService("window")).getDefaultDisplay().getMetrics(displaymetrics);
                                int width = displaymetrics.widthPixels;
                                int height = displaymetrics.heightPixels;
                                ViewGroup.LayoutParams params = Imagepop.getLayoutParams();
                                params.height = height;
                                params.width = width;
                                Imagepop.setLayoutParams(params);
                                Imagepop.setImageBitmap(EKMDesignAck.this.DESPHOT);
                                settingsDialog.getWindow().setBackgroundDrawable(null);
                                settingsDialog.show();
                            }
                        });
                        // Labels combine the server values; a null field appears as the text
                        // "null".
                        EKMDesignAck.this.TXT_DESIGNNO.setText("Design No     : " + EKMDesignAck.this.DESIGNNO);
                        EKMDesignAck.this.TXT_DISCOUNT.setText("Discount     : RegDis : " + EKMDesignAck.this.REGULARDISCOUNT + " | SplDis : " + EKMDesignAck.this.SPECIALDISCOUNT + " | Piecles : " + EKMDesignAck.this.PIECESLES);
                        EKMDesignAck.this.TXT_PRODUCT.setText("Product     : " + EKMDesignAck.this.PRODUCTCODE + " - " + EKMDesignAck.this.PRODUCTNAME);
                        // PR is the purchase rate and MRP the sales rate, both taken from the
                        // server response.
                        EKMDesignAck.this.TXT_PURCHASERATE.setText("PR : ₹ " + EKMDesignAck.this.PURCHASERATE);
                        EKMDesignAck.this.TXT_SASLESRATE.setText("MRP : ₹ " + EKMDesignAck.this.SASLESRATE);
                        EKMDesignAck.this.TXT_SIZE.setText("Size  : " + EKMDesignAck.this.SIZEMODE + " | From: " + EKMDesignAck.this.FROMSIZE + " | To: " + EKMDesignAck.this.TOSIZE);
                        EKMDesignAck.this.TXT_NOOFSIZE.setText("NoofSize : " + EKMDesignAck.this.NOOFSIZE);
                        EKMDesignAck.this.TXT_CUTT.setText("CUTT : " + EKMDesignAck.this.CUTT);
                        EKMDesignAck.this.TXT_WEIGHT.setText("WEIGHT : " + EKMDesignAck.this.WEIGHT);
                        EKMDesignAck.this.TXT_METERPERPIECE.setText("METERPERPCS : " + EKMDesignAck.this.METERPERPIECE);
                        EKMDesignAck.this.TXT_PERSETQTY.setText("PERSETQTY : " + EKMDesignAck.this.PERSETQTY);
                        EKMDesignAck.this.TXT_QUANTITY.setText("QUANTITY : " + EKMDesignAck.this.QUANTITY);
                        EKMDesignAck.this.TXT_NOOFSET.setText("NOOFSET : " + EKMDesignAck.this.NOOFSET);
                        EKMDesignAck.this.TXT_NOOFCLR.setText("NOOFCLR : " + EKMDesignAck.this.NOOFCLR);
                        EKMDesignAck.this.TXT_DUEDATE.setText("Due Date : " + EKMDesignAck.this.DUEDATE);
                        // Both decisions become available once the details have been displayed.
                        EKMDesignAck.this.BTN_APPROVE.setEnabled(true);
                        EKMDesignAck.this.BTN_REJECT.setEnabled(true);
                    }
                });
                return null;
            } catch (Exception e) {
                EKMDesignAck.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception is captured by the runnable, which is allowed because it
                        // is effectively final.
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(EKMDesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(EKMDesignAck.this.getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Confirming opens the list screen and closes this one, so the
                                // user cannot act on a design whose details never loaded.
                                Intent intent_otp = new Intent(EKMDesignAck.this, EKMDesignAckList.class);
                                EKMDesignAck.this.startActivity(intent_otp);
                                EKMDesignAck.this.finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling ends the animation through the cancel listener and uncovers either the
            // filled screen or the error alert.
            EKMDesignAck.this.mdialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
