/*
 * Runs a three-step lookup against a SOAP web service. On start it loads a group list into
 * spnSectionGroup; picking a group loads a city list into spnCity; picking a city loads supplier
 * addresses into llSupDet through AddressAdapter. Each step is an AsyncTask that calls the service
 * with ksoap2 off the UI thread, parses the JSON array it returns, and posts adapter changes back
 * through runOnUiThread. The chosen codes are kept in strSecGrno and strCtyCode, which
 * GetSupAddress sends as request properties. Tapping an address opens a maps URL, and the toolbar
 * search box filters the loaded list.
 */
package com.tcs.it.SupplierAddress;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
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

public class SupplierAddress extends AppCompatActivity {

    /**
     * Backing list handed to each new AddressAdapter. The adapter's filtering clears and refills
     * this same list.
     */
    private final ArrayList<addressModel> address = new ArrayList<>();
    /**
     * Backing list for ctyAdapter. Its contents are replaced on the UI thread each time cities
     * load.
     */
    private final List<CityModel> city = new ArrayList<>();
    /**
     * Backing list for SGAdapter. getSectionGroup fills it on its background thread before it
     * builds the adapter.
     */
    private final List<SectionGroupModel> sectionGroup = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private CityModel selectedCity;
    private ArrayAdapter<SectionGroupModel> SGAdapter;
    private SectionGroupModel selectedSectionGroup;
    private ArrayAdapter<CityModel> ctyAdapter;

    private Context mContext;
    private LocationManager locationManager;
    private static final int REQUEST_LOCATION = 1;
    /**
     * Copied into every loaded addressModel. No code in this class assigns them, so each record
     * gets null for both.
     */
    private String latitude, longitude;

    /**
     * Namespace and endpoint for every SOAP call. initView sets them before the first task starts.
     */
    private String URL,NameSpace;
    private SearchableSpinner spnCity,spnSectionGroup;
    /**
     * Shared by all three tasks. Each onPreExecute stores its new dialog here, and each task later
     * dismisses whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;


    private ListView llSupDet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supaddress);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Supplier Address");
        // Context used by the tasks for adapters, dialogs and toasts.
        mContext = this;

        initView();

    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    public void initView()
    {
        llSupDet = findViewById(R.id.llSupDet);
        spnCity = findViewById(R.id.spnCity);
        spnSectionGroup = findViewById(R.id.spnSectionGroup);
        // Both values must be set before getSectionGroup starts, because its doInBackground reads
        // them.
        NameSpace="http://tempuri.org/";
        URL="http://purchase-service.example/Service.asmx";
        // Starts the chain. The group spinner's listener then triggers the city load, and the city
        // spinner's listener triggers the address load.
        new getSectionGroup().execute();

        llSupDet.setOnItemClickListener((parent, view, position, id) -> {
            // Reads through the adapter, so position refers to the filtered list on screen.
            String supadd1=addressAdapter.getItem(position).getSupadd1();
            String supadd2=addressAdapter.getItem(position).getSupadd2();
            String supname=addressAdapter.getItem(position).getSupname();

            String supcty=addressAdapter.getItem(position).getCtyName();
            String supPin=addressAdapter.getItem(position).getSuppinc();

            // Each run of characters other than ASCII letters and spaces becomes one space, which
            // drops digits too, e.g. "No.12/B Main" becomes "No B Main".
            supadd1= supadd1.replaceAll("[^a-zA-Z ]+"," ");
            // Query is supname with its spaces removed, then the cleaned supadd1, then CtyName,
            // joined by commas.
            String navigation = "http://maps.google.co.in/maps?q="+supname.replace(" ","")+","+supadd1+","+supcty;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigation));
            try{
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex){
                try{
                    Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigation));
                    startActivity(unrestrictedIntent);
                }
                catch (ActivityNotFoundException innerEx){
                    // Reached when neither startActivity call finds an app that can handle the
                    // view intent.
                    Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show();
                }
            }
        });

        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Setting a new adapter selects its first item and calls this listener. So each
                // city load is followed by an address load for the first city, unless its code is
                // skipped below.
                selectedCity=(CityModel) spnCity.getSelectedItem();
                strCtyCode=selectedCity.getCtycode();

                // No address load runs for a code of "0" or an empty code.
                if(!(strCtyCode.equalsIgnoreCase("0")) && !(TextUtils.isEmpty(strCtyCode))){
                    new GetSupAddress().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnSectionGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                selectedSectionGroup=(SectionGroupModel) spnSectionGroup.getSelectedItem();
                strSecGrno=selectedSectionGroup.getSecgrno();
                // The added first entry has Secgrno "-", so its code is replaced with "ALL" before
                // GetSupAddress sends it.
                if(selectedSectionGroup.getSecname().equalsIgnoreCase("ALL"))
                {
                    strSecGrno="ALL";
                }

                if(!(strSecGrno.equalsIgnoreCase("0")) || !(TextUtils.isEmpty(strSecGrno))){
                    // The city request carries no properties. strSecGrno is read later by
                    // GetSupAddress, together with strCtyCode.
                    new getSupplierCity().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_id).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // addressAdapter is null until the first address load finishes, so searching
                // before then does nothing.
                if (addressAdapter != null && !(TextUtils.isEmpty(query))) {
                    addressAdapter.getFilter(query);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty newText, as after clearing the box, makes getFilter restore every
                // loaded address.
                if (addressAdapter != null) {
                    addressAdapter.getFilter(newText);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a dialog that cannot be cancelled. Yes opens the system location settings screen, and
     * No just closes the dialog.
     */
    private void OnGPS() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", (dialog, which) -> {

            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);

        }).setNegativeButton("No", (dialog, which) -> dialog.cancel());
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Geocodes strAddress, takes the first of up to five matches, and starts navigation to it with
     * the intent bound to the maps app package. Returns null when the geocoder finds nothing or
     * throws IOException.
     */
    public String getLocationFromAddress(String strAddress)
    {
        Geocoder coder = new Geocoder(mContext);
        List<Address> address;
        Address location = null;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }
            location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+location.getLatitude()+","+location.getLongitude()+"&mode=b"));
            navigation.setPackage("com.google.android.apps.maps");
            startActivity(navigation);


        } catch (IOException e) {
            e.printStackTrace();
        }

        if (location == null) {
            return null;
        }
        // Each coordinate is multiplied by one million and the two are joined by "-", e.g. 12.5
        // and 80.25 give "1.25E7-8.025E7".
        return (location.getLatitude()*1E6)+"-"+(location.getLongitude()*1E6);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, NavigationMenu is started as a new activity.
        startActivity(new Intent(mContext, NavigationMenu.class));
    }

    /**
     * Loads the group list with a request that has no properties, and builds sectionGroup on the
     * background thread.
     */
    public class getSectionGroup extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The returned dialog goes into the shared pDialog field, so the task can dismiss it
            // later.
            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/SAMPLE_SECGROUP";
                String METHOD_NAME="SAMPLE_SECGROUP";

                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // dotNet makes ksoap2 shape the request the way an ASP.NET .asmx service expects.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // direct request data to server
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);

                // Blocks this background thread for up to the 300000 ms (five minute) timeout
                // given to the transport.
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The service returns its JSON as one string, hence the cast to SoapPrimitive. Any
                // other reply type throws here and ends up in the catch below.
                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();

                Log.i("SectionGroup :", Response.toString());

                String jsonStr = Response.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);

                // Cleared first so that a repeat load does not duplicate entries.
                sectionGroup.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    // Before the first record, an extra ALL entry with "-" codes is added so the
                    // spinner lists it first. An empty array gets no ALL entry.
                    if(i==0) {
                        JSONObject record1 = jsonArray.getJSONObject(i);
                        SectionGroupModel sectionGroupModel = new SectionGroupModel();

                        sectionGroupModel.setGrpsrno("-");
                        sectionGroupModel.setSecgrno("-");
                        sectionGroupModel.setSecname("ALL");

                        sectionGroup.add(sectionGroupModel);
                    }
                    final JSONObject record = jsonArray.getJSONObject(i);

                    SectionGroupModel sectionGroupModel = new SectionGroupModel();

                    sectionGroupModel.setGrpsrno(record.getString("GRPSRNO"));
                    sectionGroupModel.setSecgrno(record.getString("SECGRNO"));
                    sectionGroupModel.setSecname(record.getString("SECNAME"));

                    sectionGroup.add(sectionGroupModel);
                }

                runOnUiThread(() -> {

                    // An empty reply still replaces the adapter, so the spinner ends up empty
                    // after the toast.
                    if (jsonStr.equalsIgnoreCase("[]"))
                    {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();

                    }
                    // Setting the adapter selects ALL, which fires the group listener and starts
                    // getSupplierCity.
                    SGAdapter = new ArrayAdapter<>(mContext,
                            R.layout.cd_spinsupplier, sectionGroup);
                    spnSectionGroup.setAdapter(SGAdapter);


                    // The dismiss happens inside the posted block, so the dialog stays up until
                    // the spinner has its new adapter.
                    if(pDialog.isShowing())
                        pDialog.dismiss();
                });

            }
            catch (final Exception e) {
                Log.e("SUPPLIERCITY", e.toString());
                runOnUiThread(() -> {

                    if(pDialog.isShowing())
                        pDialog.dismiss();

                        // Helper.isonline decides between the connection message and the generic
                        // one.
                        if (!Helper.isonline(mContext)) {

                            Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                        }

                });

            }
            // Results reach the UI through runOnUiThread, so nothing is passed on to
            // onPostExecute.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads the city list with a request that has no properties, then swaps in a new spinner
     * adapter.
     */
    public class getSupplierCity extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = Helper.showProgressDialog(mContext, "Loading your Detail..");
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/SUPPLIERCITY";
                String METHOD_NAME="SUPPLIERCITY";

                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // direct request data to server
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);

                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();

                Log.i("SUPPLIERCITY :", Response.toString());

                String jsonStr = Response.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);

                // Parsed into a local list, so the adapter-backed city list is only changed on the
                // UI thread.
                final List<CityModel> loadedCities = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject record = jsonArray.getJSONObject(i);

                    CityModel cityModel = new CityModel();

                    cityModel.setCtycode(record.getString("CTYCODE"));
                    cityModel.setCtyname(record.getString("CTYNAME"));

                    loadedCities.add(cityModel);
                }

                runOnUiThread(() -> {

                    if (jsonStr.equalsIgnoreCase("[]"))
                    {
                        Toast.makeText(mContext, "Details Not found. Please try Again", Toast.LENGTH_SHORT).show();

                    }
                    city.clear();
                    city.addAll(loadedCities);
                    ctyAdapter = new ArrayAdapter<>(mContext,
                            R.layout.cd_spinsupplier, city);
                    // Setting the adapter selects the first city, which fires the city listener
                    // and may start GetSupAddress.
                    spnCity.setAdapter(ctyAdapter);


                });
                // Runs on the background thread right after the UI block is posted, so the dialog
                // can close before the city spinner updates.
                if(pDialog.isShowing())
                    pDialog.dismiss();
            }
            catch (final Exception e) {
                Log.e("SUPPLIERCITY", e.toString());

                if(pDialog.isShowing())
                    pDialog.dismiss();

                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {

                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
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
     * Written by the spinner listeners on the UI thread and read when GetSupAddress builds its
     * request. strSecGrno is "ALL" when the added group entry is chosen.
     */
    private String strCtyCode,strSecGrno;
    /**
     * Loads supplier addresses for the chosen city and group, then replaces the list's adapter
     * with a new AddressAdapter.
     */
    public class GetSupAddress extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Loading Supplier Details, Please Wait");


        }

        @Override
        protected String doInBackground(String... params) {

            try {

                String SOAP_ACTION = "http://tempuri.org/SUPPLIERADDRESS";

                String METHOD_NAME="SUPPLIERADDRESS";

                SoapObject request = new SoapObject(NameSpace, METHOD_NAME);
                // Property names must match the service's parameter names exactly, including case,
                // since SOAP element names are case-sensitive.
                request.addProperty("ctycode",strCtyCode);
                request.addProperty("Secgrno",strSecGrno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);

                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();

                Log.i("SUPPLIERADDRESS :", Response.toString());

                String jsonStr = Response.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);

                final List<addressModel> loadedAddresses = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    addressModel model=new addressModel();
                    JSONObject record = jsonArray.getJSONObject(i);
                    model.setSupcode(record.getString("SUPCODE"));
                    model.setSupname(record.getString("SUPNAME"));
                    model.setSupadd1(record.getString("SUPADD1"));
                    model.setSupadd2(record.getString("SUPADD2"));
                    model.setSupadd3(record.getString("SUPADD3"));
                    model.setCtycode(record.getString("CTYCODE"));
                    model.setCtyName(record.getString("CTYNAME"));
                    model.setSuppinc(record.getString("SUPPINC"));
                    model.setSupmobi(record.getString("SUPMOBI"));
                    model.setMyLatitude(latitude);
                    model.setMyLongitude(longitude);
                    loadedAddresses.add(model);
                }


                // A new AddressAdapter takes a fresh snapshot of address, so search text typed
                // earlier is not applied to the new list.
                runOnUiThread(() -> {
                    address.clear();
                    address.addAll(loadedAddresses);
                    // The resource argument only goes to ArrayAdapter. getView inflates
                    // R.layout.address itself, so rows never use this layout.
                    addressAdapter =new AddressAdapter(mContext, R.layout.activity_supaddress, address);
                    llSupDet.setAdapter(addressAdapter);

                });




                    // Called on the background thread right after posting, so it can run before
                    // the list shows the new addresses.
                    pDialog.dismiss();

            }
            catch(final Exception e)
            {
                // Any failure, including a missing JSON field that makes getString throw, leads to
                // this single generic toast. This task does no connection check.
                runOnUiThread(() -> {

                    Log.e("Error",e.toString());
                    Toast.makeText(mContext, "Something Wrong, Please try again later", Toast.LENGTH_SHORT).show();

                    pDialog.dismiss();

                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

}
