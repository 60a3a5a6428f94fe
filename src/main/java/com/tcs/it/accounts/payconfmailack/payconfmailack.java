/*
 * Lets a supplier send a payment acknowledgement image to a SOAP web service. onCreate starts a
 * background fetch of the suppliers pending acknowledgement for the supplier group code saved in
 * shared preferences, and the chosen supplier's code, year and quarter are copied into fields. The
 * Upload button takes a photo from the camera or the gallery. onActivityResult shows a small
 * preview and copies the image to a File; the Compressor library shrinks it off the main thread,
 * and the result is stored as Base64 in STR_ACK64. Save sends that Base64 with the supplier's
 * code, year and quarter. Save passes its check only after a supplier has been selected and
 * compression has finished.
 */
package com.tcs.it.accounts.payconfmailack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The STR_* fields are written on the UI thread by listeners and callbacks, and are read on
 * background threads by the AsyncTasks' doInBackground methods.
 */
public class payconfmailack extends AppCompatActivity {

    private Toolbar toolbar;
    private Helper helper = new Helper();

    /**
     * STR_SGR comes from shared preferences and is the only input for the supplier lookup.
     * STR_SUPCODE, STR_ACYEAR and STR_QTR are copied from the selected supplier. STR_ACK64 holds
     * the Base64 JPEG. All of them stay null until they are first set.
     */
    private String STR_SGR, STR_SUPCODE, STR_ACYEAR, STR_QTR, STR_ACK64;

    private List<PCAMSUPPLIER> suppliers = new ArrayList<>();
    private ArrayAdapter<PCAMSUPPLIER> supplierAdapter;
    private SearchableSpinner SPIN_SUPPLIER;
    private PCAMSUPPLIER selectedSupplier;

    private TextView txt_ACCYEAR, txt_QUARTERS, txt_NOTE;

    private Button btn_UPLOAD;
    private BootstrapButton btn_SAVE;
    private ImageView img_PREVIEW;

    private ProgressDialog suppDialog, saveDialog;

    //Using File for Compressor
    private File actualACKImage, compressedACKImage;

    /**
     * SELECT_ACKIMAGE (1) and ACKREQCODE (101) are the request codes that onActivityResult uses to
     * tell a gallery pick from a camera capture.
     */
    private int SELECT_ACKIMAGE = 1;
    /**
     * Nothing in this class assigns this field, so it keeps the int default of 0. Capture passes
     * this same field to getOutputMediaFile, so the image branch there always matches its own
     * check.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Capture sets this to the camera's output file before the camera starts. A gallery pick
     * replaces it with the returned content URI.
     */
    private Uri ACKIMAGEURI = null;
    /**
     * This is static because the static getOutputMediaFile reads it. Both Upload dialog buttons
     * assign it before they launch an image source.
     */
    private static String storage;
    private int ACKREQCODE = 101;
    /**
     * This stays "NONE" until onActivityResult stores the chosen image's file path in it.
     */
    private String ACKIAMGEPATH = "NONE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfmailack);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Acknowledge");

        // The preferences object is stored in the shared Var.share. If "supcode" is missing,
        // STR_SGR is "", and that empty value is still sent to the service.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        STR_SGR = Var.share.getString("supcode", "");

        SPIN_SUPPLIER = findViewById(R.id.pcam_supplier);
        txt_ACCYEAR = findViewById(R.id.pcam_accountyear);
        txt_QUARTERS = findViewById(R.id.pcam_quarters);
        txt_NOTE = findViewById(R.id.pcam_note);
        btn_SAVE = findViewById(R.id.pcam_savebtn);
        btn_UPLOAD = findViewById(R.id.pcam_uploadbtn);
        img_PREVIEW = findViewById(R.id.pcam_imagepreview);

        //Get Supplier
        new GETSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //Item Selected Custom Event Listener
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is read from the spinner instead of from position. The year,
                // quarter and note it shows are the same values later sent by SUBMITACK. The note
                // is padded with blank lines above and below.
                selectedSupplier = (PCAMSUPPLIER) SPIN_SUPPLIER.getSelectedItem();
                txt_ACCYEAR.setText(selectedSupplier.getAcyear());
                txt_QUARTERS.setText(selectedSupplier.getQtr());
                txt_NOTE.setText("\n"+selectedSupplier.getNote()+"\n");

                STR_SUPCODE = selectedSupplier.getCode();
                STR_QTR = selectedSupplier.getQtr();
                STR_ACYEAR = selectedSupplier.getAcyear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The dialog's positive button opens the camera and its negative button opens the gallery.
        // Both first choose the storage directory, because getOutputMediaFile builds its path from
        // that static field.
        btn_UPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(payconfmailack.this, AlertDialog.THEME_HOLO_LIGHT);
                alert.setTitle("Acknowledge Upload");
                alert.setMessage("Upload Acknowledge Copy");
                alert.setPositiveButton("Capture", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                //Capture Image
                                if (SimpleStorage.isExternalStorageWritable()) {
                                    // If external storage is writable, the app's image folder is
                                    // used. Otherwise a DCIM folder under internal storage is
                                    // used.
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                } else {
                                    storage = SimpleStorage.getInternalStorage(payconfmailack.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }
                                // storage must already be set at this point. Capture calls
                                // getOutputMediaFileUri straight away, and that call creates the
                                // target directory.
                                Capture();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("Upload", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (SimpleStorage.isExternalStorageWritable()) {
                                    storage = Var.IMG_FOLDER;
                                    Log.e("Test", "Writing in External");
                                } else {
                                    storage = SimpleStorage.getInternalStorage(payconfmailack.this) + "/DCIM";
                                    Log.e("Test", "Writing in Internal");
                                }
                                // The picked image comes back to onActivityResult with request
                                // code SELECT_ACKIMAGE.
                                Gallery(SELECT_ACKIMAGE);
                                dialog.cancel();
                            }
                        }).show();
            }
        });

        btn_SAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both lengths are read directly. If no supplier has been selected, or no
                    // image has finished compressing, the string is null, the call throws, and the
                    // catch below shows "Kindly Try Again". A Base64 string of 10 characters or
                    // fewer also fails the check.
                    if(STR_SUPCODE.length() > 3 && STR_ACK64.length() > 10 ){
                        new SUBMITACK().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        //Invalid Entry
                        Toast.makeText(payconfmailack.this, "Kindly Check for invalid entry", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions from the check, including null fields, and from starting the task
                    // all end here. Exceptions inside SUBMITACK's network work are handled by that
                    // task.
                    Log.e("ERE", String.valueOf(e.getMessage()));
                    Toast.makeText(payconfmailack.this, "Kindly Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Pic Image From Gallery
    public void Gallery(int req_code) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Wrapping the pick intent in a chooser lets the user choose among apps. The request code
        // given is returned unchanged to onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Image to upload "), req_code);
    }

    //Capture Image from camera
    private void Capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this file URI. The URI is kept in a field
        // so that onActivityResult can find the file, because the camera's reply is not used for
        // the path.
        ACKIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE); // create a file to save the image
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ACKIMAGEURI);
        startActivityForResult(intent, ACKREQCODE);
    }

    /**
     * Both branches follow the same steps. They resolve a file path, decode a small preview, turn
     * the URI into a File with FileUtil.from, and start compression. The result codes for cancel
     * and failure only show a toast. For a result code other than the two request codes, nothing
     * is done.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is checked first, so a cancelled pick never reads data.getData().
        if (resultCode == RESULT_OK) {
            if(requestCode == SELECT_ACKIMAGE){
                //From Gallery

                ACKIAMGEPATH = getPath(ACKIMAGEURI = data.getData());
                // The preview is decoded at reduced size for a 200 by 150 target. This keeps large
                // photos from being loaded into memory at full size just to show a thumbnail.
                Bitmap bitmap = decodeSampledBitmapFromPath(ACKIAMGEPATH, 200, 150);
                img_PREVIEW.setImageBitmap(null);
                img_PREVIEW.setImageBitmap(bitmap);

                // This check comes after getPath and the decode, which have already used the URI.
                if (ACKIMAGEURI == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                } else {
                    try {
                        // If the copy throws an IOException, the user is asked to upload again,
                        // and STR_ACK64 keeps its earlier value.
                        actualACKImage = FileUtil.from(this, ACKIMAGEURI);
                        Log.d("ACKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualACKImage.length())));
                        customCompressImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Kindly Upload Acknowledge Again", Toast.LENGTH_SHORT).show();
                    }
                }

            }else if(requestCode == ACKREQCODE){
                //From Camera

                if (ACKIMAGEURI == null) {
                    // The URI field can be null here, for example if no capture was started from
                    // this instance. In that case the user is asked to capture again.
                    Toast.makeText(this, "Kindly Capture Acknowledge Again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Capture created a file URI, so its path is the real file path on disk and needs
                // no content query.
                ACKIAMGEPATH = ACKIMAGEURI.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(ACKIAMGEPATH, 200, 150);
                img_PREVIEW.setImageBitmap(null);
                img_PREVIEW.setImageBitmap(bitmap);

                if (ACKIMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                } else {
                    try {
                        // Unlike the gallery branch, an IOException here is only logged and no
                        // toast is shown.
                        actualACKImage = FileUtil.from(this, ACKIMAGEURI);
                        Log.d("ACKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualACKImage.length())));
                        customCompressImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // The same toast appears when a gallery pick is cancelled, because both sources share
            // this result code.
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            // Image capture failed, advise user
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    //....Compressing Image Here.....
    public void customCompressImage() {
        // Nothing happens if no File was made from the chosen image. The compression settings are
        // a maximum of 720 by 1024 pixels, quality 75, and JPEG output to the public Pictures
        // folder. The work runs on the io scheduler, and its result is delivered on the main
        // thread, so the callbacks can touch views and show toasts.
        if (actualACKImage != null) {
            try {
                //Get image file from the provided file image path and compress it
                   /**
                    setMaxWidth() - image width
                    setMaxHeight() - image max height
                    setQuality() - image quality % compress
                    setCompressFormat() - image compress format
                    setDestinationDirectoryPath() - image destination file path
                    **/
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualACKImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // Only this success callback leads to STR_ACK64 being set. Until
                                // it runs, Save fails its length check, or throws if no earlier
                                // image exists.
                                compressedACKImage = file;
                                setCompressedImage();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // If compression fails, STR_ACK64 keeps whatever value it had
                                // before, which is null for a first attempt.
                                throwable.printStackTrace();
                                Toast.makeText(payconfmailack.this, "Kindly Upload Acknowledge Again", Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This converts the compressed file into the Base64 string that SUBMITACK sends, then logs the
     * file's location, size and encoded text. If the conversion throws, STR_ACK64 keeps its
     * earlier value and the user is asked to upload again.
     */
    private void setCompressedImage() {
        try {

            //Compressed image file as Base64
            STR_ACK64 = convertToBase64(compressedACKImage.getPath());

            Log.d("CompressorDES", "Compressed DESimage save in " + compressedACKImage.getPath());
            Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedACKImage.length())));
            Log.i("DESBASE64", STR_ACK64);
        } catch (Exception e) {
            Toast.makeText(this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ", String.valueOf(e.getMessage()));
        }
    }

    /**
     * The compressed JPEG is decoded and re-encoded as JPEG at quality 100, so the bytes sent are
     * this second encoding, not the file produced by Compressor. Base64.DEFAULT inserts line
     * breaks into the output. If the file cannot be decoded, bm is null, and the exception is
     * caught by setCompressedImage.
     */
    private String convertToBase64(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * The unit index is the integer part of log base 1024 of the size. For example, for 1536
     * bytes, log10(1536)/log10(1024) is about 1.06, which gives index 1, and 1536/1024 is
     * formatted as "1.5 KB". For 500 bytes the index is 0, which gives "500 B". Sizes of zero or
     * less return just "0".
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
     * The file is decoded twice. The first pass reads only the dimensions into options, and the
     * second pass decodes the pixels at the sample size calculated from them.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile fills outWidth and outHeight without allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // This decode uses the sample size from calculateInSampleSize and returns null if the path
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The returned sample size is always a power of two and is at least 4, because the loop only
     * doubles it. For example, a 4000 by 3000 image with a 200 by 150 target gives halves of 2000
     * and 1500. At 4 these become 500 and 375, both still above the target. At 8 they become 250
     * and 187, still above. At 16 the height gives 93, which is not above 150, so 16 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starting at 4 means even an image smaller than the target is decoded at a quarter of its
        // width and height.
        int inSampleSize = 4;

        // If neither dimension is larger than the target, the starting value of 4 is returned
        // unchanged.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Doubling stops as soon as either halved dimension would no longer be larger than
                // its target.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * This resolves a content URI to a file path through the media DATA column. It falls back to
     * the URI's own path when the query returns no cursor, the column is missing, or there are no
     * rows.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifetime to this activity, so the cursor is not closed
        // here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return uri.getPath();
        }
        return cursor.getString(column_index);
    }

    /**
     * The file is created only as a path here. The camera app writes the actual image.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * The file name comes from the current time in the format yyyyMMdd_HHmmss, so two captures
     * within the same second get the same name. The method returns null if the directory cannot be
     * created or if type differs from MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs also creates any missing parent directories. Failing to create them is logged
            // with the storage path as the tag.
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
        // The type is compared with the same static field that Capture passes, not with a fixed
        // constant.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    //AsyncTask Get PCAM Supplier
    public class GETSUPPLIER extends AsyncTask<String, String, String> {
        /**
         * This fetches the pending suppliers for STR_SGR and binds them to the spinner. The
         * progress dialog cannot be cancelled, so the screen stays blocked until onPostExecute
         * runs.
         */
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(payconfmailack.this, 4);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "TCS_PCAM_GETSUP");
                // The only input to the lookup is the supplier group code read from preferences in
                // onCreate.
                request.addProperty("SGR", STR_SGR);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // The timeout is given in milliseconds, so this allows up to 300 seconds for the
                // call.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.example/Service.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/TCS_PCAM_GETSUP", envelope);
                // The service returns its JSON as a single SOAP string. Casting the response to
                // SoapPrimitive throws if the response has a different shape, and that case goes
                // to the outer catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("PCAM_SUPPLIER :", response.toString());
                String jsonInput = response.toString();
                // A response of 5 characters or fewer counts as having no pending
                // acknowledgements. Parsing still goes on after this point. For example, "[]"
                // parses to an empty list, which is set on the spinner behind the dialog.
                if ((jsonInput.length()) <= 5) {
                    // Dialogs must be created on the UI thread
                    payconfmailack.this.runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder alert = new AlertDialog.Builder(payconfmailack.this, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("Payment Acknowledge");
                            alert.setMessage("No Acknowledges Pendings for this supplier..Please Check Later");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // CLEAR_TOP together with NEW_TASK returns to an
                                            // existing menu instance if there is one. finish then
                                            // removes this screen.
                                            Intent intent = new Intent(payconfmailack.this, NavigationMenu.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).show();
                        }
                    });
                }

                try {
                    // Each array element must contain every key read below. A single missing key
                    // throws, and the whole list is reported as having no pendings.
                    JSONArray suppJSONArr = new JSONArray(jsonInput);
                    // The list is cleared before it is refilled, so running this task again does
                    // not add duplicate suppliers.
                    suppliers.clear();
                    for (int i = 0; i < suppJSONArr.length(); i++) {
                        JSONObject suppJSONObj = suppJSONArr.getJSONObject(i);
                        String code = suppJSONObj.getString("CODE");
                        String name = suppJSONObj.getString("NAME");
                        String sgr = suppJSONObj.getString("SGR");
                        String adr1 = suppJSONObj.getString("ADR1");
                        String adr2 = suppJSONObj.getString("ADR2");
                        String adr3 = suppJSONObj.getString("ADR3");
                        String city = suppJSONObj.getString("CITY");
                        String mobile = suppJSONObj.getString("MOBILE");
                        String mail = suppJSONObj.getString("MAIL");
                        String qtr = suppJSONObj.getString("QTR");
                        String acyear = suppJSONObj.getString("ACYEAR");
                        String note = suppJSONObj.getString("NOTE");
                        suppliers.add(new PCAMSUPPLIER(code, name, sgr, adr1, adr2, adr3, city, mobile, mail, qtr, acyear, note));
                    }

                    payconfmailack.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // A new adapter is built on the main thread over the shared list. The
                            // spinner shows each supplier by its toString.
                            supplierAdapter = new ArrayAdapter<PCAMSUPPLIER>(payconfmailack.this, R.layout.spinner_item, suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();

                            //Enable Filter using Title Option
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);
                            // Selecting the first item fires onItemSelected, which fills the year,
                            // quarter and note, and sets the values SUBMITACK sends.
                            SPIN_SUPPLIER.setSelection(0);
                        }
                    });

                } catch (Exception e) {
                    // A response that is not a JSON array, or an element missing a key, ends up
                    // here.
                    Log.e("PCAM_SUPPLIER :", "Error2: " + e.getMessage());
                    payconfmailack.this.runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(payconfmailack.this,
                                    "Alert", "No Pendings for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                // Network, SOAP and cast failures all show the same maintenance message.
                Log.e("PCAM_SUPPLIER :", "Error2: " + e.getMessage());
                payconfmailack.this.runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(payconfmailack.this,
                                "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            // The task returns no result. All outcomes are shown to the user through runOnUiThread
            // before this point.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // This runs after doInBackground has returned, whether the fetch succeeded or failed.
            suppDialog.cancel();
        }
    }

    //AsyncTask Submit Acknowledge
    public class SUBMITACK extends AsyncTask<String, String, String> {
        /**
         * This uploads the acknowledgement. The dialog blocks input until the call finishes, and
         * onPostExecute then dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveDialog = new ProgressDialog(payconfmailack.this, 4);
            saveDialog.setIndeterminate(false);
            saveDialog.setCancelable(false);
            saveDialog.setMessage("Uploading Acknowledge");
            saveDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "TCS_PCAM_STACK");
                // The SOAP property names are BASE, SUP, AC and QTR, and the service matches them
                // by name.
                request.addProperty("BASE", STR_ACK64);
                request.addProperty("SUP", STR_SUPCODE);
                request.addProperty("AC", STR_ACYEAR);
                request.addProperty("QTR", STR_QTR);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://api.example/Service.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/TCS_PCAM_STACK", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String sJson = response.toString();
                JSONObject json = new JSONObject(sJson);
                // The reply must be a JSON object with an integer Success and a string Msg. If
                // either key is missing, the code jumps to the catch and shows the maintenance
                // message. Msg is only logged.
                int val = json.getInt("Success");
                String msg = json.getString("Msg");
                Log.i("Res", "Usr Name: " + val);
                Log.i("Res", "Usr Name: " + msg);
                // Only the value 1 counts as success. Any other value shows a generic retry
                // message.
                if (val == 1) {
                    payconfmailack.this.runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder alert = new AlertDialog.Builder(payconfmailack.this, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("Acknowledge Upload");
                            alert.setMessage("Uploaded Successfully...!");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // After success, this screen is opened again with CLEAR_TOP
                                    // and the current one is finished. This clears the entered
                                    // state and fetches the supplier list again.
                                    Intent intent = new Intent(payconfmailack.this, payconfmailack.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }).show();
                        }
                    });

                } else {
                    payconfmailack.this.runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(payconfmailack.this,
                                    "Error", "Can't Upload Acknowledge Try Again");
                        }
                    });
                }
            } catch (Exception e) {
                // Network failures, non-JSON replies and missing keys all show the same message,
                // and the screen stays as it is so the user can retry.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                payconfmailack.this.runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(payconfmailack.this,
                                "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing the progress dialog is this callback's only job, since doInBackground
            // always returns null.
            saveDialog.cancel();
        }
    }

    //On Back pressed Function Here
    @Override
    public void onBackPressed() {
        // After the default back handling, the menu screen is opened explicitly with CLEAR_TOP and
        // NEW_TASK, and this activity is finished.
        super.onBackPressed();
        Intent intent = new Intent(this, NavigationMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
