/*
 * Lets a user file a categorized request message, optionally with a photo from the camera or
 * gallery, and register it with a SOAP web service. onCreate reads the user identity and encrypted
 * FTP credentials from shared preferences, fills the category spinner, asks for storage and camera
 * permission, and chooses an image folder in the static storage field. On submit with no image,
 * SendMessage posts the request at once. With an image, Validation rescales it and writes a JPEG
 * into Var.ImgSnt, imgUpload stores that file over FTP, and only a successful store starts
 * SendMessage. MesgType, msg, imgpath, timeStamp and fileUri are activity fields shared by the
 * submit handler and both tasks.
 */
package com.tcs.it.menus;

import android.Manifest;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Utils;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class NewFeed extends AppCompatActivity {
    private Helper helper = new Helper();
    private TextView TXTUserName;

    private Toolbar toolbar;
    private Spinner spinner;
    private EditText EDT_feedmesg;
    private Button feedSubmit;

    /**
     * Loginid, Code and Name come from preferences in onCreate. MesgType is set on submit to a
     * string code from "1" to "11". msg holds the typed text until SendMessage overwrites it with
     * the server's Msg reply. imgpath is "-" when no image is attached.
     */
    private String Loginid, Code, Name, MesgType, msg, imgpath;
    private String selected;
    /**
     * Holds the Success field of the service reply; only the value 1 counts as a registered
     * request.
     */
    private Integer succ;
    SoapPrimitive result;
    private ProgressDialog pDialog;

    /*
    * Camera LAYOUT**/
    private ImageView imgPreview;
    private Button btnCapturePicture, btnGallery;

    /**
     * Static so the static getOutputMediaFile can read it. It stays null until permission is
     * granted, or until the pre-23 branch sets it, and captureImage refuses to start while it is
     * null.
     */
    private static String storage;

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_PICTURE = 200;

    public static final int MEDIA_TYPE_IMAGE = 1;

    // Uri to store the image uri
    private Uri fileUri;
    /**
     * The progress-animation thread of the upload dialog; startThread interrupts any previous one
     * before replacing it.
     */
    private Thread mThread;
    private MaterialDialog mdialog;

    /**
     * Fixed once in onCreate. This lets the remote imgpath, the file Validation writes and the
     * file imgUpload reads all share the name MesgType_Code_timeStamp.jpg, with timeStamp in
     * yyyyMMdd_HHmmss form.
     */
    String timeStamp;
    private String filePath = null;


    private String ftp = "ftp.example";
    /**
     * User, password and key are overwritten in onCreate from preferences, and the first two are
     * then decrypted in place.
     */
    private String ftpUser = "";
    private String ftpPass = "";
    private String ftpkey = "";

    /**
     * Request code of onCreate's own camera and storage request, matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Gates the camera and gallery buttons; while false, their clicks do nothing.
     */
    private boolean ispermitted;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newfeed);
        helper.checkInternetConnection(this);
        // Var.share is a shared static handle on the private "PREF" preferences, reassigned here
        // before any read.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        Name = Var.share.getString("supname", "");
        Code = Var.share.getString("supcode", "");
        Loginid = Var.share.getString("loginid", "");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request Register");

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        TXTUserName = (TextView) findViewById(R.id.feed_name);

        spinner = (Spinner) findViewById(R.id.feedback_spinner);
        EDT_feedmesg = (EditText) findViewById(R.id.edt_feedmesg);
        feedSubmit = (Button) findViewById(R.id.feed_submit);

        imgPreview = (ImageView) findViewById(R.id.img_prev);
        btnCapturePicture = (Button) findViewById(R.id.take_photo);
        btnGallery = (Button) findViewById(R.id.upload);

        TXTUserName.setText(Name);

        ftpUser = Var.share.getString("ftpusr_old", "");
        ftpPass = Var.share.getString("ftppas_old", "");
        ftpkey = Var.share.getString("ftpkey_old", "");

        try {
            // The key string builds the AES key, and each stored credential is parsed as
            // ciphertext with IV and MAC and decrypted. The user is decrypted before the password.
            // If a step throws, the trace is logged and any field not yet decrypted keeps its
            // stored value.
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.keys(ftpkey);
            AesCbcWithIntegrity.CipherTextIvMac userCipherText = new AesCbcWithIntegrity.CipherTextIvMac(ftpUser);
            AesCbcWithIntegrity.CipherTextIvMac passCipherText = new AesCbcWithIntegrity.CipherTextIvMac(ftpPass);
            ftpUser = AesCbcWithIntegrity.decryptString(userCipherText, key);
            ftpPass = AesCbcWithIntegrity.decryptString(passCipherText, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order of this list matches the codes in the submit handler: position plus one, so
        // "Payment" at index 2 maps to "3".
        List<String> list = new ArrayList<String>();
        list.add("Purchase Order");
        list.add("Despatch");
        list.add("Payment");
        list.add("Debit");
        list.add("System");
        list.add("Sample");
        list.add("General");
        list.add("Master");
        list.add("Requirement");
        list.add("Supplier EXE");
        list.add("Mobile App");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);

        // Initial value; it is set to true later only when every permission in the onCreate
        // request is granted.
        ispermitted = Utils.checkExtPermission(NewFeed.this);

        // Android Marshmallow runtime permission check
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");
            int writePermission = 0, cameraPermission = 0;

            if (Build.VERSION.SDK_INT >= 23) {

                writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            }

            String[] MPERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,};

            // If either permission is missing, both are requested, and storage stays null until
            // onRequestPermissionsResult reports them all granted.
            if (writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(MPERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // External storage uses Var.IMG_FOLDER when writable; otherwise a DCIM folder
                // under the app's internal storage is used.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }

            }

        } else {
            // Below API 23, permissions are granted at install, so the folder is chosen at once.
            Log.e("Test", "Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
        }

        feedSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each category maps to its list position plus one, e.g. "Debit" gives "4" and
                // "Mobile App" gives "11". Every list item matches one branch, so MesgType is
                // always set before sending.
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Purchase Order")) {
                    MesgType = "1";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Despatch")) {
                    MesgType = "2";
                }
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Payment")) {
                    MesgType = "3";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Debit")) {
                    MesgType = "4";
                }
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("System")) {
                    MesgType = "5";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Sample")) {
                    MesgType = "6";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("General")) {
                    MesgType = "7";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Master")) {
                    MesgType = "8";
                }
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Requirement")) {
                    MesgType = "9";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Supplier EXE")) {
                    MesgType = "10";
                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("Mobile App")) {
                    MesgType = "11";
                }

                // Only an empty field is rejected; text of spaces has non-zero length and is sent.
                if (EDT_feedmesg.getText().toString().length() == 0) {
                    EDT_feedmesg.setError("You Can't Send Empty Message");
                } else {
                    msg = EDT_feedmesg.getText().toString();

                    // fileUri is set only by the camera or gallery flow, so null means no image. A
                    // request without an image goes straight to the service with "-" as its image
                    // path.
                    if (fileUri == null) {
                        imgpath = "-";
                        new SendMessage().execute();
                    } else {
                        // The remote path uses the same MesgType_Code_timeStamp name that
                        // Validation writes and imgUpload stores, so the server record points at
                        // the uploaded file.
                        imgpath = "ftp://files.example/android/FEEDIMAGE/" + MesgType + "_" + Code + "_" + timeStamp + ".jpg";
                        Validation();
                    }
                }
            }
        });

        btnCapturePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without camera hardware the whole screen closes, not just the capture attempt.
                if (!isDeviceSupportCamera()) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Your device doesn't support camera",
                            Toast.LENGTH_LONG).show();
                    // close the screen if the device has no camera
                    finish();
                } else {
                    if (ispermitted) {
                        captureImage();
                    }
                }
            }
        });

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispermitted) {
                    openImageChooser();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted first result for Utils.REQUEST_EXT_PERMISSION leads to a new request for both
        // permissions under this activity's own code, whose result is then handled below.
        if (requestCode == Utils.REQUEST_EXT_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // the storage prompt of checkExtPermission cancelled onCreate's own request, so ask it again
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
        }
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // An empty result array, as for an interrupted request, starts as not granted. Any
            // denied entry also clears the flag, so ispermitted and storage are set only when all
            // entries are granted.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                ispermitted = true;
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.comp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_comp_history) {

            // Opens the request history screen; super is still called and its result returned.
            Intent hstry = new Intent(NewFeed.this, ComplaintHistory.class);
            startActivity(hstry);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Here we store the file url
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // fileUri must survive if the activity is recreated while another app is in front, because
        // onActivityResult previews it and submit decides on it.
        super.onSaveInstanceState(outState);

        // save file url in bundle
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forces portrait on every configuration change and again on each resume.
        super.onConfigurationChanged(newConfig);

        // Lock screen rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lock screen rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Checking device has camera hardware or not
     */
    private boolean isDeviceSupportCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * ACTION_PICK with an image MIME type shows an image chooser; the chosen content URI returns
     * under SELECT_PICTURE.
     */
    void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * Launching camera app to capture image
     */
    private void captureImage() {
        // Without a storage folder there is nowhere to tell the camera to write, so no camera is
        // launched.
        if (storage == null) {
            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileUri is assigned before launch. The camera writes the photo to it through
        // EXTRA_OUTPUT, and previewCapturedImage and Validation later read its path.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                // display it in image view
                previewCapturedImage();

            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == SELECT_PICTURE) {
            // The gallery returns a content URI, which is turned into a file path and wrapped with
            // Uri.parse so getPath yields that path. A NullPointerException on the way is logged,
            // and fileUri is left as it was.
            if (resultCode == RESULT_OK && data.getData() != null) {
                try {
                    final String path = getPathFromURI(data.getData());
                    Log.i("Acts", "Image Path : " + path);
                    fileUri = Uri.parse(path);
                    previewCapturedImage();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Queries the MediaStore DATA column and returns the first row's value, or null when the
     * cursor has no rows.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Display image from a path to ImageView
     */
    private void previewCapturedImage() {
        try {
            // show image preview
            imgPreview.setVisibility(View.VISIBLE);

            // An inSampleSize of 4 decodes at a quarter of the width and height, e.g. 4000x3000
            // becomes 1000x750 with 1/16 of the pixels, which keeps preview memory low.
            BitmapFactory.Options options = new BitmapFactory.Options();

            // down sizing image
            options.inSampleSize = 4;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
                    options);

            imgPreview.setImageBitmap(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * ------------ Helper Methods ----------------------
     * */

    /**
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image
     */
    private static File getOutputMediaFile(int type) {

        // Storage location
        File mediaStorageDir = new File(storage);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder cannot be created, null is returned and no file name is built.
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
        // Only MEDIA_TYPE_IMAGE is supported; any other type returns null. The local timeStamp is
        // taken at capture time, so this file name is independent of the upload name.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Decodes the chosen image at a quarter size and rescales it to 600x800 when taller than wide,
     * or to 800x600 otherwise (a square counts as landscape), without keeping the aspect ratio. It
     * compresses it as quality-100 JPEG into memory, writes it to Var.ImgSnt under the shared
     * name, and starts the FTP upload. Any exception shows an error alert, and nothing is uploaded
     * or registered.
     */
    private void Validation() {
        try {
            File d = new File(Var.ImgSnt);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap myBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

            options.inSampleSize = 4;
            Bitmap b = null;

            if (myBitmap.getWidth() < myBitmap.getHeight()) {
                b = Bitmap.createScaledBitmap(myBitmap, 600, 800, false);
            } else {
                b = Bitmap.createScaledBitmap(myBitmap, 800, 600, false);
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            File f = new File(d.getAbsolutePath(), MesgType + "_" + Code + "_" + timeStamp + ".jpg");
            b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();

            // Records the written path; imgUpload rebuilds the same path itself from the shared
            // fields.
            filePath = f.getAbsolutePath();

            new imgUpload().execute();
        } catch (Exception e) {
            e.printStackTrace();
            helper.alertDialogWithOk(NewFeed.this, "Error", "Can't Send  Feedback");
        }
    }

    // Threading
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    public class SendMessage extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and is dismissed only in onPostExecute, after
            // doInBackground ends on any path.
            pDialog = new ProgressDialog(NewFeed.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            pDialog.setMessage("Sending Feedback...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The request carries the category code, login id, message text and image path
                // ("-" or the FTP location).
                SoapObject F_register = new SoapObject("http://tempuri.org/", "App_Complaint_Register");
                F_register.addProperty("FEDMODE", MesgType);
                F_register.addProperty("USERNAME", Loginid);
                F_register.addProperty("MSGCONT", msg);
                F_register.addProperty("IMGPATH", imgpath);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Uses .NET-style SOAP serialization so an ASMX service can read the parameters;
                // the HTTP timeout is 30000 ms.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(F_register);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 30000);

                androidHttpTransport.call("http://tempuri.org/App_Complaint_Register", envelope);
                // The service returns a string holding JSON with Success, Msg and Code fields; a
                // missing field or non-JSON reply throws into the catch below.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String response = result.toString();

                JSONObject jso = new JSONObject(response);

                succ = jso.getInt("Success");
                // Overwrites the user's typed message with the server's Msg, so the field no
                // longer holds the sent text.
                msg = jso.getString("Msg");
                final String reqNo = jso.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msg);


                // Dialogs are posted with runOnUiThread because doInBackground runs off the UI
                // thread. On success, OK opens NavigationMenu and finishes this screen.
                if (succ == 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alert = new AlertDialog.Builder(NewFeed.this, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("Request Register");
                            alert.setMessage("Your Queries Has Registered We Will Process and Reply You as Soon as possible ...!\nRequest No : " + reqNo);
                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            Intent intent = new Intent(NewFeed.this, NavigationMenu.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        }
                                    }).show();
                        }
                    });

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            helper.alertDialogWithOk(NewFeed.this, "Error", "Can't Send  Feedback");
                        }
                    });

                }

            } catch (Exception e) {
                // Any network, SOAP cast or JSON failure ends here and shows a maintenance alert
                // instead of the normal error.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        helper.alertDialogWithOk(NewFeed.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
        }

    }

    public class imgUpload extends AsyncTask<String, String, String> {

        /**
         * The return value of storeFile; false means the server did not accept the file.
         */
        boolean result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar runs to 40 while a thread adds 2 every 50 ms, reaching the maximum
            // in 20 steps, about one second. It runs on time alone, not on bytes sent, and then
            // shows a finishing message until onPostExecute cancels the dialog.
            new MaterialDialog.Builder(NewFeed.this)
                    .title("Upload ")
                    .content("Uploading")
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
                        public void onShow(DialogInterface dialog) {
                            // Kept in a field so the animation thread and onPostExecute can reach
                            // the shown dialog.
                            mdialog = (MaterialDialog) dialog;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop stops at the maximum, on interruption, or when the
                                    // dialog is cancelled. An interrupt during sleep breaks out
                                    // directly.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {

                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);

                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Cleared on the UI thread so a later startThread has
                                            // no finished thread to interrupt.
                                            mThread = null;

                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            FTPClient con = null;
            FileInputStream in = null;
            try {

                // Connects to port 21 with a 30000 ms connect timeout, logs in, changes to the
                // upload folder, and uses passive mode so the client opens the data connection.
                con = new FTPClient();
                con.setConnectTimeout(30000);
                con.connect(ftp, 21);
                con.login(ftpUser, ftpPass);
                con.changeWorkingDirectory("/android/FEEDIMAGE/");
                con.enterLocalPassiveMode();

                // Rebuilds the exact name Validation wrote, from the same MesgType, Code and
                // timeStamp fields.
                File f = new File(Var.ImgSnt + "/" + MesgType + "_" + Code + "_" + timeStamp + ".jpg");

                String fileName = f.getName();

                in = new FileInputStream(f);

                // Binary mode sends the JPEG bytes unchanged, with no ASCII line-ending
                // conversion.
                con.setFileType(FTP.BINARY_FILE_TYPE);

                result = con.storeFile(fileName, in);

                // A rejected store shows a short toast and never registers the request.
                if (result == false) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Err", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // AsyncTask.execute must be called on the UI thread, so the registration task
                    // is posted there; it runs only after a successful store.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new SendMessage().execute();
                        }
                    });

                }

            } catch (Exception ioe) {
                helper.alertDialogWithOk(NewFeed.this, "Error", getString(R.string.string_UnderMaintainence));
            } finally {
                // The stream is closed first. Logout and disconnect run only on a live connection,
                // each in its own try so a failed logout still disconnects.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (con != null && con.isConnected()) {
                    try {
                        con.logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        con.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            // Cancelling the dialog also fires its cancel listener, which interrupts the progress
            // thread if it is still running.
            mdialog.cancel();

        }

    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity; the message is cleared and NavigationMenu is
        // opened explicitly instead of relying on the back stack.
        super.onBackPressed();
        clearData();
        Intent back = new Intent(NewFeed.this, NavigationMenu.class);
        startActivity(back);
        finish();
    }

    private void clearData() {
        EDT_feedmesg.setText("");
    }
}
