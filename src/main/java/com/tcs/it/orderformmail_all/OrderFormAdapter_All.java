/*
 * Binds a list of purchase order rows to an item layout, and lets the user open an order's PDF
 * view, select the order (send its mail) or reject it with a reason. getView fills each row and
 * wires three buttons. Select and reject go through a confirmation dialog and then one of two
 * AsyncTasks, SuccessMail or RejectMail, which call a SOAP service, parse a JSON reply and show
 * the result on the UI thread. While a call runs, a helper thread started through startThread
 * animates a MaterialDialog progress bar, and the mdialog and mThread fields are shared by that
 * thread, the dialog listeners and onPostExecute. filter narrows the displayed rows by order
 * number, using a copy taken at construction.
 */
package com.tcs.it.orderformmail_all;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OrderFormAdapter_All extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Rows currently shown. This is the caller's own list instance, so filter clears and refills
     * the caller's list too.
     */
    private ArrayList<OrderFormList_All> list;
    /**
     * Unfiltered snapshot of the rows, copied in the constructor. filter always rebuilds list from
     * here, so rows added to the caller's list later are not seen by filter.
     */
    private ArrayList<OrderFormList_All> arraylist;
    private Context context;
    /**
     * Activity used for dialogs, launching screens, runOnUiThread and reading preferences; context
     * is only used to create the inflater.
     */
    private Activity actt;
    private Helper helper = new Helper();
    /**
     * Progress dialog of the running mail task. Its show listener stores it, the animator thread
     * polls it and onPostExecute cancels it.
     */
    private MaterialDialog mdialog;
    /**
     * Progress animator thread. startThread interrupts any previous one, and the thread clears
     * this field on the UI thread when its loop ends.
     */
    private Thread mThread;

    private String storage;
    private String pyear;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String pnum;
    private ProgressDialog pDialog;
    /**
     * Permission list and login id, read from the "PREF" preferences in getView. allow is true
     * when the comma-separated permit string has the exact entry "16", and the button listeners
     * read allow at click time.
     */
    private String permit;
    private String adduser;
    private boolean allow;

    /**
     * Keeps a reference to orderList for display and copies its rows into arraylist, so filtering
     * can later restore the full set.
     */
    public OrderFormAdapter_All(Context context, Activity actt, ArrayList<OrderFormList_All> orderList)
    {
        this.context = context;
        this.actt = actt;
        inflater = LayoutInflater.from(context);
        this.list = orderList;
        this.arraylist = new ArrayList<OrderFormList_All>();
        this.arraylist.addAll(orderList);
    }

    /**
     * Counts the filtered rows, so after filter the list view shows only the matches.
     */
    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return Integer.valueOf(position);
    }

    /**
     * Inflates the layout only when view is null and otherwise reuses the recycled view with its
     * ViewHolder. Row data is always rebound, because a recycled view still shows its previous
     * row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        final ViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.orderfrom_item, parent, false);
            holder = new ViewHolder();

            holder.poyear = (TextView) view.findViewById(R.id.poyear);
            holder.ordqty = (TextView) view.findViewById(R.id.ordqty);
            holder.orddate = (TextView) view.findViewById(R.id.orddate);
            holder.duedate = (TextView) view.findViewById(R.id.duedate);
            holder.secname = (TextView) view.findViewById(R.id.secname);
            holder.ordval = (TextView) view.findViewById(R.id.ordval);
            holder.ponumb = (TextView) view.findViewById(R.id.ponumb);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        // currItm is final so the click listeners below capture this row's order.
        final OrderFormList_All currItm = list.get(position);
        holder.poyear.setText(currItm.getOrdyear());
        holder.ponumb.setText(currItm.getOrdnumb());
        // A quantity of "120" shows as "120 Pcs", the due range as "<from> TO <to>", and the value
        // gets a rupee sign in front.
        holder.ordqty.setText(currItm.getOrdqty()+" Pcs");
        holder.secname.setText("- "+currItm.getSecname());
        holder.orddate.setText(currItm.getOrddate());
        holder.duedate.setText(currItm.getDuefrom()+" TO "+currItm.getDueto());
        holder.ordval.setText("\u20b9 "+currItm.getOrdval());

        // The buttons are looked up on every bind, not cached when the holder is made. The
        // listeners are replaced each time, so a recycled row never keeps the previous row's
        // handlers.
        holder.viewpo = (Button) view.findViewById(R.id.desgn_viewpo);
        holder.sendmail = (Button) view.findViewById(R.id.desgn_sendmail);
        holder.rejectmail = (Button) view.findViewById(R.id.desgn_rejectmail);

        // Preferences are read on every bind into adapter fields that all rows share, so each
        // click acts on the values from the latest bind.
        Var.share = actt.getSharedPreferences("PREF",Context.MODE_PRIVATE);
        permit = Var.share.getString("permit","");
        adduser = Var.share.getString("loginid","");

        // The string is split on "," and matched exactly, so "3,16,20" grants access and "160"
        // does not.
        List<String> permissionList = Arrays.asList(permit.split(","));
        allow= permissionList.contains("16");

        holder.viewpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opens the PDF view for this order by year and number. The clear-task and
                // new-task flags start it in a fresh task, and finish() closes this screen, so
                // back does not return here.
                Intent i = new Intent(actt, OrderFormPDFView_All.class);
                i.putExtra("PYEAR", currItm.getOrdyear());
                i.putExtra("PNUM", currItm.getOrdnumb());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actt.startActivity(i);
                actt.finish();
            }
        });

        holder.sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Without permission, only an information dialog is shown and no request is sent.
                if(allow)
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Selecting Order Form");
                    alertDialogBuilder.setMessage("Are You Sure About Selecting This Order....!!");
                    alertDialogBuilder.setPositiveButton("YES SELECT", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Arguments go as number, year, supplier code, user;
                            // SuccessMail.doInBackground reads them by these positions.
                            new SuccessMail().execute(currItm.getOrdnumb(), currItm.getOrdyear(), currItm.getSupcode(),adduser);

                            dialog.cancel();
                        }
                    }).setNegativeButton("NO ",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }
                else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Selecting Order Form");
                    alertDialogBuilder.setMessage("This User Does Not Have Write Permission ");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }
            }
        });
        holder.rejectmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allow)
                {
                    // The reason field accepts 0 to 25 characters, and the callback runs when the
                    // input is submitted.
                    MaterialDialog dialog = new MaterialDialog.Builder(actt)
                            .title("Rejecting Order Form")
                            .content("Are You Sure About Rejecting This Order....!!")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .inputRange(0, 25)
                            .input("Reason For Reject", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // An empty reason is sent as "-"
                                    String command = input.length() == 0 ? "-" : String.valueOf(input);
                                    // Arguments go as number, year, reason, supplier code, user,
                                    // in the positions RejectMail.doInBackground indexes.
                                    new RejectMail().execute(currItm.getOrdnumb(), currItm.getOrdyear(), command, currItm.getSupcode(),adduser);
                                }
                            }).show();
                }
                else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle("Selecting Order Form");
                    alertDialogBuilder.setMessage("This User Does Not Have Write Permission ");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's text views so that a recycled row skips findViewById for them.
     */
    static class ViewHolder
    {
        private TextView poyear;
        private Button viewpo;
        private Button sendmail;
        private Button rejectmail;
        private TextView supcode;
        private TextView supname;
        private TextView ponumb;
        private TextView ordqty;
        private TextView orddate;
        private TextView duedate;
        private TextView secname;
        private TextView ordval;
    }

    /**
     * Returns the live displayed list, so changes the caller makes alter what the adapter shows.
     */
    public ArrayList<OrderFormList_All> getWorldPopulation()
    {
        return list;
    }

    /**
     * Matches a case-insensitive substring of the order number only, lowering both sides with the
     * default locale; for example "ab" keeps "PAB12" and "Ab7". An empty string restores every row
     * from arraylist, and a null charText throws NullPointerException.
     */
    public void filter(String charText)
    {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first makes the refill below replace the shown rows rather than append to them.
        list.clear();
        if (charText.length() == 0)
        {
            list.addAll(arraylist);
        }
        else
        {
            for (OrderFormList_All order : arraylist)
            {
                if ((order.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)))
                {
                    list.add(order);
                }
            }
        }
        // Makes the list view redraw with the new count and rows.
        notifyDataSetChanged();
    }

    /**
     * Interrupting the old thread ends its sleep loop, so an earlier animator stops instead of
     * running alongside the new one.
     */
    private void startThread(Runnable calls)
    {
        if (mThread != null)
        {
            mThread.interrupt();
        }
        mThread = new Thread(calls);
        mThread.start();
    }

    /**
     * Sends the select mail for one order. onPreExecute shows a non-cancelable progress dialog,
     * doInBackground calls the select service and posts the outcome dialog to the UI thread, and
     * onPostExecute closes the progress dialog.
     */
    public class SuccessMail extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A maximum of 40 with steps of 2 every 50 ms fills the bar in 20 steps, about one
            // second. The text then changes to the finishing message until onPostExecute cancels
            // the dialog.
            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Send Order Form Mail..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false,40,false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if(mThread != null){
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The dialog is stored on show, so the animator and onPostExecute both
                            // reach it through this field.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops when the bar is full, on interrupt, or once the dialog
                                    // is cancelled; an interrupt during sleep leaves through the
                                    // catch.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }

                                    // The field reset and text change go through runOnUiThread
                                    // because this loop runs on the helper thread.
                                    actt.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });

                                }
                            });
                        }
                    })
                    .show();

        }

        @Override
        protected String doInBackground(final String... args)
        {

            try {
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_SELECTMAIL";
                String METHOD_NAME = "APP_OF_EMP_SELECTMAIL";

                // PORYEAR takes args[1] and PORNUMB takes args[0], matching the call in getView
                // that passes the number first.
                SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
                Request.addProperty("PORYEAR",args[1]);
                Request.addProperty("PORNUMB",args[0]);
                Request.addProperty("SUPCODE",args[2]);
                Request.addProperty("ADDUSER",args[3]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet set to true makes ksoap2 serialize the request in the form a .NET ASMX
                // service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                // The second argument is the timeout in milliseconds, here 30 seconds.
                HttpTransportSE androidTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx",30000);

                androidTransport.call(SOAP_ACTION, envelope);
                // The reply is a single string holding JSON with an integer "Success" and a string
                // "Msg". A missing key, non-JSON text or a non-primitive reply throws and lands in
                // the catch below.
                SoapPrimitive sresultString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sresultString.toString());
                String json = sresultString.toString();

                JSONObject mainjson = new JSONObject(json);
                final int sucess = mainjson.getInt("Success");
                String message = mainjson.getString("Msg");

                Log.i("Res", "Usr Name: " + sucess);
                Log.i("Res", "Usr Name: " + message);

                // Only Success 1 counts as done. Its OK button opens OrderForm_All without
                // finishing this activity.
                if (sucess == 1) {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Order Form Mail ");
                            alertDialogBuilder.setMessage("Sucessfully Mail Sent For Po Number "+args[0]+"...!");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(actt, OrderForm_All.class);
                                    actt.startActivity(i);

                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }

                else
                {
                    // Msg values are compared ignoring case, and any other text gets the generic
                    // retry message.
                    if(message.equalsIgnoreCase("MAIL FAIL"))
                    {
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Invalid Mail ID \n   ");
                            }
                        });
                    }
                    else if(message.equalsIgnoreCase("INSI Faild"))
                    {
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Please Try Again Later ");
                            }
                        });
                    }
                    else if(message.equalsIgnoreCase("ACKG FAIL"))
                    {
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Sorry For The Inconvienence \n Please Try Again Later ");
                            }
                        });
                    }
                    else
                    {
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Sorry For The Inconvienence \n Kindly Try Again Later");
                            }
                        });
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure, such as network, timeout, cast or JSON errors, shows the same
                // maintenance message; the exception text goes only to the log.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }

            // The result is unused. onPostExecute runs next and closes the progress dialog whether
            // the call worked or not.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Cancelling fires the cancel listener, which interrupts the animator if it is still
            // running.
            mdialog.cancel();
        }
    }

    /**
     * Same flow as SuccessMail, but calls the reject service with the reason. Any reply other than
     * Success 1 shows one fixed error, with no messages keyed to Msg.
     */
    public class RejectMail extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Reject Order ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false,40,false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if(mThread != null){
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same one-second animation as in SuccessMail: 20 steps of 2
                                    // up to 40.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }

                                    actt.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThread = null;
                                            mdialog.setContent("Finishing Up.. Please Wait..");
                                        }
                                    });

                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        protected String doInBackground(final String... args)
        {
            try {
                String SOAP_ACTION = "http://tempuri.org/APP_OF_EMP_REJECTMAIL";
                String METHOD_NAME = "APP_OF_EMP_REJECTMAIL";

                SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);

                Request.addProperty("PORYEAR",args[1]);
                Request.addProperty("PORNUMB",args[0]);
                // getView never passes an empty reason here, since its input callback turns an
                // empty entry into "-".
                Request.addProperty("REASON",args[2]);
                Request.addProperty("SUPCODE",args[3]);
                Request.addProperty("ADDUSER",args[4]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                HttpTransportSE androidTransport = new HttpTransportSE("http://purchase-app.example/TCSservice.asmx",30000);

                androidTransport.call(SOAP_ACTION, envelope);
                // Parsing matches SuccessMail: JSON with "Success" and "Msg", where Msg is only
                // logged.
                SoapPrimitive sresultString = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", sresultString.toString());
                String json = sresultString.toString();

                JSONObject mainjson = new JSONObject(json);
                int sucess = mainjson.getInt("Success");
                String message = mainjson.getString("Msg");

                Log.i("Res", "Usr Name: " + sucess);
                Log.i("Res", "Usr Name: " + message);

                if (sucess == 1) {

                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actt,AlertDialog.THEME_HOLO_LIGHT);
                            alertDialogBuilder.setTitle("Order Form Mail ");
                            alertDialogBuilder.setMessage("Rejected Po Number "+args[0]+" SuccessFully...!");
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(actt, OrderForm_All.class);
                                    actt.startActivity(i);

                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                }

                else
                {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(actt, "Error", "Can't Send Mail");
                        }
                    });
                }
            }
            catch (Exception e)
            {
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later");
                    }
                });
            }

            return null;
        }
      @Override
      protected void onPostExecute(String s)
      {
          // Closes the progress dialog after the reply dialog has been posted to the UI thread.
          mdialog.cancel();
      }
    }

}
