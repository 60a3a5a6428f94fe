/*
 * Shows purchase orders in a RecyclerView and gives each row three actions: open the order's PDF
 * downloaded over FTP, toggle an inline list of earlier acknowledgements fetched from a SOAP
 * service, and submit an acknowledgement with remarks. Each row's click handler copies the order's
 * keys into adapter fields and then starts an AsyncTask that reads those fields on a background
 * thread. Those fields therefore hold the values of whichever row was clicked last. The tasks post
 * dialogs and list updates through the context cast to Activity, so the adapter must be built with
 * an Activity. After a confirmed acknowledgement the row is removed, and once no rows remain the
 * supplier screen is opened.
 */
package com.tcs.it.PO_Acknowledge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sromku.simple.storage.SimpleStorage;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class POA_POAdapter extends RecyclerView.Adapter<POA_POAdapter.POA_Adapter>{

    private List<POA_POModel> poList;
    private Context context;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    /**
     * Shared by all rows: these are set by the most recent click handler and then read by the
     * ftpconnect, AckHistory or ackSubmit task that the click starts.
     */
    private String STRPONUMB,STRPOYEAR, strAcksrno, strRemarks, strSupCode, usrCode, path, filename,storage;
    /**
     * Shared by ftpconnect and ackSubmit; each assigns a new dialog in onPreExecute and closes it
     * when its work ends.
     */
    private ProgressDialog pDialog;
    /**
     * One list is reused for every row's history; AckHistory clears and refills it, so every open
     * history list shows the entries of the last order fetched.
     */
    private ArrayList<History_model> model = new ArrayList<>();
    /**
     * Replaced each time a history panel is opened; AckHistory notifies whichever adapter is
     * current when its data arrives.
     */
    private HistoryAdapter adapter;
    /**
     * Adapter position of the row being acknowledged, used to remove that row once the user closes
     * the success dialog.
     */
    private int place;

    /**
     * The list is kept by reference, so rows removed after acknowledgement are also removed from
     * the caller's list.
     */
    POA_POAdapter(Context context, List<POA_POModel> poList){
        this.poList = poList;
        this.context = context;
    }

    @Override
    public POA_Adapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_detail , null);
        return new POA_Adapter(view);
    }

    @Override
    public void onBindViewHolder(POA_Adapter holder, int position) {
        POA_POModel po = poList.get(position);

        // Order shown as year-number; for example, year "24" and number "1507" display as
        // "24-1507".
        holder.txrPODet.setText(po.getPOYear() + "-" +po.getPONumb());
        holder.txrSupDet.setText(po.getSupName());
        holder.txtOrdDate.setText(po.getPODate());
        holder.txtQty.setText(po.getQty());
        holder.txtVal.setText(po.getVal());
        holder.txtDueDate.setText(po.getDueDate());
        holder.txrEmpRoll.setText(po.getEmpRoll());
        // Collapse the history panel because a recycled holder may still have another order's
        // history open.
        holder.llList.setVisibility(View.GONE);

        // usrCode is read from preferences in the holder constructor, which runs before any bind.
        // This login id picks the prefilled remark and the button label, and the prefilled remark
        // is submitted unless the user edits it.
        if(usrCode.equalsIgnoreCase("3000000"))
        {
           holder.txtRemark.setText("Approved");
           holder.btnAck.setText("Acknowledge and Send Mail");
        }else{
            holder.txtRemark.setText("OK");
            holder.btnAck.setText("Acknowledge");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return poList != null ? poList.size() : 0;
    }

    /**
     * Wires the row's buttons once per holder. Every handler calls getAdapterPosition at click
     * time, so it acts on the row's current position rather than the position it had at bind time.
     */
    class POA_Adapter extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView txrPODet,txrSupDet,txtOrdDate,txtQty,txtVal,txtDueDate,txrEmpRoll;
        private EditText txtRemark;
        private LinearLayout llList;
        private ListView rcyAckHstry;
        private Button btnAck;

        POA_Adapter(View itemView){
            super(itemView);
            txrPODet = (TextView)itemView.findViewById(R.id.txrPODet);
            txrSupDet = (TextView)itemView.findViewById(R.id.txrSupDet);
            txtOrdDate = (TextView)itemView.findViewById(R.id.txtOrdDate);
            txtQty = (TextView)itemView.findViewById(R.id.txtQty);
            txtVal = (TextView)itemView.findViewById(R.id.txtVal);
            txtDueDate = (TextView)itemView.findViewById(R.id.txtDueDate);
            txrEmpRoll = (TextView)itemView.findViewById(R.id.txrEmpRoll);
            txtRemark = (EditText)itemView.findViewById(R.id.txtRemark);
            llList = (LinearLayout)itemView.findViewById(R.id.llList);
            rcyAckHstry = (ListView)itemView.findViewById(R.id.rcyAckHstry);

            llList.setVisibility(View.GONE);

            Button brnViewPO = (Button)itemView.findViewById(R.id.brnViewPO);
            btnAck = (Button)itemView.findViewById(R.id.btnAck);
            Button btnAckHistory = (Button) itemView.findViewById(R.id.ackHistory);

            // Read once per created holder; the acknowledge handler reads it again before
            // submitting.
            usrCode = Var.share.getString("loginid","");

            brnViewPO.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                POA_POModel poModel = poList.get(pos);
                STRPOYEAR = poModel.getPOYear();
                STRPONUMB = poModel.getPONumb();
                // Remote folder and file name for the order PDF; for year "24" and number "1507"
                // the file is "po_24_1507.pdf" inside purchase_order.
                path = "/purchase_order_auto_pdf" + "/" + "purchase_order" + "/";
                filename = "po_" + STRPOYEAR + "_" + STRPONUMB + ".pdf";
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.e("Test", "Marshmallow+");
                    String[] perms = {""};
                    perms[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE      ;
                    Log.e("Test", "Already Permitted");
                    // The PDF is saved to the shared PDF folder when external storage is writable,
                    // else to a Download folder under internal storage; check() then starts the
                    // download with these values set.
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

            btnAckHistory.setOnClickListener(v-> {
                // isShown is true only when the panel and all its ancestors are visible; an open
                // panel is hidden without refetching, and a hidden one triggers a fetch.
                if(llList.isShown())
                {
                    llList.setVisibility(View.GONE);
                }
                else
                {
                    int pos = getAdapterPosition();
                    POA_POModel poModel = poList.get(pos);
                    STRPOYEAR = poModel.getPOYear();
                    STRPONUMB = poModel.getPONumb();

                    // The fetch runs asynchronously, so the adapter built next first shows
                    // whatever model already holds until AckHistory refills it on the UI thread
                    // and notifies.
                    new AckHistory().execute();

                    llList.setVisibility(View.VISIBLE);
                    // HistoryAdapter.getView inflates its own row layout, so the layout id passed
                    // here is only stored by ArrayAdapter.
                    adapter = new HistoryAdapter(context, R.layout.poa_detail , model);
                    rcyAckHstry.setAdapter(adapter);
                    // Resize the ListView whenever its data changes so every history row shows at
                    // full height; the direct call below sizes it for the entries present right
                    // now.
                    adapter.registerDataSetObserver(new DataSetObserver() {
                        @Override
                        public void onChanged() {
                            POA_POAdapter.setListViewHeightBasedOnChildren(rcyAckHstry);
                        }
                    });
                    POA_POAdapter.setListViewHeightBasedOnChildren(rcyAckHstry);

                }
            });

            btnAck.setOnClickListener(v-> {
                int pos = getAdapterPosition();
                POA_POModel poModel = poList.get(pos);
                STRPOYEAR = poModel.getPOYear();
                STRPONUMB = poModel.getPONumb();
                strAcksrno = poModel.getAcksrno();
                // The remark is copied when Acknowledge is tapped, not when the user confirms the
                // dialog.
                strRemarks = txtRemark.getText().toString();
                strSupCode = poModel.getSupCode();
                usrCode = Var.share.getString("loginid","");
                // Remembered so ackSubmit can remove this row after a successful submit.
                place = pos;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Message");
                builder.setMessage("Do you want to Acknowledge this PO?");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    new ackSubmit().execute();
                    // Clearing the field does not change what is submitted, because strRemarks
                    // already holds its copy.
                    txtRemark.setText(null);
                    dialog.dismiss();
                });
                builder.setNegativeButton("No",(dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alert = builder.create();
                alert.show();
            });

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Only starts the download task; path, filename and storage must already be set by the
     * view-PDF handler.
     */
    private void check(){
        String STR = "Test" ;
        Log.e(STR,"check func started");
        new ftpconnect().execute();
    }

    /**
     * Downloads the current order's PDF from the FTP server into the chosen storage folder and
     * opens it with a PDF viewer chooser. If the server cannot supply the file, or any step
     * throws, it shows an error dialog instead.
     */
    public class ftpconnect extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user; onPostExecute closes it on every path,
            // because doInBackground catches all exceptions.
            pDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setMessage("Connecting..Please Wait..");
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            String STR = "Test";
            final FTPClient ftpClient = new FTPClient();
            FileOutputStream out = null;
            try {
                String fS = "/";
                boolean check = false;
                Log.e(STR, "Ftp connect starts");
                // A 30,000 ms (30 s) connect timeout. Passive mode makes the client open the data
                // connection, and binary type stops line-ending translation from altering the PDF
                // bytes.
                ftpClient.setConnectTimeout(30000);
                ftpClient.connect("ftp.files.example", 21);
                ftpClient.login("ftpuser", "FTP_PASSWORD_PLACEHOLDER");
                ftpClient.enterLocalPassiveMode();
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                Log.e(STR, "Ftp connected");
                // retrieveFile below resolves the bare file name against this directory.
                ftpClient.changeWorkingDirectory(path);
                String infolder = storage;
                String filenm = filename;
                File pdffolder = new File(infolder);
                // A missing folder is created first. The output stream is opened either in the
                // existing-folder branch or, once mkdirs returns true, in the branch below.
                if (!pdffolder.exists()) {
                    Log.e(STR, "Folder Does not exists");
                    check = pdffolder.mkdirs();
                } else {
                    Log.e(STR, "Folder Exists");
                    out = new FileOutputStream(pdffolder + fS + filenm);
                }
                if (check) {
                    Log.e(STR, "Folder created");
                    out = new FileOutputStream(pdffolder + fS + filenm);
                }
                Log.e(STR, "Download starts");
                // Writes the remote file into out and returns false when the server does not
                // complete the transfer, for example when no such file exists.
                boolean result = ftpClient.retrieveFile(filenm, out);
                if (result) {
                    Log.e(STR, "Download success");
                    out.close();
                    ftpClient.disconnect();
                    String filenamepath = pdffolder + fS + filenm;
                    final File file = new File(filenamepath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(Intent.createChooser(intent, "Open File"));
                } else {
                    // Removes the local file that was opened for the failed transfer, then shows
                    // the alert on the UI thread because dialogs must be shown there.
                    new File(pdffolder + fS + filenm).delete();
                    ((Activity) context).runOnUiThread(() -> {
                        Log.e(STR, "Download Failed");
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Error");
                        builder.setMessage("No Documents Available to view");
                        builder.setPositiveButton("OK", (dialog, which) -> {
                            dialog.cancel();
                        }).show();
                    });
                }
            }catch (Exception e)
            {
                // Any failure, whether connect, login or local file, is reported to the user with
                // the same maintenance message.
                Log.e(STR , String.valueOf(e));
                ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context , AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("Error");
                builder.setMessage("Under Maintenance...! Try Again Later.");
                builder.setPositiveButton("OK", (dialog, which) -> {
                    dialog.cancel();
                }).show();
                });
            } finally {
                // Close and disconnect again in every case; on the success path both have already
                // run, so errors here are ignored.
                try { if (out != null) out.close(); } catch (Exception ignored) { }
                try { if (ftpClient.isConnected()) ftpClient.disconnect(); } catch (Exception ignored) { }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            pDialog.cancel();
        }
    }

    /**
     * Fetches the acknowledgement history for STRPOYEAR and STRPONUMB. The service returns a JSON
     * array string, and each element becomes one History_model.
     */
    public class AckHistory extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "POA_GetAckHistory";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject("http://tempuri.org/",METHOD_NAME);

                request.addProperty("Poryear",STRPOYEAR);
                request.addProperty("Pornumb",STRPONUMB);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way an ASP.NET .asmx service expects;
                // the transport timeout is 300,000 ms, that is 300 s.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht  = new HttpTransportSE("http://service.example/Service.asmx",300000);
                ht.call(SOAP_ACTION,envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive)envelope.getResponse();
                Log.i("Res",resultsRequestSOAP.toString());
                String STR = resultsRequestSOAP.toString();

                // The whole list is built before model is touched, so a parse error, such as a
                // missing key, leaves the old entries in place and shows the failure toast.
                JSONArray ar = new JSONArray(STR);
                final ArrayList<History_model> list = new ArrayList<>();
                    for (int i = 0; i < ar.length(); i++) {
                        History_model hm = new History_model();
                        JSONObject obj = ar.getJSONObject(i);

                        hm.setAckSrno(obj.getString("ACKSRNO"));
                        hm.setEmpcode(obj.getString("EMPCODE"));
                        hm.setEmpName(obj.getString("EMPNAME"));
                        hm.setRoll(obj.getString("EMPROLL"));
                        hm.setAckDate(obj.getString("EDTDATE"));
                        hm.setRemarks(obj.getString("ACKREMA"));

                        list.add(hm);

                    }

                ((Activity)context).runOnUiThread(() ->{
                    // Model is replaced on the UI thread because the adapter reads it there;
                    // notifyDataSetChanged also fires the observer that resizes the ListView.
                    model.clear();
                    model.addAll(list);
                    adapter.notifyDataSetChanged();
                });

                // An exact "[]" means no entries; the list has already been emptied above, so only
                // the toast is added.
                if(STR.equalsIgnoreCase("[]")){
                    ((Activity)context).runOnUiThread(() ->{
                    Toast.makeText(context, "No History found", Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e) {
                Log.e("Catch",String.valueOf(e));
                ((Activity)context).runOnUiThread(() ->{
                    Toast.makeText(context, "Failed. Please try again", Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Submits an acknowledgement with the values captured when Acknowledge was tapped. The
     * response is a JSON object whose Success field equals 1 when the server accepted it.
     */
    public class ackSubmit extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           // pDialog now refers to this task's dialog; every branch of doInBackground dismisses
           // it.
           pDialog = Helper.showProgressDialog(context, "Submitting data.. Please Wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String METHOD_NAME = "POR_ACKSUBMIT";
                String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
                SoapObject request = new SoapObject("http://tempuri.org/",METHOD_NAME);

                request.addProperty("Poryear",STRPOYEAR);
                request.addProperty("Pornumb",STRPONUMB);
                request.addProperty("Acksrno",strAcksrno);
                request.addProperty("Usrcode",usrCode);
                request.addProperty("Remarks",strRemarks);
                request.addProperty("SupCode",strSupCode);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht  = new HttpTransportSE("http://service.example/Service.asmx",300000);
                ht.call(SOAP_ACTION,envelope);
                SoapPrimitive resultsRequestSOAP = (SoapPrimitive)envelope.getResponse();
                Log.i("Submit :",resultsRequestSOAP.toString());
                String STR = resultsRequestSOAP.toString();

                JSONObject jsonObject = new JSONObject(STR);

                // getInt and getString throw when a field is absent, which sends control to the
                // catch block and its error dialog.
                final int success = jsonObject.getInt("Success");
                final String s = jsonObject.getString("Msg");
                final String s2 = jsonObject.getString("Code");

                Log.i("Res","Usr Name: " + success);
                Log.i("Res", "ERR: " + s);

                 // The row is removed only when the user closes the success dialog. For example,
                 // with three rows and position 1 acknowledged, two rows remain; removing the only
                 // row leaves size 0 and opens POA_SupplierDet.
                 if(success == 1){
                     ((Activity)context).runOnUiThread(() ->{
                         new MaterialDialog.Builder(context).title("Message")
                                 .content("Acknowledge Successfully")
                                 .positiveText("Close")
                                 .canceledOnTouchOutside(false)
                                 .onPositive((dialog1, which) -> {
                                     poList.remove(place);
                                     if(poList.size() == 0) {
                                         Intent intent = new Intent(context, POA_SupplierDet.class);
                                         context.startActivity(intent);
                                     }
                                     // Rebinds every row, since positions after the removed row
                                     // have shifted.
                                     notifyDataSetChanged();
                                     dialog1.cancel();
                                 }).show();
                     });
                     pDialog.dismiss();
                }else{
                     ((Activity)context).runOnUiThread(() ->{
                         new MaterialDialog.Builder(context).title("Error")
                                 .content("Failed. Please try again")
                                 .positiveText("Close")
                                 .canceledOnTouchOutside(false)
                                 .onPositive((dialog1, which) -> {
                                     dialog1.cancel();
                                 }).show();
                     });
                     pDialog.dismiss();
                 }

            } catch (final Exception e) {
                Log.e("Submit",String.valueOf(e));

                ((Activity)context).runOnUiThread(() ->{
                    new MaterialDialog.Builder(context).title("Error")
                            .content("Failed. Please try again")
                            .positiveText("OK")
                            .canceledOnTouchOutside(false)
                            .onPositive((dialog1, which) -> {
                                dialog1.cancel();
                            }).show();
                });
                pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

    /**
     * Sets the ListView height to the sum of its rows' heights plus dividers, so all rows show
     * without the list scrolling itself. For example, rows of 60, 80 and 60 px with a 2 px divider
     * give 200 + 2 × 2 = 204 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter set, the height is left unchanged.
        if (listAdapter == null) return;

        // The measure spec uses UNSPECIFIED mode, so each row reports its natural size without a
        // width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView, so one view is reused to measure
            // every row.
            view = listAdapter.getView(i, view, listView);
            // HistoryAdapter inflates rows without a parent, so the first row gets layout params
            // here; later rows reuse the same view and keep them.
            if (i == 0) view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of adjacent rows, hence row count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
