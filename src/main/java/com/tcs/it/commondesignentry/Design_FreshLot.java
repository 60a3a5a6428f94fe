/*
 * Lets a supplier submit a fresh-lot design, or only a comment, to a SOAP web service. On start
 * GetPrdDetail fetches the product codes and the requirement counts. Text watchers then check the
 * lot rate and discount rules and keep the total quantity label current. Picked images pass
 * through onActivityResult, which compresses each file and stores its Base64 text in imageModels.
 * Save in onOptionsItemSelected validates the form, fills the size fields and calls createJSON,
 * which builds josnArray and starts DataSubmit after confirmation. The three background tasks
 * share pDialog and post their dialogs to the UI thread.
 */
package com.tcs.it.commondesignentry;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.CommonDesign_Upgrade.DesignUpgrade;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageAdapter;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageModel;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * The three AsyncTask subclasses are inner classes, so they read the form fields and write pDialog
 * and the product fields directly.
 */
public class Design_FreshLot extends AppCompatActivity
{

    /**
     * Request code passed to startActivityForResult for the file picker; onActivityResult handles
     * a result only when it carries this code and non-null data.
     */
    private static final int FILE_REQUEST_CODE = 1;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Flipped by doTask on every run to choose which of two colours the multi-upload label shows
     * next.
     */
    private boolean initialState = true;
    private GridView gVImages;
    private EditText edtNofDesign, edtDesc, edtNofSet, edtNofColor, edtNofSize,
            edtActPr, edtNewPr, edtToSize, edtFromSize, edtComments;
    /**
     * GrpCode, PrdCode and PrdName come from GetPrdDetail. The size strings and SIZMODE are set
     * during save validation, just before createJSON copies them into each JSON object.
     */
    private String Supcode, USRCODE, GrpCode, PrdName, PrdCode, strSize, strFsize, strToSize, SIZMODE;

    private String responseJSON;
    private TextView txtTotQty;
    private String ISSIZE;

    private JSONArray josnArray;
    private LinearLayout llComments, llDetails;
    /**
     * Holds the files returned by the picker. The same list object is handed to the picker
     * configuration and wrapped by fileListAdapter, so clearing it empties what both of them see.
     */
    private ArrayList<MediaFile> Upload = new ArrayList<>();
    private UploadImage fileListAdapter;
    private EditText edtActDiscount, edtNewDiscount;
    /**
     * Parsed rates shared by the price watcher, the discount watcher and save validation; each of
     * these re-parses the fields before it reads the values.
     */
    private int ActualPr, NewPr;
    /**
     * A single progress dialog slot shared by all three background tasks; each onPreExecute
     * replaces it, and the task dismisses whichever dialog is stored when it finishes.
     */
    private ProgressDialog pDialog;
    private File actualImage;
    private File compressedImage;
    /**
     * Target bounds for the grid thumbnail decode; calculateInSampleSize compares the image
     * dimensions against these.
     */
    int WIDTH = 150, HEIGHT = 100;
    /**
     * Starts as the marker NONE so save refuses to go on until an image has been compressed and
     * encoded. onActivityResult resets it to null for each image, and a compression callback fills
     * it.
     */
    private String BASE64IMG = "NONE";
    TextView DesignQty, Totalrequiredqty;

    /**
     * One model per picked image, holding a thumbnail and, once compression finishes, a Base64
     * string; createJSON emits one JSON object per entry.
     */
    private List<ImageModel> imageModels = new ArrayList<>();
    private int NoOFColor = 0;
    String totaldesign, closedesign, requiredqty;
    TextView txtMultiUpload;
    /**
     * Product of sets, sizes and colours from calculate, sent to the server as DSQNTY.
     */
    int calculatedValue = 0;
    /**
     * Set to 1 while the comments checkbox is ticked; save then only posts the comment and skips
     * every design check.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_freshlot);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Var.share.getString("type", "");

        txtMultiUpload = findViewById(R.id.txtMultiUpload);
        DesignQty = findViewById(R.id.designqty);
        Totalrequiredqty = findViewById(R.id.totalrequiredqty);
        TextView txtSup = findViewById(R.id.txtSupplier);
        LinearLayout llUploadImg = findViewById(R.id.llUploadImg);

        edtNofDesign = findViewById(R.id.edtNofDesign);
        txtTotQty = findViewById(R.id.txtTotQty);
        gVImages = findViewById(R.id.gVImages);

        edtDesc = findViewById(R.id.edtDesc);
        edtNofSet = findViewById(R.id.edtNofSet);
        edtNofColor = findViewById(R.id.edtNofColor);

        edtActDiscount = findViewById(R.id.edtActDiscount);
        edtNewDiscount = findViewById(R.id.edtNewDiscount);

        edtNofSize = findViewById(R.id.edtNofSize);

        edtNewPr = findViewById(R.id.edtNewPr);
        edtActPr = findViewById(R.id.edtActPr);

        TableLayout tlSize = findViewById(R.id.tlSize);
        edtToSize = findViewById(R.id.edtToSize);
        edtFromSize = findViewById(R.id.edtFromSize);

//        Feedback

        CheckBox chkComments = findViewById(R.id.chkComments);
        llComments = findViewById(R.id.llComments);
        edtComments = findViewById(R.id.edtComments);
        llDetails = findViewById(R.id.llDetails);

        mHandler = new Handler();

        Intent i = getIntent();
        Supcode = i.getStringExtra("SUPCODE");
        String Supname = i.getStringExtra("SUPNAME");
        USRCODE = i.getStringExtra("ADDUSER");
        ISSIZE = i.getStringExtra("SIZ");

        // A missing or empty user code falls back to a fixed default, so ADDUSER always has a
        // value in the JSON.
        if (TextUtils.isEmpty(USRCODE))
        {
            USRCODE = "1000001";
        }

        txtSup.setText(Supcode + " - " + Supname);

        // Starting at one colour means one image can be picked, and calculate multiplies by 1
        // until the user changes the field.
        edtNofColor.setText("1");

        llComments.setVisibility(View.GONE);

        // The product lookup starts before the connectivity check, so it also runs offline and
        // reports the failure through its own catch block.
        new GetPrdDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Only the flag R shows the size table. Save uses the same flag to choose between the
        // typed sizes with SIZMODE Y and zeros with SIZMODE N.
        if (ISSIZE.equalsIgnoreCase("R"))
        {
            tlSize.setVisibility(View.VISIBLE);
        } else
        {
            tlSize.setVisibility(View.GONE);
        }

        // doTask reposts this runnable to itself, so once it has been posted the label keeps
        // changing colour every 300 ms.
        mRunnable = this::doTask;

        // The input listeners are attached only when the device is online. Offline, the screen
        // shows a toast, and the fields get no live checks or total updates.
        if (Helper.isonline(this))
        {
            Log.e("Connections : ", "Internet Connected");

            // Ticking the box swaps the design form for the comments box and sets flag, which
            // routes save to CommentSubmit instead of design validation.
            chkComments.setOnCheckedChangeListener((compoundButton, b) ->
            {
                if (b)
                {
                    llComments.setVisibility(View.VISIBLE);
                    llDetails.setVisibility(View.GONE);
                    flag = 1;

                } else
                {
                    flag = 0;
                    llDetails.setVisibility(View.VISIBLE);
                    llComments.setVisibility(View.GONE);
                }

            });

            llUploadImg.setOnClickListener(view ->
            {

                // Each pick starts fresh. Earlier thumbnails are dropped, and the adapter is
                // rebuilt over Upload before Upload is cleared, so the picker opens with no
                // preselected files.
                imageModels.clear();
                fileListAdapter = new UploadImage(Upload);
                Upload.clear();

                String c = edtNofColor.getText().toString();
                int n;
                // The selection limit equals the colour count: 3 colours allow up to 3 images, and
                // an empty field allows one. Text that is not a whole number makes parseInt throw.
                if (TextUtils.isEmpty(c))
                {
                    n = 1;
                } else
                {
                    n = Integer.parseInt(c);
                }
                    Intent intent1 = new Intent(Design_FreshLot.this,
                            FilePickerActivity.class);
                    // Lists images only, turns off camera capture, skips zero-size files and shows
                    // only files with the jpeg suffix.
                    intent1.putExtra("CONFIGS",
                            new Configurations.Builder()
                                    .setCheckPermission(true)
                                    .setSelectedMediaFiles(Upload)
                                    .enableImageCapture(false)
                                    .setShowVideos(false)
                                    .setShowImages(true)
                                    .setSkipZeroSizeFiles(true)
                                    .setSuffixes("jpeg")
                                    .setMaxSelection(n)
                                    .build());
                    startActivityForResult(intent1, FILE_REQUEST_CODE);

            });

            edtNewPr.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int after)
                {
                    // Nothing is checked while the lot rate is empty; an empty regular rate counts
                    // as 0.
                    if (!TextUtils.isEmpty(edtNewPr.getText().toString()))
                    {
                        if (TextUtils.isEmpty(edtActPr.getText().toString()))
                        {
                            ActualPr = 0;
                        } else
                        {
                            ActualPr = Integer.parseInt(edtActPr.getText().toString());
                        }

                        NewPr = Integer.parseInt(edtNewPr.getText().toString());

                        // The floor is 15 percent below the regular rate, using integer division.
                        // With a regular rate of 200, 15 percent is 30 and the floor is 170, so
                        // 180 and exactly 170 get the error while 169 clears it. An equal rate is
                        // never flagged here because the discount rule judges that case.
                        int Purchaserate = (15 * ActualPr / 100);
                        int MinPurrate = ActualPr - Purchaserate;
                        if (ActualPr != NewPr && MinPurrate <= NewPr)
                        {
                            edtNewPr.setError(" Need minimum 15% less than regular rate ");
                        } else
                        {
                            edtNewPr.setError(null);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });

//            METHOD FOR ACTUAL PURCHASE RATE AND DISCOUNT CONDITION

            edtNewDiscount.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                    // Both discount fields must be filled before any check runs; empty rate fields
                    // count as 0.
                    if (TextUtils.isEmpty(edtNewDiscount.getText().toString()))
                    {
                        return;
                    } else
                    {
                        if (TextUtils.isEmpty(edtActDiscount.getText().toString()))
                        {
                            return;
                        } else
                        {
                            if (TextUtils.isEmpty(edtActPr.getText().toString()))
                            {
                                ActualPr = 0;
                            } else
                            {
                                ActualPr = Integer.parseInt(edtActPr.getText().toString());
                            }
                            if (TextUtils.isEmpty(edtNewPr.getText().toString()))
                            {
                                NewPr = 0;
                            } else
                            {
                                NewPr = Integer.parseInt(edtNewPr.getText().toString());
                            }
                            int lotDiscount = Integer.parseInt(edtNewDiscount.getText().toString());
                            // The lot discount must be at least 15 points above the regular
                            // discount; a regular discount of 10 gives a minimum of 25.
                            int minLotDiscount = 15 + Integer.parseInt(edtActDiscount.getText().toString());

                            // The three checks run in order, and the last one to set the error
                            // wins. When the rates differ, the error is cleared. When the rates
                            // are equal and the regular discount is 10, a lot discount of 25
                            // clears the error and 20 leaves the Enter message. A lot discount of
                            // 30 first gets that message, which the greater-than check then
                            // clears.
                            if (ActualPr == NewPr)
                            {
                                edtNewDiscount.setError("Need minimum lot discount " + minLotDiscount + " from regular discount");
                            } else
                            {
                                edtNewDiscount.setError(null);
                            }
                            if (ActualPr == NewPr)
                            {
                                if (minLotDiscount == lotDiscount)
                                {
                                    edtNewDiscount.setError(null);

                                } else
                                {
                                    edtNewDiscount.setError("Enter the  minimum lot discount " + minLotDiscount + " from regular discount");

                                }

                            }
                            if (lotDiscount > minLotDiscount)
                            {
                                edtNewDiscount.setError(null);

                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });

            // Edits to sets, sizes and colours all call calculate, so the total lot quantity label
            // stays current.
            edtNofSet.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    calculate();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });

            edtNofSize.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    calculate();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });

            edtNofColor.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                    if (!TextUtils.isEmpty(edtNofColor.getText().toString()))
                    {
                        NoOFColor = Integer.parseInt(edtNofColor.getText().toString());

                        // More than 10 colours shows an error and leaves the total unchanged, and
                        // save applies the same limit. Clearing the field skips both the check and
                        // the recalculation.
                        if (NoOFColor > 10)
                        {

                            edtNofColor.setError("Maximum Each Design No'f Color 10 Only");
                        } else
                        {
                            edtNofColor.setError(null);
                            calculate();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });

        } else
        {
            Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Inflates the menu holding saveImage, the item that onOptionsItemSelected treats as save.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_upload, menu);
        return true;
    }

    /**
     * Multiplies sets, sizes and colours, treating an empty field as 1. For example, 2 sets, 3
     * sizes and an empty colour field give 6. The result is kept in calculatedValue for
     * createJSON.
     */
    public void calculate()
    {
        String s = edtNofSet.getText().toString();
        String s1 = edtNofSize.getText().toString();
        String s2 = edtNofColor.getText().toString();

        int sets, sizes, colors;

        if (TextUtils.isEmpty(s))
        {
            sets = 1;
        } else
        {
            sets = Integer.parseInt(edtNofSet.getText().toString());
        }

        if (TextUtils.isEmpty(s1))
        {
            sizes = 1;
        } else
        {
            sizes = Integer.parseInt(edtNofSize.getText().toString());
        }

        if (TextUtils.isEmpty(s2))
        {
            colors = 1;
        } else
        {
            colors = Integer.parseInt(edtNofColor.getText().toString());
        }
        calculatedValue = sizes * sets * colors;
        txtTotQty.setText("Total Lot Quantity  :- " + calculatedValue);
}

    /**
     * Save handler. In comments mode it only requires non-empty text and starts CommentSubmit.
     * Otherwise it runs the design checks in order, stops at the first failure with a toast, fills
     * the size fields and calls createJSON, which asks for confirmation before anything is sent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.saveImage)
        {
            if (flag == 1)
            {
                if (TextUtils.isEmpty(edtComments.getText().toString()))
                {
                    Toast.makeText(this, "Please enter your Comments", Toast.LENGTH_SHORT).show();
                    return true;
                }
                new CommentSubmit().execute();
                return true;
            }

            if (TextUtils.isEmpty(edtActPr.getText().toString()))
            {
                Toast.makeText(this, "Please enter Regular Purchase rate", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtNewPr.getText().toString()))
            {
                Toast.makeText(this, "Please enter Lot Purchase rate", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtActDiscount.getText()))
            {

                Toast.makeText(this, "Enter valid Regular discount", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtNewDiscount.getText()))
            {

                Toast.makeText(this, "Enter valid  Spl discount", Toast.LENGTH_SHORT).show();
                return true;
            }

            // Both rates are known to be non-empty at this point, so these branches always parse.
            // The regular and lot discounts are parsed below and must be whole numbers.
            if (TextUtils.isEmpty(edtActPr.getText().toString()))
            {
                ActualPr = 0;
            }
            else
            {
                ActualPr = Integer.parseInt(edtActPr.getText().toString());
            }

            if (TextUtils.isEmpty(edtNewPr.getText().toString()))
            {
                NewPr = 0;
            }
            else
            {
                NewPr = Integer.parseInt(edtNewPr.getText().toString());
            }

            int regdiscount = Integer.parseInt(edtActDiscount.getText().toString());
            int lotdiscount = Integer.parseInt(edtNewDiscount.getText().toString());
            // Stores the colour count that createJSON later compares with the number of uploaded
            // images; an empty field yields 0.
            NoOFColor = TextUtils.isEmpty(edtNofColor.getText().toString()) ? 0 : Integer.parseInt(edtNofColor.getText().toString());
            // Same 15 percent floor as the live watcher: a regular rate of 200 needs a lot rate of
            // 169 or less unless the two rates are equal.
            int Purchaserate = (15 * ActualPr / 100);
            int MinPurrate = ActualPr - Purchaserate;

            int minLotDiscount = 15 + Integer.parseInt(edtActDiscount.getText().toString());



            if (ActualPr != NewPr && MinPurrate <= NewPr)
            {
                Toast.makeText(this, "Need minimum 15% less than regular rate ", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtDesc.getText().toString()))
            {
                Toast.makeText(this, "Please enter valid Product variety Name", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtNofSet.getText().toString()))
            {
                Toast.makeText(this, "Please enter Each Design No'f Set  ", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtNofColor.getText().toString()))
            {
                Toast.makeText(this, "Please enter Each Design No'f color", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (NoOFColor > 10)
            {
                Toast.makeText(this, "Maximum Each Design No'f color 10 Only", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (TextUtils.isEmpty(edtNofDesign.getText().toString()))
            {
                Toast.makeText(this, "Please enter Design no", Toast.LENGTH_SHORT).show();
                return true;
            }
            // A lot rate above the regular rate is rejected; equal rates pass only when the
            // discount rule below is met.
            if (ActualPr < NewPr)
            {
                Toast.makeText(this, "Lot Purchase rate should be less than Regular purchase rate", Toast.LENGTH_SHORT).show();
                return true;
            }
            // When the rates are equal, both discounts at 0 are rejected, and the lot discount
            // must reach the regular discount plus 15. For example, a regular discount of 5 needs
            // at least 20.
            if (ActualPr == NewPr)
            {
                if (regdiscount == 0 && lotdiscount == 0)
                {
                    Toast.makeText(this, "Please Enter Discount or Change purchase rate", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (minLotDiscount > lotdiscount)
                {
                    Toast.makeText(this, "Need  minimum lot discount " + minLotDiscount + " from regular discount", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            if (ActualPr == 0 && NewPr == 0)
            {
                Toast.makeText(this, "Please Enter Regular and lot Purchase rate ", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Blocks saving until at least one compression callback has produced Base64 text; the
            // marker NONE and null both count as no image.
            if (TextUtils.isEmpty(BASE64IMG) || BASE64IMG.equalsIgnoreCase("NONE"))
            {
                Toast.makeText(this, "Please Upload Image", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Rejects a rate typed as the literal text 0.
            if (edtNewPr.getText().toString().equalsIgnoreCase("0") || TextUtils.isEmpty(edtNewPr.getText().toString()))
            {
                Toast.makeText(this, "Please enter valid Lot Purchase Rate ", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (edtActPr.getText().toString().equalsIgnoreCase("0") || TextUtils.isEmpty(edtActPr.getText().toString()))
            {
                Toast.makeText(this, "Please enter valid Lot Purchase Rate ", Toast.LENGTH_SHORT).show();
                return true;
            }

            // createJSON reads these fields. Without the R flag, all three size values are sent as
            // 0.
            if (ISSIZE.equalsIgnoreCase("R"))
            {
                strSize = edtNofSize.getText().toString();
                strFsize = edtFromSize.getText().toString();
                strToSize = edtToSize.getText().toString();
                SIZMODE = "Y";
            }
            else
            {
                strSize = "0";
                strFsize = "0";
                strToSize = "0";
                SIZMODE = "N";
            }
//                JSON CREATE AND POST IN SERVER

            createJSON();
        }

        // Other menu items, and a save that reached createJSON, fall through to the default
        // handling; every validation failure returns true above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Alternates the multi-upload label between red and a second fixed colour, then schedules
     * itself again on mHandler after 300 ms, so each run queues the next one.
     */
    protected void doTask()
    {
        if (initialState)
        {
            initialState = false;
            txtMultiUpload.setTextColor(Color.RED);

        } else
        {
            initialState = true;
            txtMultiUpload.setTextColor(Color.parseColor("#3228f4"));
        }
        // Execute the method again after 300 ms
        mHandler.postDelayed(mRunnable, 300);
    }

    /**
     * Reads the file in two passes. The first reads only the dimensions into options. The second
     * decodes the pixels, downsampled by the factor from calculateInSampleSize, to produce a small
     * thumbnail for the grid.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path,
                                                     int reqWidth, int reqHeight)
    {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight)
    {

        int height = options.outHeight;
        int width = options.outWidth;

        // Images with missing or very small bounds fall back to a default size
        if (height < 100)
        {
            height = 960;
        }
        if (width < 100)
        {
            width = 540;
        }
        // The factor never drops below 4 and doubles while half of each dimension, divided by it,
        // still exceeds the target. For a 4000 by 3000 image and a 150 by 100 target, 1500/4=375
        // with 2000/4=500 passes, and 1500/8=187 passes. Then 1500/16=93 fails, so 16 is returned.
        int inSampleSize = 4;
        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth)
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Picks the unit from the base-1024 logarithm and formats with at most one decimal. For 1536
     * bytes the log is 1.06, giving unit index 1 and the text 1.5 KB. Zero or negative sizes give
     * 0 with no unit.
     */
    public String getReadableFileSize(long size)
    {
        if (size <= 0)
        {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024,
                digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Queries the media data column for the uri and returns that column from the first row of the
     * cursor.
     */
    public String getPath(Uri uri)
    {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null,
                null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Compresses actualImage asynchronously into the public Pictures directory as JPEG, at most
     * 720 by 1024 and quality 75. Compression runs on the io scheduler, and the file is delivered
     * on the main thread to setCompressedImage. Does nothing when no image is set; stream errors
     * are only printed.
     */
    public void customCompressImage(int i)
    {
        if (actualImage != null)
        {
            try
            {
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(
                                Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(
                                Environment
                                        .getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_PICTURES)
                                        .getAbsolutePath())
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file ->
                                {
                                    compressedImage = file;
                                    setCompressedImage(i);
                                },
                                Throwable::printStackTrace);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces BASE64IMG with the encoding of the latest compressed file and logs its path and
     * size. If the encoding throws, the failure is logged and the previous value is kept.
     */
    private void setCompressedImage(int i)
    {
        try
        {
            BASE64IMG = convertToBase64(compressedImage.getPath());

            Log.d("Compressor",
                    "Compressed image 1 save in "
                            + compressedImage.getPath());
            Log.d("COMPRESSED ", String.format("Size : %s", getReadableFileSize(compressedImage.length())));
            Log.i("BASE64", BASE64IMG);
        } catch (Exception e)
        {
            Log.e("ERROR", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Decodes the file to a bitmap and re-encodes it as JPEG at quality 100 before Base64
     * encoding, so the text always holds JPEG bytes; the DEFAULT flag wraps the output into lines.
     * A file that cannot be decoded leaves bm null, and the compress call then throws.
     */
    private String convertToBase64(String imagePath)
    {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();

       return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

    }

    /**
     * Handles the picker result. It appends the chosen files, builds a thumbnail for each and
     * starts an asynchronous compression whose callback stores Base64 text in that image's model.
     * It then binds the models to the grid and sizes it. fileListAdapter must already exist; the
     * upload click handler creates it before launching the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_REQUEST_CODE && data != null)
        {
            Upload.addAll(data.getParcelableArrayListExtra("MEDIA_FILES"));
            fileListAdapter.notifyDataSetChanged();

            for (int i = 0; i < fileListAdapter.getItemCount(); i++)
            {
                try
                {
                    ImageModel imageModel = new ImageModel();
                    // Per-image reset. BASE64IMG stays null until a compression callback sets it,
                    // so save stays blocked until at least one image has finished.
                    actualImage = null;
                    BASE64IMG = null;

                    String path = fileListAdapter.getItem(i).getPath();
                    Uri uri = Uri.fromFile(new File(path));
                    Bitmap bm1 = decodeSampledBitmapFromPath(path, WIDTH, HEIGHT);
                    imageModel.setImageList(bm1);

                    if (uri != null)
                    {
                        // The File returned here is what the compressor reads and what the size
                        // log measures; an IOException skips this image and goes on to the next.
                        actualImage = FileUtil.from(this, uri);
                        Log.d("DESIMG SIZE : ", String.format("Size : %s", getReadableFileSize(actualImage.length())));
                    } else
                    {
                        Log.d("Return ", "NULL IMG_CAPT");
                        return;
                    }
                    Flowable<File> obs = new Compressor(this)
                            .setMaxWidth(720)
                            .setMaxHeight(1024)
                            .setQuality(75)
                            .setCompressFormat(
                                    Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(
                                    Environment
                                            .getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES)
                                            .getAbsolutePath())
                            .compressToFileAsFlowable(actualImage);
                    // Compression runs off the main thread. On success, the Base64 text goes into
                    // both BASE64IMG and this image's model. On failure, the model is removed from
                    // the list and the grid adapter is refreshed.
                    obs.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file ->
                                    {
                                        compressedImage = file;
                                        BASE64IMG = convertToBase64(compressedImage.getPath());
                                        imageModel.setBase64(BASE64IMG);
                                        Log.i("Image", BASE64IMG);

                                    },
                                    error ->
                                    {
                                        error.printStackTrace();
                                        imageModels.remove(imageModel);
                                        ((ImageAdapter) gVImages.getAdapter()).notifyDataSetChanged();
                                    });
                    // Each image adds a 300 ms pause on the calling thread before its model is
                    // appended. The model joins the list whether or not its Base64 text has been
                    // set yet.
                    Thread.sleep(300);
                    imageModels.add(imageModel);

                } catch (IOException e)
                {
                    e.printStackTrace();
                    Log.e("Image_1", String.valueOf(e));
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // Built after the loop so the grid shows all models at once. The adapter must be set
            // before the height fix, which returns early when there is none.
            ImageAdapter adapter = new ImageAdapter(this, R.layout.activity_imagesubmit, imageModels);
            gVImages.setAdapter(adapter);
            setListViewHeightBasedOnChildren(gVImages);

            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Sets the grid height to the sum of its row heights. It measures every item but adds only the
     * first item of each row; 5 items in 2 columns add items 0, 2 and 4, giving three rows. Each
     * item view is reused as the convertView for the next call, and only the first item gets
     * explicit layout params. A column count below 1 is treated as 1.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int columns = Math.max(1, listView.getNumColumns());
        int totalHeight = 0;
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0)
            {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            if (i % columns == 0)
            {
                totalHeight += listItem.getMeasuredHeight();
            }

        }

        ViewGroup.LayoutParams gridParams = listView.getLayoutParams();
        gridParams.height = totalHeight;
        listView.setLayoutParams(gridParams);
    }

    /**
     * Posts josnArray, built by createJSON, to the submit web method as one JDATA string and shows
     * the outcome in a dialog.
     */
    public class DataSubmit extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Design_FreshLot.this, "Submitting Data. Please wait");
        }

        @Override
        protected String doInBackground(String... voids)
        {
            try
            {
                SoapObject Request = new SoapObject("http://tempuri.org/", "CP_FRESHLOTSubmit");
                Request.addProperty("JDATA", josnArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag formats the envelope for a .NET service; the transport timeout
                // is 5 minutes expressed in milliseconds.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 5 * 60 * 1000);
                androidHttpTransport.call("http://tempuri.org/CP_FRESHLOTSubmit", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("ND_DESIGNSUBMIT :", result.toString());

                String result_1 = result.toString();
                // The reply must be a JSON object with Success, Msg and Code; a missing key throws
                // and lands in the catch block below.
                JSONObject jsonObject = new JSONObject(result_1);
                int r = jsonObject.getInt("Success");
                String message = jsonObject.getString("Msg");
                String code = jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + r);
                Log.i("Res", "ERR: " + message);
                // A Success value of 1 shows the reference code. The user can then clear the form
                // for another design or go to DesignUpgrade with the task stack cleared.
                if (r == 1)
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully\n\t Ref No : " + code)
                                .positiveText("New Design")
                                .negativeText("Close")
                                .canceledOnTouchOutside(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    Clear();
                                    dialog.cancel();
                                })
                                .onNegative((dialog, which) -> {
                                    Intent intent1 = new Intent(Design_FreshLot.this, DesignUpgrade.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                    dialog.cancel();

                                }).show());
                    pDialog.dismiss();
                } else
                {
                    // Failures are told apart by substrings of Msg, tested in this order. The
                    // first match picks the dialog text, and anything else gets a generic retry
                    // message.
                    if (message.contains("unique constraint"))
                    {
                        runOnUiThread(() ->
                        new MaterialDialog.Builder(Design_FreshLot.this)
                                .title("Design Uploading")
                                .content("Design Already Submitted")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                    .onPositive((dialog, which) -> dialog.cancel())
                                .show());
                    }

                    else if (message.contains("image failed"))
                    {
                        runOnUiThread(() ->
                                new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Design Uploading")
                                        .content("Error : Image Upload Error")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> dialog.cancel())
                                        .show());
                    }
                    else if (message.contains("Faild"))
                    {
                        runOnUiThread(() ->
                                new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Design Uploading")
                                        .content("Error : Design Upload Error")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> dialog.cancel())
                                        .show());
                    }

                    else if (message.contains("timeout"))
                    {
                        runOnUiThread(() ->
                                new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Design Uploading")
                                        .content("Error : Upload Error")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> dialog.cancel())
                                        .show());
                    }

                    else if (message.contains("INVALID PURCHASE RATE KINDLY TRY AGAIN"))
                    {
                        runOnUiThread(() ->
                                new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Invalid Purchase Rate")
                                        .content("Please Check Purchase Rate")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> dialog.cancel())
                                        .show());
                    }
                    else
                    {
                        // Builds the dialog on this background thread and hands only its show
                        // method to the UI thread.
                        runOnUiThread(new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Design Uploading")
                                        .content("Error : Try Again later")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> dialog.cancel())::show);
                    }
                    pDialog.dismiss();

                }
            }
            catch (Exception e)
            {
                Log.e("CP_FRESHLOTSubmit", e.toString());
                // Every exception, including network errors, is classed by the current
                // connectivity. Offline, the dialog offers a return to NavigationMenu; online, it
                // shows a maintenance message.
                if (!Helper.isonline(Design_FreshLot.this))
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                    .title("Message")
                                    .content("Please Check your Internet connection")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        startActivity(new Intent(Design_FreshLot.this, NavigationMenu.class));
                                        dialog.cancel();
                                    })
                                    .show());

                } else
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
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
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);

        }
    }

    /**
     * Sends the comment text and supplier code to the comment web method. On success the dialog
     * returns the user to NavigationMenu; any other Success value shows a retry message.
     */
    public class CommentSubmit extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Design_FreshLot.this, "Submit Data. Please wait");
        }

        @Override
        protected String doInBackground(String... voids)
        {
            try
            {
                SoapObject Request = new SoapObject("http://tempuri.org/", "CP_COMMENTSUBMIT");
                Request.addProperty("Comments", edtComments.getText().toString());
                Request.addProperty("Supcode", Supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 5 * 60 * 1000);
                androidHttpTransport.call("http://tempuri.org/CP_COMMENTSUBMIT", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_CommentSubmit :", result.toString());

                String result_1 = result.toString();
                JSONObject jsonObject = new JSONObject(result_1);
                int r = jsonObject.getInt("Success");
                String message = jsonObject.getString("Msg");
                // Reading Code makes a reply without that key throw into the catch block, even
                // though the value is not kept.
                jsonObject.getString("Code");
                Log.i("Res", "Usr Name: " + r);
                Log.i("Res", "ERR: " + message);
                if (r == 1)
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                    .title("Message")
                                    .content("Your Comments Saved Successfully")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        startActivity(new Intent(Design_FreshLot.this, NavigationMenu.class));
                                        dialog.cancel();
                                    })
                                    .show());

                }
                else
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                    .title("Message")
                                    .content("Your feedback Failed Please try Again")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> dialog.cancel())
                                    .show());
                }
                pDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("CP_CommentSubmit", e.toString());

                if (!Helper.isonline(Design_FreshLot.this))
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                    .title("Message")
                                    .content("Please Check your Internet connection")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .onPositive((dialog, which) -> {
                                        startActivity(new Intent(Design_FreshLot.this, NavigationMenu.class));
                                        dialog.cancel();
                                    })
                                    .show());
                }
                else
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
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
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
        }
    }

    /**
     * Builds one JSON object per image model, holding the shared form values plus that image's
     * Base64 text. It asks for confirmation only when the image count equals the colour count
     * stored by save, and DataSubmit starts only on Yes. With 3 colours and 2 images, a toast
     * appears and nothing is sent.
     */
    public void createJSON()
    {
        // A new array on each call, so repeated saves never append to an earlier payload.
        josnArray = null;
        josnArray = new JSONArray();

        try
        {
            for (int i = 0; i < imageModels.size(); i++)
            {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("SUPCODE", Supcode);
                jsonObject.put("PRDNAME", PrdName);
                jsonObject.put("GRPCODE", GrpCode);
                jsonObject.put("PRDCODE", PrdCode);
                jsonObject.put("DISCOUNT", edtActDiscount.getText().toString());
                jsonObject.put("PURRATE", edtActPr.getText().toString());
                jsonObject.put("DESIGN", edtNofDesign.getText().toString());
                // NOOFCOLOR is the number of images actually picked, not the typed colour field,
                // while DSQNTY is the total from calculate.
                jsonObject.put("NOOFCOLOR", imageModels.size());
                jsonObject.put("DISQTY", strSize);
                jsonObject.put("SIZMODE", SIZMODE);
                jsonObject.put("PORFRSZ", strFsize);
                jsonObject.put("PORTOSZ", strToSize);
                jsonObject.put("NOFSET", edtNofSet.getText().toString());
                // The ACT_ keys carry the lot rate and lot discount, while PURRATE and DISCOUNT
                // carry the regular ones.
                jsonObject.put("ACT_PURRATE", edtNewPr.getText().toString());
                jsonObject.put("ACT_SPLDISC", edtNewDiscount.getText().toString());
                jsonObject.put("DESC", edtDesc.getText().toString());
                jsonObject.put("ADDUSER", USRCODE);
                jsonObject.put("APPCODE", "1");
                jsonObject.put("DSQNTY", calculatedValue);
                jsonObject.put("IMAGE", imageModels.get(i).getBase64());

                josnArray.put(jsonObject);
            }

//            set if - if image uplod compared with Each No'f color

            if (NoOFColor == imageModels.size())
            {
//            Show an Alertdialouge box if it is save the design fresh lot
                final AlertDialog.Builder builder = new AlertDialog.Builder(Design_FreshLot.this);
                builder.setTitle("Message");
                builder.setMessage("Do you want to save this design?");
                builder.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));

                builder.setPositiveButton("Yes", (dialog, which) ->
                {
                    // The upload starts only from the Yes button; No leaves josnArray as built and
                    // nothing is sent.
                    new DataSubmit().execute();
                    dialog.dismiss();
                });
                builder.setNegativeButton("No", (dialog, which) ->
                {
                    dialog.dismiss();
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The button text sizes are set after show, once getButton can return the dialog's
                // buttons.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            }
            else
                {
                    Toast.makeText(this, "Please upload Each No'f color images", Toast.LENGTH_SHORT).show();
                }


            Log.e("JSON VALUE", String.valueOf(josnArray));
        }
        catch (Exception e)
        {
            Log.e("JSON", String.valueOf(e));
        }
    }

    /**
     * Loads the supplier's fresh-lot requirement when the screen starts: the product codes and
     * name used in the JSON, and the total, closed and required counts shown in the labels. An
     * empty result or a completed requirement sends the user to another screen.
     */
    public class GetPrdDetail extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Design_FreshLot.this, "Product Loading. Please Wait");
        }

        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                SoapObject Request = new SoapObject("http://tempuri.org/", "CP_GETPRDFRESHLOT");
                Request.addProperty("SUPCODE", Supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 5 * 60 * 1000);
                androidHttpTransport.call("http://tempuri.org/CP_GETPRDFRESHLOT", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CP_GETPRDFRESHLOT :", result.toString());

                responseJSON = result.toString();
                JSONArray jsonArray = new JSONArray(responseJSON);

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Every pass reads element 0, so the fields always end up holding the first
                    // record's values.
                    JSONObject josnobj1 = jsonArray.getJSONObject(0);
                    GrpCode = josnobj1.getString("GRPCODE");
                    PrdCode = josnobj1.getString("PRDCODE");
                    PrdName = josnobj1.getString("VRTNAME");
                    totaldesign = josnobj1.getString("TOTDES");
                    closedesign = josnobj1.getString("CLSDES");
                    requiredqty = josnobj1.getString("REQTY");
                }

                // An empty result has no design counts to show
                if (responseJSON.equalsIgnoreCase("[]"))
                {
                    runOnUiThread(() ->
                            new MaterialDialog.Builder(Design_FreshLot.this)
                                    .title("Message")
                                    .content("There is No requirement.")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .positiveText("OK")
                                    .canceledOnTouchOutside(false)
                                    .onPositive((dialog, which) ->
                                    {
                                        startActivity(new Intent(Design_FreshLot.this, Design.class));
                                        dialog.cancel();
                                    })
                                    .show());

                    pDialog.dismiss();
                    return null;
                }

                // Counts arrive with a decimal part, so 12.00 becomes 12; text without a dot makes
                // substring throw into the catch block.
                String totaldes = totaldesign.substring(0, totaldesign.indexOf("."));
                String closeddes = closedesign.substring(0, closedesign.indexOf("."));
                runOnUiThread(() ->
                {
                    // When the closed count equals the total, a non-cancelable dialog offers only
                    // a return to NavigationMenu; the labels are still filled underneath it.
                    if (totaldes.equals(closeddes))
                    {
                        new MaterialDialog.Builder(Design_FreshLot.this)
                                .title("Requirement Designs are Completed")
                                .content("If you have more best design's kindly wait next Requirement")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .canceledOnTouchOutside(false)
                                .cancelable(false)
                                .onPositive((dialog, which) ->
                                {
                                    startActivity(new Intent(Design_FreshLot.this, NavigationMenu.class));
                                    dialog.cancel();
                                })
                                .show();
                        pDialog.dismiss();
                    }

                    DesignQty.setText("Required No'f Design's :" + totaldesign.substring(0, totaldesign.indexOf("."))+" || Uploaded :" + closedesign.substring(0, closedesign.indexOf(".")));
                    Totalrequiredqty.setText("Total Required Qty :" + requiredqty);
                });
                pDialog.dismiss();
            }
            catch (Exception e)
            {
                Log.e("", String.valueOf(e));

                // The whole error branch runs on the UI thread, so the inner runOnUiThread calls
                // run there directly and pDialog is dismissed on the UI thread.
                runOnUiThread(() ->
                {
                    if (!Helper.isonline(Design_FreshLot.this))
                    {
                        runOnUiThread(() ->
                                new MaterialDialog.Builder(Design_FreshLot.this)
                                        .title("Message")
                                        .content("Please Check your Internet connection")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) ->
                                        {
                                            startActivity(new Intent(Design_FreshLot.this, NavigationMenu.class));
                                            dialog.cancel();
                                        })
                                        .show());
                    }
                    else
                    {
                        runOnUiThread(new MaterialDialog.Builder(Design_FreshLot.this)
                                .title("Design Uploading")
                                .content("Error : Under Maintenance Please Try Again Later")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .canceledOnTouchOutside(false)
                                .onPositive((dialog, which) -> dialog.cancel())::show);
                    }
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
        }
    }

    /**
     * Resets the form for the next design after a successful submit. Discounts go back to 0,
     * colours to 1, and the other fields to empty, and both image lists are emptied.
     * fileListAdapter must exist, which holds once any upload has been started.
     */
    public void Clear()
    {


        edtActDiscount.setText("0");
        edtNewDiscount.setText("0");
        edtDesc.setText(null);
        edtNofDesign.setText(null);
        edtNofSet.setText(null);
        edtNofColor.setText("1");
        edtNofSize.setText(null);
        edtFromSize.setText(null);
        edtToSize.setText(null);
        imageModels.clear();


        Upload.clear();
        fileListAdapter.notifyDataSetChanged();
    }
    /**
     * Finishes this screen through the default handling, then opens NavigationMenu explicitly.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent( Design_FreshLot.this, NavigationMenu.class));
    }

}
