/*
 * Shows one row per item with a quantity, a percentage spinner, a branch spinner, a checkbox and a
 * total. Ticking a row's checkbox starts a SOAP request for a shop figure, and the row's total is
 * set to that figure times the chosen percentage. The spinners write their choices into shared
 * adapter fields that the background task reads, so each request uses the latest choices made in
 * any row. The total is also kept under "storevalue" in the "PREF" shared preferences and cleared
 * there on untick, and an optional listener then receives the inputs that were used.
 */
package com.tcs.it.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.GroupBranchCount.Branchmodel;
import com.tcs.it.GroupBranchCount.GetShoprolModelclass;
import com.tcs.it.GroupBranchCount.TobeDevelopmentmodel;
import com.tcs.it.R;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Rows come from tobeDevelopmentmodelList, and every row's branch spinner lists the same
 * branchmodelList.
 */
public class ToberecyclerView extends RecyclerView.Adapter<ToberecyclerView.ViewHolder> {
    /**
     * Collects every parsed response element across all requests and is never cleared here.
     */
    private List<GetShoprolModelclass> getShoprolModelclassArrayList = new ArrayList<>();
    /**
     * These view fields are overwritten by each newly created ViewHolder, so they point at the
     * last row built; only totalvalue is reassigned on purpose before each request.
     */
    TextView qty_edit;
    Spinner option_spinner,branch_spinner;
    CheckBox checkvalue;
    TextView totalvalue;
    ArrayAdapter arrayAdapter,branchadapter;
    double listvalue;

    String shoprol;
    MyRecyclerClickListener myRecyclerClickListener;
    Context context;
    /**
     * Holds the last percentage label picked in any row, and after a request it holds the
     * multiplier string made from that label.
     */
    String spinnerseelctedvalue;
    boolean check;
    String getbranccode,getsecode,getrate;
    /**
     * branchpinner holds the code of the last branch picked in any row and is sent as brncode.
     */
    String storevalue, branchpinner;
    HashMap<String, String> map = new HashMap<>();
    List<TobeDevelopmentmodel> tobeDevelopmentmodelList = new ArrayList<>();
    List<Branchmodel> branchmodelList = new ArrayList<>();

    public HashMap<String, String> getTaskMap() {
        return map;
    }


    /**
     * frate and secode are kept as given and sent unchanged with every request.
     */
    public ToberecyclerView(Context context, List<TobeDevelopmentmodel> tobeDevelopmentmodelList, List<Branchmodel> branchmodelList,String frate,String secode) {

        this.context = context;
        this.tobeDevelopmentmodelList =tobeDevelopmentmodelList;
        this.branchmodelList = branchmodelList;
        this.getrate=frate;
        this.getsecode=secode;

    }


    @Override
    public ToberecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testing_layout, parent, false);
        ToberecyclerView.ViewHolder viewHolder = new ToberecyclerView.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind looks up this row's own views, and the listeners below capture these locals
        // rather than the shared fields.
        final TextView qty_edit = holder.itemView.findViewById(R.id.qty_edit);
        final Spinner option_spinner = holder.itemView.findViewById(R.id.option_spinner);
        final Spinner branch_spinner = holder.itemView.findViewById(R.id.branch_spinner);
        final CheckBox checkvalue = holder.itemView.findViewById(R.id.checkvalue);
        final TextView totalvalue = holder.itemView.findViewById(R.id.totalvalue);
        // Shows only the part before the first dot, so "12.000" appears as "12".
        qty_edit.setText(tobeDevelopmentmodelList.get(position).getShpoty().split("\\.")[0]);

        final List<String> list = new ArrayList<>();
        list.add("110%");
        list.add("125%");
        list.add("150%");
        list.add("200%");
        list.add("300%");
        arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        option_spinner.setAdapter(arrayAdapter);
        option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the chosen spinner item, not the adapter row.
                spinnerseelctedvalue = list.get(position);
                // A new percentage makes the shown total stale, and unticking also runs the
                // checkbox listener's else branch, which clears the saved value.
                if (checkvalue.isChecked()) {
                    checkvalue.setChecked(false);
                    Log.e("tag", "the " + checkvalue);
                    totalvalue.setText(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        checkvalue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != false) {
                    // This must come before the task is created, because the task's field
                    // initializer copies this shared field at construction, which binds the result
                    // to the row that was ticked.
                    ToberecyclerView.this.totalvalue = totalvalue;
                    new callgetshorol().execute();

                }
                else {
                    // The box is already unticked here, so this call causes no further change.
                    checkvalue.setChecked(false);
                    Log.e("tag", "the check value goes else ");
                    totalvalue.setText("");
                    // Saves the just-cleared text, so "storevalue" becomes an empty string.
                    Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("storevalue", totalvalue.getText().toString());
                    Log.e("the storevlaue  not IS ","the value "+totalvalue.getText().toString());
                    Var.editor.commit();
                }
            }

        });
        branch_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here position indexes branchmodelList, the list behind this spinner's adapter.
                branchpinner = String.valueOf(branchmodelList.get(position).getBrancode());
                if (checkvalue.isChecked()) {
                    checkvalue.setChecked(false);
                    Log.e("tag", "the branch spinner" + checkvalue);
                    totalvalue.setText(null);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return tobeDevelopmentmodelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

            qty_edit = itemView.findViewById(R.id.qty_edit);
            option_spinner = itemView.findViewById(R.id.option_spinner);
            branch_spinner = itemView.findViewById(R.id.branch_spinner);
            checkvalue = itemView.findViewById(R.id.checkvalue);
            totalvalue = itemView.findViewById(R.id.totalvalue);
           // Each holder gets its own adapter over the shared branch list, and ArrayAdapter shows
           // each Branchmodel through its toString.
           branchadapter= new ArrayAdapter<> (context,android.R.layout.simple_spinner_item,branchmodelList);
           branchadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branch_spinner.setAdapter(branchadapter);


        }
    }
    /**
     * Only callbacks after this call reach the listener, and without a listener the total is still
     * shown and saved.
     */
    public void setClickListener(MyRecyclerClickListener myRecyclerClickListener) {
        this.myRecyclerClickListener = myRecyclerClickListener;
    }

    private class callgetshorol extends AsyncTask<String, String, String> {
        /**
         * Copies the row's total view when the task is constructed, so later changes to the shared
         * field do not redirect this result.
         */
        private final TextView totalvalue = ToberecyclerView.this.totalvalue;
        public callgetshorol() {
        }

        protected void onPreExecute() {
        }

        protected String doInBackground(String... strings) {
            try {
                SoapObject soapobject = new SoapObject("http://tempuri.org/", "tobe_GetShopROL");
                soapobject.addProperty("seccode",getsecode);
                soapobject.addProperty("frate", getrate);
                // Reads branchpinner when the task runs, not when the box was ticked.
                soapobject.addProperty("brncode", branchpinner);
                Log.e("tag", "the branch code " +branchpinner);
                Log.e("tag", "the frate code " +getrate);
                Log.e("tag", "the sec code " +getsecode);

                SoapSerializationEnvelope soapserializationenvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapserializationenvelope.dotNet = true;
                soapserializationenvelope.setOutputSoapObject(soapobject);
                // The timeout is 300000 milliseconds, five minutes.
                HttpTransportSE httptransportsecall = new HttpTransportSE(
                        "http://service-host.example/Service.asmx", 300000);
                httptransportsecall.call("http://tempuri.org/tobe_GetShopROL", soapserializationenvelope);
                // The reply must be a primitive holding JSON array text; any other shape throws
                // and ends in the catch below.
                SoapPrimitive suppResult = (SoapPrimitive) soapserializationenvelope.getResponse();
                Log.i("SUPPRes", suppResult.toString());
                String respstringdevelopement = suppResult.toString();

                Log.e("tag", "the respone string development " + respstringdevelopement);

                JSONArray jsonArray = new JSONArray(respstringdevelopement);
                // Each element's "SHPROLQ" becomes a model, and shoprol ends up holding the last
                // element's value.
                for (int i = 0; i < jsonArray.length(); i++) {
                    GetShoprolModelclass getShoprolModelclass = new GetShoprolModelclass();
                    final JSONObject final_object = jsonArray.getJSONObject(i);
                    getShoprolModelclass.setShoprol(final_object.getString("SHPROLQ"));
                    shoprol = final_object.getString("SHPROLQ");
                    Log.e("tag","the shopol respone"+ shoprol);
                    getShoprolModelclassArrayList.add(getShoprolModelclass);

                }

                // Because shoprol is a field, it is null only if no request has ever parsed an
                // element; an empty array keeps the value from an earlier request. The cast below
                // requires the context to be an AppCompatActivity, and a failed cast is caught
                // here.
                if (shoprol == null) {
                    return null;
                }
                ((AppCompatActivity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Turn the selected percentage into a multiplier
                        if (spinnerseelctedvalue.equals("110%")) {
                            double calrate = Double.parseDouble(String.valueOf(1.10));
                            spinnerseelctedvalue = String.valueOf(calrate);
                        } else if (spinnerseelctedvalue.equals("125%")) {
                            double calrate = Double.parseDouble(String.valueOf(1.25));
                            spinnerseelctedvalue = String.valueOf(calrate);
                        } else if (spinnerseelctedvalue.equals("150%")) {
                            double calrate = Double.parseDouble(String.valueOf(1.50));
                            spinnerseelctedvalue = String.valueOf(calrate);
                        } else if (spinnerseelctedvalue.equals("200%")) {
                            double calrate = Double.parseDouble(String.valueOf(2.00));
                            spinnerseelctedvalue = String.valueOf(calrate);
                        } else if (spinnerseelctedvalue.equals("300%")) {
                            double calrate = Double.parseDouble(String.valueOf(3.00));
                            spinnerseelctedvalue = String.valueOf(calrate);


                        }
                        // After one request the label is already a multiplier such as "1.25",
                        // which no branch above matches, so a second tick without a new selection
                        // still parses. Example: SHPROLQ "40" at 125% gives 40 × 1.25 = 50.0.
                        double spinnervalue = Double.parseDouble(spinnerseelctedvalue);
                        double shoprolval = Double.parseDouble(shoprol);
                         listvalue = shoprolval * spinnervalue;
                        // Cuts off the decimal part instead of rounding, so 7 at 150% is 10.5 and
                        // shows "10".
                        totalvalue.setText(String.valueOf(listvalue).split("\\.")[0]);
                        Var.share = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                        Var.editor = Var.share.edit();
                        // Saves the full double text, such as "10.5", not the shortened display.
                        Var.editor.putString("storevalue", String.valueOf(listvalue));
                        Log.e("the storevlaue IS ","the value "+listvalue);
                        Var.editor.commit();
                        // Called on the UI thread, after the total is computed.
                        if (myRecyclerClickListener != null) {
                            // The first argument is the multiplier string, such as "1.25", not the
                            // percentage label.
                            myRecyclerClickListener.onItemClick(spinnerseelctedvalue,getsecode,getrate,branchpinner);
                            Log.e("tag","the total intreface "+listvalue);
                        }



                        }


                });

            } catch (Exception ex) {
                // Network, SOAP, JSON and cast failures all end here, and the row's total is left
                // unchanged.
                Log.e("tag", "the exception" + ex.toString());
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * doInBackground returns null on every path, so no work is left for this step.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }
               /**
                * Receives the multiplier, section code, rate and branch code of the request that
                * produced a total.
                */
               public interface MyRecyclerClickListener {
                void onItemClick(String spinnervalue,String secode,String frate,String branchcode);
    }
}
