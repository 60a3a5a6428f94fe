/*
 * Lets the user pick a supplier and then a section group, and lists that group's products under
 * their sections in an expandable list with floating headers. Three background tasks run in a
 * fixed order: GetNEWName calls a SOAP service to fill the supplier spinner, and choosing a
 * supplier runs GetSecGrp to fetch that supplier's rows. Choosing a group then runs GetData, which
 * reparses the rows saved in GROUPJSON rather than calling the service again. The STR_ fields and
 * the list fields are shared by the listeners, the tasks and SampleAdapter. Tapping a product
 * opens MDesignEntryDetail with the supplier's and product's values as extras and closes this
 * screen.
 */
package com.tcs.it.designMarketEntry;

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

public class MDesignEntryMaster extends AppCompatActivity {


    private SearchableSpinner SPIN_SUPPLIER;
    private SearchableSpinner SPIN_SECGRP;

    /**
     * Values of the current selection, read by the tasks and the click handler; STR_REQMODE is set
     * to "M" by both listeners before any request, and STR_GRPCODE is set only once a section
     * group is chosen.
     */
    private String type, Usrcode, STR_SUPCODE, STR_PORDISC, STR_PORSPDC, STR_PORPCLS, STR_REQMODE, STR_GRPCODE;

    /**
     * ListSectionListss and ListChildProducts are parallel: the section at index i owns the
     * product list at index i of ListChildProducts, while ListProductListss is only the scratch
     * list for the section being built.
     */
    private ArrayList<SectionListss> ListSectionListss = null;
    private ArrayList<ProductListss> ListProductListss = null;
    private ArrayList<ArrayList<ProductListss>> ListChildProducts = null;
    private List<SupplierAdapterclass> suppliers = new ArrayList<SupplierAdapterclass>();
    private List<SecgrpAdapterclass> secgrps = new ArrayList<SecgrpAdapterclass>();
    private SupplierAdapterclass selectedSupplier;
    private SecgrpAdapterclass selectedSecGrp;

    /**
     * pDialog belongs to GetData; suppDialog is shared by GetNEWName and GetSecGrp.
     */
    private ProgressDialog pDialog;
    private ProgressDialog suppDialog;

    private FloatingGroupExpandableListView list;
    Helper helper = new Helper();
    private ArrayAdapter<SupplierAdapterclass> supplierAdapter;
    private ArrayAdapter<SecgrpAdapterclass> secgrpAdapter;
    /**
     * Raw JSON text of the last section-group response; GetData builds sections and products from
     * it, so GetSecGrp must have filled it before a group is selected.
     */
    private String GROUPJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_designmarketentrymasternew);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Market Brand Entry");
        SPIN_SUPPLIER = (SearchableSpinner) findViewById(R.id.des_ent_supspinner);
        SPIN_SECGRP = (SearchableSpinner) findViewById(R.id.des_ent_secgrpspin);
        // type and supcode from the PREF store are sent as TYPE and CODE in the supplier request;
        // a missing key yields an empty string.
        Var.share = this.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        this.type = Var.share.getString("type", "");
        this.Usrcode = Var.share.getString("supcode", "");
        ListSectionListss = new ArrayList<>();
        ListProductListss = new ArrayList<>();
        ListChildProducts = new ArrayList<ArrayList<ProductListss>>();
        list = (FloatingGroupExpandableListView) findViewById(R.id.sample_activity_list);
        // The thread-pool executor lets this task run alongside the others instead of queuing
        // behind them on the serial default.
        new GetNEWName().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        SPIN_SUPPLIER.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Android also reports the first item once an adapter is set on a spinner, so the
                // first supplier's groups load without a tap.
                selectedSupplier = (SupplierAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_PORDISC = selectedSupplier.getRegulardisc();
                STR_PORSPDC = selectedSupplier.getSpldisc();
                STR_PORPCLS = selectedSupplier.getPiecesles();
                STR_REQMODE = "M";
                // Clears the lists in place and sets an adapter over them, so the previous
                // supplier's products disappear at once, before the new groups arrive.
                ListSectionListss.clear();
                ListProductListss.clear();
                ListChildProducts.clear();
                // Emptied in place because it is the group spinner adapter's backing list; the
                // notify keeps the spinner in step with it.
                secgrps.clear();
                if (secgrpAdapter != null) {
                    secgrpAdapter.notifyDataSetChanged();
                }
                list.setAdapter(new WrapperExpandableListAdapter(new SampleAdapter(MDesignEntryMaster.this, ListSectionListss, ListChildProducts)));
                new GetSecGrp().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SPIN_SECGRP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSupplier = (SupplierAdapterclass) SPIN_SUPPLIER.getSelectedItem();
                selectedSecGrp = (SecgrpAdapterclass) SPIN_SECGRP.getSelectedItem();
                STR_SUPCODE = selectedSupplier.getSupcode();
                STR_PORDISC = selectedSupplier.getRegulardisc();
                STR_PORSPDC = selectedSupplier.getSpldisc();
                STR_PORPCLS = selectedSupplier.getPiecesles();
                STR_REQMODE = "M";
                STR_GRPCODE = selectedSecGrp.getGrpcode();
                // Fresh list objects instead of clear(): the adapter on screen keeps the old
                // lists, and GetData sets a new SampleAdapter over these once they are filled.
                ListSectionListss = new ArrayList<>();
                ListProductListss = new ArrayList<>();
                ListChildProducts = new ArrayList<ArrayList<ProductListss>>();
                // Makes no network call; GetData filters GROUPJSON, which GetSecGrp saved for the
                // selected supplier.
                new GetData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(MDesignEntryMaster.this, NavigationMenu.class);
        startActivity(mIntent);
        finish();
    }

    public class GetNEWName extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            // Each onPreExecute here or in GetSecGrp replaces suppDialog, and onPostExecute
            // cancels whichever dialog the field holds at that time.
            suppDialog = new ProgressDialog(MDesignEntryMaster.this, 4);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Supplier");
            suppDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/MDES_ENT_GETSUPPLIER_BETA";
                String OPERATION_NAME = "MDES_ENT_GETSUPPLIER_BETA";
                String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
                String SOAP_ADDRESS = "http://service-host.example/Service.asmx";
                SoapObject Suppselect = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
                Suppselect.addProperty("CODE", Usrcode);
                Suppselect.addProperty("TYPE", type);
                SoapSerializationEnvelope Suppenvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Encodes the request the way .NET ASMX services expect.
                Suppenvelope.dotNet = true;
                Suppenvelope.setOutputSoapObject(Suppselect);
                // The timeout is in milliseconds, so 300000 is five minutes.
                HttpTransportSE androidHttpTranportsupp = new HttpTransportSE(SOAP_ADDRESS, 300000);
                androidHttpTranportsupp.call(SOAP_ACTION, Suppenvelope);
                // The list comes back as JSON text inside one primitive; any other response type
                // makes this cast throw, which the outer catch turns into the maintenance alert.
                SoapPrimitive supplist = (SoapPrimitive) Suppenvelope.getResponse();


                Log.i("Res", supplist.toString());

                final String gpr = supplist.toString();
                // Parse failures land in the inner catch and show the no-requirement alert instead
                // of the maintenance one.
                try {
                    JSONArray js = new JSONArray(gpr);
                    // Cleared on the worker thread so a reload does not append; the adapter over
                    // it is rebuilt on the UI thread below.
                    suppliers.clear();
                    for (int i = 0; i < js.length(); i++) {

                        JSONObject js1 = js.getJSONObject(i);

                        // A JSON null comes back from getString as the text null and becomes "0";
                        // replace acts on every occurrence, so a value merely containing that text
                        // changes too.
                        String supcd = js1.getString("SUPCODE").replace("null", "0");
                        String supnm = js1.getString("SUPNAME").replace("null", "0");
                        String pcls = js1.getString("SUPPCLS").replace("null", "0");
                        String rdis = js1.getString("SUPRGDC").replace("null", "0");
                        String sdis = js1.getString("SUPSPDC").replace("null", "0");
                        String sdue = js1.getString("DUE").replace("null", "0");
                        // The sixth argument is fixed to "Y" for every supplier.
                        suppliers.add(new SupplierAdapterclass(supcd, supnm, pcls, rdis, sdis, "Y", sdue));

                    }
                    // Spinners and adapters must be touched on the UI thread, so doInBackground
                    // posts the update.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            supplierAdapter = new ArrayAdapter<SupplierAdapterclass>(MDesignEntryMaster.this, R.layout.spinner_item, suppliers);
                            supplierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            supplierAdapter.notifyDataSetChanged();
                            SPIN_SUPPLIER.setTitle("Select Supplier");
                            SPIN_SUPPLIER.setAdapter(supplierAdapter);
                        }
                    });
                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryMaster.this, "Alert", "No Requirement for this supplier..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryMaster.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });

            }
            // The result is unused; onPostExecute only closes the dialog.
            return null;
        }

        protected void onPostExecute(String file_url) {
            suppDialog.cancel();
        }
    }

    public class GetSecGrp extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            suppDialog = new ProgressDialog(MDesignEntryMaster.this, 4);
            suppDialog.setIndeterminate(false);
            suppDialog.setCancelable(false);
            suppDialog.setMessage("Loading Section Group");
            suppDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            try {

                String SOAP_ACTION = "http://tempuri.org/MDES_ENT_GETSECGRP";
                String OPERATION_NAME = "MDES_ENT_GETSECGRP";
                String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
                String SOAP_ADDRESS = "http://service-host.example/Service.asmx";
                SoapObject Suppselect = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);
                // Both values come from the supplier listener, which sets them before starting
                // this task.
                Suppselect.addProperty("SUPCODE", STR_SUPCODE);
                Suppselect.addProperty("REQMODE", STR_REQMODE);
                SoapSerializationEnvelope Suppenvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Suppenvelope.dotNet = true;
                Suppenvelope.setOutputSoapObject(Suppselect);
                HttpTransportSE androidHttpTranportsupp = new HttpTransportSE(SOAP_ADDRESS, 300000);
                androidHttpTranportsupp.call(SOAP_ACTION, Suppenvelope);
                SoapPrimitive supplist = (SoapPrimitive) Suppenvelope.getResponse();


                Log.i("Res", supplist.toString());

                final String gpr = supplist.toString();
                // Kept whole, with the product fields of each row, so GetData can build the
                // products for any group without another request.
                GROUPJSON = supplist.toString();
                try {
                    JSONArray js = new JSONArray(gpr);
                    secgrps.clear();
                    // Group codes repeat across rows, so sgpr records the codes already added and
                    // each group appears once: rows with GRUPCODE 5, 5, 7 give two spinner
                    // entries.
                    List<String> sgpr = new ArrayList<String>();
                    for (int i = 0; i < js.length(); i++) {

                        JSONObject js1 = js.getJSONObject(i);

                        String grpcode = js1.getString("GRUPCODE").replace("null", "0");
                        String grpname = js1.getString("GRPNAME").replace("null", "0");

                        if (!sgpr.contains(grpcode)) {
                            sgpr.add(grpcode);
                            secgrps.add(new SecgrpAdapterclass(grpcode, grpname));
                        }

                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secgrpAdapter = new ArrayAdapter<SecgrpAdapterclass>(MDesignEntryMaster.this, R.layout.spinner_item, secgrps);
                            secgrpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            secgrpAdapter.notifyDataSetChanged();
                            SPIN_SECGRP.setTitle("Select Section Group");
                            SPIN_SECGRP.setAdapter(secgrpAdapter);
                        }
                    });
                } catch (Exception e) {
                    Log.e("^^^^^^^", "Error2: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(MDesignEntryMaster.this, "Alert", "No Requirement for this Group..Please Check Later");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryMaster.this, "Error", "Under Maintainence Please Try Again Later");
                    }
                });

            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            suppDialog.cancel();
        }
    }


    /**
     * Returns true if the text parses as a JSON object or as a JSON array, and false only when
     * both parsers throw.
     */
    public boolean isJSONValid(String test) {
        try {
            JSONObject jsonObject = new JSONObject(test);
        } catch (JSONException ex) {
            try {
                JSONArray jsonArray = new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Groups are SectionListss and the children of group i are the product list at index i; the
     * adapter keeps references to the lists it was given.
     */
    public class SampleAdapter extends BaseExpandableListAdapter {
        ArrayList<SectionListss> ListSectionListss;
        ArrayList<ArrayList<ProductListss>> ListProductListss;
        private final Context mContext;
        private final LayoutInflater mLayoutInflater;

        public SampleAdapter(Context context, ArrayList<SectionListss> ListSectionListss, ArrayList<ArrayList<ProductListss>> ListProductListss) {
            mContext = context;
            this.ListSectionListss = ListSectionListss;
            this.ListProductListss = ListProductListss;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            return ListSectionListss.size();
        }

        @Override
        public SectionListss getGroup(int groupPosition) {
            return ListSectionListss.get(groupPosition);
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            SectionListss group = getGroup(groupPosition);

            // convertView is reused when non-null, so the text and the icon are set on every call,
            // not just on inflation.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.sample_activity_list_group_item, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.sample_activity_list_group_item_text);
            textView.setText(group.getName());

            ImageView imageView = (ImageView) convertView.findViewById(R.id.sample_activity_list_group_expanded_image);
            // The plus or minus icon follows the group's expanded state.
            imageView.setImageResource(isExpanded ? R.drawable.minus : R.drawable.plus);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on the two lists being aligned; a group index with no product list throws
            // IndexOutOfBoundsException.
            return ListProductListss.get(groupPosition).size();
        }

        @Override
        public ProductListss getChild(int groupPosition, int childPosition) {
            return ListProductListss.get(groupPosition).get(childPosition);
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ProductListss childProduct = getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.sample_activity_list_child_item, parent, false);
            }

            TextView textView1 = (TextView) convertView.findViewById(R.id.sample_activity_list_child_item_header);

            TextView textView = (TextView) convertView.findViewById(R.id.sample_activity_list_child_item_text);

            // Numeric fields arrive as text and are rounded for display; the minimum designs shown
            // is half the design count rounded, so NOOFDESG 5 gives 2.5, shown as 3. A non-numeric
            // value makes parseFloat throw.
            String strdet = " Noof Colors : " + Math.round(Float.parseFloat(childProduct.getNOCLRS())) + " ( Min : 1 )  " + "| Noof Designs : "
                    + Math.round(Float.parseFloat(childProduct.getNOOFDESG())) + "  ( Min : "
                    + String.valueOf(Math.round(Float.parseFloat(childProduct.getNOOFDESG()) / 2)) + " ) \n"
                    + "Purchase Range : \u20B9 " + Math.round(Float.parseFloat(childProduct.getpFrate())) + " to " + "\u20B9 "
                    + Math.round(Float.parseFloat(childProduct.getpTrate()));

            Log.i("test", strdet);
            textView1.setText(childProduct.getPrdcode() + " - " + childProduct.getVrtname());
            textView.setText(strdet);

            // Captured as finals so the click listener keeps this row's product even after the
            // view is recycled for another row.
            final String vrtName = childProduct.getVrtname();
            final String prdCode = childProduct.getPrdcode();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The section code comes from the group at this row's position when the click
                    // happens.
                    String seccode = getGroup(groupPosition).getId();
                    Intent mIntent = new Intent(MDesignEntryMaster.this, MDesignEntryDetail.class);
                    mIntent.putExtra("SECCODE", seccode);
                    mIntent.putExtra("PRDCODE", prdCode);
                    mIntent.putExtra("PRDNAME", vrtName);
                    mIntent.putExtra("SUPCODE", STR_SUPCODE);
                    mIntent.putExtra("PORDISC", STR_PORDISC);
                    mIntent.putExtra("PORSPDC", STR_PORSPDC);
                    mIntent.putExtra("PORPCLS", STR_PORPCLS);
                    // Sets are passed as twice the product's set count, rounded, so 1.5 becomes 3;
                    // colours and designs are passed rounded but not doubled.
                    mIntent.putExtra("SETS", String.valueOf(Math.round(Float.parseFloat(childProduct.getNOSETS()) * 2)));
                    mIntent.putExtra("CLRS", String.valueOf(Math.round(Float.parseFloat(childProduct.getNOCLRS()))));
                    mIntent.putExtra("DESGN", String.valueOf(Math.round(Float.parseFloat(childProduct.getNOOFDESG()))));
                    mIntent.putExtra("UNTCODE", childProduct.getUNTCODE());
                    mIntent.putExtra("PRDREAD", childProduct.getPRDREAD());
                    mIntent.putExtra("FSIZE", childProduct.getFROMSIZE());
                    mIntent.putExtra("TSIZE", childProduct.getTOSIZE());
                    mIntent.putExtra("REQTYPE", STR_REQMODE);
                    mIntent.putExtra("PFRATE", childProduct.getpFrate());
                    mIntent.putExtra("PTRATE", childProduct.getpTrate());
                    mIntent.putExtra("AFRATE", childProduct.getaFrate());
                    mIntent.putExtra("ATRATE", childProduct.getaTrate());
                    mIntent.putExtra("ISMRP", childProduct.getISMRP());
                    mIntent.putExtra("ISDM", childProduct.getISDM());
                    startActivity(mIntent);
                    // Finishing removes this screen from the back stack once the detail screen has
                    // been started.
                    finish();
                }
            });

            return convertView;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // IDs are plain positions and hasStableIds is false, since the lists are rebuilt on
            // each selection.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }
    }

    private class GetData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is separate from suppDialog, so this dialog cannot be cancelled by the
            // supplier or group tasks.
            pDialog = new ProgressDialog(MDesignEntryMaster.this, 4);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading Products...");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // datastr holds the SECNAME of the previous matching row; a section is added only
                // when its name differs from it, case-insensitively, so only back-to-back repeats
                // merge: matching rows with sections X, X, Y, X give X, Y, X.
                String datastr = "";
                if (isJSONValid(GROUPJSON)) {
                    JSONArray jsonarr = new JSONArray(GROUPJSON);
                    for (int i = 0; i < jsonarr.length(); i++) {

                        // A new scratch list for each row; it is kept only when that row's section
                        // was added, which keeps both lists aligned.
                        ListProductListss = new ArrayList<ProductListss>();
                        JSONObject aryJson = jsonarr.getJSONObject(i);
                        String str = aryJson.optString("GRUPCODE");
                        if (str.equalsIgnoreCase(STR_GRPCODE)) {
                            SectionListss s1 = new SectionListss(aryJson.optString("SECCODE"), aryJson.optString("SECNAME"));
                            if (!datastr.equalsIgnoreCase(aryJson.optString("SECNAME"))) {
                                ListSectionListss.add(s1);
                            }
                            // Scans every row of the response, not only this group's, and keeps
                            // those whose SECNAME equals this row's, ignoring case.
                            for (int j = 0; j < jsonarr.length(); j++) {

                                JSONObject child = jsonarr.getJSONObject(j);

                                String prdCode = child.getString("PRDCODE");
                                String vrtName = child.getString("VRTNAME");
                                String fRate = child.getString("FRATE");
                                String tRate = child.getString("TRATE");
                                String SecCode = child.getString("SECCODE");
                                String SecName = child.getString("SECNAME");
                                String PfRate = child.getString("PFRATE");
                                String PtRate = child.getString("PTRATE");
                                String AfRte = child.getString("PFRATE");
                                String AtRte = child.getString("PTRATE");
                                String prdReed = child.getString("PRDREAD");
                                String untCode = child.getString("UNTCODE");
                                String range_mode = child.getString("RANGEMODE");
                                String minSize = child.getString("MINSZE");
                                String maxSize = child.getString("MAXSZE");
                                String nofPrdSize = child.getString("NOFPRDSIZE");
                                String req = child.getString("REQ");
                                String sets = child.getString("SETS");
                                String clrs = child.getString("CLRS");
                                String desg = child.getString("DESG");
                                String supcode = child.getString("SUPCODE");
                                String requirement = child.getString("REQUIREMENT");
                                String mrpsupply = child.getString("MRP_SUPPLIER");
                                String isdm = child.getString("ISDM");
                                // The design count is doubled and rounded, so DESG 2.5 gives 5; a
                                // missing key makes getString throw, which aborts the whole load
                                // through the outer catch.
                                String rdsg = String.valueOf(Math.round(Float.parseFloat(desg) * 2));

                                ProductListss p = new ProductListss(prdCode, vrtName, fRate, tRate, prdReed, untCode, req, rdsg, sets, clrs, range_mode, PfRate, PtRate, AfRte, AtRte, minSize, maxSize, nofPrdSize, SecCode, SecName, supcode, requirement, mrpsupply, isdm);
                                String str1 = aryJson.optString("SECNAME");
                                String str2 = child.optString("SECNAME");
                                if (str1.equalsIgnoreCase(str2)) {
                                    ListProductListss.add(p);
                                }
                            }
                            // Same test against the same datastr as for the section above, so a
                            // section and its product list are always added together.
                            if (!datastr.equalsIgnoreCase(aryJson.optString("SECNAME"))) {

                                ListChildProducts.add(ListProductListss);
                            }
                            // Updated after the check, so the next matching row is compared with
                            // this one's section name.
                            datastr = aryJson.optString("SECNAME");

                        }
                    }
                }


                // Also runs when GROUPJSON is not valid JSON, which then shows an empty list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.setChildDivider(new ColorDrawable(Color.BLACK));
                        SampleAdapter adapter = new SampleAdapter(MDesignEntryMaster.this, ListSectionListss, ListChildProducts);
                        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                        list.setAdapter(wrapperAdapter);

                        // Every section starts collapsed.
                        for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
                            list.collapseGroup(i);
                        }
                         /*
                          * Set a listener to change the floating group views depending
                          * on the proportion that is visible on the screen
                          */
                        list.setOnScrollFloatingGroupListener(new FloatingGroupExpandableListView.OnScrollFloatingGroupListener() {
                            @Override
                            public void onScrollFloatingGroupListener(View floatingGroupView, int scrollY) {

                                // How far the floating header has scrolled off, as a fraction of
                                // its height: a scrollY of minus half the height gives 0.5.
                                final float proportion = (float) -scrollY / (float) floatingGroupView.getHeight();

                        /* Use the proportion to transition the color */
                                final int backgroundRed = (int) (209 * proportion + 46);
                                // The background moves linearly from (46, 140, 187) at proportion
                                // 0 to (255, 255, 255) at 1; at 0.5 it is (150, 197, 221) after
                                // truncation.
                                final int backgroundGreen = (int) (115 * proportion + 140);
                                final int backgroundBlue = (int) (68 * proportion + 187);
                                final int backgroundColor = Color.argb(255, backgroundRed, backgroundGreen, backgroundBlue);

                                // Text fades from white at proportion 0 to black at 1; at 0.5 it
                                // is 127.
                                final int textValue = (int) (255 - proportion * 255);
                                final int textColor = Color.argb(255, textValue, textValue, textValue);

                                // The icon is tinted only after mutate(), so the colour filter
                                // does not spread to other views that share the same drawable.
                                floatingGroupView.findViewById(R.id.sample_activity_list_group_item_background).setBackgroundColor(backgroundColor);
                                ((TextView) floatingGroupView.findViewById(R.id.sample_activity_list_group_item_text)).setTextColor(textColor);
                                ((ImageView) floatingGroupView.findViewById(R.id.sample_activity_list_group_expanded_image)).getDrawable().mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        });
                    }
                });


            } catch (Exception e) {
                // Any failure ends here with the no-requirement alert; the lists may be partly
                // filled, but no new adapter is set.
                Log.e("Error :", String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(MDesignEntryMaster.this, "Alert", "No Requirement for this Group..Please Check Later");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Closes the dialog once doInBackground has returned, whether the load succeeded or
            // failed.
            pDialog.cancel();
        }
    }


}
