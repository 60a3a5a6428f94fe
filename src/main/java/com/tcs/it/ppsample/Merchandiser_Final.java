/*
 * Shows one purchase order's saved supplier comment read-only, lets the user download that order's
 * PDF from an FTP server, and sends a final-update call to a SOAP service. onCreate reads the
 * order year, number and comment, plus the encrypted FTP login and its key, from the "PREF" shared
 * preferences, then decrypts the login into fields. The PDF button settles the write permission
 * and picks a folder into storage; check() then either offers to reopen an existing local copy or
 * starts ftpConnect, which reads storage, the order fields and the decrypted login. The OK button
 * runs Update_Final, which on success clears the saved comment and opens Merchandiser_Ack.
 */
package com.tcs.it.ppsample;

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
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fields here are shared between the UI thread and the two AsyncTasks below, which read the order
 * fields, credentials and storage folder set on the UI thread before they start.
 */
public class Merchandiser_Final extends AppCompatActivity {

    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Used both as the SOAP operation name and, joined to NAMESPACE, as the SOAP action passed to
     * the call.
     */
    private static final String METHOD_Final = "APP_UPDATE_FINAL";
    private static final String URL = "http://purchase.retail.example/Service.asmx";
    /**
     * Passed as the envelope version to SoapSerializationEnvelope in Update_Final.
     */
    private static final int SOAP_VERSION = 110;

    private Toolbar toolbar;
    private Context context = this;
    private BootstrapEditText EDT_SUPCMNT;
    private Button BTN_OK;
    private Button BTN_PDF;
    private String storage;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult resumes the
     * download only for this code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;

    /**
     * FTP host that ftpConnect connects to; connect(host) with no port uses the client's default
     * port.
     */
    private String ftp = "ftp1.retail.example";
    /**
     * The three credential fields start empty and are replaced in onCreate; user and password are
     * then overwritten with their decrypted text.
     */
    private String ftpUser = "";
    private String ftpPass = "";
    private String ftpkey = "";
    /**
     * Year and number identify the order: they build the PDF file name and are the two SOAP
     * parameters. Missing preferences leave them empty, giving the file name "PO__.pdf".
     */
    private String PONUMB;
    private String POYEAR;
    private String SUPCMNTS;

    /**
     * Filled from the JSON reply in Update_Final; succ decides success, Msg is shown on failure,
     * Code is only logged.
     */
    private int succ;
    private String Code;
    private String Msg;

    /**
     * One dialog shared by ftpConnect: created and shown in onPreExecute, cancelled in
     * onPostExecute.
     */
    private ProgressDialog pDialog;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandiser__final);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(R.string.menu);

        EDT_SUPCMNT = (BootstrapEditText) findViewById(R.id.Sup_cmnt);
        BTN_PDF = (Button) findViewById(R.id.pdf2);
        BTN_OK = (Button) findViewById(R.id.submit1);

        // Var.share is a static shared handle, so this assignment replaces whatever another screen
        // stored there.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        POYEAR = Var.share.getString("PORYear", "");
        PONUMB = Var.share.getString("PORnumb", "");
        SUPCMNTS = Var.share.getString("SUPcmnt", "");
        // The comment is shown for reading only; it is cleared after a successful final update.
        EDT_SUPCMNT.setEnabled(false);
        EDT_SUPCMNT.setText(SUPCMNTS);

        ftpUser = Var.share.getString("ftpusr_old", "");
        ftpPass = Var.share.getString("ftppas_old", "");
        ftpkey = Var.share.getString("ftpkey_old", "");

        // Stored FTP credentials are encrypted; decrypt them with the stored key
        try {
            // keys() rebuilds the key from its stored text and CipherTextIvMac parses each stored
            // ciphertext. If the key step throws, both fields keep the encrypted text as read; if
            // only the password step throws, the user name is already plain and the password is
            // not.
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.keys(ftpkey);
            ftpUser = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpUser), key);
            ftpPass = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpPass), key);
        } catch (Exception e) {
            e.printStackTrace();
        }


        BTN_PDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheckRead;
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


                // On API 23 and later the write permission must be checked at run time; older
                // versions go straight to choosing a folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Marshmallow+");
                    permissionCheckRead = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) : 0;

                    // PERMISSION_GRANTED is 0, so any other value means the permission is missing.
                    if (permissionCheckRead != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Log.e("Test", "Doesnot have Permission");

                            // The click ends here; the download continues from
                            // onRequestPermissionsResult only if the user grants the permission.
                            requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    } else {
                        Log.e("Test", "Already Permitted");
                        // External storage, when writable, uses Var.PDF_FOLDER, otherwise the
                        // app's internal storage plus "/Download". The same choice is repeated in
                        // the other two branches and must be kept in step.
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.PDF_FOLDER;
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(context) + "/Download";
                            Log.e("Test", "Writing in Internal");
                        }
                        Log.e("Test", "Download button Clicked");
                        // storage must be set before check(), because check and ftpConnect both
                        // build the file path from it.
                        check();
                    }
                } else {
                    Log.e("Test", "Pre Marshmallow");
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
            }
        });

        BTN_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts a new request; unlike ftpConnect, this task shows no progress
                // dialog.
                new Update_Final().execute();

            }
        });
    }

    /**
     * Looks for storage/PO_<year>_<number>.pdf, so year "A" and number "7" give ".../PO_A_7.pdf".
     * An existing file lets the user either re-download it, which overwrites the file, or open it;
     * a missing file starts the download at once.
     */
    private void check() {
        Log.e("Test", "check func started");

        File file = new File(storage + "/PO_" + POYEAR + "_" + PONUMB + ".pdf");
        if (file.exists()) {
            Log.e("Test", "File Exists");

            AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Final.this);
            alertbox.setTitle("Exists");

            alertbox.setCancelable(true);
            alertbox.setMessage("Your Request file is already exits...! Do you want re-download ?");
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    // The dialog is closed after the task starts; ftpConnect shows its own
                    // progress dialog.
                    new ftpConnect().execute();
                    arg0.cancel();
                }
            }).setNegativeButton("Open", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.fromFile(file), "application/pdf");
                    // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // The chooser lets the user pick which installed app opens the PDF.
                    Intent intent = Intent.createChooser(target, "Open File");

                    startActivity(intent);
                    dialog.cancel();
                }
            }).show();
        } else {
            Log.e("Test", "File not Exists");
            new ftpConnect().execute();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so only the first result is checked; an empty
                // result array is treated as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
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

    /**
     * Downloads the order's PDF from the FTP server into storage, with a blocking progress dialog
     * shown for the whole transfer. The result is always null; all outcomes are reported through
     * dialogs posted to the UI thread.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Merchandiser_Final.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            FTPClient con = null;
            FileOutputStream out = null;
            boolean folderCreated = true;

            try {
                con = new FTPClient();
                Log.e("Test", "Ftp connect starts");

                // A rejected login is turned into an IOException so that it reaches the same catch
                // block and "Under Maintainence" dialog as connection errors.
                con.connect(ftp);

                if (!con.login(ftpUser, ftpPass)) {
                    throw new IOException("FTP login failed");
                }
                Log.e("Test", "Ftp connected");
                // Binary mode stops the client from translating line endings, which would corrupt
                // the PDF bytes.
                con.setFileType(FTP.BINARY_FILE_TYPE);
                // The remote file name is then looked up relative to this directory.
                con.changeWorkingDirectory("PO_Comments/");

                String fileName = "PO_" + POYEAR + "_" + PONUMB + ".pdf";
                // If the folder exists, the stream is opened here and the flag is cleared so the
                // block below does not open a second stream. If it is missing, the flag holds the
                // mkdirs() result, and a false result leaves out null.
                File folder = new File(storage);
                if (!folder.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    folderCreated = folder.mkdirs();

                } else {
                    Log.e("Test", "Folder Exists");
                    folderCreated = false;
                    out = new FileOutputStream(folder + "/" + fileName);

                }

                if (folderCreated) {
                    Log.e("Test", "Folder created");
                    out = new FileOutputStream(folder + "/" + fileName);
                }

                Log.e("Test", "Download starts");

                // retrieveFile writes the remote file into out and returns false when the transfer
                // does not complete.
                if (con.retrieveFile(fileName, out)) {
                    Log.e("Test", "Download success");

                    // Closing and disconnecting here precede the success dialog; the finally block
                    // repeats both, guarded by a null check and isConnected().
                    out.close();
                    con.disconnect();
                    // Dialogs must be built on the UI thread, while this code runs on a background
                    // thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Final.this,
                                    ProgressDialog.THEME_HOLO_LIGHT);
                            alertbox.setTitle("Success");
                            alertbox.setMessage("Your file is stored in: Downloads Folder\n" + "  Do you like to Open or Not ?");
                            alertbox.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    File file1 = new File(folder + "/" + fileName);
                                    Intent target = new Intent(Intent.ACTION_VIEW);
                                    target.setDataAndType(Uri.fromFile(file1), "application/pdf");
                                    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                    Intent intent = Intent.createChooser(target, "Open File");

                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.cancel();
                                }
                            }).show();

                        }
                    });
                } else {
                    // Removes the partial or empty local file so check() won't later offer to open
                    // it.
                    new File(folder + "/" + fileName).delete();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("Test", "Download Failed");

                            AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Final.this,
                                    ProgressDialog.THEME_HOLO_LIGHT);
                            alertbox.setTitle("Error");

                            alertbox.setMessage("Something went wrong...! Try Again Later.");
                            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.cancel();
                                }
                            }).show();
                        }
                    });
                }

            } catch (Exception e1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("Test", "Download Failed");

                        AlertDialog.Builder alertbox = new AlertDialog.Builder(Merchandiser_Final.this,
                                ProgressDialog.THEME_HOLO_LIGHT);
                        alertbox.setTitle("Error");

                        alertbox.setMessage("Under Maintainence...! Try Again Later.");
                        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                            }
                        }).show();
                    }
                });


            } finally {
                // Each clean-up step has its own try, so a failed close does not skip the
                // disconnect.
                try {
                    if (out != null) out.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (con != null && con.isConnected()) con.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground returns, on success and on failure.
            pDialog.cancel();
        }

    }

    /**
     * Sends the order number and year to the APP_UPDATE_FINAL operation and reads a JSON string
     * with Success, Msg and Code from the reply. Success clears the saved comment and opens
     * Merchandiser_Ack; any other outcome shows an alert.
     */
    public class Update_Final extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {

            try {
                //Creating SOAP request
                SoapObject request = new SoapObject(NAMESPACE, METHOD_Final);

                request.addProperty("PONUMB", PONUMB);
                request.addProperty("POYEAR", POYEAR);

                //creating and setting envelope
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SOAP_VERSION);
                // Turns on ksoap2's .NET serialization mode for the request.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                //Network Transport
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);

                //Calling the web service
                String str = NAMESPACE + METHOD_Final;

                httpTransport.call(str, envelope);

                // The reply is cast to a single primitive; any other reply type throws and lands
                // in the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String res = response.toString();

                // A reply that is not JSON, or that lacks any of the three keys, throws
                // JSONException and shows the maintenance alert.
                JSONObject obj = new JSONObject(res);
                succ = obj.getInt("Success");

                Msg = obj.getString("Msg");

                Code = obj.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);

                // Only a Success value of 1 counts; 0 or any other number shows the server's Msg.
                if (succ == 1) {


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Merchandiser_Final.this, "Acknowledge Received", Toast.LENGTH_LONG).show();


                            Intent intent = new Intent(Merchandiser_Final.this, Merchandiser_Ack.class);

                            // The saved comment is cleared in preferences and on screen before
                            // leaving, so reopening this screen shows no comment. This activity is
                            // not finished and stays on the back stack.
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putString("SUPcmnt", "");
                            Var.editor.commit();
                            EDT_SUPCMNT.setText("");
                            startActivity(intent);

                        }
                    });


                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(Merchandiser_Final.this, "Error", Msg);
                        }
                    });
                }


            } catch (Exception e) {
                // Network errors, casts and JSON errors all end here and show the maintenance
                // message.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(Merchandiser_Final.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }

            return null;
        }
    }
}
