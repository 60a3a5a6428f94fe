/*
 * Runs a design-entry screen: the user picks a supplier from a server list, then a product, and
 * fills in a discount, a description, rates, a number of designs and one photo plus one design
 * number per design. For suppliers whose section code matches Footwear, the single rate fields are
 * disabled and per-size purchase rates and MRPs are collected in a popup instead. Each photo is
 * taken by camera or picked in a batch, previewed as a downsampled bitmap, compressed to a JPEG
 * file on an io thread and then stored as a base64 string in the matching BASE64IMG field. The
 * submit button validates the form, then Validataion checks the images and asks for confirmation,
 * then a save method builds a JSON array and SaveNonDesign posts it over SOAP. Shared fields carry
 * state between these steps: CaptureCount picks the camera slot, SecCode chooses the footwear or
 * plain path, STRNOOFDESIGN drives visibility and checks, and a supplier must be selected before
 * submit can pass.
 */
package com.tcs.it.NonDesignEntry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.skydoves.elasticviews.ElasticButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.menus.NavigationMenu;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps each of the ten design slots in parallel numbered fields instead of arrays. Slot n ties
 * together IMGDESIGNn, EDTDESIGNn, IMAGEnURI, actualImagen, compressedImagen, BASE64IMGn and
 * IMGnREQCODE, so a change to one slot's handling must be repeated in every numbered branch of
 * Capture, onActivityResult, customCompressImage, setCompressedImage, Validataion and
 * DesignWatcher.
 */
public class NonDesign extends AppCompatActivity {

    /**
     * Set only by the supplier spinner listener. STRSUPCODE, Secname, SecCode, grpcode and prdCode
     * are all copied out of it at that moment, so later reads use those copies rather than this
     * object.
     */
    private ND_SupplierModel selectedSupplier;
    /**
     * Product picked in nd_Product. Its product and group codes replace the ones the supplier
     * model supplied, so the codes sent on save come from whichever of the two spinners fired
     * last.
     */
    private ND_Product selectedPrdFrd;
    private SearchableSpinner SPINSUPPLIER, nd_Product;
    /**
     * A TextView used as a tap target rather than a spinner. Its text is the joined size summary
     * written by the popup's OK handler, and the submit check for footwear treats empty text as
     * "no sizes chosen".
     */
    private TextView SPINSIZE;
    /**
     * EDTNODES holds the number of designs as text. The same text is read by DesignWatcher for
     * visibility, by the Upload button for the picker limit, by Validataion for image checks and
     * by both save methods as the ITEMSIZE loop count.
     */
    private EditText EDTDISCOUNT, EDTDESC, EDTNODES;
    /**
     * Design-number inputs for slots 1 to 10. Their text is sent unchanged as DESNO1 to DESNO10 in
     * every saved JSON object, hidden or not.
     */
    private EditText EDTDESIGN1, EDTDESIGN2, EDTDESIGN3, EDTDESIGN4, EDTDESIGN5, EDTDESIGN6, EDTDESIGN7, EDTDESIGN8, EDTDESIGN9, EDTDESIGN10;
    /**
     * Tapping any of these starts a camera capture for its own slot. The picker path fills them in
     * order from slot 1.
     */
    private ImageView IMGDESIGN1, IMGDESIGN2, IMGDESIGN3, IMGDESIGN4, IMGDESIGN5, IMGDESIGN6, IMGDESIGN7, IMGDESIGN8, IMGDESIGN9, IMGDESIGN10;
    private EditText EDTMRP, EDTNETRATE;

    /**
     * The three image groups are revealed by DesignWatcher as the count grows: IMGSET1 alone for 1
     * to 4 designs, IMGSET1 and IMGSET2 for 5 to 8, and all three for 9 or 10.
     */
    private TableLayout IMGSET1;
    private CardView IMGSET2, IMGSET3;

    /**
     * One progress dialog reference shared by GetSupplierDetails, SaveNonDesign and GETSIZE. Each
     * onPreExecute overwrites it, so when tasks overlap, the later task's dialog replaces the
     * reference held by the earlier one.
     */
    private ProgressDialog pDialog;
    /**
     * SecCode stays null until a supplier is selected; the submit handler tests for null before
     * any other check because every later branch calls equalsIgnoreCase on it.
     */
    private String prdCode, SecCode;

    /**
     * Source image file for slot 1, built from IMAGE1URI by FileUtil.from in onActivityResult.
     * customCompressImage(1) does nothing while this is null.
     */
    private File actualImage1;
    private File actualImage2;
    private File actualImage3;
    private File actualImage4;
    private File actualImage5;
    private File actualImage6;
    private File actualImage7;
    private File actualImage8;
    private File actualImage9;
    private File actualImage10;
    /**
     * Result list from the image picker, also handed back to the picker as its preselection. The
     * Upload button clears it before opening the sheet, so the picker always starts with nothing
     * preselected.
     */
    private ArrayList<Image> mediaFiles = new ArrayList<>();

    /**
     * Output files of Compressor, one per slot. They are assigned on the main thread by the
     * subscription callbacks and read immediately by setCompressedImage.
     */
    private File compressedImage1, compressedImage2, compressedImage3, compressedImage4, compressedImage5, compressedImage6, compressedImage7, compressedImage8,
            compressedImage9, compressedImage10;
    /**
     * Secname is first taken from the launching intent for the title and is then replaced by each
     * supplier selection.
     */
    private String grpcode, Secname;

    /**
     * Never assigned in this class, so it holds the int default 0. Capture always passes this same
     * field to getOutputMediaFileUri, so the type check in getOutputMediaFile always takes the
     * image branch.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * Static because getOutputMediaFile is a static method and reads it. TakeCamera sets it before
     * every Capture, and that order is what makes the directory available.
     */
    private static String storage;

    /**
     * Slot 1's image location. For the camera it is the output file chosen before the camera
     * starts, and the camera branch of onActivityResult reads it back; for the picker it is
     * rebuilt from the picked file's path.
     */
    private Uri IMAGE1URI = null;
    private Uri IMAGE2URI = null;
    private Uri IMAGE3URI = null;
    private Uri IMAGE4URI = null;
    private Uri IMAGE5URI = null;
    private Uri IMAGE6URI = null;
    private Uri IMAGE7URI = null;
    private Uri IMAGE8URI = null;
    private Uri IMAGE9URI = null;
    private Uri IMAGE10URI = null;

    /**
     * Request codes 101 to 110 map the camera result back to slots 1 to 10. Code 100 is used
     * separately for the batch image picker, so these values must stay distinct from it.
     */
    private int IMG1REQCODE = 101;
    private int IMG2REQCODE = 102;
    private int IMG3REQCODE = 103;
    private int IMG4REQCODE = 104;
    private int IMG5REQCODE = 105;
    private int IMG6REQCODE = 106;
    private int IMG7REQCODE = 107;
    private int IMG8REQCODE = 108;
    private int IMG9REQCODE = 109;
    private int IMG10REQCODE = 110;

    /**
     * "NONE" marks a slot with no encoded image yet. Validataion refuses any of the first n slots
     * whose value is "NONE", empty or shorter than 10 characters, while slots above n are sent as
     * they are.
     */
    private String BASE64IMG1 = "NONE", BASE64IMG2 = "NONE", BASE64IMG3 = "NONE",
            BASE64IMG4 = "NONE", BASE64IMG5 = "NONE", BASE64IMG6 = "NONE",
            BASE64IMG7 = "NONE", BASE64IMG8 = "NONE", BASE64IMG9 = "NONE", BASE64IMG10 = "NONE";
    /**
     * Snapshots of the form taken in the submit handler. The save methods read the views again
     * rather than these copies, except that STRNOOFDESIGN is also rewritten by DesignWatcher and
     * by the Upload button.
     */
    private String STRSUPCODE, STRPR, STRMRP, STRNOOFDESIGN, STRDESC, STRDES1, STRDES2, STRDES3, STRDES4, STRDES5, STRDES6, STRDES7, STRDES8, STRDES9, STRDES10,
            STRDICOUNT, STRTYPE, USRCODE;

    /**
     * Slot number set by each image tap just before TakeCamera; Capture uses it to choose the URI
     * field and request code.
     */
    private int CaptureCount = 0;
    /**
     * For user type "e" this is the stored login id; for every other type it is a fixed code. It
     * is sent as ADDUSER in each saved object.
     */
    private String ADDUSER;
    /**
     * Holds the last parsed server array. GetSupplierDetails and getNtProduct both assign it, and
     * getNtProduct's UI callback reads its length after the background work finishes.
     */
    private JSONArray supplierlist;
    /**
     * Filled on the background thread by GetSupplierDetails and wrapped in an adapter on the UI
     * thread afterwards; it is cleared before each refill.
     */
    private List<ND_SupplierModel> suppliers = new ArrayList<>();
    /**
     * Size ranges loaded by GETSIZE. The popup shows whatever this holds, so tapping SPINSIZE
     * before GETSIZE finishes opens an empty list.
     */
    private List<ND_SizeModel> sModel = new ArrayList<>();
    private ArrayAdapter<ND_SupplierModel> supplierAdapter;
    private ArrayAdapter<ND_Product> prdfrdAdapter;
    private Helper helper = new Helper();
    /**
     * Section code compared with SecCode, ignoring case, to choose the size-wise path: size row
     * shown, rate fields disabled, one design forced, and SizeWiseSavedata used on save.
     */
    private String Footwear = "47";
    /**
     * Payload for SaveNonDesign. Each save method replaces it before starting the task, and the
     * task reads it on its background thread.
     */
    private JSONArray josnArray;
    private TableRow trPrd;
    private ND_SizeAdapter adapter;
    /**
     * Size summary built by the popup, e.g. two rows give "A : 6X9 , B : 10X12 , " with a trailing
     * separator; it becomes SPINSIZE's text.
     */
    private String STRSIZES ="";
    /**
     * These seven lists are parallel: index i in each refers to the same selected size row. The
     * popup replaces them with the adapter's lists, and SizeWiseSavedata reads them by the same
     * index.
     */
    private List<String> selectedSectionItemList = new ArrayList<>();
    private List<String> selectedFromItemList = new ArrayList<>();
    private List<String> selectedToItemList = new ArrayList<>();
    private List<String> selectedGrpCodeList = new ArrayList<>();
    private List<String> selectedPrdCodeList = new ArrayList<>();
    private List<String> selectedPRate = new ArrayList<>();
    private List<String> selectedMRP = new ArrayList<>();
    /**
     * One text entry per size row that passed the popup's checks. Its size sets how many JSON
     * objects SizeWiseSavedata builds.
     */
    private List<String> sizeDetails;
    /**
     * Products for the nd_Product spinner. getNtProduct refills this list in place on the UI
     * thread, then wraps it in a new adapter.
     */
    private List<ND_Product> prdfrds = new ArrayList<>();


    /**
     * Looks up the views, starts the supplier load and wires every listener. The supplier spinner
     * listener is the hub: selecting a supplier sets SecCode and starts the product and, for
     * footwear, the size loads that the later steps depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nondesign);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Used only for the toolbar title when the user type is "s"; it is overwritten on supplier
        // selection.
        Secname = getIntent().getStringExtra("SECNAME");


        // Reads Var.share before it is reassigned from getSharedPreferences further down, so these
        // two reads use whatever instance Var.share already held when the activity started.
        STRTYPE = Var.share.getString("type", "");
        USRCODE = Var.share.getString("supcode", "");
        // The thread-pool executor lets this task run in parallel with later AsyncTasks, which
        // execute() would otherwise queue one after another.
        new GetSupplierDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if (STRTYPE.equalsIgnoreCase("s")) {
            getSupportActionBar().setTitle("Design Entry : " + Secname);
        } else {
            getSupportActionBar().setTitle("Design Entry");

        }

        SPINSUPPLIER = findViewById(R.id.nd_Supplier);
        SPINSIZE = findViewById(R.id.nd_Size);

        EDTDISCOUNT = findViewById(R.id.nd_Discount);
        EDTDESC = findViewById(R.id.nd_Desc);

        EDTMRP = findViewById(R.id.nd_MRP);
        EDTNETRATE = findViewById(R.id.nd_PR);


        EDTNODES = findViewById(R.id.nd_NofDesign);
        IMGDESIGN1 = findViewById(R.id.nd_img1);
        IMGDESIGN2 = findViewById(R.id.nd_img2);
        IMGDESIGN3 = findViewById(R.id.nd_img3);
        IMGDESIGN4 = findViewById(R.id.nd_img4);
        IMGDESIGN5 = findViewById(R.id.nd_img5);
        IMGDESIGN6 = findViewById(R.id.nd_img6);
        IMGDESIGN7 = findViewById(R.id.nd_img7);
        IMGDESIGN8 = findViewById(R.id.nd_img8);
        IMGDESIGN9 = findViewById(R.id.nd_img9);
        IMGDESIGN10 = findViewById(R.id.nd_img10);

        EDTDESIGN1 = findViewById(R.id.nd_btn1);
        EDTDESIGN2 = findViewById(R.id.nd_btn2);
        EDTDESIGN3 = findViewById(R.id.nd_btn3);
        EDTDESIGN4 = findViewById(R.id.nd_btn4);
        EDTDESIGN5 = findViewById(R.id.nd_btn5);
        EDTDESIGN6 = findViewById(R.id.nd_btn6);
        EDTDESIGN7 = findViewById(R.id.nd_btn7);
        EDTDESIGN8 = findViewById(R.id.nd_btn8);
        EDTDESIGN9 = findViewById(R.id.nd_btn9);
        EDTDESIGN10 = findViewById(R.id.nd_btn10);

        IMGSET3 = findViewById(R.id.nd_CVImgset3);
        IMGSET2 = findViewById(R.id.nd_CVImgset2);

        nd_Product = findViewById(R.id.nd_Product);

        IMGSET1 = findViewById(R.id.nd_TLImgSet1);
        trPrd = findViewById(R.id.trPrd);
        TableRow trSize = findViewById(R.id.trSize);

        ElasticButton button = findViewById(R.id.nd_submit);
        Button button1 = findViewById(R.id.nd_Upload);
        // All image groups start hidden; they appear once DesignWatcher sees a count between 1 and
        // 10.
        IMGSET3.setVisibility(View.GONE);
        IMGSET2.setVisibility(View.GONE);
        IMGSET1.setVisibility(View.GONE);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);

        // The description accepts at most 20 characters, and the filter field also refuses the
        // characters it checks for.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        EDTDESC.setFilters(new InputFilter[]{filter, lengthFilter});
        // Reset to "0" so the image checks have a value before any count is typed; DesignWatcher
        // overwrites it on every edit.
        STRNOOFDESIGN = "0";
        sizeDetails = new ArrayList<>();
        // A type of "e" is compared ignoring case, so "E" also selects the stored login id.
        if (STRTYPE.equalsIgnoreCase("e")) {
            ADDUSER = Var.share.getString("loginid", "");
        } else {
            ADDUSER = "1000001";

        }

        // Hints number the design inputs 1 to 10 so they match the slot order the picker fills.
        EDTDESIGN1.setHint("Design 1");
        EDTDESIGN2.setHint("Design 2");
        EDTDESIGN3.setHint("Design 3");
        EDTDESIGN4.setHint("Design 4");
        EDTDESIGN5.setHint("Design 5");
        EDTDESIGN6.setHint("Design 6");
        EDTDESIGN7.setHint("Design 7");
        EDTDESIGN8.setHint("Design 8");
        EDTDESIGN9.setHint("Design 9");
        EDTDESIGN10.setHint("Design 10");


        // Opens the image source sheet. The typed count is read here so the picker limit matches
        // it; an empty field counts as 0.
        button1.setOnClickListener(view -> {
            mediaFiles.clear();
            STRNOOFDESIGN = EDTNODES.getText().toString();
            // Empty text becomes 0, which is then refused with a toast. For example "3" opens the
            // sheet with a limit of 3, while "13" is refused by the next check.
            int NOFDes = TextUtils.isEmpty(STRNOOFDESIGN) ? 0 : Integer.parseInt(STRNOOFDESIGN);
            // This limit allows up to 12 images, while the visible slots and Validataion stop at
            // 10; onActivityResult places only the first 10 picks.
            if (NOFDes <= 12) {
                if (NOFDes != 0) {
                    showpop();
                } else {
                    Toast.makeText(NonDesign.this, "Minimum no of Color atleast More than 1", Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(NonDesign.this, "Maximum no of Color 12 only allowed", Toast.LENGTH_SHORT).show();
            }

        });


        // Each slot's tap records its number in CaptureCount before TakeCamera, because Capture
        // reads that field rather than a parameter from the tap.
        IMGDESIGN1.setOnClickListener(v -> {
            CaptureCount = 1;
            TakeCamera();
        });
        IMGDESIGN2.setOnClickListener(v -> {
            CaptureCount = 2;
            TakeCamera();
        });
        IMGDESIGN3.setOnClickListener(v -> {
            CaptureCount = 3;
            TakeCamera();
        });
        IMGDESIGN4.setOnClickListener(v -> {
            CaptureCount = 4;
            TakeCamera();
        });
        IMGDESIGN5.setOnClickListener(v -> {
            CaptureCount = 5;
            TakeCamera();
        });
        IMGDESIGN6.setOnClickListener(v -> {
            CaptureCount = 6;
            TakeCamera();
        });

        IMGDESIGN7.setOnClickListener(v -> {
            CaptureCount = 7;
            TakeCamera();
        });

        IMGDESIGN8.setOnClickListener(v -> {
            CaptureCount = 8;
            TakeCamera();
        });
        IMGDESIGN9.setOnClickListener(v -> {
            CaptureCount = 9;
            TakeCamera();
        });
        IMGDESIGN10.setOnClickListener(v -> {
            CaptureCount = 10;
            TakeCamera();
        });
        // Submit handler: copies the current field text, then runs a chain of checks where the
        // first failing one shows its toast and stops. Rate and MRP checks are skipped for
        // footwear because those values come from the size popup.
        button.setOnClickListener(v -> {
            STRDICOUNT = EDTDISCOUNT.getText().toString();
            STRNOOFDESIGN = EDTNODES.getText().toString();
            STRPR = EDTNETRATE.getText().toString();
            STRMRP = EDTMRP.getText().toString();
            STRDESC = EDTDESC.getText().toString();
            STRDES1 = EDTDESIGN1.getText().toString();
            STRDES2 = EDTDESIGN2.getText().toString();
            STRDES3 = EDTDESIGN3.getText().toString();
            STRDES4 = EDTDESIGN4.getText().toString();
            STRDES5 = EDTDESIGN5.getText().toString();
            STRDES6 = EDTDESIGN6.getText().toString();
            STRDES7 = EDTDESIGN7.getText().toString();
            STRDES8 = EDTDESIGN8.getText().toString();
            STRDES9 = EDTDESIGN9.getText().toString();
            STRDES10 = EDTDESIGN10.getText().toString();

           // A null SecCode means no supplier selection has completed, so nothing else can be
           // checked yet.
           if (SecCode == null) {
                Toast.makeText(NonDesign.this, "Kindly select Supplier", Toast.LENGTH_SHORT).show();
            } else if (SecCode.equalsIgnoreCase(Footwear) && SPINSIZE.length() == 0) {
                Toast.makeText(NonDesign.this, "Kindly select Product Details", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(STRDICOUNT)) {
                Toast.makeText(NonDesign.this, "Discount is not valid", Toast.LENGTH_SHORT).show();
            } else if (!SecCode.equalsIgnoreCase(Footwear) && TextUtils.isEmpty(STRPR)) {
                Toast.makeText(NonDesign.this, "Invalid Purchase Rate ", Toast.LENGTH_SHORT).show();
            } else if (!SecCode.equalsIgnoreCase(Footwear) && TextUtils.isEmpty(STRMRP)) {
                Toast.makeText(NonDesign.this, "Invalid MRP ", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(STRDESC)) {
                Toast.makeText(NonDesign.this, "Please Enter Description", Toast.LENGTH_SHORT).show();
            } else if (!SecCode.equalsIgnoreCase(Footwear) && Double.valueOf(STRPR) > Double.valueOf(STRMRP)) {
                Toast.makeText(NonDesign.this, "Purchase rate is higher than MRP", Toast.LENGTH_SHORT).show();
            } else if (!SecCode.equalsIgnoreCase(Footwear) && STRPR.equalsIgnoreCase(STRMRP)) {
                Toast.makeText(NonDesign.this, "Purchase and MRP is Same. Please check", Toast.LENGTH_SHORT).show();
            }else if (STRNOOFDESIGN.equalsIgnoreCase("1") && TextUtils.isEmpty(STRDES1)) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("2") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("3") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("4") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("5") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("6") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5) || TextUtils.isEmpty(STRDES6))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("7") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5) || TextUtils.isEmpty(STRDES6) || TextUtils.isEmpty(STRDES7))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("8") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5) || TextUtils.isEmpty(STRDES6) || TextUtils.isEmpty(STRDES7) || TextUtils.isEmpty(STRDES8))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("9") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5) || TextUtils.isEmpty(STRDES6) || TextUtils.isEmpty(STRDES7) || TextUtils.isEmpty(STRDES8) || TextUtils.isEmpty(STRDES9))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();
            } else if (STRNOOFDESIGN.equalsIgnoreCase("10") && (TextUtils.isEmpty(STRDES1) || TextUtils.isEmpty(STRDES2) || TextUtils.isEmpty(STRDES3) || TextUtils.isEmpty(STRDES4) || TextUtils.isEmpty(STRDES5) || TextUtils.isEmpty(STRDES6) || TextUtils.isEmpty(STRDES7) || TextUtils.isEmpty(STRDES8) || TextUtils.isEmpty(STRDES9) || TextUtils.isEmpty(STRDES10))) {
                Toast.makeText(NonDesign.this, "Kindly upload all design images and enter design number", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when every field check passed; Validataion then checks the count
                // range and the encoded images before asking for confirmation.
                Validataion();
            }

        });

        // Runs on each supplier selection, including the automatic selection of position 0 after
        // the supplier list loads. It copies the supplier's codes, reloads products and switches
        // between the footwear and plain layouts.
        SPINSUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Codes are copied out here; prdCode and grpcode may later be overwritten by
                    // the product spinner.
                    selectedSupplier = (ND_SupplierModel) SPINSUPPLIER.getSelectedItem();
                    STRSUPCODE = selectedSupplier.getSupcode();
                    Secname = selectedSupplier.getSecname();
                    SecCode = selectedSupplier.getSeccode();
                    grpcode = selectedSupplier.getGrpcode();
                    prdCode = selectedSupplier.getPrdcode();
                    // Started with execute(), so it waits behind other serial AsyncTasks. The
                    // product row is made visible right away and hidden again by the task if no
                    // products come back.
                    new getNtProduct().execute();
                    trPrd.setVisibility(View.VISIBLE);



                    // Footwear path: one design, a size row, sizes fetched from the server, and
                    // rate fields disabled because each size carries its own rates.
                    if (SecCode.equalsIgnoreCase(Footwear)) {
                        STRNOOFDESIGN = "1";
                        trSize.setVisibility(View.VISIBLE);
                        // GETSIZE opens the size popup by itself once the sizes arrive.
                        new GETSIZE().execute();
                        EDTNETRATE.setEnabled(false);
                        EDTMRP.setEnabled(false);
                        IMGSET1.setVisibility(View.VISIBLE);
                        IMGSET3.setVisibility(View.GONE);
                        IMGSET2.setVisibility(View.GONE);
                        IMGDESIGN1.setVisibility(View.VISIBLE);
                        IMGDESIGN2.setVisibility(View.GONE);
                        IMGDESIGN3.setVisibility(View.GONE);
                        IMGDESIGN4.setVisibility(View.GONE);
                        IMGDESIGN5.setVisibility(View.GONE);
                        IMGDESIGN6.setVisibility(View.GONE);
                        IMGDESIGN7.setVisibility(View.GONE);
                        IMGDESIGN8.setVisibility(View.GONE);
                        IMGDESIGN9.setVisibility(View.GONE);
                        IMGDESIGN10.setVisibility(View.GONE);
                        EDTDESIGN1.setVisibility(View.VISIBLE);
                        EDTDESIGN2.setVisibility(View.GONE);
                        EDTDESIGN3.setVisibility(View.GONE);
                        EDTDESIGN4.setVisibility(View.GONE);
                        EDTDESIGN5.setVisibility(View.GONE);
                        EDTDESIGN6.setVisibility(View.GONE);
                        EDTDESIGN7.setVisibility(View.GONE);
                        EDTDESIGN8.setVisibility(View.GONE);
                        EDTDESIGN9.setVisibility(View.GONE);
                        EDTDESIGN10.setVisibility(View.GONE);
                    } else {
                        // Plain path: rates are typed directly, and the size row is hidden.
                        Log.e("DesignWatcher", "Added");
                        trSize.setVisibility(View.GONE);
                        EDTNETRATE.setEnabled(true);
                        EDTMRP.setEnabled(true);
                    }


                    // The watcher is added on every supplier selection, and setting "1" right
                    // after fires it so only slot 1 is shown for a new supplier.
                    EDTNODES.addTextChangedListener(DesignWatcher);
                    EDTNODES.setText("1");

                    Log.e("Section :", Secname);
                    Log.e("Section :", Secname);

                } catch (Exception e) {
                    // Any exception in the block above is only logged, leaving whatever fields
                    // were already assigned before the failure.
                    Log.e("Supplier Spinner", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // The product choice overrides the supplier's product and group codes, which are what both
        // save methods send as PRDCODE and GRPCODE.
        nd_Product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    selectedPrdFrd = (ND_Product) nd_Product.getSelectedItem();
                    prdCode = selectedPrdFrd.getPrdcode();
                    grpcode = selectedPrdFrd.getPrdgrp();

                } catch (Exception e) {
                    Log.e("Supplier Spinner", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Reopens the size popup with the current sModel; its OK handler rebuilds the size
        // selection from scratch.
        SPINSIZE.setOnClickListener(view -> showWeightPopup(sModel));


    }

    /**
     * Chooses the capture folder before each shot: the configured image folder when external
     * storage is writable, otherwise a DCIM folder under internal storage. Capture must run after
     * this because getOutputMediaFile reads the static storage field.
     */
    public void TakeCamera() {

        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
        } else {
            storage = SimpleStorage.getInternalStorage(NonDesign.this) + "/DCIM";
        }

        Capture(CaptureCount);


    }

    /**
     * Shows a bottom sheet offering gallery or file-manager picking. It cannot be dismissed by
     * tapping outside; only Cancel or a choice closes it.
     */
    public void showpop() {
        Dialog dialog = new Dialog(NonDesign.this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.custom_gallery);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout llGallery = dialog.findViewById(R.id.llGallery);
        LinearLayout llFileMannager = dialog.findViewById(R.id.llFilemannager);
        TextView Cancel = dialog.findViewById(R.id.cancel);

        // The sheet is shown before its click handlers are set; both options start the same
        // multi-select picker with request code 100 and differ only in folder mode.
        dialog.show();

        Cancel.setOnClickListener(view -> dialog.dismiss());

        llGallery.setOnClickListener(view -> {
            // The picker limit comes from STRNOOFDESIGN, which the Upload button has just set to a
            // nonzero count, so parseInt gets a valid number here.
            ImagePicker.with(NonDesign.this)
                    .setFolderMode(false)
                    .setCameraOnly(false)
                    .setFolderTitle("Album")
                    .setMultipleMode(true)
                    .setSelectedImages(mediaFiles)
                    .setMaxSize(Integer.parseInt(STRNOOFDESIGN))
                    .setBackgroundColor("#212121")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(100)
                    .setKeepScreenOn(true)
                    .start();
            dialog.dismiss();
        });
        llFileMannager.setOnClickListener(view -> {
            ImagePicker.with(NonDesign.this)
                    .setFolderMode(true)
                    .setCameraOnly(false)
                    .setFolderTitle("Album")
                    .setMultipleMode(true)
                    .setSelectedImages(mediaFiles)
                    .setMaxSize(Integer.parseInt(STRNOOFDESIGN))
                    .setBackgroundColor("#212121")
                    .setAlwaysShowDoneButton(true)
                    .setRequestCode(100)
                    .setKeepScreenOn(true)
                    .start();
            dialog.dismiss();
        });

    }

    /**
     * Starts the camera for one slot: builds a timestamped output file URI, stores it in that
     * slot's URI field, passes it as EXTRA_OUTPUT and uses the slot's request code. A slot number
     * outside 1 to 10 starts nothing.
     */
    private void Capture(int img) {

        if (img == 1) {

            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The URI is stored before the camera starts because onActivityResult reads the same
            // field to locate the saved photo.
            IMAGE1URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE1URI);
            startActivityForResult(MyCameraIntent, IMG1REQCODE);

        } else if (img == 2) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE2URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE2URI);
            startActivityForResult(MyCameraIntent, IMG2REQCODE);
        } else if (img == 3) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE3URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE3URI);
            startActivityForResult(MyCameraIntent, IMG3REQCODE);
        } else if (img == 4) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE4URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE4URI);
            startActivityForResult(MyCameraIntent, IMG4REQCODE);
        } else if (img == 5) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE5URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE5URI);
            startActivityForResult(MyCameraIntent, IMG5REQCODE);
        } else if (img == 6) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE6URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE6URI);
            startActivityForResult(MyCameraIntent, IMG6REQCODE);
        } else if (img == 7) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE7URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE7URI);
            startActivityForResult(MyCameraIntent, IMG7REQCODE);
        } else if (img == 8) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE8URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE8URI);
            startActivityForResult(MyCameraIntent, IMG8REQCODE);
        } else if (img == 9) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE9URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE9URI);
            startActivityForResult(MyCameraIntent, IMG9REQCODE);
        } else if (img == 10) {
            Intent MyCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            IMAGE10URI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            MyCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE10URI);
            startActivityForResult(MyCameraIntent, IMG10REQCODE);
        }


    }

    /**
     * Handles two kinds of results: a batch from the image picker (code 100) and single camera
     * captures (codes 101 to 110). Both paths show a downsampled preview, turn the URI into a File
     * and start asynchronous compression, which later fills the slot's BASE64IMG field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker path: requires a successful result with data. An OK result without data falls
        // into the camera branch below, where code 100 matches none of the slot codes, so nothing
        // happens.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data);

            // The returned list replaces mediaFiles. An empty selection returns at once, leaving
            // every slot as it was.
            mediaFiles = data.getParcelableArrayListExtra("ImagePickerImages");
            if (mediaFiles.size() == 0) {
                return;
            }
            // The i-th picked image goes to slot i+1, so picking three images fills slots 1 to 3
            // and leaves slots 4 to 10 and their earlier encodings unchanged. Picks beyond the
            // tenth match no branch and are ignored.
            for (int i = 0; i < mediaFiles.size(); i++) {

                if (i == 0)
                    try {
                        String imgpath1 = mediaFiles.get(i).getPath();
                        IMAGE1URI = Uri.fromFile(new File(imgpath1));
                        // The preview is decoded at a reduced sample size, so the full-resolution
                        // image is never loaded into the ImageView.
                        Bitmap bitmap1 = decodeSampledBitmapFromPath(imgpath1, 200, 150);
                        IMGDESIGN1.setImageBitmap(null);
                        IMGDESIGN1.setImageBitmap(bitmap1);

                        if (IMAGE1URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        // The compression input comes from the same URI just built from the picked
                        // path; a failure here skips compression for this slot only and the loop
                        // continues with the next image.
                        actualImage1 = FileUtil.from(this, IMAGE1URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage1.length())));

                        // Compression runs on an io thread and finishes later; BASE64IMG1 keeps
                        // its old value, "NONE" at first, until the callback fires.
                        customCompressImage(1);
                        // Pauses the main thread 200 ms after each image, so picking ten images
                        // blocks the UI for about two seconds while the compressions proceed on
                        // the io thread.
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image1", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                if (i == 1) {
                    try {
                        String imgpath2 = mediaFiles.get(i).getPath();
                        IMAGE2URI = Uri.fromFile(new File(imgpath2));
                        Bitmap bitmap2 = decodeSampledBitmapFromPath(imgpath2, 200, 150);
                        IMGDESIGN2.setImageBitmap(null);
                        IMGDESIGN2.setImageBitmap(bitmap2);

                        if (IMAGE2URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage2 = FileUtil.from(this, IMAGE2URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage2.length())));
                        customCompressImage(2);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image2", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (i == 2) {
                    try {
                        String imgpath3 = mediaFiles.get(i).getPath();
                        IMAGE3URI = Uri.fromFile(new File(imgpath3));
                        Bitmap bitmap3 = decodeSampledBitmapFromPath(imgpath3, 200, 150);
                        IMGDESIGN3.setImageBitmap(null);
                        IMGDESIGN3.setImageBitmap(bitmap3);

                        if (IMAGE3URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage3 = FileUtil.from(this, IMAGE3URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage3.length())));
                        customCompressImage(3);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_3", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 3) {
                    try {
                        String imgpath4 = mediaFiles.get(i).getPath();
                        IMAGE4URI = Uri.fromFile(new File(imgpath4));
                        Bitmap bitmap4 = decodeSampledBitmapFromPath(imgpath4, 200, 150);
                        IMGDESIGN4.setImageBitmap(null);
                        IMGDESIGN4.setImageBitmap(bitmap4);

                        if (IMAGE4URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage4 = FileUtil.from(this, IMAGE4URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage4.length())));
                        customCompressImage(4);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_0", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 4) {
                    try {
                        String imgpath5 = mediaFiles.get(i).getPath();
                        IMAGE5URI = Uri.fromFile(new File(imgpath5));
                        Bitmap bitmap5 = decodeSampledBitmapFromPath(imgpath5, 200, 150);
                        IMGDESIGN5.setImageBitmap(null);
                        IMGDESIGN5.setImageBitmap(bitmap5);

                        if (IMAGE5URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage5 = FileUtil.from(this, IMAGE5URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage5.length())));
                        customCompressImage(5);
                        Thread.sleep(200);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_5", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 5) {
                    try {
                        String imgpath6 = mediaFiles.get(i).getPath();
                        IMAGE6URI = Uri.fromFile(new File(imgpath6));
                        Bitmap bitmap6 = decodeSampledBitmapFromPath(imgpath6, 200, 150);
                        IMGDESIGN6.setImageBitmap(null);
                        IMGDESIGN6.setImageBitmap(bitmap6);

                        if (IMAGE6URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage6 = FileUtil.from(this, IMAGE6URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage6.length())));
                        customCompressImage(6);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_6", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 6) {
                    try {
                        String imgpath7 = mediaFiles.get(i).getPath();
                        IMAGE7URI = Uri.fromFile(new File(imgpath7));
                        Bitmap bitmap7 = decodeSampledBitmapFromPath(imgpath7, 200, 150);
                        IMGDESIGN7.setImageBitmap(null);
                        IMGDESIGN7.setImageBitmap(bitmap7);

                        if (IMAGE7URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage7 = FileUtil.from(this, IMAGE7URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage7.length())));
                        customCompressImage(7);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_7", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 7) {
                    try {
                        String imgpath8 = mediaFiles.get(i).getPath();
                        IMAGE8URI = Uri.fromFile(new File(imgpath8));
                        Bitmap bitmap8 = decodeSampledBitmapFromPath(imgpath8, 200, 150);
                        IMGDESIGN8.setImageBitmap(null);
                        IMGDESIGN8.setImageBitmap(bitmap8);

                        if (IMAGE8URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage8 = FileUtil.from(this, IMAGE8URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage8.length())));
                        customCompressImage(8);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_8", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                if (i == 8) {
                    try {
                        String imgpath9 = mediaFiles.get(i).getPath();
                        IMAGE9URI = Uri.fromFile(new File(imgpath9));
                        Bitmap bitmap9 = decodeSampledBitmapFromPath(imgpath9, 200, 150);
                        IMGDESIGN9.setImageBitmap(null);
                        IMGDESIGN9.setImageBitmap(bitmap9);

                        if (IMAGE9URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage9 = FileUtil.from(this, IMAGE9URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage9.length())));
                        customCompressImage(9);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_9", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }

                if (i == 9) {
                    try {
                        String imgpath10 = mediaFiles.get(i).getPath();
                        IMAGE10URI = Uri.fromFile(new File(imgpath10));
                        Bitmap bitmap10 = decodeSampledBitmapFromPath(imgpath10, 200, 150);
                        IMGDESIGN10.setImageBitmap(null);
                        IMGDESIGN10.setImageBitmap(bitmap10);

                        if (IMAGE10URI == null) {
                            Log.d("Return ", "NULL IMGCAPT");
                            return;
                        }
                        actualImage10 = FileUtil.from(this, IMAGE10URI);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage10.length())));
                        customCompressImage(10);
                        Thread.sleep(200);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Image_0", String.valueOf(e));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }


            }


        } else if (resultCode == RESULT_OK) {

            // Camera path for slot 1. The photo was written to IMAGE1URI, which is a file URI, so
            // getPath() gives a file path that BitmapFactory can read.
            if (requestCode == IMG1REQCODE) {
                if (IMAGE1URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                // Camera previews use a smaller target of 125 by 100, compared with 200 by 150 for
                // picked images.
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE1URI.getPath(), 125, 100);
                IMGDESIGN1.setImageBitmap(null);
                IMGDESIGN1.setImageBitmap(bitmap1);

                try {
                    // A failure to build the File only prints the stack trace; the preview is
                    // already shown but the slot keeps its old encoding, so Validataion will still
                    // refuse it if it was "NONE".
                    actualImage1 = FileUtil.from(this, IMAGE1URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage1.length())));
                    customCompressImage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG2REQCODE) {
                if (IMAGE2URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE2URI.getPath(), 125, 100);
                IMGDESIGN2.setImageBitmap(null);
                IMGDESIGN2.setImageBitmap(bitmap1);

                try {
                    actualImage2 = FileUtil.from(this, IMAGE2URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage2.length())));
                    customCompressImage(2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG3REQCODE) {
                if (IMAGE3URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE3URI.getPath(), 125, 100);
                IMGDESIGN3.setImageBitmap(null);
                IMGDESIGN3.setImageBitmap(bitmap1);

                try {
                    actualImage3 = FileUtil.from(this, IMAGE3URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage3.length())));
                    customCompressImage(3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG4REQCODE) {
                if (IMAGE4URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE4URI.getPath(), 125, 100);
                IMGDESIGN4.setImageBitmap(null);
                IMGDESIGN4.setImageBitmap(bitmap1);

                try {
                    actualImage4 = FileUtil.from(this, IMAGE4URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage4.length())));
                    customCompressImage(4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG5REQCODE) {
                if (IMAGE5URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE5URI.getPath(), 125, 100);
                IMGDESIGN5.setImageBitmap(null);
                IMGDESIGN5.setImageBitmap(bitmap1);

                try {
                    actualImage5 = FileUtil.from(this, IMAGE5URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage5.length())));
                    customCompressImage(5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG6REQCODE) {
                if (IMAGE6URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE6URI.getPath(), 125, 100);
                IMGDESIGN6.setImageBitmap(null);
                IMGDESIGN6.setImageBitmap(bitmap1);

                try {
                    actualImage6 = FileUtil.from(this, IMAGE6URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage6.length())));
                    customCompressImage(6);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG7REQCODE) {
                if (IMAGE7URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE7URI.getPath(), 125, 100);
                IMGDESIGN7.setImageBitmap(null);
                IMGDESIGN7.setImageBitmap(bitmap1);

                try {
                    actualImage7 = FileUtil.from(this, IMAGE7URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage7.length())));
                    customCompressImage(7);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG8REQCODE) {
                if (IMAGE8URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE8URI.getPath(), 125, 100);
                IMGDESIGN8.setImageBitmap(null);
                IMGDESIGN8.setImageBitmap(bitmap1);

                try {
                    actualImage8 = FileUtil.from(this, IMAGE8URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage8.length())));
                    customCompressImage(8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG9REQCODE) {
                if (IMAGE9URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE9URI.getPath(), 125, 100);
                IMGDESIGN9.setImageBitmap(null);
                IMGDESIGN9.setImageBitmap(bitmap1);

                try {
                    actualImage9 = FileUtil.from(this, IMAGE9URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage9.length())));
                    customCompressImage(9);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == IMG10REQCODE) {
                if (IMAGE10URI == null) {
                    Log.d("Return ", "NULL IMGGALLERY");
                    return;
                }
                Bitmap bitmap1 = decodeSampledBitmapFromPath(IMAGE10URI.getPath(), 125, 100);
                IMGDESIGN10.setImageBitmap(null);
                IMGDESIGN10.setImageBitmap(bitmap1);

                try {
                    actualImage10 = FileUtil.from(this, IMAGE10URI);
                    Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage10.length())));
                    customCompressImage(10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Shown for a cancel from either the camera or the picker, since this branch does not
            // look at the request code.
            Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();

        } else {
            // Any result code other than OK or CANCELED ends here.
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Formats a byte count with the largest fitting unit among B to TB, using base-1024 groups.
     * Zero or negative sizes give "0" with no unit.
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The group index is floor(log1024(size)). For 1536 bytes, 3.186 / 3.010 is about 1.058,
        // which gives index 1, and 1536 / 1024 formats as "1.5 KB"; for 500 bytes the index is 0
        // and the result is "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Resolves a content URI to a file path through the media DATA column. It expects the resolver
     * to return a cursor with at least one row and reads the first row only.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the capture folder if needed and names the file IMG_ followed by the current date
     * and time and .jpg. It returns null when the folder cannot be created or when the type does
     * not match MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // Depends on the static storage field set by TakeCamera; with no prior TakeCamera call it
        // would still be null here.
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
        // Names have one-second resolution, so two files requested within the same second get the
        // same path.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");

        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Two-pass decode: the first pass reads only the image size into options, the sample size is
     * then computed from it, and the second pass decodes the reduced bitmap. BitmapFactory returns
     * null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String imagePath, int reqSmallestWidth, int reqSmallestHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Must run between the two passes; without it the second pass would decode at full
        // resolution.
        options.inSampleSize = calculateInSampleSize(options, reqSmallestWidth, reqSmallestHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Picks a power-of-two sample size starting at 4, doubling while half of each dimension
     * divided by it still exceeds the requested size. For a 4000x3000 image with target 200x150:
     * the halves are 2000 and 1500; at 8, 250 > 200 and 187 > 150, so it doubles to 16; at 16, 93
     * is not above 150, so the result is 16 and the image decodes to about 250x187.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSmallestWidth, int reqSmallestHeight) {
        int width = options.outWidth, height = options.outHeight;
        // The floor is 4, so even a small image is reduced: a 300x200 image with target 200x150
        // keeps 4 (100/4 = 25 is not above 150) and decodes to 75x50.
        int inSampleSize = 4;

        // Dimensions under 100, including the negative values BitmapFactory reports when the
        // bounds cannot be read, are replaced by 960 high and 540 wide before the loop runs.
        if ((height < 100)) {
            height = 960;
        }
        if (width < 100) {
            width = 540;
        }

        if (height > reqSmallestHeight || width > reqSmallestWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double the sample size while both halved dimensions stay larger than the requested ones
            while ((halfHeight / inSampleSize) > reqSmallestHeight && (halfWidth / inSampleSize) > reqSmallestWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Starts an asynchronous JPEG compression of one slot's source file, at most 720 by 1024 at
     * quality 75, into the public Pictures folder. Work runs on the RxJava io scheduler and the
     * result is delivered on the main thread, where it is stored and encoded by
     * setCompressedImage.
     */
    public void customCompressImage(int IMGNO) {

        if (IMGNO == 1) {

            // A slot whose source file was never set is skipped, so its BASE64IMG field keeps its
            // previous value.
            if (actualImage1 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFileAsFlowable(actualImage1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                // Runs on the main thread, so the compressed file and the base64
                                // field are written on the same thread that later reads them
                                // during validation and save.
                                compressedImage1 = compressedImgFile;
                                setCompressedImage(1);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (IMGNO == 2) {
            if (actualImage2 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage2 = compressedImgFile;

                                setCompressedImage(2);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 3) {

            if (actualImage3 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage3 = compressedImgFile;

                                setCompressedImage(3);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (IMGNO == 4) {
            if (actualImage4 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage4)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage4 = compressedImgFile;

                                setCompressedImage(4);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 5) {
            if (actualImage5 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage5)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage5 = compressedImgFile;

                                setCompressedImage(5);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (IMGNO == 6) {
            if (actualImage6 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage6)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {

                                compressedImage6 = compressedImgFile;
                                setCompressedImage(6);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 7) {
            if (actualImage7 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage7)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage7 = compressedImgFile;

                                setCompressedImage(7);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 8) {
            if (actualImage8 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage8)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {

                                compressedImage8 = compressedImgFile;
                                setCompressedImage(8);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 9) {
            if (actualImage9 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage9)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage9 = compressedImgFile;

                                setCompressedImage(9);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (IMGNO == 10) {
            if (actualImage10 != null) {
                try {
                    new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFileAsFlowable(actualImage10)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(compressedImgFile -> {
                                compressedImage10 = compressedImgFile;
                                setCompressedImage(10);
                            }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turns a slot's compressed file into base64 and stores it in that slot's BASE64IMG field. Any
     * failure, such as an undecodable file, is only logged, leaving the earlier value in place so
     * Validataion still sees "NONE" for a never-filled slot.
     */
    private void setCompressedImage(int IMGNO) {
        try {
            if (IMGNO == 1) {
                // Each branch reads the matching compressedImage field, which the subscription
                // callback has just assigned before calling here.
                BASE64IMG1 = convertToBase64(compressedImage1.getPath());
                Log.d("Compressor", "Compressed image 1 save in " + compressedImage1.getPath());
                Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage1.length())));
                Log.i("BASE64", BASE64IMG1);
            } else if (IMGNO == 2) {
                BASE64IMG2 = convertToBase64(compressedImage2.getPath());
                Log.d("Compressor", "Compressed  image 2 save in " + compressedImage2.getPath());
                Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage2.length())));
                Log.i("BASE64", BASE64IMG2);
            } else if (IMGNO == 3) {
                BASE64IMG3 = convertToBase64(compressedImage3.getPath());
                Log.d("Compressor", "Compressed image 3 save in " + compressedImage3.getPath());
                Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage3.length())));
                Log.i("BASE64", BASE64IMG3);
            } else if (IMGNO == 4) {
                BASE64IMG4 = convertToBase64(compressedImage4.getPath());
                Log.d("Compressor", "Compressed image 4 save in " + compressedImage4.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage4.length())));
                Log.i("BASE64", BASE64IMG4);
            } else if (IMGNO == 5) {
                BASE64IMG5 = convertToBase64(compressedImage5.getPath());
                Log.d("Compressor", "Compressed image 5 save in " + compressedImage5.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage5.length())));
                Log.i("BASE64", BASE64IMG5);
            } else if (IMGNO == 6) {
                BASE64IMG6 = convertToBase64(compressedImage6.getPath());
                Log.d("Compressor", "Compressed image 6 save in " + compressedImage6.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage6.length())));
                Log.i("BASE64", BASE64IMG6);
            } else if (IMGNO == 7) {
                BASE64IMG7 = convertToBase64(compressedImage7.getPath());
                Log.d("Compressor", "Compressed image 7 save in " + compressedImage7.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage7.length())));
                Log.i("BASE64", BASE64IMG7);
            } else if (IMGNO == 8) {
                BASE64IMG8 = convertToBase64(compressedImage8.getPath());
                Log.d("Compressor", "Compressed image 8 save in " + compressedImage8.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage8.length())));
                Log.i("BASE64", BASE64IMG8);
            } else if (IMGNO == 9) {
                BASE64IMG9 = convertToBase64(compressedImage9.getPath());
                Log.d("Compressor", "Compressed image 9 save in " + compressedImage9.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage9.length())));
                Log.i("BASE64", BASE64IMG9);
            } else if (IMGNO == 10) {
                BASE64IMG10 = convertToBase64(compressedImage10.getPath());
                Log.d("Compressor", "Compressed image 10 save in " + compressedImage10.getPath());
                Log.d("COMPRESSED", String.format("Size : %s", getReadableFileSize(compressedImage10.length())));
                Log.i("BASE64", BASE64IMG10);
            }


        } catch (Exception e) {
            Log.e("ERROR", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Decodes the compressed file to a bitmap, re-encodes it as JPEG at quality 60 in memory and
     * returns Base64 text. Base64.DEFAULT inserts line breaks into long output. If decoding fails,
     * bm is null and compress throws, which setCompressedImage catches.
     */
    private String convertToBase64(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * Shows the size list in a dialog with OK and Cancel. OK rebuilds the whole size selection: it
     * clears the lists, copies the adapter's selections, validates each row's purchase rate and
     * MRP, and writes the summary into SPINSIZE only when every row passes.
     */
    private void showWeightPopup(List<ND_SizeModel> weightRangeArrayList) {

        // Each opening creates a new dialog and a new ND_SizeAdapter stored in the adapter field,
        // so OK always reads the selections of the dialog that is currently open.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.spinner_popup);

        // Get the current window attributes
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set the width and height for the dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Find the RecyclerView in the layout
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

        // Show the dialog
        dialog.show();

        // Create and set the adapter
         adapter = new ND_SizeAdapter(this, weightRangeArrayList);
        // The adapter is attached after dialog.show(), so the list is filled while the dialog is
        // already visible.
        recyclerView.setAdapter(adapter);

        // Handle OK button click
        View okButton = dialog.findViewById(R.id.okButton);
        // Clearing SPINSIZE first means any failing row below leaves it empty, and that empty text
        // makes the footwear check in the submit handler refuse the form.
        okButton.setOnClickListener(view -> {
            // Handle the selected weight range items if needed
            selectedFromItemList.clear();
            selectedSectionItemList.clear();
            selectedToItemList.clear();
            selectedGrpCodeList.clear();
            selectedPrdCodeList.clear();
            selectedPRate.clear();
            selectedMRP.clear();
            sizeDetails.clear();
            // STRSIZES is rebuilt from scratch on every OK, so rows dropped in the adapter do not
            // linger in the summary.
            STRSIZES ="";
            SPINSIZE.setText("");

            // With adapter.size() at zero, only the toast is shown and the dialog stays open.
            if (adapter.size() > 0) {

               // These assignments replace the field lists with the adapter's lists;
               // SizeWiseSavedata later reads the same indexes from them, so they must all have
               // the same length.
               selectedSectionItemList = adapter.getSelectedSectionItemList();
                selectedFromItemList = adapter.getSelectedFromItem();
                selectedToItemList = adapter.getSelectedToItemList();
                selectedGrpCodeList = adapter.getSelectedGrpCodeList();
                selectedPrdCodeList = adapter.getSelectedPrdCodeList();
                selectedMRP = adapter.getSelectedMrp();
                selectedPRate = adapter.getSelectedPurRate();

                // Rows are checked in order and the first bad one ends the handler. Rows that
                // passed before it are already in sizeDetails, but SPINSIZE stays empty, so
                // submission is still refused.
                for (int i = 0; i < selectedFromItemList.size(); i++) {

                    String PrdRate = selectedPRate.get(i);
                    String MRP = selectedMRP.get(i);

                    // Empty checks come first so Double.valueOf below never parses an empty rate
                    // or MRP.
                    if (TextUtils.isEmpty(PrdRate)) {
                        Toast.makeText(NonDesign.this, "Please enter Purchase rate", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    } else if (TextUtils.isEmpty(MRP)) {
                        Toast.makeText(NonDesign.this, "Please enter MRP", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;

                    } else if (Double.valueOf(selectedPRate.get(i)) > Double.valueOf(selectedMRP.get(i))) {
                        // Numeric check, e.g. rate 500 with MRP 450 is refused.
                        Toast.makeText(NonDesign.this, "Purchase rate should be less than MRP ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;


                    }  else if (selectedPRate.get(i).equalsIgnoreCase(selectedMRP.get(i))) {
                        // Text equality, so "450" and "450" are refused but "450" and "450.00"
                        // pass this check.
                        Toast.makeText(NonDesign.this, "Please check Purchase and MRP", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;

                    } else {
                        // The entry has the form section, " : ", from-size, "X", to-size, and the
                        // same text is sent later as REMARKS for that row.
                        sizeDetails.add(selectedSectionItemList.get(i)+ " : "+selectedFromItemList.get(i) + "X" + selectedToItemList.get(i));
                        Log.e("LIST", selectedSectionItemList.get(i)+ " : "+selectedFromItemList.get(i) + "X" + selectedToItemList.get(i));

                        STRSIZES =STRSIZES+selectedSectionItemList.get(i)+ " : "+selectedFromItemList.get(i) + "X" + selectedToItemList.get(i)+" , ";
                        dialog.dismiss();
                    }
                }
                // Written only after every selected row passed, which is the precondition the
                // submit check relies on.
                SPINSIZE.setText(STRSIZES);

            } else {

                Toast.makeText(NonDesign.this, "Select any item", Toast.LENGTH_SHORT).show();

            }


        });

        // Handle Cancel button click
        View cancelButton = dialog.findViewById(R.id.cancelButton);
        // Cancel keeps whatever the last successful OK stored in the lists and SPINSIZE.
        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();

        });


    }

    /**
     * Loads the supplier list with one SOAP call, builds ND_SupplierModel objects on the
     * background thread and binds them to the supplier spinner on the UI thread. Selecting
     * position 0 there fires the supplier listener, which starts the product load.
     */
    public class GetSupplierDetails extends AsyncTask<String, String, String> {

        /**
         * Shows the progress dialog before the call; it is dismissed inside the runOnUiThread
         * blocks rather than in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(NonDesign.this, "Loading Supplier Details");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // The request uses the supplier code and user type read from preferences in
                // onCreate, so it depends on those preferences being present when the activity
                // starts.
                SoapObject request = new SoapObject("http://tempuri.org/", "ND_GETSUPPLIER");
                request.addProperty("CODE", USRCODE);
                request.addProperty("TYPE", STRTYPE);
                // SOAP 1.1 with the .NET flag set; the transport timeout of 300000 ms is five
                // minutes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                ht.call("http://tempuri.org/ND_GETSUPPLIER", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("ND_GETSUPPLIER :", response.toString());
                String secondresponse = response.toString();
                // The service returns a JSON array encoded as a string inside the SOAP primitive;
                // a non-array response throws here and is handled by the catch below.
                supplierlist = new JSONArray(secondresponse);
                suppliers.clear();

                for (int i = 0; i < supplierlist.length(); i++) {
                    JSONObject supplierobj = supplierlist.getJSONObject(i);
                    // org.json returns "null" for JSON null values, and replace turns that into
                    // "0". It replaces every occurrence of "null" in the text, including inside a
                    // longer value.
                    String supcode = supplierobj.getString("SUPCODE").replace("null", "0");
                    String supname = supplierobj.getString("SUPNAME").replace("null", "0");
                    String seccode = supplierobj.getString("SECCODE").replace("null", "0");
                    String secname = supplierobj.getString("SECNAME").replace("null", "0");
                    String prdcode = supplierobj.getString("PRDCODE").replace("null", "0");
                    String grpcode = supplierobj.getString("GRPCODE").replace("null", "0");


                    suppliers.add(new ND_SupplierModel(supcode, supname, seccode, secname, prdcode, grpcode));
                }

                // UI work is posted to the main thread because doInBackground runs on a worker
                // thread.
                runOnUiThread(() -> {
                    supplierAdapter = new ArrayAdapter<>(NonDesign.this, R.layout.spinner_item, suppliers);
                    supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    supplierAdapter.notifyDataSetChanged();
                    SPINSUPPLIER.setTitle("Select Supplier");
                    SPINSUPPLIER.setAdapter(supplierAdapter);
                    // Selecting position 0 runs the supplier listener for the first supplier, so
                    // products, and sizes for footwear, start loading without user action.
                    SPINSUPPLIER.setSelection(0);
                    pDialog.dismiss();

                    // An empty array still builds an empty adapter; the alert only tells the user
                    // nothing came back.
                    if (secondresponse.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(NonDesign.this, "Message", "Supplier details cannot load. Please try again");
                        pDialog.dismiss();
                    }
                });


            } catch (Exception e) {

                // Any network, SOAP or JSON error ends here with a generic alert.
                runOnUiThread(() -> {
                    Log.e("ND_GETSUPPLIER", String.valueOf(e.getMessage()));
                    helper.alertDialogWithOk(NonDesign.this, "Message", "Something went wrong. Please try again");
                    pDialog.dismiss();

                });

            }

            return null;
        }


        /**
         * Returns null and does nothing here, because all results are delivered through
         * runOnUiThread.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Posts josnArray as one string to the submit service and reads back a JSON object with
     * Success, Msg and Code. Success 1 shows the returned reference and restarts the form;
     * otherwise the message text decides which error dialog appears.
     */
    public class SaveNonDesign extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A new progress dialog is stored in the shared pDialog field; each outcome below
            // dismisses it.
            pDialog=  Helper.showProgressDialog(NonDesign.this,"Submitting Data. Please Wait");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "ND_DESIGNSUBMIT_UPGRADE");
                // josnArray must already be built, which both save methods do before they start
                // this task.
                request.addProperty("DATA", josnArray.toString());
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                ht.call("http://tempuri.org/ND_DESIGNSUBMIT_UPGRADE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("ND_DESIGNSUBMIT :", response.toString());
                String secondresponse = response.toString();

                // A response missing Success, Msg or Code throws a JSONException, which the catch
                // below reports as the maintenance message.
                JSONObject jo = new JSONObject(secondresponse);
                int success = jo.getInt("Success");
                String msg = jo.getString("Msg");
                String Code = jo.getString("Code");

                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + msg);


                // Only a Success value of exactly 1 counts as saved; any other value goes through
                // the message checks.
                if (success == 1) {
                    runOnUiThread(() -> new MaterialDialog.Builder(NonDesign.this)
                            .title("Design Submitted")
                            .content("Design Submitted Successfully" + "\n" + "\t" + " Ref No : " + Code)
                            .positiveText("Close")
                            .canceledOnTouchOutside(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {
                                // Relaunches this same activity with CLEAR_TASK and NEW_TASK,
                                // which starts a fresh task and so gives an empty form with every
                                // slot reset to "NONE".
                                Intent mainIntent = new Intent(NonDesign.this, NonDesign.class);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);
                                dialog.cancel();
                            }).show());
                    pDialog.dismiss();
                } else if (msg.contains("Image Load Failed. Try Again")) {
                    // Matched by substring, so any Msg containing this phrase gets the fixed image
                    // error text rather than the server's wording.
                    runOnUiThread(() -> new MaterialDialog.Builder(NonDesign.this)
                            .title("Error Message")
                            .content("Error : Image Loading failed")
                            .positiveText("Close")
                            .canceledOnTouchOutside(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> dialog.cancel()).show());
                    pDialog.dismiss();

                } else if (msg.contains("INVALID PURCHASE RATE KINDLY TRY AGAIN")) {
                    runOnUiThread(() -> new MaterialDialog.Builder(NonDesign.this)
                            .title("Error Message")
                            .content("Error : Invalid Purchase Rate")
                            .positiveText("Close")
                            .canceledOnTouchOutside(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> dialog.cancel()).show());
                    pDialog.dismiss();

                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(NonDesign.this)
                            .title("Error Message")
                            .content("Error : " + msg)
                            .positiveText("Close")
                            .canceledOnTouchOutside(false)
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> dialog.cancel()).show());
                    pDialog.dismiss();
                }

            } catch (Exception e) {
                // Exceptions from the call or from parsing are sorted by message: a "Maximum
                // request length exceeded" text is shown as an image-size error, and everything
                // else as maintenance.
                Log.e("ND_DESIGNSUBMIT", String.valueOf(e));
                // getMessage can be null, so it is tested before contains.
                if (e.getMessage() != null && e.getMessage().contains("Maximum request length exceeded")) {
                    runOnUiThread(new MaterialDialog.Builder(NonDesign.this)
                            .title("Design Uploading")
                            .content("Error : Uploaded Image Is Too Big try Again With Smaller Size")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> dialog.cancel())::show);
                    pDialog.dismiss();

                } else {
                    runOnUiThread(() -> new MaterialDialog.Builder(NonDesign.this)
                            .title("Design Uploading")
                            .content("Error : Under Maintenance Please Try Again Later")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> dialog.cancel()).show());
                    pDialog.dismiss();

                }


            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Loads the products for the selected supplier and rebinds nd_Product. There is no progress
     * dialog; an empty result hides the product row.
     */
    public class getNtProduct extends AsyncTask<String, String, String> {


        /**
         * Left empty, so no progress dialog is shown during the product load.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Sends STRSUPCODE as set by the supplier listener just before this task was
                // started.
                SoapObject request = new SoapObject("http://tempuri.org/", "CP_GETPRDMAR");
                request.addProperty("SUPCODE", STRSUPCODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                ht.call("http://tempuri.org/CP_GETPRDMAR", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_PRODUCTMAR : ", response.toString());
                String secondresponse = response.toString();

                try {
                    // Reuses the supplierlist field for the product array; the UI callback below
                    // reads this field's length after the loop.
                    supplierlist = new JSONArray(secondresponse);
                    // Items are built into a local list and copied into prdfrds on the UI thread,
                    // so the adapter's list is only changed on the main thread.
                    List<ND_Product> items = new ArrayList<>();
                    for (int i = 0; i < supplierlist.length(); i++) {
                        JSONObject productObj = supplierlist.getJSONObject(i);
                        ND_Product prdfrdObj = new ND_Product();

                        prdfrdObj.setPrdcode(productObj.getString("PRDCODE"));
                        prdfrdObj.setPrdname(productObj.getString("VRTNAME"));
                        prdfrdObj.setSecname(productObj.getString("SECNAME"));
                        prdfrdObj.setSeccode(productObj.getString("SECCODE"));
                        prdfrdObj.setSecgrp(productObj.getString("SECGRNO"));
                        prdfrdObj.setPrdgrp(productObj.getString("GRPCODE"));
                        prdfrdObj.setTotdes(productObj.getString("TOTDES"));
                        prdfrdObj.setClsdes(productObj.getString("CLSDES"));
                        prdfrdObj.setAvldes(productObj.getString("AVLDES"));
                        prdfrdObj.setFrate(productObj.getString("PFRATE"));
                        prdfrdObj.setTrate(productObj.getString("PTRATE"));
                        prdfrdObj.setIsRM(productObj.getString("TYP"));
                        prdfrdObj.setIsMTR(productObj.getString("MTR"));
                        prdfrdObj.setIsSHAWL(productObj.getString("SHAWL"));
                        prdfrdObj.setIsSILK(productObj.getString("IMAGE"));
                        prdfrdObj.setPo_det(productObj.getString("PO_DET"));
                        items.add(prdfrdObj);

                    }


                    // The product list is replaced, never merged, so products from a previous
                    // supplier do not remain.
                    runOnUiThread(() -> {

                        prdfrds.clear();
                        prdfrds.addAll(items);
                        // No products means the product row is hidden and the spinner gets an
                        // empty adapter.
                        if (supplierlist.length() < 1) {
                            prdfrds.clear();
                            trPrd.setVisibility(View.GONE);
                        }
                        prdfrdAdapter = new ArrayAdapter<>(NonDesign.this, R.layout.spinner_item, prdfrds);
                        prdfrdAdapter.setDropDownViewResource(R.layout.sim_dropdown_item);
                        prdfrdAdapter.notifyDataSetChanged();
                        nd_Product.setTitle("Select Product");
                        nd_Product.setAdapter(prdfrdAdapter);
                        // Selecting position 0 lets the product listener replace prdCode and
                        // grpcode with the first product's codes when that selection is delivered.
                        nd_Product.setSelection(0);

                    });

                } catch (Exception e) {

                    // Inner catch: the call succeeded but the response was not a product array, so
                    // only a toast is shown.
                    Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());
                    runOnUiThread(() -> Toast.makeText(NonDesign.this, "NO REQUIREMENT KINDLY CHOSE ANOTHER PRODUCT", Toast.LENGTH_SHORT).show());

                }

            } catch (Exception e) {
                // Outer catch: the call itself failed. The alert text depends on whether
                // Helper.isonline reports a connection.
                Log.e("CP_PRODUCTMAR : ", "Error2: " + e.getMessage());
                runOnUiThread(() -> {
                    if (!Helper.isonline(NonDesign.this)) {
                        helper.alertDialogWithOk(NonDesign.this, "Message", "Please Check your Internet Connection.");
                    } else {
                        helper.alertDialogWithOk(NonDesign.this, "Error", "Under Maintenance Please Try Again Later");
                    }
                });

            } return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    /**
     * Loads the size ranges used by the footwear path, fills sModel and opens the size popup as
     * soon as they arrive.
     */
    public class GETSIZE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pDialog; the success and error paths below both dismiss it.
            pDialog = Helper.showProgressDialog(NonDesign.this, "Loading Size Details");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "ND_GETSIZE");
                // Sends the fixed MODE value "S".
                request.addProperty("MODE", "S");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);
                ht.call("http://tempuri.org/ND_GETSIZE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("ND_GETSIZE :", response.toString());
                String secondresponse = response.toString();
                // Unlike the supplier call, this response is an object whose RESULT key holds the
                // array of SECTION, FSIZE and TSIZE rows.
                JSONObject jsonObject = new JSONObject(secondresponse);
                JSONArray resultArray = jsonObject.getJSONArray("RESULT");
                // Cleared before refilling so repeated supplier selections do not pile up
                // duplicate ranges.
                sModel.clear();

                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject supplierobj = resultArray.getJSONObject(i);
                    String secode = supplierobj.getString("SECTION");
                    String fsize = supplierobj.getString("FSIZE");
                    String tsize = supplierobj.getString("TSIZE");

                    sModel.add(new ND_SizeModel(secode, fsize, tsize));
                }

                runOnUiThread(() -> {
                    // The popup opens automatically, so choosing a footwear supplier leads
                    // straight into size selection.
                    showWeightPopup(sModel);
                    pDialog.dismiss();

                    if (secondresponse.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(NonDesign.this, "Message", "Supplier details cannot load. Please try again");
                        pDialog.dismiss();
                    }
                });


            } catch (Exception e) {

                // Any failure shows a generic alert; sModel may already have been cleared, leaving
                // the popup list empty.
                runOnUiThread(() -> {
                    Log.e("ND_GETSIZE", String.valueOf(e.getMessage()));
                    helper.alertDialogWithOk(NonDesign.this, "Message", "Something went wrong. Please try again");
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


    /////////////////////////////////////////////////////////////////////////
    // SAVE METHOD WITH SIZE
    /////////////////////////////////////////////////////////////////////////

    public void SizeWiseSavedata() {
        // Builds one JSON object per validated size row, each carrying that row's sizes, purchase
        // rate, MRP and remark plus the shared supplier, product, discount, count, images and
        // design numbers, then starts SaveNonDesign. For example two rows with one design give an
        // array of two objects that differ only in FSIZE, TSIZE, PURRATE, MRP and REMARKS. The
        // count field must hold a number, or parseInt throws before the try block.
        int ITEMSIZE = Integer.parseInt(EDTNODES.getText().toString());

        // A new array each time, so a second save does not resend objects from an earlier attempt.
        josnArray = null;
        josnArray = new JSONArray();
        try {
            // Submit reaches here only when SPINSIZE has text, which the popup sets only after
            // every selected row passed, so sizeDetails then holds one entry per row.
            for (int i = 0; i < sizeDetails.size(); i++) {
                JSONObject object = new JSONObject();

                object.put("SUPCODE", STRSUPCODE);
                object.put("PRDNAME", EDTDESC.getText().toString());
                // Reads the parallel lists at the same index as sizeDetails, so all of them must
                // hold at least sizeDetails.size() entries or an exception stops the save.
                object.put("FSIZE", selectedFromItemList.get(i));
                object.put("TSIZE", selectedToItemList.get(i));
                object.put("GRPCODE", grpcode);
                object.put("PRDCODE", prdCode);
                object.put("APPCODE", "1");
                object.put("REQTYPE", "N");
                object.put("Discount", EDTDISCOUNT.getText().toString());
                object.put("PURRATE", selectedPRate.get(i));
                object.put("MRP", selectedMRP.get(i));
                object.put("NOFDESIGN", EDTNODES.getText().toString());
                // Same text as the sizeDetails entry for this row.
                object.put("REMARKS", selectedSectionItemList.get(i) + " : " + selectedFromItemList.get(i) + "X" + selectedToItemList.get(i));
                // Validataion calls this method only when SecCode matches Footwear, so ISFOOT
                // comes out "Y" here.
                if (SecCode.equalsIgnoreCase(Footwear)) {
                    object.put("ISFOOT", "Y");
                } else {
                    object.put("ISFOOT", "N");

                }
                object.put("ADDUSER", ADDUSER);

                // Each pass writes the same twenty keys with the same values, so the object ends
                // up with one IMAGE and one DESNO value per slot whatever the count; slots above
                // the count carry "NONE" and whatever text their fields hold.
                for (int j = 0; j < ITEMSIZE; j++) {


                    object.put("IMAGE1", BASE64IMG1);
                    object.put("IMAGE2", BASE64IMG2);
                    object.put("IMAGE3", BASE64IMG3);
                    object.put("IMAGE4", BASE64IMG4);
                    object.put("IMAGE5", BASE64IMG5);
                    object.put("IMAGE6", BASE64IMG6);
                    object.put("IMAGE7", BASE64IMG7);
                    object.put("IMAGE8", BASE64IMG8);
                    object.put("IMAGE9", BASE64IMG9);
                    object.put("IMAGE10", BASE64IMG10);
                    object.put("DESNO1", EDTDESIGN1.getText().toString());
                    object.put("DESNO2", EDTDESIGN2.getText().toString());
                    object.put("DESNO3", EDTDESIGN3.getText().toString());
                    object.put("DESNO4", EDTDESIGN4.getText().toString());
                    object.put("DESNO5", EDTDESIGN5.getText().toString());
                    object.put("DESNO6", EDTDESIGN6.getText().toString());
                    object.put("DESNO7", EDTDESIGN7.getText().toString());
                    object.put("DESNO8", EDTDESIGN8.getText().toString());
                    object.put("DESNO9", EDTDESIGN9.getText().toString());
                    object.put("DESNO10", EDTDESIGN10.getText().toString());
                }

                // One object per size row is added to the array.
                josnArray.put(object);

            }
            // The task is started after the array is complete; its background thread reads
            // josnArray from the field.
            new SaveNonDesign().execute();
            Log.e("JSON VALUE", String.valueOf(josnArray));

        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));
        }

    }


    /////////////////////////////////////////////////////////////////////////
    // SAVE METHOD WITHOUT SIZE
    /////////////////////////////////////////////////////////////////////////

    public void WithoutSizeSavedata() {
        // Builds a single JSON object for the plain path: sizes "0", rates from the two rate
        // fields, an empty remark, plus the shared supplier, product, discount, count, images and
        // design numbers, then starts SaveNonDesign. parseInt runs before the try block, so a
        // non-numeric count throws here.
        int ITEMSIZE = Integer.parseInt(EDTNODES.getText().toString());
        josnArray = null;
        josnArray = new JSONArray();
        try {

            // Only one object is sent, because without sizes there is a single purchase rate and
            // MRP.
            JSONObject object = new JSONObject();

            object.put("SUPCODE", STRSUPCODE);
            object.put("PRDNAME", EDTDESC.getText().toString());
            // Zero sizes mark an entry with no size range.
            object.put("FSIZE", "0");
            object.put("TSIZE", "0");
            object.put("GRPCODE", grpcode);
            object.put("PRDCODE", prdCode);
            object.put("APPCODE", "1");
            object.put("REQTYPE", "N");
            object.put("Discount", EDTDISCOUNT.getText().toString());
            // Rates come straight from the fields, which the submit handler has already checked as
            // non-empty, rate not above MRP and not textually equal.
            object.put("PURRATE", EDTNETRATE.getText().toString());
            object.put("MRP", EDTMRP.getText().toString());
            object.put("NOFDESIGN", EDTNODES.getText().toString());
            // An empty remark, while the size path puts the size text here.
            object.put("REMARKS", "");
            if (SecCode.equalsIgnoreCase(Footwear)) {
                object.put("ISFOOT", "Y");
            } else {
                object.put("ISFOOT", "N");

            }
            object.put("ADDUSER", ADDUSER);

            // As in SizeWiseSavedata, every pass writes the same keys, so the object ends up with
            // exactly one value per key.
            for (int j = 0; j < ITEMSIZE; j++) {


                object.put("IMAGE1", BASE64IMG1);
                object.put("IMAGE2", BASE64IMG2);
                object.put("IMAGE3", BASE64IMG3);
                object.put("IMAGE4", BASE64IMG4);
                object.put("IMAGE5", BASE64IMG5);
                object.put("IMAGE6", BASE64IMG6);
                object.put("IMAGE7", BASE64IMG7);
                object.put("IMAGE8", BASE64IMG8);
                object.put("IMAGE9", BASE64IMG9);
                object.put("IMAGE10", BASE64IMG10);
                object.put("DESNO1", EDTDESIGN1.getText().toString());
                object.put("DESNO2", EDTDESIGN2.getText().toString());
                object.put("DESNO3", EDTDESIGN3.getText().toString());
                object.put("DESNO4", EDTDESIGN4.getText().toString());
                object.put("DESNO5", EDTDESIGN5.getText().toString());
                object.put("DESNO6", EDTDESIGN6.getText().toString());
                object.put("DESNO7", EDTDESIGN7.getText().toString());
                object.put("DESNO8", EDTDESIGN8.getText().toString());
                object.put("DESNO9", EDTDESIGN9.getText().toString());
                object.put("DESNO10", EDTDESIGN10.getText().toString());
            }

            // The single object is wrapped in an array so the service receives the same shape as
            // on the size path.
            josnArray.put(object);
            new SaveNonDesign().execute();
            Log.e("JSON VALUE", String.valueOf(josnArray));

        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));

        }

    }


    ////////////////////////////////////////////////////////////////////////
    // COMMON VALIDATION
    /////////////////////////////////////////////////////////////////////////

    public void Validataion() {
        // Last gate before saving: the count must be 1 to 10, and for a count of n the encoded
        // images in slots 1 to n must be real encodings. It then asks for confirmation and chooses
        // the save path by SecCode. An empty count is treated as 0.
        int NOFImages = TextUtils.isEmpty(EDTNODES.getText().toString()) ? 0 : Integer.parseInt(EDTNODES.getText().toString());
        // This limit is 10, matching the ten slots, while the Upload button accepts up to 12.
        if (NOFImages <= 10) {
            if (NOFImages != 0) {
                // A slot passes only when its encoding is at least 10 characters long and is not
                // "NONE". A slot whose compression is still running still holds "NONE", so a
                // submission made too early is refused here.
                if (STRNOOFDESIGN.equalsIgnoreCase("1") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("2") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("3") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("4") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("5") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("6") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE") || BASE64IMG6.length() < 10 || BASE64IMG6.isEmpty() || BASE64IMG6.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("7") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE") || BASE64IMG6.length() < 10 || BASE64IMG6.isEmpty() || BASE64IMG6.equalsIgnoreCase("NONE") || BASE64IMG7.length() < 10 || BASE64IMG7.isEmpty() || BASE64IMG7.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("8") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE") || BASE64IMG6.length() < 10 || BASE64IMG6.isEmpty() || BASE64IMG6.equalsIgnoreCase("NONE") || BASE64IMG7.length() < 10 || BASE64IMG7.isEmpty() || BASE64IMG7.equalsIgnoreCase("NONE") || BASE64IMG8.length() < 10 || BASE64IMG8.isEmpty() || BASE64IMG8.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("9") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE") || BASE64IMG6.length() < 10 || BASE64IMG6.isEmpty() || BASE64IMG6.equalsIgnoreCase("NONE") || BASE64IMG7.length() < 10 || BASE64IMG7.isEmpty() || BASE64IMG7.equalsIgnoreCase("NONE") || BASE64IMG8.length() < 10 || BASE64IMG8.isEmpty() || BASE64IMG8.equalsIgnoreCase("NONE") || BASE64IMG9.length() < 10 || BASE64IMG9.isEmpty() || BASE64IMG9.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else if (STRNOOFDESIGN.equalsIgnoreCase("10") && (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE") || BASE64IMG2.length() < 10 || BASE64IMG2.isEmpty() || BASE64IMG2.equalsIgnoreCase("NONE") || BASE64IMG3.length() < 10 || BASE64IMG3.isEmpty() || BASE64IMG3.equalsIgnoreCase("NONE") || BASE64IMG4.length() < 10 || BASE64IMG4.isEmpty() || BASE64IMG4.equalsIgnoreCase("NONE") || BASE64IMG5.length() < 10 || BASE64IMG5.isEmpty() || BASE64IMG5.equalsIgnoreCase("NONE") || BASE64IMG6.length() < 10 || BASE64IMG6.isEmpty() || BASE64IMG6.equalsIgnoreCase("NONE") || BASE64IMG7.length() < 10 || BASE64IMG7.isEmpty() || BASE64IMG7.equalsIgnoreCase("NONE") || BASE64IMG8.length() < 10 || BASE64IMG8.isEmpty() || BASE64IMG8.equalsIgnoreCase("NONE") || BASE64IMG9.length() < 10 || BASE64IMG9.isEmpty() || BASE64IMG9.equalsIgnoreCase("NONE") || BASE64IMG10.length() < 10 || BASE64IMG10.isEmpty() || BASE64IMG10.equalsIgnoreCase("NONE"))) {
                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else {
                    // Reached only when the count is 1 to 10 and every needed slot is filled;
                    // nothing is sent until the user confirms.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Message");
                    alertDialog.setMessage("Do you want to save this design?");
                    // Footwear goes to the size-wise save and everything else to the single-object
                    // save; both start SaveNonDesign themselves.
                    alertDialog.setPositiveButton("Yes", (dialog, which) -> {

                        if (SecCode.equalsIgnoreCase(Footwear)) {
                            SizeWiseSavedata();
                        } else {
                            WithoutSizeSavedata();
                        }

                        dialog.dismiss();
                    });
                    alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                    alertDialog.create().show();
                }
            } else {
                // A count of 0 ends here.
                Toast.makeText(NonDesign.this, "Minimum no of Color at least More than 1", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A count above 10 ends here.
            Toast.makeText(NonDesign.this, "Maximum no of Design 10 only allowed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the navigation menu instead of calling super, so this activity is not finished and
     * stays in the back stack under the menu.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NonDesign.this, NavigationMenu.class);
        startActivity(intent);
    }

    /**
     * Shows the image and design-number inputs for the typed count, e.g. "6" shows IMGSET1 and
     * IMGSET2 with slots 1 to 6 visible and slots 7 to 10 gone. Added to EDTNODES by the supplier
     * listener.
     */
    protected TextWatcher DesignWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Runs on every character change and reads the whole field, so typing "1" then "0" first
        // shows one slot, then ten.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Keeps STRNOOFDESIGN in step with the field; the picker limit and the submit checks
            // read it.
            STRNOOFDESIGN = EDTNODES.getText().toString();

            // Matching is by exact text, so "01" matches none of these branches and goes to the
            // last branch.
            if (STRNOOFDESIGN.equalsIgnoreCase("1")) {
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGSET2.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.GONE);
                IMGDESIGN3.setVisibility(View.GONE);
                IMGDESIGN4.setVisibility(View.GONE);
                IMGDESIGN5.setVisibility(View.GONE);
                IMGDESIGN6.setVisibility(View.GONE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.GONE);
                EDTDESIGN3.setVisibility(View.GONE);
                EDTDESIGN4.setVisibility(View.GONE);
                EDTDESIGN5.setVisibility(View.GONE);
                EDTDESIGN6.setVisibility(View.GONE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);
            } else if (STRNOOFDESIGN.equalsIgnoreCase("2")) {
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGSET2.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.GONE);
                IMGDESIGN4.setVisibility(View.GONE);
                IMGDESIGN5.setVisibility(View.GONE);
                IMGDESIGN6.setVisibility(View.GONE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.GONE);
                EDTDESIGN4.setVisibility(View.GONE);
                EDTDESIGN5.setVisibility(View.GONE);
                EDTDESIGN6.setVisibility(View.GONE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);
            } else if (STRNOOFDESIGN.equalsIgnoreCase("3")) {
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGSET2.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.GONE);
                IMGDESIGN5.setVisibility(View.GONE);
                IMGDESIGN6.setVisibility(View.GONE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.GONE);
                EDTDESIGN5.setVisibility(View.GONE);
                EDTDESIGN6.setVisibility(View.GONE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);
            } else if (STRNOOFDESIGN.equalsIgnoreCase("4")) {
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGSET2.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.GONE);
                IMGDESIGN6.setVisibility(View.GONE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.GONE);
                EDTDESIGN6.setVisibility(View.GONE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);
            } else if (STRNOOFDESIGN.equalsIgnoreCase("5")) {
                // From 5 designs, IMGSET2 is shown together with IMGSET1.
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.GONE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.GONE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);

            } else if (STRNOOFDESIGN.equalsIgnoreCase("6")) {
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.VISIBLE);
                IMGDESIGN7.setVisibility(View.GONE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.VISIBLE);
                EDTDESIGN7.setVisibility(View.GONE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);
            } else if (STRNOOFDESIGN.equalsIgnoreCase("7")) {
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.VISIBLE);
                IMGDESIGN7.setVisibility(View.VISIBLE);
                IMGDESIGN8.setVisibility(View.GONE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.VISIBLE);
                EDTDESIGN7.setVisibility(View.VISIBLE);
                EDTDESIGN8.setVisibility(View.GONE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);

            } else if (STRNOOFDESIGN.equalsIgnoreCase("8")) {
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.GONE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.VISIBLE);
                IMGDESIGN7.setVisibility(View.VISIBLE);
                IMGDESIGN8.setVisibility(View.VISIBLE);
                IMGDESIGN9.setVisibility(View.GONE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.VISIBLE);
                EDTDESIGN7.setVisibility(View.VISIBLE);
                EDTDESIGN8.setVisibility(View.VISIBLE);
                EDTDESIGN9.setVisibility(View.GONE);
                EDTDESIGN10.setVisibility(View.GONE);

            } else if (STRNOOFDESIGN.equalsIgnoreCase("9")) {
                // From 9 designs, all three groups are shown.
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.VISIBLE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.VISIBLE);
                IMGDESIGN7.setVisibility(View.VISIBLE);
                IMGDESIGN8.setVisibility(View.VISIBLE);
                IMGDESIGN9.setVisibility(View.VISIBLE);
                IMGDESIGN10.setVisibility(View.GONE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.VISIBLE);
                EDTDESIGN7.setVisibility(View.VISIBLE);
                EDTDESIGN8.setVisibility(View.VISIBLE);
                EDTDESIGN9.setVisibility(View.VISIBLE);
                EDTDESIGN10.setVisibility(View.GONE);

            } else if (STRNOOFDESIGN.equalsIgnoreCase("10")) {
                IMGSET2.setVisibility(View.VISIBLE);
                IMGSET1.setVisibility(View.VISIBLE);
                IMGSET3.setVisibility(View.VISIBLE);
                IMGDESIGN1.setVisibility(View.VISIBLE);
                IMGDESIGN2.setVisibility(View.VISIBLE);
                IMGDESIGN3.setVisibility(View.VISIBLE);
                IMGDESIGN4.setVisibility(View.VISIBLE);
                IMGDESIGN5.setVisibility(View.VISIBLE);
                IMGDESIGN6.setVisibility(View.VISIBLE);
                IMGDESIGN7.setVisibility(View.VISIBLE);
                IMGDESIGN8.setVisibility(View.VISIBLE);
                IMGDESIGN9.setVisibility(View.VISIBLE);
                IMGDESIGN10.setVisibility(View.VISIBLE);

                EDTDESIGN1.setVisibility(View.VISIBLE);
                EDTDESIGN2.setVisibility(View.VISIBLE);
                EDTDESIGN3.setVisibility(View.VISIBLE);
                EDTDESIGN4.setVisibility(View.VISIBLE);
                EDTDESIGN5.setVisibility(View.VISIBLE);
                EDTDESIGN6.setVisibility(View.VISIBLE);
                EDTDESIGN7.setVisibility(View.VISIBLE);
                EDTDESIGN8.setVisibility(View.VISIBLE);
                EDTDESIGN9.setVisibility(View.VISIBLE);
                EDTDESIGN10.setVisibility(View.VISIBLE);

            } else {

                // Any other text, such as empty, "0" or a number above 10, hides the three groups
                // but leaves the individual slot visibility as the last match set it.
                IMGSET3.setVisibility(View.GONE);
                IMGSET2.setVisibility(View.GONE);
                IMGSET1.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Looser check than Validataion: counts up to 12 are allowed, only slot 1's encoding is
     * checked, and for a count of 0 or above 12 it returns without any message. The count must be
     * numeric, since parseInt runs without an empty check.
     */
    public void New_Validataion() {
        int NOFImages = Integer.parseInt(EDTNODES.getText().toString());
        if (NOFImages <= 12) {
            if (NOFImages != 0) {
                // Same rule as Validataion uses for one slot: at least 10 characters and not
                // "NONE".
                if (BASE64IMG1.length() < 10 || BASE64IMG1.isEmpty() || BASE64IMG1.equalsIgnoreCase("NONE")) {

                    Toast.makeText(NonDesign.this, "Kindly upload all design images and enter all design number", Toast.LENGTH_SHORT).show();

                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Message");
                    alertDialog.setMessage("Do you want to save this design?");
                    alertDialog.setPositiveButton("Yes", (dialog, which) -> {

                        if (SecCode.equalsIgnoreCase(Footwear)) {
                            SizeWiseSavedata();
                        } else {
                            WithoutSizeSavedata();
                        }

                        dialog.dismiss();
                    });
                    alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
                    alertDialog.create().show();
                }
            }
        }
    }


    // Rejects input that is exactly an apostrophe, an ampersand or "'&"
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // The check is on each inserted chunk as a whole: typing "'" or "&" alone is refused,
        // while a pasted chunk such as "a&b" is not a substring of the pattern and is kept.
        if (source != null && "'&".contains("" + source)) {
            return "";
        }
        // Returning null keeps the inserted text unchanged.
        return null;
    };

}
