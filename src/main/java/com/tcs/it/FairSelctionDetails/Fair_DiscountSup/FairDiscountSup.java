/*
 * Lets a user look up a supplier, optionally narrow it to a section group and section, pick an
 * accounting year, see that supplier's turnover, payment and outstanding totals beside its current
 * regular discount, special discount and pcs less, and submit new values for those three. Each
 * server lookup is a SOAP call run by an inner AsyncTask subclass, whose doInBackground parses the
 * JSON text reply and posts widget updates with runOnUiThread. Listeners write the selection into
 * activity fields (strSupCode, strSecGrNo, strSecCode, strYear, strGroupMode), and every task
 * reads those fields when it builds its request. A submission runs from the button handler through
 * a confirm dialog into createJSON, which stores a one-entry array in josnArray and starts
 * Submit_Data to send it.
 */
package com.tcs.it.FairSelctionDetails.Fair_DiscountSup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.FairSelctionDetails.Adapter.FairDiscountSupplierAdapter;
import com.tcs.it.FairSelctionDetails.Model.FairGroupModel;
import com.tcs.it.FairSelctionDetails.Model.FairSectionModel;
import com.tcs.it.FairSelctionDetails.Model.PayYearModel;
import com.tcs.it.FairSelctionDetails.Model.fairSupplierModel;
import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every task is started with execute(), which on current Android runs tasks one at a time in start
 * order. A later task therefore sees the fields as earlier background work left them, but not
 * always after their posted UI updates have run.
 */
public class FairDiscountSup extends AppCompatActivity {
    private Context context;
    private EditText edtfairSupDetail;
    /**
     * Backs the supplier list in the search popup. GetFairSupplier replaces its contents on the UI
     * thread, and the popup's item click reads rows back through adapter.
     */
    private ArrayList<fairSupplierModel> SuppliernameModel = new ArrayList<>();
    private FairDiscountSupplierAdapter adapter;
    private ListView listviewfair;
    /**
     * STR_SupplierDetails is the popup's search text, with "0" standing in for an empty box.
     * strInputType says whether that text begins with a letter. strTotal, strPaid and strOS hold
     * the figures from the last row of the latest turnover reply.
     */
    private String STR_SupplierDetails,strSupCode,strSupName,strInputType,strYear,strGroupMode,strTotal,strOS,strPaid;
    private SearchableSpinner spnGroupSection, spnSection, spnYear;
    private FairGroupModel selectedSectionGroup;
    private FairSectionModel selectedSection;
    private PayYearModel selectedPayYear;
    /**
     * One progress dialog reference is shared by all tasks. Each task that shows a dialog
     * overwrites it, and GETPAYYEAR and GetDiscoutDet dismiss whichever dialog the field holds at
     * that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Set by the group and section spinners. When the screen is in without-group mode, the save
     * confirmation overwrites both with "0".
     */
    private String strSecGrNo,strSecCode;
    /**
     * These three lists are reused across reloads: each task clears its list and refills it before
     * binding a new ArrayAdapter to the matching spinner.
     */
    private List<FairGroupModel> fairGroupModel = new ArrayList<>();
    private List<FairSectionModel> fairSectionModel = new ArrayList<>();
    private List<PayYearModel> payyearModel = new ArrayList<>();
    private ArrayAdapter<FairGroupModel> groupAdapter;
    private ArrayAdapter<FairSectionModel> fairSectionAdapter;
    private ArrayAdapter<PayYearModel> payAdapter;
    private CheckBox chkWithSection;
    private LinearLayout llGroup;
    private Helper helper = new Helper();
    /**
     * Written by createJSON and read by Submit_Data when it builds its request, so createJSON must
     * finish filling it before the task starts.
     */
    private JSONArray josnArray;
    private TextView txtOutstanding,txtPayment,txtTurnOver,txtPcs,txtSpl,txtReq;
    private Button btnsubmit;
    /**
     * Snapshots of the displayed and entered values, taken when the submit button is clicked.
     */
    private String str_tturnover,str_tpayment,str_toutstanding,str_regulardiscount,str_specialdiscount,str_pcsless;
    /**
     * Raw discount strings from the last row of the discount reply, with any literal "null" text
     * replaced by "0". They persist between supplier selections.
     */
    private String REQ,SPL,LESS;
    private TextView txtNewdis,txtNewSpl,txtNewPcsless;
    private String str_newdis,str_newspecialdiscount,str_newpcsless;
    /**
     * Login id read from the "PREF" preferences and sent as ADDUSER; it is an empty string when no
     * login id is stored.
     */
    private String USRCODE;

    /**
     * Sets up the toolbar with an up arrow, then calls initView, which needs the content view in
     * place, before submitvalue attaches the save handler to the button initView has already
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fairdiscountdet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // Keeps the preferences handle in Var.share and then reads the login id from it.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        USRCODE = Var.share.getString("loginid", "");
        initView();
        submitvalue();

    }

    /**
     * Binds every widget and starts in without-group mode with the group row hidden. It then
     * registers the listeners that form the lookup cascade: a group choice loads sections, a
     * section choice loads years and turnover, and a year choice clears the new-value fields and
     * reloads turnover.
     */
    public void initView() {
        edtfairSupDetail = findViewById(R.id.edtfairSupName);
        spnGroupSection = findViewById(R.id.spnGroupSection);
        spnSection = findViewById(R.id.spnSection);
        chkWithSection = findViewById(R.id.chkWithSection);
        spnYear = findViewById(R.id.spnYear);
        txtOutstanding = findViewById(R.id.txtOutstanding);
        txtPayment = findViewById(R.id.txtPayment);
        txtTurnOver = findViewById(R.id.txtTurnOver);
        btnsubmit = findViewById(R.id.btnsubmit);
        llGroup = findViewById(R.id.llGroup);
        txtPcs = findViewById(R.id.txtPcs);
        txtSpl = findViewById(R.id.txtSpl);
        txtReq = findViewById(R.id.txtReq);
        txtNewdis = findViewById(R.id.txtnewdis);
        txtNewSpl = findViewById(R.id.txtnewspldis);
        txtNewPcsless = findViewById(R.id.txtnewpcsless);

        llGroup.setVisibility(View.GONE);
        strGroupMode = "WITHOUTGROUP";
        Helper.isonline(context);
        // A missing connection only produces a toast here; the screen still opens, and later tasks
        // report their own failures.
        if (Helper.isonline(context)) {
            Log.e("Connections : ", "Internet Connected");
        } else {
            Toast.makeText(FairDiscountSup.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Opens the supplier search popup. The list is empty until the first search fills it.
        edtfairSupDetail.setOnClickListener(v -> showWeightPopup(SuppliernameModel));


        spnGroupSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Because a Spinner reports its first selection after an adapter is set,
                    // loading groups usually triggers this section load for the first group as
                    // well. Any exception, such as an empty selection, is only logged.
                    selectedSectionGroup = (FairGroupModel) spnGroupSection.getSelectedItem();
                    strSecGrNo = selectedSectionGroup.getSECGRNO();
                    new GetSectionDetail().execute();
                } catch (Exception e) {
                    Log.e("Group Spinner", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    selectedSection = (FairSectionModel) spnSection.getSelectedItem();
                    // Both lookups read strSecCode. The turnover request also sends strYear as
                    // currently stored, which may still be the previous year until the year
                    // spinner reports its own selection and starts another turnover load.
                    strSecCode = selectedSection.getSECCODE();
                    new GETPAYYEAR().execute();
                    new GetTrunOverDet().execute();
                } catch (Exception e) {
                    Log.e("Group Spinner", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    selectedPayYear = (PayYearModel) spnYear.getSelectedItem();
                    strYear = selectedPayYear.getYEAR();
                    // Entries typed for the previous year are wiped so that the submit check
                    // requires fresh values for the newly chosen year.
                    Clear();
                    new GetTrunOverDet().execute();
                } catch (Exception e) {
                    Log.e("Group Spinner", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        chkWithSection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box shows the group row, switches the mode sent to the server, and
                // loads the group list, which then cascades into sections.
                if (b) {
                    llGroup.setVisibility(View.VISIBLE);
                    strGroupMode = "WITHGROUP";
                    new GeGroupDetail().execute();
                } else {
                    // The mode is set back before the screen restarts, and the new instance starts
                    // in without-group mode through initView.
                    strGroupMode = "WITHOUTGROUP";
                    llGroup.setVisibility(View.GONE);
                    // Restart the screen to reset the group/section selection
                    Intent intent = new Intent(FairDiscountSup.this, FairDiscountSup.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Attaches the save handler. It checks each new field in turn (discount, then special
     * discount, then pcs less), and the first empty one produces a toast and stops. It then parses
     * all six values as integers and requires each new value to be at least its current value
     * before asking for confirmation.
     */
    private void submitvalue(){

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_tturnover =  txtTurnOver.getText().toString();
                str_tpayment = txtPayment.getText().toString();
                str_toutstanding = txtOutstanding.getText().toString();

                str_regulardiscount =  txtReq.getText().toString();
                str_specialdiscount = txtSpl.getText().toString();
                str_pcsless = txtPcs.getText().toString();
                str_newdis =  txtNewdis.getText().toString();
                str_newspecialdiscount = txtNewSpl.getText().toString();
                str_newpcsless = txtNewPcsless.getText().toString();



                // Each check tests the same new-value text, so a blank field stops the save at the
                // first blank one found in this order.
                if (str_newdis.equalsIgnoreCase("") && TextUtils.isEmpty(txtNewdis.getText().toString())){
                    Toast.makeText(FairDiscountSup.this,"Enter new discount",Toast.LENGTH_SHORT).show();
                }else if (str_newspecialdiscount.equalsIgnoreCase("") && TextUtils.isEmpty(txtNewSpl.getText().toString())){
                    Toast.makeText(FairDiscountSup.this,"Enter new spl discount",Toast.LENGTH_SHORT).show();
                }else if(str_newpcsless.equalsIgnoreCase("") && TextUtils.isEmpty(txtNewPcsless.getText().toString())){
                    Toast.makeText(FairDiscountSup.this,"Enter new pcs less ",Toast.LENGTH_SHORT).show();
                }else{

                    int regularint, splint, lessint, newregularint, newsplint, newlessint;
                    // Integer.valueOf accepts only whole numbers. Blank current values, as when no
                    // supplier has been chosen, or text such as "5.5" raise NumberFormatException
                    // and end the save with a toast.
                    try {
                        regularint = Integer.valueOf(str_regulardiscount);
                        splint = Integer.valueOf(str_specialdiscount);
                        lessint = Integer.valueOf(str_pcsless);

                        newregularint = Integer.valueOf(str_newdis);
                        newsplint = Integer.valueOf( str_newspecialdiscount);
                        newlessint = Integer.valueOf(  str_newpcsless);
                    } catch (NumberFormatException e) {
                        Toast.makeText(FairDiscountSup.this,"Select a supplier and enter whole numbers",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Equal values pass. For example, current 5, 2 and 1 with new 6, 2 and 0 pass
                    // the discount and special checks but stop at pcs less.
                    if (regularint <= newregularint) {

                        if (splint <= newsplint){
                            if (lessint <= newlessint) {
                                // With a group chosen, the stored group and section codes are sent
                                // as they are; otherwise the branch below replaces both with "0"
                                // before building the entry.
                                if (chkWithSection.isChecked()) {
                                    new AlertDialog.Builder(FairDiscountSup.this, -3)
                                            .setTitle("Message")
                                            .setMessage("Do you want to save")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    createJSON();
                                                    dialog.cancel();
                                                }
                                            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    }).show();
                                } else {
                                    new AlertDialog.Builder(FairDiscountSup.this, -3)
                                            .setTitle("Message")
                                            .setMessage("Do you want to save")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    strSecGrNo = "0";
                                                    strSecCode = "0";
                                                    createJSON();
                                                    dialog.cancel();
                                                }
                                            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    }).show();
                                }
                            }else {
                                Toast.makeText(context,"pcs less should be higher then new pcs less  ",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context,"New special discount should be higher then new special discount  ",Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(context," New discount discount should be higher then regular discount ",Toast.LENGTH_SHORT).show();
                    }
                }



            }
        });

    }
    /**
     * Builds the single entry to save from the current fields and from the text shown in the nine
     * value widgets. The strings are sent as displayed, not as the integers parsed during
     * validation. Submission starts only if building succeeds; a JSON error is logged and nothing
     * is sent.
     */
    @SuppressLint("LongLogTag")
    public void createJSON() {

        // A fresh array on every call keeps an earlier save's entry from being sent again.
        josnArray = null;
        josnArray = new JSONArray();
        try {

            JSONObject discountEntry = new JSONObject();
            discountEntry.put("ENTMODE",strGroupMode);
            // org.json drops a key whose value is null, so a field still null here (for example a
            // section code never chosen) leaves that key out of the entry.
            discountEntry.put("SUPCODE",strSupCode);
            discountEntry.put("SECGRNO",strSecGrNo);
            discountEntry.put("SECCODE",strSecCode);
            discountEntry.put("PAYYEAR",strYear);
            discountEntry.put("TRNVALU", txtTurnOver.getText().toString());
            discountEntry.put("PAYVALU",txtPayment.getText().toString());
            discountEntry.put("OSVALU",txtOutstanding.getText().toString());
            discountEntry.put("REGDISC",txtReq.getText().toString());
            discountEntry.put("NEWDISC",txtNewdis.getText().toString());
            discountEntry.put("SPLDISC",txtSpl.getText().toString());
            discountEntry.put("NSPLDIS",txtNewSpl.getText().toString());
            discountEntry.put("PCSLESS",txtPcs.getText().toString());
            discountEntry.put("NPCSLES",txtNewPcsless.getText().toString());
            discountEntry.put("ADDUSER",USRCODE);

            josnArray.put(discountEntry);
            Log.e("JSON VALUE", String.valueOf(josnArray));

            // Starts the upload only after josnArray holds the entry, because Submit_Data reads
            // the field when it runs.
            new Submit_Data().execute();
        } catch (Exception e) {
            Log.e("JSON", String.valueOf(e));
        }
    }

    /**
     * Shows the supplier search dialog. The search button queries the server with the typed text,
     * and tapping a result fills the supplier field, starts the year, discount and turnover
     * lookups, and closes the dialog.
     */
    private void showWeightPopup(List<fairSupplierModel> weightRangeArrayList) {

        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_fairsupplier_discount, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();

        listviewfair = dialogView.findViewById(R.id.listviewfair);
        TextView supSearch = dialogView.findViewById(R.id.supcodenamesearch);
        TextView listSearch = dialogView.findViewById(R.id.listSearch);

        alertDialog.show();

        listSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty box becomes "0", so charAt(0) below always has a character to test.
                STR_SupplierDetails = supSearch.getText().toString();
                if (TextUtils.isEmpty(STR_SupplierDetails)) {

                    STR_SupplierDetails = "0";

                }
                // Only the first character decides the type: "A12" is LETTER, while "12A" and the
                // empty-box "0" are NUMBER. A leading space also gives NUMBER.
                if (Character.isLetter(STR_SupplierDetails.charAt(0))) {

                    strInputType = "LETTER";
                } else {

                    strInputType = "NUMBER";
                }
                new GetFairSupplier().execute();
            }
        });


        listviewfair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the adapter set by the most recent search, so position i matches the
                // rows currently shown.
                strSupCode = adapter.getItem(i).getSupCode();
                strSupName = adapter.getItem(i).getSupName();
                edtfairSupDetail.setText(strSupCode + " - " + strSupName);
                // Runs in start order: the years first, then current discounts, then turnover. The
                // turnover request uses strYear as last stored, and the year spinner later
                // triggers a fresh turnover load.
                new GETPAYYEAR().execute();
                new GetDiscoutDet().execute();
                new GetTrunOverDet().execute();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Empties the three new-value fields so that the submit checks reject a save until they are
     * filled again.
     */
    public void Clear(){
        txtNewSpl.setText(null);
        txtNewdis.setText(null);
        txtNewPcsless.setText(null);
    }


    /**
     * Lets the system finish this screen, then opens the navigation menu activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(context, NavigationMenu.class));
    }



    /**
     * Searches suppliers by the popup text without a progress dialog. The reply is parsed into a
     * local list off the UI thread, and SuppliernameModel is swapped and rebound only on the UI
     * thread, so the list view never sees a half-filled list.
     */
    public class GetFairSupplier extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                // The request sends TYPE (LETTER or NUMBER) and CODE (the search text, or "0" when
                // the box is empty).
                SoapObject request = new SoapObject("http://tempuri.org/", "FAIR_GETSUPPLIER");
                request.addProperty("TYPE", strInputType);
                request.addProperty("CODE", STR_SupplierDetails);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The second argument is the transport timeout in milliseconds: 300000 ms is five
                // minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/FAIR_GETSUPPLIER", envelope);

                // The reply is expected to be a single string primitive holding a JSON array; any
                // other shape throws and is handled below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GroupHead :", response.toString());
                String responseJSON = response.toString();

                JSONArray dataArray = new JSONArray(responseJSON);
                ArrayList<fairSupplierModel> supplierList = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {

                    fairSupplierModel fairSuppliermodel = new fairSupplierModel();

                    JSONObject dataobj = dataArray.getJSONObject(i);

                    fairSuppliermodel.setSupCode(dataobj.getString("SUPCODE"));
                    fairSuppliermodel.setSupName(dataobj.getString("SUPNAME"));
                    fairSuppliermodel.setCtyName(dataobj.getString("CTYNAME"));
                    fairSuppliermodel.setCtyCode(dataobj.getString("CTYCODE"));
                    fairSuppliermodel.setSUPADD1(dataobj.getString("SUPADD1"));
                    fairSuppliermodel.setSUPMOBI(dataobj.getString("SUPMOBI"));

                    supplierList.add(fairSuppliermodel);

                }

                runOnUiThread(() -> {
                    // An empty array still replaces the list, so earlier results disappear along
                    // with the message.
                    if (responseJSON.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "There is no Supplier details Found. Please try again");
                    }

                    SuppliernameModel.clear();
                    SuppliernameModel.addAll(supplierList);
                    adapter = new FairDiscountSupplierAdapter(context, R.layout.activity_fairdiscountdet, SuppliernameModel);
                    listviewfair.setAdapter(adapter);

                });

            } catch (Exception e) {
                Log.e("Fair_Supplier", String.valueOf(e.getMessage()));

                FairDiscountSup.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The message depends on connectivity at the time of failure: a general
                        // retry notice when online, a connection notice when offline.
                        if (Helper.isonline(context)) {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                        } else {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                        }
                        // This task shows no dialog itself, so it dismisses only a dialog left by
                        // another task, if one exists.
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                    }



                    });

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads the section groups (TYPE "GRP") behind a progress dialog and binds them to the group
     * spinner. The spinner's first selection then starts GetSectionDetail for that group.
     */
    public class GeGroupDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Section Group Details");
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "GRP");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GroupSection :", response.toString());
                String responseJSON = response.toString();

                JSONArray dataArray = new JSONArray(responseJSON);
                // The shared list is cleared and refilled on the worker thread; the UI thread gets
                // a new adapter over it afterwards.
                fairGroupModel.clear();
                for (int i = 0; i < dataArray.length(); i++) {

                    FairGroupModel fairGroupModels = new FairGroupModel();

                    JSONObject dataobj = dataArray.getJSONObject(i);

                    fairGroupModels.setGRPSRNO(dataobj.getString("GRPSRNO"));
                    fairGroupModels.setGRPNAME(dataobj.getString("GRPNAME"));
                    fairGroupModels.setSECGRNO(dataobj.getString("SECGRNO"));

                    fairGroupModel.add(fairGroupModels);

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply shows a message but still binds the empty list, which
                        // leaves the group spinner with no choices.
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(context, "Message", "There is no Group section details Found. Please try again");
                        }
                        groupAdapter = new ArrayAdapter<FairGroupModel>(context, R.layout.spinner_item, fairGroupModel);
                        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        groupAdapter.notifyDataSetChanged();
                        spnGroupSection.setAdapter(groupAdapter);
                        pDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));

                FairDiscountSup.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (Helper.isonline(context)) {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                        } else {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                        }
                        pDialog.dismiss();
                    }


                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads the sections of the group in strSecGrNo (TYPE "SEC") and binds them to the section
     * spinner. Its first selection then starts the year and turnover loads.
     */
    public class GetSectionDetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Section Details");
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "Fair_GetDetails");
                request.addProperty("TYPE", "SEC");
                // Uses whatever group number the group listener stored before starting this task.
                request.addProperty("GROUP", strSecGrNo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/Fair_GetDetails", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("Fair_GetSectionDetail :", response.toString());
                String responseJSON = response.toString();

                JSONArray dataArray = new JSONArray(responseJSON);
                fairSectionModel.clear();
                for (int i = 0; i < dataArray.length(); i++) {

                    FairSectionModel FairSectionModels = new FairSectionModel();

                    JSONObject dataobj = dataArray.getJSONObject(i);


                    FairSectionModels.setSECCODE(dataobj.getString("SECCODE"));
                    FairSectionModels.setSECNAME(dataobj.getString("SECNAME"));

                    fairSectionModel.add(FairSectionModels);

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            helper.alertDialogWithOk(context, "Message", "There is no Section details Found. Please try again");
                        }
                        fairSectionAdapter = new ArrayAdapter<FairSectionModel>(context, R.layout.spinner_item, fairSectionModel);
                        fairSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fairSectionAdapter.notifyDataSetChanged();
                        spnSection.setAdapter(fairSectionAdapter);
                        pDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                Log.e("Fair_GetDetails", String.valueOf(e.getMessage()));

                FairDiscountSup.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (Helper.isonline(context)) {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Something went wrong.Please Try again."));
                        } else {
                            FairDiscountSup.this.runOnUiThread(() -> helper.alertDialogWithOk(context, "Message", "Please Check your Internet Connection."));
                        }
                        pDialog.dismiss();
                    }


                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses again after the background work. Dismissing a dialog that is already
            // closed has no effect.
            pDialog.dismiss();

        }
    }

    /**
     * Fetches the accounting years (TYPE "E") and binds them to the year spinner. Unlike the other
     * lookups, the reply is an object whose RESULT key holds the row array, each row giving ID and
     * YEAR. The spinner's first selection stores strYear and reloads turnover.
     */
    public class GETPAYYEAR extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SD_GETACCNTYEAR");
                request.addProperty("TYPE", "E");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SD_GETACCNTYEAR", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("DueDate :", response.toString());
                String result = response.toString();

                JSONObject jsonObject = new JSONObject(result);
                JSONArray dataArray = jsonObject.getJSONArray("RESULT");

                payyearModel.clear();
                for (int i = 0; i < dataArray.length(); i++) {

                    PayYearModel payyearModels = new PayYearModel();
                    JSONObject dataobj = dataArray.getJSONObject(i);

                    payyearModels.setID(dataobj.getString("ID"));
                    payyearModels.setYEAR(dataobj.getString("YEAR"));

                    payyearModel.add(payyearModels);
                }

                runOnUiThread(() -> {
                    if (result.equalsIgnoreCase("[]")) {
                        helper.alertDialogWithOk(context, "Message", "There is no Section details Found. Please try again");
                        pDialog.dismiss();
                    }

                    // A new adapter replaces the previous one, so the year spinner reports a
                    // selection again and the turnover load that follows uses the newly selected
                    // year.
                    payAdapter = new ArrayAdapter<PayYearModel>(context, R.layout.spinner_item, payyearModel);
                    payAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    payAdapter.notifyDataSetChanged();
                    spnYear.setAdapter(payAdapter);

                    pDialog.dismiss();
                });

            } catch (Exception e) {

                // A failure is only logged; the spinner keeps its previous adapter and values.
                Log.e("Test", String.valueOf(e.getMessage()));
                pDialog.dismiss();

            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
        }
    }

    /**
     * Loads turnover, payment and outstanding for the current mode, supplier, year and section
     * behind a progress dialog. Any of these request values may still be null if the user has not
     * chosen it yet.
     */
    public class GetTrunOverDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading turnover details");
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SD_GETTRNOVR_DET");
                request.addProperty("TYPE", strGroupMode);
                request.addProperty("SUPCODE", strSupCode);
                request.addProperty("YEAR", strYear);
                request.addProperty("SECCODE", strSecCode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SD_GETTRNOVR_DET", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("SD_GETTRNOVR_DET:", response.toString());
                String responseJSON = response.toString();
                JSONArray dataArray = new JSONArray(responseJSON);
                // Each row overwrites the three fields, so only the last row is shown. With two
                // rows, the second row's TOT, PAID and OS are displayed.
                for (int i = 0; i < dataArray.length(); i++) {

                    JSONObject dataobj = dataArray.getJSONObject(i);

                    String year = dataobj.getString("PURYEAR");
                    strTotal = dataobj.getString("TOT");
                    strPaid = dataobj.getString("PAID");
                    strOS = dataobj.getString("OS");

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty array shows zeros instead of leaving the previous supplier's or
                        // year's figures on screen.
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            txtOutstanding.setText("0");
                            txtPayment.setText("0");
                            txtTurnOver.setText("0");
                        }else {
                            txtOutstanding.setText(strOS);
                            txtPayment.setText(strPaid);
                            txtTurnOver.setText(strTotal);
                        }
                        pDialog.dismiss();
                    }
                });

            } catch (Exception ex) {


                // On failure the previous figures stay on screen; only the log records the error.
                Log.e("SD_GETTRNOVR_DET ex ", String.valueOf(ex.getMessage()));
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

        }
    }

    /**
     * Loads the supplier's current regular discount, special discount and pcs less (TYPE "DIS")
     * and shows their integer parts. It shows no dialog of its own and dismisses whichever one
     * pDialog holds.
     */
    public class GetDiscoutDet extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SD_DISCOUNTDETAIL");
                request.addProperty("TYPE", "DIS");
                request.addProperty("SUPCODE", strSupCode);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SD_DISCOUNTDETAIL", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("SD_DISCOUNTDETAIL:", response.toString());
                String responseJSON = response.toString();
                JSONArray dataArray = new JSONArray(responseJSON);
                for (int i = 0; i < dataArray.length(); i++) {

                    JSONObject dataobj = dataArray.getJSONObject(i);

                     // replace turns the literal text "null" into "0" so that the display below
                     // does not show the word null.
                     REQ = dataobj.getString("REQ").replace("null", "0");
                     SPL = dataobj.getString("SPL").replace("null", "0");
                     LESS = dataobj.getString("LESS").replace("null", "0");

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With an empty reply REQ, SPL and LESS keep whatever an earlier run left,
                        // or are null on the first run, and the checks below then turn null into
                        // "0".
                        if (responseJSON.equalsIgnoreCase("[]")) {
                            txtPcs.setText("0");
                            txtSpl.setText("0");
                            txtReq.setText("0");

                            Toast.makeText(context,"No discount Details",Toast.LENGTH_SHORT).show();
                        }
                        if ( TextUtils.isEmpty(LESS) || LESS.equalsIgnoreCase("null")){
                            LESS = "0";
                        }
                        if ( TextUtils.isEmpty(SPL) || LESS.equalsIgnoreCase("null")){
                            SPL = "0";
                        }
                        if ( TextUtils.isEmpty(REQ) || LESS.equalsIgnoreCase("null")){
                            REQ = "0";
                        }
                        // Show only the integer part of the decimal values
                        if (LESS.equalsIgnoreCase("0")){
                            txtPcs.setText(LESS);
                        }else {
                            txtPcs.setText(LESS.substring(0,LESS.indexOf(".")));
                        }

                        if (SPL.equalsIgnoreCase("0")){
                            txtSpl.setText(SPL);
                        }else {
                            txtSpl.setText(SPL.substring(0,SPL.indexOf(".")));
                        }

                        if (REQ.equalsIgnoreCase("0")){
                            txtReq.setText(REQ);
                        }else {
                            txtReq.setText(REQ.substring(0,REQ.indexOf(".")));
                        }



                        pDialog.dismiss();
                    }
                });

                // Also dismisses from the worker thread right after posting the UI update, before
                // that update has necessarily run.
                pDialog.dismiss();
            } catch (Exception ex) {

                Log.e("SD_DISCOUNTDETAIL ex", String.valueOf(ex.getMessage()));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

        }
    }

    /**
     * Sends the prepared entry as one string property (JDATA) behind a progress dialog. It expects
     * an object with Success, Msg and Code, and shows a success or error dialog depending on
     * Success.
     */
    public class Submit_Data extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(FairDiscountSup.this, "Submitting Data. Please wait");
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "SD_SUBMITDATA");
                // josnArray must already be built; createJSON fills it before starting this task.
                request.addProperty("JDATA", josnArray.toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://service.example/Service.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/SD_SUBMITDATA", envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                Log.i("SD_SUBMITDATA :", response.toString());
                String result = response.toString();


                JSONObject jsonObject = new JSONObject(result);
                // org.json's getInt also accepts a numeric string, so a Success of "1" counts as
                // 1; a missing key throws and shows the generic error dialog.
                int success = jsonObject.getInt("Success");
                String com_message = jsonObject.getString("Msg");
                String com_code = jsonObject.getString("Code");

                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "ERR: " + com_message);

                // Only 1 counts as saved; any other value shows the retry message and keeps the
                // entered values on screen.
                if (success==1) {

                    FairDiscountSup.this.runOnUiThread(() -> new MaterialDialog.Builder(FairDiscountSup.this)
                            .title("Entry Submitted")
                            .content("Entry Saved Successfully")
                            .positiveText("Ok")
                            .canceledOnTouchOutside(false)
                            .icon(FairDiscountSup.this.getResources().getDrawable(R.mipmap.ic_launcher))
                            .onPositive((dialog, which) -> {

                                // Confirming the success dialog opens a fresh instance of this
                                // screen in a new task, clearing the old one, so every selection
                                // starts over.
                                Intent intent = new Intent(context, FairDiscountSup.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Clear();
                                dialog.cancel();

                            })

                            .show());

                    pDialog.dismiss();


                } else {
                    FairDiscountSup.this.runOnUiThread(() -> new MaterialDialog.Builder(FairDiscountSup.this)
                            .title("Message")
                            .content("Error : Try Again later")
                            .icon(FairDiscountSup.this.getResources().getDrawable(R.mipmap.ic_launcher))
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.cancel())
                            .show());
                    pDialog.dismiss();

                }

            } catch (Exception e) {

                // Network errors, a non-string reply and malformed or incomplete JSON all end here
                // with the same generic error dialog.
                Log.e("SD_SUBMITDATA", e.toString());
                FairDiscountSup.this.runOnUiThread(() -> new MaterialDialog.Builder(FairDiscountSup.this)
                        .title("Message")
                        .content("Error")
                        .icon(FairDiscountSup.this.getResources().getDrawable(R.mipmap.ic_launcher))
                        .positiveText("OK")
                        .onPositive((dialog, which) -> dialog.cancel())
                        .show());
                pDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing else is needed after the upload, because each outcome already dismisses the
            // dialog and posts its own message.
            super.onPostExecute(result);
        }
    }

}
