/*
 * Lets a user enter a purchase order number and year, fetch that order's supplier and design lines
 * from a SOAP web service, and save comments and remarks against one design line. Pressing Load
 * copies the inputs into PONUMB_S and POYEAR_S and starts PP_Det. PP_Det parses the JSON reply,
 * fills the supplier field and list, and attaches a click listener that opens a comment dialog.
 * Saving from that dialog stores the line's GRPSRNO, the comments and the remarks in fields, then
 * starts Save_PP, which reads those fields. A successful save runs PP_Det again with the same
 * order values, so a load must come before any save.
 */
package com.tcs.it.ppsample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.TiltEffect;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Screen for the pre-production entry flow; background tasks are inner classes so they can read
 * and write the activity's fields directly.
 */
public class PP_Merchandiser_Process extends AppCompatActivity {
    private JazzyListView jolist;
    private PP_Design_AcklistAdapter adapter;
    /**
     * Backs the design list; PP_Det replaces this reference on the UI thread, and item clicks
     * index into whichever list is current.
     */
    private ArrayList<PPAck_lists> list;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private BootstrapEditText SUP_EDT,RMRKSEDT_EDT,COMMNTS_EDT;
    private PopupWindow mPopupWindow;
    private MaterialEditText PONUMB_EDT,POYEAR_EDT;
    private Spinner CMTS_SPIN;
    private ImageView DesignImage_pp,expimage;
    private Context mContext;
    private Activity mActivity;
    private Button BTN_LOAD,BTN_SAVE;
    private Helper helper = new Helper();
    private List<PP_SupplierAdapter> Supplier_det = new ArrayList<>();
    public static final int REQUEST_CODE = -1010101;
    /**
     * Request parameters shared between the click handlers and the two tasks: each value is
     * assigned on the UI thread just before the task that reads it is started.
     */
    private String SPIN_GET,Adduser,Mobinum,numb,PONUMB_S,POYEAR_S,Code,MSG,year,prdname_main;
    private String TextAll,DESPHOT,GRPSRNO,TVALSTR,TQTYSTR,PORDESG,PRDCODE,PAYDECT,Msg,GRPSRNO_FL,supmobil,COMMNTS,REMARKS;
    ArrayAdapter<PP_SupplierAdapter>SectionAdapter;
    private  PP_SupplierAdapter SupplierAdapt ;
    private  int succ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp__merchandiser__process);

        // Mobinum holds the "loginid" preference and is later sent as ADDUSER; a missing key
        // yields an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Adduser = Var.share.getString("supcode", "");
        Mobinum = Var.share.getString("loginid","");

        mContext = getApplicationContext();
        mActivity = PP_Merchandiser_Process.this;

        // View Content SET
        jolist = (JazzyListView) findViewById(R.id.ppAck_list);
        jolist.setTransitionEffect(new TiltEffect());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pre Production Entry");
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DesignImage_pp = (ImageView) findViewById(R.id.thum_photo1);
        expimage = (ImageView)  findViewById(R.id.designimage1);

        PONUMB_EDT = (MaterialEditText) findViewById(R.id.edt_no);
        PONUMB_EDT.setFocusable(true);

        POYEAR_EDT = (MaterialEditText) findViewById(R.id.edt_year);
        POYEAR_EDT.setText("2018-19");

        SUP_EDT = (BootstrapEditText) findViewById(R.id.Sup_det);
        SUP_EDT.setEnabled(false);

        list = new ArrayList<>();

        BTN_LOAD = (Button)findViewById(R.id.btn_searching);
        BTN_SAVE = (Button)findViewById(R.id.btn_save);
        RMRKSEDT_EDT = (BootstrapEditText) findViewById(R.id.edt_remarks1);

        // Clears the previous result before every load so stale rows and supplier text never sit
        // beside a new order's data.
        BTN_LOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PONUMB_S = PONUMB_EDT.getText().toString();
                POYEAR_S = POYEAR_EDT.getText().toString();

                SUP_EDT.setText("");
                list.clear();
                // The adapter only exists after a first successful load, so the refresh is skipped
                // before then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A load with an empty PO number is refused: the field shakes for 700 ms and shows
                // an error instead of calling the service.
                if (!(PONUMB_S.length() == 0)) {
                    new PP_Det().execute();
                } else {
                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(findViewById(R.id.edt_no));
                    PONUMB_EDT.setError("Enter PO Number");
                }
            }
        });
    }

    // Loads the supplier and design details of the entered PO
    public class PP_Det extends AsyncTask<String, String, String> {
        /**
         * The progress dialog cannot be cancelled; the only thing that dismisses it is
         * onPostExecute, which runs on success and on failure, since doInBackground catches every
         * exception.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PP_Merchandiser_Process.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Loading Details ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            try {
                // Calls the APP_PP_DET operation with the PO number and year as entered; the year
                // field is sent as free text, not validated.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_PP_DET");
                request.addProperty("PONUMB", PONUMB_S);
                request.addProperty("PORYEAR", POYEAR_S);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The transport timeout is 300000 ms, so a stalled call keeps the progress dialog
                // up for up to five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service-host.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_PP_DET", envelope);

                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String Data = sa.toString();

                // The response string must be a JSON array with one object per design line; any
                // parse error falls through to the maintenance alert in the catch block.
                final JSONArray jarray = new JSONArray(Data);
                final ArrayList<PPAck_lists> newList = new ArrayList<>();

                for (int i=0;i<jarray.length();i++){

                    JSONObject jObj = jarray.getJSONObject(i);

                    // The supplier fields use getString, so a row missing any of them throws and
                    // aborts the whole load; the design fields use optString and become empty
                    // strings instead.
                    String SUPCODE = jObj.getString("SUPCODE");
                    String SUPNAME = jObj.getString("SUPNAME");
                    String CTYNAME = jObj.getString("CTYNAME");
                    String SUPPAN = jObj.getString("SUPMOBI");

                    String SUPPARTICULAR = jObj.optString("PORDESG");
                    String SUPCRDT = jObj.optString("PRDCODE");
                    String SUPPDEL = jObj.optString("PRDNAME");
                    String TGQTY = jObj.optString("PORSALR");
                    String TGVAL = jObj.optString("PORPRAT");
                    // Numeric counts are rounded to whole numbers for display; for example PORNSIZ
                    // 3.6 becomes "4", and a missing key defaults to 0, giving "0".
                    String PORNSIZ = Long.toString(Math.round(jObj.optDouble("PORNSIZ", 0)));
                    String TQTY = Long.toString(Math.round(jObj.optDouble("QTY", 0)));
                    String NOOFCLR = Long.toString(Math.round(jObj.optDouble("PORNCOL", 0)));

                    DESPHOT = jObj.optString("FTPPATH");
                    GRPSRNO = jObj.optString("GRPSRNO");

                    // Builds the supplier text as code, name and city joined by dashes, then the
                    // mobile number on a second line, e.g. "S01-Name-City" followed by the number.
                    String supcdnm = SUPCODE + "-" + SUPNAME + "-" + CTYNAME + "\n"+ SUPPAN;
                    TextAll = supcdnm ;


                    // Each row posts its own update, but the runnable reads the shared TextAll
                    // field when it runs, so the text shown is whatever that field holds at that
                    // moment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            SUP_EDT.setText(TextAll);


                        }
                    });

                        // DESPHOT and GRPSRNO are fields, yet their values are copied into each
                        // row object here, so every row keeps its own photo and group serial.
                        newList.add(new PPAck_lists(SUPPARTICULAR, SUPCRDT, SUPPDEL, TGVAL, TGQTY,PORNSIZ,TQTY,NOOFCLR,DESPHOT,GRPSRNO));


                }

                // The list and adapter are swapped on the UI thread so the ListView is never
                // changed from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        list = newList;
                        adapter = new PP_Design_AcklistAdapter(PP_Merchandiser_Process.this, list);
                        jolist.setAdapter(adapter);
                        // Each tap builds a fresh dialog from the ppcomments layout showing the
                        // chosen design's photo, product, design number and colour count.
                        jolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long l) {

                                LayoutInflater li = LayoutInflater.from(PP_Merchandiser_Process.this);
                                View promptsView = li.inflate(R.layout.ppcomments, null);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PP_Merchandiser_Process.this);
                                alertDialogBuilder.setView(promptsView);

                                final ImageView product_photo = (ImageView) promptsView.findViewById(R.id.designimage1);
                                final BootstrapEditText REMRKS = (BootstrapEditText) promptsView.findViewById(R.id.edt_remarks1);
                                final BootstrapEditText COMMENTS = (BootstrapEditText) promptsView.findViewById(R.id.edt_commnts);
                                final TextView PRDNAME_TXT = (TextView) promptsView.findViewById(R.id.desgn_prdname);
                                final TextView DESGNNO_TXT = (TextView) promptsView.findViewById(R.id.desgn_designno1);
                                final TextView NOOFCLR_TXT = (TextView) promptsView.findViewById(R.id.desgn_noofcolors1);
                                Bitmap bitmap=null;

                                try {
                                    // The row's FTPPATH value is treated as Base64 image data,
                                    // decoded with default flags and scaled to 100 by 100 pixels.
                                    byte[] by = Base64.decode(list.get(position).getDESPHOT().getBytes(), 0 /* flags */);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    Bitmap bm = BitmapFactory.decodeByteArray(by, 0, by.length, options);
                                    bitmap = Bitmap.createScaledBitmap(bm, 100, 100, false);
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                                }catch (Exception e){
                                    // If decoding or scaling throws for any reason, for example on
                                    // invalid Base64 or undecodable bytes, the launcher icon is
                                    // shown instead.
                                    bitmap = BitmapFactory.decodeResource(getResources(),
                                            R.drawable.ic_launcher);
                                }

                                product_photo.setImageBitmap(bitmap);

                                // The row is captured as a final local so the save button reads
                                // the GRPSRNO of the tapped row, even if the list changes later.
                                final PPAck_lists selectedDesign = list.get(position);

                                String PRDNAME = selectedDesign.getPRODUCTCODE() + " - " + selectedDesign.getPRODUCTNAME() ;
                                PRDNAME_TXT.setText(PRDNAME);
                                DESGNNO_TXT.setText(selectedDesign.getDESIGNNO());
                                NOOFCLR_TXT.setText(selectedDesign.getNOOFCLR());

                                // The dialog can only be closed with its buttons; the builder's
                                // buttons close it after their handler runs, so an empty comment
                                // shows the toast and the dialog is still dismissed.
                                alertDialogBuilder
                                        .setCancelable(false)
                                        .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                COMMNTS = COMMENTS.getText().toString();

                                                // Only the comments are required; remarks may be
                                                // empty and are still sent.
                                                if(!(COMMNTS.length()==0)) {
                                                    GRPSRNO_FL = selectedDesign.getGRPSRNO();
                                                    REMARKS = REMRKS.getText().toString();
                                                    // GRPSRNO_FL, COMMNTS and REMARKS must be assigned
                                                    // before this call because Save_PP reads them from
                                                    // the activity's fields.
                                                    new Save_PP().execute();
                                                }else{
                                                    Toast.makeText(PP_Merchandiser_Process.this, "Enter Your Comments & Remarks", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        })
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alertDialog = alertDialogBuilder.create();

                                // show it
                                alertDialog.show();
                            }
                        });
                    }
                });
            }catch(Exception e){
                // Network, SOAP and JSON failures all end here; the user sees a generic
                // maintenance message rather than the exception text.
                Log.e("^^^^^^^", "Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(PP_Merchandiser_Process.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }

            // The result is unused: all UI feedback is posted from inside doInBackground.
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // Dismisses the dialog created in onPreExecute; each PP_Det run replaces the shared
            // pDialog field with its own dialog.
            pDialog.dismiss();

        }
    }

    /**
     * Submits the comments and remarks for one design line through the APP_PP_SUMBIT operation;
     * unlike PP_Det it shows no progress dialog while the call runs.
     */
    public class Save_PP extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "APP_PP_SUMBIT");
                request.addProperty("PONUMB", PONUMB_S);
                request.addProperty("PORYEAR", POYEAR_S);
                request.addProperty("GRPSRNO", GRPSRNO_FL);
                request.addProperty("COMMNTS", COMMNTS);
                request.addProperty("REMARKS", REMARKS);
                // ADDUSER is filled from Mobinum, the loginid preference read in onCreate.
                request.addProperty("ADDUSER", Mobinum);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service-host.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/APP_PP_SUMBIT", envelope);

                SoapPrimitive sa;
                sa = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sa.toString());
                String Data = sa.toString();

                // The reply must be a JSON object with Success, Msg and Code; a missing key throws
                // and is reported through the maintenance alert.
                JSONObject jObj = new JSONObject(Data);
                succ = jObj.getInt("Success");
                Msg = jObj.getString("Msg");
                Code = jObj.getString("Code");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + Code);

                // Only a Success value of exactly 1 counts as saved; any other value shows the
                // server's Msg text to the user.
                if (succ == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PP_Merchandiser_Process.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialog.setTitle("PP Sample");
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("Submitted Successfull...!");
                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // After confirmation the list is emptied and the same
                                            // order is reloaded using the PONUMB_S and POYEAR_S
                                            // from the last load, so the screen reflects the saved
                                            // state.
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            new PP_Det().execute();

                                        }
                                    }).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(PP_Merchandiser_Process.this, "PP Sample", Msg);
                        }
                    });
                }
            }catch (Exception e){
                // Same handling as in PP_Det: failures are logged and shown as a generic
                // maintenance alert.
                Log.e("^^^^^^^", "Error2: "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(PP_Merchandiser_Process.this, "Error", getString(R.string.string_UnderMaintainence));
                    }
                });
            }
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the navigation menu and finishes this screen, so returning to it
        // starts a new instance with the fields reset.
        startActivity(new Intent(PP_Merchandiser_Process.this, NavigationMenu.class));
        finish();
    }
}
