/*
 * Drives a three-step selection (supplier, then requirement, then section group) and then lists
 * the products of the chosen group; picking a product opens DesignEntryDetail. Each spinner is
 * filled by a SOAP call run on a background AsyncTask, and each spinner's selection listener
 * copies the chosen values into the STR_* fields and starts the next task. The section-group call
 * keeps its raw JSON in GROUPJSON, and GetData parses that same string again to build parallel
 * section and product lists for the expandable list. GetData therefore only has data once
 * GetSecGrp has filled GROUPJSON. A requirement whose mode is "s" skips the group and product
 * steps and goes straight to the detail screen with fixed values.
 */
package com.tcs.it.designEntry;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.tcs.it.R;
import com.tcs.it.adapter.SupplierAdapterclass;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Selection state lives in fields shared by the spinner listeners, the AsyncTasks and the
 * adapter's click handler. Each listener re-reads the current spinner items before starting a
 * task, so a task always sees the latest selection.
 */
public class DesignEntryMaster extends AppCompatActivity {

    /**
     * Shows section rows as groups and product rows as their children; the group header floats at
     * the top while scrolling.
     */
    private FloatingGroupExpandableListView list;
    /**
     * Read from the "PREF" preferences in onCreate and sent as CODE and TYPE in the supplier
     * request.
     */
    private String Usrcode,type;
    
    /**
     * Raw JSON array text returned by the section-group call. Each row carries group, section and
     * product fields, so GetSecGrp reads it once for the distinct groups and GetData reads it
     * again, filtered by STR_GRPCODE, for sections and products.
     */
    private String GROUPJSON;
    /**
     * Section groups for the list, index-aligned with ListChildProducts: entry i of
     * ListChildProducts holds the products of section i.
     */
    private ArrayList<SectionListss> ListSectionListss = null;
    /**
     * Scratch list that GetData replaces for each matching row; it is only kept when stored into
     * ListChildProducts.
     */
    private ArrayList<ProductListss> ListProductListss = null;
    private ArrayList<ArrayList<ProductListss>> ListChildProducts = null;

    /**
     * The three spinners form a chain: a supplier selection reloads requirements, a requirement
     * selection reloads section groups, and a group selection loads products.
     */
    private SearchableSpinner SPIN_SUPPLIER,SPIN_REQ,SPIN_SECGRP;

    /**
     * pDialog belongs to GetData; suppDialog is given a new dialog in the onPreExecute of
     * GetNEWName, GetReq and GetSecGrp, and onPostExecute cancels whatever dialog the field then
     * holds.
     */
    private ProgressDialog pDialog,suppDialog;
    private SupplierAdapterclass selectedSupplier;
    private ReqAdapterclass selectedRequirement;
    private SecgrpAdapterclass selectedSecGrp;
    private ArrayAdapter<SupplierAdapterclass> supplierAdapter;
    private ArrayAdapter<ReqAdapterclass> reqAdapter;
    private ArrayAdapter<SecgrpAdapterclass> secgrpAdapter;
    /**
     * Backing lists for the spinner adapters. They are cleared and refilled on the background
     * thread, and the adapter wrapping them is built afterwards on the UI thread.
     */
    private List<SupplierAdapterclass> suppliers = new ArrayList<SupplierAdapterclass>();
    private List<ReqAdapterclass> reqs = new ArrayList<ReqAdapterclass>();
    private List<SecgrpAdapterclass> secgrps = new ArrayList<SecgrpAdapterclass>();

    /**
     * Copied from the current selections; read by GetSecGrp as request properties and passed on as
     * extras to DesignEntryDetail.
     */
    private String STR_SUPCODE,STR_REQMODE,STR_PORDISC,STR_PORSPDC,STR_PORPCLS,STR_GRPCODE;

    Helper helper = new Helper();


    /**
     * Wires the views and preferences, starts the supplier load, and installs the listeners that
     * drive the rest of the chain. The lists are created here so the requirement listener can
     * clear them even before any products have loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designentrymasternew);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Entry");

        SPIN_SUPPLIER = (SearchableSpinner)findViewById(R.id.des_ent_supspinner);
        SPIN_REQ = (SearchableSpinner)findViewById(R.id.des_ent_reqspinner);
        SPIN_SECGRP = (SearchableSpinner)findViewById(R.id.des_ent_secgrpspin);

        // Both values fall back to an empty string when the key is absent, and they are then sent
        // as they are in the supplier request.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        type = Var.share.getString("type","");
        Usrcode= Var.share.getString("supcode","");
        ListSectionListss = new ArrayList<>();
        ListProductListss = new ArrayList<>();
        ListChildProducts = new ArrayList<>();
        list = findViewById(R.id.sample_activity_list);

        // The thread-pool executor lets this task run alongside the later tasks instead of
        // queueing behind them on the serial executor.
        new GetNEWName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // When the supplier adapter is set, the spinner normally reports its first item as
        // selected, so requirements load without a tap. GetReq sends no parameters, so the
        // requirement list does not depend on the supplier.
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (SupplierAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_PORDISC = selectedSupplier.getRegulardisc();
                STR_PORSPDC = selectedSupplier.getSpldisc();
                STR_PORPCLS = selectedSupplier.getPiecesles();
                new GetReq().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Any requirement change discards the old section groups and products first, so stale
        // products from another requirement or supplier never stay on screen.
        SPIN_REQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (SupplierAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                selectedRequirement = (ReqAdapterclass) SPIN_REQ.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_PORDISC = selectedSupplier.getRegulardisc();
                STR_PORSPDC = selectedSupplier.getSpldisc();
                STR_PORPCLS = selectedSupplier.getPiecesles();
                STR_REQMODE = selectedRequirement.getReqMODE();
                // Clearing secgrps and notifying its adapter empties the group spinner until
                // GetSecGrp installs a new adapter.
                ListSectionListss.clear();ListProductListss.clear();ListChildProducts.clear();secgrps.clear();
                if(secgrpAdapter != null){
                    secgrpAdapter.notifyDataSetChanged();
                }
                // An adapter over the now-empty lists blanks the product list straight away.
                list.setAdapter(new WrapperExpandableListAdapter(new SampleAdapter(DesignEntryMaster.this, ListSectionListss, ListChildProducts)));
                // The comparison ignores case, so "s" and "S" both take the direct route: no
                // section groups or products are loaded, and DesignEntryDetail gets placeholder
                // codes, a 0 to 200 size range and 0 to 99999 rate ranges.
                if(STR_REQMODE.equalsIgnoreCase("s")){
                    startActivity(new Intent(DesignEntryMaster.this, DesignEntryDetail.class)
                            .putExtra("SECCODE","0")
                            .putExtra("PRDCODE","0")
                            .putExtra("PRDNAME","Sample Product")
                            .putExtra("SUPCODE", STR_SUPCODE)
                            .putExtra("PORDISC",STR_PORDISC)
                            .putExtra("PORSPDC",STR_PORSPDC)
                            .putExtra("PORPCLS",STR_PORPCLS)
                            .putExtra("SETS","50")
                            .putExtra("CLRS","50")
                            .putExtra("DESGN","50")
                            .putExtra("UNTCODE","2")
                            .putExtra("PRDREAD","Y")
                            .putExtra("FSIZE","0")
                            .putExtra("TSIZE","200")
                            .putExtra("REQTYPE",STR_REQMODE)
                            .putExtra("PFRATE","0")
                            .putExtra("PTRATE","99999")
                            .putExtra("AFRATE","0")
                            .putExtra("ATRATE","99999")
                            .putExtra("ISMRP","N")
                            .putExtra("ISDM","N")
                    );
                    // Removes this screen from the back stack once the detail screen is open.
                    finish();
                }else{
                    // All other modes need a section group chosen before products can be shown.
                    new GetSecGrp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The lists are replaced with new ones rather than cleared. The adapter already attached
        // to the list keeps the old lists while GetData fills the new ones in the background, and
        // the new adapter is installed only once filling ends.
        SPIN_SECGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSupplier = (SupplierAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                selectedRequirement = (ReqAdapterclass) SPIN_REQ.getSelectedItem();
                selectedSecGrp = (SecgrpAdapterclass) SPIN_SECGRP.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_PORDISC = selectedSupplier.getRegulardisc();
                STR_PORSPDC = selectedSupplier.getSpldisc();
                STR_PORPCLS = selectedSupplier.getPiecesles();
                STR_REQMODE = selectedRequirement.getReqMODE();
                STR_GRPCODE = selectedSecGrp.getGrpcode();
                ListSectionListss = new ArrayList<>();ListProductListss = new ArrayList<>();ListChildProducts = new ArrayList<>();
                new GetData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Back goes to NavigationMenu and closes this screen instead of returning to whatever screen
     * lies below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(DesignEntryMaster.this, NavigationMenu.class));
        finish();
    }

    /**
     * Loads the supplier spinner. A network or SOAP failure shows a maintenance alert, and a
     * response that cannot be read as a JSON array shows the "No Requirement" alert.
     */
    public class GetNEWName extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(DesignEntryMaster.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();
        }
        /**
         * Builds a SOAP 1.1 request with CODE and TYPE, calls the service with a 300000 ms
         * (five-minute) timeout, and reads the single primitive reply as the text of a JSON array.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "DES_ENT_GETSUPPLIER_BETA";
                String URL = "http://purchase.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("CODE",Usrcode);
                request.addProperty("TYPE",type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 encode the request in the form that ASP.NET web
                // services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                // A reply that is not a SoapPrimitive throws ClassCastException here, which the
                // outer catch turns into the maintenance alert.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String JSONSTRING = response.toString();
                // Only errors raised while parsing land in this inner catch, so they get a
                // different alert from transport errors.
                try{
                    JSONArray array = new JSONArray(JSONSTRING);
                    suppliers.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // replace swaps every "null" substring, not just whole values: a JSON null
                        // read through getString arrives as "null" and becomes "0". A missing key
                        // throws and ends the whole loop.
                        String SUPCODE = object.getString("SUPCODE").replace("null","0");
                        String SUPNAME = object.getString("SUPNAME").replace("null","0");
                        String SUPPCLS = object.getString("SUPPCLS").replace("null","0");
                        String SUPRGDC = object.getString("SUPRGDC").replace("null","0");
                        String SUPSPDC = object.getString("SUPSPDC").replace("null","0");
                        String DUE = object.getString("DUE").replace("null","0");
                        // The sixth argument is always the fixed "Y"; the other values come
                        // straight from the row.
                        SupplierAdapterclass supplierAdapterclass = new SupplierAdapterclass(SUPCODE,SUPNAME,SUPPCLS,SUPRGDC,SUPSPDC,"Y",DUE);
                        suppliers.add(supplierAdapterclass);
                    }
                    // Views may only be touched on the main thread, so the adapter is built and
                    // attached there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            supplierAdapter = new ArrayAdapter<SupplierAdapterclass>(DesignEntryMaster.this, R.layout.spinner_item,suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);
                        }
                    });
                }catch(Exception E){
                    Log.e("^^^^^^^","Error2: "+E.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryMaster.this,"Alert","No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (Exception E) {
                Log.e("^^^^^^^","Error2: "+E.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }

            // The result is unused; onPostExecute only closes the dialog.
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread after doInBackground returns, including after caught failures,
            // so the dialog always closes.
            suppDialog.cancel();
        }
    }

    /**
     * Loads the requirement spinner with the same SOAP and JSON pattern and error split as
     * GetNEWName, but the request carries no properties.
     */
    public class GetReq extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(DesignEntryMaster.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Requirements");
            suppDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "DES_ENT_GETREQ";
                String URL = "http://purchase.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                String JSONSTRING = response.toString();
                try{
                    JSONArray array = new JSONArray(JSONSTRING);
                    reqs.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Each row's TARMODE and TARNAME become the two constructor arguments,
                        // with "null" text replaced by "0".
                        String TARMODE = object.getString("TARMODE").replace("null","0");
                        String TARNAME = object.getString("TARNAME").replace("null","0");
                        ReqAdapterclass reqAdapterclass = new ReqAdapterclass(TARMODE,TARNAME);
                        reqs.add(reqAdapterclass);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reqAdapter = new ArrayAdapter<ReqAdapterclass>(DesignEntryMaster.this, R.layout.spinner_item,reqs);
                            reqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            reqAdapter.notifyDataSetChanged();
                            SPIN_REQ.setTitle("Select Requirement");
                            SPIN_REQ.setAdapter(reqAdapter);
                        }
                    });
                }catch(Exception E){
                    Log.e("^^^^^^^","Error2: "+E.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryMaster.this,"Alert","No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (Exception E) {
                Log.e("^^^^^^^","Error2: "+E.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            suppDialog.cancel();
        }
    }

    /**
     * Loads the section-group spinner for the selected supplier and requirement mode, keeping the
     * full reply for GetData.
     */
    public class GetSecGrp extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            suppDialog = new ProgressDialog(DesignEntryMaster.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Section Group");
            suppDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "DES_ENT_GETSECGRP";
                String URL = "http://purchase.example/PurchaseService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Both values come from the listener that started this task, so they must be set
                // before execute is called.
                request.addProperty("SUPCODE",STR_SUPCODE);
                request.addProperty("REQMODE",STR_REQMODE);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                // Stored before parsing, so GetData sees this reply even when the loop below fails
                // part-way.
                GROUPJSON = response.toString();
                try{
                    JSONArray array = new JSONArray(GROUPJSON);
                    secgrps.clear();
                    // Group codes already seen in this reply; rows with a code already seen are
                    // skipped. For example, codes A, A, B give two spinner entries, A and B, each
                    // named from the first row with that code.
                    List<String> groups = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String GRUPCODE = object.getString("GRUPCODE").replace("null","0");
                        String GRPNAME = object.getString("GRPNAME").replace("null","0");
                        if(!groups.contains(GRUPCODE)){
                            groups.add(GRUPCODE);
                            SecgrpAdapterclass secgrpAdapterclass = new SecgrpAdapterclass(GRUPCODE,GRPNAME);
                            secgrps.add(secgrpAdapterclass);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secgrpAdapter = new ArrayAdapter<SecgrpAdapterclass>(DesignEntryMaster.this, R.layout.spinner_item,secgrps);
                            secgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            secgrpAdapter.notifyDataSetChanged();
                            SPIN_SECGRP.setTitle("Select Section Group");
                            SPIN_SECGRP.setAdapter(secgrpAdapter);
                        }
                    });
                }catch(Exception E){
                    Log.e("^^^^^^^","Error2: "+E.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(DesignEntryMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception E) {
                Log.e("^^^^^^^","Error2: "+E.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryMaster.this,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            suppDialog.cancel();
        }
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array. For example, "[]"
     * fails as an object, parses as an array, and so returns true.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adapts two parallel lists: entry i of the section list is group i, and entry i of the child
     * list holds that group's products. Both lists must be the same length, or getChildrenCount
     * will index past the end.
     */
    public class SampleAdapter extends BaseExpandableListAdapter {

        /**
         * These fields hide the activity's fields of the same names and hold the lists passed to
         * the constructor, not copies.
         */
        ArrayList<SectionListss> ListSectionListss;
        ArrayList<ArrayList<ProductListss>> ListProductListss;

        private final Context mContext;
        private final LayoutInflater mLayoutInflater;


        public SampleAdapter(Context context, ArrayList<SectionListss> parentList, ArrayList<ArrayList<ProductListss>> childList) {
            mContext = context;
            ListSectionListss = parentList;
            ListProductListss = childList;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The group count is the length of the section list alone.
         */
        @Override
        public int getGroupCount() {
            return ListSectionListss.size();
        }

        @Override
        public SectionListss getGroup(final int groupPosition) {
            return ListSectionListss.get(groupPosition);

        }

        /**
         * Ids are simply positions, which matches hasStableIds returning false.
         */
        @Override
        public long getGroupId(final int groupPosition) {
            return groupPosition;

        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView when the list supplies one and rebinds the section name and the plus
         * or minus icon for the current expanded state.
         */
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
            View v;
            final SectionListss group = getGroup(groupPosition);
            if (convertView == null) {
                v = mLayoutInflater.inflate(R.layout.sample_activity_list_group_item, parent, false);
            } else {
                v = convertView;
            }
            TextView textView = (TextView) v.findViewById(R.id.sample_activity_list_group_item_text);
            textView.setText(group.getName());

            final ImageView expandedImage = (ImageView) v.findViewById(R.id.sample_activity_list_group_expanded_image);
            expandedImage.setImageResource(isExpanded ? R.drawable.minus : R.drawable.plus);

            return v;
        }

        /**
         * Assumes a child list exists at groupPosition.
         */
        @Override
        public int getChildrenCount(final int groupPosition) {
            return ListProductListss.get(groupPosition).size();
        }

        @Override
        public ProductListss getChild(final int groupPosition, final int childPosition) {
            return ListProductListss.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(final int groupPosition, final int childPosition) {
            return childPosition;
        }

        /**
         * Binds a product row and gives it a click handler that opens DesignEntryDetail. Every
         * count and rate is parsed as a float, so non-numeric text throws NumberFormatException
         * while the row is drawn.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
            View v;
            final ProductListss childProduct = getChild(groupPosition, childPosition);
            if (convertView == null) {
                v = mLayoutInflater.inflate(R.layout.sample_activity_list_child_item, parent, false);
            } else {
                v = convertView;
            }

            TextView uomHeaderText = (TextView) v.findViewById(R.id.sample_activity_list_child_item_header);
            TextView uomContentText = (TextView) v.findViewById(R.id.sample_activity_list_child_item_text);

            // The minimum design count is half the design count, rounded. For example, NOOFDESG
            // "7" shows 7 designs with a minimum of Math.round(3.5f) = 4, and rates "120.4" to
            // "250.6" show as ₹120 to ₹251.
            String contentText = " Noof Colors : "+Math.round(Float.parseFloat(childProduct.getNOCLRS()))+" ( Min : 1 ) "+" | Noof Designs : "+Math.round(Float.parseFloat(childProduct.getNOOFDESG()))+" "+" ( Min : "+String.valueOf(Math.round(Float.parseFloat(childProduct.getNOOFDESG())/2))+" ) "+"\nPurchase Range : \u20b9 "+Math.round(Float.parseFloat(childProduct.getpFrate()))+" to \u20b9 "+Math.round(Float.parseFloat(childProduct.getpTrate()));
            Log.i("test",contentText);
            uomHeaderText.setText(childProduct.getPrdcode()+" - "+childProduct.getVrtname());
            uomContentText.setText(contentText);

            // Copied into finals so the click listener uses this row's product even after the view
            // is recycled for another row.
            final String vrtName = childProduct.getVrtname();
            final String prdCode = childProduct.getPrdcode();

            // The listener is replaced on every bind, so a recycled view always opens the product
            // it currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The section code is looked up when the row is clicked. SETS is sent doubled
                    // and rounded: "3" gives "6" and "2.5" gives "5". Colours and designs are sent
                    // rounded, and rates go on as the original text.
                    String SECCODE = getGroup(groupPosition).getId();
                    startActivity(new Intent(DesignEntryMaster.this, DesignEntryDetail.class)
                            .putExtra("SECCODE",SECCODE)
                            .putExtra("PRDCODE",prdCode)
                            .putExtra("PRDNAME",vrtName)
                        .putExtra("SUPCODE", STR_SUPCODE)
                        .putExtra("PORDISC", STR_PORDISC)
                        .putExtra("PORSPDC", STR_PORSPDC)
                        .putExtra("PORPCLS", STR_PORPCLS)
                        .putExtra("SETS",String.valueOf(Math.round(Float.parseFloat(childProduct.getNOSETS())*2)))
                        .putExtra("CLRS",String.valueOf(Math.round(Float.parseFloat(childProduct.getNOCLRS()))))
                        .putExtra("DESGN",String.valueOf(Math.round(Float.parseFloat(childProduct.getNOOFDESG()))))
                        .putExtra("UNTCODE",childProduct.getUNTCODE())
                        .putExtra("PRDREAD",childProduct.getPRDREAD())
                        .putExtra("FSIZE",childProduct.getFROMSIZE())
                        .putExtra("TSIZE",childProduct.getTOSIZE())
                        .putExtra("REQTYPE",STR_REQMODE)
                        .putExtra("PFRATE",childProduct.getpFrate())
                        .putExtra("PTRATE",childProduct.getpTrate())
                        .putExtra("AFRATE",childProduct.getaFrate())
                        .putExtra("ATRATE",childProduct.getaTrate())
                        .putExtra("ISMRP",childProduct.getISMRP())
                        .putExtra("ISDM",childProduct.getISDM())
                    );
                    // Closes the list once the detail screen is started, as the requirement
                    // listener does for mode "s".
                    finish();
                }
            });

            return v;
        }

        /**
         * Children report as selectable; clicks themselves are handled by the listener set on each
         * row view.
         */
        @Override
        public boolean isChildSelectable(final int groupPosition, final int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

    }

    /**
     * Builds the product list from GROUPJSON without a network call, keeping only rows whose
     * GRUPCODE matches STR_GRPCODE, ignoring case.
     */
    private class GetData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(DesignEntryMaster.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Products...");
            pDialog.show();
        }

        /**
         * For each matching row it starts a section and collects the products of that section from
         * the whole array, then installs a fresh adapter on the UI thread. Any missing key or
         * parse error skips the adapter step, so the list keeps its previous adapter, and shows
         * the "No Requirement" alert instead.
         */
        @Override
        protected String doInBackground(String... arg0) {

            try {
                // Text that is not JSON skips the parsing, and an adapter over the empty lists is
                // still installed.
                if(isJSONValid(GROUPJSON)){
                    JSONArray array = new JSONArray(GROUPJSON);
                    // Section name of the previous matching row. A new group starts only when the
                    // name differs from it, ignoring case, so matching rows named X, X, Y give the
                    // groups X and Y.
                    String TempSecName = "";
                    for (int i = 0; i < array.length(); i++) {
                        // A new product list for every outer row; it is kept only when that row
                        // starts a new section.
                        ListProductListss=new ArrayList<>();
                        JSONObject object = array.getJSONObject(i);
                        if(object.optString("GRUPCODE").equalsIgnoreCase(STR_GRPCODE)){
                            SectionListss section =new SectionListss(object.optString("SECCODE"),object.optString("SECNAME"));
                            if(!TempSecName.equalsIgnoreCase(object.optString("SECNAME"))){
                                ListSectionListss.add(section);}
                            // The inner scan reads every row in the array and uses getString, so a
                            // row missing any of these keys throws and aborts the whole build.
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject objectV = array.getJSONObject(j);
                                String PRDCODE = objectV.getString("PRDCODE");
                                String VRTNAME = objectV.getString("VRTNAME");
                                String FRATE = objectV.getString("FRATE");
                                String TRATE = objectV.getString("TRATE");
                                String SECCODE = objectV.getString("SECCODE");
                                String SECNAME = objectV.getString("SECNAME");
                                String PFRATE = objectV.getString("PFRATE");
                                String PTRATE = objectV.getString("PTRATE");
                                String AFRATE = objectV.getString("PFRATE");
                                String ATRATE = objectV.getString("PTRATE");
                                String PRDREAD = objectV.getString("PRDREAD");
                                String UNTCODE = objectV.getString("UNTCODE");
                                String RANGEMODE = objectV.getString("RANGEMODE");
                                String MINSZE = objectV.getString("MINSZE");
                                String MAXSZE = objectV.getString("MAXSZE");
                                String NOFPRDSIZE = objectV.getString("NOFPRDSIZE");
                                String REQ = objectV.getString("REQ");
                                String SETS = objectV.getString("SETS");
                                String CLRS = objectV.getString("CLRS");
                                String DESG = objectV.getString("DESG");
                                String SUPCODE = objectV.getString("SUPCODE");
                                String REQUIREMENT = objectV.getString("REQUIREMENT");
                                String MRP = objectV.getString("MRP_SUPPLIER");
                                String ISDM = objectV.getString("ISDM");
                                // The constructor takes its values in this exact order, which
                                // differs from the order they are read in, so new fields must be
                                // placed to match it.
                                ProductListss product = new ProductListss(PRDCODE,VRTNAME,FRATE,TRATE,
                                        PRDREAD,UNTCODE,REQ,DESG,SETS, CLRS,RANGEMODE,PFRATE, PTRATE,
                                        AFRATE, ATRATE,MINSZE,MAXSZE,NOFPRDSIZE,SECCODE, SECNAME,SUPCODE,REQUIREMENT,
                                        MRP,ISDM);
                                // A row joins this section's products when its SECNAME equals the
                                // outer row's SECNAME, ignoring case.
                                if(object.optString("SECNAME").equalsIgnoreCase(objectV.optString("SECNAME"))){
                                    ListProductListss.add(product);}


                            }
                            // Uses the same test as the section add above, so the section and
                            // child lists grow together and stay index-aligned.
                            if(!TempSecName.equalsIgnoreCase(object.optString("SECNAME"))){
                                ListChildProducts.add(ListProductListss);}
                            // Updated for every matching row, so the comparison is always against
                            // the immediately preceding match.
                            TempSecName = object.optString("SECNAME");
                        }
                    }
                }
                // The adapter and scroll listener are set on the main thread because they change
                // views.
                runOnUiThread(new Runnable() {
                    public void run() {
                        list.setChildDivider(new ColorDrawable(Color.BLACK));
                        SampleAdapter adapter = new SampleAdapter(DesignEntryMaster.this, ListSectionListss,ListChildProducts);
                        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                        list.setAdapter(wrapperAdapter);

                        // Starts every section closed, whatever expansion state the list had
                        // before.
                        for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
                            list.collapseGroup(i);
                        }

                        // Recolours the floating header as it moves. At scrollY 0 the background
                        // is (46, 140, 187) with white text. At scrollY equal to minus half the
                        // header height, y is 0.5, which gives a background of (150, 197, 221) and
                        // a text grey of 127.
                        list.setOnScrollFloatingGroupListener(new FloatingGroupExpandableListView.OnScrollFloatingGroupListener() {
                            @Override
                            public void onScrollFloatingGroupListener(View floatingGroupView, int scrollY) {
                                // The ratio of scroll offset to header height drives a linear
                                // blend of each colour channel toward 255, and the text colour
                                // moves the opposite way from 255.
                                final float y = -scrollY / (float) floatingGroupView.getHeight();
                                final int red = (int) (46 + y * (255 - 46));
                                final int green = (int) (140 + y * (255 - 140));
                                final int blue = (int) (187 + y * (255 - 187));
                                final int color = Color.argb(255, red, green, blue);
                                final int inverseColor = (int) (255 - y * 255);
                                final int textColor = Color.argb(255, inverseColor, inverseColor, inverseColor);

                                // The same header view is reused as it floats, so its colours are
                                // set on every scroll callback.
                                floatingGroupView.findViewById(R.id.sample_activity_list_group_item_background).setBackgroundColor(color);
                                ((TextView) floatingGroupView.findViewById(R.id.sample_activity_list_group_item_text)).setTextColor(textColor);
                                ((ImageView) floatingGroupView.findViewById(R.id.sample_activity_list_group_expanded_image)).getDrawable().mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        });


                    }
                });

            } catch (final Exception EX) {
                // Also catches failures from the JSON parsing above, in which case the alert
                // appears instead of an updated list.
                Log.e("Error :", String.valueOf(EX.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(DesignEntryMaster.this,"Alert","No Requirement for this Group..Please Check Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.cancel();
        }
    }



}
