/*
 * Fetches, over a SOAP call, the sections that have pending design acknowledgements for the
 * signed-in employee, shows them in an animated list with live text search, and on a tap saves the
 * chosen section to shared preferences before opening DesignHODSupplier. onCreate reads the
 * employee code and starts secLoad. secLoad shows a modal progress dialog that a background thread
 * advances through startThread, then fills desgnsecList off the UI thread. It posts either an
 * empty-result alert, an error alert or the adapter setup back to the UI thread, and finally
 * cancels the dialog. The search menu works only after that adapter exists.
 */
package com.tcs.it.designhodack;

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
import com.tcs.it.adapter.DesgnHODSecAdapter;
import com.tcs.it.lists.DesgnHODSecList;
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

public class DesignHODSection extends AppCompatActivity {
    /**
     * Filled by secLoad.doInBackground on a worker thread, then wrapped by the adapter on the UI
     * thread. The search menu and both alert handlers test it for emptiness to decide what to do.
     */
    private ArrayList<DesgnHODSecList> desgnsecList;
    private JazzyListView jlist;
    private EditText inputSearch;
    /**
     * Kept so that each tap on the search item can remove the previous watcher before adding a new
     * one, leaving one filter listener on inputSearch.
     */
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    private DesgnHODSecAdapter adapter;
    private RelativeLayout search;
    private ProgressDialog pDialog;
    private ListView listView;

    /**
     * Employee code read from the "supcode" preference and sent to the service as EMPSRNO. It is
     * the empty string when the preference was never stored.
     */
    private String Empsrno;
    private Helper helper = new Helper();
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Progress-animation thread. startThread keeps one alive at a time, the dialog's cancel
     * listener interrupts it, and the thread's closing UI runnable sets it back to null.
     */
    private Thread mThread;
    /**
     * Captured in the dialog's onShow callback. The animation loop polls it, and onPostExecute
     * cancels it.
     */
    private MaterialDialog mdialog;
    private Toolbar toolbar;
    private String year;
    private String numb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.desgn_sec_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(DesignHODSection.this);

        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Empsrno = Var.share.getString("supcode", "");

        jlist = (JazzyListView) findViewById(R.id.desgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        // Must exist before secLoad runs, because doInBackground appends to it without a null
        // check.
        desgnsecList = new ArrayList<>();
        Log.i("#####$$$$%^&^&*(", Empsrno);
        // The load runs once per activity creation. The result arrives later through
        // runOnUiThread, so adapter stays null until then.
        new secLoad().execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_search) {
            // adapter is only assigned when the service returned at least one section. Before the
            // load finishes, or after an empty or failed load, search is refused with a toast.
            if (desgnsecList.isEmpty() || adapter == null) {
                search.setVisibility(View.GONE);
                Toast.makeText(this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Listeners are reattached on every tap of the search item. This close button
                // hides the search row and the keyboard, then clears the query.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        // Clearing the text fires onTextChanged, so adapter.filter receives an
                        // empty string.
                        inputSearch.setText("");
                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSearch.setText("");

                    }
                });
                // Focus is requested before showSoftInput so the keyboard opens attached to the
                // search field.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Without this removal, each tap on the search item would stack another watcher
                // and filter the adapter once per watcher.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // The query is lowercased with the default locale before filtering, for
                        // example "Knit" becomes "knit".
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }

        }

        // Every item, including search, is also passed to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * The AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread. List and adapter updates are posted back to the UI thread from inside
     * doInBackground.
     */
    private class secLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is determinate with a maximum of 100 and cannot be dismissed by the user.
            // Its cancel listener therefore runs only when code calls cancel(), as onPostExecute
            // does.
            new MaterialDialog.Builder(DesignHODSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false).cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Interrupting the animation thread ends its loop early once the
                            // dialog is cancelled.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    }).showListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            // Advance the progress bar until it is full, interrupted or cancelled
                            startThread(new Runnable() {

                                @Override
                                public void run() {
                                    // One step every 50 ms with a maximum of 100 fills the bar
                                    // after about 5 seconds. The loop also stops if the thread is
                                    // interrupted or the dialog is cancelled, whichever comes
                                    // first.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted()
                                            && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // A sleep that is interrupted clears the interrupt
                                            // flag, so the loop must be left here explicitly.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }

                                    // Runs however the loop ended. The dialog text and mThread are
                                    // updated on the UI thread.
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

        @Override
        protected String doInBackground(String... strings) {

            try {
                String SOAP_ACTION = "http://tempuri.org/App_HOD_DesignSection";
                String METHOD_NAME = "App_HOD_DesignSection";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase.example/Service.asmx";


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Single request parameter: the employee code from the "supcode" preference.
                request.addProperty("EMPSRNO", Empsrno);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Enables .NET-style encoding so the ASMX service accepts the envelope.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The 30000 ms timeout covers the HTTP call. A timeout throws and lands in the
                // catch block below.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is expected to be a primitive string that holds a JSON array. Any
                // other reply type makes the cast throw, which also reaches the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resultFromWebServer = response.toString();
                // Each array element is an object with SECTIONCODE and SECTIONNAME. For example,
                // an array of three objects yields three list entries in server order.
                JSONArray ja = new JSONArray(resultFromWebServer);

                for (int j = 0; j < ja.length(); j++) {
                    JSONObject jo = ja.getJSONObject(j);
                    // getString throws if either key is missing. Entries added before that element
                    // stay in desgnsecList when control jumps to the catch block.
                    String SECTIONCODE = jo.getString("SECTIONCODE");
                    String SECTIONNAME = jo.getString("SECTIONNAME");


                    desgnsecList.add(new DesgnHODSecList(SECTIONCODE, SECTIONNAME));

                }
                // Views and dialogs can only be touched on the UI thread, so both the empty-result
                // alert and the adapter setup are posted there.
                DesignHODSection.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty JSON array means no sections have pending acknowledgements.
                        if (desgnsecList.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DesignHODSection.this, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Design Acknowledge");
                            builder.setMessage("There is No Design Acknowledgements in  Section list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With no sections, the four design HOD selection keys are
                                    // blanked and the user is sent back to NavigationMenu,
                                    // finishing this screen.
                                    if (desgnsecList.isEmpty()) {
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("desgnhodseccode", "");
                                        Var.editor.putString("desgnhodsecname", "");
                                        Var.editor.putString("desgnhodpname", "");
                                        Var.editor.putString("desgnhodpcode", "");
                                        Var.editor.commit();
                                        startActivity(new Intent(DesignHODSection.this, NavigationMenu.class));
                                        dialog.cancel();
                                        finish();

                                    } else {
                                        startActivity(new Intent(DesignHODSection.this, DesignHODSection.class));
                                        dialog.cancel();
                                    }
                                }
                            }).show();

                        } else {
                            // Assigning adapter here is what enables the search menu.
                            adapter = new DesgnHODSecAdapter(DesignHODSection.this, desgnsecList);

                            jlist.setAdapter(adapter);

                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Code and name are read from the tapped row's own views
                                    // rather than from desgnsecList by position, so the values
                                    // match what is shown even while a search filter is active.
                                    TextView txt_sec = (TextView) view.findViewById(R.id.sec_code);
                                    TextView txt_secn = (TextView) view.findViewById(R.id.sec_name);
                                    String sec = txt_sec.getText().toString();
                                    String secn = txt_secn.getText().toString();

                                    Intent intent = new Intent(DesignHODSection.this, DesignHODSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("desgnhodseccode", sec);
                                    Var.editor.putString("desgnhodsecname", secn);
                                    // commit() writes synchronously, so the section code and name
                                    // are stored before DesignHODSupplier is started.
                                    Var.editor.commit();
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });


            } catch (Exception e) {
                // Reached on any failure in the block: network error, timeout, a non-primitive
                // reply, malformed JSON or a missing key.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                DesignHODSection.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DesignHODSection.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Design Acknowledge");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list can be non-empty here if parsing failed part way
                                // through the array. In that case the activity restarts itself.
                                // Otherwise the selection keys are blanked and NavigationMenu
                                // opens.
                                if (desgnsecList.isEmpty()) {
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("desgnhodseccode", "");
                                    Var.editor.putString("desgnhodsecname", "");
                                    Var.editor.putString("desgnhodpname", "");
                                    Var.editor.putString("desgnhodpcode", "");
                                    Var.editor.commit();
                                    startActivity(new Intent(DesignHODSection.this, NavigationMenu.class));
                                    dialog.cancel();

                                } else {
                                    startActivity(new Intent(DesignHODSection.this, DesignHODSection.class));
                                    finish();
                                    dialog.cancel();
                                }
                            }
                        }).show();
                    }
                });



            }
            // The result string is unused; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // cancel() also fires the dialog's cancel listener, which interrupts the animation
            // thread if it is still running.
            mdialog.cancel();
        }
    }


    /**
     * Interrupts any running animation thread before starting the new one, so at most one thread
     * is advancing the progress bar.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Back always opens NavigationMenu and finishes this screen, instead of returning to
        // whatever was below it on the back stack.
        startActivity(new Intent(DesignHODSection.this,NavigationMenu.class));
        finish();
    }
}
