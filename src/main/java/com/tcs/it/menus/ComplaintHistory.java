/*
 * Shows a user's complaint history as a chat-style list fetched page by page from a SOAP service.
 * onCreate reads the login ID from shared preferences, builds the list with a load-more footer and
 * starts the first SendMessage task; each footer click starts another. Each task requests the page
 * in current_page, advances it, and turns every JSON entry into a complaint message plus, when a
 * reply user is set, a reply message. Both are passed to appendMessage, which adds them on the UI
 * thread. Any failure shows a dialog that leads back to NavigationMenu.
 */
package com.tcs.it.menus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tcs.it.R;
import com.tcs.it.adapter.MessagesListAdapter;
import com.tcs.it.lists.Message;
import com.tcs.it.utils.Var;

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

public class ComplaintHistory extends AppCompatActivity {

    private ListView listViewMessages;
    private MessagesListAdapter adapter;
    /**
     * This is the same list the adapter was built with, so adding to it and calling
     * notifyDataSetChanged is how rows appear.
     */
    private List<Message> listMessages;
    private String LoginID;
    /**
     * Each task replaces this with a new dialog in onPreExecute, and onPostExecute dismisses
     * whichever one is stored here.
     */
    private ProgressDialog pDialog;
    /**
     * This is the next page to request. It starts at 1 and is raised by one after every successful
     * SOAP call, so successive tasks walk through pages 1, 2, 3 and onward.
     */
    int current_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comphistory);
        // The login ID falls back to an empty string when none is stored. It is still sent as
        // LOGINID in that case.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        LoginID = Var.share.getString("loginid","");
        String supName = Var.share.getString("supname","");
        current_page=1;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(supName);
        listViewMessages = findViewById(R.id.list_view_messages);
        listMessages = new ArrayList<Message>();
        // The footer is a plain Button added before setAdapter, so it scrolls as the last row of
        // the list.
        Button loadmore = new Button(this);
        loadmore.setText(R.string.string_loadmore);
        listViewMessages.addFooterView(loadmore);
        adapter = new MessagesListAdapter(this, listMessages);
        listViewMessages.setAdapter(adapter);
        loadmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                adapter.notifyDataSetChanged();
                // Each click starts a new task for the page current_page now holds. Results are
                // appended, so earlier pages stay in the list.
                new SendMessage().execute();
            }
        });
        new SendMessage().execute();
    }

    /**
     * This is called from doInBackground on a worker thread. Posting to the UI thread keeps the
     * list and adapter changes on the thread that draws them.
     */
    private void appendMessage(final Message m) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                listMessages.add(m);

                int currentPosition = listViewMessages.getFirstVisiblePosition();
                adapter.notifyDataSetChanged();
                // The view is moved one row further than the first row that was visible. For
                // example, if row 3 was at the top it now selects row 4.
                listViewMessages.setSelectionFromTop(currentPosition + 1, 0);

            }
        });

    }

    /**
     * The task runs one page fetch. onPreExecute blocks input with a non-cancelable dialog,
     * doInBackground does the network call and parsing, and onPostExecute removes the dialog. The
     * String result is always null.
     */
    public class SendMessage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ComplaintHistory.this,ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pDialog.setMessage("Fetching Status...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                SoapObject request = new SoapObject("http://tempuri.org/", "App_Complaint_History");
                request.addProperty("LOGINID",LoginID);
                // The page number is sent as an int property next to the login ID.
                request.addProperty("PAGE", current_page);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 serialise the request in the form an ASMX service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The call blocks this worker thread for at most 30000 ms before it throws, and
                // the throw is handled by the outer catch.
                new HttpTransportSE("http://purchase.example/Service.asmx",30000).call("http://tempuri.org/App_Complaint_History", envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res",response.toString());
                // The counter rises once the response has arrived but before the JSON is parsed. A
                // parse failure on this page still moves the next request on to the following
                // page.
                current_page++;
                String Result = response.toString();
                // The response is a JSON array in text form. An empty array adds nothing and shows
                // no error.
                JSONArray myArray = new JSONArray(Result);
                if(myArray.length()!=0) {
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject jsonobject = myArray.getJSONObject(i);
                        String username = jsonobject.getString("USERNAME");
                        jsonobject.getString("USERSRNO");
                        String com = jsonobject.getString("COMNAME");
                        String fedcont = jsonobject.getString("FEDCONT");
                        String refrnum = jsonobject.getString("REFRNUM");
                        String fedstat = jsonobject.getString("FEDSTAT");
                        String repmsg = jsonobject.getString("REPMESG");
                        String repser = jsonobject.getString("REPUSER");
                        String fdate = jsonobject.getString("FDT");
                        String fmon = jsonobject.getString("FMON");
                        String fyer = jsonobject.getString("FYER");
                        String fhour = jsonobject.getString("FHOUR");
                        String fmin = jsonobject.getString("FMIN");
                        String fsec = jsonobject.getString("FSEC");
                        String rdate = jsonobject.getString("RDT");
                        String rmon = jsonobject.getString("RMON");
                        String ryer = jsonobject.getString("RYER");
                        String rhour = jsonobject.getString("RHOUR");
                        String rmin = jsonobject.getString("RMIN");
                        String rsec = jsonobject.getString("RSEC");
                        String fimg_path = jsonobject.getString("FIMG_PATH");
                        String rimg_path = jsonobject.getString("RIMG_PATH");
                        // This builds the timestamp as FDT-FMON-FYER FHOUR:FMIN FSEC, with a space
                        // rather than a colon before the seconds. The reply timestamp below uses
                        // the same pattern.
                        String fused_complaint_date_time = fdate + "-" + fmon + "-" + fyer + " " + fhour + ":" + fmin + " " + fsec;
                        String ruse_complaint_date_time = rdate + "-" + rmon + "-" + ryer + " " + rhour + ":" + rmin + " " + rsec;
                        Bitmap fimgBitmap,rimgBitmap;
                        Message m1,m2;
                        // The value NIL, in any case, marks a complaint with no image; the
                        // launcher icon is then used. The first boolean is true for complaint
                        // messages and false for replies. The second is false only for NIL.
                        if(fimg_path.equalsIgnoreCase("NIL")){
                            fimgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                            m1 = new Message(username, fedcont, com, fused_complaint_date_time, refrnum,fedstat,fimg_path,true,false,fimgBitmap);
                            appendMessage(m1);
                        }else {
                            try {
                                // The field holds Base64 image data rather than a file path. If
                                // decoding throws, the launcher icon is used, but the message is
                                // still flagged as having an image.
                                byte[] decodedString = Base64.decode(fimg_path.getBytes(), Base64.DEFAULT);
                                fimgBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            } catch (Exception e) {
                                fimgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                            }
                            m1 = new Message(username, fedcont, com, fused_complaint_date_time, refrnum,fedstat,fimg_path,true,true,fimgBitmap);
                            appendMessage(m1);
                        }
                        // A reply message is added only when REPUSER is neither empty nor the text
                        // null. Otherwise only the complaint appears for that entry.
                        if (repser.equalsIgnoreCase("null") || repser.isEmpty() || repser.equalsIgnoreCase("")) ;
                        else {
                            if(rimg_path.equalsIgnoreCase("NIL")){
                                rimgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                m2 = new Message(repser, repmsg, com, ruse_complaint_date_time, refrnum,fedstat,rimg_path,false,false,rimgBitmap);
                                appendMessage(m2);
                            }else {
                                try {
                                    byte[] decodedString = Base64.decode(rimg_path.getBytes(), Base64.DEFAULT);
                                    rimgBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                } catch (Exception e1) {
                                    rimgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                }
                                m2 = new Message(repser, repmsg, com, ruse_complaint_date_time, refrnum,fedstat,rimg_path,false,true,rimgBitmap);
                                appendMessage(m2);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the request, the response or JSON parsing lands here, including
                // errors after some messages were already appended. The OK button finishes this
                // screen and opens NavigationMenu.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder dlg = new AlertDialog.Builder(ComplaintHistory.this,AlertDialog.THEME_HOLO_LIGHT);
                                dlg.setTitle("Under Maintainence");
                                dlg.setMessage("Please Try Again Later...!");
                                dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(ComplaintHistory.this, NavigationMenu.class));
                                        finish();
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                        });
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // This runs after both success and failure, because doInBackground catches every
            // exception and always returns null.
            pDialog.dismiss();
        }
    }
}
