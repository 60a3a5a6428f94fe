/*
 * Binds each pending order to a card row showing year, number, quantity, dates, section and value,
 * plus a verification badge whose colour and text follow the order's type and status codes. The
 * adapter keeps the list it is given, which is the activity's own list object, together with a
 * separate full copy; filter rebuilds the shown list from that copy, so the activity's list
 * changes with each search. Tapping a row's details button stores the item's index in the full
 * copy under skjsonpos, opens ofms_SK_OFDetail and finishes the current activity.
 */
package com.tcs.it.ofms_SK;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class ofms_SK_OFAdapter extends BaseAdapter {
    /**
     * The rows currently shown; it is the caller's list, and filter clears and refills it.
     */
    private ArrayList<ofms_SK_OFList> list;
    private LayoutInflater inflater;
    private Context context;
    private boolean allow;
    private Activity actt;
    private Helper helper = new Helper();
    /**
     * AckUser is overwritten for each row in getView and read only within that same call.
     */
    private String pnum, pyear, permit, adduser,storage,AckUser;
    private ProgressDialog pDialog;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private PopupWindow popupWindow;
    /**
     * Unfiltered copy taken at construction, used both to rebuild list when filtering and to find
     * an order's original index.
     */
    private ArrayList<ofms_SK_OFList> arraylist;
    private Thread mThread;
    private MaterialDialog mdialog;
    private ArrayList<Attachments> listAttachments;
    private AttachmentsListAdapter attadapter;
    private GridView listViewAttachments;


    ofms_SK_OFAdapter(Context context,Activity actt, ArrayList<ofms_SK_OFList> list) {
        super();
        this.context = context;
        this.actt =actt;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<ofms_SK_OFList>();
        // Copying here, before any filtering, keeps every loaded order available even after list
        // has been narrowed.
        this.arraylist.addAll(list);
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
        // Row ids are just positions, so the same order can have a different id after filtering.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Views are found once per inflated row and kept in the tag; recycled rows reuse the
        // holder and only their contents are reset below.
        if (view == null) {
            view = this.inflater.inflate(R.layout.act_ofms_sk_oflist, parent, false);
            holder = new ViewHolder();
            holder.poyear = (TextView) view.findViewById(R.id.poyear);
            holder.ordqty = (TextView) view.findViewById(R.id.ordqty);
            holder.orddate = (TextView) view.findViewById(R.id.orddate);
            holder.duedate = (TextView) view.findViewById(R.id.duedate);
            holder.secname = (TextView) view.findViewById(R.id.secname);
            holder.ordval = (TextView) view.findViewById(R.id.ordval);
            holder.ponumb = (TextView) view.findViewById(R.id.ponumb);
            holder.viewdetails = (Button) view.findViewById(R.id.sk_btnviewdetails);
            holder.VERIFYCRD= view.findViewById(R.id.card_off);
            holder.VERIFYLBL=view.findViewById(R.id.txt_ofvernott);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reads from the filtered list, so position refers to what is shown now, not to the
        // original order index.
        final ofms_SK_OFList watchItem = list.get(position);
        holder.poyear.setText(watchItem.getOrdyear());
        holder.ponumb.setText(watchItem.getOrdnumb());
        holder.ordqty.setText(watchItem.getOrdqty() + " Pcs");
        holder.secname.setText("- " + watchItem.getSecname());
        holder.orddate.setText(watchItem.getOrddate());
        holder.duedate.setText(watchItem.getDuefrom() + " TO " + watchItem.getDueto());
        // Value is prefixed with a currency symbol and a space.
        holder.ordval.setText("\u20B9"+" " +watchItem.getOrdval());
        AckUser=watchItem.getAckUser();

        holder.viewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                Var.editor = Var.share.edit();
                // The index comes from the unfiltered copy, not from position; for example, if a
                // search leaves only the order loaded at index 3, position is 0 but 3 is saved,
                // matching that order's place in the saved JSON array.
                Var.editor.putString("skjsonpos", String.valueOf(arraylist.indexOf(watchItem)));              
                Var.editor.apply();
                Intent go = new Intent(actt, ofms_SK_OFDetail.class);
                // CLEAR_TASK with NEW_TASK starts the detail screen in a fresh task, and finishing
                // the current activity keeps it from remaining behind.
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actt.startActivity(go);
                actt.finish();
            }
        });

        // Every branch below sets the card colour, the label colour and the label text, so a
        // recycled row never keeps another order's badge.
        if (watchItem.getPotype().equalsIgnoreCase("A")) {
            if (watchItem.getVerifypo().equalsIgnoreCase("M")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                // Two fixed codes select a sender-specific label; any other code gets the generic
                // mail-sent text.
                if (watchItem.getAdduser().equalsIgnoreCase("2001002")) {
                    holder.VERIFYLBL.setText("MAIL SENT BY GM - ALEX M");
                } else if (watchItem.getAdduser().equalsIgnoreCase("1726001")) {
                    holder.VERIFYLBL.setText("MAIL SENT BY GM - JORDAN K");
                } else {
                    holder.VERIFYLBL.setText("MAIL SENT BY GM");
                }
            } else {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO Not Verified ");
            }
        } else {
            // For type codes other than A, B shows the danger colour with verifier text, C and Z
            // show the success colour, and any other status shows not verified.
            if (watchItem.getVerifypo().equalsIgnoreCase("B")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                // An empty AckUser and an unmatched code both lead to the same default verifier
                // text.
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")){
                        holder.VERIFYLBL.setText("PO Verified By MORGAN");
                    }
                    else if (AckUser.equalsIgnoreCase("2952688")){
                        holder.VERIFYLBL.setText("PO Verified By TAYLOR REED");
                    }
                    else {
                        holder.VERIFYLBL.setText("PO Verified By  CASEY");
                    }
                }
                else {
                    holder.VERIFYLBL.setText("PO Verified By  CASEY");
                }
            }else if (watchItem.getVerifypo().equalsIgnoreCase("C")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688"))
                        holder.VERIFYLBL.setText("PO Verified By ROBIN S & MORGAN");
                    else if (AckUser.equalsIgnoreCase("2952688"))
                        holder.VERIFYLBL.setText("PO Verified By ROBIN S & TAYLOR REED");
                    else
                        holder.VERIFYLBL.setText("PO Verified By ROBIN S & CASEY");
                }
                else
                holder.VERIFYLBL.setText("PO Verified By ROBIN S & CASEY");
            }
            else if (watchItem.getVerifypo().equalsIgnoreCase("Z")) {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_success));
                holder.VERIFYLBL.setText("PO VERIFIED");
            }
            else {
                holder.VERIFYCRD.setCardBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setBackgroundColor(view.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.VERIFYLBL.setText("PO Not Verified ");
            }
        }
        allow = true;

        return view;
    }

    static class ViewHolder {
        public TextView poyear;
        private TextView ponumb, ordqty, orddate, duedate, secname, ordval,ordmu,ordpurrate,ordsalrate,supcode;
        private Button viewdetails, tabtn,viewstyle;
        private TextView costremark,supname;
        private Button costingbtn,viewrate,sendmail,rejectmail;
        private Button btn_fabric;
        private RelativeLayout COSTLAY;
        private CardView VERIFYCRD;
        private BootstrapLabel VERIFYLBL;
    }

    /**
     * Case-insensitive substring match on order number only; an empty string restores every order,
     * and each call rebuilds list from arraylist, so narrowing and widening both work.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (ofms_SK_OFList order : arraylist) {
                if (order.getOrdnumb().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    list.add(order);
                }
            }
        }
        // Redraws the list view; the activity's list changes too, because it is the same object.
        notifyDataSetChanged();
    }

    /**
     * Returns the filtered list itself, so changes made by a caller affect what the adapter shows.
     */
    public ArrayList<ofms_SK_OFList> getWorldPopulation() {
        return list;
    }


}
