/*
 * Shows one purchase order for acknowledgement. It lets the user pick a new due date and enter
 * remarks, download the order's PDF over FTP, and send the acknowledgement to a SOAP service.
 * onCreate loads shared preferences and intent extras into fields, and onClick routes the three
 * controls: the date field opens a picker, the PDF button picks a storage folder (asking for write
 * permission first where needed) before check() chooses between opening an existing file and
 * running ftpConnect, and the save button goes through validation() to ackData. Both AsyncTasks
 * read fields set earlier, so storage must be assigned before check() and ackRemark before ackData
 * runs. Results are shown in dialogs posted back to the UI thread.
 */
package com.tcs.it.orderconfirmation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AcknowledgeActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String SUPPLIER = "s";
    public static final String EMPLOYEE = "e";
    private MaterialDialog mdialog;
    private String type;
    private ProgressDialog pDialog;
    SoapPrimitive result;
    /**
     * Thread that animates the acknowledgement progress bar; startThread replaces it and the
     * thread clears it on the UI thread when its loop ends.
     */
    private Thread mThread;
    /**
     * msg and succ hold the Msg and Success fields of the last acknowledgement response, written
     * in ackData.doInBackground.
     */
    private String msg;
    /**
     * Folder the PDF is saved in; it is assigned just before every call to check(), and both
     * check() and ftpConnect build the file path from it.
     */
    private String storage;
    private Context context;

    /**
     * Passed to requestPermissions; onRequestPermissionsResult acts only on this code and hands
     * any other code to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private Integer succ;
    private String ponum;
    private TextView poNum, poYr, supName, supCode;
    private EditText duDt, remarks;
    private Button save, pdf;
    private String regdt, supcode, supname, poyear,UserCode;
    private String permit;
    /**
     * True only when the comma-separated permit preference has an entry that is exactly "1"; it
     * gates the save button.
     */
    private boolean allow;
    private String ackRemark;
    private Toolbar toolbar;
    private Toast mToast;

    private String ftp1 = "ftp1.purchase-files.example";
    /**
     * Kept in host:port form with a trailing slash; ftpConnect strips the slash and splits on the
     * colon, so the value must keep that shape.
     */
    private String ftp = "ftp.purchase-files.example:8082/";
    private String ftpUser = "ftpuser";
    private String ftpPass = "FTP_PASSWORD";
    private String ftpkey = "";
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ack_test);
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Var.share is a static shared field, so it is set here before the reads below use it.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        UserCode = Var.share.getString("supcode", "");
        permit = Var.share.getString("permit", "");
        // Example: permit "3,1,5" splits into "3", "1", "5" and allows saving; "11" or "" gives no
        // exact "1" entry, so allow stays false.
        allow = Arrays.asList(permit.split(",")).contains("1");
        helper.checkInternetConnection(this);
        type = Var.share.getString("type", "");
        Intent intent = getIntent();
        ponum = intent.getStringExtra("ponumb");
        poyear = intent.getStringExtra("poyear");
        supname = intent.getStringExtra("supname");
        supcode = intent.getStringExtra("supcode");
        // The current due date string is both the field's first text and the source for the
        // picker's lower bound in onClick.
        regdt = intent.getStringExtra("duedate");


        duDt = (EditText) findViewById(R.id.due_date);
        poYr = (TextView) findViewById(R.id.po_yr);
        supCode = (TextView) findViewById(R.id.sup_code);
        supName = (TextView) findViewById(R.id.sup_name);
        remarks = (EditText) findViewById(R.id.remarks);
        save = (Button) findViewById(R.id.save);
        pdf = (Button) findViewById(R.id.pdf);

        // Year and order number are shown together, separated by two spaces.
        poYr.setText(poyear + "  " + ponum);
        supCode.setText(supcode);
        supName.setText(supname);
        duDt.setText(regdt);

        duDt.setOnClickListener(this);
        pdf.setOnClickListener(this);
        save.setOnClickListener(this);

        // The supplier views get their text above but are hidden.
        supCode.setVisibility(View.GONE);
        supName.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.due_date) {
            // "MMM".toUpperCase() is still "MMM", so the pattern is dd-MMM-yyyy with English month
            // names; regdt must be in this shape for the picker minimum to apply.
            DateFormat formatter = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy", Locale.ENGLISH);
            Date dt = null;
            try {
                dt = formatter.parse(regdt);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View dialoglayout = inflater.inflate(R.layout.date_picker, null, false);
            final DatePicker myDatePicker = (DatePicker) dialoglayout.findViewById(R.id.date);
            // the chosen date may not be earlier than the current due date
            if (dt != null) myDatePicker.setMinDate(dt.getTime());
            // Hides the calendar so only the date fields are shown.
            myDatePicker.setCalendarViewShown(false);
            new android.app.AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setView(dialoglayout).setTitle("Select Date")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // DatePicker months are zero-based, so adding 1 lets the switch map 1
                            // to 12 onto three-letter upper-case names.
                            int month = myDatePicker.getMonth() + 1;
                            int day = myDatePicker.getDayOfMonth();
                            int year = myDatePicker.getYear();
                            String dayss = Integer.toString(day);
                            // Pads single-digit days to two characters so the text keeps the dd
                            // part of the pattern.
                            if (dayss.length() == 1) {
                                dayss = "0" + dayss;
                            }
                            String m = null;
                            switch (month) {
                                case 1:
                                    m = "JAN";
                                    break;
                                case 2:
                                    m = "FEB";
                                    break;
                                case 3:
                                    m = "MAR";
                                    break;
                                case 4:
                                    m = "APR";
                                    break;
                                case 5:
                                    m = "MAY";
                                    break;
                                case 6:
                                    m = "JUN";
                                    break;
                                case 7:
                                    m = "JUL";
                                    break;
                                case 8:
                                    m = "AUG";
                                    break;
                                case 9:
                                    m = "SEP";
                                    break;
                                case 10:
                                    m = "OCT";
                                    break;
                                case 11:
                                    m = "NOV";
                                    break;
                                case 12:
                                    m = "DEC";
                                    break;
                            }
                            // Example: day 7 of month index 2 becomes "07-MAR-" followed by the
                            // four-digit year, the same shape parsed above and sent as EDDATE by
                            // ackData.
                            duDt.setText(dayss + "-" + m + "-" + Integer.toString(year));
                            dialog.cancel();
                        }
                    }).show();
        } else if (v.getId() == R.id.pdf) {
            // From API 23 on, write access is a runtime permission; on older levels it is granted
            // at install, so the else branch goes straight to choosing storage.
            if (Build.VERSION.SDK_INT >= 23) {
                Log.e("Test", "Marshmallow+");
                String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                int hasWriteStoragePermission = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasWriteStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // When the permission is missing the request is made and the method returns; the
                // download resumes in onRequestPermissionsResult only if the user grants it.
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        Log.e("Test", "Doesnot have Permission");
                        requestPermissions(PERMISSIONS,
                                REQUEST_CODE_ASK_PERMISSIONS);
                    }
                } else {
                    Log.e("Test", "Already Permitted");
                    // Uses Var.PDF_FOLDER when external storage is writable, otherwise a Download
                    // folder under internal storage.
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(context) + "/Download";
                        Log.e("Test", "Writing in Internal");
                    }
                    Log.e("Test", "Download button Clicked");
                    check();
                }
            } else {
                Log.e("Test", "Pre Marshmallow");
                if ((SimpleStorage.isExternalStorageWritable())) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();
            }
        } else if (v.getId() == R.id.save) {
            // Saving needs the "1" entry in the permit preference; without it only a toast is
            // shown.
            if (allow)
                validation();
            else
                Toast.makeText(this, "You Do Not Have This Permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults can be empty when the request is interrupted, and only the first
                // entry is checked because a single permission was asked for.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    // At this point we have the resource to access later.
                    Log.e("Test", "Permission Granted");
                    // Repeats the storage choice from onClick, so the download goes on exactly as
                    // if permission had already been held.
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(context) + "/Download";
                        Log.e("Test", "Writing in Internal");
                    }
                    Log.e("Test", "Download button Clicked");
                    check();
                } else {
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void validation() {
        // An empty remark marks the field with an error and sends nothing.
        if ((remarks.getText().toString()).length() == 0) {
            remarks.setError("Remarks Should Not left empty");
        } else {
            // ackRemark is captured before execute so the background task reads the remark as it
            // was when saved.
            runOnUiThread(() -> {
                ackRemark = String.valueOf(remarks.getText());
                new ackData().execute();
            });
        }
    }

    private void check() {
        Log.e("Test", "check func started");
        // For poyear Y and ponum N the name is "po_Y_N.pdf", the same name ftpConnect fetches from
        // the server, so this check finds an earlier download.
        File pdfFile = new File(storage + "/po_" + poyear + "_" + ponum + ".pdf");
        if (pdfFile.exists()) {
            Log.e("Test", "File Exists");
            AlertDialog.Builder a_builder = new AlertDialog.Builder(AcknowledgeActivity.this);
            a_builder.setTitle("Exists");
            a_builder.setCancelable(true);
            a_builder.setMessage("Your Request file is already exits...! Do you want re-download ?");
            // Re-downloading writes through a new FileOutputStream, which replaces the existing
            // file's contents.
            a_builder.setPositiveButton("Yes", (dialog, which) -> {
                new ftpConnect().execute();
                dialog.cancel();
            }).setNegativeButton("Open", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(pdfFile);
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intent3 = Intent.createChooser(intent, "Open File");
                startActivity(intent3);
                dialog.cancel();
            }).show();
        } else {
            Log.e("Test", "File not Exists");
            new ftpConnect().execute();
        }
    }

    //-----------------------Download FTP-------------------------------------------------------------------------------
    public class ftpConnect extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be dismissed by the user, so the screen stays blocked
            // until onPostExecute cancels it.
            pDialog = new ProgressDialog(AcknowledgeActivity.this, 3);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            FTPClient mFTPClient = new FTPClient();
            FileOutputStream fos = null;
            try {
                Log.e("Test", "Ftp connect starts");
                // Gives up on the control connection after 30 seconds.
                mFTPClient.setConnectTimeout(30000);
                // ftp carries its port ("host:8082/"), so it is split into host and port here
                String[] hostPort = ftp.replace("/", "").split(":");
                // Example: "ftp.purchase-files.example:8082/" becomes host
                // "ftp.purchase-files.example" and port 8082; a value without ":port" makes
                // hostPort[1] throw, which ends in the maintenance dialog below.
                mFTPClient.connect(hostPort[0], Integer.parseInt(hostPort[1]));
                mFTPClient.login(ftpUser, ftpPass);
                // Passive mode makes the client open the data connection, and binary type keeps
                // the PDF bytes unchanged by line-ending conversion.
                mFTPClient.enterLocalPassiveMode();
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                Log.e("Test", "Ftp connected");
                // pdfName below is resolved against this remote directory.
                mFTPClient.changeWorkingDirectory("/purchase_order_auto_pdf/purchase_order/");
                String pdfName = "po_" + poyear + "_" + ponum + ".pdf";
                File folder = new File(storage);
                boolean success = false;
                // The output stream is opened in either branch: directly when the folder exists,
                // or after mkdirs reports that it created it.
                if (!folder.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    success = folder.mkdirs();
                } else {
                    Log.e("Test", "Folder Exists");
                    fos = new FileOutputStream((folder + "/" + pdfName));
                }
                if (success) {
                    Log.e("Test", "Folder created");
                    fos = new FileOutputStream((folder + "/" + pdfName));
                }
                Log.e("Test", "Download starts");
                // retrieveFile streams the remote file into fos and returns false when the server
                // reports a failed transfer.
                if (mFTPClient.retrieveFile(pdfName, fos)) {
                    Log.e("Test", "Download success");
                    // The stream and connection are closed here, and the finally block closes them
                    // again; a second close of the stream and a disconnect check on a closed
                    // client do nothing further.
                    fos.close();
                    mFTPClient.disconnect();

                    // doInBackground runs off the UI thread, so dialogs have to be posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder a_builder = new AlertDialog.Builder(AcknowledgeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                            a_builder.setTitle("Success");
                            a_builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                            a_builder.setPositiveButton("OPEN", (dialog, which) -> {
                                // Rebuilds the same local path used for the download so the viewer
                                // opens the file just written.
                                File pdfFile = new File(folder + "/" + pdfName);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.fromFile(pdfFile);
                                intent.setDataAndType(uri, "application/pdf");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                Intent intent3 = Intent.createChooser(intent, "Open File");
                                startActivity(intent3);
                                dialog.cancel();
                            }).setNegativeButton("CLOSE", (dialog, which) -> {
                                dialog.cancel();
                            }).show();
                        }
                    });
                } else {
                    // Deletes the empty or partial local file so a later check() does not offer it
                    // as an existing download.
                    new File(folder + "/" + pdfName).delete();
                    runOnUiThread(() -> {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder b_uil = new AlertDialog.Builder(AcknowledgeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                        b_uil.setTitle("Error");
                        b_uil.setMessage("Something went wrong...! Try Again Later.");
                        b_uil.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                        }).show();
                    });
                }
            } catch (Exception e1) {
                runOnUiThread(() -> {
                    Log.e("Test", String.valueOf(e1));
                    AlertDialog.Builder b_uil = new AlertDialog.Builder(AcknowledgeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                    b_uil.setTitle("Error");
                    b_uil.setMessage("Under Maintenance...! Try Again Later.");
                    b_uil.setPositiveButton("OK", (dialog, which) -> {
                        dialog.cancel();
                    }).show();
                });
            } finally {
                // Runs on every path, so the local stream and the FTP connection are released even
                // after an exception.
                try {
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
                try {
                    if (mFTPClient.isConnected()) mFTPClient.disconnect();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // doInBackground returns null on every path, so this always runs and closes the
            // progress dialog.
            pDialog.cancel();
        }
    }

    //-------------------------async task Acknowledge---------------------------------------------
    public class ackData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // progress(false, 40, false) makes a determinate bar with a maximum of 40; the dialog
            // cannot be cancelled by touch or back key, only by code.
            final MaterialDialog.Builder progress = new MaterialDialog.Builder(AcknowledgeActivity.this)
                    .title("Acknowledgement")
                    .content("Acknowledging The Po : " + ponum + " ..")
                    .contentGravity(GravityEnum.CENTER).progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(di -> {
                        // Dialog.cancel() from onPostExecute reaches this listener, which stops
                        // the animation thread if it is still running.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(di -> {
                        // The shown dialog is stored in mdialog so the animation thread and
                        // onPostExecute can reach it.
                        mdialog = (MaterialDialog) di;
                        startThread(() -> {
                            // Adds 2 every 50 ms, so the bar reaches 40 after 20 steps, about one
                            // second; the loop stops early on interrupt or when the dialog reports
                            // it was cancelled.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                mdialog.incrementProgress(2);
                            }
                            // Once the bar is full and the call is still running, the dialog text
                            // changes to a finishing message.
                            runOnUiThread(() -> {
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    });
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Builds the App_PO_Ack request in the tempuri.org namespace with six properties:
                // year, number, new due date, remarks, user type and user code.
                SoapObject soapfin = new SoapObject("http://tempuri.org/", "App_PO_Ack");
                soapfin.addProperty("PORYEAR", poyear);
                soapfin.addProperty("PORNUMB", ponum);
                // The due date is sent as the text in the field, in the dd-MMM-yyyy form set by
                // the picker or taken from the intent.
                soapfin.addProperty("EDDATE", duDt.getText().toString());
                soapfin.addProperty("REMARKS", ackRemark);
                soapfin.addProperty("TYPE", type);
                soapfin.addProperty("EMPSRNO", UserCode);

                SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the envelope in the form expected by an ASMX
                // service.
                env.dotNet = true;
                env.setOutputSoapObject(soapfin);
                // The HTTP call times out after 30 seconds, and that ends in the catch block
                // below.
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                httpTransport.call("http://tempuri.org/App_PO_Ack", env);

                // The reply is a single primitive whose text is a JSON object; getInt and
                // getString throw when Success or Msg is missing, and that is handled by the
                // catch.
                result = (SoapPrimitive) env.getResponse();
                Log.i("Res", result.toString());
                final String r = result.toString();

                final JSONObject jsonObj = new JSONObject(r);
                succ = jsonObj.getInt("Success");
                msg = jsonObj.getString("Msg");

                Log.i("Res", "Usr Name: " + String.valueOf(succ));
                Log.i("Res", "Usr Name: " + msg);

                // Success 1 shows a dialog whose OK button closes the activity; otherwise the Msg
                // text decides between the update-success and error alerts.
                if (succ == 1) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder a_builder = new AlertDialog.Builder(AcknowledgeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                        a_builder.setTitle("Acknowledge Po " + ponum);
                        a_builder.setMessage("Done...!");
                        a_builder.setPositiveButton("OK", (dialog, which) -> {
                            finish();
                            dialog.cancel();
                        }).show();
                    });
                } else if (msg.contains("Auto Order Success")) {
                    runOnUiThread(() -> {
                        helper.alertDialogWithOk(AcknowledgeActivity.this, "Update Success", "Confirm MIS Department");
                    });
                } else {
                    runOnUiThread(() -> {
                        helper.alertDialogWithOk(AcknowledgeActivity.this, "Error", "Can't Upload Details");
                    });
                }
            } catch (Exception e1) {
                // Any failure in the call or the parsing shows the maintenance alert, and the
                // activity stays open.
                Log.e("^^^^^^^", "Error2: " + e1.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(AcknowledgeActivity.this, "Error", "Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Cancelling also fires the cancel listener, which interrupts the animation thread if
            // it is still running.
            mdialog.cancel();
        }
    }

    /**
     * Interrupts any earlier animation thread before starting the new one, so at most one thread
     * updates the dialog.
     */
    private void startThread(Runnable action) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(action);
        mThread.start();
    }
}
