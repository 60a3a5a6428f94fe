/*
 * Shows supplier payment records in a RecyclerView and lets the user acknowledge a payment or view
 * its bill through a SOAP web service. onBindViewHolder fills each row from a PaymentList item,
 * and filter narrows the shown list by invoice number, working from a snapshot taken in the
 * constructor. Each row holder handles its own button clicks and starts one of two AsyncTasks.
 * submit marks the row as acknowledged before the call finishes and puts back the earlier button
 * text if the call throws. POPUP_BILL covers the wait with a progress dialog, then fetches the
 * bill breakdown as JSON and shows it in an alert dialog, using the adapter fields Supcode and
 * pDialog2 that all rows and tasks share.
 */
package com.tcs.it.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.lists.PaymentList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.FeedListRowHolder> {

    /**
     * The list the RecyclerView shows. It is the caller's own list object, so filter clears and
     * refills the caller's list in place.
     */
    private List<PaymentList> paymentsList;
    private Activity mContext;
    /**
     * Copy of every item present at construction. filter always rebuilds paymentsList from this
     * copy, so an item added to the shown list afterwards is not in it.
     */
    private ArrayList<PaymentList> arraylist;
    /**
     * Progress dialog of the most recent POPUP_BILL task; its onPreExecute creates it and its
     * onPostExecute cancels it.
     */
    private ProgressDialog pDialog2;
    /**
     * Rewritten on every onBindViewHolder call, so it holds the supplier code of the row bound
     * last; POPUP_BILL reads it when it runs.
     */
    private String Supcode;

    public PaymentAdapter(Activity context, List<PaymentList> feedList) {
        this.paymentsList = feedList;
        this.mContext = context;

        // Snapshot taken once here; later changes to feedList do not reach it.
        this.arraylist = new ArrayList<PaymentList>();
        this.arraylist.addAll(paymentsList);
    }
    @Override
    public FeedListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, null);
        FeedListRowHolder mh = new FeedListRowHolder(view);
        return mh;
    }
    @Override
    public void onBindViewHolder(FeedListRowHolder holder, int position) {
        // position indexes paymentsList, which is the filtered list when a filter is active.
        PaymentList feedItem = paymentsList.get(position);
        String indent="  ";
        holder.invoiceno.setText(indent+feedItem.getInvoice_no());
        holder.invoicedate.setText("  ["+feedItem.getInvoice_date()+"]");
        String gap="   ";
        holder.pjv.setText(feedItem.getPjv_date()+gap+feedItem.getPjv_no());
        String Ptxt =String.valueOf(feedItem.getAmount());
        holder.amount.setText(Ptxt);
        holder.ddno.setText(feedItem.getDd_no());
        holder.dddate.setText(feedItem.getDd_date());
        holder.payadvn.setText(feedItem.getPAYNUMB());
        holder.email.setText(feedItem.getEmail());
        holder.courier.setText(feedItem.getCourier_no()+ "  [" +feedItem.getCourier_date()+"]");
        holder.couriername.setText(feedItem.getCouriername());
        String Dtxt =String.valueOf(feedItem.getDeb_amnt());
        // Overwrites the shared adapter field on every bind, whichever row this is.
        Supcode=String.valueOf(feedItem.getSupcode());
        holder.DebitAmount.setText(Dtxt);
        // Net amount is amount minus debit, e.g. an amount of 1000 and a debit of 150 show 850,
        // printed by String.valueOf of whatever numeric type the getters return.
        String Ntx =String.valueOf(feedItem.getAmount()-feedItem.getDeb_amnt());
        holder.BtnAcknowledge.setText(feedItem.getBtntext());
        // A row whose button text contains "Already" gets a green button with white text and is
        // disabled; any other row is enabled with the primary color. Both branches set the enabled
        // state because holders are reused for other positions.
        if(feedItem.getBtntext().contains("Already")) {
            // Jelly Bean and later get the drawable background; older devices get a plain green
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.BtnAcknowledge.setBackgroundResource(R.drawable.reminder_green_button_bg);
            } else {

                holder.BtnAcknowledge.setBackgroundColor(Color.GREEN);
            }
            holder.BtnAcknowledge.setTextColor(Color.WHITE);
            holder.BtnAcknowledge.setEnabled(false);
        } else {
            holder.BtnAcknowledge.setEnabled(true);
            holder.BtnAcknowledge.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
        }
        holder.NettAmount.setText(Ntx);

        // The debit and net rows appear only for a positive debit; zero or a negative value hides
        // both, and GONE also frees their space.
        if(feedItem.getDeb_amnt()>0) {
            holder.deblay.setVisibility(View.VISIBLE);
            holder.nettlay.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.deblay.setVisibility(View.GONE);
            holder.nettlay.setVisibility(View.GONE);
        }
        // The courier name row is hidden when the name is empty; a null name throws here.
        if(feedItem.getCouriername().equalsIgnoreCase("")) {
            holder.CouName.setVisibility(View.GONE);
        } else {
            holder.CouName.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return (null != paymentsList ? paymentsList.size() : 0);
    }
    /**
     * Returns the full snapshot, not the filtered list the view shows.
     */
    public ArrayList<PaymentList> getWorldPopulation() {
        return arraylist;
    }
    /**
     * Case-insensitive substring match on the invoice number in the default locale, e.g. "ab"
     * keeps an item whose invoice is "INV-AB12". An empty query restores every snapshot item, and
     * a null query throws at toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so the matches replace the current contents rather than append to them.
        paymentsList.clear();
        if (charText.length() == 0) {
            paymentsList.addAll(arraylist);
        } else {
            for (PaymentList item : arraylist) {
                if (item.getInvoice_no().toLowerCase(Locale.getDefault()).contains(charText)) {
                    paymentsList.add(item);
                }
            }
        }
        // Full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per holder and serves as the click listener for both buttons,
     * telling them apart by view id.
     */
    class FeedListRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        protected TextView invoiceno,invoicedate,pjv,InvAmount,amount,ddno,dddate,payadvn;
        protected TextView email,courier,couriername;
        protected Button BtnAcknowledge,BtnViewBill;
        protected TextView DebitAmount,NettAmount;
        protected RelativeLayout deblay,nettlay;
        protected RelativeLayout CouName;

        public FeedListRowHolder(View view) {
            super(view);

            this.invoiceno = (TextView) view.findViewById(R.id.txt_invno);
            this.payadvn = (TextView) view.findViewById(R.id.txt_payadv);
            this.invoicedate = (TextView) view.findViewById(R.id.txt_invdt);
            this.pjv = (TextView) view.findViewById(R.id.txt_pjv);
            this.amount = (TextView) view.findViewById(R.id.txt_amt);
            this.ddno = (TextView) view.findViewById(R.id.txt_ddno);
            this.dddate = (TextView) view.findViewById(R.id.txt_dddate);
            this.email = (TextView) view.findViewById(R.id.txt_email);
            this.courier = (TextView) view.findViewById(R.id.txt_courier);
            this.couriername = (TextView) view.findViewById(R.id.txt_couriername);
            this.CouName = (RelativeLayout) view.findViewById(R.id.coname);
            this.DebitAmount = (TextView) view.findViewById(R.id.txt_debamnt);
            this.NettAmount = (TextView) view.findViewById(R.id.txt_nettamnt);
            this.deblay = (RelativeLayout) view.findViewById(R.id.lay_deb);
            this.nettlay = (RelativeLayout) view.findViewById(R.id.lay_nett);
            this.BtnAcknowledge = (Button) view.findViewById(R.id.btn_paymentstatusack);
            this.BtnViewBill = (Button) view.findViewById(R.id.btn_paymentviewbill);

            BtnAcknowledge.setOnClickListener(this);
            BtnViewBill.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_paymentstatusack:
                    // Read at click time so it matches the holder's current place in paymentsList.
                    int adapterPosition = getAdapterPosition();
                    PaymentList contact = paymentsList.get(adapterPosition);
                    submit task = new submit();
                    // The task keeps the item and its earlier button text so onPostExecute can
                    // roll back on failure.
                    task.contact = contact;
                    task.previous = contact.getBtntext();
                    // Argument order is pjv number, pjv date, branch code; doInBackground reads
                    // them by index.
                    task.execute(contact.getPjv_no(),contact.getPjv_date(),contact.getBrncode());
                    // The new text appears at once, before the service answers; submit puts the
                    // old text back only if the call throws.
                    contact.setBtntext("Acknowledge Done");
                    BtnAcknowledge.setText(contact.getBtntext());
                    notifyDataSetChanged();
                    break;
                case R.id.btn_paymentviewbill:
                    int adapterPosition1 = getAdapterPosition();
                    PaymentList contact1 = paymentsList.get(adapterPosition1);
                    // Argument order is pjv number, pjv date, invoice number.
                    new POPUP_BILL().execute(contact1.getPjv_no(), contact1.getPjv_date(), contact1.getInvoice_no());
                    break;
            }
        }
    }
    /**
     * Sends one payment's acknowledgement to the App_Status_Ack operation. contact and previous
     * must be set before execute, because onPostExecute reads them.
     */
    public class submit extends AsyncTask<String, String, String> {
        private PaymentList contact;
        private String previous;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            // Read outside the try, so fewer than three arguments throws rather than returning
            // "error".
            String pjv = args[0];
            String pjvda = args[1];
            String brncode = args[2];

            try {
                String NAMESPACE = "http://tempuri.org/";
                String URL = "https://purchase.example/Service.asmx";
                String METHOD_NAME = "App_Status_Ack";
                String SOAP_ACTION = "http://tempuri.org/App_Status_Ack";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                // ACK, REMARKS and TYPE are fixed values; only the branch, year and number differ
                // per row.
                request.addProperty("BRNCODE", brncode);
                request.addProperty("PURYEAR", pjvda);
                request.addProperty("PURCONO", pjv);
                request.addProperty("ACK", "Y");
                request.addProperty("REMARKS", "OK");
                request.addProperty("TYPE", "p");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 encode the request in the form ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // Calls time out after 30000 ms.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                // The reply is only logged, so any reply that arrives without an exception counts
                // as success. A reply that is not a SoapPrimitive throws ClassCastException, which
                // the catch treats as failure.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String SignUResult = response.toString();


            }

            catch (Exception e)

            {
                Log.e("dfhn", "Failed to fetch data!");
                // Any exception, a timeout included, yields "error". Success returns null, so
                // onPostExecute reads a non-null result as failure.
                return "error";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On failure the earlier text goes back on the item and all rows are redrawn before
            // the toast.
            if (result != null) {
                contact.setBtntext(previous);
                notifyDataSetChanged();
                Toast.makeText(mContext, "Acknowledgement failed. Please try again.", Toast.LENGTH_LONG).show();
            }

        }
    }
    /**
     * Fetches one bill's breakdown from App_Supplier_Payment_Details and shows it in a dialog,
     * with a non-cancelable progress dialog covering the wait.
     */
    public class POPUP_BILL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the adapter field so onPostExecute can close it.
            pDialog2 = new ProgressDialog(mContext,ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog2.setIndeterminate(false);
            pDialog2.setCancelable(false);
            pDialog2.setMessage("Loading Bill Details ");
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... args) {

            String pjv = args[0];
            String pjvda = args[1];
            String inv = args[2];

            try {
                String NAMESPACE = "http://tempuri.org/";
                String URL = "https://purchase.example/Service.asmx";
                String METHOD_NAME = "App_Supplier_Payment_Details";
                String SOAP_ACTION = "http://tempuri.org/App_Supplier_Payment_Details";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("SUPCODE", Supcode);
                request.addProperty("PURYEAR", pjvda);
                request.addProperty("PURCONO", pjv);
                request.addProperty("INVN", inv);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);

                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String SignUResult = response.toString();

                // The reply is a JSON array string and only its first object is used. An empty
                // array makes getJSONObject(0) throw, which the catch reports as failure.
                JSONArray jsonArray = new JSONArray(SignUResult);

                JSONObject obj = jsonArray.getJSONObject(0);

                // optString gives an empty string for a missing key, and Double.parseDouble throws
                // on that below, so one missing amount fails the whole load.
                String BANKNAME = obj.optString("BANKNAME");
                String BILLNO = obj.optString("BILLNO");
                String PURDATE = obj.optString("PURDATE");
                String BILLAMT = obj.optString("BILLAMT");
                String DISC = obj.optString("DISC");
                String SHORTAGE = obj.optString("SHORTAGE");
                String RETURN = obj.optString("RETURN");
                String TAX = obj.optString("TAX");
                String TRIMS = obj.optString("TRIMS");
                String BELT = obj.optString("BELT");
                String ADD = obj.optString("ADD");
                String LESS = obj.optString("LESS");
                String TOTAL = obj.optString("TOTAL");

                // Two decimals, e.g. "7" becomes "7.00" and "1234.5" becomes "1234.50". TRIMS and
                // BELT are not parsed and are shown as received.
                DecimalFormat df = new DecimalFormat("0.00");

                String finalBILLAMT=df.format (Double.parseDouble(BILLAMT));
                String finalDISC=df.format (Double.parseDouble(DISC));
                String finalSHORTAGE=df.format (Double.parseDouble(SHORTAGE));
                String finalRETURN=df.format (Double.parseDouble(RETURN));
                String finalTAX=df.format (Double.parseDouble(TAX));
                String finalADD=df.format (Double.parseDouble(ADD));
                String finalLESS=df.format (Double.parseDouble(LESS));
                String finalTOTAL=df.format (Double.parseDouble(TOTAL));

                // doInBackground runs off the UI thread, so the dialog is built in a Runnable
                // queued to the UI thread. It runs separately from onPostExecute.
                mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View mView = inflater.inflate(R.layout.bill_view, null);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                        alertDialogBuilder.setView(mView);
                        TextView PBANKNAME = (TextView) mView.findViewById(R.id.bankname);
                        TextView PBILLNO = (TextView) mView.findViewById(R.id.bill_no_date);
                        TextView PBILLAMT = (TextView) mView.findViewById(R.id.bill_amt);
                        TextView PDISC = (TextView) mView.findViewById(R.id.discount_bill);
                        TextView PRETURN = (TextView) mView.findViewById(R.id.return_bill);
                        TextView PSHORTAGE = (TextView) mView.findViewById(R.id.shortage_bill);
                        TextView PTAX = (TextView) mView.findViewById(R.id.tax_bill);
                        TextView PTRIMS = (TextView) mView.findViewById(R.id.trims_bill);
                        TextView PBELT = (TextView) mView.findViewById(R.id.belt_bill);
                        TextView PADD = (TextView) mView.findViewById(R.id.add_bill);
                        TextView PLESS = (TextView) mView.findViewById(R.id.less_bill);
                        TextView PTOTAL = (TextView) mView.findViewById(R.id.total_bill);

                        PBANKNAME.setText(BANKNAME);
                        String BILLNODATE = BILLNO + "  [ " + PURDATE + " ]";
                        PBILLNO.setText(BILLNODATE);
                        PBILLAMT.setText(finalBILLAMT);
                        PDISC.setText(finalDISC);
                        PRETURN.setText(finalRETURN);
                        PSHORTAGE.setText(finalSHORTAGE);
                        PTAX.setText(finalTAX);
                        PTRIMS.setText(TRIMS);
                        PBELT.setText(BELT);
                        PADD.setText(finalADD);
                        PLESS.setText(finalLESS);
                        PTOTAL.setText(finalTOTAL);

                        // Not cancelable, so only the OK button closes the dialog.
                        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });


                        AlertDialog alertDialog = alertDialogBuilder.create();

                        alertDialog.show();
                    }

                });

            }


            catch (Exception e)

            {
                // Network errors, JSON errors and number parsing errors all end here with "error".
                Log.e("dfhn", "Failed to fetch data!"+e.getMessage());
                return "error";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closed on both success and failure, before any toast.
            pDialog2.cancel();
            if (result != null) {
                Toast.makeText(mContext, "Unable to load bill details.", Toast.LENGTH_LONG).show();
            }

        }
    }
}
