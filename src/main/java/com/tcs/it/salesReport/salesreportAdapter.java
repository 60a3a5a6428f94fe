/*
 * Binds each sales summary row to a list item and, when the title of a row other than TOTAL is
 * tapped, opens a centred popup and starts GetSALESDETAILS to fetch that row's breakdown from a
 * SOAP service. The click handler stores the popup's list view, its title views and the user code
 * from the "PREF" preferences in fields before it starts the task. The task reads STR_USER in the
 * background and later writes its result into those views on the UI thread. The task parses a JSON
 * array, scales each value and appends a TOTAL row, then hands the list to salesreportpopAdapter,
 * or shows an alert when nothing came back.
 */
package com.tcs.it.salesReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.it.R;
import com.tcs.it.utils.Var;
import com.twotoasters.jazzylistview.JazzyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class salesreportAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<sales_model> list;
    private Activity actt;
    private ArrayList<sales_model> arraylist;
    private ArrayList<salespop_model> slspop_list = new ArrayList<>();
    private JazzyListView LST_RPTSALESLISTVIEW;
    private TextView TXT_SELTITLE, TXT_LSTTITLE;
    private String STR_USER;
    private ProgressDialog dialog;
    private salesreportpopAdapter salespopadapter;

    public salesreportAdapter(Activity actt, ArrayList<sales_model> sls_list) {
        this.actt = actt;
        inflater = LayoutInflater.from(this.actt);
        list = sls_list;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(sls_list);
    }

    @Override
    public int getViewTypeCount() {
        // Each position is its own view type, as returned by getItemViewType, so a recycled view
        // only comes back to the position it was built for. The floor of 1 is there because an
        // empty list must still report one view type.
        return Math.max(1, getCount());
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Each row's view is inflated once, and its three TextViews are cached in a ViewHolder tag
        // so that rebinding skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sales_item, parent, false);

            holder.title = convertView.findViewById(R.id.rpt_itemtitle);
            holder.qty = convertView.findViewById(R.id.rpt_itemqty);
            holder.val = convertView.findViewById(R.id.rpt_itemval);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final sales_model sls_model = list.get(position);
        holder.title.setText(sls_model.getNAME());
        holder.qty.setText(sls_model.getQTY());
        holder.val.setText(sls_model.getVAL());

        // TOTAL styling has no else branch to undo it. This holds because of the per-position view
        // types: a styled view is never reused for another row. The name check ignores case.
        if (sls_model.getNAME().equalsIgnoreCase("TOTAL")) {
            holder.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            holder.title.setBackgroundResource(R.drawable.header_border);
            holder.qty.setBackgroundResource(R.drawable.header_border);
            holder.val.setBackgroundResource(R.drawable.header_border);

            holder.title.setTextColor(actt.getResources().getColor(R.color.White));
            holder.qty.setTextColor(actt.getResources().getColor(R.color.White));
            holder.val.setTextColor(actt.getResources().getColor(R.color.White));
            // For the TOTAL row, this removes any compound drawables the layout sets on the title.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // TOTAL rows have no details to fetch, so taps on them do nothing.
                if (!sls_model.getNAME().equalsIgnoreCase("TOTAL")) {
                    // The user code is read again on every tap and kept in STR_USER, which the
                    // task sends as USER. If the key is absent, an empty string is sent.
                    Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    STR_USER = Var.share.getString("supcode", "");

                    LayoutInflater layoutInflater = (LayoutInflater) actt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View popupView = layoutInflater.inflate(R.layout.rpt_popuplay, null);
                    LST_RPTSALESLISTVIEW = popupView.findViewById(R.id.rpt_poplist);
                    TXT_SELTITLE = popupView.findViewById(R.id.rpt_popseltitle);
                    TXT_LSTTITLE = popupView.findViewById(R.id.rpt_poplsttitle);

                    TXT_SELTITLE.setText(sls_model.getNAME() + " Details");

                    final TextView Txt_close = popupView.findViewById(R.id.rpt_popclose);

                    // A TYP of BRN requests the BRNWC breakdown, listed by section group. Any
                    // other type requests SECWC, listed by branch. The arguments are type, code,
                    // date and name in that order, and they become values[0] to values[3] in
                    // doInBackground.
                    if (sls_model.getTYP().equalsIgnoreCase("BRN")) {
                        TXT_LSTTITLE.setText("Section Group");
                        new GetSALESDETAILS().execute("BRNWC",sls_model.getCODE(),sls_model.getDATE(),sls_model.getNAME());
                    } else {
                        TXT_LSTTITLE.setText("Branch");
                        new GetSALESDETAILS().execute("SECWC",sls_model.getCODE(),sls_model.getDATE(),sls_model.getNAME());
                    }

                    // The popup is shown at once with only its header, and the task fills the list
                    // when the reply arrives. It takes no focus and ignores outside touches, so
                    // the close label is the only way to dismiss it.
                    final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    popupWindow.setFocusable(false);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Txt_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView title, qty, val;
    }

    /**
     * Runs one detail request. A non-cancelable progress dialog covers the wait, the network call
     * and parsing run off the UI thread, and UI changes are posted back with runOnUiThread. The
     * result is always null, and onPostExecute only closes the dialog.
     */
    private class GetSALESDETAILS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(actt);
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.setMessage("Getting Details..Please Wait..");
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.cancel();
        }

        @Override
        protected String doInBackground(final String... values) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "TCS_RPT_DETAIL";
                String SOAP_ACTION = NAMESPACE + METHOD_NAME;
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                //send the parameters to the web service
                request.addProperty("USER", STR_USER);
                request.addProperty("PASS", "QUERY_PASSWORD_PLACEHOLDER");
                request.addProperty("TYPE", values[0]);
                request.addProperty("CODE", values[1]);
                request.addProperty("DATE", values[2]);

                // This is a SOAP 1.1 envelope with the dotNet flag set, so ksoap2 serializes the
                // parameters in the form an ASMX service expects.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The timeout is 300000 ms, which is five minutes.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("https://reports.example/Service.asmx", 300000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is one string holding a JSON array of objects whose CODE, NAME, QTY
                // and VAL are read as strings. A missing field, or a reply that is not an array,
                // throws and ends in the catch below.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());
                String rspns = response.toString();
                JSONArray jsnArry = new JSONArray(rspns);
                // Each request fills its own list, so an adapter already shown is never changed.
                final ArrayList<salespop_model> slspop_list = new ArrayList<>();
                DecimalFormat df = new DecimalFormat("0.00");
                float TOTQTY = 0, TOTVAL = 0;
                for (int a = 0; a < jsnArry.length(); a++) {
                    JSONObject jo_inside = jsnArry.getJSONObject(a);
                    String CODE = jo_inside.getString("CODE");
                    String NAME = jo_inside.getString("NAME");
                    String QTY = jo_inside.getString("QTY");
                    // VAL is divided by 100000 and formatted to two decimals, so "250000" becomes
                    // 2.5 and then "2.50".
                    double valnew = Double.parseDouble(jo_inside.getString("VAL")) / 100000.00;
                    String VAL = String.valueOf(df.format(valnew));

                    // The totals add up the formatted strings rather than the raw values, so the
                    // TOTAL row matches what each row shows; for example, 2.50 and 1.25 give 3.75.
                    // A non-numeric QTY or VAL throws NumberFormatException and drops the whole
                    // list.
                    float tempQTY = Float.parseFloat(QTY), tempVAL = Float.parseFloat(VAL);
                    TOTQTY += tempQTY;
                    TOTVAL += tempVAL;
                    salespop_model sls_model = new salespop_model(CODE, NAME, QTY, VAL, "");
                    slspop_list.add(sls_model);
                }

                String DATE = "", BRH = "TOTAL", STRTOTQTY = df.format(TOTQTY), STRTOTVAL = df.format(TOTVAL);
                salespop_model sls_model = new salespop_model(DATE, BRH, STRTOTQTY, STRTOTVAL, "");
                // The TOTAL row has an empty first field and the name TOTAL, which both adapters
                // style as a footer. It is added only when at least one row came back, so an empty
                // reply leaves the list empty and leads to the alert below.
                if (!slspop_list.isEmpty()) {
                    slspop_list.add(sls_model);
                }
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (slspop_list.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Sales Details");
                            builder.setMessage("No Sales Details..");
                            // OK closes only the alert. The popup stays open with its empty list
                            // until its close label is tapped.
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (slspop_list.isEmpty()) {
                                        dialogInterface.cancel();
                                    } else {
                                        Intent IT = new Intent(actt, salesReportMain.class);
                                        actt.startActivity(IT);
                                        dialogInterface.cancel();
                                    }
                                }
                            }).show();
                        } else {
                            // A new adapter is built for this result and set on the popup's list.
                            // The title changes from "<name> Details" to "<name> Sales Report on
                            // <date>".
                            salespopadapter = new salesreportpopAdapter(actt, slspop_list);
                            LST_RPTSALESLISTVIEW.setAdapter(salespopadapter);
                            TXT_SELTITLE.setText(values[3] + " Sales Report on " + values[2]);
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure in the call, in parsing or in number conversion lands here. The
                // progress dialog is closed and a short toast is shown on the UI thread, while the
                // popup keeps its empty list.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                dialog.cancel();
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(actt, "Unable to get Sales Details..", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }
    }
}
