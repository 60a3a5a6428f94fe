/*
 * Lets a logged-in supplier pick one of their pending purchase orders, download that order's PDF
 * over FTP, and send an acknowledgement comment to a SOAP web service. onCreate reads the
 * supplier's login and FTP credentials from shared preferences, then starts Get_Sup_Po, which
 * fills the searchable spinner. Selecting an entry stores its year and number in poyear and ponum,
 * and both the download and the comment upload read those fields. The download button first picks
 * a storage folder, asking for the write permission at run time on Android 6.0 and later, then
 * check() either offers the local copy or runs ftpConnect. The submit button runs Update_supackg
 * with the typed comment, and Get_Sup_Po and ftpConnect both assign the same pDialog field.
 */
package com.tcs.it.ppsample;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PP_Supplier_Ack extends AppCompatActivity {

    private SearchableSpinner PO_SPIN;
    /**
     * Backing list for the spinner adapter; Get_Sup_Po clears and refills it on a background
     * thread, then builds the adapter from it on the UI thread.
     */
    private List<PO_List_Adapter> polist = new ArrayList<PO_List_Adapter>();
    private Thread mThread;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    SoapPrimitive result;
    private String msg;
    private String prdname_main;
    private ArrayAdapter<PO_List_Adapter> poadapter;

    /**
     * Set only by the spinner's selection listener, so poyear and ponum stay null until a
     * selection is reported, and the file name then reads PO_null_null.pdf.
     */
    private PO_List_Adapter selectedPO;
    /**
     * poyear is taken from getId() and ponum from getName() of the selected entry; both go into
     * the PDF file name and into the SOAP update.
     */
    private String poyear;
    private String ponum;
    /**
     * Folder for downloaded PDFs, set before every download: Var.PDF_FOLDER when external storage
     * is writable, otherwise the app's internal storage path plus /Download.
     */
    private String storage;
    private Context context = this;
    private String Mobinum;
    private Button BTN_PO ,BTN_SUBMIT;
    private BootstrapEditText EDT_COMMENT;
    /**
     * Written by Update_supackg from the service's JSON reply; Msg is read again later on the UI
     * thread for the error dialog.
     */
    private int succ;
    private String Msg,Code;
    private String UserCode;
    private String SUPCMNTS;
    private String supcode, supname, regdt, permit, ackRemark;
    private boolean allow;
    /**
     * Tags the storage permission request so onRequestPermissionsResult can tell its result apart
     * from others.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
	/**
	 * FTP host and login; onCreate overwrites the user, password and key with the values saved
	 * under the _old preference keys, while the host keeps this initial value.
	 */
	private String ftp = "ftp.example",ftpUser = "FTP_USER", ftpPass = "FTP_PASSWORD",ftpkey="";
	/**
	 * Helper supplies the one-button alert dialogs used for list, error and maintenance messages.
	 */
	private Helper	helper = new Helper();


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp__supplier__ack);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.menu);
        BTN_PO =(Button) findViewById(R.id.pdf1);
        BTN_SUBMIT = (Button) findViewById(R.id.submit);
        PO_SPIN = (SearchableSpinner) findViewById(R.id.po_spinner);
        EDT_COMMENT = (BootstrapEditText) findViewById(R.id.edt_commnts2 );
        // Stores the preferences object in the shared Var holder; any key that is absent reads
        // back as an empty string in the lines below.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        UserCode = Var.share.getString("supcode", "");
        Mobinum = Var.share.getString("loginid", "");
		ftpUser = Var.share.getString("ftpusr_old", "");
		ftpPass = Var.share.getString("ftppas_old", "");
		ftpkey = Var.share.getString("ftpkey_old", "");
        // Fetches the order list at once; the spinner stays empty until this task posts its
        // adapter back on the UI thread.
        Get_Sup_Po getdata = new Get_Sup_Po();
        getdata.execute();

        BTN_PO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On Android 6.0 and later the write permission must be granted at run time; if it
                // is missing, only the request is made here and the download resumes from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    Log.e("Test","Marshmallow+");
                    int permissionState=0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permissionState = checkSelfPermission(WRITE_EXTERNAL_STORAGE);
                    }
                    String[] permissions = { WRITE_EXTERNAL_STORAGE};
                    if( permissionState != PackageManager.PERMISSION_GRANTED ){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Log.e("Test", "Doesnot have Permission");
                            requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    }else{

                        Log.e("Test","Already Permitted");
                        // Same folder choice as in the pre-6.0 branch and in
                        // onRequestPermissionsResult, so the three paths always agree before
                        // check() runs.
                        if (SimpleStorage.isExternalStorageWritable()) {
                            storage = Var.PDF_FOLDER;
                            Log.e("Test","Writing in External");
                        } else {

                            storage = SimpleStorage.getInternalStorage(context) + "/Download";
                            Log.e("Test","Writing in Internal");
                        }
                        Log.e("Test","Download button Clicked");
                        check();

                    }
                }else{

                    Log.e("Test","Pre Marshmallow");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test","Writing in External");
                    } else {

                        storage = SimpleStorage.getInternalStorage(context) + "/Download";
                        Log.e("Test","Writing in Internal");
                    }
                    Log.e("Test","Download button Clicked");
                    check();
                }
            }
        });

        BTN_SUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a non-empty comment is sent; the text is not trimmed, so a comment of
                // spaces alone passes this check.
                SUPCMNTS = EDT_COMMENT.getText().toString();
                if(SUPCMNTS.length() != 0){

                    Update_supackg update = new Update_supackg();
                    update.execute();

                }else{
                    Toast.makeText(PP_Supplier_Ack.this, " Must Enter Your Comments", Toast.LENGTH_LONG).show();
                }
            }
        });

        PO_SPIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is cast straight to PO_List_Adapter, which holds because the
                // adapter is built only from polist.
                selectedPO = (PO_List_Adapter) PO_SPIN.getSelectedItem();

                poyear = selectedPO.getId();
                ponum = selectedPO.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Builds the expected local path, for example poyear 24 and ponum 145 give storage +
     * "/PO_24_145.pdf", the same name ftpConnect requests from the server.
     */
    private void check(){
        Log.e("Test","check func started");
        String fn = "PO_"+poyear+"_"+ponum+".pdf";
       final File file = new File(storage+"/"+fn);
        // When the file is already there the user chooses: Yes downloads it again and overwrites
        // it, Open hands the local copy to a PDF viewer through a chooser.
        if(file.exists()){
            Log.e("Test","File Exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exists");
            builder.setCancelable(true);
            builder.setMessage("Your Request file is already exits...! Do you want re-download ?");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ftpConnect connect  = new ftpConnect();
                            connect.execute();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Open", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the back
                            // stack once the user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Intent intent1 = Intent.createChooser(intent, "Open File");
                            startActivity(intent1);
                            dialog.cancel();
                        }
                    }).show();
        }else{
            Log.e("Test","File not Exists");
            ftpConnect connect  = new ftpConnect();
            connect.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array means the request was interrupted, so it is treated
                // the same as a denial and only a toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test","Permission Granted");
                    if(SimpleStorage.isExternalStorageWritable()){
                        storage = Var.PDF_FOLDER;
                        Log.e("Test","Writing in External");
                    }else{

                        storage = SimpleStorage.getInternalStorage(context)+"/Download";
                        Log.e("Test","Writing in Internal");
                    }
                    Log.e("Test","Download button Clicked");
                    check();

                } else {
                    Log.e("Test","Permission Denied");
                    Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Loads the supplier's pending orders by sending MOBINUM to APP_GET_SUP_PO and reading a JSON
     * array whose objects carry PORYEAR and PORNUMB strings.
     */
    public class Get_Sup_Po extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PP_Supplier_Ack.this, 3);
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user cannot act until onPostExecute closes
            // it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... req) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_GET_SUP_PO";
                String METHOD_NAME = "APP_GET_SUP_PO";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                 /*
                     Input Parameters
                  */
                request.addProperty("MOBINUM", Mobinum);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is 300000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Any response that is not a SoapPrimitive fails this cast and falls into the
                // outer catch, which shows the maintenance message.
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String  jsonInString = response.toString();

                // A reply that is not a JSON array, or an entry missing either key, ends here and
                // shows "No PO has Pending"; a valid empty array gives an empty spinner with no
                // message.
                try {
                    JSONArray poArray = new JSONArray(jsonInString);
                        // The list is cleared before refilling, so loading again does not
                        // duplicate entries.
                        polist.clear();
                    for (int i = 0; i < poArray.length(); i++) {

                        JSONObject poObject = poArray.getJSONObject(i);

                        String porYear = poObject.getString("PORYEAR");
                        String porNumb = poObject.getString("PORNUMB");
                        polist.add(new PO_List_Adapter(porYear, porNumb));

                    }
                    // Views may only be touched on the UI thread, so the adapter is created and
                    // attached there rather than in doInBackground.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            poadapter = new ArrayAdapter<PO_List_Adapter>(PP_Supplier_Ack.this, R.layout.spinner_item, polist);
                            poadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            poadapter.notifyDataSetChanged();
                            PO_SPIN.setTitle("Select PO");
                            PO_SPIN.setAdapter(poadapter);
                        }
                    });
                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
							helper.alertDialogWithOk(PP_Supplier_Ack.this,"PO List","No PO has Pending ");
                        }
                    });
                }

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						helper.alertDialogWithOk(PP_Supplier_Ack.this,"Error",getString(R.string.string_UnderMaintainence));

                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns; because doInBackground catches
            // its exceptions, this runs on the error paths too and closes the dialog.
            pDialog.cancel();

        }
    }

    /**
     * Downloads PO_<poyear>_<ponum>.pdf from the PO_Comments folder on the FTP server into
     * storage, then offers to open it; errors are reported through dialogs posted to the UI
     * thread.
     */
    public class ftpConnect extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(PP_Supplier_Ack.this, 3);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(final String... args)
        {
			 FTPClient ftpCLient = new FTPClient();
			 FileOutputStream fos = null;
			  try 
			 {
				 Log.e("Test","Ftp connect starts");
				 // Connects on the default FTP port; a refused login is turned into an IOException
				 // on the next line, so it reaches the same catch as a connection failure.
				 ftpCLient.connect(ftp);
				 if (!ftpCLient.login(ftpUser, ftpPass)) {
					 throw new IOException("FTP login failed");
				 }
				 // Binary mode stops line-ending conversion, which would otherwise corrupt the PDF
				 // bytes.
				 ftpCLient.setFileType(FTP.BINARY_FILE_TYPE);
				 Log.e("Test","Ftp connected");
				 ftpCLient.changeWorkingDirectory("PO_Comments/");
				// Rebuilt from the same fields check() used, so the checked path and the written
				// path name the same file.
				final String fn = "PO_"+poyear+"_"+ponum+".pdf";
				final File folder = new File(storage);
				boolean mkdir = false;
				// mkdirs creates any missing parent too. The output stream is opened only when
				// the folder already existed or was just created.
				if (!folder.exists()) {
					Log.e("Test","Folder Does not exists");
					mkdir = folder.mkdirs();
				}else {
					Log.e("Test","Folder Exists");
					fos = new FileOutputStream(folder + "/" + fn);
				}

				if (mkdir) {
					Log.e("Test","Folder created");
					fos = new FileOutputStream(folder + "/" + fn);
				}
				Log.e("Test","Download starts");
				// Streams the remote file into fos; true means the transfer finished, and false
				// leads to the delete and the error dialog below.
				boolean success = ftpCLient.retrieveFile(fn, fos);
				if(success){
					Log.e("Test","Download success");
					// Closed here before the dialog offers to open the file; the finally block
					// calls close again, which has no further effect on an already closed
					// FileOutputStream.
					fos.close();
					ftpCLient.disconnect();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(PP_Supplier_Ack.this, AlertDialog.THEME_HOLO_LIGHT);
							builder.setTitle("Success");
							builder.setMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
							builder.setPositiveButton("OPEN",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// Opens the path just written, built from the final
											// folder and fn captured by this inner class.
											File down = new File(folder+"/"+fn);
											Intent intent = new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(down),"application/pdf");
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											Intent pdfintent = Intent.createChooser(intent,"Open File");
											startActivity(pdfintent);
											dialog.cancel();
										}
									})
									.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).show();
						}
					});

				}else {
					// Removes the empty or partial file so that check() will not later offer it as
					// an existing download.
					new File(folder + "/" + fn).delete();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.e("Test","Download Failed");
							AlertDialog.Builder builder = new AlertDialog.Builder(PP_Supplier_Ack.this, AlertDialog.THEME_HOLO_LIGHT);
							builder.setTitle("Error");
							builder.setMessage("Something went wrong...! Try Again Later.");
							builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							}).show();
						}
					});
				}
			 }catch(final Exception e) {
				 runOnUiThread(new Runnable() {
					 @Override
					 public  void run() {
						 Log.e("Test","Download Failed");
						 AlertDialog.Builder builder = new AlertDialog.Builder(PP_Supplier_Ack.this, AlertDialog.THEME_HOLO_LIGHT);
						 builder.setTitle("Error");
						 builder.setMessage("Under Maintainence...! Try Again Later.");
						 builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							 @Override
							 public void onClick(DialogInterface dialog, int id) {
								 dialog.cancel();
							 }
						 }).show();
					 }
				 });
			 } finally {
				 // Runs on every path; disconnect is called only while still connected, because
				 // the success path has already disconnected.
				 try { if (fos != null) fos.close(); } catch (IOException ignored) { }
				 try { if (ftpCLient.isConnected()) ftpCLient.disconnect(); } catch (IOException ignored) { }
			 }

            return null;
        }

        @Override
        protected void onPostExecute(final String result)
        {
            super.onPostExecute(result);
            // Closes the "Connecting" dialog after every outcome, since doInBackground catches its
            // exceptions.
            pDialog.cancel();

        }
    }


    /**
     * Sends the comment for the selected order. It shows no progress dialog. A Success value of 1
     * is reported as received; other values show the server's Msg.
     */
    public class Update_supackg extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... req) {
            try {

                String SOAP_ACTION = "http://tempuri.org/APP_UPDATE_SUP_ACK";
                String METHOD_NAME = "APP_UPDATE_SUP_ACK";
                String NAMESPACE = "http://tempuri.org/";
                String  URL ="http://purchase-app.example/TCSservice.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                 /*
                     Input Parameters
                  */
                request.addProperty("PONUMB", ponum);
                request.addProperty("POYEAR", poyear);
                request.addProperty("SUPCMNTS", SUPCMNTS);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String  jsonInString = response.toString();

                // The reply must be a JSON object holding an integer Success plus Msg and Code
                // strings; a missing key or a non-integer Success throws and shows the maintenance
                // message.
                JSONObject jobj = new JSONObject(jsonInString);
                    succ = jobj.getInt("Success");
                    Msg = jobj.getString("Msg");
                    Code = jobj.getString("Code");

                    Log.i("Res", "Usr Name: " + succ);
                    Log.i("Res", "Usr Name: " + Msg);
                    Log.i("Res", "Usr Name: " + Code);

                    // For example {"Success":1,...} shows the "Acknowledge Received" toast, while
                    // {"Success":0,"Msg":"Closed"} opens an Error dialog that says "Closed".
                    if (succ == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PP_Supplier_Ack.this, "Acknowledge Received", Toast.LENGTH_LONG).show();


                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Msg is an activity field read when this runnable runs, so it
                                // still holds the value parsed in this same call.
                                helper.alertDialogWithOk(PP_Supplier_Ack.this, "Error", Msg);
                            }
                        });
                    }

            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						helper.alertDialogWithOk(PP_Supplier_Ack.this,"Error",getString(R.string.string_UnderMaintainence));
                    }
                });
            }

            return null;
        }
    }
}
