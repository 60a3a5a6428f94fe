/*
 * Lets the user confirm a ready despatch for a purchase order and download its despatch-slip PDF.
 * onCreate reads the order fields from the launching Intent, and reads the user code, type and
 * comma-separated permit list from shared preferences. Save runs only when permit code "3" is
 * present: it checks the remarks, then ackData posts the order, chosen date and remarks to a SOAP
 * service and shows the JSON reply in a dialog. The PDF button first secures write-storage
 * permission and sets storage, then check() either offers the existing file or starts ftpConnect
 * to fetch it. Both tasks read and write activity fields that the UI thread sets before they
 * start.
 */
package com.tcs.it.readydespatch;

import android.Manifest;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One onClick serves the date field, the save button and the PDF button; it picks the branch by
 * the clicked view's id.
 */
public class DespatchConfirm extends AppCompatActivity implements View.OnClickListener {

    public static final String EMPLOYEE = "e";
    public static final String SUPPLIER = "s";

    private Toolbar toolbar;
    private TextView poYr, despSr, supCode, supName;
    private Button save,pdf;
    private EditText remarks, duDt;
    private String ackRemark;

    /**
     * regdt holds the due-date extra in dd-MMM-yyyy form; onClick also uses it as the picker's
     * earliest date. storage is set only on the PDF path, just before check() runs.
     */
    private String poyear, ponum, despsr, supcode, supname, regdt, UserCode, type, permit,storage;
    /**
     * Stays false unless the permit list holds the exact entry "3"; it gates the save button.
     */
    private boolean allow;
    private Context context;
    /**
     * The thread that animates the confirm dialog's progress bar. startThread interrupts any
     * earlier one, and the thread sets this field back to null on the UI thread when it ends.
     */
    private Thread mThread;
    private Toast mToast;
    /**
     * Assigned in the confirm dialog's show listener; ackData.onPostExecute cancels it.
     */
    private MaterialDialog mdialog;

    /**
     * msg and succ are written by ackData's background thread from the service's JSON reply.
     */
    private String msg;
    private Integer succ;
    SoapPrimitive result;
    //pdf starts
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private ProgressDialog pDialog;
    /**
     * Uppercasing "MMM" leaves it unchanged, so the pattern is dd-MMM-yyyy. The month text this
     * produces depends on the default locale.
     */
    DateFormat formatter = new SimpleDateFormat("dd-"+"MMM".toUpperCase()+"-yyyy");
    /**
     * ftpUser and ftpPass are overwritten in onCreate with their decrypted values; if decryption
     * throws, they keep these initial values.
     */
    private String ftp="ftp.example";
    private String ftpUser = "FTP_USER_PLACEHOLDER";
    private String ftpPass = "FTP_PASSWORD_PLACEHOLDER";
    private String ftpkey="";
    private Helper helper = new Helper();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.despatch_confirm);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The preferences object is stored on Var, so other code that reads Var.share sees this
        // instance.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // The key "supcode" supplies the code sent as EMPSRNO; it defaults to an empty string.
        UserCode = Var.share.getString("supcode", "");
        permit = Var.share.getString("permit", "");
        helper.checkInternetConnection(DespatchConfirm.this);
        // An empty permit string splits into one empty element, so allow stays false.
        String[] Permit = permit.split(",");
        // Each credential is parsed into the library's cipher-text form and decrypted with a key
        // derived from ftpkey. Any failure is only printed, and the old values remain.
        try {
            AesCbcWithIntegrity.SecretKeys aesKey = AesCbcWithIntegrity.keys(ftpkey);
            AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = new AesCbcWithIntegrity.CipherTextIvMac(ftpUser);
            ftpUser = AesCbcWithIntegrity.decryptString(cipherTextIvMac, aesKey);
            AesCbcWithIntegrity.CipherTextIvMac ciphertext = new AesCbcWithIntegrity.CipherTextIvMac(ftpPass);
            ftpPass = AesCbcWithIntegrity.decryptString(ciphertext, aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // List.contains compares whole elements, so an entry such as "13" does not grant the
        // permission.
        if (Arrays.asList(Permit).contains("3")) {
            allow = true;
        }
        type = Var.share.getString("type", "");
        // The launching screen must supply duedate: regdt is dereferenced below without a null
        // check.
        Intent i = getIntent();
        ponum = i.getStringExtra("ponumb");
        poyear = i.getStringExtra("poyear");
        supname = i.getStringExtra("supname");
        supcode = i.getStringExtra("supcode");
        regdt = i.getStringExtra("duedate");
        despsr = i.getStringExtra("despsr");

        duDt = findViewById(R.id.due_date);
        poYr = findViewById(R.id.po_yr);
        despSr = findViewById(R.id.desp_sr);
        supCode = findViewById(R.id.sup_code);
        supName = findViewById(R.id.sup_name);
        remarks = findViewById(R.id.remarks);
        save = findViewById(R.id.save);
        pdf=findViewById(R.id.pdf);

        poYr.setText(poyear + "  " + ponum);
        despSr.setText(despsr);
        supCode.setText(supcode);
        supName.setText(supname);
        // The literal "null-null-null" counts as no due date, so today's date, formatted with the
        // same pattern, is shown instead.
        if (regdt.equalsIgnoreCase("null-null-null")) {
            String todayStr = formatter.format(Calendar.getInstance().getTime());
            duDt.setText(todayStr);
        } else {
            duDt.setText(regdt);
        }

        duDt.setOnClickListener(this);
        pdf.setOnClickListener(this);
        save.setOnClickListener(this);

        // The code and name views are filled above but hidden; the values still go into the SOAP
        // request through the fields.
        supCode.setVisibility(View.GONE);
        supName.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.due_date:
                // minTime stays 0 when regdt does not parse. For "null-null-null" that happens, so
                // the picker's lower bound becomes the epoch and any ordinary date can be chosen.
                long minTime = 0;
                try {
                    minTime=formatter.parse(regdt).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                LayoutInflater inflater11 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup nullParent11 = null;
                // Inflated with no parent and without attaching, because the AlertDialog hosts the
                // view.
                View layout = inflater11.inflate(R.layout.date_picker, nullParent11, false);
                final DatePicker myDatePicker = layout.findViewById(R.id.date);
                // Stops the user from picking a day before the original due date. regdt never
                // changes here, so later picks keep the same bound.
                myDatePicker.setMinDate(minTime);
                myDatePicker.setCalendarViewShown(false);
                AlertDialog.Builder myBuilder = new AlertDialog.Builder(DespatchConfirm.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myBuilder.setView(layout).setTitle("Select Date").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months are zero-based, hence the +1.
                        int month = myDatePicker.getMonth() + 1;
                        int day = myDatePicker.getDayOfMonth();
                        int year = myDatePicker.getYear();
                        // Pads single-digit days: day 7 becomes "07", and day 15 stays "15".
                        String dt=Integer.toString(day);
                        if(dt.length()==1){
                            dt="0"+Integer.toString(day);
                        }
                        String mnth = null;
                        // Maps the month number to a fixed uppercase English abbreviation. Month 3
                        // gives "MAR", so day 7 of March shows as "07-MAR-" followed by the year,
                        // whatever the device locale.
                        switch (month){
                            case 1:
                                mnth="JAN";
                                break;
                            case 2:
                                mnth="FEB";
                                break;
                            case 3:
                                mnth="MAR";
                                break;
                            case 4:
                                mnth="APR";
                                break;
                            case 5:
                                mnth="MAY";
                                break;
                            case 6:
                                mnth="JUN";
                                break;
                            case 7:
                                mnth="JUL";
                                break;
                            case 8:
                                mnth="AUG";
                                break;
                            case 9:
                                mnth="SEP";
                                break;
                            case 10:
                                mnth="OCT";
                                break;
                            case 11:
                                mnth="NOV";
                                break;
                            case 12:
                                mnth="DEC";
                                break;

                        }
                        // This text is what doInBackground later sends as EDDATE.
                        duDt.setText(dt + "-" + mnth+ "-" + Integer.toString(year));
                        dialog.cancel();
                    }
                }).show();
                break;
            case R.id.save:
                // Without permit "3", save only shows a toast and nothing is sent.
                if(allow)
                    validation();
                else
                Toast.makeText(DespatchConfirm.this, "You Do Not Have This Permission", Toast.LENGTH_SHORT).show();
                break;
            case R.id.pdf:
                int hasWriteExternalStorgePermission;
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Marshmallow+");
                    hasWriteExternalStorgePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) : 0;
                } else {
                    Log.e("Test", "Pre Marshmallow");
                    // 0 equals PackageManager.PERMISSION_GRANTED, so below API 23 the install-time
                    // permission is treated as granted.
                    hasWriteExternalStorgePermission = 0;
                }
                String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                if (hasWriteExternalStorgePermission != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        Log.e("Test", "Doesnot have Permission");
                        // The result comes back in onRequestPermissionsResult, which repeats the
                        // storage choice and calls check().
                        requestPermissions(mPermission, REQUEST_CODE_ASK_PERMISSIONS);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        Log.e("Test", "Already Permitted");
                    }
                    // Uses Var.PDF_FOLDER when external storage is writable, otherwise a Download
                    // folder under internal storage. check() and ftpConnect both build their paths
                    // from this value.
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage=SimpleStorage.getInternalStorage(context)+"/Download";
                        Log.e("Test", "Writing in Internal");
                    }
                    Log.e("Test", "Download button Clicked");
                    // check() must run after storage is set, because it builds the file path from
                    // it.
                    check();
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage=SimpleStorage.getInternalStorage(context)+"/Download";
                        Log.e("Test", "Writing in Internal");
                    }
                    Log.e("Test", "Download button Clicked");
                    check();
                }
                else {
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(DespatchConfirm.this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the length is checked, so whitespace-only remarks pass. The remark is copied into
     * ackRemark before the task starts, so the background thread reads a String rather than the
     * view.
     */
    private void validation() {
        if (remarks.getText().toString().length() == 0) {
            remarks.setError("Remarks Should Not left empty");
        } else {
            // Called from a click handler on the UI thread, so runOnUiThread runs the block at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ackRemark = String.valueOf(remarks.getText());
                    new ackData().execute();
                }
            });
        }
    }

    //    networkclass.......
    public class ackData extends AsyncTask<String, String, String> {

        /**
         * The dialog cannot be dismissed by the user. Its bar is a timed animation, unrelated to
         * the request: a maximum of 40 in steps of 2 every 50 ms means 20 steps, or about one
         * second, after which the text changes to "Finishing Up". The cancel listener therefore
         * fires only through mdialog.cancel() in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(DespatchConfirm.this)
                    .title("Ready Despatch")
                    .content("Confirming The Po : " + ponum + " ..")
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
                            // The dialog is only reachable here, so it is saved for the animation
                            // thread and for onPostExecute.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop stops when the bar is full, when the thread is
                                    // interrupted, or when the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupt flag,
                                            // so the loop exits with break instead of relying on
                                            // the condition.
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                    // Clearing mThread on the UI thread keeps it in step with
                                    // startThread and the cancel listener, which also run there.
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

        /**
         * Builds a .NET-style SOAP 1.1 request with seven properties and waits up to 300000 ms,
         * which is five minutes. The reply must be a primitive holding JSON with an integer
         * "Success" and a string "Msg". The due date is read from the EditText on this background
         * thread.
         */
        @Override
        protected String doInBackground(String... args) {
            Log.d("EMPSRNO", UserCode);
            try {

                String METHOD_NAME = "App_Despatch_Ack";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("PORYEAR", poyear);
                request.addProperty("PORNUMB", ponum);
                request.addProperty("DESPSRNO", despsr);
                request.addProperty("EDDATE", duDt.getText().toString());
                request.addProperty("REMARKS", ackRemark);
                request.addProperty("TYPE", type);
                request.addProperty("EMPSRNO", UserCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A reply that is not a primitive, or text that is not JSON, throws and reaches
                // the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                JSONObject jresult = null;
                jresult = new JSONObject(res);
                succ = jresult.getInt("Success");
                msg  = jresult.getString("Msg");
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);
                // Unboxes succ. On 1 the activity closes when the user presses OK.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            androidx.appcompat.app.AlertDialog.Builder myBuilder = new androidx.appcompat.app.AlertDialog.Builder(DespatchConfirm.this);
                            myBuilder.setTitle("Despatch  Po " + ponum);
                            myBuilder.setMessage("Done...!");
                            myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });

                } else {
                    // A non-1 reply whose Msg contains "Auto Order Success" is shown as a success
                    // that needs confirming with the MIS department. Any other reply gets a
                    // generic error, and Msg itself is never shown.
                    if(msg.contains("Auto Order Success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(DespatchConfirm.this, "Update Success", "Confirm MIS Department");
                            }
                        });

                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(DespatchConfirm.this, "Error", "Can't Upload Details");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(DespatchConfirm.this,"Error","Under Maintainence Please Try Again later"));
            }
            // The return value is unused; onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Cancelling fires the cancel listener, which interrupts the animation thread if it is
            // still running.
            mdialog.cancel();

        }
    }

    /**
     * The file name ds_<poyear>_<ponum>_<despsr>.pdf must match the one ftpConnect writes. With
     * poyear "Y", ponum "101" and despsr "2" it is ds_Y_101_2.pdf under storage.
     */
    private void check(){

        Log.e("Test","check func started");
        final File fileCheck=new File(storage+"/ds_"+poyear+"_"+ ponum+"_"+despsr+".pdf");
        if(fileCheck.exists()==true){
            Log.e("Test","File Exists");
            final androidx.appcompat.app.AlertDialog.Builder builderTwo = new androidx.appcompat.app.AlertDialog.Builder(this);
            builderTwo.setTitle("Exists");
            builderTwo.setCancelable(true);
            builderTwo.setMessage("Your Request file is already exits...! Do you want re-download ?");
            // "Yes" downloads again, and ftpConnect's FileOutputStream truncates the existing
            // file. "Open" hands the local file to a PDF viewer through a chooser.
            builderTwo.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new DespatchConfirm.ftpConnect().execute();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent=new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(fileCheck),"application/pdf");
                            // NO_HISTORY keeps the viewer activity out of the back stack once the
                            // user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Intent intent1 = Intent.createChooser(intent, "Open File");
                            startActivity(intent1);
                            dialog.cancel();
                        }
                    }).show();
        }else{
            Log.e("Test","File not Exists");
            new DespatchConfirm.ftpConnect().execute();
        }

    }



    //    ftp download......
    public class ftpConnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user, so it stays up until onPostExecute.
            pDialog = new ProgressDialog(DespatchConfirm.this);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            FTPClient ftpClient = new FTPClient();
            boolean result = false;
            FileOutputStream fos = null;
            try {
                Log.e("Test","Ftp connect starts");
                // Waits up to 30 seconds to connect on port 21.
                ftpClient.setConnectTimeout(30000);
                ftpClient.connect(ftp, 21);
                // A refused login is turned into an exception, so the user sees the same
                // maintenance message as for a connection error.
                if (!ftpClient.login(ftpUser, ftpPass)) {
                    throw new IOException("FTP login failed");
                }
                // Passive mode lets the client open the data connection. Binary type keeps the PDF
                // bytes unchanged, with no line-ending translation.
                ftpClient.enterLocalPassiveMode();
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                Log.e("Test","Ftp connected");

                String path = "purchase_order_auto_pdf/despatch_slip/";
                ftpClient.changeWorkingDirectory(path);
                String fileName = "ds_" + poyear + "_" + ponum+"_"+despsr + ".pdf";
                File storageDir = new File(storage);
                // When the folder is missing, mkdirs runs and the stream is opened only if it
                // succeeds; otherwise fos stays null. When the folder exists, the stream opens at
                // once.
                boolean flag=false;
                if (!storageDir.exists()) {
                    Log.e("Test","Folder Does not exists");
                    flag=storageDir.mkdirs();
                    fos = null;
                }else{
                    Log.e("Test","Folder Exists");
                    fos = new FileOutputStream(storageDir + "/" +fileName);
                }
                if(flag){
                    Log.e("Test","Folder created");
                    fos = new FileOutputStream(storageDir + "/" +fileName);
                }

                Log.e("Test","Download starts");
                // retrieveFile copies the remote file into fos and returns true only when the
                // server reports the transfer completed.
                result = ftpClient.retrieveFile(fileName, fos);
                if (result) {
                    Log.e("Test","Download success");
                    // The stream is closed before the success dialog, so the file is complete if
                    // the user opens it. The finally block closes it again, which has no further
                    // effect.
                    fos.close();
                    ftpClient.disconnect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            androidx.appcompat.app.AlertDialog.Builder myBuilder = new androidx.appcompat.app.AlertDialog.Builder(DespatchConfirm.this);
                            myBuilder.setTitle("Success");
                            myBuilder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                            myBuilder.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // storageDir and fileName are effectively final, so the dialog
                                    // callback can capture them.
                                    final File fileCheck=new File(String.valueOf(storageDir + "/" +fileName));
                                    Intent intent=new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(fileCheck),"application/pdf");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    Intent intent1 = Intent.createChooser(intent, "Open File");
                                    startActivity(intent1);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                } else {
                    // A failed transfer leaves a partial or empty file, which is deleted. The
                    // stream is still open at this point; finally closes it and deletes the path
                    // again.
                    new File(storageDir + "/" + fileName).delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            androidx.appcompat.app.AlertDialog.Builder myBuilder = new androidx.appcompat.app.AlertDialog.Builder(DespatchConfirm.this);
                            myBuilder.setTitle("Error");
                            myBuilder.setMessage("Something went wrong...! Try Again Later.");
                            myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception, including a failed connect, a refused login or a file error,
                // shows the maintenance dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        androidx.appcompat.app.AlertDialog.Builder myBuilder = new androidx.appcompat.app.AlertDialog.Builder(DespatchConfirm.this);
                        myBuilder.setTitle("Error");
                        myBuilder.setMessage("Under Maintainence...! Try Again Later.");
                        myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            } finally {
                // Closes the stream in every case. If the download did not succeed, it deletes the
                // same path check() tests, so a later check() does not offer a broken file.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!result) {
                        new File(storage + "/ds_" + poyear + "_" + ponum+"_"+despsr + ".pdf").delete();
                    }
                }
                // Disconnects if the client is still connected, on both the success and failure
                // paths.
                if (ftpClient.isConnected()) {
                    try {
                        ftpClient.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The result is unused; onPostExecute only closes the dialog.
            return null;
        }
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Closes the progress dialog; the result dialogs were already posted to the UI thread
            // from doInBackground.
            pDialog.cancel();
        }
    }
    /**
     * Interrupts any running animation thread before starting a new one, so one animation thread
     * runs at a time. It is called from the dialog's show listener on the UI thread.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }
}
