/*
 * Shows the detail screen for one purchase order and lets the user verify it. The order comes from
 * a JSON list kept in shared preferences under "pajson", with its index under "pajsonpos".
 * onCreate parses that entry into the header views. It then uses the "potype" preference and the
 * entry's AUTPRTY code to choose which buttons, status text and colours appear, and wires buttons
 * that open other activities or attachment popups. Background AsyncTasks fill in the rest: design
 * images, fabric PO details, FTP attachment listings, a single attachment image, and the
 * verification call itself. These tasks read str_poyear and str_ponumb, which onCreate sets, and
 * share the mdialog, mThread, listAttachments, listViewAttachments and popupWindow fields.
 */
package com.tcs.it.ofver_PA;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.skyfishjy.library.RippleBackground;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.ExpandableHeightGridView;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("ALL")
public class ofver_PA_OFDetail extends AppCompatActivity {

    private TextView txt_supname, txt_ordmu, txt_ordsalrate;
    private GridView listViewAttachments;
    private AttachmentsListAdapter attadapter;
    /**
     * Replaced by a new empty list on each costing or T&A click. FTPDETAILS fills it on a
     * background thread, and the item click listener reads it by position.
     */
    private ArrayList<Attachments> listAttachments;
    /**
     * Holds the most recently opened attachment popup. Both the close label and the PDF branch of
     * the item click dismiss whatever popup this field holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Set in the showListener of the loadfabricdets or SuccessMail progress dialog. Each task's
     * onPostExecute cancels whatever dialog the field holds then, so a second task started
     * meanwhile replaces the reference.
     */
    private MaterialDialog mdialog;
    /**
     * The one progress-animation thread at a time. startThread replaces it, and the thread's own
     * final UI step clears it back to null.
     */
    private Thread mThread;
    private CardView CRD_FABRIC;
    private TextView txt_fabsup, txt_fabponum, txt_fabqty, txt_faborddate, txt_fabduedate;
    private Button btn_fabric;
    /**
     * strAddUser is the login id sent as USRCODE by SuccessMail. str_poyear and str_ponumb are the
     * selected order's year and number; the button intents and every background task read them.
     */
    private String strAddUser,str_style,str_poyear,str_ponumb,str_potype;
    private Helper helper = new Helper();
    private ExpandableHeightGridView grd_DESLIST;
    private String ftpurl = "ftp.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ofver_pa_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Check Internet Connection

        helper.checkInternetConnection(this);


        // pajson holds the list loaded by the previous screen and pajsonpos holds the chosen row's
        // index as text. onBackPressed clears both, so this screen relies on them being set before
        // it starts.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        String pcode = Var.share.getString("pcode", "");
        String userid = Var.share.getString("loginid", "");
        String pname = Var.share.getString("pname", "");
        strAddUser = Var.share.getString("loginid", "");
        String username = Var.share.getString("type", "");
        String potype = Var.share.getString("potype", "");
        String POMODE = Var.share.getString("POMODE", "");
        final String str_waivejson = Var.share.getString("pajson", "");
        String str_waivejsonpos = Var.share.getString("pajsonpos", "");


        final TextView txt_ofyr = findViewById(R.id.poyear);
        final TextView txt_ofqty = findViewById(R.id.ordqty);
        final TextView txt_ofordat = findViewById(R.id.orddate);
        final TextView txt_ofdudat = findViewById(R.id.duedate);
        final TextView txt_ofsecname = findViewById(R.id.secname);
        final TextView txt_ofordval = findViewById(R.id.ordval);
        final TextView txt_ofonum = findViewById(R.id.ponumb);
        final Button btn_desmail = findViewById(R.id.desgn_sendmail);
        final BootstrapLabel txt_ofvernot = findViewById(R.id.txt_ofvernott);
        final Button btn_ordform = findViewById(R.id.sk_costingbtn);
        final Button btn_offile = findViewById(R.id.sk_tabtn);
        btn_fabric = findViewById(R.id.sk_btnfabricpo);
        final Button btn_desview = findViewById(R.id.desgn_viewstyle);
        final RelativeLayout remarklay = findViewById(R.id.costremarklay);
        final TextView remarkstv = findViewById(R.id.pfremarks);
        final Button btn_viewpo = findViewById(R.id.desgn_viewpo);
        CRD_FABRIC = findViewById(R.id.card_offabric);
        final CardView mDetsCard = findViewById(R.id.sk_detcard);


        txt_fabsup = findViewById(R.id.ofms_fabsupplier);
        txt_fabponum = findViewById(R.id.ofms_fabponum);
        txt_fabqty = findViewById(R.id.ofms_fabpoqty);
        txt_faborddate = findViewById(R.id.ofms_faborddate);
        txt_fabduedate = findViewById(R.id.ofms_fabduedate);

        grd_DESLIST = findViewById(R.id.sk_desgrid);
        grd_DESLIST.setExpanded(true);
        grd_DESLIST.setFocusable(false);

        try {

            // parseInt throws on an empty or non-numeric pajsonpos, and getJSONObject throws on an
            // index outside the array. Either way control jumps to the catch at the bottom, so the
            // headers stay blank and no button listener is wired. Example: pajsonpos "3" selects
            // the fourth object.
            JSONArray json = new JSONArray(str_waivejson);
            JSONObject json_data = json.getJSONObject(Integer.parseInt(str_waivejsonpos));


            String str_supcode = json_data.optString("SUPCODE");
            String str_supname = json_data.optString("SUPNAME");
            str_poyear = json_data.optString("PORYEAR");
            str_ponumb = json_data.optString("PORNUMB");
            str_style = json_data.optString("STYLENAME");
            // optInt yields 0 for a missing or non-numeric key. Math.round of an int gives back
            // the same whole number, so ORDQTY 1200 displays as "1200 Pcs".
            int str_ordqty = json_data.optInt("ORDQTY");
            // optInt truncates a fractional ORDVAL before the round. For example, 1234.75 becomes
            // 1234, and the text shows the rupee sign followed by 1234.
            int str_ordval = json_data.optInt("ORDVAL");
            String qty = "" + Math.round(str_ordqty);
            String val = "" + Math.round(str_ordval);
            String dat = json_data.optString("ORDDATE");
            String str_secname = json_data.optString("SECNAME");
            String fddate = json_data.optString("FDUEDATE");
            String tddate = json_data.optString("TDUEDATE");
            String str_autyp = json_data.optString("AUTPRTY");
            String PURRT = json_data.optString("PURRATE");
            String SALRT = json_data.optString("SALRATE");
            String ORMU = json_data.optString("ORDERMU");
            String insuser = json_data.optString("EDTUSER");
            String remarks = json_data.optString("REMARKS");
            String fabty = json_data.optString("ISFAB");
            String seluser = json_data.optString("SELUSER");

            // optString returns the text "null" for a JSON null, and this turns it into "-" for
            // display. Every occurrence of that substring in the remarks is replaced.
            remarks = remarks.replace("null", "-");

            // The action bar exists because the toolbar was installed with setSupportActionBar
            // above. The supplier name becomes the screen title.
            getSupportActionBar().setTitle(str_supname);
            txt_ofyr.setText(str_poyear);
            txt_ofonum.setText(str_ponumb);
            txt_ofqty.setText(qty + " Pcs");
            txt_ofsecname.setText("- " + str_secname);
            txt_ofordat.setText(dat);
            txt_ofdudat.setText(fddate + " TO " + tddate);
            txt_ofordval.setText("\u20B9 " + val);

            // potype "A" shows only the Verify PO button. The remarks, costing, style, T&A and
            // fabric views are hidden, and the fabric task is never started on this path.
            if (potype.equalsIgnoreCase("A")) {
                btn_desmail.setVisibility(View.VISIBLE);
                btn_desmail.setText("Verify PO");

                remarklay.setVisibility(View.GONE);

                btn_ordform.setVisibility(View.GONE);
                btn_desview.setVisibility(View.GONE);
                CRD_FABRIC.setVisibility(View.GONE);
                btn_offile.setVisibility(View.GONE);

                btn_fabric.setVisibility(View.GONE);


                // AUTPRTY "M" turns the label and the detail card green and hides the Verify
                // button. The label text is chosen by the EDTUSER code; a code matching neither
                // branch keeps the layout's default text.
                if (str_autyp.equalsIgnoreCase("M")) {
                    txt_ofvernot.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    mDetsCard.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));

                    if (insuser.equalsIgnoreCase("2001002")) {
                        txt_ofvernot.setText("MAIL SENT BY GM - ARUN K");
                    } else if (insuser.equalsIgnoreCase("1726001")) {
                        txt_ofvernot.setText("MAIL SENT BY GM - VIJAY M");
                    }
                    btn_desmail.setVisibility(View.GONE);
                }
            } else {

                // The fabric card and button appear only when ISFAB is "F", and only then does
                // loadfabricdets run. That task may hide them again if the service returns "[]" or
                // fails.
                if (fabty.equalsIgnoreCase("F")) {
                    btn_fabric.setVisibility(View.VISIBLE);
                    CRD_FABRIC.setVisibility(View.VISIBLE);
                    new loadfabricdets().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    btn_fabric.setVisibility(View.GONE);
                    CRD_FABRIC.setVisibility(View.GONE);
                }


                btn_desview.setVisibility(View.VISIBLE);

                remarklay.setVisibility(View.VISIBLE);
                remarkstv.setText(remarks);

                btn_desmail.setText("Verify PO");
                // Status mapping: "B" is red and "C" is green. "Z" is green with the text "PO
                // VERIFIED" and hides the Verify button. Any other code, including an empty one,
                // is red "PO Not Verified". The Verify button stays visible in every case except
                // "Z".
                if (str_autyp.equalsIgnoreCase("B")) {
                    txt_ofvernot.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    mDetsCard.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));

                    // Within B and C, SELUSER picks the label text. An empty SELUSER falls back to
                    // the default verifier text.
                    if (!seluser.isEmpty()) {
                        if (seluser.equalsIgnoreCase("3228688")) {
                            txt_ofvernot.setText("PO VERIFIED BY PRIYA ");
                        } else if (seluser.equalsIgnoreCase("2952688")) {
                            txt_ofvernot.setText("PO VERIFIED BY RAVI SHANKAR");
                        } else {
                            txt_ofvernot.setText("PO VERIFIED BY MR.RAVI SHANKAR ");
                        }
                    } else {
                        txt_ofvernot.setText("PO VERIFIED BY MR.RAVI SHANKAR ");
                    }

                } else if (str_autyp.equalsIgnoreCase("C")) {
                    txt_ofvernot.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    mDetsCard.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));


                    if (!seluser.isEmpty()) {
                        if (seluser.equalsIgnoreCase("3228688")) {
                            txt_ofvernot.setText("PO VERIFIED PRIYA  & MR.KUMAR S");
                        } else if (seluser.equalsIgnoreCase("2952688")) {
                            txt_ofvernot.setText("PO VERIFIED BY RAVI SHANKAR & MR.KUMAR S");
                        } else {
                            txt_ofvernot.setText("PO VERIFIED BY RAVI SHANKAR & MR.KUMAR S");
                        }
                    } else {
                        txt_ofvernot.setText("PO VERIFIED BY MR.RAVI SHANKAR ");
                    }

                } else if (str_autyp.equalsIgnoreCase("Z")) {
                    txt_ofvernot.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    mDetsCard.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    txt_ofvernot.setText("PO VERIFIED");
                    btn_desmail.setVisibility(View.GONE);
                } else {
                    txt_ofvernot.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    mDetsCard.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    txt_ofvernot.setText("PO Not Verified ");
                }
            }


            // Opens the PDF viewer for this order. CLEAR_TASK with NEW_TASK starts it in a fresh
            // task, and finish() closes this screen.
            btn_viewpo.setOnClickListener(view -> {
                Intent pdfviewact = new Intent(ofver_PA_OFDetail.this, ofver_PA_PDFView.class);
                pdfviewact.putExtra("PYEAR", str_poyear);
                pdfviewact.putExtra("PNUM", str_ponumb);
                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(pdfviewact);
                finish();
            });

            // Inflates a new popup, resets listAttachments, and starts FTPDETAILS with the folder
            // and a label. For example, year "24" and number "1501" give folder
            // "PO_Costing_Sheet/24_1501" and label "24_1501". The popup appears at once and is
            // filled when the task posts its adapter.
            btn_ordform.setOnClickListener(view -> {
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.sk_files_listlay, null);

                listViewAttachments = mView.findViewById(R.id.list_resattach);
                TextView headr = mView.findViewById(R.id.sk_att_header);
                LinearLayout back = mView.findViewById(R.id.chgbck);


                headr.setText(str_poyear + "/" + str_ponumb + " Costing pfAttachments :");

                back.setBackgroundColor(ContextCompat.getColor(ofver_PA_OFDetail.this, R.color.Brown));

                final TextView btn_close = mView.findViewById(R.id.sk_att_close);
                listAttachments = new ArrayList<>();

                new FTPDETAILS().execute("PO_Costing_Sheet/" + str_poyear + "_" + str_ponumb, str_poyear + "_" + str_ponumb);


                popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                // Touches outside do not dismiss the popup. The sk_att_close label wired below is
                // its close control.
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Dismisses the popupWindow field, which is whichever popup was opened last.
                btn_close.setOnClickListener(v -> popupWindow.dismiss());
            });

            // Same flow as the costing button, but it lists the "PO_TnA_Sheet" folder and uses a
            // violet header background.
            btn_offile.setOnClickListener(view -> {
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.sk_files_listlay, null);

                listViewAttachments = mView.findViewById(R.id.list_resattach);
                TextView headr = mView.findViewById(R.id.sk_att_header);
                LinearLayout back = mView.findViewById(R.id.chgbck);


                headr.setText(str_poyear + "/" + str_ponumb + " T & A  pfAttachments :");

                final TextView btn_close = mView.findViewById(R.id.sk_att_close);

                back.setBackgroundColor(ContextCompat.getColor(ofver_PA_OFDetail.this, R.color.violet));

                listAttachments = new ArrayList<>();

                new FTPDETAILS().execute("PO_TnA_Sheet/" + str_poyear + "_" + str_ponumb, str_poyear + "_" + str_ponumb);


                popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                btn_close.setOnClickListener(v -> popupWindow.dismiss());
            });

            // Passes STYLENAME as NAME to the style viewer, then closes this screen the same way
            // the PDF button does.
            btn_desview.setOnClickListener(view -> {
                Intent desviewact = new Intent(ofver_PA_OFDetail.this, ofver_PA_OFStyleView.class);
                desviewact.putExtra("NAME", str_style);
                desviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                desviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                desviewact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(desviewact);
                finish();
            });

            btn_desmail.setOnClickListener(view -> {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofver_PA_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                alertDialogBuilder.setTitle("Verifing Order Form");
                alertDialogBuilder
                        .setMessage("Are You Sure About Verifing This Order....!!")
                        .setPositiveButton("YES VERIFY", (dialog, id) -> {

                            // The argument order matters: SuccessMail reads args[0] as the PO
                            // number, args[1] as the year, args[2] as TYPE and args[3] as REMARKS.
                            new SuccessMail().execute(str_ponumb,
                                    str_poyear,
                                    "PA", "OK");

                            dialog.cancel();
                        })
                        .setNegativeButton("NO ", (dialog, id) -> dialog.cancel()).show();
            });
        } catch (Exception e) {
            // Exceptions are only logged. String.valueOf keeps a null message from breaking the
            // log call.
            runOnUiThread(() -> Log.e("MAINERROR:", String.valueOf(e.getMessage())));
        }

        // Runs whether or not the parse above succeeded. It reads str_poyear and str_ponumb, which
        // stay null if the parse failed before they were set.
        new LOADDESIGNS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }


    /**
     * Caches the image view on each recycled grid cell, so getView can skip findViewById on reuse.
     */
    static class ViewHolder {
        ImageView imageView;
    }

    /**
     * Each imageId entry is Base64 text for one design image. getCount is the array length, and
     * getItem returns null, so callers work by position only.
     */
    private class ImageAdapter extends BaseAdapter {

        Context c;
        private LayoutInflater inflater;
        private String[] imageId;

        ImageAdapter(Context c, String[] imageId) {
            inflater = LayoutInflater.from(c);
            this.c = c;
            this.imageId = imageId;
        }

        public int getCount() {
            return imageId.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("DefaultLocale")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A null convertView means a new cell, which gets inflated and tagged with a holder.
            // Otherwise the holder is taken from the recycled view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Glide decodes the Base64 bytes off the main thread. It shows the loading drawable
            // meanwhile and the launcher icon if the bytes cannot be decoded.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.ic_launcher);

            Glide.with(ofver_PA_OFDetail.this)
                    .setDefaultRequestOptions(options)
                    .asBitmap().load(Base64.decode(imageId[position].getBytes(), Base64.DEFAULT))
                    .into(holder.imageView);


            // A tap decodes the same Base64 again, this time synchronously, into a full Bitmap for
            // a zoomable dialog. BitmapFactory returns null for bytes it cannot decode.
            holder.imageView.setOnClickListener(v -> {

                byte[] imageAsBytes = Base64.decode(imageId[position].getBytes(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                Dialog dialog = new Dialog(ofver_PA_OFDetail.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_image_popup);


                TouchImageView iv = dialog.findViewById(R.id.imagepopup);
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Sizes the image view to the full display in pixels, so the popup fills the
                // screen.
                windowManager.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                params.height = height;
                params.width = width;
                iv.setLayoutParams(params);


                iv.setImageBitmap(bm);
                // A null background drawable removes the dialog window's default frame around the
                // image.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
                dialog.setCancelable(true);
                dialog.show();
            });

            return convertView;
        }

    }

    /**
     * Fetches the fabric PO linked to the current order and fills the fabric card. It also wires
     * the fabric button to open that PO's PDF.
     */
    private class loadfabricdets extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The bar has a maximum of 50, and the thread adds 1 every 50 ms, so it fills in about
            // 2.5 s regardless of the network call. When it is full or the thread is interrupted,
            // the text switches to "Finishing Up". The dialog cannot be cancelled by the user.
            new MaterialDialog.Builder(ofver_PA_OFDetail.this).title("Fabric Details")
                    .content("Loading Fabric Details ..").contentGravity(GravityEnum.CENTER).progress(false, 50, false)
                    .canceledOnTouchOutside(false).cancelable(false).cancelListener(dialog -> {
                // The cancel listener interrupts the animation thread. That makes its sleep throw
                // and ends the loop.
                if (mThread != null)
                    mThread.interrupt();
            }).showListener(dialog -> {
                mdialog = (MaterialDialog) dialog;
                startThread(() -> {
                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            break;
                        }
                        mdialog.incrementProgress(1);
                    }
                    // Posted to the main thread because it changes the dialog text and clears the
                    // shared mThread field.
                    runOnUiThread(() -> {
                        mThread = null;
                        mdialog.setContent("Finishing Up.. Please Wait..");
                    });
                });
            }).show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // Sends the order's year and number plus a fixed USER value to the OFMS_POFABDET
                // operation.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_POFABDET");
                request.addProperty("PORYEAR", str_poyear);
                request.addProperty("PONUMBER", str_ponumb);
                request.addProperty("USER", "AK");


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet switches ksoap2 to the .NET encoding this ASMX service expects. The
                // transport uses a 30000 ms timeout.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE aclient = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);

                aclient.call("http://tempuri.org/OFMS_POFABDET", envelope);
                // The service returns JSON as a single primitive string. A response of any other
                // shape fails the cast and goes to the catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());


                final String str_waivejson = response.toString();

                // Only the exact text "[]" counts as "no fabric" and hides the card and button.
                // Any other text is parsed as an array, and only its first element is used.
                if (str_waivejson.equalsIgnoreCase("[]")) {
                    //Fabric is empty
                    runOnUiThread(() -> {
                        btn_fabric.setVisibility(View.GONE);
                        CRD_FABRIC.setVisibility(View.GONE);
                    });
                } else {


                    JSONArray json = new JSONArray(str_waivejson);
                    JSONObject json_data = json.getJSONObject(0);


                    String str_supcode = json_data.optString("SUPCODE");
                    String str_supname = json_data.optString("SUPNAME");
                    // These locals shadow the activity fields. They hold the fabric PO's own year
                    // and number, which the fabric button passes to the PDF viewer.
                    final String str_poyear = json_data.optString("PORYEAR");
                    final String str_ponumb = json_data.optString("PORNUMB");
                    String str_city = json_data.optString("CITY");
                    int str_ordqty = json_data.optInt("ORDQTY");
                    String qty = "" + Math.round(str_ordqty);
                    String ordat = json_data.optString("ORDDATE");
                    String fromdat = json_data.optString("DUEFROM");
                    String todat = json_data.optString("DUETO");


                    // All view updates and the button listener are posted to the main thread,
                    // because doInBackground runs off it.
                    runOnUiThread(() -> {
                        txt_fabsup.setText(str_supcode + " - " + str_supname + "\n" + str_city);
                        txt_fabponum.setText("PO YEAR/NUM  : " + str_poyear + " || " + str_ponumb);
                        txt_fabqty.setText("ORDER QTY       : " + qty + " Pcs");
                        txt_faborddate.setText("ORDER DATE     : " + ordat);
                        txt_fabduedate.setText("DUE DATE          : " + fromdat + " TO " + todat);

                        btn_fabric.setOnClickListener(v -> {
                            Intent pdfviewact = new Intent(ofver_PA_OFDetail.this, ofver_PA_PDFView.class);
                            pdfviewact.putExtra("PYEAR", str_poyear);
                            pdfviewact.putExtra("PNUM", str_ponumb);
                            pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            pdfviewact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(pdfviewact);
                            finish();
                        });
                    });


                }


            } catch (Exception e) {
                // Any failure, whether network, cast or JSON, hides the fabric views and shows the
                // maintenance dialog. Pressing OK restarts this activity without extras; it still
                // works because the selection remains in the preferences.
                runOnUiThread(() -> {
                    Log.i("FAB:", String.valueOf(e.getMessage()));
                    btn_fabric.setVisibility(View.GONE);
                    CRD_FABRIC.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ofver_PA_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Fabric Details");
                    builder.setMessage(getString(R.string.string_UnderMaintainence));
                    builder.setPositiveButton("Ok", (dialog, which) -> {

                        Intent back = new Intent(ofver_PA_OFDetail.this, ofver_PA_OFDetail.class);
                        startActivity(back);
                        finish();

                        dialog.cancel();


                    });
                    builder.show();

                });

            }


            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the main thread after doInBackground returns, on both the success and the
            // failure path. It cancels the dialog currently held in mdialog.
            mdialog.cancel();
        }
    }

    /**
     * Loads the order's design images and puts them into the grid as Base64 strings.
     */
    private class LOADDESIGNS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_GETDESIGNS");
                request.addProperty("POYEAR", str_poyear);
                request.addProperty("PONUMBER", str_ponumb);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE aclient = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);

                aclient.call("http://tempuri.org/OFMS_GETDESIGNS", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String str_waivejson = response.toString();

                // A response of exactly "]" starts another LOADDESIGNS run. This run still goes on
                // to the parsing below.
                if (str_waivejson.equalsIgnoreCase("]"))
                    new LOADDESIGNS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                JSONArray json = new JSONArray(str_waivejson);


                // The array is sized to the response, so an empty JSON array gives an empty grid.
                // Each IMAGE value is kept as Base64 text for ImageAdapter.
                String[] img = new String[json.length()];
                for (int i = 0; i < json.length(); i++) {
                    JSONObject json_data = json.getJSONObject(i);

                    json_data.optString("ID");
                    img[i] = json_data.optString("IMAGE");
                }

                // The adapter must be set on the main thread, so it is posted there.
                runOnUiThread(() -> grd_DESLIST.setAdapter(new ImageAdapter(ofver_PA_OFDetail.this, img)));


            } catch (Exception e) {
                runOnUiThread(() -> Log.e("IMG ERROR:", String.valueOf(e.getMessage())));
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }

    }

    /**
     * Records the order as verified through the APP_ORDERFORM_VERIFIED_BETA operation and reports
     * the outcome in a dialog.
     */
    public class SuccessMail extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The bar has a maximum of 40 and grows by 2 every 50 ms, so it fills in about 1 s. It
            // then shows "Finishing Up" until onPostExecute cancels it.
            new MaterialDialog.Builder(ofver_PA_OFDetail.this).title("Order Form Mail Send")
                    .content("Please Wait While We Verify Order ..").contentGravity(GravityEnum.CENTER).progress(false, 40, false)
                    .canceledOnTouchOutside(false).cancelable(false).cancelListener(dialog -> {
                if (mThread != null)
                    mThread.interrupt();
            }).showListener(dialog -> {
                mdialog = (MaterialDialog) dialog;
                startThread(() -> {
                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            break;
                        }
                        mdialog.incrementProgress(2);
                    }
                    runOnUiThread(() -> {
                        mThread = null;
                        mdialog.setContent("Finishing Up.. Please Wait..");
                    });
                });
            }).show();


        }


        @SuppressLint("DefaultLocale")
        @Override
        protected String doInBackground(final String... args) {


            try {


                // args come from the Verify dialog: PO number, year, type and remarks. The login
                // id from preferences is sent as USRCODE.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_ORDERFORM_VERIFIED_BETA");
                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("TYPE", args[2]);
                request.addProperty("REMARKS", args[3]);
                request.addProperty("USRCODE", strAddUser);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE aclient = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 30000);

                aclient.call("http://tempuri.org/APP_ORDERFORM_VERIFIED_BETA", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());


                String result = response.toString();
                // Expects an object with an int "Success" and a string "Msg". If either key is
                // missing, getInt or getString throws, and the catch shows the maintenance
                // message.
                JSONObject json = new JSONObject(result);

                int success = json.getInt("Success");

                String msg = json.getString("Msg");
                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + msg);

                // Only Success equal to 1 counts as verified. Any other value shows "Can't Send
                // Mail".
                if (success == 1) {


                    runOnUiThread(() -> {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ofver_PA_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Order Form Mail");
                        builder.setMessage("Po Number " + args[0] + " Verified SuccessFully...!");
                        // OK opens the order list activity. This activity is not finished here.
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            Intent back = new Intent(ofver_PA_OFDetail.this, ofver_PA_OF.class);
                            startActivity(back);
                            dialog.cancel();
                        });
                        builder.show();

                    });
                } else {
                    runOnUiThread(() -> helper.alertDialogWithOk(ofver_PA_OFDetail.this, "Error", "Can't Send Mail"));
                }


            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());

                runOnUiThread(() -> helper.alertDialogWithOk(ofver_PA_OFDetail.this, "Error", "Under Maintainence Please Try Again Later"));

            }

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // Cancels the progress dialog on the main thread on every path, because doInBackground
            // always returns normally.
            mdialog.cancel();

        }
    }

    /**
     * Lists the files in one FTP folder into listAttachments, binds them to the popup's grid, and
     * routes taps to an image or PDF viewer.
     */
    public class FTPDETAILS extends AsyncTask<String, String, String> {

        /**
         * Recomputed for each file in the loop and passed into that file's Attachments entry.
         */
        String types = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @SuppressLint("DefaultLocale")
        @Override
        protected String doInBackground(String... params) {

            try {


                // Counter that numbers the attachments from 1 in listing order.
                int x = 0;

                String[] files;
                String SRC = "";
                String SRC_FNAME = "";
                final FTPClient ftpClient = new FTPClient();
                try {
                    ftpClient.setConnectTimeout(30000);
                    // Connects to ftpurl on port 8082 with a 30 s connect timeout, logs in and
                    // switches to passive mode. IOExceptions from any of these steps are caught
                    // below.
                    ftpClient.connect(ftpurl, 8082);
                    ftpClient.login("ftpuser", "YOUR_FTP_PASSWORD");
                    ftpClient.enterLocalPassiveMode();

                    SRC = params[0] + "/";
                    SRC_FNAME = params[1];
                    // listNames returns null when the listing fails. Null is treated the same as
                    // an empty folder.
                    files = ftpClient.listNames(SRC);

                    if (files != null && files.length > 0) {
                        for (String aFile : files) {
                            // Example: "PO_Costing_Sheet/24_1501/a.pdf" gives folder text
                            // "PO_Costing_Sheet/24_1501/" and file "a.pdf". A bare name "a.pdf"
                            // gives an empty folder text.
                            List<String> items = Arrays.asList(aFile.split("/"));


                            // last segment is the file name, the rest is its folder path
                            StringBuilder builder = new StringBuilder();
                            String file = "";
                            for (int i = 0; i < items.size(); i++) {
                                if (i == items.size() - 1) {
                                    file = items.get(i);
                                } else {
                                    builder.append(items.get(i));
                                    builder.append("/");
                                }


                            }


                            // endsWith is case-sensitive. "x.pdf" is typed PDF, while "x.PDF" or
                            // any other name is typed JPG.
                            if (file.endsWith("pdf")) {
                                types = "PDF";
                            } else {
                                types = "JPG";
                            }

                            listAttachments.add(new Attachments(String.valueOf(++x), builder.toString(), file, SRC_FNAME, types));

                        }
                    }

                    // The adapter is set even when nothing was listed, so the popup shows an empty
                    // grid. setSelection scrolls the grid to the last entry.
                    runOnUiThread(() -> {
                        attadapter = new AttachmentsListAdapter(ofver_PA_OFDetail.this, listAttachments);
                        listViewAttachments.setAdapter(attadapter);
                        listViewAttachments.setSelection(attadapter.getCount() - 1);
                        listViewAttachments.setOnItemClickListener((parent, view, position, id) -> {

                            // Starts the ripple animation on the tapped cell as visual feedback.
                            RippleBackground rippleBackground = view.findViewById(R.id.content);
                            rippleBackground.startRippleAnimation();

                            String srno = listAttachments.get(position).getSrno();
                            String fname = listAttachments.get(position).getFname();
                            String path = listAttachments.get(position).getPATH();
                            String folder = listAttachments.get(position).getFolder();
                            String fltype = listAttachments.get(position).getFltype();

                            Log.i("FP: ", "ftp://" + ftpurl + "/" + path + "/" + fname);

                            if (fltype.equalsIgnoreCase("JPG")) {
                                new GETIMAGE().execute("ftp://" + ftpurl + "/" + path + "/" + fname);
                            } else {
                                popupWindow.dismiss();
                                Intent pdfviewact = new Intent(ofver_PA_OFDetail.this, ofver_PA_ATTPDFView.class);
                                pdfviewact.putExtra("PATH", path);
                                pdfviewact.putExtra("FNAME", fname);
                                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                pdfviewact.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(pdfviewact);
                                finish();
                            }


                        });
                    });


                } catch (IOException e) {
                    // Connect, login or listing failures are only printed. The popup stays empty
                    // in that case.
                    e.printStackTrace();
                } finally {
                    // The cleanup runs only while still connected. logout and disconnect each have
                    // their own try, so a failed logout still disconnects.
                    if (ftpClient.isConnected()) {
                        try {
                            ftpClient.logout();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            ftpClient.disconnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


            } catch (Exception e) {
                // Catches anything the inner block does not, such as runtime exceptions, and logs
                // it.
                e.printStackTrace();
                runOnUiThread(() -> Log.i("FTP", String.valueOf(e.getMessage())));
            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }

    }

    /**
     * Fetches one attachment as Base64 through the OFMS_GETFLBASE operation and shows it in a
     * full-screen zoomable dialog.
     */
    public class GETIMAGE extends AsyncTask<String, String, String> {

        Bitmap prdimg;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_GETFLBASE");
            request.addProperty("PT", strings[0]);
            request.addProperty("NM", strings[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // Uses a 300000 ms (five minute) timeout, longer than the 30 s used by the other calls
            // here.
            final HttpTransportSE aclient = new HttpTransportSE("http://purchase.example/PurchaseService.asmx", 300000);

            try {

                aclient.call("http://tempuri.org/OFMS_GETFLBASE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                byte[] filedecoded = Base64.decode(response.toString().getBytes(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeByteArray returns null if the bytes are not an image. The compress call
                // then throws, which leads to the catch, and no dialog appears.
                prdimg = BitmapFactory.decodeByteArray(filedecoded, 0, filedecoded.length, options);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                prdimg.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            } catch (Exception e) {
                Log.e("Err", e.toString());
                return null;
            }

            // The dialog is built only after a successful decode. It is posted to the main thread
            // because this code runs in doInBackground.
            runOnUiThread(() -> {

                try {

                    Dialog dialog = new Dialog(ofver_PA_OFDetail.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_image_popup);
                    TouchImageView iv = dialog.findViewById(R.id.imagepopup);

                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    iv.setLayoutParams(params);


                    iv.setImageBitmap(prdimg);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
                    dialog.show();


                } catch (Exception e) {
                    Log.e("Err", e.toString());

                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }

    }


    /**
     * Keeps at most one progress-animation thread running. Interrupting the previous thread makes
     * its sleep throw, which breaks its loop.
     */
    private void startThread(Runnable run) {
        if (mThread != null)
            mThread.interrupt();

        mThread = new Thread(run);
        mThread.start();
    }


    /**
     * Returns a blurred copy of the image, or null for null input. The radius of 10 lies within
     * the 0 to 25 range that ScriptIntrinsicBlur accepts, and the U8_4 element matches ARGB_8888
     * bitmaps.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);


        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(10f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        return outputBitmap;
    }

    /**
     * Clears the stored list and position, so this screen cannot reopen without a new selection.
     * It then returns to the order list and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent back = new Intent(ofver_PA_OFDetail.this, ofver_PA_OF.class);
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        Var.editor = Var.share.edit();
        Var.editor.putString("pajson", "");
        Var.editor.putString("pajsonpos", "");
        Var.editor.apply();
        startActivity(back);
        finish();
    }
}
