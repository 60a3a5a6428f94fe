/*
 * Shows the purchase, supplier and stock details of one scanned product code, and lets the user
 * drill into its purchase-order status, branch breakup and related lists. onCreate reads the code
 * from the launching intent, binds the views and starts GETPRDDETAILS. The fields that task fills,
 * above all strordreturn, the pack year and the packing slip number, feed most later requests, so
 * those only make sense after it has succeeded. Each inner AsyncTask calls one SOAP method on the
 * item service, parses the JSON array it returns on a background thread, and posts view updates
 * with runOnUiThread. A popup repeats the product view for a code found through the branch
 * breakup, using its own pop-prefixed fields. The tasks share the dialog and progressBar fields,
 * and the list-view fields bound by whichever popup was opened last.
 */
package com.tcs.it.itemCodedetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressPie;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;
import com.vistrav.pop.Pop;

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
 * Holds two parallel sets of state. Unprefixed fields describe the scanned product and
 * pop-prefixed fields describe the product opened from a branch-breakup row, so the popup can load
 * without overwriting the main screen's values. Views are bound once in onCreate, or again each
 * time a popup is shown, and the inner tasks write into these fields from their background threads
 * before posting view changes.
 */
public class itemview extends AppCompatActivity {
    private Toolbar toolbar;
    private Context mContext;
    private ImageView product_img,popproduct_img;
    /**
     * Raw reply of the main product request. It is a field rather than a local because
     * onPostExecute inspects it. GETPRDDETAILS sets it to null when the request fails with
     * anything other than the lone-bracket parse error, and onPostExecute treats null as "error
     * dialog already shown".
     */
    private String responseJSON;
    /**
     * Shared pie progress dialog. GETPRDDETAILS, GETPOPUPPRDDETAILS and both stock tasks each
     * build a new one into this field, so every dismiss() reaches whichever dialog was assigned
     * last.
     */
    private ACProgressPie dialog;
    private Bitmap prdimg,popprdimg;
    /**
     * Full-size decoded product images used by the zoom dialog. prdimg and popprdimg hold the
     * 512x300 scaled copies shown inline.
     */
    private Bitmap prdimg_preview,popprdimg_preview;
    private BootstrapButton stock_details,bootbtn_bbupdetails,bootbtn_postatus,popstock_details;

    private String strImage,popstrImage;
    private String strPrtCode,popstrPrtCode;
    private String strPrtName,popstrPrtName;
    private String strSupCode,popstrSupCode;
    private String strSupName,popstrSupName;
    private String strMobileNo,popstrMobileNo;
    private String strCty,popstrCty;
    private String strOrddet,popstrOrddet;
    private String strOrderQty,popstrOrderQty;
    private String strDiscount,popstrDiscount;
    private String strPurSelector,popstrPurSelector;
    private String strPkgSlipNo,popstrPkgSlipNo;
    private String strPkgSlipQty,popstrPkgSlipQty;
    private String strPurRate,popstrPurRate;
    private String strMrp,popstrMrp;
    private String strPacYear,popstrPacYear;
    /**
     * Pack year sent as BYEAR to the stock query. It is the reply's PACYEAR, or "0" when PACYEAR
     * is "-". strpopalter plays the same role for the popup product.
     */
    private String strAlterPacyear,strpopalter;
    private String strSalesQty,popstrSalesQty;
    private String strStockQty,popstrStockQty;
    private String strUpdateQty,popstrUpdateQty;
    private String strUpdateDate,popstrUpdateDate;
    private String strsupplierprocessing,popstrsupplierprocessing;
    private String strsamplereceiving,popstrsamplereceiving;
    private String strsampleapproved,popstrsampleapproved;
    private String strFinalInspection,popstrFinalInspection;
    /**
     * ORDRETURN value from the product reply. It is sent unchanged as POLIST to the PO-status,
     * despatch, booking, received and branch-breakup queries, so those return nothing useful until
     * GETPRDDETAILS has filled it.
     */
    private String strordreturn;
    private String STRTRANSFERDATE,popSTRTRANSFERDATE;
    /**
     * Sales quantity and percentage for each age bucket, read by GETSTKDETAIL from the SAL...QTY
     * and SAL...PERC keys. They are shown as "-" when null or empty.
     */
    private String strUpTo7Val,str8_15Val,str16_30Val,str31_90Val,strAbv90Val;
    private String strUpTo7Qty,str8_15Qty,str16_30Qty,str31_90Qty,strAbv90Qty;
    private String strFabricsourcing,popstrFabricsourcing;
    private String strOrderconfirmation,popstrOrderconfirmation;

    private TextView txt_ProductCodeName,txtpop_ProductCodeName;
    private TextView txt_SupplierCodeNameCity,txtpop_SupplierCodeNameCity;
    private TextView txt_MobileNo,txtpop_MobileNo;
    private TextView txt_OrderNoDate,txtpop_OrderNoDate;
    private TextView txt_OrderQty,txtpop_OrderQty;
    private TextView txt_Discount,txtpop_Discount;
    private TextView txt_PurchaseSelector,txtpop_PurchaseSelector;
    private TextView txt_PackingSlipNo,txtpop_PackingSlipNo;
    private TextView txt_PackingSlipQty,txtpop_PackingSlipQty;
    private TextView txt_PurchaseRate,txtpop_PurchaseRate;
    private TextView txt_Mrp,txtpop_Mrp;
    private TextView txt_UpdateDate,txtpop_UpdateDate;
    private TextView txt_UpdateQty,txtpop_UpdateQty;
    private TextView txt_SalesQty,txtpop_SalesQty;
    private TextView txt_StockQty,txtpop_StockQty;
    private TextView txt_trdate,txtpop_trdate;
    private TextView txt_Finalinspection,txtpop_Finalinspection;
    private TextView txt_samplereceiving,txtpop_samplereceiving;
    private TextView txt_sampleapproved,txtpop_sampleapproved;
    private TextView txt_supplierprocessing,txtpop_supplierprocessing;
    private LinearLayout stock_layout,popstock_layout;
    private LinearLayout zflayout,popzflayout;
    private TextView txt_Orderconfirmation,txtpop_Orderconfirmation;
    private TextView txt_Fabricsourcing,txtpop_Fabricsourcing;
    private ScrollView popsv;
    /**
     * Product code passed in the launching intent under the key Barcodevalue. It is sent as CODE
     * to BRN_ITEMIMAGE and shown in the title.
     */
    private String Barcode;
    private ImageButton imgbtn_NotBooking,imgbtn_NotDespatch,imgbtn_Despatch,imgbtn_Booking,imgbtn_RecvButNotUpd;
    private LinearLayout postatusdatalayout;
    private TextView txt_NotdespatchPjvno;
    private TextView txt_NotdespatchQty;
    private TextView txt_NotdespatchValue;
    private TextView txt_DespatchPjvno;
    private TextView txt_DespatchQty;
    private TextView txt_DespatchValue;
    private TextView txt_NotbookingPjvno;
    private TextView txt_NotbookingQty;
    private TextView txt_NotbookingValue;
    private TextView txt_BookingPjvno;
    private TextView txt_BookingQty;
    private TextView txt_BookingValue;
    private TextView txt_ReceivedbundlePjvno;
    private TextView txt_ReceivedbundleQty;
    private TextView txt_ReceivedbundleValue;
    /**
     * Spinner shared by the list tasks. Each onPreExecute assigns a new ProgressDialog here, and
     * every dismiss() acts on whatever this field holds at that moment.
     */
    private ProgressDialog progressBar;
    /**
     * Account year, PJV number and branch of the tapped branch-breakup row, plus the item code
     * GETPOPUPCODE finds for them. strpopupitmcode is reset to null on every row tap, so the
     * previous row's code is not reused.
     */
    private String brnbrkaccyear,brnbrkpjvno,brnbrkbranch,strpopupitmcode;
    private LinearLayout branchbreakup_layout,despatchLayout;
    /**
     * Recv_BookNotbook_Pjvlistview and Book_RecvBut_Lrlistview are rebound by every popup that
     * contains such a list. A task therefore fills the list of whichever popup bound the field
     * last.
     */
    private ListView BranchBreakUp_listview,DesPatch_listview,Recv_BookNotbook_Pjvlistview,NotBookPjvDet_listview,Book_RecvBut_Lrlistview,recvbutnotPjv_listview,NotDesPatch_listview,recvbutnotLrdet_listview,recvbutnotReceiveddet_listview;
    /**
     * The record lists below are cleared and refilled on background threads, and the adapters only
     * ever receive copies of them. Bookingrecords is shared by the not-booking, booking and
     * received-but-not-updated PJV tasks, so it holds the rows of whichever task ran last.
     */
    private ArrayList<BranchBreakupModel> Branchbreakrecords;
    private ArrayList<Booking_Recv_Lrdetails_model> LRrecords;
    private ArrayList<NotDespatch_Despatch_model> NotDespatchrecords,Despatchrecords;
    private ArrayList<Book_Notbook_RecvPjvmodel> Bookingrecords;
    private itmlrAdapter lradaptorlist;
    private LinearLayout notbookingpjvLayout,notdespatchLayout;
    private LinearLayout bookinglrLayout,bookingpjvLayout;
    private LinearLayout recvbutnotupdpjvLayout,recvbutnotupdlrLayout,recvbutnotupdreceivedLayout;
    private LinearLayout branchbreakupdetailslayout;
    private BranchBreakAdapter branchBreakAdapter;
    private Book_NotBooklistAdapter bookingAdapter;
    private notdespatchAdapter  notdespatchadapter;
    private itmDespatchAdapter  despatchadapter;
    private Received_DetailsAdapter ReceivedAdapter;
    private ArrayList<Received_Detailsmodel> Receivedrecords;
    private String sFabricSup;
    private LinearLayout llFabricSup;
    private TextView Fabsupplier,txtGarmentSup;
    /**
     * Quantity and percentage cells for the five sales age buckets. GETSTKDETAIL fills them
     * together with the sales and stock totals.
     */
    private TextView edtUpTo7Qty,edtUpTo7Val,edt8_15Qty,edt8_15Val,edt16_30Qty,edt16_30Val,edt31_90Qty,edt31_90Val,edtAbv90Qty,edtAbv90Val;

    /**
     * Binds the main screen's views, hides every detail section, reads the product code and starts
     * GETPRDDETAILS. It then wires click handlers for the stock button, the branch breakup, the PO
     * status and the five status popups. Only GETPRDDETAILS runs on its own. Every other request
     * waits for a tap, by which time its inputs from the product reply are normally set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The application context is used for drawables, colours and toasts. Dialogs are built
        // with itemview.this instead, because they need an activity window.
        mContext = getApplicationContext();

        product_img = (ImageView) findViewById(R.id.image);
        txt_ProductCodeName = (TextView) findViewById(R.id.prd_cod_name);
        txt_SupplierCodeNameCity = (TextView) findViewById(R.id.supplier);
        txt_MobileNo = (TextView) findViewById(R.id.mobileno);
        txt_OrderNoDate = (TextView) findViewById(R.id.orderno);
        txt_OrderQty = (TextView) findViewById(R.id.orderqty);
        txt_Discount = (TextView) findViewById(R.id.discount);
        txt_PurchaseSelector = (TextView) findViewById(R.id.purchase_selector);
        txt_PackingSlipNo = (TextView) findViewById(R.id.pkg_slip_no);
        txt_PackingSlipQty = (TextView) findViewById(R.id.pkg_slip_qty);
        txt_PurchaseRate = (TextView) findViewById(R.id.pur_rate);
        txt_Mrp = (TextView) findViewById(R.id.salesrate);
        txt_UpdateDate = (TextView) findViewById(R.id.update_date);
        txt_UpdateQty = (TextView) findViewById(R.id.update_qty);
        txt_SalesQty = (TextView) findViewById(R.id.sales_qty);
        txt_StockQty = (TextView) findViewById(R.id.stock_qty);
        txt_trdate = (TextView) findViewById(R.id.tr_date);
        zflayout = (LinearLayout) findViewById(R.id.zflayout);
        txt_Orderconfirmation = (TextView) findViewById(R.id.orderconfirmation);
        txt_Fabricsourcing = (TextView) findViewById(R.id.fabricsourcing);
        txt_supplierprocessing = (TextView) findViewById(R.id.supplierprocessing);
        txt_samplereceiving = (TextView) findViewById(R.id.samplereceving);
        txt_sampleapproved = (TextView) findViewById(R.id.sampleapproved);
        txt_Finalinspection = (TextView) findViewById(R.id.finalinspection);
        // The Z-series progress section stays hidden until GETPRDDETAILS sees a product code
        // starting with Z.
        zflayout.setVisibility(View.GONE);

        stock_details = (BootstrapButton) findViewById(R.id.stock_details);
        stock_details.setTextSize(24);
        stock_layout = (LinearLayout) findViewById(R.id.itm_stockdetlay);

        bootbtn_bbupdetails=(BootstrapButton)findViewById(R.id.buttonbbupdetails);
        bootbtn_postatus=(BootstrapButton)findViewById(R.id.buttonpostatus);
        bootbtn_bbupdetails.setTextSize(24);
        bootbtn_postatus.setTextSize(24);
        BranchBreakUp_listview=(ListView)findViewById(R.id.bbupdetailslistitem);

        imgbtn_NotBooking = (ImageButton) findViewById(R.id.imgbtn_notbooking);
        imgbtn_NotDespatch = (ImageButton) findViewById(R.id.imgbtn_notdespatch);
        imgbtn_Despatch = (ImageButton) findViewById(R.id.imgbtn_despatch);
        imgbtn_Booking= (ImageButton) findViewById(R.id.imgbtn_booking);
        imgbtn_RecvButNotUpd= (ImageButton) findViewById(R.id.imgbtn_recbunnotupd);
        LinearLayout linearLayout=findViewById(R.id.postatuslayout);
        postatusdatalayout=findViewById(R.id.postatusdatalayout);
        txt_NotdespatchPjvno=(TextView)findViewById(R.id.ndespatchpjv);
        txt_NotdespatchQty=(TextView)findViewById(R.id.ndespatchqty);
        txt_NotdespatchValue=(TextView)findViewById(R.id.ndespatchvalue);
        txt_DespatchPjvno=(TextView)findViewById(R.id.despatchpjv);
        txt_DespatchQty=(TextView)findViewById(R.id.despatchqty);
        txt_DespatchValue=(TextView)findViewById(R.id.despatchvalue);
        txt_NotbookingPjvno=(TextView)findViewById(R.id.nbookingpjv);
        txt_NotbookingQty=(TextView)findViewById(R.id.nbookingqty);
        txt_NotbookingValue=(TextView)findViewById(R.id.nbookingvalue);
        txt_BookingPjvno=(TextView)findViewById(R.id.bookingpjv);
        txt_BookingQty=(TextView)findViewById(R.id.bookingqty);
        txt_BookingValue=(TextView)findViewById(R.id.bookingvalue);
        txt_ReceivedbundlePjvno=(TextView)findViewById(R.id.recbunupdpjv);
        txt_ReceivedbundleQty=(TextView)findViewById(R.id.recbunupdqty);
        txt_ReceivedbundleValue=(TextView)findViewById(R.id.recbunupdvalue);
        LinearLayout linearLayout1=findViewById(R.id.branchpolayout);
        branchbreakup_layout=findViewById(R.id.branchbreakuplistlayout);
        branchbreakupdetailslayout=findViewById(R.id.branchbreakupdetailslayout);

        llFabricSup = findViewById(R.id.llFabricSup);
        Fabsupplier = findViewById(R.id.Fabsupplier);
        txtGarmentSup = findViewById(R.id.txtGarmentSup);

        edtUpTo7Qty = findViewById(R.id.edtUpTo7Qty);
        edtUpTo7Val = findViewById(R.id.edtUpTo7Val);

        edt8_15Qty = findViewById(R.id.edt8_15Qty);
        edt8_15Val = findViewById(R.id.edt8_15Val);

        edt16_30Qty = findViewById(R.id.edt16_30Qty);
        edt16_30Val = findViewById(R.id.edt16_30Val);

        edt31_90Qty = findViewById(R.id.edt31_90Qty);
        edt31_90Val = findViewById(R.id.edt31_90Val);

        edtAbv90Qty = findViewById(R.id.edtAbv90Qty);
        edtAbv90Val = findViewById(R.id.edtAbv90Val);

        // The backing lists must exist before any task can clear them. The click handlers below
        // can start tasks as soon as onCreate returns.
        Bookingrecords=new ArrayList<>();
        LRrecords=new ArrayList<>();
        NotDespatchrecords=new ArrayList<>();
        Despatchrecords=new ArrayList<>();
        Branchbreakrecords=new ArrayList<>();
        Receivedrecords=new ArrayList<>();
        branchbreakup_layout.setVisibility(View.GONE);
        linearLayout1.setVisibility(View.GONE);
        // Precondition: the launching intent must carry extras containing Barcodevalue. If the
        // intent has no extras at all, getExtras() returns null and this line throws.
        Barcode =getIntent().getExtras().getString("Barcodevalue");
        getSupportActionBar().setTitle("Product Code : "+ Barcode);
        stock_layout.setVisibility(View.GONE);
        stock_details.setVisibility(View.GONE);
        postatusdatalayout.setVisibility(View.GONE);
        // linearLayout1 was hidden above and is shown again here. The branch and PO-status buttons
        // end up visible while their detail sections stay hidden.
        linearLayout1.setVisibility(View.VISIBLE);
        branchbreakupdetailslayout.setVisibility(View.GONE);

        // addbox marks a collapsed toggle and addminus an expanded one. Every toggle button below
        // swaps between these two drawables.
        Drawable drawable_white = ContextCompat.getDrawable(mContext, R.drawable.addbox);
        Drawable drawable_yellow = ContextCompat.getDrawable(mContext, R.drawable.addminus);
        bootbtn_bbupdetails.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
        bootbtn_postatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);

        // Runs on the thread pool rather than the default serial executor, so it does not queue
        // behind other AsyncTasks started with execute().
        new GETPRDDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Only loads when the stock section is hidden. GETSTKDETAIL leaves the section visible, so
        // later taps do nothing, and the stock figures are fetched at most once per showing.
        stock_details.setOnClickListener(view -> {
            if (!stock_layout.isShown()) {
                new GETSTKDETAIL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Toggle: opening expands the breakup section and reloads it from the service every time,
        // and the next tap only collapses it. isShown is false while any ancestor is hidden, so
        // the open branch is taken whenever the section cannot actually be seen.
        bootbtn_bbupdetails.setOnClickListener(view -> {
            if (!branchbreakupdetailslayout.isShown()) {
                bootbtn_bbupdetails.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                branchbreakupdetailslayout.setVisibility(View.VISIBLE);
                // BRANCH_BREAKUP and GETPOPUPCODE are the only tasks started with execute(). Both
                // therefore run one after another on the serial executor instead of in parallel.
                new itemview.BRANCH_BREAKUP().execute();
            }else if(branchbreakupdetailslayout.isShown()) {
                branchbreakupdetailslayout.setVisibility(View.GONE);
                bootbtn_bbupdetails.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
            }
        });

        // Stores the tapped row's year, PJV number and branch for GETPOPUPCODE and the popup
        // title. It then flashes the row, starts the item-code lookup, and asks the user before
        // opening the product popup.
        BranchBreakUp_listview.setOnItemClickListener((parent, view, position, id) -> {
            brnbrkaccyear=Branchbreakrecords.get(position).getBb_acc_year();
            brnbrkpjvno=Branchbreakrecords.get(position).getBb_pjvno();
            brnbrkbranch=Branchbreakrecords.get(position).getBb_branch();
            // getChildAt indexes the list's current child views. BRANCH_BREAKUP sizes the list
            // tall enough for every row, so every row is a child and the index matches the adapter
            // position.
            BranchBreakUp_listview.getChildAt(position).setBackgroundColor(ContextCompat.getColor(mContext, R.color.navy));
            Handler h= new Handler();
            // Clears the highlight after 100 ms, giving a brief flash as tap feedback.
            h.postDelayed(() -> BranchBreakUp_listview.getChildAt(position).setBackgroundColor(Color.TRANSPARENT),100);
            strpopupitmcode = null;
            // The lookup runs while the confirmation dialog is open. If Open is tapped before the
            // reply arrives, strpopupitmcode is still null and only the toast appears.
            new itemview.GETPOPUPCODE().execute();
            AlertDialog alertDialog = new AlertDialog.Builder(itemview.this).create();
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Do you want to open Product Details.");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Open",
                    (dialog, which) -> {
                        // A null code means no ITMCODE came back. This happens when the reply was
                        // "[]", when the request failed and was only logged, or when it has not
                        // finished yet.
                        if (strpopupitmcode==null){
                            Toast.makeText(mContext,"no pending item",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Pop.on(itemview.this)
                                    .with()
                                    .cancelable(false)
                                    .layout(R.layout.popupproduct)
                                    .when((Pop.Nah) (pop, view13) -> {
                                        pop.dismiss();
                                    })
                                    .show(view12 -> {
                                        // Started before the popup's views are bound below.
                                        // onPreExecute runs at once and shows the pie dialog, but
                                        // onPostExecute and the posted image code run on the UI
                                        // thread only after this callback returns, so the views
                                        // are bound by then.
                                        new GETPOPUPPRDDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                        toolbar = (Toolbar)view12.findViewById(R.id.toolbar);
                                        // Installs the popup's toolbar as the activity's support
                                        // action bar so the title set below appears on it. From
                                        // here on the toolbar field refers to the popup's copy.
                                        setSupportActionBar(toolbar);
                                        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                                        popsv=view12.findViewById(R.id.popscroll);
                                        popstock_layout = (LinearLayout) view12.findViewById(R.id.popllayout);
                                        popstock_details = (BootstrapButton) view12.findViewById(R.id.popstock_details);
                                        popproduct_img = (ImageView) view12.findViewById(R.id.popimage);
                                        txtpop_ProductCodeName = (TextView) view12.findViewById(R.id.popprd_cod_name);
                                        txtpop_SupplierCodeNameCity = (TextView) view12.findViewById(R.id.popsupplier);
                                        txtpop_MobileNo = (TextView) view12.findViewById(R.id.popmobileno);
                                        txtpop_OrderNoDate = (TextView) view12.findViewById(R.id.poporderno);
                                        txtpop_OrderQty = (TextView) view12.findViewById(R.id.poporderqty);
                                        txtpop_Discount = (TextView) view12.findViewById(R.id.popdiscount);
                                        txtpop_PurchaseSelector = (TextView) view12.findViewById(R.id.txtpop_PurchaseSelector);
                                        txtpop_PackingSlipNo = (TextView) view12.findViewById(R.id.poppkg_slip_no);
                                        txtpop_PackingSlipQty = (TextView) view12.findViewById(R.id.poppkg_slip_qty);
                                        txtpop_PurchaseRate = (TextView) view12.findViewById(R.id.poppur_rate);
                                        txtpop_Mrp = (TextView) view12.findViewById(R.id.popsalesrate);
                                        txtpop_UpdateDate = (TextView) view12.findViewById(R.id.popupdate_date);
                                        txtpop_UpdateQty = (TextView) view12.findViewById(R.id.popupdate_qty);
                                        txtpop_SalesQty = (TextView) view12.findViewById(R.id.popsales_qty);
                                        txtpop_StockQty = (TextView) view12.findViewById(R.id.popstock_qty);
                                        txtpop_trdate = (TextView) view12.findViewById(R.id.poptr_date);
                                        popzflayout = (LinearLayout) view12.findViewById(R.id.popzflayout);
                                        txtpop_Orderconfirmation = (TextView) view12.findViewById(R.id.poporderconfirmation);
                                        txtpop_Fabricsourcing = (TextView) view12.findViewById(R.id.popfabricsourcing);
                                        txtpop_supplierprocessing = (TextView) view12.findViewById(R.id.popsupplierprocessing);
                                        txtpop_samplereceiving = (TextView) view12.findViewById(R.id.popsamplereceving);
                                        txtpop_sampleapproved = (TextView) view12.findViewById(R.id.popsampleapproved);
                                        txtpop_Finalinspection = (TextView) view12.findViewById(R.id.popfinalinspection);

                                        popzflayout.setVisibility(View.GONE);
                                        popstock_details.setTextSize(24);
                                        popstock_layout.setVisibility(View.GONE);

                                        // The popup's stock button stays hidden until
                                        // GETPOPUPPRDDETAILS finds a positive update quantity.
                                        popstock_details.setVisibility(View.GONE);

                                        // Title combines the looked-up item code and the branch of
                                        // the tapped row. For code A100 and branch North it reads
                                        // "   Product Code : A100  North".
                                        getSupportActionBar().setTitle("   Product Code : " + strpopupitmcode+"  "+brnbrkbranch);

                                        // Same rule as the main stock button: it loads only while
                                        // the popup's stock section is hidden, and
                                        // GETPOPUPSTKDETAIL leaves that section visible.
                                        popstock_details.setOnClickListener(v -> {
                                            if (!popstock_layout.isShown()) {
                                                new GETPOPUPSTKDETAIL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        });
                                    });
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close",
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        });

        // Toggle for the PO-status summary. Opening starts POSTATUS and shows the section
        // immediately, while the five rows and their button visibility arrive when the task posts
        // its results. Collapsing only hides the section and does not stop a running request.
        bootbtn_postatus.setOnClickListener(view -> {
            if (!postatusdatalayout.isShown()) {
                bootbtn_postatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                new POSTATUS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                postatusdatalayout.setVisibility(View.VISIBLE);
            }else if(postatusdatalayout.isShown()) {
                postatusdatalayout.setVisibility(View.GONE);
                bootbtn_postatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
            }
        });

        // Each status popup binds its list view and layout into activity fields and starts its
        // task right away. The layout stays hidden until the task reports at least one row, and
        // its cancel callback does nothing, since the popup is not cancelable.
        imgbtn_NotDespatch.setOnClickListener(v -> Pop.on(itemview.this)
                .with()
                .cancelable(false)
                .layout(R.layout.notdespatch_detailslistview)
                .when((Pop.Nah) (pop, view1) -> {
                })
                .show(view12 -> {
                    BootstrapButton button = (BootstrapButton) view12.findViewById(R.id.notdespatchbutton);
                    notdespatchLayout=view12.findViewById(R.id.notdespatchdetails_layout);
                    NotDesPatch_listview=(ListView)view12.findViewById(R.id.notdespatchviewitem);
                    button.setText("NOT DESPATCH DETAILS");
                    notdespatchLayout.setVisibility(View.GONE);
                    new NOTDESPATCH_DETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }));

        // Despatch popup. DESPATCH_DETAILS fills DesPatch_listview and shows despatchLayout once
        // rows arrive.
        imgbtn_Despatch.setOnClickListener(v -> Pop.on(itemview.this)
                .with()
                .cancelable(false)
                .layout(R.layout.despatch_detailslistview)
                .when((Pop.Nah) (pop, view1) -> {
                })
                .show(view12 -> {
                    BootstrapButton button = (BootstrapButton) view12.findViewById(R.id.despatchbutton);
                    despatchLayout=view12.findViewById(R.id.despatchdetails_layout);
                    despatchLayout.setVisibility(View.GONE);
                    DesPatch_listview=(ListView)view12.findViewById(R.id.despatchviewitem);
                    button.setText("DESPATCH DETAILS");
                    new DESPATCH_DETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }));

        // Not-booking popup. It binds the shared PJV list field to this popup's list before
        // NOTBOOKING_PJVDETAILS writes into it.
        imgbtn_NotBooking.setOnClickListener(v -> Pop.on(itemview.this)
                .with()
                .cancelable(false)
                .layout(R.layout.not_booking_listview)
                .when((Pop.Nah) (pop, view1) -> {
                })
                .show(view12 -> {
                    BootstrapButton button = (BootstrapButton) view12.findViewById(R.id.button);
                    notbookingpjvLayout = view12.findViewById(R.id.notbookingpjvdetails_layout);
                    notbookingpjvLayout.setVisibility(View.GONE);
                    Recv_BookNotbook_Pjvlistview = (ListView) view12.findViewById(R.id.notbookingpjvlistviewitem);
                    button.setText("NOT BOOKING DETAILS");
                    new NOTBOOKING_PJVDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }));

        // Booking popup with two independent sections, PJV and LR. Each section has its own toggle
        // button and task, and both start collapsed.
        imgbtn_Booking.setOnClickListener(v -> Pop.on(itemview.this)
                .with()
                .title(R.string.booking_details)
                .cancelable(false)
                .layout(R.layout.bookingdetails_lrandpjv)
                .when((Pop.Nah) (pop, view1) -> {
                })
                .show(view12 -> {
                    final BootstrapButton bookingpjvbutton = (BootstrapButton) view12.findViewById(R.id.booking_pjvbutton);
                    bookingpjvLayout=view12.findViewById(R.id.bookingpjvdetails_layout);
                    bookinglrLayout=view12.findViewById(R.id.bookinglr_layout);
                    bookingpjvLayout.setVisibility(View.GONE);
                    bookinglrLayout.setVisibility(View.GONE);
                    Recv_BookNotbook_Pjvlistview=(ListView)view12.findViewById(R.id.booking_pjvlistviewitem);
                    bookingpjvbutton.setText("PJV DETAILS");
                    bookingpjvbutton.setOnClickListener(v1 -> {
                        if (!bookingpjvLayout.isShown()) {
                            bookingpjvbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                            // BOOKING_PJVDETAILS shows the section only when rows arrive. For "[]"
                            // it keeps the section hidden and shows a No Record toast.
                            new BOOKING_PJVDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (bookingpjvLayout.isShown()) {
                            bookingpjvLayout.setVisibility(View.GONE);
                            bookingpjvbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
                        }
                    });
                    BootstrapButton booklrbutton=(BootstrapButton)view12.findViewById(R.id.lrdetailsbutton);
                    Book_RecvBut_Lrlistview=(ListView)view12.findViewById(R.id.lrdetailsviewitem);
                    booklrbutton.setText("LR DETAILS");
                    booklrbutton.setOnClickListener(v12 -> {
                        if (!bookinglrLayout.isShown()) {
                            booklrbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                            // BOOKING_LRDETAILS fills Book_RecvBut_Lrlistview and shows
                            // bookinglrLayout when it finds rows.
                            new BOOKING_LRDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (bookinglrLayout.isShown()) {
                            bookinglrLayout.setVisibility(View.GONE);
                            booklrbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
                        }
                    });
                }));
        // Received-but-not-updated popup with three sections: PJV, LR and received gate passes.
        // Each button hides the other sections before loading its own, so normally only one
        // section is visible.
        imgbtn_RecvButNotUpd.setOnClickListener(v -> Pop.on(itemview.this)
                .with()
                .title(R.string.recv_butnotupd)
                .cancelable(false)
                .layout(R.layout.receivedbun_notupdate_pjvlrreceivedlistview)
                .when((Pop.Nah) (pop, view1) -> {
                })
                .show(view12 -> {
                    final BootstrapButton pjvbutton=(BootstrapButton)view12.findViewById(R.id.recbunnotupd_pjvbutton);
                    recvbutnotupdpjvLayout = view12.findViewById(R.id.recbutnotupd_pjvlayout);
                    recvbutnotupdlrLayout = view12.findViewById(R.id.recbutnotupd_lrlayout);
                    recvbutnotupdreceivedLayout = view12.findViewById(R.id.recbutnotupd_receivedlayout);
                    pjvbutton.setText("PJV DETAILS");
                    Recv_BookNotbook_Pjvlistview=view12.findViewById(R.id.recbunnotupd_pjvlistviewitem);
                    recvbutnotupdpjvLayout.setVisibility(View.GONE);
                    recvbutnotupdlrLayout.setVisibility(View.GONE);
                    recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                    // Opens when the LR section is hidden: it hides the received and PJV sections
                    // and loads PJV rows. When the LR section is showing, a tap hides that section
                    // instead.
                    pjvbutton.setOnClickListener(v1 -> {
                        if (!recvbutnotupdlrLayout.isShown()) {
                            recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                            recvbutnotupdpjvLayout.setVisibility(View.GONE);
                            recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                            pjvbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                            new RECEIVEDBOOKING_PJVDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (recvbutnotupdlrLayout.isShown()) {
                            recvbutnotupdlrLayout.setVisibility(View.GONE);
                            pjvbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
                        }
                    });
                    BootstrapButton lrbutton=(BootstrapButton)view12.findViewById(R.id.recbunnotupd_lrdetailsbutton);
                    lrbutton.setText("LR DETAILS");
                    Book_RecvBut_Lrlistview=(ListView)view12.findViewById(R.id.recbunnotupd_lrdetailsviewitem);
                    // Opens when the LR section is hidden: it hides the PJV and received sections
                    // and loads LR rows. When the LR section is showing, a tap collapses it.
                    lrbutton.setOnClickListener(v12 -> {
                        if (!recvbutnotupdlrLayout.isShown()) {
                            recvbutnotupdpjvLayout.setVisibility(View.GONE);
                            recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                            lrbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                            new RECEIVEDBOOKING_LRDETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (recvbutnotupdlrLayout.isShown()) {
                            recvbutnotupdlrLayout.setVisibility(View.GONE);
                            lrbutton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
                        }
                    });

                    final BootstrapButton receivedetsails= (BootstrapButton)view12.findViewById(R.id.recbunnotupd_receiveddetails);
                    receivedetsails.setText("RECEIVED DETAILS");
                    recvbutnotReceiveddet_listview=(ListView)view12.findViewById(R.id.recbunnotupd_recevieddetailslistitem);
                    // Opens when the PJV section is hidden: it hides the PJV and received sections
                    // and loads received gate-pass rows. When the PJV section is showing, a tap
                    // hides it instead.
                    receivedetsails.setOnClickListener(v1 -> {
                        if (!recvbutnotupdpjvLayout.isShown()) {
                            recvbutnotupdpjvLayout.setVisibility(View.GONE);
                            recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                            receivedetsails.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_yellow, null);
                            new RECEIVED_DETAILS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else if (recvbutnotupdpjvLayout.isShown()) {
                            recvbutnotupdpjvLayout.setVisibility(View.GONE);
                            receivedetsails.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_white, null);
                        }
                    });
                }));
    }

    /**
     * Sets a ListView's height to the sum of its rows' measured heights plus the dividers between
     * them, so every row is laid out at once. It measures with a width spec built from the list's
     * current width in UNSPECIFIED mode and reuses one row view as the convertView. Example: rows
     * of 40, 40 and 60 px with a 2 px divider give 140 + 2 × 2 = 144 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter there are no rows to measure, so the height is left unchanged.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if(i == 0){
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n − 1 divider heights.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * super.onBackPressed already finishes this activity. The intent then brings itmScanact
     * forward, with CLEAR_TOP removing any activities above an existing instance, so Back always
     * lands on the scanner.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(itemview.this, itmScanact.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Calls the superclass directly, so the toolbar's Up arrow skips the override above and does
     * not start itmScanact.
     */
    @Override
    public boolean onSupportNavigateUp(){
        super.onBackPressed();
        return true;
    }

    /**
     * Loads the scanned product's details and image from BRN_ITEMIMAGE and fills the unprefixed
     * fields. onPostExecute then writes them to the main views and decides whether the Z section,
     * the fabric supplier row and the stock button appear. Its outputs strordreturn,
     * strAlterPacyear and strPkgSlipNo are the inputs of the PO-status, branch and stock tasks.
     */
    public class GETPRDDETAILS extends  AsyncTask<String, String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable pie dialog. It is dismissed at the end of onPostExecute or by one of
            // the error dialogs.
            dialog = new ACProgressPie.Builder(itemview.this)
                    .ringColor(Color.WHITE)
                    .pieColor(Color.WHITE)
                    .updateType(ACProgressConstant.PIE_AUTO_UPDATE)
                    .bgCornerRadius(180.0f)
                    .speed(3.0f).build();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = null;
            String _responseJSON = null;
            try {
                String methodName = "BRN_ITEMIMAGE";
                request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("CODE",Barcode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet switches ksoap2 to the request encoding that .NET ASMX services expect.
                // Every request in this class sets it.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The timeout is in milliseconds: 300000 ms is five minutes. Every task uses the
                // same value.
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);

                transport.call("http://tempuri.org/BRN_ITEMIMAGE", envelope);
                // The service returns its JSON array as one string inside a SOAP primitive. Any
                // other response type makes this cast throw, which ends in the catch below.
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());

                responseJSON =  _response.toString();
                JSONArray arr = new JSONArray(responseJSON);

                // Normally a single object. If several come back, each overwrites the fields and
                // posts its own image update, so the last object wins.
                for (int i = 0; i < arr.length(); i++)
                {
                    JSONObject ohj = arr.getJSONObject(i);
                    Log.i("Res","Product Details: "+_response);
                    strPrtCode= ohj.getString("PRCODE");
                    strPrtName= ohj.getString("PRNAME");
                    strSupCode= ohj.getString("SCODE");
                    strSupName= ohj.getString("SNAME");
                    strCty= ohj.getString("SCITY");
                    strMobileNo= ohj.getString("CONTACT");
                    String orderNo= ohj.getString("ORDNUM");
                    String orddate= ohj.getString("ORDDATE");
                    strOrderQty= ohj.getString("ORDQTY");
                    strDiscount= ohj.getString("DISCOUNT");
                    strPacYear= ohj.getString("PACYEAR");
                    strPurSelector= ohj.getString("SELECTOR");
                    strPkgSlipNo= ohj.getString("PACSLPNO");
                    strPkgSlipQty= ohj.getString("PACSLPQTY");
                    strPurRate= ohj.getString("PRATE");
                    strMrp= ohj.getString("MRP");
                    // ORDDET uses # between entries. Replacing it puts each order entry on its own
                    // line, so "A#B" displays as two lines.
                    strOrddet= ohj.getString("ORDDET").replace('#','\n');
                    strordreturn=ohj.getString("ORDRETURN");
                    strOrderconfirmation=ohj.getString("ORDERCONFIRMATION");
                    strFabricsourcing=ohj.getString("FABRICSOURCING");
                    strsupplierprocessing=ohj.getString("SUPPLIERPROCESSING");
                    strsamplereceiving=ohj.getString("SAMPLERECEIVING");
                    strsampleapproved=ohj.getString("SAMPLEAPPROVED");
                    strFinalInspection=ohj.getString("FINALINSPECTION");
                    strUpdateDate=ohj.getString("UPDATEDATE");
                    strUpdateQty=ohj.getString("UPDATEQTY");
                    STRTRANSFERDATE=ohj.getString("TRDATE");

                    strImage = ohj.getString("IMAGE");
                    sFabricSup = ohj.getString("FABSUPPLIER");
                    Log.e("Image : ", strImage);

                    // A pack year of "-" becomes "0" for the stock query, while the packing slip
                    // text still shows the original "-".
                    if (strPacYear.equalsIgnoreCase("-")) {
                        strAlterPacyear = "0";
                    } else {
                        strAlterPacyear = strPacYear;
                    }

                    // Decoding and the image click handler are posted to the UI thread.
                    // onPostExecute is posted only after doInBackground returns, so prdimg is set
                    // before it is displayed.
                    runOnUiThread(() -> {
                        try {
                            // IMAGE holds Base64 text. It is decoded twice so the inline copy can
                            // be scaled without changing the full-size preview used for zooming.
                            byte[] decodedString = Base64.decode(strImage.getBytes(), Base64.DEFAULT);
                            Bitmap bitmap_previw,bitmapimg;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            bitmapimg = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            bitmap_previw = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            prdimg=bitmapimg;
                            prdimg_preview=bitmap_previw;
                            // Forced to exactly 512x300 with filtering off, regardless of the
                            // source's aspect ratio.
                            prdimg = Bitmap.createScaledBitmap(prdimg, 512, 300, false);
                            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                            prdimg.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                        } catch (Exception exp) {
                            // Any failure in decoding or scaling lands here, for example a null
                            // bitmap from unreadable bytes making createScaledBitmap throw. The
                            // inline image then falls back to R.drawable.tem.
                            prdimg = BitmapFactory.decodeResource(getResources(), R.drawable.tem);
                        }
                        // Tapping the image opens a title-less dialog. Its TouchImageView is
                        // stretched to the full display width and height and shows the full-size
                        // preview bitmap.
                        product_img.setOnClickListener(v -> {
                            final Dialog mSplashDialog = new Dialog(itemview.this);
                            mSplashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mSplashDialog.setContentView(R.layout.custom_image_popup);
                            TouchImageView myImage = (TouchImageView) mSplashDialog
                                    .findViewById(R.id.imagepopup);
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            Display display = windowManager.getDefaultDisplay();
                            display.getMetrics(displaymetrics);
                            int width = displaymetrics.widthPixels;
                            int height = displaymetrics.heightPixels;
                            ViewGroup.LayoutParams params = myImage
                                    .getLayoutParams();
                            params.height = height;
                            params.width = width;
                            myImage.setLayoutParams(params);
                            myImage.setImageBitmap(prdimg_preview);
                            mSplashDialog.getWindow().setBackgroundDrawable(null);
                            mSplashDialog.show();
                        });
                    });
                }
            } catch (final Exception e) {
                // Every failure reaches this point: network errors, SOAP faults, the cast, or JSON
                // parsing. The message is compared exactly, so a reply that is just "]" is treated
                // as an unknown item and anything else as a timeout. Both dialogs send the user
                // back to the scanner.
                runOnUiThread(() -> {
                    Log.e("^^^^^^^^^^^^", "Error" + e.getMessage());
                    if (e.getMessage().equals("Expected literal value at character 0 of ]")) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setCancelable(false);
                        builder.setMessage("Please Scan Valid Item");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            Intent myactivity = new Intent(itemview.this, itmScanact.class);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myactivity);
                            finish();
                            dialog.cancel();
                        })
                                .show();
                        // This dismiss() refers to the pie dialog field. The lambda's dialog
                        // parameter is only in scope inside the button callback.
                        dialog.dismiss();
                    }else{
                        // Clearing responseJSON tells onPostExecute that the error dialog already
                        // covers this run.
                        responseJSON = null;
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setMessage("TIMEOUT! PLEASE TRY AGAIN");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            Intent myactivity = new Intent(itemview.this, itmScanact.class);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myactivity);
                            finish();
                            dialog.cancel();
                        }).show();
                        dialog.dismiss();
                    }
                });
            }
            return  _responseJSON;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute already runs on the UI thread, so runOnUiThread executes this block
            // immediately.
            runOnUiThread(() -> {
                // The request failed, or its answer could not be read; the error dialog is already shown
                if (responseJSON == null) return;
                // An empty reply or an empty array means the code is unknown, and the user is sent
                // back to the scanner. This check must come before strPrtCode is read, because
                // strPrtCode stays null when no object was parsed.
                if (responseJSON.equalsIgnoreCase("]")||TextUtils.isEmpty(responseJSON)||responseJSON.equalsIgnoreCase("[]")) {
                    Toast.makeText(mContext,"product code null",Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                    builder.setTitle("Error");
                    builder.setCancelable(false);
                    builder.setInverseBackgroundForced(true);
                    builder.setMessage("Please Scan Valid Item");
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        Intent myactivity = new Intent(itemview.this, itmScanact.class);
                        myactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        myactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myactivity);
                        finish();
                        dialog.cancel();
                    }).show();
                    dialog.dismiss();
                    return;
                } else if (strPrtCode.matches("Z(.*)")) {
                    zflayout.setVisibility(View.VISIBLE);
                    txt_Orderconfirmation.setText(strOrderconfirmation);
                    txt_Fabricsourcing.setText(strFabricsourcing);
                    txt_supplierprocessing.setText(strsupplierprocessing);
                    txt_samplereceiving.setText(strsamplereceiving);
                    txt_sampleapproved.setText(strsampleapproved);
                    txt_Finalinspection.setText(strFinalInspection);
                }
                else {
                    zflayout.setVisibility(View.GONE);
                }
                product_img.setImageBitmap(prdimg);
                txt_ProductCodeName.setText(strPrtCode+" - "+strPrtName);
                txt_SupplierCodeNameCity.setText(strSupCode+" - "+strSupName+"\n"+strCty);
                txt_MobileNo.setText(strMobileNo);
                txt_OrderNoDate.setText(strOrddet);
                txt_OrderQty.setText(strOrderQty+" Pcs");
                txt_Discount.setText(strDiscount);
                txt_PurchaseSelector.setText(strPurSelector);
                txt_PackingSlipNo.setText(strPacYear+ " / "+strPkgSlipNo);
                txt_PackingSlipQty.setText(strPkgSlipQty+" Pcs");
                // Both prices are prefixed with the rupee sign U+20B9.
                txt_PurchaseRate.setText("\u20B9"+strPurRate);
                txt_Mrp.setText("\u20B9"+strMrp);
                txt_UpdateDate.setText(strUpdateDate);
                txt_trdate.setText(STRTRANSFERDATE);
                txt_UpdateQty.setText(strUpdateQty +" Pcs");

                // A fabric supplier of "-" hides that row and labels the main supplier block
                // "Supplier Detail". Any other value shows the fabric supplier and relabels the
                // block "Garment Supplier Detail".
                if (sFabricSup.equalsIgnoreCase("-")) {
                    llFabricSup.setVisibility(View.GONE);
                    Fabsupplier.setText("-");
                    txtGarmentSup.setText("Supplier Detail");
                } else {
                    llFabricSup.setVisibility(View.VISIBLE);
                    Fabsupplier.setText(sFabricSup);
                    txtGarmentSup.setText("Garment\nSupplier Detail");
                }

                try {
                    // The stock button appears only for a positive update quantity. "12" shows it,
                    // "0" hides it, and a non-number such as "-" throws NumberFormatException and
                    // hides it in the catch.
                    if (Double.parseDouble(strUpdateQty) > 0) {
                        stock_details.setVisibility(View.VISIBLE);
                    } else {
                        stock_layout.setVisibility(View.GONE);
                        stock_details.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    stock_layout.setVisibility(View.GONE);
                    stock_details.setVisibility(View.GONE);
                }
                dialog.dismiss();
            });
        }
    }
    /**
     * Fetches the PO-status summary for strordreturn from ITM_POSTATUSSUMM. It fills the despatch,
     * not-despatch, booking, not-booking and received-but-not-updated rows by matching each
     * object's TITLE. Each row's drill-down button is shown only when that row's PJV_PO count is
     * non-zero.
     */
    public class POSTATUS extends AsyncTask<String, String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = null;

            String _responseJSON = null;
            try {
                String methodName = "ITM_POSTATUSSUMM";
                request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);

                transport.call("http://tempuri.org/ITM_POSTATUSSUMM", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());

                String responseJSON =  _response.toString();
                JSONArray arr = new JSONArray(responseJSON);

                for (int i = 0; i < arr.length(); i++)
                {
                    JSONObject ohj = arr.getJSONObject(i);
                    String title=ohj.getString("TITLE");
                    // optInt gives 0 when PJV_PO or QTY is missing or not numeric, which also
                    // hides that row's button. optString gives "" for a missing VAL.
                    int purchase = ohj.optInt("PJV_PO");
                    int qty = ohj.optInt("QTY");
                    String value= ohj.optString("VAL");

                    // Turns the counts into text. Math.round on an int such as 12 gives 12 back.
                    String purchase_str = "" + Math.round(purchase);
                    String qty_str = "" + Math.round(qty);
                    String value_str = "" + value;

                    // TITLE is matched without regard to case. Titles other than the five below
                    // are ignored, and a row whose title never arrives keeps its previous text.
                    if (title.equalsIgnoreCase("DESP")){
                        runOnUiThread(() -> {
                            txt_DespatchPjvno.setText(purchase_str);
                            txt_DespatchQty.setText(qty_str);
                            txt_DespatchValue.setText(value_str);
                            // A zero count makes the drill-down button invisible and unclickable,
                            // since that popup would have nothing to list.
                            if (purchase==0){
                                imgbtn_Despatch.setVisibility(View.INVISIBLE);
                                imgbtn_Despatch.setClickable(false);
                            }else{
                                imgbtn_Despatch.setVisibility(View.VISIBLE);
                                imgbtn_Despatch.setClickable(true);
                            }
                        });
                    }
                    if (title.equalsIgnoreCase("NOTBOOK")){
                        runOnUiThread(() -> {
                            txt_NotbookingPjvno.setText(purchase_str);
                            txt_NotbookingQty.setText(qty_str);
                            txt_NotbookingValue.setText(value_str);
                            if (purchase==0){
                                imgbtn_NotBooking.setVisibility(View.INVISIBLE);
                                imgbtn_NotBooking.setClickable(false);
                            }else{
                                imgbtn_NotBooking.setVisibility(View.VISIBLE);
                                imgbtn_NotBooking.setClickable(true);
                            }
                        });
                    }
                    if (title.equalsIgnoreCase("BOOK")){
                        runOnUiThread(() -> {
                            txt_BookingPjvno.setText(purchase_str);
                            txt_BookingQty.setText(qty_str);
                            txt_BookingValue.setText(value_str);
                            if (purchase==0){
                                imgbtn_Booking.setVisibility(View.INVISIBLE);
                                imgbtn_Booking.setClickable(false);
                            }else{
                                imgbtn_Booking.setVisibility(View.VISIBLE);
                                imgbtn_Booking.setClickable(true);
                            }
                        });
                    }
                    if (title.equalsIgnoreCase("NOTDESP")){
                        runOnUiThread(() -> {
                            txt_NotdespatchPjvno.setText(purchase_str);
                            txt_NotdespatchQty.setText(qty_str);
                            txt_NotdespatchValue.setText(value_str);
                            if (purchase==0){
                                imgbtn_NotDespatch.setVisibility(View.INVISIBLE);
                                imgbtn_NotDespatch.setClickable(false);
                            }else{
                                imgbtn_NotDespatch.setVisibility(View.VISIBLE);
                                imgbtn_NotDespatch.setClickable(true);
                            }
                        });
                    }
                    if (title.equalsIgnoreCase("RECNOTUP")){
                        runOnUiThread(() -> {
                            txt_ReceivedbundlePjvno.setText(purchase_str);
                            txt_ReceivedbundleQty.setText(qty_str);
                            txt_ReceivedbundleValue.setText(value_str);
                            if (purchase==0){
                                imgbtn_RecvButNotUpd.setVisibility(View.INVISIBLE);
                                imgbtn_RecvButNotUpd.setClickable(false);
                            }else{
                                imgbtn_RecvButNotUpd.setVisibility(View.VISIBLE);
                                imgbtn_RecvButNotUpd.setClickable(true);
                            }
                        });
                    }
                }

            } catch (final Exception e) {
                runOnUiThread(() -> {
                    Log.e("^^^^^^^", "POSTATUS Error: " + e.getMessage());
                    // Only this exact org.json message, produced when the reply is a text value
                    // beginning with StartIndex instead of an array, shows "No Products to
                    // display". Its OK button hides the status section again. Any other error is
                    // only logged.
                    if (e.getMessage().equals("Value StartIndex of type java.lang.String cannot be converted to JSONArray")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Message");
                        builder.setCancelable(false);
                        builder.setMessage("No Products to display");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                            postatusdatalayout.setVisibility(View.GONE);
                        })
                                .show();
                        dialog.dismiss();
                    }
                });
            }
            return  _responseJSON;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Scrolls the main ScrollView to the bottom so the newly opened status section is in
            // view. The row updates were posted earlier, so they are applied before this scroll.
            runOnUiThread(() -> {
                ScrollView scrollView=findViewById(R.id.scroll);
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            });
        }
    }
    /**
     * Loads despatched PO rows for strordreturn from ITM_DESPDETAILS into Despatchrecords and
     * shows them in the despatch popup's list. It reads BRANCH in addition to the fields
     * NOTDESPATCH_DETAILS reads.
     */
    public class DESPATCH_DETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The later setCancelable(false) overrides the earlier true, so Back cannot dismiss
            // the spinner.
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            String methodName = "ITM_DESPDETAILS";
            SoapObject request = new SoapObject("http://tempuri.org/",methodName);
            request.addProperty("POLIST",strordreturn);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
            try {
                transport.call("http://tempuri.org/ITM_DESPDETAILS", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                // Clearing first means reopening the popup replaces the earlier rows instead of
                // appending to them.
                Despatchrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    NotDespatch_Despatch_model notdespatchmodel = new NotDespatch_Despatch_model();
                    JSONObject obj = arr.getJSONObject(i);
                    notdespatchmodel.setNotdes_poyear(obj.getString("PORYEAR"));
                    notdespatchmodel.setNotdes_ponumber(obj.getString("PORNUMB"));
                    notdespatchmodel.setNotdesdate(obj.getString("ORD_DATE"));
                    notdespatchmodel.setNotdespatchqty(obj.getString("QTY"));
                    notdespatchmodel.setNotdespatchvalue(obj.getString("VAL"));
                    notdespatchmodel.setBranch(obj.getString("BRANCH"));
                    Despatchrecords.add(notdespatchmodel);
                    // The adapter gets a snapshot because this thread keeps adding to
                    // Despatchrecords while the UI thread uses the rows. One post is made per row:
                    // three rows post adapters with 1, 2 and 3 rows, the last one shows them all,
                    // and the first post already closes the spinner.
                    ArrayList<NotDespatch_Despatch_model> rows = new ArrayList<>(Despatchrecords);
                    runOnUiThread(() -> {
                        despatchadapter = new itmDespatchAdapter(itemview.this, R.layout.despatch_detailslistview, rows);
                        DesPatch_listview.setAdapter(despatchadapter);
                        despatchLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                // For "[]" the loop never posts, so this branch is the only place where an empty
                // result closes the spinner and keeps the section hidden.
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        despatchLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                // Errors are only logged. The spinner is closed and the popup stays open with its
                // list section hidden.
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads PO rows that are not yet despatched from ITM_NOTDESP into NotDespatchrecords and shows
     * them in the not-despatch popup. The rows follow the despatch model but without a branch.
     */
    public class NOTDESPATCH_DETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
                String methodName = "ITM_NOTDESP";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
            try {
                transport.call("http://tempuri.org/ITM_NOTDESP", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                NotDespatchrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    NotDespatch_Despatch_model notdespatchmodel = new NotDespatch_Despatch_model();
                    JSONObject obj = arr.getJSONObject(i);
                    notdespatchmodel.setNotdes_poyear(obj.getString("PORYEAR"));
                    notdespatchmodel.setNotdes_ponumber(obj.getString("PORNUMB"));
                    notdespatchmodel.setNotdesdate(obj.getString("ORD_DATE"));
                    notdespatchmodel.setNotdespatchqty(obj.getString("QTY"));
                    notdespatchmodel.setNotdespatchvalue(obj.getString("VAL"));
                    NotDespatchrecords.add(notdespatchmodel);
                    // Snapshot per row for the same reason as in DESPATCH_DETAILS: the background
                    // loop keeps appending while the UI thread builds adapters.
                    ArrayList<NotDespatch_Despatch_model> rows = new ArrayList<>(NotDespatchrecords);
                    runOnUiThread(() -> {
                        notdespatchadapter = new notdespatchAdapter(itemview.this, R.layout.notdespatch_detailslistview, rows);
                        NotDesPatch_listview.setAdapter(notdespatchadapter);
                        notdespatchLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                // An empty array shows No Record and keeps the section hidden. This is the only
                // path that closes the spinner when there are no rows.
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        notdespatchLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Loads not-yet-booked PJV rows from ITM_NOTBOOKDETAILS into Bookingrecords. It reads year,
     * number, date, quantity, value and branch name, and shows them in the list bound by the
     * not-booking popup.
     */
    public class NOTBOOKING_PJVDETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                String methodName = "ITM_NOTBOOKDETAILS";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_NOTBOOKDETAILS", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                // Bookingrecords is also refilled by the booking and received PJV tasks. Clearing
                // here drops whatever rows those tasks left behind.
                Bookingrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Book_Notbook_RecvPjvmodel bookingmodel = new Book_Notbook_RecvPjvmodel();
                    JSONObject obj = arr.getJSONObject(i);
                    bookingmodel.setPjvyear(obj.getString("PURYEAR"));
                    bookingmodel.setPjvno(obj.getString("PURCONO"));
                    bookingmodel.setDate(obj.getString("PJV_DATE"));
                    bookingmodel.setQty(obj.getString("QTY"));
                    bookingmodel.setValue(obj.getString("VAL"));
                    bookingmodel.setBranch(obj.getString("BRNNAME"));
                    Bookingrecords.add(bookingmodel);
                    ArrayList<Book_Notbook_RecvPjvmodel> rows = new ArrayList<>(Bookingrecords);
                    runOnUiThread(() -> {
                        bookingAdapter = new Book_NotBooklistAdapter(itemview.this, R.layout.not_booking_booking_reclist_pjvdata, rows);
                        Recv_BookNotbook_Pjvlistview.setAdapter(bookingAdapter);
                        notbookingpjvLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        notbookingpjvLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//NOTBOOKING_PJVDETAILS

    /**
     * Loads received-but-not-updated PJV rows from ITM_RECNOTUPD in the same PJV row format, into
     * the shared Bookingrecords. It shows them in the received popup's PJV section.
     */
    public class RECEIVEDBOOKING_PJVDETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();

        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                String methodName = "ITM_RECNOTUPD";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_RECNOTUPD", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                Bookingrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Book_Notbook_RecvPjvmodel bookingmodel = new Book_Notbook_RecvPjvmodel();
                    JSONObject obj = arr.getJSONObject(i);
                    bookingmodel.setPjvyear(obj.getString("PURYEAR"));
                    bookingmodel.setPjvno(obj.getString("PURCONO"));
                    bookingmodel.setDate(obj.getString("PJV_DATE"));
                    bookingmodel.setQty(obj.getString("QTY"));
                    bookingmodel.setValue(obj.getString("VAL"));
                    bookingmodel.setBranch(obj.getString("BRNNAME"));
                    Bookingrecords.add(bookingmodel);
                    ArrayList<Book_Notbook_RecvPjvmodel> rows = new ArrayList<>(Bookingrecords);
                    runOnUiThread(() -> {
                        bookingAdapter = new Book_NotBooklistAdapter(itemview.this, R.layout.not_booking_booking_reclist_pjvdata, rows);
                        // Writes into whichever list last bound Recv_BookNotbook_Pjvlistview. When
                        // the received popup is open, that is its PJV list.
                        Recv_BookNotbook_Pjvlistview.setAdapter(bookingAdapter);
                        recvbutnotupdpjvLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        recvbutnotupdpjvLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//RECEIVEDBOOKING_PJVDETAILS

    /**
     * Loads booked PJV rows from ITM_BOOKDETAILS into the shared Bookingrecords and shows them in
     * the booking popup's PJV section.
     */
    public class BOOKING_PJVDETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                String methodName = "ITM_BOOKDETAILS";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_BOOKDETAILS", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                Bookingrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Book_Notbook_RecvPjvmodel bookingmodel = new Book_Notbook_RecvPjvmodel();
                    JSONObject obj = arr.getJSONObject(i);
                    bookingmodel.setPjvyear(obj.getString("PURYEAR"));
                    bookingmodel.setPjvno(obj.getString("PURCONO"));
                    bookingmodel.setDate(obj.getString("PJV_DATE"));
                    bookingmodel.setQty(obj.getString("QTY"));
                    bookingmodel.setValue(obj.getString("VAL"));
                    bookingmodel.setBranch(obj.getString("BRNNAME"));
                    Bookingrecords.add(bookingmodel);
                    ArrayList<Book_Notbook_RecvPjvmodel> rows = new ArrayList<>(Bookingrecords);
                    runOnUiThread(() -> {
                        bookingAdapter = new Book_NotBooklistAdapter(itemview.this, R.layout.not_booking_booking_reclist_pjvdata, rows);
                        Recv_BookNotbook_Pjvlistview.setAdapter(bookingAdapter);
                        bookingpjvLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        bookingpjvLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//BOOKING_PJVDETAILS

    /**
     * Loads LR rows for the booking popup. It calls the same ITM_BOOKDETAILS method as
     * BOOKING_PJVDETAILS but reads LRNO, LR_DATE, TRNNAME and NOFBUN. If those keys are missing,
     * getString throws and the run ends in the log-only catch with the section hidden.
     */
    public class BOOKING_LRDETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();

        }
        @Override
        protected String doInBackground(String... strings) {

            String methodName = "ITM_BOOKDETAILS";
            SoapObject request = new SoapObject("http://tempuri.org/",methodName);
            request.addProperty("POLIST",strordreturn);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
            try {
                transport.call("http://tempuri.org/ITM_BOOKDETAILS", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                LRrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Booking_Recv_Lrdetails_model lrdetails_model = new Booking_Recv_Lrdetails_model();
                    JSONObject obj = arr.getJSONObject(i);
                    lrdetails_model.setLrno(obj.getString("LRNO"));
                    lrdetails_model.setLrdate(obj.getString("LR_DATE"));
                    lrdetails_model.setLrtrans(obj.getString("TRNNAME"));
                    lrdetails_model.setLrbunno(obj.getString("NOFBUN"));
                    LRrecords.add(lrdetails_model);
                    // Snapshot per row, so the adapter never sees LRrecords while this thread is
                    // still appending to it.
                    ArrayList<Booking_Recv_Lrdetails_model> rows = new ArrayList<>(LRrecords);
                    runOnUiThread(() -> {
                        lradaptorlist = new itmlrAdapter(itemview.this, R.layout.bookingdetails_lrandpjv, rows);
                        Book_RecvBut_Lrlistview.setAdapter(lradaptorlist);
                        bookinglrLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        bookinglrLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//BOOKING_LRDETAILS

    /**
     * Loads LR rows for the received popup from ITM_RECNOTUPD, the same method the received PJV
     * and gate-pass tasks call. It reads the LR keys into LRrecords.
     */
    public class RECEIVEDBOOKING_LRDETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();

        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                String methodName = "ITM_RECNOTUPD";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_RECNOTUPD", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                LRrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Booking_Recv_Lrdetails_model lrdetails_model = new Booking_Recv_Lrdetails_model();
                    JSONObject obj = arr.getJSONObject(i);
                    lrdetails_model.setLrno(obj.getString("LRNO"));
                    lrdetails_model.setLrdate(obj.getString("LR_DATE"));
                    lrdetails_model.setLrtrans(obj.getString("TRNNAME"));
                    lrdetails_model.setLrbunno(obj.getString("NOFBUN"));
                    LRrecords.add(lrdetails_model);
                    ArrayList<Booking_Recv_Lrdetails_model> rows = new ArrayList<>(LRrecords);
                    runOnUiThread(() -> {
                        lradaptorlist = new itmlrAdapter(itemview.this, R.layout.bookingdetails_lrandpjv, rows);
                        Book_RecvBut_Lrlistview.setAdapter(lradaptorlist);
                        // Shows the LR section that the LR button's toggle checks. The next tap on
                        // that button collapses the section.
                        recvbutnotupdlrLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        Toast.makeText(itemview.this, "No Record", Toast.LENGTH_SHORT).show();
                        recvbutnotupdlrLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//RECEIVEDBOOKING_LRDETAILS

    /**
     * Loads received gate-pass rows (GPNUM, GPDATE, GPBRN) from ITM_RECNOTUPD into Receivedrecords
     * and shows them in the received popup's third section.
     */
    public class RECEIVED_DETAILS extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            String methodName = "ITM_RECNOTUPD";
            SoapObject request = new SoapObject("http://tempuri.org/",methodName);
            request.addProperty("POLIST",strordreturn);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
            try {
                transport.call("http://tempuri.org/ITM_RECNOTUPD", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                Receivedrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    Received_Detailsmodel model = new Received_Detailsmodel();
                    JSONObject obj = arr.getJSONObject(i);
                    model.setRecgatepssno(obj.getString("GPNUM"));
                    model.setRecdate(obj.getString("GPDATE"));
                    model.setRecbranch(obj.getString("GPBRN"));
                    Receivedrecords.add(model);
                    ArrayList<Received_Detailsmodel> rows = new ArrayList<>(Receivedrecords);
                    runOnUiThread(() -> {
                        ReceivedAdapter = new Received_DetailsAdapter(itemview.this, R.layout.itemview, rows);
                        recvbutnotReceiveddet_listview.setAdapter(ReceivedAdapter);
                        recvbutnotupdreceivedLayout.setVisibility(View.VISIBLE);
                        progressBar.dismiss();
                    });
                }
                // Unlike the other list tasks, an empty result here shows no toast. The section
                // just stays hidden and the spinner closes.
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> {
                        recvbutnotupdreceivedLayout.setVisibility(View.GONE);
                        progressBar.dismiss();
                    });
                }
            } catch (final Exception e) {
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//RECEIVED_DETAILS

    /**
     * Loads the branch breakup for strordreturn from ITM_BRNBREAK. It reads year, PJV number and
     * branch for each row and shows them in the main screen's list. The row click handler later
     * reads these records by position.
     */
    public class BRANCH_BREAKUP extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar = new ProgressDialog(itemview.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Loading");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setCancelable(false);
            progressBar.setProgress(0);
            progressBar.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                String methodName = "ITM_BRNBREAK";
                SoapObject request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("POLIST",strordreturn);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_BRNBREAK", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                Branchbreakrecords.clear();
                for (int i = 0; i < arr.length(); i++) {
                    BranchBreakupModel branchBreakupModel = new BranchBreakupModel();
                    JSONObject obj = arr.getJSONObject(i);
                    branchBreakupModel.setBb_acc_year(obj.getString("PURYEAR"));
                    branchBreakupModel.setBb_pjvno(obj.getString("PURCONO"));
                    branchBreakupModel.setBb_branch(obj.getString("BRANCH"));
                    Branchbreakrecords.add(branchBreakupModel);
                }
                // Unlike the popup tasks, this task collects all rows first and posts a single
                // adapter update with a snapshot of the list.
                ArrayList<BranchBreakupModel> rows = new ArrayList<>(Branchbreakrecords);
                runOnUiThread(() -> {
                    branchBreakAdapter = new BranchBreakAdapter(itemview.this, R.layout.itemview, rows);
                    BranchBreakUp_listview.setAdapter(branchBreakAdapter);
                    branchbreakup_layout.setVisibility(View.VISIBLE);
                    // Must follow setAdapter, because the height is measured from the adapter's
                    // rows. It also makes every row a child view, which the row click handler's
                    // getChildAt depends on.
                    setListViewHeightBasedOnChildren(BranchBreakUp_listview);
                    progressBar.dismiss();
                });
                dialog.dismiss();
            } catch (final Exception e) {
                runOnUiThread(() -> {
                    Log.e("^^^^^^^", "BRANCHBREAKUP Error: " + e.getMessage());
                    // Only the org.json error for a text reply beginning with StartIndex shows "No
                    // Products to display". Its OK button hides the PO-status section. Other
                    // errors are only logged, and the spinner is closed in either case.
                    if (e.getMessage().equals("Value StartIndex of type java.lang.String cannot be converted to JSONArray")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Message");
                        builder.setCancelable(false);
                        builder.setMessage("No Products to display");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                            postatusdatalayout.setVisibility(View.GONE);
                        })
                                .show();
                        dialog.dismiss();
                    }
                });
                progressBar.dismiss();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//BRANCH_BREAKUP

    /**
     * Looks up the item code for the tapped branch-breakup row through ITM_BRNPRDDCODE, sending
     * the stored year as PURYEAR and the PJV number as PURCONO. It returns null and reports only
     * through strpopupitmcode, which the Open button reads, and through a toast.
     */
    public class GETPOPUPCODE extends AsyncTask<String, String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = null;
            String _responseJSON = null;
            try {
                String methodName = "ITM_BRNPRDDCODE";
                request = new SoapObject("http://tempuri.org/",methodName);
                request.addProperty("PURYEAR",brnbrkaccyear);
                request.addProperty("PURCONO",brnbrkpjvno);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);
                transport.call("http://tempuri.org/ITM_BRNPRDDCODE", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("popup_itmcode_res", _response.toString());
                String responseJSON =  _response.toString();
                // "[]" is checked as text before parsing. It leaves strpopupitmcode null and tells
                // the user the branch has no pending item.
                if (responseJSON.equalsIgnoreCase("[]")) {
                    runOnUiThread(() -> Toast.makeText(itemview.this, "No Pending Item in this Branch", Toast.LENGTH_SHORT).show());
                } else {
                    JSONArray arr = new JSONArray(responseJSON);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject ohj = arr.getJSONObject(i);
                        // If several objects come back, the last ITMCODE wins.
                        strpopupitmcode = ohj.getString("ITMCODE");
                    }
                }
            } catch (final Exception e) {
                // Errors are only logged. strpopupitmcode stays null, so the Open button shows "no
                // pending item".
                Log.e("^^^^^^^", "Error: " + e.getMessage());
            }
            return  _responseJSON;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }//GETPOPUPCODE

    /**
     * Loads the popup product's details and image from BRN_ITEMIMAGE_BETA for strpopupitmcode and
     * fills the pop-prefixed fields. onPostExecute writes them to the popup's views and decides
     * whether the popup's Z section and stock button appear.
     */
    public class GETPOPUPPRDDETAILS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ACProgressPie.Builder(itemview.this)
                    .ringColor(Color.WHITE)
                    .pieColor(Color.WHITE)
                    .updateType(ACProgressConstant.PIE_AUTO_UPDATE)
                    .bgCornerRadius(180.0f)
                    .speed(3.0f).build();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String methodName = "BRN_ITEMIMAGE_BETA";
            SoapObject  request = new SoapObject("http://tempuri.org/",methodName);
            request.addProperty("CODE",strpopupitmcode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx" ,300000);

            try {
                transport.call("http://tempuri.org/BRN_ITEMIMAGE_BETA", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());
                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject ohj = arr.getJSONObject(i);
                    Log.i("Res", "Product Details: " + _response);
                    popstrPrtCode = ohj.getString("PRCODE");
                    popstrPrtName = ohj.getString("PRNAME");
                    popstrSupCode = ohj.getString("SCODE");
                    popstrSupName = ohj.getString("SNAME");
                    popstrCty = ohj.getString("SCITY");
                    popstrMobileNo = ohj.getString("CONTACT");
                    String popstrorderNo = ohj.getString("ORDNUM");
                    String popstrorddate = ohj.getString("ORDDATE");
                    popstrOrderQty = ohj.getString("ORDQTY");
                    popstrDiscount = ohj.getString("DISCOUNT");
                    popstrPacYear = ohj.getString("PACYEAR");
                    popstrPurSelector = ohj.getString("SELECTOR");
                    popstrPkgSlipNo = ohj.getString("PACSLPNO");
                    popstrPkgSlipQty = ohj.getString("PACSLPQTY");
                    popstrPurRate = ohj.getString("PRATE");
                    popstrMrp = ohj.getString("MRP");
                    // # separates order entries here as well, so each entry appears on its own
                    // line.
                    popstrOrddet = ohj.getString("ORDDET").replace('#', '\n');
                    popstrUpdateDate = ohj.getString("UPDATEDATE");
                    popstrUpdateQty = ohj.getString("UPDATEQTY");
                    popSTRTRANSFERDATE = ohj.getString("TRDATE");
                    popstrOrderconfirmation=ohj.getString("ORDRETURN");
                    popstrOrderconfirmation=ohj.getString("ORDERCONFIRMATION");
                    popstrFabricsourcing=ohj.getString("FABRICSOURCING");
                    popstrsupplierprocessing=ohj.getString("SUPPLIERPROCESSING");
                    popstrsamplereceiving=ohj.getString("SAMPLERECEIVING");
                    popstrsampleapproved=ohj.getString("SAMPLEAPPROVED");
                    popstrFinalInspection=ohj.getString("FINALINSPECTION");
                    popstrImage = ohj.getString("IMAGE");
                    Log.e("Image : ", popstrImage);
                    // Same rule as the main product: a pack year of "-" is sent to the popup stock
                    // query as "0".
                    if (popstrPacYear.equalsIgnoreCase("-")) {
                        strpopalter = "0";
                    } else {
                        strpopalter = popstrPacYear;
                    }

                    // Posted before onPostExecute, so popprdimg is ready when onPostExecute puts
                    // it into the popup's image view.
                    runOnUiThread(() -> {
                        try {
                            byte[] decodedString = Base64.decode(popstrImage.getBytes(), Base64.DEFAULT);
                            Bitmap popbitmapimg, popbitmap_previw;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            popbitmapimg = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            popbitmap_previw = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                            popprdimg = popbitmapimg;
                            popprdimg_preview = popbitmap_previw;
                            // Forced to 512x300 without filtering, as for the main image. A decode
                            // failure falls back to R.drawable.tem below.
                            popprdimg = Bitmap.createScaledBitmap(popprdimg, 512, 300, false);
                            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                            popprdimg.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                        } catch (Exception exp) {
                            popprdimg = BitmapFactory.decodeResource(getResources(), R.drawable.tem);
                        }
                        // Tapping the popup image opens the same full-screen zoom dialog as the
                        // main screen, using the popup's full-size preview bitmap.
                        popproduct_img.setOnClickListener(v -> {
                            final Dialog mSplashDialog = new Dialog(itemview.this);
                            mSplashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mSplashDialog.setContentView(R.layout.custom_image_popup);
                            TouchImageView popmyImage = (TouchImageView) mSplashDialog
                                    .findViewById(R.id.imagepopup);
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            Display popdisplay = windowManager.getDefaultDisplay();
                            popdisplay.getMetrics(displaymetrics);
                            int width = displaymetrics.widthPixels;
                            int height = displaymetrics.heightPixels;
                            ViewGroup.LayoutParams params = popmyImage
                                    .getLayoutParams();
                            params.height = height;
                            params.width = width;
                            popmyImage.setLayoutParams(params);
                            popmyImage.setImageBitmap(popprdimg_preview);
                            mSplashDialog.getWindow().setBackgroundDrawable(null);
                            mSplashDialog.show();
                        });
                    });
                }
            } catch (final Exception e) {
                runOnUiThread(() -> {
                    Log.e("^^^^^^^^^^^^", "productdetails_error" + e.getMessage());
                    // Either error dialog starts itmScanact and finishes this activity, so a
                    // failure inside the popup leaves the whole item screen.
                    if (e.getMessage().equals("Expected literal value at character 0 of ]")) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setCancelable(false);
                        builder.setMessage("Please Scan Valid Item");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            Intent myactivity = new Intent(itemview.this, itmScanact.class);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myactivity);
                            finish();
                            dialog.cancel();
                        })
                                .show();
                        dialog.dismiss();
                    } else {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setMessage("TIMEOUT! PLEASE TRY AGAIN");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            Intent myactivity = new Intent(itemview.this, itmScanact.class);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myactivity);
                            finish();
                            dialog.cancel();
                        }).show();
                        dialog.dismiss();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The request failed before any product was read; the error dialog is already shown
            if (popstrPrtCode == null) return;
            // Codes starting with Z show the popup's six progress fields. Any other code hides
            // them.
            if (popstrPrtCode.matches("Z(.*)")) {
                popzflayout.setVisibility(View.VISIBLE);
                txtpop_Orderconfirmation.setText(popstrOrderconfirmation);
                txtpop_Fabricsourcing.setText(popstrFabricsourcing);
                txtpop_supplierprocessing.setText(popstrsupplierprocessing);
                txtpop_samplereceiving.setText(popstrsamplereceiving);
                txtpop_sampleapproved.setText(popstrsampleapproved);
                txtpop_Finalinspection.setText(popstrFinalInspection);
            } else {
                popzflayout.setVisibility(View.GONE);
            }
            popproduct_img.setImageBitmap(popprdimg);
            txtpop_ProductCodeName.setText(popstrPrtCode + " - " + popstrPrtName);
            txtpop_SupplierCodeNameCity.setText(popstrSupCode + " - " + popstrSupName + "\n" + popstrCty);
            txtpop_MobileNo.setText(popstrMobileNo);
            txtpop_OrderNoDate.setText(popstrOrddet);
            txtpop_OrderQty.setText(popstrOrderQty + " Pcs");
            txtpop_Discount.setText(popstrDiscount);
            txtpop_PurchaseSelector.setText(popstrPurSelector);
            txtpop_PackingSlipNo.setText(popstrPacYear + " / " + popstrPkgSlipNo);
            txtpop_PackingSlipQty.setText(popstrPkgSlipQty + " Pcs");
            txtpop_PurchaseRate.setText("\u20B9" + popstrPurRate);
            txtpop_Mrp.setText("\u20B9" + popstrMrp);
            txtpop_UpdateDate.setText(popstrUpdateDate);
            txtpop_trdate.setText(popSTRTRANSFERDATE);
            txtpop_UpdateQty.setText(popstrUpdateQty + " Pcs");

            try {
                // A positive update quantity shows the popup's stock button. "0" or a non-number
                // such as "-" hides both the button and the section.
                if (Double.parseDouble(popstrUpdateQty) > 0) {
                    popstock_details.setVisibility(View.VISIBLE);
                } else {
                    popstock_layout.setVisibility(View.GONE);
                    popstock_details.setVisibility(View.GONE);
                }
            }catch (Exception e){
                popstock_layout.setVisibility(View.GONE);
                popstock_details.setVisibility(View.GONE);
            }
            dialog.dismiss();
        }
    }//GETPOPUPPRDDETAILS

    /**
     * Fetches sales and stock quantities for the popup product from BRN_ITEMQT, using its pack
     * year and packing slip number. Unlike GETSTKDETAIL, it shows only the two totals and no age
     * buckets.
     */
    public class GETPOPUPSTKDETAIL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ACProgressPie.Builder(itemview.this)
                    .ringColor(Color.WHITE)
                    .pieColor(Color.WHITE)
                    .bgColor(100)
                    .bgCornerRadius(180.0f)
                    .speed(1.0f)
                    .updateType(ACProgressConstant.PIE_AUTO_UPDATE)
                    .build();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = null;

            String _responseJSON = null;
            try {
                String methodName = "BRN_ITEMQT";
                request = new SoapObject("http://tempuri.org/", methodName);
                request.addProperty("BYEAR", strpopalter);
                request.addProperty("BNUM", popstrPkgSlipNo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx", 300000);
                transport.call("http://tempuri.org/BRN_ITEMQT", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("stksale_res", _response.toString());

                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                // "nil" marks values the reply did not supply. An empty array leaves both values
                // as "nil", and both cells show NIL.
                popstrSalesQty = popstrStockQty = "nil";
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject ohj = arr.getJSONObject(i);
                    popstrSalesQty = ohj.getString("SALESQTY");
                    popstrStockQty = ohj.getString("STKQTY");
                }
                runOnUiThread(() -> {
                    popstock_layout.setVisibility(View.VISIBLE);
                    if (popstrSalesQty.equalsIgnoreCase("nil")) {
                        txtpop_SalesQty.setText("NIL");
                    } else {
                        txtpop_SalesQty.setText(popstrSalesQty + " Pcs");
                    }
                    if (popstrStockQty.equalsIgnoreCase("nil")) {
                        txtpop_StockQty.setText("NIL");
                    } else {
                        txtpop_StockQty.setText(popstrStockQty + " Pcs");
                    }
                    dialog.dismiss();
                });

            } catch (final Exception e) {
                runOnUiThread(() -> {
                    if (e.getMessage().equals("Expected literal value at character 0 of ]")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setCancelable(false);
                        builder.setMessage("TRY AGAIN!");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                            popstock_layout.setVisibility(View.GONE);
                        })
                                .show();
                        dialog.dismiss();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setMessage("TRY AGAIN!");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            popstock_layout.setVisibility(View.GONE);
                            dialog.cancel();
                        }).show();
                        dialog.dismiss();
                    }
                });
            }
            return _responseJSON;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after any error dialog has been posted, so the stock section is shown even on
            // failure until that dialog's OK hides it.
            popstock_layout.setVisibility(View.VISIBLE);
            popsv.scrollTo(0, popsv.getBaseline());
        }
    }//GETPOPUPSTKDETAIL

    /**
     * Fetches sales and stock totals plus the five age-bucket figures for the scanned product from
     * BRN_ITEMQT, using strAlterPacyear as BYEAR and strPkgSlipNo as BNUM. It fills the main stock
     * section.
     */
    private class GETSTKDETAIL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ACProgressPie.Builder(itemview.this)
                    .ringColor(Color.WHITE)
                    .pieColor(Color.WHITE)
                    .bgColor(100)
                    .bgCornerRadius(180.0f)
                    .speed(1.0f)
                    .updateType(ACProgressConstant.PIE_AUTO_UPDATE)
                    .build();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            SoapObject request = null;

            String _responseJSON = null;
            try {
                String methodName = "BRN_ITEMQT";
                request = new SoapObject("http://tempuri.org/", methodName);
                request.addProperty("BYEAR", strAlterPacyear);
                request.addProperty("BNUM", strPkgSlipNo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://purchase-app.example/ItemService.asmx", 300000);
                transport.call("http://tempuri.org/BRN_ITEMQT", envelope);
                SoapPrimitive _response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", _response.toString());

                String responseJSON = _response.toString();
                JSONArray arr = new JSONArray(responseJSON);
                // "nil" marks totals the reply did not supply. With an empty array both cells show
                // NIL.
                strSalesQty = strStockQty = "nil";
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject ohj = arr.getJSONObject(i);
                    strSalesQty = ohj.getString("SALESQTY");
                    strStockQty = ohj.getString("STKQTY");
                    // The bucket fields are assigned only when an object arrives. With "[]" they
                    // keep their earlier values, which are null on a first load and then shown as
                    // "-".
                    strUpTo7Qty = ohj.getString("SAL7QTY");
                    strUpTo7Val = ohj.getString("SAL7PERC");
                    str8_15Qty = ohj.getString("SAL8TO15QTY");
                    str8_15Val = ohj.getString("SAL8TO15PERC");
                    str16_30Qty = ohj.getString("SAL16TO30QTY");
                    str16_30Val = ohj.getString("SAL16TO30PERC");
                    str31_90Qty = ohj.getString("SAL31TO90QTY");
                    str31_90Val = ohj.getString("SAL31TO90PERC");
                    strAbv90Qty = ohj.getString("SALABV90QTY");
                    strAbv90Val = ohj.getString("SALABV90PERC");
                }

                runOnUiThread(() -> {
                    stock_layout.setVisibility(View.VISIBLE);
                    if (strSalesQty.equalsIgnoreCase("nil")) {
                        txt_SalesQty.setText("NIL");
                    } else {
                        txt_SalesQty.setText(strSalesQty + " Pcs");
                    }
                    if (strStockQty.equalsIgnoreCase("nil")) {
                        txt_StockQty.setText("NIL");
                    } else {
                        txt_StockQty.setText(strStockQty + " Pcs");
                    }

                    // Null or empty bucket values are shown as "-", so a missing SAL7QTY displays
                    // "-" instead of a blank cell.
                    strUpTo7Qty = TextUtils.isEmpty(strUpTo7Qty) ? "-" : strUpTo7Qty;
                    strUpTo7Val = TextUtils.isEmpty(strUpTo7Val) ? "-" : strUpTo7Val;

                    str8_15Qty = TextUtils.isEmpty(str8_15Qty) ? "-" : str8_15Qty;
                    str8_15Val = TextUtils.isEmpty(str8_15Val) ? "-" : str8_15Val;

                    str16_30Qty = TextUtils.isEmpty(str16_30Qty) ? "-" : str16_30Qty;
                    str16_30Val = TextUtils.isEmpty(str16_30Val) ? "-" : str16_30Val;

                    str31_90Qty = TextUtils.isEmpty(str31_90Qty) ? "-" : str31_90Qty;
                    str31_90Val = TextUtils.isEmpty(str31_90Val) ? "-" : str31_90Val;

                    strAbv90Qty = TextUtils.isEmpty(strAbv90Qty) ? "-" : strAbv90Qty;
                    strAbv90Val = TextUtils.isEmpty(strAbv90Val) ? "-" : strAbv90Val;

                    edtUpTo7Qty.setText(strUpTo7Qty);
                    edtUpTo7Val.setText(strUpTo7Val);
                    edt8_15Qty.setText(str8_15Qty);
                    edt8_15Val.setText(str8_15Val);
                    edt16_30Qty.setText(str16_30Qty);
                    edt16_30Val.setText(str16_30Val);
                    edt31_90Qty.setText(str31_90Qty);
                    edt31_90Val.setText(str31_90Val);
                    edtAbv90Qty.setText(strAbv90Qty);
                    edtAbv90Val.setText(strAbv90Val);
                    dialog.dismiss();
                });
            } catch (final Exception e) {
                runOnUiThread(() -> {
                    Log.e("^^^^^^^^^^^^", "Error" + e.getMessage());
                    if (e.getMessage().equals("Expected literal value at character 0 of ]")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setCancelable(false);
                        builder.setMessage("TRY AGAIN!");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                            stock_layout.setVisibility(View.GONE);
                        })
                                .show();
                        dialog.dismiss();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemview.this, AlertDialog.THEME_TRADITIONAL);
                        builder.setTitle("Error");
                        builder.setMessage("TRY AGAIN!");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            stock_layout.setVisibility(View.GONE);
                            dialog.cancel();
                        }).show();
                        dialog.dismiss();
                    }
                });
            }
            return _responseJSON;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after any error dialog has been posted, so the stock section is shown even on
            // failure until that dialog's OK hides it.
            stock_layout.setVisibility(View.VISIBLE);
            ScrollView sv =(ScrollView) findViewById(R.id.scroll);
            // Scrolls down toward the newly shown stock section. ScrollView clamps the offset to
            // the end of its content.
            sv.scrollTo(0,sv.getBottom());
        }
    }
}
