/*
 * Lets a user choose a supplier, lists that supplier's pending entries, and uploads one invoice
 * image for a chosen entry to a SOAP web service. GetPJVSUP fills the supplier spinner at start.
 * Picking a supplier runs GetPJVDET, which fills the list. A row button calls
 * onButtonClickListner, which stores that row's keys in fields and opens the camera or the
 * gallery. onActivityResult decodes a small preview, blurs the screen behind a popup and starts
 * compressing the image in the background; when compression ends, DESBASE64IMG holds the encoded
 * image, and submit runs SUBMITINVOICE with it and the stored keys, reloading the list on success.
 */
package com.tcs.it.Tax_Invoice_Entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.commondesignentry.model.SupplierModel;
import com.tcs.it.serviceResponse.BitmapUtils;
import com.tcs.it.serviceResponse.RSBlurProcessor;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * Implements PJVAdapter.customButtonListener so each list row's button reports its entry keys back
 * through onButtonClickListner.
 */
public class pjvinventry extends AppCompatActivity implements PJVAdapter.customButtonListener {
    private Toolbar toolbar;
    private Helper helper;
    private ProgressDialog pDialog;
    /**
     * USRCODE and STR_TYPE come from shared preferences and are sent by GetPJVSUP; STR_SUPCODE is
     * the code of the spinner's current supplier and is the only input GetPJVDET sends.
     */
    private String USRCODE, STR_TYPE, STR_SUPCODE;
    private SearchableSpinner SPIN_SUPPLIER;
    /**
     * Filled by GetPJVSUP on a background thread, then wrapped in the spinner's adapter on the UI
     * thread.
     */
    private List<SupplierModel> suppliers = new ArrayList<>();
    private ArrayAdapter<SupplierModel> supplierAdapter;
    private ProgressDialog suppDialog;
    private SupplierModel selectedSupplier;
    private PJVAdapter pjvadapter;
    /**
     * The same list instance is reused across reloads: GetPJVDET clears and refills it on the UI
     * thread, and each new PJVAdapter is built on it.
     */
    private ArrayList<PJVList> pjvlist;
    private JazzyListView Jlistpjv;
    private PopupWindow popupWindow;

    private LinearLayout LINI;
    /**
     * URI of the image being handled: a file URI created before the camera starts, or the content
     * URI the gallery returns.
     */
    private Uri DESIMAGEURI = null;
    private Bitmap bitmap;
    /**
     * The two request codes, 101 for the camera and 1 for the gallery, tell onActivityResult which
     * branch to take.
     */
    private int DESREQCODE = 101;
    private int SELECT_DESIMAGE = 1;
    private String DESIAMGEPATH = "NONE";
    private File actualDESImage, compressedDESImage;
    /**
     * Static because the static getOutputMediaFile reads it; onButtonClickListner sets it before
     * the camera is launched.
     */
    private static String storage;
    /**
     * Holds "NONE" until compression ends and setCompressedImage stores the encoded image; the
     * submit button refuses to upload while it is still "NONE".
     */
    private String DESBASE64IMG = "NONE";
    /**
     * Never assigned here, so it keeps its default value; getOutputMediaFile only makes a file
     * when it is passed this same value.
     */
    public static int MEDIA_TYPE_IMAGE;







    /**
     * Reads the preferences before starting GetPJVSUP, because that task sends USRCODE and
     * STR_TYPE in its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        helper = new Helper();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier Invoice Upload");
        // Var.share is a static shared handle to the "PREF" preferences, so other screens see the
        // same instance.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        STR_TYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.invpjv_supplier);
        Jlistpjv = findViewById(R.id.invoicepjvlist);
        Jlistpjv.setTransitionEffect(new TiltEffect());
        pjvlist = new ArrayList<>();
        LINI = findViewById(R.id.lay_lini);
        new GetPJVSUP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each new selection clears the keys of any row picked before, so an upload cannot
                // go out with a row from the last supplier, then reloads the list for the new
                // code.
                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                str_pjvyear = "";
                str_pjvnumber = "";
                str_pjvsrno = "";
                str_supcode = "";
                str_brncode = "";
                new GetPJVDET().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private String str_pjvyear, str_pjvnumber, str_pjvsrno, str_supcode, str_brncode;
    private int str_position;

    /**
     * Stores the tapped row's keys in fields, because SUBMITINVOICE later reads them from there
     * rather than from its arguments.
     */
    @Override
    public void onButtonClickListner(int position, String puryear, String purcono, String pursrno, String supcode, String brncode) {

        str_position = position;
        str_pjvyear = puryear;
        str_pjvnumber = purcono;
        str_pjvsrno = pursrno;
        str_supcode = supcode;
        str_brncode = brncode;
        // Reset so that a popup for this row cannot submit an image encoded for an earlier row.
        DESBASE64IMG = "NONE";
        // Chooses the folder where getOutputMediaFile will create the camera file: the shared
        // image folder when external storage is writable, otherwise DCIM under the app's internal
        // storage.
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");
        } else {
            storage = SimpleStorage.getInternalStorage(pjvinventry.this) + "/DCIM";
            Log.e("Test", "Writing in Internal");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(pjvinventry.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Invoice Upload");

        builder.setMessage("Upload Invoice image");
        // The positive button launches the camera and the negative button opens the gallery; each
        // sets the folder again just before it acts.
        builder.setPositiveButton("Capture", (dialog, which) -> {
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(pjvinventry.this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Capture();
            dialog.cancel();
        }).setNegativeButton("Upload", (dialog, which) -> {
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(pjvinventry.this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
            Gallery(SELECT_DESIMAGE);
            dialog.cancel();
        }).show();

    }

    /**
     * Starts a chooser for ACTION_PICK on images; the result comes back to onActivityResult under
     * REQCODE.
     */
    public void Gallery(int REQCODE) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Image to upload "), REQCODE);
    }


    /**
     * The camera writes its photo to DESIMAGEURI, so onActivityResult reads the file from that
     * field and not from the returned intent.
     */
    private void Capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Null when the folder cannot be created; the camera branch of onActivityResult then
        // returns early.
        DESIMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, DESIMAGEURI);
        startActivityForResult(intent, DESREQCODE);
    }

    /**
     * Both success branches do the same steps: decode a 200 by 200 target preview, blur LINI
     * behind the popup and hide the list, get the file, start compression, and show the popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_DESIMAGE) {
                // getPath returns null when the media store gives no file path; decoding a null
                // path yields no bitmap, and the fallback below then decodes the file that
                // FileUtil.from returns.
                DESIMAGEURI = data.getData();
                DESIAMGEPATH = getPath(DESIMAGEURI);
                bitmap = decodeSampledBitmapFromPath(DESIAMGEPATH, 200, 200);
                try {
                    //BLUR BG ENABLED
                    RenderScript rs = RenderScript.create(this);
                    final RSBlurProcessor rsBlurProcessor = new RSBlurProcessor(rs);
                    rsBlurProcessor.blur(BitmapUtils.getBitmapFromView(LINI), 15.0f, 1);
                    rs.destroy();
                    // Replaces the layout background with a blurred snapshot of itself and hides
                    // the list; the popup's close and submit buttons undo both.
                    BitmapDrawable bd = new BitmapDrawable(getResources(), blur(BitmapUtils.getBitmapFromView(LINI)));
                    LINI.setBackground(bd);
                    Jlistpjv.setVisibility(View.INVISIBLE);
                    //BLUR BG ENABLED

                    if (DESIMAGEURI == null) {
                        Log.d("Return ", "NULL IMGCAPT");
                        return;
                    }
                    // actualDESImage is the file the compressor reads and whose size is logged.
                    actualDESImage = FileUtil.from(pjvinventry.this, DESIMAGEURI);
                    if (bitmap == null) {
                        bitmap = decodeSampledBitmapFromPath(actualDESImage.getPath(), 200, 200);
                    }
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                    // Compression runs in the background and finishes after this call returns, so
                    // the popup may open before DESBASE64IMG is ready.
                    customCompressImage();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Shown even when reading the picked file failed; in that case DESBASE64IMG stays
                // "NONE" and submit only shows the "not ready" toast.
                ShowPop();

            } else if (requestCode == DESREQCODE) {

                if (DESIMAGEURI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                // Works because DESIMAGEURI was made with Uri.fromFile, so its path is the real
                // file path on disk.
                DESIAMGEPATH = DESIMAGEURI.getPath();
                bitmap = decodeSampledBitmapFromPath(DESIAMGEPATH, 200, 200);
                try {
                    //BLUR BG ENABLED
                    RenderScript rs = RenderScript.create(this);
                    final RSBlurProcessor rsBlurProcessor = new RSBlurProcessor(rs);
                    rsBlurProcessor.blur(BitmapUtils.getBitmapFromView(LINI), 15.0f, 1);
                    rs.destroy();
                    BitmapDrawable bd = new BitmapDrawable(getResources(), blur(BitmapUtils.getBitmapFromView(LINI)));
                    LINI.setBackground(bd);
                    Jlistpjv.setVisibility(View.INVISIBLE);
                    //BLUR BG ENABLED

                    if (DESIMAGEURI == null) {
                        Log.d("Return ", "NULL IMGGALLERY");
                        return;
                    }
                    actualDESImage = FileUtil.from(pjvinventry.this, DESIMAGEURI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualDESImage.length())));
                    customCompressImage();
                    ShowPop();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(pjvinventry.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            // failed to capture image
            Toast.makeText(pjvinventry.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the preview popup that shows the entry year and number and the decoded bitmap; submit
     * starts SUBMITINVOICE only once the compressed image has been encoded.
     */
    public void ShowPop() {

        LayoutInflater inflater = (LayoutInflater) pjvinventry.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.laypop_pjvupload, null);
        BootstrapButton btn_close = (BootstrapButton) customView.findViewById(R.id.btn_closepopup);
        ImageView img = (ImageView) customView.findViewById(R.id.pjv_imagepreview);
        TextView txtpjv = (TextView) customView.findViewById(R.id.txt_pjvpop);
        Button btnsubmit = (Button) customView.findViewById(R.id.pjv_submitbtn);
        // Initialize a new instance of popup window
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout lay = new LinearLayout(pjvinventry.this);

        popupWindow.showAtLocation(lay, Gravity.CENTER, 0, 0);

        btn_close.setOnClickListener(v -> {
            // Dismiss the popup window
            popupWindow.dismiss();
            LINI.setBackground(null);
            Jlistpjv.setVisibility(View.VISIBLE);

        });
        txtpjv.setText("PJV : " + str_pjvyear + " || " + str_pjvnumber);
        img.setImageBitmap(null);
        img.setImageBitmap(bitmap);

        btnsubmit.setOnClickListener(v -> {


            Log.i("dfsf", DESBASE64IMG);
            // Guards against tapping submit before the compression callback has finished.
            if ("NONE".equals(DESBASE64IMG)) {
                Toast.makeText(pjvinventry.this, "Image not ready. Please wait or select the image again", Toast.LENGTH_SHORT).show();
                return;
            }
            LINI.setBackground(null);
            Jlistpjv.setVisibility(View.VISIBLE);
            // Restores the screen and starts the upload; the task itself shows a progress dialog
            // and the result.
            new SUBMITINVOICE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            popupWindow.dismiss();
        });


    }


    //BLUR PROCESSOR
    public Bitmap blur(Bitmap bkg) {
        // Returns null for a null input; otherwise blurs with radius 10, inside the 0 to 25 range
        // that ScriptIntrinsicBlur accepts, writes the result into a new bitmap and destroys every
        // RenderScript object before returning.
        if (null == bkg) {
            return null;
        }
        Bitmap overlay = Bitmap.createBitmap(bkg);
        RenderScript rs = RenderScript.create(this);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bkg);
        Allocation bOverlayAlloc = Allocation.createFromBitmap(rs, overlay);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        blur.setRadius(10f);
        blur.setInput(overlayAlloc);
        blur.forEach(bOverlayAlloc);
        bOverlayAlloc.copyTo(overlay);
        overlayAlloc.destroy();
        bOverlayAlloc.destroy();
        blur.destroy();
        rs.destroy();
        return overlay;
    }

    //SAVE IMAGE PATH


    public Uri getOutputMediaFileUri(int type) {
        // Returns null when getOutputMediaFile does, so callers must check for a null URI.
        File mediaFile = getOutputMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /**
     * returning image file
     */
    private static File getOutputMediaFile(int type) {
        // Creates the folder in the static storage path when it is missing and names the file IMG_
        // followed by a yyyyMMdd_HHmmss stamp and .jpg, so two captures in the same second get the
        // same name.
        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create "
                        + storage + " directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    //GET REAL PATH

    /**
     * getting the image real path from uri
     */
    public String getPath(Uri uri) {
        // Asks the media store for the DATA column of the URI; returns null when there is no
        // cursor, no such column or no row.
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

    //DECODE TO BITMAP


    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        // Decodes in two passes: the first reads only the image size into options, and the second
        // decodes with the power-of-two sample size worked out from it, so a full-size image is
        // never loaded into memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * For a 1600 by 1200 image with a 200 by 200 target, the halves are 800 and 600; the loop goes
     * from 1 to 2 to 4 and stops when 800/4 = 200 is no longer above 200, so the decode is 400 by
     * 300. Images already within the target keep a sample size of 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double the sample size while both halved dimensions stay larger than requested
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    //BASE64 ENCODING
    private String convertToBase64(String imagePath) {
        // Decodes the compressed file and encodes it again as JPEG at quality 100, then as Base64
        // with DEFAULT flags, which adds line breaks; a failed decode throws here and is caught by
        // setCompressedImage.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    //COMPRESSION PROCESSOR
    public String getReadableFileSize(long size) {
        // Picks the unit from the base-1024 log of the size: 1536 gives 1.06, so the group is 1
        // and the result is "1.5 KB". Zero or negative sizes give "0".
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Scales to at most 720 by 1024 at JPEG quality 75 into the public Pictures folder on an I/O
     * thread, and delivers the result on the main thread; errors are only logged, which leaves
     * DESBASE64IMG at "NONE".
     */
    public void customCompressImage() {
        if (actualDESImage != null) {
            try {
                new Compressor(pjvinventry.this).setMaxWidth(720).setMaxHeight(1024).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFileAsFlowable(actualDESImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
                    compressedDESImage = file;
                    setCompressedImage();
                }, throwable -> {
                    throwable.printStackTrace();

                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Runs on the main thread from the compression callback; on any failure it shows a toast and
     * leaves DESBASE64IMG unchanged.
     */
    private void setCompressedImage() {
        try {
            DESBASE64IMG = convertToBase64(compressedDESImage.getPath());
            Log.d("CompressorDES", "Compressed DESimage save in " + compressedDESImage.getPath());
            Log.d("COMPRESSED DESIMAGE", String.format("Size : %s", getReadableFileSize(compressedDESImage.length())));
            Log.i("DESBASE64", DESBASE64IMG);
        } catch (Exception e) {
            Toast.makeText(this, "KINDLY Upload Design Again", Toast.LENGTH_SHORT).show();
            Log.e("ERRO : ", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Loads the supplier list once when the screen opens and shows a dialog that cannot be
     * cancelled until the request ends.
     */
    public class GetPJVSUP extends AsyncTask<String, String, String> {
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String METHOD_NAME = "PJVINV_GETSUP";
        String URL = "https://purchase.example/Service.asmx";
        String SOAP_ACTION = "http://tempuri.org/PJVINV_GETSUP";
        private String resTxt = null;


        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(pjvinventry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(final String... args) {
            try {
                // Sends the user code as SGR and the type as TYPE; the reply is a JSON array
                // string of objects with SUPCODE and SUPNAME.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SGR", USRCODE);
                request.addProperty("TYPE", STR_TYPE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Allows up to 300000 ms, five minutes, for the call.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("PJV_SUPPLIER :", response.toString());
                resTxt = response.toString();
                JSONArray supplierArray = new JSONArray(resTxt);
                // Cleared before parsing so a repeat run does not add the same suppliers twice.
                suppliers.clear();
                // An empty array only shows an alert; the spinner still gets an adapter, which
                // then has no items.
                if (supplierArray.length() < 1) {

                    runOnUiThread(() -> helper.alertDialogWithOk(pjvinventry.this, "Alert", "No Pending Invoice for this supplier..Please Check Later"));
                }
                for (int i = 0; i < supplierArray.length(); i++) {

                    JSONObject object = supplierArray.getJSONObject(i);
                    // A literal "null" in either field becomes "0".
                    String SUPCODE = object.getString("SUPCODE").replace("null", "0");
                    String SUPNAME = object.getString("SUPNAME").replace("null", "0");

                    SupplierModel supplier = new
                            SupplierModel(SUPCODE, SUPNAME,
                            "", "", "",
                            "", "", "", "");
                    suppliers.add(supplier);
                }

                // Adapter creation and spinner updates must run on the UI thread; selecting
                // position 0 sets the supplier that GetPJVDET will use.
                runOnUiThread(() -> {
                    supplierAdapter = new
                            ArrayAdapter<>
                            (pjvinventry.this,
                                    R.layout.spinner_item, suppliers);
                    supplierAdapter.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);
                    //Setting the ArrayAdapter data on the Spinner
                    supplierAdapter.notifyDataSetChanged();
                    SPIN_SUPPLIER.setTitle("Select Supplier");
                    SPIN_SUPPLIER.setAdapter(supplierAdapter);
                    SPIN_SUPPLIER.setSelection(0);
                });
            } catch (final Exception e) {
                Log.e("CP_SUPPLIER :", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    helper.alertDialogWithOk(pjvinventry.this, "Error", "Under Maintainence Please Try Again Later");
                });
            }
            return null;
        }

        /**
         * Closes the dialog whether the request worked or failed, since doInBackground always
         * returns normally.
         */
        @Override
        protected void onPostExecute(String file_url) {
            suppDialog.cancel();
        }
    }


    /**
     * Uploads DESBASE64IMG with the five keys stored by onButtonClickListner; it must run only
     * after both are set.
     */
    public class SUBMITINVOICE extends AsyncTask<String, String, String> {
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String METHOD_NAME = "PJVINV_STPJV";
        String URL = "https://purchase.example/Service.asmx";
        String SOAP_ACTION = "http://tempuri.org/PJVINV_STPJV";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(pjvinventry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Uploading Image.. Please Wait");
            pDialog.show();
        }

        /**
         * Closes pDialog inside doInBackground on both success and failure, which is why
         * onPostExecute has nothing to do.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                // BASE carries the encoded image; PYEAR, PNUM, PSRNO, SUPCODE and BRN are the
                // tapped row's year, number, serial number, supplier and branch.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("BASE", DESBASE64IMG);
                request.addProperty("PYEAR", str_pjvyear);
                request.addProperty("PNUM", str_pjvnumber);
                request.addProperty("PSRNO", str_pjvsrno);
                request.addProperty("SUPCODE", str_supcode);
                request.addProperty("BRN", str_brncode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Uses the same five-minute timeout as the supplier request.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String reponseString = response.toString();
                // The reply is a JSON object; only Success equal to 1 counts as an upload, and any
                // other value shows the retry alert.
                JSONObject object = new JSONObject(reponseString);
                int success = object.getInt("Success");
                String message = object.getString("Msg");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + message);

                if (success == 1) {
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(pjvinventry.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Invoice Upload");

                        builder.setMessage("Uploaded Successfully...!");
                        // OK clears the stored row keys, re-reads the selected supplier and
                        // reloads the list so the uploaded entry can drop out; failures in the
                        // reset are ignored so the reload still runs.
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            try {
                                popupWindow.dismiss();
                                selectedSupplier = (SupplierModel) SPIN_SUPPLIER.getSelectedItem();
                                STR_SUPCODE = selectedSupplier.getSupcode();
                                str_pjvyear = "";
                                str_pjvnumber = "";
                                str_pjvsrno = "";
                                str_supcode = "";
                                str_brncode = "";
                            } catch (Exception ignored) {

                            }
                            // GetPJVDET creates its own pDialog, replacing the one this task has
                            // already dismissed.
                            new GetPJVDET().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        }).show();
                    });
                } else {
                    runOnUiThread(() -> helper.alertDialogWithOk(pjvinventry.this, "Error", "Can't Upload Invoice Try Again"));
                }
                pDialog.dismiss();
            } catch (Exception e) {
                pDialog.dismiss();
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(() -> helper.alertDialogWithOk(pjvinventry.this, "Error", "Under maintenance Please Try Again Later"));

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }
    }

    /**
     * Loads the pending entries for STR_SUPCODE and swaps them into pjvlist; it runs on each
     * supplier selection and after each successful upload.
     */
    private class GetPJVDET extends AsyncTask<String, String, String> {
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String METHOD_NAME = "PJVINV_GETPJV";
        String URL = "https://purchase.example/Service.asmx";
        String SOAP_ACTION = "http://tempuri.org/PJVINV_GETPJV";
        String resTxt = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(pjvinventry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading PO Details....");
            pDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {
            try {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Sends only the supplier code; this call allows 30000 ms, a tenth of the other
                // two requests' timeout.
                request.addProperty("CODE", STR_SUPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(URL, 30000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                resTxt = response.toString();

                // Builds the new rows in a local list off the UI thread so pjvlist, which the
                // adapter uses, is only changed on the UI thread.
                JSONArray obj = new JSONArray(resTxt);
                final ArrayList<PJVList> newlist = new ArrayList<>();
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject jsonObject = obj.getJSONObject(i);


                    // optString gives an empty string for any missing key, so a partial record
                    // still makes a row.
                    String BRNCODE = jsonObject.optString("BRNCODE");
                    String BRNNAME = jsonObject.optString("BRNNAME");
                    String PURYEAR = jsonObject.optString("PURYEAR");
                    String PURCONO = jsonObject.optString("PURCONO");
                    String PURSRNO = jsonObject.optString("PURSRNO");
                    String INVMODE = jsonObject.optString("INVMODE");
                    String INVNUMB = jsonObject.optString("INVNUMB");
                    // The amount is rounded to a whole number before it is formatted, so 1234.56
                    // becomes "1235.00"; a missing amount becomes "0.00".
                    long amount = Math.round(jsonObject.optDouble("INVAMNT", 0));
                    String INVAMNT = new DecimalFormat("0.00").format(amount);

                    String SUPCODE = jsonObject.optString("SUPCODE");
                    String INVDATE = jsonObject.optString("INVDATE");


                    PJVList bm = new PJVList(
                            BRNCODE, BRNNAME, PURYEAR,
                            PURCONO, PURSRNO, INVMODE, SUPCODE, INVDATE, INVNUMB, INVAMNT);
                    newlist.add(bm);

                }
                runOnUiThread(() -> {
                    pjvlist.clear();
                    pjvlist.addAll(newlist);
                    // With no rows, it refreshes any existing adapter so the old rows disappear,
                    // then shows an alert; otherwise it builds a new adapter and registers this
                    // activity again for row button clicks.
                    if (pjvlist.isEmpty()) {
                        if (pjvadapter != null) {
                            pjvadapter.notifyDataSetChanged();
                        }

                        helper.alertDialogWithOk(pjvinventry.this, "Alert", "No Pending Invoice for this supplier..Please Check Later");

                    } else {
                        pjvadapter = new PJVAdapter(getApplicationContext(), pjvinventry.this, pjvlist);
                        Jlistpjv.setAdapter(pjvadapter);
                        pjvadapter.setCustomButtonListner(pjvinventry.this);

                    }
                });

            } catch (final Exception e) {
                Log.e("PJV_DETAILS :", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(pjvinventry.this, "Error", "Under maintenance Please Try Again Later"));
            }
            return null;
        }

        /**
         * Closes the loading dialog after any result, including an error.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pDialog.cancel();
        }
    }

}
