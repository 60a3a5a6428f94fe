/*
 * Downloads one PDF, named by the launching Intent, from an FTP server into local storage and
 * offers to open it. onCreate reads the remote directory and file name, settles the storage-write
 * permission and the target folder, then calls check(). check() either asks about a local copy
 * that already exists or starts ftpConnect. ftpConnect connects, writes the file and posts result
 * dialogs to the UI thread; its failure dialogs and CLOSE delete the local file and return to
 * ofver_PA_OF. The isbackpressed flag, set when state is saved or a viewer is opened, makes
 * onResume delete the file and restart ofver_PA_OF.
 */
package com.tcs.it.ofver_PA;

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
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ofver_PA_ATTPDFView extends AppCompatActivity {
    /**
     * Folder the download is written to. Only doInBackground assigns it, from storage, and the
     * result dialogs and onBackPressed build the local file path from it.
     */
    File storageDir ;
    private ProgressDialog pDialog;
    /**
     * path is the remote FTP directory to change into. filename is both the name looked up there
     * and the local name under storage.
     */
    private String path,filename;
    /**
     * Local target folder: Var.PDF_FOLDER when external storage is writable, otherwise internal
     * storage plus "/Download". It must be set before check() runs.
     */
    private String storage;
    /**
     * Matched in onRequestPermissionsResult to pick out this activity's storage request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS=2909;
    /**
     * Host and login that doInBackground uses for the FTP session on port 21.
     */
    private String ftp = "ftp.example";
    private String ftpUser = "FTP_USER";
    private String ftpPass = "FTP_PASSWORD";
    /**
     * Set to true by onSaveInstanceState and by the Open buttons. Once it is true, the next
     * onResume deletes the local file and leaves for ofver_PA_OF.
     */
    private Boolean isbackpressed=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        path = intent.getStringExtra("PATH");
        // Only the last path element of FNAME is kept, so "docs/2/a.pdf" becomes "a.pdf". That
        // bare name is what the FTP listing is searched for.
        filename = new File(intent.getStringExtra("FNAME")).getName();
        Log.e("path",path);
        Log.e("filename",filename);
        // Stays 0 on older releases, where this value is not read.
        int hasWriteExternalStoragePermission=0;
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test","Marshmallow+");

            if(Build.VERSION.SDK_INT >= 23)
            {
                hasWriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Without the permission nothing starts here. The answer arrives in
            // onRequestPermissionsResult, which picks storage and calls check().
            if (hasWriteExternalStoragePermission!=PackageManager.PERMISSION_GRANTED)
            {
                if(Build.VERSION.SDK_INT >= 23){
                    Log.e("Test","Does not have Permission");
                    requestPermissions(permissions,
                            REQUEST_CODE_ASK_PERMISSIONS);
                }
            }else{
                Log.e("Test","Already Permitted");
                if(SimpleStorage.isExternalStorageWritable()){
                    storage = Var.PDF_FOLDER;
                    Log.e("Test","Writing in External");

                } else{
                    storage =  SimpleStorage.getInternalStorage(this)+"/Download";
                    Log.e("Test","Writing in Internal");
                }
                Log.e("Test","Download button Clicked");
                check();
            }
        }else{
            // Before API 23 the write permission is granted at install, so no runtime request is
            // made.
            Log.e("Test","Pre Marshmallow");
            if(SimpleStorage.isExternalStorageWritable()){
                storage = Var.PDF_FOLDER;
                Log.e("Test","Writing in External");

            } else{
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
        // Runs when the user comes back after a viewer was opened or state was saved. The local
        // PDF is deleted and ofver_PA_OF is started fresh.
        if(isbackpressed) {
            File file = new File(storage + "/" + filename);
            if (file.exists()) {
                Log.v("log_tag", "deleted: " + file.delete());
            } else {
                Log.v("log_tag", "deleted: nofile exists");
            }
            Intent intent = new Intent(this, ofver_PA_OF.class);
            // CLEAR_TASK together with NEW_TASK clears the current task, so neither this activity
            // nor the viewer stays on the back stack.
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
        // State is saved when this activity goes to the background, for example while the chosen
        // PDF viewer is in front, so returning later runs the cleanup in onResume.
        isbackpressed=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant continues. If the request is denied or dismissed, no download starts and
        // the screen stays as it is.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(this) + "/Download";
            check();
        }
    }

    /**
     * Chooses between reusing a copy and downloading. The dialog can't be dismissed without a
     * choice, so the user must either re-download or open the copy already at storage/filename.
     */
    private void check() {
        Log.e("Test","check func started");
        final File file = new File(storage + "/" + filename);
        if (file.exists()) {

            Log.e("Test","File Exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exists");
            builder.setCancelable(false);
            builder.setMessage("Your Request file is already exists...! Do you want to re-download ?");

            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {


                            // The old copy is deleted first, and ftpConnect then writes a new one
                            // at the same path.
                            if (file.exists()) {
                                Log.v("log_tag", "deleted: "+file.delete());
                            } else {
                                Log.v("log_tag", "deleted: nofile exists");
                            }
                            new ftpConnect().execute();
                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton("Open",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before leaving so that returning from the viewer deletes this
                            // file in onResume.
                            isbackpressed=true;
                            File file1 = new File(file.toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW);


                            intent.setDataAndType(Uri.fromFile(file1), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Intent i = Intent.createChooser(intent, "Open File");
                            startActivity(i);
                            dialog.cancel();
                        }
                    });

            builder.show();

        } else {
            Log.e("Test","File not Exists");
            new ftpConnect().execute();
        }

    }

    /**
     * Runs the FTP download off the UI thread. onPreExecute and onPostExecute run on the UI thread
     * and bracket the work with the progress dialog; doInBackground posts its own dialogs through
     * runOnUiThread.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ofver_PA_ATTPDFView.this,
                    ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        /**
         * Ignores args and always returns null. The order matters: connect and log in, switch to
         * binary stream transfers so the PDF bytes arrive unchanged, enter passive mode, then
         * change to path before listing.
         */
        protected String doInBackground(String... args) {
            final FTPClient ftpClient = new FTPClient();
            FileOutputStream outputStream1 =null;

            try {

                Log.e("Test","Ftp connect starts");
                // A connect that takes longer than 30000 ms (30 s) fails and ends in the catch
                // block's error dialog.
                ftpClient.setConnectTimeout(30000);
                ftpClient.connect(ftp, 21);
                ftpClient.login(ftpUser, ftpPass);
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                // In passive mode the client opens the data connection to the server, rather than
                // the server connecting back to the device.
                ftpClient.enterLocalPassiveMode();
                Log.e("Test","Ftp connected");
                // The return status is not read. If the change fails, the listing below searches
                // whatever directory the login started in.
                ftpClient.changeWorkingDirectory(path);

                storageDir =  new File (storage);

                Boolean folder = false;

                // The output stream is opened only when the folder exists, either already or just
                // made by mkdirs().
                if(!storageDir.exists()) {
                    Log.e("Test","Folder Does not exists");
                    folder = storageDir.mkdirs();

                }else{
                    Log.e("Test","Folder Exists");
                    // Opening the stream creates or empties storage/filename at once, before the
                    // remote file is known to exist. That is why each failure dialog deletes this
                    // file.
                    outputStream1 =
                            new FileOutputStream(storageDir+"/"+filename);
                }

                if(folder){
                    Log.e("Test","Folder created");
                    outputStream1 =
                            new FileOutputStream(storageDir+"/"+filename);
                }

                Log.e("Test","Download starts");
                // listNames() returns the bare names in the working directory. The exact,
                // case-sensitive match below decides between downloading and the "not yet
                // generated" message.
                List<String> filesList = Arrays.asList(ftpClient.listNames());
                if(filesList.contains(filename)){
                    // retrieveFile returns false when the transfer fails. That case is turned into
                    // an exception so it reaches the same error dialog as connection failures.
                    if (ftpClient.retrieveFile(filename, outputStream1)) {
                        Log.e("Test","Download success");
                        // The stream and connection are closed here on success. The finally block
                        // repeats this; a second close of the stream does nothing, and disconnect
                        // there is guarded by isConnected().
                        outputStream1.close();
                        ftpClient.disconnect();

                        // Dialogs must be built on the UI thread, so each result is posted from
                        // the background thread with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ofver_PA_ATTPDFView.this,
                                        ProgressDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Success");
                                builder.setCancelable(false);
                                builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");

                                builder.setPositiveButton("OPEN",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Marks the screen for cleanup, so coming back from
                                                // the viewer deletes the file and restarts
                                                // ofver_PA_OF through onResume.
                                                isbackpressed=true;
                                                File file = new File(storageDir+"/"+filename);
                                                Intent intent = new Intent(Intent.ACTION_VIEW);


                                                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                Intent i = Intent.createChooser(intent, "Open File");
                                                startActivity(i);
                                                dialog.cancel();
                                            }
                                        });

                                builder.setNegativeButton("CLOSE",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // CLOSE discards the download and goes back to
                                                // ofver_PA_OF without clear flags, finishing this
                                                // activity.
                                                File file = new File(storageDir+"/"+filename);
                                                if (file.exists()) {
                                                    Log.v("log_tag", "deleted: "+file.delete());
                                                } else {
                                                    Log.v("log_tag", "deleted: nofile exists");
                                                }
                                                Intent intent = new Intent(ofver_PA_ATTPDFView.this, ofver_PA_OF.class);
                                                startActivity(intent);
                                                finish();
                                                dialog.cancel();
                                            }
                                        });

                                builder.show();
                            }
                        });

                    } else {
                        throw new Exception("Download failed");
                    }
                }else {
                    // Reached when filename is not in the remote listing. The empty local file
                    // opened above is deleted when OK is pressed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ofver_PA_ATTPDFView.this,
                                    ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            File file = new File(storageDir+"/"+filename);
                                            if (file.exists()) {
                                                Log.v("log_tag", "deleted: "+file.delete());
                                            } else {
                                                Log.v("log_tag", "deleted: nofile exists");
                                            }
                                            Intent intent = new Intent(ofver_PA_ATTPDFView.this, ofver_PA_OF.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        }
                                    });

                            builder.show();
                        }
                    });
                }

            } catch (final Exception ex) {
                // Any failure from connect, login, stream creation or retrieveFile ends here with
                // one generic message. OK deletes any partial file and returns to ofver_PA_OF.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ofver_PA_ATTPDFView.this,
                                ProgressDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("Under Maintainence...! Try Again Later.");
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        File file = new File(storageDir+"/"+filename);
                                        if (file.exists()) {
                                            Log.v("log_tag", "deleted: "+file.delete());
                                        } else {
                                            Log.v("log_tag", "deleted: nofile exists");
                                        }
                                        Intent intent = new Intent(ofver_PA_ATTPDFView.this, ofver_PA_OF.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                });

                        builder.show();
                    }
                });
            } finally {
                // Errors while closing are ignored, because the outcome dialog has already been
                // posted by this point.
                try {
                    if (outputStream1 != null) outputStream1.close();
                    if (ftpClient.isConnected()) ftpClient.disconnect();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns, possibly before the posted
            // result dialog appears. The progress dialog is dismissed either way.
            pDialog.cancel();
        }
    }
    @Override
    public void onBackPressed() {
        // Back deletes the local copy under storageDir and returns to ofver_PA_OF, finishing this
        // activity so the download screen isn't shown again.
        File file = new File(storageDir+"/"+filename);
        if (file.exists()) {
            Log.v("log_tag", "deleted: "+file.delete());
        } else {
            Log.v("log_tag", "deleted: nofile exists");
        }
        Intent intent = new Intent(ofver_PA_ATTPDFView.this, ofver_PA_OF.class);
        startActivity(intent);
        finish();

    }



}
