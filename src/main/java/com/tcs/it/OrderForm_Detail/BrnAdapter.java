/*
 * Shows one RecyclerView row per branch, and each row gives the branch name and quantity from a
 * BrnModel. Rows are read from the caller's list by position, so changes the caller makes to that
 * list show up once the adapter is notified.
 */
package com.tcs.it.OrderForm_Detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;

public class BrnAdapter extends RecyclerView.Adapter<BrnAdapter.brnAdapter> {

    private List<BrnModel> brnModel;
    private ArrayList<BrnModel> arrayList;
    private Context context;

    /**
     * branchList is kept by reference, and a copy is also taken. It must not be null, because
     * addAll on null throws.
     */
    public BrnAdapter(Context context, List<BrnModel> branchList) {
        this.brnModel = branchList;
        this.context = context;
        arrayList = new ArrayList<>();
        this.arrayList.addAll(brnModel);
    }

    @Override
    public BrnAdapter.brnAdapter onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView, and the lint warning about this is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brnwiseadapter, null);
        return new brnAdapter(view);
    }

    @Override
    public void onBindViewHolder(BrnAdapter.brnAdapter brnAdapter, int i) {
        // Position i indexes the caller's list directly, so it must be below that list's current
        // size.
        final BrnModel brnModel = this.brnModel.get(i);

        brnAdapter.brnName.setText(brnModel.getBRANCH());
        // QTY is a String, so setText shows it as text, whereas an int here would be taken as a
        // resource id.
        brnAdapter.QTy.setText(brnModel.getQTY());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return brnModel != null ? brnModel.size() : 0;
    }

    /**
     * Holds the two TextViews, which are found once for each inflated row so that binding does not
     * search the view tree again.
     */
    static class brnAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView brnName, QTy;

        brnAdapter(View itemView) {
            super(itemView);
            brnName = itemView.findViewById(R.id.brnName);
            QTy = itemView.findViewById(R.id.QTy);
        }

        @Override
        public void onClick(View v) {
        }
    }


}
