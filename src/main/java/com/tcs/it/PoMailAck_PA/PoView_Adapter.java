/*
 * Shows purchase orders as cards in a list. getView inflates or reuses a row, caches its views in
 * a ViewHolder, fills the texts from a PoViewModel, and colours the card and its status label from
 * the order's type, verification code and acknowledging user. Two lists are kept: list is the one
 * on screen and is the very list the caller passed in, while arraylist is a copy of all rows taken
 * once in the constructor. filter() rebuilds list from arraylist by order number, so getCount and
 * getView see only matching rows. The detail button saves the row's index in the full set to
 * shared preferences and opens PA_PoDetailView.
 */
package com.tcs.it.PoMailAck_PA;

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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.Locale;

public class PoView_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The rows on screen. It is the same object as the constructor's argument, so filter() clears
     * and refills the caller's list too.
     */
    private ArrayList<PoViewModel> list;
    /**
     * Every row as passed at construction. It is never filtered, so filter() can restore all rows
     * from it and the detail button can look up a row's index in the full set.
     */
    private ArrayList<PoViewModel> arraylist;
    private Context context;
    private boolean allow;
    private MaterialDialog mdialog;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private Helper helper;
    private String permit, storage, adduser, pnum, pyear;
    private GridView listViewAttachments;
    private ProgressDialog pDialog;
    /**
     * Overwritten in each getView call with the bound row's value and read only within that call,
     * so between calls it holds the value of whatever row was bound last.
     */
    private String AckUser;
    private Thread mThread;
    private PopupWindow popupWindow;
    private Activity actt;

    /**
     * The copy into arraylist happens here, before any filter() call, so it keeps every row even
     * after list is narrowed.
     */
    public PoView_Adapter(Context context, Activity acti, ArrayList<PoViewModel> list1) {
        this.helper = new Helper();
        this.context = context;
        this.actt = acti;
        this.inflater = LayoutInflater.from(context);
        this.list = list1;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list1);
    }

    @Override
    public int getCount() {
        // Counts the shown list, so after filter() the ListView only asks for positions below the
        // number of matches.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, e.g. row 3 gets id 3, so the same order can get a
        // different id once filtering shifts positions.
        return Integer.valueOf(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View rowview = view;
        final ViewHolder holder;
        // A fresh row is inflated and its views looked up once. A recycled row gets its holder
        // back from the tag set below, which is why setTag must follow the lookups.
        if (rowview == null) {
            rowview = inflater.inflate(R.layout.poview_adapter, viewGroup, false);
            holder = new ViewHolder();
            holder.txtPoDetail = (TextView) rowview.findViewById(R.id.txtPoDetail);
            holder.txtOrdQty = (TextView) rowview.findViewById(R.id.txtOrdQty);
            holder.txtOrdDate = (TextView) rowview.findViewById(R.id.txtOrdDate);
            holder.txtDueDate = (TextView) rowview.findViewById(R.id.txtDueDate);
            holder.txtSecName = (TextView) rowview.findViewById(R.id.txtSecName);
            holder.txtOrdVal = (TextView) rowview.findViewById(R.id.txtOrdVal);
            holder.btnValidMail = (BootstrapLabel) rowview.findViewById(R.id.btnValidMail);
            // The label's text and background as inflated are kept before any row changes them. A
            // recycled row whose mail is not valid can then get back its first look in the final
            // else branch.
            holder.validMailText = holder.btnValidMail.getText();
            holder.validMailBg = holder.btnValidMail.getBackground();
            holder.crdView = (CardView) rowview.findViewById(R.id.crdView);
            holder.txtPoNotVer = (TextView) rowview.findViewById(R.id.txtPoNotVer);
            holder.btnViewDetail = (Button) rowview.findViewById(R.id.btnViewDetail);
            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }

        // position indexes the shown list, not arraylist, so after filtering the same position can
        // mean a different order.
        PoViewModel model = list.get(position);

        // The header reads year, slash, number. The quantity gets a " Pcs" suffix, e.g. 250
        // becomes "250 Pcs", and the due range joins its two ends with " TO ".
        holder.txtPoDetail.setText(model.getOrdyear() + " / " + model.getOrdnumb());
        holder.txtOrdQty.setText(model.getOrdqty() + " Pcs");
        holder.txtSecName.setText("- " + model.getSecname());
        holder.txtOrdDate.setText(model.getOrddate());
        holder.txtDueDate.setText(model.getDuefrom() + " TO " + model.getDueto());
        // U+20B9 is the Indian rupee sign, placed with a space before the order value.
        holder.txtOrdVal.setText("\u20B9 " + model.getOrdval());
        AckUser = model.getAckUser();
        // The saved "pajsonpos" is the row's place in the full set, even once filter() has
        // narrowed the shown list. The new task replaces the current one, and this activity then
        // finishes.
        holder.btnViewDetail.setOnClickListener(view1 -> {
            Var.share = actt.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            Var.editor = Var.share.edit();
            // If the model is not in arraylist, indexOf yields -1, and that is saved as the text
            // "-1".
            Var.editor.putString("pajsonpos", String.valueOf(arraylist.indexOf(model)));
            Var.editor.apply();
            Intent k = new Intent(actt, PA_PoDetailView.class);
            k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actt.startActivity(k);
            actt.finish();
        });
        // For type A (any case) there are only two results: a verify code of Z gives a green card
        // and a verified label, and any other code gives a red card and the not-verified label.
        // The acknowledging user is not consulted.
        if (model.getPotype().equalsIgnoreCase("A")) {
            if (model.getVerifypo().equalsIgnoreCase("Z")) {
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtPoNotVer.setText("PO Verified By PA");
            } else {
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setText("PO Not Verified ");
            }
        } else {
            // For every other type, Z is green, while C, B and any other code are red. For Z, C
            // and B the label names the verifiers by comparing AckUser against two fixed codes,
            // and an empty or unmatched AckUser falls to the same default wording.
            if (model.getVerifypo().equalsIgnoreCase("Z")) {
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_success));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_success));
                // isEmpty() needs a non-null value, so getAckUser must return a string for these
                // codes.
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.txtPoNotVer.setText("PO Verified By PA ,ARJUN M & MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.txtPoNotVer.setText("PO Verified By PA ,ARJUN M & KARTHIK SELVAM");
                    } else {
                        holder.txtPoNotVer.setText("PO Verified By PA ,ARJUN M & PRAKASH");
                    }
                } else {
                    holder.txtPoNotVer.setText("PO Verified By PA ,ARJUN M & PRAKASH");
                }
            } else if (model.getVerifypo().equalsIgnoreCase("C")) {
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.txtPoNotVer.setText("PO Verified By ARJUN M & MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.txtPoNotVer.setText("PO Verified By ARJUN M & KARTHIK SELVAM");
                    } else {
                        holder.txtPoNotVer.setText("PO Verified By ARJUN M & PRAKASH");
                    }
                } else {
                    holder.txtPoNotVer.setText("PO Verified By ARJUN M & PRAKASH");
                }
            } else if (model.getVerifypo().equalsIgnoreCase("B")) {
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                if (!AckUser.isEmpty()) {
                    if (AckUser.equalsIgnoreCase("3228688")) {
                        holder.txtPoNotVer.setText("PO Verified By MEENA");
                    } else if (AckUser.equalsIgnoreCase("2952688")) {
                        holder.txtPoNotVer.setText("PO Verified By KARTHIK SELVAM");
                    } else {
                        holder.txtPoNotVer.setText("PO Verified BY PRAKASH");
                    }
                } else {
                    holder.txtPoNotVer.setText("PO Verified BY PRAKASH");
                }
            } else {
                // Any other verify code, including an empty one, gives the red not-verified look.
                holder.crdView.setCardBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_danger));
                holder.txtPoNotVer.setText("PO Not Verified ");
            }
        }
        // Both branches set the background and the text, because a recycled row may still show the
        // green label from an earlier valid-mail order. Only the value "1" counts as valid.
        if (model.getVALIDMAIL().equalsIgnoreCase("1")) {
            holder.btnValidMail.setBackgroundColor(rowview.getResources().getColor(R.color.bootstrap_brand_success));
            holder.btnValidMail.setText("VALID MAIL \u2714");
        } else {
            holder.btnValidMail.setBackground(holder.validMailBg);
            holder.btnValidMail.setText(holder.validMailText);
        }
        allow = true;
        notifyDataSetChanged();
        return rowview;
    }

    /**
     * Returns the shown list itself, not a copy, so changes made through it affect what getCount
     * and getView see.
     */
    public ArrayList<PoViewModel> getWorldPopulation() {
        return list;
    }

    /**
     * Matches are rows whose order number contains the text, with both lower-cased in the default
     * locale, and they are kept in arraylist order. For example, "45" keeps 1245 and 4501 but not
     * 4150. Empty text restores every row, and a null argument would throw on toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (PoViewModel pl : arraylist) {
                if (pl.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(pl);
                }
            }
        }
        // Tells the ListView to redraw against the rebuilt list.
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is made per inflated row and
     * travels with it through reuse.
     */
    static class ViewHolder {
        private TextView txtPoDetail;
        private TextView txtOrdQty, txtOrdDate, txtDueDate, txtSecName, txtOrdVal, txtPoNotVer;
        private BootstrapLabel btnValidMail;
        private CharSequence validMailText;
        private Drawable validMailBg;
        private CardView crdView;
        private Button btnViewDetail;
    }
}
