/*
 * Binds each supplier requirement change record to a list row showing branch, product, rate range,
 * old and new supplier, quantity and reason, with its own Approve and Reject buttons. A button
 * press sets the shared TYPE field and starts a submit task with that row's entry number and year.
 * The task shows a blocking progress dialog and sends one SOAP call carrying TYPE and the login id
 * read from the "PREF" preferences, then parses a JSON reply holding Success and Msg. When Success
 * is 1, a confirmation dialog restarts the list screen so the list reloads; otherwise a toast or
 * error dialog is shown.
 */
package com.tcs.it.supplier_req_change_gm_Approval;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class sup_req_chng_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing rows for the list, kept by reference from the caller; getCount and getView read it
     * directly, so changing it elsewhere needs notifyDataSetChanged to show.
     */
    private ArrayList<sup_req_chng_listActivity> list;
    private ArrayList<sup_req_chng_listActivity> arraylist;
    /**
     * Activity used for dialogs, UI-thread callbacks, preferences and restarting the screen; the
     * context field only serves the inflater.
     */
    private Activity actt;
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    private String permit;
    private boolean allow;
    /**
     * ADDUSER is refreshed from preferences on each bind and sent as LOGINID; TYPE holds the
     * action of the last button pressed and is read by submit both in the background and when
     * building its success dialog.
     */
    private String EMPSRNO,TYPE,ADDUSER,adduser;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private Helper helper = new Helper();
    private SparseBooleanArray mSelectedItemsIds;
    private Thread mThread;



    public sup_req_chng_Adapter(Context context, Activity actt, ArrayList<sup_req_chng_listActivity> list_sup) {
        this.context = context;
        this.actt = actt;
        inflater = LayoutInflater.from(context);
        this.list = list_sup;
        this.arraylist = new ArrayList<sup_req_chng_listActivity>();
        this.arraylist.addAll(list);

    }
    @Override
    public int getViewTypeCount() {
        //here is one trick,we use count of items as view type
        return getCount();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Row ids are positions, so they change whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        //very important to return position here,to set different type for every item!
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;
        // Child views are looked up only when a new row is inflated; the holder is stored in the
        // view's tag so reused rows skip findViewById.
        if(view == null )
        {
            view=inflater.inflate(R.layout.supplier_req_chng_gm_list,parent,false);
            holder = new ViewHolder();

            holder.branch = (TextView) view.findViewById(R.id.branch_req);
            holder.ptnumb = (TextView) view.findViewById(R.id.ptnumb);
            holder.secname = (TextView) view.findViewById(R.id.secname_req);
            holder.prdname = (TextView) view.findViewById(R.id.prdname_req);
            holder.frate = (TextView) view.findViewById(R.id.frate);
            holder.trate = (TextView) view.findViewById(R.id.trate);
            holder.mode = (TextView) view.findViewById(R.id.mode_req);
            holder.oldsup = (TextView) view.findViewById(R.id.oldsup);
            holder.newsup = (TextView) view.findViewById(R.id.newsup);
            holder.chngqty = (TextView) view.findViewById(R.id.chngqnty);
            holder.reason = (TextView) view.findViewById(R.id.reason_req);

            holder.BTN_APPROVE = (Button) view.findViewById(R.id.approve);
            holder.BTN_REJECT = (Button) view.findViewById(R.id.reject);
            view.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
       // Every bind resets all text and both listeners from the current item, so a reused view
       // never keeps a previous row's data or entry number.
       final sup_req_chng_listActivity currItm = list.get(position);

        holder.branch.setText(currItm.getBranch());
        holder.ptnumb.setText(currItm.getPtnumb());
        holder.secname.setText(currItm.getSecname());
        holder.prdname.setText(currItm.getVrtname());
        holder.frate.setText(currItm.getFrate());
        holder.trate.setText(currItm.getTrate());
        holder.mode.setText(currItm.getRangemode());
        // Each supplier is shown as code-name-city, so code 101, name X and city Y appear as
        // 101-X-Y.
        holder.oldsup.setText(currItm.getO_supcode()+"-" + currItm.getO_supname()+"-" + currItm.getO_city());
        holder.newsup.setText(currItm.getN_supcode()+"-" + currItm.getN_supname()+"-" + currItm.getN_city());
        holder.chngqty.setText(currItm.getChange_qty());
        holder.reason.setText(currItm.getChgreas());
        // Reading preferences on every bind keeps ADDUSER in step with the stored login id before
        // any button can start submit; a missing key yields an empty string.
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        EMPSRNO = Var.share.getString("supcode", "");
        ADDUSER = Var.share.getString("loginid", "");

        holder.BTN_APPROVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE must be assigned before execute, because submit reads the field rather than
                // a task parameter; the entry number goes in as arg[0] and the entry year as
                // arg[1].
                TYPE ="approve";
                new submit().execute(currItm.getEntnumb(), currItm.getEntyear());
            }
        });

        holder.BTN_REJECT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as approve, differing only in the TYPE value sent.
                TYPE ="reject";
                new submit().execute(currItm.getEntnumb(), currItm.getEntyear());

            }
        });



        return view;
    }
    private void startThread(Runnable run) {
        if(mThread != null) {
            mThread.interrupt();
        }

        mThread = new Thread(run);
        mThread.start();
    }

    /**
     * Caches a row's child views so that binding a reused row only sets text and listeners.
     */
    private class ViewHolder {
        private TextView branch,ptnumb,secname,prdname,frate,trate,mode,oldsup,newsup,chngqty,reason;
        private Button  BTN_APPROVE,BTN_REJECT;
    }
    /**
     * Sends one approve or reject for a single entry; execute must be given the entry number
     * first, then the entry year.
     */
    public class  submit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so no other row's button can be pressed until
            // onPostExecute closes it.
            pDialog = new ProgressDialog(actt, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Updating....");
            pDialog.show();
        }

        @Override
        protected String doInBackground(final String... arg) {
            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "App_Sup_Req_Chg_App_Rej");
                Request.addProperty("TYPE", TYPE);
                Request.addProperty("LOGINID", ADDUSER);
                Request.addProperty("ENTYEAR", arg[1]);
                Request.addProperty("ENTNUMB", arg[0]);
                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet = true makes ksoap2 encode the request the way .NET SOAP services expect.
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Request);

                // Timeout is 30000 ms, one tenth of the 300000 ms used by the list and bulk calls
                // on the main screen.
                HttpTransportSE HTTPTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                HTTPTransport.call("http://tempuri.org/App_Sup_Req_Chg_App_Rej", Envelope);
                // The reply is a single string holding JSON; a response of another SOAP type makes
                // this cast throw, which lands in the catch below.
                SoapPrimitive response = (SoapPrimitive) Envelope.getResponse();
                Log.i("Res", response.toString());
                String responseString = response.toString();
                JSONObject jsonObject = new JSONObject(responseString);
                // getInt and getString throw when Success or Msg is missing, which also routes to
                // the maintenance dialog.
                int success = jsonObject.getInt("Success");
                String msg = jsonObject.getString("Msg");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + msg);

                // Any Success value other than 1 counts as failure, and the server's Msg is not
                // shown in that case.
                if (success == 1) {
                    // doInBackground runs off the UI thread, so dialogs and toasts are posted with
                    // runOnUiThread.
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(actt, android.app.AlertDialog.THEME_HOLO_LIGHT);

                            builder.setTitle("Supplier Requirement Change");
                            builder.setCancelable(false);
                            // TYPE is read when the dialog is built, after the call has finished.
                            if (sup_req_chng_Adapter.this.TYPE.equalsIgnoreCase("approve")) {
                                builder.setMessage("Approved Successfully");
                            } else {
                                builder.setMessage("Rejected Successfully");

                            }
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Starting a fresh main screen and finishing the current
                                    // activity reloads the list from the server.
                                    Intent intent = new Intent(actt, sup_req_chng_gm_main.class);
                                    actt.startActivity(intent);
                                    dialog.cancel();
                                    actt.finish();
                                }
                            }).show();

                        }
                    });
                } else {
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(actt, "Try Again...", Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            } catch (Exception e) {
                // Any failure, from a network timeout to malformed JSON, is reduced to one generic
                // maintenance message.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    public void run() {
                        helper.alertDialogWithOk(actt,"Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            // The result is not used; onPostExecute only closes the progress dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after every outcome, since doInBackground catches all exceptions; the result
            // dialogs were posted earlier and stay on screen.
            pDialog.cancel();

        }
    }


}
