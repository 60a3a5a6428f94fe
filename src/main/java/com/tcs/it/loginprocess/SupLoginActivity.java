/*
 * Signs in a supplier or agent against a SOAP purchase service. On creation it gets a device
 * identifier: the IMEI on Android 6 to 9 when phone-state permission is held, otherwise the secure
 * Android ID. A GetUserName task then sends that identifier to the service and pre-fills the
 * mobile field from the reply. Tapping login validates both fields and runs a Login task, which
 * posts the credentials, login type, push token, app version and device id. On success it stores
 * the returned codes and keys in the "PREF" preferences and opens the navigation menu; on failure
 * it turns the reply message into a field error.
 */
package com.tcs.it.loginprocess;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.style.UnderlineSpan;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupLoginActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String SUPPLIER = "s";
    public static final String AGENT = "a";
    public static final String EMPLOYEE = "e";
    /**
     * Request code shared by every requestPermissions call and the switch in
     * onRequestPermissionsResult; both must use the same value so the answer reaches the
     * phone-state handling.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Set once a denied permission has been requested again, so a second denial ends with the
     * toast instead of prompting in a loop.
     */
    private boolean permissionRetried = false;
    SoapPrimitive result;
    SharedPreferences share;
    private String type;
    private TextView types;
    private EditText usr, pass;
    private CardView btnLogin, btnLoading;
    private TextView alert, forgtpass;
    /**
     * devid is sent as Token in the user-name lookup and as IMEINO at login; gcmRegId is the push
     * token and currentAppVersion the version string sent at login.
     */
    private String usr_code, usr_name, gcmRegId, devid, msg, Devicename, Autkey, ftpUserOld, ftpPassOld, ftpUserNew, ftpPassNew, ftpKeyOld, ftpKeyNew, Fn, Fo, currentAppVersion;
    /**
     * Success flag from the login reply: zero means rejected, and any other value is treated as a
     * successful login.
     */
    private Integer succ;
    private String strSupMobile;
    private TelephonyManager telephonyManager;
    private ProgressDialog progressDialog;
    private Helper helper = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        setContentView(R.layout.activity_sup_login);

        // The launching intent must carry a "type" extra, because it is dereferenced without a
        // null check here and in later branches; any value other than "s" (ignoring case) is shown
        // and sent as an agent login.
        type = getIntent().getStringExtra("type");
        types = findViewById(R.id.typ);
        usr = findViewById(R.id.user);
        pass = findViewById(R.id.pass);
        btnLogin = findViewById(R.id.btn_login);
        btnLoading = findViewById(R.id.btn_loading);
        forgtpass = findViewById(R.id.forgtpass);


        helper.checkInternetConnection(this);
        // Only the login card shows at start; Login swaps in the loading card while its request
        // runs and swaps back on failure.
        btnLoading.setVisibility(View.GONE);

        TextView currversion = findViewById(R.id.version);
        // This version label and the currentAppVersion sent to the server are separate literals,
        // so both have to change together.
        currversion.setText("SCM Purchase " + "34.33");
        strSupMobile = Var.share.getString("mobile", "-");

        if (type.equalsIgnoreCase(SUPPLIER)) {
            types.setText("Supplier Login");
        } else {
            types.setText("Agent Login");
        }

        // Phone-state permission is needed only for the IMEI path; if it is missing, the prompt is
        // raised here and onRequestPermissionsResult fills in the identifier later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("Test", "Marshmallow+");

            int hasWriteStoragePermission = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasWriteStoragePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            }
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("Test", "Doesnot have Permission");
                    requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                Log.e("Test", "Already Permitted");
                share = getPreferences(MODE_PRIVATE);

                // IMEI up to Android 9, Android ID on later versions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    devid = telephonyManager.getDeviceId();
                } else {
                    devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            Log.e("Test", "Pre Marshmallow");
            share = getPreferences(MODE_PRIVATE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                devid = telephonyManager.getDeviceId();
            } else {
                devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        // String.valueOf keeps this log call from failing while devid is still null, as it is
        // while the permission prompt is open.
        Log.e("DveId", String.valueOf(devid));

        // The lookup starts even while permission is pending, so on first launch it may send a
        // null Token; a later grant triggers a second lookup with the real identifier.
        GetUserName UN = new GetUserName();
        UN.execute();

        try {
            // The token arrives asynchronously and is written to the "PREF" preferences, because
            // onClick reads it back from there rather than from the field.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(task -> {
                gcmRegId = task.getToken();
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("PREF_GCM_REG_ID", gcmRegId);
                Var.editor.commit();
            });
            currentAppVersion = "34.33";
        } catch (Exception e) {
            gcmRegId = "Exception Occured";
            currentAppVersion = "1.00";
        }

        btnLogin.setOnClickListener(this);
        forgtpass.setOnClickListener(this);

        SpannableString content = new SpannableString("New User (or) Forgot Password ?");

        // The underline spans the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        forgtpass.setText(content);

        forgtpass.setTextColor(Color.parseColor("#0c0651"));

        forgtpass.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Handles the answer to the phone-state prompt. On a grant it derives devid the same way
     * onCreate does and reruns the user-name lookup. On a denial it shows a toast and, if the
     * permission is still missing, asks once more, guarded by permissionRetried.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array, as when the prompt is interrupted, is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    share = getPreferences(MODE_PRIVATE);

                    if (ActivityCompat.checkSelfPermission(SupLoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        devid = telephonyManager.getDeviceId();
                    } else {
                        devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    // Reruns the lookup because the one started in onCreate was sent before devid
                    // was known.
                    new GetUserName().execute();
                } else {
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(this, "You Have not Given Permission to Get Login Details From Device .. \n Kindly Reinstall App", Toast.LENGTH_SHORT).show();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.e("Test", "Marshmallow+");

                        if (ActivityCompat.checkSelfPermission(SupLoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                            String[] permissions1 = {Manifest.permission.READ_PHONE_STATE};

                            if (!permissionRetried) {
                                permissionRetried = true;
                                requestPermissions(permissions1, REQUEST_CODE_ASK_PERMISSIONS);
                            }

                        } else {
                            Log.e("Test", "Already Permitted");
                            share = getPreferences(MODE_PRIVATE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                devid = telephonyManager.getDeviceId();
                            } else {
                                devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            }
                        }
                    } else {
                        Log.e("Test", "Pre Marshmallow");
                        share = getPreferences(MODE_PRIVATE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            devid = telephonyManager.getDeviceId();
                        } else {
                            devid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The token is read from preferences at click time, so a token delivered after
                // onCreate is still used; if none was ever stored, "-" is sent as REGID.
                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                gcmRegId = Var.share.getString("PREF_GCM_REG_ID", "-");
                Log.i("GCM Register Test", gcmRegId);


                // The mobile field is checked before the password, so each tap shows at most one
                // error; both failures shake the same container view.
                if (usr.getText().toString().length() == 0) {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(findViewById(R.id.superr));
                    usr.setError("Enter Valid Mobile Number");
                } else if (pass.getText().toString().length() == 0) {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(findViewById(R.id.superr));
                    pass.setError("Enter Valid Password");
                } else {
                    // A new task is built for each tap because an AsyncTask instance can run only
                    // once; its constructor captures the field texts on the UI thread.
                    Login log = new Login();
                    log.execute();
                }
                break;

            case R.id.forgtpass:
                // Opens registration with an empty number; the INVALID DEVICE reply in Login opens
                // the same screen but passes the entered number.
                Intent in = new Intent(SupLoginActivity.this, NewSupActivity.class);
                if (type.equalsIgnoreCase(SUPPLIER)) {
                    in.putExtra("type", "s");
                } else {
                    in.putExtra("type", "a");
                }
                in.putExtra("num", "");
                startActivity(in);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Looks up the mobile number registered for this device. It posts devid as Token to
     * GETLOGIN_USER, expects a JSON array whose first object holds SUPMOBI, and writes that value
     * into the mobile field on the UI thread. Any failure, such as an empty array, a missing key
     * or a network error, only dismisses the progress dialog and logs the message, leaving the
     * field as typed.
     */
    public class GetUserName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field so both the UI-thread callback and the
            // catch block can dismiss it.
            progressDialog = helper.showProgressDialog(SupLoginActivity.this, "Loading User Name");
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                final SoapObject request = new SoapObject("http://tempuri.org/", "GETLOGIN_USER");
                request.addProperty("Token", devid);

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 build the envelope in the form an ASP.NET .asmx endpoint
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The second argument is the transport timeout in milliseconds, here 30 seconds.
                final HttpTransportSE androidHttpTransport = new HttpTransportSE("https://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/GETLOGIN_USER", envelope);
                // The reply is expected as one primitive string holding JSON text; any other
                // response type fails this cast and ends in the catch block.
                result = (SoapPrimitive) envelope.getResponse();

                String itemResult = result.toString();
                Log.e("Result", result.toString());

                        JSONArray resArray = new JSONArray(itemResult);

                        JSONObject jsonObject = resArray.getJSONObject(0);
                        // For a reply like [{"SUPMOBI":""}] the field is cleared; any array
                        // elements after the first are ignored.
                        String Username = jsonObject.getString("SUPMOBI");

                        // View changes are posted to the UI thread because doInBackground runs on
                        // a worker thread.
                        runOnUiThread(() -> {
                            if (!Username.isEmpty()) {
                                usr.setText(Username);
                            } else {
                                usr.setText(null);
                            }

                            progressDialog.dismiss();
                        });



            } catch (Exception e) {
                progressDialog.dismiss();
                Log.e("UserName", String.valueOf(e.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Posts the entered credentials to the login operation and acts on the JSON reply. A reply
     * with Success 0 becomes a field error or a redirect, chosen by its Msg text. Any other
     * Success value stores the session data and opens NavigationMenu. Exceptions from the network,
     * the cast or a missing JSON key all end in the maintenance error.
     */
    private class Login extends AsyncTask<String, String, String> {

        String user, pas;

        /**
         * The fields are read here because onClick builds the task on the UI thread, so
         * doInBackground never touches the EditText views from the worker thread.
         */
        public Login() {
            user = usr.getText().toString();
            pas = pass.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Hiding the login card while the loading card shows stops another tap from starting a
            // second request; each failure path restores it.
            btnLogin.setVisibility(View.GONE);
            btnLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                final SoapObject request = new SoapObject("http://tempuri.org/", "TCS_PUR_LOGIN_BETA_UPGRADE");

                request.addProperty("USERNAME", user);
                request.addProperty("PASSWORD", pas);
                // type, gcmRegId, currentAppVersion and devid are read from the activity fields at
                // this point, reflecting onCreate, the permission callback and the click that
                // started this task.
                request.addProperty("TYPE", type);
                request.addProperty("REGID", gcmRegId);
                request.addProperty("APPVERSION", currentAppVersion);
                request.addProperty("IMEINO", devid);

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                final HttpTransportSE androidHttpTransport = new HttpTransportSE("https://purchase.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/TCS_PUR_LOGIN_BETA_UPGRADE", envelope);

                result = (SoapPrimitive) envelope.getResponse();

                String res_json = result.toString();
                JSONObject jsonObject = new JSONObject(res_json);

                // getString and getInt throw when a key is absent, so a reply missing any of these
                // eleven keys goes to the catch block even when Success is nonzero.
                usr_code = jsonObject.getString("Code");
                usr_name = jsonObject.getString("Name");
                msg = jsonObject.getString("Msg");
                succ = jsonObject.getInt("Success");

                Autkey = jsonObject.getString("AUTKEY");
                ftpUserOld = jsonObject.getString("FOU");
                ftpPassOld = jsonObject.getString("FOP");
                ftpUserNew = jsonObject.getString("FNU");
                ftpPassNew = jsonObject.getString("FNP");
                ftpKeyNew = jsonObject.getString("FNK");
                ftpKeyOld = jsonObject.getString("FOK");


                // Unboxing is safe here because getInt above either returned a value or threw.
                if (succ == 0) {
                    runOnUiThread(() -> {
                            // Order matters: "Invalid Group" is tested before the case-sensitive
                            // contains("Invalid"), which would also match it. "INVALID DEVICE"
                            // does not contain "Invalid" and so reaches its own branch, whereas
                            // "Invalid Device" would be reported as a bad username or password.
                            if (msg.equalsIgnoreCase("Invalid Group")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Invalid Group Contact Communication management Team - ph:0000-0000000");
                                YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.superr));
                            } else if (msg.contains("Invalid")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Invalid Username or Password");
                                YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.superr));
                            } else if (msg.equalsIgnoreCase("Not Updated")) {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError("Invalid Username or Password");
                                YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.superr));
                            } else if (msg.equalsIgnoreCase("INVALID DEVICE")) {
                                // The device is bound to another login, so the user goes to the
                                // registration screen with the entered number and this activity
                                // closes.
                                Intent in = new Intent(SupLoginActivity.this, NewSupActivity.class);
                                if (type.equalsIgnoreCase(SUPPLIER)) {
                                    in.putExtra("type", "s");
                                } else {
                                    in.putExtra("type", "a");
                                }
                                in.putExtra("num", user);
                                startActivity(in);
                                finish();
                                Toast.makeText(SupLoginActivity.this, "Already Logged In Other Device.\nContact Communication management Team", Toast.LENGTH_SHORT).show();
                            } else {
                                btnLoading.setVisibility(View.GONE);
                                btnLogin.setVisibility(View.VISIBLE);
                                usr.setError(msg);
                                YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.superr));
                            }
                        });
                } else {
                        // Both "mobile" and "loginid" hold the entered number, "login" and
                        // "firsttime" are set to 1, and commit writes synchronously before the
                        // next screen starts.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("supcode", usr_code);
                        Var.editor.putString("supname", usr_name);
                        Var.editor.putString("loginid", user);
                        Var.editor.putString("PREF_GCM_REG_ID", gcmRegId);
                        Var.editor.putString("auth_key", Autkey);
                        Var.editor.putString("ftpkey_old", ftpKeyOld);
                        Var.editor.putString("ftpusr_old", ftpUserOld);
                        Var.editor.putString("ftppas_old", ftpPassOld);
                        Var.editor.putString("ftpkey_new", ftpKeyNew);
                        Var.editor.putString("ftpusr_new", ftpUserNew);
                        Var.editor.putString("ftppas_new", ftpPassNew);
                        Var.editor.putString("mobile", user);
                        Var.editor.putString("menu", "NULL");
                        Var.editor.putString("type", type);
                        Var.editor.putInt("login", 1);
                        Var.editor.putInt("firsttime", 1);
                        Var.editor.commit();

                    // Clearing the top and finishing this activity keeps the login screen out of
                    // the back stack behind the menu.
                    Intent in = new Intent(SupLoginActivity.this, NavigationMenu.class);
                    if (type.equalsIgnoreCase(SUPPLIER)) {
                        in.putExtra("type", "s");
                    } else {
                        in.putExtra("type", "a");
                    }
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                }
            } catch (Exception e) {
                // Runs for network errors, timeouts, a non-primitive reply, malformed JSON or a
                // missing key; every one of these shows the same maintenance message and restores
                // the login button.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        btnLoading.setVisibility(View.GONE);
                        btnLogin.setVisibility(View.VISIBLE);
                        usr.setError("Under Maintanence Please Try Again Later");
                        YoYo.with(Techniques.Tada)
                                .duration(700)
                                .playOn(findViewById(R.id.superr));
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


}
