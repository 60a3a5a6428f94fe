/*
 * Signs an employee in against a SOAP login service and opens the navigation menu on success.
 * onCreate obtains a device identifier and a Firebase token, asking for READ_PHONE_STATE first if
 * needed. onClick checks the form, and the Login task sends username, password, type, token, app
 * version and device id. The fields devid, gcmRegId, user and pas are set on the UI thread and
 * read on the background thread. If the permission request is still pending, devid may be null
 * when the request is sent. A success writes the reply to the shared "PREF" preferences; a failure
 * shows the server message on the username field.
 */
package com.tcs.it.loginprocess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EmpLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Login type copied from the launching intent's "type" extra; it is sent as TYPE and saved
     * under "type" after a successful login.
     */
    private String type;
    public static final String EMPLOYEE = "e";
    private Helper helper = new Helper();
    SoapPrimitive result;
    /**
     * Fields starting with F, plus msg, hold values parsed from the login reply so the success
     * branch can save them. user and pas are captured from the form just before the task starts.
     */
    private String Fou, Fop, Fnu, Fnp, Fok, Fnk, Fn, Fo, msg, user, pas, devid, gcmRegId;
    /**
     * Boxed so it can take getInt's result; zero means the login failed and any other value means
     * success.
     */
    private Integer succ;
    SharedPreferences share;
    private String Autkey, usr_name, usr_code;
    private CardView btnLogin;
    private EditText usr, pass;
    private TextView types, alert;
    private CardView btnLoading;
    private String currentAppVersion;
    private TelephonyManager telephonyManager;
    /**
     * The permission request and onRequestPermissionsResult both use this code; the callback
     * ignores results carrying any other code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String Devicename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifts this thread's StrictMode checks, so disk or network work on the main thread is not
        // reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_emp_login);
        type = getIntent().getStringExtra("type");

        types = (TextView) findViewById(R.id.typ);
        usr = (EditText) findViewById(R.id.user);
        pass = (EditText) findViewById(R.id.pass);
        btnLogin = (CardView) findViewById(R.id.btn_login);
        btnLoading = (CardView) findViewById(R.id.btn_loading);
        helper.checkInternetConnection(this);

        // Only one of the login and loading cards is visible at a time; the Login task swaps them
        // and the error paths swap them back.
        btnLoading.setVisibility(View.GONE);

        TextView versionName = (TextView) findViewById(R.id.version);
        // The same version string is sent to the server as APPVERSION, unless the token lookup
        // below throws.
        versionName.setText("SCM Purchase "+"34.33");
        // device id
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");
            int hasReadPhonePermission = PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the permission is missing, the request is asynchronous and devid is filled
                // later in onRequestPermissionsResult.
                hasReadPhonePermission = checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
            }
            String[] params = {android.Manifest.permission.READ_PHONE_STATE};
            if(hasReadPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(params, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                share = getPreferences(Context.MODE_PRIVATE);
                // The IMEI is read only on API 23 to 28. On API 29 and above getDeviceId is
                // limited to privileged apps, so the secure ANDROID_ID is used there.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    //permission granted
                    telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    devid = telephonyManager.getDeviceId();

                } else {
                    devid= Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }

            }
        }
        else {
            Log.e("Test", "Pre Marshmallow");
            share = getPreferences(Context.MODE_PRIVATE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                devid = telephonyManager.getDeviceId();

            } else {
                devid= Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        // devid is still null while the permission request is pending
        Log.e("devid", String.valueOf(devid));

        //getdevicetokenid
        try{
            // The token arrives asynchronously and is only saved under PREF_GCM_REG_ID. onClick
            // reads it back from preferences, so a login made before this listener runs sends "-"
            // as REGID.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                gcmRegId = instanceIdResult.getToken();
                Log.e("GCM", gcmRegId);
                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("PREF_GCM_REG_ID",gcmRegId);
                Var.editor.commit();
            });
            currentAppVersion = "34.33";
        }
        catch (Exception e){
            gcmRegId = "Exception Occured";
            currentAppVersion = "1.00";
        }

        btnLogin.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array, which the system returns when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Log.e("Test", "Permission Granted");
                    share = getPreferences(Context.MODE_PRIVATE);
                    // Checks the permission again before getDeviceId, which requires it; if the
                    // check fails, devid is left unset.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        //permission granted
                        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        devid = telephonyManager.getDeviceId();

                    } else {
                        devid= Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }

                } else {
                    // Permission Denied
                    Log.e("Test", "Permission Denied");
                    // After a denial devid stays null unless a later request succeeds, and the
                    // login request then sends a null IMEINO.
                    Toast.makeText(this, "You Have not Given Permission to Get Login Details From Device .. \n Kindly Reinstall App", Toast.LENGTH_SHORT)
                            .show();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.e("Test", "Marshmallow+");
                        String[] params = {android.Manifest.permission.READ_PHONE_STATE};
                        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            //ask for permission
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                                requestPermissions(params, REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        } else {
                            Log.e("Test", "Already Permitted");
                            share = getPreferences(Context.MODE_PRIVATE);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                //permission granted
                                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                devid = telephonyManager.getDeviceId();

                            } else {
                                devid= Settings.Secure.getString(getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                            }
                        }
                    }
                    else {
                        Log.e("Test", "Pre Marshmallow");
                        share = getPreferences(Context.MODE_PRIVATE);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            devid = telephonyManager.getDeviceId();

                        } else {
                            devid= Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                        }
                    }
                }
                break;
            default:
                // Request codes this activity did not issue go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        // The username is checked first, so at most one field error is shown per click and the
        // password is checked only when a username is present.
        if (v.getId() == R.id.btn_login) {

            Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
            // Reads the token saved by the Firebase listener instead of the field, falling back to
            // "-" if no token has been stored yet.
            gcmRegId = Var.share.getString("PREF_GCM_REG_ID","-");
            Log.i("Device Token", gcmRegId);
            if (usr.getText().toString().length() == 0) {
                YoYo.with(Techniques.Tada)
                        .duration(700)
                        .playOn(findViewById(R.id.emperr));
                usr.setError("Enter User Name");
            } else {
                if (pass.getText().toString().length() == 0) {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(findViewById(R.id.emperr));
                    pass.setError("Enter Password");
                } else {
                    user = usr.getText().toString();
                    pas = pass.getText().toString();
                    // A new task instance is needed for each attempt, because an AsyncTask can be
                    // executed only once.
                    new Login().execute();
                }
            }
        }
    }

    /**
     * Runs the login call off the main thread. All view updates from doInBackground go through
     * runOnUiThread, which is why onPostExecute has nothing to do.
     */
    private class Login extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hiding the login card while the call runs stops a second submission until an error
            // path shows it again.
            btnLogin.setVisibility(View.GONE);
            btnLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "TCS_PUR_LOGIN_BETA_UPGRADE";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("USERNAME", user);
                request.addProperty("PASSWORD", pas);
                request.addProperty("TYPE", type);
                request.addProperty("REGID", gcmRegId);
                request.addProperty("APPVERSION", currentAppVersion);
                request.addProperty("IMEINO", devid);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2's dotNet flag makes the envelope use the namespace conventions that .NET
                // ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the transport timeout in milliseconds (30 s); a timeout
                // throws and reaches the catch below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx",30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The service returns a single primitive whose text is a JSON object. If any of
                // the keys read below is missing, getString or getInt throws and the catch shows
                // the maintenance message.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                final String json = result.toString();
                JSONObject object = new JSONObject(json);
                usr_code = object.getString("Code");
                usr_name = object.getString("Name");
                msg = object.getString("Msg");
                succ = object.getInt("Success");
                Autkey = object.getString("AUTKEY");
                Fou = object.getString("FOU");
                Fop = object.getString("FOP");
                Fnu = object.getString("FNU");
                Fnp = object.getString("FNP");
                Fnk = object.getString("FNK");
                Fok = object.getString("FOK");
                if (succ == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Order matters. "Invalid Group" must be tested before the
                            // case-sensitive contains("Invalid"), or it would get the generic
                            // message. For example, "Invalid Password" reaches the second branch,
                            // while "INVALID DEVICE" does not contain "Invalid" and reaches its
                            // own branch.
                            if (msg.equalsIgnoreCase("Invalid Group")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Invalid Group Contact Supplier Communication Team");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            } else if(msg.contains("Invalid")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError(getString(R.string.string_invalidcreds));
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            } else if(msg.equalsIgnoreCase("Not Updated")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError(getString(R.string.string_invalidcreds));
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            } else if (msg.equalsIgnoreCase("INVALID DEVICE")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Already Logged In Other Device.\nContact Communication Management Team: \n 0000-0000000");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            } else if (msg.equalsIgnoreCase("Already Logged in")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                // Unlike the other branches, this one animates the R.id.superr
                                // view, not R.id.emperr.
                                usr.setError("Already Logged In Another User");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.superr));
                            } else if (msg.equalsIgnoreCase("Password Expired")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Your password has expired.\nKindly change it through Centra or Portal Application.");
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            } else {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                // An unrecognized failure message is shown exactly as the server
                                // sent it.
                                usr.setError(msg);
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(findViewById(R.id.emperr));
                            }
                        }
                    });
                } else {
                    // Runs on the background thread. commit writes synchronously, so the values
                    // are stored before NavigationMenu starts and reads them.
                    Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("supcode", usr_code);
                    Var.editor.putString("loginid", user);
                    Var.editor.putString("supname", usr_name);
                    Var.editor.putString("nosec", msg);
                    Var.editor.putString("PREF_GCM_REG_ID", gcmRegId);
                    Var.editor.putString("auth_key", Autkey);
                    Var.editor.putString("ftpkey_old", Fok);
                    Var.editor.putString("ftpusr_old", Fou);
                    Var.editor.putString("ftppas_old", Fop);
                    Var.editor.putString("ftpkey_new", Fnk);
                    Var.editor.putString("ftpusr_new", Fnu);
                    Var.editor.putString("ftppas_new", Fnp);
                    // Both values are literal strings here; "menu" is reset to the text "NULL",
                    // not to a null reference.
                    Var.editor.putString("menu", "NULL");
                    Var.editor.putString("type", type);
                    Var.editor.putInt("login", 1);
                    Var.editor.commit();
                    Intent l1 = new Intent(EmpLoginActivity.this, NavigationMenu.class);
                    // The menu always receives "e", the value of EMPLOYEE, even though the
                    // preferences keep the incoming type.
                    l1.putExtra("type", "e");
                    l1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    l1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(l1);
                    // Finishing removes this screen from the back stack, so Back in the menu does
                    // not return to the form.
                    finish();
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        btnLoading.setVisibility(View.GONE);
                        btnLogin.setVisibility(View.VISIBLE);
                        usr.setError(getString(R.string.string_UnderMaintainence));
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.emperr));
                    }
                });
            }
            // The result is unused; every outcome is handled inside doInBackground.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to LoginActivity, not the previous screen, and this activity finishes.
        Intent l1 = new Intent(getApplicationContext(), LoginActivity.class);
        l1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        l1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(l1);
        finish();
        // Called right after finish so the right-slide animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }
}
