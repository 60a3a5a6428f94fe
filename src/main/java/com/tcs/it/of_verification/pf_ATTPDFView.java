/*
 * Downloads a named file from a folder on an FTP server into local storage and offers to open it
 * as a PDF. onCreate reads the remote folder and the file name from the launching intent. It makes
 * sure storage write permission is held, asking first if needed, picks a local folder and then
 * calls check. check either asks what to do about an existing local copy or starts ftpConnect.
 * ftpConnect runs the transfer off the UI thread and posts its outcome dialogs back to it. The
 * paths back to of_verification delete the local copy, whether through the dialogs, onBackPressed,
 * or onResume once isbackpressed is set.
 */
package com.tcs.it.of_verification;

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
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class pf_ATTPDFView  extends AppCompatActivity {

    /**
     * Local download folder, assigned in doInBackground from storage. The dialog buttons and
     * onBackPressed read it later on the UI thread to build the file path.
     */
    File storageDir;
    private ProgressDialog pDialog;
    /**
     * Remote directory to change into on the server, taken from the intent extra PATH.
     */
    private String path;
    /**
     * File name used both to find the file on the server and to name the local copy, taken from
     * the intent extra FNAME.
     */
    private String filename;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so only this
     * request's answer can start the download.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Local folder chosen before check runs: Var.PDF_FOLDER when external storage is writable,
     * otherwise the app's internal storage plus /Download.
     */
    private String storage;
    private String ftp = "ftp.example";
    private String ftpUser = "ftpuser", ftpPass = "FTP_PASSWORD";
    /**
     * Set when the activity is left for the PDF viewer or when its state is saved. onResume then
     * treats the return as finished viewing: it deletes the local copy and goes back to
     * of_verification.
     */
    private Boolean isbackpressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        path = intent.getStringExtra("PATH");
        filename = intent.getStringExtra("FNAME");
        Log.e("path", path);
        Log.e("filename", filename);
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test","Marshmallow+");
            int hasPermission = 0;
            hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) : PackageManager.PERMISSION_GRANTED;
            String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // When permission is missing, the download is deferred. requestPermissions returns at
            // once, and onRequestPermissionsResult calls check only if permission is granted, so a
            // denial leaves this screen with nothing further happening.
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test","Does not have Permission");
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test","Already Permitted");
                // Same folder choice as the pre-Marshmallow branch and onRequestPermissionsResult.
                // storage must be set before check, because check builds the local path from it.
                boolean isExternalStorageWritable = SimpleStorage.isExternalStorageWritable();
                if (isExternalStorageWritable)
                {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test","Writing in External");
                }else{
                    storage = SimpleStorage.getInternalStorage(pf_ATTPDFView.this) + "/Download";
                    Log.e("Test","Writing in Internal");
                }
                Log.e("Test","Download button Clicked");
                check();
            }
        }
        else {
            // Below API 23, write permission is granted at install time, so the folder is chosen
            // and check runs directly.
            Log.e("Test","Pre Marshmallow");
            boolean isExternalStorageWritable = SimpleStorage.isExternalStorageWritable();
            if (isExternalStorageWritable)
            {
                storage = Var.PDF_FOLDER;
                Log.e("Test","Writing in External");
            }else{
                storage = SimpleStorage.getInternalStorage(pf_ATTPDFView.this) + "/Download";
                Log.e("Test","Writing in Internal");
            }
            Log.e("Test","Download button Clicked");
            check();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty if the request was interrupted, hence the length check before
        // reading index 0. Only the single requested permission is looked at.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(pf_ATTPDFView.this) + "/Download";
            check();
        }
    }

    /**
     * Android creates activities through a public no-argument constructor.
     */
    public pf_ATTPDFView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the flag set, a resume means the user is back from the viewer, or back after a
        // state save. The local copy is removed and of_verification starts as a new task, clearing
        // this one.
        if (isbackpressed) {
            File file = new File(storage + "/" + filename);
            if (file.exists()) {
                boolean deleted = file.delete();
                Log.v("log_tag", "deleted: " + deleted);
            } else {
                Log.v("log_tag", "deleted: no" + "file exists");
            }
            Intent intent1 = new Intent(pf_ATTPDFView.this, of_verification.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState runs when the activity may be stopped, for example behind another
        // app. The next onResume then deletes the file and returns to of_verification even if the
        // file was never viewed.
        isbackpressed = true;
    }

    /**
     * Chooses between reusing and downloading. With an existing local copy it asks, in a dialog
     * that cannot be cancelled, whether to download again or open the copy. Otherwise it starts
     * ftpConnect straight away.
     */
    private void check() {
        Log.e("Test","check func started");
        final File file = new File(storage + "/" + filename);
        if (file.exists()) {
            Log.e("Test","File Exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(pf_ATTPDFView.this);
            builder.setTitle("Exists");
            builder.setCancelable(false);
            builder.setMessage("Your Request file is already exists...! Do you want to re-download ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deleting first makes the new download write a fresh file; ftpConnect would
                    // also empty the file when it opens its output stream.
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        Log.v("log_tag", "deleted: " + deleted);
                    } else {
                        Log.v("log_tag", "deleted: no" + "file exists");
                    }
                    new ftpConnect().execute();
                    dialogInterface.cancel();
                }
            });
            builder.setNegativeButton("Open", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Set before opening, so returning from the viewer deletes the file through
                    // onResume.
                    isbackpressed=true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    // NO_HISTORY keeps the viewer out of the back stack, and createChooser lets
                    // the user pick the app each time.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent1 = Intent.createChooser(intent, "Open File");
                    startActivity(intent1);
                    dialogInterface.cancel();
                }
            }).show();
        }else {
            Log.e("Test","File not Exists");
            new ftpConnect().execute();
        }
    }

    @Override
    public void onBackPressed() {

        // storageDir is assigned only in doInBackground, so this path points to the download folder only
        // after a download has started.
        File file = new File(storageDir + "/" + filename);
        if(file.exists()){
            boolean deleted = file.delete();
            Log.v("log_tag", "deleted: " + deleted);
        }else {
            Log.v("log_tag", "deleted: no" + "file exists");
        }

        // Unlike onResume, this adds no clear-task flags; finish removes only this activity.
        startActivity(new Intent(pf_ATTPDFView.this, of_verification.class));
        finish();
    }

    public class ftpConnect extends AsyncTask<String, String, String> {

        /**
         * Shows a progress dialog that cannot be cancelled, on the UI thread, before the transfer.
         * onPostExecute closes it after doInBackground returns.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(pf_ATTPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... body) {
            FTPClient mFTPClient = null;
            mFTPClient = new FTPClient();
            FileOutputStream desFileStream = null;
            try {
                Log.e("Test","Ftp connect starts");
                // 30 * 1000 = 30000 ms, a 30-second limit on opening the control connection. 21 is
                // the standard FTP control port.
                mFTPClient.setConnectTimeout(30 * 1000);
                mFTPClient.connect(ftp, Integer.parseInt("21"));
                mFTPClient.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes unchanged, where ASCII type could rewrite line
                // endings. Passive mode has the client open the data connection.
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                mFTPClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                mFTPClient.enterLocalPassiveMode();
                Log.e("Test","Ftp connected");
                // listNames below lists this working directory, so the file must sit directly
                // inside path.
                mFTPClient.changeWorkingDirectory(path);
                storageDir = new File(storage.toString());
                boolean createresult = false;
                // Opening FileOutputStream creates or empties the local file before the server
                // listing is checked. So an empty file can exist even when the name is missing
                // remotely, and every failure dialog deletes it. mkdirs creates any missing
                // folder level.
                if(!storageDir.exists()){
                    Log.e("Test","Folder Does not exists");
                    createresult = storageDir.mkdirs();
                }else {
                    createresult = false;
                    Log.e("Test","Folder Exists");
                    desFileStream = new FileOutputStream(storageDir + "/" + filename);
                }
                if (createresult) {
                    Log.e("Test","Folder created");
                    desFileStream = new FileOutputStream(storageDir + "/" + filename);
                }
                Log.e("Test","Download starts");
                // The match against filename is exact and case-sensitive. A null listing makes
                // Arrays.asList throw, which lands in the catch block.
                String[] names = mFTPClient.listNames();
                List<String> list = Arrays.asList(names);
                boolean exists = list.contains(filename);
                if(exists) {
                    // The stream is closed and the client disconnected here on success, and in the
                    // finally block otherwise.
                    boolean result = mFTPClient.retrieveFile(filename, desFileStream);
                    if (result) {
                        Log.e("Test","Download success");
                        desFileStream.close();
                        mFTPClient.disconnect();
                        // Dialogs must be built on the UI thread, so this background method posts
                        // each outcome with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(pf_ATTPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Success");
                                builder.setCancelable(false);
                                builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                                builder.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Returning from the viewer then deletes the copy through
                                        // onResume.
                                        isbackpressed=true;
                                        File file1 = new File(storageDir + "/" + filename);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(file1), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = Intent.createChooser(intent, "Open File");
                                        startActivity(intent1);
                                        dialogInterface.cancel();
                                    }
                                }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // CLOSE discards the downloaded copy at once and returns
                                        // to of_verification.
                                        File file = new File(storageDir + "/" + filename);
                                        if(file.exists()){
                                            boolean deleted = file.delete();
                                            Log.v("log_tag", "deleted: " + deleted);
                                        }else {
                                            Log.v("log_tag", "deleted: no" + "file exists");
                                        }
                                        Intent intent1 = new Intent(pf_ATTPDFView.this, of_verification.class);
                                        startActivity(intent1);
                                        finish();
                                        dialogInterface.cancel();
                                    }
                                }).show();
                            }
                        });
                    } else {
                        // A failed retrieval is routed to the same Error dialog as connection and
                        // login failures.
                        throw new Exception("Retrieval failed");
                    }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            // This dialog does not call setCancelable(false), so the back key
                            // dismisses it without deleting the file or leaving; onBackPressed
                            // then does the cleanup.
                            AlertDialog.Builder builder = new AlertDialog.Builder(pf_ATTPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    File file = new File(storageDir + "/" + filename);
                                    if(file.exists()){
                                        boolean deleted = file.delete();
                                        Log.v("log_tag", "deleted: " + deleted);
                                    }else {
                                        Log.v("log_tag", "deleted: no" + "file exists");
                                    }
                                    Intent intent1 = new Intent(pf_ATTPDFView.this, of_verification.class);
                                    startActivity(intent1);
                                    finish();
                                    dialogInterface.cancel();
                                }
                            }).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception ends here, whether from connecting, login, creating the local file,
                // listing or retrieval.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(pf_ATTPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("Under Maintainence...! Try Again Later.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // storageDir can still be null here if the failure came before it
                                // was assigned. The path then becomes null/ followed by the file
                                // name.
                                File file = new File(storageDir + "/" + filename);
                                if(file.exists()){
                                    boolean deleted = file.delete();
                                    Log.v("log_tag", "deleted: " + deleted);
                                }else {
                                    Log.v("log_tag", "deleted: no" + "file exists");
                                }
                                Intent intent1 = new Intent(pf_ATTPDFView.this, of_verification.class);
                                startActivity(intent1);
                                finish();
                                dialogInterface.cancel();
                            }
                        }).show();
                    }
                });
            } finally {
                // Runs after every outcome. Closing an already-closed stream repeats the success
                // path without effect, and disconnect is called only when still connected. Errors
                // from either step are ignored.
                try {
                    if (desFileStream != null) desFileStream.close();
                } catch (Exception ignored) {
                }
                try {
                    if (mFTPClient.isConnected()) mFTPClient.disconnect();
                } catch (Exception ignored) {
                }
            }
            // No result value is used; onPostExecute only closes the progress dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.cancel();
        }
    }
}
