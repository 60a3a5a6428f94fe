/*
 * Shows stationery receipt entries in a RecyclerView and lets the user mark one as received,
 * saving the change through a SOAP call. The click handler sets the entry's flag to "Y" at once
 * and refreshes, so the button disappears before the server answers. A submit task then sends the
 * flag, entry number and entry year. If the call throws, the task hands null to onPostExecute,
 * which restores the flag saved before the click and shows a toast. Rows bind the same objects
 * held in the list passed in, so flag changes are visible to the caller as well.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;
import com.tcs.it.lists.StationaryList;
import com.tcs.it.utils.Var;

import java.util.Arrays;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class StationaryAdapter extends RecyclerView.Adapter<StationaryAdapter.stationaryListRowHolder> {

    /**
     * The list is held by reference; getItemCount reports zero when it is null.
     */
    private List<StationaryList> StationaryList;
    private Context mContext;
    /**
     * Holds the last SOAP reply, written by submit on its background thread and shared by every
     * task this adapter starts.
     */
    SoapPrimitive result;

    public StationaryAdapter(Context context, List<StationaryList> StationaryList) {
        this.StationaryList = StationaryList;
        this.mContext = context;
    }

    @Override
    public stationaryListRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stationarylist_item, null);
        stationaryListRowHolder rowHolder = new stationaryListRowHolder(v);
        return rowHolder;
    }

    @Override
    public void onBindViewHolder(final stationaryListRowHolder RowHolder, int i) {
        final StationaryList stationaryList = StationaryList.get(i);
        // Fields are joined for display: entry year and number as "year / number", supplier and
        // product as "code - name", quantity with a " Nos" suffix and money with "Rs : " prefixes.
        RowHolder.txt_ent.setText(stationaryList.getSre_entyr() + " / " + stationaryList.getSre_entno());
        RowHolder.txt_supplier.setText(stationaryList.getSre_suppliercode() + " - " + stationaryList.getSre_suppliername());
        RowHolder.txt_product.setText(stationaryList.getSre_productcode() + " - " + stationaryList.getSre_productname());
        RowHolder.txt_lr.setText(stationaryList.getSre_lr_no() + " / " + stationaryList.getSre_lr_date());
        RowHolder.txt_lr_tran.setText(stationaryList.getSre_lr_tran());
        RowHolder.txt_value.setText("Total Rs : " + stationaryList.getSre_value());
        RowHolder.txt_quantity.setText(stationaryList.getSre_quantity() + " Nos");
        RowHolder.txt_rate.setText("Rs : " + stationaryList.getSre_rate());
        RowHolder.BTN_RECEIVE.setText(stationaryList.getSre_btntext());

        // The flag must not be null. Rows are recycled, so both branches set visibility and
        // enabled state; otherwise a view that last showed a received entry would stay hidden when
        // rebound to a pending one.
        if(stationaryList.getSre_isreceived().equalsIgnoreCase("Y"))
        {
            // Received entries get the green drawable on API 16 and later, and a plain green color
            // before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                RowHolder.BTN_RECEIVE.setBackgroundResource(R.drawable.reminder_green_button_bg);
            } else {
                RowHolder.BTN_RECEIVE.setBackgroundColor(Color.GREEN);
            }
            RowHolder.BTN_RECEIVE.setTextColor(Color.WHITE);
            RowHolder.BTN_RECEIVE.setEnabled(false);
            RowHolder.BTN_RECEIVE.setVisibility(View.GONE);
        }
        else {
            RowHolder.BTN_RECEIVE.setVisibility(View.VISIBLE);
            RowHolder.BTN_RECEIVE.setEnabled(true);
            RowHolder.BTN_RECEIVE.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
        }

        RowHolder.BTN_RECEIVE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old flag is kept so the task can put it back if the save fails.
                final String previous = stationaryList.getSre_isreceived();
                stationaryList.setSre_isreceived("Y");
                Var.share = mContext.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                List<String> permit = Arrays.asList(Var.share.getString("permit", "").split(","));

                // A new task is created per click. item and previous must be set before execute,
                // because onPostExecute reads them on failure. Arguments go in the order
                // doInBackground reads them: flag, entry number, entry year.
                submit task = new submit();
                task.item = stationaryList;
                task.previous = previous;
                task.execute(stationaryList.getSre_isreceived(), stationaryList.getSre_entno(), stationaryList.getSre_entyr());
                // Refreshing now rebinds the row with flag "Y", which hides its button while the
                // request runs.
                notifyDataSetChanged();
            }
        });
    }

    public int getItemCount() {
        return (null != StationaryList ? StationaryList.size() : 0);
    }

    /**
     * Sends one received-flag update to the SOAP service off the main thread. It returns null
     * when the update fails, so onPostExecute can restore the item's previous flag.
     */
    public class submit extends AsyncTask<String, String, String> {
        private StationaryList item;
        private String previous;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String IS_RECEIVED = params[0];
            String ENTRYNO = params[1];
            String ENTRYYR= params[2];
            Log.i("sdfgsdg", IS_RECEIVED + ENTRYNO + ENTRYYR);
            try {
                String namespace = "http://tempuri.org/";
                String methodName = "APP_STATIONARY_UPDATE";
                String url = "http://service-host.example/Service.asmx";
                SoapObject request = new SoapObject(namespace, methodName);
                // add Parameters
                request.addProperty("ENTRYYR", ENTRYYR);
                request.addProperty("ENTRYNO", ENTRYNO);
                request.addProperty("ISRECEIVED", IS_RECEIVED);

                SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 write the parameters in the form .NET web services
                // expect.
                envolope.dotNet = true;
                envolope.setOutputSoapObject(request);
                // The second argument is the transport timeout in milliseconds, so a stalled call
                // ends in an exception after 30 seconds and takes the failure path.
                HttpTransportSE androidHttp = new HttpTransportSE(url, 30000);
                androidHttp.call(namespace + methodName, envolope);
                // The cast expects a single primitive reply. Any exception, including a failed
                // call or a different reply type, is caught below and logged, and null is
                // returned so the item's previous flag is restored.
                result = (SoapPrimitive) envolope.getResponse();
                Log.i("Res", result.toString());
                result.toString();
                // Returning the flag instead of null signals success, so onPostExecute only
                // refreshes.
                return IS_RECEIVED;

            } catch (Exception e) {
                Log.e("dfhn", "Failed to Save data!");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a null result triggers the rollback. If item was never set, nothing is restored
            // and no toast appears.
            if (result == null && item != null) {
                item.setSre_isreceived(previous);
                Toast.makeText(mContext, "Failed to Save data!", Toast.LENGTH_SHORT).show();
            }
            // Refreshes in both cases, so a restored flag brings the button back.
            notifyDataSetChanged();

        }
    }

    class stationaryListRowHolder extends RecyclerView.ViewHolder {
        private TextView txt_ent, txt_supplier, txt_product, txt_lr, txt_lr_tran, txt_value, txt_quantity, txt_rate;
        private Button BTN_RECEIVE;

        public stationaryListRowHolder(View view) {
            super(view);
            this.txt_ent = (TextView) view.findViewById(R.id.txt_entno);
            this.txt_supplier = (TextView) view.findViewById(R.id.txt_supplier);
            this.txt_product = (TextView) view.findViewById(R.id.txt_prdname);
            this.txt_lr = (TextView) view.findViewById(R.id.txt_lrdet);
            this.txt_lr_tran = (TextView) view.findViewById(R.id.txt_lrtran);
            this.txt_value = (TextView) view.findViewById(R.id.txt_val);
            this.txt_rate = (TextView) view.findViewById(R.id.txt_rate);
            this.txt_quantity = (TextView) view.findViewById(R.id.txt_qty);
            this.BTN_RECEIVE = (Button) view.findViewById(R.id.btn_receive);
        }
    }
}
