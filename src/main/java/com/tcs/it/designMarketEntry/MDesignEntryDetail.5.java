package com.tcs.it.designMarketEntry;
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

public class MDesignEntryDetail extends AppCompatActivity {

    private String SUPCODE, STR_REQTYPE,STR_PORDESG;
    private String ATRATE,AFRATE,PRDCODE,DESGN;
    ImageView DESENT_PREVIEW,DESENT_CLRPREVIEW;
    private Spinner SPIN_DUEDATE;
    private EditText EDT_DESIGNNO,EDT_DESCRIPTION,EDT_NETTPR,NOOFCOLOR;
    private EditText NETTPR1,NETTPR2,NETTPR3,NETTPR4,NETTPR5,NETTPR6;
    private CheckBox CHK_SIZE;
    Switch CSTTOGGLE;
    private ProgressDialog pDialog;
    private boolean isallow = false;
    private ElasticButton GOBACK2;
    private String BASE64IMG = "NONE",CLRBASE64IMG="NONE";
    private int SELECT_IMAGE = 1,SELECT_CLRIMAGE=2;
    private Uri IMAGEURI = null,CLRIMAGEURI=null;
    //For Camera Intent
    static public int MEDIA_TYPE_IMAGE;
    private int REQCODE = 100,CLRREQCODE=101;
    private String IAMGEPATH ="NONE",CLRIAMGEPATH="NONE";
    private File actualImage;
    private File compressedImage,actualCLRImage,compressedCLRImage;
    private static String storage;
    private Helper helper = new Helper();


    public void Gallery(int req_code){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent,"Select Image to upload "),req_code);

    }//Select image FROM GALLERY

    private void Capture(int img) {
        Intent pictureActionIntent ;
        if (img == 1) {
            pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);//Create a file to save the image
            pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
            startActivityForResult(pictureActionIntent, REQCODE);
        } else {
            pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            CLRIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);//Create a file to save the image
            pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            startActivityForResult(pictureActionIntent, CLRREQCODE);
        }

}//CAPTURE IMG FROM CAMERA
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }//RESIZE IMAGE

    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height /2;
            int halfWidth = width /2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public void customCompressImage(int imageIndex) {
        if (imageIndex == 0) {
            if (actualImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath()
                            ).compressToFileAsFlowable(actualImage)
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
        } else if (imageIndex == 1) {
            if (actualCLRImage != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath()
                            ).compressToFileAsFlowable(actualCLRImage)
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

    private void setCompressedImage(int imageIndex) {
        try {
            if (imageIndex == 0) {
                BASE64IMG = convertToBase64(compressedImage.getPath());

                Log.d("Compressor", "Compressed image save in " + compressedImage.getPath());
                Log.d("COMPRESSED IMAGE", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
                Log.i("BASE64", BASE64IMG);
            } else if (imageIndex == 1) {
                CLRBASE64IMG = convertToBase64(compressedCLRImage.getPath());

                Log.d("CompressorCLR", "Compressed image save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);

            }

        } catch (Exception e) {
            Toast.makeText(MDesignEntryDetail.this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ", e.getMessage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_IMAGE) {
                Bitmap bitmap;

                IMAGEURI = data.getData();
                IAMGEPATH = getPath(IMAGEURI);
                bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);


            } else if (requestCode == REQCODE ) {
                Bitmap bitmap;
                IAMGEPATH = IMAGEURI.getPath();
                bitmap = decodeSampledBitmapFromPath(IAMGEPATH, 200, 150);
                DESENT_PREVIEW.setImageBitmap(null);
                DESENT_PREVIEW.setImageBitmap(bitmap);


            }  else if (requestCode == SELECT_CLRIMAGE) {
                Bitmap bitmap;

                CLRIMAGEURI= data.getData();
                CLRIAMGEPATH = getPath(CLRIMAGEURI);
                bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);


            }  else if (requestCode == CLRREQCODE ) {
                Bitmap bitmap;
                CLRIAMGEPATH = CLRIMAGEURI.getPath();
                bitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH, 125, 100);
                DESENT_CLRPREVIEW.setImageBitmap(null);
                DESENT_CLRPREVIEW.setImageBitmap(bitmap);



            }


            if (requestCode == SELECT_IMAGE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGCAPT");
                    return;
                }
                try {
                    actualImage = FileUtil.from(this, IMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    customCompressImage(0);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQCODE) {
                if (IMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                try {
                    actualImage = FileUtil.from(this, IMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    customCompressImage(0);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }   else if (requestCode == SELECT_CLRIMAGE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRCAPT");
                    return;
                }
                try {
                    actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                    customCompressImage(1);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CLRREQCODE) {
                if (CLRIMAGEURI == null) {
                    Log.d("Return ", "NULL CLRGALLERY");
                    return;
                }
                try {
                    actualCLRImage = FileUtil.from(this, CLRIMAGEURI);
                    Log.d("IMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                    customCompressImage(1);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(MDesignEntryDetail.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
            BASE64IMG = "NONE";
        }  else {
            Toast.makeText(MDesignEntryDetail.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            BASE64IMG = "NONE";
        }

    }//SET IMAGE PATH AND RESIZE THE IMAGE then SET IT IN IMAGEVIEW

    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }//CALCULATE SIZE OF THE IMAGE

    private String convertToBase64(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    /** Create a file Uri for saving an image */
    public Uri getOutputMediaFileUri(int type){
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type){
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
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else{
            return null;
        }

        return mediaFile;
    }

    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);

    }//GET PATHNAME OF THE IMAGE

    private Thread mThread;
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    private void clearfornewdesign(){
        BASE64IMG="NONE";
        CLRBASE64IMG="NONE";
        CLRIAMGEPATH="NONE";
        CLRIMAGEURI=null;

        IAMGEPATH="NONE";
        IMAGEURI=null;
        DESENT_PREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setImageBitmap(null);
        DESENT_CLRPREVIEW.setBackground(getResources().getDrawable(R.drawable.colorimg));
        DESENT_PREVIEW.setBackgroundColor(getResources().getColor(R.color.teal));
        EDT_DESIGNNO.setText("");

        STR_PORDESG="";

        if (CHK_SIZE.isChecked()) {
            NETTPR1.setText(null);
            NETTPR2.setText(null);
            NETTPR3.setText(null);
            NETTPR4.setText(null);
            NETTPR5.setText(null);
            NETTPR6.setText(null);
        }
    }

    /**
     * Background Async Task that loads the supplier's closed and pending design counts
     * */
    public class GETTOTDESIGN extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Requests the design totals from the web service
         * */
        protected String doInBackground(String... args) {

            try {

                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://app-service.example/service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/MDES_ENT_GETDESIGN";
                final String METHOD_NAME = "MDES_ENT_GETDESIGN";

                SoapObject orderdetail = new SoapObject(NAMESPACE, METHOD_NAME);

                orderdetail.addProperty("SUPCODE", SUPCODE);
                orderdetail.addProperty("PRDCODE", PRDCODE);
                orderdetail.addProperty("PFRATE", AFRATE);//AFRATE
                orderdetail.addProperty("PTRATE", ATRATE);
                orderdetail.addProperty("TOTDESG", DESGN);
                orderdetail.addProperty("REQMODE", STR_REQTYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(orderdetail);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                Log.i("Res", sa.toString());
                String jsondata = sa.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsondata);
                    final String pendingdesign = jsonObject.getString("Code");
                    final String closeddesign = jsonObject.getString("Name");
                    int success = jsonObject.getInt("Success");
                    if (success == 0){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                GOBACK2.setText("GOTO MASTER PAGE \nTotal Designs : "+DESGN+"  |  Closed : "+closeddesign+"  |  Balance : "+pendingdesign);
                                if(Double.parseDouble(pendingdesign) >0){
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

                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryDetail.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryDetail.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });

            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog **
         */
        protected void onPostExecute(String file_url) {
            try {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            } catch (Exception e) {
                Log.i("Test Error", "Exception Catched");
            }
        }

    }

}
