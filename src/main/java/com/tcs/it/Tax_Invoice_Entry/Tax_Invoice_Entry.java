/*
 * An Android screen for entering one supplier invoice with a photo and sending it to a SOAP web
 * service. On start, GETSUPPLIER fetches the suppliers for the stored code and type and fills the
 * searchable spinner, and the selected item sets SUPCODE_S. The gallery or camera result sets
 * fileUri and selectedPath1 and shows a small preview. On submit, the field texts are copied into
 * string fields, and Validation writes a rescaled JPEG and queues imgUpload to Base64-encode it
 * into encodedBase64. Then submit sends everything and reports the reply. The tasks pass data only
 * through these shared activity fields, so their start order matters.
 */
package com.tcs.it.Tax_Invoice_Entry;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Tax_Invoice_Entry extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Holds the spinner's current item, and its getId value becomes SUPCODE_S, the supplier code
     * that is sent and also put in the saved image's file name.
     */
    private supplierlistActivity selectedSupplier;
    /**
     * GETSUPPLIER fills this list on a background thread, clearing it first, and then hands it to
     * the spinner adapter on the UI thread.
     */
    private List<supplierlistActivity> suplist = new ArrayList<>();
    private SearchableSpinner SPIN_SUPPLIER;
    private ImageView IMG_PREVIEW;
    private Button INV_SUBMIT,INV_GALLERY,INV_CAMERA;
    private ProgressDialog pDialog;
    /**
     * Snapshots of the form fields, taken when Submit is tapped, which submit's background thread
     * reads later. SUPCODE_S stays null until a spinner item is selected.
     */
    private String SUPCODE_S,INVNUMB_S,INVQNTY_S,INVVALUE_S,INVDATE_S,INVCGST_S,INVSGST_S,INVIGST_S,INVDIST_S,INVNETP_S;
    private TextView EDT_INVNUMB,EDT_INVQNTY,EDT_INVALUE,EDT_INVDATE,EDT_INCCGST,EDT_INVSGST,EDT_INVIGST,EDT_INVDIST,EDT_INVNETP;
   private String EMPSRNO,ADDUSER,type;
    private MaterialDialog mdialog;
    /**
     * The thread that animates the upload progress bar. startThread interrupts any earlier one
     * before replacing it, and it is set back to null on the UI thread when the loop ends.
     */
    private Thread mThread;
    /**
     * Parsed from the submit reply, where only a value of 1 counts as success.
     */
    private Integer succ;
    private String msg;
    //----------------IMAGES---------------------
    private Boolean isdesignimage = false;
    Random rand = new Random();
    /**
     * rand.nextInt(99999) gives 0 to 99998, so adding 10001 gives 10001 to 110000. The number
     * keeps repeated saves for the same invoice apart in the file name, and clearData resets it to
     * 0.
     */
    private int RandomProductnumber;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int SELECT_FILE1 = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * A content URI after a gallery pick, or the file URI that captureImage created for the camera
     * to write into. It is saved in the instance state so it survives the activity being recreated
     * while the camera is open.
     */
    private Uri fileUri = null; // file url to store image/video
    /**
     * Static because getOutputMediaFile is static and reads it, so the camera click handler must
     * set it before captureImage runs.
     */
    private static String storage;
    /**
     * Starts as "NONE", while clearData and getPath use "none". imgUpload compares ignoring case,
     * so any of these spellings skips encoding.
     */
    String selectedPath1 = "NONE";
    /**
     * Written by imgUpload and read by submit as the IMGPATH property. It is reset to null before
     * each encoding attempt.
     */
    String encodedBase64;
    /**
     * Recomputed each time the date dialog opens, and Mindate sets the earliest day the picker
     * allows.
     */
    private Date Today = null,Mindate = null,SelectedDate = null;
    private  Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax__invoice__entry);
        toolbar = (Toolbar) findViewById(R.id.btoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Invoice Entry");
        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.inv_supplier_spin);
        EDT_INVNUMB = (TextView) findViewById(R.id.edt_invnumb);
        EDT_INVQNTY = (TextView) findViewById(R.id.edt_invqnty);
        EDT_INVALUE = (TextView) findViewById(R.id.edt_invvalue);
        EDT_INVDATE = (TextView) findViewById(R.id.edt_invdate);
        EDT_INCCGST = (TextView) findViewById(R.id.edt_invcgst);
        EDT_INVIGST = (TextView) findViewById(R.id.edt_invigst);
        EDT_INVDIST = (TextView) findViewById(R.id.edt_invdisvalue);
        EDT_INVNETP = (TextView) findViewById(R.id.edt_invnetay);
        EDT_INVSGST = (TextView) findViewById(R.id.edt_invsgst);

        INV_GALLERY =(Button)findViewById(R.id.inv_upload);
        INV_CAMERA =(Button)findViewById(R.id.inv_take_photo);
        INV_SUBMIT =(Button)findViewById(R.id.inv_btn_submt);

        IMG_PREVIEW =(ImageView)findViewById(R.id.inv_img_prev);

        // Missing preference keys give "", which is then sent as CODE, TYPE or ADDUSER as it
        // stands.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        ADDUSER = Var.share.getString("loginid", "");
        type =Var.share.getString("type","");

        // Runs on the thread pool rather than the default serial executor, so the supplier load
        // does not share the queue that imgUpload and submit use.
        new GETSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Long date = System.currentTimeMillis();
        // Uses the default locale and mixed-case month names, while the picker writes fixed
        // upper-case English abbreviations, so the date text can reach the server in either form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateString = sdf.format(date);
        EDT_INVDATE.setText(dateString);
        // Numeric fields start at "0" so they are never empty. Submit checks only that the number,
        // quantity and value are non-empty.
        EDT_INVALUE.setText("0");
        EDT_INVQNTY.setText("0");
        EDT_INCCGST.setText("0");
        EDT_INVDIST.setText("0");
        EDT_INVIGST.setText("0");
        EDT_INVSGST.setText("0");
        EDT_INVNETP.setText("0");

        //.......Spinner supplier.......
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemSelected already runs on the UI thread, so this runnable runs right away
                // and simply refreshes the selected supplier and its code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectedSupplier = (supplierlistActivity) SPIN_SUPPLIER.getSelectedItem();
                        SUPCODE_S = selectedSupplier.getId();
                    }
                });
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //................Camera and gallery..........
        INV_GALLERY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                INVNUMB_S = EDT_INVNUMB.getText().toString();
                // An invoice number is required before picking an image, because Validation puts
                // it in the saved file name.
                if (INVNUMB_S.length() != 0) {
                    isdesignimage = true;
                    RandomProductnumber = rand.nextInt(99999) + 10001;
                    openGallery(SELECT_FILE1);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Tax_Invoice_Entry.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        INV_CAMERA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                INVNUMB_S = EDT_INVNUMB.getText().toString();
                if (INVNUMB_S.length() != 0) {
                    isdesignimage = true;
                    RandomProductnumber = rand.nextInt(99999) + 10001;
                    // The target folder must be chosen before captureImage, because
                    // getOutputMediaFile builds its path from the static storage field.
                    Boolean ExternalStorageWritable = SimpleStorage.isExternalStorageWritable();
                    if (ExternalStorageWritable) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(Tax_Invoice_Entry.this) + "/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }
                    captureImage();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Tax_Invoice_Entry.this, "Check For Invalid Entry", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        //..............Date Picker Dialog................
        EDT_INVDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so it does not cover the date dialog.
                View view = Tax_Invoice_Entry.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Upper-casing "MMM" leaves the pattern unchanged. Formatting and then parsing
                // with the same pattern drops the time of day, so both dates fall at local
                // midnight.
                DateFormat dateFormat = new SimpleDateFormat("dd-" + "MMM".toUpperCase() + "-yyyy");
                String Today_date = null, Mindate_text = null;
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 0);  // today
                Today_date = dateFormat.format(c.getTime());
                Calendar f = Calendar.getInstance();
                // Going back 360 days and truncating to midnight lets the user pick that earliest
                // day itself, but nothing earlier.
                f.add(Calendar.DATE, -360);  // earliest selectable date, 360 days back
                Mindate_text = dateFormat.format(f.getTime());
                try {
                    Today = dateFormat.parse(Today_date);
                    Mindate = dateFormat.parse(Mindate_text);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Long today = Today.getTime(), minMillis = Mindate.getTime();

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View myView = inflater.inflate(R.layout.date_picker, null, false);
                final DatePicker myDatePicker = (DatePicker) myView.findViewById(R.id.date);
                myDatePicker.setMinDate(minMillis);  // Minimum
                // Shows only the spinner-style picker and hides the calendar grid.
                myDatePicker.setCalendarViewShown(false);
                AlertDialog.Builder myBuilder = new AlertDialog.Builder(Tax_Invoice_Entry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                myBuilder.setView(myView).setTitle("Select Due Date").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // getMonth is zero-based, so adding 1 gives 1 to 12 for the switch. For
                        // example, day 7 with month index 2 becomes "07-MAR-" followed by the
                        // year, whatever the device locale.
                        int mm = myDatePicker.getMonth() + 1;
                        int dd = myDatePicker.getDayOfMonth();
                        int yy = myDatePicker.getYear();
                        String ddd = Integer.toString(dd);
                        // Pads a single-digit day to two digits, so 7 becomes "07".
                        if (ddd.length() == 1) {
                            ddd = "0" + ddd;
                        }
                        String mmm = null;
                        switch (mm) {
                            case 1: mmm = "JAN";break;
                            case 2:mmm = "FEB";break;
                            case 3: mmm = "MAR";break;
                            case 4: mmm = "APR";break;
                            case 5: mmm = "MAY";break;
                            case 6: mmm = "JUN";break;
                            case 7: mmm = "JUL";break;
                            case 8: mmm = "AUG";break;
                            case 9: mmm = "SEP";break;
                            case 10: mmm = "OCT";break;
                            case 11: mmm = "NOV";break;
                            case 12: mmm = "DEC";break;
                        }
                        String yyy = Integer.toString(yy);
                        EDT_INVDATE.setText(ddd + "-" + mmm + "-" + yyy);
                        dialog.cancel();
                    }
                });
                myBuilder.show();
            }
        });

        //.........Submitting.............
        INV_SUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies every field now, because submit reads these strings on a background
                // thread after this handler returns.
                INVNUMB_S =EDT_INVNUMB.getText().toString();
                INVQNTY_S =EDT_INVQNTY.getText().toString();
                INVVALUE_S =EDT_INVALUE.getText().toString();
                INVDATE_S =EDT_INVDATE.getText().toString();
                INVCGST_S =EDT_INCCGST.getText().toString();
                INVSGST_S =EDT_INVSGST.getText().toString();
                INVIGST_S =EDT_INVIGST.getText().toString();
                INVDIST_S =EDT_INVDIST.getText().toString();
                INVNETP_S =EDT_INVNETP.getText().toString();
                // Needs an invoice number, quantity, value and a started image action. The tax,
                // discount and net fields may be empty.
                if (INVNUMB_S.length() != 0  && INVQNTY_S.length() !=0 && INVVALUE_S.length() !=0 && isdesignimage.equals(true)){
                    // mkdir creates only the last folder level. If it fails, Validation is not
                    // called and submit still runs with whatever encodedBase64 already holds.
                    File folder = new File(Var.ImgSnt);
                    if (!folder.exists()) {
                        boolean success = folder.mkdir();
                        if (success) {
                            Validation();

                        }
                    } else {
                        Validation();

                    }
                    // Checked again because Validation sets isdesignimage to false when image
                    // processing fails, which keeps submit from running.
                    if (isdesignimage) {
                        // Both imgUpload, queued inside Validation, and submit use execute(),
                        // which runs AsyncTasks one at a time in order. So encoding finishes
                        // before the SOAP submit reads encodedBase64.
                        new submit().execute();
                    }
                }else{
                    Toast.makeText(Tax_Invoice_Entry.this,"Enter Some fields",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Decodes the chosen image at a quarter of its size and scales it to 600x800 for portrait or
     * 800x600 for landscape, ignoring the exact aspect ratio. It saves the result as a quality-70
     * JPEG in Var.ImgSnt, points selectedPath1 at that copy and queues imgUpload. Any exception,
     * such as a null fileUri or an undecodable file, is logged and clears isdesignimage, and a
     * toast asks the user to pick again without starting an upload.
     */
    private void Validation(){
        try {
            File folder = new File(Var.ImgSnt);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            // Gallery URIs use the content scheme and are resolved to a file path through getPath.
            // Camera URIs use the file scheme and give their path directly.
            Bitmap bmp = BitmapFactory.decodeFile("content".equals(fileUri.getScheme()) ? getPath(fileUri) : fileUri.getPath(), options);
            Bitmap bmpScaled = null;
            options.inSampleSize = 4;
            // For example, a 3000x4000 photo decodes to 750x1000. Because its width is smaller it
            // is treated as portrait and scaled to 600x800.
            if (bmp.getWidth() < bmp.getHeight()) {
                bmpScaled = Bitmap.createScaledBitmap(bmp, 600, 800, false);
            } else {
                bmpScaled = Bitmap.createScaledBitmap(bmp, 800, 600, false);
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The name joins "INV", the supplier code, the random number and the invoice number,
            // so SUPCODE_S 12 with number 10500 and invoice 77 gives INV12_10500_77.jpg.
            File myFile = new File(folder.getAbsolutePath(), "INV" + SUPCODE_S + "_" + RandomProductnumber + "_" + EDT_INVNUMB.getText().toString() + ".jpg");
            bmpScaled.compress(Bitmap.CompressFormat.JPEG, 70, os);
            FileOutputStream fos = new FileOutputStream(myFile);
            fos.write(os.toByteArray());
            fos.close();
            // The upload now reads this scaled copy instead of the original picture.
            selectedPath1 = myFile.getAbsolutePath();
        } catch (Exception ex) {
            Log.e("Validation", "Image processing failed", ex);
            isdesignimage = false;
            Toast.makeText(Tax_Invoice_Entry.this, "Unable to process image. Please select it again", Toast.LENGTH_SHORT).show();
            return;
        }

        new imgUpload().execute();
    }

    /**
     * Opens a chooser for any image app, and the pick comes back to onActivityResult with
     * req_code.
     */
    public void openGallery(int req_code) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload"), req_code);
    }

    /**
     * Creates the target file URI first and passes it as EXTRA_OUTPUT, so the camera writes the
     * full image there. fileUri is kept because onActivityResult reads the path from it instead of
     * from the returned intent.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 1 = image media type
        fileUri = getOutputMediaFileUri(1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the storage folder if needed and returns a new file named with the current time, or
     * null when the folder cannot be made or the type is not 1.
     */
    private static File getOutputMediaFile(int type) {
        // Storage location
        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces portrait orientation every time the screen resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving fileUri matters for camera captures, since the result handler needs the path it
        // handed to the camera app.
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * Here we restore the file url as it will be null after returning from camera
     * app
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE1) {
                fileUri = data.getData();
                selectedPath1 = getPath(fileUri);
                // When getPath returns "none", decoding gives null, which clears the preview.
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bitmap);
            }
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                selectedPath1 = fileUri.getPath();
                Bitmap bitmap = decodeSampledBitmapFromPath(selectedPath1, 275, 200);
                IMG_PREVIEW.setImageBitmap(bitmap);
            }

        } else if (resultCode == RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            // failed to capture image
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes two passes: the first reads only the image bounds, and the second decodes pixels using
     * a sample size chosen from those bounds.
     */
    public static Bitmap decodeSampledBitmapFromPath(String Path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(Path, options);
    }

    /**
     * Starts at 4 rather than 1, so the result is never below 4, and doubles it while both
     * half-dimensions divided by it still exceed the request. For a 4000x3000 image with a 275x200
     * request, the halves are 2000 and 1500: 2000/4=500>275 and 1500/4=375>200 give 8, then
     * 1500/8=187 stops it, so 8 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int Height = options.outHeight;
        final int Width = options.outWidth;
        int inSampleSize = 4;
        if (Height > reqHeight || Width > reqWidth) {
            final int halfHeight = Height / 2;
            final int halfWidth = Width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Looks up the MediaStore DATA column for the URI. It returns "none" when the cursor is null,
     * the column is absent, the result is empty or the value is null, and closes the cursor before
     * returning.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return "none";
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index < 0 || !cursor.moveToFirst() ? null : cursor.getString(column_index);
        cursor.close();
        return path == null ? "none" : path;
    }

    /**
     * Loads the supplier list behind a progress dialog that cannot be cancelled. onPostExecute
     * dismisses that dialog whether the call succeeded or failed.
     */
    private class GETSUPPLIER extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Tax_Invoice_Entry.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Supplier ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                String SOAP_ACTION = "http://tempuri.org/APP_INV_GETSUP";
                String METHOD_NAME = "APP_INV_GETSUP";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("CODE", EMPSRNO);
                request.addProperty("TYPE", type);

                SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Tells ksoap2 to encode the request the way .NET ASMX services expect.
                sEnvelope.dotNet = true;
                sEnvelope.setOutputSoapObject(request);
                // Gives up after 30 seconds. A timeout lands in the catch block below, which shows
                // the maintenance alert.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, sEnvelope);
                // The service returns the list as a JSON string in a primitive. Any other response
                // shape, or JSON without SUPCODE, SUPNAME or CTYNAME, throws and is handled by the
                // catch block.
                SoapPrimitive response = (SoapPrimitive) sEnvelope.getResponse();
                Log.i("Res", response.toString());
                String jsonRes = response.toString();
                JSONArray jArray = new JSONArray(jsonRes);
                // Cleared so that running the task again does not duplicate entries.
                suplist.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    String supcode = jObject.getString("SUPCODE");
                    String supname = jObject.getString("SUPNAME");
                    String ctyname = jObject.getString("CTYNAME");
                    suplist.add(new supplierlistActivity(supcode, supname,ctyname));
                }
                // The adapter has to be set on the UI thread, because this method runs in the
                // background.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayAdapter<supplierlistActivity> adap = new ArrayAdapter<supplierlistActivity>(Tax_Invoice_Entry.this, android.R.layout.simple_spinner_item, suplist);
                        adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SPIN_SUPPLIER.setAdapter(adap);
                    }
                });

            } catch (Exception e) {
                Log.e("GETSUPPLIER", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(Tax_Invoice_Entry.this,"Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
        }
    }

    //--------------------------Upload Image----------------------------------
    public class imgUpload extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                File imgFile = new File(selectedPath1);
                if (!selectedPath1.equalsIgnoreCase("none")) {
                    // Reset first so a failed read leaves null instead of resending a previous
                    // image.
                    encodedBase64 = null;
                    try {
                        FileInputStream imageInFile = new FileInputStream(imgFile);
                        byte[] imageData = new byte[(int) imgFile.length()];
                        imageInFile.read(imageData);
                        imageInFile.close();
                        String base64Image = Base64.encodeToString(imageData, Base64.DEFAULT);
                        encodedBase64 = new String(base64Image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(Tax_Invoice_Entry.this,"Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }

            return null;
        }

    }

    //-----------------------------------Final Submit-------------------------------
    public class submit extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The bar's maximum is 40 and the thread adds 2 every 100 ms, so it fills in about 2
            // seconds, or 20 steps, and then the text switches to the finishing message.
            new MaterialDialog.Builder(Tax_Invoice_Entry.this)
                    .title("Upload ")
                    .content("Uploading")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (null != mThread) {
                                mThread.interrupt();
                            }
                        }
                    }).showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {

                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops when the bar is full, when the thread is interrupted
                                    // by the cancel listener or by startThread, or when the dialog
                                    // is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {

                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Cleared on the UI thread so the cancel listener does
                                            // not interrupt a thread that has already finished.
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    }).show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                String METHOD_NAME = "APP_INVOICE_SUBMIT";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-app.example/PurchaseService.asmx";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", SUPCODE_S);
                request.addProperty("INVNUMB", INVNUMB_S);
                request.addProperty("INVQNTY", INVQNTY_S);
                request.addProperty("INVALUE", INVVALUE_S);
                request.addProperty("INVDATE", INVDATE_S);
                request.addProperty("INVCGST", INVCGST_S);
                request.addProperty("INVSGST", INVSGST_S);
                request.addProperty("INVIGST", INVIGST_S);
                request.addProperty("INVDIST", INVDIST_S);
                request.addProperty("INVNETP", INVNETP_S);
                request.addProperty("IMGPATH", encodedBase64);
                request.addProperty("ADDUSER", ADDUSER);

                SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sEnvelope.dotNet = true;
                sEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, sEnvelope);
                SoapPrimitive response = (SoapPrimitive) sEnvelope.getResponse();
                Log.i("Res", response.toString());
                String jsonRes = response.toString();
                JSONObject jObject = new JSONObject(jsonRes);
                succ = jObject.getInt("Success");
                msg = jObject.getString("Msg");
                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialog.Builder myBuilder = new AlertDialog.Builder(Tax_Invoice_Entry.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                            myBuilder.setTitle("Design Photo ");
                            myBuilder.setCancelable(false);
                            myBuilder.setMessage("Submitted Successfully...!");
                            myBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    clearData();
                                    // Starts a fresh copy of this screen for the next invoice. The
                                    // current one is not finished here.
                                    Intent intent = new Intent(Tax_Invoice_Entry.this, Tax_Invoice_Entry.class);
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(Tax_Invoice_Entry.this,"Error", "Can't Upload..Try Again");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(Tax_Invoice_Entry.this,"Error", "Under Maintenance");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // cancel also fires the cancel listener, which interrupts the progress thread if it is
            // still running.
            mdialog.cancel();
        }
    }

    /**
     * Keeps at most one progress thread by interrupting the previous one before starting the new
     * one.
     */
    private void startThread(Runnable run) {
        if (null != mThread) mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NavigationMenu.class);
        startActivity(intent);
        finish();
    }

    /**
     * Resets only the image state, using the lowercase "none" that imgUpload skips. The text
     * fields and isdesignimage are left as they are.
     */
    private void clearData() {
        fileUri = null;
        selectedPath1 = "none";
        RandomProductnumber = 0;
        IMG_PREVIEW.setImageDrawable(null);
    }
}
