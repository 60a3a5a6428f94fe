/*
 * Shows one supplier's pending order acknowledgement rows and submits a discount or comment
 * against every listed purchase order. onCreate reads the supplier from the launching intent and
 * starts ORDISCACK, which loads ORDER rows from the SOAP service, shows them, and then starts
 * ORDISCDetail to reload those rows with PO number and year. The button handler checks the input,
 * sets flag and calls CreatJSON, which builds one JSON object per listed row and, after
 * confirmation, starts ACKSUBMIT. The tasks share discountorderrecordes, responseJSON, josnArray,
 * flag and pDialog through the activity's fields.
 */
package com.tcs.it.AadiDiscountAcknowledge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Discount_Order extends AppCompatActivity {

    /**
     * Rows shown in the list and the source for CreatJSON. ORDISCACK fills it without PO fields,
     * then ORDISCDetail replaces its contents with rows that carry PO number and year; the adapter
     * holds this same list object.
     */
    private ArrayList<Discountacknowledgemodel> discountorderrecordes ;
    /**
     * Raw response text of the latest load task; ORDISCACK checks it for an empty array.
     */
    private String responseJSON;
    private Discount_Order_Adapter discountorderadapter;
    private ListView orderacknowledgelistview;
    /**
     * Progress dialog of whichever task started last; each task replaces it in onPreExecute and
     * dismisses the one held at that point.
     */
    private ProgressDialog pDialog;
    private Button orderacknowledge;


    /**
     * USRCODE and STRTYPE come from Var.share, Supcode and Supname from the intent; strdiscomments
     * and strDiscount are copied from the inputs on each button press and read by CreatJSON.
     */
    private String  USRCODE, STRTYPE,Supname,Supcode,strdiscomments,strDiscount;
    /**
     * Payload built by CreatJSON and sent as JDATA by ACKSUBMIT.
     */
    private JSONArray josnArray;
    private EditText edtordercomments,edtorderDis;
    private Button btn_orderacknowledge;
    /**
     * 1 when a nonzero discount was entered on the last press, else 0; ACKSUBMIT picks its success
     * text from it.
     */
    private int flag = 0;
    private TextView txtMsge,txtSupDet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_order);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        orderacknowledgelistview = (ListView)findViewById(R.id.discountdespatchlistview);
        edtordercomments = (EditText)findViewById(R.id.ordercomments);
        discountorderrecordes = new ArrayList<>();
        btn_orderacknowledge = (Button)findViewById(R.id.orderacknowledge);
        txtMsge = (TextView)findViewById(R.id.txtMsge);
        txtSupDet = (TextView)findViewById(R.id.txtSupDet);
        edtorderDis = (EditText)findViewById(R.id.edtorderDis);


        // Both default to an empty string when missing; STRTYPE decides the AckUser value in
        // CreatJSON.
        USRCODE = Var.share.getString("supcode", "");
        STRTYPE = Var.share.getString("type", "");

        Intent intent = getIntent();
        // Supcode is sent as SupCode by both load tasks and written into every submitted row; a
        // missing extra gives null, which the header shows as "null".
        Supcode = intent.getStringExtra("SUPCODE");
        Supname = intent.getStringExtra("SUPNAME");
        txtSupDet.setText(Supcode + " - " + Supname);

        // Starts the load chain; ORDISCDetail runs only after ORDISCACK succeeds.
        new ORDISCACK().execute();

        String str1 = "Our New Branch is Open soon in PONDICHERRY, below PO's are given to for new Branch only. ";
        // Each replace swaps the whole sentence for itself inside a font tag with color #000000,
        // so fromHtml below renders both sentences in black.
        str1 = str1.replace("Our New Branch is Open soon in PONDICHERRY, below PO's are given to for new Branch only. ", "<font color='#000000'>"+"Our New Branch is Open soon in PONDICHERRY, below PO's are given to for new Branch only. "+"</font>");
        String str2 = "So, We are expecting from you to give us 10% Extra special discount for this PO's as it will be very useful for us.";
        str2 = str2.replace("So, We are expecting from you to give us 10% Extra special discount for this PO's as it will be very useful for us.", "<font color='#000000'>"+"So, We are expecting from you to give us 10% Extra special discount for this PO's as it will be very useful for us."+"</font>");

        txtMsge.setText(Html.fromHtml(str1+str2));

        btn_orderacknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inputs are read as typed, without trimming, so a comment of only spaces passes
                // the empty check.
                strdiscomments = edtordercomments.getText().toString();
                strDiscount = edtorderDis.getText().toString();

            // An empty discount is treated as "0", and that text is what gets submitted.
            if(TextUtils.isEmpty(strDiscount)) {
                strDiscount = "0";
                }

                // Example: an empty discount and empty comments give "0" and "", so the toast
                // shows and nothing is built.
                if(TextUtils.isEmpty(strdiscomments) && strDiscount.equalsIgnoreCase("0")) {
                    Toast.makeText(Discount_Order.this, "Please enter Discount or Comments", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The zero test compares text: "0" sets flag 0, while "5", "0.0" or "00" set flag
                // 1. Example: an empty discount with the comment "ok" submits AckDiscount "0" with
                // flag 0.
                if(strDiscount.equalsIgnoreCase("0")) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                // Builds the payload and asks for confirmation; the request runs only on OK.
                CreatJSON();
            }
        });

    }

    /**
     * Builds josnArray from the current list and the last entered discount and comments, then
     * opens a confirmation dialog whose OK starts ACKSUBMIT. Every row gets the same discount,
     * remarks, user and supplier; only PoYear and PoNumb differ. With an empty list the array is
     * empty and is still offered for submission.
     */
    public void CreatJSON() {
        String str = "";
        // Case-insensitive: "s" or "S" sends the fixed user code 1000001, and any other type sends
        // USRCODE.
        if(STRTYPE.equalsIgnoreCase("s"))
            str = "1000001";
        else
            str = USRCODE;
        josnArray = null;
        // A fresh array on each call, so pressing the button twice does not append the rows again.
        josnArray = new JSONArray();

        try {
            for(int i = 0; i< discountorderrecordes.size(); i++){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AckDiscount", strDiscount);
                jsonObject.put("AckRemarks", strdiscomments);
                jsonObject.put("AppCode", "1");
                jsonObject.put("AckUser", str);
                jsonObject.put("SupCode", Supcode);
                jsonObject.put("AckSrNo", "2");
                // Poyear and ponumber are set only by ORDISCDetail, so rows loaded by ORDISCACK
                // alone carry no PO values here.
                jsonObject.put("PoYear", discountorderrecordes.get(i).getPoyear());
                jsonObject.put("PoNumb", discountorderrecordes.get(i).getPonumber());
                josnArray.put(jsonObject);
            }

            // cancelable lets the user dismiss the dialog without sending anything.
            new MaterialDialog.Builder(this)
                    .title("Message")
                    .content("Do you want to Acknowledge?")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .positiveText("OK")
                    .cancelable(true)
                    .onPositive((dialog, which) -> {
                         new ACKSUBMIT().execute();
                    }).show();

            // Logs the payload once the dialog is shown, whether or not it is later confirmed.
            Log.e("JSON",josnArray.toString());

        } catch (Exception e) {
            // A JSONException from put or a failure building the dialog is only logged, and no
            // request is sent.
            Log.e("CreatJSON", String.valueOf(e));
        }
    }

    /**
     * Sizes the list to show every row at once: it sums the measured height of each row from the
     * adapter and adds one divider between each pair. Example: three rows of 40 px with a 2 px
     * divider give 120 + 2 * 2 = 124 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The width spec uses the list's current width in UNSPECIFIED mode, so rows measure at
        // their natural size.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem=null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView, so after the first row the adapter's
            // reuse path refills the same view and only its height is kept.
            listItem = listAdapter.getView(i, listItem, listView);
            if(i==0){
                // Only the first, freshly inflated row gets layout params; later calls reuse that
                // view.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Applies the sum as a fixed pixel height, replacing any wrap or match setting.
        params.height = (totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)));
        listView.setLayoutParams(params);
    }


    @Override
    public void onBackPressed() {
        // Closes only this activity, so the screen beneath it shows again.
        finish();
    }


    /**
     * Loads the supplier's acknowledgement rows, keeps those whose ACKNAME is ORDER, shows them,
     * then starts ORDISCDetail.
     */
    public class ORDISCACK extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the call; doInBackground dismisses it on both success
            // and failure.
            pDialog = Helper.showProgressDialog(Discount_Order.this, "Loading Orders Suppliers");
            pDialog.show();

        }

        @Override
        protected String doInBackground(final String... args) {

            SoapObject request = new SoapObject("http://tempuri.org/", "Dis_GetOrderSupplier");
            request.addProperty("SupCode", Supcode);

            // SOAP 1.1 with dotNet set so the request matches an ASMX service; the transport
            // timeout is 300000 ms, which is five minutes.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);

            try {

                androidHttpTransport.call("http://tempuri.org/Dis_GetOrderSupplier", envelope);
                // The service returns one primitive holding JSON text; any other response type
                // fails this cast and lands in the catch.
                final SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                responseJSON = result.toString();

                JSONArray jsonArray = new JSONArray(responseJSON);

                // Cleared only after the text parses as a JSON array, so a malformed response
                // leaves the previous rows in place.
                discountorderrecordes.clear();

                for(int i=0; i<jsonArray.length(); i++) {

                    Discountacknowledgemodel discountacknowledgemodel = new Discountacknowledgemodel();

                    final JSONObject obj = jsonArray.getJSONObject(i);

                    // Rows with any other ACKNAME are dropped; a row missing ACKNAME or one of the
                    // read keys throws and ends the whole load in the catch.
                    if(obj.getString("ACKNAME").equalsIgnoreCase("ORDER")) {

                            discountacknowledgemodel.setSrno(obj.getString("ACKSRNO"));
                            discountacknowledgemodel.setNofset(obj.getString("NOFSETS"));
                            discountacknowledgemodel.setQty(obj.getString("ORDQNTY"));
                            discountacknowledgemodel.setAckname(obj.getString("ACKNAME"));
                            discountorderrecordes.add(discountacknowledgemodel);
                        }
                }


                // Dismissed before the UI runnable starts ORDISCDetail, which then puts its own
                // dialog in pDialog.
                pDialog.dismiss();

                runOnUiThread(() -> {
                     discountorderadapter = new Discount_Order_Adapter(Discount_Order.this, R.layout.discount_order, discountorderrecordes);
                     orderacknowledgelistview.setAdapter(discountorderadapter);
                    setListViewHeightBasedOnChildren(orderacknowledgelistview);
                    // execute runs here on the UI thread, so the detail load starts only after
                    // this list is shown.
                    new ORDISCDetail().execute();
                });

                runOnUiThread(() -> {
                    // An empty array means the supplier has nothing to acknowledge, so the menu
                    // opens; this activity is not finished.
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        Discount_Order.this.startActivity(new Intent(Discount_Order.this, NavigationMenu.class));
                    }
                });

            } catch (Exception e) {
                // Network, cast and JSON failures all end here with a retry message, and
                // ORDISCDetail is not started.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> {
                    new MaterialDialog.Builder(Discount_Order.this)
                            .title("Message")
                            .content("Please Try Again")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show();
                });

                pDialog.dismiss();
            }

            // The result is not used; all UI work is posted with runOnUiThread from
            // doInBackground.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }
    }

    /**
     * Sends josnArray to DIS_ACK_SUBMIT and shows the outcome; it expects a JSON object reply with
     * Success, Msg and Code.
     */
    public class ACKSUBMIT extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Discount_Order.this, "Submitting Comments. Please Wait.");
            pDialog.show();

        }

        @Override
        protected String doInBackground(final String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "DIS_ACK_SUBMIT");
                // JDATA carries the whole array as one string, with one object per listed PO.
                request.addProperty("JDATA", josnArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/DIS_ACK_SUBMIT", envelope);
                final SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("DIS_ACK_SUBMIT :", result.toString());

                String resp_str = result.toString();
                JSONObject obj = new JSONObject(resp_str);
                final int success = obj.getInt("Success");
                final String msg = obj.getString("Msg");
                // Code is read only to require it: a reply without Code throws and shows the retry
                // message even when Success is 1.
                obj.getString("Code");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + msg);

                // Only Success 1 counts; any other number shows the failure dialog.
                if (success == 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // flag 1 means a nonzero discount was sent, which adds the thanks
                            // line; both OK buttons open the menu.
                            if (flag == 1) {
                                new MaterialDialog.Builder(Discount_Order.this)
                                        .title("Message")
                                        .content("Thanks For your valuable support. Your Comments Saved Successfully")
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .cancelable(true)
                                        .onPositive((dialog, which) -> {
                                            startActivity(new Intent(Discount_Order.this, NavigationMenu.class));
                                            dialog.cancel();
                                        })
                                        .show();
                            } else {
                                new MaterialDialog.Builder(Discount_Order.this)
                                        .title("Message")
                                        .content("Your Comments Saved Successfully")
                                        .cancelable(true)
                                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                        .positiveText("OK")
                                        .onPositive((dialog, which) -> {
                                            startActivity(new Intent(Discount_Order.this, NavigationMenu.class));
                                            dialog.cancel();
                                        })
                                        .show();
                            }
                        }
                    });
                } else {

                    runOnUiThread(() -> {
                        new MaterialDialog.Builder(Discount_Order.this)
                                .title("Message")
                                .content("Updated failed")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .positiveText("OK")
                                .onPositive((dialog, which) -> dialog.cancel())
                                .show();
                    });
                }
                // Dismissed after the result dialog is posted, on both the success and the failure
                // branch.
                pDialog.dismiss();

            } catch (Exception e) {
                // Any failure in the call or in reading the reply shows a retry message and
                // changes nothing locally.
                Log.e("DIS_ACK_SUBMIT", e.toString());
                runOnUiThread(() -> new MaterialDialog.Builder(Discount_Order.this)
                        .title("Message")
                        .content("Please Try Again")
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .positiveText("OK")
                        .onPositive((dialog, which) -> dialog.cancel())
                        .show());
                pDialog.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }
    }

    /**
     * Reloads the supplier's ORDER rows from Dis_OrdDetail, this time with REFNUMB and REFYEAR as
     * PO number and year, and swaps them into the shown list.
     */
    public class ORDISCDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(Discount_Order.this, "Loading Orders Details");
            pDialog.show();

        }

        @Override
        protected String doInBackground(final String... args) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "Dis_OrdDetail");
                request.addProperty("SupCode", Supcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", 300000);

                androidHttpTransport.call("http://tempuri.org/Dis_OrdDetail", envelope);
                final SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                Log.i("Res", result.toString());

                responseJSON = result.toString();

                JSONArray jsonArray = new JSONArray(responseJSON);

                // Built off the UI thread in a local list, so discountorderrecordes, which the
                // adapter holds, changes only inside the UI runnable.
                final ArrayList<Discountacknowledgemodel> detailrecords = new ArrayList<>();

                for(int i=0; i<jsonArray.length(); i++) {

                    Discountacknowledgemodel discountacknowledgemodel = new Discountacknowledgemodel();

                    final JSONObject obj = jsonArray.getJSONObject(i);
                    // Same ORDER filter as ORDISCACK, and a missing key again ends the load in the
                    // catch.
                    if(obj.getString("ACKNAME").equalsIgnoreCase("ORDER")) {

                            discountacknowledgemodel.setSrno(obj.getString("ACKSRNO"));
                            discountacknowledgemodel.setNofset(obj.getString("NOFSETS"));
                            discountacknowledgemodel.setQty(obj.getString("ORDQNTY"));
                            discountacknowledgemodel.setAckname(obj.getString("ACKNAME"));
                            discountacknowledgemodel.setPonumber(obj.getString("REFNUMB"));
                            discountacknowledgemodel.setPoyear(obj.getString("REFYEAR"));
                            detailrecords.add(discountacknowledgemodel);

                       }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clear and addAll keep the same list object, so CreatJSON and the new
                        // adapter both see the detail rows.
                        discountorderrecordes.clear();
                        discountorderrecordes.addAll(detailrecords);
                        discountorderadapter = new Discount_Order_Adapter(Discount_Order.this, R.layout.discount_order, discountorderrecordes);
                        orderacknowledgelistview.setAdapter(discountorderadapter);
                        setListViewHeightBasedOnChildren(orderacknowledgelistview);
                    }
                });

                // Dismissed from the worker thread right after posting, possibly before the
                // runnable has run.
                pDialog.dismiss();

            } catch (Exception e) {

                // On failure the rows from ORDISCACK stay shown, without PO number or year.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(() -> new MaterialDialog.Builder(Discount_Order.this)
                        .title("Message")
                        .content("Please Try Again")
                        .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                        .positiveText("OK")
                        .onPositive((dialog, which) -> dialog.cancel())
                        .show());
                pDialog.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }
    }


}
