/*
 * Shows the suppliers for a section whose code is read from the PREF shared preferences, lets the
 * user filter them, and passes the chosen supplier on to the acknowledgement list screen. onCreate
 * blanks the stored supplier code and name, then starts supplierLoad. That task shows a timed
 * progress dialog, sends a SOAP request, parses the string reply as a JSON array, and builds the
 * list on the UI thread. Tapping a row writes its code and name back to PREF and opens
 * AirportHeadDesignAckList. An empty reply or any exception shows a dialog whose OK button leaves
 * the screen.
 */
package com.tcs.it.airportheadack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AirportHeadDesignSupplier extends AppCompatActivity {
	private ImageButton ib, clear;
	private EditText inputSearch;
	private TextWatcher searchWatcher;
	private ProgressDialog pDialog;
	private Helper helper = new Helper();
	private AirportHeadDesgnSupplierAdapter adapter;
	private JazzyListView jlist;
	private ListView listView;
	/**
	 * seccode is read once in onCreate and sent as the SEC request property; a missing key gives
	 * an empty string.
	 */
	private String supcode, numb, year, seccode, secname;
	SoapPrimitive result;
	/**
	 * Thread that animates the progress dialog; startThread replaces it, and the UI thread sets it
	 * to null when the animation loop ends.
	 */
	private Thread mThread;
	private Toolbar toolbar;
	/**
	 * Filled on the background thread in doInBackground and only handed to the adapter afterwards
	 * on the UI thread; its emptiness decides whether search is offered and where the error dialog
	 * leads.
	 */
	private ArrayList<AirportHeadDesgnSupplierList> airportheaddesgnsupplierList;
	private MaterialDialog.Builder mDialogbuild;
	/**
	 * Assigned in the dialog's show listener and cancelled in onPostExecute.
	 */
	private MaterialDialog mdialog;
	private RelativeLayout search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desgnsupplier_list);
		helper.checkInternetConnection(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
		seccode = Var.share.getString("airportheaddesgnseccode", "");
		secname = Var.share.getString("airportheaddesgnseccname", "");

		jlist = (JazzyListView) findViewById(R.id.desgnsupplier_list);
		jlist.setTransitionEffect(new ZipperEffect());

		inputSearch = (EditText) findViewById(R.id.inputSearch);
		ib = (ImageButton) findViewById(R.id.ib);
		clear = (ImageButton) findViewById(R.id.clear);
		search = (RelativeLayout) findViewById(R.id.row);

		airportheaddesgnsupplierList = new ArrayList<AirportHeadDesgnSupplierList>();
		Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        // Blanks the stored supplier name and code; they are set again only when a row is tapped.
        Var.editor.putString("airportheaddesgnpocnm","");
        Var.editor.putString("airportheaddesgnpocode","");
        Var.editor.commit();

        // onPreExecute runs here on the UI thread before doInBackground starts on a worker thread.
        new supplierLoad().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sup, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			// adapter stays null until a non-empty reply has been parsed, so search is refused
			// after a failed or empty load.
			if (airportheaddesgnsupplierList.isEmpty() || adapter == null) {
				search.setVisibility(View.GONE);
				Toast.makeText(AirportHeadDesignSupplier.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
			} else {
				search.setVisibility(View.VISIBLE);
				// The click listeners are attached again each time the search item is chosen; this
				// button hides the bar and keyboard and clears the text, which fires the watcher
				// once more.
				ib.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						search.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(
								AirportHeadDesignSupplier.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
						inputSearch.setText("");
					}
				});
				clear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						inputSearch.setText("");
					}
				});

				inputSearch.requestFocus();
				inputSearch.setFocusable(true);
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputSearch,
						InputMethodManager.SHOW_IMPLICIT);
				// Removes the previous watcher so that choosing search several times does not
				// stack watchers that each call filter.
				if (searchWatcher != null) {
					inputSearch.removeTextChangedListener(searchWatcher);
				}
				searchWatcher = new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence cs, int start, int before, int count) {
						// Reads the whole field rather than cs and lowercases it with the default
						// locale before passing it to adapter.filter.
						String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
						adapter.filter(text);

					}

					@Override
					public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable editable) {
					}
				};
				inputSearch.addTextChangedListener(searchWatcher);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Interrupts any running animation thread first; the interrupt makes its sleep throw, so the
	 * old loop breaks instead of competing with the new one.
	 */
	private void startThread(Runnable run) {
		if (null != mThread) {
			mThread.interrupt();
		}
		mThread = new Thread(run);
		mThread.start();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private class supplierLoad extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Progress has a maximum of 50 and the thread below adds 1 every 50 ms, so the bar
			// fills in about 2.5 seconds whatever the network does. cancelable(false) blocks only
			// the user; the cancel() in onPostExecute still reaches the cancel listener.
			new MaterialDialog.Builder(AirportHeadDesignSupplier.this).title("Supplier List")
					.content("Loading Suppliers With Design Acknowledgements..").contentGravity(GravityEnum.CENTER)
					.progress(false, 50, false).canceledOnTouchOutside(false).cancelable(false)
					.cancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							if (null != mThread) {
								mThread.interrupt();
							}
						}
					}).showListener(new DialogInterface.OnShowListener() {
						public void onShow(DialogInterface dialogInterface) {
							mdialog = (MaterialDialog) dialogInterface;
							startThread(new Runnable() {
								@Override
								public void run() {
									// The loop stops when the bar is full, when the thread is
									// interrupted, or when the dialog has been cancelled.
									while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
											&& !Thread.currentThread().isInterrupted()) {
										if (mdialog.isCancelled()) {
											break;
										}
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											break;
										}
										mdialog.incrementProgress(1);
									}
									// The thread field is cleared and the text changed on the UI
									// thread. The text changes only after the 2.5 second animation
									// finishes or is stopped.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mThread = null;
											mdialog.setContent("Finishing Up.. Please Wait..");
										}
									});
								}
							});
						}
					}).show();
		}

		protected String doInBackground(String... args) {
			try {
				SoapObject supplist = new SoapObject("http://tempuri.org/", "APP_AIRHEAD_DESIGNSUPPLIER");
		        supplist.addProperty("SEC", seccode);

		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        // dotNet makes ksoap2 encode the request the way an ASP.NET .asmx service expects;
		        // the transport below times out after 30000 ms.
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(supplist);
		        HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);
		        androidHttpTransport.call("http://tempuri.org/APP_AIRHEAD_DESIGNSUPPLIER", envelope);
		        // The reply is expected to be a single string holding a JSON array of objects with
		        // SUPPLIERCODE, SUPPLIERNAME and CITY. For example, two such objects add two
		        // entries; a missing key makes getString throw, which lands in the catch below.
		        result = (SoapPrimitive) envelope.getResponse();
		        Log.i("Res",result.toString());
		        String jsonArrayString = result.toString();
		        JSONArray supplierArray = new JSONArray(jsonArrayString);
		        for(int i=0;i<supplierArray.length();i++){
		        	JSONObject supplierObj = supplierArray.getJSONObject(i);
		        	String supplierCode = supplierObj.getString("SUPPLIERCODE");
		        	String supplierName = supplierObj.getString("SUPPLIERNAME");
		        	String city = supplierObj.getString("CITY");
		            airportheaddesgnsupplierList.add(new AirportHeadDesgnSupplierList(supplierCode, supplierName, city));
		        }
		        // Dialogs and list views may only be touched on the UI thread, so the result is
		        // posted there from the worker thread.
		        runOnUiThread(new Runnable() {
					public void run() {
		        // An empty array shows a notice whose OK button blanks the stored supplier and
		        // goes back to the section screen.
		        if (airportheaddesgnsupplierList.isEmpty()) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(AirportHeadDesignSupplier.this,AlertDialog.THEME_HOLO_LIGHT);
					builder.setTitle("Design Acknowledge");
					builder.setMessage("There is No Pending Design Acknowledge Supplier list");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (airportheaddesgnsupplierList.isEmpty()) {
								Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
								Var.editor = Var.share.edit();
								Var.editor.putString("airportheaddesgnpocnm","");
								Var.editor.putString("airportheaddesgnpocode","");
								Var.editor.commit();
								Intent intent = new Intent(AirportHeadDesignSupplier.this,AirportHeadDesgnSection.class);
								startActivity(intent);
								finish();
								dialog.cancel();
							} else {
								Intent intent = new Intent(AirportHeadDesignSupplier.this,AirportHeadDesignSupplier.class);
								startActivity(intent);
								finish();
								dialog.cancel();
							}
						}
					}).show();
				} else {
					// The adapter wraps the same list object, so later filtering works on the
					// parsed entries.
					adapter = new AirportHeadDesgnSupplierAdapter(AirportHeadDesignSupplier.this, airportheaddesgnsupplierList);
					jlist.setAdapter(adapter);
					jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Code and name are read from the tapped row's views, so they match
							// what is shown even after the list has been filtered.
							TextView sup_code = (TextView) view.findViewById(R.id.sup_code);
							TextView sup_name = (TextView) view.findViewById(R.id.sup_name);
							String supcode = sup_code.getText().toString();
							String supname = sup_name.getText().toString();
							Intent intent = new Intent(AirportHeadDesignSupplier.this, AirportHeadDesignAckList.class);
							Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
					        Var.editor = Var.share.edit();
					        // commit() writes synchronously, so the values are stored before the
					        // next activity is started.
					        Var.editor.putString("airportheaddesgnpocode",supcode);
					        Var.editor.putString("airportheaddesgnpocnm",supname);
					        Var.editor.commit();
							startActivity(intent);
							finish();
						}

					});
				}
					}
		        });
			}catch (Exception e) {
				// Any failure in the request, the cast or the JSON parsing ends up here. If
				// parsing failed after some entries were added, the list is not empty and OK
				// restarts this screen; otherwise OK returns to the section screen.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog.Builder builder = new AlertDialog.Builder(AirportHeadDesignSupplier.this,AlertDialog.THEME_HOLO_LIGHT);
						builder.setTitle("Design Acknowledge");
						builder.setMessage("Under Maintainence Please Try Again Later");
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (airportheaddesgnsupplierList.isEmpty()) {
									Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
									Var.editor = Var.share.edit();
									Var.editor.putString("airportheaddesgnpocnm","");
									Var.editor.putString("airportheaddesgnpocode","");
									Var.editor.commit();
									Intent intent = new Intent(AirportHeadDesignSupplier.this,AirportHeadDesgnSection.class);
									startActivity(intent);
									finish();
									dialog.cancel();
								} else {
									Intent intent = new Intent(AirportHeadDesignSupplier.this,AirportHeadDesignSupplier.class);
									startActivity(intent);
									finish();
									dialog.cancel();
								}
							}
						}).show();
					}
				});
			}
			// The result is ignored; onPostExecute only uses the call to close the dialog.
			return null;
		}

		protected void onPostExecute(String args) {
			super.onPostExecute(args);
			// Cancelling fires the dialog's cancel listener, which interrupts the animation thread
			// if it is still running.
			mdialog.cancel();
		}
	}
}
