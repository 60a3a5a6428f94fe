/*
 * Lets a user set a new password for the mobile number passed in the launching intent and
 * registers it on the server together with a device identifier. onCreate reads the intent extras,
 * gets the identifier (asking for phone-state permission first on Android 6+) and wires the
 * buttons. The change-password button runs Validate, which starts the pasData task only when both
 * fields are filled, they match and an identifier is present. The task sends a SOAP request, reads
 * a JSON reply and on success saves first-run flags and moves to the login screen. Cancel and back
 * both return to NewSupActivity.
 */
package com.tcs.it.loginprocess;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class  RegisterActivity extends Activity {

	Button cancel;
	Button changepass;
	EditText newpass;
	EditText confirmpass;
	private ProgressDialog pDialog;
	String newpas, confirpa;
	TextView alert;
	private TelephonyManager telephonyManager;
	/**
	 * Device identifier sent with the password; it stays null until onCreate or the permission
	 * callback fills it, and Validate will not send while it is null or empty.
	 */
	String IMEINUMBER;
	private Helper helper = new Helper();
	/**
	 * Must match the case label in onRequestPermissionsResult, or the grant result is passed to
	 * the superclass and no identifier is read.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
	private Integer succ;

	private String currentAppVersion;
	private String usr_code;
	private String usr_name;
	SoapPrimitive result;
	private String msg;
	String MSG, usrmob;
	private String type;
	/**
	 * type is compared case-insensitively against SUPPLIER; any other value is forwarded as AGENT.
	 */
	public static final String SUPPLIER = "s";
	public static final String AGENT = "a";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		Intent i=getIntent();
		// usrmob is sent as SUPMOBILE and type picks the extra forwarded on cancel and after
		// success.
		usrmob=i.getStringExtra("usrmob");
		type=i.getStringExtra("type");
		helper.checkInternetConnection(this);
		//ask for permission according to android marshmallow
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Log.e("Test", "Marshmallow+");
			int hasPhoneStatePermission = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				hasPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			}
			String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_PHONE_STATE};
			if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Log.e("Test", "Doesnot have Permission");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// The request is asynchronous: the identifier is only read later in
						// onRequestPermissionsResult, so until the user answers, Validate shows
						// the reinstall error.
						requestPermissions(PERMISSIONS_STORAGE, REQUEST_CODE_ASK_PERMISSIONS);
					}
				}
			} else {
				Log.e("Test", "Already Permitted");
				// On API 23 to 28 the telephony device ID is used; on 29 and above the ANDROID_ID
				// setting is used instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
					telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
					IMEINUMBER = telephonyManager.getDeviceId();
				} else {
					IMEINUMBER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				}
			}
		} else {
			Log.e("Test", "Pre Marshmallow");
			// This branch runs only below API 23, so this condition cannot hold and ANDROID_ID is
			// always used here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
				telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
				IMEINUMBER = telephonyManager.getDeviceId();
			} else {
				IMEINUMBER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		}
		cancel = findViewById(R.id.btcancel);
		newpass = findViewById(R.id.newpass);
		confirmpass = findViewById(R.id.confirmpass);
		alert = findViewById(R.id.alertpass);
		changepass = findViewById(R.id.btchangepass);
		//onclick function for change password
		changepass.setOnClickListener(v -> Validate());
		//onclick function for cancle
		cancel.setOnClickListener(v -> {
			Intent homestIntent1 = new Intent(RegisterActivity.this,NewSupActivity.class);
			homestIntent1.putExtra("num","");
			if(type.equalsIgnoreCase(SUPPLIER)) {
				homestIntent1.putExtra("type",SUPPLIER);
			}else{
				homestIntent1.putExtra("type",AGENT);
			}
			startActivity(homestIntent1);
			finish();
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		});
		//end of cancel function
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only this activity's own request code is handled here; any other code goes to the
		// superclass.
		switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Log.e("Test", "Permission Granted");
					telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					// The grant is checked again right before reading the device ID, because
					// getDeviceId needs READ_PHONE_STATE.
					if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
						IMEINUMBER = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();

					} else {
						IMEINUMBER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
					}

				} else {
					Log.e("Test", "Permission Denied");
					Toast.makeText(this, "You Have not Given Permission to Get Login Details From Device .. \n Kindly Reinstall App", Toast.LENGTH_SHORT).show();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						Log.e("Test", "Marshmallow+");

						// After a denial the permission is requested again, unless the user chose
						// not to be asked again.
						if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
							// The system reports that a rationale should be shown only after a
							// plain denial, so this re-asks then and stays silent once the user
							// has chosen not to be asked again.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
								requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS);
							}
						} else {
							Log.e("Test", "Already Permitted");
							telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
								IMEINUMBER = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
							} else {
								IMEINUMBER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
							}
						}
					} else {
						Log.e("Test", "Pre Marshmallow");
						telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
							IMEINUMBER = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
						} else {
							IMEINUMBER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
						}
					}
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	//Password Change
	private void Validate() {
		// The checks run in order: an empty new password, then an empty confirmation, then a
		// mismatch; each failure shakes the edit box and sets one error, so only the first problem
		// is shown.
		newpas = newpass.getText().toString();
		confirpa = confirmpass.getText().toString();
		if (newpass.getText().toString().length() == 0) {        //Check Block Blank or Not
			YoYo.with(Techniques.Tada)
					.duration(700)
					.playOn(findViewById(R.id.edtbox));
			newpass.setError("Enter User Name");
		} else if (confirmpass.getText().toString().length() == 0) {
			YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.edtbox));
			confirmpass.setError("Enter Password");
		} else {
			// The match is case-sensitive; the confirm field's text is what gets sent.
			if (newpas.equals(confirpa)) {
				// A missing identifier means permission was refused or not yet answered, so
				// nothing is sent.
				if (IMEINUMBER != null && IMEINUMBER.length() > 0) {
					new pasData().execute();
				} else {
					YoYo.with(Techniques.Tada)
							.duration(700)
							.playOn(findViewById(R.id.edtbox));
					alert.setError("Permission Not Allowed Kindly Re Install App");
				}
			} else {
				YoYo.with(Techniques.Tada)
						.duration(700)
						.playOn(findViewById(R.id.edtbox));
				alert.setError("Passwords Does not Match");
			}
		}
	}

	// Register the new password on the server
	public class pasData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user cannot leave it while the request runs;
			// onPostExecute dismisses it after doInBackground returns.
			pDialog = new ProgressDialog(RegisterActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
			pDialog.setMessage("Saving product ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override // send new password data to server and change password in database at server side
		protected String doInBackground(String... params) {
			// Runs off the UI thread, so every dialog it shows is posted with runOnUiThread.
			try {
				// Building Parameters
				String NAMESPACE = "http://tempuri.org/";
				String METHOD_NAME = "App_Register_ANDROID";
				String SOAP_ACTION = "http://tempuri.org/App_Register_ANDROID";
				SoapObject Rs = new SoapObject(NAMESPACE, METHOD_NAME);
				Rs.addProperty("PASSWORD", confirmpass.getText().toString());
				Rs.addProperty("SUPMOBILE", usrmob);
				Rs.addProperty("IMEI", IMEINUMBER);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 serialize the envelope in the form expected by a .NET ASMX
				// service.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Rs);
				// Timeout is 30 * 1000 ms, that is 30 seconds.
				HttpTransportSE androidHttpTransport = new HttpTransportSE("https://service.example/Service.asmx", 30 * 1000);
				androidHttpTransport.call(SOAP_ACTION, envelope);
				// The reply must be a single primitive holding a JSON string; any other response
				// type fails the cast and lands in the catch block.
				result = (SoapPrimitive) envelope.getResponse();

				Log.i("Res", result.toString());
				String json = result.toString();
				// The JSON must hold Msg and Success; if either is missing, getString or getInt
				// throws and the maintenance alert is shown.
				JSONObject jsonObject = new JSONObject(json);
				MSG = jsonObject.getString("Msg");
				succ = jsonObject.getInt("Success");
				Log.i("Res", "Usr Name: " + MSG);
				Log.i("Res", "Usr Name: " + String.valueOf(succ));
				Log.i("Res", "Usr Name: " + result);
				// Only a Success of 0 counts as failure; any other number, for example
				// {"Msg":"x","Success":1}, is treated as success.
				if (succ == 0) {
					//Show an Alert That the Password Could Not Be Created
					runOnUiThread(() -> helper.alertDialogWithOk(RegisterActivity.this, "Error", "Can't Create Password Try Again Later"));

				} else {
					// Navigation waits for the user to press OK, so the activity stays open behind
					// the dialog until then.
					runOnUiThread(() -> {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegisterActivity.this, AlertDialog.THEME_HOLO_LIGHT);
						alertDialog.setMessage("Password Updated Successfully...!");
						alertDialog.setPositiveButton("OK", (dialog, which) -> {
							// firsttime is set to 1 and menu to the text NULL in the PREF file,
							// and commit writes them synchronously before the login screen opens.
							Var.share = getSharedPreferences("PREF", MODE_PRIVATE); // 0 - for private mode
							Var.editor = Var.share.edit();
							Var.editor.putInt("firsttime", 1);
							Var.editor.putString("menu", "NULL");
							Var.editor.commit(); // commit changes
							Intent homestIntent = new Intent(RegisterActivity.this, SupLoginActivity.class);
							if(type.equalsIgnoreCase(SUPPLIER)) {
								homestIntent.putExtra("type", SUPPLIER);
							}else{
								homestIntent.putExtra("type", AGENT);
							}
							startActivity(homestIntent);
							finish();
							dialog.cancel();
						}).show();
					});
				}
			} catch (Exception e) {
				// Network, cast and JSON errors all end here and show the same maintenance
				// message, so the server's Msg is not shown in these cases.
				Log.e("^^^^^^^", "Error2: " + e.getMessage());
				runOnUiThread(() -> helper.alertDialogWithOk(RegisterActivity.this, "Error", getString(R.string.string_UnderMaintainence)));
			}
			// The return value is not used; onPostExecute only dismisses the dialog.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {//dismiss dialog
			pDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// The superclass call finishes this activity, then NewSupActivity is started without the
		// num or type extras that cancel passes.
		super.onBackPressed();
		Intent homestIntent = new Intent(RegisterActivity.this, NewSupActivity.class);
		startActivity(homestIntent);
	}
}
