/*
 * Downloads and opens one purchase-order PDF chosen by the PNUM and PYEAR intent extras. onCreate
 * picks a storage folder, after the runtime write-permission grant on API 23 and up, and then
 * calls check(). check() looks for the local file; if it exists, a dialog offers a re-download or
 * opening it, otherwise the ftpConnect task starts. That task logs into an FTP server, fetches the
 * file if the server lists it, and posts result dialogs to the UI thread. The fields storage,
 * pnum, pyear, pDialog and isbackpressed are shared by the activity, the dialogs and the
 * background task.
 */
package com.tcs.it.of_verification;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.utils.Var;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class of_verification_PDFView extends AppCompatActivity {
    private ProgressDialog pDialog;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores any result
     * carrying another code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * storage is the download folder used by check() and by doInBackground; it stays null until
     * one of the folder-choosing branches runs, so check() must only be called after it is set.
     */
    private String pnum, pyear,storage;
    /**
     * Host, user name and password for the FTP login in doInBackground, which connects on port 21.
     */
    private String ftp = "ftp.orders.example",ftpUser="ftpuser",ftpPass= "YOUR_FTP_PASSWORD";
    /**
     * Set when the user hands off to a PDF viewer or when instance state is saved; onResume then
     * sends the user to the list screen instead of showing this blank activity again.
     */
    private Boolean isbackpressed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null, which string concatenation turns into the text "null" inside
        // the file name.
        Intent intent = getIntent();
        pnum = intent.getStringExtra("PNUM");
        pyear = intent.getStringExtra("PYEAR");

        // From API 23 the write permission must be granted at runtime; the inner version checks
        // are always true inside this branch.
        if(Build.VERSION.SDK_INT >= 23) {
            Log.e("Test","Marshmallow+");
            int hasWriteStoragePermission = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            String[] permisson = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Without the grant, check() is not called here; onRequestPermissionsResult continues
            // the flow once the user answers.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Does not have Permission");
                    requestPermissions(permisson, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
            else
            {
                Log.e("Test","Already Permitted");
                // Uses the external PDF folder when writable, else a Download subfolder of
                // internal storage; onRequestPermissionsResult and the pre-23 branch make the same
                // choice.
                boolean isExternalStorageWritable = SimpleStorage.isExternalStorageWritable();
                if(isExternalStorageWritable)
                {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test","Writing in External");
                }
                else
                {
                    storage = SimpleStorage.getInternalStorage(this)+"/Download";
                    Log.e("Test","Writing in Internal");
                }
                Log.e("Test","Download button Clicked");
                check();
            }
        }
        else
        {
            // Below API 23 the permission is granted at install, so the folder is chosen and
            // check() runs at once.
            Log.e("Test","Pre Marshmallow");
            boolean isExternalStorageWritable = SimpleStorage.isExternalStorageWritable();
            if(isExternalStorageWritable)
            {
                storage = Var.PDF_FOLDER;
                Log.e("Test","Writing in External");
            }
            else
            {
                storage = SimpleStorage.getInternalStorage(this)+"/Download";
                Log.e("Test","Writing in Internal");
            }
            Log.e("Test","Download button Clicked");
            check();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after tapping Open, the viewer covers this activity; on return the flag is
        // true, so the list activity starts in a fresh, cleared task and this one finishes.
        if(isbackpressed)
        {
            Intent intent = new Intent(this,of_verification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any resume after state is saved, such as returning from another app, also takes the
        // redirect in onResume.
        isbackpressed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because one permission is requested; a denial or an empty
        // result leaves the screen with no download started.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(this) + "/Download";
            check();
        }
    }
    private void check() {
        Log.e("Test","check func started");
        // Example: pyear "5" and pnum "12" give storage + "/po_5_12.pdf"; doInBackground builds
        // the same name for the FTP file.
        final File file = new File(storage + "/po_" + pyear + "_" + pnum + ".pdf");
        if (file.exists()) {
            Log.e("Test","File Exists");
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Exists");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder
                    .setMessage("Your Request file is already exists...! Do you want to re-download ?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // A new task object is made on each tap because an AsyncTask instance
                            // can only be executed once.
                            ftpConnect ft = new ftpConnect();
                            ft.execute();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Set before leaving so that onResume redirects to the list when the
                            // viewer is closed.
                            isbackpressed = true;
                            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenintent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The chooser lets the user pick which installed app opens the PDF.
                            Intent intent = Intent.createChooser(pdfOpenintent, "Open File");
                            startActivity(intent);
                            dialog.cancel();
                        }
                    }).show();
        }
        else
        {
            Log.e("Test","File not Exists");
            ftpConnect ft = new ftpConnect();
            ft.execute();
        }
    }
    @Override
    public void onBackPressed() {
        // Back always opens the list activity instead of returning to whatever was below in the
        // stack.
        Intent intent = new Intent(this,of_verification.class);
        startActivity(intent);
        finish();
        finish();
    }

    /**
     * Background download of the PDF; its params and progress are unused, and it always returns
     * null.
     */
    public class ftpConnect extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress dialog stored in the shared field so onPostExecute can
            // dismiss it.
            pDialog = new ProgressDialog(of_verification_PDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            final FTPClient client = new FTPClient();
            FileOutputStream fos = null;
            try {
                Log.e("Test","Ftp connect starts");
                // The connection attempt fails after 30 seconds, and the exception reaches the
                // catch block's error dialog.
                client.setConnectTimeout(30000);
                client.connect(ftp, 21);
                client.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes unchanged; passive mode makes the client open
                // the data connection.
                client.setFileType(FTP.BINARY_FILE_TYPE);
                client.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                client.enterLocalPassiveMode();
                Log.e("Test","Ftp connected");
                // Relative path, resolved from the directory the login lands in.
                client.changeWorkingDirectory("purchase_order_auto_pdf/purchase_order/");
                // Must match the name check() looks for, or a downloaded file will never be found
                // as existing.
                final String filename = "po_" + pyear + "_" + pnum + ".pdf";
                final File storageDir = new File(storage);
                Boolean isCreated = false;
                // mkdirs also creates missing parent folders; isCreated is only used for logging.
                if(!storageDir.exists())
                {
                    Log.e("Test","Folder Does not exists");
                    isCreated = storageDir.mkdirs();
                }
                else
                {
                    Log.e("Test","Folder Exists");
                }
                if(isCreated)
                {
                    Log.e("Test","Folder created");
                }
                Log.e("Test","Download starts");
                // Exact match against the names listed in the current directory; if listNames
                // returns null, Arrays.asList throws and the catch block shows the error dialog.
                if (Arrays.asList(client.listNames()).contains(filename)) {
                    // Opening the stream truncates any existing file, so a re-download replaces
                    // the old copy.
                    fos = new FileOutputStream(storageDir+"/"+filename);
                    boolean result = client.retrieveFile(filename,fos);
                    if(result)
                    {
                        Log.e("Test","Download success");
                        fos.close();
                        client.disconnect();
                        // doInBackground runs off the UI thread, so dialogs have to be built and
                        // shown through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(of_verification_PDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                                alertDialogBuilder.setTitle("Success");
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder
                                        .setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?")
                                        .setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                isbackpressed = true;
                                                File file = new File(storageDir +"/"+filename);
                                                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                                                pdfOpenintent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                Intent intent = Intent.createChooser(pdfOpenintent, "Open File");
                                                startActivity(intent);
                                                dialog.cancel();
                                            }
                                        }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // CLOSE returns to the list activity and ends this one.
                                        Intent intent = new Intent(of_verification_PDFView.this,of_verification.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        });
                    }
                    else
                    {
                        fos.close();
                        // Removes the partial file so check() will not treat it as a finished
                        // download; the throw sends control to the error dialog below.
                        new File(storageDir + "/" + filename).delete();
                        throw new Exception("Download failed");
                    }
                }
                else
                {
                    // The server has no such file yet, so the user is told to try later and sent
                    // back to the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(of_verification_PDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Alert");
                            alertDialogBuilder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(of_verification_PDFView.this,of_verification.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }

            } catch (Exception e) {
                // Every exception, whether from connecting, listing or writing, leads to this
                // single message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(of_verification_PDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                        alertDialogBuilder.setTitle("Error");
                        alertDialogBuilder.setMessage("Under Maintainence...! Try Again Later.");
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(of_verification_PDFView.this,of_verification.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });

            }
            finally
            {
                // Runs on every path; a second close of the stream and a disconnect guarded by
                // isConnected are harmless, and errors here are swallowed.
                try {
                    if (fos != null) fos.close();
                    if (client.isConnected()) client.disconnect();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground returns on any path; result dialogs posted with
            // runOnUiThread may already be showing by then.
            pDialog.cancel();
        }
    }
}
