/*
 * Fetches alert messages over SOAP on a background task and lists them, with a loading layout
 * shown in the meantime. onCreate looks up the views, creates the empty list and starts GetAlert.
 * GetAlert reads the login id and type from the PREF shared preferences, calls the service, and
 * parses its string reply as a JSON array of objects with a MESSAGE field. It then posts the
 * result to the UI thread. The loading layout is shown in onPreExecute and hidden in onPostExecute
 * whichever branch ran, and back navigation reopens NavigationMenu.
 */
package com.tcs.it.menus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.adapter.AlertAdapter;
import com.tcs.it.lists.ListAlert;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Shows the alerts returned by the App_Get_Alert service for the stored login, or the
 * no-notifications layout when the service returns none or the call fails.
 */
public class NotificationActivity extends AppCompatActivity {
    SoapPrimitive result;
    private Helper helper = new Helper();
    /**
     * GetAlert fills this with one entry per array element, in reply order; onCreate creates it
     * before the task starts so the task can append to it.
     */
    private ArrayList<ListAlert> listAlert;
    private ListView listView;
    private AlertAdapter adapter;
    private String username,gcmreg,latest,Code,Name,msg,Usrcode,type,loginid;
    private MaterialDialog mdialog;
    private Thread mThread;
    private RelativeLayout nonotis,loads;
    private Button feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notifications");
        helper.checkInternetConnection(NotificationActivity.this);

        nonotis =(RelativeLayout)findViewById(R.id.no_notis);
        loads=(RelativeLayout)findViewById(R.id.load);

        listView =(ListView)findViewById(R.id.AlertList);
        listAlert=new ArrayList<ListAlert>();

        // The task starts only after loads, nonotis and listView are looked up, because
        // onPreExecute and the posted runnables use them.
        GetAlert ga=new GetAlert();
        ga.execute();

    }



    private class GetAlert extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loads.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Preferences are read when the task runs; a missing key gives an empty string, which
            // is sent to the service as is.
            Var.share=getSharedPreferences("PREF",MODE_PRIVATE);
            type=Var.share.getString("type","");
            username=Var.share.getString("supname","");
            Usrcode=Var.share.getString("supcode","");
            loginid = Var.share.getString("loginid","");

            //Service to get the Alert info
            try {
                final String SOAP_ACTION = "http://tempuri.org/App_Get_Alert";
                String METHOD_NAME = "App_Get_Alert";
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://purchase-service.example/AppService.asmx";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("USERNAME", loginid);
                request.addProperty("TYPE", type);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The second argument is the transport timeout in milliseconds, so the call gives
                // up after 30 seconds.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 30000);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is cast to SoapPrimitive, so a reply that is a complex object throws
                // ClassCastException and goes to the catch branch.
                result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",result.toString());

                String response_array = result.toString();
                // The reply text must be a JSON array, e.g. [{"MESSAGE":"a"},{"MESSAGE":"b"}]
                // yields two ListAlert rows; an element without MESSAGE throws JSONException and
                // goes to the catch branch.
                JSONArray array = new JSONArray(response_array);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json_data = array.getJSONObject(i);
                    String caption = json_data.getString("MESSAGE");

                    listAlert.add(new ListAlert(caption));
                }
                // Views may only be changed on the UI thread, so the outcome is posted instead of
                // being applied from doInBackground.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply of [] counts as a successful call with nothing to show.
                        if (listAlert.isEmpty())
                        {
                            nonotis.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            listView.setVisibility(View.VISIBLE);
                            adapter = new AlertAdapter(NotificationActivity.this, listAlert);
                            listView.setAdapter(adapter);
                        }
                    }
                });
            } catch (Exception ex) {
                // Network, cast and parse failures all end here: the exception is only logged and
                // the empty layout is shown.
                Log.e("Res", "App_Get_Alert failed", ex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nonotis.setVisibility(View.VISIBLE);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground returns, so the loader is hidden on both
            // the success and the failure path.
            loads.setVisibility(View.GONE);
        }
    }



    /**
     * Any earlier thread is interrupted before being replaced, so mThread refers only to the
     * thread started last.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onBackPressed() {
        // Opens NavigationMenu explicitly and then finishes, so this screen does not stay on the
        // back stack.
        startActivity(new Intent(NotificationActivity.this,NavigationMenu.class));
        finish();
    }
}
