/*
 * Shows one card per debit record in a RecyclerView and lets the user acknowledge each debit
 * through a SOAP service. onBindViewHolder fills a row and switches its layout between a plain
 * debit (debit quantity 0) and a shortage debit (any other quantity). It also wires a button that
 * decodes the row's LETBRNCODE text as Base64 into an image and shows it through showpop. The row
 * holder's click handler decides whether to ask for remarks, starts a submit task with five
 * positional strings and updates the row's button text. The fields type and isremarks are shared
 * by all rows, and submit copies type when it is constructed, so each click path sets type just
 * before building the task.
 */
package com.tcs.it.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.lists.DebitStatusList;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The list passed in is kept as is, not copied, so onBindViewHolder and onClick read and change
 * the caller's own records.
 */
public class DebitStatusAdapter extends RecyclerView.Adapter<DebitStatusAdapter.DebitListRowHolder> {
    /**
     * Set on each bind and each click to whether the row is a shortage debit; the click handler
     * recomputes it from the clicked record rather than relying on the last bind.
     */
    private boolean isremarks=false;
    private List<DebitStatusList> DebitList;
    private Context mContext;
    /**
     * Written on the background thread by submit.doInBackground with the last service response.
     */
    SoapPrimitive result;
    /**
     * type is "m" for plain debits and "s" for shortage debits and is copied by submit when a task
     * is built; letBrnCode is overwritten on every bind and every view-LR click, so it only holds
     * the value of the row touched last.
     */
    private String type,letBrnCode;
    public DebitStatusAdapter(Context context, List<DebitStatusList> debitList) {
        this.DebitList = debitList;
        mContext = context;
    }

    @Override
    public DebitStatusAdapter.DebitListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =LayoutInflater.from(parent.getContext())
                .inflate(R.layout.debitlist_item,null);
        DebitStatusAdapter.DebitListRowHolder mh = new DebitListRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(DebitListRowHolder holder, final int i) {
        DebitStatusList debitsList =DebitList.get(i);

        holder.PjvNo.setText( debitsList.getAccount_year()+"   "+debitsList.getPjv_number());
        holder.InvoiceNo.setText( debitsList.getInvoice_number()+ "  [ "+debitsList.getInvoice_date()+" ]");
        String Debit_Amt=String.valueOf(debitsList.getDebit_amount());
        holder.DebitAmount.setText( Debit_Amt);
        holder.DebitDate.setText( debitsList.getDebit_date());
        holder.LrNo.setText( debitsList.getLr_no()+ "  [ "+debitsList.getLr_date()+" ]");
        holder.LRTrans.setText( debitsList.getLr_tran());
        // The value "-" hides the view-LR button; any other value, including "nil", leaves it
        // shown.
        letBrnCode=debitsList.getLETBRNCODE();
        if(letBrnCode.equalsIgnoreCase("-")){
            holder.btnViewLR.setVisibility(View.GONE);
        }
        else{
            holder.btnViewLR.setVisibility(View.VISIBLE);
        }
        // Both branches set every visibility and label because holders are recycled between rows.
        // For example, a quantity of 5 shows "5" in the quantity block and hides the LR blocks,
        // while 0 does the reverse.
        if(debitsList.getDebit_qty()==0){
            holder.LayDebqty.setVisibility(View.GONE);
            holder.LRTran.setVisibility(View.VISIBLE);
            holder.LrDet.setVisibility(View.VISIBLE);
            isremarks=false;
            type="m";

            holder.LabelDebitAmount.setText("Debit Amount :");
            holder.LabelDebitDate.setText("Debit Date :");
        }
        else
        {
            isremarks=true;
            type="s";
            holder.LayDebqty.setVisibility(View.VISIBLE);
            holder.LRTran.setVisibility(View.GONE);
            holder.LrDet.setVisibility(View.GONE);
            holder.LabelDebitAmount.setText("Shortage Debit Amount :");
            holder.LabelDebitDate.setText("Shortage Debit Date :");
            String Debit_qty=String.valueOf(debitsList.getDebit_qty());
            holder.DebitQty.setText(Debit_qty);
        }
        // The lambda captures this row's record, so the click reads the LETBRNCODE of the row
        // clicked, not of the row bound last.
        holder.btnViewLR.setOnClickListener(view -> {
            letBrnCode=debitsList.getLETBRNCODE();
            // Only "nil" counts as no LR copy and shows the toast; every other value is treated as
            // Base64 image text.
            if(!(letBrnCode.equalsIgnoreCase("nil")))
            {
                try
                {
                    // Decodes the Base64 text to bytes and scales the bitmap to 1200 by 1200
                    // pixels without keeping its aspect ratio. If the bytes are not an image,
                    // decodeByteArray returns null and createScaledBitmap throws, so the catch
                    // shows the launcher icon instead.
                    byte[] bytes = Base64.decode(letBrnCode.getBytes(), Base64.DEFAULT);
                    BitmapFactory.Options options=new BitmapFactory.Options() ;
                    holder.DESPHOT = BitmapFactory.decodeByteArray(bytes,
                            0,bytes.length,options);
                    holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 1200,1200, false);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    holder.DESPHOT.compress(Bitmap.CompressFormat.PNG,100,bos);
                }
                catch (Exception e)
                {
                    holder.DESPHOT=BitmapFactory.decodeResource
                            (mContext.getResources(),R.drawable.ic_launcher);
                }
                showpop(holder.DESPHOT);
            }
            else
            {
                Toast.makeText(mContext,"LR copy not found",Toast.LENGTH_SHORT).show();
            }
        });
        // Text containing "Already" marks a debit acknowledged earlier, so it is shown green and
        // disabled. Other rows are enabled again because a recycled holder may still be disabled
        // from a previous row.
        holder.BtnAcknowledge.setText(debitsList.getBtntext());
        if(debitsList.getBtntext().contains("Already"))
        {
            holder.BtnAcknowledge.setBackgroundResource(R.drawable.reminder_green_button_bg);
            holder.BtnAcknowledge.setTextColor(Color.WHITE);
            holder.BtnAcknowledge.setEnabled(false);
        }
        else
        {
            holder.BtnAcknowledge.setEnabled(true);
            holder.BtnAcknowledge.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (DebitList != null ? DebitList.size() : 0);
    }
    /**
     * Opens an untitled dialog whose image view is sized to the default display's full width and
     * height in pixels. Clearing the window background leaves only the image visible.
     */
    private void showpop(Bitmap DESPHOT)
    {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_image_popup);
        TouchImageView imageView = dialog.findViewById(R.id.imagepopup);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height=height;
        params.width = width;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(DESPHOT);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
    }

    /**
     * Only the acknowledge button uses the holder as its click listener; the view-LR listener is
     * set per bind in onBindViewHolder. DESPHOT keeps the last image decoded for this holder.
     */
    class DebitListRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView PjvNo,InvoiceNo,DebitAmount,DebitDate,DebitQty,LrNo,LRTrans,AccountYr,LabelDebitAmount,LabelDebitDate;
        private Button BtnAcknowledge,btnViewLR;
        private RelativeLayout LayDebqty,LrDet,LRTran;
        private Bitmap DESPHOT;
        public DebitListRowHolder(View view) {
            super(view);
            this.PjvNo = view.findViewById(R.id.txt_pjvnoo);
            this.InvoiceNo = view.findViewById(R.id.txt_invoice);
            this.LabelDebitAmount = view.findViewById(R.id.lbl_debAmnt);
            this.LabelDebitDate = view.findViewById(R.id.lbl_debdt);
            this.DebitAmount = view.findViewById(R.id.txt_debitamount);
            this.DebitDate = view.findViewById(R.id.txt_debitdate);
            this.LayDebqty = view.findViewById(R.id.lay_debqty);
            this.LrDet = view.findViewById(R.id.lay_lrno);
            this.LRTran = view.findViewById(R.id.lay_lrtran);
            this.DebitQty = view.findViewById(R.id.txt_debitqty);
            this.LrNo = view.findViewById(R.id.txt_lrdet);
            this.LRTrans = view.findViewById(R.id.txt_lrtran);
            this.BtnAcknowledge = view.findViewById(R.id.btn_debitstatusack);
            this.btnViewLR = view.findViewById(R.id.btnViewLR);
            this.BtnAcknowledge.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not bound to a current row, so the click is ignored.
            int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                DebitStatusList debitsList =DebitList.get(position);

                // Shortage rows (debit quantity set) ask for remarks and are sent as type "s"
                isremarks = debitsList.getDebit_qty() != 0;
                type = isremarks ? "s" : "m";
                // Shortage rows get a choice: OK sends remarks "OK" with flag "Y", and Remarks
                // opens a text prompt whose input is sent with flag "N".
                if(isremarks) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setTitle("Debit Acknowledge");
                    alert.setMessage("Acknowledge Debit Status");
                    alert.setPositiveButton("OK", (dialog, which) -> {
                        debitsList.setRemarks("OK");
                        debitsList.setAcktg("Y");

                        dialog.cancel();
                        // Set again inside the callback because other clicks or binds can change
                        // the shared field while the dialog is open; the next line's task copies
                        // it.
                        type = debitsList.getDebit_qty() != 0 ? "s" : "m";
                        // Arguments are positional and must match doInBackground: remarks, ack
                        // flag, PJV number, account year, branch code.
                        submit sub = new submit();
                        sub.execute(debitsList.getRemarks(),
                                debitsList.getAcktg(),
                                debitsList.getPjv_number(),
                                debitsList.getAccount_year(),
                                debitsList.getBrncode());
                        // The record's text changes as soon as the task starts, without waiting
                        // for the reply; notifyDataSetChanged rebinds every row so the new text is
                        // shown.
                        debitsList.setBtntext("Acknowledge Done");
                        BtnAcknowledge.setText(debitsList.getBtntext());
                        notifyDataSetChanged();
                    });
                    alert.setNegativeButton("Remarks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new MaterialDialog
                                    .Builder(mContext)
                                    .title("Remarks")
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .canceledOnTouchOutside(true)
                                    .input("Enter Remarks", "", (dialog1, sequence) -> {
                                        // The typed text becomes the remark and is sent with flag
                                        // "N".
                                        debitsList.setAcktg("N");
                                        debitsList.setRemarks(String.valueOf(sequence));
                                        type = debitsList.getDebit_qty() != 0 ? "s" : "m";
                                        submit sub = new submit();
                                        sub.execute(debitsList.getRemarks(),
                                                debitsList.getAcktg(),
                                                debitsList.getPjv_number(),
                                                debitsList.getAccount_year(),
                                                debitsList.getBrncode());
                                        debitsList.setBtntext("Acknowledge Done");
                                        BtnAcknowledge.setText(debitsList.getBtntext());
                                        notifyDataSetChanged();
                                    }).show();
                            // The alert closes right after the prompt opens; the prompt's callback
                            // runs later, when the user submits text.
                            dialog.cancel();
                        }
                    }).show();
                }
                else
                {
                    // Plain debits skip the dialog and are acknowledged at once with remarks "OK"
                    // and flag "Y".
                    debitsList.setRemarks("OK");
                    debitsList.setAcktg("Y");
                    submit sub = new submit();
                    sub.execute(debitsList.getRemarks(),
                            debitsList.getAcktg(),
                            debitsList.getPjv_number(),
                            debitsList.getAccount_year(),
                            debitsList.getBrncode());
                    debitsList.setBtntext("Acknowledge Done");
                    BtnAcknowledge.setText(debitsList.getBtntext());
                    notifyDataSetChanged();
                }
        }
    }
    /**
     * Sends one acknowledgement to the App_Status_Ack SOAP operation off the main thread. An
     * AsyncTask runs only once, so every submission builds a new instance.
     */
    public class submit extends AsyncTask<String, String, String> {
        // Taken when the task is created, so later rebinding cannot change it
        private final String type = DebitStatusAdapter.this.type;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            // Values are read by index, so callers must pass all five strings in this order.
            String remarks = params[0];
            String ack = params[1];
            String pjv_number = params[2];
            String acc_year = params[3];
            String BRNCODE = params[4];
            Log.i("sdfgsdg",remarks+ack+pjv_number+acc_year+BRNCODE+type);
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_Status_Ack");
                request.addProperty("BRNCODE",   BRNCODE);
                request.addProperty("PURYEAR",   acc_year);
                request.addProperty("PURCONO",   pjv_number);
                request.addProperty("ACK",       ack);
                request.addProperty("REMARKS",   remarks);
                request.addProperty("TYPE",      type);
                // SOAP 1.1 envelope with dotNet set, so parameters are serialized the way an ASMX
                // service expects; the call times out after 30000 ms.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);
                httpTransport.call("http://tempuri.org/App_Status_Ack", envelope);
                // A response that is not a primitive, a null response, a network error or a
                // timeout all end in the catch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());
                result.toString();

            } catch (Exception e) {
                // Any failure is logged and reported to onPostExecute, which tells the user.
                Log.e("dfhn", "Failed to fetch data!");
                return "failed";
            }
            // Returns null on success, so onPostExecute only warns on failure.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Toast.makeText(mContext, "Acknowledgement not saved, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
