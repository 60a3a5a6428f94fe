package com.tcs.it.designEntry;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.skydoves.elasticviews.ElasticButton;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DesignEntryDetail extends AppCompatActivity {
    public static int MEDIA_TYPE_IMAGE;
    private static String storage;
    private String AFRATE;
    private String ATRATE;
    private CheckBox CHK_SIZE;
    Switch CSTTOGGLE;
    ImageView DESENT_CLRPREVIEW;
    ImageView DESENT_PREVIEW;
    private String DESGN;
    private EditText EDT_DESCRIPTION;
    private EditText EDT_DESIGNNO;
    private EditText EDT_NETTPR;
    private ElasticButton GOBACK2;
    private EditText NETTPR1;
    private EditText NETTPR2;
    private EditText NETTPR3;
    private EditText NETTPR4;
    private EditText NETTPR5;
    private EditText NETTPR6;
    private EditText NOOFCOLOR;
    private String PRDCODE;
    private Spinner SPIN_DUEDATE;
    private String STR_PORDESG;
    private String STR_REQTYPE;
    private String SUPCODE;
    private Thread mThread;
    private ProgressDialog pDialog;

    private boolean isallow = false;
    private String BASE64IMG = "NONE";
    private String CLRBASE64IMG = "NONE";
    private int SELECT_IMAGE = 1, SELECT_CLRIMAGE = 2;
    //CAPTURE
    private Uri IMAGEURI = null, CLRIMAGEURI = null;
    /**
     * The request codes 1, 2, 100 and 101 must stay distinct, because onActivityResult tells the
     * four flows apart only by code.
     */
    private int REQCODE = 100, CLRREQCODE = 101;
    private String IAMGEPATH = "NONE", CLRIAMGEPATH = "NONE";

    //CUSTOM COMPRESSOR
    private File actualImage;
    private File compressedImage;
    private File actualCLRImage;
    private File compressedCLRImage;
    /**
     * modecode becomes the request code, so it must be SELECT_IMAGE or SELECT_CLRIMAGE for
     * onActivityResult to handle the result.
     */
    public void Gallery(int modecode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Image to upload "), modecode);
    }


    //CAPTURE
    private void Capture(int mode){
        // Mode 1 here means the design image and any other value the colour image, while
        // customCompressImage uses 0 for design and 1 for colour.
        if(mode == 1) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create a file to save the image
            IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // set the image file name
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
            // start the image capture Intent
            startActivityForResult(captureIntent, REQCODE);
        }else{
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // create a file to save the image
            CLRIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // set the image file name
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            // start the image capture Intent
            startActivityForResult(captureIntent, CLRREQCODE);
        }
    }
    @SuppressLint("NewApi")
    public static Bitmap decodeSampledBitmapFromPath(String pathName, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap and only fills outWidth and outHeight for the
        // sample size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // The sample size starts at 4, not 1, so even an image already smaller than the request is
        // decoded at a quarter of each side. Example: 4000x3000 with a request of 200x150 gives
        // halves of 2000x1500; 1500/4 and 2000/4 both exceed the request, then 1500/8 and 2000/8,
        // but 1500/16 is 93, so the result is 16 and the preview is 250x187.
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Both halves must still exceed the request before doubling. This keeps the sample
            // size a power of two and the decoded image no smaller than about the requested size.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Compresses the design image (mode 0) or the colour image (mode 1).
     */
    public void customCompressImage(int mode) {
        // The design image is limited to 720x1024 at quality 75 and the colour image to 480x640 at
        // quality 60. Both are written to the public Pictures directory. Any mode other than 0 or
        // 1 does nothing.
        if(mode==0){

            if (actualImage != null) {

                try {
                    // Compression runs on the io scheduler and reports on the main thread, so
                    // BASE64IMG changes only after onActivityResult has returned. Until then it
                    // keeps its previous value, "NONE" after clearfornewdesign. A failure is only
                    // printed and leaves the value unchanged.
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedImage = file;
                                    setCompressedImage(0);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(mode==1){
            if (actualCLRImage != null) {

                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedCLRImage = file;
                                    setCompressedImage(1);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * set Compress Image Base64 from DIR
     */
    private void setCompressedImage(int mode) {
        // If decoding fails here, the Base64 field keeps its earlier value and the user is asked
        // to upload again. For example, convertToBase64 throws when decodeFile returns null.
        try {

            if(mode==0){
                BASE64IMG = convertToBase64(compressedImage.getPath());
                Log.d("Compressor", "Compressed image save in " + compressedImage.getPath());
                Log.d("COMPRESSED IMAGE", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
                Log.i("BASE64", BASE64IMG);
            }else if(mode==1){
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed image save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            }

        }catch (Exception e){
            Toast.makeText(DesignEntryDetail.this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",e.getMessage());
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCodes, int resultCodes, Intent data) {
        // Only RESULT_OK is handled as a picked or captured image. 0 is RESULT_CANCELED, and every
        // other code is treated as a failed capture.
        if (resultCodes == RESULT_OK) {
            // The first chain shows a preview and the second builds the file for compression.
            // Design previews are sampled toward 200x150 and colour previews toward 125x100.
            if (requestCodes == SELECT_IMAGE) {
                IMAGEURI = data.getData();
                IAMGEPATH = getPath(IMAGEURI);
                Bitmap bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == REQCODE) {
                // With EXTRA_OUTPUT set the camera writes to the URI it was given, so the path
                // comes from IMAGEURI stored by Capture rather than from the result intent. It is
                // a file URI, so getPath is a file-system path.
                IAMGEPATH =IMAGEURI.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == SELECT_CLRIMAGE) {
                CLRIMAGEURI = data.getData();
                CLRIAMGEPATH = getPath(CLRIMAGEURI);
                Bitmap bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);
            }else if (requestCodes == CLRREQCODE) {
                CLRIAMGEPATH =CLRIMAGEURI.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);
            }
            if (requestCodes == SELECT_IMAGE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                    return;
                }else {
                    try {
                        // actualImage must be set before customCompressImage(0), which does
                        // nothing while it is null.
                        actualImage = FileUtil.from(this, IMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                        customCompressImage(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else if (requestCodes == REQCODE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }else{
                    try {
                        actualImage = FileUtil.from(this, IMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                        customCompressImage(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else if (requestCodes == SELECT_CLRIMAGE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRCAPT");
                    return;
                }else{
                    try {
                        actualCLRImage = FileUtil.from(this, CLRIMAGEURI);

                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }else if (requestCodes == CLRREQCODE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRGALLERY");
                    return;
                }else{
                    try {
                        actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                        Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        else if (resultCodes == 0) {
            // when the operation is cancelled by the user
            Toast.makeText(this,"User cancelled image capture",Toast.LENGTH_SHORT).show();
            BASE64IMG = "NONE";
        } else {
            // failed to capture image
            Toast.makeText(this,"Sorry! Failed to capture image",Toast.LENGTH_SHORT).show();
            BASE64IMG = "NONE";
        }


    }

    /**
     * Example: 1536 bytes gives log10(1536)/log10(1024) = 1.06, so digitGroups is 1 and the result
     * is "1.5 KB". Zero or negative sizes return "0" with no unit. Only sizes below 1024^5 bytes
     * have a unit entry.
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) {
            return "0";
        }else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }
    /**
     * CONVERTED FILE TO BASE64
     *
     */
    private String convertToBase64(String imagePath)
    {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The compressed file is decoded and re-encoded at quality 100, so the Base64 payload is
        // not the file's bytes and its size can differ from the size logged.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        // DEFAULT wraps the output with line breaks. NO_WRAP would give a single line.
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /** Create a file Uri for saving an image */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    @SuppressLint("SimpleDateFormat")
    private static File getOutputMediaFile(int type) {
        // The directory is created on demand. null is returned when mkdirs fails, and
        // getOutputMediaFileUri passes that null to Uri.fromFile.
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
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
        // Capture passes MEDIA_TYPE_IMAGE itself, so calls from Capture always take this branch.
        // Any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            // The name is built to the second, so two captures within the same second get the same
            // file name.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }











public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Reads the MediaStore DATA column of the first row because decodeSampledBitmapFromPath
        // needs a file-system path, not a content URI.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void startThread(Runnable run) {
        // stop any previous worker before starting the new one
        if (mThread != null) {
            // interrupt only sets the flag. The old thread keeps running unless its Runnable
            // checks for interruption.
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }



private Helper helper = new Helper();

    /**
     * Fetches the closed and pending design counts for the supplier.
     */

    public class GETTOTDESIGN extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "DES_ENT_GETDESIGN");
                request.addProperty("SUPCODE", SUPCODE);
                request.addProperty("PRDCODE", PRDCODE);
                request.addProperty("PFRATE", AFRATE);
                request.addProperty("PTRATE", ATRATE);
                request.addProperty("TOTDESG", DESGN);
                request.addProperty("REQMODE", STR_REQTYPE);

                SoapSerializationEnvelope envelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);

                // The SOAP action must be the namespace plus the method name used in the request
                // above.
                androidHttpTransport.call("http://tempuri.org/DES_ENT_GETDESIGN", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                Log.i("Res",   response.toString());
                final String res =   response.toString();
                try {

                    JSONObject jObject = new JSONObject(res);
                    final String pendingdesign = jObject.getString("Code");
                    final String closeddesign = jObject.getString("Name");
                    int Success = jObject.getInt("Success");
                    if(Success==0){
                        // UI updates are posted with runOnUiThread because doInBackground runs off
                        // the main thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(DesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                            }
                        });
                    }else{

                        runOnUiThread(new Runnable() {
                            public void run() {
                                GOBACK2.setText("GOTO MASTER PAGE " + "\n" +
                                        "Total Designs : " + DESGN + "  |  " + "Closed : " + closeddesign + "  |  Balance : " + pendingdesign);
                                // A positive pending count allows entry and enables the due date.
                                // Otherwise the entry fields and the toggle are disabled.
                                if(Double.parseDouble(pendingdesign)>0) {
                                    isallow=true;
                                    SPIN_DUEDATE.setEnabled(true);
                                }else{
                                    isallow=false;
                                    EDT_DESIGNNO.setEnabled(false);
                                    SPIN_DUEDATE.setEnabled(false);
                                    NOOFCOLOR.setEnabled(false);
                                    EDT_DESCRIPTION.setEnabled(false);
                                    EDT_NETTPR.setEnabled(false);
                                    CSTTOGGLE.setEnabled(false);
                                }


                            }
                        });


                    }


                }catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                // pDialog may be null or no longer attached. The exception is logged and ignored.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            } catch (Exception e) {
                Log.i("Test Error", "Exception Catched");
            }

        }
    }

    /**
     * Resets both images to the "NONE" sentinel and null URIs and restores the preview
     * backgrounds. Size prices are cleared only while CHK_SIZE is checked.
     */
    private void clearfornewdesign(){
        BASE64IMG = "NONE";
        CLRBASE64IMG = "NONE";
        CLRIAMGEPATH = "NONE";
        CLRIMAGEURI = null;
        IAMGEPATH = "NONE";
        IMAGEURI = null;
        DESENT_PREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setBackground(getResources().getDrawable(R.drawable.colorimg));
        DESENT_PREVIEW.setBackgroundColor(getResources().getColor(R.color.teal));
        EDT_DESIGNNO.setText("");
        STR_PORDESG = "";
        //------------------SIZE
        if(CHK_SIZE.isChecked()){
            NETTPR1.setText(null);
            NETTPR2.setText(null);
            NETTPR3.setText(null);
            NETTPR4.setText(null);
            NETTPR5.setText(null);
            NETTPR6.setText(null);
        }

    }

}
