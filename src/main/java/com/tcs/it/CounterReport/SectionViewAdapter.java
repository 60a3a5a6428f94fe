/*
 * Fills one report row per SectionViewModel in a list view by copying the model's string values
 * into text views of the sectionviewadapter layout. getView inflates a row and caches its views in
 * a ViewHolder stored as the row's tag the first time. Each later call rewrites the data cells
 * from the model at that position, so recycled rows do not keep the previous row's numbers. Rows
 * are read from the sectionViewModel field by position, while the count comes from the list given
 * to super. Both are set from one constructor argument. Eight cells get fixed placeholder text
 * instead of model data.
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

public class SectionViewAdapter extends ArrayAdapter<SectionViewModel> {

    /**
     * It is the same list object passed to super, so the adapter's count and this list agree.
     */
    private ArrayList<SectionViewModel> sectionViewModel;
    /**
     * getView uses this to get the LayoutInflater. It is public and can be reassigned, so
     * replacing it changes which context inflates later rows.
     */
    public Context context;

    /**
     * layoutResourceId only reaches super. getView always inflates R.layout.sectionviewadapter, so
     * this id does not choose the row layout here.
     */
    public SectionViewAdapter(Context context, int layoutResourceId, ArrayList<SectionViewModel> sectionViewModel){
        super(context, layoutResourceId, sectionViewModel);
        this.context = context;
        this.sectionViewModel = sectionViewModel;
        new ArrayList<SectionViewModel>().addAll(sectionViewModel);

    }

    /**
     * position must be within the list, because get(position) throws IndexOutOfBoundsException for
     * any index outside it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SectionViewModel sectionModitem = sectionViewModel.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no recycled row, a new one is inflated and every view is looked up once. A recycled
        // row skips all lookups by taking the holder from its tag.
        if(convertView == null){
            // With a null parent, the layout root's layout parameters are not resolved against the
            // list.
            convertView = inflater.inflate(R.layout.sectionviewadapter, null);
            holder = new ViewHolder();
            // Each cast throws ClassCastException if the layout gives the id to a view of a
            // different type.
            holder.crSpnProduct = (SearchableSpinner) convertView.findViewById(R.id.crSpnSecProduct);
            holder.secRolQty = (TextView) convertView.findViewById(R.id.secRolQty);
            holder.secRolVal = (TextView) convertView.findViewById(R.id.secRolVal);
            holder.secStckQty = (TextView) convertView.findViewById(R.id.secStckQty);
            holder.spnSectionRange = (TextView) convertView.findViewById(R.id.spnSectionRange);
            holder.secStckVal = (TextView) convertView.findViewById(R.id.secStckVal);
            holder.secInvQty = (TextView) convertView.findViewById(R.id.secInvQty);
            holder.secInvVal = (TextView) convertView.findViewById(R.id.secInvVal);
            holder.secNupdateQty = (TextView) convertView.findViewById(R.id.secNupdateQty);
            holder.secNupdateVal = (TextView) convertView.findViewById(R.id.secNupdateVal);
            holder.secBookQty = (TextView) convertView.findViewById(R.id.secBookQty);
            holder.secBookVal = (TextView) convertView.findViewById(R.id.secBookVal);
            holder.secNBookQty = (TextView) convertView.findViewById(R.id.secNBookQty);
            holder.secNBookVal = (TextView) convertView.findViewById(R.id.secNBookVal);
            holder.secPenQty = (TextView) convertView.findViewById(R.id.secPenQty);
            holder.secPenVal = (TextView) convertView.findViewById(R.id.secPenVal);
            holder.secTotQty = (TextView) convertView.findViewById(R.id.secTotQty);
            holder.secTotVal = (TextView) convertView.findViewById(R.id.secTotVal);
            holder.secRalExQty = (TextView) convertView.findViewById(R.id.secRalExQty);
            holder.secRalExVal = (TextView) convertView.findViewById(R.id.secRalExVal);
            holder.secTotExQty = (TextView) convertView.findViewById(R.id.secTotExQty);
            holder.secTotExVal = (TextView) convertView.findViewById(R.id.secTotExVal);
            holder.secDEQty = (TextView) convertView.findViewById(R.id.secDEQty);
            holder.secDEVal = (TextView) convertView.findViewById(R.id.secDEVal);
            holder.secNEQty = (TextView) convertView.findViewById(R.id.secNEQty);
            holder.secNEVal = (TextView) convertView.findViewById(R.id.secNEVal);
            holder.secOPTotQty = (TextView) convertView.findViewById(R.id.secOPTotQty);
            holder.secOPTotVal = (TextView) convertView.findViewById(R.id.secOPTotVal);
            holder.secYSQty = (TextView) convertView.findViewById(R.id.secYSQty);
            holder.secYSVal = (TextView) convertView.findViewById(R.id.secYSVal);
            holder.secTDQty = (TextView) convertView.findViewById(R.id.secTDQty);
            holder.secTDVal = (TextView) convertView.findViewById(R.id.secTDVal);
            holder.secMonQty = (TextView) convertView.findViewById(R.id.secMonQty);
            holder.secMonVal = (TextView) convertView.findViewById(R.id.secMonVal);

            // The else branch depends on this tag. Without it, getTag would return null and the
            // first setText below would throw.
            convertView.setTag(holder);
        }
        else{

            holder = (ViewHolder)convertView.getTag();
        }

        // Values are shown exactly as the getters return them. Each quantity/value cell pair reads
        // one pair of getters, for example getMINQTY and getMINVAL for the Rol cells.
        holder.secRolQty.setText(sectionViewModel.get(position).getMINQTY());
        holder.secRolVal.setText(sectionViewModel.get(position).getMINVAL());
        holder.secStckQty.setText(sectionViewModel.get(position).getREALQTY());
        holder.secStckVal.setText(sectionViewModel.get(position).getREALVAL());
        holder.secInvQty.setText(sectionViewModel.get(position).getINVQTY());
        holder.secInvVal.setText(sectionViewModel.get(position).getINVVAL());
        holder.secNupdateQty.setText(sectionViewModel.get(position).getRECQTY());
        holder.secNupdateVal.setText(sectionViewModel.get(position).getRECVAL());
        holder.secBookQty.setText(sectionViewModel.get(position).getBKQTY());
        holder.secBookVal.setText(sectionViewModel.get(position).getBKVAL());
        holder.secNBookQty.setText(sectionViewModel.get(position).getNBKQTY());
        holder.secNBookVal.setText(sectionViewModel.get(position).getNBKVAL());
        holder.secPenQty.setText(sectionViewModel.get(position).getORDQTY());
        holder.secPenVal.setText(sectionViewModel.get(position).getORDVAL());
        holder.secTotQty.setText(sectionViewModel.get(position).getTOTQTY());
        holder.secTotVal.setText(sectionViewModel.get(position).getTOTVAL());
        // The real-excess pair takes REXSH as its quantity and REALPER as its value. The next pair
        // likewise takes TEXSH and TOTPER.
        holder.secRalExQty.setText(sectionViewModel.get(position).getREXSH());
        holder.secRalExVal.setText(sectionViewModel.get(position).getREALPER());
        holder.secTotExQty.setText(sectionViewModel.get(position).getTEXSH());
        holder.secTotExVal.setText(sectionViewModel.get(position).getTOTPER());
        // These six cells and the two TD cells below get constant placeholder text on every bind,
        // regardless of the model.
        holder.secDEQty.setText("Nil");
        holder.secDEVal.setText("Nil");
        holder.secNEQty.setText("Nil");
        holder.secNEVal.setText("Nil");
        holder.secOPTotQty.setText("Nil");
        holder.secOPTotVal.setText("Nil");
        holder.secYSQty.setText(sectionViewModel.get(position).getYSALQTY());
        holder.secYSVal.setText(sectionViewModel.get(position).getYSALVAL());
        holder.secTDQty.setText("NIL");
        holder.secTDVal.setText("NIL");
        holder.secMonQty.setText(sectionViewModel.get(position).getMONQTY());
        holder.secMonVal.setText(sectionViewModel.get(position).getMONVAL());


        // Returns the same view it filled, whether new or recycled, so the list can reuse it for
        // another position.
        return convertView;
    }
    /**
     * Keeps one row's view references so lookups run once per inflated row. Each row's holder
     * lives in that row's tag.
     */
    private class ViewHolder {
        TextView secRolQty, secRolVal, secStckQty, secStckVal, secInvQty, secInvVal, secNupdateQty, secNupdateVal, secBookQty,
                secBookVal, secNBookQty, secNBookVal, secPenQty, secPenVal, secTotQty, secTotVal, secRalExQty, secRalExVal,
                secTotExQty, secTotExVal, secDEQty, secDEVal, secNEQty, secNEVal, secOPTotQty, secOPTotVal, secYSQty, secYSVal, secTDQty,
                secTDVal, secMonQty, secMonVal, spnSectionRange;
        SearchableSpinner crSpnProduct;
    }
}
