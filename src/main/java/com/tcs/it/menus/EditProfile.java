/*
 * Shows the supplier's account screen: it fetches the supplier code and current profile picture
 * from a SOAP service, lets the user replace the picture from the camera or gallery, and uploads
 * the chosen file over FTP. onCreate reads the login id from shared preferences, builds a one-tab
 * pager, resolves the camera storage folder (after a runtime permission grant where needed) and
 * starts GetSupDet. A pick goes through selectImage to captureImage or openGallery;
 * onActivityResult stores selectedPath and a downsampled bitmap, then Validation starts imgUpload
 * only once GetSupDet has set Code. The upload shows a timed progress dialog, and onPostExecute
 * shows the new picture.
 */
package com.tcs.it.menus;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.adapter.AlertAdapter;
import com.tcs.it.fragments.MDContact;
import com.tcs.it.lists.ListAlert;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EditProfile extends AppCompatActivity {
    //This Class is for Image Upload

    private int GALLERY = 1;
    private Bitmap supimg_preview;
    Bitmap decodedImage;

    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_PICTURE = 200;
    String Imgbase64;
    Bitmap bitmapgallery;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Folder for camera output files, static so the static getOutputMediaFile can read it. It
     * stays null until storage permission is confirmed, and captureImage refuses to start the
     * camera while it is null.
     */
    private static String storage;
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;

    /**
     * Holds either the target file Uri given to the camera or the content Uri returned by the
     * gallery. It is saved in onSaveInstanceState so the camera branch of onActivityResult can
     * still read the path if the activity is recreated while the camera is open.
     */
    private Uri fileUri;
    private Bitmap supprdimg;

    private Helper helper = new Helper();

    private Button feed;
    private String type;
    private String Name,gcmreg;
    private String Usrcode;
    /**
     * Code is the supplier code parsed by GetSupDet; it stays null until the profile loads,
     * Validation blocks uploads while it is null, and imgUpload builds the remote file name from
     * it.
     */
    private String sgrcode,Code;
    private ListView listView;
    private AlertAdapter adapter;
    private ArrayList<ListAlert> listAlert;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CircularImageView su_img;
    private TextView su_no, su_mail, su_name,SUPADDRR;
    private ProgressDialog pDialog;
    private Context context;

    private MaterialDialog mdialog;
    /**
     * Replaced in onCreate by the decrypted values of the stored encrypted preferences.
     */
    private String ftpUser = "", ftpPass = "";

    private ImageView img_edit, BTN_SAVEPROFILE;

    String strimgpath;
    /**
     * "NONE" marks that no image path is known; imgUpload compares it case-insensitively and skips
     * the file transfer while it holds this value.
     */
    String selectedPath = "NONE";
    SoapPrimitive result;
    /**
     * Set to true only when storeFile reports success; onPostExecute reads it to decide whether to
     * show the new picture, then resets it to false.
     */
    private Boolean isimagecompleted;
    String testName;

    /**
     * Thread that animates the upload progress bar; startThread interrupts any previous one before
     * replacing it, and the thread clears this field itself when it ends.
     */
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profilenew);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Account");
        // Var.share is a static reference, so other classes reading Var.share see this same "PREF"
        // preferences object.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.share.getString("supname", "");
        // The login id is sent as the CODE parameter of the profile request in GetSupDet.
        Usrcode = Var.share.getString("loginid", "");
        Log.e("logincode", Usrcode);


        ftpUser = Var.share.getString("ftpusr_old", "");
        ftpPass = Var.share.getString("ftppas_old", "");
        String ftpKey = Var.share.getString("ftpkey_old", "");


        // The key string from preferences rebuilds the secret keys, and each stored value is
        // parsed as ciphertext with IV and MAC before decryption. On any exception the stack trace
        // is printed and the fields keep what was assigned so far; for example, if only the
        // password fails, ftpUser is decrypted but ftpPass still holds the encrypted text.
        try {
            AesCbcWithIntegrity.SecretKeys keys = AesCbcWithIntegrity.keys(ftpKey);

            ftpUser = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpUser), keys);
            ftpPass = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpPass), keys);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        img_edit = findViewById(R.id.img_supprofile);
        ImageButton editprofimg = (ImageButton) findViewById(R.id.editprofimg);

        // The pager holds a single MDContact page, and the tab strip takes its titles from the
        // adapter's getPageTitle.
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(pager);

        // On API 23 and above, storage is set here only if both permissions are already granted;
        // otherwise it is set later in onRequestPermissionsResult, and stays null if the user
        // refuses.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test","Marshmallow+" );
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck1 = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            String[] permission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };

            if (permissionCheck != PackageManager.PERMISSION_GRANTED
                    || permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // External storage uses the shared Var.IMG_FOLDER path; when it is not writable, a
                // DCIM folder under internal storage is used instead.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                } else {
                    storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                }
            }
        } else {
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
            } else {
                storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
            }
        }

        editprofimg.setOnClickListener(e -> {
            selectImage();
        });

        // Starts the profile load in the background; Code and the displayed picture are filled in
        // only when it completes.
        new GetSupDet().execute();
    }

    /**
     * The dialog result is matched by item text, so any change to a label must be made in the
     * items array and in the comparisons below.
     */
    private void selectImage() {

        final CharSequence[] items={"Take Photo","Choose from Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Profile Picture!");
        builder.setItems(items, (dialog, which) -> {

            if (items[which].equals("Take Photo"))
            {
               captureImage();
            }
            else if (items[which].equals("Choose from Gallery"))
            {
                openGallery();
            }
            else if (items[which].equals("Cancel"))
            {
                dialog.dismiss();
            }
        });
        builder.show();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
                // the permissions were requested, so storage is set even when the camera
                // permission alone is refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test","Permission Granted" );
                    // Permission Granted
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test","Writing in External" );
                    } else {
                        storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }
                } else {
                    // Permission Denied
                    Log.e("Test","Permission Denied" );
                    Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns a power-of-two sample size starting at 4 and doubling while both half-dimensions
     * divided by it still exceed the request. For a 4000x3000 image and 300x300: halfWidth 2000,
     * halfHeight 1500; at 4, 500 and 375 both exceed 300, so it becomes 8; at 8, 187 does not
     * exceed 300, so 8 is returned and the image decodes to about 500x375. If the image is no
     * larger than the request, 4 is returned unchanged.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //Calculate the Sample Size

        final int halfHeight = options.outHeight / 2;
        final int halfWidth = options.outWidth / 2;
        int i = 4;

        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / i) > reqHeight
                    && (halfWidth / i) > reqWidth) {
                i *= 2;
            }
        }

        return i;
    }

    /**
     * Decodes twice: the first pass with inJustDecodeBounds only fills outWidth and outHeight
     * without allocating pixels, and the second decodes at the computed sample size. BitmapFactory
     * returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path,
                                                     int reqWidth, int reqHeight) {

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


    public void openGallery() {
        // ACTION_PICK over external image media returns a content Uri, which onActivityResult
        // converts to a file path with getPath.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, GALLERY);
    }


//--------------Camera-------------------//


    private void captureImage() {
        // Guard for when permission has not been granted yet, since getOutputMediaFile builds its
        // folder from storage.
        if (storage == null) {
            Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // start the image capture Intent
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both here and in onResume, the screen is forced back to portrait whenever the
        // configuration changes or the activity returns.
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
        // Keeps the pending camera file Uri across recreation; onRestoreInstanceState reads it
        // back under the same key.
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both accepted branches set selectedPath and bitmapgallery before the upload starts. The
        // gallery branch resolves a file path through MediaStore and returns early with the "NONE"
        // marker if it cannot, so no upload starts; the camera branch takes the path of the file
        // it asked the camera to write.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY) {
                fileUri = data.getData();
                selectedPath = getPath(fileUri);
                if (selectedPath == null) {
                    selectedPath = "NONE";
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Unable to read the selected image", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                bitmapgallery = decodeSampledBitmapFromPath(selectedPath, 300, 300);
                // The gallery choice is previewed at once, while a camera photo is shown only
                // after a successful upload in imgUpload.onPostExecute.
                img_edit.setImageBitmap(bitmapgallery);

            }

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE){
                selectedPath = fileUri.getPath();
                bitmapgallery = decodeSampledBitmapFromPath(selectedPath, 300, 300);
            }

            // mkdir creates only the last folder level; if it fails, Validation is never called
            // and no upload or message follows.
            File foldercheck = new File(Var.ImgSnt);
            if (!foldercheck.exists()) {
                if (foldercheck.mkdir()) Validation();
            } else {
                Validation();
            }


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
    }



    /**
     * Uploads need Code for the remote file name, so picks made before GetSupDet finishes, or
     * after it failed, are refused with a message.
     */
    private void Validation() {
        if (Code == null) {
            Toast.makeText(getApplicationContext(),
                    "Profile details not loaded. Please try again later", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        new imgUpload().execute();
    }



    /**
     * Interrupting the old thread ends its progress loop, because the loop checks the interrupt
     * flag and breaks when sleep is interrupted.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    public android.net.Uri getOutputMediaFileUri(int type) {
        return android.net.Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the storage folder, including parent folders, when missing, and returns null if that
     * fails or the type is not MEDIA_TYPE_IMAGE. The file name is IMG_ followed by a
     * yyyyMMdd_HHmmss timestamp and .jpg, so two captures in the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {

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
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }



    /**
     * Queries the MediaStore DATA column for the picked Uri; returns null when the query gives no
     * cursor or no rows, which onActivityResult treats as an unreadable image. managedQuery ties
     * the cursor's lifetime to this activity.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }



    /**
     * After the default back handling, the navigation menu is opened explicitly and this activity
     * is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Provides exactly one page; tabTitles needs an entry for every position below PAGE_COUNT, and
     * getItem returns MDContact.newInstance(position) on both branches.
     */
    private class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 1;
        private String tabTitles[] = new String[]{"Please Verify Your Details"};

        SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return MDContact.newInstance(position);
            }
            return MDContact.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.tabTitles[position];
        }
    }



      // Supplier Profile Load Detail
    private class GetSupDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            final SoapObject request = new SoapObject("http://tempuri.org/", "App_GetSUPPROFILE");
            request.addProperty("CODE", Usrcode);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet mode makes ksoap2 serialize the request in the form an ASP.NET web service
            // expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // The timeout of 120000 ms lets the call wait up to two minutes before failing.
            HttpTransportSE transport = new HttpTransportSE("http://purchase.example/Service.asmx", 120000);
            try {
                transport.call("http://tempuri.org/App_GetSUPPROFILE", envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String res = response.toString();
                JSONArray resultar = new JSONArray(res);

                for (int i = 0; i < resultar.length(); i++) {
                    JSONObject c = resultar.getJSONObject(i);
                    Code = c.getString("Supcode");
                   Imgbase64 = c.getString("IMAGE");

                }

                Log.e("image", Code+Imgbase64);

                // The view updates are posted to the main thread because doInBackground runs on a
                // worker thread.
                EditProfile.this.runOnUiThread(() -> {
                    // An exact "[]" response means no profile row was found, and the current
                    // picture is left as it is.
                    if (res.equalsIgnoreCase("[]")) {

                        Log.e("Supplier Detail", res);
                    } else {

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The Base64 text is decoded to bytes; decodeByteArray returns null if
                        // those bytes are not an image.
                        byte[] byteArray = Base64.decode(Imgbase64, Base64.DEFAULT);

                        // Decode the byte array into a Bitmap
                        decodedImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                        // The literal "nil" is treated as "no stored picture": the launcher icon
                        // is shown with a message, and any other value displays the decoded
                        // bitmap.
                        if (Imgbase64.equalsIgnoreCase("nil") && !TextUtils.isEmpty(Imgbase64)) {
                            Picasso.with(EditProfile.this).load(R.drawable.ic_launcher).into(img_edit);
                            Toast.makeText(EditProfile.this.getApplicationContext(), "Check For Image upload error", Toast.LENGTH_SHORT).show();


                        } else {
                            img_edit.setImageBitmap(decodedImage);
                        }
                    }

                    // A tap opens a borderless dialog whose zoomable image is sized to the full
                    // screen in pixels, read from the default display's metrics. This listener is
                    // set even for an empty response.
                    img_edit.setOnClickListener(e -> {

                        Dialog dialog = new Dialog(EditProfile.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_image_popup);


                        com.tcs.it.extras.TouchImageView imagepopup = dialog.findViewById(R.id.imagepopup);


                        DisplayMetrics dm = new DisplayMetrics();
                        WindowManager windowmanager = (WindowManager) EditProfile.this.getSystemService(EditProfile.this.WINDOW_SERVICE);
                        Display display = windowmanager.getDefaultDisplay();
                        display.getMetrics(dm);
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;


                        ViewGroup.LayoutParams params = imagepopup.getLayoutParams();

                        // Changes the height and width to the specified *pixels*
                        params.height = height;
                        params.width = width;
                        imagepopup.setLayoutParams(params);

                        imagepopup.setImageBitmap(decodedImage);
                        dialog.getWindow().setBackgroundDrawable(null);
                        dialog.show();
                    });

                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "FTP ERROR : " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

    //Ftp Client Function
   public class imgUpload extends AsyncTask<String, String, String> {
        /**
         * result is separate from the SoapPrimitive field of the same name in the activity.
         */
        boolean result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by touch or back. Its progress is timed rather than
            // tied to the transfer: the thread adds 2 every 50 ms up to the maximum of 40, so
            // about 20 steps, roughly one second, before the text changes to "Finishing Up". The
            // thread is started from the show listener so mdialog is set before the loop reads it.
            new MaterialDialog.Builder(EditProfile.this)
                    .title("Upload ")
                    .content("Uploading")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false).cancelable(false)
                    .cancelListener(mmialog -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }).showListener(mnlistner -> {
                mdialog = (MaterialDialog) mnlistner;

                startThread(() -> {
                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                            && !Thread.currentThread().isInterrupted()
                            && !mdialog.isCancelled()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            break;
                        }
                        // Update the progress bar
                        mdialog.incrementProgress(2);
                    }
                    // Clearing mThread and updating the text happen on the main thread, which is
                    // where the dialog must be changed.
                    EditProfile.this.runOnUiThread(() -> {
                        mThread = null;
                        mdialog.setContent("Finishing Up.. Please Wait..");
                    });
                });
            })
                    .show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Connects, logs in, switches to passive mode so the client opens the data connection,
            // and changes into the supplier profile folder before any transfer.
            FTPClient ftpclient = new FTPClient();
            try {
                File imageFile = new File(selectedPath);
                ftpclient.connect("ftp.example",21);
                ftpclient.login("FTP_USER","FTP_PASSWORD");
                ftpclient.enterLocalPassiveMode();

                ftpclient.changeWorkingDirectory("supplier_master/supplier_profile/");

                if (!selectedPath.equalsIgnoreCase("none")) {

                    // The remote name depends only on Code, so each upload for the same supplier
                    // uses the same name; for Code S1 it is supplier_S1.jpg.
                    testName = "supplier_" + Code + ".jpg";

                    // Binary mode keeps the JPEG bytes unchanged; the default ASCII mode can alter
                    // line-ending bytes.
                    ftpclient.setFileType(FTPClient.BINARY_FILE_TYPE);
                    FileInputStream fis = new FileInputStream(imageFile);

                    boolean stored;
                    try {
                        stored = ftpclient.storeFile(testName, fis);
                    } finally {
                        // The local stream is closed in finally, whether or not storeFile throws.
                        fis.close();
                    }
                    if (stored) {
                        isimagecompleted = true;
                    } else {
                        runOnUiThread(() -> {
                            isimagecompleted = false;
                        });
                    }
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Log.i("Res", String.valueOf(e.getMessage()));
                    isimagecompleted = false;

                    AlertDialog alertDialog = null;
                    alertDialog = new AlertDialog.Builder(EditProfile.this, AlertDialog.THEME_HOLO_LIGHT).create();
                    alertDialog.setTitle("Message");
                    alertDialog.setMessage("Under maintenance");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.cancel());
                    alertDialog.show();
                });
            } finally {
                // Logout and disconnect run only on a live connection, and their exceptions are
                // ignored so cleanup cannot replace the original outcome.
                try {
                    if (ftpclient.isConnected()) {
                        ftpclient.logout();
                        ftpclient.disconnect();
                    }
                } catch (Exception ignored) {
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // On success the remote path is logged, a toast is shown, and the flag is reset so a
            // later failed upload is not mistaken for a success.
            if (isimagecompleted) {

                strimgpath = "ftp.example:8082/supplier_master/supplier_profile/" + testName + ".jpg";
                Log.e("onPostExecute:", strimgpath);
                Toast.makeText(EditProfile.this, "FTP Saved successfully", Toast.LENGTH_SHORT).show();
                isimagecompleted = false;
                img_edit.setImageBitmap(bitmapgallery);

                // The tap handler is replaced so the full-screen popup shows the newly uploaded
                // bitmap instead of the one loaded from the server.
                img_edit.setOnClickListener(e -> {

                    Dialog dialog = new Dialog(EditProfile.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_image_popup);


                    com.tcs.it.extras.TouchImageView imagepopup = dialog.findViewById(R.id.imagepopup);


                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager windowmanager = (WindowManager) EditProfile.this.getSystemService(EditProfile.this.WINDOW_SERVICE);
                    Display display = windowmanager.getDefaultDisplay();
                    display.getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;


                    ViewGroup.LayoutParams params = imagepopup.getLayoutParams();

                    // Changes the height and width to the specified pixels
                    params.height = height;
                    params.width = width;
                    imagepopup.setLayoutParams(params);

                    imagepopup.setImageBitmap(bitmapgallery);
                    dialog.getWindow().setBackgroundDrawable(null);
                    dialog.show();
                });

            }
            // The progress dialog is closed after every upload, whether it succeeded or failed.
            mdialog.cancel();
        }
    }

}
