/*
 * Activity that lists a supplier's pending LR invoices fetched from a SOAP web service and lets
 * the user search them. onCreate reads the supplier code, type and name from the "PREF" shared
 * preferences, then starts LoadLR on the thread pool. LoadLR shows a progress dialog whose bar is
 * advanced by a separate thread, calls App_LR_List, and parses the JSON array reply into list. On
 * the UI thread it then either binds an LRAdapter to the JazzyListView or shows an alert that
 * sends the user back. The search menu item filters that adapter through a TextWatcher, so it
 * relies on list and adapter having been filled by LoadLR first.
 */
package com.tcs.it.uploadlr;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.LRAdapter;
import com.tcs.it.lists.LRlist;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UploadLR extends AppCompatActivity {
    private ListView lrList;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    /**
     * Holds the one thread that animates the progress dialog; startThread interrupts any previous
     * one before replacing it, and the animation clears it to null when it ends.
     */
    private Thread mThread;
    /**
     * supcode and type are sent to the service as SUPCODE and TYPE; usrName becomes the toolbar
     * title.
     */
    private String usrName,type,supcode;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Filled on the LoadLR background thread and never cleared, so each run of LoadLR appends to
     * the items already here.
     */
    private ArrayList<LRlist> list;
    private Toolbar toolbar;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private RelativeLayout search;
    private LRAdapter adapter;
    /**
     * Raw SOAP reply, kept as a field and logged twice while parsing.
     */
    SoapPrimitive result;
    /**
     * When true, onPreExecute skips the progress dialog; onPostExecute always sets it back to
     * false.
     */
    private boolean isrefresh;
    private ImageButton ib,clear;
    private JazzyListView jLRlist;
    private Helper helper=new Helper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_lr);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These first reads decide the branch below through type; the else branch reads the same
        // keys again and gets the same values.
        Var.share=getSharedPreferences("PREF", MODE_PRIVATE);
        supcode = Var.share.getString("supcode", "");
        type = Var.share.getString("type", "");
        usrName=Var.share.getString("supname", "");
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.cL);
        helper.checkInternetConnection(this);
        jLRlist=(JazzyListView)findViewById(R.id.lr_list);
        jLRlist.setTransitionEffect(new TiltEffect());
        inputSearch =findViewById(R.id.inputSearch);
        ib=findViewById(R.id.ib);
        clear=findViewById(R.id.clear);
        search=findViewById(R.id.row);
        list=new ArrayList<>();
        // The comparison ignores case, so a stored "e" also takes this branch; here the code and
        // title come from the lrpcode and lrpname keys instead of the supplier keys.
        if (type.equalsIgnoreCase("E")){
            Var.share=getSharedPreferences("PREF", MODE_PRIVATE);
            supcode = Var.share.getString("lrpcode", "");
            usrName=Var.share.getString("lrpname", "");
            getSupportActionBar().setTitle(usrName);
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            new LoadLR().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Log.i("Sap#$$$$$$$$$$$$$$$$$$$", supcode);
        }
        else {
            // This branch keeps the supplier's own code, type and name, exactly as read at the top
            // of onCreate.
            Var.share=getSharedPreferences("PREF", MODE_PRIVATE);
             supcode = Var.share.getString("supcode", "");
             type=Var.share.getString("type","");
             usrName=Var.share.getString("supname","");
            getSupportActionBar().setTitle(usrName);
            new LoadLR().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Log.i("$$$$$$$$$$$$$$$$$$$", supcode);}

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_upload_lr, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Search is offered only once list has items; otherwise the search row is hidden and a
            // toast is shown.
            if (list.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(UploadLR.this,"Nothing to Search",Toast.LENGTH_SHORT).show();
            }
            else {
                search.setVisibility(View.VISIBLE);
                // The close button hides the row and the keyboard and empties the field, and the
                // emptied field reaches the watcher below, which calls adapter.filter with an
                // empty string.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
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
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // The old watcher is removed before a new one is made, so tapping search again
                // does not stack several watchers that each filter on every keystroke.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Interrupting the old thread stops its progress loop through the interrupt check or the
     * sleep, so two threads never drive the dialog at once.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Loads the pending LR rows. onPreExecute shows the dialog, doInBackground does the call and
     * posts the list or an alert to the UI thread, and onPostExecute closes the dialog.
     */
    private class LoadLR extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.i("Sap#$$$$$$$$$$$$$$$$$$$",supcode);
            // With max progress 50, one step every 50 ms fills the bar in about 2.5 seconds, after
            // which only the "Finishing Up" text stays until the dialog is cancelled.
            if (!isrefresh) {
                new MaterialDialog.Builder(UploadLR.this)
                        .title("Upload LR")
                        .content("Loading Pending LR Details ..")
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 50, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog, including the cancel in onPostExecute,
                                // interrupts the thread that is filling the bar.
                                if (mThread != null) {
                                    mThread.interrupt();
                                }
                            }
                        })
                        .showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // The shown dialog is stored so that the ticking thread and
                                // onPostExecute can reach it.
                                mdialog = (MaterialDialog) dialogInterface;
                                startThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loop ends when the bar is full, the thread is
                                        // interrupted, or the dialog is cancelled, whichever comes
                                        // first.
                                        while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                                && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                // Thread.sleep clears the interrupt flag when it
                                                // throws, so the while test alone would miss the
                                                // interrupt; breaking here ends the loop.
                                                break;
                                            }
                                            mdialog.incrementProgress(1);
                                        }
                                        // The view is only touched on the UI thread; mThread is
                                        // set to null there so a later startThread does not
                                        // interrupt a thread that has already finished.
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
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/","App_LR_List");
                request.addProperty("SUPCODE", supcode);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the parameters the way an ASMX service expects them.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        "http://service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/App_LR_List", envelope);
                // The reply must be a SoapPrimitive whose text is a JSON array; any other reply
                // type or text throws and goes to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String resultData=result.toString();
                JSONArray jsonArray = new JSONArray(resultData);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws when a key is missing, so a single incomplete row makes the
                    // whole load fail into the catch block.
                    String PURINVN = jsonObject.getString("PURINVN");
                    String PURYEAR = jsonObject.getString("PURYEAR");
                    String PURCONO = jsonObject.getString("PURCONO");
                    String PACYEAR = jsonObject.getString("PACYEAR");
                    String PACNUMB = jsonObject.getString("PACNUMB");
                    String BRNNAME = jsonObject.getString("BRNNAME");
                    // optString gives an empty string for a missing part, so a row without MON
                    // builds DT, then two dashes, then YER.
                    String PURDATE = jsonObject.optString("DT")+"-"+jsonObject.optString("MON")+"-"+jsonObject.optString("YER");
                    Log.i("fdhbdfh", result.toString());
                    // The constructor takes the date before BRNNAME, which is a different order
                    // from the one the fields are read in.
                    list.add(new LRlist(PURINVN,PURYEAR,PURCONO,PACYEAR,PACNUMB,PURDATE,BRNNAME));
                }
                    // Dialogs and the adapter must be handled on the UI thread, so the result is
                    // posted there from this background thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (list.isEmpty()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UploadLR.this , AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("Upload LR Copy");
                                builder.setMessage("There is No Invoice to Upload LR");

                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Return to the supplier list or the main menu
                                        if (type.equalsIgnoreCase("e")) {
                                            Intent iReturn = new Intent(UploadLR.this, LRSupplier.class);
                                            startActivity(iReturn);
                                            finish();
                                        } else {
                                            Intent iReturn = new Intent(UploadLR.this, NavigationMenu.class);
                                            startActivity(iReturn);
                                            finish();
                                        }
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                            else{
                                adapter = new LRAdapter(UploadLR.this, list);
                                jLRlist.setAdapter(adapter);
                            }
                        }
                    });
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadLR.this , AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Upload LR Copy");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Return to the supplier list or the main menu
                                if (type.equalsIgnoreCase("e")) {
                                    Intent iReturn = new Intent(UploadLR.this, LRSupplier.class);
                                    startActivity(iReturn);
                                    finish();
                                } else {
                                    Intent iReturn = new Intent(UploadLR.this, NavigationMenu.class);
                                    startActivity(iReturn);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();

                    }
                });
            }
            // No value is passed on; onPostExecute only resets state and closes the dialog.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cancelling mdialog also runs its cancel listener, which stops the progress thread if
            // it is still running.
            isrefresh = false;
            mdialog.cancel();
        }
    }
    /**
     * doInBackground returns an empty array and onPostExecute does nothing beyond calling super.
     */
    private class Task extends AsyncTask<Void,Void,String[]>
    {
        @Override
        protected String[] doInBackground(Void... voids) {
            return new String[0];
        }
        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }
}
