/*
 * Shows a user's service requests and their responses in a list, fetched from a SOAP web service,
 * and lets the user open each entry's attachments from an FTP server. onCreate reads the account
 * code, type and encrypted FTP credentials from shared preferences, picks a local storage folder
 * once write permission is known, and starts Get_Requests, which parses the JSON reply into
 * Message rows through appendMessage. Tapping a row blurs the screen, opens a popup and starts
 * FTPDETAILS, which lists the remote attachment files into that popup's list. Tapping an
 * attachment calls check, which records the target in the static file field and starts
 * DownloadFile to fetch it into storage and hand it to a viewer.
 */
package com.tcs.it.serviceResponse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.skyfishjy.library.RippleBackground;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.serviceRequest.serRegAct;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds the state shared by the row click handler and the three AsyncTask inner classes: the
 * current popup's attachment list and view, the FTP credentials, the progress dialog and the
 * storage root.
 */
public class serResAct extends AppCompatActivity {

    /**
     * Local file targeted by the latest check call; DownloadFile's success handler reads it to
     * build the viewer intent, so check must set it before that download finishes.
     */
    public static File file;
    /**
     * Root folder for downloads, chosen in onCreate or onRequestPermissionsResult; it stays null
     * until write permission is known, and DownloadFile builds every local path under it.
     */
    public static String storage;
    private LinearLayout LINI;
    /**
     * One progress dialog shared by Get_Requests and DownloadFile; each task's onPreExecute
     * replaces it, and each onPostExecute closes whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    private AttachmentsListAdapter attadapter;
    private ListView listViewMessages;
    private List<Message> listMessages;
    private String LoginID,USRCODE;
    private String type;

    /**
     * FTP host used by both FTPDETAILS and DownloadFile, always on port 21.
     */
    private String ftpurl = "ftp1.service-host.example";
    /**
     * These start empty; onCreate sets them to the stored encrypted values and then, if decryption
     * succeeds, to their plain text.
     */
    private String ftpUser = "";
    private String ftpPass = "";
    /**
     * Attachment list and view of the popup that is open now; each row tap replaces both before
     * FTPDETAILS captures them.
     */
    private ArrayList<Attachments> listAttachments;
    private PopupWindow popupWindow;
    private ListView listViewAttachments;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1965 matches the request code passed to requestPermissions in onCreate, and the request
        // holds only one permission. storage is set only when that permission is granted, so after
        // a denial it stays unset.
        if (requestCode == 1965 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same choice as in onCreate: Var.TCS_FOLDER when external storage is writable,
            // otherwise a TCS folder under internal storage.
            storage = SimpleStorage.isExternalStorageWritable() ? Var.TCS_FOLDER : SimpleStorage.getInternalStorage(this) + "/" + "TCS";
            new File(storage).mkdirs();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_serreslay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Service History");
        // Stores the "PREF" preferences in Var.share and reads the account fields from them; a
        // missing key gives an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        LoginID = Var.share.getString("loginid", "");
        USRCODE = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");

        ftpUser = Var.share.getString("ftpusr_new", "");
        ftpPass = Var.share.getString("ftppas_new", "");
        String key = Var.share.getString("ftpkey_new", "");

        try
        {
            // The key string from preferences builds the secret keys, and the user and password
            // are each parsed as CipherTextIvMac text. If a step throws, the fields keep what they
            // held at that point, so a failed first decrypt leaves both as stored ciphertext.
            AesCbcWithIntegrity.SecretKeys skey = AesCbcWithIntegrity.keys(key);
            ftpUser = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpUser), skey);
            ftpPass = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpPass), skey);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        listViewMessages = (ListView) findViewById(R.id.list_view_messages);
        LINI = (LinearLayout) findViewById(R.id.lay_lini);

        /*-----------Initialize the messages adapter-----------*/
        listMessages = new ArrayList<Message>();
        // The adapter wraps listMessages itself, so rows that appendMessage adds later appear
        // after notifyDataSetChanged.
        MessagesListAdapter adapter = new MessagesListAdapter(this, listMessages);

        /*---------Checking Storage Permission-----------*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");

            int hasWriteExternal = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasWriteExternal = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            String[] arrPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (hasWriteExternal != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Does not have Permission");
                    requestPermissions(arrPermission, 1965);
                }
            } else {
                Log.e("Test", "Already Permitted");
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.TCS_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/" + "TCS";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");

                File purfolder = new File(storage);
                // Folder creation is only attempted; a failure is logged and onCreate carries on.
                if (!purfolder.exists()) {
                    if (!purfolder.mkdirs()) {
                        Log.d(storage, "Oops! Failed create " + storage + " directory");
                    }
                }
            }

        } else {
            Log.e("Test", "Pre Marshmallow");

            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.TCS_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/" + "TCS";
                Log.e("Test", "Writing in Internal");
            }
            Log.e("Test", "Download button Clicked");

            File purfolder = new File(storage);
            if (!purfolder.exists()) {
                if (!purfolder.mkdirs()) {
                    Log.d(storage, "Oops! Failed create " + storage + " directory");
                }
            }
        }

        listViewMessages.setAdapter(adapter);
        // A row tap shows that row's details in a popup over a blurred copy of the screen and
        // starts loading the row's attachments.
        listViewMessages.setOnItemClickListener((arg0, view, i, arg3) -> {
            String stat;
            RenderScript rs = RenderScript.create(this);
            RSBlurProcessor rsBlurProcessor = new RSBlurProcessor(rs);
            Bitmap originalBitmap = BitmapUtils.getBitmapFromView(LINI); //get the target bitmap here
            rsBlurProcessor.blur(originalBitmap, 15f/* from 0f to 25f */, 1);
            rs.destroy();
            // blur returns a radius-10 Gaussian copy of a fresh snapshot of LINI. Setting that
            // copy as LINI's background and hiding the list puts the popup over a frosted view of
            // the screen; the close button undoes both changes.
            BitmapDrawable bdrawable = new BitmapDrawable(getResources(), blur(BitmapUtils.getBitmapFromView(LINI)));
            LINI.setBackground(bdrawable);
            listViewMessages.setVisibility(View.INVISIBLE);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View customView = layoutInflater.inflate(R.layout.laypop_response, null);
            BootstrapButton btn_close = (BootstrapButton) customView.findViewById(R.id.btn_closepopup);
            // The row's txt_typeresref text decides what the popup shows: "q" shows the request
            // and "s" shows the response, in any case. Any other value leaves the popup's fields
            // as inflated and loads no attachments.
            String refer = ((TextView) view.findViewById(R.id.txt_typeresref)).getText().toString();
            if (refer.equalsIgnoreCase("q")) {
                TextView txt_resnumb = (TextView) customView.findViewById(R.id.txt_resnum);
                TextView lbl_respondeddate = (TextView) customView.findViewById(R.id.lbl_resdate);
                TextView txt_respondeddate = (TextView) customView.findViewById(R.id.txt_resdate);
                TextView txt_subject = (TextView) customView.findViewById(R.id.txt_ressupplier);
                TextView txt_serviceFor = (TextView) customView.findViewById(R.id.txt_resaltercontact);
                TextView lbl_mesage = (TextView) customView.findViewById(R.id.lbl_retype);
                TextView txt_Message = (TextView) customView.findViewById(R.id.txt_resmessage);
                TextView txt_rstatus = (TextView) customView.findViewById(R.id.txt_resstatus);
                listViewAttachments = (ListView) customView.findViewById(R.id.list_resattach);

                // A new list is made for each popup, so attachments from an earlier row are not
                // mixed in; FTPDETAILS captures this list and the view found above in its
                // onPreExecute.
                listAttachments = new ArrayList<>();

                // Only the last segment of the stored path names the remote folder: a REQPATH of
                // "x/y/R7" gives "REQUESTS/R7", which FTPDETAILS lists under CALL_CENTRE/. The
                // second argument, REQNUMB_REQSRNO such as "45_1", becomes the local subfolder for
                // downloads.
                List<String> REQPATH = Arrays.asList(listMessages.get(i).getREQPATH().split("/"));

                new serResAct.FTPDETAILS().execute("REQUESTS/" + REQPATH.get(REQPATH.size()-1), listMessages.get(i).getREQNUMB()+"_"+listMessages.get(i).getREQSRNO());
                // Only "C", in any case, counts as closed; every other status shows Processing.
                if (listMessages.get(i).getREQSTAT().equalsIgnoreCase("C")) {
                    stat = "Closed SuccessFully";
                } else {
                    stat = "Processing";
                }
                txt_resnumb.setText("REQ No: " + listMessages.get(i).getREQNUMB() + "_" + listMessages.get(i).getREQSRNO());
                lbl_respondeddate.setText("Requested Date : ");
                txt_respondeddate.setText(listMessages.get(i).getREQDATE());
                txt_subject.setText(listMessages.get(i).getREQUSERCODE() +" - " + listMessages.get(i).getREQUSERNAME()+" -( " + listMessages.get(i).getREQCONTACT()+" )");
                txt_serviceFor.setText(": " + listMessages.get(i).getREQALTCONT()+" | "+listMessages.get(i).getREQMAIL());
                lbl_mesage.setText("Request : ");
                txt_Message.setText(listMessages.get(i).getREQMESSAGE());
                txt_rstatus.setText(stat);
            } else if (refer.equalsIgnoreCase("s")) {

                TextView txt_resnumb = (TextView) customView.findViewById(R.id.txt_resnum);
                TextView lbl_respondeddate = (TextView) customView.findViewById(R.id.lbl_resdate);
                TextView txt_respondeddate = (TextView) customView.findViewById(R.id.txt_resdate);
                TextView txt_subject = (TextView) customView.findViewById(R.id.txt_ressupplier);
                TextView txt_serviceFor = (TextView) customView.findViewById(R.id.txt_resaltercontact);
                TextView lbl_mesage = (TextView) customView.findViewById(R.id.lbl_retype);
                TextView txt_Message = (TextView) customView.findViewById(R.id.txt_resmessage);
                TextView txt_rstatus = (TextView) customView.findViewById(R.id.txt_resstatus);
                listViewAttachments = (ListView) customView.findViewById(R.id.list_resattach);

                listAttachments = new ArrayList<>();

                // Same derivation as the request branch, but under RESPONSE/ and with the response
                // serial added to the local folder name, for example "45_1_2".
                List<String> RESPATH = Arrays.asList(listMessages.get(i).getRESPATH().split("/"));

                Log.e("FTP", "RESPONSE/" + listMessages.get(i).getREQNUMB() + "_" + listMessages.get(i).getREQSRNO()+"_"+listMessages.get(i).getRESSRNO());
                new serResAct.FTPDETAILS().execute("RESPONSE/" + RESPATH.get(RESPATH.size()-1),listMessages.get(i).getREQNUMB()+"_"+listMessages.get(i).getREQSRNO()+"_"+listMessages.get(i).getRESSRNO());

                if (listMessages.get(i).getRESSTAT().equalsIgnoreCase("C")) {
                    stat = "Closed SuccessFully";
                } else {
                    stat = "Processing";
                }
                txt_resnumb.setText("RES No: " + listMessages.get(i).getREQNUMB() + "_" + listMessages.get(i).getREQSRNO()+"_"+listMessages.get(i).getRESSRNO());
                lbl_respondeddate.setText("Response Date : ");
                txt_respondeddate.setText(listMessages.get(i).getRESDATE());
                txt_subject.setText(listMessages.get(i).getREQUSERCODE() +" - " + listMessages.get(i).getREQUSERNAME()+" -( " + listMessages.get(i).getREQCONTACT()+" )");
                txt_serviceFor.setText(": " + listMessages.get(i).getREQALTCONT()+" | "+listMessages.get(i).getREQMAIL());
                lbl_mesage.setText("Response : ");
                txt_Message.setText(listMessages.get(i).getRESMSG());
                txt_rstatus.setText(stat);
            }

            // The popup is kept in a field so the close button's listener can dismiss it.
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

            // Closing restores the tile background and the list visibility that the click handler
            // changed.
            btn_close.setOnClickListener(view1 -> {
                popupWindow.dismiss();
                LINI.setBackground(getDrawable(R.drawable.tile_bg));
                listViewMessages.setVisibility(View.VISIBLE);
            });
        });

        /*--------Get Responses----------*/
        new Get_Requests().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Points the static file at storage/folder/name so DownloadFile's success handler can open it.
     * Both branches start DownloadFile with the same path, name and folder, so an existing local
     * copy is downloaded again.
     */
    private void check(String path, String name, String folder) {
        Log.e("Test", "check func started");
        file = new File(storage + "/" + folder + "/" + name);
        if (file.exists()) {
            new DownloadFile().execute(path, name, folder);
        } else {
            Log.e("Test", "File not Exists");
            new DownloadFile().execute(path, name, folder);
        }
    }

    /**
     * Compares canonical paths, so ".." and "." are resolved first. Adding the separator means the
     * base itself does not count as within, and neither does a sibling with the same prefix: with
     * base /a/TCS, /a/TCS/45_1 passes, while /a/TCSX and /a/TCS/../x fail.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns a blurred copy of image using RenderScript's intrinsic Gaussian blur at radius 10
     * (the intrinsic accepts radii up to 25); a null image gives null. Each call creates its own
     * RenderScript context and destroys it, along with every allocation and the script, before
     * returning.
     */
    public Bitmap blur(Bitmap image) {
        if (image == null)
            return null;

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(10f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Get_Requests calls this from its background thread, so the list change and the adapter
     * refresh are posted to the UI thread and listMessages is changed only there. setSelection
     * with the new size scrolls the list to the bottom.
     */
    private void appendMessage(final Message m) {
        runOnUiThread(() -> {
            listMessages.add(m);
            ((BaseAdapter) listViewMessages.getAdapter()).notifyDataSetChanged();
            listViewMessages.setSelection(listMessages.size());
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This menu entry opens serRegAct with ISREOPEN set to "false" and a request number and
        // serial of "0".
        if (item.getItemId() == R.id.action_comp_history) {
            Intent intent = new Intent(this, serRegAct.class);
            intent.putExtra("ISREOPEN", "false");
            intent.putExtra("REQNUMB", "0");
            intent.putExtra("REQSRNO", "0");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads all request and response rows for the signed-in account; onCreate runs it on the
     * thread-pool executor.
     */
    public class Get_Requests extends AsyncTask<String, String, String> {

        @SuppressLint("WrongThread")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(serResAct.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Fetching Response...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                // Builds the RR_GETRESLIST SOAP call. CODE is the login ID when type is "e" (any
                // case) and the stored supcode otherwise; TYPE is sent along with it.
                SoapObject supobj = new SoapObject("http://tempuri.org/", "RR_GETRESLIST");
                if (type.equalsIgnoreCase("e")) {
                    supobj.addProperty("CODE", LoginID);
                } else {
                    supobj.addProperty("CODE", USRCODE);
                }
                supobj.addProperty("TYPE", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the way .NET ASMX services expect; the transport
                // waits up to 30000 ms.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(supobj);

                HttpTransportSE marshallingTransport = new HttpTransportSE("http://purchase.service-host.example/Service.asmx", 30000);
                marshallingTransport.call("http://tempuri.org/RR_GETRESLIST", envelope);

                // The reply is a single primitive whose text is a JSON array of request records; a
                // reply that is not an array throws and reaches the catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", response.toString());
                String json = response.toString();
                JSONArray ar = new JSONArray(json);
                // An empty array adds no rows and shows no error.
                if (ar.length() != 0) {
                    for (int i = 0; i < ar.length(); i++) {
                        JSONObject obj = ar.getJSONObject(i);

                        String UNAME = obj.getString("USERNAME");
                        // This local USRCODE hides the field of the same name only inside the
                        // loop.
                        String USRCODE = obj.getString("USRCODE");
                        String REQUTYP = obj.getString("REQUSRTYP");
                        String REQTYPE = obj.getString("REQTYPE");
                        String REQNUMB = obj.getString("REQNUMB");
                        String REQSRNO = obj.getString("REQSRNO");
                        String REQMESSAGE = obj.getString("REQMSG");
                        String REQDATE = obj.getString("REQDATE");
                        String REQPATH = obj.getString("REQPATH");
                        String REQCONTACT= obj.getString("REQCONT");
                        String REQALTCONT = obj.getString("REQALTCONT");
                        String REQMAIL = obj.getString("REQMAIL");
                        String REQMODE = obj.getString("REQMODE");
                        String REQSTAT = obj.getString("REQSTAT");
                        String REQADUSER = obj.getString("ADDUSER");
                        String REQAPPCODE = obj.getString("APPCODE");

                        // Each record first becomes a request row with "NIL" in all eight response
                        // fields.
                        Message m = new Message(UNAME, USRCODE, REQTYPE, REQUTYP, REQNUMB, REQSRNO, REQMESSAGE, REQDATE, REQPATH, REQCONTACT, REQALTCONT, REQMAIL, REQMODE, REQSTAT, REQADUSER, REQAPPCODE, "NIL", "NIL", "NIL", "NIL", "NIL", "NIL", "NIL", "NIL");
                        appendMessage(m);
                        // A closed request ("C") adds a second row that carries the response
                        // fields, so three records with one of them closed give four rows. The
                        // response keys are read only for closed records, so open records need not
                        // carry them.
                        if (REQSTAT.equalsIgnoreCase("C")) {
                            String RESLVDATE = obj.getString("RESLVDATE");
                            String RESSRNO = obj.getString("RESSRNO");
                            String RESDATE = obj.getString("RESDATE");
                            String RSUSRCODE = obj.getString("RSUSRCODE");
                            String RSUSRNAME = obj.getString("RSUSERNAME");
                            String RESMSG = obj.getString("RESMSG");
                            String RESPATH = obj.getString("RESPATH");
                            String RESTAT = obj.getString("RESSTAT");

                            Message m1 = new Message(UNAME, USRCODE, REQTYPE, REQUTYP, REQNUMB, REQSRNO, REQMESSAGE, REQDATE, REQPATH, REQCONTACT, REQALTCONT, REQMAIL, REQMODE, REQSTAT, REQADUSER, REQAPPCODE, RESLVDATE, RESSRNO, RESDATE, RSUSRCODE, RSUSRNAME, RESMSG, RESPATH, RESTAT);
                            appendMessage(m1);
                        }
                    }

                }
            } catch (Exception ex) {
                // Any failure here, such as a network error, a SOAP fault, a missing key or bad
                // JSON, shows a dialog whose OK opens NavigationMenu and finishes this screen.
                // Rows appended before the failure stay queued for the list.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            AlertDialog.Builder builder = new AlertDialog.Builder(serResAct.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Under Maintenance");
                            builder.setMessage("Please Try Again Later...!");
                            builder.setPositiveButton("OK", (dialog, id) -> {
                                Intent in = new Intent(serResAct.this, NavigationMenu.class);
                                startActivity(in);
                                finish();
                                dialog.cancel();
                            }).show();
                        });
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs after doInBackground whether or not it failed.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Downloads one attachment. Its three params are the remote directory, the file name and the
     * local subfolder, in the order check passes them.
     */
    public class DownloadFile extends AsyncTask<String, String, String> {
        @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(serResAct.this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            final String server = ftpurl;
            final int port = 21;
            final String user = ftpUser;
            final String pass = ftpPass;
            String path = "";
            String file1 = "";
            FTPClient ftpClient = new FTPClient();
            FileOutputStream fos = null;
            try {
                Log.e("Test", "Ftp connect starts");
                ftpClient.setConnectTimeout(30 * 1000);
                // The connection waits up to 30 seconds; a refused login becomes an IOException so
                // that the catch shows the error dialog.
                ftpClient.connect(server, port);
                if (!ftpClient.login(user, pass)) {
                    throw new IOException("Login failed");
                }
                // Binary type keeps PDFs and images byte-exact. Passive mode makes the client open
                // the data connection and must be set before listNames and retrieveFile.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
                ftpClient.enterLocalPassiveMode(); // important!
                Log.e("Test", "Ftp connected");
                boolean status = false;
                path = params[0];
                ftpClient.changeWorkingDirectory(path);
                String f1 = params[1];
                file1 = f1;
                // The local target folder is storage/params[2]. Both checks reject a folder or
                // file name that resolves outside storage, and also an empty folder name, because
                // the folder must lie strictly under storage.
                File file = new File(storage + "/" + params[2]);
                if (!isWithin(new File(storage), file) || !isWithin(file, new File(file, f1))) {
                    throw new IOException("Invalid file path");
                }
                // If the folder exists, the output file opens at once. Otherwise mkdir creates it
                // (the parent must already exist), and the output opens only if that succeeds; if
                // not, fos stays null.
                if (!file.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    status = file.mkdir();
                    fos = null;
                } else {
                    Log.e("Test", "Folder Exists");
                    fos = new FileOutputStream(file + "/" + f1);
                }
                if (status) {
                    Log.e("Test", "Folder created");
                    fos = new FileOutputStream(file + "/" + f1);
                }
                Log.e("Test", "Download starts");
                // The file name must appear in the server's listing of the working directory
                // before it is retrieved; if it doesn't, a Try Again Later dialog shows and its OK
                // restarts this activity.
                List<String> filesInFolder = Arrays.asList(ftpClient.listNames());
                boolean isExists = filesInFolder.contains(file1);
                if (isExists) {
                    boolean success = ftpClient.retrieveFile(file1, fos);
                    if (success) {
                        Log.e("Test", "Download success");
                        fos.close();
                        ftpClient.disconnect();
                        runOnUiThread(() -> {
                            String extension = FilenameUtils.getExtension(String.valueOf(Uri.fromFile(serResAct.file)));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Log.e("Image Format", extension);
                            if (extension.equalsIgnoreCase("pdf")) {
                                intent.setDataAndType(Uri.fromFile(serResAct.file), "application/pdf");
                            } else {
                                intent.setDataAndType(Uri.fromFile(serResAct.file), "image/*");
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Intent chooser = Intent.createChooser(intent, "Open File");
                            startActivity(chooser);
                        });
                    } else {
                        throw new IOException("Download failed");
                    }
                } else {
                    runOnUiThread(() -> {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(serResAct.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Alert");
                        builder.setMessage("Try Again Later");
                        builder.setPositiveButton("OK", (dialog, id) -> {
                            Intent in1 = new Intent(serResAct.this, serResAct.class);
                            startActivity(in1);
                            finish();
                            dialog.cancel();
                        }).show();
                    });
                }
            } catch (Exception e) {
                // Any failure, including a failed path check, shows an error dialog whose OK
                // restarts this activity.
                runOnUiThread(() -> {
                    Log.e("Test", "Download Failed");
                    AlertDialog.Builder builder = new AlertDialog.Builder(serResAct.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Error");
                    builder.setMessage("Under Maintainence...! Try Again Later.");
                    builder.setPositiveButton("OK", (dialog, id) -> {
                        Intent in1 = new Intent(serResAct.this, serResAct.class);
                        startActivity(in1);
                        finish();
                        dialog.cancel();
                    }).show();
                });
            } finally {
                // Closes the stream and the connection on every path, even where the success
                // branch already did so; errors at this point are ignored.
                try {
                    if (fos != null) fos.close();
                    if (ftpClient.isConnected()) ftpClient.disconnect();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables"})
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the dialog opened in onPreExecute, or whichever dialog pDialog holds by then.
            pDialog.cancel();
        }
    }

    /**
     * Lists the attachment files for the opened row and fills the popup's list. Its params are the
     * remote folder below CALL_CENTRE/ and the local subfolder name.
     */
    public class FTPDETAILS extends AsyncTask<String, String, String> {
        private ArrayList<Attachments> attList;
        private ListView attView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captures the current popup's list and view on the UI thread, so later row taps,
            // which replace those fields, do not redirect this task's results.
            attList = listAttachments;
            attView = listViewAttachments;
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                final String server = ftpurl;
                final int port = 21;
                final String user = ftpUser;
                final String pass = ftpPass;
                FTPClient ftpClient = new FTPClient();
                try {
                    ftpClient.setConnectTimeout(30 * 1000);
                    ftpClient.connect(server, port);
                    if (!ftpClient.login(user, pass)) {
                        throw new IOException("Login failed");
                    }
                    ftpClient.enterLocalPassiveMode(); // important!
                    // listNames can return null; a null or an empty result leaves attList empty,
                    // but the adapter is still attached.
                    String[] files = ftpClient.listNames("CALL_CENTRE/" + params[0] + "/");
                    if (files != null && files.length > 0) {
                        // the counter is advanced when the serial number is built below
                        for (int i = 0; i < files.length; ) {
                            // Each entry is split on "/": the last part is the file name, and the
                            // rest is joined back with a trailing "/" as its path.
                            // "CALL_CENTRE/REQUESTS/R7/a.pdf" gives the path
                            // "CALL_CENTRE/REQUESTS/R7/" and the name "a.pdf"; an entry with no
                            // "/" gives an empty path.
                            List<String> fileName = Arrays.asList(files[i].split("/"));
                            StringBuilder styleBuilder = new StringBuilder();
                            String file = "";
                            for(int j=0;j<fileName.size();j++){
                                if (j == fileName.size()-1){
                                    file = fileName.get(j);
                                }else{
                                    styleBuilder.append(fileName.get(j)+"/");
                                }
                            }
                            // ++i both numbers the row from 1 and advances the loop, so the first
                            // file gets "1". Every row gets the same local folder name, params[1].
                            attList.add(new Attachments("" + ++i, styleBuilder.toString(), file,params[1]));
                        }
                    }
                    // The adapter and the click handler are set on the UI thread; attList was
                    // filled on the worker thread before this post.
                    runOnUiThread(() -> {
                        attadapter = new AttachmentsListAdapter(serResAct.this, attList);
                        attView.setAdapter(attadapter);

                        // Select the last row so it will scroll into view...
                        attView.setSelection(attadapter.getCount() - 1);
                        // Tapping an attachment starts its ripple and passes the path, name and
                        // folder read from that row to check. check starts DownloadFile, which
                        // uses the path as its FTP working directory.
                        attView.setOnItemClickListener((arg0, view, i, arg3) -> {

                            RippleBackground rippleBackground = (RippleBackground) view.findViewById(R.id.content);
                            rippleBackground.startRippleAnimation();

                            String srno = attList.get(i).getSrno();
                            String fname = attList.get(i).getFname();
                            String PATH = attList.get(i).getPATH();
                            String folder = attList.get(i).getFolder();
                            check(PATH, fname, folder);
                        });
                    });
                } catch (final IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(serResAct.this, "Unable to load attachments. Try Again Later.", Toast.LENGTH_SHORT).show());
                } finally {
                    if (ftpClient.isConnected()) {
                        ftpClient.disconnect();
                    }
                }
            } catch (final Exception e) {
                // Any other exception is only logged.
                e.printStackTrace();
                runOnUiThread(() -> Log.i("FTP", String.valueOf(e.getMessage())));
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
        }
    }

}
