/*
 * Shows an order summary for a chosen section group and lets the user move on to a supplier list
 * for fabric or garments. On creation it runs GETSECTIOGROUP, which fetches the section groups
 * over SOAP, fills the group list and binds it to the spinner. Each spinner selection saves the
 * chosen section in shared preferences and, unless it is the placeholder entry, runs
 * GetOrderSummary. That task reads SECGROUP and SECTIONID, fetches the totals and writes them into
 * the text views. Tapping the fabric or garments row records the type in preferences and opens
 * OP_SupplierDetails.
 */
package com.tcs.it.ZF_OrderDetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OP_OrderSummary extends AppCompatActivity {

    /**
     * GetOrderSummary fills these views; each one shows a string from the server with a unit
     * suffix appended.
     */
    private TextView FABQTY,GARQTY, ORDQTY, ORDVAL, SPLITQTY, SPLITVAL,NOTSPLITQTY,NOTSPLITVAL,RECQTY,RECVAL,SPLITPENQTY,SPLITPENVAL;
    private Spinner SPINGROUP;
    /**
     * Backing list for the spinner adapter. GETSECTIOGROUP clears and refills it, and builds the
     * adapter on this same list instance.
     */
    private List<Group_model> group = new ArrayList<>();
    /**
     * SECTIONID and SECGROUP come from the spinner selection and are then read by GetOrderSummary
     * on its worker thread. The STR fields hold the last summary response until the UI runnable
     * copies them into the views.
     */
    private String SECTIONID, SECGROUP, TRSORDQTY, STRORDVAL, STRSPILTQTY, STRSPLITVAL,STRFABPO,STRGARPO,STRNOTSPLITQTY,STRNONNOTSPLITQTY
            ,STRRECQTY,STRRECVAL,STRSPLITPENQTY,STRSPLITPENVAL;

    private Group_model group_model;
    /**
     * Both tasks assign this field in onPreExecute, so it refers to whichever progress dialog was
     * shown most recently.
     */
    private ProgressDialog pDialog;
    private ArrayAdapter<Group_model> secAdapter;
    /**
     * Only GETSECTIOGROUP assigns this, so it is null when onCreate runs on a new instance.
     */
    private JSONArray grouplist;
    private Context context;
    public Helper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opsummary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Kept as a field because the async tasks and the dialog callbacks use it to build
        // adapters, dialogs and intents.
        context = OP_OrderSummary.this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FABQTY          = (TextView) findViewById(R.id.txtFOB);
        GARQTY          = (TextView) findViewById(R.id.txtGAR);
        ORDQTY          = (TextView) findViewById(R.id.txtOrdQty);
        ORDVAL          = (TextView) findViewById(R.id.txtOrdVal);
        SPLITQTY        = (TextView) findViewById(R.id.txtSpltQty);
        SPLITVAL        = (TextView) findViewById(R.id.txtSpltVal);
        NOTSPLITQTY     = (TextView) findViewById(R.id.txtNSpltQty);
        NOTSPLITVAL     = (TextView) findViewById(R.id.txtNSpltVal);
        RECQTY          = (TextView) findViewById(R.id.txtRecQty);
        RECVAL          = (TextView) findViewById(R.id.txtRecVal);
        SPINGROUP       = (Spinner) findViewById(R.id.getSecGroupDet);

        SPLITPENQTY     = (TextView) findViewById(R.id.txtSpltPenQty);
        SPLITPENVAL     = (TextView) findViewById(R.id.txtSpltPenVal);

        LinearLayout llFabric=  findViewById(R.id.llFabric);
        LinearLayout llGarments=  findViewById(R.id.llGarments);

        // grouplist is unset on a fresh instance, so the section-group fetch runs every time the
        // activity is created, including when a configuration change recreates it.
        if(grouplist==null) {
            new GETSECTIOGROUP().execute();
        }

        // Selections only happen after GETSECTIOGROUP sets the adapter. A Spinner also reports its
        // initial item once an adapter with data is attached, so the first entry is handled here
        // without a user tap.
        SPINGROUP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                group_model = (Group_model) SPINGROUP.getSelectedItem();

                // Both values are written to fields before the task starts, because
                // GetOrderSummary reads them from the fields when it builds its request instead of
                // taking them as arguments.
                SECTIONID = ((Group_model) SPINGROUP.getSelectedItem()).getMode();
                SECGROUP= ((Group_model) SPINGROUP.getSelectedItem()).getSection();
                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("op_group", OP_OrderSummary.this.SECGROUP);
                // commit writes synchronously, so op_group is stored by the time it returns.
                Var.editor.commit();
                Log.e("GROUPCODE", SECGROUP + " / " + SECTIONID);

                // Entries whose text contains the placeholder wording are still saved to
                // preferences but start no summary request.
                if(!SPINGROUP.getSelectedItem().toString().contains("Select Section group"))
                {
                    new GetOrderSummary().execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                group_model = (Group_model) SPINGROUP.getSelectedItem();
                SECTIONID = ((Group_model) SPINGROUP.getSelectedItem()).getMode();
                SECGROUP= ((Group_model) SPINGROUP.getSelectedItem()).getSection();
                Log.e("GROUPCODE",SECGROUP+" / "+SECTIONID );
                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("op_group", OP_OrderSummary.this.SECGROUP);
                Var.editor.commit();
                if(!SPINGROUP.getSelectedItem().toString().contains("Select Section group"))
                {
                    new GetOrderSummary().execute();
                }

            }
        });

        // The two rows differ only in the values stored, F with FABRIC or G with GARMENTS. Both
        // values are committed before OP_SupplierDetails starts.
        llFabric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("op_type", "F");
                Var.editor.putString("suptype", "FABRIC");
                Var.editor.commit();
                Intent intent = new Intent(OP_OrderSummary.this, OP_SupplierDetails.class);
                startActivity(intent);
            }
        });

        llGarments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("op_type", "G");
                Var.editor.putString("suptype", "GARMENTS");
                Var.editor.commit();
                Intent intent = new Intent(OP_OrderSummary.this, OP_SupplierDetails.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen and the menu is then started explicitly, so going back shows
        // NavigationMenu.
        super.onBackPressed();
        startActivity(new Intent(context, NavigationMenu.class));
    }

    /**
     * Fetches the section groups and binds them to the spinner. All the work, including the
     * hand-off to the UI thread, happens in doInBackground; onPostExecute adds nothing.
     */
    public class GETSECTIOGROUP extends AsyncTask<String, String, String>

    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Get Section Group");

        }

        @Override
        protected String doInBackground(String... args) {


            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OP_GETSECGROUP");//create the request object by giving the namespace and the webservice name
                // The service is always called with the fixed mode E; nothing entered on the
                // screen affects this request.
                request.addProperty("MODE", "E");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);//create the envelop and give the request to the envelop
                // Makes ksoap2 format the envelope the way .NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds, so 300000 allows up to five minutes before the
                // call fails into the catch block.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/OP_GETSECGROUP", envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String respStr = response.toString();

                JSONObject jsonObject = new JSONObject(respStr);
                // The response is a JSON object whose RESULT key holds the array. A missing key
                // throws into the catch, and the spinner is then never given an adapter.
                grouplist = jsonObject.getJSONArray("RESULT");

                // Clearing first means a repeated run replaces the list instead of appending
                // duplicates.
                group.clear();
                if (grouplist != null) {
                    for (int i = 0; i < grouplist.length(); i++) {
                        JSONObject c = grouplist.getJSONObject(i);

                        // Each occurrence of the text null becomes 0, so a JSON null that
                        // getString returns as the string null is shown as 0.
                        String section = c.getString("SECTION").replace("null", "0");
                        String group = c.getString("MODE").replace("null", "0");

                        // The local String named group shadows the list field, so the list is
                        // reached through OP_OrderSummary.this.
                        OP_OrderSummary.this.group.add(new Group_model(section, group));
                    }
                }

                // The adapter has to be set on the UI thread, so the work is posted there; the
                // runnable uses the list filled above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        secAdapter = new ArrayAdapter<Group_model>(context, R.layout.spinner, group);
                        secAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        secAdapter.notifyDataSetChanged();
                        SPINGROUP.setAdapter(secAdapter);

                    }
                });
                pDialog.dismiss();
            } catch (Exception e) {
                Log.e("", String.valueOf(e.getMessage()));
                pDialog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }
    }

    /**
     * Fetches the totals for the current SECGROUP and SECTIONID and writes them into the views, or
     * shows a dialog when there is no data or the call fails.
     */
    public class GetOrderSummary extends AsyncTask<String, String, String>

    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Order Summary Loading..");


        }

        @Override
        protected String doInBackground(String... args) {


            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "OP_ORDERSUMMARY");//create the request object by giving the namespace and the webservice name
                request.addProperty("SECTION",SECGROUP);
                request.addProperty("CODE", SECTIONID);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);//create the envelop and give the request to the envelop
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx", 300000);
                androidHttpTransport.call("http://tempuri.org/OP_ORDERSUMMARY", envelope);
                final SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String respStr = response.toString();

                // Parsing happens before the empty check, so a response that is not a JSON array
                // throws and shows the connection-error dialog, not the no-data message.
                JSONArray jsonArray = new JSONArray(respStr);

                // Only the exact text [] counts as empty. For a non-empty array only the first
                // object is read, and any later ones are ignored.
                if(!respStr.equalsIgnoreCase("[]")) {

                    JSONObject jObject = jsonArray.getJSONObject(0);

                    // Keys are read with getString, so a missing key throws and the whole summary
                    // falls through to the catch; JSON numbers come back as their text.
                    STRFABPO = jObject.getString("TOLFABPO");
                    STRGARPO = jObject.getString("TOLGRNPO");
                    TRSORDQTY = jObject.getString("ORDERQTY");
                    STRORDVAL = jObject.getString("ORDERVAL");
                    STRSPILTQTY = jObject.getString("SPLITQTY");
                    STRSPLITVAL = jObject.getString("SPLITVAL");

                    STRNOTSPLITQTY      = jObject.getString("NOTSPLITQTY");
                    STRNONNOTSPLITQTY   = jObject.getString("NOTSPLITVAL");
                    STRRECQTY           = jObject.getString("RECQTY");
                    STRRECVAL           = jObject.getString("RECVAL");
                    STRSPLITPENQTY      = jObject.getString("SPLITPENQTY");
                    STRSPLITPENVAL      = jObject.getString("SPLITPENVAL");

                    // Views may only be changed on the UI thread. Each label gets a unit; for
                    // example, ORDERQTY 1200 becomes "1200  Pcs" and ORDERVAL 5000 becomes "5000
                    // ₹".
                    runOnUiThread(() -> {
                        FABQTY.setText(STRFABPO+"  No's");
                        GARQTY.setText(STRGARPO+"  No's");
                        ORDQTY.setText(TRSORDQTY+"  Pcs");
                        ORDVAL.setText(STRORDVAL+"  ₹");
                        ORDVAL.setText(STRORDVAL+"  ₹");
                        SPLITQTY.setText(STRSPILTQTY+"  Pcs");
                        SPLITVAL.setText(STRSPLITVAL+"  ₹");
                        NOTSPLITQTY.setText(STRNOTSPLITQTY+"  Pcs");
                        NOTSPLITVAL.setText(STRNONNOTSPLITQTY+"  ₹");
                        RECQTY.setText(STRRECQTY+"  Pcs");
                        RECVAL.setText(STRRECVAL+"  ₹");
                        SPLITPENQTY.setText(STRSPLITPENQTY+"  Pcs");
                        SPLITPENVAL.setText(STRSPLITPENVAL+"  ₹");
                    });
                }else{
                    // An empty result offers only OK, which opens NavigationMenu and finishes this
                    // screen so that back does not return to it.
                    runOnUiThread(() ->{
                        AlertDialog.Builder br = new AlertDialog.Builder(context);
                        br.setTitle("MESSAGE");
                        br.setMessage("There is No Pending Supplier.");
                        br.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(OP_OrderSummary.this.context, NavigationMenu.class));
                                dialog.dismiss();
                                finish();
                            }
                        });
                        br.show();
                    });
                }
                pDialog.dismiss();
            } catch (Exception e) {
                // Every failure, whether from the network, SOAP or JSON, is reported to the user
                // as a connection problem.
                Log.e("OP_ORDERSUMMARY ", String.valueOf(e.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder br = new AlertDialog.Builder(context);
                        br.setTitle("MESSAGE");
                        br.setMessage("Please Check your Internet Connection");
                        br.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike the no-data dialog, this one starts NavigationMenu
                                // without finishing, so this screen stays on the back stack.
                                startActivity(new Intent(context, NavigationMenu.class));
                                dialog.dismiss();
                            }
                        });
                        br.show();
                    }
                });
                pDialog.dismiss();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
