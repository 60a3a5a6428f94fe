/*
 * Shows one design's purchase details fetched from a SOAP web service, lets the user pick or type
 * a final sales rate that is checked against server-supplied bounds, and sends an approve or
 * reject decision with that rate. onCreate reads the design keys from the launching Intent and
 * starts loaddes, which fills the screen and then wires the edit button to GetMRP. GetMRP offers a
 * list of rates; picking one, or typing one into NEWMRP and leaving the field, can start
 * GetMRPFROMSALRATE. Each path leaves its outcome in FINALSALRATE, which the approve and reject
 * buttons round and pass to ackData. Every task shows a MaterialDialog whose progress bar is
 * driven by one shared background thread, and keeps that dialog in the shared mdialog field so its
 * onPostExecute can cancel it.
 */
package com.tcs.it.airportheadack;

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
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AirportHeadDesignAck extends AppCompatActivity {

    /**
     * The single progress-animation thread. startThread interrupts any earlier one before
     * replacing it, and the UI-thread callback at the end of each loop sets this back to null.
     */
    private Thread mThread;
    /**
     * Last SOAP response. Each task's background thread overwrites it before reading it back into
     * a string.
     */
    SoapPrimitive result;
    private ImageView CostImage;
    /**
     * Progress dialog of whichever task showed its dialog most recently. It is set in each onShow,
     * read by the animation loop, and cancelled by each onPostExecute.
     */
    private MaterialDialog mdialog;
    private BootstrapLabel BTN_RANGE;
    private LinearLayout MRPEDITLAY;
    private Button BTN_APPROVE, BTN_REJECT;
    private MaterialEditText EDT_REMARKS;
    /**
     * Loginid comes from shared preferences and is sent with the decision. The three discount
     * strings are filled by loaddes and later sent to GetMRP. msg holds the last server "Msg"
     * value.
     */
    private String Loginid, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, msg;
    /**
     * "Success" flag parsed by ackData and GetMRPFROMSALRATE. Only the value 1 is treated as
     * success.
     */
    private Integer succ;
    /**
     * Starts as the Intent extra and is overwritten by the loaddes response. Every rejected or
     * failed rate choice resets FINALSALRATE back to this value.
     */
    private String SASLESRATE;
    /**
     * Set to "approve" or "reject" by the button pressed, just before ackData runs. It is sent as
     * TYPE and also picks the success dialog's title.
     */
    private String type;
    private String STR_REMARKS;
    private TextView CSTTITLE;
    /**
     * Inclusive lower and upper bounds from loaddes that a chosen rate must fall between. optInt
     * leaves them at 0 when the keys are missing, so an incomplete response gives the range 0 - 0.
     */
    private int FRATE, TRATE;
    private EditText EDT_MRP;
    /**
     * Bitmaps decoded from the Base64 photo strings. DESPHOT falls back to the launcher icon when
     * decoding fails.
     */
    private Bitmap DESPHOT, COSTPHOT;
    private String DESIGNNO, SUPPLIERCODE, PRODUCTCODE, PURCHASERATE;
    private TextView TXT_DESIGNNO, TXT_DISCOUNT, TXT_PRODUCT, TXT_PURCHASERATE;
    private TextView TXT_SASLESRATE, TXT_SIZE, TXT_WEIGHT;
    private TextView TXT_METERPERPIECE, TXT_PERSETQTY;
    private TextView TXT_QUANTITY, TXT_NOOFSET, TXT_NOOFCLR, TXT_DUEDATE;
    private String SIZEMODE, NOOFSIZE, CUTT, WEIGHT, DUEDATE;
    /**
     * Rate submitted as FINALSALRATE by ackData. It begins as SASLESRATE and is replaced only by
     * an accepted list pick, a typed value, or a server-computed rate.
     */
    private String PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, FINALSALRATE;
    private String METERPERPIECE, FROMSIZE, TOSIZE;
    private String SUPPLIERNAME, PRODUCTNAME, BRNCODE;
    private ProgressDialog pDialog;
    private Toolbar toolbar;
    /**
     * Raw Base64 photo text from the details response. optString gives an empty string when a
     * photo is absent, and that fails to decode.
     */
    private String costPhoto, designPhoto;
    private ImageView DesignImage;
    private TextView TXT_NOOFSIZE, TXT_DESPHOT, TXT_CUTT;
    private Helper helper = new Helper();
    private BootstrapButton EDITMRP, BTN_FINALRATE;
    private BootstrapEditText NEWMRP;
    /**
     * Raw GetMRP response, kept so the NEWMRP focus listener can read its MINMAX array later,
     * after the task has finished.
     */
    private String SALESRATESjson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.airdesignack);

        // setSupportActionBar must run before getSupportActionBar, or the next two calls would
        // have no action bar to configure.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stores the preferences in the shared Var holder, which ackData reuses to clear two keys
        // after a successful decision.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // An empty string is used when no login id was saved.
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
        BTN_REJECT = (Button) findViewById(R.id.desg_reject);
        CSTTITLE = (TextView) findViewById(R.id.csttext);
        EDITMRP = (BootstrapButton) findViewById(R.id.btn_editmrp);
        NEWMRP = (BootstrapEditText) findViewById(R.id.edt_SALRATEEditable);
        BTN_FINALRATE = (BootstrapButton) findViewById(R.id.btn_FinalRate);
        BTN_RANGE = (BootstrapLabel) findViewById(R.id.btn_ranges);
        MRPEDITLAY = (LinearLayout) findViewById(R.id.rowsales);
        EDT_REMARKS = (MaterialEditText) findViewById(R.id.desgn_remarks);
        LinearLayout layout = (LinearLayout) findViewById(R.id.remark);
        // getStringExtra returns null for any extra the caller did not put, and that null then
        // goes into the first request.
        final Intent intent = getIntent();
        DESIGNNO = intent.getStringExtra("DESIGNNO");
        SUPPLIERCODE = intent.getStringExtra("SUPPLIERCODE");
        PRODUCTCODE = intent.getStringExtra("PRODUCTCODE");
        PURCHASERATE = intent.getStringExtra("PURCHASERATE");
        SASLESRATE = intent.getStringExtra("SASLESRATE");
        // The remarks row stays hidden, so both buttons send an empty STR_REMARKS.
        layout.setVisibility(View.GONE);
        // Runs asynchronously. The lines below run right away, before any design data has arrived.
        new loaddes().execute();
        // The rate editor row stays hidden until EDITMRP is tapped. Its listener is attached only
        // in loaddes.onPostExecute.
        MRPEDITLAY.setVisibility(View.GONE);
        // FINALSALRATE takes the Intent's sales rate here. loaddes later overwrites SASLESRATE but
        // not FINALSALRATE, so with no rate edit the Intent value is what gets submitted.
        FINALSALRATE = SASLESRATE;
        EDITMRP.setVisibility(View.VISIBLE);

        // Approve disables Reject while the request runs. ackData re-enables both buttons on
        // failure, and on success the activity is replaced.
        BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "approve";
                STR_REMARKS = "";
                BTN_REJECT.setEnabled(false);
                Double salesRate;
                try {
                    // Text that is not a number, such as an empty NEWMRP value, lands in the
                    // catch. Reject is re-enabled and no request is sent.
                    salesRate = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_REJECT.setEnabled(true);
                    Toast.makeText(AirportHeadDesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Math.round rounds halves up, so "1249.5" becomes 1250 and "1249.4" becomes 1249.
                // The whole number is stored back as text, so "1250.0" is sent as "1250".
                long roundedRate = Math.round(salesRate);
                FINALSALRATE = String.valueOf(roundedRate);

                new ackData().execute();
            }
        });

        // Mirror of the approve handler with the roles swapped. Approve is disabled, and the same
        // parse, round and send steps follow.
        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "reject";
                STR_REMARKS = "";
                BTN_APPROVE.setEnabled(false);
                Double salesRate;
                try {
                    salesRate = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_APPROVE.setEnabled(true);
                    Toast.makeText(AirportHeadDesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                long roundedRate = Math.round(salesRate);
                FINALSALRATE = String.valueOf(roundedRate);
                new ackData().execute();
            }
        });

    }

    /**
     * Keeps at most one animation thread started from here. Interrupting the old one makes its
     * loop exit at the next condition check, or break out of its sleep.
     */
    private void startThread(Runnable run) {

        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Loads the full design record for the Intent keys, shows it with both photos, then enables
     * rate editing.
     */
    private class loaddes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Progress bar with a maximum of 50, advanced by 1 every 50 ms, so it fills in about
            // 2.5 seconds whether or not the request has finished. The dialog cannot be dismissed
            // by touch or back.
            new MaterialDialog.Builder(AirportHeadDesignAck.this)
                    .title("Design Acknowledge")
                    .content("Loading Design Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        // onPostExecute's mdialog.cancel() fires this listener, which stops the
                        // animation thread early.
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
                            // The dialog is captured here, once shown, because the animation
                            // thread and onPostExecute both reach it through mdialog.
                            mdialog = (MaterialDialog) dialogInterface;

                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop ends on any of three conditions: the bar is full,
                                    // the thread is interrupted, or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {

                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupted
                                            // flag, so the loop must break here. The condition
                                            // check would no longer see the interrupt.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // Runs after the loop however it ended. The text update is
                                    // posted to the UI thread because views belong to it.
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

                // Sends the five values received from the Intent. Any of them can be null if the
                // caller left it out.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIRHEAD_DESIGNDET");
                request.addProperty("DESIGNNO", DESIGNNO);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURCHASERATE", PURCHASERATE);
                request.addProperty("SASLESRATE", SASLESRATE);

                // 110 is the ksoap2 constant for SOAP 1.1.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                // dotNet makes ksoap2 encode parameters the way .NET ASMX services expect.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // 30000 ms connection timeout. A timeout throws into the catch below, which shows
                // the maintenance alert.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_AIRHEAD_DESIGNDET", envelope);

                // The service is expected to return a single string holding JSON. Any other
                // response type fails the cast and goes to the catch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String myresult = result.toString();

                // Each array element overwrites the same fields, so the last element wins. An
                // empty array leaves the Intent values in place and the other fields null.
                JSONArray jsonArray = new JSONArray(myresult);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);

                    DESIGNNO = jsonChildNode.optString("DESIGNNO");
                    SUPPLIERCODE = jsonChildNode.optString("SUPPLIERCODE");
                    SUPPLIERNAME = jsonChildNode.optString("SUPPLIERNAME");
                    REGULARDISCOUNT = jsonChildNode.optString("REGULARDISCOUNT");
                    SPECIALDISCOUNT = jsonChildNode.optString("SPECIALDISCOUNT");
                    PIECESLES = jsonChildNode.optString("PIECESLES");
                    PRODUCTCODE = jsonChildNode.optString("PRODUCTCODE");
                    PRODUCTNAME = jsonChildNode.optString("PRODUCTNAME");
                    PURCHASERATE = jsonChildNode.optString("PURCHASERATE");
                    SASLESRATE = jsonChildNode.optString("SASLESRATE");

                    SIZEMODE = jsonChildNode.optString("SIZEMODE");
                    FROMSIZE = jsonChildNode.optString("FROMSIZE");
                    TOSIZE = jsonChildNode.optString("TOSIZE");

                    // optInt gives 12 for a JSON value of 12.7 and 0 for a missing key, and the
                    // result is kept as text. The same applies to the other count fields below.
                    int NOOFSIZE_ = jsonChildNode.optInt("NOOFSIZE");
                    NOOFSIZE = "" + Math.round(NOOFSIZE_);
                    CUTT = jsonChildNode.optString("CUTT");
                    WEIGHT = jsonChildNode.optString("WEIGHT");
                    // Rounded to a whole number: 2.5 becomes "3" and 2.4 becomes "2". A missing
                    // key makes optDouble return NaN, and Math.round(NaN) is 0.
                    METERPERPIECE = "" + Math.round(jsonChildNode.optDouble("METERPERPIECE"));
                    int PERSETQTY_ = jsonChildNode.optInt("PERSETQTY");
                    PERSETQTY = "" + Math.round(PERSETQTY_);
                    int QUANTITY_ = jsonChildNode.optInt("QUANTITY");
                    QUANTITY = "" + Math.round(QUANTITY_);
                    int NOOFSET_ = jsonChildNode.optInt("NOOFSET");
                    NOOFSET = "" + Math.round(NOOFSET_);
                    int NOOFCLR_ = jsonChildNode.optInt("NOOFCLR");
                    NOOFCLR = "" + Math.round(NOOFCLR_);
                    DUEDATE = jsonChildNode.optString("DUEDATE");
                    designPhoto = jsonChildNode.optString("DESPHOT");
                    costPhoto = jsonChildNode.optString("COSTPHOT");
                    FRATE = jsonChildNode.optInt("FRATE");
                    BRNCODE = jsonChildNode.optString("BRNCODE");
                    TRATE = jsonChildNode.optInt("TRATE");

                }

                // All view updates are posted to the UI thread because doInBackground runs on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // design photo
                        try {
                            // decodeByteArray returns null for empty or invalid image data.
                            // createScaledBitmap then throws, and the catch substitutes the
                            // launcher icon.
                            byte[] data = Base64.decode(designPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            DESPHOT = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            // Scaled to exactly 512x300 with no filtering, whatever the original
                            // aspect ratio.
                            DESPHOT = Bitmap.createScaledBitmap(DESPHOT, 512, 300, false);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, baos);

                        } catch (Exception e) {
                            DESPHOT = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_launcher);
                        }

                        // cost photo
                        try {
                            // Same decoding as the design photo. If it fails, the cost image is
                            // hidden and the title says no costing sheet exists, instead of
                            // showing an icon.
                            byte[] data1 = Base64.decode(costPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options1 = new BitmapFactory.Options();
                            COSTPHOT = BitmapFactory.decodeByteArray(data1, 0, data1.length, options1);
                            COSTPHOT = Bitmap.createScaledBitmap(COSTPHOT, 512, 300, false);
                            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                            COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, baos1);
                            CostImage.setImageBitmap(COSTPHOT);
                            // Tapping the cost image opens a zoomable, full-screen view of the
                            // same scaled bitmap.
                            CostImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final Dialog dialog = new Dialog(AirportHeadDesignAck.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.custom_image_popup);

                                    TouchImageView image = (TouchImageView) dialog
                                            .findViewById(R.id.imagepopup);
                                    image.setImageBitmap(COSTPHOT);

                                    DisplayMetrics metrics = new DisplayMetrics();
                                    WindowManager windowmanager = (WindowManager) getSystemService(WINDOW_SERVICE);
                                    Display display = windowmanager.getDefaultDisplay();
                                    display.getMetrics(metrics);

                                    int width_ = metrics.widthPixels;
                                    int height = metrics.heightPixels;

                                    ViewGroup.LayoutParams params = image.getLayoutParams();
                                    // The popup image is sized to the full display in pixels,
                                    // taken from the default display metrics.
                                    params.height = height;
                                    params.width = width_;
                                    image.setLayoutParams(params);

                                    // With a null background, only the image shows, not a framed
                                    // dialog.
                                    dialog.getWindow().setBackgroundDrawable(null);
                                    dialog.show();

                                }
                            });

                        } catch (Exception e) {
                            CostImage.setVisibility(View.GONE);
                            CSTTITLE.setText("NO Costing Sheet Added");
                        }

                        // Set outside the try blocks, so it shows either the decoded design photo
                        // or the fallback icon.
                        DesignImage.setImageBitmap(DESPHOT);
                        // Opens the same full-screen zoomable popup as the cost image, but shows
                        // DESPHOT.
                        DesignImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Dialog dialog = new Dialog(AirportHeadDesignAck.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom_image_popup);

                                TouchImageView image = (TouchImageView) dialog
                                        .findViewById(R.id.imagepopup);
                                image.setImageBitmap(DESPHOT);

                                DisplayMetrics metrics = new DisplayMetrics();
                                WindowManager windowmanager = (WindowManager) getSystemService(WINDOW_SERVICE);
                                Display display = windowmanager.getDefaultDisplay();
                                display.getMetrics(metrics);

                                int width = metrics.widthPixels;
                                int height = metrics.heightPixels;

                                ViewGroup.LayoutParams params = image.getLayoutParams();
                                params.height = height;
                                params.width = width;
                                image.setLayoutParams(params);

                                dialog.getWindow().setBackgroundDrawable(null);
                                dialog.show();

                            }
                        });

                        TXT_DESIGNNO.setText("Design No     : " + DESIGNNO);
                        TXT_DISCOUNT.setText("Discount     : RegDis : " + REGULARDISCOUNT
                                + " | SplDis : " + SPECIALDISCOUNT + " | Piecles : " + PIECESLES);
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
                        // Shows the FRATE to TRATE bounds that every later rate choice is checked
                        // against.
                        BTN_RANGE.setText("Range : " + FRATE + " - " + TRATE);
                        // Both action buttons are enabled only after the fields are filled. The
                        // load-failure path below does not reach this.
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);

                    }
                });

            } catch (Exception ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("dsfs", ex.toString());
                        AlertDialog.Builder alertd = new AlertDialog.Builder(
                                AirportHeadDesignAck.this,
                                AlertDialog.THEME_HOLO_LIGHT);
                        alertd.setTitle("Design Acknowledge");
                        alertd.setMessage(getString(R.string.string_UnderMaintainence));
                        alertd.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        Intent intent = new Intent(AirportHeadDesignAck.this, AirportHeadDesignAckList.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();

                    }
                });

            }

            // The return value is unused. onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs after doInBackground returns, even if it posted the failure alert. Cancelling
            // fires the cancel listener, which interrupts the animation thread.
            mdialog.cancel();
            // The edit listener is attached only here, after loading. Each tap shows the old MRP,
            // reveals the editor row, and starts a new GetMRP request.
            EDITMRP.setOnClickListener(view -> {
                Toast.makeText(AirportHeadDesignAck.this, "OLD MRP is " + SASLESRATE, Toast.LENGTH_SHORT).show();
                MRPEDITLAY.setVisibility(View.VISIBLE);
                new GetMRP().execute();
            });
        }

    }

    /**
     * Sends the approve or reject decision with the chosen rate. On success it clears two saved
     * keys and returns to the supplier screen.
     */
    public class ackData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Progress bar with a maximum of 40, advanced by 2 every 50 ms, so it fills in about
            // one second.
            new MaterialDialog.Builder(AirportHeadDesignAck.this)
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
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {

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

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... strings) {
            try {
                // SALRATE carries SASLESRATE as loaded from the details response, while
                // FINALSALRATE carries the rounded chosen rate. OPTIONS and ISEKM are sent as
                // fixed "-" values.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIRHEAD_ACKGWITHRATE");

                request.addProperty("PRDCODE", PRODUCTCODE);
                request.addProperty("PORDESGN", DESIGNNO);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("PURRATE", PURCHASERATE);
                request.addProperty("TYPE", type);
                request.addProperty("SALRATE", SASLESRATE);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("REMARKS", STR_REMARKS);
                request.addProperty("OPTIONS", "-");
                request.addProperty("ISEKM", "-");
                request.addProperty("FINALSALRATE", FINALSALRATE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_AIRHEAD_ACKGWITHRATE", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String myresult = result.toString();

                // The reply must be a JSON object with "Success" and "Msg". A missing key throws
                // into the catch, which re-enables the buttons.
                JSONObject jObj = new JSONObject(myresult);
                succ = jObj.getInt("Success");
                msg = jObj.getString("Msg");
                Log.i("Res", "Usr Name: " + String.valueOf(succ));
                Log.i("Res", "Usr Name: " + msg);

                // succ is an Integer, and the comparison with the int literal unboxes it, so only
                // the value 1 counts as success.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog.Builder alertd = new AlertDialog.Builder(AirportHeadDesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                            // The title depends on type. Any value other than "reject" reports an
                            // approval.
                            alertd.setTitle("reject".equals(type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            alertd.setMessage("Done...!");
                            alertd.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                            // commit() writes the two cleared keys synchronously,
                                            // before the next screen starts.
                                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                            Var.editor = Var.share.edit();
                                            Var.editor.putString("airportdesgnpocnm", "");
                                            Var.editor.putString("airportdesgnpocode", "");
                                            Var.editor.commit();
                                            Intent intent = new Intent(AirportHeadDesignAck.this, AirportHeadDesignSupplier.class);
                                            // CLEAR_TOP removes any activities above an existing
                                            // AirportHeadDesignSupplier instance in the task.
                                            // finish() then removes this screen as well.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();

                                            dialog.cancel();
                                        }
                                    }).show();

                        }
                    });
                } else {

                    // A Success value other than 1 re-enables both buttons so the user can try
                    // again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BTN_APPROVE.setEnabled(true);
                            BTN_REJECT.setEnabled(true);
                            helper.alertDialogWithOk(AirportHeadDesignAck.this, "Error", "Can't Approve Please Try Again later");
                        }
                    });

                }

            } catch (Exception ex) {
                // Covers network failures, timeouts, a cast error, and malformed JSON. Both
                // buttons are re-enabled as in the failure branch.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);
                        helper.alertDialogWithOk(AirportHeadDesignAck.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Unlike the other tasks, this does not call super first. Cancelling still stops the
            // animation thread through the cancel listener.
            mdialog.cancel();
        }

    }

    /**
     * Returns a new array one element longer with e appended. The caller's array is not modified,
     * so [500] with 650 gives [500, 650].
     */
    static int[] addElement(int[] a, int e) {
        a = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }


    /**
     * Asks the server for candidate sales rates for this design and shows them as a pick list. It
     * also attaches the NEWMRP check for typed rates.
     */
    public class GetMRP extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Progress bar with a maximum of 100, advanced by 2 every 100 ms, so it fills in about
            // five seconds.
            new MaterialDialog.Builder(AirportHeadDesignAck.this)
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
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {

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
        protected String doInBackground(String... f_url) {
            try {
                // The discounts, BRNCODE and the purchase rate come from the loaddes response.
                // ENTRYMODE is sent as the fixed value "S".
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESIGN_GETMRP_BETA");
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("REGDIS", REGULARDISCOUNT);
                request.addProperty("SPLDIS", SPECIALDISCOUNT);
                request.addProperty("PIECLS", PIECESLES);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("BRCODE", BRNCODE);
                request.addProperty("ENTRYMODE", "S");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_DESIGN_GETMRP_BETA", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                // Kept in a field because the focus listener built below reads it after this task
                // ends.
                SALESRATESjson = result.toString();

                // A reply of "GSTTAX", in any letter case, means no tax is set for the product.
                // Only an alert is shown, and FINALSALRATE is left as it was.
                if (SALESRATESjson.equalsIgnoreCase("GSTTAX")) {
                    runOnUiThread(() -> {
                        helper.alertDialogWithOk(AirportHeadDesignAck.this, " GST Fix ", " No GST TAX Fixed For This Product \nKindly Contact MIS Dept ");
                    });

                } else {

                    // InventoryList holds the display labels and array holds the matching integer
                    // rates, in the same order.
                    ArrayList<String> InventoryList = new ArrayList<String>();
                    int[] array = new int[0];

                    // A reply that is not a JSON object throws to the outer catch, which shows the
                    // maintenance dialog.
                    JSONObject objRates = new JSONObject(result.toString());
                    try {
                        // A missing SALESRATE array throws JSONException into the inner catch.
                        // That catch reports that no MU is fixed and resets FINALSALRATE.
                        JSONArray jArrSalRate = objRates.getJSONArray("SALESRATE");
                        if (jArrSalRate != null) {
                            for (int i = 0; i < jArrSalRate.length(); i++) {

                                JSONObject jSalRate = jArrSalRate.getJSONObject(i);
                                String Rate = jSalRate.getString("RATE");
                                String per = jSalRate.getString("PER");

                                String count = "";
                                // Only the first rate gets the "AVG : " prefix. The second and
                                // third get six spaces so they line up under it, and later rates
                                // get no prefix.
                                if (i == 0) {
                                    count = "AVG : ";
                                } else if (i == 1 || i == 2) {
                                    count = "      ";
                                } else {
                                    count = "";
                                }

                                // With RATE "1250" and PER "35" at index 0, the label becomes "AVG
                                // : ₹  1250( 35)".
                                InventoryList.add(count + "₹  " + Rate + "( " + per + ")");
                                // A RATE with a decimal part, such as "1250.5", fails parseInt and
                                // goes to the inner catch, so no list is shown.
                                array = addElement(array, Integer.parseInt(Rate));

                            }

                        }

                        // Copied into a local the compiler treats as final, because the anonymous
                        // Runnable below cannot capture the reassigned array.
                        int[] finalRate = array;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MaterialDialog.Builder(AirportHeadDesignAck.this)
                                        .title("Sales Rate")
                                        .items(InventoryList)
                                        .itemsGravity(GravityEnum.CENTER) // Center items
                                        .itemsIds(finalRate) // each item's id is its rate
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                // The view id holds the chosen rate. With FRATE 1000
                                                // and TRATE 1500, picking 1250 is accepted, while
                                                // 1600 is refused, resets the rate to SASLESRATE and
                                                // moves focus to NEWMRP.
                                                if (Integer.parseInt(String.valueOf(view.getId())) <= TRATE && Integer.parseInt(String.valueOf(view.getId())) >= FRATE) {

                                                    BTN_FINALRATE.setText(text);
                                                    // An accepted pick becomes the rate that the approve
                                                    // or reject buttons will submit.
                                                    FINALSALRATE = String.valueOf(view.getId());
                                                    NEWMRP.setText(FINALSALRATE);
                                                    Toast.makeText(AirportHeadDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(AirportHeadDesignAck.this, "Rate Not In Range Try Another Rate" +
                                                            "\nBetween " + FRATE + " to " + TRATE, Toast.LENGTH_SHORT).show();
                                                    BTN_FINALRATE.setText("Rate Not in Range");
                                                    FINALSALRATE = SASLESRATE;
                                                    NEWMRP.setText(FINALSALRATE);
                                                    NEWMRP.requestFocus();
                                                }


                                                // Attached after each selection, replacing any
                                                // earlier listener. The typed rate is checked when
                                                // NEWMRP loses focus, not while it is being edited.
                                                NEWMRP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                    @Override
                                                    public void onFocusChange(View view, boolean b) {
                                                        if (!b) {

                                                            // The typed text replaces FINALSALRATE before any
                                                            // check, so it stays in effect if the checks below
                                                            // throw.
                                                            FINALSALRATE = NEWMRP.getText().toString();
                                                            try {

                                                                // The MINMAX array is read with its first entry as
                                                                // MAX and its second as MIN, taken from the GetMRP
                                                                // reply saved earlier.
                                                                JSONObject OREJMU = new JSONObject(SALESRATESjson);
                                                                int MAX = 0, MIN = 0;
                                                                JSONArray jsonArray = OREJMU.getJSONArray("MINMAX");
                                                                if (jsonArray != null) {
                                                                    MAX = Integer.parseInt(jsonArray.getJSONObject(0).getString("RATE"));
                                                                    MIN = Integer.parseInt(jsonArray.getJSONObject(1).getString("RATE"));
                                                                }

                                                                // With MAX 1800 and MIN 900, a typed 1200 or exactly
                                                                // 1800 goes to the server for calculation. 2000 hits
                                                                // the maximum lock and 800 hits the minimum lock.
                                                                if (Integer.parseInt(FINALSALRATE) <= MAX && Integer.parseInt(FINALSALRATE) >= MIN) {
                                                                    new GetMRPFROMSALRATE().execute();
                                                                } else {
                                                                    // Values equal to MAX or MIN pass the first test, so
                                                                    // only values strictly outside the range reach these
                                                                    // branches.
                                                                    if (Integer.parseInt(FINALSALRATE) >= MAX) {
                                                                        Toast.makeText(AirportHeadDesignAck.this, "Maximum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                        BTN_FINALRATE.setText("Maximum Mu Locked");
                                                                    } else if (Integer.parseInt(FINALSALRATE) <= MIN) {
                                                                        Toast.makeText(AirportHeadDesignAck.this, "Minimum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                        BTN_FINALRATE.setText("Minimum Mu Locked");
                                                                    }
                                                                    // An out-of-range typed rate is replaced by
                                                                    // SASLESRATE both in the field and in FINALSALRATE.
                                                                    FINALSALRATE = SASLESRATE;
                                                                    NEWMRP.setText(FINALSALRATE);
                                                                }

                                                            } catch (Exception ex) {
                                                                // If MINMAX is missing or any value is not an
                                                                // integer, including the typed text, the check is
                                                                // skipped and the typed rate goes straight to the
                                                                // server.
                                                                new GetMRPFROMSALRATE().execute();
                                                            }


                                                        }
                                                    }
                                                });

                                            }
                                        })
                                        .show();


                            }
                        });
                    } catch (Exception ex) {

                        // Reached when SALESRATE is missing or a rate is not an integer. The label
                        // is cleared and the submitted rate falls back to SASLESRATE.
                        Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BTN_FINALRATE.setText("");
                                FINALSALRATE = SASLESRATE;
                                helper.alertDialogWithOk(AirportHeadDesignAck.this, "MRP Fix ", "No MU Fixed For This Supplier \nKindly Contact MIS Dept ");
                            }
                        });

                    }
                }


            } catch (Exception ex) {
                // Reached on network, cast or JSON failure. The reset to SASLESRATE and the
                // refocus happen only when OK is tapped.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(AirportHeadDesignAck.this)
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

            // Runs whichever branch ran. Cancelling stops the animation thread through the cancel
            // listener.
            mdialog.cancel();

        }
    }


    /**
     * Sends a typed sales rate to the server, which returns a computed final rate. That rate is
     * accepted only if it lies between FRATE and TRATE.
     */
    public class GetMRPFROMSALRATE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same five-second progress animation as GetMRP: a maximum of 100, advanced by 2 every
            // 100 ms.
            new MaterialDialog.Builder(AirportHeadDesignAck.this)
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
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {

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
        protected String doInBackground(String... f_url) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_GETMRP_FROMSALRT");
                // Sends the text exactly as typed into NEWMRP, without rounding. Rounding happens
                // only when approve or reject is pressed.
                request.addProperty("SALRATE", FINALSALRATE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURATE", PURCHASERATE);
                request.addProperty("SUPCODE", SUPPLIERCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        110);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_GETMRP_FROMSALRT", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String myresult = result.toString();

                // The reply must contain Success, Msg, Code and Name. Any missing key throws into
                // the catch before a result is shown.
                JSONObject jObj = new JSONObject(myresult);
                succ = jObj.getInt("Success");
                msg = jObj.getString("Msg");
                final String finalRate = jObj.getString("Code");
                // With Code "1299" and Name "42", the button shows "Final Rate : ₹  1299( 42%)".
                final String finalTitle = "Final Rate : ₹  " + finalRate + "( " + jObj.getString("Name") + "%)";


                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same inclusive FRATE to TRATE check as a list pick, applied here to
                            // the server's computed rate rather than the typed one.
                            if (Integer.parseInt(finalRate) <= TRATE && Integer.parseInt(finalRate) >= FRATE) {

                                FINALSALRATE = String.valueOf(finalRate);
                                NEWMRP.setText(FINALSALRATE);
                                BTN_FINALRATE.setText(finalTitle);
                                Toast.makeText(AirportHeadDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                            } else {

                                // Already on the UI thread, so runOnUiThread runs this action
                                // immediately.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MaterialDialog.Builder(AirportHeadDesignAck.this)
                                                .title("Rate Calculation")
                                                .content("Error : Rate Not In Range Please Try Another Sales Rate" + "\nBetween " + FRATE + " to " + TRATE)
                                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                .positiveText("OK")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                                        // The reset happens only in the OK handler. Until OK
                                                        // is tapped, FINALSALRATE keeps the typed value set
                                                        // by the focus listener.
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
                } else {

                    // A Success value other than 1 means the typed rate is outside the server's
                    // slab. Tapping OK restores SASLESRATE.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(AirportHeadDesignAck.this)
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

            } catch (Exception ex) {
                // On network, cast or JSON failure, OK restores SASLESRATE. The button label is
                // left as it was.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(AirportHeadDesignAck.this)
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
                                })
                                .show();

                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Cancels this task's dialog, which interrupts the progress thread through the cancel
            // listener.
            mdialog.cancel();

        }
    }


}
