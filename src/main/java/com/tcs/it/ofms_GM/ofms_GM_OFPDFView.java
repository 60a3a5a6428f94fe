/*
 * Fetches one PDF, named from the PNUM and PYEAR intent extras, from an FTP folder into local
 * storage, then offers to open it in a PDF viewer. onCreate makes sure storage write permission is
 * held, asking for it on API 23 and above, and picks the target folder. It then calls check, which
 * either offers to reopen or re-fetch an existing local copy or starts the ftpConnect task. The
 * task downloads on a worker thread and posts success, not-found or error dialogs back to the UI
 * thread, each leading to a viewer or back to ofms_GM_OF.
 */
package com.tcs.it.ofms_GM;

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
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ofms_GM_OFPDFView extends AppCompatActivity {

    /**
     * storage is assigned before every call to check and is read by both check and the download
     * task. If an extra is missing, pnum or pyear is null and string concatenation puts the text
     * "null" into the file name.
     */
    private String pnum,pyear,storage;
    private ProgressDialog pDialog;
    /**
     * Only matched in onRequestPermissionsResult, so any value unique within this activity works.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Host and login for the FTP session; the port, 21, is passed separately to connect.
     */
    private String ftp = "ftp.purchaseorders.example";
    private String ftpUser = "FTP_USER";
    private String ftpPass = "FTP_PASSWORD";
    /**
     * Set when the state is saved or a viewer is launched, so that the next onResume sends the
     * user back to ofms_GM_OF instead of showing this screen again.
     */
    private Boolean isbackpressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        pnum=intent.getStringExtra("PNUM");
        pyear=intent.getStringExtra("PYEAR");
        int permissionCheck1 = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test","Marshmallow+");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionCheck1 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String[] PERMISSION_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When permission is missing, nothing further happens here. The download continues
                // only from onRequestPermissionsResult, so a refusal leaves the screen without any
                // dialog.
                if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.e("Test","Does not have Permission");
                        requestPermissions(PERMISSION_STORAGE, REQUEST_CODE_ASK_PERMISSIONS);
                    }
                } else {
                    Log.e("Test","Already Permitted");
                    // Var.PDF_FOLDER is used when external storage is writable; otherwise a
                    // Download folder under internal storage is used. The same choice is repeated
                    // in every branch that leads to check.
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test","Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(this) + "/Download";
                        Log.e("Test","Writing in Internal");
                    }
                    Log.e("Test","Download button Clicked");
                    check();
                }
            }
        }else {
            Log.e("Test","Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage=Var.PDF_FOLDER;
                Log.e("Test","Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/Download";
                Log.e("Test","Writing in Internal");
            }
            Log.e("Test","Download button Clicked");
            check();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the flag is false, so this does nothing. After a viewer was opened or
        // the state was saved, returning here clears the task and restarts ofms_GM_OF.
        if (isbackpressed == true ){
                Intent intent = new Intent(ofms_GM_OFPDFView.this, ofms_GM_OF.class);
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
        isbackpressed=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first result must be a grant; a denial or an empty result array (an interrupted
        // request) starts no download.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.PDF_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/Download";
            }
            check();
        }
    }

    /**
     * Runs the download on a worker thread. Dialogs are shown through runOnUiThread, and the
     * progress dialog is shown and dismissed in the UI-thread callbacks.
     */
    public class ftpConnect extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofms_GM_OFPDFView.this,ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot leave the spinner while the connection is open;
            // onPostExecute removes it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Both resources are declared outside the try so that the finally block can release
            // them on every path, including exceptions.
            FTPClient ftpClient = new FTPClient();
            FileOutputStream outputStream = null;
            try {
                Log.e("Test","Ftp connect starts");
                // Bounds only the connection attempt to 30 seconds. A timeout throws, and the
                // catch turns it into the error dialog.
                ftpClient.setConnectTimeout(30000);
                ftpClient.connect(ftp, 21);
                ftpClient.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes intact. Passive mode makes the client open the
                // data connection, which is needed for the listing and the retrieve below.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                ftpClient.enterLocalPassiveMode();
                Log.e("Test","Ftp connected");
                ftpClient.changeWorkingDirectory("purchase_order_auto_pdf/purchase_order/");
                // The name built here must match the one check builds. For example, pyear "2" and
                // pnum "15" give "po_2_15.pdf" both on the server and locally.
                String fileNameOld = "po_"+pyear+"_"+pnum+".pdf";
                File externalStorageDirectory = new File(storage);
                boolean success = false;
                // success is true only when the folder had to be created and mkdirs succeeded. If
                // creation fails, the FileOutputStream below throws, and the catch shows the error
                // dialog.
                if (!externalStorageDirectory.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    success = externalStorageDirectory.mkdirs();
                }else{
                    Log.e("Test", "Folder Exists");
                }
                if (success) {
                    Log.e("Test", "Folder created");
                }
                Log.e("Test","Download starts");
                // The file name is looked up in the server listing before any local file is
                // opened, so a missing PDF leaves nothing on disk. A null listing makes
                // Arrays.asList throw, which ends in the error dialog.
                if (Arrays.asList(ftpClient.listNames()).contains(fileNameOld)) {
                    // Opening without append truncates any earlier local copy, which is how a
                    // re-download replaces it.
                    outputStream = new FileOutputStream(externalStorageDirectory + "/" + fileNameOld);
                    if(ftpClient.retrieveFile(fileNameOld, outputStream)){
                        Log.e("Test","Download success");
                        // Closing the stream before the viewer can be launched means the file is
                        // fully flushed when it is opened. The finally block closes and
                        // disconnects again, and a repeated close is harmless.
                        outputStream.close();
                        ftpClient.disconnect();
                        // An effectively final copy so the dialog's anonymous listener can capture
                        // the folder.
                        final File finalExternalStorageDirectory = externalStorageDirectory;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFPDFView.this,ProgressDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Success");
                                builder.setCancelable(false);
                                builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                                builder.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Set before leaving, so coming back from the viewer goes
                                        // through the onResume redirect.
                                        isbackpressed = true;
                                        File file = new File(String.valueOf(finalExternalStorageDirectory) + "/" + fileNameOld);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri uri = Uri.fromFile(file);
                                        intent.setDataAndType(uri, "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent j = Intent.createChooser(intent, "Open File");
                                        startActivity(j);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ofms_GM_OFPDFView.this, ofms_GM_OF.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        });
                    } else {
                        outputStream.close();
                        // Deletes the partial file so that check will not later treat a broken
                        // download as an existing copy. The thrown IOException sends control to
                        // the catch and its error dialog.
                        new File(externalStorageDirectory + "/" + fileNameOld).delete();
                        throw new IOException("Download failed");
                    }
                }else{
                    // The file is absent from the server listing, which is reported as the PDF not
                    // being generated yet.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFPDFView.this,ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(ofms_GM_OFPDFView.this, ofms_GM_OF.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFPDFView.this,ProgressDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("Under Maintainence...! Try Again Later.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ofms_GM_OFPDFView.this, ofms_GM_OF.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });
            } finally {
                // Each release has its own try, so a failure while closing the stream still lets
                // the disconnect run; errors during cleanup are dropped.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (ftpClient.isConnected()) {
                        ftpClient.disconnect();
                    }
                } catch (IOException ignored) {
                }
            }
            // The result is unused; onPostExecute only needs to know the work has finished.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns on every path, so the spinner is
            // removed once the outcome dialog has been posted.
            pDialog.cancel();
        }
    }

    private void check(){
        Log.e("Test","check func started");
        // Builds the same local path that the task writes to, so a finished download is found here
        // on the next visit.
        final File file = new File(storage+"/po_"+pyear+"_"+pnum+".pdf");
        if (file.exists()) {
                Log.e("Test","File Exists");
                AlertDialog.Builder builder = new AlertDialog.Builder(ofms_GM_OFPDFView.this);
                builder.setTitle("Exists");
                builder.setCancelable(false);
                builder.setMessage("Your Request file is already exists...! Do you want to re-download ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-fetches into the same path, overwriting the existing copy.
                        new ftpConnect().execute();
                        dialog.cancel();
                    }
                }).setNegativeButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isbackpressed = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent j = Intent.createChooser(intent, "Open File");
                        startActivity(j);
                        dialog.cancel();
                    }
                }).show();
        }else{
            Log.e("Test","File not Exists");
            // No local copy exists, so the download starts without asking.
            new ftpConnect().execute();
        }
    }
    @Override
    public void onBackPressed() {
       // Back always restarts ofms_GM_OF and closes this screen, rather than returning to whatever
       // was below it.
       startActivity(new Intent(ofms_GM_OFPDFView.this, ofms_GM_OF.class));
       finish();
        finish();
    }
}
