/*
 * Downloads one style-master PDF, named from the NAME extra, from an FTP server into a local
 * folder, then offers to open it in a PDF viewer. onCreate picks the folder once write permission
 * is held, either at once or after the permission callback, and then check either asks about an
 * existing local copy or starts the download. The ftpConnect task does the FTP and file work off
 * the UI thread and posts each outcome back as a dialog with runOnUiThread. The isbackpressed flag
 * is set when a viewer is launched or state is saved, and it makes the next onResume replace this
 * screen with ofver_PA_OFDetail.
 */
package com.tcs.it.ofver_PA;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ofver_PA_OFStyleView extends AppCompatActivity {
    /**
     * Local folder for the PDF. It is assigned before every call to check, and both check and the
     * download task build paths from it.
     */
    private String storage;
    /**
     * Shared between ftpConnect.onPreExecute, which shows it, and onPostExecute, which cancels it,
     * because the two callbacks are separate methods.
     */
    private ProgressDialog pDialog;
    /**
     * Comes from the NAME extra. If the extra is absent this is null, and string concatenation
     * then puts the text "null" into both the local and the remote names.
     */
    private String NAME;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult. A result carrying
     * any other code is ignored.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String ftp = "ftp.example";
    private String ftpUser = "YOUR_FTP_USER", ftpPass = "YOUR_FTP_PASSWORD";
    /**
     * Becomes true once the user leaves for a viewer or the activity saves its state. onResume
     * then treats the next return as leaving this screen.
     */
    private Boolean isbackpressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent extras = getIntent();
        NAME = extras.getStringExtra("NAME");

        // Runtime permission checks exist only from API 23. On older versions the permission is
        // granted at install, so the download path runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Log.e("Test", "Marshmallow+");

            int hasWriteStoragePermission;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held,
                // so any non-zero value below means it is missing.
                hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            } else {

                hasWriteStoragePermission = 0;
            }

            final String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (hasWriteStoragePermission != 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Log.e("Test", "Does not have Permission");

                    // The request is asynchronous. onCreate returns without setting storage or
                    // calling check, and the flow continues in onRequestPermissionsResult only if
                    // the user grants it.
                    requestPermissions(permission, REQUEST_CODE_ASK_PERMISSIONS);

                }

            } else {

                Log.e("Test", "Already Permitted");

                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }


                Log.e("Test", "Download button Clicked");

                // Must follow the folder choice, since check reads storage to build the file path.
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

    @Override
    protected void onResume() {
        super.onResume();
        // This is false on the first resume after onCreate, so the download flow stays on screen.
        // It is true only after a viewer launch or a state save.
        if (isbackpressed) {
            Intent intent = new Intent(ofver_PA_OFStyleView.this, ofver_PA_OFDetail.class);
            // CLEAR_TASK together with NEW_TASK empties the current task before ofver_PA_OFDetail
            // starts, so Back cannot return to this screen.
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
        // State is saved as the activity leaves the foreground, for example when the chooser or
        // viewer covers it, so the following onResume redirects.
        isbackpressed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only when this request code arrives with a first result of 0 (granted). On
        // denial, storage stays unset and no download starts.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == 0) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(this) + "/Download";
            check();
        }
    }

    /**
     * Looks for the local copy storage + "/STYLE_MASTER_ENTRY-" + NAME + ".pdf"; for NAME "A12" that is
     * ".../STYLE_MASTER_ENTRY-A12.pdf". If it exists, the user chooses between re-downloading and opening it;
     * otherwise the download starts at once.
     */
    private void check() {
        Log.e("Test", "check func started");
        final File file = new File(storage + "/STYLE_MASTER_ENTRY-" + NAME + ".pdf");
        if (file.exists()) {
            Log.e("Test", "File Exists");

            // The dialog is not cancelable, so the user must pick Yes to download again or Open to
            // use the local copy.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Exists");
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder
                    .setMessage("Your Request file is already exists...! Do you want to re-download ?")

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // A new task object is needed for each run, because an AsyncTask
                            // instance can execute only once.
                            new ftpConnect().execute();
                            dialog.cancel();
                        }
                    })

                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Set before the viewer opens, so that coming back lands on
                            // ofver_PA_OFDetail instead of this dialog.
                            isbackpressed = true;
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setDataAndType(Uri.fromFile(file), "application/pdf");
                            // setFlags replaces all earlier flags, so it must come before the
                            // addFlags calls. NO_HISTORY keeps the viewer off the back stack once
                            // the user leaves it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent target = Intent.createChooser(i, "Open File");

                            startActivity(target);

                            dialog.cancel();

                        }
                    })
                    .show();

        } else {
            Log.e("Test", "File not Exists");

            // No local copy exists, so the download starts without asking.
            new ftpConnect().execute();
        }


    }

    @Override
    public void onBackPressed() {
        // Back always opens ofver_PA_OFDetail and closes this screen.
        Intent intent = new Intent(ofver_PA_OFStyleView.this, ofver_PA_OFDetail.class);
        startActivity(intent);
        finish();
        finish();
    }

    /**
     * Runs the download off the main thread, between onPreExecute and onPostExecute, which run on
     * the UI thread. It takes no parameters and returns null; all its input comes from the
     * activity fields storage and NAME.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so it stays up through the whole transfer until onPostExecute
            // removes it.
            pDialog = new ProgressDialog(ofver_PA_OFStyleView.this, AlertDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            final FTPClient ftpClient = new FTPClient();
            FileOutputStream desFileStream = null;
            try {
                Log.e("Test", "Ftp connect starts");
                // 30000 ms is a 30-second connect timeout; 21 is the standard FTP control port.
                ftpClient.setConnectTimeout(30000);
                ftpClient.connect(ftp, 21);
                ftpClient.login(ftpUser, ftpPass);
                // Binary type stops ASCII line-ending conversion, which would alter PDF bytes.
                // Passive mode makes the client open the data connection itself.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                ftpClient.enterLocalPassiveMode();
                Log.e("Test", "Ftp connected");
                // The file name below is resolved against this directory; for NAME "A12" that is
                // /STYLE_MASTER_ENTRY/A12.
                ftpClient.changeWorkingDirectory("/STYLE_MASTER_ENTRY/" + NAME);

                final String filename = "STYLE_MASTER_ENTRY-" + NAME + ".pdf"; // This is the file which will be downloaded

                final File storageDir = new File(storage);
                boolean folderCreated = false;

                // The local stream is opened only inside a folder that exists or was just made;
                // mkdirs creates any missing parent too. Opening a FileOutputStream truncates
                // any earlier file of the same name, so a re-download overwrites it.
                if (!storageDir.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    folderCreated = storageDir.mkdirs();
                } else {
                    Log.e("Test", "Folder Exists");
                    desFileStream = new FileOutputStream(storageDir + "/" + filename);
                }

                if (folderCreated) {
                    Log.e("Test", "Folder created");
                    desFileStream = new FileOutputStream(storageDir + "/" + filename);
                }

                Log.e("Test", "Download starts");

                // The name must match the server listing exactly. A PDF not yet on the server
                // leads to the Alert dialog rather than a transfer attempt.
                if (Arrays.asList(ftpClient.listNames()).contains(filename)) {

                    // Copies the remote bytes into the local stream. A false result means the
                    // transfer did not complete.
                    boolean success = ftpClient.retrieveFile(filename, desFileStream);

                    if (success) {
                        Log.e("Test", "Download success");

                        desFileStream.close(); // Closing opened destination-file stream
                        ftpClient.disconnect(); // Disconnect from FTP server

                        // Dialogs must be built on the UI thread, so this one is queued there
                        // while doInBackground goes on to return.
                        ofver_PA_OFStyleView.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofver_PA_OFStyleView.this, AlertDialog.THEME_HOLO_LIGHT);
                                alertDialogBuilder.setTitle("Success");
                                alertDialogBuilder.setCancelable(false);

                                alertDialogBuilder
                                        .setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?")

                                        .setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                isbackpressed = true;

                                                // Rebuilds the exact path the stream wrote to.
                                                File file = new File(storageDir + "/" + filename);

                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setDataAndType(Uri.fromFile(file), "application/pdf");
                                                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                Intent target = Intent.createChooser(i, "Open File");

                                                startActivity(target);

                                                dialog.cancel();

                                            }
                                        })

                                        .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // CLOSE skips the viewer: it starts the detail
                                                // screen and finishes this activity.
                                                Intent intent = new Intent(ofver_PA_OFStyleView.this, ofver_PA_OFDetail.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();

                                            }
                                        })

                                        .show();


                            }
                        });

                    } else {
                        // Removes the partly written file, then throws so that the catch below
                        // shows the Error dialog.
                        desFileStream.close();
                        new File(storageDir + "/" + filename).delete();
                        throw new Exception("Download failed");
                    }
                } else

                {

                    // The stream was opened before the listing check, so a file of this name now
                    // exists empty. Deleting it also removes any earlier local copy that the open
                    // truncated.
                    if (desFileStream != null) desFileStream.close();
                    new File(storageDir + "/" + filename).delete();

                    ofver_PA_OFStyleView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.e("Test", "Download Failed");
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofver_PA_OFStyleView.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Alert");
                            alertDialogBuilder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(ofver_PA_OFStyleView.this, ofver_PA_OFDetail.class);
                                    startActivity(intent);
                                    finish();
                                    dialog.cancel();
                                }
                            }).show();

                        }
                    });
                }


            } catch (
                    Exception e) {

                // Any exception from connecting, listing, transferring or local file work ends
                // here. Its OK button returns to ofver_PA_OFDetail.
                ofver_PA_OFStyleView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofver_PA_OFStyleView.this, AlertDialog.THEME_HOLO_LIGHT);
                        alertDialogBuilder.setTitle("Error");
                        alertDialogBuilder.setMessage("Under Maintainence...! Try Again Later.");
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(ofver_PA_OFStyleView.this, ofver_PA_OFDetail.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        }).show();
                    }
                });

            } finally {
                // Runs on every path. A second close of a FileOutputStream has no effect, and
                // disconnect is skipped when the success path already did it. Errors here are
                // dropped, so they cannot replace the dialog already queued.
                try {
                    if (desFileStream != null) desFileStream.close();
                    if (ftpClient.isConnected()) ftpClient.disconnect();
                } catch (Exception ignored) {
                }
            }

            return null;
        }

        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground. A result dialog posted earlier stays up
            // after the progress dialog goes.
            pDialog.cancel();
        }


    }


}
