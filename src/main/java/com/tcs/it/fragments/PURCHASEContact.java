/*
 * Shows and edits the supplier's purchase contact: a name, an e-mail and up to two mobiles, taken
 * from the SUPNAMEP, SUPMAILP and SUPMOBIP profile fields. onCreateView wires an edit icon that
 * swaps the read-only panel for inputs and starts GetSupDet. GetSupDet loads the profile over SOAP
 * for the login id in Var.share and then attaches the save handler. Saving returns to the
 * read-only panel and runs SubmitSupPURDet, which sends the inputs tagged "PUR" with the supplier
 * code from the load. Because the two tasks communicate only through the fragment's fields, a load
 * must complete before a save can be submitted.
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

public class PURCHASEContact extends Fragment{
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    private BootstrapLabel PURNAME,PURCHASENAME;
    private String SUPADDR;
    private TextView SUPADDRR;
    private TextView su_name, su_city, su_mail, su_no1, su_no2;
    private String storage,SUPPURNAME;
    private String username;
    private String SUPPURMAIL,Supcode;
    private String SUPPURMOBI1,SUPPURMOBI2;
    private LinearLayout ShowPURCONTACT,EDITPURCONTACT;
    private MaterialEditText EDTPURCITY,EDTPURADDRESS,
            EDTPURMOBILE1,EDTPURMOBILE2,EDYPURMAIL;

    private String Usrcode;
    private ImageView PUREDIT,PURSAVE;
    private String PURUPDATE_EMAIL;
    private String PURUPDATE_MOBILE;
    private String msg;
    private String latest;
    private String sup_city;

    /**
     * Stores the page under ARG_PAGE. onCreate depends on this bundle, and getArguments() would be
     * null if the fragment were constructed directly.
     */
    public static PURCHASEContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PURCHASEContact fragment = new  PURCHASEContact();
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
                .inflate(R.layout.fragment_purchasecontact, container, false);
        su_no1 = view.findViewById(R.id.sup_pur_mobile1);
        su_no2 = view.findViewById(R.id.sup_pur_mobile2);
        su_mail = view.findViewById(R.id.sup_pur_mail);
        PURCHASENAME = view.findViewById(R.id.sup_pur_name);
        username = Var.share.getString("supname", "");
        // The login id here becomes the CODE sent to the profile lookup, or "" when the preference
        // is absent.
        Usrcode = Var.share.getString("loginid", "");
        ShowPURCONTACT=view.findViewById(R.id.pur_contact_show);
        EDITPURCONTACT=view.findViewById(R.id.pur_contact_edit);
        PUREDIT=view.findViewById(R.id.img_pur_edit);
        PURSAVE=view.findViewById(R.id.img_pur_save);
        // The fragment opens read-only, and the save icon and edit panel are hidden until the edit
        // icon is tapped.
        PURSAVE.setVisibility(View.GONE);
        EDTPURMOBILE1=view.findViewById(R.id.edt_purmobile1);
        EDTPURMOBILE2=view.findViewById(R.id.edt_purmobile2);
        EDYPURMAIL=view. findViewById(R.id.edt_pur_email);
        username = Var.share.getString("supname", "");
        Usrcode = Var.share.getString("loginid", "");
        EDITPURCONTACT.setVisibility(View.GONE);
        // Pre-fills the inputs from the loaded purchase values, which are null before a load sets
        // them. Any text typed earlier is replaced each time this runs.
        PUREDIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPURCONTACT.setVisibility(View.GONE);
                EDITPURCONTACT.setVisibility(View.VISIBLE);
                EDTPURMOBILE1.setText(SUPPURMOBI1);
                EDTPURMOBILE2.setText(SUPPURMOBI2);
                PURSAVE.setVisibility(View.VISIBLE);
                PUREDIT.setVisibility(View.GONE);
                EDYPURMAIL.setText(SUPPURMAIL);
            }
        });
        // The profile is fetched again on every view creation.
        GetSupDet s=new GetSupDet();
        s.execute();

        return view;
    }
    /**
     * Background load of the profile. It returns null on success, and "Error" only when an
     * exception is caught.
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
                // dotNet makes ksoap2 format the request as ASMX .NET services expect.
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);
                // Waits up to 120000 ms, that is two minutes.
                HttpTransportSE HttpTransport = new HttpTransportSE("http://supplier-app.example/Service.asmx",120000);
                HttpTransport.call("http://tempuri.org/App_GetSUPPROFILE", Envelope);
                SoapPrimitive Response = (SoapPrimitive) Envelope.getResponse();
                String values=Response.toString();
                // Only the first row of the returned JSON array is read. When the array is empty
                // the fields keep their previous values, null on a first load, but the views and
                // save handler below are still set.
                JSONArray jsonArray = new JSONArray(values);
                if (jsonArray.length()!=0){
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    SUPPURNAME = jsonObject.getString("SUPNAMEP");
                    SUPPURMAIL = jsonObject.getString("SUPMAILP");
                    Supcode = jsonObject.getString("SUPCODE");
                    // The comma-separated mobiles are split into two numbers. For example,
                    // "111,222" gives 111 and 222, a single "111" gives 111 and "-", and "" gives
                    // "" and "-". Anything after the second number is ignored.
                    String[] mobiles = jsonObject.getString("SUPMOBIP").split(",");
                    if (mobiles.length > 1) {
                        SUPPURMOBI1 = mobiles[0];
                        SUPPURMOBI2 = mobiles[1];
                    } else {
                        SUPPURMOBI1 = mobiles[0];
                        SUPPURMOBI2 = "-";
                    }
                }
                // Updates the views on the UI thread. The save handler is set only here, so the
                // save icon does nothing until a load has reached this point and provided Supcode.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        su_mail.setText(SUPPURMAIL);
                        su_no1.setText(SUPPURMOBI1);
                        su_no2.setText(SUPPURMOBI2);
                        PURCHASENAME.setText(SUPPURNAME);
                        PURSAVE.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EDITPURCONTACT.setVisibility(View.GONE);
                                ShowPURCONTACT.setVisibility(View.VISIBLE);
                                PURSAVE.setVisibility(View.GONE);
                                PUREDIT.setVisibility(View.VISIBLE);
                                PURUPDATE_EMAIL=EDYPURMAIL.getText().toString();
                                // The inputs are joined as "first,second", matching the split in
                                // the load. A second input equal to "-" collapses the value to the
                                // first number alone, so "111" and "-" are sent as "111".
                                PURUPDATE_MOBILE=EDTPURMOBILE1.getText().toString()+","+EDTPURMOBILE2.getText().toString();
                                if (EDTPURMOBILE2.getText().toString().equalsIgnoreCase("-")){
                                    PURUPDATE_MOBILE=EDTPURMOBILE1.getText().toString();
                                }
                                // The read-only texts are not updated with the edited values; they
                                // keep showing what was last loaded.
                                SubmitSupPURDet s=new SubmitSupPURDet();
                                s.execute();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                Log.e("^^^^^^^", "Sup Prof Error: "+ e.getMessage());
                return "Error";
            }
            return null;
        }
        /**
         * This runs only after the load threw. The read-only panel stays visible and both icons
         * are hidden, so editing is impossible until the view is created again.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && getActivity() != null) {
                EDITPURCONTACT.setVisibility(View.GONE);
                ShowPURCONTACT.setVisibility(View.VISIBLE);
                PURSAVE.setVisibility(View.GONE);
                PUREDIT.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Error",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Posts the purchase contact as type "PUR". The name and address parameters are empty strings,
     * and SUPCODE is whatever the last load stored.
     */
    private class SubmitSupPURDet extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute(); }
        @Override
        protected String doInBackground(String... args0){
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_Supprof_Update");
                Request.addProperty("TYPE","PUR");
                Request.addProperty("SUPCODE",Supcode);
                Request.addProperty("SUPNAME","");
                Request.addProperty("MOBILE",PURUPDATE_MOBILE);
                Request.addProperty("ADDRESS1","");
                Request.addProperty("ADDRESS2","");
                Request.addProperty("ADDRESS3","");
                Request.addProperty("EMAIL",PURUPDATE_EMAIL);
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);
                HttpTransportSE HttpTransport = new HttpTransportSE("http://supplier-app.example/Service.asmx",120000);
                HttpTransport.call("http://tempuri.org/App_Supprof_Update", Envelope);
                SoapPrimitive Update = (SoapPrimitive) Envelope.getResponse();
                String values=Update.toString();
                JSONObject jsonObject = new JSONObject(values);
                // Success 1 shows the success toast and any other value an "Error" toast. The
                // method still returns null, so onPostExecute shows nothing more.
                int Success=jsonObject.getInt("Success");
                msg = jsonObject.getString("Msg");
                if (Success==1){
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(),"Details Updated Successfully...!" +
                                    "\nChanges Will be Updated in 24 hours .",Toast.LENGTH_LONG).show();
                        }
                    });
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getActivity(),"Error",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Sup Prof Error: "+ e.getMessage());
                return "Error";
            }
            return null;
        }
        /**
         * This runs only after an exception, and shows just a toast. The panel stays read-only,
         * and tapping edit again refills the inputs from the loaded values, so the typed changes
         * are lost.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && getActivity() != null) {
                Toast.makeText(getActivity(),"Error",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
