/*
 * Lists the suppliers that have pending orders for the PO type and mode saved in shared
 * preferences, and lets the user pick one to continue. onCreate reads those preferences, clears
 * any earlier supplier choice and starts supplierLoad. That task shows a progress dialog whose bar
 * a separate thread advances, calls a SOAP web service, parses its JSON array into supplierList,
 * and then, on the UI thread, shows either an empty or error state or the list. The search menu
 * item opens a row whose text watcher filters the adapter. Tapping a row saves that supplier's
 * code and name and opens ofms_SK_OF, while Back and the error state's button both return to
 * ofms_SK_Summary.
 */
package com.tcs.it.ofms_SK;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.tcs.it.R;
import com.tcs.it.lists.SupplierList;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ofms_SK_Sup extends AppCompatActivity {

    private  String EMPSRNO, numb, year, potype,pomode;
    private ListView listView;
    SoapPrimitive result;
    private ArrayList<SupplierList> supplierList;
    private ofms_SK_SUPAdapter adapter;
    private Toolbar toolbar;
    private MaterialDialog.Builder mDialogbuild;
    Drawable errorDrawable;
    Drawable emptyDrawable;
    List<Integer> skipIds;
    private ProgressActivity progressActivity;
    private ProgressDialog pDialog;
    private String seccode;
    private String type;
    private RelativeLayout search;
    private Helper helper = new Helper();
    private JazzyListView jlist;
    private MaterialDialog mdialog;
    private Thread mThread;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ImageButton ib, clear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofms_sk_supact);

  helper.checkInternetConnection(ofms_SK_Sup.this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        potype = Var.share.getString("potype", "");
        // POMODE falls back to "-" when it is absent, whereas the other keys fall back to an empty
        // string; both potype and pomode are sent as request properties.
        pomode = Var.share.getString("POMODE", "-");
        type = Var.share.getString("type", "");

        // Blanks the saved supplier choice; onItemClick writes pname and pcode again just before
        // ofms_SK_OF is opened.
        Var.editor = Var.share.edit();
        Var.editor.putString("pname", "");
        Var.editor.putString("pcode", "");
        Var.editor.apply();

        jlist = findViewById(R.id.supplier_list);
        jlist.setTransitionEffect(new ZipperEffect());

        inputSearch =findViewById(R.id.inputSearch);
        ib= findViewById(R.id.ib);
        clear=findViewById(R.id.clear);
        search =  findViewById(R.id.row);
        progressActivity =  findViewById(R.id.progress);

        emptyDrawable =  new IconDrawable(this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);

        // These IDs go to ProgressActivity's showEmpty and showError as views to leave in place,
        // so the toolbar stays visible when the content is swapped for an empty or error state.
        skipIds = new ArrayList<>();
        skipIds.add(R.id.toolbar);

        // The list must exist before the task starts, because doInBackground appends to it from a
        // worker thread.
        supplierList = new ArrayList<>();

        // THREAD_POOL_EXECUTOR lets this task run in parallel rather than queuing behind other
        // AsyncTasks on the default serial executor.
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        if(id==R.id.action_search){
            // adapter stays null while loading and after an empty or error result, so search is
            // offered only once rows are actually shown.
            if(supplierList.isEmpty() || adapter == null){
                search.setVisibility(View.GONE);
                Toast.makeText(ofms_SK_Sup.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }
            else{
                search.setVisibility(View.VISIBLE);

                // The click listeners are set again each time the menu item is chosen; ib hides
                // the row and the keyboard, and clearing the text fires the watcher with an empty
                // string.
                ib.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        inputSearch.setText("");
                    }
                });
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Capture Text in EditText
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // The field's full text is read instead of s, lowercased with the default
                        // locale, and passed to adapter.filter on every keystroke.
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }}

        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the supplier list off the UI thread. The modal progress dialog is cancelled in
     * onPostExecute, and list views are only touched through runOnUiThread.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is determinate with a maximum of 50, and the user cannot dismiss
            // it; its cancel listener interrupts the fill thread when onPostExecute cancels the
            // dialog.
            new MaterialDialog.Builder(ofms_SK_Sup.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {

                            mdialog = (MaterialDialog) dialog;

                            // The fill thread adds 1 every 50 ms, so an uninterrupted run reaches
                            // 50 after about 50 × 50 ms = 2.5 s. It stops early on interrupt or
                            // cancel, then switches the text to "Finishing Up" on the UI thread.
                            startThread(new Runnable() {
                                @Override
                                public void run() {

                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Thread.sleep clears the interrupted flag when it
                                            // throws, so the loop condition alone would not see
                                            // the interrupt; breaking here ends the loop.
                                            break;
                                        }

                                        mdialog.incrementProgress(1);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing mThread on the UI thread keeps later
                                            // startThread or cancel calls from interrupting a
                                            // thread that has already finished.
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

        /**
         * "Try Again" does not retry here; it returns to ofms_SK_Summary and closes this screen.
         */
        private View.OnClickListener errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ofms_SK_Sup.this, ofms_SK_Summary.class);
                startActivity(intent);
                ofms_SK_Sup.this.finish();
            }
        };

        @Override
        protected String doInBackground(final String... args) {

            try {
                // Builds a SOAP 1.1 request with .NET-style encoding (dotNet = true); the
                // transport times out after 30000 ms.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_SUPPLIERS");
                request.addProperty("POTYPE", potype);
                request.addProperty("POMODE", pomode);
                request.addProperty("USER", "AK");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(
                        "http://purchase.example/Service.asmx", 30000);
                httpTransport.call("http://tempuri.org/OFMS_SUPPLIERS", envelope);
                // The response is cast to a SoapPrimitive whose text must be a JSON array of
                // objects that each carry SUPCODE, SUPNAME, CTYNAME and VER; a missing key makes
                // getString throw, and control goes to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String aJsonString = result.toString();
                JSONArray jsonarray = new JSONArray(aJsonString);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String SUPCODE = obj.getString("SUPCODE");
                    String SUPNAME = obj.getString("SUPNAME");
                    String CTYNAME = obj.getString("CTYNAME");
                    String VER = obj.getString("VER");
                    supplierList.add(new SupplierList(SUPCODE, SUPNAME, CTYNAME, VER));
                }

                // The view changes run on the UI thread. An empty array gives the empty state;
                // otherwise the adapter is created and the row click handler is attached.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (supplierList.isEmpty()) {
                            progressActivity.showEmpty(emptyDrawable, "Empty Supplier List", "There is No ORDER FORM Pending For Any Suppliers.", skipIds);

                        } else {
                            adapter = new ofms_SK_SUPAdapter(ofms_SK_Sup.this, supplierList);
                            jlist.setAdapter(adapter);

                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Code and name are read from the tapped row's own TextViews,
                                    // so they match what that row displays.
                                    TextView txtSupCode = view.findViewById(R.id.sup_code);
                                    TextView txtSupName = view.findViewById(R.id.sup_name);

                                    String supCode = txtSupCode.getText().toString();
                                    String supName = txtSupName.getText().toString();
                                    Intent intent = new Intent(ofms_SK_Sup.this, ofms_SK_OF.class);

                                    Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("pcode", supCode);
                                    Var.editor.putString("pname", supName);
                                    // commit writes synchronously, so pcode and pname are stored
                                    // before ofms_SK_OF starts and reads them.
                                    Var.editor.commit();
                                    startActivity(intent);



                                }
                            });
                        }

                    }
                });
            } catch (Exception ex) {
                // Any failure, whether network, SOAP cast or JSON parsing, ends here and shows the
                // error state with the retry button.
                runOnUiThread(() -> {
                    Log.e("dgrsg", String.valueOf(ex.getMessage()));
                    progressActivity.showError(errorDrawable, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", errorClickListener, skipIds);
                });
            }
            // The result is always null; onPostExecute does not use it.
            return null;
        }

        @Override
        protected void onPostExecute(String ar) {
            super.onPostExecute(ar);
            // mdialog is assigned in the show listener; cancelling it fires the cancel listener,
            // which interrupts any fill thread still running.
            mdialog.cancel();
        }
    }

    /**
     * Interrupts a running animation thread before starting a new one, so at most one advances the
     * dialog. mThread is shared with the cancel listener and with the thread's final UI post.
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

        // Back opens ofms_SK_Summary and finishes this screen instead of returning through the
        // activity stack.
        Intent im=new Intent(ofms_SK_Sup.this, ofms_SK_Summary.class);
        startActivity(im);
        finish();
    }

}
