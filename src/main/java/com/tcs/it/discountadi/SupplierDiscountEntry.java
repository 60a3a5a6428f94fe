/*
 * Records an extra supplier discount in one of two modes and posts it to a SOAP service as JSON,
 * with a letter-pad image attached as base64. In seasonal mode one percentage applies to every
 * selected section group; in stock mode one value is entered per period row for a single group.
 * Control runs as a chain. Tapping the supplier field opens a search popup, and GETSUPPLIER fills
 * it. Picking a supplier starts SAMPLE_SECTION, which loads that supplier's saved groups and
 * starts section_SpinnerApi to fill the group picker; load_recyclerviewApi then fills the period
 * rows. Save validates, JasonForamtion builds the JSON, and Submitadi sends it. All these steps
 * share activity fields, so each task depends on the ones before it.
 */
package com.tcs.it.discountadi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.CompoundButton;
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
import com.tcs.it.R;
import com.tcs.it.adapter.StockSearchviewAdapter;
import com.tcs.it.sampleOpen.MultiMain;
import com.tcs.it.sampleOpen.SamSectionGroupModel;
import com.tcs.it.stockdetails.StockModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every network call runs in an inner AsyncTask that reads and writes the fields below directly.
 * The values set on the UI thread before execute() are therefore the request inputs, and the
 * values a task leaves behind are the inputs of the next task.
 */
public class SupplierDiscountEntry extends AppCompatActivity {
    EditText suppliername, adi_text;
    TextView tctSection;
    LinearLayout adi_dsicount_offerlayout, stock_based_layout, discount_layout;
    CheckBox season_checkout, stock_checkbox;
    Button upoad_buton;
    /**
     * Request code for the gallery pick. onActivityResult compares against it and tells it apart
     * from the camera code 2.
     */
    static final int PICK_LIBRARY_IMAGE = 1;
    private Uri invURI;
    /**
     * String form of the picked gallery URI; it is parsed back into a Uri to open the input
     * stream.
     */
    String gallaxyaccess;
    /**
     * Last decoded image from either source. Save checks it for null only when flag is 1 (camera).
     */
    private Bitmap bitmap;
    /**
     * Base64 of the gallery image after JPEG compression at quality 60. It is sent as the image
     * when flag is 2 and is also the gallery check on save.
     */
    String stringInURI;
    /**
     * Base64 of the rotated camera image, filled by toBase64 and sent when flag is 1.
     */
    String cameraImageBase64;
    /**
     * Saved group ids split out of Old_SecGrN0, used only to work out which spinner positions to
     * preselect.
     */
    private List<String> al;
    String oldSecnmae;
    /**
     * SecName is the comma-joined list of group names already saved for the supplier, rebuilt by
     * SAMPLE_SECTION and shown on the group label in seasonal mode.
     */
    String SecName,AddSecName;
    /**
     * One SectionSubmitModel per selected group in seasonal mode; cleared at the start of each
     * JSON build so repeated saves do not pile up rows.
     */
    ArrayList<SectionSubmitModel> sectionsubmitArrayList;
    SectionSubmitModel sectionSubmitModel;
    String sectionname;
    /**
     * strSupCode and strSupName are set when a row in the supplier search list is tapped;
     * strSupCode is the supplier key passed to every later service call.
     */
    String strCtyCode, strSupCode, strSupName, strSupCity, strSupAddress, strSupMobile;
    /**
     * Copy of Old_SecGrN0 made on the UI thread once SAMPLE_SECTION has a non-empty answer.
     */
    String O_SGR;
    /**
     * Comma-joined SECGRNO values saved for the current supplier, for example "12,15";
     * section_SpinnerApi splits it to preselect groups.
     */
    String Old_SecGrN0;
    String SplitSecGr;
    /**
     * Single dialog reused for every supplier search; showWeightPopup resets its content view each
     * time it opens.
     */
    Dialog Pialog;
    /**
     * Endpoint used by all five SOAP calls in this activity.
     */
    String URL;
    /**
     * strsupplier is the search text and strInputType its kind ("LETTER" or "NUMBER"); GETSUPPLIER
     * sends both.
     */
    String strsupplier, strInputType;
    String commonStringIamge;
    /**
     * One shared ProgressDialog reference. Several tasks replace or reconfigure it, and each task
     * dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    MultiMain sectionspinner;
    RecyclerView stck_recyclerview;
    /**
     * Section groups from the last GET_SECTION_GROUP call. Their list positions match the
     * spinner's selection indexes, so the preselect loop and the selection listener both index
     * into this list.
     */
    private ArrayList<SamSectionGroupModel> SampleSectionGrpModel = new ArrayList<>();
    private ArrayAdapter<SamSectionGroupModel> sectionListModelArrayAdapter;
    Button save;
    SupplierAdapter supplierAdapter;
    StockSearchviewAdapter stockSearchviewAdapter;
    /**
     * strSecGrNo and stringSecnmae hold the comma-joined ids and names of the current spinner
     * selection; stock rows send them unchanged.
     */
    String strSecGrNo, stringSecnmae, stringSECGRNO;
    /**
     * Last value and period reported by the period list; JasonForamtion reuses them as loop
     * variables.
     */
    String getvalue, getPeroid;
    private final List<SectionListModel> sectionlist = new ArrayList<>();
    private List<String> data;
    /**
     * Login id read from shared preferences in onCreate and written into every submitted row.
     */
    String strUserCode, suppliercode;
    Helper helper = new Helper();
    private ArrayList<LoadButtonModelClass> loaddModel = new ArrayList<>();

    /**
     * Request code for the camera capture, checked against in onActivityResult.
     */
    private int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 2;
    /**
     * Path the camera app is told to write to; onActivityResult reads the photo back from here.
     */
    private String pictureImagePath = "";
    /**
     * Current text of the discount box, kept in sync by the text watcher; it is the discount value
     * in every seasonal row.
     */
    String added_number;
    LinearLayout seasonal_layout;
    ListView search_recycler;
    /**
     * Supplier search results currently backing the popup list.
     */
    ArrayList<StockModel> stockModel = new ArrayList<>();
    StockModel model = new StockModel();
    /**
     * stringSeclist is the SECLIST of the chosen supplier, sent as secgrno to getAadiDiscount.
     */
    String sec, sname, seclist, stringSeclist;
    /**
     * Ids of the current spinner selection, split from strSecGrNo. It runs index-for-index with
     * secnamelist because both come from the same selection loop.
     */
    List<String> secgrnolist = new ArrayList<>();
    /**
     * Image source: 0 none chosen, 1 camera, 2 gallery. Save rejects 0, and each submit row takes
     * its image string according to this value.
     */
    int flag = 0;
    /**
     * JSON text built by JasonForamtion; Submitadi sends one or the other depending on which mode
     * box is checked.
     */
    String seasnaljason, stockjson;
    ArrayList<String> selectedsSgrItemList = new ArrayList<>();
    List<String> secnamelist = new ArrayList<>();
    /**
     * Period rows (TITLE, TOTVAL) from getAadiDiscount, shown by SupplierAdapter in stock mode.
     */
    ArrayList<LoadButtonModelClass> periodList = new ArrayList<>();
    ArrayList<StockSubmitModel> submitModelArrayList = new ArrayList<>();
    /**
     * value and valPeriod are parallel lists: entry i is the amount typed for period
     * valPeriod.get(i). Each period appears at most once, because later entries overwrite earlier
     * ones.
     */
    ArrayList<String> value = new ArrayList<>();
    ArrayList<String> valPeriod = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supplier_discount_entry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier Discount");
        Pialog = new Dialog(SupplierDiscountEntry.this);
        URL = "https://purchase.example/Service.asmx";
        // Preferences go into the shared static holder. A missing "loginid" gives an empty user
        // code, not null.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        strUserCode = Var.share.getString("loginid", "");
        Log.e("Tag", "the share" + strUserCode);
        suppliername = (EditText) findViewById(R.id.suppliername_search);
        stck_recyclerview = (RecyclerView) findViewById(R.id.stck_recyclerview);
        adi_text = (EditText) findViewById(R.id.adi_text);
        adi_dsicount_offerlayout = (LinearLayout) findViewById(R.id.adi_dsicount_offerlayout);
        stock_based_layout = (LinearLayout) findViewById(R.id.stock_based_layout);
        season_checkout = (CheckBox) findViewById(R.id.season_checkout);
        stock_checkbox = (CheckBox) findViewById(R.id.stock_checkbox);
        upoad_buton = (Button) findViewById(R.id.upoad_buton);
        seasonal_layout = (LinearLayout) findViewById(R.id.seasonal_layout);
        discount_layout = (LinearLayout) findViewById(R.id.discount_layout);
        save = (Button) findViewById(R.id.save_button);
        sectionspinner = (MultiMain) findViewById(R.id.spnGrpSection);
        sectionsubmitArrayList = new ArrayList<SectionSubmitModel>();

        tctSection = (TextView) findViewById(R.id.tctSection);
        // Seasonal mode is the default. It is set before the checkbox listeners are attached, so
        // no listener runs for this initial state.
        season_checkout.setChecked(true);
        // Discount entry, upload and save stay hidden until a supplier and its groups have been
        // loaded.
        stock_based_layout.setVisibility(View.GONE);
        adi_dsicount_offerlayout.setVisibility(View.GONE);
        upoad_buton.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        sectionname = tctSection.getText().toString();
        progressDialog = new ProgressDialog(SupplierDiscountEntry.this);
        adi_text.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});


        seasonal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        discount_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The two checkboxes act as a radio pair. Checking one unchecks the other, which fires the
        // other listener with its box unchecked, so each body runs only when its own box is
        // checked.
        season_checkout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (season_checkout.isChecked()) {
                  Log.e("tag", "the flag goes to "+flag);
                    stock_checkbox.setChecked(false);
                    stock_based_layout.setVisibility(View.GONE);
                    // Clearing the supplier forces a fresh search, because touching the group
                    // label only loads groups while the supplier field is non-empty.
                    suppliername.setText(null);
                    tctSection.setVisibility(View.VISIBLE);
                    upoad_buton.setVisibility(View.GONE);
                    save.setVisibility(View.GONE);
                    sectionspinner.setVisibility(View.GONE);
                    // Resets the label; SAMPLE_SECTION later replaces it with the saved group
                    // names for the next supplier.
                    tctSection.setText("Choose Group");
                }

            }
        });
        stock_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (stock_checkbox.isChecked()) {
                    // Stock mode shows the period list area and hides the single seasonal discount
                    // input.
                    stock_based_layout.setVisibility(View.VISIBLE);
                    season_checkout.setChecked(false);
                    adi_dsicount_offerlayout.setVisibility(View.GONE);
                    suppliername.setText(null);
                    tctSection.setVisibility(View.VISIBLE);
                    tctSection.setText("Choose Group");
                    upoad_buton.setVisibility(View.GONE);
                    save.setVisibility(View.GONE);
                    upoad_buton.setText("Upload");
                    sectionspinner.setVisibility(View.GONE);

                    // Rebuilds the picker from groups already loaded, with no network call; when
                    // none are loaded yet the spinner keeps whatever adapter it had.
                    if (SampleSectionGrpModel.size() != 0) {
                        sectionListModelArrayAdapter = new ArrayAdapter<>(SupplierDiscountEntry.this, R.layout.custom_item, SampleSectionGrpModel);
                        sectionListModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sectionListModelArrayAdapter.notifyDataSetChanged();
                        sectionspinner.setAdapter(sectionListModelArrayAdapter);
                    }

                }
            }
        });

        suppliername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightPopup();
            }
        });

        adi_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole field on each change. For example "150" is over 100, so it gets
                // an error and the field is cleared, while "99.5" is kept.
                added_number = adi_text.getText().toString();
                if (TextUtils.isEmpty(added_number)) {

                } else if (added_number.length() != 0) {
                    if (Double.valueOf(added_number) > 100) {
                        adi_text.setError("Maximum Score 100 Only");
                        // Clearing the text calls onTextChanged again with an empty string, which
                        // the first branch ignores, so this does not loop.
                        adi_text.setText(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        upoad_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Bottom sheet offering camera or gallery. The flag is set before the picker
                // launches, so it records the chosen source even if the user then cancels.
                final Dialog mBottomSheetDialog = new Dialog(SupplierDiscountEntry.this, R.style.MaterialDialogSheet);
                mBottomSheetDialog.setContentView(R.layout.custom_gallery);
                mBottomSheetDialog.setCancelable(true);
                // Full width and content height, pinned to the bottom, so the dialog reads as a
                // sheet.
                Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                LinearLayout llgallery = (LinearLayout) mBottomSheetDialog.findViewById(R.id.llGallery);
                LinearLayout llFileManager = (LinearLayout) mBottomSheetDialog.findViewById(R.id.llFilemannager);
                TextView cancel = (TextView) mBottomSheetDialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(view -> mBottomSheetDialog.dismiss());

                llgallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag =1;
                        Opencamera();
                        mBottomSheetDialog.dismiss();
                    }
                });
                llFileManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag =2;
                        OpenGallery();
                        mBottomSheetDialog.dismiss();
                    }
                });
                mBottomSheetDialog.show();
            }
        });

        if (TextUtils.isEmpty(strSecGrNo)) {
            strSecGrNo = O_SGR;
        }
        // Runs on raw touch events, not clicks, and returns false so the event is not consumed.
        // Without a supplier it only restores the placeholder text.
        tctSection.setOnTouchListener((view, event) -> {
            tctSection.setVisibility(View.GONE);
            if (!suppliername.getText().toString().isEmpty()) {
               new section_SpinnerApi().execute();
                sectionspinner.setVisibility(View.VISIBLE);
            } else {
                tctSection.setText("Choose Group");
            }
            return false;
        });

        // Checks run in a fixed order: supplier, group label, image for the current flag, then the
        // mode's value. The two branches differ only in that last step: seasonal needs the
        // discount box filled, stock needs at least one period value.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("the","the save");

                if (season_checkout.isChecked()) {
                    if (TextUtils.isEmpty(suppliername.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please Select Supplier Name", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(tctSection.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please Select Group  Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (flag == 1) {
                        if (bitmap==null) {
                            Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else if (flag == 2) {

                    if (TextUtils.isEmpty(stringInURI)) {
                        Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad ", Toast.LENGTH_SHORT).show();
                        return;
                     }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(adi_text.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please Enter Adi Discount ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {

                    if (TextUtils.isEmpty(suppliername.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please Select Supplier Name", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(tctSection.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please Select Group  Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (flag == 1) {
                        if (bitmap==null) {
                            Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else if (flag == 2) {

                            if (TextUtils.isEmpty(stringInURI)) {
                                Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    else
                     {
                            Toast.makeText(getApplicationContext(), "Please Upload Supplier LetterPad", Toast.LENGTH_SHORT).show();
                            return;
                     }
                    // value only gains entries through the period list callback, so at least one
                    // non-empty period amount must have been typed.
                    if (value.size()==0) {

                            Toast.makeText(getApplicationContext(), "Please Enter Stock Discount", Toast.LENGTH_SHORT).show();
                            return;

                    }

                }

                // Reached only after every check for the current mode passes.
                JasonForamtion();
            }

        });

    }

    /**
     * Builds the request body for the checked mode and serialises it with Gson. Submitadi starts
     * after the try block, so it runs even if building threw. For example, with selected ids
     * ["12","15"], names ["A","B"] and a discount of "5", two seasonal rows are built with the
     * same discount and image.
     */
    private void JasonForamtion() {

        try {
          Log.e("tag","the save");
            if (season_checkout.isChecked()) {

                try {
                    sectionsubmitArrayList.clear();
                    // Indexes secnamelist with the same i; both lists come from one pass over the
                    // spinner selection.
                    for (int i = 0; i <secgrnolist.size(); i++) {
                        sec = secgrnolist.get(i).toString();
                        sname = secnamelist.get(i).toString();
                        Log.e("the","the vlaue two"+secgrnolist.get(i).toString());
                        // "1" marks a seasonal row; stock rows use "2".
                        sectionSubmitModel = new SectionSubmitModel(strSupCode, sec, sname, "1", "Addi Special Dsicount ", added_number, strUserCode,commonStringIamge);
                        // The image string follows the source flag: camera base64 for 1, gallery
                        // base64 for 2.
                        if(flag ==1) {
                            sectionSubmitModel.setBaseimage(cameraImageBase64);
                        }
                        else if(flag ==2) {
                            sectionSubmitModel.setBaseimage(stringInURI);
                        }

                        sectionsubmitArrayList.add(sectionSubmitModel);

                    }
                }catch (Exception e){
                    Log.e("tag","the excep"+e.toString());
                    e.printStackTrace();
                }
                seasnaljason = new Gson().toJson(sectionsubmitArrayList);
                Log.e("tag", "the formation list " + seasnaljason);
            }
            else if (stock_checkbox.isChecked()){
                // One stock row per typed period, all for the same group ids. For example value
                // ["3","4"] with two periods in valPeriod gives two rows, each with its own period
                // and amount.
                submitModelArrayList.clear();
                for (int i = 0; i < value.size(); i++) {
                    getvalue = value.get(i);
                    getPeroid =valPeriod.get(i);

                    StockSubmitModel stockSubmitModel = new StockSubmitModel(strSupCode, strSecGrNo, stringSecnmae, "2",getPeroid,getvalue,strUserCode,commonStringIamge);
                    if(flag ==1) {
                        stockSubmitModel.setBaseimage(cameraImageBase64);
                    }
                    else if(flag ==2) {
                        stockSubmitModel.setBaseimage(stringInURI);
                    }
                    submitModelArrayList.add(stockSubmitModel);


                }
                stockjson = new Gson().toJson(submitModelArrayList);
                Log.e("tag", "the formation list " + stockjson);

            }

        } catch (Exception e) {

            Log.e("TAG", "THE ERROR OF FORMATION IS " + e.getMessage());
            e.printStackTrace();

        }
        // Runs on the thread pool rather than AsyncTask's default serial queue, so it is not held
        // behind other tasks still running.
        new Submitadi().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Names the file after the current time, so each capture within a different second gets its
     * own file. The path goes into a field because the camera result intent carries no data when
     * EXTRA_OUTPUT is set.
     */
    private void Opencamera() {

        String timeStamp = new SimpleDateFormat("yyyMMddd_HHmmss").format(new Date());
        pictureImagePath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + timeStamp + ".jpg";
        File file = new File(pictureImagePath);
        Uri outputFileUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * The result arrives in onActivityResult under PICK_LIBRARY_IMAGE with the picked image's URI
     * in getData().
     */
    private void OpenGallery() {
        Intent uploadIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(uploadIntent, PICK_LIBRARY_IMAGE);
    }

    /**
     * Handles three cases: a gallery pick, a completed camera capture, and a camera capture that
     * did not complete while a gallery image is already attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_LIBRARY_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                try {

                invURI = data.getData();
                gallaxyaccess = invURI + "";
                // The stream is closed by try-with-resources. The image is decoded at full size;
                // if decodeStream returns null, the compress below throws and the catch leaves the
                // earlier image fields unchanged.
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(gallaxyaccess))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 60 keeps the upload small. Base64.DEFAULT breaks the output into
                // lines, and that text goes into the JSON as is.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] imageBytes = baos.toByteArray();
                stringInURI = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    upoad_buton.setText("One File Attached");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Camera apps often store the photo unrotated with an EXIF orientation tag, so the tag
            // is read and turned into degrees. Normal, flipped or missing tags give 0.
            File imgFile = new File(pictureImagePath);
            try {
                ExifInterface ei = new ExifInterface(imgFile.getPath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                int rotate = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes at half width and half height, a quarter of the
                // pixels; for example 4000x3000 becomes 2000x1500.
                options.inSampleSize = 2;
                Bitmap original;
                try (FileInputStream fis = new FileInputStream(imgFile)) {
                    original = BitmapFactory.decodeStream(fis, null, options);
                }

                // Applies the rotation with filtering. A 90-degree turn of 2000x1500 gives
                // 1500x2000.
                bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                upoad_buton.setText("One File Attached");
                // Stores the camera image as JPEG quality 60 base64 in cameraImageBase64, matching
                // the gallery encoding.
                toBase64(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag","the error message is"+e.toString());
            }

        } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && TextUtils.isEmpty(cameraImageBase64) && !TextUtils.isEmpty(stringInURI)) {
            flag = 2;
        }
    }

    /**
     * A null bitmap throws at once; the camera branch's catch in onActivityResult logs it, and
     * cameraImageBase64 stays as it was.
     */
    public void toBase64(Bitmap bm) {
        if (bm == null) throw new IllegalArgumentException();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] byteArrayImage = baos.toByteArray();
        try {
            cameraImageBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            baos.close();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Supplier search popup. setCanceledOnTouchOutside(true) also switches the dialog back to
     * cancelable, so both an outside touch and back close it despite the earlier
     * setCancelable(false).
     */
    private void showWeightPopup() {

        Pialog.setContentView(R.layout.stockpopup);
        Pialog.getWindow().setGravity(Gravity.CENTER);
        Pialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Pialog.getWindow().getAttributes().windowAnimations = R.style.Base_Widget_AppCompat_PopupWindow;
        Pialog.setCancelable(false);
        EditText editText = (EditText) Pialog.findViewById(R.id.supplier_info);
        TextView submitBtn = (TextView) Pialog.findViewById(R.id.Search);
        search_recycler = (ListView) Pialog.findViewById(R.id.search_recycler);
        Pialog.setCanceledOnTouchOutside(true);
        Pialog.show();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty search becomes "0". The first character picks the search type: "Ab"
                // gives LETTER, while "123", "0" or "#" give NUMBER.
                strsupplier = editText.getText().toString();
                tctSection.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(strsupplier)) {
                    strsupplier = "0";
                }
                char ch = strsupplier.charAt(0);
                if (Character.isLetter(ch)) {
                    strInputType = "LETTER";
                } else {
                    strInputType = "NUMBER";
                }
                new GETSUPPLIER().execute();

            }


        });
        // Takes code, name and SECLIST from the tapped row, shows them as "code - name", then
        // loads that supplier's saved groups.
        search_recycler.setOnItemClickListener((adapterView, view, i, l) -> {

            strSupCode = stockSearchviewAdapter.getItem(i).getSupCode();
            strSupName = stockSearchviewAdapter.getItem(i).getSupName();
            stringSeclist = stockSearchviewAdapter.getItem(i).getSeclist();
            suppliername.setText(strSupCode+" - "+ strSupName);
            Pialog.dismiss();

            new SAMPLE_SECTION().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        });
    }

    /**
     * Sends the JSON built by JasonForamtion to AADI_DISCOUNT_SUBMIT. A "Success" value of 0
     * counts as saved; any other value shows a failure dialog. Parse or network errors show a
     * toast.
     */
    public class Submitadi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = Helper.showProgressDialog(SupplierDiscountEntry.this, "Loading Section Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                    SoapObject request = new SoapObject("http://tempuri.org/", "AADI_DISCOUNT_SUBMIT");

                    // The body is chosen by the checkbox state at send time, so it must match the
                    // mode JasonForamtion just built for.
                    if(season_checkout.isChecked()){
                        request.addProperty("json", seasnaljason.toString());
                    }else
                    {
                        request.addProperty("json", stockjson.toString());
                    }

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    // Two-minute timeout; the lookup calls in this activity allow five minutes.
                    HttpTransportSE transport = new HttpTransportSE(URL, 120000);
                    String SOAP_ACTION = "http://tempuri.org/AADI_DISCOUNT_SUBMIT";
                    transport.call(SOAP_ACTION, envelope);
                    // The service returns a single string, expected to be JSON; a missing
                    // "Success" key throws and ends in the error toast.
                    SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                    String strResult=resultsRequestSOAP.toString();
                    Log.e("string",strResult);
                    JSONObject jsonObject = new JSONObject(strResult);
                    int status = jsonObject.getInt("Success");

                // For example, {"Success":0} shows the saved dialog and {"Success":1} shows the
                // retry dialog.
                if (status == 0)
                {
                    runOnUiThread(() -> {

                        new MaterialDialog.Builder(SupplierDiscountEntry.this)

                                .title("Message")
                                .content("SAVE SUCCESSFULLY")
                                .positiveText("Okay")
                                .canceledOnTouchOutside(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // Opens a fresh copy of this screen for the next entry, with
                                    // an empty form.
                                    Intent intent = new Intent(SupplierDiscountEntry.this, SupplierDiscountEntry.class);
                                    startActivity(intent);
                                    dialog.cancel();
                                }).show();
                    });
                } else {
                    runOnUiThread(() -> {

                        new MaterialDialog.Builder(SupplierDiscountEntry.this)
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
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("Exception ", "Error: " + e.getMessage());
                progressDialog.dismiss();
                runOnUiThread(() -> Helper.showToast(SupplierDiscountEntry.this, "Something went wrong, Please try again.").show());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog may already have been dismissed in doInBackground; dismissing a dialog
            // that is no longer showing has no effect.
            progressDialog.dismiss();
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the groups already saved for strSupCode and joins them into comma strings. For
     * example, [{"SECNAME":"A","SECGRNO":"12"},{"SECNAME":"B","SECGRNO":"15"}] gives Old_SecGrN0
     * "12,15" and SecName "A,B".
     */
    public class SAMPLE_SECTION extends AsyncTask<String, String, String> {
        /**
         * These task fields hide the activity's own AddSecName, so the loop below writes only the
         * task's copy.
         */
        private String AddOld_SecGrN0;
        private String AddSecName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "SAMPLE_SECTION");
                soapObject.addProperty("CODE", strSupCode);
                Log.e("tag", "the suppliercode api  "+strSupCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/SAMPLE_SECTION";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("SAMPLE_SECTION :", resultsRequestSOAP.toString());
                String strRes = resultsRequestSOAP.toString();

                JSONArray jsonArray = new JSONArray(strRes);
                // Reset before the loop so the previous supplier's groups do not carry over; an
                // empty answer therefore leaves both strings empty.
                SecName ="";
                Old_SecGrN0 = "";
                SplitSecGr ="";
                 for (int i = 0; i < jsonArray.length(); i++) {
                     JSONObject jsonObject = jsonArray.getJSONObject(i);
                     AddSecName = jsonObject.getString("SECNAME");
                     AddOld_SecGrN0 = jsonObject.getString("SECGRNO");
                     if (TextUtils.isEmpty(Old_SecGrN0))
                     {
                         Old_SecGrN0 = AddOld_SecGrN0;
                     }
                     else
                     {
                         Old_SecGrN0 = Old_SecGrN0 + "," + AddOld_SecGrN0;
                     }
                     if (TextUtils.isEmpty(SecName))
                     {
                         SecName = AddSecName;
                     }
                     else
                     {
                         SecName = SecName + "," + AddSecName;
                     }
                 }

                // An empty array only shows a toast, and the screen stays as it was.
                if (strRes.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Helper.showToast(getApplicationContext(), "No Record found, Please tryagain.").show();

                    });
                } else {
                    runOnUiThread(() -> {
                        // Stock mode goes straight to the group picker, limited to this supplier's
                        // groups. Seasonal mode shows the saved names, loads the full picker with
                        // preselection, and reveals the discount input, upload and save.
                        if (stock_checkbox.isChecked())
                        {
                            tctSection.setVisibility(View.GONE);
                            new section_SpinnerApi().execute();
                            sectionspinner.setVisibility(View.VISIBLE);


                        }
                        else if (TextUtils.isEmpty(SecName))
                        {
                            tctSection.setText("Choose Group");
                        }
                        else {
                            tctSection.setText(SecName);
                            new section_SpinnerApi().execute();
                            adi_dsicount_offerlayout.setVisibility(View.VISIBLE);
                            upoad_buton.setVisibility(View.VISIBLE);
                            save.setVisibility(View.VISIBLE);
                        }
                        // Old_SecGrN0 is complete before this runnable runs, so the
                        // section_SpinnerApi started above already sees the final saved ids.
                        O_SGR = Old_SecGrN0;
                        oldSecnmae = SecName;

                        Log.e("OLD_SECGRNO", O_SGR);
                        Log.e("OLD_SECGRName", SecName);
                    });
                }
            } catch (Exception e) {
                Log.e("SAMPLE_SECTION :", e.toString());
                runOnUiThread(() -> {
                    Helper.showToast(getApplicationContext(), "Something went wrong, Please try again.").show();
                });
            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This task shows no dialog of its own; it closes whichever ProgressDialog the shared
            // field holds when it finishes.
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches section groups, with the supplier code in stock mode and an empty code in seasonal
     * mode. It then rebuilds the picker on the UI thread: one selectable group in stock mode, up
     * to ten in seasonal mode with the saved groups preselected.
     */
    public class section_SpinnerApi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = Helper.showProgressDialog(SupplierDiscountEntry.this, "Loading Section Details");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "GET_SECTION_GROUP");
                if(stock_checkbox.isChecked()){
                    soapObject.addProperty("CODE", strSupCode);
                } else {
                    soapObject.addProperty("CODE", "");

                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/GET_SECTION_GROUP";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("Fair_GetSectionDetail :", resultsRequestSOAP.toString());
                String strRes = resultsRequestSOAP.toString();
                Log.e("tag", "the respone string "+strRes);
                JSONArray jsonArray = new JSONArray(strRes);
                // Cleared before parsing so repeated calls replace the list rather than append to
                // it.
                SampleSectionGrpModel.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SamSectionGroupModel mSectionGroupModel = new SamSectionGroupModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    mSectionGroupModel.setSECNAME(jsonObject.getString("SECNAME"));
                    mSectionGroupModel.setSECGRNO(jsonObject.getString("SECGRNO"));
                    stringSECGRNO = jsonObject.getString("SECNAME");
                    SampleSectionGrpModel.add(mSectionGroupModel);
                }
                runOnUiThread(() -> {

                    sectionListModelArrayAdapter = new ArrayAdapter<>(SupplierDiscountEntry.this, R.layout.custom_item, SampleSectionGrpModel);
                    sectionListModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sectionListModelArrayAdapter.notifyDataSetChanged();
                    sectionspinner.setAdapter(sectionListModelArrayAdapter);

                        progressDialog.dismiss();

                   // Selection cap handed to the picker: 1 in stock mode, 10 in seasonal mode.
                   int MaxValue = 10;
                    data = new ArrayList<String>();
                    if (stock_checkbox.isChecked()) {
                        MaxValue = 1;
                    } else {
                        MaxValue = 10;
                        // preselect the groups already saved for this supplier
                        String[] words = Old_SecGrN0.split(",");
                        al = new ArrayList<>();
                        al = Arrays.asList(words);
                        Log.e("already selected", al.toString());
                        for (int k = 0; k < al.size(); k++) {
                            for (int m = 0; m < SampleSectionGrpModel.size(); m++) {
                                if (SampleSectionGrpModel.get(m).getSECGRNO().equals(al.get(k))) {
                                    data.add(String.valueOf(m));
                                }
                            }
                        }
                    }
                        // On each selection change the listener rebuilds the joined ids and names
                        // from the boolean array. For example, [false,true,true] over ids 10, 12
                        // and 15 gives "12,15".
                        sectionspinner.setListAdapter(sectionListModelArrayAdapter)

                            .setListener(selected -> {
                                try {
                                    strSecGrNo = "";
                                    for (int j = 0; j < selected.length; j++) {
                                        if (selected[j]) {
                                            if (TextUtils.isEmpty(strSecGrNo)) {
                                                strSecGrNo = sectionListModelArrayAdapter.getItem(j).getSECGRNO();
                                                stringSecnmae = sectionListModelArrayAdapter.getItem(j).getSECNAME();

                                            } else {
                                                strSecGrNo = strSecGrNo + "," + sectionListModelArrayAdapter.getItem(j).getSECGRNO();
                                                stringSecnmae = stringSecnmae + "," + sectionListModelArrayAdapter.getItem(j).getSECNAME();
                                            }
                                       }
                                    }

                                    // Splits the joined strings back into the parallel lists that
                                    // JasonForamtion walks; an empty selection gives a single
                                    // empty entry rather than an empty list.
                                    String[] words2 = strSecGrNo.split(",");
                                    secgrnolist = Arrays.asList(words2);
                                    Log.e("tag", "the spilt" + secgrnolist);
                                    Log.e("SecGroup Spinner", strSecGrNo);

                                    Log.e("SecGroup Spinner", stringSecnmae);
                                    String[] secnames2 = words2 = stringSecnmae.split(",");
                                    secnamelist = Arrays.asList(secnames2);

                                    // In stock mode, choosing the group loads its period rows and
                                    // reveals upload and save.
                                    if (stock_checkbox.isChecked()) {
                                        new load_recyclerviewApi().execute();
                                        upoad_buton.setVisibility(View.VISIBLE);
                                        save.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    Log.e("SecGroup Spinner", String.valueOf(e.getMessage()));
                                }
                            })
                            .setSpinnerItemLayout(R.layout.custom_spinner_item)
                            .setAllCheckedText("All types")
                            .setAllUncheckedText("Choose Group")
                            .setSelectAll(false)
                            .setTitle("Custom Types Selector")
                            .selectItem(data, true)
                            .setMaxSelectedItems(MaxValue);

                    // data is only filled in seasonal mode, so this runs when a supplier already
                    // has saved groups. The period rows are loaded and save is enabled without
                    // waiting for a selection change.
                    if (data.size() != 0) {
                            new load_recyclerviewApi().execute();
                            save.setVisibility(View.VISIBLE);
                            upoad_buton.setVisibility(View.VISIBLE);
                    }

                });
            } catch (Exception e) {
                // The message depends on connectivity. The dialog is closed here because this
                // task's onPostExecute does not close it.
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));
                runOnUiThread(() -> {
                    if (!Helper.isonline(SupplierDiscountEntry.this)) {
                        runOnUiThread(() -> {
                            Helper.showToast(SupplierDiscountEntry.this, "Please Check your Internet Connection.").show();
                        });
                    } else {
                        runOnUiThread(() -> {
                            Helper.showToast(SupplierDiscountEntry.this, "Something went wrong.Please Try again.").show();
                        });
                    }
                    progressDialog.dismiss();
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
     * Loads the period rows from getAadiDiscount for the supplier and its SECLIST, not for the
     * spinner selection. On the UI thread it then replaces the list adapter and starts collecting
     * typed amounts into value and valPeriod.
     */
    public class load_recyclerviewApi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates a new dialog and points the shared field at it, so later dismisses through
            // the field affect this dialog and not an earlier one.
            progressDialog = new ProgressDialog(SupplierDiscountEntry.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Getting  Details..Please Wait..");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
              SoapObject soapObject = new SoapObject("http://tempuri.org/", "getAadiDiscount");
                soapObject.addProperty("supcode", strSupCode);
                soapObject.addProperty("secgrno", stringSeclist);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransport = new HttpTransportSE(URL,300000);
                String SOAP_ACTION = "http://tempuri.org/getAadiDiscount";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPPRes",resultsRequestSOAP.toString());
                String strRes = resultsRequestSOAP.toString();
                Log.e("tag", "the respone string "+strRes);
                JSONArray jsonArray = new JSONArray(strRes);
                periodList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    LoadButtonModelClass loadButtonModelClass = new LoadButtonModelClass();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    loadButtonModelClass.setTITLE(jsonObject.getString("TITLE"));
                    // TOTVAL is read as an int; a non-numeric value throws and the catch only logs
                    // it, leaving the list as it was.
                    loadButtonModelClass.setTOTVAL(jsonObject.getInt("TOTVAL"));

                    periodList.add(loadButtonModelClass);

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        supplierAdapter = new SupplierAdapter(SupplierDiscountEntry.this,periodList);
                        stck_recyclerview.setLayoutManager(new LinearLayoutManager(SupplierDiscountEntry.this));
                        stck_recyclerview.setHasFixedSize(true);
                        // Amounts typed for the previous list are dropped when a new adapter is
                        // set.
                        value.clear();
                        valPeriod.clear();
                        stck_recyclerview.setAdapter(supplierAdapter);
                        supplierAdapter.setClickListener(new SupplierAdapter.MyclikRecycler() {
                            @Override
                            public void onclick(String passString, String peroid) {
                                // pass holds exactly one string, so the loop below runs once.
                                String [] pass=new String[]{passString};

                                getvalue =  passString;
                                getPeroid = peroid;
                                for (String s: pass)
                                {

                                    // Empty input is ignored, so clearing a field keeps its last
                                    // stored amount. For example, onclick("5","P") and then
                                    // onclick("7","P") leave value ["7"] and valPeriod ["P"].
                                    if(!TextUtils.isEmpty(getvalue)) {

                                        int idx = valPeriod.indexOf(getPeroid);
                                        if (idx >= 0) {
                                            value.set(idx, s);
                                        } else {
                                            value.add(s);
                                            valPeriod.add(getPeroid);
                                        }

                                        Log.e("the", "pass" + s);
                                        Log.e("the", "pass len" + s.length());
                                    }

                                }
                                Log.e("the", "pass" + getvalue+getPeroid);

                            }
                        });

                    }
                });

            } catch (Exception e) {

                Log.e("Exception ", "Error: " + e.getMessage());
                e.printStackTrace();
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
     * Searches suppliers by the popup text and shows the results in the popup list.
     */
    public class GETSUPPLIER extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reconfigures and shows whichever ProgressDialog the field holds, instead of creating
            // a new one.
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Getting Supplier..Please Wait..");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "FAIR_GETSUPPLIER");
                soapObject.addProperty("TYPE", strInputType);
                soapObject.addProperty("CODE", strsupplier);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/FAIR_GETSUPPLIER";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("SUPPRes", resultsRequestSOAP.toString());
                final String strRes = resultsRequestSOAP.toString();
                Log.e("tag", "the respone string " + strRes);
                JSONArray jsonArray = new JSONArray(strRes);
                ArrayList<StockModel> results = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    StockModel stockModel1 = new StockModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    stockModel1.setSupCode(jsonObject.getString("SUPCODE"));
                    suppliercode = jsonObject.getString("SUPCODE");

                    // Keeps only the part before the first " - ", so "X - Y" is stored as "X".
                    stockModel1.setSupName(jsonObject.getString("SUPNAME").split(" - ")[0]);
                    stockModel1.setSeclist(jsonObject.getString("SECLIST"));
                    seclist = jsonObject.getString("SECLIST");

                    results.add(stockModel1);
                    // Each row posts its own UI update with a copy of the results so far, and the
                    // last update shows the full list. An empty array posts nothing, so the
                    // previous results stay on screen.
                    final ArrayList<StockModel> snapshot = new ArrayList<>(results);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                if (strRes.equalsIgnoreCase("[]")) {

                                } else if (!strRes.equalsIgnoreCase("[]")) {
                                    stockModel = snapshot;
                                    stockSearchviewAdapter = new StockSearchviewAdapter(SupplierDiscountEntry.this,R.layout.supplier_list,stockModel);
                                    stockSearchviewAdapter.notifyDataSetChanged();
                                    search_recycler.setAdapter(stockSearchviewAdapter);

                                }
                            });
                        }
                    });

                }
                // Closed here on success and again in onPostExecute, which also covers the error
                // path.
                progressDialog.cancel();

            } catch (Exception e) {

                Log.e("Exception ", "Error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.cancel();
        }
    }



}
