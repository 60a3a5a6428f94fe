/*
 * Shows and edits the payment contact of the logged-in supplier: a name, an e-mail and up to two
 * mobile numbers. onCreateView binds the views, wires the edit icon and starts GetSupDet.
 * GetSupDet fetches the profile over SOAP using the login id kept in Var.share, fills the
 * read-only views and only then attaches the save handler. Saving switches back to the read-only
 * panel and starts SubmitSupPAYDet, which posts the edited values tagged "PAY" with the supplier
 * code captured by the load. The two tasks share the fragment's fields, so a save can only follow
 * a finished load.
 */
package com.tcs.it.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PAYMENTContact extends Fragment{
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    private BootstrapLabel PAYNAME,PAYMENTNAME;
    private String SUPADDR;
    private TextView SUPADDRR;
    private TextView su_name, su_city, su_mail, su_no1, su_no2;
    private String storage,SUPpayNAME;
    private String username;
    private String SUPPAYMAIL,Supcode;
    private String SUPPAYMOBI1,SUPPAYMOBI2;
    private LinearLayout ShowPAYCONTACT,EDITPAYCONTACT;
    private MaterialEditText EDTPAYCITY,EDTPAYADDRESS,EDTPAYMOBILE1,EDTPAYMOBILE2,EDYPAYMAIL;
    private String Usrcode;
    private ImageView PAYEDIT,PAYSAVE;
    private String PAYUPDATE_EMAIL;
    private String PAYUPDATE_MOBILE;
    private String msg;
    private String latest;
    private String sup_city;
    /**
     * Puts the page number into the argument bundle under ARG_PAGE. onCreate reads it back with
     * getArguments(), which is null for an instance built without this factory, so onCreate would
     * then throw.
     */
    public static PAYMENTContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PAYMENTContact fragment = new  PAYMENTContact();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_paymentcontact, container, false);
        su_no1 = view.findViewById(R.id.sup_pay_mobile1);
        su_no2 = view.findViewById(R.id.sup_pay_mobile2);
        su_mail = view.findViewById(R.id.sup_pay_mail);
        PAYMENTNAME = view.findViewById(R.id.sup_pay_name);
        // The login id read here is sent as CODE to the profile service; when the preference is
        // missing it is the empty string.
        username = Var.share.getString("supname", "");
        Usrcode = Var.share.getString("loginid", "");
        ShowPAYCONTACT=view.findViewById(R.id.pay_contact_show);
        EDITPAYCONTACT=view.findViewById(R.id.pay_contact_edit);
        PAYEDIT=view.findViewById(R.id.img_pay_edit);
        PAYSAVE=view.findViewById(R.id.img_pay_save);
        // The fragment starts in read-only mode: the show panel and edit icon are visible, while
        // the save icon and edit panel (hidden below) appear only while editing.
        PAYSAVE.setVisibility(View.GONE);
        EDTPAYMOBILE1=view.findViewById(R.id.edt_paymobile1);
        EDTPAYMOBILE2=view.findViewById(R.id.edt_paymobile2);
        EDYPAYMAIL=view. findViewById(R.id.edt_pay_email);
        username = Var.share.getString("supname", "");
        Usrcode = Var.share.getString("loginid", "");
        EDITPAYCONTACT.setVisibility(View.GONE);
        // Enters edit mode and pre-fills the inputs from the last loaded values, which are still
        // null if no load has set them yet.
        PAYEDIT.setOnClickListener(view1 -> {
            ShowPAYCONTACT.setVisibility(View.GONE);
            EDITPAYCONTACT.setVisibility(View.VISIBLE);
            EDTPAYMOBILE1.setText(SUPPAYMOBI1);
            EDTPAYMOBILE2.setText(SUPPAYMOBI2);
            PAYSAVE.setVisibility(View.VISIBLE);
            PAYEDIT.setVisibility(View.GONE);
            EDYPAYMAIL.setText(SUPPAYMAIL);
        });
        // A fresh load starts every time the view is created, so coming back to this page fetches
        // the profile again.
        GetSupDet s=new GetSupDet();
        s.execute();

        return view;
    }
    /**
     * Loads the profile on a background thread. It returns null when every step succeeds and
     * "Error" when any step throws, and onPostExecute reacts only to the second case.
     */
    private class GetSupDet extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();}
        @Override
        protected String doInBackground(String... args0){
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_GetSUPPROFILE");
                Request.addProperty("CODE",Usrcode);
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet set, ksoap2 serializes the request in the style ASMX .NET services
                // expect.
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);
                // The timeout is 120000 ms, which is two minutes.
                HttpTransportSE HttpTransport = new HttpTransportSE("http://supplier-app.example/Service.asmx",120000);
                HttpTransport.call("http://tempuri.org/App_GetSUPPROFILE", Envelope);
                SoapPrimitive Response = (SoapPrimitive) Envelope.getResponse();
                String values=Response.toString();
                // The reply is a JSON array in string form, and only its first row is used. An
                // empty array leaves every field as it was, yet the views and the save handler are
                // still set below.
                JSONArray jsonArray = new JSONArray(values);
                if (jsonArray.length()!=0){
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    SUPpayNAME = jsonObject.getString("SUPNAMEA");
                    SUPPAYMAIL = jsonObject.getString("SUPMAILA");
                    Supcode = jsonObject.getString("SUPCODE");
                    // SUPMOBIA holds the numbers separated by commas. For example, "111,222" gives
                    // 111 and 222, "111" gives 111 and "-", and an empty value gives "" and "-".
                    // Any third number is dropped.
                    String[] mobiles = jsonObject.getString("SUPMOBIA").split(",");
                    if (mobiles.length > 1) {
                        SUPPAYMOBI1 = mobiles[0];
                        SUPPAYMOBI2 = mobiles[1];
                    } else {
                        SUPPAYMOBI1 = mobiles[0];
                        SUPPAYMOBI2 = "-";
                    }
                }
                // Views may only be touched on the UI thread. The save handler is attached only
                // here, after Supcode is known, so until a load reaches this point the save icon
                // has no listener.
                getActivity().runOnUiThread(() -> {
                    su_mail.setText(SUPPAYMAIL);
                    su_no1.setText(SUPPAYMOBI1);
                    su_no2.setText(SUPPAYMOBI2);
                    PAYMENTNAME.setText(SUPpayNAME);
                    PAYSAVE.setOnClickListener(view -> {
                        EDITPAYCONTACT.setVisibility(View.GONE);
                        ShowPAYCONTACT.setVisibility(View.VISIBLE);
                        PAYSAVE.setVisibility(View.GONE);
                        PAYEDIT.setVisibility(View.VISIBLE);
                        PAYUPDATE_EMAIL=EDYPAYMAIL.getText().toString();
                        // The two inputs are joined with a comma, the same format the load splits.
                        // If the second input is the "-" placeholder, only the first number is
                        // sent, so "111" and "-" become "111".
                        PAYUPDATE_MOBILE=EDTPAYMOBILE1.getText().toString()+","+EDTPAYMOBILE2.getText().toString();
                        if (EDTPAYMOBILE2.getText().toString().equalsIgnoreCase("-")){
                            PAYUPDATE_MOBILE=EDTPAYMOBILE1.getText().toString();
                        }
                        // The panel is already back in read-only mode while the update runs. The
                        // read-only texts are not refreshed and keep the loaded values.
                        SubmitSupPAYDet s=new SubmitSupPAYDet();
                        s.execute();
                    });
                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "Sup Prof Error: "+ e.getMessage());
                return "Error";
            }
            return null;
        }
        /**
         * A non-null result means the load threw. In that case the edit icon is hidden, leaving no
         * way into edit mode. The getActivity() check skips this when the fragment is detached.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && getActivity() != null) {
                PAYEDIT.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Unable to load details. Please try again.",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Posts the edited payment contact as type "PAY". SUPNAME and the three address fields are
     * sent empty, and the supplier code comes from the last load.
     */
    private class SubmitSupPAYDet extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute(); }
        @Override
        protected String doInBackground(String... args0){
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_Supprof_Update");
                Request.addProperty("TYPE","PAY");
                Request.addProperty("SUPCODE",Supcode);
                Request.addProperty("SUPNAME","");
                Request.addProperty("MOBILE",PAYUPDATE_MOBILE);
                Request.addProperty("ADDRESS1","");
                Request.addProperty("ADDRESS2","");
                Request.addProperty("ADDRESS3","");
                Request.addProperty("EMAIL",PAYUPDATE_EMAIL);
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);
                HttpTransportSE HttpTransport = new HttpTransportSE("http://supplier-app.example/Service.asmx",120000);
                HttpTransport.call("http://tempuri.org/App_Supprof_Update", Envelope);
                SoapPrimitive Update = (SoapPrimitive) Envelope.getResponse();
                String values=Update.toString();
                JSONObject jsonObject = new JSONObject(values);
                // The reply is a JSON object. Success 1 shows the success toast and any other
                // value an "Error" toast. Either way null is returned, so onPostExecute adds
                // nothing.
                int Success=jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");
                if (Success==1){
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),"Details Updated Successfully...!" +
                            "\nChanges Will be Updated in 24 hours .",Toast.LENGTH_LONG).show());
                }else{
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(),"Error",Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Sup Prof Error: "+ e.getMessage());
                return "Error";
            }
            return null;
        }
        /**
         * This runs only when the update threw. It reopens the edit panel and save icon, and the
         * inputs still hold what the user typed, so the save can be retried.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && getActivity() != null) {
                ShowPAYCONTACT.setVisibility(View.GONE);
                EDITPAYCONTACT.setVisibility(View.VISIBLE);
                PAYSAVE.setVisibility(View.VISIBLE);
                PAYEDIT.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Unable to update details. Please try again.",Toast.LENGTH_LONG).show();
            }
        }
    }
}
