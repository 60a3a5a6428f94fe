/*
 * Chooses the login route at launch and keeps the app current. On creation it reads the "PREF"
 * preferences. A stored login of type "e", "s" or "a" sends the user straight to NavigationMenu.
 * Otherwise a background SOAP call compares the local version with the server's, and the login
 * screen offers employee, supplier, agent and new-supplier cards. Alongside this, the Play in-app
 * update manager is queried; a flexible update is tracked by a listener that is registered before
 * its flow starts and unregistered on completion, failure or destroy, while onResume re-checks for
 * downloaded or interrupted updates.
 */
package com.tcs.it.loginprocess;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.L;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.profileadd.SupplierProfileEntry;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginActivity extends AppCompatActivity {


    // App Update
    private static final int REQ_CODE_VERSION_UPDATE = 3332;
    /**
     * Created in checkForAppUpdate and read by the unregister path, so it must exist before any
     * unregister call has an effect.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    private AppUpdateManager appUpdateManager;

    /**
     * Set from the stored up-to-date flag after a successful or failed version check; both writes
     * happen on the UI thread.
     */
    private Boolean isuptodate=false;
      private Helper helper = new Helper();
/**
 * Holds the server version with quotes removed, or after a failed call the last stored "version"
 * value, which is empty if none was ever saved.
 */
private  String latest;
    /**
     * Assigned only in the not-logged-in branch of onCreate, before VersionCheck starts, because
     * doInBackground sends and parses it.
     */
    private String versionName;
    /**
     * Shown by VersionCheck.onPreExecute and dismissed on both the success path and the failure
     * path of doInBackground.
     */
    private ProgressDialog pDialog;

    /**
     * Login type codes stored under "type" and passed as the "type" extra to NavigationMenu and
     * the login screens.
     */
    public static final String EMPLOYEE = "e";
    public static final String AGENT = "a";
    public static final String SUPPLIER = "s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned first because every later branch reads Var.share, including the click listeners
        // and VersionCheck.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        helper.checkInternetConnection(this);
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Runs before the login redirect, so the update query is issued even when this activity
        // finishes straight away.
        checkForAppUpdate();

        // A stored "login" of 1 marks a saved session; 0 or an absent value goes to the version
        // check. The "type" default is SUPPLIER, so a session without a type is routed as a
        // supplier. A type matching none of the three codes redirects nowhere and leaves the login
        // screen shown.
        if (Var.share.getInt("login", 0) == 1) {

            if (Var.share.getString("type", SUPPLIER).equalsIgnoreCase(EMPLOYEE)) {
                Intent intent = new Intent(this, NavigationMenu.class);
                intent.putExtra("type", "e");
                startActivity(intent);
                finish();
            } else if (Var.share.getString("type", SUPPLIER).equalsIgnoreCase(SUPPLIER)) {
                Intent intent = new Intent(this, NavigationMenu.class);
                intent.putExtra("type", "s");
                startActivity(intent);
                finish();
            } else if (Var.share.getString("type", SUPPLIER).equalsIgnoreCase(AGENT)) {
                Intent intent = new Intent(this, NavigationMenu.class);
                intent.putExtra("type", "a");
                startActivity(intent);
                finish();
            }

        } else {
            // Kept as a decimal string because VersionCheck parses it with Double.parseDouble and
            // compares it numerically.
            versionName="34.33";
            // Runs on the thread pool rather than the default serial executor, so it does not
            // queue behind other AsyncTasks.
            new VersionCheck().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        if(Build.VERSION.SDK_INT>=23)
                {
                    Log.e("Test","Marshmallow+");
                    // Despite its name, this holds the READ_PHONE_STATE check result. 0 equals
                    // PackageManager.PERMISSION_GRANTED, so any other value triggers the request
                    // below.
                    int hasWriteStoragePermission=0;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        hasWriteStoragePermission= checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    }
                    String[] s=new String[]{Manifest.permission.READ_PHONE_STATE};
                    if(hasWriteStoragePermission !=0)
                    {
                        if(Build.VERSION.SDK_INT>=23)
                        {
                            Log.e("Test","Doesnot have Permission");
                            // The user's answer arrives in onRequestPermissionsResult under
                            // REQUEST_CODE_ASK_PERMISSIONS.
                            requestPermissions(s,REQUEST_CODE_ASK_PERMISSIONS);
                        }
                    }
                    else{
                        Log.e("Test","Already Permitted");

                    }
                }else{
                    Log.e("Test","Pre Marshmallow");
                }


        CardView emp_login=findViewById(R.id.emp_login);
        CardView sup_login=findViewById(R.id.sup_login);
        CardView new_component_entry=findViewById(R.id.new_login);
        CardView agent_login=findViewById(R.id.agent_login);
        TextView version = findViewById(R.id.version);
        // Shows, for example, "SCM Purchase 34.33" when the version-check branch ran.
        String ver = "SCM Purchase " + versionName;

        version.setText(ver);
        // Each card passes its type code to the next screen and finishes this activity, so Back
        // from there does not return here.
        emp_login.setOnClickListener(v -> {
            Intent intent = new Intent(this, EmpLoginActivity.class);
            intent.putExtra("type", EMPLOYEE);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_down_out, R.anim.push_down_in);
        });

        sup_login.setOnClickListener(v -> {
            Intent intent = new Intent(this, SupLoginActivity.class);
            intent.putExtra("type", SUPPLIER);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        });
        // Agents share SupLoginActivity with suppliers; only the AGENT "type" extra tells them
        // apart.
        agent_login.setOnClickListener(v -> {
            Intent intent = new Intent(this, SupLoginActivity.class);
            intent.putExtra("type", AGENT);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        });
        new_component_entry.setOnClickListener(v -> {
                // A "firsttime" flag of 1 opens NewSupActivity with an empty "num". Any other
                // value, including the default 0, opens SupplierProfileEntry instead.
                if(Var.share.getInt("firsttime",0)==1) {
                    Intent intent = new Intent(this, NewSupActivity.class);
                    intent.putExtra("num", "");
                    intent.putExtra("type", SUPPLIER);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                else
                    {
                        Intent intent = new Intent(this, SupplierProfileEntry.class);
                        intent.putExtra("type", SUPPLIER);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checking on each resume picks up a flexible download that finished while the activity
        // was away, or an immediate update that was interrupted.
        checkNewAppVersionState();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the update flow are handled here. A non-OK result means the flow was
        // cancelled or failed, so the flexible-update listener is removed.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            if (resultCode != RESULT_OK) {
                L.d("Update flow failed! Result code: " + resultCode);
                unregisterInstallStateUpdListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the install-state listener so no update callback reaches this activity after it
        // is destroyed.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    private void checkForAppUpdate() {
        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = installState -> {
            // Reacts only to DOWNLOADED; other install states such as pending or downloading are
            // ignored.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // FLEXIBLE is tried first, and only that path registers the listener. IMMEDIATE is the
            // fallback and is followed through onActivityResult and onResume instead. If neither
            // type is allowed, nothing happens.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Before starting an update, register a listener for updates.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    // Start an update.
                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Start an update.
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    /**
     * Also called by checkNewAppVersionState to resume an immediate update that is already
     * running. A failure to send the intent is only logged.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener was registered just before this call, so a failure to launch the flow
     * unregisters it here.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Reached from the listener and from onResume. The action calls completeUpdate, which installs
     * the downloaded flexible update. The listener can go once the download is finished, so it is
     * removed right after the snackbar is shown.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "Download Completed",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Re-Download?", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();

        unregisterInstallStateUpdListener();

    }

    /**
     * Checks that the update is not stalled during 'onResume()'.
     */
    private void checkNewAppVersionState() {
        // Runs on every resume, whether or not checkForAppUpdate started a flow.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            //FLEXIBLE:
                            // If the update is downloaded but not installed,
                            // notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }

                            //IMMEDIATE:
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                // If an in-app update is already running, resume the update.
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
    }

    /**
     * Needed only for FLEXIBLE update
     */
    private void unregisterInstallStateUpdListener() {
        // Called from several paths, possibly more than once; the null checks make it a no-op when
        // the manager or listener is not set.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Ties both permission requests to the case handled below.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS =2909;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array means the request was interrupted, so nothing is
                // inspected.
                if (grantResults.length == 0) break;
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    Log.e("Test","Permission Granted");
                }
                else {
                    // On denial the request is repeated, now also asking for ACCESS_FINE_LOCATION.
                    // The result returns to this same case, where the repeated request is not asked again.
                    Toast.makeText(this, "You Have not Given Permission to Get Login Details From Device .. \n Kindly Reinstall App", Toast.LENGTH_SHORT).show(); {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Log.e("Test", "Marshmallow+");
                            int hasWriteStoragePermission = 0;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                            }

                            // Worked case: the first request asked for one permission. After that
                            // denial, permissions.length is 1, so the two-permission request is
                            // sent. After a second denial the length is 2, the condition fails,
                            // and only the log below runs.
                            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED && permissions.length == 1) {

                                requestPermissions(
                                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_CODE_ASK_PERMISSIONS
                                );

                            } else {
                                Log.e("Test", "Already Permitted");

                            }

                        } else {
                            Log.e("Test", "Pre Marshmallow");
                        }

                    }
                }
                break;
            default:
                // Request codes not issued by this activity are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * True only during the two seconds after a first Back press.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Example: a Back press at 0 s shows the toast and arms the flag. Another at 1.5 s exits.
        // One at 2.5 s finds the flag already reset by the delayed runnable and starts over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.str_doublebackpress, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }


    /**
     * Runs the server version check. The progress dialog is shown before the call, and every
     * outcome is handled on the UI thread from inside doInBackground. As a result, the return
     * value is always null and onPostExecute has nothing to do.
     */
    private class VersionCheck extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(LoginActivity.this, "Checking Updates");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                final String SOAP_ACTION = "http://tempuri.org/App_Version";
                final String METHOD_NAME = "App_Version";
                final String APP_VERSION = "http://tempuri.org/";
                SoapObject Request = new SoapObject(APP_VERSION, METHOD_NAME);
                Request.addProperty("VERSION", versionName);
                Request.addProperty("LOGINID", "1149088");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets ksoap2's .NET handling, which the ASMX endpoint below is called with.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The 30000 ms timeout means a slow or unreachable server throws into the catch
                // below, which falls back to the stored values.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx", 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();

                latest = Response.toString();
                // Strips double quotes so that a quoted response such as "34.35" parses as the
                // number 34.35.
                latest = latest.replaceAll("\"", "");
                // Example: local 34.33 against server 34.35 gives false and shows the update
                // dialog; against 34.33 or 34.30 it gives true. The comparison is numeric, so
                // "34.4" counts as newer than "34.33". A non-numeric response throws
                // NumberFormatException into the catch.
                final boolean upToDate = Double.parseDouble(versionName) >= Double.parseDouble(latest);

                runOnUiThread(() -> {
                    if (upToDate) {
                        // Is up to date
                        Log.e("Version Check", "Up to date" + versionName + "_" + latest);


                        // Stores the server version and the up-to-date flag, then reads the flag
                        // back into isuptodate.
                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        Var.editor.putString("version", latest);
                        Var.editor.putBoolean(String.valueOf(Var.ISUPTODATE), true);
                        Var.editor.apply();
                        isuptodate = Var.share.getBoolean(String.valueOf(Var.ISUPTODATE), false);


                    } else {
                        Log.e("Version Check", "Not Up to date" + versionName + "_" + latest);

                        // The extra thread only posts back to the UI thread, so the dialog is
                        // built and shown there.
                        new Thread(() ->
                                runOnUiThread(() -> {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                                    builder.setTitle("SCM Purchase Update Available");
                                    builder
                                            .setMessage("There is A Newer Version Available Click Update To Install");
                                    // Not cancelable, so the user must press Update or Close to
                                    // dismiss it.
                                    builder.setCancelable(false);
                                    builder
                                            .setPositiveButton("Update",
                                                    (dialog, id) -> {
                                                        final String appPackageName = getPackageName();
                                                        try {
                                                            // Tries the Play Store app first. If no activity
                                                            // handles the market URI, it falls back to the
                                                            // store's web page for the same package.
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                        } catch (ActivityNotFoundException anfe) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                        }
                                                        dialog.cancel();
                                                    });
                                    builder
                                            .setNegativeButton("Close",
                                                    (dialog, id) -> {
                                                        dialog.cancel();
                                                    });

                                    builder.show();
                                })).start();


                    }

                    // Dismiss dialog
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }



                });


            } catch (Exception e) {
                // Any failure lands here: the network call, the cast of the response, or parsing
                // either version.
                Log.e("^^^^^^^", "Update Error: " + e.getMessage());
                runOnUiThread(() -> {
                    // Dismiss dialog
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // Falls back to the last stored version and flag. With no earlier success,
                    // latest becomes the default string and isuptodate is false.
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                     latest = Var.share.getString("version", "");
                    isuptodate = Var.share.getBoolean(String.valueOf(Var.ISUPTODATE), false);

                });

            }


            // The result is not used by onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }

    }



}
