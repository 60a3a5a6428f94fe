/*
 * Backs an adapter view of purchase orders: getView inflates one row per order, binds its fields,
 * and colours a verification card and label from the order's type, verification code and
 * acknowledging user code. The adapter keeps two lists. list is the caller's own list, the one
 * that is counted and shown. arraylist is a copy taken at construction, and filter() rebuilds list
 * from it. Tapping a row's details button saves that row's index in the copy to shared
 * preferences, then replaces the current task with the detail screen.
 */
package com.tcs.it.ofver_PA;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Locale;

public class ofver_PA_OFAdapter extends BaseAdapter {
    private boolean allow;
    private Context context;
    private Activity actt;
    private LayoutInflater inflater;
    private  Thread mThread;
    private GridView listViewAttachments;
    private AttachmentsListAdapter attadapter;
    private ArrayList<Attachments> listAttachments;
    /**
     * Shared by reference with the caller, so filter() clears and refills the caller's list as
     * well; getCount and getView read from it.
     */
    private ArrayList<ofver_PA_OFList> list;
    /**
     * Snapshot of list's items taken in the constructor; later adds or removes on the caller's
     * list do not reach it, so filter() always works from the original set.
     */
    private ArrayList<ofver_PA_OFList> arraylist;
    private PopupWindow popupWindow;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private String storage,adduser;
    /**
     * Overwritten with the order's code on every getView call, so it only means something within
     * that call for the row being bound.
     */
    private String pnum,pyear,permit,AckUser;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private Helper helper=new Helper();
    /**
     * Copies the current items of list into arraylist as the unfiltered baseline; inflater comes
     * from context, while the click handler uses actt for preferences and navigation.
     */
    public ofver_PA_OFAdapter(Context context,Activity actt, ArrayList<ofver_PA_OFList> list) {
        this.context = context;
        this.actt=actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<ofver_PA_OFList>();
        this.arraylist.addAll(list);

    }

    /**
     * Caches the child views of one inflated row and is stored as the row's tag, so a recycled
     * view skips findViewById; getView fills only the fields it binds, and the rest stay null.
     */
    static class ViewHolder {


        private Button viewstyle;
        private Button rejectmail;
        public TextView poyear;
        private TextView ordpurrate;
        private TextView orddate;
        private TextView ordmu;
        private RelativeLayout COSTLAY;


        private TextView supcode;
        private TextView supname;
        private TextView ponumb;
        private TextView duedate;
        private TextView ordqty;
        private TextView ordsalrate;
        private TextView secname;
        private TextView ordval;
        private TextView costremark;
        private BootstrapLabel validmail;
        private CharSequence validmailText;
        private Drawable validmailBg;
        private CardView VERIFYCRD;
        private BootstrapLabel VERIFYLBL;
        private Button sendmail,viewdetails;
        private Button costingbtn;
        private Button tabtn;
        private Button btn_fabric;
        private Button viewrate;
    }
    @Override
    public int getCount() {
        // Counts the filtered list, so after filter() only matching orders get rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so an order's id changes when filter() reorders or
        // shrinks the list.
        return Integer.valueOf(i);
    }

    @Override
    public View getView(final int position, View view,  ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its views
        // are looked up once.
        if (view == null) {
            view = inflater.inflate(R.layout.act_ofver_pa_oflist, parent, false);
            holder = new ViewHolder();
            holder.poyear = (TextView) view.findViewById(R.id.poyear);
            holder.ordqty = (TextView) view.findViewById(R.id.ordqty);
            holder.orddate = (TextView) view.findViewById(R.id.orddate);
            holder.duedate = (TextView) view.findViewById(R.id.duedate);
            holder.secname = (TextView) view.findViewById(R.id.secname);
            holder.ordval = (TextView) view.findViewById(R.id.ordval);

            holder.ponumb = (TextView) view.findViewById(R.id.ponumb);
            holder.validmail = (BootstrapLabel) view.findViewById(R.id.validmail);
            // Captures the label's text and background as inflated, before any binding, so the
            // else branch below can restore them on a recycled row that last showed the valid-mail
            // style.
            holder.validmailText = holder.validmail.getText();
            holder.validmailBg = holder.validmail.getBackground();
            holder.VERIFYCRD=(CardView) view.findViewById(R.id.card_off);
            holder.VERIFYLBL=(BootstrapLabel) view.findViewById(R.id.txt_ofvernott);
            holder.viewdetails=(Button) view.findViewById(R.id.pa_btnviewdetails);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // position indexes the filtered list, not arraylist.
        final ofver_PA_OFList order = list.get(position);
        holder.poyear.setText((order.getOrdyear()));
        holder.ponumb.setText((order.getOrdnumb()));
        // Values are shown as stored strings with fixed decoration, e.g. ordqty "120" shows as
        // "120 Pcs", and ordval "4500" is shown after the rupee sign.
        holder.ordqty.setText(order.getOrdqty()+" Pcs");
        holder.secname.setText("- "+(order.getSecname()));
        holder.orddate.setText(order.getOrddate());
        holder.duedate.setText(order.getDuefrom()+" TO "+order.getDueto());
        holder.ordval.setText("\u20b9 "+order.getOrdval());
        AckUser=order.getAckUser();
        // The row's index in arraylist, which matches the saved "pajson" reply even while filtered,
        // is stored as a string under "pajsonpos" in the "PREF" preferences. apply() writes
        // asynchronously.
        holder.viewdetails.setOnClickListener(view1 -> {
            Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            Var.editor = Var.share.edit();
            // indexOf compares with equals, which ofver_PA_OFList does not override, so it finds
            // this exact object; an order absent from arraylist gives -1.
            Var.editor.putString("pajsonpos", String.valueOf(arraylist.indexOf(order)));
            Var.editor.apply();

            // CLEAR_TASK together with NEW_TASK empties the task before the detail screen starts,
            // making it the task's root; finish() also ends this activity.
            Intent intent = new Intent(actt, ofver_PA_OFDetail.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actt.startActivity(intent);
            actt.finish();
        });

        // potype and verifypo must be non-null because equalsIgnoreCase is called on them; type
        // "A" has only two states, with "Z" giving the success colour and anything else the danger
        // colour.
        if (order.getPotype().equalsIgnoreCase("A"))
        {
            if (order.getVerifypo().equalsIgnoreCase("Z")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setText("PO Verified By PA");
            }
            else {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO Not Verified ");
            }

        }else {
            // For other types, only "Z" gets the success colour; "C" and "B" use the danger colour
            // but still name who verified, with the text picked from AckUser.
            if (order.getVerifypo().equalsIgnoreCase("Z")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                // AckUser must be non-null since isEmpty is called on it; only the first literal
                // code picks a different text, while the second code, any other code and an empty
                // value all get the same text.
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.VERIFYLBL.setText("PO Verified By PA ,ARUN K & MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.VERIFYLBL.setText("PO Verified By PA,ARUN K & VIJAY KUMAR");
                    } else {
                        holder.VERIFYLBL.setText("PO Verified By PA,ARUN K & VIJAY KUMAR");
                    }
                }else {
                    holder.VERIFYLBL.setText("PO Verified By PA,ARUN K & VIJAY KUMAR");
                }
            }

            else if (order.getVerifypo().equalsIgnoreCase("C")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.VERIFYLBL.setText("PO Verified By ARUN K & MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.VERIFYLBL.setText("PO Verified By ARUN K & VIJAY KUMAR");
                    } else {
                        holder.VERIFYLBL.setText("PO Verified By ARUN K & VIJAY KUMAR");
                    }
                }else {
                    holder.VERIFYLBL.setText("PO Verified By ARUN K & VIJAY KUMAR");
                }
            }
            else if (order.getVerifypo().equalsIgnoreCase("B")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.VERIFYLBL.setText("PO Verified By MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.VERIFYLBL.setText("PO Verified By VIJAY KUMAR");
                    } else {
                        holder.VERIFYLBL.setText("PO Verified BY VIJAY KUMAR");
                    }
                }else {
                    holder.VERIFYLBL.setText("PO Verified BY VIJAY KUMAR");
                }
            }
            else {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO Not Verified ");
            }

        }
        // Only "1", in any case, changes the label. Other values restore it as inflated.
        if (order.getVALIDMAIL().equalsIgnoreCase("1")) {
            holder.validmail.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
            holder.validmail.setText("VALID MAIL \u2714");
        } else {
            holder.validmail.setBackground(holder.validmailBg);
            holder.validmail.setText(holder.validmailText);
        }


        allow = true;
        return view;
    }

    /**
     * Returns the live filtered list, not a copy, so changing it alters what the adapter shows
     * once notifyDataSetChanged() runs.
     */
    public ArrayList<ofver_PA_OFList> getWorldPopulation() {
        return list;
    }

    /**
     * Lower-cases the query with the default locale and keeps, in arraylist order, the orders
     * whose number contains it. E.g. "a12" keeps "PA1200" and "XA12" but not "A1B2". An empty
     * query restores every order, and a null query throws before anything is cleared.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (ofver_PA_OFList order : arraylist) {
                // Each order number must be non-null here, as toLowerCase is called on it.
                if (order.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(order);
                }
            }
        }
        // Makes the attached view re-query getCount and getView so its rows match the new list.
        notifyDataSetChanged();
    }

}
