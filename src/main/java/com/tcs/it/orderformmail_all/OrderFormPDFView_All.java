/*
 * Downloads one purchase-order PDF over FTP and offers to open it. onCreate reads PNUM and PYEAR
 * from the launching intent and makes sure write permission is held. If it has to ask, it resumes
 * in onRequestPermissionsResult; either way it picks a storage folder and calls check. check looks
 * for po_<year>_<number>.pdf in that folder: if the file is there it asks whether to download it
 * again or open it, otherwise it starts the ftpConnect task. ftpConnect fetches the file on a
 * background thread and reports success or failure through dialogs on the UI thread, so storage,
 * pnum and pyear must be set before it runs.
 */
package com.tcs.it.orderformmail_all;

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

public class OrderFormPDFView_All extends AppCompatActivity {

    /**
     * Order number and year from the intent extras; both go into the file name that check and
     * ftpConnect build, e.g. PYEAR "24" and PNUM "145" give po_24_145.pdf.
     */
    private String pnum,pyear;
    /**
     * Shown by ftpConnect.onPreExecute and cancelled in its onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Folder that holds the PDF; it is assigned before each call to check, which builds the file
     * path from it, and ftpConnect reads it again to create the folder and write the file.
     */
    private String storage;
    /**
     * Request code that onRequestPermissionsResult matches before it continues the download.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * FTP host and login that ftpConnect.doInBackground uses on port 21.
     */
    private String ftp = "ftp.purchase-orders.example";
    private String ftpUser = "ftpuser";
    private String ftpPass = "FTP_PASSWORD";
    /**
     * Set when the user leaves for a PDF viewer or when state is saved; the next onResume then
     * sends the user to OrderForm_All instead of showing this screen again.
     */
    private Boolean isbackpressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent i = getIntent();
        // If an extra is missing, the value is null and string concatenation puts the text "null"
        // into the file name.
        pnum = i.getStringExtra("PNUM");
        pyear = i.getStringExtra("PYEAR");
        {


             /* Runtime Permission Code*/
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Marshmallow+");

                    // Starts at 0, the value of PERMISSION_GRANTED, and is overwritten by
                    // checkSelfPermission on API 23 and up.
                    int haswritepermission = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        haswritepermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (haswritepermission != PackageManager.PERMISSION_GRANTED) {

                        if (Build.VERSION.SDK_INT >= 23) {
                            Log.e("Test", "Does not have Permission");
                            // The request is answered asynchronously, so the download continues
                            // only from onRequestPermissionsResult when the user grants it; on
                            // denial check is never called.
                            requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    } else {
                        Log.e("Test", "Already Permitted");
                        // Download Starts here
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.PDF_FOLDER; // NEED STORAGE PERMISSION
                            Log.e("Test", "Writing in External");
                        } else {
                            storage = SimpleStorage.getInternalStorage(OrderFormPDFView_All.this) + "/Download";
                            Log.e("Test", "Writing in Internal");
                        }

                        Log.e("Test", "Download button Clicked");
                        check();


                    }


                } else {
                    // Below API 23 the permission is granted at install, so the folder is chosen
                    // and check runs at once.
                    Log.e("Test", "Pre Marshmallow");
                    // Download Starts here
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER; // NEED STORAGE PERMISSION
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(OrderFormPDFView_All.this) + "/Download";
                        Log.e("Test", "Writing in Internal");
                    }

                    Log.e("Test", "Download button Clicked");
                    check();

                }
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True after a viewer was opened or state was saved; the activity is then replaced by the
        // order list rather than shown again.
        if(isbackpressed) {
            Intent in = new Intent(this, OrderForm_All.class);
            // CLEAR_TASK together with NEW_TASK empties the task, so the list becomes its root.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any state save, such as going to the background or a rotation, makes the next onResume
        // leave for the list.
        isbackpressed=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Chooses the folder the same way as onCreate does, then starts the existence check.
            storage = SimpleStorage.isExternalStorageWritable() ? Var.PDF_FOLDER : SimpleStorage.getInternalStorage(OrderFormPDFView_All.this) + "/Download";
            check();
        }
    }

    private void check() {

        Log.e("Test","check func started");
        // The path must match the one ftpConnect writes, e.g. storage + "/po_24_145.pdf".
        final File file = new File(storage+"/po_" + pyear + "_" + pnum + ".pdf");
        if(file.exists()){
            Log.e("Test","File Exists");
            final AlertDialog.Builder altdial = new AlertDialog.Builder(OrderFormPDFView_All.this);
            altdial.setTitle("Exists");
            altdial.setCancelable(false);
            altdial.setMessage("Your Request file is already exists...! Do you want to re-download ?");
            // "Yes" downloads again and overwrites the local copy; "Open" shows the existing file
            // without contacting the server.
            altdial.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new OrderFormPDFView_All.ftpConnect().execute();
                    dialog.cancel();
                }
            }).setNegativeButton("Open", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Set before the viewer starts, so that coming back from it sends onResume to
                    // the list.
                    isbackpressed=true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent = Intent.createChooser(intent, "Open File");
                    startActivity(intent);
                    dialog.cancel();
                }
            }).show();

        }else{
            Log.e("Test","File not Exists");
            // No local copy exists, so the download starts straight away.
            new OrderFormPDFView_All.ftpConnect().execute();

        }

    }

     @Override
    public void onBackPressed() {
        // Back always leads to the order list, whatever state this screen is in.
        Intent i = new Intent(OrderFormPDFView_All.this, OrderForm_All.class);
        startActivity(i);
        finish();
        finish();
    }
    
    /**
     * Background FTP download of the PDF named from pyear and pnum into storage; the progress
     * dialog covers its whole run and every outcome ends in a dialog.
     */
    public class ftpConnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while the transfer runs.
            pDialog = new ProgressDialog(OrderFormPDFView_All.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            FTPClient con = new FTPClient();
            FileOutputStream desFileStream = null;

            try {
                Log.e("Test","Ftp connect starts");
                // Connection attempts give up after 30000 ms, and the exception goes to the catch
                // block.
                con.setConnectTimeout(30000);// 30 seconds
                con.connect(ftp,21);
                con.login(ftpUser, ftpPass);
                // Binary type keeps the PDF bytes unchanged, since ASCII mode may convert line
                // endings.
                con.setFileType(FTP.BINARY_FILE_TYPE);
                con.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                // Passive mode makes the client open the data connection, which works behind NAT
                // on mobile networks.
                con.enterLocalPassiveMode();
                Log.e("Test","Ftp connected");
                String strPath="purchase_order_auto_pdf/purchase_order/";
                // The path is relative to the login directory; the return value is not checked, so
                // the listing below runs in whatever directory is current.
                con.changeWorkingDirectory(strPath);

                final String fname="po_" + pyear + "_" + pnum + ".pdf";
                final File folder = new File(storage);

                // success only records whether mkdirs created the folder, and it drives only the
                // log line below.
                boolean success = false;
                if (!folder.exists()) {
                    Log.e("Test","Folder Does not exists");
                    success = folder.mkdirs();
                } else {
                    Log.e("Test","Folder Exists");
                    success = false;
                }
                if (success) {
                    Log.e("Test","Folder created");
                }
                Log.e("Test","Download starts");
                // The name must match an entry in the server directory listing exactly; a missing
                // file leads to the "not yet generated" dialog rather than to an attempted
                // download.
                boolean fileExists = Arrays.asList(con.listNames()).contains(fname);
                if (fileExists) {
                    // FileOutputStream truncates any existing local copy, which is how "Yes" in
                    // check replaces the file.
                    desFileStream = new FileOutputStream(folder + "/" + fname);

                    if (con.retrieveFile(fname, desFileStream)) {

                        Log.e("Test","Download success");
                        // Closed before the success dialog, so the file is complete when the user
                        // opens it.
                        desFileStream.close();
                        con.disconnect();

                        // Dialogs must be built on the UI thread, while doInBackground runs on a
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final File files = new File(folder+"/"+fname);
                                AlertDialog.Builder altdial = new AlertDialog.Builder(OrderFormPDFView_All.this, ProgressDialog.THEME_HOLO_LIGHT);

                                altdial.setTitle("Success");
                                altdial.setCancelable(false);

                                String message="Your file is stored in: "+"Downloads Folder\n  Do you like to Open or Not ?";

                                altdial.setMessage(message)
                                        .setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                isbackpressed=true;
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setDataAndType(Uri.fromFile(files), "application/pdf");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent = Intent.createChooser(intent, "Open File");
                                                startActivity(intent);
                                                dialog.cancel();
                                            }
                                        }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // CLOSE goes back to the order list and ends this screen.
                                        Intent i = new Intent(OrderFormPDFView_All.this, OrderForm_All.class);
                                        startActivity(i);
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();

                            }
                        });


                    } else {
                        // The partial file is deleted so that a later check does not find it and
                        // offer to open it; the thrown exception routes to the maintenance dialog.
                        desFileStream.close();
                        new File(folder + "/" + fname).delete();
                        throw new Exception("Download failed");
                    }

                } else {
                    // The server has no such file, which the message reports as a PDF that has not
                    // been generated yet.
                    OrderFormPDFView_All.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("Test","Download Failed");
                            AlertDialog.Builder altdial = new AlertDialog.Builder(OrderFormPDFView_All.this, ProgressDialog.THEME_HOLO_LIGHT);
                            altdial.setTitle("Error");
                            altdial.setMessage("PDF Not Yet Generated ...! Try Again Later")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(OrderFormPDFView_All.this, OrderForm_All.class);
                                            startActivity(i);
                                            finish();

                                            dialog.cancel();
                                        }
                                    }).show();
                        }
                    });
                }

            } catch (Exception e) {
                // Any connection, login, listing or I/O failure ends here, and OK goes back to the
                // list.
                OrderFormPDFView_All.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("Test","Download Failed");
                        AlertDialog.Builder altdial = new AlertDialog.Builder(OrderFormPDFView_All.this, ProgressDialog.THEME_HOLO_LIGHT);
                        altdial.setTitle("Error");
                        altdial.setMessage("Under Maintainence...! Try Again Later.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(OrderFormPDFView_All.this, OrderForm_All.class);
                                        startActivity(i);
                                        finish();

                                        dialog.cancel();
                                    }
                                }).show();
                    }
                });

            } finally {
                // Runs on every path; closing an already closed stream is harmless, and cleanup
                // errors are swallowed so they cannot replace the dialog already posted.
                try {
                    if (desFileStream != null) desFileStream.close();
                    if (con.isConnected()) con.disconnect();
                } catch (Exception ignored) {
                }
            }

            // The result is not used by onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the UI thread once doInBackground returns; the outcome dialogs posted
            // through runOnUiThread are independent of this dismissal.
            pDialog.cancel();
        }
    }
}
