/*
 * Loads a list of sections from a SOAP service for the employee number stored under supcode, shows
 * it in an animated list, and lets the user pick one. onCreate reads that value from the PREF
 * preferences and starts secLoad. secLoad shows a progress dialog, fetches and parses the JSON
 * array reply into selectsecList, then on the UI thread either binds the list or shows a dialog.
 * Tapping a row stores seccode and secname in PREF and opens ShowSupplierListActivity. The search
 * action works only once adapter exists, and it filters the adapter as the user types.
 */
package com.tcs.it.orderconfirmation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.tcs.it.adapter.SelectSecAdapter;
import com.tcs.it.lists.SelectSecList;
import com.tcs.it.menus.NavigationMenu;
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

public class SelectSection extends AppCompatActivity {

    private JazzyListView jlist;
    private String Empsrno,year;
    private String numb;
    private Helper helper = new Helper();
    private Toolbar toolbar;
    /**
     * Filled on the secLoad background thread and read on the UI thread only after filling ends,
     * through the Runnable posted from doInBackground.
     */
    private ArrayList<SelectSecList> selectsecList;
    private ProgressDialog pDialog;
    private SoapPrimitive result;
    /**
     * Stays null until a non-empty reply is bound, so onOptionsItemSelected checks it before
     * wiring the search box.
     */
    private SelectSecAdapter adapter;
    private EditText inputSearch;
    /**
     * Kept so the previous watcher can be removed before a new one is added each time search is
     * opened.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib,clear;
    private ListView listView;
    /**
     * The one progress-animation thread being tracked; startThread replaces it, and the cancel
     * listener interrupts it.
     */
    private Thread mThread;
    /**
     * Set in the dialog's show listener and read by the animation thread and onPostExecute; it
     * stays null until the dialog has been shown.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * The search bar row, hidden when there is nothing to filter or when the close button is
     * pressed.
     */
    private RelativeLayout search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_sec_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper.checkInternetConnection(SelectSection.this);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        // Sent as EMPSRNO in the SOAP request; when the key is absent the default is sent.
        Empsrno = Var.share.getString("supcode", "");

        jlist = (JazzyListView) findViewById(R.id.selectsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout)findViewById(R.id.row);
        selectsecList = new ArrayList<SelectSecList>();
        Log.i("#####$$$$%^&^&*(",Empsrno);

        secLoad loadsec = new secLoad();
        // The thread-pool executor lets this task run at once rather than queue behind other
        // AsyncTasks on the default serial executor.
        loadsec.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu.
        //This adds items to the action bar if it is present.
        getMenuInflater().inflate(com.tcs.it.R.menu.menu_sup, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.tcs.it.R.id.action_search) {
            // Both checks are needed: adapter is only created when the reply held at least one
            // section, and filtering calls adapter.filter directly.
            if(selectsecList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }else{
                search.setVisibility(View.VISIBLE);

                // These listeners are set again on every opening of search; each set replaces the
                // previous one, so only one handler per button is active.
                ib.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Closing hides the bar and the keyboard, and clearing the text fires the
                        // watcher with an empty string.
                        search.setVisibility(View.GONE);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputSearch.setText("");
                    }
                });

                //  focus the search EditText, and show the software keyboard.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager inputMgr = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Without this removal each opening would add another watcher; opening search
                // three times would run the filter three times per keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        // The text is lowercased with the default locale before filtering, so any
                        // case matching depends on how the adapter compares its items.
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        // Always falls through to the superclass, so other items, such as home-up, keep the
        // default handling.
        return super.onOptionsItemSelected(item);
    }
    private void startThread(Runnable run) {
        // Interrupting the old thread first lets its loop end, so two threads never increment the
        // same dialog at once.
        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }
    @Override
    public void onBackPressed(){
        // Back always opens NavigationMenu and ends this screen rather than returning to whatever
        // was beneath it.
        startActivity(new Intent(SelectSection.this, NavigationMenu.class));
        finish();
    }

    private class secLoad extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar does not track the real request; it only fills on a timer while
            // doInBackground runs.
            new MaterialDialog.Builder(SelectSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // onPostExecute calls cancel on the dialog, which triggers this
                            // listener even though user cancelling is disabled, stopping the
                            // animation thread if it is still running.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(final DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;

                            // animate the progress bar while the sections load
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a maximum of 100 and steps of 1 every 50 ms, the bar
                                    // fills in about 5 seconds. The loop ends at the maximum, on
                                    // interrupt, or when the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // The sleep's InterruptedException clears the thread's
                                            // interrupt flag, so the loop condition would not see
                                            // it; breaking here is what ends the loop.
                                            break;
                                        }

                                        mdialog.incrementProgress(1);
                                    }

                                    // Dialog text is a view change, so it is posted to the UI
                                    // thread; this runs however the loop ended, including after a
                                    // cancel.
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
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... params) {
            try{


                // Builds a SOAP 1.1 call with the single property EMPSRNO; dotNet = true sets
                // ksoap2's encoding for a .NET service.
                SoapObject request = new SoapObject("http://tempuri.org/","App_Select_Section");
                request.addProperty("EMPSRNO",Empsrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is 30000 ms, that is 30 seconds; a timeout throws and
                // lands in the catch block below.
                final HttpTransportSE androidHttpTransport = new HttpTransportSE("http://orders.example/Service.asmx",30000);
                androidHttpTransport.call("http://tempuri.org/App_Select_Section", envelope);

                // The reply is expected as a primitive whose text is a JSON array of objects, each
                // with SECCODE and SECNAME strings.
                result = (SoapPrimitive)envelope.getResponse();
                Log.i("Res",result.toString());
                String jsonString=result.toString();

                JSONArray jsonarray = new JSONArray(jsonString);
                for (int index = 0; index < jsonarray.length(); index++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(index);

                    String seccode = jsonobject.getString("SECCODE");
                    // getString throws if either key is missing, which abandons the rest of the
                    // loop and goes to the catch block with any earlier entries already added.
                    String secname = jsonobject.getString("SECNAME");

                    selectsecList.add(new SelectSecList(seccode,secname));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array (zero sections) leads to a dialog instead of an empty
                        // list.
                        if (selectsecList.isEmpty()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            // Setting Dialog Title
                            alertDialog.setTitle("Order Confirmation");

                            // Setting Dialog Message
                            alertDialog.setMessage("There is No Pending Section list");

                            // On pressing the OK button.
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (selectsecList.isEmpty()) {
                                        // Clears the stored section and the pcode and pname keys,
                                        // so later screens do not use a stale selection, before
                                        // returning to NavigationMenu.
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("seccode", "");
                                        Var.editor.putString("secname", "");
                                        Var.editor.putString("pname", "");
                                        Var.editor.putString("pcode", "");
                                        Var.editor.commit();
                                        startActivity(new Intent(SelectSection.this, NavigationMenu.class));
                                        dialog.cancel();
                                        finish();
                                    } else {
                                        startActivity(new Intent(SelectSection.this, SelectSection.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        }else {
                            adapter = new SelectSecAdapter(SelectSection.this, selectsecList);
                            jlist.setAdapter(adapter);

                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // Store the selected section and open its supplier list
                                    TextView scode = (TextView) view.findViewById(R.id.sec_code);
                                    TextView sname = (TextView) view.findViewById(R.id.sec_name);
                                    String sccode = scode.getText().toString();
                                    String snname = sname.getText().toString();
                                    Intent intent = new Intent(SelectSection.this, ShowSupplierListActivity.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("seccode", sccode);
                                    Var.editor.putString("secname", snname);
                                    Var.editor.commit();
                                    // This screen is not finished, so Back from the supplier list
                                    // returns here.
                                    startActivity(intent);

                                }
                            });
                        }
                    }
                });
            }catch(Exception e){
                // Every failure lands here: network error, timeout, a reply that is not a JSON
                // array, or a missing key.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectSection.this, AlertDialog.THEME_HOLO_LIGHT);
                        // Setting Dialog Title
                        alertDialog.setTitle("Order Confirmation");

                        // Setting Dialog Message
                        alertDialog.setMessage(getString(R.string.string_UnderMaintainence));

                        // On pressing the OK button.
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // If parsing failed partway, selectsecList can already hold
                                // entries; then OK starts this activity again instead of clearing
                                // the stored values and going to the menu.
                                if (selectsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("seccode", "");
                                    Var.editor.putString("secname", "");
                                    Var.editor.putString("pname", "");
                                    Var.editor.putString("pcode", "");
                                    Var.editor.commit();
                                    startActivity(new Intent(SelectSection.this, NavigationMenu.class));
                                    dialog.cancel();
                                } else {
                                    startActivity(new Intent(SelectSection.this, SelectSection.class));
                                    dialog.cancel();
                                }
                            }
                        }).show();
                    }
                });
            }
            // The return value is unused; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground returns; cancel closes the progress
            // dialog and fires its cancel listener, which interrupts the animation thread.
            mdialog.cancel();
        }
    }
}
