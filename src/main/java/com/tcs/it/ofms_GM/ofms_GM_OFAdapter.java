/*
 * Binds a list of order-form rows to card rows, each with a verification badge and buttons that
 * open the PO PDF view, open rate editing, or approve or reject the order through a SOAP call.
 * filter rebuilds the displayed list from a full snapshot taken in the constructor. Approval and
 * rejection run as AsyncTasks. Each shows a non-cancelable progress dialog, which a background
 * thread started by startThread animates, and the dialog is kept in mdialog so onPostExecute can
 * close it. The server answers with a JSON string holding Success and Msg, and every outcome is
 * reported in a dialog posted to the UI thread.
 */
package com.tcs.it.ofms_GM;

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

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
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

public class ofms_GM_OFAdapter extends BaseAdapter {
    private Context context;
    private Activity actt;
    /**
     * Rows currently displayed. This is the caller's own list object, so filter clears and refills
     * the caller's list as well.
     */
    private ArrayList<ofms_GM_OFList> list;
    private LayoutInflater inflater;
    /**
     * Snapshot of every row taken at construction. filter always reads from here, so rows removed
     * by an earlier filter can be restored. Rows the caller adds to its list later are not in this
     * snapshot.
     */
    private ArrayList<ofms_GM_OFList> arraylist;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private ProgressDialog pDialog;
    /**
     * permit holds the raw comma-separated permission string read in getView. adduser holds the
     * login id, which both SOAP calls send as ADDUSER.
     */
    private String permit, adduser, storage, pyear, pnum;
    /**
     * Recomputed on every getView and read by the click handlers when a button is pressed. It
     * depends only on the stored preferences, so it has the same value for every row.
     */
    private boolean allow;
    /**
     * Progress dialog of whichever task showed one most recently. It is assigned in onShow, read
     * by the animation thread, and cancelled in onPostExecute.
     */
    private MaterialDialog mdialog;
    /**
     * Thread that animates the progress bar. startThread replaces it, and the animation loop sets
     * it back to null on the UI thread when it ends.
     */
    private Thread mThread;

    private Helper helper = new Helper();

    /**
     * Both lists start with the same rows, but arraylist is a separate ArrayList, so clearing list
     * in filter leaves the snapshot intact.
     */
    public ofms_GM_OFAdapter(Context context, Activity act,
                         ArrayList<ofms_GM_OFList> list) {
        this.context = context;
        actt = act;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<ofms_GM_OFList>();
        this.arraylist.addAll(list);

    }

    /**
     * Caches the views of one inflated row, so findViewById runs once per row layout rather than
     * on every bind. It is stored as the row view's tag.
     */
    static class ViewHolder {

        private TextView ponumb;
        private TextView supcode;
        private TextView supname;
        public TextView poyear;
        private TextView ordqty;
        private TextView orddate;
        private TextView duedate;
        private TextView secname;
        private TextView ordpurrate;
        private TextView ordmu;
        private TextView ordval;
        private TextView ordsalrate;
        private Button viewstyle;
        private Button viewpo;
        private Button sendmail, rejectmail,viewrate;

        private CardView VERIFYCRD;
        private BootstrapLabel VERIFYLBL;

    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the number of rows shrinks and grows as filter changes
        // list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow the filtered order rather than the
        // orders themselves.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A recycled row already carries its holder as its tag. Only a fresh inflation looks up
        // the views and attaches a new holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_ofms_gm_oflist, parent,
                    false);
            holder = new ViewHolder();
            // Locate the views in the row layout
            holder.poyear = (TextView) convertView.findViewById(R.id.poyear);
            holder.ordqty = (TextView) convertView.findViewById(R.id.ordqty);
            holder.orddate = (TextView) convertView.findViewById(R.id.orddate);
            holder.duedate = (TextView) convertView.findViewById(R.id.duedate);
            holder.secname = (TextView) convertView.findViewById(R.id.secname);

            holder.ordval = (TextView) convertView.findViewById(R.id.ordval);

            holder.ponumb = (TextView) convertView.findViewById(R.id.ponumb);
            holder.viewpo = (Button) convertView
                    .findViewById(R.id.desgn_viewpo);
            holder.sendmail = (Button) convertView
                    .findViewById(R.id.desgn_sendmail);
            holder.rejectmail = (Button) convertView
                    .findViewById(R.id.desgn_rejectmail);
            holder.viewrate = (Button) convertView
                    .findViewById(R.id.rate_edit);
            holder.VERIFYCRD=(CardView) convertView.findViewById(R.id.card_off);
            holder.VERIFYLBL=(BootstrapLabel) convertView.findViewById(R.id.txt_ofvernott);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Capture position and set results to the TextViews
        final ofms_GM_OFList currItm = list.get(position);
        holder.poyear.setText(currItm.getOrdyear());
        holder.ponumb.setText(currItm.getOrdnumb());
        // Quantity is shown with a unit suffix; for example "120" appears as "120 Pcs".
        holder.ordqty.setText(currItm.getOrdqty() + " Pcs");

        holder.secname.setText("- " + currItm.getSecname());
        holder.orddate.setText(currItm.getOrddate());
        // Shows the due window as a range, for example "01-05 TO 15-05" when from is "01-05" and
        // to is "15-05".
        holder.duedate.setText(currItm.getDuefrom() + " TO "
                + currItm.getDueto());
        // Prefixes the order value with the Indian rupee sign.
        holder.ordval.setText( "\u20b9 "+ currItm.getOrdval());

        // Chooses the badge colour and text. For type "A", code "Z" gives a success badge and any
        // other code gives a danger badge marked not verified. For other types, "C" and "Z" each
        // have their own text and anything else is not verified. All comparisons ignore case, and
        // getPotype and getVerifypo must not be null.
        if (currItm.getPotype().equalsIgnoreCase("A")) {
            if (currItm.getVerifypo().equalsIgnoreCase("Z")) {
                holder.VERIFYCRD.setCardBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(convertView.getResources().getColor( R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setText("PO VERIFIED BY PA ");
            } else {
                holder.VERIFYCRD.setCardBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO Not Verified ");
            }
        } else {
            if (currItm.getVerifypo().equalsIgnoreCase("C")) {
                holder.VERIFYCRD.setCardBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO VERIFIED BY COSTCONTROl ");
            } else {
                if (currItm.getVerifypo().equalsIgnoreCase("Z")) {
                    holder.VERIFYCRD.setCardBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_success));
                    holder.VERIFYLBL.setBackgroundColor(convertView.getResources().getColor( R.color.bootstrap_brand_success));
                    holder.VERIFYLBL.setText("PO VERIFIED BY PA & COSTCONTROl ");
                }
                else {
                    holder.VERIFYCRD.setCardBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.VERIFYLBL.setBackgroundColor(convertView.getResources().getColor(R.color.bootstrap_brand_danger));
                    holder.VERIFYLBL.setText("PO Not Verified ");
                }
            }
        }



        //-----------------checking uers permission
        Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // With no stored value, permit is "", which splits to [""], so the check below fails and
        // allow becomes false.
        permit = Var.share.getString("permit", "");
        adduser = Var.share.getString("loginid", "");
        // Matching is on whole tokens. For example, "12,46,50" gives ["12","46","50"], which
        // contains "46", while "146" alone would not match.
        String[] permission = permit.split(",");
        List<String> items = Arrays.asList(permission);
        if (items.contains("46")) { //OF wrte permission
            allow = true;
        } else {
            allow = false;
        }
        //-----------------checking uers permission end

        holder.viewpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order's year and number as the PYEAR and PNUM extras. The flags start
                // the PDF view in a cleared task, and this activity is finished.
                Intent i = new Intent(actt, ofms_GM_OFPDFView.class);
                i.putExtra("PYEAR", currItm.getOrdyear());
                i.putExtra("PNUM", currItm.getOrdnumb());
                i.addFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(i.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(i.FLAG_ACTIVITY_NEW_TASK);
                actt.startActivity(i);
                actt.finish();

            }
        });

        holder.viewrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rate screen gets its input through shared preferences instead of intent
                // extras.
                Intent detail_to_po = new Intent(actt, ofms_GM_OFRateEdit_Main.class);
                Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                Var.editor.putString("poyear_rate",currItm.getOrdyear());
                Var.editor.putString("ponumb_rate", currItm.getOrdnumb());
                Var.editor.putString("ttl_qnty", currItm.getOrdqty());
                // commit writes synchronously, so the three values are stored before the rate-edit
                // activity starts and reads them.
                Var.editor.commit();
                actt.startActivity(detail_to_po);
                actt.finish();


            }
        });
        holder.sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allow is read when the button is pressed. Without the permission, only an
                // informational dialog appears and no request is sent.
                if (allow) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Selecting Order Form");
                    builder.setMessage("Are You Sure About Selecting This Order....!!");
                    builder.setPositiveButton("YES SELECT", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Argument order is number, year, supplier code, user, PO
                                    // type. SuccessMail.doInBackground reads the values by these
                                    // indexes (args[0] to args[4]), so the two must change
                                    // together.
                                    new SuccessMail().execute(currItm.getOrdnumb(),currItm.getOrdyear(),currItm.getSupcode(), adduser,currItm.getPotype());
                                    dialog.cancel();
                                }
                            }
                    )
                            .setNegativeButton("NO ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Selecting Order Form");
                    builder.setMessage("This User Does Not Have Write Permission ");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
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
                if (allow) {
                    // Asks for an optional text reason of at most 25 characters before rejecting.
                    // The input callback runs only when the dialog's positive action is taken.
                    new MaterialDialog.Builder(actt)
                            .title("Rejecting Order Form")
                            .content("Are You Sure About Rejecting This Order....!!")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .inputRange(0, 25)
                            .input("Reason For Reject", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // An empty reason is sent as "-"; for example, "" becomes "-"
                                    // and "late" stays "late".
                                    String result = input.length() ==
                                            0 ? "-" : input + "";
                                    // Argument order is number, year, reason, supplier code, user.
                                    // RejectMail.doInBackground reads the values by these indexes.
                                    new RejectMail().execute(currItm.getOrdnumb(), currItm.getOrdyear(), result, currItm.getSupcode(), adduser);
                                }
                            }).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("Selecting Order Form");
                    builder.setMessage("This User Does Not Have Write Permission ");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }

            }
        });
        return convertView;
    }

    /**
     * Returns the live displayed list, so after a filter it holds only the matching rows.
     */
    public ArrayList<ofms_GM_OFList> getWorldPopulation() {
        return list;
    }

    // Filters the list by order number
    public void filter(String charText) {
        // The query and each order number are both lowercased with the default locale, so the
        // match ignores case. A null query would throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        // An empty query restores every row from the snapshot. Otherwise a row is kept when its
        // order number contains the query; for example, "45" keeps "1045" and "4521" but drops
        // "1054".
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (ofms_GM_OFList order : arraylist) {
                if (order.getOrdnumb().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    list.add(order);
                }
            }
        }
        // Tells the ListView to rebind, so getCount and getView see the refilled list.
        notifyDataSetChanged();
    }

    /**
     * Sends an approval for one order. It expects the five string arguments in the order given at
     * the call site, and its String result is always null.
     */
    public class SuccessMail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // The bar has a maximum of 40 and gains 2 every 50 ms, so it fills in about 20 steps,
            // roughly one second, then shows a finishing message until the request returns. It
            // cannot be dismissed by the user, so the cancel listener runs only when onPostExecute
            // cancels the dialog.
            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Send Order Form Mail..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog while the bar is still filling interrupts the
                            // animation thread so it stops touching the dialog.
                            if (mThread != null) {
                                mThread.interrupt();
                            }
                        }
                    })
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The dialog is captured when shown so the animation thread and
                            // onPostExecute can reach it.
                            mdialog = (MaterialDialog) dialogInterface;
                            startThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop stops when the bar is full, when the thread is
                                    // interrupted, or when the dialog has been cancelled.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // Thread.sleep clears the interrupt flag when it
                                            // throws, so the isInterrupted check would not stop
                                            // the loop. The break is what ends it.
                                            break;
                                        }
                                        mdialog.incrementProgress(2);
                                    }

                                    // The animation thread is not the UI thread, so the dialog
                                    // text and mThread are updated through runOnUiThread.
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
        protected String doInBackground(final String... args) {
            try {
                // Builds the OFMS_SELECT call, with year and number mapped from args[1] and
                // args[0]. The values are sent as named properties, so the order in which they are
                // added does not matter to the server.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_SELECT");

                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("SUPCODE", args[2]);
                request.addProperty("ADDUSER", args[3]);
                request.addProperty("TYPE", args[4]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // ksoap2's dotNet flag formats the envelope the way .NET ASMX services expect. The
                // transport below gives up after 30000 ms.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_SELECT", envelope);

                // The reply is a single primitive whose text is a JSON object. A missing Success
                // or Msg key, a non-JSON body or a different response type throws, and the catch
                // below handles it.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String responseJson = response.toString();
                final JSONObject json = new JSONObject(responseJson);
                int success = json.getInt("Success");
                String MSG = json.getString("Msg");


                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + MSG);

                // Only Success equal to 1 counts as approval. The result dialog is built on the UI
                // thread because doInBackground runs on a worker thread.
                if (success == 1) {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Order Form Mail ");
                            builder.setMessage("Sucessfully Mail Sent For Po Number " + args[0] + "...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Pressing OK opens the order-form list activity so the
                                    // approved order can be shown there.
                                    Intent i = new Intent(actt, ofms_GM_OF.class);
                                    actt.startActivity(i);
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                } else {
                    // On failure, Msg is compared case-insensitively with three known strings to
                    // pick an alert. Any other message gets a generic retry alert.
                    if (MSG.equalsIgnoreCase("MAIL FAIL")) {
                        // Invalid Mail ID
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Alert", "Invalid Mail ID \n   ");
                            }
                        });
                    } else if (MSG.equalsIgnoreCase("INSI Faild")) {
                        // INSI Failed
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Please Try Again Later ");
                            }
                        });

                    } else if (MSG.equalsIgnoreCase("ACKG FAIL")) {
                        // ACKG Failed
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Sorry For The Inconvienence \n Please Try Again Later ");
                            }
                        });

                    } else {
                        actt.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                helper.alertDialogWithOk(actt, "Error", "Sorry For The Inconvienence \n Kindly Try Again Later");
                            }
                        });
                    }
                }

            } catch (Exception e) {
                // Any exception, including network errors, timeouts, a failed cast or bad JSON, is
                // logged and reported as maintenance. The task still finishes normally, so
                // onPostExecute closes the progress dialog.
                Log.e("^^^^^^^", "Error2: " + e.getMessage());
                actt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.alertDialogWithOk(actt, "Error", "Under Maintainence Please Try Again Later");
                    }
                });

            }
            // The return value is never read; onPostExecute only closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Cancelling also fires the dialog's cancel listener, which interrupts the animation
            // thread if it is still filling the bar.
            mdialog.cancel();
        }

    }

    /**
     * Same flow as SuccessMail, but it calls OFMS_REJECT with a reason argument instead of a PO
     * type.
     */
    public  class RejectMail  extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            new MaterialDialog.Builder(actt)
                    .title("Order Form Mail Send")
                    .content("Please Wait While We Reject Order ..")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 40, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mThread != null) {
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
                                    // The loop ends when the bar is full, on interrupt, or when
                                    // the dialog is cancelled. The break below is needed because a
                                    // thrown sleep clears the interrupt flag.
                                    while (mdialog.getCurrentProgress() != mdialog.getMaxProgress()
                                            && !Thread.currentThread().isInterrupted() && !mdialog.isCancelled()) {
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
        protected String doInBackground(final String... args) {

            try {
                // Sends year, number, reason, supplier code and user as named properties. Unlike
                // the approval call, it sends no TYPE.
                SoapObject request = new SoapObject("http://tempuri.org/", "OFMS_REJECT");

                request.addProperty("PORYEAR", args[1]);
                request.addProperty("PORNUMB", args[0]);
                request.addProperty("REASON", args[2]);
                request.addProperty("SUPCODE", args[3]);
                request.addProperty("ADDUSER", args[4]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-app.example/PurchaseService.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/OFMS_REJECT", envelope);

                // As in SuccessMail, the reply text must be a JSON object with Success and Msg, or
                // the catch below reports maintenance.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", response.toString());

                String responseJson = response.toString();
                final JSONObject json = new JSONObject(responseJson);
                int success = json.getInt("Success");
                String MSG = json.getString("Msg");


                Log.i("Res", "Usr Name: " + success);
                Log.i("Res", "Usr Name: " + MSG);

                // Only Success equal to 1 is told apart. Every other value shows the same alert,
                // and Msg is only logged.
                if (success==1)
                {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(actt, AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("Order Form Mail ");
                            builder.setMessage("Rejected Po Number "+ args[0] +" SuccessFully...!");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Pressing OK returns to the order-form list activity after a
                                    // successful rejection.
                                    Intent i = new Intent(actt, ofms_GM_OF.class);
                                    actt.startActivity(i);
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    });
                } else {
                    actt.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            helper.alertDialogWithOk(actt, "Error", "Can't Send Mail");
                        }
                    });

                }

            } catch (Exception e) {
                // Any failure is logged and shown as maintenance, and onPostExecute still runs to
                // close the progress dialog.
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
        protected void onPostExecute(String result) {
            // Closes the rejection progress dialog, which also interrupts a still-running
            // animation thread through the cancel listener.
            mdialog.cancel();
        }

    }
    /**
     * Interrupts any animation thread still running before starting a new one, so two loops do not
     * both drive the progress dialog held in mdialog.
     */
    private void startThread(Runnable run) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(run);
        mThread.start();
    }

}
