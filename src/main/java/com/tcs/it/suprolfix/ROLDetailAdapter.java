/*
 * List adapter that shows ROLDetailList rows and lets the user fix each row's ROL to that row's
 * new supplier through two SOAP calls run as AsyncTasks. getView binds each row and attaches a
 * click handler. That handler either submits at once through SubmitROL or, for a core-code row,
 * asks for a replacement product code in showInputDialog, which GetPRODUCTS then checks against
 * the server. NEWPRDCODE and NEWPRDROW carry the chosen code and its row from one click to the
 * next. DETDialog is the progress dialog that the most recently started task shows and dismisses.
 * filter narrows the visible rows by product code, working from a full copy taken at construction.
 */
package com.tcs.it.suprolfix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.it.R;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ROLDetailAdapter extends BaseAdapter {
    private Activity actt;
    /**
     * The same list object the caller passed in, so filtering clears and refills the caller's list
     * in place; getCount and getView read from it.
     */
    private ArrayList<ROLDetailList> list;
    /**
     * Snapshot of every row, taken once in the constructor, that filter rebuilds the visible list
     * from; rows added to the caller's list later are not in it.
     */
    private ArrayList<ROLDetailList> arraylist;
    private LayoutInflater inflater;
    private ProgressDialog DETDialog;
    /**
     * Product code to submit as the new code. It is empty until a click or a successful
     * verification sets it, and it is cleared again when verification fails.
     */
    private String NEWPRDCODE = "";
    /**
     * Row that NEWPRDCODE belongs to, compared by reference in the click handler so that a code
     * chosen for one row is not submitted for another.
     */
    private ROLDetailList NEWPRDROW = null;
    public ROLDetailAdapter(Context context, Activity actt, ArrayList<ROLDetailList> list) {
        this.actt = actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<ROLDetailList>();
        this.arraylist.addAll(list);
    }
    /**
     * Caches the row's views in the recycled convertView's tag, so findViewById runs only when a
     * row view is first inflated.
     */
    static class ViewHolder {

        private TextView TXT_SUPPLIER;
        private TextView TXT_CATAGORY;
        private TextView TXT_PRODUCT;
        private TextView TXT_PURCHASETYPE;
        private TextView TXT_RANGE;
        private TextView TXT_NOOFSIZE;
        private TextView TXT_NOOFCOLOR;
        private TextView TXT_NOOFSETS;
        private TextView TXT_NOOFDESIGN;
        private TextView TXT_CWHQTY;
        private Button BTN_COPYSAVE;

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
        // Row ids are just positions, so after filter an id refers to the position in the filtered
        // list rather than to a fixed row.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no view to recycle, so a fresh row is inflated and its
        // holder is stored as the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suprolfix_item, parent, false);
            holder = new ViewHolder();
            holder.TXT_SUPPLIER = (TextView) convertView.findViewById(R.id.rolitem_suplier);
            holder.TXT_CATAGORY = (TextView) convertView.findViewById(R.id.rolitem_catagory);
            holder.TXT_PRODUCT = (TextView) convertView.findViewById(R.id.rolitem_product);
            holder.TXT_PURCHASETYPE = (TextView) convertView.findViewById(R.id.rolitem_purchasetype);
            holder.TXT_RANGE = (TextView) convertView.findViewById(R.id.rolitem_range);
            holder.TXT_NOOFSIZE = (TextView) convertView.findViewById(R.id.rolitem_size);
            holder.TXT_NOOFCOLOR = (TextView) convertView.findViewById(R.id.rolitem_color);
            holder.TXT_NOOFSETS = (TextView) convertView.findViewById(R.id.rolitem_sets);
            holder.TXT_NOOFDESIGN = (TextView) convertView.findViewById(R.id.rolitem_designs);
            holder.TXT_CWHQTY = (TextView) convertView.findViewById(R.id.rolitem_cwhqty);
            holder.BTN_COPYSAVE = (Button) convertView.findViewById(R.id.rolitem_copybtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener created below captures this row's item; the
        // listener is replaced on every bind, so a recycled view never keeps an old row's handler.
        final ROLDetailList currItm = list.get(position);
        holder.TXT_SUPPLIER.setText(currItm.getSUPCODE()+" - "+currItm.getSUPNAME());
        holder.TXT_CATAGORY.setText(currItm.getCATAGORY());
        holder.TXT_PRODUCT.setText(currItm.getPRDCODE() +" - "+ currItm.getPRDNAME());
        holder.TXT_PURCHASETYPE.setText(currItm.getPURCHASE_TYPE());
        // A row with FRATE 100, TRATE 500 and range mode M shows "100 to 500 ( M )".
        holder.TXT_RANGE.setText(currItm.getFRATE() + " to " +currItm.getTRATE() + " ( "+ currItm.getRANGEMODE()+ " )");
        holder.TXT_NOOFSIZE.setText(currItm.getNOOFSIZE());
        holder.TXT_NOOFCOLOR.setText(currItm.getNOOFCOLOR());
        holder.TXT_NOOFSETS.setText(currItm.getNOOFSETS());
        holder.TXT_NOOFDESIGN.setText(currItm.getNOOFDESIGNS());
        holder.TXT_CWHQTY.setText(currItm.getALLBRNQTY());

        holder.BTN_COPYSAVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginId;
                // The login id is read on each click from the "PREF" preferences and defaults to
                // an empty string, which is then sent as the ADDUSER value.
                Var.share =actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                loginId = Var.share.getString("loginid", "");
                // Taken on a second click of the same row once a code is held, for example after a
                // core-code row's replacement code has been verified; the held code goes out as
                // the new product code.
                if (NEWPRDCODE.length()>0 && NEWPRDROW == currItm ){
                    Toast.makeText(actt, "This Existing ("+  currItm.getSUPNAME() +") ROl Will Be Fixed To New Supplier "+ currItm.getNEWSUPPLIER(), Toast.LENGTH_SHORT).show();
                    new SubmitROL().execute(currItm.getPRDCODE(),NEWPRDCODE,
                            currItm.getSUPCODE(), currItm.getNEWSUPPLIER(),
                            currItm.getRANSRNO_NEW(),loginId);
                }else{
                    // a product name containing the supplier code marks a core code
                    if (currItm.getPRDNAME().contains(currItm.getSUPCODE()) ){
                        Toast.makeText(actt, "This Is Core Code Please Enter New Product", Toast.LENGTH_SHORT).show();
                        // Clearing the code keeps the next click on this row out of the first
                        // branch until GetPRODUCTS has verified a replacement.
                        NEWPRDCODE = "";
                        NEWPRDROW = currItm;
                        showInputDialog(currItm.getSECCODE(), currItm.getSUPCODE(),currItm.getSECNAME(), currItm.getGRPCODE());
                    }else {
                        // For a non-core row the new product code is its existing code, so
                        // SubmitROL receives the same value as both EPRODUCTCODE and NPRODUCTCODE.
                        NEWPRDCODE = currItm.getPRDCODE();
                        NEWPRDROW = currItm;
                        Toast.makeText(actt, "This Existing ("+  currItm.getSUPNAME() +") ROl Will Be Fixed To New Supplier "+ currItm.getNEWSUPPLIER(), Toast.LENGTH_SHORT).show();
                        new SubmitROL().execute(currItm.getPRDCODE(),NEWPRDCODE,
                                currItm.getSUPCODE(), currItm.getNEWSUPPLIER(),
                                currItm.getRANSRNO_NEW(),loginId);
                    }
                }

            }
        });
        return convertView;
    }

    private void startThread (Runnable run) {
        mThread.interrupt();
        mThread = new Thread(run);
        mThread.start();
    }

    private Thread mThread;

    /**
     * Builds a dialog that cannot be dismissed by tapping outside it. Cancel only closes the
     * dialog, leaving NEWPRDCODE empty, so clicking the row again reopens this dialog.
     */
    private void showInputDialog(final String Section, final String Supcode, String Sectionname, final String Groupcode) {
        LayoutInflater li = LayoutInflater.from(actt);
        View promptsView = li.inflate(R.layout.newproduct, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt);

        alertDialogBuilder.setView(promptsView);

        final EditText editText = (EditText) promptsView.findViewById(R.id.edittext);
        final TextView label = (TextView) promptsView.findViewById(R.id.productcodelabel);
        label.setText("Enter A Product Code From " +'\n'+Sectionname);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // take the entered code and verify it
                                    NEWPRDCODE = editText.getText().toString();
                                    // The argument order here is the order GetPRODUCTS reads as
                                    // args[0] to args[3]: entered code, section, supplier, group.
                                    new GetPRODUCTS().execute(
                                            NEWPRDCODE,
                                            Section,
                                            Supcode,
                                            Groupcode);

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Sends one ROL fix to the server. It expects six string arguments in this order: existing
     * product, new product, existing supplier, new supplier, RANSRNO_NEW and login id.
     */
    public class SubmitROL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigned to the shared field, so if GetPRODUCTS started later it would overwrite
            // this reference before this task's onPostExecute cancels it.
            DETDialog = new ProgressDialog(actt);
            DETDialog.setIndeterminate(true);
            DETDialog.setTitle("Supplier ROL Fixing");
            DETDialog.setMessage(" Submitting ROL Please Wait ..");
            DETDialog.setCancelable(false);
            DETDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {

            String METHOD_NAME = "APP_ROLFIX_SUBMIT";
            String NAMESPACE = "http://tempuri.org/";
            String URL = "http://purchase-service.example/Service.asmx";

            try {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("EPRODUCTCODE", args[0]);
                request.addProperty("NPRODUCTCODE", args[1]);
                request.addProperty("ESUPCODE", args[2]);
                request.addProperty("NSUPCODE", args[3]);
                request.addProperty("RANSRNO_NEW", args[4]);
                request.addProperty("ADDUSER", args[5]);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets ksoap2 to encode the request in the form that .NET ASMX services expect.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // The HTTP call times out after 30000 ms, which is 30 seconds; a timeout throws
                // and ends in the catch branch below.
                HttpTransportSE transport = new HttpTransportSE(URL,30000);

                transport.call("http://tempuri.org/APP_ROLFIX_SUBMIT", soapEnvelope);
                // The service returns a single primitive holding a JSON string; a different
                // response type fails the cast and is handled by the catch branch.
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res",response.toString());
                String result = response.toString();
                JSONObject jObject = new JSONObject(result);

                int  Isuccess =jObject.getInt("Success");
                // getString throws when a key is absent, so a reply missing Code or Name is
                // treated as a failure even though their values are not used.
                jObject.getString("Code");
                jObject.getString("Name");
                String MSG =jObject.getString("Msg");

                Log.i("Res","Usr Name: " + Isuccess);
                // Only a Success value of exactly 1 counts as saved; any other number shows the
                // server's Msg text.
                if (Isuccess == 1){
                    actt.runOnUiThread(new Runnable() {
                        public void run() {

                            Toast.makeText(actt,"ROL FIXED SUCCESSFULLY", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(actt, SupRolFixActivity.class);
                            // CLEAR_TASK together with the NEW_TASK flag clears the task; without
                            // NEW_TASK the activity is started with CLEAR_TOP and NO_HISTORY only.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            actt.startActivity(intent);

                        }
                    });
                }else{
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(actt,"ERROR CODE : " +MSG, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }catch(Exception e)
            {
                // Any network, cast or JSON error ends here, and the user is told the ROL was not
                // saved; the held code and row are left as they were.
                Log.e("^^^^^^^","Error2: "+e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(actt,"ROL Not Saved Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, closing the progress dialog on
            // success, error and exception alike.
            DETDialog.cancel();
        }
    }

    /**
     * Checks a typed replacement product code against the server. It expects the code, section
     * code, supplier code and group code in that order.
     */
    public class GetPRODUCTS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DETDialog = new ProgressDialog(actt);
            DETDialog.setIndeterminate(true);
            DETDialog.setTitle("Supplier Rol Fixing");
            DETDialog.setMessage("Veryfying Product ..");
            DETDialog.setCancelable(false);
            DETDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {

            String METHOD_NAME = "APP_ROLFIX_GETNEWPRODUCT";
            String NAMESPACE = "http://tempuri.org/";
            String URL = "http://purchase-service.example/Service.asmx";

            try {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("CODE", args[0]);
                request.addProperty("SECCODE", args[1]);
                request.addProperty("SUPCODE", args[2]);
                request.addProperty("GROUPCODE", args[3]);

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(URL,30000);

                transport.call("http://tempuri.org/APP_ROLFIX_GETNEWPRODUCT", soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                Log.i("Res",response.toString());
                String result = response.toString();
                JSONObject jObject = new JSONObject(result);

                int  Isuccess =jObject.getInt("Success");
                // The Code returned by the server, rather than the typed text, becomes the code
                // that the next click submits.
                final String Code =jObject.getString("Code");
                jObject.getString("Name");

                Log.i("Res","Usr Name: " + Isuccess);
                if (Isuccess == 1){
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            // NEWPRDCODE is updated on the UI thread, the same thread the click
                            // handler reads it on.
                            NEWPRDCODE = Code;
                            Toast.makeText(actt,"Valid Product Click Copy Save To Complete", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            // Clearing the code makes the next click on the row treat it as a core
                            // code again and reopen the dialog.
                            NEWPRDCODE ="";
                            Toast.makeText(actt,"Invalid  Product Check Another Product", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }catch(Exception e)
            {
                Log.e("^^^^^^^","Error2: "+e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    public void run() {
                        // An exception clears the code just as a rejected product does, so nothing
                        // unverified from this attempt is left for the next click to submit.
                        NEWPRDCODE ="";
                        Toast.makeText(actt,"Product Not Verified Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            DETDialog.cancel();
        }
    }

    /**
     * Returns the live visible list, not a copy, so changes made by the caller show up in getCount
     * and getView.
     */
    public ArrayList<ROLDetailList> getWorldPopulation() {
        return list;
    }

    /**
     * Matches case-insensitively on product code only, using the device locale. For example, "ab"
     * keeps a row with code "XAB12" and drops one with "XYZ9".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        // An empty query restores every row from the snapshot, in its original order.
        if (charText.length() == 0) {
            list.addAll(arraylist);
        }
        else
        {
            for (ROLDetailList detail : arraylist)
            {
                if (detail.getPRDCODE().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    list.add(detail);
                }
            }
        }
        // Tells the ListView to re-query getCount and getView, so the rows it shows match the
        // rebuilt list.
        notifyDataSetChanged();
    }
}
