/*
 * Fills one report row per ProductViewModel in a list view by copying the model's string fields
 * into text views of the productviewadapter layout. The constructor gives the list to
 * ArrayAdapter, which takes the row count from it, and also keeps it in a field that getView
 * indexes by position. getView inflates a row and caches its views in a ViewHolder stored as the
 * row's tag the first time. After that, each call rewrites the data cells from the model at that
 * position. Eight cells always get fixed placeholder text instead of model data.
 */
package com.tcs.it.CounterReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tcs.it.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

public class ProductViewAdapter extends ArrayAdapter<ProductViewModel> {

    /**
     * getView reads rows from this field, while the row count comes from the list given to super.
     * Both are set from the same constructor argument.
     */
    private ArrayList<ProductViewModel> productViewModel;
    /**
     * getView uses this to get the LayoutInflater. It is public and can be reassigned, so
     * replacing it changes which context inflates later rows.
     */
    public Context context;

    /**
     * layoutResourceId only reaches super. getView always inflates R.layout.productviewadapter
     * itself, so this id does not choose the row layout here.
     */
    public ProductViewAdapter(Context context, int layoutResourceId, ArrayList<ProductViewModel> productViewModel) {
        super(context, layoutResourceId, productViewModel);
        this.context = context;
        this.productViewModel = productViewModel;
        new ArrayList<ProductViewModel>().addAll(productViewModel);

    }

    /**
     * The list calls this for each visible position. position must be within the list, because
     * get(position) throws IndexOutOfBoundsException otherwise.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ProductViewModel productModitem = productViewModel.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // findViewById lookups are done once. A recycled row skips all lookups by reusing the
        // holder in its tag.
        if (convertView == null) {

            // Inflating with a null parent means the layout root's layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.productviewadapter, null);
            holder = new ViewHolder();
            holder.crSpnProduct = convertView.findViewById(R.id.crSpnProduct);
            holder.spnRange = convertView.findViewById(R.id.spnRange);
            holder.prdRolQty = convertView.findViewById(R.id.prdRolQty);
            holder.prdRolVal = convertView.findViewById(R.id.prdRolVal);
            holder.prdStckQty = convertView.findViewById(R.id.prdStckQty);
            holder.prdStckVal = convertView.findViewById(R.id.prdStckVal);
            holder.prdInvQty = convertView.findViewById(R.id.prdInvQty);
            holder.prdInvVal = convertView.findViewById(R.id.prdInvVal);
            holder.prdNupdateQty = convertView.findViewById(R.id.prdNupdateQty);
            holder.prdNupdateVal = convertView.findViewById(R.id.prdNupdateVal);
            holder.prdBookQty = convertView.findViewById(R.id.prdBookQty);
            holder.prdBookVal = convertView.findViewById(R.id.prdBookVal);
            holder.prdNBookQty = convertView.findViewById(R.id.prdNBookQty);
            holder.prdNBookVal = convertView.findViewById(R.id.prdNBookVal);
            holder.prdPenQty = convertView.findViewById(R.id.prdPenQty);
            holder.prdPenVal = convertView.findViewById(R.id.prdPenVal);
            holder.prdTotQty = convertView.findViewById(R.id.prdTotQty);
            holder.prdTotVal = convertView.findViewById(R.id.prdTotVal);
            holder.prdRalExQty = convertView.findViewById(R.id.prdRalExQty);
            holder.prdRalExVal = convertView.findViewById(R.id.prdRalExVal);
            holder.prdTotExQty = convertView.findViewById(R.id.prdTotExQty);
            holder.prdTotExVal = convertView.findViewById(R.id.prdTotExVal);
            holder.prdDEQty = convertView.findViewById(R.id.prdDEQty);
            holder.prdDEVal = convertView.findViewById(R.id.prdDEVal);
            holder.prdNEQty = convertView.findViewById(R.id.prdNEQty);
            holder.prdNEVal = convertView.findViewById(R.id.prdNEVal);
            holder.prdOPTotQty = convertView.findViewById(R.id.prdOPTotQty);
            holder.prdOPTotVal = convertView.findViewById(R.id.prdOPTotVal);
            holder.prdYSQty = convertView.findViewById(R.id.prdYSQty);
            holder.prdYSVal = convertView.findViewById(R.id.prdYSVal);
            holder.prdTDQty = convertView.findViewById(R.id.prdTDQty);
            holder.prdTDVal = convertView.findViewById(R.id.prdTDVal);
            holder.prdMonQty = convertView.findViewById(R.id.prdMonQty);
            holder.prdMonVal = convertView.findViewById(R.id.prdMonVal);

            // The else branch gets the holder back from this tag. Without it, getTag would return
            // null and the first setText below would throw.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The range label joins the two rate strings: FRATE "100" and TRATE "500" give "100 -
        // 500". A null rate appears as the text "null".
        holder.spnRange.setText(productViewModel.get(position).getFRATE() + " - " + productViewModel.get(position).getTRATE());
        // Every data cell is set on every call because a recycled row still shows the previous
        // position's values. Getter strings are shown unchanged, so any number formatting comes
        // from whoever built the model.
        holder.prdRolQty.setText(productViewModel.get(position).getMINQTY());
        holder.prdRolVal.setText(productViewModel.get(position).getMINVAL());
        holder.prdStckQty.setText(productViewModel.get(position).getREALQTY());
        holder.prdStckVal.setText(productViewModel.get(position).getREALVAL());
        holder.prdInvQty.setText(productViewModel.get(position).getINVQTY());
        holder.prdInvVal.setText(productViewModel.get(position).getINVVAL());
        holder.prdNupdateQty.setText(productViewModel.get(position).getRECQTY());
        holder.prdNupdateVal.setText(productViewModel.get(position).getRECVAL());
        holder.prdBookQty.setText(productViewModel.get(position).getBKQTY());
        holder.prdBookVal.setText(productViewModel.get(position).getBKVAL());
        holder.prdNBookQty.setText(productViewModel.get(position).getNBKQTY());
        holder.prdNBookVal.setText(productViewModel.get(position).getNBKVAL());
        holder.prdPenQty.setText(productViewModel.get(position).getORDQTY());
        holder.prdPenVal.setText(productViewModel.get(position).getORDVAL());
        holder.prdTotQty.setText(productViewModel.get(position).getTOTQTY());
        holder.prdTotVal.setText(productViewModel.get(position).getTOTVAL());
        // The real-excess pair takes REXSH as its quantity and REALPER as its value. The
        // total-excess pair below likewise takes TEXSH and TOTPER.
        holder.prdRalExQty.setText(productViewModel.get(position).getREXSH());
        holder.prdRalExVal.setText(productViewModel.get(position).getREALPER());
        holder.prdTotExQty.setText(productViewModel.get(position).getTEXSH());
        holder.prdTotExVal.setText(productViewModel.get(position).getTOTPER());
        // These six cells and the two TD cells get constant placeholder text, not model fields.
        holder.prdDEQty.setText("Nil");
        holder.prdDEVal.setText("Nil");
        holder.prdNEQty.setText("Nil");
        holder.prdNEVal.setText("Nil");
        holder.prdOPTotQty.setText("Nil");
        holder.prdOPTotVal.setText("Nil");
        holder.prdYSQty.setText(productViewModel.get(position).getYSALQTY());
        holder.prdYSVal.setText(productViewModel.get(position).getYSALVAL());
        holder.prdTDQty.setText("NIL");
        holder.prdTDVal.setText("NIL");
        // The last data pair comes from MONQTY and MONVAL.
        holder.prdMonQty.setText(productViewModel.get(position).getMONQTY());
        holder.prdMonVal.setText(productViewModel.get(position).getMONVAL());


        // Returns the same view it filled, whether it was new or recycled, so the list can reuse
        // it for a later position.
        return convertView;
    }

    /**
     * Holds a row's view references so findViewById runs once per inflated row rather than on
     * every bind. Each row keeps its own holder in its tag.
     */
    private class ViewHolder {
        TextView prdRolQty, prdRolVal, prdStckQty, prdStckVal, prdInvQty, prdInvVal, prdNupdateQty, prdNupdateVal, prdBookQty,
                prdBookVal, prdNBookQty, prdNBookVal, prdPenQty, prdPenVal, prdTotQty, prdTotVal, prdRalExQty, prdRalExVal,
                prdTotExQty, prdTotExVal, prdDEQty, prdDEVal, prdNEQty, prdNEVal, prdOPTotQty, prdOPTotVal, prdYSQty, prdYSVal, prdTDQty,
                prdTDVal, prdMonQty, prdMonVal, spnRange;
        SearchableSpinner crSpnProduct;
    }
}
