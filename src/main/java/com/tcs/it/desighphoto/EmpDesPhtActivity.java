/*
 * Collects a supplier code, product code, purchase rate and design number, plus one design photo
 * taken with the camera or picked from the gallery, and submits them to a SOAP web service. When
 * either code field loses focus, GetName looks up the matching name and shows it in a label. The
 * save button needs every field, both looked-up names and a Base64 image. A photo travels from
 * onActivityResult through FileUtil.from into actualDESImage, is shrunk by customCompressImage on
 * an io thread, and ends up as Base64 text in DESBASE64IMG, which SendMessage uploads. The STR_
 * fields, DESBASE64IMG and the static storage folder are state shared by the button handlers,
 * result callbacks and background tasks.
 */
package com.tcs.it.desighphoto;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EmpDesPhtActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult branches on: 100 for a camera capture, and SELECT_FILE1
     * (1) for a gallery pick. MEDIA_TYPE_IMAGE is also 1, but it is only passed as a file kind to
     * getOutputMediaFile and never as a request code.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int SELECT_PICTURE = 200;
    private static final int SELECT_FILE1 = 1;

    private ImageView imgPreview;
    private TextView TXTUserName,TXT_SUPNAME,TXT_PRDNAME;
    private EditText EDT_SUPCODE,EDT_PRDCODE,EDT_DESNO,EDT_feedmesg;
    private EditText EDT_PURRATE;
    private Spinner spinner;
    private Button btnCapturePicture,BTN_DESCAPTURE,BTN_DESUPLOAD,feedSubmit,BTN_SAVE,BTN_PRDGET,BTN_SUPGET;
    private Button btnGallery;
    private ImageView IMG_PREVIEW;
    private Helper helper= new Helper();

    private String STR_SUPCODE,STR_PRDCODE,STR_PURRATE,STR_DESNO,STR_PRDNAME,STR_SUPNAME,STR_DESPHOT;
    /**
     * Holds "NONE" until a compressed image has been encoded. The save button treats "NONE", or
     * any value shorter than 10 characters, as no image. Failure paths and clearData put it back
     * to "NONE".
     */
    private String DESBASE64IMG ="NONE";

    private Toolbar toolbar;

    /**
     * Local filesystem path of the picked or captured image, used only to decode the preview
     * bitmap.
     */
    String selectedPath1 = "NONE";

    private String filePath = null;
    private Uri fileUri=null; // file uri of the selected or captured image
    /**
     * The progress-animation thread started by startThread. It is interrupted when a newer one
     * starts or the dialog is cancelled, and it is set back to null on the UI thread once its loop
     * ends.
     */
    private Thread mThread;

    /**
     * permit is the comma-separated permission list read from preferences. allow becomes true only
     * when that list contains the exact entry "9".
     */
    private String permit, selected;

    private File compressedDESImage;
    private File actualDESImage;

    private boolean allow;

    private  String imgpath;
    private Boolean isimagecompleted=false;
    private ProgressDialog pDialog;
    String timeStamp;
    SoapPrimitive result;

    /**
     * STR_CODE and STR_MODE hand the code and the lookup kind (SUPNAME or PRDNAME) to the next
     * GetName, which copies them when it is constructed. succ and msg hold the Success flag and
     * the Msg text of the most recent service reply.
     */
    private String Code,Name,STR_CODE,STR_MODE,msg;
    private String Loginid;
    private String type,MODE,MesgType;
    /**
     * Folder that camera captures are written to. It is static because the static
     * getOutputMediaFile reads it. It stays null until the permissions are known to be granted,
     * and captureImage refuses to start while it is null.
     */
    private static String storage;
    private Integer succ;

    private MaterialDialog mdialog;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;

    /**
     * Reads login and permission data from preferences, binds the views, picks the capture folder
     * (or requests permissions first), then wires the three buttons and the two code-lookup focus
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empdespht);
        helper.checkInternetConnection(EmpDesPhtActivity.this);


        // The preferences object is kept in the shared Var.share field. Any key that is missing
        // reads as an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Name = Var.share.getString("supname","");
        Code = Var.share.getString("supcode","");
        type = Var.share.getString("type","");
        Loginid=Var.share.getString("loginid","");

        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Photo Add");

        permit = Var.share.getString("permit", "");
        // The split compares whole entries, so "3,9,12" grants access while "19" does not. An
        // empty permit string splits into one empty entry, which leaves allow false.
        List<String> permList = Arrays.asList(permit.split(","));
        allow = permList.contains("9");

        EDT_SUPCODE=(EditText)findViewById(R.id.edt_supcode);
        EDT_PRDCODE=(EditText)findViewById(R.id.edt_prdcode);
        EDT_PURRATE=(EditText)findViewById(R.id.edt_purrate);
        EDT_DESNO=(EditText)findViewById(R.id.edt_desno);
        BTN_DESUPLOAD=(Button)findViewById(R.id.upload);
        BTN_DESCAPTURE=(Button)findViewById(R.id.take_photo);
        IMG_PREVIEW=(ImageView)findViewById(R.id.img_prev);
        BTN_SAVE=(Button)findViewById(R.id.btn_save);
        TXT_SUPNAME=(TextView)findViewById(R.id.txt_supname);
        TXT_PRDNAME=(TextView)findViewById(R.id.txt_prdname);

        // From API 23 on, camera and storage access must be granted at runtime before storage is
        // chosen. Below that level the manifest grants them, so the folder is picked immediately.
        if(Build.VERSION.SDK_INT>=23){
            Log.e( "Test","Marshmallow+" );

            int writeExternalStoragePermission = 0;
            int cameraPermission=0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            }
            final String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};


            // Both permissions must already be granted. If either one is missing, both are
            // requested, and storage is set later in onRequestPermissionsResult.
            if ((writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) &&
                    (cameraPermission == PackageManager.PERMISSION_GRANTED)) {
                Log.e( "Test","Already Permitted" );
                // All required permissions granted
                if(SimpleStorage.isExternalStorageWritable()){
                    storage=Var.IMG_FOLDER;
                    Log.e( "Test","Writing in External" );
                }else{
                    storage=SimpleStorage.getInternalStorage(this)+"/DCIM";
                    Log.e( "Test","Writing in Internal" );
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e( "Test","Doesnot have Permission" );
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        }else{
            Log.e( "Test","Pre Marshmallow" );
            if(SimpleStorage.isExternalStorageWritable()){
                storage=Var.IMG_FOLDER;
                Log.e( "Test","Writing in External" );
            }else{
                storage=SimpleStorage.getInternalStorage(this)+"/DCIM";
                Log.e( "Test","Writing in Internal" );
            }
        }


        BTN_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is gated three ways in order: the permission entry, then all six text
                // values being non-empty, then a usable image. Only after all three pass does
                // SendMessage run. The values are re-read here so the request carries exactly what
                // is on screen at the moment of the press.
                if(allow) {
                    STR_PRDCODE = EDT_PRDCODE.getText().toString();
                    STR_DESNO = EDT_DESNO.getText().toString();
                    STR_PRDNAME = TXT_PRDNAME.getText().toString();
                    STR_PURRATE = EDT_PURRATE.getText().toString();
                    STR_SUPCODE = EDT_SUPCODE.getText().toString();
                    STR_SUPNAME = TXT_SUPNAME.getText().toString();
                    // The two name values come from labels that GetName fills, so this check also
                    // fails until both lookups have succeeded.
                    if (STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(EmpDesPhtActivity.this,"Check For Invalid Entry",Toast.LENGTH_SHORT).show();

                            }
                        });
                    }else if (DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE")  ) {
                        Toast.makeText(EmpDesPhtActivity.this,"Kindly Check Design Image",Toast.LENGTH_SHORT).show();
                    }else{
                        // The thread-pool executor lets the upload run alongside a GetName lookup
                        // instead of queuing behind it on AsyncTask's serial default executor.
                        new SendMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }else{
                    Toast.makeText(EmpDesPhtActivity.this,"You Do Not Have This Permission",Toast.LENGTH_SHORT).show();
                }
            }});



        // The gallery button applies the same six-value check as save before opening the picker.
        // The picked image comes back to onActivityResult under SELECT_FILE1.
        BTN_DESUPLOAD.setOnClickListener(view -> {
            STR_PRDCODE = EDT_PRDCODE.getText().toString();
                   STR_DESNO = EDT_DESNO.getText().toString();
                   STR_PRDNAME = TXT_PRDNAME.getText().toString();
                   STR_PURRATE = EDT_PURRATE.getText().toString();
                   STR_SUPCODE = EDT_SUPCODE.getText().toString();
                   STR_SUPNAME = TXT_SUPNAME.getText().toString();
                   if (STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0) {
                       runOnUiThread(() -> Toast.makeText(this,"Check For Invalid Entry",Toast.LENGTH_SHORT).show());
                   }else {
                       openGallery(SELECT_FILE1);
                   }
               });

        // The camera button applies the same six-value check. captureImage then still stops if
        // storage has not been set.
        BTN_DESCAPTURE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                STR_PRDCODE = EDT_PRDCODE.getText().toString();
                STR_DESNO = EDT_DESNO.getText().toString();
                STR_PRDNAME = TXT_PRDNAME.getText().toString();
                STR_PURRATE = EDT_PURRATE.getText().toString();
                STR_SUPCODE = EDT_SUPCODE.getText().toString();
                STR_SUPNAME = TXT_SUPNAME.getText().toString();
                if (STR_SUPCODE.length() == 0 || STR_PRDCODE.length() == 0 || STR_PURRATE.length() == 0 || STR_DESNO.length() == 0 || STR_PRDNAME.length() == 0 || STR_SUPNAME.length() == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(EmpDesPhtActivity.this,"Check For Invalid Entry",Toast.LENGTH_SHORT).show();

                        }
                    });
                }else {
                    captureImage();
                }

            }
        });

        // The lookup fires when the field loses focus (b is false). STR_CODE and STR_MODE are set
        // before the task is created because GetName copies them in its field initialisers. For
        // example, leaving this field holding S001 sends CODE=S001 and MODE=SUPNAME.
        EDT_SUPCODE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    STR_CODE=EDT_SUPCODE.getText().toString();
                    STR_MODE="SUPNAME";
                    new GetName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        EDT_PRDCODE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    STR_CODE=EDT_PRDCODE.getText().toString();
                    STR_MODE="PRDNAME";
                    new GetName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    /**
     * The first grantResults entry corresponds to WRITE_EXTERNAL_STORAGE, the first item in the
     * requested array. If it is granted, the folder is chosen exactly as in onCreate. If not,
     * storage stays null and captureImage shows the permission toast.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e( "Test","Permission Granted" );
                    if(SimpleStorage.isExternalStorageWritable()){
                        storage=Var.IMG_FOLDER;
                        Log.e( "Test","Writing in External" );
                    }else{
                        storage=SimpleStorage.getInternalStorage(this)+"/DCIM";
                        Log.e( "Test","Writing in Internal" );
                    }
                } else {
                    Log.e( "Test","Permission Denied" );
                    Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * The result starts at 4 and doubles while half of each dimension, divided by it, still
     * exceeds the request. Example with a 4000 wide by 3000 high image and a request of 275 by
     * 200: the halves are 2000 and 1500. At 4 these give 500 > 275 and 375 > 200, so it doubles to
     * 8. At 8, 1500/8 = 187 is not above 200, so the loop stops and returns 8. An image already
     * within the request returns 4 unchanged.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 4;

            if (height > reqHeight || width > reqWidth) {

                    final int halfHeight = height / 2;
                    final int halfWidth = width / 2;

                    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                    // height and width larger than the requested height and width.
                    while ((halfHeight / inSampleSize) > reqHeight
                            && (halfWidth / inSampleSize) > reqWidth) {
                            inSampleSize *= 2;
                    }
            }

        return inSampleSize;
    }
    /**
     * Two passes. The bounds-only decode fills outWidth and outHeight without allocating pixels.
     * The second decode then applies the computed sample size, so the preview bitmap stays small
     * in memory.
     */
    public static Bitmap decodeSampledBitmapFromPath(
            String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    public void openGallery(int req_code) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);

        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);
    }





    /**
     * The camera writes the photo to the EXTRA_OUTPUT location, so fileUri is created before
     * launch and onActivityResult reads the file path back from it.
     */
    private void captureImage() {
        if (storage == null) {
            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name comes from the current timestamp inside the storage folder (see
        // getOutputMediaFile).
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

// Menu

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow goes through onBackPressed, so it also returns to NavigationMenu
        // and clears the form.
        switch(menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait is re-requested both on configuration changes and on every resume, keeping the
        // screen fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save file url in bundle as it will be null on scren orientation
        // changes
        outState.putParcelable("file_uri", fileUri);


    }

    /**
     * Restoring fileUri lets a camera result that arrives after the activity was recreated still
     * find the file the camera wrote.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with one of the two request codes are processed. A cancel or any
        // other result code only shows a toast and leaves the previous image state as it was.
        if (resultCode == RESULT_OK) {


            if (requestCode == SELECT_FILE1) {
                // The gallery returns a content URI. getPath asks MediaStore for its DATA column
                // to obtain a file path for the preview.
                this.fileUri = data.getData();

                selectedPath1 = getPath(fileUri);
                // Decodes a preview sized for about 275 by 200 using the sampling helpers above.
                Bitmap bm = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bm);
                if (fileUri == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                } else {
                    try {

                        // FileUtil.from turns the URI into a File. compression then runs from that
                        // file, and the result arrives asynchronously in setCompressedImage.
                        actualDESImage = FileUtil.from(EmpDesPhtActivity.this, fileUri);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Resetting to "NONE" keeps the save button from submitting an image that
                        // failed to load.
                        DESBASE64IMG = "NONE";
                        Toast.makeText(this, "Kindly Upload Design Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }



            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // For camera results fileUri is the file URI built in captureImage, or restored
                // after recreation, so its path points straight at the captured file.
                selectedPath1 = fileUri.getPath();
                Bitmap bm = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bm);



                if (fileUri == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                } else {
                    try {

                        actualDESImage = FileUtil.from(EmpDesPhtActivity.this, fileUri);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        DESBASE64IMG = "NONE";
                        Toast.makeText(this, "Kindly Upload Design Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        }


        else {
            // failed to capture image
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Compressor limits the image to 720 by 1024 at JPEG quality 75 and writes it to the public
     * Pictures directory. The work runs on the io scheduler and results are observed on the main
     * thread, so setCompressedImage and the error toast run on the UI thread. Until the success
     * callback fires, DESBASE64IMG keeps its earlier value.
     */
    public void customCompressImage()
    {
        if (actualDESImage != null) {
            try {

                new Compressor(EmpDesPhtActivity.this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualDESImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compressedDESImage -> {
                            // The lambda parameter shadows the field of the same name, so this. is
                            // needed to store it.
                            this.compressedDESImage = compressedDESImage;
                            setCompressedImage();
                        }, throwable -> {
                            throwable.printStackTrace();
                            DESBASE64IMG = "NONE";
                            Toast.makeText(this, "Kindly Upload Design Again", Toast.LENGTH_SHORT).show();
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Encodes the compressed file into DESBASE64IMG. If any exception occurs, only a toast is
     * shown and DESBASE64IMG keeps its previous value.
     */
    private void setCompressedImage() {

        try {
            DESBASE64IMG = convertToBase64(compressedDESImage.getPath());

            Log.d("CompressorDES","Compressed DESimage save in "+ compressedDESImage.getPath());
            Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
            Log.i("DESBASE64",DESBASE64IMG );

        }
        catch (Exception e){
            Toast.makeText(this,"Kindly Upload Design Again",Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",String.valueOf(e.getMessage()));
        }

    }

    /**
     * digitGroups is the whole part of log base 1024 of the size, and it picks the unit. Example:
     * 1536000 bytes gives log10 6.19 divided by 3.01, which is 2.05, so 2. Then 1536000 / 1048576
     * is 1.46, formatted as "1.5 MB". Sizes of zero or less return "0" before log10 is reached.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * The compressed file is decoded again and re-encoded as JPEG at quality 100. The bytes are
     * then Base64-encoded with DEFAULT flags, which break the text into lines of 76 characters.
     * This string is what goes into the IMAGE property of the upload.
     */
    private String convertToBase64(String imagePath){
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] b = baos.toByteArray();
        return  Base64.encodeToString(b, Base64.DEFAULT);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the storage folder when it is missing. Returns null when the folder cannot be
     * created or the type is not MEDIA_TYPE_IMAGE. Otherwise the name is IMG_ followed by a
     * yyyyMMdd_HHmmss timestamp and .jpg.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }
    /**
     * Returns null when the query yields no cursor, when the DATA column is absent, or when there
     * are no rows. The cursor is closed before the path is returned.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index < 0 || !cursor.moveToFirst() ? null : cursor.getString(column_index);
        cursor.close();
        return path;
    }

//Process Dialog
    private void startThread(Runnable run)
    {
        // Interrupting the previous thread first means only the newest progress animation is
        // tracked in mThread.
        if(mThread != null) mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Opens NavigationMenu as a fresh task with the existing stack cleared, then clears the form
     * and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(EmpDesPhtActivity.this, NavigationMenu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        clearData();
        finish();

    }

    /**
     * Clears the purchase rate, design number, image state and preview, so the next save is
     * blocked until a new image is compressed. The supplier and product codes and their looked-up
     * names are left as they are.
     */
    private void clearData() {
        EDT_PURRATE.setText("");
        EDT_DESNO.setText("");
        filePath=null;
        fileUri=null;
        selectedPath1="none";
        DESBASE64IMG = "NONE";

        IMG_PREVIEW.setImageDrawable(null);
        EDT_DESNO.isFocused();
    }





    // Async Request
    public class GetName extends AsyncTask<String, String, String> {
        /**
         * Copied when the task is constructed on the UI thread, so a later focus change that
         * rewrites STR_CODE or STR_MODE does not change a lookup already created.
         */
        private final String lookupCode = STR_CODE;
        private final String lookupMode = STR_MODE;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args)   {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "App_DesPhot_GetName");
                request.addProperty("CODE",lookupCode);
                request.addProperty("MODE",lookupMode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://purchase-service.example/Service.asmx",30000);
                aht.call("http://tempuri.org/App_DesPhot_GetName", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());

                String jsonString = result.toString();

                JSONObject jobj = new JSONObject(jsonString);
                succ = jobj.getInt("Success");
                msg = jobj.getString("Msg");
                if (lookupMode.equalsIgnoreCase("SUPNAME")) {
                    STR_SUPNAME = jobj.getString("Name");
                }
                if (lookupMode.equalsIgnoreCase("PRDNAME")) {
                    STR_PRDNAME = jobj.getString("Name");
                }

                // When Success is 1, the matching label gets the name and a white background on
                // the UI thread. Any other value shows an error and blanks the label, so the save
                // check fails until a valid code is entered.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (lookupMode.equalsIgnoreCase("SUPNAME")) {
                                TXT_SUPNAME.setText(STR_SUPNAME);
                                TXT_SUPNAME.setBackgroundColor(Color.WHITE);
                            }if (lookupMode.equalsIgnoreCase("PRDNAME")) {
                                TXT_PRDNAME.setText(STR_PRDNAME);
                                TXT_PRDNAME.setBackgroundColor(Color.WHITE);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if(lookupMode.equalsIgnoreCase("SUPNAME")) {
                                helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "No Supplier Found Try Again ");
                                TXT_SUPNAME.setText("");
                            }
                            if(lookupMode.equalsIgnoreCase("PRDNAME")) {
                                helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "No Product Found Try Again ");
                                TXT_PRDNAME.setText("");
                            }
                        }
                    });
                }
            }catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());


                // Network, SOAP or JSON errors clear both name labels, whichever one was being
                // looked up.
                runOnUiThread(() -> {

                    helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "Under Maintenance Please Try Again Later");
                    TXT_SUPNAME.setText("");
                    TXT_PRDNAME.setText("");
                });
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
        }
    }



    /**
     * onPreExecute shows a non-cancellable progress dialog, doInBackground sends the submission,
     * and onPostExecute dismisses the dialog.
     */
    public class SendMessage extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar runs on a timer and is not tied to the upload. With a maximum of
            // 40, steps of 2 every 50 ms fill it in about one second. The text then changes to the
            // finishing message while the request continues.
            new MaterialDialog.Builder(EmpDesPhtActivity.this)
                    .title("Upload ")
                    .content("Uploading")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null)
                            mThread.interrupt();
                    })
                    .showListener(dialog -> {



                        mdialog = (MaterialDialog) dialog;

                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop stops when the bar is full, when the thread is
                                // interrupted, or when the dialog is cancelled. An
                                // InterruptedException during the sleep also ends it.
                                while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    mdialog.incrementProgress(2);
                                }
                                // UI changes and the reset of mThread happen on the UI thread once
                                // the animation ends.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mThread = null;
                                        mdialog.setContent("Finishing Up.. Please Wait..");
                                    }
                                });
                            }
                        });
                    })
                    .show();
        }

        /**
         * Sends the six form values, the login id as ADDUSER, the type preference as MODE, and the
         * Base64 image to APP_DESPHOTOSUBMIT. The timeout is 300000 ms (five minutes), compared
         * with 30 seconds for the name lookup.
         */
        protected String doInBackground(String... args)   {
            try
            {
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESPHOTOSUBMIT");
                request.addProperty("SUPCODE",STR_SUPCODE);
                request.addProperty("PRDCODE",STR_PRDCODE);
                request.addProperty("DESRATE",STR_PURRATE);
                request.addProperty("DESCODE",STR_DESNO);
                request.addProperty("ADDUSER",Loginid);
                request.addProperty("MODE",type);
                request.addProperty("IMAGE",DESBASE64IMG);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht = new HttpTransportSE("http://purchase-service.example/Service.asmx",300000);
                aht.call("http://tempuri.org/APP_DESPHOTOSUBMIT", envelope);

                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());

                String jsonString = result.toString();

                JSONObject jobj = new JSONObject(jsonString);
                succ = jobj.getInt("Success");
                msg = jobj.getString("Msg");
                Log.i("Res","Usr Name: "+String.valueOf(succ));
                Log.i("Res","Usr Name: "+msg);

                // On success the form is cleared only when the user presses OK in the confirmation
                // dialog.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmpDesPhtActivity.this, AlertDialog.THEME_HOLO_LIGHT);

                            alertDialog.setTitle("Design Photo ");
                            alertDialog.setMessage("Submitted Successfully...!");

                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    clearData();

                                }
                            }).show();
                        }
                    });
                } else {
                    // A failure Msg containing "unique constraint" is reported as a duplicate
                    // design. Every other failure gets a generic message.
                    if (msg.contains("unique constraint")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "Entry Already Made Try Another Design");
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "Can't Upload Data");
                            }
                        });

                    }
                }

            } catch (Exception e) {
                // Any exception, including a timeout, a non-primitive response or malformed JSON,
                // ends in the maintenance alert.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(EmpDesPhtActivity.this,"Error", "Under maintenance Please Try Again Later");
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // doInBackground catches every exception and returns null, so the progress dialog is
            // dismissed after any outcome.
            mdialog.dismiss();
        }
    }




}
