package com.tcs.it.CommonDesign_Upgrade;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen for entering a design against a supplier and product requirement. Lookup data comes from
 * SOAP calls that return JSON text, and the three lists below back the spinners.
 */
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog pDialog;
    private Context mContext;
    private String usrType, AuthKey, NameSpace, usrCode, URL;
    private JSONArray jsonArray;

    private final List<CD_SupplierModel> supplier;
    private ArrayAdapter<CD_SupplierModel> supAdapter;

    private final List<CD_PrdFrdModel> prdfrds;
    private ArrayAdapter<CD_PrdFrdModel> prdfrdAdapter;

    private final List<CD_ReqMonthModel> Requirement;
    private ArrayAdapter<CD_ReqMonthModel> RequirementAdapter;

    private SearchableSpinner spnSupName, spnProduct, spnFrdReq;
    private RadioButton chkFrd, chkMar, chkEkmBranch;
    private CheckBox chkSizeWise;

    private EditText edtDesignNo, edtFromSize, edtToSize, edtPurRate, edtSalRate;
    private EditText edtFSize1, edtFSize2, edtFSize3, edtFSize4, edtFSize5, edtFSize6;
    private EditText edtTSize1, edtTSize2, edtTSize3, edtTSize4, edtTSize5, edtTSize6;
    private EditText edtPRate1, edtPRate2, edtPRate3, edtPRate4, edtPRate5, edtPRate6;
    private EditText edtMrp1, edtMrp2, edtMrp3, edtMrp4, edtMrp5, edtMrp6;

   private String strSupCode, strMethodName, strFromSize, strToSize, strSecgrno;

    private String strSalRate, strPurRate, strDesignNo;
    private String strFSize1, strFSize2, strFSize3, strFSize4, strFSize5, strFSize6;
    private String strTSize1, strTSize2, strTSize3, strTSize4, strTSize5, strTSize6;
    /**
     * The size-wise purchase rates start as "0" so they are never null before
     * setNullSizeWiseString runs.
     */
    private String strPRate1 = "0", strPRate2 = "0", strPRate3 = "0";
    private String strPRate4 = "0", strPRate5 = "0", strPRate6 = "0";
    private String strMRP1, strMRP2, strMRP3, strMRP4, strMRP5, strMRP6;

    /**
     * "NONE" marks an image slot with nothing picked. clearSomeData resets all twelve slots to it.
     */
    private String BASE64IMG_1 = "NONE", BASE64IMG_2 = "NONE", BASE64IMG_3 = "NONE", BASE64IMG_4 = "NONE",
            BASE64IMG_5 = "NONE", BASE64IMG_6 = "NONE", BASE64IMG_7 = "NONE", BASE64IMG_8 = "NONE",
            BASE64IMG_9 = "NONE", BASE64IMG_10 = "NONE", BASE64IMG_11 = "NONE", BASE64IMG_12 = "NONE";
    private ImageView imgDesign, imgSilk, imgShade, imgColor_4, imgColor_5, imgColor_6, imgColor_7, imgColor_8,
            imgColor_9, imgColor_10, imgColor_11, imgColor_12;
    /**
     * "F" is sent as ReqMode to CD_GetFwdMonth until something changes it.
     */
    private String sReqMode = "F";
    private String strReqType;

    /**
     * Resets every size-wise and flat rate or size value to "0" and blanks the matching fields.
     * The fields are cleared to empty rather than to "0".
     */
    public void setNullSizeWiseString() {
        strMRP1 = "0";
        strPRate1 = "0";
        strFSize1 = "0";
        strTSize1 = "0";
        strFSize2 = "0";
        strTSize2 = "0";
        strPRate2 = "0";
        strMRP2 = "0";
        strFSize3 = "0";
        strTSize3 = "0";
        strPRate3 = "0";
        strMRP3 = "0";
        strFSize4 = "0";
        strTSize4 = "0";
        strPRate4 = "0";
        strMRP4 = "0";
        strFSize5 = "0";
        strTSize5 = "0";
        strPRate5 = "0";
        strMRP5 = "0";
        strFSize6 = "0";
        strTSize6 = "0";
        strPRate6 = "0";
        strMRP6 = "0";
        strSalRate = "0";
        strPurRate = "0";
        strFromSize = "0";
        strToSize = "0";

        edtFromSize.setText(null);
        edtToSize.setText(null);
        edtPurRate.setText(null);
        edtSalRate.setText(null);

        edtFSize6.setText(null);
        edtTSize6.setText(null);
        edtPRate6.setText(null);
        edtMrp6.setText(null);

        edtFSize5.setText(null);
        edtTSize5.setText(null);
        edtPRate5.setText(null);
        edtMrp5.setText(null);

        edtFSize4.setText(null);
        edtTSize4.setText(null);
        edtPRate4.setText(null);
        edtMrp4.setText(null);

        edtFSize1.setText(null);
        edtTSize1.setText(null);
        edtPRate1.setText(null);
        edtMrp1.setText(null);

        edtFSize2.setText(null);
        edtTSize2.setText(null);
        edtPRate2.setText(null);
        edtMrp2.setText(null);

        edtFSize3.setText(null);
        edtTSize3.setText(null);
        edtPRate3.setText(null);
        edtMrp3.setText(null);
    }

    /**
     * Clears only the design number and images, so the supplier, product and flat rates stay for
     * the next entry.
     */
    public void clearSomeData() {
        edtDesignNo.setText(null);
        strDesignNo = null;
        BASE64IMG_1 = "NONE";
        BASE64IMG_2 = "NONE";
        BASE64IMG_3 = "NONE";
        BASE64IMG_4 = "NONE";
        BASE64IMG_5 = "NONE";
        BASE64IMG_6 = "NONE";
        BASE64IMG_7 = "NONE";
        BASE64IMG_8 = "NONE";
        BASE64IMG_9 = "NONE";
        BASE64IMG_10 = "NONE";
        BASE64IMG_11 = "NONE";
        BASE64IMG_12 = "NONE";

        Drawable drawable = getResources().getDrawable(R.drawable.image_bg);
        imgDesign.setImageDrawable(drawable);
        imgShade.setImageDrawable(drawable);
        imgSilk.setImageDrawable(drawable);

        imgColor_4.setImageDrawable(drawable);
        imgColor_5.setImageDrawable(drawable);
        imgColor_6.setImageDrawable(drawable);
        imgColor_7.setImageDrawable(drawable);

        imgColor_8.setImageDrawable(drawable);
        imgColor_9.setImageDrawable(drawable);
        imgColor_10.setImageDrawable(drawable);
        imgColor_11.setImageDrawable(drawable);
        imgColor_12.setImageDrawable(drawable);

        // Size-wise rates are cleared only when size-wise entry is active, so flat-rate values
        // survive otherwise.
        if (chkSizeWise.isChecked()) {
            edtPRate1.setText(null);
            edtPRate2.setText(null);
            edtPRate3.setText(null);
            edtPRate4.setText(null);
            edtPRate5.setText(null);
            edtPRate6.setText(null);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then a fresh NavigationMenu is started, so each back press
        // creates a new menu instance.
        super.onBackPressed();
        Intent intent = new Intent(mContext, NavigationMenu.class);
        startActivity(intent);
    }

    /**
     * Loads suppliers for the logged-in code and type into spnSupName.
     */
    public class getSupplierDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is one shared field, so each task overwrites it. If two tasks overlap, only
            // the latest dialog gets dismissed.
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject(NameSpace, "CD_GetSupplier");
                soapObject.addProperty("Code", usrCode);
                soapObject.addProperty("Type", usrType);
                soapObject.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag tells ksoap2 to build the envelope the way a .NET SOAP service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // The timeout is 300000 ms, so a call may block for up to five minutes.
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call("http://tempuri.org/CD_GetSupplier", envelope);
                // The service returns one string primitive holding JSON text. Any other response
                // type fails the cast and ends up in the catch block.
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GetSupplier :", primitive.toString());
                String resString = primitive.toString();
                JSONArray array = new JSONArray(resString);
                // The list is emptied before refilling, so running the task again replaces the
                // suppliers instead of appending to them.
                supplier.clear();
                for (int i = 0; i < array.length(); i++) {
                    CD_SupplierModel model = new CD_SupplierModel();
                    JSONObject object = array.getJSONObject(i);
                    // replace() acts on every occurrence of the substring, so "null" becomes "0"
                    // and any value containing "null" is changed too.
                    model.setSupcode(object.getString("SUPCODE").replace("null", "0"));
                    model.setSupname(object.getString("SUPNAME").replace("null", "0"));
                    model.setPiecesles(object.getString("SUPPCLS").replace("null", "0"));
                    model.setRegulardisc(object.getString("SUPRGDC").replace("null", "0"));
                    model.setSpldisc(object.getString("SUPSPDC").replace("null", "0"));
                    model.setIsmrp(object.getString("ISMRP").replace("null", "N"));
                    model.setIscost(object.getString("ISCOST").replace("null", "N"));
                    // LOT, SIZ and SECLIST are stored as returned with no null substitution. A
                    // missing key makes getString throw, and that aborts the whole list.
                    model.setLot(object.getString("LOT"));
                    model.setSIZ(object.getString("SIZ"));
                    model.setSECLIST(object.getString("SECLIST"));
                    supplier.add(model);
                }
                runOnUiThread(() -> {
                    // Even with an empty reply the adapter is still set, which leaves the spinner
                    // empty.
                    if (resString.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    supAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, supplier);
                    spnSupName.setAdapter(supAdapter);
                });
            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                // The dialog is dismissed here and again in onPostExecute. That is harmless
                // because of the isShowing check.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    // The message depends on connectivity at the time of failure, not on the
                    // exception type.
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result is not used. onPostExecute only dismisses the dialog.
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads requirement months for sReqMode into spnFrdReq.
     */
    public class GetPrdFrdRequirement extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Month");

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject soapObject = new SoapObject(NameSpace, "CD_GetFwdMonth");
                soapObject.addProperty("ReqMode", sReqMode);
                soapObject.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call("http://tempuri.org/CD_GetFwdMonth", envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("Forward Requirement :", object.toString());
                String str = object.toString();
                // This reply is a JSON object whose RESULT key holds the array, while the supplier
                // and product replies are bare arrays.
                JSONArray jsonArray = new JSONObject(str).getJSONArray("RESULT");
                Requirement.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CD_ReqMonthModel data = new CD_ReqMonthModel();
                    data.setIds(jObject.getString("ID"));
                    data.setMonth(jObject.getString("MONTH"));
                    data.setMode(jObject.getString("MODE"));
                    Requirement.add(data);
                }
                runOnUiThread(() -> {
                    if (str.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No pending Requirement. Please try again", Toast.LENGTH_SHORT).show();
                    }
                    RequirementAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, Requirement);
                    RequirementAdapter.notifyDataSetChanged();
                    spnFrdReq.setAdapter(RequirementAdapter);
                });
            } catch (Exception e) {
                // Failures here show no toast, so the spinner keeps whatever adapter it had
                // before.
                Log.e("CD_GetFwdMonth", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Loads products for the chosen supplier, mode and section group into spnProduct, keeping only
     * those with designs available.
     */
    public class GetProductDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Data.. Please wait");
        }


        @Override
        protected String doInBackground(String... strings) {
            // One task serves several product queries. strMethodName supplies both the method and
            // the SOAP action, so the two always match.
            String SOAP_ACTION = "http://tempuri.org/" + strMethodName;
            String METHOD_NAME = strMethodName;
            List<String> isProductAvl = new ArrayList<>();
            try {
                SoapObject soapObject = new SoapObject(NameSpace, METHOD_NAME);
                soapObject.addProperty("SupCOde", strSupCode);
                soapObject.addProperty("Mode", strReqType);
                soapObject.addProperty("AuthKey", AuthKey);
                soapObject.addProperty("Secgrno", strSecgrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE transport = new HttpTransportSE(URL, 300000);
                transport.call(SOAP_ACTION, envelope);
                SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GETPRDFRD :", primitive.toString());
                String str = primitive.toString();
                JSONArray array = new JSONArray(str);
                prdfrds.clear();
                for (int i = 0; i < array.length(); i++) {
                    CD_PrdFrdModel data = new CD_PrdFrdModel();
                    JSONObject object = array.getJSONObject(i);
                    data.setPrdcode(object.getString("PRDCODE"));
                    data.setPrdname(object.getString("VRTNAME"));
                    data.setSecname(object.getString("SECNAME"));
                    data.setSeccode(object.getString("SECCODE"));
                    data.setSecgrp(object.getString("SECGRNO"));
                    data.setPrdgrp(object.getString("GRPCODE"));
                    data.setTotdes(object.getString("TOTDES"));
                    data.setTotdes(object.getString("TOTDES"));
                    data.setClsdes(object.getString("CLSDES"));
                    data.setAvldes(object.getString("AVLDES"));
                    data.setFrate(object.getString("PFRATE"));
                    data.setTrate(object.getString("PTRATE"));
                    data.setIsRM(object.getString("TYP"));
                    data.setIsMTR(object.getString("MTR"));
                    data.setIsSHAWL(object.getString("SHAWL"));
                    data.setIsSILK(object.getString("IMAGE"));
                    data.setPo_det(object.getString("PO_DET"));
                    // DUE is read only in forward mode, so other modes leave it unset on the
                    // model.
                    if (chkFrd.isChecked()) {
                        data.setDue(object.getString("DUE"));
                    }
                    // ISZF is not read for these modes or for CD_GETPRDONAM, and "-" is stored in
                    // its place.
                    if (chkMar.isChecked() || chkEkmBranch.isChecked() || strMethodName.equalsIgnoreCase("CD_GETPRDONAM")) {
                        data.setISZF("-");
                    } else {
                        data.setISZF(object.getString("ISZF"));
                    }
                    data.setReqtype(strReqType);
                    // Only products with AVLDES above zero reach the spinner. For example, "0"
                    // records "NO" and "2.5" records "OK". A non-numeric value throws and ends the
                    // whole load.
                    if (Float.parseFloat(object.getString("AVLDES")) > 0) {
                        isProductAvl.add("OK");
                        prdfrds.add(data);
                    } else {
                        isProductAvl.add("NO");
                    }
                }
                // The spinner is cleared first and gets a new adapter only if at least one product
                // had stock. The "No Requirement" toast shows both for an empty reply and for a
                // reply where every AVLDES is zero or below.
                runOnUiThread(() -> {
                    if (!str.equalsIgnoreCase("[]")) {
                        if (!isProductAvl.contains("OK")) {
                            Helper.showToast(mContext, "No Requirement for this Products.").show();
                        }
                        spnProduct.setAdapter(null);
                    } else {
                        spnProduct.setAdapter(null);
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }
                    if (isProductAvl.contains("OK")) {
                        prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);
                        spnProduct.setAdapter(prdfrdAdapter);
                    }
                });
            } catch (Exception e) {
                // On any failure the product spinner is emptied, so no stale list from an earlier
                // supplier stays selectable.
                Log.e("CD_GETPRDFRD :", e.toString());
                runOnUiThread(() -> {
                    Helper.showToast(mContext, "Something went wrong, Please tryagain.").show();
                    spnProduct.setAdapter(null);
                });
            }
            // This runs on the worker thread after either branch. onPostExecute repeats it guarded
            // by isShowing.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

}
