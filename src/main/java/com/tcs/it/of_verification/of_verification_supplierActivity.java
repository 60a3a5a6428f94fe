/*
 * Lists the suppliers with pending order forms for the PO type chosen on the summary screen, and
 * lets the user filter the list and open a supplier. onCreate reads login, potype and POMODE from
 * "PREF", maps the login to the same group codes the summary screen uses, and starts supplierLoad.
 * supplierLoad shows a progress dialog advanced by a separate ticker thread while it calls
 * OFMS_SUPPLIERS over SOAP. The JSON rows become of_supplier_list entries in supplierList, shown
 * through of_supplierAdapter, and an empty reply or any error switches the ProgressActivity to its
 * empty or error state. Tapping a row stores its code and name as "pcode"/"pname" and opens
 * of_verification; back returns to the summary screen.
 */
package com.tcs.it.of_verification;

import android.app.ProgressDialog;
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class of_verification_supplierActivity extends AppCompatActivity {

    /**
     * potype and pomode come from the summary card the user tapped, and type is the group code
     * derived from login.
     */
    private String EMPSRNO, login, seccode, potype, pomode, type;

    private Toolbar toolbar;

    private JazzyListView jlist;

    private ProgressDialog pDialog;

    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private ListView listView;
    private RelativeLayout search;
    private ImageButton ib;
    private ImageButton clear;

    /**
     * adapter stays null until a load returns at least one supplier. The search watcher calls it,
     * which is why the search bar is only shown for a non-empty list.
     */
    private of_supplierAdapter adapter;
    private ArrayList<of_supplier_list> supplierList;
    private Helper helper = new Helper();

    private String year, numb;
    /**
     * mdialog is assigned only in the dialog's show listener, and onPostExecute later cancels it
     * through this reference.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;

    /**
     * result keeps the last raw SOAP reply after the load.
     */
    SoapPrimitive result;
    /**
     * mThread is the progress ticker thread. startThread interrupts any earlier one, and the
     * ticker clears this field when it ends.
     */
    private Thread mThread;

    private ProgressActivity progressActivity;
    Drawable emptyDrawable, errorDrawable;
    /**
     * skipIds lists the views the ProgressActivity leaves visible in its empty and error states;
     * here that is only the toolbar.
     */
    List<Integer> skipIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_verification_supplier);
        helper.checkInternetConnection(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        login = Var.share.getString("loginid", "");
        potype = Var.share.getString("potype", "");
        // The default "-" matches the value the summary screen writes, so a missing key sends the
        // same POMODE.
        pomode = Var.share.getString("POMODE", "-");

        // Map the login id to the user group sent to the service
        if (login.equalsIgnoreCase("1054888") || login.equalsIgnoreCase("2952688") || login.equalsIgnoreCase("3228688")) {
            type = "BG";
        } else if (login.equalsIgnoreCase("4046388")) {
            type = "PF";
        } else {
            type = "PA";
        }

        // As on the summary screen, this override comes last, so "3000000" sends "AK" instead of
        // "PA".
        if (login.equalsIgnoreCase("3000000"))
            type = "AK";

        jlist = (JazzyListView) findViewById(R.id.supplier_list);
        // The zipper effect animates rows as the list scrolls.
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear = (ImageButton) findViewById(R.id.clear);
        search = (RelativeLayout) findViewById(R.id.row);

        progressActivity = (ProgressActivity) findViewById(R.id.progress);
        emptyDrawable = new IconDrawable(of_verification_supplierActivity.this, Iconify.IconValue.zmdi_shopping_basket).colorRes(android.R.color.white);
        errorDrawable = new IconDrawable(of_verification_supplierActivity.this, Iconify.IconValue.zmdi_wifi_off).colorRes(android.R.color.white);
        skipIds = new ArrayList<>();
        skipIds.add(R.id.toolbar);

        // A fresh list on each create means the loader appends to an empty list and rows from an
        // earlier load cannot repeat.
        supplierList = new ArrayList<>();
        new supplierLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            // With no suppliers the search bar stays hidden and a toast explains why.
            if (supplierList.isEmpty()) {
                search.setVisibility(View.GONE);
                Toast.makeText(of_verification_supplierActivity.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            } else {
                search.setVisibility(View.VISIBLE);
                // Both button listeners are replaced each time the menu item is tapped, so only
                // one of each is ever active.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the search hides the bar and the keyboard. Clearing the text
                        // fires the watcher with "", which passes an empty filter to the adapter.
                        search.setVisibility(View.GONE);
                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                        inputSearch.setText("");
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputSearch.setText("");
                    }
                });

                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // The previous watcher is removed before a new one is added, so repeated taps on
                // the search item do not stack watchers and filter several times per keystroke.
                inputSearch.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // The full field text is read and lowercased with the default locale, so
                        // the same query string is passed to adapter.filter every time.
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

        // The item is still handed to the superclass, so other menu items keep their default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the supplier rows for potype, pomode and type, then shows the list, the empty state or
     * the error state.
     */
    private class supplierLoad extends AsyncTask<String, String, String> {

        /**
         * "Try Again" reopens the summary screen and closes this one, rather than retrying the
         * supplier call.
         */
        private View.OnClickListener errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(of_verification_supplierActivity.this, of_verification_summary.class);
                startActivity(i);
                finish();
            }
        };

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is determinate with a maximum of 50. The dialog cannot be cancelled by the
            // user, so its cancel listener fires only when onPostExecute calls cancel().
            new MaterialDialog.Builder(of_verification_supplierActivity.this)
                    .title("Supplier List")
                    .content("Loading Suppliers With Pending PO..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        // Cancelling stops the ticker thread early, even if the bar has not
                        // reached its maximum.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // A reference to the dialog exists only once it is shown, so the
                            // ticker is started from here.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each pass sleeps 50 ms and adds 1, so 50 steps fill the bar
                                    // in about 2.5 s. The loop also stops when the thread is
                                    // interrupted or the dialog is cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt during sleep clears the interrupted
                                            // flag and throws, so the loop exits here; the flag
                                            // check alone would not catch it.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing the field means a later startThread or
                                            // cancel does not interrupt a thread that has already
                                            // finished.
                                            mThread = null;
                                            // After the bar fills, the message changes while the
                                            // SOAP call may still be running.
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
        protected String doInBackground(final String... params) {

            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_SUPPLIERS");
                // All three values go to OFMS_SUPPLIERS: POTYPE ("A" or "M" from the summary
                // screen), POMODE and the USER group.
                request.addProperty("POTYPE", potype);
                request.addProperty("POMODE", pomode);
                request.addProperty("USER", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/OFMS_SUPPLIERS", envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                String res = result.toString();

                // Every object needs the string keys SUPCODE, SUPNAME, CTYNAME and VER. A missing
                // key throws mid-loop and leads to the error state, although rows parsed before it
                // are already in supplierList.
                JSONArray array = new JSONArray(res);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String supcode = object.getString("SUPCODE");
                    String supname = object.getString("SUPNAME");
                    String ctyname = object.getString("CTYNAME");
                    String ver = object.getString("VER");


                    // The group code is passed into every row.
                    supplierList.add(new of_supplier_list(supcode, supname, ctyname, ver, type));

                }

                runOnUiThread(() -> {
                    // An empty array like [] reaches this branch and shows the empty state instead
                    // of a list.
                    if (supplierList.isEmpty()) {
                        progressActivity.showEmpty(emptyDrawable, "Empty Supplier List", "There is No ORDER FORM Pending For Any Suppliers.", skipIds);
                    } else {
                        adapter = new of_supplierAdapter(of_verification_supplierActivity.this, supplierList);
                        jlist.setAdapter(adapter);

                        // Code and name are read from the tapped row's views, so they match what
                        // the adapter displays at that position, including when a filter is
                        // active.
                        jlist.setOnItemClickListener((adapterView, view, position1, l) -> {
                            TextView Supcode;
                            TextView SupName;

                            Supcode = (TextView) view.findViewById(R.id.sup_code);
                            SupName = (TextView) view.findViewById(R.id.sup_name);

                            String SUPNAME = SupName.getText().toString();
                            String SUPCODE = Supcode.getText().toString();

                            Intent intent = new Intent(of_verification_supplierActivity.this, of_verification.class);
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putString("pcode", SUPCODE);
                            Var.editor.putString("pname", SUPNAME);
                            // commit() stores pcode and pname before of_verification starts and
                            // reads them.
                            Var.editor.commit();
                            // This activity is not finished, so back from of_verification returns
                            // to this list.
                            startActivity(intent);


                        });

                    }
                });
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf guards against a null exception message, which Log.e
                        // would reject.
                        Log.e("dgrsg", String.valueOf(e.getMessage()));
                        progressActivity.showError(errorDrawable, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", errorClickListener, skipIds);
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling the dialog also fires its cancel listener, which interrupts the ticker if
            // it is still running.
            mdialog.cancel();
        }
    }

    /**
     * Only one ticker runs at a time: the previous thread is interrupted before a new one is
     * created and stored.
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
        // Back recreates the summary screen, which the summary screen's card click had finished.
        startActivity(new Intent(this, of_verification_summary.class));
        finish();
    }
}
