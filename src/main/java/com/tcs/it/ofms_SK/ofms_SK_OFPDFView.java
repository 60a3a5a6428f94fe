/*
 * Downloads a generated PDF named from a year and number received in the launching Intent from an
 * FTP server into a local folder, then offers to open it with a PDF viewer. onCreate resolves the
 * storage folder, asking for write permission first on Android 6.0 and later, and then calls
 * check(). check() either offers the copy already on disk or starts the ftpConnect task. The task
 * downloads in the background and posts its result dialogs to the UI thread. Every exit path leads
 * back to ofms_SK_OFDetail, and the isbackpressed flag makes onResume redirect there after the app
 * has been left.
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

import org.apache.commons.net.ftp.FTPClient;

public class ofms_SK_OFPDFView extends AppCompatActivity {
    /**
     * Read from the "PNUM" and "PYEAR" Intent extras in onCreate; both go into the file name as
     * "po_" + pyear + "_" + pnum + ".pdf", so pyear "A" and pnum "15" give "po_A_15.pdf".
     */
    private String pnum, pyear;
    /**
     * Matched in onRequestPermissionsResult so that only the answer to this activity's own storage
     * request continues the flow.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * storage is the target folder; it must be set before check() or ftpConnect runs, since both
     * build their paths from it.
     */
    private String storage, typ;
    /**
     * Created in the task's onPreExecute and cancelled in its onPostExecute, so both run against
     * the same task instance.
     */
    private ProgressDialog pDialog;
    private String ftp = "ftp.example";
    // Enter your ftp username
    private String ftpUser = "YOUR_FTP_USER";
    // User password
    private String ftpPass = "YOUR_FTP_PASSWORD";
    /**
     * Set when the activity state is saved or the user chooses to open the PDF; onResume then
     * treats any return to this screen as a reason to go back to the detail screen.
     */
    private Boolean isbackpressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without permission on Android 6.0 and later, no folder is chosen here; storage is set
        // and check() is called only in onRequestPermissionsResult once the user grants access.
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        pnum = i.getStringExtra("PNUM");
        pyear = i.getStringExtra("PYEAR");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            int permissionResult;
            permissionResult = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionResult = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Does not have Permission");
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // Uses the shared PDF folder when external storage can be written, and otherwise a
                // Download folder under the app's internal storage.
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
    @Override
    protected void onResume() {
        super.onResume();
        // Once the user has left, for example to the PDF viewer, coming back starts the detail
        // screen in a new, cleared task and closes this one instead of showing an empty screen
        // again.
        if (isbackpressed) {
            Intent i = new Intent(this,ofms_SK_OFDetail.class);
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
        // Saving state happens when the activity goes to the background, so this also arms the
        // redirect in onResume.
        isbackpressed=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, an empty result or another request code does nothing further.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(this) + "/Download";
            check();
        }
    }

    public class ftpConnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while the connection and transfer are
            // running.
            pDialog = new ProgressDialog(ofms_SK_OFPDFView.this,ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            // The server address, port 21 and the credentials come from the fields above; the
            // 30-second limit applies to opening the connection only.
            FTPClient ftpclient = new FTPClient();
            FileOutputStream fos=null;
            try {
                Log.e("Test", "Ftp connect starts");
                ftpclient.setConnectTimeout(30000);
                ftpclient.connect(ftp, 21);
                ftpclient.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes unchanged; passive mode makes the client open
                // the data connection.
                ftpclient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
                ftpclient.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);
                ftpclient.enterLocalPassiveMode();
                Log.e("Test", "Ftp connected");
                ftpclient.changeWorkingDirectory("purchase_order_auto_pdf/purchase_order/");
                final String filename = "po_" + pyear + "_" + pnum + ".pdf";
                final File folder = new File(storage);
                // Rejects a name that, through the extras, would resolve outside the storage
                // folder; the exception goes to the catch block and its error dialog.
                if (!isInsideFolder(folder, new File(folder, filename))) {
                    throw new IOException("Invalid file name");
                }
                // success only records whether mkdirs created the folder and is used just for
                // logging.
                boolean success = false;
                if (!folder.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    success = folder.mkdirs();
                } else {
                    Log.e("Test", "Folder Exists");
                }

                /* Create folder if not exists and write there..*/
                if (success) {
                    Log.e("Test", "Folder created");
                }

                Log.e("Test", "Download starts");

                // Lists the working directory so a missing PDF gets its own "not yet generated"
                // message instead of a failed transfer; a null listing makes Arrays.asList throw,
                // which ends in the catch block.
                List names = Arrays.asList(ftpclient.listNames());
                if (names.contains(filename)) {
                    fos = new FileOutputStream(folder + "/" + filename);
                    // retrieveFile streams the remote file into fos and reports false if the
                    // transfer does not complete.
                    if (ftpclient.retrieveFile(filename, fos)) {
                        Log.e("Test", "Download success");
                        fos.close();
                        // Closed and disconnected here already; the finally block closes fos
                        // again, which does nothing on a closed stream, and skips disconnect
                        // because the client is no longer connected.
                        ftpclient.disconnect();
                        // Dialogs must be built on the UI thread, so the result is posted from the
                        // worker thread with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Success");
                                builder.setCancelable(false);
                                builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
                                builder.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Setting the flag first makes the return from the viewer
                                        // go through onResume to the detail screen.
                                        isbackpressed=true;
                                        File file = new File(folder + "/" + filename);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The viewer receives a file URI with the PDF MIME type,
                                        // and the chooser lets the user pick the app.
                                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = Intent.createChooser(intent, "Open File");
                                        startActivity(intent1);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(ofms_SK_OFPDFView.this, ofms_SK_OFDetail.class);
                                        startActivity(i);
                                        finish();
                                        dialog.cancel();
                                    }
                                })
                                        .show();
                            }
                        });
                    } else {
                        // The partly written file is deleted so that a later check() does not
                        // report a broken copy as already present.
                        fos.close();
                        new File(folder + "/" + filename).delete();
                        throw new IOException("Download failed");
                    }
                    } else {
                    // Reached when the listing has no entry with this file name; no local file is
                    // created on this path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Test", "Download Failed");
                            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Alert");
                            builder.setMessage("PDF Not Yet Generated ...! Try Again Later");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(ofms_SK_OFPDFView.this, ofms_SK_OFDetail.class);
                                    startActivity(i);
                                    finish();
                                    dialog.cancel();
                                }
                            })
                                    .show();
                        }
                    });
                }
                } catch (Exception e) {
                // Any exception, including a failed connection, a rejected name or a failed
                // transfer, ends here with the same message and returns to the detail screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFPDFView.this, ProgressDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("Under Maintainence...! Try Again Later.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(ofms_SK_OFPDFView.this, ofms_SK_OFDetail.class);
                                startActivity(i);
                                finish();
                                dialog.cancel();
                            }
                        })
                                .show();
                    }
                });
               } finally {
                try {
                    if (fos != null) fos.close();
                    // Runs after every path; it closes the stream and disconnects only if an
                    // earlier step has not done so, and close errors are ignored.
                    if (ftpclient.isConnected()) ftpclient.disconnect();
                } catch (IOException ignored) {
                }
            }
            // The result is unused; the dialogs above report the outcome instead.
            return null;
            }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground returns, by which time its dialog has already been posted,
            // so only the progress dialog goes away here.
            pDialog.cancel();
        }
    }

    private void check() {
        Log.e("Test", "check func started");
        // Builds the same path that ftpConnect writes to, so a previous download is found under
        // the same name.
        final File file = new File(storage + "/" + "po_" + pyear + "_" + pnum + ".pdf");
        boolean inside;
        try {
            inside = isInsideFolder(new File(storage), file);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as absent, which starts the download,
            // whose own check then fails and shows the error dialog.
            inside = false;
        }
        if (inside && file.exists()) {
            Log.e("Test", "File Exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(ofms_SK_OFPDFView.this);
            builder.setTitle("Exists");
            builder.setCancelable(false);
            builder.setMessage("Your Request file is already exists...! Do you want to re-download ?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Downloading again writes over the existing file through a new
                    // FileOutputStream.
                    new ftpConnect().execute();
                    dialog.cancel();
                }
            })
                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            isbackpressed=true;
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
                    }).show();
        } else {
            Log.e("Test", "File not Exists");
            new ftpConnect().execute();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * stops a sibling such as "/data/pdfs2/x.pdf" from matching the folder "/data/pdfs".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the detail screen rather than to whatever activity is below this
        // one in the stack.
        startActivity(new Intent(ofms_SK_OFPDFView.this, ofms_SK_OFDetail.class));
        finish();
        finish();
    }
}
