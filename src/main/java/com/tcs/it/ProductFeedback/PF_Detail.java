/*
 * Shows one scanned item's details from a SOAP service, lets the user choose a suggestion type,
 * write remarks and photograph the actual item (and optionally a suggested one), then sends
 * everything as JSON. InitView checks the barcode and connectivity, then starts two background
 * lookups: one fills the item fields and header views, the other fills the suggestion spinner.
 * Each capture button goes through checkImagePermission, TakeImage, the camera app and
 * onActivityResult, which previews the photo and compresses it into a Base64 slot. Submit
 * validates the form, asks for confirmation, builds the payload in CreateJSON and posts it with
 * SubmitDet. Background tasks and UI callbacks share instance fields, and imgCode, Count and
 * imgURI are saved so a camera result can reach a recreated activity.
 */
package com.tcs.it.ProductFeedback;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.FileUtil;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
 * Holds the item fields written by getItmProduct, the capture state used by the camera flow and
 * the payload read by SubmitDet; the three AsyncTasks are inner classes and write these fields
 * directly.
 */
public class PF_Detail extends AppCompatActivity {

    private Context mContext;

    private TextView tPrdDet, tSupDet, tMRP,tGrade;

    private SearchableSpinner spnSuggestion;
    private EditText eRemarks;

    /**
     * Filled by the item lookup; when the response array holds several objects, each loop pass
     * overwrites these, so the last object's values are shown and submitted.
     */
    private String sBrnCode,sItemCode, sPrdCode, sPrdName, sSupCode, sSupName, sMRP, isActive, sSupMob, sSupMail, sGrade;

    /**
     * Base64 text of the item picture from the lookup, decoded on the UI thread into imgItem.
     */
    private String Image;

    private Bitmap bitmap = null;
    private Bitmap bitImage;

    private ImageView imgActual, imgSuggest, imgItem;

    /**
     * TakeImage passes this same field to getOutputMediaFile, which compares the argument against
     * it, so that call's type check matches.
     */
    public static int MEDIA_TYPE_IMAGE;
    /**
     * imgCode is the camera request code (101 for the actual image, 102 for the suggested one) and
     * Count is the slot index (0 or 1) that picks the preview view and Base64 field.
     */
    private int imgCode = 0, Count = 0;
    /**
     * Static because the static getOutputMediaFile reads it; checkImagePermission sets it before
     * every capture.
     */
    private static String storage;
    /**
     * Target file the camera writes to; onActivityResult reads the picture from here rather than
     * from the result intent.
     */
    private Uri imgURI = null;

    private File actualImage;
    private File compressedImage;
    /**
     * "NONE" marks an empty slot; submit rejects an empty first slot and sends "-" for an empty
     * second one.
     */
    private String BASE64IMG_1 = "NONE", BASE64IMG_2 = "NONE";

    private String NameSpace;
    private String URL;
    private SuggestionModel Sugget;
    private String sDGMMail, sPMMail;

    /**
     * sSugType is set only by the spinner listener and stays null until a selection fires;
     * sRemarks is read from the text box when Submit is tapped.
     */
    private String sSugType, sRemarks;

    private String barCode;

    private ArrayAdapter<SuggestionModel> Adapter;

    /**
     * Cleared and refilled on a background thread by getSuggestion, then wrapped in a new adapter
     * on the UI thread.
     */
    private List<SuggestionModel> Suggestion = new ArrayList<>();
    private ProgressDialog pDialog;
    private String strAddUser;

    /**
     * Built by CreateJSON and read by SubmitDet; the lookup tasks use local arrays of the same
     * name instead.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pfdetail);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails fast if the theme supplies no action bar, before the getSupportActionBar calls
        // below use it.
        Objects.requireNonNull(actionBar);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Product Suggestion");

        mContext = this;

        // Restored before InitView because a camera result may be delivered to a recreated
        // activity, and onActivityResult compares its request code with the restored imgCode.
        if (savedInstanceState != null) {
            imgCode = savedInstanceState.getInt("imgCode");
            Count = savedInstanceState.getInt("Count");
            imgURI = savedInstanceState.getParcelable("imgURI");
        }

        InitView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imgCode", imgCode);
        outState.putInt("Count", Count);
        outState.putParcelable("imgURI", imgURI);
    }

    public void InitView() {
        // Requires the launching intent to carry extras; a missing "barcode" key gives null, which
        // the empty check below treats as invalid.
        barCode = getIntent().getExtras().getString("barcode");

        // On an empty barcode or no connection only a toast is shown; no views are looked up and
        // no listeners are set, so the buttons do nothing.
        if (!TextUtils.isEmpty(barCode)) {
            if (Helper.isonline(mContext)) {

                NameSpace = "http://tempuri.org/";
                // Endpoint shared by all three SOAP tasks.
                URL = "http://purchase-app.example/Service.asmx";

                tPrdDet = findViewById(R.id.tPrdDet);
                tSupDet = findViewById(R.id.tSupDet);
                tMRP = findViewById(R.id.tMRP);

                spnSuggestion = findViewById(R.id.spnSuggestion);
                eRemarks = findViewById(R.id.eRemarks);

                imgActual = findViewById(R.id.imgActual);
                imgSuggest = findViewById(R.id.imgSuggest);
                tGrade = findViewById(R.id.tGrade);

                Button bActual = findViewById(R.id.bActual);
                Button bSuggest = findViewById(R.id.bSuggest);
                Button bSubmit = findViewById(R.id.bSubmit);

                // Empty when no login id is stored; replaced below with a fixed fallback id.
                strAddUser = Var.share.getString("loginid", "");

                imgItem = findViewById(R.id.imgItem);


                // The item lookup uses the default serial executor and the suggestion lookup the
                // thread pool, so the list load is not queued behind an item call that may wait up
                // to its 300000 ms timeout.
                new getItmProduct().execute();
                new getSuggestion().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                // Running this after the tasks start is fine because strAddUser is only read
                // later, in CreateJSON.
                if (TextUtils.isEmpty(strAddUser)) {
                    strAddUser = "1000001";
                }

                spnSuggestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Cast to the model so its SUGGEST text becomes the chosen type for
                        // validation and the payload.
                        Sugget = (SuggestionModel) spnSuggestion.getSelectedItem();
                        sSugType = Sugget.getSUGGEST();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Each button tags its capture with a slot number: 1 for the actual item, 2 for
                // the suggestion.
                bActual.setOnClickListener(v -> checkImagePermission(1));


                bSuggest.setOnClickListener(v -> checkImagePermission(2));

                bSubmit.setOnClickListener(v -> {
                    sRemarks = eRemarks.getText().toString();
                    // Remarks are required when no type was chosen, or the type is "Others" or the
                    // placeholder text; choosing any other type lets empty remarks through.
                    if ((sSugType == null || sSugType.equalsIgnoreCase("Others") || sSugType.equalsIgnoreCase("Choose Suggestion Type")) && TextUtils.isEmpty(sRemarks)) {
                        Toast.makeText(mContext, "Please Enter Remarks", Toast.LENGTH_SHORT).show();
                    } else {

                        // The actual image is mandatory; BASE64IMG_1 stays "NONE" until
                        // compression finishes, so a tap right after capture, before the
                        // compressor returns, is rejected.
                        if (!TextUtils.isEmpty(BASE64IMG_1) && !BASE64IMG_1.equalsIgnoreCase("NONE")) {
                            // Once set to "-", this slot is still replaced if a suggested image is
                            // captured later.
                            if (TextUtils.isEmpty(BASE64IMG_2) || BASE64IMG_2.equalsIgnoreCase("NONE")) {
                                BASE64IMG_2 = "-";
                            }

                            new MaterialDialog.Builder(mContext)
                                    .title("Message")
                                    .content("Do You want to Save?")
                                    .positiveText("YES")
                                    .cancelable(false)
                                    .negativeText("NO")
                                    .onPositive((dialog, which) -> {
                                        // CreateJSON builds the payload and starts SubmitDet; the
                                        // dialog then closes.
                                        CreateJSON();
                                        dialog.cancel();
                                    })
                                    .onNegative((dialog, which) -> dialog.cancel())
                                    .show();
                        } else {
                            Toast.makeText(mContext, "Please Upload Actual Item Image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls PF_GETITMDET with the barcode and expects a JSON array of item objects, copies them
     * into fields, then updates the views on the main thread.
     */
    public class getItmProduct extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the shared pDialog field, which SubmitDet also overwrites with its own
            // dialog.
            pDialog = Helper.showProgressDialog(mContext, "Loading Item Details");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String METHOD_NAME = "PF_GETITMDET";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);

                request.addProperty("CODE", barCode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Timeout in milliseconds: 300000 ms is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa;
                // The service is expected to return a plain string; any other response type makes
                // the cast throw, which the catch below handles.
                sa = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GetSupplier :", sa.toString());
                String result = sa.toString();
                // Each getString throws JSONException when its key is missing, sending the whole
                // lookup to the error dialog.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    sItemCode = object.getString("ITMCODE");
                    sPrdCode = object.getString("PRCODE");
                    sPrdName = object.getString("PRNAME");
                    sSupCode = object.getString("SUPCODE");
                    sSupName = object.getString("SUPNAME");
                    sSupMob = object.getString("SUPMOBI");
                    sSupMail = object.getString("SUPMAIL");
                    sMRP = object.getString("MRP");
                    sBrnCode = object.getString("BRNCODE");
                    isActive = object.getString("SUP_ACTIVE");
                    Image = object.getString("IMAGE");
                    sPMMail = object.getString("PMMAIL_");
                    sDGMMail = object.getString("DGMMAIL_");
                    sGrade = object.getString("GRADE");
                }

                // View updates must run on the main thread, so they are posted there; the lambda
                // captures result for the empty check.
                runOnUiThread(() -> {

                    // For the text "[]" the loop never ran and every field is still unset, so the
                    // user is sent back to the scan screen.
                    if (result.equalsIgnoreCase("[]")) {
                        new MaterialDialog.Builder(mContext)
                                .title("Message")
                                .content("Invalid Item Details, Please try again")
                                .positiveText("Okay")
                                .cancelable(false)
                                .onPositive((dialog, which) -> {
                                    Intent returnIntent = new Intent(mContext, PF_Scan.class);
                                    startActivity(returnIntent);

                                    pDialog.dismiss();
                                }).show();
                    } else {


                        // Shows " - " unless both code and name are present, e.g. "P01" with an
                        // empty name gives " - ".
                        if (!TextUtils.isEmpty(sPrdCode) && !TextUtils.isEmpty(sPrdName)) {
                            tPrdDet.setText(sPrdCode + " - " + sPrdName);
                        } else {
                            tPrdDet.setText(" - ");
                        }

                        if (!TextUtils.isEmpty(sSupCode) && !TextUtils.isEmpty(sSupName)) {
                            tSupDet.setText(sSupCode + " - " + sSupName);
                        } else {
                            tSupDet.setText(" - ");
                        }
                        // The "-" placeholder is also what CreateJSON later sends as ITMRATE.
                        if(TextUtils.isEmpty(sMRP)){
                            sMRP = "-";
                        }

                        tMRP.setText(sMRP);
                        tGrade.setText(sGrade);

                        try {
                            // Any failure here, such as Base64.decode rejecting the text or
                            // decodeByteArray returning null so createScaledBitmap throws, falls
                            // back to the image_bg drawable.
                            byte[] decodedBytes = Base64.decode(Image.getBytes(), Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            bitImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);

                            // Scaled to a fixed 512 by 300 without keeping the aspect ratio and
                            // without filtering.
                            bitImage = Bitmap.createScaledBitmap(bitImage, 512, 300, false);
                            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                            bitImage.compress(Bitmap.CompressFormat.PNG, 100, baos1);
                        } catch (Exception e) {
                            bitImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image_bg);
                        }

                        imgItem.setImageBitmap(bitImage);
                        imgItem.setBackground(null);
                    }
                });
                // Dismissed right after posting the view updates, without waiting for them to run.
                pDialog.dismiss();
            } catch (Exception e) {
                pDialog.dismiss();
                Log.e("Error", e.toString());
                runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                        .title("Error")
                        .content(e.toString())
                        .positiveText("Okay")
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            Intent returnIntent = new Intent(mContext, PF_Scan.class);
                            startActivity(returnIntent);

                            pDialog.dismiss();
                        }).show());
            }
            // The result is unused; onPostExecute only calls the superclass.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Picks the capture folder: Var.IMG_FOLDER when external storage is writable, otherwise DCIM
     * under internal storage; this must run before getOutputMediaFile reads the static storage
     * field.
     */
    private void checkImagePermission(int img) {
        if (SimpleStorage.isExternalStorageWritable()) {
            storage = Var.IMG_FOLDER;
            Log.e("Test", "Writing in External");
        } else {
            storage = SimpleStorage.getInternalStorage(mContext) + "/DCIM";
            Log.e("Test", "Writing in Internal");
        }
        TakeImage(img);
    }

    /**
     * Slot 1 sets code 101 and Count 0, slot 2 sets code 102 and Count 1; any other value keeps
     * the previous code and slot.
     */
    public void TakeImage(int imageCount) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageCount == 1) {
            imgCode = 101;
            Count = 0;
        } else if (imageCount == 2) {
            imgCode = 102;
            Count = 1;
        }

        // With EXTRA_OUTPUT the camera writes the full-size photo to this file, and imgURI keeps
        // the path for onActivityResult.
        imgURI = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, imgURI);
        startActivityForResult(i, imgCode);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the folder if needed and returns null when that fails; names are timestamped to the
     * second, so two captures within one second share a name and the second overwrites the first.
     */
    private static File getOutputMediaFile(int type) {
        File file = new File(storage);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.d(storage, "Oops! Failed create " + storage + " directory");
                return null;
            }
        }

        // Create a media file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null;
        // Only MEDIA_TYPE_IMAGE gets a file; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Only a result for the most recent request is processed; a late result for the other
            // slot's earlier request fails this check and is ignored.
            if (requestCode == imgCode) {
                try {
                    String picturePath;

                    if (imgURI == null) {
                        Log.e("Error", "Invalid Image URI");
                        return;
                    } else {
                        // For a file Uri, getPath gives the filesystem path the camera wrote to.
                        picturePath = imgURI.getPath();
                        // Sampled decode bounded near 720 by 1024 to keep the preview bitmap small
                        // in memory.
                        bitmap = Helper.decodeSampledBitmapFromPath(picturePath, 720, 1024);

                        //preview set
                        setBitMap(Count);

                        // Preview first, then compression runs asynchronously and fills the Base64
                        // slot later through setCompressedImage.
                        actualImage = FileUtil.from(PF_Detail.this, imgURI);
                        customCompressImage(Count);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Image could not be processed, please capture again", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Helper.showToast(mContext, "User cancelled image capture").show();
        } else {
            Helper.showToast(mContext, "Sorry! Failed to capture image").show();
        }
    }

    /**
     * Slot 0 shows the bitmap in imgActual and slot 1 in imgSuggest; other values change nothing.
     */
    public void setBitMap(int i) {

        if (i == 0) {
            imgActual.setImageBitmap(null);
            imgActual.setImageBitmap(bitmap);
        } else if (i == 1) {
            imgSuggest.setImageBitmap(null);
            imgSuggest.setImageBitmap(bitmap);
        }
    }

    /**
     * Compresses to JPEG at quality 75 within 720 by 1024 into the public Pictures folder on an io
     * thread, then hands the file to setCompressedImage on the main thread with the same slot
     * code; a null actualImage does nothing and the slot keeps its old value.
     */
    public void customCompressImage(int code) {
        try {
            if (actualImage != null) {
                new Compressor(this)
                        .setMaxWidth(720)
                        .setMaxHeight(1024)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath()
                        )
                        .compressToFileAsFlowable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(compressedFile -> {
                            compressedImage = compressedFile;
                            setCompressedImage(code);
                        }, throwable -> {
                            // On failure the slot keeps its previous value, so a first capture
                            // leaves BASE64IMG_1 at "NONE" and submit stays blocked.
                            throwable.printStackTrace();
                            Toast.makeText(mContext, "Image could not be processed, please capture again", Toast.LENGTH_SHORT).show();
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the slot's Base64 text with the compressed file's contents, so a recapture
     * overwrites the earlier image; slot 0 fills BASE64IMG_1 and slot 1 fills BASE64IMG_2.
     */
    private void setCompressedImage(int code) {
        try {
            if (code == 0) {
                BASE64IMG_1 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_1", BASE64IMG_1);

            } else if (code == 1) {
                BASE64IMG_2 = Helper.convertToBase64(compressedImage.getPath());
                Log.i("BASE64IMG_2", BASE64IMG_2);

            }
        } catch (Exception e) {
            Log.e("Compressing Error", e.toString());
        }
    }

    /**
     * Builds a one-object array for PF_SUBMIT: ISMAIL carries the lookup's SUP_ACTIVE value and
     * ITMRATE the MRP; JSONObject.put with a null value leaves that key out, e.g. an unset
     * sSugType omits SUGGEST. A JSONException is only logged and nothing is sent.
     */
    public void CreateJSON() {
        try {
            // Recreated on every call so a repeated submit sends only the latest object.
            jsonArray = null;
            jsonArray = new JSONArray();
            JSONObject object = new JSONObject();

            object.put("ITMCODE", sItemCode);
            object.put("BRNCODE", sBrnCode);
            object.put("PRDCODE", sPrdCode);
            object.put("SUPCODE", sSupCode);
            object.put("SUPMAIL", sSupMail);
            object.put("PMMAIL", sPMMail);
            object.put("DGMMAIL", sDGMMail);
            object.put("ITMRATE", sMRP);
            object.put("ISMAIL", isActive);
            object.put("ADDUSER", strAddUser);
            object.put("ACTIMAG", BASE64IMG_1);
            object.put("SUGIMAG", BASE64IMG_2);
            object.put("SUGGEST", sSugType);
            object.put("REMARKS", sRemarks);

            jsonArray.put(object);
            Log.e("JSON", jsonArray.toString());
            new SubmitDet().execute();
        } catch (Exception e) {
            Log.e("JError", e.toString());
        }
    }

    /**
     * Posts the payload string as DATA to PF_SUBMIT and expects a JSON object with Success, Msg
     * and Code; the server's Msg is shown and Okay returns to the scan screen.
     */
    public class SubmitDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Data, Please wait.");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String METHOD_NAME = "PF_SUBMIT";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);

                request.addProperty("DATA", jsonArray.toString());


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is in milliseconds: 300000 ms (5 minutes), as for the lookups.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String result = sa.toString();

                // Each getter below throws JSONException when its key is missing or has the wrong
                // type, routing the flow to the catch branch.
                JSONObject object = new JSONObject(result);

                int Success = object.getInt("Success");
                String Msg = object.getString("Msg");
                String Code = object.getString("Code");

                // The dialog is shown whatever the Success value; the text comes from Msg.
                runOnUiThread(() -> new MaterialDialog.Builder(mContext)
                        .title("Design Submitted")
                        .content(Msg)
                        .positiveText("Okay")
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            Intent returnIntent = new Intent(mContext, PF_Scan.class);

                            startActivity(returnIntent);
                            dialog.cancel();
                        }).show());

                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                pDialog.dismiss();
                // Rechecks connectivity to choose between the exception text and a connection
                // message; both dialogs just close, leaving the form filled so the user can submit
                // again.
                runOnUiThread(() -> {

                    if (Helper.isonline(mContext))
                        new MaterialDialog.Builder(mContext)
                                .title("Error")
                                .content(e.toString())
                                .positiveText("Try Again")
                                .cancelable(false)
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    else {
                        new MaterialDialog.Builder(mContext)
                                .title("Connectivity")
                                .content("Please Check Internet Connection")
                                .positiveText("Try Again")
                                .cancelable(false)
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Calls PF_SUGGESTION with REQMODE "S" and expects a JSON object whose RESULT array holds ID
     * and SUGGEST pairs, which become the spinner entries.
     */
    public class getSuggestion extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String METHOD_NAME = "PF_SUGGESTION";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);

                request.addProperty("REQMODE", "S");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GetSupplier :", sa.toString());
                String result = sa.toString();
                JSONObject object = new JSONObject(result);
                // getJSONArray throws when RESULT is absent; errors here are only logged, so the
                // spinner stays empty, sSugType stays null and remarks become mandatory.
                JSONArray jsonArray = object.getJSONArray("RESULT");

                // Cleared before refilling so a repeated run does not duplicate entries.
                Suggestion.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);

                    SuggestionModel data = new SuggestionModel();

                    data.setID(object1.getString("ID"));
                    data.setSUGGEST(object1.getString("SUGGEST"));

                    Suggestion.add(data);
                }


                runOnUiThread(() -> {
                    if (result.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No pending Requirement. Please try again", Toast.LENGTH_SHORT).show();
                    }

                    // ArrayAdapter shows each row using the model's toString, its default
                    // behaviour.
                    Adapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, Suggestion);
                    Adapter.notifyDataSetChanged();
                    spnSuggestion.setAdapter(Adapter);
                });
            } catch (Exception e) {
                Log.e("Error", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
