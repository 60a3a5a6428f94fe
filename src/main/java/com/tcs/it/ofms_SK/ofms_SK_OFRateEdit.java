/*
 * Shows a purchase order's rate lines as list rows and lets the user either open a line for rate
 * editing or reject it with a reason. Each getView call first reads the PO number, PO year, login
 * id and supplier code from the "PREF" preferences into fields. It then fills the row from its
 * list item and attaches two click handlers. Tapping a row whose mode is not "P" copies that
 * line's values into the same preferences and starts the final edit screen. Rejecting runs
 * Reject_rateedit, which sends the PO keys, group serial number and reason to a SOAP service,
 * reports the JSON result in a dialog, and then returns to the main rate screen.
 */
package com.tcs.it.ofms_SK;

import android.content.Context;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Besides the inflater and lists, the String fields hold values taken from the last rendered or
 * tapped row. They are shared by every row and by the reject task, which reads them when it runs.
 */
public class ofms_SK_OFRateEdit extends BaseAdapter {

    private ProgressDialog pDialog;
    private Helper helper = new Helper();
    private Activity actt;
    private LayoutInflater inflater;
    /**
     * This is the caller's list object itself, not a copy, so later changes to it show up in
     * getCount and getView.
     */
    private ArrayList<ofms_SK_OFRateList> list;
    /**
     * A shallow snapshot of the list, taken once in the constructor.
     */
    private ArrayList<ofms_SK_OFRateList> arraylist;
    private boolean allow;
    private String product_rateedt;
    private String desc_rate;
    private String purrate;
    private String mrp;
    private String mu;
    private String qnty;
    private String storage;
    private String poyear;
    private String ponumb;
    private String maxpur;
    private String minpur;

    private String permit;
    private String adduser;
    private String Code, usercode, Msg, pyear;
    private String empsrno;
    private String reason;
    /**
     * failed gathers the Failed text of each unsuccessful entry in the reject reply, and succ
     * keeps the last Success value read.
     */
    private String failed = null, succ;
    private String pnum;
    private String pormode;

    public ofms_SK_OFRateEdit(Activity actt, ArrayList<ofms_SK_OFRateList> list) {
        super();
        this.actt = actt;
        this.inflater = LayoutInflater.from(actt);
        this.list = list;
        arraylist = new ArrayList<ofms_SK_OFRateList>();
        arraylist.addAll(list);
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Rows look up their item by position inside getView, so this lookup is not used to fill them.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row position doubles as its id, so ids are stable only while the list keeps its order.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById. DESPHOT keeps the bitmap
     * that row last showed.
     */
    static class ViewHolder {

        private TextView qnty;
        private TextView purrate;
        private TextView descp;
        private TextView product;
        private Bitmap DESPHOT;
        private BootstrapButton btn_reject;
        private ImageView thumbPhoto;
        private BootstrapLabel bootstrapLabel;
        private TextView mrp_txt;
        private TextView mu_txt;
        private LinearLayout lin_click;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // The preferences are read again on every row bind, so the PO keys and user codes used by
        // a later reject reflect the latest stored values.
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        ponumb = Var.share.getString("ponumb_rate", "");
        poyear = Var.share.getString("poyear_rate", "");
        usercode = Var.share.getString("loginid", "");
        empsrno = Var.share.getString("supcode", "");
        // A null view means there is no recycled row to reuse, so a new one is inflated and its
        // holder is stored as the view tag.
        if (view == null) {

            view = inflater.inflate(R.layout.ofms_sk_rateedit_item, parent, false);
            holder = new ViewHolder();
            holder.product = (TextView) view.findViewById(R.id.product);
            holder.descp = (TextView) view.findViewById(R.id.descp);
            holder.purrate = (TextView) view.findViewById(R.id.purrate);
            holder.mrp_txt = (TextView) view.findViewById(R.id.mrp_txt);
            holder.mu_txt = (TextView) view.findViewById(R.id.mu_txt);
            holder.qnty = (TextView) view.findViewById(R.id.qnty);
            holder.thumbPhoto = (ImageView) view.findViewById(R.id.designimage_rateedit);
            holder.btn_reject = (BootstrapButton) view.findViewById(R.id.btn_ratedelete);
            holder.lin_click = (LinearLayout) view.findViewById(R.id.lin_click);
            holder.bootstrapLabel = (BootstrapLabel) view.findViewById(R.id.bootstrapLabel);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ofms_SK_OFRateList currItm = list.get(position);
        holder.product.setText(currItm.getPRDCODE() + " - " + currItm.getPRDNAME());
        holder.descp.setText(currItm.getDESCRIP());
        holder.purrate.setText(currItm.getPURRATE());
        holder.mrp_txt.setText(currItm.getSALRATE());
        holder.mu_txt.setText(currItm.getORDERMU());
        holder.qnty.setText(currItm.getORDQTY());
        // SRNO is the 1-based position set by the loader, so the third row shows "SR NO : 3".
        holder.bootstrapLabel.setText("SR NO : " + currItm.getSRNO());
        try {
            // IMAGE holds Base64 text that is decoded to bytes and then to a bitmap, which is
            // scaled to 175x150 without filtering.
            byte[] ByteArray = Base64.decode(currItm.getIMAGE().getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();

            holder.DESPHOT = BitmapFactory.decodeByteArray(ByteArray, 0, ByteArray.length, options);
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 175, 150, false);
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            outStr.reset();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, outStr);

        } catch (Exception e) {
            // Any failure above lands here and shows the launcher icon instead: a null IMAGE,
            // invalid Base64, or bytes that decode to no bitmap, which makes createScaledBitmap
            // throw.
            holder.DESPHOT = BitmapFactory.decodeResource(actt.getResources(),
                    R.drawable.ic_launcher);
        }
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);

        holder.lin_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched again by position when the row is tapped, so the values
                // reflect the list at that moment rather than at bind time.
                final ofms_SK_OFRateList rateListView = list.get(position);
                product_rateedt = rateListView.getPRDNAME();
                desc_rate = rateListView.getDESCRIP();
                purrate = rateListView.getPURRATE();
                mrp = rateListView.getSALRATE();
                mu = rateListView.getORDERMU();
                qnty = rateListView.getORDQTY();
                maxpur = rateListView.getMAXPUR();
                minpur = rateListView.getMINPUR();
                pormode = rateListView.getPORMODE();
                // Only lines whose PORMODE is not "P" open the editor, and a null mode counts as
                // not "P". Tapping a "P" line does nothing.
                if (!"P".equals(pormode)) {
                    Intent in = new Intent(actt, ofms_SK_OFRateEdit_Final.class);
                    // The line's values go to the next screen through shared preferences under
                    // fixed keys. commit writes them synchronously, so they are stored before
                    // startActivity runs.
                    Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("product_rateedt", product_rateedt);
                    Var.editor.putString("desc", desc_rate);
                    Var.editor.putString("pur_rate", purrate);
                    Var.editor.putString("mrp_rate", mrp);
                    Var.editor.putString("mu_rate", mu);
                    Var.editor.putString("qty_rate", qnty);
                    Var.editor.putString("supcode_rate", rateListView.getSUPCODE());
                    Var.editor.putString("regdisc_rate", rateListView.getPORDISC());
                    Var.editor.putString("spcldisc_rate", rateListView.getPORSPDC());
                    Var.editor.putString("pcsls_rate", rateListView.getPORPCLS());
                    Var.editor.putString("prdcode_rate", rateListView.getPRDCODE());
                    Var.editor.putString("grpsrno_rate", rateListView.getGRPSRNO());
                    Var.editor.putString("maxpur", rateListView.getMAXPUR());
                    Var.editor.putString("minpur", rateListView.getMINPUR());
                    Var.editor.commit();
                    actt.startActivity(in);
                }

            }
        });
        // Reject opens a non-cancelable dialog that asks for a reason before anything is sent.
        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater li = LayoutInflater.from(actt);
                View promptsView = li.inflate(R.layout.orderform_reason, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt);
                alertDialogBuilder.setView(promptsView);
                final com.beardedhen.androidbootstrap.BootstrapEditText REMRKS = (com.beardedhen.androidbootstrap.BootstrapEditText) promptsView.findViewById(R.id.edt_rsn);
                alertDialogBuilder.setCancelable(false).setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // With an empty reason only a toast appears and no request is made. The
                        // positive button still closes the dialog, so the user has to press Reject
                        // again.
                        if (REMRKS.length() != 0) {
                            // The reason is passed to the task through a field, while the group
                            // serial number is passed as the task argument.
                            reason = REMRKS.getText().toString();
                            Reject_rateedit rejectAsync = new Reject_rateedit();
                            rejectAsync.execute(currItm.getGRPSRNO());
                        } else {
                            Toast.makeText(actt, "Enter Reason", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Cancel",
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
        });



        return view;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread, so every dialog raised from doInBackground is posted through runOnUiThread.
     */
    public class Reject_rateedit extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is stored in the adapter's field, and onPostExecute cancels
            // whatever that field holds.
            pDialog = new ProgressDialog(actt, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Rejecting");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(final String... arg) {

            try {
                String METHOD_NAME = "OFMS_REJECT_INDPO";
                SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                request.addProperty("POYEAR", poyear);
                request.addProperty("PONUMBER", ponumb);
                request.addProperty("GRPSRNO", arg[0]);
                request.addProperty("USERCODE", usercode);
                // The reason gets a fixed suffix, so "Damaged" is sent as "Damaged - Android".
                request.addProperty("REASON", reason + " - Android");
                request.addProperty("EMPSRNO", empsrno);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11
                );
                // The envelope is SOAP 1.1 with .NET encoding. The call times out after 30000 ms,
                // and its SOAP action is the namespace plus the method name.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/" + METHOD_NAME, envelope);
                // The reply must be a primitive holding a JSON array string. A different response
                // type or unparsable JSON throws and goes to the catch.
                SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();
                String response = Response.toString();
                JSONArray jarray = new JSONArray(response);
                // Each entry whose Success is "0" adds one to j and appends ",<Failed>". For
                // example, failures "A" and "B" build ",A,B", which is shown after the failure
                // message.
                failed = "";
                int j = 0;
                for (int i = 0; i < jarray.length(); i++) {


                    JSONObject jason = jarray.getJSONObject(i);
                    succ = jason.getString("Success");
                    if ("0".equals(succ)) {

                        j++;
                        failed = failed + "," + jason.getString("Failed");


                    }
                }
                // One or more failed entries show the failure dialog. Otherwise, including an
                // empty array, the success dialog is shown. Either OK button starts the main rate
                // screen, which reloads the lines from the server.
                if (j != 0) {

                    /////// UI THREAD
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit ");
                            builder.setMessage("Falied ...This PO not deleted Try again..!" + failed);


                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(actt, ofms_SK_OFRateEdit_Main.class);
                                    actt.startActivity(i);

                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });

                } else {
                    actt.runOnUiThread(new Runnable() {
                        public void run() {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit ");
                            builder.setMessage("Rejected SuccessFully...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(actt, ofms_SK_OFRateEdit_Main.class);
                                    actt.startActivity(i);

                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });

                }

                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + succ);

            } catch (Exception ex) {
                // Any exception shows a general maintenance alert. null is still returned, so
                // onPostExecute still closes the progress dialog.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }

        /**
         * Runs after doInBackground on both the success and error paths, while the result dialogs
         * may still be on screen.
         */
        protected void onPostExecute(String file_url) {
            pDialog.cancel();
        }
    }
}
