/*
 * Shows stock and sales figures for one scanned item code, which arrives in the launching intent
 * under the key designBarcodevalue. On start, DESIGN_PRTDET calls the SOAP operation
 * DNW_PRDDETAILS and fills the header texts and image; its product code and design number are then
 * reused as request parameters by BRANCH_STOCK and BRANCH_SALES, which run when the branch stock
 * or branch sales panel is expanded. Tapping a branch row copies that row's codes into fields and
 * starts BRANCH_SIZESTOCKQTY or BRANCH_SIZESALEQTY, which open a popup listing quantities per
 * size. All five tasks share the progressDialog field and push view changes to the main thread
 * through runOnUiThread or onPostExecute. Back and Up both return to designitmScanact.
 */
package com.tcs.it.DisgnWise_StockSales;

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
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.DisgnWise_StockSales.StockSale_Adapter.branchsalesAdapter;
import com.tcs.it.DisgnWise_StockSales.StockSale_Adapter.branchstockAdapter;
import com.tcs.it.DisgnWise_StockSales.StockSale_Adapter.salesqtyAdapter;
import com.tcs.it.DisgnWise_StockSales.StockSale_Adapter.stockqtyAdapter;
import com.tcs.it.DisgnWise_StockSales.StockSale_Model.branchsalemodel;
import com.tcs.it.DisgnWise_StockSales.StockSale_Model.branchstockmodel;
import com.tcs.it.DisgnWise_StockSales.StockSale_Model.qtysalemodel;
import com.tcs.it.DisgnWise_StockSales.StockSale_Model.qtystockmodel;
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

public class designnumwisestocksale extends AppCompatActivity {
    /**
     * Used as the namespace of every request object and as the prefix of the SOAPAction passed to
     * call, for example NAMESPACE + "DNW_BRNSTOCK".
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Every task sends to this endpoint through an HttpTransportSE with a 300000 ms timeout, which
     * is five minutes.
     */
    private static final String URL = "http://stockservice.example/StockService.asmx";

    /// StockDetails
    private ImageView Design_itmcodeimage;
    private TextView txtDesignsectioname, txtDesignsuppliename, txtDesignproductcodename, txtDesignupdateqty, txtDesignnowstock, txtDesignno;
    /**
     * Set by DESIGN_PRTDET from the last element of its reply; str_Designproductcode and
     * str_Designno become PRDCODE and ITMDESG for BRANCH_STOCK and BRANCH_SALES, so those panels
     * need the details call to have finished first.
     */
    private String str_Designsectionname, str_Designsuppliername, str_Designproductcode, str_DesignProductname, str_Designsuppliercode;
    /**
     * Codes of the tapped branch sales row, written by the sales list click handler just before
     * BRANCH_SIZESALEQTY reads them in its background thread.
     */
    private String str_salesdetailsproductcode, str_salesdetailsbrncode, str_salesdetailscolorcode, str_salesdetailsdesignno;
    /**
     * Codes of the tapped branch stock row, written by the stock list click handler just before
     * BRANCH_SIZESTOCKQTY sends them.
     */
    private String str_stockdetailsproductcode, str_stockdetailsbrncode, strstockdetailscolorcode, str_stockdetailsdesignno;
    private String str_Designno, Barcode;
    /**
     * The two total fields hold the TOTAL value of the last row parsed by the size tasks and are
     * shown in the popup header in onPostExecute.
     */
    private String str_DesignUpdateqty, Str_Designnowstock, strtotalsalesqty, strtotalstockqty;
    private String str_designimage;
    /**
     * degimg is the scaled thumbnail shown in the header; desgimg_preview is the unscaled decode
     * shown in the zoomable popup.
     */
    private Bitmap degimg, desgimg_preview;

    /////// Button Stock
    private BootstrapButton btn_Branchstock, btn_Branchsales;
    /**
     * Collapsible containers for the two branch lists; their visibility is what the toggle buttons
     * test to decide between fetching and collapsing.
     */
    private LinearLayout branchstocklayout, branchsaleslayout;

    private ListView Branchstocklist, Branchsaleslist;
    private branchstockAdapter stockAdapter;
    private branchsalesAdapter salesAdapter;
    /**
     * One dialog reference shared by all tasks; each onPreExecute replaces it with a new dialog,
     * so every later dismiss call acts on the most recently created one.
     */
    AppCompatDialog progressDialog;
    private ProgressDialog progressBar;
    /**
     * Backing lists for the branch adapters; the item click handlers index these by row position,
     * so their order must match the rows on screen.
     */
    private ArrayList<branchstockmodel> branchstockrecords;
    private ArrayList<branchsalemodel> branchsalerecords;
    private ScrollView designsv;

    /// Stock View
    private BootstrapButton btn_branchstockqtytitle;
    /**
     * These popup views are bound only inside stockpop's prepare callback, so they stay null until
     * the first stock popup is shown and then point at the newest popup.
     */
    private TextView txttotalstockqty;
    private LinearLayout branchstockqtylayout;
    private ListView branchstockqtylist;

    /////// Sales View
    private BootstrapButton btn_branchsalesqtytitle;
    /**
     * Bound inside salespop's prepare callback; null until the first sales popup is shown.
     */
    private TextView txttotalsalesqty;
    private LinearLayout branchsalesqtylayout;
    private ListView branchsalesqtylist;

    /// Adapter
    private ArrayList<qtystockmodel> stockqtyrecords;
    /**
     * Per-size rows, cleared and refilled by the size tasks on each run and handed to a freshly
     * created adapter.
     */
    private ArrayList<qtysalemodel> salesqtyrecords;
    private stockqtyAdapter stockqtyadapter;
    private salesqtyAdapter salesqtyadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designnumwisestocksale);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both calls turn on the Up arrow, whose press is handled by onSupportNavigateUp.
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled((true));
        // getExtras() must return a bundle; the string under designBarcodevalue is sent as
        // ITEMCODE and shown in the toolbar title.
        Barcode = getIntent().getExtras().getString("designBarcodevalue");
        Log.e("onCreate: ", Barcode);
        getSupportActionBar().setTitle("Product Code : " + Barcode);
        designsv = (ScrollView) findViewById(R.id.designscroll);
        btn_Branchstock = (BootstrapButton) findViewById(R.id.bootdesignbranchstock);
        btn_Branchsales = (BootstrapButton) findViewById(R.id.designbranchsales);
        txtDesignsectioname = (TextView) findViewById(R.id.designsecname);
        txtDesignsuppliename = (TextView) findViewById(R.id.designsupplier);
        txtDesignproductcodename = (TextView) findViewById(R.id.designproductcodename);
        txtDesignno = (TextView) findViewById(R.id.designno);
        txtDesignupdateqty = (TextView) findViewById(R.id.designupdateqty);
        txtDesignnowstock = (TextView) findViewById(R.id.designnowstock);
        Design_itmcodeimage = (ImageView) findViewById(R.id.designitemcodeimages);

        Branchstocklist = (ListView) findViewById(R.id.branchstocklayoutlist);
        Branchsaleslist = (ListView) findViewById(R.id.branchsaleslayoutlist);
        branchstockrecords = new ArrayList<>();
        branchsalerecords = new ArrayList<>();
        stockqtyrecords = new ArrayList<>();
        salesqtyrecords = new ArrayList<>();
        branchstocklayout = (LinearLayout) findViewById(R.id.branchstocklayout);
        branchsaleslayout = (LinearLayout) findViewById(R.id.branchsaleslayout);

        // The application context is only used here to load the two toggle icons.
        Context context = getApplicationContext();

        btn_Branchstock.setTextSize(20);
        btn_Branchsales.setTextSize(20);

        // Both panels start hidden, so the first tap on each button sees isShown() as false and
        // triggers a fetch.
        branchstocklayout.setVisibility(View.GONE);
        branchsaleslayout.setVisibility(View.GONE);

        // Declared final so the click listeners below can capture them and swap between the expand
        // and collapse icons.
        final Drawable expandIcon = ContextCompat.getDrawable(context, R.drawable.addbox);
        final Drawable collapseIcon = ContextCompat.getDrawable(context, R.drawable.addminus);
        btn_Branchstock.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
        btn_Branchsales.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);

        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks queued on
        // the default serial executor.
        DESIGN_PRTDET designProductDet = new DESIGN_PRTDET();
        designProductDet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //// Branch Stock
        btn_Branchstock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown() is false while the panel is GONE, so every expand fetches fresh rows;
                // collapsing only hides the panel and keeps the old rows.
                if (!branchstocklayout.isShown()) {
                    BRANCH_STOCK branchStock = new BRANCH_STOCK();
                    branchStock.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    btn_Branchstock.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null);
                    branchstocklayout.setVisibility(View.VISIBLE);
                } else {
                    btn_Branchstock.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
                    branchstocklayout.setVisibility(View.GONE);
                }

            }
        });
        /// Stock Product Details
        Branchstocklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes branchstockrecords, which BRANCH_STOCK refills on the main
                // thread from the same rows it gives to the adapter, so the picked codes belong to
                // the tapped row.
                str_stockdetailsproductcode = branchstockrecords.get(i).getDesignproductcode();
                str_stockdetailsdesignno = branchstockrecords.get(i).getDesignno();
                str_stockdetailsbrncode = branchstockrecords.get(i).getDesignbranchcode();
                strstockdetailscolorcode = branchstockrecords.get(i).getDesigncolorcode();
                // Sets the list's selector to orange to highlight the touched row.
                Branchstocklist.setSelector(R.color.orange);
                BRANCH_SIZESTOCKQTY brnstockqty = new BRANCH_SIZESTOCKQTY();
                brnstockqty.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        //// Branch Sales
        btn_Branchsales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!branchsaleslayout.isShown()) {
                    BRANCH_SALES branchSales = new BRANCH_SALES();
                    // Unlike the other tasks, this one uses execute(), so it runs on the shared
                    // serial executor and starts only after earlier serial tasks finish.
                    branchSales.execute();
                    btn_Branchsales.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null);
                    // The panel is made visible here right away; BRANCH_SALES only fills the list
                    // and does not touch this panel's visibility.
                    branchsaleslayout.setVisibility(View.VISIBLE);
                } else {
                    btn_Branchsales.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
                    branchsaleslayout.setVisibility(View.GONE);
                }
            }
        });
        Branchsaleslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes branchsalerecords, refilled by BRANCH_SALES on the main
                // thread together with the adapter.
                str_salesdetailsproductcode = branchsalerecords.get(i).getDesignproductcode();
                str_salesdetailsdesignno = branchsalerecords.get(i).getDesignno();
                str_salesdetailsbrncode = branchsalerecords.get(i).getDesignbranchcode();
                str_salesdetailscolorcode = branchsalerecords.get(i).getDesigncolorcode();
                Branchsaleslist.setSelector(R.color.orange);
                BRANCH_SIZESALEQTY sizesalesqty = new BRANCH_SIZESALEQTY();
                sizesalesqty.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Sets a ListView's height to the summed height of all its rows plus dividers, so the list
     * shows every row and scrolls with the surrounding ScrollView instead of inside it. Example:
     * three rows measured at 60 px with a 2 px divider give 180 + 2 × 2 = 184 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the current height is kept.
        if (listAdapter == null)
            return;

        // The spec carries the list's current width but in UNSPECIFIED mode, so rows are measured
        // at their natural size.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, letting the adapter reuse one
            // view for every measurement; only the measured height of each is kept.
            view = listAdapter.getView(i, view, listView);
            // Only the first row gets explicit layout params with WRAP_CONTENT height, so measure
            // has params to read; a recycled view keeps them for the later rows.
            if (i == 0)
                view.setLayoutParams(new
                        ViewGroup.LayoutParams(desiredWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n − 1 dividers between them, so the divider height is counted once per gap.
        params.height = totalHeight + (listView.getDividerHeight() *
                (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Opens a non-cancelable popup using the designwisebranchstockqty layout and binds its views
     * to the activity's stock popup fields. BRANCH_SIZESTOCKQTY calls setAdapter on
     * branchstockqtylist right after this returns, so it depends on prepare having run by then.
     * Each call creates a new popup and rebinds the fields to its views.
     */
    private void stockpop(){
        Pop.on(this)
                .with()
                .cancelable(false)
                .layout(R.layout.designwisebranchstockqty)
                .when(new Pop.Nah() {
                    @Override
                    public void clicked(DialogInterface dialog, View view) {
                    }
                })
                .show(new Pop.View() {
                    @Override
                    public void prepare(View v) {
                        txttotalstockqty = (TextView) v.findViewById(R.id.stocktotalqty);
                        btn_branchstockqtytitle = (BootstrapButton) v.findViewById(R.id.branchstockqtytitle);
                        branchstockqtylayout = (LinearLayout) v.findViewById(R.id.branchstockqtylayout);
                        branchstockqtylist = (ListView) v.findViewById(R.id.branchstockqtylist);
                        btn_branchstockqtytitle.setText("BRANCH STOCK QTY");
                        btn_branchstockqtytitle.setTextSize(20);
                        // The list container starts hidden; the caller shows it after setting the
                        // adapter, or keeps it hidden when the reply is an empty array.
                        branchstockqtylayout.setVisibility(View.GONE);

                    }
                });

    }
    /**
     * Sales counterpart of stockpop: a non-cancelable popup with the designwisebranchsalesqty
     * layout whose views are bound into the sales popup fields for BRANCH_SIZESALEQTY to fill
     * right after this call.
     */
    private void salespop(){
        Pop.on(this)
                .with()
                .cancelable(false)
                .layout(R.layout.designwisebranchsalesqty)
                .when(new Pop.Nah() {
                    @Override
                    public void clicked(DialogInterface dialog, View view) {
                    }
                })
                .show(new Pop.View() {
                    @Override
                    public void prepare(View v) {
                        txttotalsalesqty = (TextView) v.findViewById(R.id.salestotalqty);
                        btn_branchsalesqtytitle = (BootstrapButton) v.findViewById(R.id.branchsalesqtytitle);
                        btn_branchsalesqtytitle.setText("BRANCH SALES QTY");
                        btn_branchsalesqtytitle.setTextSize(20);
                        branchsalesqtylayout = (LinearLayout) v.findViewById(R.id.branchsalesqtylayout);
                        branchsalesqtylist = (ListView) v.findViewById(R.id.branchsalesqtylist);
                        // Hidden until the caller has set the adapter; an empty reply keeps it
                        // hidden.
                        branchsalesqtylayout.setVisibility(View.GONE);

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the scanner screen is started with CLEAR_TOP, so if it
        // is already in the task the activities above it are removed, and this activity is
        // finished.
        super.onBackPressed();
        Intent intent = new Intent(this, designitmScanact.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        ///Previous Activity
        Intent intent = new Intent(this, designitmScanact.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * Loads the header for the scanned code: section, product, supplier, design number, quantities
     * and image. Failures and an empty reply show a blocking alert whose OK button sends the user
     * back to the scanner.
     */
    public class DESIGN_PRTDET extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancelable dialog with a transparent window background, so only the
            // progress_loading layout is visible while the call runs.
            progressDialog = new AppCompatDialog(designnumwisestocksale.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(String... strings) {
            // Asks DNW_PRDDETAILS for the one parameter ITEMCODE, the scanned code from the
            // intent.
            SoapObject request = new SoapObject(NAMESPACE, "DNW_PRDDETAILS");
            request.addProperty("ITEMCODE", Barcode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet = true makes ksoap2 format the request the way .NET ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHTTP = new HttpTransportSE(URL, 300000);
            try {
                androidHTTP.call(NAMESPACE + "DNW_PRDDETAILS", envelope);
                // The service returns a single string holding a JSON array; if the reply is not a
                // primitive, the cast throws and the catch block below handles it.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resoult = response.toString();
                JSONArray jsonArray = new JSONArray(resoult);
                // Each element overwrites the same header fields, so with several elements the
                // last one wins; each element also posts its own image runnable.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.i("Res", " Design Product Details: " + response);
                    str_Designsectionname = jsonObject.getString("SECNAME");
                    str_Designproductcode = jsonObject.getString("PRDCODE");
                    str_DesignProductname = jsonObject.getString("PRDNAME");
                    str_Designsuppliercode = jsonObject.getString("SUPCODE");
                    str_Designsuppliername = jsonObject.getString("SUPNAME");
                    str_DesignUpdateqty = jsonObject.getString("UpdateQty");
                    str_Designno = jsonObject.getString("ITMDESG");
                    Str_Designnowstock = jsonObject.getString("StockQty");
                    str_designimage = jsonObject.getString("IMAGE");
                    Log.e("Image : ", str_designimage);
                    // Image decoding and the click listener are done through runOnUiThread,
                    // because the listener is attached to a view and views may only be touched on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Base64.decode throws on malformed text, and decodeByteArray
                                // returns null for bytes it cannot read, which makes
                                // createScaledBitmap throw; both cases land in the catch and use
                                // the R.drawable.tem placeholder.
                                byte[] byteImg = Base64.decode(str_designimage.getBytes(), Base64.DEFAULT);
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                degimg = BitmapFactory.decodeByteArray(byteImg, 0, byteImg.length, opts);
                                desgimg_preview = BitmapFactory.decodeByteArray(byteImg, 0, byteImg.length, opts);
                                // Scales to a fixed 512 × 300 without filtering, so the
                                // thumbnail's aspect ratio is not kept; desgimg_preview keeps the
                                // original size.
                                degimg = Bitmap.createScaledBitmap(degimg, 512, 300, false);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                degimg.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            } catch (Exception e) {
                                degimg = BitmapFactory.decodeResource(getResources(), R.drawable.tem);
                            }
                            // Tapping the thumbnail opens a title-less dialog with a
                            // TouchImageView sized to the full display, showing the unscaled
                            // bitmap.
                            Design_itmcodeimage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Dialog builder = new Dialog(designnumwisestocksale.this);
                                    builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    builder.setContentView(R.layout.custom_image_popup);
                                    TouchImageView imgpopup = (TouchImageView) builder.findViewById(R.id.imagepopup);
                                    // The display metrics give the screen size in pixels, which is
                                    // copied into the popup image's layout params.
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                                    int width = displayMetrics.widthPixels;
                                    int height = displayMetrics.heightPixels;
                                    ViewGroup.LayoutParams layoutParams = imgpopup.getLayoutParams();
                                    layoutParams.height = height;
                                    layoutParams.width = width;
                                    imgpopup.setLayoutParams(layoutParams);
                                    imgpopup.setImageBitmap(desgimg_preview);
                                    // A null background drawable removes the dialog's default
                                    // frame.
                                    builder.getWindow().setBackgroundDrawable(null);
                                    builder.show();
                                }
                            });
                        }
                    });
                }
                // An empty array means no item matched: the loop above ran zero times, and this
                // alert has only an OK button that returns to the scanner.
                if (resoult.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(designnumwisestocksale.this, AlertDialog.THEME_TRADITIONAL);
                            alertDialogBuilder.setTitle("Error");
                            alertDialogBuilder.setMessage("NO DESIGN ITEMS");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(designnumwisestocksale.this, designitmScanact.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            // The scanner is started before this activity
                                            // finishes, and the alert is cancelled last.
                                            finish();
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                // The error alert is built in a runnable because dialogs must be created on the
                // main thread; e can be used inside it because a catch parameter that is never
                // reassigned is effectively final.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("^^^^^^^^^^^^", "designproductdetails_error" + e.getMessage());
                        // Only a parse error with exactly this text leads to "Please Scan Valid
                        // Item"; any other failure, such as a transport timeout or a different
                        // parse error, shows the timeout message. Both alerts return to the
                        // scanner.
                        if (e.getMessage().equals("Expected literal value at character 0 of ]")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(designnumwisestocksale.this, AlertDialog.THEME_TRADITIONAL);
                            alertDialogBuilder.setTitle("Error");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("Please Scan Valid Item");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(designnumwisestocksale.this, designitmScanact.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                            progressDialog.dismiss();

                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(designnumwisestocksale.this, AlertDialog.THEME_TRADITIONAL);
                            alertDialogBuilder.setTitle("Error");
                            alertDialogBuilder.setMessage("TIMEOUT! PLEASE TRY AGAIN");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(designnumwisestocksale.this, designitmScanact.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                            progressDialog.dismiss();

                        }
                    }
                });
            }
            // The result value is unused; onPostExecute reads the header fields directly.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread after doInBackground returns; the image
            // runnables were posted earlier to the same main-thread queue, so degimg is normally
            // set before this line reads it.
            Design_itmcodeimage.setImageBitmap(degimg);
            txtDesignsectioname.setText(str_Designsectionname);
            txtDesignproductcodename.setText(str_Designproductcode + " - " + str_DesignProductname);
            txtDesignsuppliename.setText(str_Designsuppliercode + " - " + str_Designsuppliername);
            txtDesignno.setText(str_Designno);
            // Both quantities are shown as plain text with a " Pcs" suffix.
            txtDesignupdateqty.setText(str_DesignUpdateqty + " Pcs");
            txtDesignnowstock.setText(Str_Designnowstock + " Pcs");
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the per-size sales of the tapped branch row and shows them in the sales popup along
     * with the reply's TOTAL.
     */
    public class BRANCH_SIZESALEQTY extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new AppCompatDialog(designnumwisestocksale.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // DNW_BRNSALESDET takes the four codes the sales list click handler copied from the
            // tapped row.
            SoapObject request = new SoapObject(NAMESPACE, "DNW_BRNSALESDET");
            request.addProperty("PRDCODE", str_salesdetailsproductcode);
            request.addProperty("ITMDESG", str_salesdetailsdesignno);
            request.addProperty("CLRCODE", str_salesdetailscolorcode);
            request.addProperty("BRNCODE", str_salesdetailsbrncode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHTTP = new HttpTransportSE(URL, 300000);
            try {
                androidHTTP.call(NAMESPACE + "DNW_BRNSALESDET", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resoult = response.toString();
                JSONArray jsonArray = new JSONArray(resoult);
                // Cleared before refilling so the popup shows only this reply's rows.
                salesqtyrecords.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    qtysalemodel qtysalemodels = new qtysalemodel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each row carries TOTAL, and only the last row's value is kept for the popup
                    // header.
                    strtotalsalesqty = jsonObject.getString("TOTAL");
                    qtysalemodels.setQtyproductcode(jsonObject.getString("PRDCODE"));
                    qtysalemodels.setQtydesignno(jsonObject.getString("ITMDESG"));
                    qtysalemodels.setQtycolorcode(jsonObject.getString("CLRCODE"));
                    qtysalemodels.setQtysize(jsonObject.getString("ITMSIZE"));
                    qtysalemodels.setQtysales(jsonObject.getString("SALQTY"));
                    salesqtyrecords.add(qtysalemodels);
                }
                // This runnable is posted even for an empty reply, so the popup always opens on
                // success; the empty check below posts a second runnable that runs after this one
                // and hides the list with a "No Record" toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        salespop();
                        // A new adapter is built over salesqtyrecords for the newly bound popup
                        // list.
                        salesqtyadapter = new salesqtyAdapter(designnumwisestocksale.this, R.layout.designnumwisestocksale, salesqtyrecords);
                        branchsalesqtylist.setAdapter(salesqtyadapter);
                        branchsalesqtylayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                });
                if (resoult.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(designnumwisestocksale.this, "No Record", Toast.LENGTH_SHORT).show();
                            branchsalesqtylayout.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                // Failures here are only logged; no popup opens and the header total is left
                // unchanged.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // txttotalsalesqty is null until a sales popup has been shown, so the check skips the
            // header update when none has been created yet.
            if (txttotalsalesqty != null) {
                txttotalsalesqty.setText(strtotalsalesqty);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Stock counterpart of BRANCH_SIZESALEQTY: fetches the per-size stock of the tapped branch row
     * and shows it in the stock popup with the reply's TOTAL.
     */
    public class BRANCH_SIZESTOCKQTY extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new AppCompatDialog(designnumwisestocksale.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // DNW_BRNSTOCKDET takes the four codes the stock list click handler copied from the
            // tapped row.
            SoapObject request = new SoapObject(NAMESPACE, "DNW_BRNSTOCKDET");
            request.addProperty("PRDCODE", str_stockdetailsproductcode);
            request.addProperty("ITMDESG", str_stockdetailsdesignno);
            request.addProperty("CLRCODE", strstockdetailscolorcode);
            request.addProperty("BRNCODE", str_stockdetailsbrncode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHTTP = new HttpTransportSE(URL, 300000);
            try {
                androidHTTP.call(NAMESPACE + "DNW_BRNSTOCKDET", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resoult = response.toString();
                JSONArray jsonArray = new JSONArray(resoult);
                stockqtyrecords.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    qtystockmodel qtystockmodels = new qtystockmodel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // TOTAL from the last row is the value later shown in the stock popup header.
                    strtotalstockqty = jsonObject.getString("TOTAL");
                    qtystockmodels.setQtyproductcode(jsonObject.getString("PRDCODE"));
                    qtystockmodels.setQtydesignno(jsonObject.getString("ITMDESG"));
                    qtystockmodels.setQtycolorcode(jsonObject.getString("CLRCODE"));
                    qtystockmodels.setQtysize(jsonObject.getString("ITMSIZE"));
                    // Stock rows read the quantity from QTY, where the sales rows use SALQTY.
                    qtystockmodels.setQtystock(jsonObject.getString("QTY"));
                    stockqtyrecords.add(qtystockmodels);
                }
                // Posted for every successful reply; for an empty array the runnable below runs
                // after it and hides the list with a "No Record" toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stockpop();
                        stockqtyadapter = new stockqtyAdapter(designnumwisestocksale.this, R.layout.designnumwisestocksale, stockqtyrecords);
                        branchstockqtylist.setAdapter(stockqtyadapter);
                        branchstockqtylayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                });
                if (resoult.equalsIgnoreCase("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(designnumwisestocksale.this, "No Record", Toast.LENGTH_SHORT).show();
                            branchstockqtylayout.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                // Failures are only logged, and no popup is shown.
                Log.e("^^^^^^^", "Error: " + e.getMessage());
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null until the first stock popup binds it, so the total is written only once a popup
            // exists.
            if (txttotalstockqty != null) {
                txttotalstockqty.setText(strtotalstockqty);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Loads one row per branch with the stock quantity of the current product and design number,
     * then lists them in the branch stock panel sized to show every row.
     */
    public class BRANCH_STOCK extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new AppCompatDialog(designnumwisestocksale.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            SoapObject request = new SoapObject(NAMESPACE, "DNW_BRNSTOCK");
            // Uses the product code and design number loaded by DESIGN_PRTDET; the sales task
            // sends the same pair to DNW_BRNSALE.
            request.addProperty("PRDCODE", str_Designproductcode);
            request.addProperty("ITMDESG", str_Designno);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHTTP = new HttpTransportSE(URL, 300000);
            try {
                androidHTTP.call(NAMESPACE + "DNW_BRNSTOCK", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resoult = response.toString();
                JSONArray jsonArray = new JSONArray(resoult);
                // Rows are collected here and swapped in on the main thread, so row positions
                // keep matching the item click handler's index.
                final ArrayList<branchstockmodel> stockrows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    branchstockmodel stockModels = new branchstockmodel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    stockModels.setDesignbranch(jsonObject.getString("BRNNAME"));
                    stockModels.setDesignproductcode(jsonObject.getString("PRDCODE"));
                    stockModels.setDesignno(jsonObject.getString("ITMDESG"));
                    stockModels.setDesigncolorcode(jsonObject.getString("CLRCODE"));
                    stockModels.setDesignbranchcode(jsonObject.getString("BRNCODE"));
                    stockModels.setDesignstock((jsonObject.getString("QTY")));
                    stockrows.add(stockModels);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        branchstockrecords.clear();
                        branchstockrecords.addAll(stockrows);
                        // A new adapter is created on each expand, over the refilled
                        // branchstockrecords list.
                        stockAdapter = new branchstockAdapter(designnumwisestocksale.this, R.layout.designnumwisestocksale, branchstockrecords);
                        Branchstocklist.setAdapter(stockAdapter);
                        // Makes the panel visible again on the main thread, even though the click
                        // handler already did so.
                        branchstocklayout.setVisibility(View.VISIBLE);
                        // Must follow setAdapter, because the height helper measures through the
                        // list's current adapter.
                        setListViewHeightBasedOnChildren(Branchstocklist);
                        progressDialog.dismiss();
                    }
                });
            } catch (final Exception ex) {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("^^^^^^^", "BRANCHSTOCK Error: " + ex.getMessage());

                        // Only this exact parser message shows "NO ITEM!". It is raised when the
                        // reply's first token is the bare word StartIndex instead of a JSON array.
                        // Any other failure shows a short retry message.
                        if ("Value StartIndex of type java.lang.String cannot be converted to JSONArray".equals(ex.getMessage())) {
                            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(designnumwisestocksale.this, android.app.AlertDialog.THEME_TRADITIONAL);
                            alertDialogBuilder.setTitle("Error");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("NO ITEM!");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                        } else {
                            // Every other error, including transport failures and other parse
                            // messages, gets the short retry toast, and the panel stays open with
                            // its previous rows.
                            Toast.makeText(designnumwisestocksale.this, "TIMEOUT! PLEASE TRY AGAIN", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                progressDialog.dismiss();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissing a dialog that is already closed has no effect, so the repeated dismiss
            // calls on the different paths do nothing more.
            progressDialog.dismiss();
        }
    }

    /**
     * Loads one row per branch with the sold quantity for the current product and design number
     * into the branch sales panel, then scrolls the page to the bottom.
     */
    public class BRANCH_SALES extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new AppCompatDialog(designnumwisestocksale.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_loading);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            SoapObject request = new SoapObject(NAMESPACE, "DNW_BRNSALE");
            // Sends the same PRDCODE and ITMDESG pair as BRANCH_STOCK, both taken from the details
            // reply.
            request.addProperty("PRDCODE", str_Designproductcode);
            request.addProperty("ITMDESG", str_Designno);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHTTP = new HttpTransportSE(URL, 300000);
            try {
                androidHTTP.call(NAMESPACE + "DNW_BRNSALE", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String resoult = response.toString();
                JSONArray jsonArray = new JSONArray(resoult);
                // Rows are collected here and swapped in on the main thread, so row positions
                // keep matching the item click handler's index.
                final ArrayList<branchsalemodel> salerows = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    branchsalemodel salesModels = new branchsalemodel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    salesModels.setDesignbranch(jsonObject.getString("BRNNAME"));
                    salesModels.setDesignproductcode(jsonObject.getString("PRDCODE"));
                    salesModels.setDesignno(jsonObject.getString("ITMDESG"));
                    salesModels.setDesigncolorcode(jsonObject.getString("CLRCODE"));
                    salesModels.setDesignbranchcode(jsonObject.getString("BRNCODE"));
                    // Sales rows take their quantity from SALQTY.
                    salesModels.setDesignsales((jsonObject.getString("SALQTY")));
                    salerows.add(salesModels);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        branchsalerecords.clear();
                        branchsalerecords.addAll(salerows);
                        salesAdapter = new branchsalesAdapter(designnumwisestocksale.this, R.layout.designnumwisestocksale, branchsalerecords);
                        // Only the list is filled and resized here; the panel's visibility was
                        // already set by the button's click handler.
                        Branchsaleslist.setAdapter(salesAdapter);
                        setListViewHeightBasedOnChildren(Branchsaleslist);
                        progressDialog.dismiss();
                    }
                });

            } catch (final Exception ex) {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("^^^^^^^", "BRANCHSALES Error: " + ex.getMessage());
                        // Same single-message match as in BRANCH_STOCK. Other failures show a
                        // short retry message.
                        if ("Value StartIndex of type java.lang.String cannot be converted to JSONArray".equals(ex.getMessage())) {
                            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(designnumwisestocksale.this, android.app.AlertDialog.THEME_TRADITIONAL);
                            alertDialogBuilder.setTitle("Error");
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("NO ITEM!");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                        } else {
                            // Any failure other than the matched message shows the retry toast and
                            // keeps the earlier rows.
                            Toast.makeText(designnumwisestocksale.this, "TIMEOUT! PLEASE TRY AGAIN", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Scrolls the outer ScrollView to its bottom edge, where the sales panel has just been
            // filled.
            designsv.fullScroll(View.FOCUS_DOWN);

        }
    }

}
