/*
 * Shows a list of design rows as cards with product, PO year and number, rates, quantity, editable
 * remarks and a thumbnail decoded from a Base64 photo. Tapping the thumbnail opens a full-screen
 * zoomable dialog of that photo. The branch-quantity button opens a dialog whose list is filled by
 * a SOAP call run on an AsyncTask. The update button checks the edited remarks and posts them as a
 * one-element JSON array through a second SOAP call. The holder's click handlers copy the tapped
 * row into adapter-level fields, which validation, CreateJSON and both tasks then read, so those
 * fields must be set before each task starts.
 */
package com.tcs.it.POConvertDetail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.OrderForm_Detail.BrnAdapter;
import com.tcs.it.OrderForm_Detail.BrnModel;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DRAdapter extends RecyclerView.Adapter<DRAdapter.drAdapter> {

    /**
     * pDialog is shared by both tasks; each onPreExecute replaces it, and the UI-thread callbacks
     * dismiss whichever dialog is current. mBottomSheetDialog and brnList are created by showpop
     * and later read by GetBrnWiseQty.
     */
    private Context context;
    private ProgressDialog pDialog;
    private Dialog mBottomSheetDialog;
    private BrnAdapter adapter;
    private RecyclerView brnList;


    private List<DesignViewModel> designModels;
    /**
     * Keeps the caller's list reference. getItemCount reports a null list as zero rows, so
     * onBindViewHolder is never asked to index it.
     */
    DRAdapter(Context context, List<DesignViewModel> designList) {
        this.designModels = designList;
        this.context = context;
    }

    /**
     * One list is reused for every branch-quantity load. It is cleared before refilling, and the
     * same instance is handed to each new BrnAdapter.
     */
    private ArrayList<BrnModel> brnModels = new ArrayList<>();

    @NonNull
    @Override
    public DRAdapter.drAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_adapter, null);
        return new drAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final drAdapter holder, int position) {
        final DesignViewModel designReviewModel = designModels.get(position);
        holder.txtPrdDet.setText(designReviewModel.getPRDNAME());
        // Year and number are joined with " - ", e.g. 2 and 15 display as "2 - 15".
        holder.txtPODet.setText(designReviewModel.getPORYEAR()+" - "+designReviewModel.getPORNUMB());
        holder.txtPurRate.setText(designReviewModel.getPURRATE());
        holder.txtSalRate.setText(designReviewModel.getSALRATE());
        holder.txtQTY.setText(designReviewModel.getORDQ());
        holder.edtRemarks.setText(designReviewModel.getREMARKS());

        // Decodes the Base64 photo and scales it to 100x100 without keeping the aspect ratio. Any
        // failure falls back to the placeholder: a null string throws on getBytes, bad Base64
        // throws on decode, and undecodable bytes give a null bitmap that makes createScaledBitmap
        // throw.
        try {
            String img = designReviewModel.getDESPHOT();
            byte[] b = android.util.Base64.decode(img.getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            holder.DESPHOT = BitmapFactory.decodeByteArray(b, 0, b.length, options);
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100, 100, false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

        } catch (Exception e) {
            holder.DESPHOT = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_bg);

        }

        holder.imgDesign.setImageBitmap(holder.DESPHOT);
        // On tap the photo is decoded again at full size, with the same placeholder fallback. This
        // overwrites holder.DESPHOT, so after a tap the holder keeps the full-size bitmap rather
        // than the thumbnail.
        holder.imgDesign.setOnClickListener(view -> {
            try {
                String img = designReviewModel.getDESPHOT();
                byte[] b = android.util.Base64.decode(img.getBytes(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                holder.DESPHOT = BitmapFactory.decodeByteArray(b, 0, b.length, options);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

            } catch (Exception e) {
                holder.DESPHOT = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_bg);

            }

            Dialog settingsDialog = new Dialog(context);
            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            settingsDialog.setContentView(R.layout.custom_image_popup);
            TouchImageView ivPreview = settingsDialog.findViewById(R.id.imagepopup);

            // Sizes the preview to the display's full pixel width and height, so the zoomable view
            // fills the screen.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int imgwidth = displaymetrics.widthPixels;
            int imgheight = displaymetrics.heightPixels;
            ViewGroup.LayoutParams params = ivPreview.getLayoutParams();
            params.height = imgheight;
            params.width = imgwidth;
            ivPreview.setLayoutParams(params);
            ivPreview.setImageBitmap(holder.DESPHOT);
            // A null background removes the dialog's default window frame around the image.
            settingsDialog.getWindow().setBackgroundDrawable(null);
            settingsDialog.show();

        });


    }


    @Override
    public int getItemCount() {
        return designModels != null ? designModels.size() : 0;
    }

    /**
     * These fields are shared by every row. onClick writes them, and validation, CreateJSON and
     * the tasks read them. Each holder constructor rewrites STRTYPE, ADDUSER, NameSpace and Url,
     * so they are set as soon as the first row is created.
     */
    private String EntYear, EntNumb, PoYear, PoNumb, GrpSrNo, PrdCode, PurRate, SalRate,
            Remarks, getRemarks, STRTYPE, ADDUSER,NameSpace,Url;

    /**
     * Holds one card's views and routes both of its buttons to onClick. The bound bitmap is kept
     * per holder.
     */
    class drAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imgDesign;
        private TextView txtPrdDet, txtPODet, txtPurRate, txtSalRate, txtQTY;
        private EditText edtRemarks;
        private Bitmap DESPHOT;

        drAdapter(View view) {
            super(view);
            imgDesign = view.findViewById(R.id.imgDesign);
            txtPrdDet = view.findViewById(R.id.txtPrdDet);
            txtPODet = view.findViewById(R.id.txtPODet);
            txtPurRate = view.findViewById(R.id.txtPurRate);
            txtSalRate = view.findViewById(R.id.txtSalRate);
            txtQTY = view.findViewById(R.id.txtQTY);
            edtRemarks = view.findViewById(R.id.edtRemarks);
            Button btnBrnQty = view.findViewById(R.id.btnBrnQty);
            Button btnUpdate = view.findViewById(R.id.btnUpdate);

            // ADDUSER is the stored login id when the saved type is "e" (any case). Any other
            // type, including a missing one, gets the fixed code.
            STRTYPE = Var.share.getString("type", "");
            if (STRTYPE.equalsIgnoreCase("e")) {
                ADDUSER = Var.share.getString("loginid", "");
            } else {
                ADDUSER = "1000001";
            }
            NameSpace="http://tempuri.org/";
            Url="http://172.16.0.167:8090/TCSservice.asmx";

            btnBrnQty.setOnClickListener(this);
            btnUpdate.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the row copied is the one currently shown in
            // this holder, even after earlier insertions or removals.
            if (view.getId() == R.id.btnBrnQty) {
                int mPosition = getAdapterPosition();
                DesignViewModel designReviewModel = designModels.get(mPosition);
                PoYear = designReviewModel.getPORYEAR();
                PoNumb = designReviewModel.getPORNUMB();
                showpop();
            }
            // Remarks is the text currently typed in this card, while getRemarks is the value the
            // row was loaded with. validation compares the two.
            if (view.getId() == R.id.btnUpdate) {
                int mPosition = getAdapterPosition();
                DesignViewModel designReviewModel = designModels.get(mPosition);
                PoYear = designReviewModel.getPORYEAR();
                PoNumb = designReviewModel.getPORNUMB();
                EntYear = designReviewModel.getENTYEAR();
                EntNumb = designReviewModel.getENTNUMB();
                PrdCode = designReviewModel.getPRDCODE();
                PurRate = designReviewModel.getPURRATE();
                SalRate = designReviewModel.getSALRATE();
                getRemarks = designReviewModel.getREMARKS();
                GrpSrNo = designReviewModel.getGRPSRNO();
                Remarks = edtRemarks.getText().toString();
                validation();
            }
        }
    }

    /**
     * Missing PO or entry keys give a generic error. Empty remarks, or remarks equal to the loaded
     * value ignoring case, prompt for input; e.g. loaded "ok" and typed "OK" is rejected. Only
     * changed, non-empty remarks reach CreateJSON.
     */
    public void validation() {
        if (TextUtils.isEmpty(PoYear) || TextUtils.isEmpty(PoNumb) || TextUtils.isEmpty(EntYear) || TextUtils.isEmpty(EntNumb)) {
            Toast.makeText(context, "Something went wrong Please try again.", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(Remarks) || Remarks.equalsIgnoreCase(getRemarks)) {
            Toast.makeText(context, "Please enter Remarks", Toast.LENGTH_SHORT).show();
        } else {
            CreateJSON();
        }
    }

    /**
     * The task starts before the layout manager is set and the dialog shown. Its adapter is
     * attached later on the UI thread, once the response has arrived.
     */
    private void showpop() {
        mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.branchwiseqty);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        brnList = mBottomSheetDialog.findViewById(R.id.brnList);

        new GetBrnWiseQty().execute();

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        brnList.setLayoutManager(manager);

        mBottomSheetDialog.show();

    }

    /**
     * Loads per-branch quantities for the PO held in PoYear and PoNumb and fills the branch
     * dialog's list.
     */
    public class GetBrnWiseQty extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Branch Qty Details..");
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                // The request carries POYEAR, PONUMB and TYPE "BRN". The transport timeout is
                // 300000 ms, which is five minutes.
                String METHOD_NAME = "POBRNWISEDET";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);
                request.addProperty("POYEAR", PoYear);
                request.addProperty("PONUMB", PoNumb);
                request.addProperty("TYPE", "BRN");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transportSE = new HttpTransportSE(Url, 300000);
                transportSE.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                final String res = response.toString();

                // The reply must be a JSON array of objects with BRNCODE, BRANCH and QTY. A
                // missing key or non-array text throws and goes to the catch branch.
                JSONArray jsonArray = new JSONArray(res);

                brnModels.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    BrnModel brnModel = new BrnModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    brnModel.setBRNCODE(jsonObject.getString("BRNCODE"));
                    brnModel.setBRANCH(jsonObject.getString("BRANCH"));
                    brnModel.setQTY(jsonObject.getString("QTY"));
                    brnModels.add(brnModel);
                }
                ((Activity) context).runOnUiThread(() -> {
                    adapter = new BrnAdapter(context, brnModels);
                    brnList.setAdapter(adapter);

                    if (res.equalsIgnoreCase("[]")) {
                        Toast.makeText(context, "No Branch Qty Available", Toast.LENGTH_SHORT).show();
                        mBottomSheetDialog.dismiss();
                    }
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                // On any failure, including a network error, timeout or parse error, the progress
                // dialog and the branch dialog are both closed.
                Log.e("POCONVERTDETAIL", e.toString());
                ((Activity) context).runOnUiThread(() -> {
                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                    mBottomSheetDialog.dismiss();
                });
            }
            // All UI work is already posted from the background thread, so the result is null and
            // onPostExecute adds nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Holds the last payload built by CreateJSON. SubmitRemarks reads it when it runs.
     */
    private JSONArray josnArray = null;

    /**
     * Builds a single-object array from the shared fields, adding APPCODE "1" and ADDUSER. The
     * submit task starts only if every put succeeds.
     */
    private void CreateJSON() {
        josnArray = null;
        josnArray = new JSONArray();
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("ENTYEAR", EntYear);
            jsonobj.put("ENTNUMB", EntNumb);
            jsonobj.put("PORYEAR", PoYear);
            jsonobj.put("PORNUMB", PoNumb);
            jsonobj.put("GRPSRNO", GrpSrNo);
            jsonobj.put("PRDCODE", PrdCode);
            jsonobj.put("PURRATE", PurRate);
            jsonobj.put("SALRATE", SalRate);
            jsonobj.put("REMARKS", Remarks);
            jsonobj.put("APPCODE", "1");
            jsonobj.put("ADDUSER", ADDUSER);
            josnArray.put(jsonobj);
            Log.e("JSON VALUE", String.valueOf(josnArray));
            new SubmitRemarks().execute();

        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));
        }
    }

    public class SubmitRemarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Updating, Please wait..");

        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                String SOAP_ACTION = "http://tempuri.org/POCONVERTSUBMIT";
                String METHOD_NAME = "POCONVERTSUBMIT";
                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);
                // DATA is the array's text form, e.g. [{"ENTYEAR":"…","REMARKS":"…",…}], not a
                // nested SOAP structure.
                request.addProperty("DATA", String.valueOf(josnArray));
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transportSE = new HttpTransportSE(Url, 300000);
                transportSE.call(SOAP_ACTION, envelope);

                SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();

                Log.i("ND_DESIGNSUBMIT :", sa.toString());

                String res = sa.toString();

                // The reply must be a JSON object with integer Success and string Msg and Code.
                // Missing keys or a non-JSON reply fall to the catch branch.
                JSONObject obj = new JSONObject(res);

                int success = obj.getInt("Success");
                String Err = obj.getString("Msg");
                String Gencode = obj.getString("Code");

                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + Err);

                // Only Success equal to 1 counts as saved; every other value shows the failure
                // toast. The row's loaded REMARKS value is not changed here, so it still holds the
                // old text after a save.
                if (success==1) {
                    ((Activity) context).runOnUiThread(() -> {

                        Toast.makeText(context, "Remarks Update Successfully",Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    });
                } else {
                    ((Activity) context).runOnUiThread(() -> {
                        Toast.makeText(context, "Update unsuccessfully, Please try again",Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    });
                }
            } catch (Exception e) {
                // Network, timeout and parse failures all end here with a generic toast and the
                // progress dialog closed.
                Log.e("Error", e.toString());
                ((Activity) context).runOnUiThread(() -> {
                    Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The result is always null and the UI has already been updated, so nothing is done
            // here beyond the superclass call.
            super.onPostExecute(s);

        }
    }


}
