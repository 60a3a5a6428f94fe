/*
 * Collects a supplier discount in one of two modes and posts it to a SOAP service. Picking a
 * supplier from the search popup (GETSUPPLIER) starts getSectionGroup, which fills a multi-select
 * section spinner. In the seasonal mode the supplier's own groups are preselected and one
 * percentage is typed in. In the stock mode one group is chosen and load_recyclerviewApi fills a
 * list whose adapter collects a discount for each category. A letter-pad image from the camera or
 * the picker is Base64-encoded, then validation turns the shared activity fields into SubmitAadi
 * records, serialises them with Gson and sends them through Submitadi, so each step relies on
 * fields set by the step before it.
 */
package com.tcs.it.discountadi;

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
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.adapter.StockSearchviewAdapter;
import com.tcs.it.sampleOpen.MultiMain;
import com.tcs.it.sampleOpen.SamSectionGroupModel;
import com.tcs.it.stockdetails.StockModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupplierStockDiscount extends AppCompatActivity {

    private EditText suppliername_search, adi_text;
    private CheckBox season_checkout, stock_checkbox;
    private Button save_button, upoad_buton, uploadButton, saveButton;
    /**
     * Shared state written by listeners and tasks. strsupplier and strInputType feed the supplier
     * search, and strSupCode, strSupName and stringSeclist come from the chosen supplier row.
     * stringSeclist and strSecname are later overwritten by the spinner as matching
     * comma-separated code and name lists. encodedString holds the Base64 image that validation
     * requires.
     */
    private String strSecname, strsupplier, strInputType, stringSeclist, addiDiscount, strSupCode, strSupName, submitJASON, strUserCode, encodedString;
    private List<String> selectedGroupCodes, data;
    private ListView search_recycler;
    private EditText txtSupplier;
    private ArrayAdapter<SamSectionGroupModel> sectionListModelArrayAdapter;
    private MultiMain sectionspinner;
    private StockSearchviewAdapter stockSearchviewAdapter;
    private ProgressDialog progressDialog;
    /**
     * stockModel backs the supplier search list, SampleSectionGrpModel backs the section spinner,
     * and periodList holds the rows of the stock-mode discount list.
     */
    private ArrayList<StockModel> stockModel = new ArrayList<>();
    private ArrayList<SamSectionGroupModel> SampleSectionGrpModel = new ArrayList<>();
    private ArrayList<LoadButtonModelClass> periodList = new ArrayList<>();
    private SubmitAadi submitModel;
    private ArrayList<SubmitAadi> submitArray;
    private Dialog Pialog;
    private LinearLayout adi_dsicount_offerlayout, stock_based_layout;
    private RecyclerView stck_recyclerview;
    private SupplierAdapter supplierAdapter;
    private String pictureImagePath = "";
    /**
     * The camera and picker request codes (100 and 1) must differ so onActivityResult can tell
     * which flow returned.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private ArrayList<Image> mediaFiles = new ArrayList<>();
    private static final int SELECT_FILE1 = 1;
    /**
     * captureImage sets this before launching the camera, because the camera writes to this
     * location and the file is read back from it, not from the result intent.
     */
    private Uri chqUri = null;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 90;
    private String selectedPath1 = "NONE";
    private String chequePath = "NONE";
    private static String storage;
    /**
     * Null until one of the popup rows is tapped; OpenGallery unboxes it, so it must be set before
     * that call.
     */
    private Boolean ImageFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_discount_entry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's bar because setSupportActionBar ran
        // first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Seasonable Discount");

        // All view lookups and listener wiring happen in intView, so every field used by the
        // listeners is bound before any user input arrives.
        intView();
    }

    public void intView() {

        season_checkout = findViewById(R.id.season_checkout);
        stock_checkbox = findViewById(R.id.stock_checkbox);
        adi_dsicount_offerlayout = findViewById(R.id.adi_dsicount_offerlayout);
        stock_based_layout = findViewById(R.id.stock_based_layout);
        save_button = findViewById(R.id.save_button);
        // upoad_buton and uploadButton point at the same view, as do save_button and saveButton,
        // so hiding or showing either name affects the same button.
        upoad_buton = findViewById(R.id.upoad_buton);
        txtSupplier = findViewById(R.id.suppliername_search);
        sectionspinner = findViewById(R.id.sectionspinner);
        adi_text = findViewById(R.id.adi_text);
        stck_recyclerview = findViewById(R.id.stck_recyclerview);
        uploadButton = findViewById(R.id.upoad_buton);
        saveButton = findViewById(R.id.save_button);
        Pialog = new Dialog(this);

        // Seasonal mode is the default, and the discount, stock and button views stay hidden until
        // a section group has been loaded.
        season_checkout.setChecked(true);
        adi_dsicount_offerlayout.setVisibility(View.GONE);
        stock_based_layout.setVisibility(View.GONE);
        save_button.setVisibility(View.GONE);
        upoad_buton.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(SupplierStockDiscount.this);
        // The input filter built with 5 and 2 limits what can be typed, and the watcher below also
        // rejects any value above 99.99.
        adi_text.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});

        // Preferences are kept in the static Var.share; the login id falls back to an empty string
        // and is sent as the adding user on every record.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        strUserCode = Var.share.getString("loginid", "");

        submitArray = new ArrayList<>();

        // Switching to seasonal mode clears the supplier text and the section list, but the
        // discount entry layout stays hidden until a section group is chosen again.
        season_checkout.setOnClickListener(view -> {
            season_checkout.setChecked(true);
            stock_checkbox.setChecked(false);
            stock_based_layout.setVisibility(View.GONE);
            viewreset();
        });

        // Switching to stock mode installs an empty SupplierAdapter, so rows from an earlier load
        // disappear and validation sees an empty discount map until load_recyclerviewApi runs.
        stock_checkbox.setOnClickListener(view -> {
            season_checkout.setChecked(false);
            stock_checkbox.setChecked(true);
            adi_dsicount_offerlayout.setVisibility(View.GONE);
            stock_based_layout.setVisibility(View.VISIBLE);

            periodList.clear();
            supplierAdapter = new SupplierAdapter(this, periodList);
            stck_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            stck_recyclerview.setHasFixedSize(true);
            stck_recyclerview.setAdapter(supplierAdapter);
            viewreset();
        });

        // The supplier field acts as a button that opens the search popup instead of taking typed
        // input.
        txtSupplier.setOnClickListener(view -> {
            showWeightPopup();
        });

        adi_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The current text is read here instead of using s, and it is stored in
                // addiDiscount, which validation reads again.
                addiDiscount = adi_text.getText().toString();

                if (TextUtils.isEmpty(addiDiscount))
                    return;

                // For example "150" parses to 150.0, which is above 99.99, so the error is shown
                // and the field is cleared, while "99.5" returns. setText(null) re-enters this
                // method with empty text, and that call stops at the isEmpty check.
                if ((addiDiscount.length() == 0) || Double.valueOf(addiDiscount) <= 99.99d)
                    return;
                adi_text.setError("Please enter valid Discount");
                adi_text.setText(null);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        uploadButton.setOnClickListener(view -> {
            showGalleryPopUp();
        });

        saveButton.setOnClickListener(view -> {
            validation();
        });

    }

    /**
     * Shows a bottom sheet with two choices. Each choice sets ImageFile and then calls
     * OpenGallery, so the flag always matches the row that was tapped.
     */
    public void showGalleryPopUp() {

        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_gallery);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llGallery = dialog.findViewById(R.id.llGallery);
        LinearLayout llFilemannager = dialog.findViewById(R.id.llFilemannager);
        TextView cancelTxt = dialog.findViewById(R.id.cancel);

        cancelTxt.setOnClickListener(v -> dialog.dismiss());
        // mediaFiles is emptied every time the sheet opens.
        mediaFiles.clear();


        // The llGallery row sets ImageFile to false, which makes OpenGallery start the camera
        // capture.
        llGallery.setOnClickListener(v -> {
            ImageFile = false;
            OpenGallery();
            dialog.dismiss();
        });

        // The llFilemannager row sets ImageFile to true, which makes OpenGallery open the image
        // picker.
        llFilemannager.setOnClickListener(v -> {
            ImageFile = true;
            OpenGallery();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Chooses between the image picker (ImageFile true, request code SELECT_FILE1) and the camera
     * (ImageFile false).
     */
    public void OpenGallery() {

        if (ImageFile) {
            openGallery(SELECT_FILE1);

        } else {
            // from camera
            captureImage();
        }

    }

    /**
     * Only the supplier text, the section list and the two buttons are reset. strSupCode,
     * stringSeclist, strSecname and encodedString keep their values.
     */
    private void viewreset() {

        txtSupplier.setText(null);
        SampleSectionGrpModel.clear();
        uploadButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        sectionListModelArrayAdapter = new ArrayAdapter<SamSectionGroupModel>(this, R.layout.custom_item, SampleSectionGrpModel);
        sectionListModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sectionListModelArrayAdapter.notifyDataSetChanged();
        sectionspinner.setAdapter(sectionListModelArrayAdapter);

    }

    /**
     * Reuses the single Pialog, inflating the search layout again on each open, so search_recycler
     * always refers to the list in the dialog now showing.
     */
    private void showWeightPopup() {
        Pialog.setContentView(R.layout.stockpopup);
        Objects.requireNonNull(Pialog.getWindow()).setGravity(Gravity.CENTER);
        Pialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Pialog.getWindow().getAttributes().windowAnimations = R.style.Base_Widget_AppCompat_PopupWindow;
        Pialog.setCancelable(false);
        EditText supplier_info = Pialog.findViewById(R.id.supplier_info);
        TextView Search = Pialog.findViewById(R.id.Search);
        search_recycler = Pialog.findViewById(R.id.search_recycler);
        Pialog.setCanceledOnTouchOutside(true);
        Pialog.show();

        Search.setOnClickListener(view -> {

            // An empty search becomes "0". The first character picks the search type: "ab" gives
            // LETTER, and "123" or the "0" default gives NUMBER.
            strsupplier = supplier_info.getText().toString();
            if (TextUtils.isEmpty(strsupplier)) {
                strsupplier = "0";
            }
            if (Character.isLetter(strsupplier.charAt(0))) {
                strInputType = "LETTER";
            } else {
                strInputType = "NUMBER";
            }
            new GETSUPPLIER().execute();
        });

        // The tapped supplier's code, name and section list are stored before getSectionGroup
        // starts, because that task reads strSupCode and stringSeclist.
        search_recycler.setOnItemClickListener((adapterView, view1, i, l) -> {

            strSupCode = stockSearchviewAdapter.getItem(i).getSupCode();
            strSupName = stockSearchviewAdapter.getItem(i).getSupName();
            stringSeclist = stockSearchviewAdapter.getItem(i).getSeclist();

            txtSupplier.setText(strSupCode + " - " + strSupName);
            Pialog.dismiss();

            new getSectionGroup().execute();

        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 90 is handled here. On a grant, the static storage path is the
        // external folder from Var when external storage is writable, or internal storage plus
        // "/DCIM" when it is not.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // Check if the only required permission has been granted
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("Test", "Permission Granted");
                if (SimpleStorage.isExternalStorageWritable())
                {
                    storage = Var.IMG_FOLDER;
                    Log.e("Test", "Writing in External");
                }
                else {
                    storage = SimpleStorage.getInternalStorage(this)+"/DCIM";
                    Log.e("Test", "Writing in Internal");
                }

            } else {
                Log.e("Test", "Permission Denied");
                Toast.makeText(this, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Starts at 4 and keeps doubling while both half-dimensions divided by the factor are still
     * larger than the target, so the result is never below 4. For example, with an 8000x8000 image
     * and a 500x500 target, half is 4000: 4000/4=1000 is above 500, so the factor becomes 8, and
     * 4000/8=500 is not above 500, so 8 is returned. A 3000x4000 image gives 1500/4=375, so 4 is
     * kept.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 4;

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
     * Decodes twice. The first pass only reads the image bounds into options, those bounds give
     * the sample factor, and the second pass decodes the image reduced by that factor.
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

    /**
     * Opens an ACTION_PICK chooser for images, and the chosen URI comes back to onActivityResult
     * under req_code.
     */
    public void openGallery(int req_code) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select file to upload "), req_code);
    }

    /**
     * Builds a file path in the public Pictures directory, named from the current time plus
     * ".jpg", then asks the camera app to write its photo there through EXTRA_OUTPUT.
     */
    private void captureImage() {
        String timeStamp = new SimpleDateFormat("yyyMMddd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
        File file = new File(pictureImagePath);
        chqUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, chqUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches produce the same result: the image is loaded as a Bitmap, compressed to
        // PNG (a lossless format, so the quality value 100 has no effect), and Base64-encoded into
        // encodedString. Base64.DEFAULT inserts line breaks into that output.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE1) {
                // For the picker, the URI comes from the result intent, and getPath turns it into
                // a file path where the media store has one.
                chqUri = data.getData();
                chequePath = getPath(chqUri);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), chqUri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure the method returns early, so encodedString keeps any
                    // earlier value and the button label is not changed.
                    return;
                }
                Log.e("Image :", encodedString);
                uploadButton.setText("ONE FILE ATTACHED");
            }
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // For the camera, the result intent is not used. The file URI stored by
                // captureImage is read instead.
                chequePath = chqUri.getPath();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), chqUri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Log.e("Image :", encodedString);
                uploadButton.setText("ONE FILE ATTACHED");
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
     * Looks up the DATA column for the URI through the media store. If there is no cursor, or the
     * column value is null, it falls back to the URI's own path.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        return path != null ? path : uri.getPath();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: supplier, section group, the
     * discount for the current mode, then the image. Only after all of them pass are the records
     * built and submitted.
     */
    public void validation() {

        // Clearing first means a second tap on save rebuilds the records instead of appending to
        // the earlier ones.
        submitArray.clear();

        if (TextUtils.isEmpty(strSupCode)) {
            Toast.makeText(getApplicationContext(), "Please choose Supplier Detail.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(stringSeclist)) {
            Toast.makeText(getApplicationContext(), "Please choose Section group.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (season_checkout.isChecked()) {
            addiDiscount = adi_text.getText().toString();
            if (TextUtils.isEmpty(addiDiscount)) {
                Toast.makeText(getApplicationContext(), "Please Enter Aadi Special Discount.", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // In stock mode the adapter's task map holds one entry per category for which a
            // discount was entered, so an empty map means nothing can be submitted.
            if (supplierAdapter.getTaskMap().size() == 0) {
                Toast.makeText(getApplicationContext(), "Please enter atleast one discounts.", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        if (TextUtils.isEmpty(encodedString)) {
            Toast.makeText(getApplicationContext(), "Please Upload Supplier Letter pad.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (season_checkout.isChecked()) {

            // Seasonal mode creates one record per selected group, with type "1", the detail "AADI
            // DISCOUNT" and stock value "0". Codes and names are matched by index, so the two
            // comma lists must have the same length and order, as the spinner listener builds
            // them.
            String[] stringSecCode = stringSeclist.split(",");
            String[] stringSecName = strSecname.split(",");

            for (int i = 0; i < stringSecCode.length; i++) {
                submitModel = new SubmitAadi();
                submitModel.setSupcode(strSupCode);
                submitModel.setSecrgno(stringSecCode[i]);
                submitModel.setSecname(stringSecName[i]);
                submitModel.setType("1");
                submitModel.setProDet("AADI DISCOUNT");
                submitModel.setStockVal("0");
                submitModel.setSpldis(addiDiscount);
                submitModel.setAdduser(strUserCode);
                submitModel.setBaseimage(encodedString);
                submitArray.add(submitModel);
            }
        } else {

            // Stock mode creates one type "2" record per entered category. The category key
            // becomes the detail, and its discount becomes the special discount.
            HashMap<String, String> m = supplierAdapter.getTaskMap();
            HashMap<String, String> stockGet = supplierAdapter.getStockValMap();

            // Map.forEach needs API 24. On older devices no records are added here, so Gson
            // produces "[]", which is not empty and is still submitted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                m.forEach((BiConsumer<String, String>) (s, s2) -> {
                    submitModel = new SubmitAadi();
                    submitModel.setSupcode(strSupCode);
                    submitModel.setSecrgno(stringSeclist);
                    submitModel.setSecname(strSecname);
                    submitModel.setType("2");
                    submitModel.setProDet(s);
                    submitModel.setSpldis(s2);

                    // The stock value is copied from the entry in the stock map whose key equals
                    // the category key; if no key matches, the record's stock value is left unset.
                    stockGet.forEach((stockGetcatID, stockValue) -> {
                        if (Objects.equals(s, stockGetcatID)) {
                            submitModel.setStockVal(stockValue);
                        }

                    });
                    submitModel.setAdduser(strUserCode);
                    submitModel.setBaseimage(encodedString);
                    submitArray.add(submitModel);
                });
            }
        }

        // The whole list is serialised as one JSON array string, which Submitadi sends as a single
        // "json" parameter.
        Gson gson = new Gson();
        submitJASON = gson.toJson(submitArray);
        Log.e("JSON", submitJASON);

        if (!TextUtils.isEmpty(submitJASON)) {
            new Submitadi().execute();
        }

    }


    /**
     * Loads the section groups, rebuilds the spinner, and wires its selection listener. The
     * spinner and the shared fields can only be touched on the UI thread, so that work is posted
     * through runOnUiThread.
     */
    public class getSectionGroup extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = Helper.showProgressDialog(SupplierStockDiscount.this, "Loading Section Details");

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String METHOD_NAME = "GET_SECTION_GROUP";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                // In stock mode the supplier code is sent; in seasonal mode an empty code is sent.
                if (stock_checkbox.isChecked()) {
                    // Get Section Group Stock base Posting
                    request.addProperty("CODE", strSupCode);
                } else {
                    // Get Normal Section Group
                    request.addProperty("CODE", "");
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                ht.call("http://tempuri.org/" + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String r = response.toString();

                Log.e("tag", "the respone string " + r);

                // The response must be a JSON array of objects, each with SECNAME and SECGRNO. A
                // missing key throws, which ends in the catch block.
                JSONArray array = new JSONArray(r);

                SampleSectionGrpModel.clear();
                for (int i = 0; i < array.length(); i++) {

                    SamSectionGroupModel model = new SamSectionGroupModel();
                    JSONObject j = array.getJSONObject(i);
                    model.setSECNAME(j.getString("SECNAME"));
                    model.setSECGRNO(j.getString("SECGRNO"));
                    SampleSectionGrpModel.add(model);
                }

                runOnUiThread(() -> {
                    sectionListModelArrayAdapter = new ArrayAdapter<SamSectionGroupModel>(SupplierStockDiscount.this, R.layout.custom_item, SampleSectionGrpModel);
                    sectionListModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sectionListModelArrayAdapter.notifyDataSetChanged();
                    sectionspinner.setAdapter(sectionListModelArrayAdapter);

                    // Up to 10 groups can be selected in seasonal mode, but only 1 in stock mode.
                    int MAX_SELECT_COUNT = 10;
                    data = new ArrayList<>();

                    if (!stock_checkbox.isChecked()) {
                        // Preselection stores spinner positions as strings, following the order of
                        // the supplier's codes. For example, with stringSeclist "12,15" and items
                        // at positions 0:"15", 1:"12", 2:"20", data becomes ["1","0"].
                        String[] Seclist = stringSeclist.split(",");

                        selectedGroupCodes = new ArrayList<String>();
                        selectedGroupCodes = Arrays.asList(Seclist);

                        // Preselect the supplier's section groups
                        for (int x = 0; x < selectedGroupCodes.size(); x++) {
                            for (int i = 0; i < SampleSectionGrpModel.size(); i++) {

                                if (SampleSectionGrpModel.get(i).getSECGRNO().equals(selectedGroupCodes.get(x))) {
                                    data.add(String.valueOf(i));
                                }
                            }
                        }

                        //Next Stage
                        save_button.setVisibility(View.VISIBLE);
                        upoad_buton.setVisibility(View.VISIBLE);
                        adi_dsicount_offerlayout.setVisibility(View.VISIBLE);

                    } else {
                        MAX_SELECT_COUNT = 1;
                    }

                    Log.e("Alll", data.toString());

                    sectionspinner.setListAdapter(sectionListModelArrayAdapter)
                            .setListener(checked -> {

                                // Rebuilds both lists from scratch on every change, in spinner
                                // order. For example, checked [true,false,true] over codes A, B, C
                                // gives "A,C", with the names joined the same way.
                                stringSeclist = "";
                                strSecname = "";

                                for (int i = 0; i < checked.length; i++) {

                                    boolean Group = checked[i];
                                    if (Group) {

                                        if (TextUtils.isEmpty(stringSeclist)) {
                                            stringSeclist = sectionListModelArrayAdapter.getItem(i).getSECGRNO();
                                            strSecname = sectionListModelArrayAdapter.getItem(i).getSECNAME();
                                        } else {
                                            stringSeclist = stringSeclist + "," + sectionListModelArrayAdapter.getItem(i).getSECGRNO();
                                            strSecname = strSecname + "," + sectionListModelArrayAdapter.getItem(i).getSECNAME();
                                        }
                                    }
                                }

                                Log.e("SecGroup Spinner", stringSeclist);
                                Log.e("SecGroup Spinner", strSecname);

                                // In stock mode every selection change reloads the discount rows
                                // for the newly chosen group.
                                if (season_checkout.isChecked()) {
                                    save_button.setVisibility(View.VISIBLE);
                                    upoad_buton.setVisibility(View.VISIBLE);
                                    adi_dsicount_offerlayout.setVisibility(View.VISIBLE);
                                } else {
                                    //Next Stage
                                    save_button.setVisibility(View.VISIBLE);
                                    upoad_buton.setVisibility(View.VISIBLE);
                                    new load_recyclerviewApi().execute();
                                }

                            })
                            .setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllUncheckedText("Choose Group")
                            .setAllCheckedText("Group Selected")
                            .setSelectAll(false)
                            .selectItem(data, true)
                            .setTitle("Custom Types Selector")
                            .setMaxSelectedItems(MAX_SELECT_COUNT);

                    // The loading dialog is dismissed only after the spinner has been fully
                    // configured.
                    progressDialog.dismiss();

                });

            } catch (Exception e) {
                Log.e("Error", e.toString());
                runOnUiThread(() -> Toast.makeText(getApplicationContext(),
                        "Something went wrong,Please Try again",
                        Toast.LENGTH_SHORT).show());
                // On failure the dialog is closed and no spinner items are shown, and the earlier
                // contents of SampleSectionGrpModel stay cleared only if parsing got that far.
                progressDialog.dismiss();

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

    }


    /**
     * Searches suppliers by strInputType and strsupplier and shows the matches in the popup list.
     * Tapping a match continues the flow in showWeightPopup's item listener.
     */
    public class GETSUPPLIER extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses whatever ProgressDialog the field currently holds, either the one from
            // intView or one left by an earlier task.
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Getting Supplier..Please Wait..");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "FAIR_GETSUPPLIER";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                request.addProperty("TYPE", strInputType);
                request.addProperty("CODE", strsupplier);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);

                ht.call("http://tempuri.org/" + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPPRes", response.toString());

                String r = response.toString();
                Log.e("tag", "the respone string " + r);

                JSONArray array = new JSONArray(r);

                stockModel.clear();
                for (int i = 0; i < array.length(); i++) {

                    StockModel model = new StockModel();
                    JSONObject j = array.getJSONObject(i);

                    model.setSupCode(j.getString("SUPCODE"));
                    // Only the text before the first " - " is kept as the name; for example "NAME
                    // - PLACE" becomes "NAME".
                    model.setSupName(j.getString("SUPNAME").split(" - ")[0]);
                    model.setSeclist(j.getString("SECLIST"));

                    stockModel.add(model);

                    // A UI update is posted for each row, and each one builds a new adapter over
                    // the shared stockModel list, so the last update shows the full list.
                    runOnUiThread(() -> {
                        if (r.equalsIgnoreCase("[]")) {
                            return;
                        }
                        if (!r.equalsIgnoreCase("[]")) {

                            stockSearchviewAdapter = new StockSearchviewAdapter(SupplierStockDiscount.this, R.layout.supplier_list, stockModel);
                            stockSearchviewAdapter.notifyDataSetChanged();
                            search_recycler.setAdapter(stockSearchviewAdapter);

                        }

                    });

                }
                // When the array is empty, no UI update is posted and the popup list keeps its
                // previous adapter.
                progressDialog.cancel();

            } catch (Exception e) {
                Log.e("Exception ", "Error: " + e.getMessage());
                runOnUiThread(() -> Toast.makeText(SupplierStockDiscount.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show());
                progressDialog.dismiss();

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

        }
    }

    /**
     * Fetches the discount rows for the chosen supplier and section group, then installs a new
     * SupplierAdapter. That adapter becomes the source of the maps validation reads in stock mode.
     */
    public class load_recyclerviewApi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog replaces the shared field, so the other tasks later dismiss or cancel
            // this one.
            progressDialog = new ProgressDialog(SupplierStockDiscount.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Getting  Details..Please Wait..");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "getAadiDiscount");
                // stringSeclist holds a single code here, because stock mode caps the spinner at
                // one selection.
                request.addProperty("supcode", strSupCode);
                request.addProperty("secgrno", stringSeclist);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);

                ht.call("http://tempuri.org/" + "getAadiDiscount", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                String r = response.toString();
                Log.e("tag", "the respone string " + r);

                JSONArray array = new JSONArray(r);
                // A new list is assigned rather than clearing the old one. The adapter built in
                // the stock checkbox listener keeps the old, empty list, and the adapter created
                // below uses this one.
                periodList = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {

                    LoadButtonModelClass lbmc = new LoadButtonModelClass();
                    JSONObject j = array.getJSONObject(i);

                    lbmc.setTITLE(j.getString("TITLE"));
                    // TOTVAL must be an integer (or a value getInt can convert); anything else
                    // throws and goes to the catch block.
                    lbmc.setTOTVAL(j.getInt("TOTVAL"));

                    periodList.add(lbmc);

                }
                runOnUiThread(() -> {

                    supplierAdapter = new SupplierAdapter(SupplierStockDiscount.this, periodList);
                    stck_recyclerview.setLayoutManager(new LinearLayoutManager(SupplierStockDiscount.this));
                    stck_recyclerview.setHasFixedSize(true);
                    stck_recyclerview.setAdapter(supplierAdapter);

                });

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(SupplierStockDiscount.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show());
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.cancel();
        }
    }

    /**
     * Sends submitJASON to the submit method and reports the result in a dialog. A "Code" of 1
     * means success, and any other value means failure.
     */
    public class Submitadi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = Helper.showProgressDialog(SupplierStockDiscount.this,
                    "Saving Discount Details");

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                String METHOD_NAME = "AADI_DISCOUNT_SUBMIT";

                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                request.addProperty("json", submitJASON);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // This call waits up to 120000 ms, while the loading tasks wait up to 300000 ms.
                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 120000);

                ht.call("http://tempuri.org/" + METHOD_NAME, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String r = response.toString();
                Log.e("string", r);

                JSONObject json = new JSONObject(r);

                // A reply without "Code", or a reply that is not a JSON object, throws and only
                // logs the error, so no dialog is shown.
                int code = json.getInt("Code");

                if (code == 1) {

                    runOnUiThread(() -> {

                        new MaterialDialog.Builder(SupplierStockDiscount.this)
                                .title("Message")
                                .content("SAVE SUCCESSFULLY")
                                .positiveText("Okay")
                                .canceledOnTouchOutside(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // Confirming success starts a new instance of this activity,
                                    // which opens with empty fields, but the current instance is
                                    // not finished.
                                    Intent homeIntent = new Intent(SupplierStockDiscount.this, SupplierStockDiscount.class);
                                    startActivity(homeIntent);
                                    dialog.cancel();
                                }).show();
                    });

                } else {
                    runOnUiThread(() -> {

                        new MaterialDialog.Builder(SupplierStockDiscount.this)
                                .title("Message")
                                .content("Update Failed, Please try again")
                                .positiveText("OK")
                                .canceledOnTouchOutside(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    });
                }


                // The dialog is dismissed here and again in onPostExecute. The fields keep their
                // values, so tapping save again submits the same records.
                progressDialog.dismiss();

            } catch (Exception e) {
                Log.e("Exception ", "Error: " + e.getMessage());
                progressDialog.dismiss();
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            super.onPostExecute(s);

        }
    }


}
