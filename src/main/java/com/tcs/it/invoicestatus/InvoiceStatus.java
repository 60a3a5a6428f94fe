/*
 * Runs a screen that lists pending invoices from a SOAP web service, lets the user tick rows and
 * enter courier details, and then submits the ticked rows. Three AsyncTasks do the network work on
 * the thread pool. loadcourier fills the courier-name suggestions, loadPO fills list and binds the
 * adapter, and submit sends the selection. list is shared: loadPO appends to it in the background,
 * while the select-all box and the save button later read it by index. loadPO and submit also
 * share mdialog and mThread to drive a timed progress bar. The saved preferences must be read
 * before loadPO starts, because its request sends supcode and type.
 */
package com.tcs.it.invoicestatus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.adapter.InvoiceStatusAdapter;
import com.tcs.it.lists.InvoiceStatusList;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class InvoiceStatus extends AppCompatActivity{

    /**
     * Set from the "Msg" field of the submit response; whether it contains "TRAN" decides which
     * error text is shown.
     */
    public  String msg;
    private ProgressDialog pDialog;
    private Button btn_SAVE;
    private CheckBox selectall;
    private boolean isrefresh;
    private Helper helper=new Helper();
    private JazzyListView jolist;
    private RelativeLayout search;
    private InvoiceStatusAdapter adapter;
    private MaterialEditText slt_courierDate;
    private EditText inputSearch;
    private MaterialDialog mdialog;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Rebuilt on each save tap, so it holds only the rows selected at that tap.
     */
    private JSONArray jsonArray;
    private Toolbar toolbar;
    private ImageButton ib,clear;
    private MaterialAutoCompleteTextView auto_Couriername;
    private MaterialEditText edt_courierNo;
    /**
     * The courier inputs and serialized selection are copied here on the UI thread before submit
     * runs, so doInBackground reads these strings instead of the views.
     */
    private String finjson, courname,courn,courdt,year, permit, type;
    /**
     * True only when the comma-separated permit preference contains the whole token "6"; it gates
     * submission.
     */
    private boolean allow;
    /**
     * The progress-animator thread; startThread keeps at most one running.
     */
    private Thread mThread;
    /**
     * Shared by all three tasks and overwritten by whichever SOAP call returns last.
     */
    SoapPrimitive result;
    public String usrName;
    /**
     * Sent as SUPCODE to the invoice list service; for type "E" it comes from the "pcode"
     * preference instead of "supcode".
     */
    private String supcode;
    /**
     * Rows backing the adapter; the adapter receives this same instance, so setSelected calls made
     * here show up in the list view.
     */
    private ArrayList<InvoiceStatusList> list;
    /**
     * Courier names appended in the background and bound to the autocomplete once loading ends.
     */
    private ArrayList<String> coulist;
    private ArrayList<InvoiceStatusList> arraylist;
    private String ucode,numb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Preferences are read before any task starts, because loadPO sends supcode and type in
        // its request.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        supcode=Var.share.getString("supcode", "");
        usrName=Var.share.getString("supname", "");
        type=Var.share.getString("type","");
        permit=Var.share.getString("permit","");
        helper.checkInternetConnection(this);

        // permit is split on commas and matched token by token; for example "2,6,9" gives
        // ["2","6","9"] and allow is true, while "16" alone gives false.
        String grant[]=permit.split(",");
        List<String> grantedList=Arrays.asList(grant);

        allow=grantedList.contains("6");



        // For type "E", in any case, the code and display name are re-read from the pcode/pname
        // keys and replace the supcode/supname values read above.
        if (type.equalsIgnoreCase("E")){
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            supcode =Var.share.getString("pcode","");
            usrName = Var.share.getString("pname", "");
            getSupportActionBar().setTitle(usrName);
        }else{
            getSupportActionBar().setTitle(usrName);
        }

        auto_Couriername=(MaterialAutoCompleteTextView)findViewById(R.id.auto_couriername);
        coulist = new ArrayList<String>();
        // THREAD_POOL_EXECUTOR lets this load overlap with loadPO below instead of waiting behind
        // it on the serial executor.
        new loadcourier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        edt_courierNo=(MaterialEditText)findViewById(R.id.edt_courierno);
        slt_courierDate=(MaterialEditText)findViewById(R.id.edt_courierdate);
        selectall=(CheckBox) findViewById(R.id.chk_all);
        btn_SAVE=(Button) findViewById(R.id.btn_inv_save);
        jolist = (JazzyListView) findViewById(R.id.inv_list);
        jolist.setTransitionEffect(new TiltEffect());
        // Must exist before loadPO executes, since its doInBackground appends to it.
        list=new ArrayList<>();

        // Marks every row selected or unselected and refreshes the adapter so the checkboxes
        // redraw; before an adapter is set, jolist.getCount() is 0 and the loop does nothing.
        selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){

                    for (int i=0;i<jolist.getCount();i++){
                        list.get(i).setSelected(true);
                        adapter.notifyDataSetChanged();
                    }

                }else {

                    for (int i=0;i<jolist.getCount();i++){
                        list.get(i).setSelected(false);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        new loadPO().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        // Builds one JSON object for each selected row, with the keys the submit service reads,
        // and starts submit only when the user holds the permission.
        btn_SAVE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String invno,invdate;
                jsonArray=new JSONArray();

                for (int i=0;i<jolist.getCount();i++){

                    if (list.get(i).isSelected()) {

                        invdate = list.get(i).getInvdate();
                        invno = list.get(i).getInvno();


                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("BRNCODE", list.get(i).getBrncode());
                            obj.put("PURDATE", invdate);
                            obj.put("PURINVN", invno);
                            obj.put("PURCONO", list.get(i).getPurCono());
                            obj.put("PURYEAR", list.get(i).getPurY());
                            obj.put("UPDSTST", list.get(i).getStatus());
                            obj.put("SUPCODE", list.get(i).getSupcde());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(obj);

                    }

                }


                // Without the permission a toast is shown and nothing is sent, even though the
                // selection array was already built.
                if (allow){
                    courname=auto_Couriername.getText().toString();
                    courn=edt_courierNo.getText().toString();
                    courdt=slt_courierDate.getText().toString();
                    // Removes every backslash from the serialized array; org.json writes "/" as
                    // "\/", so a value such as "a/b" goes out as "a/b" and not "a\/b".
                    finjson=jsonArray.toString().replaceAll("\\\\","");
                    new submit().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    Toast.makeText(InvoiceStatus.this,"You Do Not Have This Permission",Toast.LENGTH_SHORT).show();
                }



            }
        });



        // Tapping the date field opens a spinner-only DatePicker in a dialog instead of letting
        // the user type.
        slt_courierDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialoglayout = inflater.inflate(R.layout.date_picker, null,false);
                final DatePicker myDatePicker = (DatePicker) dialoglayout.findViewById(R.id.date);
                myDatePicker.setCalendarViewShown(false);

                new AlertDialog.Builder(InvoiceStatus.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                        .setView(dialoglayout)
                        .setTitle("Select Date")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // DatePicker months are zero-based, hence the +1. Day and
                                        // month are padded to two digits to form dd/MM/yyyy; for
                                        // example, day 5 with month index 2 gives "05/03/"
                                        // followed by the year.
                                        int mon = myDatePicker.getMonth()+1;
                                        int day= myDatePicker.getDayOfMonth();
                                        int yea= myDatePicker.getYear();
                                        String dt = Integer.toString(day);
                                        if (dt.length()==1){dt = "0"+dt;}
                                        String mh = Integer.toString(mon);
                                        if (mh.length()==1){mh = "0"+mh;}
                                        String ys = Integer.toString(yea);
                                        slt_courierDate.setText(dt + "/" + mh + "/" + ys);
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

    }


    /**
     * Interrupts any earlier animator before starting the new one. The interrupt only sets a flag,
     * which the animator loop checks; if the thread is inside sleep, the sleep throws and the loop
     * breaks.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }


    /**
     * Finishes the activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    /**
     * Fetches courier names from App_TRN_List into coulist and attaches them to the autocomplete
     * field; a blocking progress dialog stays up until onPostExecute.
     */
    public class loadcourier extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(InvoiceStatus.this,4);
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Details");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                final String NAMESPACE ="http://tempuri.org/";
                final String URL = "http://purchase-app.example/Service.asmx";
                final String METHOD_NAME = "App_TRN_List";
                final String SOAP_ACTION = "http://tempuri.org/"+METHOD_NAME;


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("TRN","C");


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The ksoap2 dotNet flag serializes parameters in the namespaced form that .NET
                // ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // 30000 ms timeout for the HTTP call.
                HttpTransportSE transport = new HttpTransportSE(URL,30000);
                transport.call(SOAP_ACTION, envelope);
                // The response must be a primitive holding a JSON array string. If any element
                // lacks CORNAME, getString throws and control jumps to the catch block.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String res = result.toString();

                JSONArray jArray = new JSONArray(res);

                for(int i = 0; i < jArray.length(); i++){

                    JSONObject jObj = jArray.getJSONObject(i);


                    String corName   = jObj.getString("CORNAME");

                    coulist.add(corName);


                }//end for loop

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // When no names were loaded, the field keeps no adapter and offers no
                        // suggestions.
                        if (!coulist.isEmpty()) {

                            ArrayAdapter<String> courAdapter = new ArrayAdapter<String>(InvoiceStatus.this, android.R.layout.select_dialog_item, coulist);
                            auto_Couriername.setAdapter(courAdapter);
                            auto_Couriername.setThreshold(1);
                            auto_Couriername.setTextColor(Color.BLACK);


                        }
                    }
                });


            }catch (Exception e) {
                // Names parsed before the failure are still bound; for example, if the third
                // element lacks CORNAME, the first two names are offered.
                Log.e("^^^^^^^", "Error: " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!coulist.isEmpty()) {

                            ArrayAdapter<String> courAdapter = new ArrayAdapter<String>(InvoiceStatus.this, android.R.layout.select_dialog_item, coulist);
                            auto_Couriername.setAdapter(courAdapter);
                            auto_Couriername.setThreshold(1);
                            auto_Couriername.setTextColor(Color.BLACK);


                        }
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismisses the loading dialog after doInBackground returns, whether it succeeded or
            // failed.
            pDialog.cancel();
        }
    }


    /**
     * Fetches the pending invoices for supcode and type, builds one row per result and binds the
     * adapter, or on an empty or failed result sends the user to another screen.
     */
    public class loadPO extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar is time-based, not tied to the network: max 50, with 1 added every
            // 50 ms, so it fills in about 2.5 s (50 × 50 ms). The text then changes to "Finishing
            // Up" until onPostExecute cancels the dialog.
            new MaterialDialog.Builder(InvoiceStatus.this)
                    .title("Invoice Status")
                    .content("Loading Pending Invoice ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog stops the animator thread.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // Stored in the shared field so that onPostExecute and the animator
                            // can reach this dialog; submit later overwrites it with its own.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops on a full bar, an interrupt, or a cancelled dialog,
                                    // whichever comes first.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled())
                                    {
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
                                            // Runs on the UI thread and clears the handle to show
                                            // that no animator is running.
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });
                                }
                            });
                        }
                    }) .show();

        }

        @Override
        protected String doInBackground(String... params) {



            try {
                final String NAMESPACE ="http://tempuri.org/";
                final String URL = "http://purchase-app.example/Service.asmx";
                final String METHOD_NAME = "App_Invoice_List";
                final String SOAP_ACTION = "http://tempuri.org/"+METHOD_NAME;


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("SUPCODE", supcode);
                request.addProperty("TYPE", type);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(URL,30000);
                transport.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String res = result.toString();

                JSONArray jArray = new JSONArray(res);

                for(int i = 0; i < jArray.length(); i++){

                    JSONObject jObj = jArray.getJSONObject(i);

                    // Row numbers are 1-based: element 0 gets "1".
                    String no=String.valueOf(i+1);
                    // optString returns "" for a missing key, so an incomplete element still
                    // produces a row instead of aborting the whole load as getString would.
                    String status=jObj.optString("UPDSTST");
                    String invno = jObj.optString("PURINVN");
                    String invdate = jObj.optString("PURDATE");
                    String brncode = jObj.optString("BRNCODE");
                    String supcde = jObj.optString("SUPCODE");
                    String y = jObj.optString("PURYEAR");
                    String cn = jObj.optString("PURCONO");

                    list.add(new InvoiceStatusList(no, status, invno, invdate,brncode,supcde,y,cn));


                }//end for loop

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // For an empty result, OK goes to InvoiceSupplier for type "e" and to
                        // NavigationMenu otherwise, then finishes this screen; the inner else
                        // relaunches this activity if the list is no longer empty when OK is
                        // tapped.
                        if (list.isEmpty()){
                            androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(InvoiceStatus.this);
                            builder.setTitle("Invoice Status");
                            builder.setMessage("There is No Pending Invoice");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (list.isEmpty()){
                                        if(type.equalsIgnoreCase("e")){

                                            Intent i = new Intent(InvoiceStatus.this, InvoiceSupplier.class);
                                            startActivity(i);
                                            finish();


                                        }else {
                                            Intent i = new Intent(InvoiceStatus.this, NavigationMenu.class);
                                            startActivity(i);
                                            finish();
                                        }
                                        dialog.cancel();


                                    }else {

                                        Intent restartIntent = new Intent(InvoiceStatus.this, InvoiceStatus.class);
                                        startActivity(restartIntent);
                                        dialog.cancel();

                                    }

                                }
                            }).show();

                        }else {

                            // The adapter is built only after the loop ends, on the UI thread,
                            // over the same list instance.
                            adapter=new InvoiceStatusAdapter(getApplicationContext(),list);

                            jolist.setAdapter(adapter);

                        }
                    }
                });


            }catch (Exception e) {

                // Any failure here, such as network, cast or JSON parsing, shows the maintenance
                // message and uses the same navigation as an empty result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(InvoiceStatus.this);
                        builder.setTitle("Invoice Status");
                        builder.setMessage(getString(R.string.string_UnderMaintainence));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(type.equalsIgnoreCase("e")){

                                    Intent i = new Intent(InvoiceStatus.this, InvoiceSupplier.class);
                                    startActivity(i);
                                    finish();


                                }else {
                                    Intent i = new Intent(InvoiceStatus.this, NavigationMenu.class);
                                    startActivity(i);
                                    finish();
                                }
                                dialog.cancel();
                            }
                        }).show();
                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling the dialog sets its cancelled state, which ends the animator loop if the
            // bar is not yet full.
            mdialog.cancel();
        }
    }


    /**
     * Sends the courier fields and finjson to App_Invoice_Submit, then reports the outcome from
     * the Success and Msg fields of the response.
     */
    public class submit extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Max 40 with a step of 2 every 50 ms, so the bar fills after 20 ticks, about 1 s.
            new MaterialDialog.Builder(InvoiceStatus.this)
                    .title("Invoice Status")
                    .content("Processing Invoice ")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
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
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled())
                                    {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }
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
                    }) .show();

        }

        @Override
        protected String doInBackground(String... params) {

            // finjson is set by the save handler just before this task is executed.
            Log.d("Json",finjson.toString());

            try {
                final String NAMESPACE ="http://tempuri.org/";
                final String URL = "http://purchase-app.example/Service.asmx";
                final String METHOD_NAME = "App_Invoice_Submit";
                final String SOAP_ACTION = "http://tempuri.org/"+METHOD_NAME;


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Courier fields are sent as typed; empty strings are passed through unchanged.
                request.addProperty("CORNAME", courname);
                request.addProperty("CORNUMB", courn);
                request.addProperty("CORDATE", courdt);
                request.addProperty("JSONOBJ",finjson);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);


                HttpTransportSE transport = new HttpTransportSE(URL,30000);
                transport.call(SOAP_ACTION, envelope);
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String jsonResponse = result.toString();
                // The response must be a JSON object with an integer "Success" and a string "Msg";
                // if either is missing, getInt or getString throws and the generic error is shown.
                JSONObject jObj = new JSONObject(jsonResponse);

                // Get int value
                int ErrorNumber = jObj.getInt("Success");

                // Get String value
                msg = jObj.getString("Msg");
                Log.i("Res", "Success: "+ErrorNumber);
                Log.i("Res", "Message: "+msg);

                // Success 1 shows a confirmation whose OK finishes the activity. Any other value
                // shows an error: "Try Again Later" when Msg contains "TRAN", otherwise "Can't
                // Upload Details".
                if(ErrorNumber ==1 ) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialog.Builder builder=new AlertDialog.Builder(InvoiceStatus.this,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Invoice Status ");
                            builder.setMessage("Process Done...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();
                                    dialog.cancel();

                                }
                            }).show();


                        }
                    });

                }else {

                    if (msg.contains("TRAN")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(InvoiceStatus.this,"Error","Try Again Later");
                            }
                        });
                    }else {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(InvoiceStatus.this,"Error","Can't Upload Details");
                            }
                        });



                    }

                }



            }catch (Exception e){

                // Network, cast and parse failures all end in the same upload error dialog.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(InvoiceStatus.this,"Error","Can't Upload Details");
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(String args) {

            // The result alerts are posted with runOnUiThread during doInBackground, so they can
            // appear before or after this cancel of the progress dialog.
            mdialog.cancel();

        }

    }


}
