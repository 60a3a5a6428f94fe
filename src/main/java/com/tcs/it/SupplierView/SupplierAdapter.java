/*
 * Binds supplier design rows to cards showing product, sizes, rates, dates, a Base64 photo
 * thumbnail and a status label, and lets the user reject or requote an entry from the card.
 * Binding reads the supplier code and login id from the "PREF" shared preferences into adapter
 * fields, which the click handlers later pass to the server. Reject and requote each confirm in a
 * dialog, then run an AsyncTask that posts a SOAP request and parses a JSON reply carrying Success
 * and Msg. On success the OK button restarts supplierView and finishes the host activity, so the
 * list is rebuilt rather than edited in place.
 */
package com.tcs.it.SupplierView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SupplierAdapter extends
        RecyclerView.Adapter<SupplierAdapter.MyViewHolder> {
    /**
     * Adapter-wide rather than per row: each bind overwrites them, and the reject and requote
     * handlers read them when clicked, not when bound.
     */
    private String supcode;
    private String LOGINID;

    private ArrayList<supplier_list> list;
    private Context context;
    private Activity actt;
    private int lastFocussedPosition = -1;
    private Handler handler = new Handler();
    private Helper helper = new Helper();


    public SupplierAdapter(Context context, Activity act, ArrayList<supplier_list> supplierList) {
        this.list = supplierList;
        this.context = context;
        this.actt = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testing_layout_gm, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,
                                 final int position) {


        final supplier_list supplier_list = list.get(position);
        // Hidden before the status checks so that only the PROCESSING branch below can make the
        // reject label visible.
        holder.REJECT.setVisibility(View.GONE);

        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);

        // Two keys are used: "supcode_view" supplies the supplier code sent as SUPCODE, and
        // "supcode" supplies the LOGINID sent with each request; both default to an empty string.
        supcode = Var.share.getString("supcode_view", "");
        LOGINID = Var.share.getString("supcode", "");


        holder.TXT_PRODUCT.setText(supplier_list.getPRODUCTCODE()
                + " - " + supplier_list.getPRODUCTNAME());
        holder.TXT_COLORS.setText(supplier_list.getNOOFCLR());
        holder.TXT_DESIGNS.setText(supplier_list.getDESIGNNO());
        holder.TXT_SIZE.setText("From :" + supplier_list.getFROMSIZE()
                + " | TO : " + supplier_list.getTOSIZE());
        holder.TXT_PURCHASERATE.setText(supplier_list.getPURCHASERATE());

        holder.TXT_DESCP.setText(supplier_list.getPRDDESC());

        holder.TXTDUEDATE.setText(supplier_list.getDUEDATE());
        holder.BTNSTAT.setText(supplier_list.getSTAT());
        holder.AFRATE = supplier_list.getAFRATE();
        holder.ATRATE = supplier_list.getATRATE();
        holder.TXT_ADDDATE.setText(supplier_list.getADDDATE());


        holder.remarks.setText(supplier_list.getREMARKS());


        // Decode the Base64 design photo into a thumbnail; fall back to the launcher icon
        try {
            byte[] array = Base64.decode(supplier_list.getDESPHOT()
                    .getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            holder.DESPHOT = BitmapFactory.decodeByteArray(array, 0,
                    array.length, options);

            // Forces a 100x100 thumbnail without keeping the aspect ratio; if the data is not a
            // valid image, decodeByteArray returns null, this call throws, and the catch below
            // shows the launcher icon instead.
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100, 100, false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            holder.DESPHOT = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher);
        }

        holder.IMG_PRV.setImageBitmap(holder.DESPHOT);


        // STATUS is tested before ENTSTAT, so a PROCESSING row offers reject even when its ENTSTAT
        // is R or Q; every branch gives the label the same colour and differs only in which labels
        // and panels are visible.
        if (supplier_list.getSTATUS().equalsIgnoreCase("PROCESSING")) {
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            holder.REJECT.setVisibility(View.VISIBLE);
            holder.REQUOTE.setVisibility(View.GONE);
        } else if (supplier_list.getENTSTAT().equalsIgnoreCase("R")) {
            // Only entries marked R show the remarks panel; the holder constructor hides it, and
            // no branch hides it again.
            holder.llRemarks.setVisibility(View.VISIBLE);
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            holder.REQUOTE.setVisibility(View.GONE);
        } else if (supplier_list.getENTSTAT().equalsIgnoreCase("F")) {
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            holder.REQUOTE.setVisibility(View.GONE);
        } else if (supplier_list.getENTSTAT().equalsIgnoreCase("G")) {
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            holder.REJECT.setVisibility(View.GONE);
            holder.REQUOTE.setVisibility(View.GONE);
        } else if (supplier_list.getENTSTAT().equalsIgnoreCase("Q")) {
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            // Only Q entries show the requote label; all other branches hide it.
            holder.REQUOTE.setVisibility(View.VISIBLE);
        } else {
            holder.BTNSTAT.setBackgroundColor(context.getResources().getColor(R.color.bootstrap_brand_info));
            holder.REQUOTE.setVisibility(View.GONE);
        }

        holder.REJECT.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
            alert.setTitle("Reject Item");
            alert.setMessage("Are You Sure Reject This Product....!");

            alert.setPositiveButton("Yes", (dialog, whichButton) -> {
                // Argument order matters to reject.doInBackground: 0 product code, 1 supplier
                // code, 2 purchase rate, 3 design no, 4 login id, 5 entry no, 6 entry year.
                new reject().execute(supplier_list.getPRODUCTCODE(), supcode, supplier_list.getPURCHASERATE()
                        , supplier_list.getDESIGNNO(), LOGINID, supplier_list.getENTRYNO(), supplier_list.getENTYEAR());


                dialog.cancel();

            });

            alert.setNegativeButton("No ", (dialog, whichButton) -> dialog.cancel()).show();


        });
        holder.REQUOTE.setOnClickListener(v -> {
            // The input box accepts decimal numbers only; the typed rate must then fall inside the
            // row's AFRATE to ATRATE range before a confirmation dialog appears.
            new MaterialDialog.Builder(actt)
                    .title("Requote")
                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .canceledOnTouchOutside(true)
                    .input("Enter New Purchase Rate", "", (dialog, input2) -> {
                        // An unparsable input falls back to the current purchase rate
                        double po;
                        try {
                            po = Double.parseDouble(input2.toString());
                        } catch (Exception e) {
                            po = Double.parseDouble(supplier_list.getPURCHASERATE());
                        }


                        // Both bounds are inclusive and parsed on every submit, so AFRATE and
                        // ATRATE must hold numeric text; for example, with AFRATE 100 and ATRATE
                        // 120, 115 and 120 pass, while 125 shows the toast and sends nothing.
                        if (!(po <= Double.parseDouble(supplier_list.getATRATE()) && po >= Double.parseDouble(supplier_list.getAFRATE()))) {
                            Toast.makeText(actt, "You Can't Set More Than " + supplier_list.getATRATE() + " Purchase Rate For This Design", Toast.LENGTH_LONG).show();
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            alert.setTitle("Requote Item");
                            alert.setMessage("Are You Sure Requote This Product....!" + "\n OLD Purchase Rate = " + supplier_list.getPURCHASERATE()
                                    + " \n New Purchase Rate = " + po);

                            // po is assigned in both the try and the catch, so it is not
                            // effectively final; this copy is what the lambda below can capture.
                            double newRate = po;
                            alert.setPositiveButton("Yes", (dialog1, whichButton) -> {
                                // Same layout as the reject call except that index 6 is the new
                                // rate and the entry year moves to index 7.
                                new requote().execute(supplier_list.getPRODUCTCODE(), supcode, supplier_list.getPURCHASERATE()
                                        , supplier_list.getDESIGNNO(), LOGINID, supplier_list.getENTRYNO(), String.valueOf(newRate), supplier_list.getENTYEAR());


                                dialog1.cancel();

                            });

                            alert.setNegativeButton("No ", (dialog1, whichButton) -> dialog1.cancel()).show();

                        }

                    }).show();

        });


        // Tapping the thumbnail opens the photo full size in a zoomable popup.
        holder.IMG_PRV.setOnClickListener(v -> {

            try {
                // Decoded again without scaling, so the popup gets full resolution; this replaces
                // holder.DESPHOT, although the thumbnail view keeps the scaled bitmap it already
                // shows.
                byte[] array = Base64.decode(supplier_list.getDESPHOT()
                        .getBytes(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                holder.DESPHOT = BitmapFactory.decodeByteArray(array, 0,
                        array.length, options);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Exception e) {
                holder.DESPHOT = BitmapFactory.decodeResource(actt.getResources(),
                        R.drawable.ic_launcher);
            }

            // Show the full-size photo in a full-screen zoomable popup
            final Dialog dia = new Dialog(actt);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dia.setContentView(R.layout.custom_image_popup);
            TouchImageView img = (TouchImageView) dia.findViewById(R.id.imagepopup);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager window = (WindowManager) actt.getSystemService(Context.WINDOW_SERVICE);
            // The image view is sized to the full display in pixels so the popup fills the screen.
            window.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.height = height;
            params.width = width;
            img.setLayoutParams(params);
            img.setImageBitmap(holder.DESPHOT);
            // A null background removes the dialog's default frame around the image.
            dia.getWindow().setBackgroundDrawable(null);

            dia.show();
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives each row its own type, so RecyclerView reuses a
     * holder only for the same position and row state does not carry over to other rows.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Caches the card's views and per-row values; AFRATE and ATRATE are copied here at bind time,
     * and DESPHOT holds the bitmap last decoded for the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView TXT_PRODUCT, TXT_COLORS, TXT_DESIGNS, TXT_ADDDATE, TXT_SIZE, TXTDUEDATE, TXT_PURCHASERATE, TXT_DESCP;
        private BootstrapLabel BTNSTAT, REJECT, REQUOTE;
        private String AFRATE, ATRATE;
        private Bitmap DESPHOT;
        private ImageView IMG_PRV;
        private TextView remarks;
        private LinearLayout llRemarks;


        public MyViewHolder(View view) {
            super(view);
            TXT_PRODUCT = (TextView) view.findViewById(R.id.desgn_product);
            TXT_COLORS = (TextView) view.findViewById(R.id.desgn_noofcolor);
            TXT_DESIGNS = (TextView) view.findViewById(R.id.desgn_designno);

            TXT_SIZE = (TextView) view.findViewById(R.id.size);
            TXT_ADDDATE = (TextView) view.findViewById(R.id.desgn_adddate);
            TXT_PURCHASERATE = (TextView) view.findViewById(R.id.prrate);
            TXT_DESCP = (TextView) view.findViewById(R.id.desc);
            TXTDUEDATE = (TextView) view.findViewById(R.id.desgn_duedate);
            IMG_PRV = (ImageView) view.findViewById(R.id.thum_photo);
            BTNSTAT = (BootstrapLabel) view.findViewById(R.id.btnstatus);
            REJECT = (BootstrapLabel) view.findViewById(R.id.Reject1);
            REQUOTE = (BootstrapLabel) view.findViewById(R.id.requote);

            remarks = (TextView) view.findViewById(R.id.remarks);
            llRemarks = (LinearLayout) view.findViewById(R.id.llRemarks);


            // Remarks start hidden; onBindViewHolder shows them only for ENTSTAT R.
            llRemarks.setVisibility(View.GONE);


        }

    }

    /**
     * Sends a new purchase rate for one design entry; args follow the index layout built in the
     * requote click handler.
     */
    public class requote extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... args) {

            try {
                // The operation name here must match the SOAP action passed to call() below.
                SoapObject Request = new SoapObject("http://tempuri.org/", "DES_REVIEW_REQUOTESUBMIT");

                Request.addProperty("ENTRYNO", args[5]);
                Request.addProperty("ENTRYYEAR", args[7]);
                Request.addProperty("PRDCODE", args[0]);
                Request.addProperty("SUPCODE", args[1]);
                Request.addProperty("PURRATE", args[2]);
                Request.addProperty("DESGNO", args[3]);
                Request.addProperty("LOGINID", args[4]);
                Request.addProperty("PURRATE_NEW", args[6]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 serialize the request in the form expected by .NET ASMX services.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                // The timeout is 300000 ms, so a stalled request can block this task for up to
                // five minutes before the catch block runs.
                HttpTransportSE aht = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/DES_REVIEW_REQUOTESUBMIT", envelope);
                // The service returns a single primitive whose text is a JSON object; a missing
                // Success or Msg key, or text that is not JSON, throws and leads to the
                // maintenance dialog.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String x = result.toString();
                JSONObject jObject;
                jObject = new JSONObject(x);
                int succ = jObject.getInt("Success");
                String msgg = jObject.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msgg);


                // Runs on a background thread, so every dialog is posted back to the UI thread
                // with runOnUiThread.
                if (succ == 1) {
                    actt.runOnUiThread(() -> {
                        AlertDialog.Builder alert = new AlertDialog.Builder(actt,
                                AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Success");
                        alert.setMessage("Product Code : " + args[0] +"_"+ args[3] + " Requoted SuccessFully...!");


                        alert.setPositiveButton("OK", (dialog, whichButton) -> {
                            notifyDataSetChanged();
                            // Relaunches supplierView and finishes the current activity so the
                            // list reloads with the updated entry.
                            Intent T = new Intent(actt, supplierView.class);
                            actt.startActivity(T);
                            actt.finish();
                            dialog.cancel();
                        }).show();

                    });

                } else {
                    // Any Success value other than 1 shows a generic retry message; the server's
                    // Msg text is only logged.
                    actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Retry"));

                }


            } catch (Exception e) {

                // Network failures, a response that is not a SoapPrimitive, and JSON errors all
                // end up here.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Under Maintenance Please Try Again Later"));

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }

    }

    /**
     * Rejects one design entry using the seven-argument layout built in the reject click handler.
     */
    public class reject extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... args) {

            try {
                SoapObject Request = new SoapObject("http://tempuri.org/", "DES_REVIEW_REJECT");

                Request.addProperty("ENTRYNO", args[5]);
                // Entry year comes from index 6 here, unlike requote, which reads it from index 7.
                Request.addProperty("ENTRYYEAR", args[6]);
                Request.addProperty("PRDCODE", args[0]);
                Request.addProperty("SUPCODE", args[1]);
                Request.addProperty("PURRATE", args[2]);
                Request.addProperty("DESGNO", args[3]);
                Request.addProperty("LOGINID", args[4]);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                HttpTransportSE aht = new HttpTransportSE("http://purchase.example/Service.asmx", 300000);
                aht.call("http://tempuri.org/DES_REVIEW_REJECT", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());

                String x = result.toString();
                JSONObject jObject;
                jObject = new JSONObject(x);
                int succ = jObject.getInt("Success");
                String msgg = jObject.getString("Msg");

                Log.i("Res", "Usr Name: " + succ);
                Log.i("Res", "Usr Name: " + msgg);


                if (succ == 1) {
                    actt.runOnUiThread(() -> {
                        AlertDialog.Builder alert = new AlertDialog.Builder(actt,
                                AlertDialog.THEME_HOLO_LIGHT);
                        alert.setTitle("Success");
                        alert.setMessage("Product Code : " + args[0] + "_" + args[3] + " Rejected SuccessFully...!");


                        alert.setPositiveButton("OK", (dialog, whichButton) -> {
                            // Like requote, it restarts supplierView on OK instead of removing the
                            // row from this adapter.
                            Intent T = new Intent(actt, supplierView.class);
                            actt.startActivity(T);
                            actt.finish();
                            dialog.cancel();
                        }).show();

                    });

                } else {
                    actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Retry"));

                }


            } catch (Exception e) {

                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later"));

            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }

    }


}
