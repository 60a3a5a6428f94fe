package com.tcs.it.CommonDesign_Upgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_DueDateModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.R;
import com.tcs.it.SupplierAddress.SectionGroupModel;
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

// Async tasks that load section groups, due dates, requirements and suppliers, and that submit a design.
public class DesignUpgrade extends AppCompatActivity implements View.OnClickListener {

    private SearchableSpinner spnGroup, spnProduct;
    private Context mContext;
    private ProgressDialog pDialog;
    private ArrayAdapter<CD_PrdFrdModel> prdfrdAdapter;
    private ArrayAdapter<SectionGroupModel> SGAdapter;
    private Spinner spinDueDates;
    private String strsupplier, strSeclist, strInputType, strSupCode, strReqType;
    private AutoCompleteTextView supplier_search_edittext;
    private final List<SectionGroupModel> sectionGroup = new ArrayList<>();
    private final List<CD_PrdFrdModel> prdfrds = new ArrayList<>();
    private final List<CD_SupplierModel> supplier = new ArrayList<>();

    private final List<CD_DueDateModel> DueDateModel = new ArrayList<>();
    private ArrayAdapter<CD_DueDateModel> DateAdapter;
    private String strDueMode;

    /**
     * URL and NameSpace start as null. Every task builds its request from them, so they must be
     * assigned before any task is executed.
     */
    private String URL = null;
    private String NameSpace = null;

    /**
     * AuthKey is sent with the due date, requirement and supplier requests, but not with the
     * section group or submit requests.
     */
    private String AuthKey;
    private JSONArray jsonArray;

    public class GetSectionGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is one shared field. Starting another task replaces it, so each dismiss call
            // acts on whichever dialog was created last.
            pDialog = Helper.showProgressDialog(mContext, "Loading Section group, Please wait.");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GETSECTIONGROUP");
                request.addProperty("SECTION", strSeclist);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the parameters the way a .NET SOAP 1.1 service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 300000 ms gives the call up to 5 minutes before the transport gives up and the
                // catch block runs.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GETSECTIONGROUP";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // getResponse is cast to SoapPrimitive. A fault or complex response throws, and
                // the exception lands in the catch block.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("SectionGroup :", result.toString());
                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                // The list is cleared only after the call and the JSON array parse succeed. A
                // network or parse failure at that stage leaves the previous rows in place.
                sectionGroup.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    SectionGroupModel model = new SectionGroupModel();
                    model.setGrpsrno(jsonObject.getString("GRPSRNO"));
                    model.setSecgrno(jsonObject.getString("SECGRNO"));
                    model.setSecname(jsonObject.getString("SECNAME"));
                    sectionGroup.add(model);

                }
                runOnUiThread(() -> {
                    // The "[]" check runs after parsing, so an empty response still reaches this
                    // point. The adapter is replaced with the now-empty list, which clears the
                    // spinner as well as showing the toast.
                    if (res.equalsIgnoreCase("[]")) {

                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    SGAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, sectionGroup);
                    spnGroup.setAdapter(SGAdapter);
                    if (pDialog.isShowing()) pDialog.dismiss();

                });
            } catch (Exception t) {

                Log.e("CD_GETSECTIONGROUP", t.toString());
                runOnUiThread(() -> {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    // Helper.isonline decides which message is shown, so a server error while
                    // online reads as a general problem rather than a connectivity one.
                    boolean innet = Helper.isonline(mContext);
                    if (!innet) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // doInBackground may already have dismissed the dialog. The isShowing check keeps this
            // second dismiss from acting on a closed dialog.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    public class getDueDateFrd extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject(NameSpace, "CD_GetDueDate_BETA");
                request.addProperty("DueMode", strDueMode);
                request.addProperty("AuthKey", AuthKey);
                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GetDueDate_BETA";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                JSONObject jolist = new JSONObject(res);
                DueDateModel.clear();
                // getJSONArray throws if "MASTER" is absent. Since DueDateModel was cleared on the
                // line above, the spinner then keeps its old adapter while the list behind it is
                // empty.
                JSONArray jsval = jolist.getJSONArray("MASTER");
                for (int j = 0; j < jsval.length(); j++) {
                    CD_DueDateModel obj = new CD_DueDateModel();
                    JSONObject jlstobj = jsval.getJSONObject(j);
                    // replace() swaps every occurrence of the substring "null", not just a whole
                    // value equal to it. So "null" becomes "0", and any text that contains "null"
                    // is changed too.
                    obj.setId(jlstobj.getString("ID").replace("null", "0"));
                    obj.setFromdate(jlstobj.getString("FROMDATE").replace("null", "0"));
                    obj.setTodate(jlstobj.getString("TODATE").replace("null", "0"));
                    DueDateModel.add(obj);
                }
                runOnUiThread(() -> {

                    // This endpoint returns a JSON object with the rows under "MASTER". The whole
                    // response text therefore cannot equal "[]", and an empty MASTER array just
                    // leaves the spinner empty.
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(mContext, "Invalid Due date.. Please try again").show();
                    }

                    // The adapter wraps the DueDateModel list itself rather than a copy made here.
                    DateAdapter = new ArrayAdapter<>(mContext, R.layout.cd_duedate, DueDateModel);
                    DateAdapter.notifyDataSetChanged();
                    spinDueDates.setAdapter(DateAdapter);
                    // The background is set only after a successful load, so a failed load leaves
                    // the spinner's default look.
                    spinDueDates.setBackgroundResource(R.drawable.cp_duedate_bg);


                });

            } catch (Exception m) {
                // Failures here are only logged. Unlike the other tasks, this one shows no
                // progress dialog and no message to the user.
                Log.e("CD_GetDueDate", m.toString());
            }
            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);


        }
    }

    public class SaveDesign extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Submitting Design, Please Wait.");
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                String SOAP_ACTION = "http://tempuri.org/CD_DESIGNSUBMIT_ANDROID_NEW";
                String METHOD_NAME = "CD_DESIGNSUBMIT_ANDROID_NEW";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // jsonArray is the activity field, not a local, and must be filled before this
                // task runs. If it is null, the NullPointerException is caught and shown as a
                // failed design.
                request.addProperty("DATA", jsonArray.toString());
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds, so 300000000 ms is about 83 hours. The other
                // calls use 300000 ms, which is 5 minutes.
                HttpTransportSE transportSE = new HttpTransportSE(URL, 300000000);
                transportSE.call(SOAP_ACTION, Envelope);
                SoapPrimitive result = (SoapPrimitive) Envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();
                JSONObject jolist = new JSONObject(res);
                // "Success" must be an integer. Only 1 counts as submitted, and any other value
                // shows the server's "Msg" text as the failure reason. A missing key throws, and
                // the catch block then shows the exception text.
                int usrname = jolist.getInt("Success");
                final String ERR = jolist.getString("Msg");
                final String code = jolist.getString("Code");
                Log.i("Res", "Usr Name: " + usrname);
                Log.i("Res", "ERR: " + ERR);

                // Both dialogs are non-cancelable, so the user must press one of the buttons to
                // leave them.
                if (usrname == 1) {
                    runOnUiThread(() -> {
                        MaterialDialog mMaterialDialog;
                        mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Design Submitted")
                                .content("Design Submitted Successfully.\nYour Entry no is :- " + code + ".")
                                .positiveText("New Design")
                                .cancelable(false)
                                .negativeText("Close")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    // New Design keeps the current activity and hands off to
                                    // clearSomeData.
                                    clearSomeData();

                                })

                                .onNegative((dialog, which) -> {
                                    // Close relaunches this same activity with both clear flags
                                    // instead of simply finishing it.
                                    Intent in = new Intent(mContext, DesignUpgrade.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(in);
                                    dialog.cancel();
                                })
                                .show();
                    });

                } else {
                    runOnUiThread(() -> {
                        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Your Design is Failed")
                                .content(ERR)
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                })

                                .show();
                    });
                }


                pDialog.dismiss();


            } catch (Exception e) {

                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                pDialog.dismiss();
                runOnUiThread(() -> {
                    if (Helper.isonline(mContext)) {
                        MaterialDialog mMaterialDialog;
                        mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Your Design is Failed")
                                .content(e.toString())
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    } else {

                        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                                .title("Connectivity")
                                .content("Please Check Internet Connection")
                                .positiveText("Try Again")
                                .cancelable(false)
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .onPositive((dialog, which) -> dialog.cancel())

                                .show();
                    }


                });


            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }
    }

    public class GetFwdRequirement extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Requirement Data.. Please wait");
        }

        @Override
        protected String doInBackground(String... str) {
            List<String> rms = new ArrayList<>();
            try {
                SoapObject request;
                request = new SoapObject(NameSpace, "CD_GETPRDFRD");
                request.addProperty("SupCOde", strSupCode);
                request.addProperty("Mode", strReqType);
                request.addProperty("AuthKey", AuthKey);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String SOAP_ACTION = "http://tempuri.org/CD_GETPRDFRD";
                new HttpTransportSE(URL, 300000).call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_GETPRDFRD :", result.toString());
                // strReqType is copied onto every row so each listed product records which Mode it
                // was fetched with.
                String res = result.toString();
                JSONArray jsonArray = new JSONArray(res);
                prdfrds.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    CD_PrdFrdModel model = new CD_PrdFrdModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    model.setPrdcode(jsonObject.getString("PRDCODE"));
                    model.setPrdname(jsonObject.getString("VRTNAME"));
                    model.setSecname(jsonObject.getString("SECNAME"));
                    model.setSeccode(jsonObject.getString("SECCODE"));
                    model.setSecgrp(jsonObject.getString("SECGRNO"));
                    model.setPrdgrp(jsonObject.getString("GRPCODE"));
                    model.setTotdes(jsonObject.getString("TOTDES"));
                    model.setTotdes(jsonObject.getString("TOTDES"));
                    model.setClsdes(jsonObject.getString("CLSDES"));
                    model.setAvldes(jsonObject.getString("AVLDES"));
                    model.setFrate(jsonObject.getString("PFRATE"));
                    model.setTrate(jsonObject.getString("PTRATE"));
                    model.setIsRM(jsonObject.getString("TYP"));
                    model.setIsMTR(jsonObject.getString("MTR"));
                    model.setIsSHAWL(jsonObject.getString("SHAWL"));
                    model.setIsSILK(jsonObject.getString("IMAGE"));
                    model.setPo_det(jsonObject.getString("PO_DET"));
                    model.setDue(jsonObject.getString("DUE"));
                    model.setISZF(jsonObject.getString("ISZF"));
                    model.setReqtype(strReqType);
                    // AVLDES must parse as a number. Text such as "" or "NA" throws here, which
                    // ends the whole loop in the catch block after prdfrds was already cleared, so
                    // the spinner keeps no rows from this response. Only rows with more than zero
                    // available designs are listed. "0" or "-1" are dropped, and "0.5" is kept.
                    float val = Float.parseFloat(jsonObject.getString("AVLDES"));
                    if (val > 0) {
                        prdfrds.add(model);
                        // rms holds one entry per row, "OK" for a listed row and "NO" for a
                        // dropped one. It is used only to tell "every row had no availability"
                        // apart from a response that parsed fine.
                        rms.add("OK");
                    } else {
                        rms.add("NO");
                    }
                }
                runOnUiThread(() -> {
                    if (res.equalsIgnoreCase("[]")) {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    } else if (!rms.contains("OK")) {
                        Helper.showToast(mContext, "No Requirement for this Products.").show();
                    }
                    prdfrdAdapter = new ArrayAdapter<>(mContext, R.layout.cd_spinsupplier, prdfrds);

                    spnProduct.setAdapter(prdfrdAdapter);

                });
            } catch (Exception e) {
                Log.e("CD_GETPRDFRD :", e.toString());
                runOnUiThread(() -> {
                    Helper.showToast(mContext, e.toString()).show();
                    pDialog.dismiss();
                });
            }
            // This runs on the background thread after both the success and failure paths.
            // onPostExecute repeats the same guarded dismiss.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onCancelled(final String message) {
            super.onCancelled(message);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

    }

    public class GetSupplierNameApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier  Detail..");
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                SoapObject request;
                request = new SoapObject("http://tempuri.org/", "CD_GETSUPPLIER_EMPLOYEE");
                request.addProperty("Code", strsupplier);
                request.addProperty("Type", strInputType);
                request.addProperty("AuthKey", AuthKey);
                Log.e("the Code enter ", "" + strsupplier);
                Log.e("the Code enter ", "type" + strInputType);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/CD_GETSUPPLIER_EMPLOYEE";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("CD_EMPLOYEE:", result.toString());
                String res = result.toString();
                // The parsed array is a local that shadows the jsonArray field used by SaveDesign,
                // so loading suppliers never changes the submit payload.
                JSONArray jsonArray = new JSONArray(res);
                supplier.clear();
                for (int k = 0; k < jsonArray.length(); k++) {
                    CD_SupplierModel model = new CD_SupplierModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    // The same substring rule applies to all seven fields here. ISMRP and ISCOST
                    // fall back to "N" rather than "0", while LOT, SIZ and SECLIST are stored
                    // unchanged.
                    model.setSupcode(jsonObject.getString("SUPCODE").replace("null", "0"));
                    model.setSupname(jsonObject.getString("SUPNAME").replace("null", "0"));
                    model.setPiecesles(jsonObject.getString("SUPPCLS").replace("null", "0"));
                    model.setRegulardisc(jsonObject.getString("SUPRGDC").replace("null", "0"));
                    model.setSpldisc(jsonObject.getString("SUPSPDC").replace("null", "0"));
                    model.setIsmrp(jsonObject.getString("ISMRP").replace("null", "N"));
                    model.setIscost(jsonObject.getString("ISCOST").replace("null", "N"));
                    model.setLot(jsonObject.getString("LOT"));
                    model.setSIZ(jsonObject.getString("SIZ"));
                    model.setSECLIST(jsonObject.getString("SECLIST"));
                    supplier.add(model);

                }

                runOnUiThread(() -> {
                    // An empty result still replaces the adapter with the cleared list and opens
                    // the drop-down.
                    if (res.equalsIgnoreCase("[]")) {

                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    ArrayAdapter<CD_SupplierModel> adapter = new ArrayAdapter<CD_SupplierModel>(DesignUpgrade.this,
                            android.R.layout.simple_list_item_1, supplier);

                    //Setting the adapter data into the AutoCompleteTextView
                    supplier_search_edittext.setThreshold(1);
                    supplier_search_edittext.setAdapter(adapter);
                    supplier_search_edittext.showDropDown();
                });

            } catch (Exception e) {
                Log.e("GetSupplier", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    boolean innet = Helper.isonline(mContext);
                    if (!innet) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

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
