/*
 * Builds a purchase order summary screen from three SOAP calls to the same ASMX service, each run
 * by its own AsyncTask in parallel on the thread pool. POTYPES and SKPOTYPES call OFMS_SUMMARY for
 * two different users and fill fixed total labels. POTYPLOAD calls OFMS_POTYPES and binds its rows
 * to the animated list. Every background result reaches the views through runOnUiThread. Tapping
 * the first summary block or a list row stores "potype" and "POMODE" in the "PREF" shared
 * preferences, then opens ofver_PA_Sup and finishes this screen.
 */
package com.tcs.it.ofver_PA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofver_PA_Summary extends AppCompatActivity 
{

	private JazzyListView jlist;
	private ofver_PA_TypAdapter adapter;
	
	/**
	 * Filled from the "PA" summary response: the AIR labels from array row 0 and the MENS labels
	 * from row 1.
	 */
	private TextView MENS_VAL, MENS_PO, AIR_VAL, AIR_PO, AIR_QTY, MENS_QTY;
	/**
	 * Filled from row 0 of the "AK" summary response by SKPOTYPES.
	 */
	private TextView SKAIR_VAL, SKAIR_PO, SKAIR_QTY;
	/**
	 * Created in POTYPES.onPreExecute. It is closed from the success post on the UI thread, or
	 * otherwise by onPostExecute.
	 */
	private ProgressDialog pDialog;
	private ProgressActivity progressActivity;
	Drawable emptyDrawable;
	Drawable errorDrawable;
	/**
	 * Views the ProgressActivity keeps visible when it switches to its empty or error state, here
	 * only the toolbar.
	 */
	List<Integer> skipIds;
	/**
	 * Appended to on POTYPLOAD's worker thread, and read by the adapter only after the loop ends,
	 * inside the UI post.
	 */
	private ArrayList<ofver_PA_TypList> typList;
	private LinearLayout AIRLAY, MENSLAY, SKAIRLAY;
	/**
	 * The progress-animation thread for the PO types dialog. It is null when no animation is
	 * running.
	 */
	private Thread mThread;
	/**
	 * Assigned only in the dialog's show listener. The animation thread and
	 * POTYPLOAD.onPostExecute both use it.
	 */
	private MaterialDialog mdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pa_posummary);
		
		// Initializing Shared Preference
		Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
		
    	MENS_VAL = (TextView) findViewById(R.id.txt_mensval);
    	MENS_PO = (TextView) findViewById(R.id.txt_mensnoofpo);
    	AIR_VAL = (TextView) findViewById(R.id.txt_airval);
    	AIR_PO = (TextView) findViewById(R.id.txt_airnoofpo);
    	AIR_QTY = (TextView) findViewById(R.id.txt_airqty);
    	MENS_QTY = (TextView) findViewById(R.id.txt_mensqty);
    	
    	AIRLAY = (LinearLayout) findViewById(R.id.airlay);
    	MENSLAY = (LinearLayout) findViewById(R.id.menslay);
    	
    	jlist = (JazzyListView) findViewById(R.id.ofverpa_fablist);
        jlist.setTransitionEffect(new ZipperEffect());
        
        SKAIR_VAL = (TextView) findViewById(R.id.txt_skairval);
    	SKAIR_PO = (TextView) findViewById(R.id.txt_skairnoofpo);
    	SKAIR_QTY = (TextView) findViewById(R.id.txt_skairqty);
    	
        SKAIRLAY = (LinearLayout) findViewById(R.id.skairlay);
        
        progressActivity = (ProgressActivity) findViewById(R.id.progress);
        emptyDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);
        skipIds = new ArrayList<Integer>();
        skipIds.add(R.id.toolbar);
        
        typList = new ArrayList<ofver_PA_TypList>();
        
        // The three tasks share the thread pool, so they run at the same time and finish in any
        // order. Plain execute() would queue them one after another on the serial executor. Each
        // task writes only its own views.
        new POTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new POTYPLOAD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    new SKPOTYPES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Interrupting the previous thread ends its loop at the next check or inside sleep. At most
	 * one animation thread advances the bar.
	 */
	private void startThread(Runnable run) {
		if (mThread != null) {
			mThread.interrupt();
		}
		mThread = new Thread(run);
		mThread.start();
	}

	/**
	 * Back always opens NavigationMenu and finishes this screen, so it is not left on the back
	 * stack.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent in = new Intent(ofver_PA_Summary.this, NavigationMenu.class);
		startActivity(in);
		finish();
	}

	private class POTYPES extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The dialog is not cancelable, so the user waits for the summary call, which can take
			// up to the 5-minute timeout.
			pDialog = new ProgressDialog(ofver_PA_Summary.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.setMessage("Loading Details...");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) 
	    {
	      	try
	      	{
	      		String NAMESPACE = "http://tempuri.org/";
	      		String METHOD_NAME = "OFMS_SUMMARY";
				String SOAP_ACTION = "http://tempuri.org/OFMS_SUMMARY";
				String URL = "http://purchase-app.example/Service.asmx";
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("USER", "PA");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				
				// The timeout is in milliseconds: 300000 ms is 5 minutes, against 30000 ms (30
				// s) in the PO type load.
				HttpTransportSE andhttpTransport = new HttpTransportSE(URL, 300000);
				andhttpTransport.call(SOAP_ACTION, envelope);
				SoapPrimitive soapResult = (SoapPrimitive) envelope.getResponse();
					
				// The service returns a JSON array as a string. Fewer than two rows, or a missing
				// key, throws a JSONException, which is handled by the catch below. The
				// getString("POTYPE") calls ignore the value but still throw if the key is absent.
				JSONArray json = new JSONArray(soapResult.toString());
						
				JSONObject jobj = json.getJSONObject(0);
				jobj.getString("POTYPE");
				int POCOUNT = jobj.getInt("POCOUNT");
				int TOTQTY = jobj.getInt("TOTQTY");
				// getInt truncates a fractional value, so a TOTVAL of 1234.75 is shown as "₹
				// 1234".
				int TOTVAL = jobj.getInt("TOTVAL");	
				
				JSONObject mensObj = json.getJSONObject(1);
				mensObj.getString("POTYPE");
				int MENSPOCOUNT = mensObj.getInt("POCOUNT");
				int MENSTOTQTY = mensObj.getInt("TOTQTY");
				int MENSTOTVAL = mensObj.getInt("TOTVAL");
				
				// Views may only be touched on the UI thread, and doInBackground runs on a worker
				// thread.
				runOnUiThread(() -> {
					pDialog.cancel();
					AIR_VAL.setText("₹ "+String.valueOf(TOTVAL));
					AIR_PO.setText("No of PO : "+POCOUNT);
					AIR_QTY.setText("Total QTY : "+String.valueOf(TOTQTY));
					MENS_VAL.setText("₹ "+String.valueOf(MENSTOTVAL));
					MENS_PO.setText("No of PO : "+MENSPOCOUNT);
					MENS_QTY.setText("Total QTY : "+String.valueOf(MENSTOTQTY));
					// Only the AIR block gets a click handler. It stores potype "A" with POMODE
					// "-". commit writes synchronously, so the values are saved before
					// ofver_PA_Sup starts.
					AIRLAY.setOnClickListener(v -> {
						Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
						Var.editor = Var.share.edit();
						Var.editor.putString("potype", "A");
						Var.editor.putString("POMODE", "-");
						Var.editor.commit();
						startActivity(new Intent(ofver_PA_Summary.this, ofver_PA_Sup.class));
						finish();
					});
				});
			} catch (Exception e) {
				Log.e("^^^^^^^", "POTYPE Error1: " + e.getMessage());
				// Any failure, whether network, timeout, a non-primitive response or bad JSON,
				// ends here. Confirming the dialog leaves for NavigationMenu.
				runOnUiThread(() -> {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ofver_PA_Summary.this, AlertDialog.THEME_HOLO_LIGHT);
					alertDialog.setTitle("Order Form Summary");
					alertDialog.setMessage("Under Maintainence Please Try Again Later");
					alertDialog.setPositiveButton("OK", (di, i) -> {
						Intent in = new Intent(ofver_PA_Summary.this, NavigationMenu.class);
						startActivity(in);
						finish();
						di.cancel();
					}).show();
				});
	        }
	      	return null;
	    }
		
		@Override
		protected void onPostExecute(String file_url)
		{
			super.onPostExecute(file_url);
			// On the failure path the dialog is still showing at this point, so it is closed here.
			// On success it was already cancelled in the UI post.
			if(pDialog.isShowing())
			pDialog.cancel();
		}
	}
	
	private class POTYPLOAD extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog has a determinate bar with a maximum of 50. It cannot be dismissed by
			// touch or back, so only onPostExecute closes it.
			new MaterialDialog.Builder(ofver_PA_Summary.this)
					.title("PO Types List")
					.content("Loading PO Types.").contentGravity(GravityEnum.CENTER)
					.progress(false, 50, false)
					.canceledOnTouchOutside(false).cancelable(false)
					.cancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (mThread != null) {
								mThread.interrupt();
							}
						}
					}).showListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					// The show listener gives the only reference to the built dialog. The
					// animation thread starts only once the dialog is visible.
					mdialog = (MaterialDialog) dialogInterface;
					// Advance the progress bar until it is full, interrupted or cancelled
					startThread(new Runnable() {
						@Override
						public void run() {
							// The bar advances one step every 50 ms, so 50 steps fill it in about
							// 2.5 s, whatever the request's real progress. The loop stops early on
							// interrupt or on dialog cancel.
							while (mdialog.getCurrentProgress() != mdialog
									.getMaxProgress()
									&& !Thread.currentThread()
									.isInterrupted()
									&& !mdialog.isCancelled()) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									break;
								}
								mdialog.incrementProgress(1);
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Clearing the field means a later cancel or startThread call
									// does not interrupt a thread that has already finished.
									mThread = null;
									mdialog.setContent("Finishing Up.. Please Wait..");
								}
							});
						}
					});
				}
			}).show();
		}

		@Override
		protected String doInBackground(final String... params) {
			try {
				String NAMESPACE = "http://tempuri.org/";
				String METHOD_NAME = "OFMS_POTYPES";
				String SOAP_ACTION = "http://tempuri.org/OFMS_POTYPES";
				String URL = "http://purchase-app.example/Service.asmx";

				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("USER", "PA");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				// This call allows 30 s, a tenth of the summary calls' 5-minute timeout.
				HttpTransportSE andhttpTransport = new HttpTransportSE(
						URL, 30000);
				andhttpTransport.call(SOAP_ACTION, envelope);
				SoapPrimitive soapResult = (SoapPrimitive) envelope
						.getResponse();
				Log.i("Res", soapResult.toString());
				String res = soapResult.toString();

				JSONArray json = new JSONArray(res);
				JSONObject jobj;

				// Each array element must have an int COUNT and a string TYP. One bad element
				// aborts the whole list into the error view.
				for (int i = 0; i < json.length(); i++) {
					jobj = json.getJSONObject(i);
					int COUNT = jobj.getInt("COUNT");
					String TYP = jobj.getString("TYP");

					typList.add(new ofver_PA_TypList(COUNT, TYP));
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// An empty array from the service is not an error. It shows the empty
						// state instead of the list.
						if (typList.isEmpty()) {
							progressActivity.showEmpty(emptyDrawable,
									"Empty PO List",
									"There is No ORDER FORM Pending For Any Suppliers.",
									skipIds);
						} else {
							adapter = new ofver_PA_TypAdapter(
									ofver_PA_Summary.this, typList);
							jlist.setAdapter(adapter);
							// The tapped row's sup_code text becomes POMODE, with potype "M". This
							// contrasts with the fixed "A"/"-" pair stored by the AIR block.
							jlist.setOnItemClickListener((parent, view, position, id) -> {
								TextView sup_code = (TextView) view
										.findViewById(R.id.sup_code);

								TextView txt_sup_code = (TextView) view
										.findViewById(R.id.sup_name);

								String supcode = sup_code.getText()
										.toString();
								txt_sup_code.getText()
										.toString();

								// Initializing Shared Preference
								Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
								Var.editor = Var.share.edit();
								Var.editor.putString("POMODE", supcode);
								Var.editor.putString("potype", "M");
								Var.editor.commit();

								startActivity(new Intent(ofver_PA_Summary.this, ofver_PA_Sup.class));
								finish();
							});
						}
					}

				});
			} catch (final Exception e) {
				// The error view offers "Try Again", handled by errorClickListener.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Log.e("dgrsg", String.valueOf(e.getMessage()));
						progressActivity.showError(errorDrawable,
								"No Connection",
								"We could not establish a connection with our servers. Please try again when you are connected to the internet.",
								"Try Again", errorClickListener, skipIds);
					}

				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			// Runs after doInBackground returns on both success and failure, so the progress
			// dialog always closes. This also makes the cancel listener stop the animation thread.
			mdialog.cancel();
		}

		// ERROR LISTENER
		private View.OnClickListener errorClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry relaunches this activity and finishes the current one, so all three
				// requests run again, not just the PO types load.
				Intent in=new Intent(ofver_PA_Summary.this, ofver_PA_Summary.class);
				startActivity(in);
				finish();
			}
		};
	}

	private class SKPOTYPES extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) 
	    {
		 	try
		 	{
		 		String NAMESPACE = "http://tempuri.org/";
	      		String METHOD_NAME = "OFMS_SUMMARY";
				String SOAP_ACTION = "http://tempuri.org/OFMS_SUMMARY";
				String URL = "http://purchase-app.example/Service.asmx";
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				// This is the same service method as POTYPES but with user "AK", and only row 0 of
				// its response is used.
				request.addProperty("USER", "AK");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				
				HttpTransportSE andhttpTransport = new HttpTransportSE(URL, 300000);
				andhttpTransport.call(SOAP_ACTION, envelope);
				final SoapPrimitive soapResult = (SoapPrimitive) envelope.getResponse();
					
				JSONArray json = new JSONArray(soapResult.toString());		
				JSONObject jobj = json.getJSONObject(0);
				jobj.getString("POTYPE");
				int SKPOCOUNT = jobj.getInt("POCOUNT");
				int SKTOTQTY = jobj.getInt("TOTQTY");
				int SKTOTVAL = jobj.getInt("TOTVAL");

				// This task shows no progress dialog. Its labels keep their layout text until the
				// response arrives.
				runOnUiThread(() -> {
					SKAIR_VAL.setText("₹ "+String.valueOf(SKTOTVAL));
					SKAIR_PO.setText("No of PO : "+String.valueOf(SKPOCOUNT));
					SKAIR_QTY.setText("Total QTY : "+String.valueOf(SKTOTQTY));

				});

		 	}
		 	catch(Exception e)
		 	{
		 		Log.e("^^^^^^^", "POTYPE Error2: " + e.getMessage());
		 		runOnUiThread(()-> {
					AlertDialog.Builder alertDialog=new AlertDialog.Builder(ofver_PA_Summary.this, AlertDialog.THEME_HOLO_LIGHT);
					alertDialog.setTitle("Order Form Summary");
					alertDialog.setMessage("Under Maintenance Please Try Again Later");
					// Here failure does not leave the screen. Confirming hides only the SKAIR
					// block, while the other results stay visible.
					alertDialog.setPositiveButton("OK", (di, i) -> {
						SKAIRLAY.setVisibility(View.GONE);
						di.cancel();
					}).show();
				});
	        }
	      	return null;
	    }
		
		
		@Override
		protected void onPostExecute(String file_url)
		{
			super.onPostExecute(file_url);
		}

	}
}
