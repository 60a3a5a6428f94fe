/*
 * Downloads a named PDF over FTP into a local folder and offers to open it, with no layout of its
 * own: all interaction happens through dialogs. onCreate reads NAME from the intent and picks the
 * folder in storage only once write permission is held, either at once or later in
 * onRequestPermissionsResult. That step then calls check(), which runs the ftpConnect task if the
 * local file is missing and otherwise asks whether to re-download or open it. The task's dialogs,
 * the back button and onResume all lead back to ofms_SK_OFDetail, with isbackpressed making a
 * resumed activity redirect there instead of staying.
 */
package com.tcs.it.ofms_SK;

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
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ofms_SK_OFStyleView extends AppCompatActivity {
    /**
     * This comes from the "NAME" extra. It is used both in the local file name and in the remote
     * directory path, and a missing extra becomes the text "null" in both.
     */
    private String NAME;


    //UI Variable Declaration
    private ProgressDialog pDialog;

    //Download folder
    private String storage;

    //Permission Variable
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;

    //FTP Connection
    private String ftp = "files.example";
    /**
     * These are the login values that doInBackground passes to FTPClient.login.
     */
    private String ftpUser = "ftpuser";
    private String ftpPass = "FTP_PASSWORD";

    //IS Back Pressed
    private Boolean isbackpressed = false;



    /**
     * storage must be set before check() runs, because check() builds the file path from it. On
     * API 23+ without permission, onCreate only sends the request, and the download starts later
     * from onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Getting style name
        Intent i = getIntent();
        NAME = i.getStringExtra("NAME");

        //Check write permission before choosing the storage folder
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");
            int hasWriteStoragePermission = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Does not have Permission");
                    requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // The folder is Var.PDF_FOLDER when external storage is writable, otherwise the
                // app's internal storage plus "/Download". The same choice is repeated in the
                // pre-23 branch and in onRequestPermissionsResult.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();
            }
        } else {
            Log.e("Test", "Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.PDF_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/Download";
                Log.e("Test", "Writing in Internal");
            }
            Log.e("Test", "Download button Clicked");
            check();
        }



    }

    /**
     * The first resume after onCreate does nothing because the flag starts false. Once the flag is
     * set by onSaveInstanceState or before launching a PDF viewer, coming back here starts
     * ofms_SK_OFDetail in a new cleared task and closes this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isbackpressed) {
            Intent i = new Intent(this, ofms_SK_OFDetail.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    }

    /**
     * The activity is being backgrounded, for example by the viewer chooser or the home button.
     * Setting the flag makes the next onResume redirect to the detail screen instead of leaving
     * this dialog-only screen open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isbackpressed = true;
    }

    /**
     * Only the first grant result is checked. The length test covers an empty result array, which
     * Android returns when the request is interrupted. On denial nothing runs: storage stays unset
     * and no download or dialog follows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(this) + "/Download";
            check();
        }
    }
    /**
     * This decides between downloading and offering the existing copy. Both dialog buttons are
     * required because the dialog cannot be cancelled.
     */
    private void check() {

        //Checking if File Already Exist in Downloads folder
        Log.e("Test", "check func started");
        // The local file is STYLE_MASTER_ENTRY-<NAME>.pdf, the name the download saves under. For
        // NAME "A12" this checks <storage>/STYLE_MASTER_ENTRY-A12.pdf.
        final File file = new File(storage + "/STYLE_MASTER_ENTRY-" + NAME + ".pdf");
        if (file.exists()) { //If Already Exists
            Log.e("Test", "File Exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFStyleView.this);
            builder.setTitle("Exists");
            builder.setCancelable(false);
            builder.setMessage("Your Request file is already exists...! Do you want to re-download ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // "Yes" re-downloads over the same path. The task truncates the existing file
                    // when it opens the output stream.
                    new ftpConnect().execute();
                    dialog.cancel();
                }
            })
                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is set before the viewer opens, so returning from it goes
                            // to ofms_SK_OFDetail through onResume.
                            isbackpressed = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent in = Intent.createChooser(intent, "Open File");
                            startActivity(in);
                            dialog.cancel();
                        }
                    }).show();
        } else { //If Not Exists
            Log.e("Test", "File not Exists");
            new ftpConnect().execute();
        }

    }

    /**
     * Back goes to ofms_SK_OFDetail without the clear-task flags that onResume uses, then closes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ofms_SK_OFDetail.class);
        startActivity(i);
        finish();
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread, and doInBackground does all network
     * and file work on a worker thread. Because of that split, doInBackground posts each result
     * dialog with runOnUiThread, and onPostExecute only removes the progress dialog. No parameters
     * are read and the result is always null.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The activity field is replaced on every run, and onPostExecute cancels whichever
            // dialog was created last.
            pDialog = new ProgressDialog(ofms_SK_OFStyleView.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            FTPClient con = new FTPClient();
            FileOutputStream fos = null;
            try {
                Log.e("Test", "Ftp connect starts");
                // The 30000 ms is a 30-second limit on opening the control connection only, not on
                // the transfer.
                con.setConnectTimeout(30000);
                con.connect(ftp, 21);
                // The boolean returned by login is not looked at. A refused login shows up later,
                // typically as a null listing.
                con.login(ftpUser, ftpPass);

                // These settings come after connect because connecting resets the type to ASCII.
                // Binary type keeps the PDF bytes unchanged, and passive mode has the client open
                // the data connection.
                con.setFileType(FTP.BINARY_FILE_TYPE);
                con.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                con.enterLocalPassiveMode();

                Log.e("Test", "Ftp connected");
                // The result of changing directory is not checked. If the directory is missing,
                // the listing comes from the login directory, where the file name is usually
                // absent, leading to the "not yet generated" alert.
                con.changeWorkingDirectory("/STYLE_MASTER_ENTRY/" + NAME);
                String FILENAME = "STYLE_MASTER_ENTRY-" + NAME + ".pdf";

                boolean created = false;
                File folder;
                folder = new File(storage);
                // mkdirs creates any missing parent too. If it returns false, opening the local
                // file fails later.
                if (!folder.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    created = folder.mkdirs();
                } else {
                    Log.e("Test", "Folder Exists");
                }

                if (created) {
                    Log.e("Test", "Folder created");
                }
                Log.e("Test", "Download starts");
                //FTP Conditions for Downloading
                String[] listNames = con.listNames();
                List<String> filelist = Arrays.asList(listNames);
                // The match is exact and case-sensitive against the bare names the server lists.
                if (filelist.contains(FILENAME)) {
                    // Opening the stream creates or truncates the local file, so it is opened only
                    // once the remote file is known to be listed.
                    fos = new FileOutputStream(folder + "/" + FILENAME);
                    // retrieveFile streams the remote bytes into fos and reports true only when
                    // the transfer completed.
                    if (con.retrieveFile(FILENAME, fos)) {
                        Log.e("Test", "Download success");
                        // The stream is closed before the dialog appears, so the file is complete
                        // if opened. The finally block closes it again, which has no effect on an
                        // already closed FileOutputStream.
                        fos.close();
                        con.disconnect();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog must be built on the UI thread, which is why it sits
                                // inside runOnUiThread. folder and FILENAME are effectively final,
                                // so the listeners can capture them.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFStyleView.this, ProgressDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Success");
                                builder.setCancelable(false);
                                builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                                builder.setPositiveButton("OPEN",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                isbackpressed = true;
                                                File file = new File(folder + "/" + FILENAME);
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                Intent in = Intent.createChooser(intent, "Open File");
                                                startActivity(in);
                                                dialog.cancel();
                                            }
                                        })
                                        .setNegativeButton("CLOSE",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // CLOSE returns to the detail screen and ends this
                                                        // activity.
                                                        Intent goToOFDetail = new Intent(ofms_SK_OFStyleView.this, ofms_SK_OFDetail.class);
                                                        startActivity(goToOFDetail);
                                                        finish();
                                                        dialog.cancel();
                                                    }
                                                }).show();
                            }
                        });
                    } else {
                        // The stream has already truncated the local file, so a failed re-download
                        // also removes the previously downloaded copy. Throwing sends this case to
                        // the same error dialog as connection failures.
                        fos.close();
                        new File(folder + "/" + FILENAME).delete();
                        throw new IOException("Download failed");
                    }
                } else {
                    // The remote file is not listed, so no local file was opened or changed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test", "Download Failed");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFStyleView .this, ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent goToOFDetail = new Intent(ofms_SK_OFStyleView .this, ofms_SK_OFDetail.class);
                                    startActivity(goToOFDetail);
                                    finish();
                                    arg0.cancel();
                                }
                            }).show();
                        }
                    });//Shows alert: PDF not yet generated, try again later

                }


            } catch (Exception e) {
                // Any exception from connect, login, listing, opening the local file or a failed
                // retrieval ends up here.
                runOnUiThread(new Runnable() {
                    // Every failure path ends at the detail screen once OK is pressed.
                    @Override
                    public void run() {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFStyleView .this, ProgressDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("Under Maintainence...! Try Again Later.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent goToOFDetail = new Intent(ofms_SK_OFStyleView .this, ofms_SK_OFDetail.class);
                                startActivity(goToOFDetail);
                                finish();
                                arg0.cancel();
                            }
                        }).show();
                    }
                });//Shows error alert when the download fails

            } finally {
                // Cleanup runs on every path, including after the success branch already closed
                // and disconnected. isConnected is false by then, and close errors are dropped.
                try {
                    if (fos != null) fos.close();
                    if (con.isConnected()) con.disconnect();
                } catch (IOException ignored) {
                }
            }

            return null;
        }

        /**
         * This runs on the UI thread after doInBackground returns and only removes the progress
         * dialog. The result dialogs were already queued with runOnUiThread.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }
}
