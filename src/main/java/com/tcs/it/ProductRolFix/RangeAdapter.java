/*
 * RecyclerView adapter that binds each SectionRangeModel to a rangefix_adapter row. Each row shows
 * the range as "mode / from - to" plus the ROLQ, I_SAL and STKQ values. The model list is kept by
 * reference, so the rows reflect that list whenever the adapter is rebuilt or notified;
 * ProductRolFix builds a new adapter after each load.
 */
package com.tcs.it.ProductRolFix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;

public class RangeAdapter extends RecyclerView.Adapter<RangeAdapter.MyViewHolder> {

    /**
     * The same list instance the activity fills; getItemCount reads its current size.
     */
    List<SectionRangeModel> fixDet;
    private Context context;
    private boolean isSelectedAll = false;
    List<String> NewFixedQty = new ArrayList<String>();
    String item;
    List<String> NewSupCode = new ArrayList<String>();
    List<String> NewOFix = new ArrayList<String>();

    public RangeAdapter(Context context, List<SectionRangeModel> mylist) {
        this.fixDet = mylist;
        this.context = context;
    }

    @Override
    public RangeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rangefix_adapter, parent, false);
        return new RangeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RangeAdapter.MyViewHolder holder, final int position) {
        // Binding errors are caught and logged, so one bad row does not stop the rest of the list
        // from binding.
        try {
            // Example: mode "A", from "100", to "200" reads "A / 100 - 200".
            holder.range.setText(fixDet.get(position).getRANGEMODE()+" / "+fixDet.get(position).getFRATE()+" - "+fixDet.get(position).getTRATE());
            holder.brnRol.setText(fixDet.get(position).getROLQ());
            holder.sales_I.setText(fixDet.get(position).getI_SAL());
            holder.stockQty.setText(fixDet.get(position).getSTKQ());

            holder.suggestQty.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus){
                        TextUtils.isEmpty(holder.suggestQty.getText().toString());
                    }
            });


        }
        catch (Exception e){
            Log.e("CHECK ERROR",String.valueOf(e));
        }
    }

    @Override
    public int getItemCount() {
        return fixDet.size();
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView then never reuses a
     * holder made for one position at another, so onCreateViewHolder inflates a fresh row for each
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView range,brnRol,sales_I,stockQty,suggestQty;

        MyViewHolder(View itemView) {
            super(itemView);
            range = itemView.findViewById(R.id.range);
            brnRol = itemView.findViewById(R.id.brnRol);
            sales_I = itemView.findViewById(R.id.sales_I);
            stockQty = itemView.findViewById(R.id.stockQty);
            suggestQty = itemView.findViewById(R.id.suggestQty);
        }
    }
}
