/*
 * Shows one row per PJVList item, with the purchase year and order number, the invoice date and
 * number, the amount and the delivered branch. Each row's upload button passes that row's
 * identifying codes to a listener registered through setCustomButtonListner. Without a listener,
 * taps do nothing. The adapter keeps two lists. `list` is the caller's own list and is what gets
 * displayed and changed. `arraylist` is a copy taken once at construction, and filter rebuilds
 * `list` from it.
 */
package com.tcs.it.Tax_Invoice_Entry;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.Locale;

class PJVAdapter extends BaseAdapter {

    customButtonListener pjvBtnListner;
    private Context context;
    private Activity actt;
    private LayoutInflater inflater;
    /**
     * This is the caller's list object, not a copy, so filter's clear and add also change the
     * caller's data.
     */
    private ArrayList<PJVList> list;
    /**
     * Filled only in the constructor, so items added to the caller's list later are lost at the
     * next filter call.
     */
    private ArrayList<PJVList> arraylist;


    PJVAdapter(Context applicationContext, Activity Actt, ArrayList<PJVList> pjvlist) {
        context = applicationContext;
        actt = Actt;
        inflater = LayoutInflater.from(Actt);
        list = pjvlist;
        arraylist = new ArrayList<PJVList>();
        arraylist.addAll(pjvlist);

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
        return Integer.valueOf(position);
    }

    static class ViewHolder {
        private TextView TXT_PJVNUM;
        private TextView TXT_INVNUM;
        private TextView TXT_INVAMT;
        private TextView TXT_INVBRN;
        private Button BTN_UPLOAD;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final PJVAdapter.ViewHolder holder;

        // A new row inflates the layout and caches its views in a holder stored as the tag. A
        // recycled row takes the holder back from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_invoice_item, viewGroup, false);
            holder = new PJVAdapter.ViewHolder();
            holder.TXT_PJVNUM = view.findViewById(R.id.pjv_pjvyear);
            holder.TXT_INVNUM = view.findViewById(R.id.pjv_invdatenum);
            holder.TXT_INVAMT = view.findViewById(R.id.pjv_invamount);
            holder.TXT_INVBRN = view.findViewById(R.id.pjv_invbranch);
            holder.BTN_UPLOAD = view.findViewById(R.id.pjv_btnupload);
            view.setTag(holder);
        } else {
            holder = (PJVAdapter.ViewHolder) view.getTag();
        }
        final PJVList currItm = list.get(position);

        // Set the results into TextViews
        holder.TXT_PJVNUM.setText(currItm.getPuryear()+" || "+ currItm.getPurcono());
        holder.TXT_INVNUM.setText(currItm.getInvdate()+" || "+currItm.getInvnumb());
        holder.TXT_INVAMT.setText("₹ "+currItm.getInvamnt());
        holder.TXT_INVBRN.setText("Delivered Branch : "+currItm.getBrnname());

        // The listener is set again on every bind, so a recycled row reports its current position
        // and item, not the ones it was first built for.
        holder.BTN_UPLOAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored until setCustomButtonListner has supplied a listener.
                if (pjvBtnListner != null) {
                    pjvBtnListner.onButtonClickListner(position,currItm.getPuryear(),
                            currItm.getPurcono(),currItm.getPursrno(),currItm.getSupcode(),currItm.getBrncode());
                }

            }
        });

        return view;
    }

    /**
     * Returns the live displayed list, so after a filter it holds only the matching items.
     */
    public ArrayList<PJVList> getWorldPopulation() {
        return list;
    }

    // Filters the list by PO number
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on getPurcono in the default locale, so
        // "ab" keeps "PO-AB12". Empty text restores every copied item. A null charText or a null
        // purcono throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (PJVList item : arraylist) {
                if (item.getPurcono().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(item);
                }
            }
        }
        // Makes the ListView rebuild its rows from the refiltered list.
        notifyDataSetChanged();
    }


    public void setCustomButtonListner(customButtonListener listener) {
        this.pjvBtnListner = listener;
    }


    /**
     * Receives the row position and the item's puryear, purcono, pursrno, supcode and brncode, in
     * that order.
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position,String puryear,String purcono,String pursrno,String supcode,String brncode);
    }
}
