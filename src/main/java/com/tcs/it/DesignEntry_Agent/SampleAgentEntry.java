/*
 * Runs a chain of lookups and one submit against a single SOAP service. Each step is an AsyncTask
 * that sends its request through call(), parses the JSON string in the reply, and gives the list
 * to a spinner on the UI thread. Loading the cities at start-up leads the city listener to load
 * suppliers. The supplier listener then loads products, and the product listener stores the codes
 * that validate() checks. Picked images are downsampled and kept as base64 JPEG in pick order.
 * validate() builds jsonArray for SubmitDesign, and all the tasks share the single pDialog field
 * and report failures through showError().
 */
package com.tcs.it.DesignEntry_Agent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageAdapter;
import com.tcs.it.commondesignentry.NewDesignEntry.ImageModel;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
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
 * Sample design entry by an agent: pick one of the agent's cities, a supplier of that city and a
 * sample product of the supplier, enter the design details, add up to 12 images and submit.
 */
public class SampleAgentEntry extends AppCompatActivity {

    /**
     * The picker is started with this request code, and onActivityResult only reads results that
     * carry it.
     */
    private static final int FILE_REQUEST_CODE = 1;
    /**
     * These are the reply keys for the images, in the order the images are sent. The first picked
     * image goes under DESIMAGE, the second under CLRIMAGE, and so on. The array's length also
     * sets the picker's limit, so adding a key raises both.
     */
    private static final String[] IMAGE_KEYS = {"DESIMAGE", "CLRIMAGE", "SLKIMAGE", "CLRIMAG1", "CLRIMAG2", "CLRIMAG3",
            "CLRIMAG4", "CLRIMAG5", "CLRIMAG6", "CLRIMAG7", "CLRIMAG8", "CLRIMAG9"};

    private Context mContext;
    /**
     * Every task's onPreExecute replaces this one shared dialog. The UI-thread block or
     * showError() that runs next dismisses whichever dialog is stored here at that moment.
     */
    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    /**
     * These are read from shared preferences in onCreate. A missing entry comes back as an empty
     * string and is sent to the service as it is.
     */
    private String NameSpace, URL, AuthKey, usrCode, strAddUser;
    /**
     * The spinner listeners set these, and the background tasks and validate() read them. The
     * supplier and product codes are cleared whenever a newer list is loaded.
     */
    private String strCtyCode, strSupCode, strPrdCode, strPrdGrp;

    private SearchableSpinner spnAgentCity, spnAgentSupplier, spnAgentProduct;
    private EditText edtDesignNo, edtPurRate, edtMrp, edtPrdDesc;
    private GridView gvAgentImages;

    /**
     * Each list is cleared and refilled on a background thread, then handed to a new spinner
     * adapter on the UI thread.
     */
    private final List<Agentcitymodel> cities = new ArrayList<>();
    private final List<CD_SupplierModel> suppliers = new ArrayList<>();
    private final List<CD_PrdFrdModel> products = new ArrayList<>();
    /**
     * Holds the picker's last result. It is passed back as the pre-selection, so reopening the
     * picker edits the current set rather than adding to it.
     */
    private final ArrayList<MediaFile> mediaFiles = new ArrayList<>();
    /**
     * Holds the decoded images in pick order and backs both the grid and the image keys. A file
     * that fails to decode is left out, so this list can be shorter than mediaFiles.
     */
    private final List<ImageModel> imageModels = new ArrayList<>();
    /**
     * Passes the payload from validate() to SubmitDesign. It is rebuilt on every valid submit just
     * before the task starts.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_agent_entry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SAMPLE DESIGN ENTRY");
        toolbar.setNavigationOnClickListener(v -> finish());
        mContext = this;

        NameSpace = "http://tempuri.org/";
        URL = "http://purchase-service.example/Service.asmx";
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        AuthKey = Var.share.getString("auth_key", "");
        usrCode = Var.share.getString("supcode", "");
        strAddUser = Var.share.getString("loginid", "");

        spnAgentCity = findViewById(R.id.spnAgentCity);
        spnAgentSupplier = findViewById(R.id.spnAgentSupplier);
        spnAgentProduct = findViewById(R.id.spnAgentProduct);
        edtDesignNo = findViewById(R.id.edtDesignNo);
        edtPurRate = findViewById(R.id.edtPurRate);
        edtMrp = findViewById(R.id.edtMrp);
        edtPrdDesc = findViewById(R.id.edtPrdDesc);
        gvAgentImages = findViewById(R.id.gvAgentImages);
        Button btnAddImage = findViewById(R.id.btnAddImage);
        Button btnSubmit = findViewById(R.id.btnSubmit);

        spnAgentCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The code must be stored before the task starts, because the task reads this
                // field and takes no parameter.
                strCtyCode = ((Agentcitymodel) spnAgentCity.getSelectedItem()).getAgentctycode();
                new getSupplierDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnAgentSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as for the city: the product task reads strSupCode from the field.
                strSupCode = ((CD_SupplierModel) spnAgentSupplier.getSelectedItem()).getSupcode();
                new getProductDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnAgentProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Both codes come from the chosen product. validate() requires the product code,
                // and the submit sends the group as GRPCODE.
                CD_PrdFrdModel product = (CD_PrdFrdModel) spnAgentProduct.getSelectedItem();
                strPrdCode = product.getPrdcode();
                strPrdGrp = product.getPrdgrp();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btnAddImage.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FilePickerActivity.class);
            // Limits the picker to images, with camera capture allowed. It skips empty files and
            // caps the selection at the number of image keys, which is 12.
            intent.putExtra("CONFIGS", new Configurations.Builder()
                    .setCheckPermission(true)
                    .setSelectedMediaFiles(mediaFiles)
                    .enableImageCapture(true)
                    .setShowVideos(false)
                    .setShowImages(true)
                    .setSkipZeroSizeFiles(true)
                    .setMaxSelection(IMAGE_KEYS.length)
                    .build());
            startActivityForResult(intent, FILE_REQUEST_CODE);
        });

        btnSubmit.setOnClickListener(v -> validate());

        // Only this first load checks connectivity up front. Later loads rely on showError() to
        // tell an offline device apart from other failures.
        if (Helper.isonline(mContext)) {
            new getAgentCity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Helper.showToast(mContext, "Please check your Internet Connections").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data or no MEDIA_FILES extra, such as a cancelled picker, leaves the
        // current images unchanged.
        if (requestCode == FILE_REQUEST_CODE && data != null && data.getParcelableArrayListExtra("MEDIA_FILES") != null) {
            // The returned list is the full selection, so both lists are rebuilt from scratch.
            mediaFiles.clear();
            mediaFiles.addAll(data.getParcelableArrayListExtra("MEDIA_FILES"));
            imageModels.clear();
            for (MediaFile file : mediaFiles) {
                // Each file is decoded at a reduced size aimed at 720 wide by 1024 high. A file
                // that cannot be decoded is skipped.
                Bitmap bitmap = decodeSampledBitmapFromPath(file.getPath(), 720, 1024);
                if (bitmap == null) {
                    continue;
                }
                ImageModel image = new ImageModel();
                image.setImageList(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every image is re-encoded as JPEG at quality 75, whatever its source format. The
                // base64 text, which includes the line breaks of Base64.DEFAULT, is what the
                // submit sends.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                image.setBase64(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                imageModels.add(image);
            }
            // A new adapter is built each time, so the grid shows exactly the current imageModels.
            ImageAdapter adapter = new ImageAdapter(mContext, R.layout.activity_sample_agent_entry, imageModels);
            gvAgentImages.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks a power-of-two reduction that keeps both sides at or above the target. Example: a
     * photo 3000 wide and 4000 high, with targets 720 and 1024. At 1, halving gives 1500 and 2000,
     * both large enough, so the factor becomes 2. At 2, a further halving gives 1000 high, below
     * 1024, so the loop stops and the image decodes at about 1500 by 2000.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= height && options.outWidth / (inSampleSize * 2) >= width) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The same options object is reused for the real decode, so this flag must be switched
        // off, or no bitmap would come back.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Runs the checks in order, stops at the first failure and shows one alert. The rates are
     * compared as numbers, and the purchase rate must be strictly lower: 500 against an MRP of 500
     * is rejected, while 450 is accepted.
     */
    private void validate() {
        if (TextUtils.isEmpty(strSupCode)) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Select Supplier");
        } else if (TextUtils.isEmpty(strPrdCode)) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Select Product");
        } else if (TextUtils.isEmpty(edtDesignNo.getText().toString())) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Enter Design No");
        } else if (TextUtils.isEmpty(edtPurRate.getText().toString())) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Enter Purchase Rate");
        } else if (TextUtils.isEmpty(edtMrp.getText().toString())) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Enter MRP");
        } else if (Double.parseDouble(edtPurRate.getText().toString()) >= Double.parseDouble(edtMrp.getText().toString())) {
            helper.alertDialogWithOk(mContext, "Alert", "Purchase rate should be less than MRP");
        } else if (imageModels.isEmpty()) {
            helper.alertDialogWithOk(mContext, "Alert", "Please Add Design Image");
        } else {
            try {
                JSONObject sourceItemObj = new JSONObject();
                sourceItemObj.put("SUPCODE", strSupCode);
                sourceItemObj.put("GRPCODE", strPrdGrp);
                sourceItemObj.put("PRDCODE", strPrdCode);
                sourceItemObj.put("PORDESG", edtDesignNo.getText().toString());
                sourceItemObj.put("PURRATE", edtPurRate.getText().toString());
                sourceItemObj.put("SALRATE", edtMrp.getText().toString());
                sourceItemObj.put("PRDDESC", edtPrdDesc.getText().toString());
                // Counts the decoded images, which is also the number of image keys that carry
                // real data.
                sourceItemObj.put("NOOFCLR", String.valueOf(imageModels.size()));
                sourceItemObj.put("APPCODE", "1");
                sourceItemObj.put("ADDUSER", strAddUser);
                sourceItemObj.put("REQMODE", "S");
                // Every key is always present. With 3 images, DESIMAGE, CLRIMAGE and SLKIMAGE
                // carry base64, and CLRIMAG1 to CLRIMAG9 carry NONE.
                for (int i = 0; i < IMAGE_KEYS.length; i++) {
                    sourceItemObj.put(IMAGE_KEYS[i], i < imageModels.size() ? imageModels.get(i).getBase64() : "NONE");
                }
                // A fresh array is made for each submit, so only the current design is sent.
                jsonArray = new JSONArray();
                jsonArray.put(sourceItemObj);
                new SubmitDesign().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                Log.e("SampleAgentEntry", String.valueOf(e));
            }
        }
    }

    /**
     * Resets only the design fields and images. The city, supplier and product stay selected, so
     * another design can follow for the same product.
     */
    private void clearData() {
        edtDesignNo.setText("");
        edtPurRate.setText("");
        edtMrp.setText("");
        edtPrdDesc.setText("");
        mediaFiles.clear();
        imageModels.clear();
        gvAgentImages.setAdapter(null);
    }

    /**
     * Performs every SOAP round trip: SOAP 1.1 with the .NET flag, a SOAPAction made of the
     * namespace plus the request's method name, and a 300-second timeout. The reply must be a
     * primitive whose text is JSON. Anything else throws, and each caller's catch turns that into
     * showError().
     */
    private SoapPrimitive call(SoapObject request) throws Exception {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300 * 1000);
        androidHttpTransport.call(NameSpace + request.getName(), envelope);
        return (SoapPrimitive) envelope.getResponse();
    }

    private void showError() {
        // It is called from background threads, so the dismissal and the alert are posted to the
        // UI thread.
        runOnUiThread(() -> {
            pDialog.dismiss();
            // Connectivity is checked after the failure. An offline device gets the connection
            // message, and any other failure gets the maintenance message.
            if (!Helper.isonline(mContext)) {
                helper.alertDialogWithOk(mContext, "Message", "Please Check your Internet Connection.");
            } else {
                helper.alertDialogWithOk(mContext, "Error", "Under Maintenance Please Try Again Later");
            }
        });
    }

    /**
     * Loads the agent's cities, keyed by the user code read from preferences.
     */
    public class getAgentCity extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Cities..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "AGENT_GETCITY");
                request.addProperty("Code", usrCode);
                request.addProperty("AuthKey", AuthKey);
                SoapPrimitive sa = call(request);
                Log.i("AGENT_GETCITY :", sa.toString());
                JSONArray jArray = new JSONArray(sa.toString());
                cities.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    cities.add(new Agentcitymodel(json_data.getString("CTYCODE"), json_data.getString("CTYNAME")));
                }
                // The list is filled off the UI thread, but the dialog and adapter are handled on
                // it.
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    // With no cities, no adapter is set, so the supplier and product lookups never
                    // start.
                    if (cities.isEmpty()) {
                        helper.alertDialogWithOk(mContext, "Message", "No City Found for this Agent.");
                        return;
                    }
                    ArrayAdapter<Agentcitymodel> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, cities);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnAgentCity.setTitle("Select City");
                    // Setting the adapter makes the spinner select its first city. That fires the
                    // city listener, which loads that city's suppliers.
                    spnAgentCity.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("AGENT_GETCITY", String.valueOf(e));
                showError();
            }
            return null;
        }
    }

    /**
     * Loads this agent's suppliers for the city stored in strCtyCode.
     */
    public class getSupplierDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Suppliers..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "AGENT_GETSUPPLIER");
                request.addProperty("Code", usrCode);
                request.addProperty("CtyCode", strCtyCode);
                request.addProperty("AuthKey", AuthKey);
                SoapPrimitive sa = call(request);
                Log.i("AGENT_GETSUPPLIER :", sa.toString());
                JSONArray jArray = new JSONArray(sa.toString());
                suppliers.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    CD_SupplierModel supplier = new CD_SupplierModel();
                    supplier.setSupcode(json_data.getString("SUPCODE"));
                    supplier.setSupname(json_data.getString("SUPNAME"));
                    suppliers.add(supplier);
                }
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    // The old supplier and product codes are dropped, so validate() refuses to
                    // submit until a supplier from the new list is selected.
                    strSupCode = null;
                    strPrdCode = null;
                    // An empty list still gets an adapter, so the previous city's suppliers
                    // disappear from the spinner.
                    if (suppliers.isEmpty()) {
                        helper.alertDialogWithOk(mContext, "Message", "No Supplier Found in this City.");
                    }
                    ArrayAdapter<CD_SupplierModel> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, suppliers);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnAgentSupplier.setTitle("Select Supplier");
                    spnAgentSupplier.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("AGENT_GETSUPPLIER", String.valueOf(e));
                showError();
            }
            return null;
        }
    }

    /**
     * Loads the chosen supplier's products and keeps only those with designs still available.
     */
    public class getProductDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Products..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETPRDSAMP_EMPLOYEE");
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("Mode", "S");
                request.addProperty("AuthKey", AuthKey);
                SoapPrimitive sa = call(request);
                Log.i("CD_GETPRDSAMP :", sa.toString());
                JSONArray jArray = new JSONArray(sa.toString());
                products.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    // Keeps a row only if AVLDES is above zero: "0" is dropped and "2" is kept. A
                    // non-numeric AVLDES throws, and the whole load ends in showError().
                    if (Float.parseFloat(json_data.getString("AVLDES")) > 0) {
                        CD_PrdFrdModel product = new CD_PrdFrdModel();
                        product.setPrdcode(json_data.getString("PRDCODE"));
                        product.setPrdname(json_data.getString("VRTNAME"));
                        product.setPrdgrp(json_data.getString("GRPCODE"));
                        product.setClsdes(json_data.getString("CLSDES"));
                        product.setAvldes(json_data.getString("AVLDES"));
                        // Each product is tagged with the same S that is sent as Mode in this
                        // request.
                        product.setReqtype("S");
                        products.add(product);
                    }
                }
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    // Cleared so that a product from the previous supplier cannot be submitted
                    // under the new one.
                    strPrdCode = null;
                    if (products.isEmpty()) {
                        helper.alertDialogWithOk(mContext, "Alert", "No Requirement for this Supplier..Please Check Later");
                    }
                    ArrayAdapter<CD_PrdFrdModel> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, products);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnAgentProduct.setTitle("Select Product");
                    spnAgentProduct.setAdapter(adapter);
                });
            } catch (Exception e) {
                Log.e("CD_GETPRDSAMP", String.valueOf(e));
                showError();
            }
            return null;
        }
    }

    /**
     * Sends the payload built by validate() and reads Success, Msg and Code from the JSON reply. A
     * reply missing any of these throws and ends in showError().
     */
    public class SubmitDesign extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Design, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_SAMPLE_SUBMIT_NEW");
                request.addProperty("DATA", jsonArray.toString());
                SoapPrimitive sa = call(request);
                Log.i("Res", sa.toString());
                JSONObject jObjData = new JSONObject(sa.toString());
                int status = jObjData.getInt("Success");
                String msg = jObjData.getString("Msg");
                String code = jObjData.getString("Code");
                runOnUiThread(() -> {
                    pDialog.dismiss();
                    // Only a Success of 1 counts as accepted. Any other value shows the server's
                    // Msg.
                    if (status == 1) {
                        // The dialog cannot be cancelled, so the form is cleared only after the
                        // entry number has been shown and OK pressed.
                        new MaterialDialog.Builder(mContext)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully.\nYour Entry no is :- " + code + ".")
                                .positiveText("OK")
                                .cancelable(false)
                                .onPositive((dialog, which) -> {
                                    clearData();
                                    dialog.cancel();
                                })
                                .show();
                    } else {
                        helper.alertDialogWithOk(mContext, "Your Design is Failed", msg);
                    }
                });
            } catch (Exception e) {
                Log.e("CD_SAMPLE_SUBMIT_NEW", String.valueOf(e));
                showError();
            }
            return null;
        }
    }
}
