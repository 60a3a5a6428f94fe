/*
 * Verifies a supplier's or agent's mobile number by one-time code before opening registration. On
 * create it picks a device id (the telephony device id on API 23 to 28 once permission is held,
 * ANDROID_ID otherwise) and sends it to the GETLOGIN_USER SOAP call to prefill the stored mobile
 * number. On login, the fixed number 9999900000 goes through App_Otp: the server returns the code
 * and Validate compares it with what the user types. Any other number goes through
 * App_Otp_ANDROID_UPGRADE to check registration and role, then through Firebase phone
 * verification, whose callbacks StartFirebaseLogin must build before SENDOTP uses them. Both
 * routes end in RegisterActivity with the mobile number and a normalised type, and they share
 * state through fields written on worker threads and read in UI runnables.
 */
package com.tcs.it.loginprocess;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NewSupActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Firebase phone-auth callbacks, built by StartFirebaseLogin and passed to verifyPhoneNumber
     * in SENDOTP; they must be assigned before the Login task reaches SENDOTP.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private EditText usr,pass;
    private RelativeLayout sba ;
    /**
     * Only one of these two cards is visible at a time: btnLoading while a request is in flight,
     * btnLogin otherwise, and each failure path swaps them back.
     */
    private CardView btnLogin,btnLoading;
    private Helper helper = new Helper();
    /**
     * Mobile number from the "num" extra; on tapping login it is replaced by the field text once
     * that text is exactly 10 characters.
     */
    public String user;
    /**
     * otp holds what the user typed in a dialog; msg comes from the server reply and picks the
     * message shown; type is the "type" extra, compared against SUPPLIER.
     */
    private String otp,msg,usr_code,usr_name,type;
    /**
     * The code to compare against: set from the server's "Code" in Login and LoginMD, and
     * overwritten with the SMS code when Firebase completes verification on its own.
     */
    private String otp_got;
    /**
     * Verification id from onCodeSent; FirebaseValidate needs it to build a credential, so it is
     * only valid after a code has been sent.
     */
    private String verificationCode;
    private ProgressDialog progressDialog;
    private Integer succ;
    /**
     * Last SOAP reply, shared by all three background tasks, each of which writes it before
     * reading it.
     */
    private SoapPrimitive result;
    private FirebaseAuth auth;
    /**
     * Sent as the Token to GETLOGIN_USER; it stays unset until a device id has been read, either
     * in onCreate or after permission is granted.
     */
    public String devid;
    private LinearLayout alertlay;
    private TextView alert;
    /**
     * Values of the "type" extra; any type that is not "s", ignoring case, is forwarded as AGENT.
     */
    public static final String SUPPLIER = "s";
    public static final String AGENT = "a";

    /**
     * Request code that lets onRequestPermissionsResult recognise the READ_PHONE_STATE prompt
     * raised here.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Reads the extras, settles the device id, wires the views, and starts the user-name lookup;
     * the order matters because GetUserName reads devid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts the default thread policy, so disk or network work on the main thread is
        // not flagged by StrictMode.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.otp_act);
        Intent i = getIntent();
        type= i.getStringExtra("type");
        user = i.getStringExtra("num");

        // On API 23 and above READ_PHONE_STATE must be granted at runtime before the telephony id
        // can be read; without it the id is only read later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("Test", "Marshmallow+");

            int permission = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                permission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            }
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};

            // When permission is missing, only the prompt is raised here and devid stays unset
            // until the user answers.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Doesnot have Permission");
                    // Marshmallow+
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                // API 23 to 28 uses the telephony device id; API 29 and above fall through to
                // ANDROID_ID.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    devid = telephonyManager.getDeviceId();
                } else {
                    devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            // Below API 23 the range test on the next line is false, so this branch always uses
            // ANDROID_ID.
            Log.e("Test", "Pre Marshmallow");
            // Pre Marshmallow
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                devid = telephonyManager.getDeviceId();
            } else {
                devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        TextView ty = findViewById(R.id.typ);
        usr = findViewById(R.id.user);
        alertlay = findViewById(R.id.alert);
        alert = findViewById(R.id.alerttext);
        // Shows the passed-in number first; GetUserName may replace it with the number stored for
        // this device, or clear it.
        usr.setText(user);
        TextView t = findViewById(R.id.version);
        String version = "SCM Purchase "+"34.33";
        t.setText(version);
        btnLogin= findViewById(R.id.btn_login);
        sba = findViewById(R.id.sba);
        btnLoading= findViewById(R.id.btn_loading);
        btnLogin.setOnClickListener(this);
        helper.checkInternetConnection(NewSupActivity.this);
        // Starts with only the login card visible; the loading card appears in each task's
        // onPreExecute.
        btnLoading.setVisibility(View.GONE);

        TextView alusr = findViewById(R.id.alusr);
        alusr.setOnClickListener(this);
        // Underlines the whole link text by spanning from index 0 to its length.
        SpannableString content = new SpannableString("Already have a Username and Password ?");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        alusr.setText(content);
        alusr.setTextColor(Color.parseColor("#0c0651"));

        alusr.setTypeface(null, Typeface.BOLD);

        // When permission was just requested, devid is still unset here, so this lookup runs
        // without a token; the grant callback runs it again with the id.
        new GetUserName().execute();
    }

    /**
     * Handles the two clickable views: the link switches to username/password login, and the
     * button starts OTP verification.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.alusr : {
                Intent i = new Intent(NewSupActivity.this, SupLoginActivity.class);
                // Forwards the role to SupLoginActivity and finishes this screen, so back does not
                // return here.
                if (type.equalsIgnoreCase(SUPPLIER)) {
                    i.putExtra("type", SUPPLIER);
                }else{
                    i.putExtra("type", AGENT);
                }
                startActivity(i);finish();}
                break;
            case R.id.btn_login :{
                // Requires exactly 10 characters with no country code, for example "9876543210";
                // "+919876543210" (13 characters) shakes the form and sets an error.
                if (usr.getText().toString().length()!=10) {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(findViewById(R.id.otpsup));
                    usr.setError("Enter a Valid Mobile Name");
                }else{
                    user = usr.getText().toString();
                    // This one number takes the server-code route (LoginMD and the manual dialog)
                    // instead of Firebase SMS verification.
                    if (user.equalsIgnoreCase("9999900000"))
                        new LoginMD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else {
                        // Callbacks are built before Login starts because Login may call SENDOTP,
                        // which passes mCallbacks to Firebase.
                        StartFirebaseLogin();
                        new Login().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                break;
            }
        }
    }

    /**
     * Checks with the server that the number is registered and matches the chosen role, then
     * starts Firebase SMS verification; all UI updates happen in runOnUiThread blocks, because
     * doInBackground runs on a worker thread.
     */
    private class Login extends AsyncTask<String,String,String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnLogin.setVisibility(View.GONE);
            btnLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try{
                // The .NET-style SOAP call sends SUPMOBILE and TYPE; the reply is a JSON string
                // with Code, Msg and Success.
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "https://purchase.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/App_Otp_ANDROID_UPGRADE";
                final String METHOD_NAME = "App_Otp_ANDROID_UPGRADE";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPMOBILE", user);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes the envelope serialise the request the way ASP.NET web services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 30000 ms is the HTTP timeout; a timeout lands in the catch below.
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 30000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String res = result.toString();
                // A missing Code, Msg or Success key throws a JSON exception and also ends in the
                // catch.
                JSONObject obj = new JSONObject(res);
                otp_got = obj.getString("Code");
                msg = obj.getString("Msg");
                succ = obj.getInt("Success");

                Log.i("Res","Usr Name: "+msg);
                Log.i("Res","Usr Name: "+succ);
                // Success 0 means the server rejected the request, so the button comes back with a
                // retry message; any other value goes on to inspect Msg.
                if (succ == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnLoading.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.VISIBLE);
                            alert.setText("Connection Failed ... Please Try Again");
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(findViewById(R.id.alert));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Msg is matched by substring: "database" means an unregistered
                            // number, and the two role phrases mean the user picked the wrong
                            // menu; any other text continues to SMS verification.
                            if(msg.contains("database")){
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                alert.setText("You Are Not a Registered Supplier,Please Contact Communication management Team : \n 0400-1234567");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.alert));
                            }
                            else if(msg.contains("Already You are a Agent.")){
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                alert.setText("You Are Agent Supplier,Please login in Agent menu");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.alert));
                            }
                            else if(msg.contains("You are a Supplier.")){
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                alert.setText("You Are Supplier,Please login in Supplier menu");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.alert));
                            }
                            else {
                                // Only this branch keeps the loading card visible, because the
                                // Firebase callbacks or the OTP dialog take over from here.
                                SENDOTP();
                            }
                        }

                    });

                }


            }catch (final Exception e){
                // Network, SOAP cast or JSON failures all show the maintenance error on the mobile
                // field and restore the button.
                Log.e("^^^^^^^","Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnLoading.setVisibility(View.GONE);
                        btnLogin.setVisibility(View.VISIBLE);
                        usr.setError("Under Maintenance Please Try Again Later");
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.alert));
                    }
                });
            }
            return  null;
        }

        /**
         * Nothing happens after the task; each outcome is already handled inside doInBackground.
         */
        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

        }
    }

    /**
     * Server-code route for the fixed number: same request shape as Login but calls App_Otp
     * without TYPE, and on success opens the manual code dialog instead of Firebase.
     */
    private class LoginMD extends AsyncTask<String,String,String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnLogin.setVisibility(View.GONE);
            btnLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            try{
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "https://purchase.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/App_Otp";
                final String METHOD_NAME = "App_Otp";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The reply's Code is stored in otp_got, and Validate later compares the typed
                // code against it.
                request.addProperty("SUPMOBILE", user);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 30000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String res = result.toString();
                JSONObject obj = new JSONObject(res);
                otp_got = obj.getString("Code");
                msg = obj.getString("Msg");
                succ = obj.getInt("Success");

                Log.i("Res","Usr Name: "+msg);
                Log.i("Res","Usr Name: "+succ);
                if (succ == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnLoading.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.VISIBLE);
                            alert.setText("Connection Failed ... Please Try Again");
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(findViewById(R.id.alert));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(msg.contains("database")){
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                alert.setText("You Are Not a Registered Supplier,Please Contact Communication management Team : \n 0400-1234567");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.alert));
                            }
                            else {
                                // Any Msg without "database" counts as success here, because this
                                // route has no role checks.
                                showInputDialog();
                            }
                        }

                    });

                }


            }catch (final Exception e){
                Log.e("^^^^^^^","Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnLoading.setVisibility(View.GONE);
                        btnLogin.setVisibility(View.VISIBLE);
                        usr.setError("Under Maintainence Please Try Again Later");
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.alert));
                    }
                });
            }
            return  null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

        }
    }

    /**
     * Looks up the mobile number saved against this device id and fills it into the field, under a
     * progress dialog that every path dismisses.
     */
    public class GetUserName extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created before the request and kept in a field so the worker thread's
            // runnable can dismiss it.
            progressDialog = Helper.showProgressDialog(NewSupActivity.this,"Loading User Name");
        }

        @Override
        protected String doInBackground(String... strings) {
            try{
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "https://purchase.example/Service.asmx";
                final String SOAP_ACTION = "http://tempuri.org/GETLOGIN_USER";
                final String METHOD_NAME = "GETLOGIN_USER";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // devid goes out as Token; when it is still unset, the call runs without a token.
                request.addProperty("Token", devid);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(URL, 30000);
                httpTransportSE.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                String res = result.toString();
                Log.e("Result", result.toString());
                // Expects a JSON array and uses only element 0; an empty array makes
                // getJSONObject(0) throw and falls into the catch.
                JSONArray arr = new JSONArray(res);
                JSONObject obj = arr.getJSONObject(0);
                final String mob = obj.getString("SUPMOBI");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty SUPMOBI clears the field instead of keeping the number from the
                        // intent.
                        if(!mob.isEmpty()){
                            usr.setText(mob);
                        }else{
                            usr.setText(null);
                        }
                        progressDialog.dismiss();
                    }
                });
            }catch(Exception e){
                // On any failure the dialog is closed and the field keeps whatever number was
                // already shown.
                progressDialog.dismiss();
                Log.e("UserName",String.valueOf(e.getMessage()));
            }
            return  null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

        }
    }

    /**
     * Handles the answer to the READ_PHONE_STATE prompt raised in onCreate; other request codes go
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // grantResults can be empty when the prompt is interrupted, so its length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // READ_PHONE_STATE permission granted
                Log.e("Test", "Permission Granted");


                int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                // Same id choice as in onCreate: the telephony id on API 23 to 28, ANDROID_ID
                // above that.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    devid = telephonyManager.getDeviceId();
                } else {
                    devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                // Repeats the lookup now that a token exists; the first run in onCreate had none.
                new GetUserName().execute();

            } else {
                // Not granted
                Log.e("Test", "Permission Denied");
                // The toast is shown on every denial, including the one that then asks again
                // below.
                Toast.makeText(NewSupActivity.this, "You Have not Given Permission to Get Login Details From Device .. \n Kindly Reinstall App", Toast.LENGTH_SHORT).show();

                // Asks again only while the system still says to show a rationale; after "don't
                // ask again" that is false, so the prompt does not loop.
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Marshmallow+");

                    // Marshmallow+
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        // Returns straight after re-prompting, and the next answer comes back into
                        // this same method.
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_CODE_ASK_PERMISSIONS);
                        return;
                    } else {
                        Log.e("Test", "Already Permitted");
                    }
                } else {
                    Log.e("Test", "Pre Marshmallow");
                }

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Starts Firebase SMS verification for the number in user; results arrive through mCallbacks,
     * which StartFirebaseLogin must have built.
     */
    private void SENDOTP(){
        try {
            // The 10-digit number gets the +91 prefix, for example 9876543210 becomes
            // +919876543210; Firebase waits 60 seconds for auto-retrieval and ties the callbacks
            // to this activity.
            PhoneAuthProvider.getInstance().verifyPhoneNumber("+91"+user,  // Phone number to verify
                    60,                 // Timeout duration
                    TimeUnit.SECONDS,   // Unit of timeout
                    NewSupActivity.this,               // Activity (for callback binding)
                    mCallbacks);

        }catch(Exception e){
            // Only exceptions thrown while starting verification land here; later failures come
            // through onVerificationFailed.
            btnLoading.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            alert.setText("Registered Sim Is Not Detected \nTry Again After Inserting Registered Sim");
            YoYo.with(Techniques.Tada)
                    .duration(700)
                    .playOn(findViewById(R.id.alert));
        }



    }

    /**
     * Builds the FirebaseAuth instance and the verification callbacks that drive the SMS route,
     * which ends in SigninWithPhone either automatically or through the code dialog.
     */
    private void StartFirebaseLogin() {
        auth = FirebaseAuth.getInstance();
        // Makes Firebase send the SMS in the app's current language.
        auth.useAppLanguage();
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Firebase verified the number itself, for example by reading the SMS, so sign-in
            // starts at once without the code dialog.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Toast.makeText(NewSupActivity.this, "verification completed", Toast.LENGTH_SHORT).show();
                // Sign-in is asynchronous, so the SMS code is stored just after the request is
                // issued.
                SigninWithPhone(phoneAuthCredential);
                otp_got = phoneAuthCredential.getSmsCode();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                btnLoading.setVisibility(View.GONE);
                btnLogin.setVisibility(View.VISIBLE);
                alert.setText("Verification failed ... Please Try Again");
                YoYo.with(Techniques.Tada)
                        .duration(700)
                        .playOn(findViewById(R.id.alert));
                Log.e("AUTHError",String.valueOf(e.getMessage()));
            }

            // Keeps the verification id for FirebaseValidate and asks the user to type the
            // received code.
            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);
                verificationCode=s;
                showFirebaseInputDialog();
            }
        };


    }

    /**
     * Back always returns to LoginActivity, clearing screens above it, instead of popping to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        finish();
        // Applied after finish so the slide animation replaces the default transition.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Manual code dialog for the fixed-number route; a submitted code is stored in otp and checked
     * by Validate against the server's code.
     */
    private void showInputDialog() {

        View view = LayoutInflater.from(NewSupActivity.this).inflate(R.layout.otp_validation, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NewSupActivity.this);
        alertBuilder.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.edittext);
        Button btndialog = (Button) view.findViewById(R.id.btn_otpentered);
        // The layout's own button is hidden, so the dialog's positive button handles the input.
        btndialog.setVisibility(View.GONE);

        // setCancelable(false) stops back or outside taps from dismissing the dialog; the positive
        // button set below replaces this Cancel.
        alertBuilder.setCancelable(false).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        if(user.equalsIgnoreCase("9999900000")){
            editText.setEnabled(true);
            // Replaces the earlier positive button, so the fixed number sees only Submit; this
            // dialog is only opened from LoginMD, which runs only for that number.
            alertBuilder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    otp = editText.getText().toString();
                    Validate();

                    dialog.cancel();
                }

            });
        }



        AlertDialog dialog = alertBuilder.create();
        dialog.show();
        // The builder already made the dialog non-cancelable, and this repeats the setting on the
        // dialog that is now showing.
        dialog.setCancelable(false);


    }
    /**
     * Code dialog for the Firebase route: takes the 6-digit SMS code and passes it to
     * FirebaseValidate.
     */
    private void showFirebaseInputDialog() {

        View view = LayoutInflater.from(NewSupActivity.this).inflate(R.layout.otp_validation, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NewSupActivity.this);
        alertBuilder.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.edittext);
        Button btndialog = (Button) view.findViewById(R.id.btn_otpentered);
        btndialog.setVisibility(View.GONE);

        alertBuilder.setCancelable(false).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
            // Overrides the Cancel button set above, so this dialog offers only Submit.
            alertBuilder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    otp = editText.getText().toString();
                    // Needs exactly 6 characters; for example "12345" shows a toast and opens a
                    // fresh dialog, because pressing the button has already dismissed this one.
                    if (TextUtils.isEmpty(otp)||otp.length()!=6){
                        Toast.makeText(NewSupActivity.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                        showFirebaseInputDialog();
                    }
                    else {
                        FirebaseValidate();

                        dialog.cancel();
                    }
                }

            });




        AlertDialog dialog = alertBuilder.create();
        dialog.show();
        dialog.setCancelable(false);


    }

    /**
     * Builds a credential from the verification id saved in onCodeSent and the typed code, so it
     * only works after a code has been sent.
     */
    private void FirebaseValidate(){
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, otp);
        SigninWithPhone(credential);
    }

    /**
     * Signs in with the credential asynchronously; success opens registration, and failure
     * restores the button and reports a wrong code.
     */
    private void SigninWithPhone(PhoneAuthCredential phoneAuthCredential) {

        auth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(
                new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if(task.isSuccessful()){

                            Intent i = new Intent(NewSupActivity.this, RegisterActivity.class);
                            // The mobile number passed on is read from the field, not from user,
                            // so it is whatever the field shows when sign-in completes.
                            i.putExtra("usrmob",usr.getText().toString());
                            if (type.equalsIgnoreCase(SUPPLIER)) {
                                i.putExtra("type", SUPPLIER);
                            }else{
                                i.putExtra("type", AGENT);
                            }
                            // CLEAR_TOP with NEW_TASK, plus finish, takes this screen out of the
                            // back stack once registration opens.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);

                            finish();
                        }else{
                            // A rejected or expired code lands here; the user can press login
                            // again to ask for a new code.
                            btnLoading.setVisibility(View.GONE);
                            btnLogin.setVisibility(View.VISIBLE);
                            Snackbar snackbar = Snackbar.make(sba, "Wrong Otp Please Try Again", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(Color.RED);
                            snackbar.show();
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(findViewById(R.id.otpsup));
                        }

                    }
                }
        );
    }


    /**
     * Completes the fixed-number route by comparing the typed code with the server's code and
     * opening registration on a match.
     */
    private void Validate() {
        // The comparison ignores case; for example a server code "4821" and a typed "4821" open
        // RegisterActivity, and any other input shows the wrong-code snackbar.
        if (otp_got.equalsIgnoreCase(otp)) {
            Intent i = new Intent(NewSupActivity.this, RegisterActivity.class);
            i.putExtra("usrmob",usr.getText().toString());
            if (type.equalsIgnoreCase(SUPPLIER)) {
                i.putExtra("type", SUPPLIER);
            }else{
                i.putExtra("type", AGENT);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            finish();
        } else {
            btnLoading.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            Snackbar snackbar = Snackbar.make(sba, "Wrong Otp Please Try Again", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            YoYo.with(Techniques.Tada)
                    .duration(700)
                    .playOn(findViewById(R.id.otpsup));
        }
    }

}
