/*
 * Binds a list of supplier and product rows to a list view, each showing old and new values for
 * three groups of figures plus a rate range, with two buttons that send a "G" or "R" status for
 * that row's entry to a SOAP service. Each button tap starts an ackData task. The task shows a
 * shared progress dialog, calls the service off the UI thread and parses its JSON reply. On
 * success it restarts GM_MUfixActivity and finishes the current one, while a failed call is
 * reported through a toast once the task completes.
 */
package com.tcs.it.mufix_GM_Approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.it.R;

import java.util.ArrayList;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class gm_muAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list shown by the adapter; the reference passed to the constructor is kept, so getCount
     * and getView follow changes the caller makes to it.
     */
    private ArrayList<GM_MU_ListActivity> list = null;
    private LayoutInflater inflater;
    /**
     * Shared by every ackData task: onPreExecute creates and shows a dialog here and onPostExecute
     * cancels whatever instance the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Separate copy of the items taken at construction; later changes to list do not reach it.
     */
    private ArrayList<GM_MU_ListActivity> arraylist;

    public gm_muAdapter(Context context, ArrayList<GM_MU_ListActivity> list) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<>();
        arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<GM_MU_ListActivity> getList() {
        return list;
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView CMNOLD, CMNNEW, EKMNEW, EKMOLD, MDUNEW, MDUOLD;
        TextView PRDNME;
        TextView RANGETV;
        TextView SUPNAMETV;
        private Button BTN_ACT;
        private Button BTN_REJ;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        final GM_MU_ListActivity currItem;
        // A null view means there is no row to recycle, so the layout is inflated and its views
        // cached in a holder stored as the tag; otherwise the holder is read back from the tag.
        if (view == null) {

            view = inflater.inflate(R.layout.supmuchange_listdesign, parent, false);
            holder = new ViewHolder();

            holder.SUPNAMETV = view.findViewById(R.id.suppname_mu);
            holder.PRDNME = view.findViewById(R.id.prdname_mu);
            holder.RANGETV = view.findViewById(R.id.range_mu);
            holder.CMNOLD = view.findViewById(R.id.cmnold_mu);
            holder.CMNNEW = view.findViewById(R.id.cmnnew_mu);
            holder.EKMNEW = view.findViewById(R.id.ekmnew_mu);
            holder.EKMOLD = view.findViewById(R.id.ekmold_mu);
            holder.MDUNEW = view.findViewById(R.id.mdunew_mu);
            holder.MDUOLD = view.findViewById(R.id.mduold_mu);
            holder.BTN_ACT = view.findViewById(R.id.btn_act);
            holder.BTN_REJ = view.findViewById(R.id.btn_rej);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        currItem = list.get(position);

        // Each pair is joined with a hyphen, so a from-rate of 100 and a to-rate of 200 display as
        // "100-200".
        String RANGETXT = currItem.getFRATE() + "-" + currItem.getTRATE();
        String suppname = currItem.getSUPCODE() + "-" + currItem.getSUPNAME();
        String prdname = currItem.getPRDCODE() + "-" + currItem.getPRDNAME();

        holder.SUPNAMETV.setText(suppname);
        holder.PRDNME.setText(prdname);
        holder.RANGETV.setText(RANGETXT);
        holder.CMNOLD.setText(String.valueOf(currItem.getCOMMONMUOLD()));
        holder.CMNNEW.setText(String.valueOf(currItem.getCOMMONMUNEW()));
        holder.EKMNEW.setText(String.valueOf(currItem.getEKMNEW()));
        holder.EKMOLD.setText(String.valueOf(currItem.getEKMOLD()));
        holder.MDUNEW.setText(String.valueOf(currItem.getMDUNEW()));
        holder.MDUOLD.setText(String.valueOf(currItem.getMDUOLD()));

        // Listeners are set on every bind, not only at inflation, so a recycled row's buttons act
        // on the item now at this position rather than the one it showed before.
        holder.BTN_ACT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument order matters: doInBackground reads index 1 as entry number, 2 as user,
                // 3 as status and 4 as entry year; "G" is sent here and "R" from the reject
                // button.
                new gm_muAdapter.ackData().execute(String.valueOf(position), currItem.getENTNUMB(),
                        currItem.getADDUSER(), "G", currItem.getENTYEAR());
            }
        });

        holder.BTN_REJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new gm_muAdapter.ackData().execute(String.valueOf(position), currItem.getENTNUMB(),
                        currItem.getADDUSER(), "R", currItem.getENTYEAR());
            }
        });

        return view;
    }

    public class ackData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context, 4);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... str) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "MU_GMACK");
                request.addProperty("STATUS", str[3]);
                request.addProperty("EDTUSER", str[2]);
                request.addProperty("ENTNUMB", str[1]);
                request.addProperty("ENTYEAR", str[4]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                // ksoap2 takes the timeout in milliseconds, so the call waits up to 120 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://soap-service.example/TCSservice.asmx",120000);
                androidHttpTransport.call("http://tempuri.org/MU_GMACK", envelope);
                // The reply must be a single primitive holding a JSON object with Success and Msg;
                // any other shape throws and falls to the catch below.
                final SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String resultString = result.toString();
// Parse JSON data
                JSONObject data = new JSONObject(resultString);
                int success = data.getInt("Success");
                String msg = data.getString("Msg");
                Log.i("Res", "Success: " + success);
                Log.i("Res", "Message: " + msg);

                // Only Success equal to 1 navigates, and the cast needs context to be a
                // GM_MUfixActivity to finish it; any other value returns null, so no toast
                // appears.
                if (success == 1){
                    Intent intent = new Intent(context, GM_MUfixActivity.class);
                    context.startActivity(intent);
                    ((GM_MUfixActivity) context).finish();
                }



            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // This string is the only non-null result, and onPostExecute turns it into a
                // toast.
                return "Request failed, please try again";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.cancel();
            // A null result means the call completed without an exception, so nothing is shown.
            if (result != null) {
                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            }
        }
    }
}
