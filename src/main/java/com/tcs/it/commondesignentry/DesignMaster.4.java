package com.tcs.it.commondesignentry;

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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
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

public class DesignMaster extends AppCompatActivity{

    private Helper helper=new Helper();
    private static String storage;
    public static int MEDIA_TYPE_IMAGE;

    private String USRCODE;

    //DESIGN CAPTURE
    private ImageView IMG_DESIGN,IMG_SHADE,IMG_SILK;
    private SearchableSpinner SPIN_SUPPLIER;
    private EditText EDT_DESNO,EDT_PRATE1,EDT_PRATE2,EDT_PRATE3,EDT_PRATE4,EDT_PRATE5,EDT_PRATE6;
    private CheckBox CHK_SIZEWISE;
    private int SELECT_DESIMAGE=1,SELECT_CLRIMAGE=2,SELECT_SLKIMAGE=3;
    private Uri DESIMAGEURI=null,CLRIMAGEURI=null,SLKIMAGEURI=null;
    private int DESREQCODE=101,CLRREQCODE=102,SLKREQCODE=103;
    private String STR_TYPE,STR_DESNO,DESIAMGEPATH="NONE",CLRIAMGEPATH="NONE",SLKIAMGEPATH="NONE";
    private String DESBASE64IMG="NONE",SLKBASE64IMG="NONE",CLRBASE64IMG="NONE";
    private List<SupplierModel>suppliers=new ArrayList<>();private ArrayAdapter<SupplierModel>supplierAdapter;
    private File actualDESImage,compressedDESImage,actualCLRImage,compressedCLRImage,actualSLKImage,compressedSLKImage;
    private ProgressDialog suppDialog;

    //PICK IMAGE FROM GALLERY
    public void Gallery(int req_code){
        Intent openGalleryIntent = new Intent();
        openGalleryIntent.setType("image/*");
        openGalleryIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(openGalleryIntent, "Select Image to upload "), req_code);
    }

    //CAPTURE IMAGE WITH CAMERA
    private void Capture(int img){
        if(img==1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            DESIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, DESIMAGEURI);
            startActivityForResult(intent, DESREQCODE);
        }
        else if(img==2) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            CLRIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CLRIMAGEURI);
            startActivityForResult(intent, CLRREQCODE);
        }
        else if(img==3) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SLKIMAGEURI=getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, SLKIMAGEURI);
            startActivityForResult(intent, SLKREQCODE);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if(requestCode==SELECT_DESIMAGE){
                DESIAMGEPATH = getPath(DESIMAGEURI = data.getData());
                Bitmap myBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH,200,150);
                IMG_DESIGN.setImageBitmap(null);IMG_DESIGN.setImageBitmap(myBitmap);
                if(DESIMAGEURI==null)
                    Log.d("Return ","NULL IMGCAPT");
                else {
                    try {
                        actualDESImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,DESIMAGEURI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==DESREQCODE){
                DESIAMGEPATH=DESIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(DESIAMGEPATH,200,150);
                IMG_DESIGN.setImageBitmap(null);IMG_DESIGN.setImageBitmap(myBitmap);
                if(DESIMAGEURI==null)
                    Log.d("Return ","NULL IMGGALLERY");
                else {
                    try {
                        actualDESImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,DESIMAGEURI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                        customCompressImage(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SELECT_CLRIMAGE){
                CLRIAMGEPATH = getPath(CLRIMAGEURI = data.getData());
                Bitmap myBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH,125,100);
                IMG_SHADE.setImageBitmap(null);IMG_SHADE.setImageBitmap(myBitmap);
                if(CLRIMAGEURI==null)
                    Log.d("Return ","NULL CLRCAPT");
                else {
                    try {
                        actualCLRImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,CLRIMAGEURI);
                        Log.d("CLRIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==CLRREQCODE){
                CLRIAMGEPATH = CLRIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(CLRIAMGEPATH,125,100);
                IMG_SHADE.setImageBitmap(null);IMG_SHADE.setImageBitmap(myBitmap);
                if(CLRIMAGEURI==null)
                    Log.d("Return ","NULL CLRGALLERY");
                else {
                    try {
                        actualCLRImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,CLRIMAGEURI);
                        Log.d("CLRIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualCLRImage.length())));
                        customCompressImage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SELECT_SLKIMAGE){
                SLKIAMGEPATH = getPath(SLKIMAGEURI = data.getData());
                Bitmap myBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH,125,100);
                IMG_SILK.setImageBitmap(null);IMG_SILK.setImageBitmap(myBitmap);
                if(SLKIMAGEURI==null)
                    Log.d("Return ","NULL SLKCAPT");
                else {
                    try {
                        actualSLKImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,SLKIMAGEURI);
                        Log.d("SLKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualSLKImage.length())));
                        customCompressImage(3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(requestCode==SLKREQCODE){
                SLKIAMGEPATH = SLKIMAGEURI.getPath();
                Bitmap myBitmap = decodeSampledBitmapFromPath(SLKIAMGEPATH,125,100);
                IMG_SILK.setImageBitmap(null);IMG_SILK.setImageBitmap(myBitmap);
                if(SLKIMAGEURI==null)
                    Log.d("Return ","NULL SLKGALLERY");
                else {
                    try {
                        actualSLKImage=com.tcs.it.commondesignentry.FileUtil.from(DesignMaster.this,SLKIMAGEURI);
                        Log.d("SLKIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualSLKImage.length())));
                        customCompressImage(3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    public void customCompressImage(int type){
        if(type==1){
            if(actualDESImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualDESImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedDESImage = file;
                                    setCompressedImage(1);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        else if(type==2){
            if(actualCLRImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualCLRImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedCLRImage = file;
                                    setCompressedImage(2);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        else if(type==3){
            if(actualSLKImage!=null){
                //COMPRESS FILE USING COMPRESSOR PACKAGE
                try {
                    new Compressor(this)
                            .setMaxWidth(480)
                            .setMaxHeight(640)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualSLKImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    compressedSLKImage = file;
                                    setCompressedImage(3);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void setCompressedImage(int type){
        try {
            if(type==1){
                DESBASE64IMG=convertToBase64(compressedDESImage.getPath());
                Log.d("CompressorDES", "Compressed DESimage save in " + compressedDESImage.getPath());
                Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
                Log.i("DESBASE64", DESBASE64IMG);
            }
            else if(type==2){
                CLRBASE64IMG=convertToBase64(compressedCLRImage.getPath());
                Log.d("CompressorCLR", "Compressed CLRimage save in " + compressedCLRImage.getPath());
                Log.d("COMPRESSED CLRIMAGE", String.format("Size : %s", getReadableFileSize(compressedCLRImage.length())));
                Log.i("CLRBASE64", CLRBASE64IMG);
            }
            else if(type==3){
                SLKBASE64IMG=convertToBase64(compressedSLKImage.getPath());
                Log.d("CompressorSLK", "Compressed SLKimage save in " + compressedSLKImage.getPath());
                Log.d("COMPRESSED SLKIMAGE", String.format("Size : %s", getReadableFileSize(compressedSLKImage.length())));
                Log.i("SLKBASE64", SLKBASE64IMG);
            }
        }
        catch (Exception e){
            Toast.makeText(this,"KINDLY Upload Design Again",Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ",e.getMessage());
        }
    }

    private String convertToBase64(String IMAGE){
        Bitmap bm = BitmapFactory.decodeFile(IMAGE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    public String getReadableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /*reduce image size*/
    public static Bitmap decodeSampledBitmapFromPath(String imagePath,
                                                     int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        final int actualHeight = options.outHeight;
        final int actualWidth = options.outWidth;

        int inSampleSize = 4;

        if (actualHeight > reqHeight || actualWidth > reqWidth) {

            final int halfHeight = actualHeight / 2;
            final int halfWidth = actualWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /*get actual image path */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public Uri getOutputMediaFileUri(int type){
        return Uri.fromFile(getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type){
        File mediaStorageDir = new File(storage);
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null ;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        }
        return mediaFile;
    }

    private void clearfornewdesign(){
        DESBASE64IMG="NONE";CLRBASE64IMG="NONE";SLKBASE64IMG="NONE";DESIAMGEPATH="NONE";CLRIAMGEPATH="NONE";SLKIAMGEPATH="NONE";DESIMAGEURI=null;CLRIMAGEURI=null;SLKIMAGEURI=null;
        IMG_DESIGN.setImageBitmap(null);IMG_SHADE.setImageBitmap(null);
        IMG_DESIGN.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));IMG_SHADE.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        try {
            IMG_SILK.setImageBitmap(null);IMG_SILK.setBackground(getResources().getDrawable(R.drawable.vip_remark_border));
        }
        catch (Exception e){}
        EDT_DESNO.setText(null);STR_DESNO=null;
        if(CHK_SIZEWISE.isChecked()) {
            EDT_PRATE1.setText(null);
            EDT_PRATE2.setText(null);
            EDT_PRATE3.setText(null);
            EDT_PRATE4.setText(null);
            EDT_PRATE5.setText(null);
            EDT_PRATE6.setText(null);
        }
    }

    @Override
    public void onBackPressed(){
        Intent backtoNav=new Intent(DesignMaster.this,NavigationMenu.class);
        startActivity(backtoNav);
        finish();
    }
    public class GetSupplier extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            suppDialog= new ProgressDialog(DesignMaster.this,4);
            suppDialog.setIndeterminate(false);suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");suppDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arr) {
            try{
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETSUPPLIER");
                request.addProperty("CODE",USRCODE);
                request.addProperty("TYPE",STR_TYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;

                envelope.setOutputSoapObject(request);

                String METHOD_NAME = "CP_GETSUPPLIER";
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/"+METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :",response.toString());

                String jsonResponse= response.toString();
                try {
                    JSONArray mainarray = new JSONArray(jsonResponse);
                    suppliers.clear();
                    for (int i = 0; i < mainarray.length(); i++) {
                        JSONObject child = mainarray.getJSONObject(i);
                        String SUPCODE = child.getString("SUPCODE").replace("null","0");
                        String SUPNAME = child.getString("SUPNAME").replace("null","0");
                        String SUPPCLS = child.getString("SUPPCLS").replace("null","0");
                        String SUPRGDC = child.getString("SUPRGDC").replace("null","0");
                        String SUPSPDC = child.getString("SUPSPDC").replace("null","0");
                        String ISMRP = child.getString("ISMRP").replace("null","N");
                        String ISCOST = child.getString("ISCOST").replace("null","N");
                        String LOT = child.getString("LOT");
                        String SIZ = child.getString("SIZ");

                        suppliers.add(new SupplierModel(SUPCODE,SUPNAME,SUPPCLS,SUPRGDC,SUPSPDC,ISMRP,ISCOST,LOT,SIZ));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //SUPPLIER SPINNER
                            supplierAdapter = new ArrayAdapter<SupplierModel>(DesignMaster.this,R.layout.spinner_item,suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);SPIN_SUPPLIER.setSelection(0);
                        }
                    });
                }
                catch (Exception e){
                    Log.e("CP_SUPPLIER :", "Error2: "+e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignMaster.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            }
            catch (Exception e){
                Log.e("CP_SUPPLIER :", "Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignMaster.this, "Error","Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            suppDialog.cancel();
        }
    }
}
