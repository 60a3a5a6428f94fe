/*
 * Drives one purchase-selection entry screen: it reads the visit context that earlier screens
 * saved in shared preferences, calls SOAP web methods that return JSON text, and lets the user
 * record a quantity for one requirement row. initView starts GetRequirementDetail, which fills
 * modelModel and both list views. Tapping a row opens showProductPopUp, and the dialog's tiles
 * then load through a chain of tasks: GetDueDate, then GroupDetail when a due-date period is
 * picked, then GetModeFilter, then GetTotalDet, with GetExitTrack run for existing suppliers. Save
 * checks the entered quantity against the fixed, group and mode balances shown in those tiles. It
 * then either uploads the picked or captured files over FTP with ImageUpload, or skips the upload,
 * before createJSON packs one record and SubmitData posts it. Most state lives in activity fields
 * that one step writes and a later step reads, so the order of these calls matters.
 */
package com.tcs.it.FairSelctionDetails;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.FairSelctionDetails.Adapter.fairDetDespatchAdapter;
import com.tcs.it.FairSelctionDetails.Adapter.fairDetReqModeAdapter;
import com.tcs.it.FairSelctionDetails.Model.DueDateModel;
import com.tcs.it.FairSelctionDetails.Model.FairReqMode;
import com.tcs.it.FairSelctionDetails.Model.GroupFilterModel;
import com.tcs.it.FairSelctionDetails.Model.ModeFilterModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.commondesignentry.UploadImage;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every task class below is a non-static inner class, so it reads and writes this activity's
 * fields directly. Their UI work is posted from doInBackground through runOnUiThread, and the
 * onPostExecute overrides only call super, except in ImageUpload.
 */
public class FairDetail extends AppCompatActivity {

    /**
     * onActivityResult tells the file-picker result (1) apart from the camera result
     * (CAMERA_CAPTURE_IMAGE_REQUEST_CODE, 100) by this code.
     */
    private static final int FILE_REQUEST_CODE = 1;
    /**
     * Filled on a background thread by GetRequirementDetail and shared by both list adapters and
     * the row click handler, which indexes it by the clicked position, so list positions and list
     * indexes must stay in step.
     */
    private final ArrayList<FairReqMode> modelModel = new ArrayList<>();
    /**
     * Cleared and refilled on each GetDueDate run; the spinner's ArrayAdapter shows each
     * DueDateModel through its toString.
     */
    private List<DueDateModel> DueModel = new ArrayList<>();
    private final List<GroupFilterModel> GroupModel = new ArrayList<>();
    private final List<ModeFilterModel> FilterModel = new ArrayList<>();
    private Context context;
    /**
     * Rebuilt by createJSON for every save and read by SubmitData, which sends its string form as
     * the JDATA property.
     */
    private JSONArray josnArray;
    private ListView detLstReqQty, detLstDespatchQty;
    /**
     * These strings carry state between steps: preference values loaded in initView, the rates and
     * group of the clicked row, the due-date period chosen in the spinner, the choices made in the
     * dialog spinners, and the per-period quantity strings (I_ to IV_ here) that GroupDetail and
     * GetModeFilter each overwrite in turn.
     */
    private String strSecCode, strFairLocation, strStallNo, strAddress, strImagePath, strRangeMode, strSupCode, strID, strSelectorCode, strPFRate, strTRate, strPTRate, strFRate, strSupName,
            strMobileNo, strCtyCode, ISNewSupplier, USRCODE, IsAttach, JSON, strDueDate, strTDueDate, strFdueDate, strTrack, strQty, AUTH_KEY, strCOunt, strSupInstr, strValues, strFixedQty, strPGrpName,
            sDesignSelected, sOneSet, sCopySupplier, strPGRPCODE, EntNumb, Entyear, isATTACHMENT, STR_FolderName, strPerDesQty, strNofSet, VisitPath, FRate, TRate,
            isVisitAttach, iSExtra, strFairDate, I_REQQNTY, I_RECQNTY, I_BALQTY, II_REQQNTY, II_RECQNTY, II_BALQTY, III_REQQNTY, III_RECQNTY, III_BALQTY, IV_REQQNTY, IV_RECQNTY, IV_BALQTY;
    /**
     * Per-period quantity strings for periods V to VII, shared by GroupDetail and GetModeFilter
     * the same way as the I_ to IV_ fields; GetModeFilter fills the VII_ values with optString, so
     * they can be empty.
     */
    private String V_REQQNTY, V_RECQNTY, V_BALQTY, VI_REQQNTY, VI_RECQNTY, VI_BALQTY, VII_REQQNTY, VII_RECQNTY, VII_BALQTY;
    /**
     * The DueDateModel currently selected in spnDueDate; its ID, from date and to date are copied
     * into strID, strFdueDate and strTDueDate.
     */
    private DueDateModel selectedDueDate;
    private fairDetReqModeAdapter reqModeAdapter;
    private fairDetDespatchAdapter detModeAdapter;
    private ArrayAdapter<DueDateModel> DueAdapter;
    private SearchableSpinner spnDueDate;
    private Helper helper = new Helper();
    /**
     * These views, like the EditTexts and layouts below, are rebound to the newest dialog each
     * time showProductPopUp runs, so the tasks that write to them have to run after that dialog is
     * open.
     */
    private TextView modeMin, modeMax, modeRecvd, modeBal, grpMin, grpMax, grpRecvd, grpBal, txtTitle, txtTracking, txtQty, txtTolQty, txtFixedQty, txtValues, txtDocument;

    private EditText edtNofSet, edtPerDesQty;
    private TextView txtChooseDate;
    private CheckBox chkExtReq;
    private LinearLayout llDetails, llMOdeDetail;
    /**
     * Each task that shows progress stores its dialog in pDialog and replaces the previous
     * reference, so a later dismiss call acts on whichever dialog was stored last.
     */
    private ProgressDialog pDialog, uploadDialog;
    /**
     * Wraps mediaFiles, so its item count and items follow whatever mediaFiles holds after each
     * change and notifyDataSetChanged call.
     */
    private UploadImage fileListAdapter;
    /**
     * Static because the static getOutputMediaFile reads it. It is set in onCreate when
     * permissions are already granted, in onRequestPermissionsResult, and again in openCamera
     * before every capture.
     */
    private static String storage;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Capture passes this same field to getOutputMediaFile, so the type comparison there matches
     * whatever value the field holds.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Set by Capture just before the camera starts and read back in onActivityResult, because the
     * camera writes to this URI rather than returning the image.
     */
    private Uri IMAGEURI = null;
    private File actualImage;
    private File compressedImage;
    private ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    /**
     * Must be assigned before an ImageUpload is constructed, because that task sizes its result
     * array from files.length at construction time.
     */
    private File[] files;
    /**
     * IMAGEPATH keeps the value NONE until a camera capture returns, and Save tests for that value
     * to decide whether a single camera photo is uploaded; ftpUser and ftpPass are replaced in
     * initView by decrypted values from preferences.
     */
    private String ftpurl = "ftp1.example", ftpUser = "", ftpPass = "", ftpkey = "", IMAGEPATH = "NONE";

    /**
     * Picks the unit from the base-1024 logarithm of the size, cut down to an integer. For 1536
     * bytes the logarithm is about 1.06, giving index 1, and 1536 / 1024 prints as 1.5 KB; a size
     * of zero or less returns the text 0.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fairdetail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail at once; the toolbar installed on the
        // line before provides one.
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // initView runs before the permission check, so the requirement fetch starts whether or
        // not storage and camera access are granted.
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            int hasWriteExternalPermission = 0, hasCameraPermission = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasWriteExternalPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            }
            String[] permissionsToAsk = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // Both permissions are requested together if either one is missing. In that case
            // storage stays unset here and is chosen in onRequestPermissionsResult, or later in
            // openCamera.
            if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(permissionsToAsk, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // External storage is used when it is writable; otherwise the images go to a DCIM
                // folder under the app's internal storage.
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/DCIM";
                    Log.e("Test", "Writing in Internal");
                }
            }
        } else {
            Log.e("Test", "Pre Marshmallow");
            if (SimpleStorage.isExternalStorageWritable()) {
                storage = Var.IMG_FOLDER;
                Log.e("Test", "Writing in External");
            } else {
                storage = SimpleStorage.getInternalStorage(context) + "/DCIM";
                Log.e("Test", "Writing in Internal");
            }
        }
    }

    /**
     * Loads the saved visit context, binds the main-screen views, starts the requirement fetch and
     * wires the row click and upload button. It must run after setContentView, because it looks up
     * views.
     */
    public void initView() {
        // Every value below comes from the private preferences file PREF and is stored in
        // Var.share before it is read; a missing key gives an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        strRangeMode = Var.share.getString("fair_rangemode", "");
        strSecCode = Var.share.getString("fair_seccode", "");

        strFairLocation = Var.share.getString("fair_location", "");
        strSelectorCode = Var.share.getString("fair_selectorcode", "");
        ISNewSupplier = Var.share.getString("fair_isnewsupplier", "");
        strSupCode = Var.share.getString("fair_supcode", "");
        strStallNo = Var.share.getString("fair_stallno", "");
        USRCODE = Var.share.getString("loginid", "");
        IsAttach = Var.share.getString("fair_isattach", "");
        JSON = Var.share.getString("imgjson", "");
        strSupName = Var.share.getString("fair_supname", "");
        strSupInstr = Var.share.getString("fair_supinstr", "");
        strCtyCode = Var.share.getString("fair_city", "");
        strMobileNo = Var.share.getString("fair_mobile", "");
        strAddress = Var.share.getString("fair_address", "");
        FRate = Var.share.getString("fair_frate", "");
        ftpUser = Var.share.getString("ftpusr_new", "");
        ftpPass = Var.share.getString("ftppas_new", "");
        ftpkey = Var.share.getString("ftpkey_new", "");
        TRate = Var.share.getString("fair_Trate", "");
        strFairDate = Var.share.getString("fair_date", "");
        isVisitAttach = Var.share.getString("fair_isvisit", "");
        // VisitPath is loaded only when the visit flag is "1"; createJSON checks the same flag to
        // choose between VisitPath and strAddress for SUPADD1.
        if (isVisitAttach.equalsIgnoreCase("1")) {
            VisitPath = Var.share.getString("fair_visitpath", "");
        }
        // For a new supplier the supplier code is forced to "0" and the track name comes from
        // preferences; for an existing supplier strTrack is filled later by GetExitTrack.
        if (ISNewSupplier.equalsIgnoreCase("Y")) {
            strSupCode = "0";
            strTrack = Var.share.getString("fair_trackname", "");
        }
        AUTH_KEY = Var.share.getString("auth_key", "");
        detLstReqQty = findViewById(R.id.detLstReqQty);
        detLstDespatchQty = findViewById(R.id.detLstDespatchQty);
        TextView txtRangeMode = findViewById(R.id.txtRangeMode);
        Button btnUpload = findViewById(R.id.btnUploadImage);
        txtDocument = findViewById(R.id.txtDocument);
        fileListAdapter = new UploadImage(mediaFiles);
        // Shows the range mode followed by the from and to rates in square brackets, separated by
        // a hyphen.
        txtRangeMode.setText(strRangeMode + " [ " + FRate + " - " + TRate + " ]");
        new GetRequirementDetail().execute();
        try {
            // The key set is derived from the stored key string, and each stored credential is
            // parsed as a CipherTextIvMac string and decrypted. If any step throws, the stack
            // trace is printed and the fields keep their stored values.
            AesCbcWithIntegrity.SecretKeys keyform = AesCbcWithIntegrity.keys(ftpkey);
            ftpUser = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpUser), keyform);
            ftpPass = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(ftpPass), keyform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the clicked row's purchase rates, sale rates, purchase value and group into
        // fields before opening the dialog; showProductPopUp, calculate and createJSON read these
        // fields.
        detLstReqQty.setOnItemClickListener((parent, view, position, id) -> {
            strPFRate = modelModel.get(position).getPFRATE();
            strPTRate = modelModel.get(position).getPTRATE();
            strFRate = modelModel.get(position).getFRATE();
            strTRate = modelModel.get(position).getTRATE();
            strValues = modelModel.get(position).getPR();
            strPGRPCODE = modelModel.get(position).getPGRPCODE();
            strPGrpName = modelModel.get(position).getPGRPNAME();
            Log.e("Purchase Rate", strValues);
            showProductPopUp();
        });
        // The upload button first fetches an entry number, and GetImageName opens the
        // camera/gallery sheet only after it has built STR_FolderName, which the upload path
        // needs.
        btnUpload.setOnClickListener(v -> new GetImageName().execute());
    }

    /**
     * Sizes the ListView tall enough to show every row at once by measuring each row and adding
     * the divider heights. For example, three rows 60 px tall with 2 px dividers give 180 + 2 × 2
     * = 184 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the layout is left unchanged.
        if (listAdapter == null) {
            return;
        }
        // The width spec takes the list's current width; before the list has been laid out that
        // width is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row's view is passed back as the recycled view, so the adapter may
            // rebind and reuse one view for every measurement.
            view = listAdapter.getView(i, view, listView);
            // Layout params are attached to the first row only; because that view may be recycled,
            // later rows can be measured with the same params.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Opens a bottom-anchored, full-screen sheet with camera, gallery and cancel options; each
     * option starts its action and then dismisses the sheet.
     */
    public void showImagePopUp() {
        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_fairgallery);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llCamera = dialog.findViewById(R.id.llCamera);
        LinearLayout llGallery = dialog.findViewById(R.id.llPhotos);
        TextView txtCancel = dialog.findViewById(R.id.cancel);
        dialog.show();

        txtCancel.setOnClickListener(v -> dialog.dismiss());

        llCamera.setOnClickListener(v -> {
            openCamera();
            dialog.dismiss();
        });

        llGallery.setOnClickListener(v -> {
            openGallaery();
            dialog.dismiss();
        });
    }

    /**
     * Recomputes the storage folder before every capture, since onCreate leaves it unset when it
     * had to request permissions.
     */
    public void openCamera() {
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");
        } else {
            storage = SimpleStorage.getInternalStorage(context) + "/DCIM";
            Log.e("Test", "Writing in Internal");
        }
        Capture();
    }

    /**
     * Starts the file picker with the current selection preselected: images only, at most 5 files,
     * zero-size files skipped and in-picker capture off. The result comes back under
     * FILE_REQUEST_CODE.
     */
    public void openGallaery() {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                .setCheckPermission(true)
                .setSelectedMediaFiles(mediaFiles)
                .enableImageCapture(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(5)
                .build());
        startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    /**
     * The target file URI is created first and passed as EXTRA_OUTPUT so the camera writes the
     * full-size image there; onActivityResult then reads the image through IMAGEURI.
     */
    private void Capture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IMAGEURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
        startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds the target path under the storage folder and creates the folder if needed. It returns
     * null when the folder cannot be created or the type differs from MEDIA_TYPE_IMAGE. Names
     * follow IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg, so two captures in the same second
     * get the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(storage);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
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

    /**
     * Looks up the file-system path of a content URI by querying its DATA column and reading the
     * first row.
     */
    public String getPath(Uri uri) {
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }

    /**
     * Decodes in two passes: the first reads only the image bounds into options, the second
     * decodes pixels with the sample size computed from those bounds.
     */
    public static Bitmap decodeSampledBitmapFromPath(String filepath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }

    /**
     * Returns a power-of-two sample size that starts at 4 and doubles while both half-dimensions
     * divided by it still exceed the requested size. Sides under 100 px are replaced with 960 and
     * 540. For example, 3000 × 4000 with a 100 × 100 request gives halves 1500 and 2000; 4 gives
     * 375 and 500, 8 gives 187 and 250, and 16 gives 93, so the result is 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 4;

        if (height < 100) {
            height = 960;
        }

        if (width < 100) {
            width = 540;
        }

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Handles both the picker and the camera result and updates the attachment count label. A
     * cancelled result from either one shows the same toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isimage = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_REQUEST_CODE) {
                // The picker returns the full selection, so the list is replaced rather than added
                // to.
                mediaFiles.clear();
                mediaFiles.addAll(data.<MediaFile>getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES));
                fileListAdapter.notifyDataSetChanged();
                // If any picked file is larger than 20 × 1024 × 1024 = 20,971,520 bytes, the whole
                // selection is cleared, not only that file; the loop then ends because the item
                // count has dropped to zero.
                for (int i = 0; i < fileListAdapter.getItemCount(); i++) {
                    Log.d("DATA  : ", fileListAdapter.getItem(i).getPath() + "\n Size :" + getFileSize(fileListAdapter.getItem(i).getSize()));
                    if (fileListAdapter.getItem(i).getSize() > (1024 * 1024 * 20)) {
                        mediaFiles.clear();
                        fileListAdapter.notifyDataSetChanged();
                        Toast.makeText(this, "You Cannot Send More than 20 mb", Toast.LENGTH_SHORT).show();
                    }
                }
                isimage = true;
            }
            // A camera photo is recorded by its path in IMAGEPATH, which Save uploads. A copy is
            // made through FileUtil and compressed in the background.
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                isimage = false;
                IMAGEPATH = IMAGEURI.getPath();
                try {
                    actualImage = FileUtil.from(context, IMAGEURI);

                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    customCompressImage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After a camera capture the label reads 1 File Uploaded; after picking it shows the
            // adapter's count, which is 0 when the size limit cleared the list.
            if (isimage == false) {
                txtDocument.setText("1 File Uploaded");
            } else {
                Log.e("Count", String.valueOf(fileListAdapter.getItemCount()));
                txtDocument.setText(fileListAdapter.getItemCount() + " File Uploaded");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to image", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same formatting as getFileSize; 1536 bytes becomes 1.5 KB.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Does nothing until a captured image has been copied. Otherwise it compresses to at most 720
     * × 1024 px as a quality-75 JPEG in the public Pictures directory, working on an I/O thread
     * and handing the file to setCompressedImage on the main thread; errors are printed.
     */
    public void customCompressImage() {
        if (actualImage == null) {
            return;
        } else {
            try {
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
                        .subscribe(file -> {
                            compressedImage = file;
                            setCompressedImage();
                        }, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the compressed file to Base64 and logs its path, size and encoded text; any
     * exception is swallowed.
     */
    private void setCompressedImage() {
        try {
            String convertedImage = convertToBase64(compressedImage.getPath());
            Log.d("Compressor", "Compressed image 1 save in " + compressedImage.getPath());
            Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
            Log.i("BASE64", convertedImage);
        } catch (Exception ex) {

        }
    }

    /**
     * Decodes the file to a bitmap and re-encodes it as a quality-100 JPEG before Base64 encoding;
     * Base64.DEFAULT inserts line breaks into the output.
     */
    private String convertToBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String base64 = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT);
        return base64;
    }

    /**
     * Builds the full-screen entry dialog for the clicked requirement row, binds its views into
     * fields, sets up the three choice spinners, starts GetDueDate and wires the quantity
     * watchers, the extra-requirement checkbox and the Save button.
     */
    public void showProductPopUp() {
        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.purchaserate_detail);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView frateChip = dialog.findViewById(R.id.txtFrmRate);
        TextView trateChip = dialog.findViewById(R.id.txtToRate);

        // These fields are rebound to this dialog's views, so the async tasks and the Save handler
        // work on the dialog opened most recently.
        chkExtReq = dialog.findViewById(R.id.chkExtReq);
        LinearLayout llDateView = dialog.findViewById(R.id.llDateView);
        txtChooseDate = dialog.findViewById(R.id.txtChooseDate);
        llDetails = dialog.findViewById(R.id.llDetails);
        llMOdeDetail = dialog.findViewById(R.id.llMOdeDetail);
        edtPerDesQty = dialog.findViewById(R.id.edtPerDesQty);
        edtNofSet = dialog.findViewById(R.id.edtNofSet);
        txtQty = dialog.findViewById(R.id.txtQty);
        txtTracking = dialog.findViewById(R.id.txtTracking);
        TextView txtpGrpName = dialog.findViewById(R.id.txtpGrpName);
        txtFixedQty = dialog.findViewById(R.id.txtFixedQty);
        txtTolQty = dialog.findViewById(R.id.txtTolQty);
        txtValues = dialog.findViewById(R.id.txtValues);
        spnDueDate = dialog.findViewById(R.id.spnDueDate);
        grpMax = dialog.findViewById(R.id.grpMax);
        grpMin = dialog.findViewById(R.id.grpMin);

        modeMin = dialog.findViewById(R.id.modeMin);
        modeMax = dialog.findViewById(R.id.modeMax);
        grpRecvd = dialog.findViewById(R.id.grpRecvd);

        modeRecvd = dialog.findViewById(R.id.modeRecvd);
        txtTitle = dialog.findViewById(R.id.txtTitle);

        grpBal = dialog.findViewById(R.id.grpBal);
        modeBal = dialog.findViewById(R.id.modeBal);
        SearchableSpinner spnIsCopySup = dialog.findViewById(R.id.spnIsCopySup);
        SearchableSpinner spnOneSetSup = dialog.findViewById(R.id.spnOneSetSup);
        SearchableSpinner spnDesignStatus = dialog.findViewById(R.id.spnDesignStatus);

        // Index 0 in each choice array is a placeholder; Save rejects it when it is still
        // selected.
        String[] arrayCopy = {
                "Choose any",
                "Yes",
                "No"
        };

        String[] arrayOneSet = {
                "Choose any",
                "Yes",
                "No"
        };
        String[] arrayDesignStatus = {
                "Choose any",
                "SELECTED",
                "REJECTED"
        };

        ArrayAdapter<String> copyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayCopy);
        copyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnIsCopySup.setAdapter(copyAdapter);

        ArrayAdapter<String> oneSetAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayOneSet);
        oneSetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnOneSetSup.setAdapter(oneSetAdapter);

        ArrayAdapter<String> designStatusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayDesignStatus);
        designStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDesignStatus.setAdapter(designStatusAdapter);

        spnIsCopySup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Yes and No are stored as Y and N for COPYSUP; the placeholder is kept as its
                // text so that Save's check catches it.
                sCopySupplier = arrayCopy[position];
                if (sCopySupplier.equalsIgnoreCase("Yes")) {
                    sCopySupplier = "Y";
                } else if (sCopySupplier.equalsIgnoreCase("No")) {
                    sCopySupplier = "N";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnOneSetSup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the copy-supplier spinner: Y, N, or the placeholder text.
                sOneSet = arrayOneSet[position];
                if (sOneSet.equalsIgnoreCase("Yes")) {
                    sOneSet = "Y";
                } else if (sOneSet.equalsIgnoreCase("No")) {
                    sOneSet = "N";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnDesignStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The status text SELECTED or REJECTED is stored unchanged and sent as DESSELETED.
                sDesignSelected = arrayDesignStatus[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The due-date picker label stays hidden until GetDueDate has filled the period spinner.
        txtChooseDate.setVisibility(View.GONE);
        TextView btnSave = dialog.findViewById(R.id.btnSave);
        frateChip.setText(strFRate);
        trateChip.setText(strTRate);
        dialog.show();
        txtpGrpName.setText(strPGRPCODE + "  -  " + strPGrpName + "  : ");

        // The group and mode tiles stay hidden until GetModeFilter has filled them.
        llDetails.setVisibility(View.GONE);

        // Starting the due-date load begins the task chain that fills the dialog. The
        // extra-requirement flag is reset to N for each new dialog.
        new GetDueDate().execute();
        iSExtra = "N";
        // A new supplier's track is already known from preferences, so the title is set here:
        // EXPRESS shows 200% Qty and any other track 100% Qty. Existing suppliers get the same
        // title from GetExitTrack.
        if (ISNewSupplier.equalsIgnoreCase("Y")) {
            if (strTrack.equalsIgnoreCase("EXPRESS")) txtTitle.setText("200% Qty");
            else txtTitle.setText("100% Qty");
        }
        txtChooseDate.setOnClickListener(v -> DatePickFunction());

        // Picking a period stores its ID and date range, clears any date chosen earlier so that a
        // date inside the new range must be picked, and starts GroupDetail; exceptions are only
        // logged.
        spnDueDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedDueDate = (DueDateModel) spnDueDate.getSelectedItem();
                    strID = selectedDueDate.getID();
                    strFdueDate = selectedDueDate.getFDate();
                    strTDueDate = selectedDueDate.getTDate();
                    txtChooseDate.setText(null);
                    new GroupDetail().execute();
                } catch (Exception ex) {
                    Log.e("Group Spinner", String.valueOf(ex.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each keystroke in either quantity box recomputes the quantity and value labels through
        // calculate.
        edtPerDesQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNofSet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checking extra requirement sets the flag sent as ISEXTRA, hides the date and mode
        // sections, and makes Save skip the quantity and date checks.
        chkExtReq.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                iSExtra = "Y";
                llDateView.setVisibility(View.GONE);
                llMOdeDetail.setVisibility(View.GONE);
            } else {
                iSExtra = "N";
                llDateView.setVisibility(View.VISIBLE);
                llMOdeDetail.setVisibility(View.VISIBLE);
            }
        });

        // Save validates in a fixed order: quantities entered, all three spinners chosen, then
        // (unless this is an extra requirement) the due date and the balance limits. The first
        // failure shows a toast and stops.
        btnSave.setOnClickListener(v -> {
            strPerDesQty = edtPerDesQty.getText().toString();
            strNofSet = edtNofSet.getText().toString();
            if (TextUtils.isEmpty(strPerDesQty)) {
                Toast.makeText(context, "Please Enter Per design Qty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(strNofSet)) {
                Toast.makeText(context, "Please Enter No of Set Qty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(sCopySupplier) || sCopySupplier.equalsIgnoreCase("Choose any")) {
                Toast.makeText(context, "Please Choose Copy Supplier Status", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(sOneSet) || sOneSet.equalsIgnoreCase("Choose any")) {
                Toast.makeText(context, "Please Choose OneSet Status", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(sDesignSelected) || sDesignSelected.equalsIgnoreCase("Choose any")) {
                Toast.makeText(context, "Please Choose Design Status", Toast.LENGTH_SHORT).show();
                return;
            }
            // The balance limits are read from the tile text that GroupDetail and GetModeFilter
            // wrote, so those tasks must have finished before Save can pass.
            if (!chkExtReq.isChecked()) {
                int perDesQty = Integer.parseInt(strPerDesQty);
                int nofSets = Integer.parseInt(strNofSet);
                int grpBalQty = Integer.parseInt(grpBal.getText().toString());
                int modeBalQty = Integer.parseInt(modeBal.getText().toString());
                // An empty fixed-quantity label is treated as 0, which turns the fixed-quantity
                // limit off in the checks below.
                if (TextUtils.isEmpty(txtFixedQty.getText().toString())) {
                    txtFixedQty.setText("0");
                }
                int fixedQty = Integer.parseInt(txtFixedQty.getText().toString());

                // For example, 10 per design × 3 sets gives 30.
                int qty = perDesQty * nofSets;
                // The label and strDueDate are both checked; the OK button in the date picker sets
                // both together.
                if (TextUtils.isEmpty(txtChooseDate.getText().toString())) {
                    Toast.makeText(context, "Please Choose Due Date", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(strDueDate)) {
                    Toast.makeText(context, "Please Choose Due Date", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the fixed quantity covers the entered quantity, the group balance still
                // limits it, or the mode balance if the group balance is not positive. For
                // example, fixed 40, quantity 30 and group balance 20 is rejected here.
                if (fixedQty >= qty) {
                    if (grpBalQty > 0) {
                        if (grpBalQty < qty) {
                            Toast.makeText(context, "Qty should be less than Group balance Qty", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (modeBalQty > 0) {
                        if (modeBalQty < qty) {
                            Toast.makeText(context, "Qty should be less than Mode balance Qty", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // A non-zero fixed quantity is the upper limit. Without one, the group balance
                // applies when positive, else the mode balance. For example, fixed 0, group
                // balance 25 and quantity 30 is rejected.
                if (fixedQty != 0) {
                    if (fixedQty < qty) {
                        Toast.makeText(context, "Qty should be less than Fixed Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (grpBalQty > 0) {
                    if (grpBalQty < qty) {
                        Toast.makeText(context, "Qty should be less than Group balance Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (modeBalQty > 0) {
                    if (modeBalQty < qty) {
                        Toast.makeText(context, "Qty should be less than Mode balance Qty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // When both balances are zero there is no open requirement, so the entry is
                // refused even if the checks above passed.
                if (grpBalQty == 0 && modeBalQty == 0) {
                    Toast.makeText(context, "Don't Have a Requirement for this Product", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // An extra requirement is sent with an empty due date and an empty period ID.
                strDueDate = "";
                strID = "";
            }

            // Picked files take priority over a camera photo; the camera path is used only when
            // nothing was picked.
            if (fileListAdapter.getItemCount() > 0) {
                isATTACHMENT = "true";
            } else {
                isATTACHMENT = "false";
            }

            if (isATTACHMENT.equalsIgnoreCase("true")) {
                // The image path sent to the server points at the FTP folder named by
                // GetImageName. After every file uploads, ImageUpload calls createJSON itself.
                strImagePath = "ftp://" + ftpurl + "/FAIR_QUOTATION/" + STR_FolderName + "/";
                files = new File[fileListAdapter.getItemCount()];
                for (int i = 0; i < fileListAdapter.getItemCount(); i++) {
                    files[i] = new File(fileListAdapter.getItem(i).getPath());
                    Log.d("DATA  ", fileListAdapter.getItem(i).getPath() + "|| Size :" + getFileSize(fileListAdapter.getItem(i).getSize()));
                }
                new ImageUpload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // A single camera photo is uploaded the same way as picked files.
                if (!IMAGEPATH.equalsIgnoreCase("NONE")) {
                    files = new File[1];
                    files[0] = new File(IMAGEPATH);
                    new ImageUpload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    strImagePath = "ftp://" + ftpurl + "/FAIR_QUOTATION/" + STR_FolderName + "/";
                } else {
                    // With no attachment the image path is sent as a hyphen and the record is
                    // submitted at once.
                    strImagePath = "-";
                    createJSON();
                }
            }
        });
    }

    /**
     * Empty boxes count as 0 and the purchase rate comes from the clicked row. For example, 10 per
     * design × 3 sets = 30, and with a rate of 120 the value is 3600.
     */
    public void calculate() {
        int perDesQty = TextUtils.isEmpty(edtPerDesQty.getText().toString()) ? 0 : Integer.parseInt(edtPerDesQty.getText().toString());
        int noOfSet = TextUtils.isEmpty(edtNofSet.getText().toString()) ? 0 : Integer.parseInt(edtNofSet.getText().toString());
        int purchaseRate = !TextUtils.isEmpty(strValues) ? Integer.parseInt(strValues) : 0;
        int QTY = perDesQty * noOfSet;
        txtQty.setText(String.valueOf(QTY));
        txtValues.setText(String.valueOf(QTY * purchaseRate));
    }

    /**
     * Opens a spinner-style date picker limited to the selected period (see the comment below)
     * and, on OK, writes the chosen date as dd-MMM-yyyy into both the label and strDueDate.
     */
    private void DatePickFunction() {
        String strtFdate = strFdueDate;
        String strtTdate = strTDueDate;
        Calendar mcurrentDate = Calendar.getInstance();
        Date f = null, t = null;

        // The period dates from FAIR_DUEDATE are parsed in dd-MMM-yyyy format with English month
        // names.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            f = format.parse(strtFdate);
        } catch (Exception ex) {
            Log.i("CALENDAR ERROR ", ex.toString());
        }

        mcurrentDate.setTime(f);
        Date selectDate = mcurrentDate.getTime();

        Calendar mcurrentDate2 = Calendar.getInstance();
        try {
            t = format.parse(strtTdate);
        } catch (Exception ex) {
            Log.i("CALENDAR ERROR ", ex.toString());
        }
        mcurrentDate2.setTime(t);
        Date selectTDate = mcurrentDate2.getTime();

        // Allow picking up to 7 days before the period's from date
        long one = 86400000;
        long days = 7 * one;

        // Seven days is 7 × 86,400,000 = 604,800,000 ms subtracted from the period's start; the
        // upper limit is the period's end date with no margin.
        final long mindate = selectDate.getTime() - days;
        Log.e("Min Date", String.valueOf(mindate));
        final long maxdate = selectTDate.getTime();

        // Inflate the date picker layout and use it as the view of the AlertDialog
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.date_picker, null, false);

        DatePicker picker = dialogView.findViewById(R.id.date);

        // set minimum date in datepicker
        picker.setMinDate(mindate);
        // set maximum date in datepicker
        picker.setMaxDate(maxdate);
        // Hiding the calendar view leaves only the spinner fields in the picker.
        picker.setCalendarViewShown(false);

        // Create the AlertDialog instance
        if (isBrokenSamsungDevice()) {
            new AlertDialog.Builder(FairDetail.this, android.R.style.Theme_Holo_Light_Dialog).setView(dialogView);
        } else {
            // This branch uses a dark device theme with a titled, cancelable dialog whose OK
            // button formats and stores the picked date.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FairDetail.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setView(dialogView)
                    .setTitle("Due Date")
                    .setCancelable(true)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // DatePicker months are zero-based, so 1 is added before the name lookup.
                        int month = picker.getMonth() + 1;
                        int day = picker.getDayOfMonth();
                        int year = picker.getYear();
                        String mon = null;
                        String dayText = Integer.toString(day);
                        // Single-digit days get a leading zero, so day 5 becomes 05 and the result
                        // reads like 05-JAN- followed by the year.
                        if (dayText.length() == 1) {
                            dayText = 0 + dayText;
                        }
                        // Upper-case three-letter month names are used to match the dd-MMM-yyyy
                        // text that is sent in DUEDATE.
                        switch (month) {
                            case 1:
                                mon = "JAN";
                                break;
                            case 2:
                                mon = "FEB";
                                break;
                            case 3:
                                mon = "MAR";
                                break;
                            case 4:
                                mon = "APR";
                                break;
                            case 5:
                                mon = "MAY";
                                break;
                            case 6:
                                mon = "JUN";
                                break;
                            case 7:
                                mon = "JUL";
                                break;
                            case 8:
                                mon = "AUG";
                                break;
                            case 9:
                                mon = "SEP";
                                break;
                            case 10:
                                mon = "OCT";
                                break;
                            case 11:
                                mon = "NOV";
                                break;
                            case 12:
                                mon = "DEC";
                                break;
                        }
                        // Save reads strDueDate, so it has to be set here together with the label
                        // text.
                        txtChooseDate.setText(String.valueOf(dayText + "-" + mon + "-" + year));
                        strDueDate = txtChooseDate.getText().toString();
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                        String formattedDate = df.format(c.getTime());
                        try {
                            Date date1 = df.parse(formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        try {
                            Date date2 = df.parse(dayText + "-" + mon + "-" + Integer.toString(year));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    });
            // Show the AlertDialog
            AlertDialog alertDialog = dialogBuilder.show();
        }
    }

    /**
     * True for devices whose manufacturer is samsung (any case) running API level 21 or 22.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Packs the current entry into a one-element JSON array and starts SubmitData. Every value
     * comes from fields set earlier or from the dialog's labels, so it must run after Save's
     * checks and after any upload. If building the object throws, the error is logged and nothing
     * is sent.
     */
    public void createJSON() {
        josnArray = null;
        josnArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ISEXTRA", iSExtra);
            jsonObject.put("FAIRTIT", strFairLocation);
            jsonObject.put("SECCODE", strSecCode);
            jsonObject.put("SUPCODE", strSupCode);
            jsonObject.put("SUPNAME", strSupName);
            jsonObject.put("SUPMOBI", strMobileNo);
            // The address slot carries the visit path when the visit flag is "1", and the supplier
            // address otherwise.
            if (isVisitAttach.equalsIgnoreCase("1")) {
                jsonObject.put("SUPADD1", VisitPath);
            } else {
                jsonObject.put("SUPADD1", strAddress);
            }
            jsonObject.put("CTYCODE", strCtyCode);
            jsonObject.put("ISSUPNEW", ISNewSupplier);
            jsonObject.put("STLNUMB", strStallNo);
            jsonObject.put("SELECTOR", strSelectorCode);
            jsonObject.put("GRPCODE", strPGRPCODE);
            jsonObject.put("GRPNAME", strPGrpName);
            jsonObject.put("PFRATE", strPFRate);
            jsonObject.put("PTRATE", strPTRate);
            jsonObject.put("FRATE", strFRate);
            jsonObject.put("TRATE", strTRate);
            jsonObject.put("RNGMODE", strRangeMode);
            jsonObject.put("DUEDATE", strDueDate);
            jsonObject.put("DUESRNO", strID);
            jsonObject.put("TRACK", strTrack);
            jsonObject.put("FDUEDATE", strFdueDate);
            jsonObject.put("TDUEDATE", strTDueDate);
            jsonObject.put("SUPINSC", strSupInstr);
            jsonObject.put("IMGPATH", strImagePath);
            // The design count and the section list are always sent as the fixed values 0 and a
            // hyphen.
            jsonObject.put("NOFDESG", "0");
            jsonObject.put("DESQNTY", strPerDesQty);
            jsonObject.put("NOFSETS", strNofSet);
            // The quantity and value come from the labels that calculate last wrote, not from the
            // input boxes.
            jsonObject.put("SELQNTY", txtQty.getText().toString());
            jsonObject.put("SELVALU", txtValues.getText().toString());
            jsonObject.put("ADDUSER", USRCODE);
            jsonObject.put("COPYSUP", sCopySupplier);
            jsonObject.put("ISONESET", sOneSet);
            jsonObject.put("DESSELETED", sDesignSelected);
            jsonObject.put("SECLIST", "-");
            jsonObject.put("VISITDATE", strFairDate);
            josnArray.put(jsonObject);
            if (josnArray.length() > 0) {
                new SubmitData().execute();
            }
            Log.e("JSON VALUE", String.valueOf(josnArray));
        } catch (Exception ex) {
            Log.e("JSON", String.valueOf(ex));
        }
    }

    /**
     * Only the first result, the storage-write permission, is checked. When it is granted the
     * image folder is chosen; when it is denied a toast is shown and storage stays unset until
     * openCamera sets it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.IMG_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(this) + "/DCIM";
                        Log.e("Test", "Writing in Internal");
                    }
                } else {
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(context, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * super finishes this screen, and then the summary screen is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(context, FairSummary.class));
    }

    /**
     * Fetches the requirement rows for the saved section and range mode, turns each JSON object
     * into a FairReqMode, and builds the requirement and despatch lists from the same model list.
     */
    public class GetRequirementDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Requirement details.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "Fair_GroupHead");
                so.addProperty("SECCODE", strSecCode);
                so.addProperty("RANGEMODE", strRangeMode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request the way a .NET web service
                // expects; the transport timeout of 300000 ms is five minutes.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/Fair_GroupHead", envelope);
                // The service returns one string primitive whose text is a JSON array.
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GroupHead :", sa.toString());
                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                // getString throws when a key is missing, so one incomplete row sends the whole
                // load to the catch block.
                modelModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    FairReqMode fairModel = new FairReqMode();
                    JSONObject jo = ja.getJSONObject(i);
                    fairModel.setGRPSRNO(jo.getString("GRPSRNO"));
                    fairModel.setSECGRNO(jo.getString("SECGRNO"));
                    fairModel.setSECNAME(jo.getString("SECNAME"));
                    fairModel.setSECSRNO(jo.getString("SECSRNO"));
                    fairModel.setSECCODE(jo.getString("SECCODE"));
                    fairModel.setORD(jo.getString("ORD"));
                    fairModel.setRANGEMODE(jo.getString("RANGEMODE"));
                    fairModel.setPR(jo.getString("PR"));
                    fairModel.setSR(jo.getString("SR"));

                    fairModel.setREQQ(jo.getString("REQQ"));
                    fairModel.setRECQ(jo.getString("RECQ"));
                    fairModel.setBALQ(jo.getString("BALQ"));

                    fairModel.setI_BALQ(jo.getString("I_BALQ"));
                    fairModel.setII_BALQ(jo.getString("II_BALQ"));
                    fairModel.setIII_BALQ(jo.getString("III_BALQ"));
                    fairModel.setIV_BALQ(jo.getString("IV_BALQ"));
                    fairModel.setV_BALQ(jo.getString("V_BALQ"));
                    fairModel.setVI_BALQ(jo.getString("VI_BALQ"));
                    fairModel.setVII_BALQ(jo.getString("VII_BALQ"));

                    fairModel.setPGRPCODE(jo.getString("PGRPCODE"));
                    fairModel.setPGRPNAME(jo.getString("PGRPNAME"));
                    fairModel.setFRATE(jo.getString("FRATE"));
                    fairModel.setTRATE(jo.getString("TRATE"));

                    fairModel.setPFRATE(jo.getString("PFRATE"));
                    fairModel.setPTRATE(jo.getString("PTRATE"));

                    modelModel.add(fairModel);

                }
                // List adapters and view heights are changed on the UI thread; an empty array also
                // shows an alert, and the lists are built empty in that case.
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "There is no Requirement details Found. Please try again");
                    }
                    reqModeAdapter = new fairDetReqModeAdapter(context, R.layout.activity_fairdetail, modelModel);
                    detLstReqQty.setAdapter(reqModeAdapter);
                    setListViewHeightBasedOnChildren(detLstReqQty);
                    detModeAdapter = new fairDetDespatchAdapter(context, R.layout.activity_fairdetail, modelModel);
                    detLstDespatchQty.setAdapter(detModeAdapter);
                    setListViewHeightBasedOnChildren(detLstDespatchQty);
                    pDialog.dismiss();
                });
            } catch (Exception ex) {
                // The failure message depends on Helper.isonline: a connectivity hint when
                // offline, a generic retry message otherwise.
                Log.e("Fair_GroupHead", String.valueOf(ex.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context))
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                    else
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the due-date periods (type E) into the spinner, reveals the date label, and then sets
     * or fetches the supplier's track.
     */
    public class GetDueDate extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading DueDate.. Please Wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_DUEDATE");
                so.addProperty("TYPE", "E");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_DUEDATE", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("DueDate :", sa.toString());
                String responseJSON = sa.toString();
                // This response is a JSON object whose MASTER array holds the periods, not a bare
                // array.
                JSONObject jsonObject = new JSONObject(responseJSON);
                JSONArray ja = jsonObject.getJSONArray("MASTER");
                DueModel.clear();
                for (int i = 0; i < ja.length(); i++) {
                    DueDateModel dueModel = new DueDateModel();
                    JSONObject jo = ja.getJSONObject(i);
                    // Any occurrence of the text null inside a value is replaced by 0, so a JSON
                    // null comes through as 0.
                    dueModel.setID(jo.getString("ID").replace("null", "0"));
                    dueModel.setFDate(jo.getString("FROMDATE").replace("null", "0"));
                    dueModel.setTDate(jo.getString("TODATE").replace("null", "0"));
                    DueModel.add(dueModel);
                }
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "Due date not Found. Please try again");
                    }
                    pDialog.dismiss();
                    DueAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, DueModel);
                    DueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    DueAdapter.notifyDataSetChanged();
                    spnDueDate.setAdapter(DueAdapter);
                    txtChooseDate.setVisibility(View.VISIBLE);
                    // A new supplier's track is already known; for an existing supplier
                    // GetExitTrack looks it up along with the fixed quantity.
                    if (ISNewSupplier.equalsIgnoreCase("Y")) {
                        txtTracking.setText(strTrack);
                    } else {
                        new GetExitTrack().execute();
                    }
                });
            } catch (Exception ex) {
                Log.e("DueDate", String.valueOf(ex.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context))
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                    else
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Posts the JSON record with the auth key and reports the result in a dialog.
     */
    public class SubmitData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Saving Data..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_SUBMIT_BETA");
                so.addProperty("JDATA", josnArray.toString());
                so.addProperty("AUTHKEY", AUTH_KEY);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_SUBMIT_BETA", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("FAIR_SUBMIT :", sa.toString());

                String reslst = sa.toString();
                // The reply is a JSON object; Success 1 means the record was stored, and Name is
                // shown as the reference number.
                JSONObject responce = new JSONObject(reslst);
                int success = responce.getInt("Success");
                String errMsg = responce.getString("Msg");
                String strName = responce.getString("Name");
                String strCode = responce.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + errMsg);
                if (success == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(context)
                            .title("Message")
                            .content("Selection Submitted Successfully\n\t Ref No : " + strName)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                // OK starts a fresh FairDetail for the next entry.
                                startActivity(new Intent(context, FairDetail.class));
                                dialog.cancel();
                            })
                            .show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(context)
                            .title("Message")
                            .content("Selection entry Failed Please try Again")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show());
                }
                pDialog.dismiss();
            } catch (Exception ex) {
                Log.e("SUBMIT", ex.toString());
                // When offline, OK on the message opens the summary screen; other errors show a
                // maintenance message.
                if (!Helper.isonline(context)) {
                    runOnUiThread(() -> new MaterialDialog.Builder(context)
                            .title("Message")
                            .content("Please Check your Internet connection")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> {
                                startActivity(new Intent(context, FairSummary.class));
                                dialog.cancel();
                            })
                            .show());
                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(context)
                            .title("Design Uploading")
                            .content("Error : Under Maintenance Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show());
                }
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Fetches the total quantity already entered for this section, group, due period and supplier,
     * and shows it in the dialog.
     */
    public class GetTotalDet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_GETENTDET");
                so.addProperty("SECCODE", strSecCode);
                so.addProperty("GRPCODE", strPGRPCODE);
                so.addProperty("DUESRNO", strID);
                so.addProperty("SUPCODE", strSupCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_GETENTDET", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("FAIR_GETENTDET :", sa.toString());
                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                JSONObject jo = ja.getJSONObject(0);
                String totQty = jo.getString("QTY");

                runOnUiThread(() -> {
                    // Only the part before the decimal point is shown, so 125.00 displays as 125;
                    // an empty value or the text NULL leaves the label unchanged.
                    if (!TextUtils.isEmpty(totQty) && !totQty.equalsIgnoreCase("NULL")) {
                        txtTolQty.setText("Total Entered Qty : " + totQty.substring(0, totQty.indexOf(".")));
                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();
                });

            } catch (Exception ex) {
                Log.e("FAIR_GETENTDET", String.valueOf(ex.getMessage()));
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Looks up an existing supplier's track and fixed quantity for the clicked group and range
     * mode, and fills the title, tracking and fixed-quantity labels from the first row.
     */
    public class GetExitTrack extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_GETEXISTTRACK_BETA");
                so.addProperty("GRPCODE", strPGRPCODE);
                so.addProperty("SUPCODE", strSupCode);
                so.addProperty("MODE", strRangeMode);
                so.addProperty("SECCODE", strSecCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_GETEXISTTRACK_BETA", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Supplier_City :", sa.toString());
                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                JSONObject jo = ja.getJSONObject(0);
                // For existing suppliers this sets strTrack, which GroupDetail and GetModeFilter
                // read to choose their multipliers and labels.
                strTrack = jo.getString("TRACK");
                strFixedQty = jo.getString("FIXQTY");
                strQty = jo.getString("QTY");


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(context, "Message", "There is no Tracking details Found. Please try again");
                        }
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            txtTitle.setText("200% Qty");
                        } else {
                            txtTitle.setText("100% Qty");
                        }
                        txtTracking.setText(strTrack);
                        if (TextUtils.isEmpty(strFixedQty)) {
                            strFixedQty = "0";
                        }

                        // A non-zero fixed quantity is shown as is; otherwise QTY is shown in the
                        // same label, and Save uses whatever this label holds as its
                        // fixed-quantity limit.
                        if (!strFixedQty.equalsIgnoreCase("0")) {
                            txtFixedQty.setText(strFixedQty);
                        } else {
                            txtFixedQty.setText(strQty);
                        }
                        pDialog.dismiss();
                    }
                });

            } catch (Exception ex) {
                Log.e("", String.valueOf(ex.getMessage()));
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Loads the mode-level quantities for all periods and fills the mode tiles for the selected
     * period; it is started only by GroupDetail once the group tiles are done.
     */
    public class GetModeFilter extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Mode details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_MODEFILTER");
                so.addProperty("SECODE", strSecCode);
                so.addProperty("MODE", strRangeMode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_MODEFILTER", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Group Filter :", sa.toString());


                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                FilterModel.clear();
                JSONObject jo = ja.getJSONObject(0);

                // Received quantities are read from the EXTRECV keys and written over the same
                // fields that GroupDetail filled from RECQNTY.
                I_REQQNTY = jo.getString("I_REQQNTY");
                I_RECQNTY = jo.getString("I_EXTRECV");
                I_BALQTY = jo.getString("I_BALQTY");
                II_REQQNTY = jo.getString("II_REQQNTY");
                II_RECQNTY = jo.getString("II_EXTRECV");
                II_BALQTY = jo.getString("II_BALQTY");
                III_REQQNTY = jo.getString("III_REQQNTY");
                III_RECQNTY = jo.getString("III_EXTRECV");
                III_BALQTY = jo.getString("III_BALQTY");
                IV_REQQNTY = jo.getString("IV_REQQNTY");
                IV_RECQNTY = jo.getString("IV_EXTRECV");
                IV_BALQTY = jo.getString("IV_BALQTY");
                V_REQQNTY = jo.getString("V_REQQNTY");
                V_RECQNTY = jo.getString("V_EXTRECV");
                V_BALQTY = jo.getString("V_BALQTY");
                VI_REQQNTY = jo.getString("VI_REQQNTY");
                VI_RECQNTY = jo.getString("VI_EXTRECV");
                VI_BALQTY = jo.getString("VI_BALQTY");
                // optString returns an empty string for a missing key, so the period VII values
                // may be empty where the others would throw.
                VII_REQQNTY = jo.optString("VII_REQQNTY");
                VII_RECQNTY = jo.optString("VII_EXTRECV");
                VII_BALQTY = jo.optString("VII_BALQTY");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(context, "Message", "Mode Detail not Found. Please try again");
                        }

                        // strID selects which period's values fill the tiles; for periods 1 to 6
                        // the min and max tiles both show the required quantity.
                        if (strID.equalsIgnoreCase("1")) {
                            String minval = I_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = I_RECQNTY;
                            String balQty = I_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(I_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        if (strID.equalsIgnoreCase("2")) {
                            String minval = II_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = II_RECQNTY;
                            String balQty = II_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(II_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        if (strID.equalsIgnoreCase("3")) {
                            String minval = III_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = III_RECQNTY;
                            String balQty = III_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(III_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        if (strID.equalsIgnoreCase("4")) {
                            String minval = IV_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = IV_RECQNTY;
                            String balQty = IV_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(IV_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        if (strID.equalsIgnoreCase("5")) {
                            String minval = V_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = V_RECQNTY;
                            String balQty = V_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(V_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        if (strID.equalsIgnoreCase("6")) {
                            String minval = VI_REQQNTY;
                            if (strTrack.equalsIgnoreCase("EXPRESS")) {
                                int intminval = Integer.parseInt(minval);
                            } else {
                                int intminval = Integer.parseInt(minval);
                            }
                            String recQty = VI_RECQNTY;
                            String balQty = VI_BALQTY;

                            modeMin.setText(minval);
                            modeMax.setText(VI_REQQNTY);
                            modeRecvd.setText(recQty);
                            modeBal.setText(balQty);
                        }
                        // Period 7 fills the tiles straight from the optString values without any
                        // parsing.
                        if (strID.equalsIgnoreCase("7")) {
                            modeMin.setText(VII_REQQNTY);
                            modeMax.setText(VII_REQQNTY);
                            modeRecvd.setText(VII_RECQNTY);
                            modeBal.setText(VII_BALQTY);
                        }

                        // The total-entered lookup starts only after the mode tiles are filled,
                        // and the details section is then shown.
                        new GetTotalDet().execute();
                        pDialog.dismiss();
                        llDetails.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception ex) {
                Log.e("Mode Details", String.valueOf(ex.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(context))
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                    else
                        runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Loads the group-level quantities for all seven periods, fills the group tiles for the
     * selected period, and then starts GetModeFilter.
     */
    public class GroupDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Group details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject so = new SoapObject("http://tempuri.org/", "FAIR_GROUPFILTER");
                so.addProperty("SECODE", strSecCode);
                so.addProperty("MODE", strRangeMode);
                so.addProperty("PGRPCODE", strPGRPCODE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE htse = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                htse.call("http://tempuri.org/FAIR_GROUPFILTER", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Group Filter :", sa.toString());
                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                GroupModel.clear();
                JSONObject jo = ja.getJSONObject(0);

                I_REQQNTY = jo.getString("I_REQQNTY");
                I_RECQNTY = jo.getString("I_RECQNTY");
                I_BALQTY = jo.getString("I_BALQTY");
                II_REQQNTY = jo.getString("II_REQQNTY");
                II_RECQNTY = jo.getString("II_RECQNTY");
                II_BALQTY = jo.getString("II_BALQTY");
                III_REQQNTY = jo.getString("III_REQQNTY");
                III_RECQNTY = jo.getString("III_RECQNTY");
                III_BALQTY = jo.getString("III_BALQTY");
                IV_REQQNTY = jo.getString("IV_REQQNTY");
                IV_RECQNTY = jo.getString("IV_RECQNTY");
                IV_BALQTY = jo.getString("IV_BALQTY");
                V_REQQNTY = jo.getString("V_REQQNTY");
                V_RECQNTY = jo.getString("V_RECQNTY");
                V_BALQTY = jo.getString("V_BALQTY");
                VI_REQQNTY = jo.getString("VI_REQQNTY");
                VI_RECQNTY = jo.getString("VI_RECQNTY");
                VI_BALQTY = jo.getString("VI_BALQTY");
                VII_REQQNTY = jo.getString("VII_REQQNTY");
                VII_RECQNTY = jo.getString("VII_RECQNTY");
                VII_BALQTY = jo.getString("VII_BALQTY");
                // COUNT decides the group maximum: "1" keeps the required quantity as is, any
                // other value multiplies it by 4 for EXPRESS and by 2 for other tracks.
                strCOunt = jo.getString("COUNT");
                Log.e("COunt", strCOunt);
                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "Group Detail not Found. Please try again");
                    }
                    // For example, required 50 and received 30 on EXPRESS with COUNT 2 gives max
                    // 200 and balance 170; the same numbers on another track give max 100 and
                    // balance 70. The server's own balance is not used here.
                    if (strID.equalsIgnoreCase("1")) {
                        String reqQTY = I_REQQNTY;
                        String recQTY = I_RECQNTY;
                        String balQty = I_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }

                    if (strID.equalsIgnoreCase("2")) {
                        String reqQTY = II_REQQNTY;
                        String recQTY = II_RECQNTY;
                        String balQty = II_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));

                    }

                    if (strID.equalsIgnoreCase("3")) {
                        String reqQTY = III_REQQNTY;
                        String recQTY = III_RECQNTY;
                        String balQty = III_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }

                    if (strID.equalsIgnoreCase("4")) {
                        String reqQTY = IV_REQQNTY;
                        String recQTY = IV_RECQNTY;
                        String balQty = IV_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }
                    if (strID.equalsIgnoreCase("5")) {
                        String reqQTY = V_REQQNTY;
                        String recQTY = V_RECQNTY;
                        String balQty = V_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }
                    if (strID.equalsIgnoreCase("6")) {
                        String reqQTY = VI_REQQNTY;
                        String recQTY = VI_RECQNTY;
                        String balQty = VI_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;

                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }
                    if (strID.equalsIgnoreCase("7")) {
                        String reqQTY = VII_REQQNTY;
                        String recQTY = VII_RECQNTY;
                        String balQty = VII_BALQTY;
                        int maxval = 0;
                        if (strTrack.equalsIgnoreCase("EXPRESS")) {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 4;
                            }
                        } else {
                            if (strCOunt.equalsIgnoreCase("1")) {
                                maxval = Integer.parseInt(reqQTY);
                            } else {
                                maxval = Integer.parseInt(reqQTY) * 2;
                            }
                        }
                        int rec = Integer.parseInt(recQTY);
                        int bal = maxval - rec;
                        grpMin.setText(reqQTY);
                        grpMax.setText(Integer.toString(maxval));
                        grpRecvd.setText(recQTY);
                        grpBal.setText(String.valueOf(bal));
                    }
                    // GetModeFilter is started only after the group tiles have used the shared
                    // period fields, because it overwrites those same fields.
                    new GetModeFilter().execute();
                });

                pDialog.dismiss();

            } catch (Exception ex) {
                Log.e("GroupDetail", String.valueOf(ex.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Helper.isonline(context))
                            runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                        else
                            runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                        pDialog.dismiss();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Fetches the next image entry number and year, builds the FTP folder name from them, and then
     * opens the camera/gallery sheet.
     */
    public class GetImageName extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Images.. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject so = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                so.addProperty("TYPE", "IMGNAME");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(so);
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                httpTransportSE.call("http://tempuri.org/Fair_GetDetails", envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_City :", sa.toString());

                String responseJSON = sa.toString();
                JSONArray ja = new JSONArray(responseJSON);
                // When several rows come back, the last row's year and number are kept.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    Entyear = jo.getString("ENTYEAR");
                    EntNumb = jo.getString("ENTNUMB");
                }

                runOnUiThread(() -> {
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "There is no Tracking details Found. Please try again");
                        return;
                    }
                    // The number is cut at its decimal point, so an entry number of 57.0 becomes
                    // 57 and is joined to the year with an underscore.
                    int dot = EntNumb.indexOf('.');
                    STR_FolderName = Entyear + "_" + (dot < 0 ? EntNumb : EntNumb.substring(0, dot));
                    showImagePopUp();
                });
                pDialog.dismiss();

            } catch (Exception e) {
                Log.e("imgname", String.valueOf(e.getMessage()));
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

    }

    /**
     * Uploads every file in files to the entry's FTP folder, one connection per file, and submits
     * the record only if every store succeeded.
     */
    public class ImageUpload extends AsyncTask<String, String, String> {
        /**
         * Sized from files when the task object is created, so files must already be assigned at
         * that point.
         */
        private Boolean[] issuccess = new Boolean[files.length];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploadDialog = new ProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Every slot starts false, so a file that is never stored counts as a failure.
                Arrays.fill(issuccess, false);
                for (int i = 0; i < files.length; i++) {
                    FTPClient client = new FTPClient();
                    InputStream stream = null;
                    try {
                        // Each file uses its own client: a 30-second connect timeout, port 21, the
                        // decrypted credentials, passive mode and binary transfer.
                        client.setConnectTimeout(30000);
                        client.connect(ftpurl, 21);
                        client.login(ftpUser, ftpPass);
                        client.enterLocalPassiveMode();
                        client.setFileType(FTPClient.BINARY_FILE_TYPE);
                        boolean success = false;
                        // The folder path is relative to the login directory. If changing into it
                        // fails, the folder is created and entered, and success stays true only
                        // when the client ends up inside it.
                        if (client.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/")) {
                            success = true;
                            System.out.println("Directory CHANGED");
                        } else {
                            System.out.println("Directory Doesn't Exists");
                            if (client.makeDirectory("FAIR_QUOTATION/" + STR_FolderName + "/")) {
                                success = true;
                                System.out.println("Directory Created");
                                if (client.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/")) {
                                    System.out.println("Directory CHANGED");
                                } else {
                                    success = false;
                                }
                            }
                        }
                        if (success) {
                            client.changeWorkingDirectory("FAIR_QUOTATION/" + STR_FolderName + "/");
                            stream = new FileInputStream(files[i].getPath());
                            int finalI = i;
                            // The label uses the zero-based loop index, so the first of three
                            // files reads 0/3.
                            runOnUiThread(() -> {
                                uploadDialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
                                uploadDialog.setIndeterminate(false);
                                uploadDialog.setCancelable(false);
                                uploadDialog.setTitle("Please Wait While Uploading pfAttachments");
                                uploadDialog.setMessage("Uploading File " + (finalI) + "/" + files.length);
                                uploadDialog.show();
                            });
                            Log.i("CD :", client.printWorkingDirectory() + " || " + files[i].getName() + " || " + stream.toString());
                            // storeFile reports whether the server accepted the file, and that
                            // result is what decides whether the record is submitted.
                            issuccess[i] = client.storeFile(files[i].getName(), stream);
                            runOnUiThread(() -> {
                                if (uploadDialog.isShowing()) {
                                    uploadDialog.dismiss();
                                }
                            });
                            stream.close();
                            client.disconnect();
                        } else {
                            runOnUiThread(() -> {
                                helper.alertDialogWithOk(context, "FILE Error", "Under Maintenance Please Try Again Later");
                                if (uploadDialog.isShowing()) {
                                    uploadDialog.dismiss();
                                }
                            });
                        }
                    } finally {
                        // This also runs after an exception, closing the stream and connection; a
                        // failed file then keeps its false slot.
                        if (stream != null) {
                            stream.close();
                        }
                        if (client.isConnected()) {
                            client.disconnect();
                        }
                    }
                }
                // Any failed file shows an alert and stops the submit; otherwise createJSON runs
                // on the UI thread and starts SubmitData.
                if (Arrays.asList(issuccess).contains(false)) {
                    runOnUiThread(() -> {
                        helper.alertDialogWithOk(context, "FILE Error", "Attachment upload failed. Please try again.");
                        if (uploadDialog.isShowing()) {
                            uploadDialog.dismiss();
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        createJSON();
                    });
                }
            } catch (Exception e) {
                // An unexpected error ends the whole upload loop; it is logged and no record is
                // submitted.
                e.printStackTrace();
                runOnUiThread(() -> {
                    Log.i("FTP", String.valueOf(e.getMessage()));
                    if (uploadDialog.isShowing()) {
                        uploadDialog.dismiss();
                    }

                });
            }
            return null;
        }

        /**
         * Dismisses the last upload dialog once the background work has returned.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            runOnUiThread(() -> {
                if (uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
            });
        }
    }
}
