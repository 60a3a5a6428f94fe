/*
 * Shows purchase-order rows (year, number, quantity, order date, due date and value) in a list and
 * narrows them by a search text matched against the order number. The constructor keeps the
 * caller's list as the live list and copies its items into a second list that serves as the
 * unfiltered source. filter rebuilds the live list from that copy and asks the list view to
 * redraw. Because the live list is the caller's own object, filtering also changes what the caller
 * holds.
 */
package com.tcs.it.Order_Tracking_Approval;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.util.ArrayList;
import java.util.Locale;

public class Order_Tracking_Po_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<order_tracking_det_lists> list;
    private Activity actt;
    private ArrayList<order_tracking_det_lists> arraylist;
    private String pyear,pnum;
    private String permit;private boolean allow;
    private Helper helper = new Helper();
    private Context context;
    private Thread mThread;
    private ProgressDialog pDialog;
    private MaterialDialog mdialog;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2909;
    private String adduser,storage;


 /**
  * The copy is taken once here, so items added to the caller's list later are never seen by
  * filter, which always rebuilds from this snapshot.
  */
 public Order_Tracking_Po_Adapter(Context context, ArrayList<order_tracking_det_lists> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.arraylist = new ArrayList<order_tracking_det_lists>();
        this.arraylist.addAll(list);


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers read rows through getWorldPopulation or the
        // row views rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever filter changes the list.
        return i;
    }

    /**
     * Caches the child views of one row so a recycled row skips findViewById; only the fields
     * assigned in getView are filled, the rest stay null.
     */
    static class ViewHolder {
         public   TextView poyear;
        private TextView supcode,secname,supname;
      private    TextView ponumb,ordqty,orddate,duedate,ordval; private Button viewpo, sendmail, rejectmail;
       private LinearLayout layin;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated and its holder
        // stored in the tag; otherwise the holder comes back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.order_track_po_adapter, viewGroup, false);
            viewHolder.poyear = (TextView) view.findViewById(R.id.poyear);
            viewHolder.ordqty = (TextView) view.findViewById(R.id.ordqty);
            viewHolder.orddate = (TextView) view.findViewById(R.id.orddate);
            viewHolder.duedate = (TextView) view.findViewById(R.id.duedate);
            viewHolder.ordval = (TextView) view.findViewById(R.id.ordval);

            viewHolder.ponumb = (TextView) view.findViewById(R.id.ponumb);
           viewHolder.layin = (LinearLayout) view.findViewById(R.id.lin1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final order_tracking_det_lists item = list.get(position);

        viewHolder.poyear.setText(item.getOrdyear());
        viewHolder.ponumb.setText(item.getOrdnumb());
        // Quantity gets a unit suffix and value a rupee sign, e.g. "12" becomes "12 Pcs" and "500"
        // becomes "₹ 500".
        viewHolder.ordqty.setText(item.getOrdqty()+" Pcs");
        viewHolder.orddate.setText(item.getOrddate());
        viewHolder.duedate.setText(item.getDueto());
        viewHolder.ordval.setText("\u20B9 "+item.getOrdval());

        return view;
    }
    public ArrayList<order_tracking_det_lists> getWorldPopulation() {
        return list;
    }


    public void filter(String charText) {
        // Matching ignores case under the default locale: with stored numbers "PO12" and "po34",
        // the text "Po1" keeps only "PO12"; an empty text restores every item.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (order_tracking_det_lists item : arraylist) {
                if (item.getOrdnumb().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(item);
                }
            }
        }
        // Without this call the list view would keep drawing the old rows.
        notifyDataSetChanged();
    }
    /**
     * Interrupts the previous worker before starting the new one, so mThread only ever refers to
     * the latest thread; the interrupt is only a signal the runnable must check.
     */
    private void startThread(Runnable paramRunnable) {
        if (this.mThread != null)
            this.mThread.interrupt();
        this.mThread = new Thread(paramRunnable);
        this.mThread.start();
    }

}
