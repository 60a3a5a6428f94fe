/*
 * Shows the detail screen for one purchase order picked from a list whose JSON array text and
 * selected index are read from the "PREF" shared preferences in onCreate. onCreate parses that row
 * into the str_* fields, fills the header views and sets the buttons and verification label from
 * the PO type and authorization code. It then starts background AsyncTasks that call SOAP methods
 * on one endpoint: the design-image grid, the fabric PO card, and the select/acknowledge and
 * reject requests. The costing and T&A buttons list FTP folders into a popup grid; tapping an
 * image entry fetches it as Base64 through another SOAP call, and tapping a PDF opens a viewer.
 * The tasks share state through fields: str_poyear and str_ponumb must be set before any task
 * runs, and mdialog and mThread are reused by every progress dialog. listAttachments,
 * listViewAttachments and popupWindow are replaced by each popup click before FTPDETAILS runs.
 */
package com.tcs.it.ofms_SK;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.InputType;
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
import android.widget.ProgressBar;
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

/**
 * Every task below reads the fields set in onCreate, so onCreate must parse the stored row before
 * any task is started or any button is tapped.
 */
public class ofms_SK_OFDetail  extends AppCompatActivity {

    /**
     * Used as the namespace of each SOAP request and as the prefix of its SOAPAction, e.g.
     * NAMESPACE + "OFMS_SELECT".
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Single SOAP endpoint that every request in this activity calls.
     */
    private static final String URL = "http://purchase.example/Service.asmx";
    /**
     * Milliseconds given to HttpTransportSE, i.e. 30 seconds per call; GETIMAGE passes its own,
     * ten times longer, value instead.
     */
    private static final int TIMEOUT = 30000;

    //Toolbar Init
    private Toolbar toolbar;
    /**
     * Points at the grid inside whichever attachment popup was opened last; each costing or T&A
     * click reassigns it before FTPDETAILS binds its adapter to it.
     */
    private GridView listViewAttachments;
    private Helper helper=new Helper();
    //Strings Init
    private String str_poyear,str_ponumb,str_secname,str_ordqty;
    private String str_orddate,str_ordval,str_duefrom,str_dueto;
    private String str_style,supcode,str_supname,str_supcode;
    /**
     * Rebuilt by each FTPDETAILS run from the listAttachments list that run filled.
     */
    private AttachmentsListAdapter attadapter;
    private String adduser,str_verifypo,str_purrate,str_salrate,str_ordmu,str_user;
    private String str_remarks,usrName,type,potype,pomode,str_potype;
    private ExpandableHeightGridView grd_DESLIST;
    private BootstrapLabel lbl_VERIFYLBL;
    private Button btn_sendmail,btn_viewpo,btn_costingbtn,btn_tabtn,btn_rejectmail,btn_viewrate,btn_fabric,btn_viewstyle;
    /**
     * Null until the first costing or T&A click; both handlers call dismiss inside a try so the
     * first click's null value is absorbed by the empty catch.
     */
    private PopupWindow popupWindow;
    /**
     * str_isfab is the ISFAB flag of the row ("F" turns on the fabric card); SKJS is the JSON
     * array text of the whole list and SKPOS the selected index as text.
     */
    private String str_isfab,SKJS,SKPOS;
    private RelativeLayout lay_COSTLAY;
    private TextView txt_costremark;
    private TextView txt_poyear;
    private TextView txt_ordqty;
    private TextView txt_orddate;
    private TextView txt_duedate;
    private TextView txt_secname;
    private TextView txt_ordval;
    private TextView txt_ponumb;
    /**
     * Replaced with a fresh list on each popup click, then filled by FTPDETAILS from its worker
     * thread and read again by the item-click handler.
     */
    private ArrayList<Attachments> listAttachments;
    private CardView CRD_FABRIC;
    private CardView CRD_DETCARD;
    private TextView txt_fabsup;
    private TextView txt_fabponum;
    private TextView txt_fabqty;
    private TextView txt_faborddate;
    private TextView txt_fabduedate;
    private TextView txt_supname;
    /**
     * Thread that animates the progress bar of the current progress dialog; startThread interrupts
     * the previous one and the animation clears it when it ends.
     */
    private Thread mThread;
    /**
     * The progress dialog shown last; each task's onPostExecute cancels it, which also stops the
     * animation loop through its isCancelled check.
     */
    private MaterialDialog mdialog;
    private String ftpurl="ftp.example:8082/";
    private String ftpUser="FTP_USER";
    private String ftpPass="FTP_PASSWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, before the findViewById calls below, or they would
        // return null.
        setContentView(R.layout.act_ofms_sk_detail);

        //Toolbar Init
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so getSupportActionBar() below can set the supplier
        // name as the title.
        setSupportActionBar(toolbar);
        helper.checkInternetConnection(ofms_SK_OFDetail.this);
        //Shared Preference
        Var.share = getSharedPreferences("PREF",Context.MODE_PRIVATE);
        supcode = Var.share.getString("pcode","");
        adduser = Var.share.getString("loginid","");
        usrName = Var.share.getString("pname","");
        type = Var.share.getString("type","");
        potype = Var.share.getString("potype","");
        pomode = Var.share.getString("POMODE","");
        // Both default to "", so when either key is missing the JSONArray or parseInt call below
        // throws and the outer catch only logs, leaving the screen unfilled and no listeners
        // attached.
        SKJS = Var.share.getString("skjson","");
        SKPOS = Var.share.getString("skjsonpos","");



        //Initialization
        txt_poyear =(TextView)findViewById(R.id.poyear);
        txt_ordqty =(TextView)findViewById(R.id.ordqty);
        txt_orddate =(TextView)findViewById(R.id.orddate);
        txt_duedate =(TextView)findViewById(R.id.duedate);
        txt_secname =(TextView)findViewById(R.id.secname);
        txt_ordval =(TextView)findViewById(R.id.ordval);
        txt_ponumb =(TextView)findViewById(R.id.ponumb);
        btn_sendmail =findViewById(R.id.desgn_sendmail);
        btn_rejectmail =findViewById(R.id.desgn_rejectmail);
        btn_viewrate =findViewById(R.id.rate_edit);
        lbl_VERIFYLBL =findViewById(R.id.txt_ofvernott);
        btn_costingbtn = findViewById(R.id.sk_costingbtn);
        btn_tabtn = findViewById(R.id.sk_tabtn);
        btn_fabric = findViewById(R.id.sk_btnfabricpo);
        btn_viewstyle = findViewById(R.id.desgn_viewstyle);
        lay_COSTLAY =(RelativeLayout) findViewById(R.id.costremarklay);
        txt_costremark = (TextView) findViewById(R.id.pfremarks);
        btn_viewpo = (Button) findViewById(R.id.desgn_viewpo);
        CRD_FABRIC = (CardView) findViewById(R.id.card_offabric);
        CRD_DETCARD = (CardView) findViewById(R.id.sk_detcard);
        txt_fabsup =(TextView)findViewById(R.id.ofms_fabsupplier);
        txt_fabponum =(TextView)findViewById(R.id.ofms_fabponum);
        txt_fabqty =(TextView)findViewById(R.id.ofms_fabpoqty);
        txt_faborddate =(TextView)findViewById(R.id.ofms_faborddate);
        txt_fabduedate =(TextView)findViewById(R.id.ofms_fabduedate);


        //Gridview Init
        grd_DESLIST =(ExpandableHeightGridView)findViewById(R.id.sk_desgrid);
        // setExpanded lets the grid grow to fit all rows; it is placed in scrolling content, and
        // setFocusable(false) stops it taking focus away from that content.
        grd_DESLIST.setExpanded(true);
        grd_DESLIST.setFocusable(false);

        // One try wraps parsing, view setup and every listener registration, so any failure before
        // the end leaves the buttons after that point without handlers.
        try {
            // SKPOS is the index as text, e.g. "2" selects the third object of the stored array.
            JSONObject json_data = new JSONArray(SKJS).getJSONObject(Integer.parseInt(SKPOS));
            str_supcode = json_data.optString("SUPCODE");
            str_supname = json_data.optString("SUPNAME");
            str_poyear = json_data.optString("PORYEAR");
            str_ponumb = json_data.optString("PORNUMB");
            str_style = json_data.optString("STYLENAME");
            // optInt gives 0 when the key is missing or not numeric, and cuts a decimal down, e.g.
            // 1200.6 becomes 1200.
            int i_ordqty = json_data.optInt("ORDQTY");
            int i_ordval = json_data.optInt("ORDVAL");
            // Math.round on an int returns the same value as a long, so the text is just the whole
            // number, e.g. "1200", later shown as "1200 Pcs".
            str_ordqty= Math.round(i_ordqty) +"";
            str_ordval= Math.round(i_ordval) +"";
            str_orddate = json_data.optString("ORDDATE");
            str_secname = json_data.optString("SECNAME");
            str_duefrom = json_data.optString("FDUEDATE");
            str_dueto = json_data.optString("TDUEDATE");
            str_verifypo = json_data.optString("AUTPRTY");
            str_purrate  = json_data.optString("PURRATE");
            str_salrate  = json_data.optString("SALRATE");
            str_ordmu  = json_data.optString("ORDERMU");
            str_user = json_data.optString("EDTUSER");
            str_remarks = json_data.optString("REMARKS");
            str_isfab = json_data.optString("ISFAB");
            String str_acpuser = json_data.optString("SELUSER");
            // A JSON null comes back from optString as the text "null"; this swaps every
            // occurrence of "null" in the remarks for "-".
            str_remarks =str_remarks.replace("null","-");
            getSupportActionBar().setTitle(str_supname);

            txt_poyear.setText(str_poyear);
            txt_ponumb.setText(str_ponumb);
            txt_ordqty.setText(str_ordqty+" Pcs");
            txt_secname.setText("- "+str_secname);
            txt_orddate.setText(str_orddate);
            txt_duedate.setText(str_duefrom+" TO "+str_dueto);
            txt_ordval.setText("₹ "+str_ordval);

            // The design grid loads on the thread pool for every PO type, in parallel with the
            // fabric task below.
            new LOADDESIGNS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Type "A" shows only the send button (used as acknowledge) and hides reject, costing,
            // style, fabric, T&A and rate controls.
            if (potype.equalsIgnoreCase("A")) {
                btn_sendmail.setVisibility(View.VISIBLE);
                btn_rejectmail.setVisibility(View.GONE);
                lay_COSTLAY.setVisibility(View.GONE);
                btn_costingbtn.setVisibility(View.GONE);
                btn_viewstyle.setVisibility(View.GONE);
                CRD_FABRIC.setVisibility(View.GONE);
                btn_tabtn.setVisibility(View.GONE);
                btn_fabric.setVisibility(View.GONE);
                btn_viewrate.setVisibility(View.GONE);
                // Code "M" paints the label and detail card green; the label text changes only
                // when EDTUSER matches one of the two codes below, otherwise it keeps its layout
                // text.
                if (str_verifypo.equalsIgnoreCase("M")) {
                    lbl_VERIFYLBL.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    CRD_DETCARD.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    if (str_user.equalsIgnoreCase("2001002")) {
                        lbl_VERIFYLBL.setText("MAIL SENT BY GM - ANAND M");
                    }
                    else if (str_user.equalsIgnoreCase("1726001"))  {
                        lbl_VERIFYLBL.setText("MAIL SENT BY GM - VIJAY R");
                    }
                }
            }
            else {
                // For other types the fabric card appears only when ISFAB is "F"; loadfabricdets
                // can still hide it again on an empty or failed reply.
                if (str_isfab.equalsIgnoreCase("F")) {
                    btn_fabric.setVisibility(View.VISIBLE);
                    CRD_FABRIC.setVisibility(View.VISIBLE);
                    new loadfabricdets().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else {
                    btn_fabric.setVisibility(View.GONE);
                    CRD_FABRIC.setVisibility(View.GONE);
                }
                // Reject, costing, T&A and rate buttons are not touched in this branch, so they
                // keep the visibility set in the layout.
                btn_viewstyle.setVisibility(View.VISIBLE);
                lay_COSTLAY.setVisibility(View.VISIBLE);
                txt_costremark.setText(str_remarks);
                btn_sendmail.setText("SEND MAIL");
                // Authorization code picks the colour and text: "B" red, "C" green, "Z" green,
                // anything else (including "") red with "PO Not Verified".
                if (str_verifypo.equalsIgnoreCase("B")) {
                    lbl_VERIFYLBL.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    CRD_DETCARD.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    // The verifier shown depends on SELUSER: two specific codes get their own
                    // wording, any other or an empty value falls back to a default text.
                    if (!str_acpuser.isEmpty()) {
                        if (str_acpuser.equalsIgnoreCase("3228688")) {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY PRIYA ");
                        } else if (str_acpuser.equalsIgnoreCase("2952688")) {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY KARTHIK SUNDAR");
                        } else {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY MR.KARTHIK SUNDAR ");
                        }
                    } else {
                        lbl_VERIFYLBL.setText("PO VERIFIED BY MR.KARTHIK SUNDAR ");
                    }
                }
                else if (str_verifypo.equalsIgnoreCase("C")) {
                    lbl_VERIFYLBL.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    CRD_DETCARD.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    if (!str_acpuser.isEmpty()) {
                        if (str_acpuser.equalsIgnoreCase("3228688")) {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY PRIYA & MR.MOHAN S ");
                        } else if (str_acpuser.equalsIgnoreCase("2952688")) {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY KARTHIK SUNDAR & MR.MOHAN S ");
                        } else {
                            lbl_VERIFYLBL.setText("PO VERIFIED BY MR.KARTHIK SUNDAR & MR.MOHAN S ");
                        }
                    } else {
                        lbl_VERIFYLBL.setText("PO VERIFIED BY MR.KARTHIK SUNDAR & MR.MOHAN S  ");
                    }
                }
                else if (str_verifypo.equalsIgnoreCase("Z")) {
                    lbl_VERIFYLBL.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    CRD_DETCARD.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_success));
                    lbl_VERIFYLBL.setText("PO VERIFIED");
                }
                else {
                    lbl_VERIFYLBL.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    CRD_DETCARD.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_danger));
                    lbl_VERIFYLBL.setText("PO Not Verified ");
                }
            }

            // Opens the PDF view for this PO's year and number; the clear-task and new-task flags
            // start it as a fresh task, and finish() closes this screen.
            btn_viewpo.setOnClickListener(view -> {
                Intent in = new Intent(ofms_SK_OFDetail.this, ofms_SK_OFPDFView.class);
                in.putExtra("PYEAR", str_poyear);
                in.putExtra("PNUM", str_ponumb);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                finish();
            });

            // Each click throws away the previous popup and builds a new one from the same
            // attachment layout with a brown header.
            btn_costingbtn.setOnClickListener(view -> {
                try {
                    popupWindow.dismiss();
                }
                catch (Exception e) {

                }
                //Get View Object
                View popupView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sk_files_listlay, null);

                //Resources Init
                listViewAttachments=popupView.findViewById(R.id.list_resattach);
                TextView textView = (TextView)popupView.findViewById(R.id.sk_att_header);
                LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.chgbck);
                TextView btn_close = (TextView) popupView.findViewById(R.id.sk_att_close);
                textView.setText(str_poyear+"/"+str_ponumb+" "+"Costing pfAttachments :");
                linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.Brown));
                //listviews init
                listAttachments = new ArrayList<>();
                // With year "24" and number "105" this lists folder "PO_Costing_Sheet/24_105" and
                // tags each entry "24_105"; execute runs it on the serial executor while the popup
                // shows at once and fills later.
                new FTPDETAILS().execute("PO_Costing_Sheet/"+str_poyear+"_"+str_ponumb,str_poyear+"_"+str_ponumb);
                popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                // The popup takes no focus and ignores outside touches, so the close label is the
                // only way to dismiss it.
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                btn_close.setOnClickListener(view1 -> popupWindow.dismiss());
            });

            // Same flow as the costing button, but for the "PO_TnA_Sheet" folder and with a violet
            // header.
            btn_tabtn.setOnClickListener(view -> {
                try {
                    popupWindow.dismiss();
                }
                catch (Exception e) {

                }
                    //Get View Object
                    View popupView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sk_files_listlay, null);

                    //Resources Init
                listViewAttachments=popupView.findViewById(R.id.list_resattach);
                TextView textView = (TextView)popupView.findViewById(R.id.sk_att_header);
                LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.chgbck);
                textView.setText(str_poyear+"/"+str_ponumb+" "+"T & A "+" pfAttachments :");
                TextView btn_close = (TextView) popupView.findViewById(R.id.sk_att_close);
                linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.violet));
                //listviews init
                listAttachments = new ArrayList<>();
                    new FTPDETAILS().execute("PO_TnA_Sheet/"+str_poyear+"_"+str_ponumb,str_poyear+"_"+str_ponumb);
                    popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                btn_close.setOnClickListener(view12 -> popupWindow.dismiss());
            });

            // Opens the style view with the style name from the row, replacing this task as the
            // other viewers do.
            btn_viewstyle.setOnClickListener(view -> {
                Intent in = new Intent(ofms_SK_OFDetail.this, ofms_SK_OFStyleView.class);
                in.putExtra("NAME", str_style);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                finish();
            });

            // The rate screen receives year, number and total quantity through shared preferences
            // rather than intent extras.
            btn_viewrate.setOnClickListener(view -> {
                Intent in = new Intent(ofms_SK_OFDetail.this, ofms_SK_OFRateEdit_Main.class);
                Var.share = getSharedPreferences("PREF",Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("poyear_rate", str_poyear);
                Var.editor.putString("ponumb_rate", str_ponumb);
                Var.editor.putString("ttl_qnty", str_ordqty);
                // commit writes synchronously, so the values are stored before the next activity
                // starts and reads them.
                Var.editor.commit();
                startActivity(in);
                finish();
            });

            // Both branches send the same SELECT request and differ only in dialog text and the
            // last TYPE argument.
            btn_sendmail.setOnClickListener(view -> {
                if (potype.equalsIgnoreCase("A"))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Acknowledging Order Form");
                    alertDialogBuilder.setMessage("Are You Sure About Acknowledging This Order....!!").setPositiveButton("YES Acknowledge", (dialog, which) -> {
                        // Argument order is number, year, supplier code, add-user, type;
                        // SuccessMail maps index 1 to PORYEAR and index 0 to PORNUMB.
                        new SuccessMail().execute(str_ponumb,str_poyear,str_supcode,"3000000","airak");
                        dialog.cancel();
                    })
                            .setNegativeButton("NO ", (dialog, which) -> {
                                dialog.cancel();
                            }).show();
                }
                else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Selecting Order Form");
                    alertDialogBuilder.setMessage("Are You Sure About Selecting This Order....!!").setPositiveButton("YES SELECT", (dialog, which) -> {
                        new SuccessMail().execute(str_ponumb,str_poyear,str_supcode,"3000000","menak");
                        dialog.cancel();
                    })
                            .setNegativeButton("NO ", (dialog, which) -> {
                                dialog.cancel();
                            }).show();
                }

            });

            // The reason field accepts 0 to 25 characters; the dialog's input callback sends the
            // reject request straight away.
            btn_rejectmail.setOnClickListener(view -> new MaterialDialog.Builder(ofms_SK_OFDetail.this)
                    .title("Rejecting Order Form")
                    .content("Are You Sure About Rejecting This Order....!!")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .inputRange(0,25)
                    .input("Reason For Reject", "", (dialog, input) -> {
                        // An empty reason is sent as "-", e.g. "" becomes "-" while "wrong price"
                        // is sent unchanged.
                        String name = String.valueOf(input.length() == 0 ? "-" : input);
                        // Order is number, year, reason, supplier code, add-user, matching the
                        // index use in RejectMail.
                        new RejectMail().execute(str_ponumb,str_poyear,name,str_supcode,"3000000");
                    }).show());

        }
        catch (Exception e) {
            // Any failure in setup is only logged; the user gets no message.
            runOnUiThread(() -> Log.e("MAINERROR:", String.valueOf(e.getMessage())));
        }
    }


    /**
     * Holds the cell's ImageView, found once when the cell is inflated, so recycled cells skip the
     * lookup.
     */
    static class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
    }

    /**
     * Interrupts the previous animation thread before starting the new one, so an older progress
     * loop sees the interrupt and exits.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Returns null for null input; otherwise blurs a copy made by createBitmap with a RenderScript
     * intrinsic of radius 10 (the intrinsic accepts up to 25), leaving the input untouched.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        // U8_4 matches four 8-bit channels, so the bitmap must be in ARGB_8888 form for the
        // allocations to fit.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setRadius(10);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        return outputBitmap;
    }

    /**
     * Clears the stored list JSON and index before returning to the list screen, so a later visit
     * here starts without a stale row.
     */
    @Override
    public void onBackPressed() {
        Intent in=new Intent(ofms_SK_OFDetail.this,ofms_SK_OF.class);
        Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
        Var.editor=Var.share.edit();
        Var.editor.putString("skjson", "");
        Var.editor.putString("skjsonpos", "");
        // apply saves asynchronously; the in-memory values are cleared at once, which is what the
        // next screen reads.
        Var.editor.apply();
        startActivity(in);
        finish();
    }

    /**
     * Loads the fabric PO linked to this order and fills the fabric card, or hides it when there
     * is none or the call fails.
     */
    private class loadfabricdets extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is time-based, not tied to the request: 50 steps of 1 every 50 ms fill it in
            // about 2.5 seconds, then the text turns to "Finishing Up".
            new MaterialDialog.Builder(ofms_SK_OFDetail.this)
                    .title("Fabric Details")
                    .content("Loading Fabric Details ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 50, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(dialog -> {
                        // mdialog is only set once the dialog is shown; onPostExecute relies on
                        // that having happened before it cancels.
                        mdialog = (MaterialDialog) dialog;
                        startThread(() -> {
                            // Stops at max, on interrupt, or once the dialog is cancelled; the
                            // InterruptedException catch exits the loop because sleep clears the
                            // interrupt flag.
                            while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    break;
                                }
                                mdialog.incrementProgress(1);
                            }
                            runOnUiThread(() -> {
                                // Cleared on the UI thread so a later startThread call finds no
                                // thread to interrupt.
                                mThread = null;
                                mdialog.setContent("Finishing Up.. Please Wait..");
                            });

                        });
                    })
                    .show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Asks OFMS_POFABDET for the fabric PO of this year and number, with USER fixed to
                // "AK".
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_POFABDET");
                request.addProperty("PORYEAR", str_poyear);
                request.addProperty("PONUMBER", str_ponumb);
                request.addProperty("USER", "AK");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2's dotNet flag shapes the request the way ASMX services expect, so the
                // parameters bind on the server.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                String SOAP_ACTION = "http://tempuri.org/" + "OFMS_POFABDET";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The service returns its JSON as one string, so the response is cast to
                // SoapPrimitive and read as text.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String res = response.toString();
                // "[]" means no fabric PO exists, so the card and button are hidden again.
                if (res.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_fabric.setVisibility(View.GONE);
                            CRD_FABRIC.setVisibility(View.GONE);
                        }
                    });
                }
                else {
                    JSONArray jsonArray = new JSONArray(res);
                    // Only the first row is shown, even if the array holds more.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String M_SUPCODE = jsonObject.optString("SUPCODE");
                    String M_SUPNAME = jsonObject.optString("SUPNAME");
                    String M_PORYEAR = jsonObject.optString("PORYEAR");
                    String M_PORNUMB = jsonObject.optString("PORNUMB");
                    String M_CITY = jsonObject.optString("CITY");
                    int M_QTY = jsonObject.optInt("ORDQTY");
                    String M_ORDQTY = Math.round(M_QTY) +"";
                    String M_ORDATE = jsonObject.optString("ORDDATE");
                    String M_DUEFROM = jsonObject.optString("DUEFROM");
                    String M_DUETO = jsonObject.optString("DUETO");
                    runOnUiThread(() -> {
                        txt_fabsup.setText(M_SUPCODE + " - " + M_SUPNAME + '\n' + M_CITY);
                        txt_fabponum.setText("PO YEAR/NUM  : " + M_PORYEAR + " || " + M_PORNUMB);
                        txt_fabqty.setText("ORDER QTY       : " + M_ORDQTY + " Pcs");
                        txt_faborddate.setText("ORDER DATE     : " + M_ORDATE);
                        txt_fabduedate.setText("DUE DATE          : " + M_DUEFROM + " TO " + M_DUETO);

                        // The fabric button opens the PDF of the fabric PO's own year and number,
                        // not this order's.
                        btn_fabric.setOnClickListener(view -> {
                            Intent in = new Intent(ofms_SK_OFDetail.this, ofms_SK_OFPDFView.class);
                            in.putExtra("PYEAR", M_PORYEAR);
                            in.putExtra("PNUM", M_PORNUMB);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                            finish();

                        });
                    });
                }
            }
            catch (Exception e) {
                runOnUiThread(() -> {
                    Log.i("FAB:",String.valueOf(e.getMessage()));
                    btn_fabric.setVisibility(View.GONE);
                    CRD_FABRIC.setVisibility(View.GONE);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Fabric Details");
                    alertDialogBuilder.setMessage(getString(R.string.string_UnderMaintainence)).setPositiveButton("Ok", (dialog, which) -> {
                        Intent in=new Intent(ofms_SK_OFDetail.this,ofms_SK_OFDetail.class);
                        startActivity(in);
                        finish();
                        dialog.cancel();
                    }).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cancelling here also ends the animation loop through its isCancelled check.
            mdialog.cancel();
        }
    }

    /**
     * Sends the select or acknowledge request and reports the outcome in a dialog.
     */
    public class SuccessMail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(ofms_SK_OFDetail.this)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Send Order Form Mail..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(dialog -> {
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
                    })
                    .show();
        }

        @Override
        protected String doInBackground(final String... args) {
            try {
                // OFMS_SELECT receives year, number, supplier code, add-user and the type code
                // passed in by the send button.
                SoapObject request = new SoapObject(NAMESPACE, "OFMS_SELECT");
                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("SUPCODE", args[2]);
                request.addProperty("ADDUSER", args[3]);
                request.addProperty("TYPE", args[4]);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                String SOAP_ACTION = NAMESPACE + "OFMS_SELECT";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String res = response.toString();
                // The reply must be a JSON object with an int "Success" and a "Msg"; getInt and
                // getString throw when either is missing, which leads to the maintenance message.
                JSONObject jsonObject = new JSONObject(res);
                int STATUS = jsonObject.getInt("Success");
                String messages = jsonObject.getString("Msg");
                Log.i("Res", "Usr Name: " + STATUS);
                Log.i("Res", "Usr Name: " + messages);
                // Success 1 opens the list screen when OK is tapped; this activity is not
                // finished, so it stays under the list.
                if (STATUS == 1) {
                    runOnUiThread(() -> {
                        // Acknowledge requests are only made when the PO type is "A"
                        if (potype.equalsIgnoreCase("A"))
                        {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Order Form Acknowledge ");
                            alertDialogBuilder.setMessage("Sucessfully Acknowledged Po Number " + args[0]+ "...!").setPositiveButton("OK", (dialog, which) -> {
                                Intent in=new Intent(ofms_SK_OFDetail.this,ofms_SK_OF.class);
                                startActivity(in);
                                dialog.cancel();
                            }).show();
                        }
                        else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Order Form Mail ");
                            alertDialogBuilder.setMessage("Sucessfully Mail Sent For Po Number " + args[0]+ "...!").setPositiveButton("OK", (dialog, which) -> {
                                Intent in=new Intent(ofms_SK_OFDetail.this,ofms_SK_OF.class);
                                startActivity(in);
                                dialog.cancel();
                            }).show();
                        }

                    });
                }
                else {
                    // Failure text is matched case-insensitively against three known messages; any
                    // other text gets the generic retry alert.
                    if (messages.equalsIgnoreCase("MAIL FAIL"))
                        runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this, "Alert", "Invalid Mail ID \n   "));
                    else if (messages.equalsIgnoreCase("INSI Faild"))
                        runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error","Please Try Again Later "));
                    else if (messages.equalsIgnoreCase("ACKG FAIL"))
                        runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error","Sorry For The Inconvienence \n Please Try Again Later "));
                    else
                        runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error","Sorry For The Inconvienence \n Kindly Try Again Later"));

                }
            } catch (Exception e) {
                // Network, cast and parse errors all end here with the same maintenance alert.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error","Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is cancelled after every outcome, since doInBackground catches its own
            // errors and returns null.
            mdialog.cancel();
        }
    }

    /**
     * Sends the reject request with the reason and reports the outcome in a dialog.
     */
    public class RejectMail extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(ofms_SK_OFDetail.this)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Reject Order ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(dialog -> {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    })
                    .showListener(dialog -> {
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
                    })
                    .show();
        }

        @Override
        protected String doInBackground(final String... args) {
            try {
                // OFMS_REJECT receives year, number, reason, supplier code and add-user, with
                // indexes swapped for year and number as in SuccessMail.
                SoapObject request = new SoapObject(NAMESPACE, "OFMS_REJECT");
                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("REASON", args[2]);
                request.addProperty("SUPCODE", args[3]);
                request.addProperty("ADDUSER", args[4]);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                String SOAP_ACTION = NAMESPACE + "OFMS_REJECT";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String res = response.toString();
                // Expects the same JSON shape as SuccessMail: an int "Success" and a "Msg".
                JSONObject jsonObject = new JSONObject(res);
                int STATUS = jsonObject.getInt("Success");
                String messages = jsonObject.getString("Msg");
                Log.i("Res", "Usr Name: " + STATUS);
                Log.i("Res", "Usr Name: " + messages);
                // On success OK opens the list screen; any other status shows a single "Can't Send
                // Mail" alert whatever the message says.
                if (STATUS == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ofms_SK_OFDetail.this, AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Order Form Mail ");
                            alertDialogBuilder.setMessage("Rejected Po Number " + args[0]+ " SuccessFully...!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent in=new Intent(ofms_SK_OFDetail.this,ofms_SK_OF.class);
                                    startActivity(in);
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });

                } else {
                    runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error", "Can't Send Mail"));
                }
            } catch (Exception e) {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(() -> helper.alertDialogWithOk(ofms_SK_OFDetail.this,"Error","Under Maintainence Please Try Again Later"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Cancels the progress dialog after every outcome, which also stops its animation
            // loop.
            mdialog.cancel();
        }
    }

    /**
     * Grid adapter over Base64 image strings, one cell per string; a tap on a cell opens that
     * image full screen.
     */
    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        Context c;
        private String[] imageId;

        ImageAdapter(Context context, String[] imageId) {
            inflater = LayoutInflater.from(context);
            c = context;
            this.imageId = imageId;
        }

        @Override
        public int getCount() {
            // One cell per Base64 string; the array comes from LOADDESIGNS.
            return imageId.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, since the strings carry no id of their own.
            return i;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            final ofms_SK_OFDetail.ViewHolder holder;

            // A new cell is inflated and tagged with its holder only when the grid has none to
            // recycle.
            if (view == null) {
                view = inflater.inflate(R.layout.item_grid_image, viewGroup, false);
                holder = new ofms_SK_OFDetail.ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);

            } else {
                holder = (ofms_SK_OFDetail.ViewHolder) view.getTag();
            }

            // Glide shows the loading drawable until the bitmap is ready and the launcher icon if
            // decoding fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.loading);
            options.error(R.drawable.ic_launcher);

            // Base64 is decoded to bytes on each bind and Glide decodes those bytes into a bitmap
            // off the UI thread.
            Glide.with(ofms_SK_OFDetail.this).setDefaultRequestOptions(options).asBitmap().load(Base64.decode(imageId[i].getBytes(), Base64.DEFAULT)).into(holder.imageView);

            // The tap handler is set again on each bind so it always uses the current position i;
            // it decodes the same string again for a full-size bitmap.
            holder.imageView.setOnClickListener(view1 -> {
                byte[] decodedString = Base64.decode(imageId[i].getBytes(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                final Dialog nagDialog = new Dialog(ofms_SK_OFDetail.this);
                nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                nagDialog.setContentView(R.layout.custom_image_popup);
                TouchImageView touchImageView = nagDialog.findViewById(R.id.imagepopup);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                ViewGroup.LayoutParams params;
                params = touchImageView.getLayoutParams();
                params.height = height;
                params.width = width;
                touchImageView.setLayoutParams(params);
                touchImageView.setImageBitmap(decodedByte);
                // Removing the window background lets the image fill the dialog without a frame.
                Objects.requireNonNull(nagDialog.getWindow()).setBackgroundDrawable(null);
                nagDialog.setCancelable(true);
                nagDialog.show();
            });
            return view;
        }

    }

    /**
     * Fetches the PO's design images as Base64 strings and binds them to the design grid.
     */
    private class LOADDESIGNS extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "OFMS_GETDESIGNS";
                // OFMS_GETDESIGNS takes year and number and returns a JSON array of objects with
                // an "IMAGE" field.
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("POYEAR", str_poyear);
                request.addProperty("PONUMBER", str_ponumb);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIMEOUT);
                String SOAP_ACTION = NAMESPACE + "OFMS_GETDESIGNS";
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String res = response.toString();
                // A reply of exactly "]" queues a new LOADDESIGNS; the parse below then fails on
                // that text and is only logged, so only the new request can fill the grid.
                if(res.equalsIgnoreCase("]"))
                {
                    new LOADDESIGNS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                JSONArray jsonArray = new JSONArray(res);

                // One slot per row; each holds that row's IMAGE text, which becomes "" when the
                // field is missing.
                String arr[] = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String M_ID = jsonObject.optString("ID");
                    String M_IMG = jsonObject.optString("IMAGE");
                    arr[i]=M_IMG;
                }
                // The adapter must be set on the UI thread; an empty array gives an empty grid.
                runOnUiThread(() -> grd_DESLIST.setAdapter(new ImageAdapter(ofms_SK_OFDetail.this, arr)));
            }
            catch (Exception e) {
                // Any failure is only logged and the grid stays empty.
                runOnUiThread(() -> Log.e("IMG ERROR:",String.valueOf(e.getMessage())));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Lists the files of one FTP folder into listAttachments and binds them to the current popup
     * grid; strings[0] is the folder path, strings[1] the tag stored in each entry.
     */
    public class FTPDETAILS extends AsyncTask<String, String, String> {
        /**
         * Reset for each file from its extension.
         */
        String types = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                /* Create new FTP Client object */
                FTPClient ftp1 = new FTPClient();
                try {
                    // ftpurl carries its port ("host:8082/"), so it is split into host and port here
                    String[] hostPort = ftpurl.replace("/", "").split(":");
                    // Connect gives up after 30 seconds.
                    ftp1.setConnectTimeout(30000);
                    // The port part is parsed as a number, e.g. "8082" becomes 8082; a missing
                    // port would throw here.
                    ftp1.connect(hostPort[0], Integer.parseInt(hostPort[1]));
                    ftp1.login(ftpUser, ftpPass);
                    // Passive mode has the client open the data connection, which is needed for
                    // listings behind NAT or firewalls.
                    ftp1.enterLocalPassiveMode();
                    // Commons Net returns null when the listing command fails, hence the null
                    // check before the length check.
                    String[] fileNames1 = ftp1.listNames(strings[0]+"/");
                    if (fileNames1 != null )
                        if (fileNames1.length > 0) {
                            int k = 0;
                            // Each name is split on "/": the last piece is the file name and the
                            // rest is rebuilt with trailing slashes, e.g.
                            // "PO_Costing_Sheet/24_105/a.pdf" gives path
                            // "PO_Costing_Sheet/24_105/" and file "a.pdf".
                            for (int i = 0; i < fileNames1.length; i++) {
                                List<String> items = Arrays.asList(fileNames1[i].split("/"));
                                StringBuilder builder = new StringBuilder();
                                String fileName = "";
                                for(int j=0; j<items.size(); j++)
                                {
                                    if(j == items.size()-1){
                                        fileName = items.get(j);
                                    }
                                    else {
                                        builder.append(items.get(j));
                                        builder.append("/");
                                    }
                                }

                                // Case-sensitive check: "a.pdf" is PDF, while "a.PDF" or "a.png"
                                // is treated as JPG.
                                if (fileName.endsWith("pdf"))
                                    types = "PDF";
                                else
                                    types = "JPG";
                                // k starts at 0 and is pre-incremented, so serial numbers run 1,
                                // 2, 3 in listing order.
                                Attachments attachments = new Attachments(String.valueOf(++k),builder.toString(),fileName,strings[1],types);
                                listAttachments.add(attachments);
                            }
                        }

                    // The adapter is built even when nothing was listed, so the popup shows an
                    // empty grid rather than staying stale.
                    runOnUiThread(() -> {
                        attadapter = new AttachmentsListAdapter(ofms_SK_OFDetail.this,listAttachments);
                        listViewAttachments.setAdapter(attadapter);
                        // Scrolls to the last entry of the list.
                        listViewAttachments.setSelection(attadapter.getCount() - 1);
                        // A tap plays the ripple, then JPG entries are fetched and shown through
                        // GETIMAGE while PDF entries close the popup and open the PDF viewer.
                        listViewAttachments.setOnItemClickListener((adapterView, view, i, l) -> {
                            RippleBackground rippleBackground=(RippleBackground)view.findViewById(R.id.content);
                            rippleBackground.startRippleAnimation();
                            String srno=listAttachments.get(i).getSrno();
                            String fname = listAttachments.get(i).getFname();
                            String path = listAttachments.get(i).getPATH();
                            String folder = listAttachments.get(i).getFolder();
                            String fltype = listAttachments.get(i).getFltype();
                            Log.i("FP: ", "ftp://"+ftpurl+"/"+path+"/"+fname);

                            if (fltype.equalsIgnoreCase("JPG")) {
                                new GETIMAGE().execute("ftp://"+ftpurl+"/"+path+"/"+fname);
                            }
                            else {
                                popupWindow.dismiss();
                                Intent in = new Intent(ofms_SK_OFDetail.this, ofms_SK_ATTPDFView.class);
                                in.putExtra("PATH", path);
                                in.putExtra("FNAME", fname);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                // Like the other viewers, this screen is closed and the viewer
                                // starts as a fresh task.
                                finish();
                            }
                        });
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Log.i("FTP",String.valueOf(e.getMessage())));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Downloads one image file through the SOAP service as Base64 and shows it in a full-screen
     * zoomable dialog.
     */
    public class GETIMAGE extends AsyncTask<String, String, String> {
        Bitmap prdimg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String METHOD_NAME = "OFMS_GETFLBASE";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The same full path is sent as both PT and NM.
            request.addProperty("PT", strings[0]);
            request.addProperty("NM", strings[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Given 300000 ms (five minutes) rather than TIMEOUT, since the whole file comes back
            // as one Base64 string.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,300000);
            String SOAP_ACTION = NAMESPACE + "OFMS_GETFLBASE";
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());

                String img=response.toString();

                // Decoding and dialog setup run on the UI thread because the dialog must be built
                // there.
                runOnUiThread(() -> {
                    byte[] decodedString = Base64.decode(img.getBytes(), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeByteArray returns null for bytes that are not an image; the next call
                    // then throws inside the UI runnable, outside this try.
                    prdimg = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length,options);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    prdimg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    final Dialog nagDialog = new Dialog(ofms_SK_OFDetail.this);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setContentView(R.layout.custom_image_popup);
                    TouchImageView touchImageView = (TouchImageView) nagDialog.findViewById(R.id.imagepopup);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;
                    ViewGroup.LayoutParams params;
                    params = touchImageView.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    touchImageView.setLayoutParams(params);
                    touchImageView.setImageBitmap(prdimg);
                    // Removing the window background lets the image fill the dialog without a
                    // frame.
                    nagDialog.getWindow().setBackgroundDrawable(null);
                    nagDialog.show();
                });
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
