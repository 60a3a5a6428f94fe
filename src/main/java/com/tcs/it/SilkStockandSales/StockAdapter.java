/*
 * Binds a list of StockModel rows to a stock-and-sales list layout, producing one row view per
 * item. getView inflates list_stksales only when the list passes no recycled view. It caches that
 * view's TextViews and two LinearLayouts in a ViewHolder stored as the view's tag, then fills the
 * row's own quantities from the StockModel getters. On every bind it first hides the subtotal and
 * grand-total blocks. It then shows the grand block when getGSplit is "1", and shows the subtotal
 * block when getSplit is "1" for a range mode of L, M, C, H or D, reading that mode's own set of
 * totals.
 */
package com.tcs.it.SilkStockandSales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class StockAdapter extends ArrayAdapter<StockModel> {

    /**
     * Used in getView only to obtain the LayoutInflater system service.
     */
    private
    Context context;
    /**
     * Same list handed to the ArrayAdapter superclass; getView indexes it directly by position, so
     * the two must stay the same list for the count and the rows to agree.
     */
    private ArrayList<StockModel> model;

    /**
     * resourceid is passed only to the superclass; getView always inflates R.layout.list_stksales
     * whatever id is given here.
     */
    public StockAdapter(Context context, int resourceid,ArrayList<StockModel> model) {
        super(context,resourceid,model);
        this.context=context;
        this.model=model;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position comes from the list, so it lies within the adapter's count taken from this
        // same list.
        StockModel rowItem = model.get(position);
        // The inflater is fetched on every call, including when convertView is reused and no
        // inflation happens.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh view needs inflating and child lookups; a recycled view already carries its
        // ViewHolder as its tag.
        if (convertView == null) {
            // With a null root, the inflated layout's root is not given layout parameters from the
            // list parent.
            convertView = mInflater.inflate(R.layout.list_stksales, null);
            ViewHolder holder = new ViewHolder();
            holder.fRate = (TextView) convertView.findViewById(R.id.fRate);
            holder.stkQty = (TextView) convertView.findViewById(R.id.stkQty);
            holder.YSalQty = (TextView) convertView.findViewById(R.id.YSalQty);
            holder.desRol = (TextView) convertView.findViewById(R.id.desRol);
            holder.booking = (TextView) convertView.findViewById(R.id.booking);
            holder.notbooking = (TextView) convertView.findViewById(R.id.notbooking);
            holder.totStock = (TextView) convertView.findViewById(R.id.totStock);
            holder.monsal = (TextView) convertView.findViewById(R.id.monsal);
            holder.totDesRol = (TextView) convertView.findViewById(R.id.totDesRol);
            holder.totStk = (TextView) convertView.findViewById(R.id.totStk);
            holder.totBook = (TextView) convertView.findViewById(R.id.totBook);
            holder.totNBook = (TextView) convertView.findViewById(R.id.totNBook);
            holder.totYSal = (TextView) convertView.findViewById(R.id.totYSal);
            holder.ovlTStk = (TextView) convertView.findViewById(R.id.ovlTStk);
            holder.totMonSal = (TextView) convertView.findViewById(R.id.totMonSal);
            holder.llTotal = (LinearLayout) convertView.findViewById(R.id.llTotal);
            holder.penQty = (TextView) convertView.findViewById(R.id.penQty);
            holder.totPenQty = (TextView) convertView.findViewById(R.id.totPenQty);
            holder.GrdDesRol = (TextView) convertView.findViewById(R.id.GrdDesRol);
            holder.GrdStk = (TextView) convertView.findViewById(R.id.GrdStk);
            holder.GrdBook = (TextView) convertView.findViewById(R.id.GrdBook);
            holder.GrdNBook = (TextView) convertView.findViewById(R.id.GrdNBook);
            holder.GrdYSal = (TextView) convertView.findViewById(R.id.GrdYSal);
            holder.GrdTStk = (TextView) convertView.findViewById(R.id.GrdTStk);
            holder.GrdMonSal = (TextView) convertView.findViewById(R.id.GrdMonSal);
            holder.GrdPenQty = (TextView) convertView.findViewById(R.id.GrdPenQty);
            holder.llGrand = (LinearLayout) convertView.findViewById(R.id.llGrand);
            // These six lookups are assigned without a cast, relying on findViewById's generic
            // return type being inferred from the TextView fields.
            holder.HoRMde= convertView.findViewById(R.id.HoRMde);
            holder.HoRNMde= convertView.findViewById(R.id.HoRNMde);
            holder.totHoRMde= convertView.findViewById(R.id.totHoRMde);
            holder.totHoRNMde= convertView.findViewById(R.id.totHoRNMde);
            holder.GrdHoRMde=convertView.findViewById(R.id.GrdHoRMde);
            holder.GrdHoRNMde=convertView.findViewById(R.id.GrdHoRNMde);

            // Storing the holder on the view lets later binds of this recycled view skip every
            // findViewById lookup.
            convertView.setTag(holder);
        }

        // Read back from the tag for both new and recycled views, so the binding below runs the
        // same way in either case.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Shows the range mode followed by its bounds; for example, mode "L" with frate "100" and
        // trate "200" gives "L [100 - 200]".
        holder.fRate.setText(rowItem.getRangemode() + " [" + rowItem.getFrate() + " - " + rowItem.getTrate() + "]");
        holder.stkQty.setText(rowItem.getStkq());
        holder.YSalQty.setText(rowItem.getYsalqty());
        holder.desRol.setText(rowItem.getDesRol());
        holder.booking.setText(rowItem.getBookQty());
        holder.notbooking.setText(rowItem.getNBookQty());
        holder.totStock.setText(rowItem.getTotstk());
        holder.monsal.setText(rowItem.getMonSalQty());
        holder.penQty.setText(rowItem.getPENQTY());
        holder.HoRMde.setText(rowItem.getHRGMDE());
        holder.HoRNMde.setText(rowItem.getHRGNTMDE());

        // Both blocks are hidden first on every bind, because a recycled view may still show a
        // block that was made visible for an earlier row.
        holder.llTotal.setVisibility(View.GONE);
        holder.llGrand.setVisibility(View.GONE);
        // The comparison is made on the getter's result, so each row must supply a non-null value;
        // matching ignores case.
        if (rowItem.getGSplit().equalsIgnoreCase("1")) {
            // Grand-total texts are written only when the block is shown; when it is hidden they
            // keep the old row's text, which stays invisible.
            holder.GrdStk.setText(rowItem.getGrdSTKQ());
            holder.GrdBook.setText(rowItem.getGrdBook());
            holder.GrdNBook.setText(rowItem.getGrdNbook());
            holder.GrdYSal.setText(rowItem.getGrdYSsal());
            holder.GrdDesRol.setText(rowItem.getGrdDROL());
            holder.GrdTStk.setText(rowItem.getGrdTotStck());
            holder.GrdMonSal.setText(rowItem.getGrd1MonSal());
            holder.GrdPenQty.setText(rowItem.getGrdPenQty());
            holder.GrdHoRMde.setText(rowItem.getGHRGMDE());
            holder.GrdHoRNMde.setText(rowItem.getGHRGNTMDE());
            holder.llGrand.setVisibility(View.VISIBLE);
        }
        // Exactly one branch runs for a given mode, and matching ignores case, so "l" selects the
        // same totals as "L". Each branch fills the same subtotal views from its own mode-specific
        // getters.
        if (rowItem.getRangemode().equalsIgnoreCase("L")) {
            // A row of this mode shows its subtotal block only when its split flag is "1";
            // otherwise the block stays hidden from the reset above.
            if (rowItem.getSplit().equalsIgnoreCase("1")){
                holder.totStk.setText(rowItem.getLSTKQ());
                holder.totBook.setText(rowItem.getLBook());
                holder.totNBook.setText(rowItem.getLNbook());
                holder.totYSal.setText(rowItem.getLYSsal());
                holder.totDesRol.setText(rowItem.getLDROL());
                holder.ovlTStk.setText(rowItem.getLTotStck());
                holder.totMonSal.setText(rowItem.getL1MonSal());
                holder.totPenQty.setText(rowItem.getLPenQty());
                holder.totHoRMde.setText(rowItem.getLHRGMDE());
                holder.totHoRNMde.setText(rowItem.getLHRGNTMDE());
                holder.llTotal.setVisibility(View.VISIBLE);
            }

        }else if (rowItem.getRangemode().equalsIgnoreCase("M")) {
            if (rowItem.getSplit().equalsIgnoreCase("1")){
                holder.totStk.setText(rowItem.getMSTKQ());
                holder.totBook.setText(rowItem.getMBook());
                holder.totNBook.setText(rowItem.getMNbook());
                holder.totYSal.setText(rowItem.getMYSsal());
                holder.totDesRol.setText(rowItem.getMDROL());
                holder.ovlTStk.setText(rowItem.getMTotStck());
                holder.totMonSal.setText(rowItem.getM1MonSal());
                holder.totPenQty.setText(rowItem.getMPenQty());
                holder.totHoRMde.setText(rowItem.getMHRGMDE());
                holder.totHoRNMde.setText(rowItem.getMHRGNTMDE());
                holder.llTotal.setVisibility(View.VISIBLE);
            }

        }else if (rowItem.getRangemode().equalsIgnoreCase("C")) {
            if (rowItem.getSplit().equalsIgnoreCase("1")){
                holder.totStk.setText(rowItem.getCSTKQ());
                holder.totBook.setText(rowItem.getCBook());
                holder.totNBook.setText(rowItem.getCNbook());
                holder.totYSal.setText(rowItem.getCYSsal());
                holder.totDesRol.setText(rowItem.getCDROL());
                holder.ovlTStk.setText(rowItem.getCTotStck());
                holder.totMonSal.setText(rowItem.getC1MonSal());
                holder.totPenQty.setText(rowItem.getCPenQty());
                holder.totHoRMde.setText(rowItem.getCHRGMDE());
                holder.totHoRNMde.setText(rowItem.getCHRGNTMDE());
                holder.llTotal.setVisibility(View.VISIBLE);
            }

        }else if (rowItem.getRangemode().equalsIgnoreCase("H")) {
            if (rowItem.getSplit().equalsIgnoreCase("1")){
                holder.totStk.setText(rowItem.getHSTKQ());
                holder.totBook.setText(rowItem.getHBook());
                holder.totNBook.setText(rowItem.getHNbook());
                holder.totYSal.setText(rowItem.getHYSsal());
                holder.totDesRol.setText(rowItem.getHDROL());
                holder.ovlTStk.setText(rowItem.getHTotStck());
                holder.totMonSal.setText(rowItem.getH1MonSal());
                holder.totPenQty.setText(rowItem.getHPenQty());
                holder.totHoRMde.setText(rowItem.getHHRGMDE());
                holder.totHoRNMde.setText(rowItem.getHHRGNTMDE());
                holder.llTotal.setVisibility(View.VISIBLE);
            }
        }else if (rowItem.getRangemode().equalsIgnoreCase("D")) {
            if (rowItem.getSplit().equalsIgnoreCase("1")){
                holder.totStk.setText(rowItem.getDSTKQ());
                holder.totBook.setText(rowItem.getDBook());
                holder.totNBook.setText(rowItem.getDNbook());
                holder.totYSal.setText(rowItem.getDYSsal());
                holder.totDesRol.setText(rowItem.getDDROL());
                holder.ovlTStk.setText(rowItem.getDTotStck());
                holder.totMonSal.setText(rowItem.getD1MonSal());
                holder.totPenQty.setText(rowItem.getDPenQty());
                holder.totHoRMde.setText(rowItem.getDHRGMDE());
                holder.totHoRNMde.setText(rowItem.getDHRGNTMDE());
                holder.llTotal.setVisibility(View.VISIBLE);
            }
        }else {
            // Any other range mode leaves the subtotal block hidden, matching the state already
            // set before the mode checks.
            holder.llTotal.setVisibility(View.GONE);
        }

        // The returned view is either the fresh inflation or the recycled view, now bound to this
        // position.
        return convertView;
    }
    /**
     * Holds the child views of one row layout: the row's own figures, the tot-prefixed subtotal
     * views, the Grd-prefixed grand-total views, and the two containers whose visibility getView
     * toggles.
     */
    private class ViewHolder {
        private TextView fRate, stkQty,YSalQty,penQty, desRol,booking,totMonSal,notbooking, totStock, monsal, totDesRol,totYSal, totStk,totBook, totNBook,ovlTStk, totPenQty;
        private TextView GrdDesRol,GrdStk,GrdBook,GrdNBook,GrdYSal,GrdTStk,GrdMonSal,GrdPenQty;
        private TextView HoRMde,HoRNMde,totHoRMde,totHoRNMde,GrdHoRMde,GrdHoRNMde;
        /**
         * Containers for the subtotal and grand-total blocks; getView sets them to GONE or VISIBLE
         * as a whole rather than hiding their text views one by one.
         */
        private LinearLayout llTotal,llGrand;

    }

}
