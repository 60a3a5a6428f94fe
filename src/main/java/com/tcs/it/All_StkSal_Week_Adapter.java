/*
 * Fills a RecyclerView with one row per StkSal_Week_SumModel, showing its week, its date, a
 * quantity-against-PO line with a percentage, and its value. The list given to the constructor is
 * kept by reference, so getItemCount follows its current size. Rows are built by
 * onCreateViewHolder and filled by onBindViewHolder.
 */
package com.tcs.it;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class All_StkSal_Week_Adapter extends RecyclerView.Adapter<All_StkSal_Week_Adapter.VieHolder> {

    Context context;
    List<StkSal_Week_SumModel> weekModelClasses;

    public All_StkSal_Week_Adapter(Context context, List<StkSal_Week_SumModel> weekModelClasses) {
        this.context = context;
        this.weekModelClasses = weekModelClasses;

    }

    @NonNull
    @Override
    public All_StkSal_Week_Adapter.VieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stksal_sum_weekwise, parent, false);
        return new VieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull All_StkSal_Week_Adapter.VieHolder holder, int position) {
        holder.txt_week.setText(weekModelClasses.get(position).getStr_week());
        holder.txt_date.setText(weekModelClasses.get(position).getStr_date());

        // drop the last two characters before parsing the quantities
        int qty = Integer.parseInt(weekModelClasses.get(position).getStr_qty().substring(0, weekModelClasses.get(position).getStr_qty().length() - 2));
        // Both strings need at least two characters and must leave a plain integer once the last
        // two are trimmed, so "7500" becomes 75; otherwise substring or parseInt throws during
        // binding.
        int poQty = Integer.parseInt(weekModelClasses.get(position).getStr_poQty().substring(0, weekModelClasses.get(position).getStr_poQty().length() - 2));

        // With qty 45 and poQty 60 this shows "45/", a line break, then "60(75.00%)"; a poQty of 0
        // shows 0.00% instead of dividing by zero.
        holder.txt_qty.setText(qty+"/\n"+poQty+"("+String.format("%.2f",poQty == 0 ? 0.0 : ((double)qty/poQty)*100)+"%)");
        holder.txt_value.setText(String.valueOf(weekModelClasses.get(position).getStr_value()));
    }

    @Override
    public int getItemCount() {
        return weekModelClasses.size();
    }

    public class VieHolder extends RecyclerView.ViewHolder {
        TextView txt_week, txt_date, txt_qty, txt_value;

        public VieHolder(@NonNull View itemView) {
            super(itemView);

            txt_week = (TextView) itemView.findViewById(R.id.sum_week);
            txt_date = (TextView) itemView.findViewById(R.id.sum_date);
            txt_qty = (TextView) itemView.findViewById(R.id.sum_qty);
            txt_value = (TextView) itemView.findViewById(R.id.sum_value);

        }
    }
}
