/*
 * Fetches a supplier list from a SOAP web service, shows it in a filterable list, and opens a
 * detail screen for the supplier the user taps. onCreate reads the user code and type from the
 * "PREF" shared preferences and starts GETSUPPLIER. That task's background step parses the JSON
 * reply into list and posts all view work back to the main thread. The search menu is only wired
 * once list is non-empty and adapter exists. A chosen supplier's code and name reach supplierView
 * through the "supcode_view" and "supname_view" preference keys, not intent extras.
 */
package com.tcs.it.SupplierView;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupplierAck_suplist extends AppCompatActivity{

    private RecyclerView.LayoutManager layoutManager;
    private ListView listView;
    private EditText inputSearch;
    private TextWatcher searchWatcher;
    private Helper helper = new Helper();
    /**
     * GETSUPPLIER's background step fills this list and hands it to the adapter, and the search
     * menu checks it for emptiness.
     */
    private ArrayList<list_main> list = new ArrayList<>();
    /**
     * Stays null until a fetch returns at least one supplier, so onOptionsItemSelected tests it
     * before letting the watcher call filter.
     */
    private SupplierAdapter_suplist adapter;
    private ImageButton ib;
    private ImageButton clear;
    private RelativeLayout search;
    private String year;
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    private String numb;
    private ProgressDialog pDialog;
    private String USRCODE;
    private String seccode;
    private String secname;
    private String supcode;
    private ArrayList<list_main> list1;
    private String type;
    private ProgressBar mprogressbar;
    private Toolbar toolbar;
    private Thread mThread;
    SoapPrimitive result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tcs.it.R.layout.activity_supplier_ack_suplist);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Supplier List");
        listView= (ListView) findViewById(R.id.cyclelist_supplier);
        layoutManager = new LinearLayoutManager(this);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        ib = (ImageButton) findViewById(R.id.ib);
        clear=(ImageButton)findViewById(R.id.clear);
        search=(RelativeLayout)findViewById(R.id.row);

        // Var.share is a shared static handle, and each later write reopens the same "PREF" file.
        // A missing "supcode" or "type" key yields the empty string, which is still sent to the
        // service.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        USRCODE = Var.share.getString("supcode","");
        type = Var.share.getString("type","");

        mprogressbar = (ProgressBar)findViewById(R.id.progressbarnew3);
        // Hidden until GETSUPPLIER's onPreExecute shows it, and hidden again in onPostExecute.
        mprogressbar.setVisibility(View.GONE);
       // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
       // AsyncTasks on the default serial executor.
       new GETSUPPLIER().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // adapter is also null while the fetch is still running, after it fails, or when it
            // returned no rows.
            if (list.isEmpty() || adapter == null){

                search.setVisibility(View.GONE);
                Toast.makeText(SupplierAck_suplist.this, "Nothing to Search", Toast.LENGTH_SHORT).show();
            }else {
                search.setVisibility(View.VISIBLE);
                // Closing hides the row and keyboard, then clears the text. Through the watcher,
                // that also calls filter with "" on the adapter.
                ib.setOnClickListener(v -> {
                    search.setVisibility(View.GONE);
                    /**Keyboard Hide*/
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                    inputSearch.setText("");

                });
                // Emptying the field fires onTextChanged, so the adapter is refiltered with an
                // empty string.
                clear.setOnClickListener(V -> inputSearch.setText(""));

                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) SupplierAck_suplist.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

                // Without this, each press of the search item would add another watcher, and every
                // keystroke would call filter once per watcher.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // The text is lower-cased in the default locale, for example "ABC" becomes
                        // "abc", before it reaches the adapter.
                        String text = inputSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    // *******************GetAcksupplier*******************//

    private class GETSUPPLIER extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            mprogressbar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String resultData = "";
                // The action and the request name must both match the service method
                // DES_REVIEW_SUPPLIER.
                String SOAP_ACTION = "http://tempuri.org/DES_REVIEW_SUPPLIER";
                String NAMESPACE = "http://tempuri.org/";
                SoapObject request = new SoapObject(NAMESPACE, "DES_REVIEW_SUPPLIER");
                request.addProperty("CODE", USRCODE);
                request.addProperty("TYPE",type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the properties in the namespaced form that ASP.NET
                // services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE ht = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                ht.call(SOAP_ACTION, envelope);

                // The service is expected to return one string holding a JSON array. Any other
                // response type throws ClassCastException, which the catch below handles.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                resultData=response.toString();

                // Each element must carry SUPCODE, SUPNAME and CTYNAME. If one is missing,
                // getString throws JSONException and the maintenance dialog appears.
                JSONArray res = new JSONArray(resultData);
                // Clearing before the refill stops rows from an earlier fetch from being
                // duplicated.
                list.clear();
                for (int i = 0; i < res.length(); i++) {
                    JSONObject orders = res.getJSONObject(i);

                    String SUPCODE = orders.getString("SUPCODE");
                    String SUPNAME = orders.getString("SUPNAME");
                    String CTYNAME = orders.getString("CTYNAME");

                    list.add(new list_main(SUPCODE, SUPNAME,CTYNAME));

                }


                // Views and dialogs may only be touched on the main thread, so this work is posted
                // from doInBackground.
                SupplierAck_suplist.this.runOnUiThread(() -> {
                    if (list.isEmpty()) {


                        // With no suppliers, this dialog's OK button sends the user back to
                        // NavigationMenu.
                        new AlertDialog.Builder(SupplierAck_suplist.this, AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle("Design Acknowledge")
                                .setMessage("There is No Pending Design Acknowledge Supplier list")
                                .setPositiveButton("OK", (dialog, id) -> {

                                    if (list.isEmpty()){
                                        // Blanking both keys stops a later screen from reading a
                                        // supplier chosen earlier.
                                        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                        Var.editor = Var.share.edit();
                                        Var.editor.putString("supname_view", "");
                                        Var.editor.putString("supcode_view", "");
                                        Var.editor.commit();

                                        Intent main = new Intent(SupplierAck_suplist.this, NavigationMenu.class);

                                        startActivity(main);
                                        // finish removes this screen, so Back from the menu does
                                        // not return to the empty list.
                                        finish();
                                        dialog.cancel();
                                    }else {
                                        startActivity(new Intent(SupplierAck_suplist.this,
                                                SupplierAck_suplist.class));

                                        dialog.cancel();
                                    }


                                })

                                .show();

                    } else {
                        adapter = new SupplierAdapter_suplist(SupplierAck_suplist.this,list);
                        listView.setAdapter(adapter);
                        // The code and name come from the tapped row's TextViews rather than from
                        // list by position, so the row actually shown, even after filtering, is
                        // used.
                        listView.setOnItemClickListener((parent, view, position, id) -> {

                            TextView supcode_name = (TextView) view.findViewById(R.id.sup_code);
                            TextView supplier_name = (TextView) view.findViewById(R.id.sup_name);
                            String supcode_view = supcode_name.getText().toString();
                            String supname_view = supplier_name.getText().toString();
                            Intent i=new Intent(SupplierAck_suplist.this,supplierView.class);
                            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                            Var.editor = Var.share.edit();
                            Var.editor.putString("supcode_view", supcode_view);
                            Var.editor.putString("supname_view", supname_view);

                            // commit writes synchronously, so both values are stored before the
                            // next activity starts.
                            Var.editor.commit();
                            startActivity(i);
                        });


                    }
                });

            } catch (Exception x) {
                // A network error, timeout, bad cast or JSON error all end here. The error is
                // logged and a maintenance dialog is shown, and the task returns null either way.
                Log.i("ERQ", x.toString());
                SupplierAck_suplist.this.runOnUiThread(() -> helper.alertDialogWithClose(SupplierAck_suplist.this,
                        "Design Acknowledge", getString(R.string.string_UnderMaintainence)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // This runs after both success and failure, so the progress bar never stays visible.
            mprogressbar.setVisibility(View.GONE);
        }
    }

}
