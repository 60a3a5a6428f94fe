/*
 * Shows a list of purchase orders as cards, colours each card and its status label by the order's
 * verification fields, and gives each row three actions. Verify sends a SOAP request through the
 * Verifiedpo task, which shows a timed progress dialog driven by startThread. View PO opens a PDF
 * viewer. Costing opens a popup whose file list is filled by FTPDETAILS from an FTP listing;
 * picking an image runs GETIMAGE, and picking any other file opens a viewer. The list, the popup
 * and the progress dialog live in fields, so there is only one costing popup and one progress
 * animation at a time. filter rebuilds the visible list from a copy taken when the adapter is
 * built.
 */
package com.tcs.it.PoMailAck_Employee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.skyfishjy.library.RippleBackground;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.of_verification.of_verification;
import com.tcs.it.of_verification.of_verification_PDFView;
import com.tcs.it.of_verification.pfAttachments;
import com.tcs.it.of_verification.pfAttachmentsListAdapter;
import com.tcs.it.of_verification.pf_ATTPDFView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Adapter for the order form acknowledgement list.
 */

public class PoDetail_Adapter extends BaseAdapter {

    /**
     * The one progress-animation thread. startThread interrupts any earlier thread before
     * replacing it, and the UI callback at the end of the loop sets this back to null.
     */
    private Thread mThread;
    /**
     * The progress dialog that Verifiedpo stores in its show listener. onPostExecute cancels
     * whichever dialog was stored here last.
     */
    private MaterialDialog mdialog;
    /**
     * strAddUser holds the login id read from preferences when a row view is first inflated, and
     * Verifiedpo sends it as USRCODE.
     */
    private String strAddUser, pnum, pyear, storage;
    /**
     * Recomputed on every getView call from the "permit" preference and shared by every row's
     * Verify button.
     */
    private boolean allow;
    private ProgressDialog pDialog;
    /**
     * The costing popup that is open now. A new Costing click dismisses it before building a new
     * one.
     */
    private PopupWindow popupWindow;
    private final int REQUEST_CODE_ASK_PERMISSIONS =2909;
    private Helper helper = new Helper();
    private String ftpurl = "ftp.po-store.example";
    /**
     * The grid, its data list and its adapter all belong to the most recently opened costing
     * popup. FTPDETAILS appends to listAttachments and then attaches a new adapter to
     * listViewAttachments.
     */
    private GridView listViewAttachments;
    private ArrayList<pfAttachments> listAttachments;
    private pfAttachmentsListAdapter attadapter;

    private Activity actt;
    private LayoutInflater inflater;
    /**
     * list is the caller's own list object and holds only the rows that pass the filter. arraylist
     * is the full copy that filter rebuilds from.
     */
    private ArrayList<PoDetailModel> list;
    private ArrayList<PoDetailModel> arraylist;

    /**
     * Copies the rows into arraylist once. Rows added to the caller's list after this point never
     * reach the filter source.
     */
    public PoDetail_Adapter(Context context, Activity act, ArrayList<PoDetailModel> list) {
        this.actt = act;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<PoDetailModel>();
        this.arraylist.addAll(list);

    }

    /**
     * Together with getItemViewType returning the position, this gives every row its own view
     * type. A recycled view passed to getView was therefore built for the same position.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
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
        return position;
    }

    /**
     * Caches the row's child views. It is stored as the row view's tag so lookups happen only when
     * a row is first inflated.
     */
    static class ViewHolder {
        private Button btnCosting;
        private TextView txtPoDetail;
        private TextView txtSecName, txtPoQty, txtPoOrderDate, txtPoDueDate, txtPoVal, txtNotVer;
        private Button btnViewPo, btnVerify;
        private BootstrapLabel btnValidMail;
        private EditText txtVerRemarks;
        private CardView crdView;
        private LinearLayout llRemarks;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The ViewHolder is reused when the row view is recycled, and a new one is built when the
        // row is inflated.
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.po_detailview, parent, false);

            // strAddUser is read only on inflation, so it holds the login id that was current when
            // the first row view was created.
            strAddUser = Var.share.getString("loginid", "");

            holder.txtPoDetail = (TextView) view.findViewById(R.id.txtPoDetail);
            holder.txtPoQty = (TextView) view.findViewById(R.id.txtPoQty);
            holder.txtPoOrderDate = (TextView) view.findViewById(R.id.txtPoOrderDate);
            holder.txtPoDueDate = (TextView) view.findViewById(R.id.txtPoDueDate);
            holder.txtSecName = (TextView) view.findViewById(R.id.txtSecName);
            holder.txtPoVal = (TextView) view.findViewById(R.id.txtPoVal);
            holder.crdView = (CardView) view.findViewById(R.id.crdView);
            holder.txtNotVer = (TextView) view.findViewById(R.id.txtNotVer);
            holder.btnViewPo = (Button) view.findViewById(R.id.btnViewPo);
            holder.btnVerify = (Button) view.findViewById(R.id.btnVerify);
            holder.btnValidMail = (BootstrapLabel) view.findViewById(R.id.btnValidMail);
            holder.txtVerRemarks = (EditText) view.findViewById(R.id.txtVerRemarks);
            holder.llRemarks = (LinearLayout) view.findViewById(R.id.llRemarks);
            holder.btnCosting=(Button) view.findViewById(R.id.btnCosting) ;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Fills the labels on every call. The year and number form "year / number", and the due
        // range forms "from TO to".
        final PoDetailModel poDetailModel = list.get(position);
        holder.txtPoDetail.setText(poDetailModel.getOrdyear() + " / " + poDetailModel.getOrdnumb());
        holder.txtPoQty.setText(poDetailModel.getOrdqty() + " Pcs" );
        holder.txtSecName.setText("- " + poDetailModel.getSecname());
        holder.txtPoOrderDate.setText(poDetailModel.getOrddate());
        holder.txtPoDueDate.setText(poDetailModel.getDuefrom() + " TO " + poDetailModel.getDueto());
        holder.txtPoVal.setText("₹ " + poDetailModel.getOrdval());
        String ackUser = poDetailModel.getAckUser();
        // Type "bg" hides the PDF button and type "pf" shows the remarks box. Any other type
        // leaves both at their layout defaults.
        if (poDetailModel.getType().equalsIgnoreCase("bg")) {
            holder.btnViewPo.setVisibility(View.GONE);
        }else if(poDetailModel.getType().equalsIgnoreCase("pf")){
            holder.llRemarks.setVisibility(View.VISIBLE);
        }


        // Card colour and status text by verification state

        if (poDetailModel.getPotype().equalsIgnoreCase("A")) {
            // For potype "A", only verifypo "Z" counts as verified, giving a green card and no
            // Verify button. Every other value shows a red card and the Verify button.
            if (poDetailModel.getVerifypo().equalsIgnoreCase("Z")) {
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtNotVer.setText("PO Verified By PA");
                holder.btnVerify.setVisibility(View.GONE);
            } else {
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtNotVer.setText("PO Not Verified ");
                holder.btnVerify.setVisibility(View.VISIBLE);
            }
        } else {
            // For other potypes, "Z", "C" and "B" each get a green card and a label of verifier
            // names picked by ackUser. Any other value falls through to the red, not verified
            // case.
            if (poDetailModel.getVerifypo().equalsIgnoreCase("Z")) {
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));

                // getAckUser must not return null, since isEmpty is called on it directly. An
                // empty value gets the same label as an unmatched code.
                if(!ackUser.isEmpty()){

                    // Only these two exact ack user codes, compared ignoring case, change the
                    // label text. Any other value gets the default label.
                    if(ackUser.equalsIgnoreCase("2952688")) {
                        holder.txtNotVer.setText("PO Verified By PA ,KUMAR S & PRAKASH MOHAN");
                    }else if(ackUser.equalsIgnoreCase("3228688")){
                        holder.txtNotVer.setText("PO Verified By PA ,KUMAR S & LAKSHMI");
                    }else{
                        holder.txtNotVer.setText("PO Verified By KUMAR S & GANESH ");
                    }

                }else {
                    holder.txtNotVer.setText("PO Verified By KUMAR S & GANESH ");
                }
                holder.btnVerify.setVisibility(View.GONE);
            } else if (poDetailModel.getVerifypo().equalsIgnoreCase("C")) {
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));

                if(!ackUser.isEmpty()){

                    if(ackUser.equalsIgnoreCase("2952688")) {
                        holder.txtNotVer.setText("PO Verified By PA ,KUMAR S & PRAKASH MOHAN");
                    }else if(ackUser.equalsIgnoreCase("3228688")){
                        holder.txtNotVer.setText("PO Verified By PA ,KUMAR S & LAKSHMI");
                    }else{
                        holder.txtNotVer.setText("PO Verified By KUMAR S & GANESH ");
                    }

                }else {
                    holder.txtNotVer.setText("PO Verified By KUMAR S & GANESH ");
                }
                if (poDetailModel.getType().equalsIgnoreCase("pf")&poDetailModel.getType().equalsIgnoreCase("bg")) {
                    holder.btnVerify.setVisibility(View.GONE);
                } else {
                    holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.btnVerify.setVisibility(View.VISIBLE);
                }
            } else if (poDetailModel.getVerifypo().equalsIgnoreCase("B")) {
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));

                if (!ackUser.isEmpty()) {
                    if (ackUser.equalsIgnoreCase("2952688")) {
                        holder.txtNotVer.setText("PO Verified By PRAKASH MOHAN");
                    } else if (ackUser.equalsIgnoreCase("3228688")) {
                        holder.txtNotVer.setText("PO Verified By LAKSHMI");
                    } else {
                        holder.txtNotVer.setText("PO Verified By GANESH");
                    }
                } else {
                    holder.txtNotVer.setText("PO Verified By GANESH");
                }
                // For "B", a "bg" order keeps the green card with Verify hidden. Any other type
                // turns the card red again and shows Verify, while keeping the verifier label.
                if (poDetailModel.getType().equalsIgnoreCase("bg")) {
                    holder.btnVerify.setVisibility(View.GONE);
                } else {
                    holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.btnVerify.setVisibility(View.VISIBLE);
                }

            } else {
                // Any verifypo value other than Z, C or B is shown as not verified, and the user
                // can verify it.
                holder.crdView.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtNotVer.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtNotVer.setText("PO Not Verified ");
                holder.btnVerify.setVisibility(View.VISIBLE);
            }
        }

        // Mark the valid-mail label green
        if (poDetailModel.getValidmail().equalsIgnoreCase("1")) {
            holder.btnValidMail.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
            holder.btnValidMail.setText("VALID MAIL ✔");
        }


        // Reloads preferences on every getView call. The permission list is split on commas and
        // must hold "28" as a whole entry. For example, "5,28,30" gives true, but "128" gives
        // false.
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        String permissions = Var.share.getString("permit", "");
        Var.share.getString("loginid", "");
        final String[] permitlist = permissions.split(",");
        allow = Arrays.asList(permitlist).contains("28");
        // Passes the order's year and number to the PDF viewer. The flags clear the task and this
        // activity is finished, so Back does not return to this list.
        holder.btnViewPo.setOnClickListener(v -> {
            Intent intent = new Intent(actt, of_verification_PDFView.class);
            intent.putExtra("PYEAR", poDetailModel.getOrdyear());
            intent.putExtra("PNUM", poDetailModel.getOrdnumb());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actt.startActivity(intent);
            actt.finish();
        });

        // allow is read when the button is clicked, not when the listener is set, so it holds the
        // value from the latest getView call.
        holder.btnVerify.setOnClickListener(v -> {
            if (allow) {
                // The remark defaults to "OK". Only a "pf" order with non-empty text in the box
                // sends the typed remark instead.
                String remark="OK";
                if(poDetailModel.getType().equalsIgnoreCase("pf")){
                    try{
                        if(holder.txtVerRemarks.getText().toString().length()>0){
                            remark=holder.txtVerRemarks.getText().toString();
                        }
                    }catch (Exception e){}
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                builder1.setTitle("Verifying Order Form");
                builder1.setMessage("Are You Sure About Verify This Order....!");
                // The lambda below needs an effectively final copy, because remark may be
                // reassigned above.
                String finalRemark = remark;
                builder1.setPositiveButton(
                        "Yes Verify",
                        (dialog, id) -> {
                            // The argument order (number, year, type, remark) matches the indexes
                            // that Verifiedpo.doInBackground reads.
                            new Verifiedpo().execute(poDetailModel.getOrdnumb(), poDetailModel.getOrdyear(), poDetailModel.getType(), finalRemark);
                            dialog.cancel();
                        });
                builder1.setNegativeButton(
                        "No ",
                        (dialog, id) -> dialog.cancel())
                        .show();
            }else{
                // Users without permission "28" only see this notice, and no request is sent.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                builder1.setTitle("Verifying Order Form");
                builder1.setMessage("This User Does Not Have Write Permission ");
                builder1.setPositiveButton(
                        "OK",
                        (dialog, id) -> dialog.cancel())
                        .show();
            }
        });
        // Dismissing first keeps at most one costing popup open at a time.
        holder.btnCosting.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            LayoutInflater inflatorattach = (LayoutInflater) actt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout1 = inflatorattach.inflate(R.layout.pf_files_listlay, null);
            listViewAttachments = layout1.findViewById(R.id.list_resattach);
            TextView popup_headerattach = layout1.findViewById(R.id.sk_att_header);
            LinearLayout bcgrd = layout1.findViewById(R.id.chgbck);
            TextView closeattach = layout1.findViewById(R.id.sk_att_close);
            popup_headerattach.setText(poDetailModel.getOrdyear()+"/" +poDetailModel.getOrdnumb()+" Costing pfAttachments :");
            bcgrd.setBackgroundColor(ContextCompat.getColor(actt, R.color.Brown));
            // A fresh list is made before the task starts, because FTPDETAILS appends to this
            // field. For ordyear "24" and ordnumb "105", it lists "PO_Costing_Sheet/24_105" with
            // the folder key "24_105".
            listAttachments = new ArrayList<pfAttachments>();
            new FTPDETAILS().execute("PO_Costing_Sheet/"+poDetailModel.getOrdyear()+"_"+poDetailModel.getOrdnumb(),poDetailModel.getOrdyear()+"_"+poDetailModel.getOrdnumb());

            // The popup is shown at once with an empty grid, which fills when FTPDETAILS posts its
            // adapter. Outside touches do not close it, so only the close label dismisses it.
            popupWindow = new PopupWindow(layout1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            closeattach.setOnClickListener(view1 -> popupWindow.dismiss());

        });
        return view;
    }

    /**
     * Returns the live, filtered list, not a copy.
     */
    public ArrayList<PoDetailModel> getWorldPopulation() {
        return list;
    }

    // Filters the list by order number
    public void filter(String charText) {
        // Matches order numbers ignoring case, as substrings, against the full copy. Empty text
        // restores every row. For example, "05" keeps "1050" and "205". A null argument would
        // throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (PoDetailModel detail : arraylist) {
                if (detail.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(detail);
                }
            }
        }
        // Tells the ListView to request the rows again after list changes.
        notifyDataSetChanged();
    }

    /**
     * Sends the verify request. The arguments are order number, year, type and remark, in that
     * order.
     */
    public class Verifiedpo extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by touch or Back. Its bar has a maximum of 40 and is
            // advanced by the thread below. It is closed only by onPostExecute.
            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Verify Order ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialogInterface -> {
                        // Stops the animation thread if the dialog is ever cancelled.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(dialogInterface -> {
                        mdialog = (MaterialDialog) dialogInterface;
                        startThread(() -> {
                            // The bar gains 2 every 50 ms, so 20 steps reach 40 in about one
                            // second. The loop also stops on interrupt or cancel, whichever comes
                            // first.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                    && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    // An interrupt during sleep ends the loop at once instead of
                                    // only setting the flag.
                                    break;
                                }
                                mdialog.incrementProgress(2);
                            }
                            // Clearing mThread and changing the text are posted to the UI thread.
                            // After the bar fills, the dialog reads "Finishing Up" until the
                            // request returns.
                            actt.runOnUiThread(() -> {
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    }).show();

        }


        @Override
        protected String doInBackground(final String... args) {
            try {

                // The SOAPAction is the namespace plus the method name. dotNet makes ksoap2 write
                // the request in the form .NET services expect, and the transport timeout is 30000
                // ms.
                String svnsop = "http://tempuri.org/";
                SoapObject sopreq = new SoapObject(svnsop, "APP_ORDERFORM_VERIFIED_BETA");
                // The year is args[1] and the number is args[0], matching the order in which the
                // button passes them.
                sopreq.addProperty("PORYEAR", args[1]);
                sopreq.addProperty("PORNUMB", args[0]);
                sopreq.addProperty("TYPE", args[2]);
                sopreq.addProperty("REMARKS", args[3]);
                sopreq.addProperty("USRCODE", strAddUser);


                SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                env.dotNet = true;
                env.setOutputSoapObject(sopreq);
                String svnurl = "http://purchase-service.example/TCSservice.asmx";
                HttpTransportSE htt = new HttpTransportSE(svnurl,30000);
                htt.call(svnsop + "APP_ORDERFORM_VERIFIED_BETA", env);
                SoapPrimitive resultsString = (SoapPrimitive) env.getResponse();
                Log.i("Res", resultsString.toString());
                // The reply is a JSON string with "Success" and "Msg". Success 1 gives a success
                // alert, and any other value gives "Can't Send Mail". A network error, a parse
                // error or a missing key falls to the catch block.
                JSONObject JSON = new JSONObject(resultsString.toString());
                int success = JSON.getInt("Success");
                String msg = JSON.getString("Msg");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + msg);
                if (success == 1) {
                    actt.runOnUiThread(() -> {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                        builder1.setTitle("Order Form Mail ");
                        builder1.setMessage("Po Number " + args[0] + " Verified SuccessFully...!");
                        builder1.setPositiveButton(
                                "OK",
                                (dialog, id) -> {
                                    // OK starts of_verification without finishing this activity.
                                    Intent intent = new Intent(actt, of_verification.class);
                                    actt.startActivity(intent);
                                    dialog.cancel();
                                })
                                .show();
                    });

                } else {
                    // Dialogs must be built on the UI thread, so both outcomes are posted through
                    // runOnUiThread.
                    actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Can't Send Mail"));
                }


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                // Any exception in the request or the parsing shows the maintenance message
                // instead of the server's text.
                actt.runOnUiThread(() -> helper.alertDialogWithOk(actt, "Error", "Under Maintenance Please Try Again Later"));
            }


            // The result is not used. onPostExecute only closes the progress dialog.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. It cancels the progress dialog whatever the
         * outcome, because the result alerts were already posted from the background.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once send mail is done
            mdialog.cancel();
        }

    }

    /**
     * Interrupts the previous animation thread before starting the new one, so two loops never
     * advance the same bar.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * params[0] is the remote folder to list and params[1] is the folder key stored with each
     * entry. Results are appended to the shared listAttachments.
     */
    public class FTPDETAILS extends AsyncTask<String, String, String> {

        /**
         * Reassigned for each listed entry, so it only holds the last entry's type between loops.
         */
        String types="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                FTPClient client = new FTPClient();
                // The connect timeout is 30000 ms. Passive mode is set after login and before
                // listing.
                client.setConnectTimeout(30000);
                client.connect(ftpurl, 8082);
                client.login("FTP_USER", "FTP_PASSWORD");
                client.enterLocalPassiveMode();
                // listNames returns null when the listing fails. In that case the loop is skipped
                // and an empty grid is still posted.
                String[] linesx = client.listNames(params[0]+"/");
                if (linesx != null && linesx.length > 0) {
                    for (int lineno = 0; lineno < linesx.length; lineno++) {
                        // split the entry into its folder path and file name
                        List attz = Arrays.asList(linesx[lineno].split("/"));
                        // Everything before the last "/" is rebuilt with a trailing slash, and the
                        // last part is the file name. For example,
                        // "PO_Costing_Sheet/24_105/sheet.pdf" gives path
                        // "PO_Costing_Sheet/24_105/" and name "sheet.pdf". An entry with no slash
                        // gives an empty path.
                        StringBuilder file=new StringBuilder();
                        String files="";
                        for(int z=0;z<attz.size();z++){

                            if(z==attz.size()-1){
                                files=(String) attz.get(z);
                            }else{
                                file.append((String) attz.get(z));
                                file.append("/");
                            }

                        }
                        // The check is case-sensitive and on the suffix only. "a.pdf" is PDF,
                        // while "a.PDF" or any other name is treated as an image.
                        if(files.endsWith("pdf")){
                            types="PDF";
                        }else{
                            types="JPG";
                        }


                        // Serial numbers start at 1, following listing order.
                        listAttachments.add(new pfAttachments(String.valueOf(lineno + 1), file.toString(), files, params[1],types));
                    }

                }

                // The adapter is attached on the UI thread even when the list is empty.
                // setSelection moves to the last row.
                actt.runOnUiThread(() -> {
                    attadapter = new pfAttachmentsListAdapter(actt, listAttachments);
                    listViewAttachments.setAdapter(attadapter);
                    listViewAttachments.setSelection(attadapter.getCount() - 1);
                    // The handler reads the clicked row from listAttachments, so that list must
                    // stay in step with the adapter's rows.
                    listViewAttachments.setOnItemClickListener((parent12, view1, position, id) -> {
                        RippleBackground rippleBackground = view1.findViewById(R.id.content);
                        rippleBackground.startRippleAnimation();
                        listAttachments.get(position).getSrno();
                        String filname=listAttachments.get(position).getFname();
                        String mainP=listAttachments.get(position).getPATH();
                        listAttachments.get(position).getFolder();
                        String fltype=listAttachments.get(position).getFltype();
                        Log.i("FP: ","ftp://" + ftpurl+"/"+mainP+"/"+filname);
                        // Images are fetched and shown over the popup. Any other type closes the
                        // popup and opens the file viewer, clearing the task and finishing this
                        // activity.
                        if(fltype.equalsIgnoreCase("JPG")){
                            new GETIMAGE().execute("ftp://" + ftpurl+"/"+mainP+"/"+filname);
                        }else{
                            popupWindow.dismiss();

                            Intent intent = new Intent(actt, pf_ATTPDFView.class);
                            intent.putExtra("PATH", mainP);
                            intent.putExtra("FNAME", filname);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            actt.startActivity(intent);
                            actt.finish();
                        }

                    });

                });


            } catch (Exception e) {
                // Connection, login or listing errors are only logged. The popup stays open with
                // an empty grid.
                e.printStackTrace();
                actt.runOnUiThread(() -> Log.i("FTP", String.valueOf(e.getMessage())));

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Sends a file's full FTP URL to the SOAP service, which returns the file as Base64. It then
     * decodes the file into a bitmap and shows it in a full-screen zoomable dialog.
     */
    public class GETIMAGE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Written on the UI thread inside the posted block, not in doInBackground itself.
         */
        Bitmap prdimg;

        @Override
        protected String doInBackground(String... args) {
            String ns = "http://tempuri.org/";
            SoapObject request = new SoapObject(ns, "OFMS_GETFLBASE");
            // The same URL is sent as both PT and NM. The transport timeout is 300000 ms, ten
            // times the verify call's timeout.
            request.addProperty("PT", args[0]);
            request.addProperty("NM", args[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            String url = "http://purchase-service.example/TCSservice.asmx";
            HttpTransportSE androidHttp = new HttpTransportSE(url,300000);
            try {
                androidHttp.call(ns + "OFMS_GETFLBASE", envelope);
                SoapPrimitive resultsString = null;
                resultsString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", resultsString.toString());
                String base64 = resultsString.toString();

                actt.runOnUiThread(() -> {
                    // Decoding, building the view and showing the dialog run on the UI thread,
                    // because a Dialog cannot be created from the background thread.
                    byte[] decodedString = Base64.decode(base64.getBytes(), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    prdimg = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    prdimg.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    Dialog settingsDialog = new Dialog(actt);
                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    settingsDialog.setContentView(R.layout.custom_image_popup);

                    TouchImageView img = (TouchImageView)settingsDialog. findViewById(R.id.imagepopup);

                    // The image view is sized to the full screen width and height in pixels before
                    // the bitmap is set.
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) actt .getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displaymetrics);
                    int width = displaymetrics.widthPixels;
                    int height = displaymetrics.heightPixels;
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    img.setLayoutParams(layoutParams);
                    img.setImageBitmap(prdimg);
                    // A null background drops the default dialog window background around the
                    // image.
                    settingsDialog.getWindow().setBackgroundDrawable(null);
                    settingsDialog.show();

                });

            } catch (Exception e) {
                // Failures are only logged, so a failed fetch shows no dialog and no message.
                android.util.Log.e("Error", e.toString());
            }
            return null;
        }
        /**
         * Does nothing beyond the default. All display work was posted from doInBackground.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

    }

}
