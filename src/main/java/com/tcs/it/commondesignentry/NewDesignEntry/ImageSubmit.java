/*
 * Lets the user pick images into six upload slots, show them as thumbnails in a grid, compress
 * each one to JPEG in the background, and build a JSON array holding each image's Base64 text. A
 * supplier list is fetched over SOAP into a searchable spinner as soon as the screen opens. A slot
 * click points the shared Upload list and fileListAdapter at that slot and opens the file picker.
 * onActivityResult then replaces that slot's files and its ImageModel entries in the shared
 * imageModels list, tracked per slot through slotModels. The save menu item runs createJSON, which
 * reads imageModels, the design count field and the chosen supplier code.
 */
package com.tcs.it.commondesignentry.NewDesignEntry;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.commondesignentry.UploadImage;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ImageSubmit extends AppCompatActivity
{
    /**
     * Rebuilt around the clicked slot's list on each slot click; onActivityResult reads the picked
     * files' count and paths through it, so it must be set before a picker result is handled.
     */
    private UploadImage fileListAdapter;
    /**
     * Refers to the same list object as the slot last clicked, so filling it in onActivityResult
     * also fills that slot's own field.
     */
    private ArrayList<MediaFile> Upload = new ArrayList<>();

    private static final int FILE_REQUEST_CODE = 1;
    /**
     * One list per upload slot; these object identities are the keys of slotModels.
     */
    private ArrayList<MediaFile> Upload1 = new ArrayList<>(),Upload2 = new ArrayList<>(),Upload3 = new ArrayList<>(),Upload4 = new ArrayList<>(),Upload5 = new ArrayList<>(),Upload6 = new ArrayList<>();

    /**
     * Per-image scratch values, overwritten for every picked image and by each compression
     * callback.
     */
    private String IMAGEPATH="NONE",BASE64IMG="NONE";
    private Bitmap bitmap;
    private Uri IMAGE1URI = null;

    private ArrayList strBASE64IMG = new ArrayList();
    /**
     * Shared scratch files: the picked file being compressed and the latest compressor output.
     */
    private File actualImage,compressedImage;

    /**
     * Every image from all slots in grid order; it backs the thumbnail grid and is the source for
     * createJSON.
     */
    private List<ImageModel> imageModels = new ArrayList<>();
    /**
     * Keyed by list identity, not equals: two empty slot lists are equal as ArrayLists, so a
     * HashMap would merge their entries, while this map keeps one model list per slot object.
     */
    private IdentityHashMap<ArrayList<MediaFile>, List<ImageModel>> slotModels = new IdentityHashMap<>();

    /**
     * Target thumbnail size passed to decodeSampledBitmapFromPath.
     */
    int WIDTH = 150,HEIGHT = 100;
    private GridView imgGridView;

    //Supplier Details
    private ProgressDialog pDialog;
    private String storage;


    private Helper helper = new Helper();
  int flag = 0;

    private EditText NoofDes;
    private SearchableSpinner isSupSpin;
    private SupplierModel selectedSupplier;
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private List<SupplierModel> suppliers = new ArrayList<>();
    /**
     * USRCODE and STRTYPE come from shared preferences; strSupcode stays null until the spinner
     * reports a selection.
     */
    private String USRCODE;
    private String STRTYPE,strSupcode;
    private JSONArray josnArray;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagesubmit);
        isSupSpin = (SearchableSpinner) findViewById(R.id.isSupSpin);

        // Both default to an empty string; they are sent as CODE and TYPE in the supplier request,
        // and STRTYPE also picks the AddUser value in createJSON.
        STRTYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout imgUpload1 = (LinearLayout) findViewById(R.id.imgUpload1) , imgUpload2 = (LinearLayout) findViewById(R.id.imgUpload2) , imgUpload3 = (LinearLayout) findViewById(R.id.imgUpload3) , imgUpload4 = (LinearLayout) findViewById(R.id.imgUpload4) , imgUpload5 = (LinearLayout) findViewById(R.id.imgUpload5) , imgUpload6 = (LinearLayout) findViewById(R.id.imgUpload6);
        imgGridView = (GridView) findViewById(R.id.imgGridView);

        NoofDes=findViewById(R.id.noDes);
        // Default design count; createJSON parses this text and rejects anything that is not an
        // integer.
        NoofDes.setText("1");
        // Starts the supplier download at once, with a progress dialog shown until it ends.
        new GetSupplierDetails().execute();
        // Each slot handler wraps its own list and points Upload at it before opening the picker,
        // so the result lands in that slot and the picker preselects that slot's earlier picks.
        imgUpload1.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload1);
            Upload = Upload1;

            showGallery();
        });

        imgUpload2.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload2);
            Upload = Upload2;

            showGallery();
        });

        imgUpload3.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload3);
            Upload = Upload3;

            showGallery();
        });

        imgUpload4.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload4);
            Upload = Upload4;

            showGallery();
        });

        imgUpload5.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload5);
            Upload = Upload5;

            showGallery();
        });

        imgUpload6.setOnClickListener(view -> {
            fileListAdapter = new UploadImage(Upload6);
            Upload = Upload6;

            showGallery();
        });

        // On API 23 and up only the permission check runs; the storage folder choice below happens
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            chkPermision();
        }
        else {
            Log.e("Test","Pre Marshmallow");
            // Uses the shared external folder when external storage is writable, otherwise a
            // Download folder under internal storage.
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.FILE_FOLDER;
                Log.e("Test","Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/Download";
                Log.e("Test","Writing in Internal");
            }
        }

        isSupSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any failure here, such as a null selected item, is swallowed and strSupcode
                // keeps its previous value.
                try {
                    selectedSupplier = (SupplierModel) isSupSpin.getSelectedItem();
                    strSupcode = selectedSupplier.getSupcode();
                } catch (Exception ex) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_upload, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Save builds the JSON; every item, this one included, is still passed on to the
        // superclass.
        if (id == R.id.saveImage)
        {
            createJSON();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showGallery() {
        Intent intent = new Intent(this, FilePickerActivity.class);

        // Images only, no camera capture, zero-size files kept, at most three picks, and the
        // current slot's files preselected.
        intent.putExtra("CONFIGS", new Configurations.Builder()
                .setCheckPermission(true)
                .setSelectedMediaFiles(Upload)
                .enableImageCapture(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(false)
                .setMaxSelection(3)
                .build());

        // The result comes back to onActivityResult under FILE_REQUEST_CODE.
        startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    public static Bitmap decodeSampledBitmapFromPath(String path, int width, int height) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight without allocating pixels; the second decode
        // uses the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inHeight = height, intWidth = width;
        // Starts at 4, so the result is always 4 or a larger power of two; for example a 4000 by
        // 3000 image with a 150 by 100 request gives halves 2000 and 1500, doubling to 8 and then
        // 16, and stops because 1500/16 = 93 is not above 100.
        int inSampleSize = 4;

        // Heights or widths under 100, including the negative values left when bounds decoding
        // fails, are replaced by 960 and 540, which with a 150 by 100 request yields 4, since
        // 270/4 = 67 is not above 150.
        if(height < 100){
            inHeight = 960;
        }
        if(width < 100){
            intWidth = 540;
        }

        if (inHeight > reqHeight || intWidth > reqWidth) {

            final int halfHeight = inHeight / 2;
            final int halfWidth = intWidth / 2;

            // Double inSampleSize while both halved dimensions stay larger than the requested ones.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public String getReadableFileSize(long size) {
        // Zero and negative sizes return "0" with no unit.
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups is the whole power of 1024 in size; for 1,500,000 bytes it is 2, giving
        // 1500000/1048576 = 1.43, formatted as "1.4 MB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public String getPath(Uri uri) {
        // Reads the MediaStore data column of the first row the content resolver returns for the
        // URI.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Compresses actualImage on an IO thread to at most 720 by 1024 JPEG at quality 75 in the
     * public Pictures folder, then hands the result to setCompressedImage on the main thread; it
     * does nothing when actualImage is null.
     */
    public void customCompressImage(int pos)
    {
        if (actualImage != null)
        {
            try
            {
                // Compress image in background using custom Compressor
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compress_image -> {
                            compressedImage = compress_image;
                            setCompressedImage(pos);
                        }, Throwable::printStackTrace);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    private void setCompressedImage(int pos)
    {
        try {

            // Stores the result only in the shared BASE64IMG field, not in any ImageModel; any
            // failure is logged.
            BASE64IMG = convertToBase64(compressedImage.getPath());

            Log.d("Compressor", "Compressed image 1 save in " + compressedImage.getPath());
            Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
            Log.i("BASE64", BASE64IMG);

        } catch (Exception e) {
            Log.e("ERROR", String.valueOf(e.getMessage()));
        }

    }

    private String convertToBase64(String imagePath)
    {
        // Decodes the whole file at full size, re-encodes it as JPEG at quality 100, and encodes
        // the bytes with Base64.DEFAULT, which inserts line breaks into the text.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    private void chkPermision()
    {

        Log.e("Test","Marshmallow+");
        // Only reads the current grant state of storage write and camera permissions.
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data are handled; resultCode is not checked.
        if (requestCode == FILE_REQUEST_CODE && data != null)
        {
            // An empty selection leaves the slot's earlier files and thumbnails as they were.
            if (!data.getParcelableArrayListExtra("MEDIA_FILES").isEmpty())
            {
                // Replaced in place so the slot field, which is the same object, keeps the new
                // picks for the next preselection.
                Upload.clear();
                Upload.addAll(data.getParcelableArrayListExtra("MEDIA_FILES"));
                fileListAdapter.notifyDataSetChanged();
                // put returns the slot's previous models; removing them makes re-picking a slot
                // replace its images, e.g. a slot with two images re-picked with three loses the
                // two and gets three new entries at the end of the grid.
                List<ImageModel> oldModels = slotModels.put(Upload, new ArrayList<>());
                if (oldModels != null) imageModels.removeAll(oldModels);

                for (int i = 0; i < fileListAdapter.getItemCount(); i++) {

                    try {

                        ImageModel Img = new ImageModel();

                        // Cleared for every image so values from the previous image cannot carry
                        // over if this one fails partway.
                        IMAGEPATH = null;
                        IMAGE1URI = null;
                        actualImage = null;
                        bitmap = null;
                        BASE64IMG = null;

                        IMAGEPATH = fileListAdapter.getItem(i).getPath();
                        IMAGE1URI = Uri.fromFile(new File(IMAGEPATH));

                        // Thumbnail for the grid, sampled down toward the 150 by 100 target.
                        bitmap = decodeSampledBitmapFromPath(IMAGEPATH, WIDTH, HEIGHT);
                        Img.setImageList(bitmap);

                        if (IMAGE1URI == null) {

                            Log.d("Return ", "NULL IMG_CAPT");
                            return;

                        }

                        // An IOException here jumps to the catch below, so this image gets no
                        // model and no thumbnail.
                        actualImage = FileUtil.from(this, IMAGE1URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));

                        // The callback writes Base64 into its own captured Img, but it is observed
                        // on the main thread, which this method occupies, so callbacks run only
                        // after onActivityResult returns and until then the model has no Base64.
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1024)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(compress_image -> {
                                    compressedImage = compress_image;
                                    BASE64IMG = convertToBase64(compressedImage.getPath());
                                    Img.setBase64(BASE64IMG);
                                    Log.i("Image", BASE64IMG);
                                }, throwable -> {
                                    throwable.printStackTrace();
                                });

                        // Blocks the calling main thread one second per picked image; three picks
                        // pause it for about three seconds.
                        Thread.sleep(1000);

                        imageModels.add(Img);
                        // The slot's model list is never null here because it was put just before
                        // the loop.
                        slotModels.get(Upload).add(Img);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_1", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // One adapter over all slots' models, so the grid shows every picked image in
                // order.
                ImageAdapter adapter = new ImageAdapter(this, R.layout.activity_imagesubmit, imageModels);
                imgGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }
    }

    public void createJSON() {
        // Each call starts a fresh array, so images from earlier saves are not carried over.
        josnArray = null;
        josnArray = new JSONArray();
        int no_of_des;
        try {
            // Empty or non-numeric text, such as "" or "2a", raises NumberFormatException, shows
            // an alert and stops the save.
            no_of_des = Integer.parseInt(NoofDes.getText().toString());
        } catch (NumberFormatException e) {
            helper.alertDialogWithOk(this, "Alert", "Please enter a valid number of designs");
            return;
        }
        for (ImageModel model : imageModels) {
            // A null Base64 means the model's compression callback has not run yet, so saving
            // stops with a retry message; an empty imageModels list yields an empty array.
            if (model.getBase64() == null) {
                helper.alertDialogWithOk(this, "Alert", "Images are still being processed. Please try again shortly.");
                return;
            }
        }
        String SUPPCODE;
        // Type "e", in any case, records the stored user code as AddUser; every other type uses a
        // fixed code.
        if (STRTYPE.equalsIgnoreCase("e")) {
            SUPPCODE = USRCODE;
        } else {
            SUPPCODE = "1000001";
        }

        try {
            for (int i = 0; i < imageModels.size(); i++) {
                JSONObject jObjP = new JSONObject();
                // With no supplier selected this is null, and org.json's put with a null value
                // leaves the SupCode key out.
                jObjP.put("SupCode",strSupcode);
                jObjP.put("NoOfDesign",no_of_des);
                jObjP.put("ImgBase64",imageModels.get(i).getBase64());
                jObjP.put("Status","N");
                jObjP.put("AppCode","1");
                jObjP.put("AddUser",SUPPCODE);
                josnArray.put(jObjP);
            }
            // The built array stays in josnArray and is written to the log.
            Log.e("JSON VALUE", String.valueOf(josnArray));
        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));
        }
    }

    /**
     * Runs the supplier request off the UI thread; onPreExecute and onPostExecute bracket it with
     * the progress dialog.
     */
    public class GetSupplierDetails extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts, so later code can
            // dismiss it.
            pDialog = Helper.showProgressDialog(ImageSubmit.this, "Loading details");
            pDialog.show();
        }


        /**
         * Downloading Supplier Details in background thread
         */

        @Override
        protected String doInBackground(String... f_url) {
            String returnString;

            try {
                final String SOAP_ACTION = "http://tempuri.org/CP_GETSUPPLIER";
                final String METHOD_NAME = "CP_GETSUPPLIER";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase-service.example/Service.asmx";

                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("CODE", USRCODE);
                Request.addProperty("TYPE", STRTYPE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // SOAP 1.1 envelope in .NET mode; the transport waits up to 300000 ms, which is
                // five minutes.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000);
                transportSE.call(SOAP_ACTION, envelope);
                // The reply is read as a single primitive whose text must be a JSON array of
                // supplier objects.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_SUPPLIER :", response.toString());
                returnString = response.toString();

                try {
                    JSONArray jsonArray = new JSONArray("" + returnString);

                    // Cleared before refilling, so a repeated load does not duplicate entries.
                    suppliers.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        // getString turns a JSON null into the text "null", and replace swaps
                        // every occurrence of that text, so codes and names fall back to "0" and
                        // ISMRP and ISCOST to "N"; LOT and SIZ are kept as returned.
                        String strSUPCODE = object.getString("SUPCODE").replace("null", "0");
                        String strSUPNAME = object.getString("SUPNAME").replace("null", "0");
                        String strSUPPCLS = object.getString("SUPPCLS").replace("null", "0");
                        String strSUPRGDC = object.getString("SUPRGDC").replace("null", "0");
                        String strSUPSPDC = object.getString("SUPSPDC").replace("null", "0");
                        String strISMRP = object.getString("ISMRP").replace("null", "N");
                        String strISCOST = object.getString("ISCOST").replace("null", "N");
                        String strLOT = object.getString("LOT");
                        String strSIZ = object.getString("SIZ");

                        //Add Supplier Details to Adapter
                        suppliers.add(new SupplierModel(strSUPCODE, strSUPNAME, strSUPPCLS, strSUPRGDC, strSUPSPDC, strISMRP, strISCOST,strLOT,strSIZ));

                    }
                    //Set The Adapter to the Supplier Spinner
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The adapter and spinner must be touched on the UI thread; the first
                            // supplier is selected at once, which sets strSupcode through the
                            // listener.
                            supplierAdapter = new ArrayAdapter<>(ImageSubmit.this, R.layout.spinner_item, ImageSubmit.this.suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();
                            isSupSpin.setTitle("Select Supplier");
                            isSupSpin.setAdapter(supplierAdapter);
                            isSupSpin.setSelection(0);
                        }
                    });
                    //Hide Dialog
                    pDialog.dismiss();
                } catch (Exception e) {
                    // A reply that cannot be parsed as the expected array shows a no-requirement
                    // alert.
                    Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                    runOnUiThread(() -> helper.alertDialogWithOk(ImageSubmit.this, "Alert", "No Requirement for this supplier..Please Check Later"));

                }


            } catch (Exception e) {
                // Transport or reply-type failures show a maintenance alert instead.
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(ImageSubmit.this, "Error", "Under Maintenance Please Try Again Later"));

            }

            // Always returns null; onPostExecute ignores its argument.
            return null;

        }


        /**
         * Runs after every outcome, closing the dialog even on the error paths that skip the
         * dismiss above.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // Dismiss the progress dialog
            pDialog.cancel();
        }
    }
}
