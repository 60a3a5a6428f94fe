/*
 * Loads the sections that have pending design acknowledgements for the employee code kept in the
 * "PREF" shared preferences, lists them, and lets the user pick one before opening
 * EKMDesignSupplier. onCreate reads the "supcode" preference and starts secLoad once. Its
 * onPreExecute shows a timed progress dialog run by a worker thread from startThread.
 * doInBackground calls a SOAP service, fills ekmdesgnsecList and posts UI work that either binds
 * the adapter or shows an alert. The search option works only after the adapter exists. Selected
 * and cleared section values pass through the static Var.share and Var.editor preference handles.
 */
package com.tcs.it.ekmapproval;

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
import com.tcs.it.adapter.EKMDesgnSecAdapter;
import com.tcs.it.lists.EKMDesgnSecList;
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

public class EKMDesignSection extends AppCompatActivity {
    /**
     * Empsrno holds the "supcode" preference (empty string when it is absent) and is sent as the
     * EMPSRNO request property.
     */
    private String year,numb,Empsrno;
    private EditText inputSearch;
    /**
     * Kept so the previous watcher can be detached before a new one is attached on a later search
     * tap.
     */
    private TextWatcher searchWatcher;
    private Helper helper=new Helper();
    private Toolbar toolbar;
    private RelativeLayout search;
    private JazzyListView jlist;
    private ListView listView;
    private ImageButton ib,clear;
    /**
     * Filled on the AsyncTask worker thread and then read on the UI thread; it is never cleared,
     * so rows from the single load in onCreate are the only content.
     */
    private ArrayList<EKMDesgnSecList> ekmdesgnsecList;
    /**
     * Stays null until a load returns at least one row, which is what the search option checks
     * before enabling filtering.
     */
    private EKMDesgnSecAdapter adapter;
    private ProgressDialog pDialog;
    /**
     * Holds the raw SOAP reply, written on the worker thread inside doInBackground.
     */
    private SoapPrimitive result;
    /**
     * Assigned in the progress dialog's show listener; the progress thread and onPostExecute both
     * rely on it.
     */
    private MaterialDialog mdialog;
    private MaterialDialog.Builder mDialogbuild;
    /**
     * Refers to the thread currently advancing the progress bar; startThread interrupts it and
     * replaces it, and the thread's last UI step sets it back to null.
     */
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekmdesgn_sec_activity);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper.checkInternetConnection(this);
        // Var.share is static, so the same "PREF" store is reused by the click handlers below when
        // they write section codes.
        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
        Empsrno=Var.share.getString("supcode","");
        jlist=(JazzyListView)findViewById(R.id.ekmdesgnsec_list);
        jlist.setTransitionEffect(new ZipperEffect());
        inputSearch=(EditText)findViewById(R.id.inputSearch);
        ib=(ImageButton)findViewById(R.id.ib);
        clear=(ImageButton)findViewById(R.id.clear);
        search=(RelativeLayout)findViewById(R.id.row);
        ekmdesgnsecList=new ArrayList<>();
        Log.i("#####$$$$%^&^&*(",Empsrno);
        // The network request runs off the main thread; all view changes it triggers are posted
        // back with runOnUiThread.
        new secLoad().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sup, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.action_search){
            // Searching is refused while nothing is loaded, because the watcher below calls
            // adapter.filter and would fail on a null adapter.
            if(ekmdesgnsecList.isEmpty() || adapter == null){
                search.setVisibility(View.GONE);
                Toast.makeText(EKMDesignSection.this,"Nothing to Search", Toast.LENGTH_SHORT).show();
            }
            else {
                search.setVisibility(View.VISIBLE);

                // The close button hides the search row and keyboard and empties the field;
                // emptying the field also fires the watcher with "", so the adapter gets an empty
                // filter string.
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
                // Focus must be on the field before showSoftInput with SHOW_IMPLICIT, or the
                // keyboard request has no target view.
                inputSearch.requestFocus();
                inputSearch.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);
                // Without removing the earlier watcher, each tap on the search item would add
                // another listener and call filter repeatedly per keystroke.
                if (searchWatcher != null) {
                    inputSearch.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                };
                inputSearch.addTextChangedListener(searchWatcher);
            }
        }

        // The search branch does not consume the event, so the superclass still handles it,
        // including the home/up item.
        return super.onOptionsItemSelected(item);
    }

    private class secLoad extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Determinate bar from 0 to 100 that back press and outside touches cannot dismiss;
            // only code cancels it.
            new MaterialDialog.Builder(EKMDesignSection.this)
                    .title("Section List")
                    .content("Loading Sections With Pending Design Acknowledgements..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the dialog stops the progress thread so it does not keep
                            // touching a closed dialog.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bar is timed, not tied to the request: 100 steps of 50
                                    // ms fill it in about 5 seconds unless the thread is
                                    // interrupted or the dialog is cancelled first.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Thread.sleep clears the interrupted flag when it
                                            // throws, so the loop condition would not see the
                                            // interrupt; breaking here is what ends the loop.
                                            break;
                                        }
                                        mdialog.incrementProgress(1);
                                    }
                                    // Dialog content changes must run on the UI thread; once the
                                    // bar is full the text switches to a waiting message while the
                                    // request may still be running.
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
            try{
                String NAMESPACE = "http://tempuri.org/";
                String METHOD = "App_EKM_DesignSection";
                String URL = "https://purchase.example/service.asmx";
                int TIMEOUT  =  30000;
                // Builds a SOAP 1.1 call in .NET style whose SOAPAction is NAMESPACE plus METHOD,
                // with a 30000 ms transport timeout.
                SoapObject request=new SoapObject(NAMESPACE,METHOD);
                request.addProperty("EMPSRNO",Empsrno );
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE aht= new HttpTransportSE(URL,TIMEOUT);
                aht.call(NAMESPACE+METHOD,envelope);
                // The reply is expected to be a primitive string; any other response type throws
                // ClassCastException, which the catch block below handles.
                result= (SoapPrimitive)envelope.getResponse();
                Log.i("Res",result.toString());
                String res=result.toString();
                // The string must be a JSON array of objects with SECTIONCODE and SECTIONNAME, for
                // example one object with SECTIONCODE "A1" gives one list row with code "A1".
                JSONArray jArray=new JSONArray(res);
                for(int i=0;i<jArray.length();i++)
                {
                    JSONObject jobject=jArray.getJSONObject(i);
                    // getString throws when a key is missing, which stops parsing; rows added
                    // before that object stay in the list and the error alert is shown.
                    String ACCOUNTCODE=jobject.getString("SECTIONCODE");
                    String ACCOUNTNAME=jobject.getString("SECTIONNAME");
                    ekmdesgnsecList.add(new EKMDesgnSecList(ACCOUNTCODE,ACCOUNTNAME));
                }
                // View and dialog work is posted to the UI thread because doInBackground runs on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array such as "[]" leads here, and the user is told there is
                        // nothing to acknowledge.
                        if(ekmdesgnsecList.isEmpty()){
                            AlertDialog.Builder ob = new AlertDialog.Builder(EKMDesignSection.this, AlertDialog.THEME_HOLO_LIGHT);

                            ob.setTitle("Design Acknowledge");
                            ob.setMessage("There is No Design Acknowledgements in  Section list");
                            ob.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {

                                    if (ekmdesgnsecList.isEmpty())
                                    {
                                        // Blanks the stored section and supplier keys so no
                                        // earlier selection remains, then returns to
                                        // NavigationMenu and closes this screen.
                                        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
                                        Var.editor=Var.share.edit();
                                        Var.editor.putString("ekmdesgnseccode","");
                                        Var.editor.putString("ekmdesgnsecname","");
                                        Var.editor.putString("ekmdesgnpname","");
                                        Var.editor.putString("ekmdesgnpcode","");
                                        Var.editor.commit();
                                        Intent i=new Intent(EKMDesignSection.this,NavigationMenu.class);
                                        startActivity(i);
                                        dialog.cancel();
                                        finish();
                                    }
                                    else
                                    {
                                        // Starts a fresh copy of this screen without finishing the
                                        // current one.
                                        Intent i=new Intent(EKMDesignSection.this,EKMDesignSection.class);
                                        startActivity(i);
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        }
                        else {
                            // The adapter is created only when rows exist, which turns on the
                            // search option.
                            adapter = new EKMDesgnSecAdapter(EKMDesignSection.this,ekmdesgnsecList);
                            jlist.setAdapter(adapter);
                            jlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Codes are read from the tapped row's own views, so the
                                    // stored values are whatever that row currently displays,
                                    // including after filtering.
                                    TextView secCode = (TextView) view.findViewById(R.id.sec_code);
                                    TextView secName = (TextView) view.findViewById(R.id.sec_name);
                                    String sectionCode = secCode.getText().toString();
                                    String sectionName = secName.getText().toString();
                                    Intent i = new Intent(EKMDesignSection.this, EKMDesignSupplier.class);
                                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                                    Var.editor = Var.share.edit();
                                    Var.editor.putString("ekmdesgnseccode", sectionCode);
                                    Var.editor.putString("ekmdesgnsecname", sectionName);
                                    // commit writes synchronously, so the values are saved before
                                    // the next activity starts.
                                    Var.editor.commit();
                                    startActivity(i);

                                }
                            });
                        }

                    }
                });
            }
            catch (Exception e){
                // Any network, SOAP, cast or JSON failure ends here and shows the maintenance
                // message.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder ob = new AlertDialog.Builder(EKMDesignSection.this, AlertDialog.THEME_HOLO_LIGHT);

                        ob.setTitle("Design Acknowledge");
                        ob.setMessage(getString(R.string.string_UnderMaintainence));
                        ob.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The list can be non-empty here when parsing failed partway, in
                                // which case this screen is restarted and the current one
                                // finished.
                                if (ekmdesgnsecList.isEmpty())
                                {
                                    Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
                                    Var.editor=Var.share.edit();
                                    Var.editor.putString("ekmdesgnseccode","");
                                    Var.editor.putString("ekmdesgnsecname","");
                                    Var.editor.putString("ekmdesgnpname","");
                                    Var.editor.putString("ekmdesgnpcode","");
                                    Var.editor.commit();
                                    // On this error path the current activity is not finished
                                    // after opening NavigationMenu.
                                    Intent i=new Intent(EKMDesignSection.this,NavigationMenu.class);
                                    startActivity(i);
                                    dialog.cancel();
                                }
                                else
                                {
                                    Intent i=new Intent(EKMDesignSection.this,EKMDesignSection.class);
                                    startActivity(i);
                                    finish();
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
            // Runs on the UI thread after doInBackground returns, closing the progress dialog; its
            // cancel listener then interrupts any running progress thread.
            mdialog.cancel();
        }
    }

    private void startThread(Runnable run) {
        // Only one progress thread is kept: an older one is interrupted before mThread is
        // replaced.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }


    @Override
    public void onBackPressed() {
        // Back always goes to NavigationMenu and closes this screen rather than returning to
        // whatever opened it.
        Intent i=new Intent(EKMDesignSection.this,NavigationMenu.class);
        startActivity(i);
        finish();
    }
}
