/*
 * Shows one purchase order's details for the logged-in supplier and, depending on the order's
 * acknowledgement flag, lets the user open the goods-ready entry screen. onCreate reads the order
 * number and year from the launching intent and the supplier code, name and type from the "PREF"
 * shared preferences, then starts loadGRSearch. That task shows a progress dialog, calls the
 * App_GR_Search SOAP operation off the main thread, parses the JSON array reply and posts the
 * field values and button setup back to the main thread. The empty-reply, invalid-reply and
 * exception paths each end in a dialog whose OK button opens NavigationMenu and finishes this
 * screen.
 */
package com.tcs.it.goodsready;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class IndividualGoodsReady extends AppCompatActivity {
    /**
     * Holds the one progress-animation thread; startThread interrupts any earlier one before
     * replacing it, and the worker clears this field on the main thread when its loop ends.
     */
    private Thread mThread;
    private Toolbar toolbar;
    /**
     * Assigned in the progress dialog's show listener; the worker thread and every result path use
     * it to advance or cancel that dialog.
     */
    private MaterialDialog mdialog;
    /**
     * pnum and pyear come from the intent extras, the other three from shared preferences; pyear,
     * pnum, supcode and type are sent as the SOAP request properties.
     */
    private String pnum, pyear,supcode,type,usrName;
    SoapPrimitive result;
    public TextView ordQty, poNumb, prStat, poYear, supCode, regDt, ordVal;
    private Helper helper = new Helper();
    public boolean isconfirmed, isready;
    private Button read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individual_gr_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        pnum = intent.getStringExtra("pnum");
        pyear = intent.getStringExtra("pyear");
        // Missing preference keys fall back to the empty string, and that value is sent to the
        // service unchanged.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode= Var.share.getString("supcode", "");
        usrName = Var.share.getString("supname", "");
        type = Var.share.getString("type", "");

        helper.checkInternetConnection(IndividualGoodsReady.this);
        // onPreExecute runs synchronously inside execute, so the progress dialog is created here
        // on the main thread before doInBackground starts.
        new loadGRSearch().execute();

        getSupportActionBar().setTitle(usrName);

        // The views are looked up after the task starts; the task writes to them only through
        // runOnUiThread, which from a worker thread posts to the main queue and so runs after
        // onCreate has returned.
        supCode = (TextView) findViewById(R.id.supcode);
        poYear = (TextView) findViewById(R.id.poyear);
        ordQty = (TextView) findViewById(R.id.ordqty);
        regDt = (TextView) findViewById(R.id.regdt);
        ordVal = (TextView) findViewById(R.id.ordval);
        poNumb = (TextView) findViewById(R.id.ponumb);
        prStat = (TextView) findViewById(R.id.prstat);
        isconfirmed = false;
        isready = false;
        // The button gets no click listener here; one is attached only when a reply row carries
        // the flag N or A.
        read = (Button) findViewById(R.id.reed);
    }

    /**
     * Loads the order identified by pyear, pnum, supcode and type, and fills the screen from the
     * reply; it returns null and does all UI work through runOnUiThread.
     */
    public class loadGRSearch extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user and shows a determinate bar whose maximum
            // is 50.
            new MaterialDialog.Builder(IndividualGoodsReady.this)
                    .title("Goods Ready Entry")
                    .content("Loading PO Details..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false).cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null)
                                mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mdialog = (MaterialDialog) dialog;
                            // The animation starts from the show listener so that mdialog is
                            // already assigned when the thread reads it.
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds 1 every 50 ms, so an undisturbed run reaches the
                                    // maximum of 50 after about 2.5 seconds; it stops early once
                                    // the dialog is cancelled or the thread is interrupted.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Throwing InterruptedException clears the thread's
                                            // interrupt flag, so without this break the
                                            // isInterrupted check in the loop condition would not
                                            // stop the loop.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Runs on the main thread whichever way the loop ended, so the
                                    // "Finishing Up" text is set even after the dialog was
                                    // cancelled.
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

        @Override
        protected String doInBackground(String... f_url) {
            try {
                String SOAP_ACTION = "http://tempuri.org/App_GR_Search";
                String METHOD_NAME = "App_GR_Search";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("PORYEAR", pyear);
                request.addProperty("PORNUMB", pnum);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets the ksoap2 option used when talking to an ASP.NET web service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is expected as one primitive holding JSON text; a different response
                // type fails this cast, and the catch block below then shows the maintenance
                // dialog.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());
                String res  =result.toString();
                // Text that is not a JSON array throws JSONException here, which also lands in the
                // catch block.
                JSONArray ja = new JSONArray(res);
                // No matching order: the loop below does not run, and the user only gets the
                // invalid-PO dialog.
                if(ja.length() == 0)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mdialog.cancel();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(IndividualGoodsReady.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Goods Ready Entry");
                            builder.setMessage("Enter A Valid Po Year and Po Number..!");
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, final int which) {
                                            Intent c = new Intent(IndividualGoodsReady.this, NavigationMenu.class);
                                            startActivity(c);
                                            finish();
                                            dialog.cancel();
                                        }
                                    }).show();
                        }
                    });
                }
                // Every row overwrites the same views and re-registers the button listener, so
                // when several rows arrive the last one posted is what stays on screen.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // These locals shadow the supcode field; the click handlers below pass the
                    // row's SUPCODE, not the preference value.
                    final String supcode= jo.optString("SUPCODE");
                    final String supname = jo.optString("SUPNAME");
                    final String poyear = jo.optString("PORYEAR");
                    final String ponumb = jo.optString("PORNUMB");
                    // optDouble yields NaN for a missing or non-numeric value, and Math.round(NaN)
                    // is 0, so such a field shows "0"; a value of 1249.6 shows "1250".
                    double oq = jo.optDouble("ORDQTY");
                    double ov = jo.optDouble("ORDVAL");
                    final String ackFlag= jo.optString("AUTACKG");
                    final String duedate= jo.optString("DUEDATE");
                    final String ordqty = "" + Math.round(oq);
                    final String ordval = "" + Math.round(ov);

                    // Builds the date from three separate fields, for example DT "12", MON "03",
                    // YER "2021" gives "12-03-2021"; a JSON null in any part comes back from
                    // optString as the text "null", and the whole date is then replaced by "-".
                    final StringBuffer regdt = new StringBuffer();
                    regdt.append(jo.optString("DT")).append("-").append(jo.optString("MON"))
                            .append("-").append(jo.optString("YER"));
                    if(regdt.toString().contains("null"))
                    {
                        regdt.setLength(0);
                        regdt.append("-");
                    }
                    // optInt returns 0 when PROCODE is missing or not numeric, which maps to
                    // "CUTTING"; rounding an int leaves it unchanged, so "3" stays "3".
                    final String procode = ""+Math.round(jo.optInt("PROCODE"));

                    // Maps stage codes 0 to 8 to their names, for example "3" gives "STITCHING";
                    // any other code gives null.
                    final String prstatus = procode.equalsIgnoreCase("0") ? "CUTTING" :
                            procode.equalsIgnoreCase("1") ? "DYEING" :
                                    procode.equalsIgnoreCase("2") ? "EMBROIDERY/PRINT" :
                                            procode.equalsIgnoreCase("3") ? "STITCHING" :
                                                    procode.equalsIgnoreCase("4") ? "WASHING" :
                                                            procode.equalsIgnoreCase("5") ? "CHECKING" :
                                                                    procode.equalsIgnoreCase("6") ? "PACKING" :
                                                                            procode.equalsIgnoreCase("7") ? "INSPECTION":
                                                                                    procode.equalsIgnoreCase("8") ? "READY TO DESPATCH" :
                                                                                            null;

                    // Checks the whole reply text again on each row, not only the current row.
                    boolean isvalid = isJSONValid(res);
                    if(isvalid)
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                supCode.setText(supcode);
                                poYear.setText(poyear);
                                poNumb.setText(ponumb);
                                ordQty.setText(ordqty);
                                regDt.setText(regdt.toString());
                                ordVal.setText("" + (ordval));
                                prStat.setText(prstatus);
                                // Cancelling the dialog also ends the progress loop, since the
                                // loop checks isCancelled on each pass.
                                mdialog.cancel();

                                if(regdt.toString().isEmpty())
                                {
                                    mdialog.cancel();
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(IndividualGoodsReady.this, AlertDialog.THEME_HOLO_LIGHT);
                                    builder.setTitle("Goods Ready Entry");
                                    builder.setMessage("Enter A Valid Po Year and Po Number..!");
                                    builder.setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, final int which) {
                                                    Intent c = new Intent(IndividualGoodsReady.this, NavigationMenu.class);
                                                    startActivity(c);
                                                    finish();
                                                    dialog.cancel();
                                                }
                                            }).show();
                                }

                                // The flags N and A wire identical handlers; both open
                                // GoodsReadyActivity with the order's number, year, supplier, due
                                // date, date and stage code.
                                if(ackFlag.equalsIgnoreCase("N")) {
                                    read.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(IndividualGoodsReady.this, GoodsReadyActivity.class);
                                            // Reads the number and year back from the views, which
                                            // by then hold the values set above for the last
                                            // posted row.
                                            i.putExtra("ponumb", poNumb.getText().toString());
                                            i.putExtra("poyear", poYear.getText().toString());
                                            i.putExtra("supcode", supcode);
                                            i.putExtra("supname", supname);
                                            i.putExtra("duedate", duedate);
                                            i.putExtra("regdate", regdt.toString());
                                            i.putExtra("procode", procode);
                                            // Starts the next screen as a new task; this screen is
                                            // not finished, so returning leads back here.
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(i);
                                        }
                                    });
                                }else if(ackFlag.equalsIgnoreCase("A")) {
                                    read.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(IndividualGoodsReady.this, GoodsReadyActivity.class);
                                            i.putExtra("ponumb", poNumb.getText().toString());
                                            i.putExtra("poyear", poYear.getText().toString());
                                            i.putExtra("supcode", supcode);
                                            i.putExtra("supname", supname);
                                            i.putExtra("duedate", duedate);
                                            i.putExtra("regdate", regdt.toString());
                                            i.putExtra("procode", procode);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(i);
                                        }
                                    });
                                }else if(ackFlag.equalsIgnoreCase("G")) {
                                    // Flag G means an entry is already recorded, so the button is
                                    // disabled and relabelled; for any other flag the button is
                                    // left untouched, with no listener.
                                    read.setEnabled(false);
                                    read.setText("Already Goods Ready Entry Made");
                                    // API 16 and later get the drawable background; older versions
                                    // fall back to a plain green colour.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        read.setBackgroundResource(R.drawable.reminder_green_button_bg);
                                    } else {
                                        read.setBackgroundColor(Color.GREEN);
                                    }
                                    read.setTextColor(Color.WHITE);
                                }

                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mdialog.cancel();
                                final AlertDialog.Builder builder = new AlertDialog.Builder(IndividualGoodsReady.this, AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Goods Ready Entry");
                                builder.setMessage("Enter A Valid Po Year and Po Number..!");
                                builder.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, final int which) {
                                                Intent c = new Intent(IndividualGoodsReady.this, NavigationMenu.class);
                                                startActivity(c);
                                                finish();
                                                dialog.cancel();
                                            }
                                        }).show();
                            }
                        });
                    }
                }

            } catch (Exception e) {
                // Any failure in the call, the cast or the JSON parsing ends here, and the
                // maintenance message is shown instead of the order details.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdialog.cancel();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(IndividualGoodsReady.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Goods Ready Entry");
                        builder.setMessage("Under Maintainence Please Try Again Later!");
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int which) {
                                        Intent c = new Intent(IndividualGoodsReady.this, NavigationMenu.class);
                                        startActivity(c);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                });
            }
            // The result is unused; onPostExecute only calls its super implementation.
            return null;
        }
        @Override
        protected void onPostExecute(String update) {
            super.onPostExecute(update);
        }
    }


    /**
     * Keeps at most one tracked animation thread: the previous one is interrupted so its loop
     * exits at its next check or sleep before the new thread is stored and started.
     */
    private void startThread(Runnable run) {
        // Kill an already running thread
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Returns true when the text parses either as a JSON object or as a JSON array, and false only
     * when both fail, for example "[]" gives true and "abc" gives false.
     */
    public boolean isJSONValid(String test)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(test);

        } catch (JSONException ex) {
            try {
                JSONArray jsonArr = new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
