/*
 * Downloads one file, named by the launching intent, from an FTP server into local storage and
 * hands it to a PDF viewer. onCreate validates the name, settles write permission and picks the
 * storage folder, then check either reuses an existing local copy or starts the ftpConnect task.
 * The task fetches the file off the UI thread and posts a success, not-yet-available or error
 * dialog back to the UI thread. Once the user leaves for a viewer, onResume deletes the local copy
 * and restarts ofms_SK_OF.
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

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ofms_SK_ATTPDFView extends AppCompatActivity {

    /**
     * path is the remote directory and filename is both the remote and the local file name, and
     * both come from intent extras; storage is the local folder chosen in onCreate or in
     * onRequestPermissionsResult.
     */
    private String filename, path, storage;
    private ProgressDialog pDialog;
    /**
     * This code is echoed back to onRequestPermissionsResult, so the reply can be matched to this
     * request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
     /**
      * Host and login used by ftpConnect, which connects on port 21.
      */
     private String ftp = "ftp.example";
        private String ftpUser = "YOUR_FTP_USER" ,ftpPass = "YOUR_FTP_PASSWORD";
    /**
     * Set when the user is sent to a viewer or whenever instance state is saved; onResume then
     * treats the return as the end of viewing and cleans up.
     */
    private Boolean isbackpressed = false;
    /**
     * Assigned in doInBackground from storage; onBackPressed and the dialogs that delete the local
     * copy read it.
     */
    File storageDir;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are needed: filename is checked below, and path goes unchanged to
        // changeWorkingDirectory.
        Intent i = getIntent();
        path = i.getStringExtra("PATH");
        filename =i.getStringExtra("FNAME");
        Log.e("path",path);
        Log.e("filename",filename);
        // Names that are not a single bare file name end the activity, so storage + "/" + filename
        // stays inside the chosen folder.
        if (!isPlainFileName(filename)) {
            Log.e("Test", "Invalid file name");
            finish();
            return;
        }
        // Runtime permission requests apply from API 23; below that the permission is granted at
        // install time.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");
            // Marshmallow+
            int hasWriteStoragePermission =0;
            // VERSION_CODES.M is API 23, so this matches the outer test; checkSelfPermission
            // exists only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            final String[] permissions= new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Without permission only the request is made here; choosing the folder and calling
            // check happen later, in onRequestPermissionsResult.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Does not have Permission");
                    requestPermissions(permissions,REQUEST_CODE_ASK_PERMISSIONS);
                    }
                }else {
                Log.e("Test", "Already Permitted");
                // Writable external storage uses the shared Var.PDF_FOLDER; otherwise a Download
                // folder under the app's internal storage is used.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage=Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                }else{
                    storage=SimpleStorage.getInternalStorage(ofms_SK_ATTPDFView.this)+"/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();
            }
        }else{
            // Here the folder is chosen and check runs at once, because no runtime request is
            // needed.
            Log.e("Test", "Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage=Var.PDF_FOLDER;
                Log.e("Test", "Writing in External");
            }else{
                storage=SimpleStorage.getInternalStorage(ofms_SK_ATTPDFView.this)+"/Download";
                Log.e("Test", "Writing in Internal");
            }
            Log.e("Test", "Download button Clicked");
            check();
        }
    }
    /**
     * Accepts only a bare name. Null, empty, "." and ".." fail, and so does any name that contains
     * a separator, because File.getName keeps only the last part: "reports/a.pdf" gives "a.pdf",
     * which differs from the input, while "a.pdf" passes.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this is true, the local copy is deleted so a viewed file does not stay on the
        // device. The three flags then clear the back stack, so ofms_SK_OF starts as a fresh task.
        if(isbackpressed) {
            File file = new File(storage+ "/" + filename);
            if (file.exists()) {
                boolean deleted = file.delete();
                Log.v("log_tag", "deleted: " + deleted);
            } else {
                Log.v("log_tag", "deleted: nofile exists");
            }
            Intent i=new Intent(ofms_SK_ATTPDFView.this, ofms_SK_OF.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Instance state is saved as the activity goes to the background, for example when the
        // viewer opens, so the next onResume runs the cleanup.
        isbackpressed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted reply to this request continues. A denial leaves the activity with
        // nothing further to do.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same folder choice as in onCreate, made now that writing is allowed.
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(ofms_SK_ATTPDFView.this) + "/Download";
            check();
        }
    }

    private void check() {
        Log.e("Test", "check func started");
        // Decides between an existing local copy and a fresh download; every branch ends in either
        // ftpConnect or a viewer.
        final File file = new File(storage+ "/" + filename);
        if (file.exists()) {
            Log.e("Test", "File Exists");
            // Not cancelable, so the user must choose between downloading again and opening the
            // copy already stored.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ofms_SK_ATTPDFView.this);
            alertDialog.setTitle("Exists");
            alertDialog.setCancelable(false);
            alertDialog.setMessage(
                    "Your Request file is already exists...! Do you want to re-download ?");
            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // The old copy is removed before the task opens a new output stream on
                            // the same path.
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                Log.v("log_tag", "deleted: " + deleted);
                            } else {
                                Log.v("log_tag", "deleted: nofile exists");
                            }
                            // A new task object is needed for each run, because an AsyncTask can
                            // be executed only once.
                            new ftpConnect().execute();
                            dialog.cancel();
                        }
                    });
            alertDialog.setNegativeButton("Open",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                final DialogInterface dialog,
                                int which) {
                            // Set before the viewer launches, so that when it returns onResume
                            // deletes the file and restarts ofms_SK_OF.
                            isbackpressed = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The chooser lets the user pick which installed app opens the file.
                            Intent intent1 = Intent.createChooser(intent, "Open File");
                            startActivity(intent1);
                            dialog.cancel();
                        }
                    });

            alertDialog.show();
        } else {
            Log.e("Test", "File not Exists");
            new ftpConnect().execute();
        }
    }
    @Override
    public void onBackPressed() {
        // Removes any downloaded copy, then goes to ofms_SK_OF instead of the default back
        // behaviour.
        File file = new File(storageDir+ "/" + filename);
        if (file.exists()) {
            boolean deleted = file.delete();
            Log.v("log_tag", "deleted: " + deleted);
        } else {
            Log.v("log_tag", "deleted: nofile exists");
        }
        Intent io = new Intent(this, ofms_SK_OF.class);
        startActivity(io);
        finish();
    }
    /**
     * onPreExecute shows a progress dialog that cannot be cancelled, doInBackground does all
     * network and file work off the UI thread, and onPostExecute dismisses the dialog. The execute
     * arguments are not used.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(
                    ofms_SK_ATTPDFView.this, 3);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }
        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // The stream stays null until the local folder is ready, and finally closes it only
            // when it was opened.
            FTPClient ftpClient = new FTPClient();
            FileOutputStream outputStream = null;
            try {
                Log.e("Test", "Ftp connect starts");
                // Connecting gives up after 30000 ms, that is 30 seconds. That timeout, like any
                // later failure, is caught below and shown as the error dialog.
                ftpClient.setConnectTimeout(30000);
                //Connect with Server
                ftpClient.connect(ftp, 21);
                ftpClient.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes unchanged. Passive mode makes the client open
                // the data connection to the server.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                ftpClient.enterLocalPassiveMode();
                Log.e("Test", "Ftp connected");
                // From here on, file names are resolved relative to path on the server.
                ftpClient.changeWorkingDirectory(path);
                // The stream is opened either in the existing folder or after mkdirs creates it.
                // Opening it creates or truncates the local file before anything is fetched.
                storageDir = new File(storage);
                boolean created = false;
                if (!storageDir.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    created = storageDir.mkdirs();
                }else{
                    Log.e("Test", "Folder Exists");
                    outputStream = new FileOutputStream(storageDir+"/"+ filename);
                }
                if (created) {
                    Log.e("Test", "Folder created");
                    outputStream = new FileOutputStream(storageDir+"/"+ filename);
                }
                Log.e("Test", "Download starts");
                // The name must appear in the server's listing of the working directory; otherwise
                // the not-yet-generated dialog is shown and no fetch is tried. A null listing
                // makes Arrays.asList throw, which lands in the catch.
                if(Arrays.asList(ftpClient.listNames()).contains(filename)){
                boolean success = ftpClient.retrieveFile(filename, outputStream);
                // On success the stream is closed and the connection dropped before the dialog
                // appears, so the file is complete by the time it can be opened.
                if (success) {
                    Log.e("Test", "Download success");
                    outputStream.close();
                    ftpClient.disconnect();
                    // Dialogs must be built on the UI thread, so each outcome is posted with
                    // runOnUiThread from this background thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                    ofms_SK_ATTPDFView.this, 3);
                            alertDialog.setTitle("Success");
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(
                                    "Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                            alertDialog.setPositiveButton("OPEN",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                final DialogInterface dialog,
                                                int which) {
                                            // Same as the Open button in check: marks the activity
                                            // so onResume deletes the file after viewing.
                                            isbackpressed = true;
                                            File file = new File(storageDir+"/"+ filename);
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            Intent intent1 = Intent.createChooser(intent, "Open File");
                                            startActivity(intent1);
                                            dialog.cancel();
                                        }
                                    });
                    alertDialog.setNegativeButton("CLOSE",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                final DialogInterface dialog,
                                                int which) {
                                            // CLOSE discards the downloaded copy and returns to
                                            // ofms_SK_OF.
                                            File file = new File(storageDir+"/"+ filename);
                                            if (file.exists()) {
                                                boolean deleted = file.delete();
                                                Log.v("log_tag", "deleted: " + deleted);
                                            } else {
                                                Log.v("log_tag", "deleted: nofile exists");
                                            }
                                            Intent i = new Intent(ofms_SK_ATTPDFView.this, ofms_SK_OF.class);
                                            startActivity(i);
                                            finish();
                                            dialog.cancel();
                                        }
                                    });
                    alertDialog.show();

                        }
                    });
                } else {
                    // A false result from retrieveFile is turned into an exception so it reaches
                    // the shared error dialog below.
                    throw new IOException("Download failed");
                }}else {
                    // The file was not on the server, yet the output stream may already have
                    // created an empty local file.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("Test", "Download Failed");
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                    ofms_SK_ATTPDFView.this,3);
                            alertDialog.setTitle("Alert");
                            alertDialog.setMessage(
                                    "PDF Not Yet Generated ...! Try Again Later");
                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog,
                                                            int which) {
                                            // That empty file is deleted before returning to
                                            // ofms_SK_OF.
                                            File file = new File(storageDir+"/"+ filename);
                                            if (file.exists()) {
                                                boolean deleted = file.delete();
                                                Log.v("log_tag", "deleted: " + deleted);
                                            } else {
                                                Log.v("log_tag", "deleted: nofile exists");
                                            }
                                            Intent i = new Intent(ofms_SK_ATTPDFView.this, ofms_SK_OF.class);
                                            startActivity(i);
                                            finish();
                                            dialog.cancel();
                                            }});
                                            alertDialog.show();
                            }});
                }} catch (Exception e) {
                // Download failed
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                ofms_SK_ATTPDFView.this,3);
                        alertDialog.setTitle("Error");
                        alertDialog.setMessage(
                                "Under Maintainence...! Try Again Later.");
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog,
                                                        int which) {
                                        File file = new File(storageDir+"/"+ filename);
                                        if (file.exists()) {
                                            boolean deleted = file.delete();
                                            Log.v("log_tag", "deleted: " + deleted);
                                        } else {
                                            Log.v("log_tag", "deleted: nofile exists");
                                        }
                                        Intent i = new Intent(ofms_SK_ATTPDFView.this, ofms_SK_OF.class);
                                        startActivity(i);
                                        finish();
                                        dialog.cancel(); }});
                        alertDialog.show();
                    }});
            } finally {
                // Runs on every path. The null check and isConnected skip work that the success
                // branch already did, and close errors are ignored so they cannot replace the
                // dialog already posted.
                try {
                    if (outputStream != null) outputStream.close();
                    if (ftpClient.isConnected()) ftpClient.disconnect();
                } catch (IOException ignored) {
                }
            }return null;}

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the progress dialog
            super.onPostExecute(file_url);
            // Runs on the UI thread after doInBackground returns, by which time the result dialog
            // has been posted, so only the progress dialog is removed.
            pDialog.cancel();
        }
    }
}
