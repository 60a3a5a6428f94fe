/*
 * Shows each line of a purchase order's rate list as a row, and handles the row's edit tap and its
 * reject button. getView fills a row from an ofms_GM_OFRateList item and decodes its Base64 image
 * into a thumbnail. Tapping a row copies that item's fields into the "PREF" shared preferences and
 * opens ofms_GM_OFRateEdit_Final, unless the row's mode is P or F. The reject button asks for a
 * reason, then runs Reject_rateedit, which sends a SOAP reject call and reopens
 * ofms_GM_OFRateEdit_Main when its result dialog is confirmed. The adapter-wide fields poyear,
 * ponumb, usercode, empsrno and reason are set on the UI thread and read later by the background
 * task.
 */
package com.tcs.it.ofms_GM;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class ofms_GM_OFRateEdit extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * One set of fields serves the whole adapter. The click handler overwrites the per-product
     * values with the last row tapped, and getView refreshes the PO and user values every time a
     * row is drawn.
     */
    private String Msg,Code,poyear,pyear,ponumb,pormode,adduser,usercode,product_rateedt,desc_rate,purrate,mrp,mu,qnty,maxpur,minpur ;
    private Helper helper = new Helper();
    /**
     * failed collects the comma-prefixed failure texts from the reject reply. reason is set by the
     * confirm dialog before the task starts. succ keeps the last "Success" value parsed.
     */
    private String  empsrno,failed = "",reason,succ,permit,storage,pnum;
    private boolean allow;
    /**
     * This is the caller's own list reference, so rows and the count always follow whatever that
     * list holds.
     */
    private ArrayList<ofms_GM_OFRateList> list;
    private Activity actt;
    /**
     * A separate copy of the items taken when the adapter is built.
     */
    private ArrayList<ofms_GM_OFRateList> arraylist;
    /**
     * Created in onPreExecute and cancelled in onPostExecute of the reject task.
     */
    private ProgressDialog pDialog;



    public ofms_GM_OFRateEdit(Activity actt, ArrayList<ofms_GM_OFRateList> productList) {
        this.actt = actt;
        inflater = LayoutInflater.from(actt);
        this.list = productList;
        this.arraylist = new ArrayList<ofms_GM_OFRateList>();
        this.arraylist.addAll(productList);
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
        // The row position doubles as the item id.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // The PO number, year, login id and supplier code are read again on each row draw, so the
        // reject task sends the values currently in preferences, not values stored per row.
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        ponumb = Var.share.getString("ponumb_rate","");
        poyear = Var.share.getString("poyear_rate","");
        usercode = Var.share.getString("loginid","");
        empsrno = Var.share.getString("supcode","");

        // A row is inflated only when no recycled view is offered. Its child views are cached in a
        // ViewHolder through setTag, so recycled rows skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.ofms_gm_rateedit_item, parent, false);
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

        // Captured as final so the reject dialog's listener can read this row's group serial
        // number later.
        final ofms_GM_OFRateList currItm = list.get(position);

        holder.product.setText(currItm.getPRDCODE()+" - "+currItm.getPRDNAME());
        holder.descp.setText(currItm.getDESCRIP());
        holder.purrate.setText(currItm.getPURRATE());
        holder.mrp_txt.setText(currItm.getSALRATE());
        holder.mu_txt.setText(currItm.getORDERMU());
        holder.qnty.setText(currItm.getORDQTY());
        // SRNO is the 1-based position assigned by the loading screen, not a server value.
        holder.bootstrapLabel.setText("SR NO : "+currItm.getSRNO());


        // The image string is Base64-decoded, turned into a bitmap and scaled to 175 by 150
        // without filtering. Any exception sends the row to the catch block, which uses the
        // launcher icon instead. That includes a null image string, and a decode that returns
        // null, which makes the scale call throw.
        try {
            byte[] byteArray = Base64.decode(currItm.getIMAGE().getBytes(), Base64.DEFAULT);

            BitmapFactory.Options options=new BitmapFactory.Options();

            holder.DESPHOT = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 175, 150, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.reset();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }catch (Exception e){
            holder.DESPHOT = BitmapFactory.decodeResource(actt.getResources(),R.drawable.ic_launcher);
        }
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);


        holder.lin_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again by position when the row is tapped. It is the same item
                // as currItm as long as the list has not changed since the row was drawn.
                ofms_GM_OFRateList items = list.get(position);
                product_rateedt = items.getPRDNAME();
                desc_rate = items.getDESCRIP();
                purrate = items.getPURRATE();
                mrp = items.getSALRATE();
                mu = items.getORDERMU();
                qnty = items.getORDQTY();
                maxpur = items.getMAXPUR();
                minpur = items.getMINPUR();

                pormode = items.getPORMODE();

                // Rows in mode P or F cannot be edited
                if (!"P".equals(pormode) && !"F".equals(pormode)) {
                    // The values go to the next screen through the shared "PREF" preferences
                    // instead of intent extras. commit writes them synchronously before
                    // startActivity, so the new screen can read them on start.
                    Intent intent = new Intent(actt, ofms_GM_OFRateEdit_Final.class);
                    Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    Var.editor = Var.share.edit();

                    Var.editor.putString("product_rateedt",product_rateedt);
                    Var.editor.putString("desc",desc_rate);
                    Var.editor.putString("pur_rate",purrate);
                    Var.editor.putString("mrp_rate",mrp);
                    Var.editor.putString("mu_rate",mu);
                    Var.editor.putString("qty_rate",qnty);

                    // The supplier, discount, product and group values come straight from the
                    // item, without the copies kept in the adapter fields.
                    Var.editor.putString("supcode_rate", items.getSUPCODE());
                    Var.editor.putString("regdisc_rate", items.getPORDISC());
                    Var.editor.putString("spcldisc_rate", items.getPORSPDC());
                    Var.editor.putString("pcsls_rate", items.getPORPCLS());
                    Var.editor.putString("prdcode_rate", items.getPRDCODE());
                    Var.editor.putString("grpsrno_rate", items.getGRPSRNO());
                    Var.editor.putString("maxpur", items.getMAXPUR());
                    Var.editor.putString("minpur", items.getMINPUR());

                    Var.editor.commit();
                    actt.startActivity(intent);
                }
            }
        });

        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a non-cancelable dialog around the reason layout. Only its buttons can
                // close it.
                View confirm = LayoutInflater.from(actt).inflate(R.layout.orderform_reason, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt);
                alertDialogBuilder.setView(confirm);

                final BootstrapEditText REMRKS = (BootstrapEditText) confirm.findViewById(R.id.edt_rsn);

                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("Confirm",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        // length counts characters, so a reason of only spaces is
                                        // accepted. When the reason is empty, the positive button
                                        // still closes the dialog after the toast, and the user
                                        // has to tap reject again.
                                        if (REMRKS.length() != 0) {
                                            reason = REMRKS.getText().toString();

                                            // The group serial number goes in as params[0]. The
                                            // reason reaches the task through the reason field set
                                            // just above.
                                            new Reject_rateedit().execute(currItm.getGRPSRNO());

                                        } else {
                                            Toast.makeText(actt, "Enter Reason", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }

        });


        return view;
    }

    /**
     * Holds a row's views and its current thumbnail bitmap for reuse through the view tag.
     */
    static class ViewHolder {
        private TextView product,descp,purrate,mrp_txt,mu_txt,qnty;
        private ImageView thumbPhoto;
        private BootstrapButton btn_reject;
        private Bitmap DESPHOT;
        private BootstrapLabel bootstrapLabel;
        private LinearLayout lin_click;
    }


    /**
     * Sends the reject call for one group serial number and shows the result. The fields it reads
     * must already be set by getView and the confirm dialog before execute is called.
     */
    public class Reject_rateedit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A non-cancelable spinner keeps the user from acting while the call is in progress.
            pDialog = new ProgressDialog(actt, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Rejecting");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        protected String doInBackground(final String... params) {
            try {
                // Used as the HTTP transport timeout.
                final int TIMEOUT_MILLISEC = 30000;  // = 30 seconds

                final String METHOD_NAME = "OFMS_REJECT_INDPO";
                final String SOAP_ACTION = "http://tempuri.org/OFMS_REJECT_INDPO";
                final String NAMESPACE = "http://tempuri.org/";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("POYEAR", poyear);
                request.addProperty("PONUMBER", ponumb);
                request.addProperty("GRPSRNO", params[0]);
                request.addProperty("USERCODE", usercode);
                // The reason is sent with " - Android" appended. For example, "wrong rate" goes
                // out as "wrong rate - Android".
                request.addProperty("REASON", reason+" - Android");
                request.addProperty("EMPSRNO", empsrno);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Sets the envelope to the .NET-style encoding that the asmx service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/Service.asmx", TIMEOUT_MILLISEC);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is cast to a primitive and must hold a JSON array string. Any other
                // shape throws and ends in the catch block.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();


                // Each element whose Success is "0" counts as one failure and adds its Failed text
                // after a comma. For example, [{"Success":"1"},{"Success":"0","Failed":"X"}] gives
                // failedLen 1 and failed ",X". An empty array gives 0 and is shown as a success.
                int failedLen =0;
                failed = "";
                String resp = (response.toString());
                JSONArray jsonarray = new JSONArray(resp);
                for(int j=0 ;j<jsonarray.length();j++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);
                    succ = jsonobject.getString("Success");

                    if ("0".equals(succ)) {
                        failedLen++;
                        failed += "," + jsonobject.getString("Failed");


                    }
                }

                if (failedLen != 0) {

                    // Dialogs must be shown on the main thread because doInBackground runs on a
                    // worker thread.
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialog.Builder builder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit ");
                            builder.setMessage("Falied ...This PO not deleted Try again..!"+failed);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Confirming starts the main rate screen again, which reloads
                                    // the list from the service.
                                    Intent in = new Intent(actt, ofms_GM_OFRateEdit_Main.class);
                                    actt.startActivity(in);
                                    dialog.cancel();

                                }
                            }).show();

                        }
                    });
                }

                else {

                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Reached when no element reported Success "0".
                            AlertDialog.Builder builder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("PO Rate Edit ");
                            builder.setMessage("Rejected SuccessFully...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent in = new Intent(actt, ofms_GM_OFRateEdit_Main.class);
                                    actt.startActivity(in);
                                    dialog.cancel();

                                }
                            }).show();

                        }
                    });
                }

                Log.i("Res", "Usr Name: " + Msg);
                Log.i("Res", "Usr Name: " + succ);


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on both paths, because doInBackground catches every exception and always
            // returns null.
            pDialog.cancel();

        }
    }
}
