/*
 * Runs the lorry receipt (LR) entry step of a stepper. The user attaches an LR photo and,
 * optionally, an invoice photo, either from the camera or the gallery. The other entry fields are
 * read from the "PREF" shared preferences. The islr flag decides which of the two photo slots each
 * button press, camera result, gallery result and preview applies to. The static storage directory
 * is chosen once the storage and camera permissions are granted. Pressing Next runs LRValidation,
 * then Invvalidation, then validation, then imgUpload (FTP upload of the images), then uploadData
 * (SOAP call that records the entry), and finally clears the saved entry values.
 */
package com.tcs.it.fragments;

import android.content.Context;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.uploadlr.UploadLR;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Steppers.stepperFragment;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Also acts as the click listener for the four photo buttons wired in onCreateView.
 */
public class FormFragment extends stepperFragment implements View.OnClickListener {

    private Activity context;
    /**
     * Raw reply of the last App_LR_Ins call, set in uploadData.doInBackground and then parsed as
     * JSON.
     */
    SoapPrimitive result;


    private AutoCompleteTextView transporterView;
    private EditText lrNumberEdit, bundleCountEdit, weightEdit, amountEdit, saleDateEdit;
    private RadioGroup paymode;
    private RadioButton Paid, ToPay;
    private TextView purchaseYearView, purchaseNumberView, brandView;
    private EditText packingYearEdit, packingNumberEdit, edit, edit1;
    private Button save;

    /**
     * Entry values copied from shared preferences: first in onCreateView, then again in
     * onNextButtonHandler before upload.
     */
    private String tranname, lrnumber, nobundle, lrdate, weight, amount, paym, type ;
    private String purchaseYear, purchaseNumber, packingYear, packingNumber, brandName, permit;
    private String supcode;


    /**
     * Computed only in onCreateView from permit; onNextButtonHandler rereads permit but does not
     * recompute this flag.
     */
    private boolean allow;

    /**
     * Parsed from the "Success" and "Msg" keys of the service's JSON reply; succ == 1 means the
     * entry was stored.
     */
    int succ; String msg;

    /**
     * Both photo slots launch the camera with this one code, so islr, not the code, tells which
     * slot the result belongs to.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Shared by the LR and invoice gallery pickers; again islr picks the slot.
     */
    private static final int GALLERY_CODE = 200;
    public static final String EMPLOYEE = "e";
    public static final String SUPPLIER = "s";
    /**
     * The only type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;


    // directory name to store captured images 
    private static String storage;
    // file url to store image/video
    private Uri lrfileUri, invfileUri;

    /**
     * Preview views for the LR and invoice photos, filled by previewCapturedImage.
     */
    private ImageView imgPreview,invimgPreview;
    private Button lrupload, lrpicture,invupload,invpicture;

    /**
     * Thread that animates the current progress dialog; startThread interrupts the previous one
     * before starting a new one.
     */
    private Thread mThread;
    /**
     * Dialog last shown by imgUpload or uploadData, assigned in their show listeners and cancelled
     * in their onPostExecute.
     */
    private MaterialDialog mdialog;
    /**
     * True after an LR button press and false after an invoice button press; it routes the camera
     * and gallery result, the preview and the saved instance state to one slot.
     */
    private boolean islr;

    private  ProgressDialog pDialog;

    /**
     * Set by Invvalidation when the invoice image cannot be decoded or written; imgUpload then
     * treats the invoice upload as done without sending it.
     */
    private boolean noinv;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    private boolean shown = false;
    /**
     * FTP host and login used by imgUpload; the user and password are replaced in onCreateView and
     * again from preferences in onNextButtonHandler.
     */
    private String ftp = "ftp.host.example", ftpUser = "FTP_DEFAULT_USER", ftpPass = "FTP_DEFAULT_PASSWORD", ftpkey = "";
    /**
     * Supplies the OK-only alert dialogs used for upload errors.
     */
    private  Helper helper  = new Helper();
    /**
     * Absolute paths of the rescaled JPEGs written into Var.ImgSnt; cleared whenever a new photo
     * is requested for that slot.
     */
    private String lrfilePath =null;
    private String invfilePath =null;
    /**
     * Builds a path of the form IMG_<timestamp to the second>.jpg inside the static storage
     * directory. It creates the directory first if needed. It returns null if the directory cannot
     * be made or if type is not MEDIA_TYPE_IMAGE. It needs storage to be set; captureImage checks
     * that before calling.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates any missing parent directories, so a nested path such as a DCIM
            // subfolder can be built in one call.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int hasWRITE_EXTERNAL_STORAGEPermission=0;
        int camerapermission=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                hasWRITE_EXTERNAL_STORAGEPermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                camerapermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);
            }

            String[] permissions= new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

            // Both permissions must be granted; holding either one alone still leads to the
            // request below.
            if (hasWRITE_EXTERNAL_STORAGEPermission == PackageManager.PERMISSION_GRANTED && camerapermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Already Permitted");
/* Do we have External Storage */
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test","Writing in External");


                } else {
                    storage = SimpleStorage.getInternalStorage(getActivity()) + "/DCIM";;
                    Log.e("Test","Writing in Internal");


                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Doesnot have Permission");
                    // The request is asynchronous, so storage stays unset (or keeps an earlier
                    // value) until the user answers.
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        } else {
            Log.e("Test", "Pre Marshmallow");
/* Do we have External Storage */
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test","Writing in External");


            } else {
                storage = SimpleStorage.getInternalStorage(getActivity()) + "/DCIM";;
                Log.e("Test","Writing in Internal");


            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int hasWRITE_EXTERNAL_STORAGEPermission=0;
        int camerapermission=0;

        View rootView = inflater.inflate(R.layout.formfragment, container, false);


        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("LR ENTRY");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lrupload = (Button) rootView.findViewById(R.id.lrupload);
        lrpicture = (Button) rootView.findViewById(R.id.lrtake_photo);
        imgPreview = (ImageView) rootView.findViewById(R.id.lrimg_prev);

        invupload = (Button) rootView.findViewById(R.id.invupload);
        invpicture = (Button) rootView.findViewById(R.id.invtake_photo);
        invimgPreview = (ImageView) rootView.findViewById(R.id.invimg_prev);

        lrpicture.setOnClickListener(this);
        lrupload.setOnClickListener(this);
        invpicture.setOnClickListener(this);
        invupload.setOnClickListener(this);

        // Var.share is a shared static field, so reassigning it here also changes what other users
        // of Var see.
        Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        type = Var.share.getString("type", "");
        permit = Var.share.getString("permit", "");
        tranname = Var.share.getString("tranname", "");
        supcode = Var.share.getString("supcode", "");
        lrnumber = Var.share.getString("lrnumber", "");
        nobundle = Var.share.getString("nobundle", "");
        lrdate = Var.share.getString("lrdate", "");
        weight = Var.share.getString("weight", "");
        amount = Var.share.getString("amount", "");
        paym = Var.share.getString("paym", "");
        purchaseNumber = Var.share.getString("purn", "");
        purchaseYear = Var.share.getString("pury", "");
        packingNumber = Var.share.getString("pacn", "");
        packingYear = Var.share.getString("pacy", "");
        brandName = Var.share.getString("bran", "");
        // These fixed values hold only until onNextButtonHandler reloads the login from the
        // "ftpusr_old" and "ftppas_old" preferences.
        ftpUser = "FTP_USER";
        ftpPass = "FTP_PASSWORD";
        ftpkey = Var.share.getString("ftpkey_old", "");

        // the user may enter LRs only with permit code "4"
        List<String> allowed = Arrays.asList(permit.split(","));
        // For example, permit "1,4" splits into ["1","4"] and allow becomes true. Permit "14"
        // splits into ["14"], and "" into [""], so both give false.
        allow = allowed.contains("4");

        // Same permission and storage logic as onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                hasWRITE_EXTERNAL_STORAGEPermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                camerapermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);
            }

            String[] permissions= new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

            if (hasWRITE_EXTERNAL_STORAGEPermission == PackageManager.PERMISSION_GRANTED && camerapermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("Test", "Already Permitted");
/* Do we have External Storage */
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test","Writing in External");


                } else {
                    storage = SimpleStorage.getInternalStorage(getActivity()) + "/DCIM";;
                    Log.e("Test","Writing in Internal");


                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        } else {
            Log.e("Test", "Pre Marshmallow");
/* Do we have External Storage */
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test","Writing in External");


            } else {
                storage = SimpleStorage.getInternalStorage(getActivity()) + "/DCIM";;
                Log.e("Test","Writing in Internal");


            }
        }

        return rootView;
    }


    @Override
    public boolean onNextButtonHandler() {

        if(allow) {


                Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
                type = Var.share.getString("type", "");
                permit = Var.share.getString("permit", "1");
                tranname = Var.share.getString("tranname", "");
                supcode = Var.share.getString("supcode", "");
                lrnumber = Var.share.getString("lrnumber", "");
                nobundle = Var.share.getString("nobundle", "");
                lrdate = Var.share.getString("lrdate", "");
                weight = Var.share.getString("weight", "");
                amount = Var.share.getString("amount", "");
                paym = Var.share.getString("paym", "");
                purchaseNumber = Var.share.getString("purn", "");
                purchaseYear = Var.share.getString("pury", "");
                packingNumber = Var.share.getString("pacn", "");
                packingYear = Var.share.getString("pacy", "");
                brandName = Var.share.getString("bran", "");
                ftpUser = Var.share.getString("ftpusr_old", "");
                ftpPass = Var.share.getString("ftppas_old", "");
                ftpkey = Var.share.getString("ftpkey_old", "");

                // Without an LR photo it returns with no message; the toast in validation is only
                // reached through LRValidation.
                if (lrfileUri == null) {

                return false;
            } else {

                // The rescaled images are written into Var.ImgSnt, so the folder must exist first.
                // mkdir creates only the last path element, and if it fails, nothing further
                // happens.
                File mediaStorage = new File(Var.ImgSnt);
                if (!mediaStorage.exists()) {
                    if (mediaStorage.mkdir()) {
                        LRValidation();
                    }
                } else {
                    LRValidation();
                }
            }
            return false;

        } else {
            Toast.makeText(getActivity(), "You Donot Have Permission", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onClick(View view) {



        switch (view.getId()) {
            case R.id.lrtake_photo:
                islr = true;
                lrfileUri = null;
                lrfilePath = null;
                captureImage();
                break;

            case R.id.lrupload:
                islr = true;
                lrfileUri = null;
                lrfilePath = null;
                // Opens the system picker over external MediaStore images; the chosen image comes
                // back in onActivityResult under GALLERY_CODE.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, GALLERY_CODE);
                break;


            case R.id.invtake_photo:
                islr = false;
                invfileUri = null;
                invfilePath = null;
                captureImage();
                break;

            case R.id.invupload:
                islr = false;
                invfileUri = null;
                invfilePath = null;
                Intent invintent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(invintent, GALLERY_CODE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    /* Do we have External Storage */
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test","Writing in External");


                    } else {
                        storage = SimpleStorage.getInternalStorage(getActivity()) + "/DCIM";;
                        Log.e("Test","Writing in Internal");


                    }
                } else {
                    // Permission Denied
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(getContext(), "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                // Results for other request codes are handed to the superclass untouched.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Decodes the LR photo at 1/4 size and scales it to 600x800 when portrait or 800x600
     * otherwise. It compresses it as JPEG at quality 70 and writes it as
     * lr_<purchaseYear>_<purchaseNumber>_<packingNumber>.jpg in Var.ImgSnt. For example, a
     * 4000x3000 photo decodes to 1000x750; its width is not less than its height, so it becomes
     * 800x600. A square image also takes the 800x600 branch.
     */
    private void LRValidation(){

        try {
            File mediaStorage = new File(Var.ImgSnt);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            // Works for both sources, because camera URIs are file: URIs and gallery URIs are
            // built from a plain file path, so getPath returns the file path in either case.
            final Bitmap bmg = BitmapFactory.decodeFile(lrfileUri.getPath(), options);


            Bitmap bmedit;
            if(bmg.getWidth() < bmg.getHeight())
            {
                // createScaledBitmap does not keep the aspect ratio: a 500x1000 decode is
                // stretched to exactly 600x800.
                bmedit= Bitmap.createScaledBitmap(bmg, 600, 800, false);
            }
            else
            {
                bmedit= Bitmap.createScaledBitmap(bmg, 800, 600, false);
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final File f = new File(mediaStorage.getAbsolutePath()
                    , "lr_" +purchaseYear + "_"+ purchaseNumber+ "_"+packingNumber+".jpg");
            bmedit.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            lrfilePath = f.getAbsolutePath();
        }catch (Exception e){
        }

        // Called after the try block, so the invoice step and the upload run even when the LR
        // image could not be written.
        Invvalidation();
    }

    /**
     * Same decode, scale and write steps as LRValidation for the invoice photo, with the inv_ file
     * prefix. If no invoice photo was chosen, invfileUri is null, getPath throws, and the catch
     * sets noinv, so the upload continues with the LR image only.
     */
    private void Invvalidation(){

        try {
            File mediaStorage = new File(Var.ImgSnt);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            final Bitmap bmg = BitmapFactory.decodeFile(invfileUri.getPath(), options);


            Bitmap bmedit;
            if(bmg.getWidth() < bmg.getHeight())
            {
                bmedit= Bitmap.createScaledBitmap(bmg, 600, 800, false);
            }
            else
            {
                bmedit= Bitmap.createScaledBitmap(bmg, 800, 600, false);
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final File f = new File(mediaStorage.getAbsolutePath()
                    , "inv_" +purchaseYear + "_"+ purchaseNumber+ "_"+packingNumber+".jpg");
            bmedit.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            invfilePath = f.getAbsolutePath();

        }catch (Exception e){
            // no usable invoice photo: upload the LR photo only
            noinv = true;
        }

        // Runs whether or not the invoice image was written.
        validation();
    }

    /**
     * Checks only the LR photo; the invoice photo is optional because of noinv.
     */
    private void validation() {
        if (lrfileUri == null ) {

            Toast.makeText(getActivity(), "Upload Or Take Lr Photo", Toast.LENGTH_SHORT).show();
        } else {

            new imgUpload().execute();
        }
    }

    /**
     * Keeps at most one progress-animation thread running by interrupting the previous one before
     * starting the next.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }


    /**
     * Second stage of the upload, started by imgUpload once both images are on the FTP server. It
     * sends the entry fields to the App_LR_Ins SOAP operation and shows the outcome in a dialog.
     */
    public class uploadData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user. Its bar has a maximum of 40 and gains 2
            // every 50 ms, so it fills in 20 steps, about one second, and then the animation
            // thread stops on its own.
            new MaterialDialog.Builder(getContext())
                    .title("Upload LR")
                    .content("Finishing Up Please Wait ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Stops the progress animation when the dialog is cancelled from code.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // mdialog is shared with imgUpload; whichever dialog was shown last is
                            // the one onPostExecute cancels.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop ends when the bar is full, when the thread is
                                    // interrupted (startThread or onCancel) or when the dialog is
                                    // cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                }
                            });
                        }
                    }).show();
        }

        @Override
        protected String doInBackground(String... args) {

            Log.i("Values", supcode + purchaseYear + purchaseNumber + tranname + packingYear + packingNumber + lrnumber + lrdate + nobundle + weight + amount + paym + type);
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_LR_Ins");
                // Property which holds input parameter
                request.addProperty("EMPSRNO", supcode);
                request.addProperty("PURYEAR", purchaseYear);
                request.addProperty("PURNUMB", purchaseNumber);
                request.addProperty("TRNNAME", tranname);
                request.addProperty("PACYEAR", packingYear);
                request.addProperty("PACNUMB", packingNumber);
                request.addProperty("LRNUMB", lrnumber);
                request.addProperty("LRDATE", lrdate);
                request.addProperty("NOB", nobundle);
                request.addProperty("LR_WEIGHT", weight);
                request.addProperty("LR_AMOUNT", amount);
                request.addProperty("LR_PAID", paym);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 serialize the request the way an ASP.NET .asmx service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://purchase.host.example/Service.asmx", 30 * 1000);
                androidHttpTransport.call("http://tempuri.org/App_LR_Ins",
                        envelope);
                // A reply that is not a SoapPrimitive throws ClassCastException and ends in the
                // generic error dialog below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String res = result.toString();
                JSONObject obj = new JSONObject(res);
                succ = obj.getInt("Success");
                msg = obj.getString("Msg");
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);

                // Success 1 shows "Done...!" and its OK button opens UploadLR. Otherwise, a Msg of
                // "Tran" in any letter case asks the user to try later, and any other Msg shows a
                // generic error.
                if (succ == 1) {
                    // Dialogs must be built on the main thread, so every result dialog is posted
                    // through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("LR Upload")
                                    .setMessage("Done...!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(new Intent(getActivity(), UploadLR.class));
                                            dialogInterface.cancel();
                                        }
                                    })
                                    .show();

                        }
                    });

                } else if (msg.equalsIgnoreCase("Tran")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            helper.alertDialogWithOk(getActivity(), "Upload LR Error", "Try Again Later");
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            helper.alertDialogWithOk(getActivity(), "Error", "Can't Upload Details");
                        }
                    });

                }


            } catch (Exception e) {
                // Network, SOAP, cast and JSON errors all end here with the same message as a
                // rejected entry.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        helper.alertDialogWithOk(getActivity(), "Error", "Can't Upload Details");
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            Var.share = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
            Var.editor = Var.share.edit();
            Var.editor.putString("tranname", "");
            Var.editor.putString("lrnumber", "");
            Var.editor.putString("nobundle", "");
            Var.editor.putString("lrdate", "");
            Var.editor.putString("weight", "");
            Var.editor.putString("amount", "");
            Var.editor.putString("paym", "");
            Var.editor.putString("purn", "");
            Var.editor.putString("pury", "");
            Var.editor.putString("pacn", "");
            Var.editor.putString("pacy", "");
            Var.editor.putString("bran", "");
            // commit writes synchronously, so the blanked values are stored before the dialog
            // closes.
            Var.editor.commit();

            mdialog.cancel();
        }
    }



    /**
     * First stage of the upload. It sends the rescaled LR image to /LR_Entry/ on the FTP server.
     * If that succeeds, it sends the invoice image to /LR_INV_Entry/ over a second connection,
     * unless noinv is set. Only when both count as done does onPostExecute start uploadData.
     */
    public class imgUpload extends AsyncTask<String, String, String> {

        /**
         * Both flags start false; resultinv alone decides whether uploadData runs.
         */
        boolean result, resultinv;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Same self-filling, non-cancelable progress dialog as uploadData, with the purchase
            // number in its text.
            new MaterialDialog.Builder(getContext())
                    .title("Upload LR")
                    .content("Uploading The LR Entry Image For : "+purchaseNumber+" ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
                                }
                            });
                        }
                    }).show();
        }

        @Override
        protected String doInBackground(String... args) {
            FTPClient ftpClient = new FTPClient();
            try {
                ftpClient.connect(ftp);
                ftpClient.login(ftpUser, ftpPass);

                ftpClient.changeWorkingDirectory("/LR_Entry/");

                // Rebuilds from the same three fields the file name LRValidation wrote, instead of
                // reading lrfilePath.
                File myFile = new File(Var.ImgSnt + "/lr_" + purchaseYear + "_" + purchaseNumber + "_" + packingNumber + ".jpg");
                String fileName = myFile.getName();

                InputStream inputStream = new FileInputStream(myFile);

                // Binary mode sends the JPEG bytes unchanged, with no ASCII line-ending
                // conversion.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                // storeFile returns true only when the server confirms the transfer.
                result = ftpClient.storeFile(fileName, inputStream);
                if (result) {
                    // With no invoice image, the invoice step counts as done so the entry can
                    // still be recorded.
                    if(noinv){
                        resultinv=true;
                    }else{
                        FTPClient ftpClientins = new FTPClient();
                        ftpClientins.connect(ftp);
                        ftpClientins.login(ftpUser, ftpPass);
                        ftpClientins.changeWorkingDirectory("/LR_INV_Entry/");
                        File myFileins = new File(Var.ImgSnt + "/inv_" + purchaseYear + "_" + purchaseNumber + "_" + packingNumber + ".jpg");
                        String fileNameins = myFileins.getName();
                        InputStream inputStreamins = new FileInputStream(myFileins);
                        ftpClientins.setFileType(FTP.BINARY_FILE_TYPE);
                        resultinv = ftpClientins.storeFile(fileNameins, inputStreamins);

                    }
                } else {
                    // When the LR transfer fails, resultinv stays false, so the user sees "ErrLR"
                    // here and then "ErrINV" from onPostExecute.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getActivity().getApplicationContext(),"ErrLR",Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            } catch (Exception e) {
            }

            // Any exception (connect, login, missing file) is caught, leaving both flags as they
            // were at that point; a failure before the invoice step therefore shows only "ErrINV".
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (resultinv) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new uploadData().execute();
                        mdialog.cancel();

                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(getActivity().getApplicationContext(),"ErrINV",Toast.LENGTH_SHORT).show();
                        mdialog.cancel();
                    }
                });
            }
        }
    }



    /**
     * Keeps the activity in portrait mode
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Requests portrait again on every configuration change.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces portrait each time the fragment resumes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save file url in bundle as it will be null on screen orientation
        // changes
        if(islr) {
            outState.putParcelable("lrfile_uri", lrfileUri);
        }else{
            outState.putParcelable("invfile_uri", invfileUri);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            // get the file url
            if (islr) {
                lrfileUri = savedInstanceState.getParcelable("lrfile_uri");
            } else {
                invfileUri = savedInstanceState.getParcelable("invfile_uri");
            }
        }
    }
    /**
     * Receiving activity result method will be called after closing the camera or gallery
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the two request codes separately. Camera results rely on the URI set in
        // captureImage, not on the returned intent. Gallery results turn the picked content URI
        // into a file path.
        super.onActivityResult(requestCode, resultCode, data);

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // Only RESULT_OK shows a preview; a cancel or any other code shows a toast and leaves
            // the slot's URI set to the planned output file.
            if (resultCode == Activity.RESULT_OK) {
                // successfully captured the image
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "User cancelled image capture", Toast.LENGTH_SHORT)
                                .show();

                    }
                });

            } else {
                // failed to capture image
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Sorry! Failed to capture ", Toast.LENGTH_SHORT)
                                .show();

                    }
                });

            }
        }if (requestCode == GALLERY_CODE) {
            // A null intent or a result other than RESULT_OK leaves both slots as they are.
            if(resultCode == Activity.RESULT_OK && data != null){
                if(islr) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Asks MediaStore for the DATA column, which holds the picked image's file
                    // path.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    // Parsing a plain path gives a URI whose getPath returns that same path, which
                    // the decode steps in LRValidation and previewCapturedImage rely on.
                    lrfileUri = Uri.parse(picturePath);
                    previewCapturedImage();
                }else{

                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // Only the invoice branch guards a null cursor; in that case invfileUri stays
                    // null and no preview is shown.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        invfileUri = Uri.parse(picturePath);
                        previewCapturedImage();
                    }else{
                        Log.i("Camera Bug","sdfgsdgs");
                    }
                }
            }
        }
    }

    /**
     * Display image from a path to ImageView
     */
    private void previewCapturedImage() {

        // Shows the photo for the slot chosen by islr. A null URI throws a NullPointerException,
        // which is caught and printed, so no preview appears.
        if(islr) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // down sizing image as it throws OutOfMemory Exception for larger
                // images
                options.inSampleSize = 4;
                // With inSampleSize 4 each side is divided by 4, so a 4000x3000 file decodes to
                // 1000x750, one sixteenth of the pixels.
                final Bitmap bitmap = BitmapFactory.decodeFile(lrfileUri.getPath(),
                        options);

                imgPreview.setImageBitmap(bitmap);


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // down sizing image as it throws OutOfMemory Exception for larger
                // images
                options.inSampleSize = 4;
                final Bitmap bmp = BitmapFactory.decodeFile(invfileUri.getPath(),
                        options);

                invimgPreview.setImageBitmap(bmp);



            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creating file uri to store image/video
     */
    public Uri getOutputMediaFileUri(int type) {
        // Wraps the timestamped path from getOutputMediaFile as a file: URI for the camera's
        // output extra.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private void captureImage() {
        // A null storage means the storage permission has not been granted yet, so there is no
        // folder to hold the photo.
        if (storage == null) {
            Toast.makeText(getActivity(), "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        // The target URI is stored in the slot before the camera starts, because onActivityResult
        // reads the photo from this URI, not from the returned intent.
        if(islr) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            lrfileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, lrfileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            invfileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, invfileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    public boolean onBackButtonHandler() {
        return true;
    }
}
