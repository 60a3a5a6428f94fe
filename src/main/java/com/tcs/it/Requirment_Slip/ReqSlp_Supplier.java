/*
 * Downloads the supplier list from a SOAP service in a background task, fills a list that is
 * shared with ReqSlp_Adapter, and shows it in a ListView. Tapping a row saves its SGRCODE in
 * shared preferences and opens Requir_month. A search box filters the adapter and the back key
 * collapses it first. An empty result or any failure shows a dialog whose button opens
 * NavigationMenu.
 */
package com.tcs.it.Requirment_Slip;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ReqSlp_Supplier extends AppCompatActivity {

//Global Variable Intialization:
private Context context;
private ProgressDialog progressDialog;
private String SGRCODE;

private ListView ReqList;
/**
 * The task fills this list, the adapter displays it, and onItemClick indexes it by position.
 */
private ArrayList<RS_SupplierModel> model;
/**
 * Stays null until the download finishes, which is why the search listener checks it.
 */
private ReqSlp_Adapter reqSlpAdapter;
private TextView mEmptyView;

private SearchView searchView;

//Creating Activity
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rssupplier);
    Toolbar toolbar=findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ReqList=findViewById(R.id.RSlist);
    mEmptyView=findViewById(R.id.emptyView);

    context=ReqSlp_Supplier.this;

    model=new ArrayList<>();
    // The list has no adapter until the task posts one, so the empty view shows meanwhile.
    new ReqSlp_Supplier.GETREQSLIPSUPPLIER().execute();

    ReqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SGRCODE=model.get(position).getSgrcode();

            Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
            Var.editor=Var.share.edit();

            // The key "rssupcode" holds the row's SGRCODE. commit writes synchronously, so the
            // value is stored before the next activity starts.
            Var.editor.putString("rssupcode",SGRCODE);
            Var.editor.commit();

            Intent intent=new Intent(context, Requir_month.class);
            startActivity(intent);

        }
    });
    ReqList.setEmptyView(mEmptyView);

}

    //Search Operation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);
        final MenuItem searchItem=menu.findItem(R.id.search_id);
        searchView= (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (reqSlpAdapter != null) {
                    // Each change goes to ArrayAdapter's built-in filter, and typing before the
                    // load does nothing.
                    reqSlpAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onBackPressed() {
        // With search expanded, the first back press only collapses it; the next one leaves the
        // activity.
        if (searchView != null && !searchView.isIconified()){
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    //Server Connection:
    public class GETREQSLIPSUPPLIER extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the call; both the success and failure paths dismiss
            // it.
            progressDialog=Helper.showProgressDialog(context,"Supplier Details Loading..");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request=new SoapObject("http://tempuri.org/","REQSLP_GETSUPPLIER");

                request.addProperty("TYPE","E");

                SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets ksoap2's flag for .NET-style SOAP services.
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE obj=new HttpTransportSE("http://203.0.113.10:8090/Service.asmx",300000);
                obj.call("http://tempuri.org/REQSLP_GETSUPPLIER",envelope);

                // A response that is not a SoapPrimitive throws a ClassCastException, which the
                // catch below reports as a timeout.
                SoapPrimitive response= (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());

                String res=response.toString();

                // Expects a JSON array of objects with SUPCODE, SUPNAME and SGRCODE keys; a
                // missing key throws a JSONException and ends in the same catch.
                JSONArray jsonArray=new JSONArray(res);
                RS_SupplierModel supp;

                // Clearing first keeps a repeated load from duplicating rows.
                model.clear();
                for (int i=0;i<jsonArray.length();i++){
                    supp=new RS_SupplierModel();

                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    supp.setSupcode(jsonObject.getString("SUPCODE"));
                    supp.setSupname(jsonObject.getString("SUPNAME"));
                    supp.setSgrcode(jsonObject.getString("SGRCODE"));

                    model.add(supp);

                }
                // The adapter is created and attached on the UI thread because views may only be
                // touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reqSlpAdapter=new ReqSlp_Adapter(ReqSlp_Supplier.this,R.layout.activity_rssupplier,model);
                        ReqList.setAdapter(reqSlpAdapter);
                    }
                });
                // An empty array still installs an empty adapter and then shows the no-supplier
                // dialog.
                if (res.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("MESSAGE");
                            builder.setMessage("There is No Pending Supplier.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, NavigationMenu.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    // On the empty path this activity is finished after opening
                                    // the menu.
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    });
                }
                progressDialog.dismiss();

            }catch (Exception e){
                // Every failure, including parse and cast errors, shows the same timeout message.
                Log.e("REQSLP_GETSUPPLIER ",String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("MESSAGE");
                        builder.setMessage("Connection TimeOut. Please Try Again ");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike the empty path, this path leaves this activity on the
                                // back stack.
                                Intent i = new Intent(context, NavigationMenu.class);
                                startActivity(i);
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
                progressDialog.dismiss();
            }

            // All results are handled inside doInBackground, so null is returned and onPostExecute
            // adds nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
