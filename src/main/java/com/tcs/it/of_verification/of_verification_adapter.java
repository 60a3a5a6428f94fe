/*
 * Binds a list of order-form records to verification cards, colouring each card and its label from
 * the order's type, potype, verification code and acknowledging-user code, and wiring three
 * actions on each row. The verify button checks a comma-separated permission string from shared
 * preferences, asks for confirmation and runs Verifiedpo, which posts the order number, year,
 * type, remarks and user code to a SOAP service and reads a JSON reply. The view button opens a
 * PDF screen for the order. The costing button opens a popup whose grid FTPDETAILS fills by
 * listing a folder on an FTP server, and a picked file is either fetched as Base64 image text by
 * GETIMAGE or opened on a PDF screen. The popup, its grid and the attachment list are fields
 * shared by all rows, so only the most recently opened costing popup is tracked. filter narrows
 * the shown list by order number against a snapshot taken at construction.
 */
package com.tcs.it.of_verification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.AdapterView;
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
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

public class of_verification_adapter extends BaseAdapter {
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Set in getView from the permission string and read when a verify button is clicked, so a
     * click uses the value from the most recent getView call, not a value kept per row.
     */
    private boolean allow;
    private Helper helper = new Helper();
    private Activity actt;
    /**
     * strAddUser is read only when a row view is newly inflated and is later sent as USRCODE by
     * Verifiedpo; adduser, permit and AckUser are overwritten on every getView call.
     */
    private String adduser, strAddUser,permit,AckUser;
    private Context context;
    /**
     * The list the adapter shows; it is the caller's own list object, so filter clears and refills
     * that same list in place.
     */
    private ArrayList<of_verification_list> list;
    /**
     * Copy of every record present at construction; filter always rebuilds list from this copy, so
     * records added to list later disappear on the next filter call.
     */
    private ArrayList<of_verification_list> arraylist;
    private LayoutInflater inflater;
    private pfAttachmentsListAdapter attadapter;
    private String storage;
    /**
     * Null until the first costing click; each later click replaces it, so only the newest popup
     * can be dismissed through this field.
     */
    private PopupWindow popupWindow;
    private GridView listViewAttachments;
    /**
     * Replaced on each costing click, filled from FTPDETAILS's background thread, then handed to
     * the grid's adapter on the UI thread.
     */
    private ArrayList<pfAttachments> listAttachments;
    /**
     * Assigned only when the progress dialog's show listener fires; the progress thread and
     * onPostExecute both use it.
     */
    private MaterialDialog mdialog;
    private ProgressDialog pDialog;
    /**
     * The single progress-animation thread; startThread interrupts any earlier one before
     * replacing it, and the thread clears this field on the UI thread when its loop ends.
     */
    private Thread mThread;



    /**
     * Host and login used by FTPDETAILS; the host also prefixes the ftp URLs built when an image
     * attachment is picked.
     */
    private String ftpurl = "ftp.company.example", ftpUser = "FTP_USER", ftpPass = "FTP_PASSWORD";


    /**
     * Keeps the given list as the live display list and copies its current entries into arraylist
     * for filtering; inflater comes from context, while dialogs, preferences and activity starts
     * go through actt.
     */
    public of_verification_adapter(final Context context, Activity actt, ArrayList<of_verification_list> list) {
        this.context = context;
        this.actt = actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<of_verification_list>();
        this.arraylist.addAll(list);
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter needs at least one view type, so an empty list still reports 1; with 5
        // records it reports 5, one for each position as getItemViewType assigns them.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a recycled row view is handed back only to the
        // same position, and visibility changes made for one position (hidden PO button, shown
        // remark box) are not reused at another.
        return position;
    }

    /**
     * Caches a row's child views in its tag; validmailText and validmailBg keep the mail label's
     * inflated text and background so rows without a valid mail can restore them.
     */
    static class ViewHolder {
        public TextView poyear;
        private TextView ordqty, orddate, duedate, secname, ordval, ordpurrate, ordmu, ponumb,supcode,supname;
        private BootstrapLabel LABELVER, validmail;
        private CharSequence validmailText;
        private Drawable validmailBg;
        private Button viewpo, bnt_verified,sendmail, costingbtn;
        private CardView CARDVER;
        private EditText edt_remark;
        private LinearLayout desgn_remarklay;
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
        // The id is just the position, so it refers to a different record after filter changes
        // list.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final of_verification_adapter.ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.of_verification_item, parent, false);

            holder = new of_verification_adapter.ViewHolder();
            // Read from Var.share before the preferences are reloaded further down, so Var.share
            // must already hold the login preferences when the first row is inflated.
            strAddUser = Var.share.getString("loginid", "");
            holder.poyear = view.findViewById(R.id.poyear);
            holder.ordqty = view.findViewById(R.id.ordqty);
            holder.orddate = view.findViewById(R.id.orddate);
            holder.duedate = view.findViewById(R.id.duedate);
            holder.secname = view.findViewById(R.id.secname);
            holder.ordval = view.findViewById(R.id.ordval);
            holder.ponumb = view.findViewById(R.id.ponumb);

//          BootStrap
            holder.CARDVER = view.findViewById(R.id.card_of);
            holder.LABELVER = view.findViewById(R.id.txt_ofvernot);
            holder.viewpo = view.findViewById(R.id.desgn_viewpo);
            holder.bnt_verified = view.findViewById(R.id.desgn_verified);
            holder.validmail = view.findViewById(R.id.validmail);
            // Captured right after inflation, before any record sets its own text or colour, so
            // these are the layout defaults.
            holder.validmailText = holder.validmail.getText();
            holder.validmailBg = holder.validmail.getBackground();

//          Edit Text
            holder.edt_remark = view.findViewById(R.id.desgn_verifyremarks);
//          LinearLayout
            holder.desgn_remarklay = view.findViewById(R.id.desgn_remarklay);
            holder.costingbtn = view.findViewById(R.id.pf_costingbtn);
            view.setTag(holder);
        } else {
            holder = (of_verification_adapter.ViewHolder) view.getTag();
        }

        // The type, potype, verification code, mail flag and ack-user getters must return non-null
        // values, since equalsIgnoreCase and isEmpty are called on them directly below.
        final of_verification_list currItm = list.get(position);
        holder.poyear.setText(currItm.getOrdyear());
        holder.ponumb.setText(currItm.getOrdnumb());
        holder.ordqty.setText(currItm.getOrdqty()+" Pcs");
        holder.secname.setText("- " + currItm.getSecname());
        holder.orddate.setText(currItm.getOrddate());
        holder.duedate.setText(currItm.getDuefrom() +" TO "+ currItm.getDueto());
        holder.ordval.setText("₹ " + currItm.getOrdval());
          // Kept in a field but used only within this call to choose the verifier label.
          AckUser=currItm.getAckUser();


        final ViewHolder holder1 = holder;

        // "bg" rows hide the PO button and "pf" rows show the remark box; other types leave both
        // as the layout defines them.
        if(currItm.getType().equalsIgnoreCase("bg"))
        {
            holder.viewpo.setVisibility(View.GONE);
        }
        else if(currItm.getType().equalsIgnoreCase("pf"))
        {
            holder.desgn_remarklay.setVisibility(View.VISIBLE);
        }


        // For potype "A" only code "Z" counts as verified: green card and label, button hidden;
        // any other code paints the card red and shows the verify button.
        if(currItm.getPotype().equalsIgnoreCase("A")) {
            if(currItm.getVerifypo().equalsIgnoreCase("Z")){
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.LABELVER.setText("PO Verified By PA");
                holder.bnt_verified.setVisibility(View.GONE);
            }
            else {
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.LABELVER.setText("PO Not Verified ");
                holder.bnt_verified.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Other potypes: "Z" gives a green card with a label chosen by the ack-user code, and
            // the verify button hidden.
            if (currItm.getVerifypo().equalsIgnoreCase("Z")) {
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                // Two specific ack-user codes each select their own label; any other code,
                // including an empty one, falls back to the same default label.
                if(!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.LABELVER.setText("PO Verified By PA ,ARUN K & RAVI KUMAR");
                    } else if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.LABELVER.setText("PO Verified By PA ,ARUN K & MEENA");
                    } else {
                        holder.LABELVER.setText("PO Verified By ARUN K & SURESH ");
                    }
                }
                else
                {
                    holder.LABELVER.setText("PO Verified By ARUN K & SURESH ");
                }
                holder.bnt_verified.setVisibility(View.GONE);
            } else if (currItm.getVerifypo().equalsIgnoreCase("C")) {
                // "C" first paints green with the same labels, but only pf and bg rows keep that;
                // other types are repainted red with the button shown, while the verified label
                // text stays.
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                if(!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.LABELVER.setText("PO Verified By PA ,ARUN K & RAVI KUMAR");
                    } else if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.LABELVER.setText("PO Verified By PA ,ARUN K & MEENA");
                    } else {
                        holder.LABELVER.setText("PO Verified By ARUN K & SURESH ");
                    }
                }
                else
                {
                    holder.LABELVER.setText("PO Verified By ARUN K & SURESH ");
                }
                if(currItm.getType().equalsIgnoreCase("pf") || currItm.getType().equalsIgnoreCase("bg")){
                    holder.bnt_verified.setVisibility(View.GONE);
                }
                else
                {
                    holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.bnt_verified.setVisibility(View.VISIBLE);
                }
            }
            else if (currItm.getVerifypo().equalsIgnoreCase("B")) {
                // "B" uses the single-verifier labels; only bg rows stay green without a button,
                // so for example a pf row with "B" turns red and can still be verified.
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                if(!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.LABELVER.setText("PO Verified By RAVI KUMAR");
                    } else if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.LABELVER.setText("PO Verified By MEENA");
                    } else {
                        holder.LABELVER.setText("PO Verified By SURESH");
                    }
                }
                else
                {
                    holder.LABELVER.setText("PO Verified By SURESH");
                }
                    if(currItm.getType().equalsIgnoreCase("bg")){
                        holder.bnt_verified.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                        holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                        holder.bnt_verified.setVisibility(View.VISIBLE);
                    }
            }
            else {
                // Any other code, an empty one included, is shown red as not verified with the
                // button visible.
                holder.CARDVER.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.LABELVER.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.LABELVER.setText("PO Not Verified ");
                holder.bnt_verified.setVisibility(View.VISIBLE);
            }
        }
        // Only the flag "1" (any case) marks a valid mail; otherwise the cached default text and
        // background are put back, because this view may have shown the green state for an earlier
        // record at the same position.
        if(currItm.getValidmail().equalsIgnoreCase("1"))
        {
            holder.validmail.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
            holder.validmail.setText("VALID MAIL ✔");
        } else {
            holder.validmail.setBackground(holder.validmailBg);
            holder.validmail.setText(holder.validmailText);
        }

        // Reloaded on every bind; allow is true only when an entry of the comma-split permit
        // string equals "28" exactly, so "5,28,30" passes while "128" or "5, 28" does not.
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        permit = Var.share.getString("permit", "");
        adduser = Var.share.getString("loginid", "");
        allow = Arrays.asList(permit.split(",")).contains("28");

//        for PDF View

        holder.viewpo.setOnClickListener(clicked -> {

            // Opens the PDF screen for this order with its year and number; the flags start it in
            // a fresh task, clearing the existing one, and the current activity is finished too.
            Intent intent = new Intent(actt, of_verification_PDFView.class);
            intent.putExtra("PYEAR", currItm.getOrdyear());
            intent.putExtra("PNUM", currItm.getOrdnumb());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actt.startActivity(intent);
            actt.finish();


        });
        // Without permission the user only gets a notice; with it, the confirmation must be
        // accepted before Verifiedpo runs.
        holder.bnt_verified.setOnClickListener(clicked -> {
            if (allow) {
                // Remarks default to "OK"; only pf rows use the remark box, and only when its text
                // is non-empty, so a pf row with a blank box still sends "OK".
                String REMARKS = "OK";
                if (currItm.getType().equalsIgnoreCase("pf")) {
                    try{
                        if(holder1.edt_remark.getText().toString().length() >0){
                            REMARKS = holder1.edt_remark.getText().toString();
                        }
                    }
                    catch (Exception erq){
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("Verifying Order Form");
                builder.setMessage("Are You Sure About Verify This Order....!");
                // The listener needs an effectively final copy because REMARKS may have been
                // reassigned above.
                String finalREMARKS = REMARKS;
                builder.setPositiveButton("Yes Verify", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Arguments go in the order Verifiedpo reads them: number, year, type,
                        // remarks.
                        new Verifiedpo().execute(currItm.getOrdnumb(), currItm.getOrdyear(),currItm.getType(), finalREMARKS);

                        dialog.cancel();
                    }
                }).setNegativeButton("No ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                }).show();

            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("Verifying Order Form");
                builder.setMessage("This User Does Not Have Write Permission ");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                }).show();
            }
        });

        holder.costingbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closes a popup opened from any row; on the first click popupWindow is still
                // null, and the resulting exception is swallowed.
                try
                {
                    popupWindow.dismiss();
                }
                catch (Exception e)
                {
                }
                //				used to inflate view or layout in popwindow
                LayoutInflater layoutInflater = (LayoutInflater) actt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.pf_files_listlay, null);
                listViewAttachments = popupView.findViewById(R.id.list_resattach);



                TextView head = popupView.findViewById(R.id.sk_att_header);
                LinearLayout bgcolor = popupView.findViewById(R.id.chgbck);

                TextView close = popupView.findViewById(R.id.sk_att_close);
                head.setText(currItm.getOrdyear()+ "/"+ currItm.getOrdnumb() + " Costing pfAttachments :");
                bgcolor.setBackgroundColor(ContextCompat.getColor(actt, R.color.Brown));

                // Replaced before the task starts so the new listing does not append to the
                // previous popup's entries; the task writes into this list and into
                // listViewAttachments, both set just before it runs.
                listAttachments = new ArrayList<pfAttachments>();
                // The first argument is the remote folder, the second the folder tag stored on
                // each entry; year "24" and number "1057" give "PO_Costing_Sheet/24_1057" and
                // "24_1057".
                new FTPDETAILS().execute("PO_Costing_Sheet/"+currItm.getOrdyear()+"_"+currItm.getOrdnumb(),currItm.getOrdyear()+"_"+currItm.getOrdnumb());

                //				Create popupWindow and set width and height
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Shown at once while the listing still runs; the grid fills when FTPDETAILS posts
                // its adapter to the UI thread.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                //				the menu can't be focus
                popupWindow.setFocusable(false);

                popupWindow.setTouchable(true);
                // Outside touches do not close it; it is dismissed by the close label, by picking
                // a non-JPG file, or by the next costing click.
                popupWindow.setOutsideTouchable(false);

                //				Set a transparent background for the popupWindow
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        popupWindow.dismiss();
                    }
                });

            }
        });

        return view;
    }


    /**
     * Returns the live, possibly filtered list, not the construction snapshot.
     */
    public ArrayList<of_verification_list> getWorldPopulation() {
        return list;
    }

    // Filter by order number
    public void filter(String charText) {
        // Lower-cased with the default locale, as the order numbers are below; an empty string
        // restores every snapshot record, and "05" keeps "1052" and "3005" but drops "1500".
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);

        } else {
            for (of_verification_list order : arraylist) {
                if (order.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(order);
                }
            }
        }

        // Needed so the view redraws after list was changed in place.
        notifyDataSetChanged();
    }

    /**
     * Interrupting only sets the old thread's interrupt flag; its loop checks that flag, or
     * catches the interrupt during sleep, and stops.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }
    /**
     * Posts a verification for one order and reports the service's answer in dialogs; args must be
     * number, year, type and remarks in that order.
     */
    public class Verifiedpo extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Non-cancelable progress dialog with maximum 40 whose bar is moved by a separate
            // timer thread, independent of how far the SOAP call has got.
            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Verify Order ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(di -> {
                        // The user cannot cancel this dialog, so this runs when onPostExecute
                        // cancels it and stops the animation thread if still running.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(di -> {
                        mdialog = (MaterialDialog) di;
                        startThread(() -> {
                            // Adds 2 every 50 ms, so the bar reaches 40 after 20 steps, about one
                            // second, unless interruption or cancellation stops it first.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                    && !Thread.currentThread().isInterrupted()
                                    && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException ex) {
                                    break;
                                }
                                mdialog.incrementProgress(2);
                            }
                            // The field and dialog are updated on the UI thread; the content
                            // switches to the finishing message whether the bar filled or the loop
                            // was stopped.
                            actt.runOnUiThread(() -> {
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });
                        });
                    })
                    .show();

        }
        @Override
        protected String doInBackground(final String... args)
        {
            try
            {
                // Sent with .NET-style SOAP 1.1 serialisation and a 30000 ms timeout; the reply is
                // read as a primitive whose text is a JSON object.
                final SoapObject request = new SoapObject("http://tempuri.org/", "APP_ORDERFORM_VERIFIED_BETA");
                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("TYPE", args[2]);
                request.addProperty("REMARKS",args[3]);
                request.addProperty("USRCODE", strAddUser);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                final HttpTransportSE ht = new HttpTransportSE("http://app.company.example/Service.asmx",30000);
                ht.call("http://tempuri.org/APP_ORDERFORM_VERIFIED_BETA", soapEnvelope);
                final SoapPrimitive response = (SoapPrimitive)soapEnvelope.getResponse();
//				JSON  Parse For Results
                Log.i("Res", response.toString());
                String JsonString = response.toString();
                // The JSON must hold an integer "Success" and a string "Msg"; a missing key,
                // non-JSON text or a non-primitive reply throws and reaches the catch below.
                JSONObject jsonObject = new JSONObject(JsonString);
                int status = jsonObject.getInt("Success");
                String Msg = jsonObject.getString("Msg");

                Log.i("Res", "Usr Name: " +status);
                Log.i("Res", "Usr Name: " +Msg);

                // Only Success 1 counts; any other value, such as 0, shows the mail error. On
                // success, OK starts the list activity anew.
                if (status == 1) {

                    // doInBackground runs off the UI thread, so each dialog is posted through
                    // runOnUiThread.
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           AlertDialog.Builder build = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            build.setTitle("Order Form Mail ");
                            build.setMessage("Po Number "+args[0] + " Verified SuccessFully...!");
                            build.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(actt, of_verification.class);
                                    actt.startActivity(intent);
                                    dialog.cancel();
                                }
                            }).show();

                        }
                    });
                } else {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        helper.alertDialogWithOk(actt,"Error","Can't Send Mail");
                        }
                    });
                }
            }
            catch (final Exception ex)
            {
                // Every failure, from a network timeout to JSON parsing, shows the same
                // maintenance message; the detail goes only to the log.
                Log.e("^^^^^^^", "Error2: " + ex.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            // Runs after doInBackground has posted its result dialog; cancelling closes the
            // progress dialog and, through its cancel listener, interrupts the timer thread.
            mdialog.cancel();
        }
    }

    /**
     * Fetches one attachment as Base64 text from a SOAP method and shows the decoded bitmap in a
     * full-screen zoomable dialog.
     */
    public class GETIMAGE extends AsyncTask<String, String, String> {
        Bitmap prdimg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            final SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_GETFLBASE");
            request.addProperty("PT", params[0]);
            request.addProperty("NM", params[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Timeout of 300000 ms, five minutes, ten times the verify call's limit.
            HttpTransportSE httptr = new HttpTransportSE("http://app.company.example/Service.asmx",300000);
            try {
                httptr.call("http://tempuri.org/OFMS_GETFLBASE", envelope);

                SoapPrimitive res = (SoapPrimitive)envelope.getResponse();
                Log.i("Res",res.toString());
                final String responseJSON = res.toString();
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Decode the Base64 image returned by the service
                        try {
                            // Decoding runs on the UI thread; invalid Base64, or bytes
                            // BitmapFactory cannot decode (a null bitmap that then fails at
                            // compress), both show the load error and skip the dialog.
                            byte[] bytarray=Base64.decode(responseJSON.getBytes(),Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            prdimg=BitmapFactory.decodeByteArray(bytarray,0,bytarray.length,options);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            prdimg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } catch (Exception e) {
                            helper.alertDialogWithOk(actt,"Error","Unable To Load Image");
                            return;
                        }


                        Dialog dialog=new Dialog(actt);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_image_popup);
                        TouchImageView image=dialog.findViewById(R.id.imagepopup);
                        // The image view is sized to the full display in pixels, for example 1080
                        // by 2340 on such a screen.
                        DisplayMetrics dm = new DisplayMetrics();
                        WindowManager wm = (WindowManager) actt.getSystemService(Context.WINDOW_SERVICE);
                        wm.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;
                        ViewGroup.LayoutParams para=image.getLayoutParams();
                        para.height=height;
                        para.width=width;
                        image.setLayoutParams(para);
                        image.setImageBitmap(prdimg);
                        dialog.getWindow().setBackgroundDrawable(null);
                        dialog.show();
                    }
                });

            } catch (final Exception E){
                // Network or SOAP failures, including a non-primitive reply, show the maintenance
                // message instead of the image.
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt,"Error","Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;

        }

        protected void onPostExecute(String s) {


            super.onPostExecute(s);
        }
    }

// Lists the costing attachments stored on the FTP server
public class FTPDETAILS extends AsyncTask<String, String, String> {

    /**
     * Holds the type tag of the file being listed, set to PDF or JPG for each name in turn.
     */
    String types = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try
        {
            final FTPClient ftpClient = new FTPClient();
            try {
                ftpClient.setConnectTimeout(30000);
                // Connects on port 8082 with a 30000 ms connect timeout, then logs in and switches
                // to passive mode before listing.
                ftpClient.connect(ftpurl, 8082);

                ftpClient.login(ftpUser, ftpPass);
                ftpClient.enterLocalPassiveMode();
                // listNames returns null when no listing can be obtained; a null or empty result
                // leaves the list empty, but the grid's adapter is still set.
                String[] files = ftpClient.listNames(params[0]+ "/");
                if (files != null && files.length > 0) {

                    for (int ii = 0; ii < files.length; ii++) {

                        // Splits each returned name on "/": "PO_Costing_Sheet/24_1057/sheet.pdf"
                        // gives path "PO_Costing_Sheet/24_1057/" and file name "sheet.pdf", and a
                        // name with no "/" gives an empty path.
                        List<String> items = Arrays.asList(files[ii].split("/"));
                        StringBuilder prevpath = new StringBuilder();
                        String Filename = "";
                        for(int jj =0;jj<items.size();jj++){
                            if(jj == items.size()-1) {
                                Filename = items.get(jj);
                            }
                            else {
                                prevpath.append(items.get(jj)+"/");
                            }
                        }
                        // Case-sensitive suffix test: "a.pdf" is PDF, while "a.PDF" or "a.png" is
                        // tagged JPG.
                        if (Filename.endsWith("pdf")){
                            types = "PDF";
                        }
                        else {
                            types = "JPG";
                        }
                        // Serial numbers are one-based in listing order, so entry i of the list
                        // carries number i+1.
                        listAttachments.add(new pfAttachments(String.valueOf(ii+1),prevpath.toString(),Filename, params[1],types));
                    };
                }// List Files
                // Adapter creation and click wiring must run on the UI thread; listViewAttachments
                // is the grid of the most recently opened popup.
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        attadapter = new pfAttachmentsListAdapter(actt, listAttachments);
                        listViewAttachments.setAdapter(attadapter);
                        // Moves to the last entry; with an empty list this passes -1.
                        listViewAttachments.setSelection(attadapter.getCount() - 1);
                        listViewAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                                RippleBackground cont = view.findViewById(R.id.content);
                                cont.startRippleAnimation();

                                // Entries were added in listing order, so the clicked position
                                // indexes listAttachments directly.
                                String srno = listAttachments.get(i).getSrno();
                                String fileName = listAttachments.get(i).getFname();
                                String path = listAttachments.get(i).getPATH();
                                String folder = listAttachments.get(i).getFolder();
                                String Fltype = listAttachments.get(i).getFltype();
                                Log.i("FP: ","ftp://"+ftpurl+"/"+path+"/"+fileName);

//                                PDFCHECK
                                if(Fltype.equalsIgnoreCase("JPG")){
                                    // JPG-tagged entries are fetched through GETIMAGE using an ftp
                                    // URL made of host, path and file name.
                                    new GETIMAGE().execute("ftp://"+ftpurl+"/"+path+"/"+fileName);
                                }
                                else
                                {
                                    // Other entries close the popup and open the PDF screen with
                                    // path and file name in a fresh task, finishing the current
                                    // activity.
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(actt, pf_ATTPDFView.class);
                                    intent.putExtra("PATH", path);
                                    intent.putExtra("FNAME", fileName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    actt.startActivity(intent);
                                    actt.finish();
                                }

                            }
                        });
                    }
                });

            }// Try Connection
            catch (final IOException i)
            {
                // Connect, login or listing errors are only printed; no adapter is posted, so the
                // popup grid stays empty.
                i.printStackTrace();

            }
            finally
            {
                // Logout and disconnect each swallow their own IOException so a failing logout
                // does not skip the disconnect.
                if (ftpClient.isConnected()) {
                    try {
                        ftpClient.logout();
                    } catch (IOException ignored) {
                    }
                    try {
                        ftpClient.disconnect();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        catch (final Exception dsf)
        {
            // Any other exception is printed and its message logged from the UI thread; no dialog
            // is shown to the user.
            dsf.printStackTrace();
            actt.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("FTP",String.valueOf(dsf.getMessage()));
                }});

        }
        return null;
    }
    protected void onPostExecute(String s) {
        super.onPostExecute(s);}
}// Class End
}
