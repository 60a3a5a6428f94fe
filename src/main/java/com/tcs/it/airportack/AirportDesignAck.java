/*
 * Shows one design's details for acknowledgement, lets the user pick or type a final sales rate,
 * and sends an approve or reject decision to a SOAP service. On creation the activity reads the
 * design keys from the launching intent and runs loaddes, which fetches the details, decodes the
 * two Base64 photos and fills the labels. The MRP button is wired only after that load ends; it
 * runs GetMRP, whose rate list and typed-rate check can lead to GetMRPFROMSALRATE, and both write
 * the shared FINALSALRATE field. The approve and reject buttons round FINALSALRATE and run
 * ackData. All four tasks share the mdialog progress dialog and the mThread animation thread.
 */
package com.tcs.it.airportack;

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
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AirportDesignAck extends AppCompatActivity {

    private TextView TXT_CUTT, TXT_DESIGNNO, TXT_DISCOUNT, TXT_PRODUCT, TXT_PURCHASERATE, TXT_SASLESRATE, TXT_SIZE, TXT_NOOFSIZE, TXT_WEIGHT, TXT_METERPERPIECE, TXT_PERSETQTY, TXT_QUANTITY, TXT_NOOFSET, TXT_NOOFCLR, TXT_DUEDATE, TXT_DESPHOT;
    /**
     * Detail values as text. The intent's five keys seed DESIGNNO, SUPPLIERCODE, PRODUCTCODE,
     * PURCHASERATE and SASLESRATE, and the load then overwrites them with the server's row. The
     * later requests read these fields directly, so they must be filled before the MRP button or
     * the approve and reject buttons are used.
     */
    private String Loginid, DESIGNNO, BRNCODE, SUPPLIERCODE, SUPPLIERNAME, REGULARDISCOUNT, SPECIALDISCOUNT, PIECESLES, PRODUCTCODE, PRODUCTNAME, PURCHASERATE, SASLESRATE, SIZEMODE, FROMSIZE, TOSIZE, NOOFSIZE, CUTT, WEIGHT;
    private String METERPERPIECE, PERSETQTY, QUANTITY, NOOFSET, NOOFCLR, DUEDATE;
    /**
     * The progress dialog currently on screen. Each task's onShow assigns it and each
     * onPostExecute cancels it, so whichever task showed a dialog last owns this field.
     */
    private MaterialDialog mdialog;
    /**
     * Raw response of the most recent SOAP call. All four tasks write it from their background
     * threads.
     */
    SoapPrimitive result;
    private Integer succ;
    private String msg;
    /**
     * type is "approve" or "reject" and is sent as TYPE. SALESRATESjson keeps the whole rate
     * response so the focus check on the MRP box can later read its MINMAX rows.
     */
    private String type, designPhoto, STR_REMARKS, SALESRATESjson;
    private Bitmap DESPHOT, COSTPHOT;
    private ImageView DesignImage, CostImage;
    private Helper helper = new Helper();
    private TextView CSTTITLE;
    private Button BTN_APPROVE, BTN_REJECT;
    /**
     * Rate sent as FINALSALRATE on approve or reject. It starts as the intent's sales rate,
     * changes when a rate is chosen or accepted, and goes back to SASLESRATE whenever a choice is
     * refused.
     */
    private String FINALSALRATE;
    private BootstrapLabel BTN_RANGE;
    private LinearLayout MRPEDITLAY;
    private BootstrapEditText NEWMRP;
    private BootstrapButton EDITMRP, BTN_FINALRATE;
    /**
     * Inclusive bounds a chosen rate must fall within, read from the server's FRATE and TRATE
     * fields. Both stay 0 if the fields are absent, which makes the range 0 to 0.
     */
    private int FRATE, TRATE;
    private ProgressDialog pDialog;
    /**
     * The single thread that animates the current progress bar; startThread replaces it and the UI
     * code sets it to null when the animation ends.
     */
    private Thread mThread;
    private MaterialEditText EDT_REMARKS;
    private EditText EDT_MRP;
    private String costPhoto;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airdesignack);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both calls enable the up arrow in the toolbar that setSupportActionBar just installed;
        // getSupportActionBar is only non-null after that call.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Login id stored under "loginid" in the "PREF" preferences; it is sent as LOGINID when
        // the decision is submitted, and "" is used if the key is absent.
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
        // The intent supplies only the keys the detail request needs; every other shown value
        // comes from the server response.
        Intent intent = getIntent();
        DESIGNNO = intent.getStringExtra("DESIGNNO");
        SUPPLIERCODE = intent.getStringExtra("SUPPLIERCODE");
        PRODUCTCODE = intent.getStringExtra("PRODUCTCODE");
        PURCHASERATE = intent.getStringExtra("PURCHASERATE");
        SASLESRATE = intent.getStringExtra("SASLESRATE");
        // The remarks row stays hidden, and both buttons set STR_REMARKS to "", so REMARKS is
        // always sent empty.
        layout.setVisibility(View.GONE);

        // The load runs asynchronously, so the lines below run before any server data arrives.
        new AirportDesignAck.loaddes().execute();
        MRPEDITLAY.setVisibility(View.GONE);
        // FINALSALRATE takes the intent's rate here; the load replaces SASLESRATE with the
        // server's value but leaves FINALSALRATE as it is.
        FINALSALRATE = SASLESRATE;
        EDITMRP.setVisibility(View.VISIBLE);
        // Approve disables only the reject button while the request runs; ackData re-enables both
        // when the server refuses or the call fails.
        BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "approve";
                STR_REMARKS = "";
                BTN_REJECT.setEnabled(false);
                Double temp;
                try {
                    // FINALSALRATE may hold free text typed into the MRP box, so it is parsed
                    // first; on bad text such as "abc" the reject button is re-enabled, a toast is
                    // shown and nothing is sent.
                    temp = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_REJECT.setEnabled(true);
                    Toast.makeText(AirportDesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The rate is rounded to a whole number before sending: "749.5" parses to 749.5,
                // Math.round gives 750 and the field becomes "750".
                FINALSALRATE = String.valueOf(Math.round(temp));
                new ackData().execute();
            }
        });
        // Mirror of approve with type "reject": the approve button is disabled during the request
        // and the same parse and rounding apply, so a reject also carries a whole-number
        // FINALSALRATE.
        BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "reject";
                STR_REMARKS = "";
                BTN_APPROVE.setEnabled(false);
                Double temp;
                try {
                    temp = Double.parseDouble(FINALSALRATE);
                } catch (NumberFormatException e) {
                    BTN_APPROVE.setEnabled(true);
                    Toast.makeText(AirportDesignAck.this, "Invalid Sales Rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                FINALSALRATE = String.valueOf(Math.round(temp));
                new ackData().execute();
            }
        });

    }


    // Start new thread
    private void startThread(Runnable runnable) {
        // Interrupting the earlier thread makes its loop leave at once, through the isInterrupted
        // check or the InterruptedException from sleep, so only one animation runs at a time.
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    /**
     * Loads the design details, shows them with the two photos, and only when done wires the MRP
     * button, since GetMRP sends fields such as BRNCODE and the discounts that only this load
     * fills.
     */
    private class loaddes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A determinate dialog with a maximum of 50 that the user cannot dismiss; its progress
            // is timed, not tied to the request, and it closes only when onPostExecute cancels it.
            new MaterialDialog.Builder(AirportDesignAck.this)
                    .title("Design Acknowledge")
                    .content("Loading Design Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // Captures the shown dialog into the shared field so the animation
                            // thread and onPostExecute act on this instance.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds 1 every 50 ms, so the bar fills in about 50 × 50 ms =
                                    // 2.5 s. The loop ends early when the thread is interrupted or
                                    // the dialog is cancelled; a slow request then just shows the
                                    // finishing text until it returns.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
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
                                            // Cleared on the UI thread so a later startThread does
                                            // not interrupt a thread that has already ended.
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

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIR_DESIGNDET");
                request.addProperty("DESIGNNO", DESIGNNO);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURCHASERATE", PURCHASERATE);
                request.addProperty("SASLESRATE", SASLESRATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                // The dotNet flag makes ksoap2 build the envelope the way an ASP.NET .asmx service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // Each call waits at most 30000 ms; a timeout throws and lands in the catch below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_AIR_DESIGNDET", envelope);
                // The response is a single primitive whose text is a JSON array of detail rows; a
                // non-primitive response fails the cast and reaches the catch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String output = result.toString();
                JSONArray jsonarr = new JSONArray(output);
                // Each row overwrites the same fields, so with several rows the last one wins, and
                // with an empty array the fields keep their earlier values.
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonobj = jsonarr.getJSONObject(i);
                    DESIGNNO = jsonobj.optString("DESIGNNO");
                    BRNCODE = jsonobj.optString("BRNCODE");
                    SUPPLIERCODE = jsonobj.optString("SUPPLIERCODE");
                    SUPPLIERNAME = jsonobj.optString("SUPPLIERNAME");
                    REGULARDISCOUNT = jsonobj.optString("REGULARDISCOUNT");
                    SPECIALDISCOUNT = jsonobj.optString("SPECIALDISCOUNT");
                    PIECESLES = jsonobj.optString("PIECESLES");
                    PRODUCTCODE = jsonobj.optString("PRODUCTCODE");
                    PRODUCTNAME = jsonobj.optString("PRODUCTNAME");
                    PURCHASERATE = jsonobj.optString("PURCHASERATE");
                    SASLESRATE = jsonobj.optString("SASLESRATE");
                    SIZEMODE = jsonobj.optString("SIZEMODE");
                    FROMSIZE = jsonobj.optString("FROMSIZE");
                    TOSIZE = jsonobj.optString("TOSIZE");
                    // optInt yields 0 when the key is missing or not numeric, so absent counts
                    // show as "0".
                    Integer value = jsonobj.optInt("NOOFSIZE");
                    NOOFSIZE = "" + Math.round(value);
                    CUTT = jsonobj.optString("CUTT");
                    WEIGHT = jsonobj.optString("WEIGHT");
                    // optDouble yields NaN for a missing key and Math.round(NaN) is 0; a present
                    // 2.5 rounds to 3 and 2.4 to 2.
                    METERPERPIECE = "" + Math.round(jsonobj.optDouble("METERPERPIECE"));
                    value = jsonobj.optInt("PERSETQTY");
                    PERSETQTY = "" + Math.round(value);
                    value = jsonobj.optInt("QUANTITY");
                    QUANTITY = "" + Math.round(value);
                    value = jsonobj.optInt("NOOFSET");
                    NOOFSET = "" + Math.round(value);
                    value = jsonobj.optInt("NOOFCLR");
                    NOOFCLR = "" + Math.round(value);
                    DUEDATE = jsonobj.optString("DUEDATE");
                    designPhoto = jsonobj.optString("DESPHOT");
                    costPhoto = jsonobj.optString("COSTPHOT");
                    FRATE = jsonobj.optInt("FRATE");
                    TRATE = jsonobj.optInt("TRATE");
                }

                // Bitmap and view work moves to the UI thread because views may only be touched
                // there; this block runs after the loop, so it sees the final field values.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // If the text does not decode to an image, decodeByteArray returns
                            // null and the scaling step throws, so the catch puts the launcher
                            // icon in its place.
                            byte[] d = Base64.decode(designPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            DESPHOT = BitmapFactory.decodeByteArray(d, 0, d.length, options);
                            // Scales to exactly 512 by 300 pixels without filtering, so the
                            // original aspect ratio is not kept.
                            DESPHOT = DESPHOT.createScaledBitmap(DESPHOT,512, 300, false);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

                        } catch (Exception e) {

                            DESPHOT = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                        }
                        try {
                            // The costing sheet photo goes through the same decode and scale; any
                            // failure hides its view and changes the title text instead of showing
                            // a placeholder.
                            byte[] d = Base64.decode(costPhoto.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            COSTPHOT = BitmapFactory.decodeByteArray(d, 0, d.length, options);
                            COSTPHOT = COSTPHOT.createScaledBitmap(COSTPHOT,512, 300, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            COSTPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            CostImage.setImageBitmap(COSTPHOT);
                            CostImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping opens a title-less dialog with a zoomable view sized
                                    // to the display.
                                    final Dialog dialog = new Dialog(AirportDesignAck.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.custom_image_popup);
                                    TouchImageView image = (TouchImageView) dialog.findViewById(R.id.imagepopup);
                                    DisplayMetrics displaymetrics = new DisplayMetrics();
                                    ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                                    // The names are crossed but so are the assignments below, so
                                    // params.height ends up as the display height and params.width
                                    // as the display width.
                                    int height = displaymetrics.widthPixels;
                                    int width = displaymetrics.heightPixels;
                                    ViewGroup.LayoutParams params = image.getLayoutParams();
                                    params.height = width;
                                    params.width = height;
                                    image.setLayoutParams(params);
                                    image.setImageBitmap(COSTPHOT);
                                    dialog.getWindow().setBackgroundDrawable(null);
                                    dialog.show();
                                }
                            });

                        } catch (Exception e) {
                            CostImage.setVisibility(View.GONE);
                            CSTTITLE.setText("NO Costing Sheet Added");
                        }
                        // Set outside the try blocks, so the design view always shows either the
                        // decoded photo or the fallback icon.
                        DesignImage.setImageBitmap(DESPHOT);

                        DesignImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Dialog dialog = new Dialog(AirportDesignAck.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom_image_popup);
                                TouchImageView image = (TouchImageView) dialog.findViewById(R.id.imagepopup);
                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                                int height = displaymetrics.widthPixels;
                                int width = displaymetrics.heightPixels;
                                ViewGroup.LayoutParams params = image.getLayoutParams();
                                params.height = width;
                                params.width = height;
                                image.setLayoutParams(params);
                                image.setImageBitmap(DESPHOT);
                                dialog.getWindow().setBackgroundDrawable(null);
                                dialog.show();
                            }
                        });


                        TXT_DESIGNNO.setText("Design No     : " + DESIGNNO);
                        // Labels are built by plain concatenation, so a field the server left out
                        // appears as an empty value after its label.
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
                        // Shows the allowed range, for example "Range : 500 - 800" when FRATE is
                        // 500 and TRATE is 800.
                        BTN_RANGE.setText("Range : " + FRATE + " - " + TRATE);

                        // Both buttons are enabled once the details are on screen, whatever their
                        // state before.
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);

                    }
                });

            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("dsfs", e.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(AirportDesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(AirportDesignAck.this, com.tcs.it.airportack.AirportDesignAckList.class);
                                startActivity(intent);
                                finish();
                                dialogInterface.cancel();
                            }
                        });
                        builder.show();
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Cancelling fires the dialog's cancel listener, which interrupts the animation thread
            // if it is still running.
            mdialog.cancel();
            // Wired only now, after the load, so a tap cannot start GetMRP with null discount or
            // branch fields; onPostExecute also runs after a failed load, so the button is wired
            // then too.
            EDITMRP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(AirportDesignAck.this, "OLD MRP is " + SASLESRATE, Toast.LENGTH_SHORT).show();
                    MRPEDITLAY.setVisibility(View.VISIBLE);
                    new GetMRP().execute();
                }
            });
        }

    }

    /**
     * Checks a single rate with the service, which returns a code and a percentage, and accepts
     * the code as FINALSALRATE only if it lies inside FRATE to TRATE.
     */
    public class GetMRPFROMSALRATE extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(AirportDesignAck.this)
                    .title("Sales Rate  ")
                    .content("Please Wait ... Calculating Sales Rate")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null)
                                mThread.interrupt();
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
                    }).show();
        }


        protected String doInBackground(String... args) {
            try {
                SoapObject request3 = new SoapObject("http://tempuri.org/", "App_GETMRP_FROMSALRT");
                // Sends the current FINALSALRATE, which the focus check has just read from the MRP
                // box.
                request3.addProperty("SALRATE", FINALSALRATE);
                request3.addProperty("PRODUCTCODE", PRODUCTCODE);
                request3.addProperty("PURATE", PURCHASERATE);
                request3.addProperty("SUPCODE", SUPPLIERCODE);
                SoapSerializationEnvelope envelope3 = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                envelope3.dotNet = true;
                envelope3.setOutputSoapObject(request3);
                HttpTransportSE androidHttpTransport3 = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                androidHttpTransport3.call("http://tempuri.org/App_GETMRP_FROMSALRT", envelope3);
                result = (SoapPrimitive) envelope3.getResponse();

                Log.i("Res", result.toString());
                String output3 = result.toString();
                JSONObject jsonobj = new JSONObject(output3);

                // Success, Msg, Code and Name are read with getInt and getString, so a missing key
                // throws and ends in the maintenance dialog.
                succ = jsonobj.getInt("Success");
                msg = jsonobj.getString("Msg");
                final String codemrp = jsonobj.getString("Code");
                final String Namemrp = jsonobj.getString("Name");
                // For example Code "650" and Name "38" give the title "Final Rate : ₹  650( 38%)".
                final String rateTitle = "Final Rate : ₹  " + codemrp + "( " + Namemrp + "%)";

                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Code must be whole-number text for parseInt. Bounds are inclusive:
                            // with a range of 500 to 800, codes 500, 650 and 800 are accepted and
                            // 900 opens the out-of-range dialog.
                            if (Integer.parseInt(codemrp) <= TRATE && Integer.parseInt(codemrp) >= FRATE) {
                                FINALSALRATE = String.valueOf(codemrp);
                                NEWMRP.setText(FINALSALRATE);
                                BTN_FINALRATE.setText(rateTitle);
                                Toast.makeText(AirportDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                            } else {
                                // This already runs on the UI thread, and runOnUiThread runs the
                                // action at once when called from there.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // custom dialog
                                        new MaterialDialog.Builder(AirportDesignAck.this)
                                                .title("Rate Calculation")
                                                .content("Error : Rate Not In Range Please Try Another Sales Rate\nBetween " + FRATE + " to " + TRATE)
                                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                                .positiveText("OK")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // Refusing the code puts back the loaded sales rate,
                                                        // so a later approve sends the original rate.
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
                    // Any Success value other than 1 counts as a rate outside the slab and also
                    // resets to the loaded rate.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            new MaterialDialog.Builder(AirportDesignAck.this)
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

                        new MaterialDialog.Builder(AirportDesignAck.this)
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
            mdialog.cancel();
        }
    }

    /**
     * Fetches the list of suggested sales rates for the loaded supplier and product, lets the user
     * pick one, and installs the check that runs when the user types a rate into the MRP box.
     */
    public class GetMRP extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(AirportDesignAck.this)
                    .title("Sales Rate")
                    .content("Please Wait ... Calculating MRP")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null)
                                mThread.interrupt();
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
                    }).show();
        }


        protected String doInBackground(String... args) {
            try {
                // ENTRYMODE is always "S"; BRCODE and the three discount values come from the
                // detail load, so this must run after loaddes.
                SoapObject request2 = new SoapObject("http://tempuri.org/", "APP_DESIGN_GETMRP_BETA");
                request2.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request2.addProperty("PURATE", PURCHASERATE);
                request2.addProperty("REGDIS", REGULARDISCOUNT);
                request2.addProperty("SPLDIS", SPECIALDISCOUNT);
                request2.addProperty("PIECLS", PIECESLES);
                request2.addProperty("BRCODE", BRNCODE);
                request2.addProperty("ENTRYMODE", "S");
                request2.addProperty("PRODUCTCODE", PRODUCTCODE);
                SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                envelope2.dotNet = true;
                envelope2.setOutputSoapObject(request2);
                HttpTransportSE androidHttpTransport2 = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                androidHttpTransport2.call("http://tempuri.org/APP_DESIGN_GETMRP_BETA", envelope2);
                result = (SoapPrimitive) envelope2.getResponse();
                Log.i("Res", result.toString());
                SALESRATESjson = result.toString();
                // The literal text "GSTTAX" instead of JSON means no tax is set for the product;
                // only an alert is shown and the dialog is later cancelled.
                if (SALESRATESjson.equalsIgnoreCase("GSTTAX")) {
                    runOnUiThread(() -> helper.alertDialogWithOk(AirportDesignAck.this, " GST Fix ", " No GST TAX Fixed For This Product \nKindly Contact MIS Dept "));
                } else {
                    ArrayList<String> rateTitles = new ArrayList<>();

                    // Starts empty and grows by one rate per row through addElement, kept in the
                    // same order as rateTitles.
                    int[] integers = {};
                    // Built outside the inner try, so text that is not a JSON object skips to the
                    // outer maintenance dialog rather than the "No MU Fixed" alert.
                    JSONObject jsonobject = new JSONObject(result.toString());

                    try {

                        // getJSONArray throws if SALESRATE is missing, so that case ends in the
                        // inner catch with the "No MU Fixed" alert.
                        JSONArray jsonArray = jsonobject.getJSONArray("SALESRATE");

                        if (jsonArray != null) {
                            {

                                for (int r = 0; r < jsonArray.length(); r++) {

                                    String MRP, Margin, des;
                                    JSONObject jsonobj2 = jsonArray.getJSONObject(r);

                                    MRP = jsonobj2.getString("RATE");
                                    Margin = jsonobj2.getString("PER");
                                    des = "";
                                    // Row 0 gets "AVG : ", rows 1 and 2 get six spaces and later
                                    // rows no prefix; RATE "750" with PER "35%" at row 0 gives
                                    // "AVG : ₹  750( 35%)".
                                    if (r == 0) {
                                        des = "AVG : ";
                                    } else if (r == 1 || r == 2) {
                                        des = "      ";
                                    }
                                    rateTitles.add(des + "₹  " + MRP + "( " + Margin + ")");
                                    // RATE must be whole-number text; a value such as "750.00"
                                    // makes parseInt throw and sends the whole list to the inner
                                    // catch.
                                    integers = addElement(integers, Integer.parseInt(MRP));

                                }
                            }

                        }


                        final int[] finalIntegers = integers;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                MaterialDialog dialogs = new MaterialDialog.Builder(AirportDesignAck.this)
                                .title("Sales Rate")
                                .items(rateTitles)
                                .itemsGravity(GravityEnum.CENTER)
                                .itemsIds(finalIntegers)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // Same inclusive check as the slab call: with a range of
                                        // 500 to 800, choosing 750 sets FINALSALRATE to "750",
                                        // while 900 resets it to SASLESRATE and moves focus to the
                                        // MRP box.
                                        if (Integer.parseInt(String.valueOf(view.getId())) <= TRATE && Integer.parseInt(String.valueOf(view.getId())) >= FRATE) {
                                            BTN_FINALRATE.setText(text);
                                            FINALSALRATE = String.valueOf(view.getId());
                                            NEWMRP.setText(FINALSALRATE);
                                            Toast.makeText(AirportDesignAck.this, "Rate Accepted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(AirportDesignAck.this, "Rate Not In Range Try Another Rate\nBetween " + FRATE + " to " + TRATE, Toast.LENGTH_SHORT).show();

                                            BTN_FINALRATE.setText("Rate Not in Range");
                                            FINALSALRATE = SASLESRATE;
                                            NEWMRP.setText(FINALSALRATE);
                                            NEWMRP.requestFocus();
                                        }

                                        // A new listener replaces the old one on every selection,
                                        // so typed rates are checked only after at least one list
                                        // choice; the check runs when the MRP box loses focus.
                                        NEWMRP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View v, boolean hasFocus) {
                                                if (!hasFocus) {
                                                    FINALSALRATE = NEWMRP.getText().toString();
                                                    try {
                                                        JSONObject jsonobject = new JSONObject(SALESRATESjson);
                                                        // MINMAX row 0 holds the highest allowed rate and
                                                        // row 1 the lowest.
                                                        JSONArray jsonArray = jsonobject.getJSONArray("MINMAX");
                                                        int maxmu = 0, minmu = 0;
                                                        if (jsonArray != null) {
                                                            {
                                                                JSONObject jsonobj2 = jsonArray.getJSONObject(0);
                                                                maxmu = Integer.parseInt(jsonobj2.getString("RATE"));
                                                                jsonobj2 = jsonArray.getJSONObject(1);
                                                                minmu = Integer.parseInt(jsonobj2.getString("RATE"));
                                                            }
                                                        }
                                                        // Inclusive band check: with max 900 and min 600,
                                                        // typing 700 or 900 goes to the slab call, while 950
                                                        // or 550 is refused locally.
                                                        if (Integer.parseInt(FINALSALRATE) <= maxmu && Integer.parseInt(FINALSALRATE) >= minmu) {
                                                            new GetMRPFROMSALRATE().execute();
                                                        } else {
                                                            // Reached only outside the band, so >= here means
                                                            // above the maximum and <= below the minimum.
                                                            if (Integer.parseInt(FINALSALRATE) >= maxmu) {
                                                                Toast.makeText(AirportDesignAck.this, "Maximum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                BTN_FINALRATE.setText("Maximum Mu Locked");
                                                            } else if (Integer.parseInt(FINALSALRATE) <= minmu) {
                                                                Toast.makeText(AirportDesignAck.this, "Minimum Mu Locked .", Toast.LENGTH_SHORT).show();
                                                                BTN_FINALRATE.setText("Minimum Mu Locked");
                                                            }
                                                            // A refused typed rate is replaced in both the field
                                                            // and the box by the loaded sales rate.
                                                            FINALSALRATE = SASLESRATE;
                                                            NEWMRP.setText(FINALSALRATE);
                                                        }

                                                    } catch (Exception e) {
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

                    } catch (Exception e) {
                        Log.e("^^^^^^^", "Error2: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            public void run() {
                                BTN_FINALRATE.setText("");
                                FINALSALRATE = SASLESRATE;
                                helper.alertDialogWithOk(AirportDesignAck.this, "MRP Fix ", "No MU Fixed For This Supplier \nKindly Contact MIS Dept ");

                            }
                        });

                    }
                }


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {

                        new MaterialDialog.Builder(AirportDesignAck.this)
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

        protected void onPostExecute(String file_url) {
            mdialog.cancel();
        }
    }

    /**
     * Sends the approve or reject decision with both the loaded and the final sales rate and, on
     * success, returns to the supplier screen.
     */
    public class ackData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(AirportDesignAck.this)
                    .title("Design Approval")
                    .content("Please Wait Approval In Progress")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mThread != null)
                                mThread.interrupt();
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

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_AIR_ACKGWITHRATE");
                request.addProperty("PRDCODE", PRODUCTCODE);
                request.addProperty("PORDESGN", DESIGNNO);
                request.addProperty("SUPCODE", SUPPLIERCODE);
                request.addProperty("PURRATE", PURCHASERATE);
                request.addProperty("TYPE", type);
                // SALRATE carries the loaded rate and FINALSALRATE, sent below, the rate chosen on
                // this screen; the two differ only when a new rate was accepted.
                request.addProperty("SALRATE", SASLESRATE);
                request.addProperty("LOGINID", Loginid);
                request.addProperty("REMARKS", STR_REMARKS);
                // OPTIONS and ISEKM are always "-" from this screen.
                request.addProperty("OPTIONS", "-");
                request.addProperty("ISEKM", "-");
                request.addProperty("FINALSALRATE", FINALSALRATE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // put all required data into a soap envelope
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_AIR_ACKGWITHRATE", envelope);
                result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());
                String output1 = result.toString();
                JSONObject jsonobj1 = new JSONObject(output1);
                // getInt throws if Success is missing or not a number, which leads to the
                // maintenance alert.
                succ = jsonobj1.getInt("Success");
                msg = jsonobj1.getString("Msg");

                Log.i("Res", "Usr Name: " + String.valueOf(succ));
                Log.i("Res", "Usr Name: " + msg);
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AirportDesignAck.this, AlertDialog.THEME_HOLO_LIGHT);
                            // The title depends on type, so a successful reject and a successful
                            // approve get different wording.
                            builder.setTitle("reject".equals(type) ? "Design Rejected Sucessfully" : "Design Approved Sucessfully");
                            builder.setMessage("Done...!");

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Clears the two stored airport design values before leaving,
                                    // then opens the supplier screen.
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("airportdesgnpocnm", "");
                                    Var.editor.putString("airportdesgnpocode", "");
                                    Var.editor.commit();

                                    Intent intent = new Intent(AirportDesignAck.this, AirportDesignSupplier.class);
                                    // CLEAR_TOP removes activities above an existing supplier
                                    // screen in the back stack, so back does not return to this
                                    // finished design.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    dialogInterface.cancel();
                                }
                            });
                            builder.show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Re-enables both buttons because the click handler disabled the
                            // opposite one before sending.
                            BTN_APPROVE.setEnabled(true);
                            BTN_REJECT.setEnabled(true);
                            helper.alertDialogWithOk(AirportDesignAck.this, "Error", "Can't Approve Please Try Again later");

                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        BTN_APPROVE.setEnabled(true);
                        BTN_REJECT.setEnabled(true);
                        helper.alertDialogWithOk(AirportDesignAck.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            mdialog.cancel();
        }
    }


    /**
     * Returns a new array one longer than a with e at the end; {750} and 820 give {750, 820}. Each
     * call copies the whole array.
     */
    static int[] addElement(int[] a, int e) {
        int[] copy = Arrays.copyOf(a, a.length + 1);
        copy[copy.length - 1] = e;
        return copy;
    }


}
