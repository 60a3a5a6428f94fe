/*
 * Looks up one sample inward entry by a scanned barcode and shows its details. onCreate binds the
 * views, reads the barcode from the launching intent and starts SAMPLEINWARD_CODE on the thread
 * pool. The task's background step sends the barcode to a SOAP service and parses the JSON array
 * it returns into the string fields. It also queues a Base64 image decode on the UI thread, and
 * onPostExecute then fills the views from those fields. Those fields, responseJSON and
 * progressDialog are the state shared by the background step, the queued runnables and
 * onPostExecute. An empty result or any failure shows a dialog that returns to itmScanact.
 */
package com.tcs.it.Sample_InwardDet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.itemCodedetail.itmScanact;
import com.vistrav.pop.Pop;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SampleInward_Details extends AppCompatActivity {

    private ImageView inwardimage;
    /**
     * Text views on the main layout. txtRatedNoqty and txtRatedNoVal are rebound later to views
     * inside the "rated no" popup.
     */
    private TextView txtSectioname, txtInwardyearno, txtInwarddate, txtCouriername, txtCourierno, txtCourierdate,
            txtSuppliernamecity, txtInvoicenodate, txtWeightnofbun, txtAddusername, txtReceivinguser, txtReceivingdate,txtRatedyes,txtRatedYESpjvdateno,
            txtRatedno,txtRatedNoqty,txtRatedNoVal;
    /**
     * Values copied from the service reply. If the array holds several objects, each one
     * overwrites the values of the one before, so the last object is what gets shown.
     */
    private String inwardBarcode, responseJSON, strSecname, strInwardyear, strInwardnumber, strInwarddate,
            strCouriername, strCouriercode, strCourierdate, strSuppliername, strCityname, strInvoicenum, strInvoicedate,
            strLorweight, strNofbundle, strAdduser, strAddusername, strReceiveusername, strReceiveusercode, strReceivedate,
            strPjvyear,strPjvnumber,strPoyear,strPonumber,strinwardImage,strvalue,strqty,strInwardsrno;

    private Toolbar toolbar;
    /**
     * Popup text views. They are looked up again in the popup's prepare callback every time it
     * opens.
     */
    private TextView txtpopCourierdate, txtpopCourierno,txtpopCouriername,txtpoppjvyearno,txtpoorderdateno;
    private Bundle bundle;
    /**
     * Created in onPreExecute; each outcome path (error, empty result or success) dismisses it.
     */
    private AppCompatDialog progressDialog;
    /**
     * inw_img is the 512x300 thumbnail or placeholder shown on the screen; inwardimage_preview is
     * the full-size decode shown in the zoom dialog.
     */
    private Bitmap inw_img,inwardimage_preview;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inwarddetails);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        inwardimage = findViewById(R.id.inwardcodeimages);
        txtSectioname = findViewById(R.id.inwardsecname);
        txtInwardyearno = findViewById(R.id.inwardyearno);
        txtInwarddate = findViewById(R.id.inwarddate);
        txtCouriername = findViewById(R.id.couriername);
        txtCourierno = findViewById(R.id.courierno);
        txtCourierdate = findViewById(R.id.courierdate);
        txtSuppliernamecity = findViewById(R.id.suppliernamecity);
        txtInvoicenodate = findViewById(R.id.invoicedateno);
        txtWeightnofbun = findViewById(R.id.weightnofbundle);
        txtAddusername = findViewById(R.id.addusername);
        txtReceivingdate = findViewById(R.id.receivingdate);
        txtReceivinguser = findViewById(R.id.receivingusername);
        TextView txtRatedYesordernodate = findViewById(R.id.ratedyesordernodate);
        txtRatedYESpjvdateno = findViewById(R.id.ratedyespjvdateno);
        txtpopCourierno = findViewById(R.id.popupcourierno);
        txtpopCouriername =findViewById(R.id.couriername);
        txtpopCourierdate =findViewById(R.id.courierdate);
        txtRatedNoqty =findViewById(R.id.ratednoqty);
        txtRatedNoVal =findViewById(R.id.ratednovalue);
        txtRatedyes=findViewById(R.id.ratetedyes);
        txtRatedno=findViewById(R.id.ratededno);


        // The launching intent must carry extras with the key "inwardBarcodevalue". getExtras
        // returns null when there are none, and the next line would then throw.
        bundle = getIntent().getExtras();
        inwardBarcode = bundle.getString("inwardBarcodevalue");

        // THREAD_POOL_EXECUTOR runs the task at once, without waiting in the default serial
        // AsyncTask queue behind other tasks.
        new SAMPLEINWARD_CODE().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Makes one service round trip per screen. Results travel through the outer fields, not the
     * String result, which is always null.
     */
    public class SAMPLEINWARD_CODE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until one of the outcome paths
            // dismisses it.
            progressDialog = new AppCompatDialog(SampleInward_Details.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            final String NAMESPACE = "http://tempuri.org/";

            final String URL = "http://purchase-service.example/PurchaseService.asmx";

            final String METHOD_NAME = "SAMPLE_INWARDDET";

            final String SOAP_ACTION = "http://tempuri.org/SAMPLE_INWARDDET";

            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

            // The scanned barcode is the request's only parameter.
            Request.addProperty("ITMCODE", inwardBarcode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 encode the request in the form an ASP.NET .asmx service expects.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(Request);

            // The timeout is in milliseconds: 300000 ms is five minutes before the call fails into
            // the catch below.
            HttpTransportSE transport = new HttpTransportSE(URL, 300000);


            try {
                transport.call(SOAP_ACTION, envelope);
                // The reply must be a single primitive holding a JSON array string. Any other
                // response type throws ClassCastException, which lands in the catch.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                 responseJSON = response.toString();

                // A reply of "[]" parses to an empty array, so the loop is skipped and
                // onPostExecute handles that case. A body that is not JSON throws here instead.
                JSONArray jsonArray = new JSONArray(responseJSON);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // getString throws JSONException when a key is absent, which ends the loop and
                    // routes the user to the error dialog.
                    strSecname = jsonObject.getString("SECNAME");
                    strInwardyear = jsonObject.getString("INWYEAR");
                    strInwardnumber = jsonObject.getString("INWNUMB");
                    strInwarddate = jsonObject.getString("INWDATE");
                    strCouriercode = jsonObject.getString("CORNUMB");
                    strCouriername = jsonObject.getString("CORNAME");
                    strCourierdate = jsonObject.getString("CORDATE");
                    strSuppliername = jsonObject.getString("SUPNAME");
                    strCityname = jsonObject.getString("CTYNAME");
                    strInvoicenum = jsonObject.getString("INVNUMB");
                    strInvoicedate = jsonObject.getString("INVDATE");
                    strLorweight = jsonObject.getString("LORWEGT");
                    strNofbundle = jsonObject.getString("NOFBUND");
                    strAdduser = jsonObject.getString("ADDCODE");
                    strAddusername = jsonObject.getString("ADDUSER");
                    strReceiveusercode = jsonObject.getString("RECCODE");
                    strReceiveusername = jsonObject.getString("RECUSER");
                    strReceivedate = jsonObject.getString("RECVDATE");

                    strvalue=jsonObject.getString("INVAMNT");
                    strqty=jsonObject.getString("INQNTY");

                    strinwardImage=jsonObject.getString("IMAGE");
                    Log.e("Image : ",strinwardImage);


                    // The decode is posted to the main thread from the background thread before
                    // doInBackground returns, so it is queued ahead of onPostExecute, which reads
                    // inw_img.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // Bad Base64 throws IllegalArgumentException. Undecodable bytes
                                // make decodeByteArray return null, and createScaledBitmap then
                                // throws. Either way the catch puts the tem drawable on the
                                // screen, but inwardimage_preview keeps whatever was decoded.
                                byte[] inwardimageAsBytes = Base64.decode(strinwardImage.getBytes(), Base64.DEFAULT);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                inw_img = BitmapFactory.decodeByteArray(inwardimageAsBytes, 0, inwardimageAsBytes.length, options);
                                inwardimage_preview = BitmapFactory.decodeByteArray(inwardimageAsBytes, 0, inwardimageAsBytes.length, options);
                                // Scales to a fixed 512x300 whatever the source aspect ratio,
                                // without bilinear filtering.
                                inw_img= Bitmap.createScaledBitmap(inw_img, 512, 300, false);

                                ByteArrayOutputStream bytee = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument of 100 has no effect.
                                inw_img.compress(Bitmap.CompressFormat.PNG, 100,bytee);

                            } catch (Exception e) {
                                inw_img = BitmapFactory.decodeResource(getResources(),R.drawable.tem);
                            }

                            // The click listener is set once per array object; a later object's
                            // listener replaces the earlier one.
                            inwardimage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(SampleInward_Details.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.custom_image_popup);
                                    TouchImageView pop_card_img = dialog.findViewById(R.id.imagepopup);

                                    // The window is sized from the display's pixel metrics so the
                                    // zoomable image fills the whole screen.
                                    DisplayMetrics metricc = new DisplayMetrics();
                                    WindowManager windowManagerr = (WindowManager) getSystemService(WINDOW_SERVICE);
                                    windowManagerr.getDefaultDisplay().getMetrics(metricc);

                                    int screen_height = metricc.heightPixels;
                                    int screen_width = metricc.widthPixels;

                                    ViewGroup.LayoutParams params = pop_card_img.getLayoutParams();
                                    params.height = screen_height;
                                    params.width = screen_width;
                                    pop_card_img.setLayoutParams(params);

                                    pop_card_img.setImageBitmap(inwardimage_preview);
                                    // A null background removes the dialog window's default frame.
                                    dialog.getWindow().setBackgroundDrawable(null);
                                    dialog.show();
                                }
                            });
                        }
                    });
                }
            } catch (Exception e){
                // Null tells onPostExecute that this path has already handled the failure and
                // shown its own dialog.
                responseJSON = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("^^^^^^^^^^^^", "inwarddetails_error" + e.getMessage());

                        // Only a JSON parse failure with this exact message counts as an invalid
                        // item. Every other failure, including network errors and timeouts, gets
                        // the timeout message.
                        if ("Expected literal value at character 0 of ]".equals(e.getMessage())) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(SampleInward_Details.this, AlertDialog.THEME_TRADITIONAL);
                            builder.setTitle("Error");
                            builder.setCancelable(false);
                            builder.setMessage("Please Scan Valid Item");
                            builder.setPositiveButton("OK", (dialog, which) -> {

                                Intent mainIntent = new Intent(SampleInward_Details.this, itmScanact.class);
                                // CLEAR_TOP with NEW_TASK brings back an existing scan screen and
                                // removes the activities above it; finish then closes this screen.
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);
                                finish();
                                dialog.cancel();

                            }).show();
                            progressDialog.dismiss();
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(SampleInward_Details.this, AlertDialog.THEME_TRADITIONAL);
                            builder.setTitle("Error");
                            builder.setMessage("TIMEOUT! PLEASE TRY AGAIN");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", (dialog, which) -> {
                                Intent mainIntent = new Intent(SampleInward_Details.this, itmScanact.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);
                                finish();
                                dialog.cancel();
                            }).show();

                            progressDialog.dismiss();
                        }
                    }
                });
            }
            // onPostExecute ignores this value and reads responseJSON instead.
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The request or parsing of the response failed; the error dialog is already shown
            if (responseJSON == null) {
                return;
            }
            // "[]" means the service found no inward entry for the barcode.
            if (responseJSON.equalsIgnoreCase("[]")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SampleInward_Details.this, AlertDialog.THEME_TRADITIONAL);
                builder.setTitle("Error");
                builder.setCancelable(false);
                builder.setMessage("Please Scan Valid Item");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    Intent mainIntent = new Intent(SampleInward_Details.this, itmScanact.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    finish();
                    dialog.cancel();
                }).show();
                progressDialog.dismiss();
            } else {

                progressDialog.dismiss();
                // Only the "rated no" entry is shown, and the "rated yes" entry is hidden.
                txtRatedno.setVisibility(View.VISIBLE);
                txtRatedyes.setVisibility(View.GONE);

                // Tapping it opens a non-cancelable popup. Its Nah handler does nothing, so the
                // popup's own layout and buttons decide how it closes. prepare fills the courier
                // details, quantity and value from the fields.
                txtRatedno.setOnClickListener(v -> Pop.on(SampleInward_Details.this)
                        .with()
                        .cancelable(false)
                        .layout(R.layout.inwardnoqtyvalue)
                        .when(new Pop.Nah() {
                            @Override
                            public void clicked(DialogInterface dialog, android.view.View view) {
                            }
                        })
                        .show(new Pop.View() {
                            @Override
                            public void prepare(android.view.View view) {
                                txtpopCourierdate=view.findViewById(R.id.popupcourierdate);
                                txtpopCouriername=view.findViewById(R.id.popcouriername);
                                txtpopCourierno=view.findViewById(R.id.popupcourierno);
                                txtRatedNoqty=view.findViewById(R.id.ratednoqty);
                                txtRatedNoVal=view.findViewById(R.id.ratednovalue);

                                    txtpopCourierdate.setText(strCourierdate);
                                    txtpopCouriername.setText(strCouriername);
                                    txtpopCourierno.setText(strCouriercode);
                                    txtRatedNoqty.setText(strqty);
                                    txtRatedNoVal.setText(strvalue);
                            }
                        }));


                progressDialog.dismiss();

                // Holds either the scaled image or the tem placeholder set by the runnable queued
                // earlier.
                inwardimage.setImageBitmap(inw_img);
                txtSectioname.setText(strSecname);
                // Joins year and number with a slash: INWYEAR "24" and INWNUMB "105" show as
                // "24/105".
                txtInwardyearno.setText(strInwardyear + "/" + strInwardnumber);
                txtInwarddate.setText(strInwarddate);
                txtCourierno.setText(strCouriercode);
                txtCourierdate.setText(strCourierdate);
                txtCouriername.setText(strCouriername);

                txtSuppliernamecity.setText(strSuppliername + "- " + strCityname);
                // The invoice date comes first, then the number.
                txtInvoicenodate.setText(strInvoicedate + "/" + strInvoicenum);
                txtWeightnofbun.setText(strLorweight + "/" + strNofbundle);
                txtAddusername.setText(strAdduser + " - " + strAddusername);

                // The service sends "0" for a receiver who is not set. Both code and name "0" show
                // "Nil"; code "0" with a name "R" shows "0 - R".
                if (strReceiveusercode.equalsIgnoreCase("0") && strReceiveusername.equalsIgnoreCase("0")) {
                    txtReceivinguser.setText("Nil");

                } else {
                    txtReceivinguser.setText(strReceiveusercode + " - " + strReceiveusername);
                }

                // A receive date of "0" likewise shows as "Nil".
                if (strReceivedate.equalsIgnoreCase("0")) {
                    txtReceivingdate.setText("Nil");

                } else {
                    txtReceivingdate.setText(strReceivedate);
                }

            }

        }
    }
}
