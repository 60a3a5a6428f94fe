/*
 * Shows a list of purchase orders and, when a row is tapped, opens a bottom-sheet popup for
 * fetching that order's PDF documents. A row tap stores the order's year and number in adapter
 * fields. Each popup option then sets the shared path, filename and storage fields and starts an
 * FTP download task, which reads those fields on a background thread, saves the file and opens it
 * in a PDF viewer. The dispatch-slip option first asks a SOAP service for the order's slips, and
 * each listed slip supplies its own year, number and slip number before downloading. A full copy
 * of the list lets getFilter rebuild the visible rows from any query.
 */
package com.tcs.it.OrderForm_Detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Binds of_orderModels, the same list object the caller passed in, so the in-place clear and
 * refill done by getFilter also changes the caller's list.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.orderAdapter> {
    private List<OF_OrderModel> of_orderModels;
    /**
     * Snapshot of the rows taken once at construction; getFilter always rebuilds from this copy,
     * so rows removed by one query come back with the next.
     */
    private ArrayList<OF_OrderModel> arrayList;
    private Context context;
    /**
     * Dispatch slips for the order whose popup is open; list item positions index straight into it
     * because the ListView adapter is built from this same list.
     */
    private ArrayList<DespatchModel> Desmodle;
    /**
     * Set from the tapped row and overwritten by a dispatch-slip click; they feed both the
     * download file names and the SOAP request.
     */
    private String STRPOYEAR, STRPONUMB, STRDESNO;
    private Dialog mBottomSheetDialog;
    private ListView lstDispatch;
    private TextView TXTPOS, TXTPSS, TXTDSS;
    private LinearLayout llDocument, llList;
    private ProgressDialog pDialog;
    private Animation rotate_forward, rotate_backward;
    /**
     * Shared between the popup click handlers and ftpconnect: path, filename and storage must all
     * be set before check() runs, because the background task reads them only when it starts.
     */
    private String path, filename, storage, name;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String ftp1 = "ftp1.files.example", ftpkey = "";
    private DespatchAdapter despatchAdapter;
    /**
     * A single flag for the whole adapter rather than one per row, so a tap on any row flips the
     * rotation direction used for the next tap.
     */
    private Boolean isFabOpen = false;

    public OrderAdapter(Context context, List<OF_OrderModel> orderList) {
        this.of_orderModels = orderList;
        this.context = context;
        arrayList = new ArrayList<OF_OrderModel>();
        arrayList.addAll(of_orderModels);
    }

    @Override
    public orderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.of_orderdetail, null);
        orderAdapter mh = new orderAdapter(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(final orderAdapter orderListRowHolder, final int i) {
        // Position i indexes the current, possibly filtered, list.
        final OF_OrderModel model = of_orderModels.get(i);
        orderListRowHolder.TXTPODETAIL.setText(": " + model.getPoyear() + " / " + model.getPonumb());
        orderListRowHolder.TXTSECNAME.setText(": " + model.getSecname());
        orderListRowHolder.TXTSUPNAME.setText(": " + model.getSupname());
        orderListRowHolder.TXTQTY.setText(": " + model.getOrderqty());
        orderListRowHolder.TXTVAL.setText(": " + model.getOrdval());
        orderListRowHolder.TXTDATE.setText(": " + model.getOrddate());
        // The match ignores case, so "yes" or "Yes" also shows green; any other value shows the
        // red "not made" text.
        if (model.getRdmade().equalsIgnoreCase("YES")) {
            orderListRowHolder.isReadyEntry.setTextColor(Color.parseColor("#008000"));
            orderListRowHolder.isReadyEntry.setText("READY ENTRY MADE");
        } else {
            orderListRowHolder.isReadyEntry.setTextColor(Color.parseColor("#FF0000"));
            orderListRowHolder.isReadyEntry.setText("READY ENTRY NOT MADE");
        }

    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        return (null != of_orderModels ? of_orderModels.size() : 0);
    }

    /**
     * Row holder; the whole row layout and its floating button share one listener and react the
     * same way.
     */
    class orderAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView TXTPODETAIL, TXTSECNAME, TXTSUPNAME, TXTQTY, TXTVAL, TXTDATE, isReadyEntry;
        private FloatingActionButton fab0;

        orderAdapter(View view) {
            super(view);
            this.TXTPODETAIL = view.findViewById(R.id.of_poyear);
            this.TXTSECNAME = view.findViewById(R.id.of_secname);
            this.TXTSUPNAME = view.findViewById(R.id.of_supname);
            this.TXTQTY = view.findViewById(R.id.of_qty);
            this.TXTVAL = view.findViewById(R.id.of_value);
            this.TXTDATE = view.findViewById(R.id.orddate);
            this.isReadyEntry = view.findViewById(R.id.isReadyEntry);
            RelativeLayout layout = view.findViewById(R.id.rlLayout);
            fab0 = view.findViewById(R.id.fab0);
            // These lookups set the adapter-wide fields from the row view; showpop replaces them
            // with the popup's own views each time it opens, and those are the views that get
            // click handlers.
            TXTPOS = view.findViewById(R.id.poslip);
            TXTPSS = view.findViewById(R.id.proslip);
            TXTDSS = view.findViewById(R.id.desslip);
            Animation fab_open = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.fab_open);
            Animation fab_close = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.fab_close);
            rotate_forward = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.rotate_forward);
            rotate_backward = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.rotate_backward);
            // Each new holder gives the adapter a fresh, empty Desmodle list.
            Desmodle = new ArrayList<>();
            layout.setOnClickListener(this);
            fab0.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.fab0 || id == R.id.rlLayout) {
                // The adapter position points into the filtered list, so after a search the tap
                // still resolves to the row the user sees.
                final int index = getAdapterPosition();
                final OF_OrderModel model = of_orderModels.get(index);
                if (isFabOpen) {
                    fab0.startAnimation(rotate_backward);
                    isFabOpen = false;
                } else {
                    fab0.startAnimation(rotate_forward);
                    isFabOpen = true;
                }
                // The popup's handlers read STRPOYEAR and STRPONUMB only when tapped, so setting
                // them right after showing the popup still takes effect.
                showpop();
                STRPOYEAR = model.getPoyear();
                STRPONUMB = model.getPonumb();
            }
        }
    }

    /**
     * Lowercases the query in the default locale and keeps rows whose year or number contains it
     * as a substring; an empty query restores every row. Example: query "45" keeps a row with
     * number "1450" whatever its year. The else-if adds a row once even when both fields match.
     */
    public void getFilter(String s) {
        s = s.toLowerCase(Locale.getDefault());
        of_orderModels.clear();
        if (s.length() == 0) {
            of_orderModels.addAll(arrayList);
        } else {
            for (OF_OrderModel model : arrayList) {
                if (model.getPoyear().toLowerCase(Locale.getDefault()).contains(s)) {
                    of_orderModels.add(model);
                } else if (model.getPonumb().toLowerCase(Locale.getDefault()).contains(s)) {
                    of_orderModels.add(model);
                }
            }
        }
        // The list is rebuilt wholesale, so every row is refreshed instead of individual item
        // changes.
        notifyDataSetChanged();
    }

    /**
     * Builds a new dialog on each call, full width and pinned to the bottom of the screen, and
     * looks its views up again. It opens with the document options showing and the dispatch list
     * section hidden.
     */
    private void showpop() {
        mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.popup_pdfview);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        lstDispatch =  mBottomSheetDialog.findViewById(R.id.lstDs);
        llDocument =  mBottomSheetDialog.findViewById(R.id.llDocument);
        llList =  mBottomSheetDialog.findViewById(R.id.llList);
        TXTPOS =  mBottomSheetDialog.findViewById(R.id.poslip);
        TXTPSS =  mBottomSheetDialog.findViewById(R.id.proslip);
        TXTDSS =  mBottomSheetDialog.findViewById(R.id.desslip);
        llList.setVisibility(View.GONE);
        lstDispatch.setVisibility(View.VISIBLE);

        mBottomSheetDialog.show();
        // Storage is always the configured PDF folder here, with no writability check. Example:
        // year "23", number "45", slip "2" gives "ds_23_45_2.pdf" in the despatch_slip folder.
        lstDispatch.setOnItemClickListener((parent, view, position, id) -> {
            storage = Var.PDF_FOLDER;
            STRPOYEAR = Desmodle.get(position).getPoyear();
            STRPONUMB = Desmodle.get(position).getPonumb();
            STRDESNO = Desmodle.get(position).getDessrno();
            path = "/purchase_order_auto_pdf/despatch_slip/";
            filename = "ds_" + STRPOYEAR + "_" + STRPONUMB + "_" + STRDESNO + ".pdf";
            check();
        });
        // Purchase-order PDF named po_<year>_<number>.pdf. Both SDK branches choose storage the
        // same way: the configured PDF folder if external storage is writable, otherwise a
        // Download folder under internal storage.
        TXTPOS.setOnClickListener(view -> {
            path = "/purchase_order_auto_pdf/purchase_order/";
            filename = "po_" + STRPOYEAR + "_" + STRPONUMB + ".pdf";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                /*
                 M+
                 */
                Log.e("Test", "Marshmallow+");
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                Log.e("Test", "Already Permitted");
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();

            } else {
                /*
                 <M
                 */
                Log.e("Test", "Pre Marshmallow");
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();
            }
        });
        // Production-slip PDF named ps_<year>_<number>.pdf, with storage chosen the same way as
        // for the purchase order.
        TXTPSS.setOnClickListener(view -> {
            path = "/purchase_order_auto_pdf/production_slip/";
            filename = "ps_" + STRPOYEAR + "_" + STRPONUMB + ".pdf";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                /*
                 M+
                 */
                Log.e("Test", "Marshmallow+");
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                Log.e("Test", "Already Permitted");
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                check();

            } else {
                /*
                 <M
                 */
                Log.e("Test", "Pre Marshmallow");
                if (SimpleStorage.isExternalStorageWritable()) {
                    storage = Var.PDF_FOLDER;
                    Log.e("Test", "Writing in External");
                } else {
                    storage = SimpleStorage.getInternalStorage(context) + "/Download";
                    Log.e("Test", "Writing in Internal");
                }
                Log.e("Test", "Download button Clicked");
                check();
            }
        });
        // Starts the slip lookup and swaps the document options for the slip list, which
        // GETDISPATCH fills when the reply arrives.
        TXTDSS.setOnClickListener(view -> {
            new GETDISPATCH().execute();
            llDocument.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Downloads filename from the remote folder path into the storage folder behind a
     * non-cancelable progress dialog, then offers a chooser to open it as a PDF. A failed transfer
     * or any exception shows an alert on the UI thread.
     */
    public class ftpconnect extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            FTPClient f = new FTPClient();
            FileOutputStream desFileStream = null;
            try {
                Log.e("Test", "Ftp connect starts");
                // Thirty-second limit on opening the connection.
                f.setConnectTimeout(30 * 1000);
                f.connect("ftp.documents.example", 21);
                f.login("FTP_USER", "FTP_PASSWORD");
                // Passive mode has the client open the data connection, and binary type keeps the
                // PDF bytes unchanged in transit instead of converting line endings.
                f.enterLocalPassiveMode();
                f.setFileType(FTP.BINARY_FILE_TYPE);
                Log.e("Test", "Ftp connected");

                f.changeWorkingDirectory(path);
                String Filename = filename;
                File directory = new File((storage));
                // resolveInside rejects any file name that would land outside the storage folder
                // before a stream is opened.
                File localFile = resolveInside(directory, Filename);
                if (!directory.exists()) {
                    Log.e("Test", "Folder Does not exists");
                    boolean result = directory.mkdirs();
                    if (result) {
                        Log.e("Test", "Folder created");
                        desFileStream = new FileOutputStream(localFile);
                    }
                } else {
                    Log.e("Test", "Folder Exists");
                    desFileStream = new FileOutputStream(localFile);
                }
                Log.e("Test", "Download starts");
                // Returns false when the server refuses the transfer, for example when no such
                // file exists, which leads to the "No Documents" alert.
                boolean result = f.retrieveFile(Filename, desFileStream);
                if (result) {
                    Log.e("Test", "Download success");
                    desFileStream.close();
                    f.disconnect();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The file URI is tagged as application/pdf so the chooser offers PDF viewers;
                    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack.
                    intent.setDataAndType(Uri.fromFile(localFile), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(Intent.createChooser(intent, "Open File"));
                } else {
                    ((Activity) context).runOnUiThread(() -> {
                        Log.e("Test", "Download Failed");
                        AlertDialog.Builder primaryDialog = new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        primaryDialog.setTitle("Error");
                        primaryDialog.setMessage("No Documents Available to view");
                        primaryDialog.setPositiveButton("OK", (dialog, id) -> {
                            dialog.cancel();
                        }).show();
                    });
                }
            } catch (final Exception e) {
                Log.e("Test", String.valueOf(e));
                ((Activity) context).runOnUiThread(() -> {
                    AlertDialog.Builder primaryDialog = new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
                    primaryDialog.setTitle("Error");
                    primaryDialog.setMessage("Under Maintenance...! Try Again Later.");
                    primaryDialog.setPositiveButton("OK", (dialog, id) -> {
                        dialog.cancel();
                    }).show();
                });
            } finally {
                // Runs on every path, so the local stream is closed and the connection dropped
                // even after an exception.
                try {
                    if (desFileStream != null) desFileStream.close();
                    if (f.isConnected()) f.disconnect();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // doInBackground returns null on every path, so this always runs and removes the
            // progress dialog, whatever the outcome.
            pDialog.cancel();
        }

        /**
         * Canonical paths resolve ".." segments and symbolic links before comparing. The target
         * must lie strictly under base plus a separator. Example: base /d/pdf with name "../x.pdf"
         * resolves to /d/x.pdf and is rejected, and the IOException reaches the task's general
         * handler, which shows the maintenance alert.
         */
        private File resolveInside(File directory, String name) throws IOException {
            File target = new File(directory, name);
            String base = directory.getCanonicalPath();
            if (!target.getCanonicalPath().startsWith(base + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            return target;
        }
    }

    /**
     * Each call starts a fresh download task that uses whatever path, filename and storage were
     * last set.
     */
    private void check() {
        Log.e("Test", "check func started");
        new ftpconnect().execute();
    }

    /**
     * Only request code 2909 is handled. On a grant it picks storage as the click handlers do and
     * downloads the most recently chosen file; on a denial it only shows a toast.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Test", "Permission Granted");
                    if (SimpleStorage.isExternalStorageWritable()) {
                        storage = Var.PDF_FOLDER;
                        Log.e("Test", "Writing in External");
                    } else {
                        storage = SimpleStorage.getInternalStorage(context) + "/Download";
                        Log.e("Test", "Writing in Internal");
                    }
                    Log.e("Test", "Download button Clicked");
                    check();

                    // Permission Granted
                } else {
                    Log.e("Test", "Permission Denied");
                    Toast.makeText(context, "You Have not Given Permission to Store File ..", Toast.LENGTH_SHORT).show();
                    // Permission Denied
                }
                break;
        }
    }


    /**
     * Asks the web service for the dispatch slips of STRPOYEAR/STRPONUMB. It parses the JSON array
     * returned as a SOAP string into Desmodle, then binds the popup list on the UI thread.
     */
    public class GETDISPATCH extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(context, "Loading Dispatch Slip files");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                final String SOAP_ACTION = "http://tempuri.org/OF_GETDESPO";
                final String METHOD_NAME = "OF_GETDESPO";
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = "http://purchase.service.example/Service.asmx";
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("POYEAR", STRPOYEAR);
                Request.addProperty("PONUMB", STRPONUMB);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Marks the envelope for a .NET (ASMX) service, which expects the parameters in
                // its own namespace.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The call may take up to 300000 ms, that is five minutes, before timing out.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", resultsRequestSOAP.toString());
                final String jsonString = resultsRequestSOAP.toString();
                // Cleared before parsing so slips from an earlier order do not stay in the list.
                Desmodle.clear();
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DespatchModel desModel = new DespatchModel();
                    // getString throws when a key is missing, which sends the whole reply to the
                    // catch block and its "Unable to load" toast.
                    desModel.setPonumb(jsonObject.getString("PORNUMB"));
                    desModel.setPoyear(jsonObject.getString("PORYEAR"));
                    desModel.setDessrno(jsonObject.getString("DESSRNO"));
                    Desmodle.add(desModel);
                }
                ((Activity) context).runOnUiThread(() -> {
                    // Only the literal reply "[]" counts as empty; the popup then closes with a
                    // toast, and the list adapter is still set to the empty list.
                    if (jsonString.equalsIgnoreCase("[]")) {
                        Toast.makeText(context, "No Dispatch Slip Available", Toast.LENGTH_SHORT).show();
                        mBottomSheetDialog.dismiss();
                    }
                    /*If not a single slip error message will show up and dismiss the popup*/
                    despatchAdapter = new DespatchAdapter(context, R.layout.popup_pdfview, Desmodle);
                    lstDispatch.setAdapter(despatchAdapter);
                    pDialog.dismiss();
                });
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e));
                // The failure path also closes the loading dialog so it does not stay on screen.
                pDialog.dismiss();
                ((Activity) context).runOnUiThread(() -> Toast.makeText(context, "Unable to load Dispatch Slip. Try Again Later.", Toast.LENGTH_SHORT).show());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

}
