package com.tcs.it;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Stock and sales dashboard: the week-wise summary of received quantity against PO quantity and
 * value, one row per week.
 */
public class StockandSalesDashboard extends AppCompatActivity {
    private String NameSpace, URL;
    private Context mContext;
    private ProgressDialog pDialog;
    private RecyclerView rvWeek;
    private final List<StkSal_Week_SumModel> weeks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stksal_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock and Sales");
        mContext = this;
        NameSpace = "http://tempuri.org/";
        URL = "http://service.example/StockService.asmx";
        rvWeek = findViewById(R.id.rv_stksal_week);
        rvWeek.setLayoutManager(new LinearLayoutManager(mContext));
        new GetWeekSummary().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NavigationMenu.class));
        finish();
    }

    /**
     * Loads the week-wise summary into the list.
     */
    public class GetWeekSummary extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = Helper.showProgressDialog(mContext, "Fetching Stock and Sales, Please Wait.");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                SoapObject request = new SoapObject(NameSpace, "STKSAL_WEEKSUMMARY");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL, 300000);
                httpTransport.call("http://tempuri.org/STKSAL_WEEKSUMMARY", envelope);
                SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
                Log.i("STKSAL_WEEKSUMMARY :", object.toString());
                String jsonStr = object.toString();
                JSONArray jsonArray = new JSONArray(jsonStr);
                weeks.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    weeks.add(new StkSal_Week_SumModel(jsonObject.getString("WEEK"), jsonObject.getString("DATE"),
                            jsonObject.getString("QTY"), jsonObject.getString("VALUE"), jsonObject.getString("POQTY")));
                }
                runOnUiThread(() -> {
                    if (weeks.isEmpty()) {
                        Toast.makeText(mContext, "No Stock and Sales Details Found", Toast.LENGTH_SHORT).show();
                    }
                    rvWeek.setAdapter(new All_StkSal_Week_Adapter(mContext, weeks));
                });
            } catch (Exception e) {
                Log.e("STKSAL_WEEKSUMMARY", e.toString());
                runOnUiThread(() -> {
                    if (!Helper.isonline(mContext)) {
                        Toast.makeText(mContext, "Please Check your Internet Connections", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Some problem occur, Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }
}
