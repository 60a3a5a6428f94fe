/*
 * Runs at application start. It resets the cached "menu" entry in the "PREF" preferences to
 * "NULL", reads the saved login id, type and auth key, and, when a connection is available, starts
 * MENUGET on the thread pool to refresh that entry. The shared Var.share and Var.editor fields are
 * reassigned here and again from the background task.
 */
package com.tcs.it;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.tcs.it.utils.ConnectionDetector;
import com.tcs.it.utils.Var;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TCS_Purchase extends Application {

	private String loginid, type, authKey;

	@Override
	public void onCreate() {
		super.onCreate();
		MultiDex.install(this);
		Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
		Var.editor = Var.share.edit();
		Var.editor.putString("menu", "NULL");
		// commit writes synchronously, so the reset is saved before MENUGET can store a new menu.
		Var.editor.commit();

		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		loginid = Var.share.getString("loginid", "");
		type = Var.share.getString("type", "");
		// auth_key defaults to "0", the value MENUGET treats as having no login.
		authKey = Var.share.getString("auth_key", "0");

		ConnectionDetector ck = new ConnectionDetector(this);
		if (ck.isConnectingToInternet()) {
			new MENUGET().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		TypefaceProvider.registerDefaultIconSets();
	}

	private class MENUGET extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String res = null;
			try {

				// An auth key of "0" wipes every preference, the login flag included, instead of
				// contacting the server.
				if (authKey.equalsIgnoreCase("0")) {
					Var.share = getSharedPreferences("PREF",
							Context.MODE_PRIVATE);
					Var.editor = Var.share.edit();
					Var.editor.clear();
					Var.editor.apply();
				} else {
					String method_name = "TCS_PUR_MENUPERMISSION_BETA_UPGRADE";
					String namespace = "http://tempuri.org/";
					String action = namespace + method_name;
					SoapObject request = new SoapObject(namespace, method_name);
					request.addProperty("USERNAME", loginid);
					request.addProperty("TYPE", type);
					request.addProperty("AUTH_KEY", authKey);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE httpTransport = new HttpTransportSE(
							"http://purchase-service.example/Service.asmx", 30000);
					// Blocks for up to 30000 ms; the text of the response primitive becomes the
					// new "menu" value.
					httpTransport.call(action, envelope);
					SoapPrimitive result = (SoapPrimitive) envelope
							.getResponse();
					res = result.toString();
					Var.share = getSharedPreferences("PREF",
							Context.MODE_PRIVATE);
					Var.editor = Var.share.edit();
					Var.editor.putString("menu", res);
					Var.editor.apply();
				}
			} catch (Exception er) {
				// On any failure "menu" keeps the "NULL" written in onCreate.
				Log.e("^^^^^^^", "MENUGET Error: " + er.getMessage());
				res = null;
			}
			// Returns null on every path, so onPostExecute receives null and the menu reaches the
			// app only through preferences.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

}
