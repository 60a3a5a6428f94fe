/*
 * Drives a screen that narrows stock figures by section group, then by section or group-wise mode,
 * then by branch, and lists the resulting rows. Each choice runs an AsyncTask that calls one
 * operation of a SOAP web service. The task reads the reply as JSON array text and fills a spinner
 * adapter or the stock list on the UI thread. Selection listeners chain the fetches: a group pick
 * loads sections or branches, a section pick loads branches, and a branch pick loads the details.
 * The chosen codes and the Y/N flags live in activity fields that the listeners write and
 * getDetails reads when it builds its request.
 */
package com.tcs.it.SilkStockandSales;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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
 * The inner task classes are non-static, so they read and write this activity's fields directly.
 * None of them starts until intiview has found the device online.
 */
public class StckandSales extends AppCompatActivity {
    /**
     * Assigned in intiview and read by every task when it builds its request and transport.
     */
    private String NameSpace, URL;
    private CheckBox grpWise, chkUpcmgSal;
    private SearchableSpinner spnBranch, spnSecGrp, spnSection;
    /**
     * Selection state sent to the service. isGroup and isUpcomingSales hold the strings Y or N,
     * not booleans. strSecCode stays null until a section is picked and keeps its last value after
     * the group-wise box is checked.
     */
    private String strSecGrNo, strBrnCode, isGroup = "N", strSecCode, isUpcomingSales = "N";
    private LinearLayout llUpcomingSales, llStock;
    private SectionGroupModel selectedSectionGroup;
    private ArrayAdapter<SectionGroupModel> GrpAdapter;
    private BranchModel selectedBranch;
    private ArrayAdapter<BranchModel> BrnAdapter;
    private SectionModel selectedSection;
    private ArrayAdapter<SectionModel> SecAdapter;

    /**
     * Backing lists for the three spinners. Each task clears and refills its list on the
     * background thread, then builds an adapter over it on the UI thread.
     */
    private final List<BranchModel> Branch = new ArrayList<>();
    private final List<SectionGroupModel> Group = new ArrayList<>();
    private final List<SectionModel> Section = new ArrayList<>();

    /**
     * Shared by getSectionGroup, getDetails and getSection, and each assignment replaces the
     * reference, so it points at the dialog of whichever of those tasks started last. GetBranch
     * shows no dialog.
     */
    private ProgressDialog pDialog;
    private Context mContext;

    private ListView lstStockSal;
    private StockAdapter stockAdapter;

    /**
     * Rows shown in lstStockSal. getDetails swaps its contents on the UI thread and hands this
     * same list to each new StockAdapter.
     */
    private final ArrayList<StockModel> Model = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocksales);
        // Finds the views and, when online, wires the listeners and starts the first fetch.
        intiview();
    }

    /**
     * When the device is offline this only shows a toast. No listener is attached and no fetch
     * starts, so the screen stays empty until the activity is created again.
     */
    public void intiview() {
        mContext = this;
        spnBranch = findViewById(R.id.spnBranch);
        spnSecGrp = findViewById(R.id.spnSecGrp);
        spnSection = findViewById(R.id.spnSection);
        lstStockSal = findViewById(R.id.lstStockSal);
        grpWise = findViewById(R.id.grpWise);
        chkUpcmgSal = findViewById(R.id.chkUpcmgSal);
        llUpcomingSales = findViewById(R.id.llUpcomingSales);
        llStock = findViewById(R.id.llStock);
        // Both boxes start unchecked so that they agree with isGroup and isUpcomingSales, which
        // start as N.
        grpWise.setChecked(false);
        chkUpcmgSal.setChecked(false);
        // Each task writes its SOAP_ACTION in full as this namespace followed by the operation
        // name, so changing one means changing the other.
        NameSpace = "http://tempuri.org/";
        URL = "http://service.example/StockService.asmx";
        if (!Helper.isonline(mContext)) {
            Toast.makeText(this.mContext, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        } else {
            // In group-wise mode a group pick loads branches directly. Otherwise it loads the
            // group's sections, and the section listener then loads branches.
            spnSecGrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The cast relies on getSectionGroup having filled this spinner with
                    // SectionGroupModel items.
                    selectedSectionGroup = (SectionGroupModel) spnSecGrp.getSelectedItem();
                    strSecGrNo = selectedSectionGroup.getSecgrno();
                    if (grpWise.isChecked()) {
                        new GetBranch().execute();
                    } else {
                        new getSection().execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // TextUtils.isEmpty treats null and the empty string alike, so a section whose code is
            // either triggers no branch fetch.
            spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedSection = (SectionModel) spnSection.getSelectedItem();
                    strSecCode = selectedSection.getSeccode();
                    if (!TextUtils.isEmpty(strSecCode)) {
                        new GetBranch().execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The code - marks the Choose Branch prompt that GetBranch places first, and picking
            // it clears the shown rows. Any other code, including Y for ALL BRANCH, sets isGroup
            // from the check box and then either shows the upcoming-sales layout or loads stock.
            spnBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedBranch = (BranchModel) spnBranch.getSelectedItem();
                    strBrnCode = selectedBranch.getBrnCode();
                    if (!strBrnCode.equalsIgnoreCase("-")) {
                        if (grpWise.isChecked()) {
                            isGroup = "Y";
                        } else {
                            isGroup = "N";
                        }
                        // Upcoming-sales mode only swaps which layout is visible; no task runs on
                        // this path.
                        if (isUpcomingSales.equalsIgnoreCase("Y")) {
                            llUpcomingSales.setVisibility(View.VISIBLE);
                            llStock.setVisibility(View.GONE);
                        } else {
                            llUpcomingSales.setVisibility(View.GONE);
                            llStock.setVisibility(View.VISIBLE);
                            new getDetails().execute();
                        }

                    } else {
                        // stockAdapter is null until the first getDetails reply has been shown, so
                        // it is checked before being cleared.
                        if (stockAdapter != null) {
                            if (!stockAdapter.isEmpty()) {
                                stockAdapter.clear();
                                stockAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Group-wise mode hides the section spinner, and leaving that mode clears the shown
            // rows. In both cases branches are fetched again, so the branch spinner is rebuilt
            // with its prompt first.
            grpWise.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    spnSection.setVisibility(View.GONE);
                } else {
                    spnSection.setVisibility(View.VISIBLE);
                    if (stockAdapter != null) {
                        if (!stockAdapter.isEmpty()) {
                            stockAdapter.clear();
                            stockAdapter.notifyDataSetChanged();
                        }
                    }

                }
                new GetBranch().execute();
            });

            // This only records the flag. It takes effect at the next branch selection and does
            // not refresh what is shown now.
            chkUpcmgSal.setOnClickListener(view -> {
                if (chkUpcmgSal.isChecked()) {
                    isUpcomingSales = "Y";
                } else {
                    isUpcomingSales = "N";
                }
            });
            // First request of the chain; every later fetch follows from the group spinner's
            // selection.
            new getSectionGroup().execute();
        }
    }

    /**
     * Loads the section groups into spnSecGrp.
     */
    public class getSectionGroup extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts. Both the success path and the
            // failure path dismiss it.
            pDialog = Helper.showProgressDialog(mContext, "Fetching Section Group, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "STKSAL_SECGROUP");
                // SOAP 1.1 envelope with dotNet set so ksoap2 formats the request for a .NET
                // service. The reply is a single primitive that holds a JSON array as text.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is 300000 ms, five minutes per call.
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/STKSAL_SECGROUP";
                httpTransport.call(SOAP_ACTION, envelope);
                // The cast throws ClassCastException if the reply is not a primitive. That, any
                // I/O error and a body that is not a JSON array all end up in the catch below.
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("STKSAL_SECGROUP :", object.toString());
                String jsonStr = object.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);
                // Cleared only after the reply has parsed as an array, so a network or format
                // failure before this point keeps the previous groups.
                Group.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SectionGroupModel set = new SectionGroupModel();
                    // A row missing SECGRNO or SECNAME throws JSONException. Group then keeps the
                    // rows added so far, and the spinner keeps its old adapter.
                    set.setSecgrno(jsonObject.getString("SECGRNO"));
                    set.setSecname(jsonObject.getString("SECNAME"));
                    Group.add(set);
                }
                // Adapter work must run on the UI thread. An empty reply [] still installs an
                // empty adapter after the toast, which empties the spinner.
                runOnUiThread(() -> {
                    if (jsonStr.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Section Group Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    GrpAdapter =
                            new ArrayAdapter<>(mContext, R.layout.ss_spin, Group);
                    spnSecGrp.setAdapter(GrpAdapter);
                });
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("STKSAL_SECGROUP", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The toast text depends on a fresh connectivity check, so a lost connection is
                // reported apart from any other failure, including a malformed reply.
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The result is unused: onPostExecute only calls super, because all UI updates were
            // posted from doInBackground.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * The request carries no group or section, so the selections decide only when this runs, not
     * what it asks for. It leaves pDialog untouched.
     */
    public class GetBranch extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "STKSAL_BRN");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/STKSAL_BRN";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("STKSAL_BRN :", object.toString());
                String jsonStr = object.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);
                Branch.clear();

                // For a reply with three branches the list becomes five entries: Choose Branch
                // (-), ALL BRANCH (Y), then the three. An empty reply adds neither extra entry, so
                // the spinner ends up empty.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Prompt and "all branches" entries go before the fetched branches
                    if (i == 0) {
                        BranchModel set1 = new BranchModel();
                        set1.setBrnCode("-");
                        set1.setBrnName("Choose Branch");
                        Branch.add(set1);
                        BranchModel set = new BranchModel();
                        set.setBrnCode("Y");
                        set.setBrnName("ALL BRANCH");
                        Branch.add(set);
                    }
                    BranchModel set = new BranchModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    set.setBrnCode(jsonObject.getString("BRNCODE"));
                    set.setBrnName(jsonObject.getString("BRNNAME"));

                    Branch.add(set);
                }
                // With the prompt at position 0, a newly set adapter starts on -, which the branch
                // listener treats as clearing the rows rather than loading details.
                runOnUiThread(() -> {
                    if (jsonStr.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Branches Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    BrnAdapter =
                            new ArrayAdapter<>(mContext, R.layout.ss_spin, Branch);
                    spnBranch.setAdapter(BrnAdapter);
                });
            } catch (Exception e) {
                Log.e("STKSAL_BRN", e.toString());
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the stock rows for the current group, branch, mode flag and section into lstStockSal.
     */
    public class getDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Details, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "STOCK_GROUP");
                // The values are read from the activity fields when the background work runs, so a
                // selection changed after execute but before this point is the one sent.
                request.addProperty("SECGRNO", strSecGrNo);
                request.addProperty("BRNCODE", strBrnCode);
                request.addProperty("isGROUP", isGroup);
                // In group-wise mode the section spinner is hidden, but strSecCode is still sent,
                // holding the last section picked or null.
                request.addProperty("SECCODE", strSecCode);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/STOCK_GROUP";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("STOCK_SECTION :", object.toString());
                String jsonStr = object.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);
                // Parsed into rows first; Model, which the shown adapter reads, is replaced on the UI
                // thread, so a failed parse leaves it as it was.
                ArrayList<StockModel> rows = new ArrayList<>();
                // Every key read below is required. getString throws JSONException when a key is
                // absent, which sends the whole reply to the catch and the generic failure toast.
                // All values are kept as strings, with no numeric parsing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    StockModel set = new StockModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    set.setFrate(jsonObject.getString("FRATE"));
                    set.setTrate(jsonObject.getString("TRATE"));
                    set.setRangemode(jsonObject.getString("RANGEMODE"));
                    set.setStkq(jsonObject.getString("STKQ"));
                    set.setYsalqty(jsonObject.getString("YSALQTY"));
                    set.setBookQty(jsonObject.getString("BOOKQTY"));
                    set.setNBookQty(jsonObject.getString("NBOKQTY"));
                    set.setTotstk(jsonObject.getString("TOTSTKQTY"));
                    set.setMonSalQty(jsonObject.getString("MONSALQTY"));
                    set.setDesRol(jsonObject.getString("DESROL"));
                    set.setSplit(jsonObject.getString("Split"));
                    set.setPENQTY(jsonObject.getString("PENQTY"));

                    // The next blocks repeat the same eight figures under the prefixes L, M, C, H,
                    // D and Grd, each copied to its matching setter. The Grd block adds G_Split.
                    set.setLSTKQ(jsonObject.getString("LSTKQ"));
                    set.setLYSsal(jsonObject.getString("LYSsal"));
                    set.setLBook(jsonObject.getString("LBook"));
                    set.setLNbook(jsonObject.getString("LNbook"));
                    set.setLDROL(jsonObject.getString("LDROL"));
                    set.setLTotStck(jsonObject.getString("LTotStck"));
                    set.setL1MonSal(jsonObject.getString("L1MonSal"));
                    set.setLPenQty(jsonObject.getString("LPenQty"));

                    set.setMSTKQ(jsonObject.getString("MSTKQ"));
                    set.setMYSsal(jsonObject.getString("MYSsal"));
                    set.setMBook(jsonObject.getString("MBook"));
                    set.setMNbook(jsonObject.getString("MNbook"));
                    set.setMDROL(jsonObject.getString("MDROL"));
                    set.setMTotStck(jsonObject.getString("MTotStck"));
                    set.setM1MonSal(jsonObject.getString("M1MonSal"));
                    set.setMPenQty(jsonObject.getString("MPenQty"));

                    set.setCSTKQ(jsonObject.getString("CSTKQ"));
                    set.setCYSsal(jsonObject.getString("CYSsal"));
                    set.setCBook(jsonObject.getString("CBook"));
                    set.setCNbook(jsonObject.getString("CNbook"));
                    set.setCDROL(jsonObject.getString("CDROL"));
                    set.setCTotStck(jsonObject.getString("CTotStck"));
                    set.setC1MonSal(jsonObject.getString("C1MonSal"));
                    set.setCPenQty(jsonObject.getString("CPenQty"));

                    set.setHSTKQ(jsonObject.getString("HSTKQ"));
                    set.setHYSsal(jsonObject.getString("HYSsal"));
                    set.setHBook(jsonObject.getString("HBook"));
                    set.setHNbook(jsonObject.getString("HNbook"));
                    set.setHDROL(jsonObject.getString("HDROL"));
                    set.setHTotStck(jsonObject.getString("HTotStck"));
                    set.setH1MonSal(jsonObject.getString("H1MonSal"));
                    set.setHPenQty(jsonObject.getString("HPenQty"));

                    set.setDSTKQ(jsonObject.getString("DSTKQ"));
                    set.setDYSsal(jsonObject.getString("DYSsal"));
                    set.setDBook(jsonObject.getString("DBook"));
                    set.setDNbook(jsonObject.getString("DNbook"));
                    set.setDDROL(jsonObject.getString("DDROL"));
                    set.setDTotStck(jsonObject.getString("DTotStck"));
                    set.setD1MonSal(jsonObject.getString("D1MonSal"));
                    set.setDPenQty(jsonObject.getString("DPenQty"));

                    set.setGrdSTKQ(jsonObject.getString("GrdSTKQ"));
                    set.setGrdYSsal(jsonObject.getString("GrdYSsal"));
                    set.setGrdBook(jsonObject.getString("GrdBook"));
                    set.setGrdNbook(jsonObject.getString("GrdNbook"));
                    set.setGrdDROL(jsonObject.getString("GrdDROL"));
                    set.setGrdTotStck(jsonObject.getString("GrdTotStck"));
                    set.setGrd1MonSal(jsonObject.getString("Grd1MonSal"));
                    set.setGrdPenQty(jsonObject.getString("GrdPenQty"));
                    set.setGSplit(jsonObject.getString("G_Split"));


                    // Two more fields for the unprefixed row and for each of the prefixes L, M, C,
                    // H, D and G, read the same way.
                    set.setHRGMDE(jsonObject.getString("HRGMDE"));
                    set.setHRGNTMDE(jsonObject.getString("HRGNTMDE"));
                    set.setLHRGMDE(jsonObject.getString("LHRGMDE"));
                    set.setLHRGNTMDE(jsonObject.getString("LHRGNTMDE"));
                    set.setMHRGMDE(jsonObject.getString("MHRGMDE"));
                    set.setMHRGNTMDE(jsonObject.getString("MHRGNTMDE"));
                    set.setCHRGMDE(jsonObject.getString("CHRGMDE"));
                    set.setCHRGNTMDE(jsonObject.getString("CHRGNTMDE"));
                    set.setHHRGMDE(jsonObject.getString("HHRGMDE"));
                    set.setHHRGNTMDE(jsonObject.getString("HHRGNTMDE"));
                    set.setDHRGMDE(jsonObject.getString("DHRGMDE"));
                    set.setDHRGNTMDE(jsonObject.getString("DHRGNTMDE"));
                    set.setGHRGMDE(jsonObject.getString("GHRGMDE"));
                    set.setGHRGNTMDE(jsonObject.getString("GHRGNTMDE"));

                    rows.add(set);
                }
                // Model changes only here, on the UI thread where the list view reads it. An empty
                // reply clears it and shows a toast.
                runOnUiThread(() -> {
                    Model.clear();
                    Model.addAll(rows);
                    if (jsonStr.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "No data found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter over the same Model list is built for every reply. It replaces
                    // the earlier one as stockAdapter, which the listeners later clear.
                    stockAdapter = new StockAdapter(mContext, R.layout.activity_stocksales, Model);
                    lstStockSal.setAdapter(stockAdapter);
                });
                // This dismisses the dialog pDialog refers to now, which is this task's own unless
                // another dialog-showing task has started since.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("STOCK_SECTION", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads the sections of the selected group into spnSection.
     */
    public class getSection extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Fetching Section, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "STKSAL_SECTION");
                // The value sent is the group number strSecGrNo, under the property name SECCODE.
                // Renaming the property changes what the service receives.
                request.addProperty("SECCODE", strSecGrNo);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                String SOAP_ACTION = "http://tempuri.org/STKSAL_SECTION";
                httpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("STKSAL_SECTION :", object.toString());
                String jsonStr = object.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);
                // Cleared only after the reply has parsed as an array, so an earlier failure keeps
                // the previous sections.
                Section.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SectionModel set = new SectionModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    set.setSeccode(jsonObject.getString("SECCODE"));
                    set.setSecname(jsonObject.getString("SECNAME"));
                    Section.add(set);
                }
                // An empty reply leaves spnSection with an empty adapter, so no section is
                // selected and no branch fetch follows from it.
                runOnUiThread(() -> {
                    if (jsonStr.equalsIgnoreCase("[]")) {
                        Toast.makeText(mContext, "Section Group Not found. Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    SecAdapter =
                            new ArrayAdapter<>(mContext, R.layout.ss_spin, Section);
                    spnSection.setAdapter(SecAdapter);
                });
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                // The same catch handling as the group task: close the dialog, then report offline
                // or generic failure.
                Log.e("STKSAL_SECGROUP", e.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Returns null as the other tasks do, since onPostExecute does nothing beyond calling
            // super.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
