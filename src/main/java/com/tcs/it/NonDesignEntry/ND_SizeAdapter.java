/*
 * Keeps each size row's check state, purchase rate and MRP in arrays indexed by row position, not
 * in the views, because RecyclerView reuses one holder for many rows. Binding copies the stored
 * values into a holder. The holder's listeners, set up once, write the user's changes back to
 * whichever row it currently shows. size() and the getSelected methods read only these arrays. The
 * arrays are sized from the list once, so the list must keep its length while this adapter uses
 * it.
 */
package com.tcs.it.NonDesignEntry;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Size popup rows: a check box per size range with its purchase rate and MRP. The getSelected...
 * lists run in row order over the checked rows, so the same index means the same size in each.
 */
public class ND_SizeAdapter extends RecyclerView.Adapter<ND_SizeAdapter.ViewHolder> {
    private final Context context;
    private final List<ND_SizeModel> sizes;
    /**
     * Index i in each of these three arrays belongs to sizes.get(i). An unedited rate stays null,
     * not an empty string.
     */
    private final boolean[] checked;
    private final String[] purRate;
    private final String[] mrp;

    public ND_SizeAdapter(Context context, List<ND_SizeModel> sizes) {
        this.context = context;
        this.sizes = sizes;
        checked = new boolean[sizes.size()];
        purRate = new String[sizes.size()];
        mrp = new String[sizes.size()];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.nd_size_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ND_SizeModel size = sizes.get(position);
        // Setting the check box and texts below fires this holder's listeners. With -1 they write
        // nothing. Otherwise a holder moving from row 2 to row 7 would copy row 7's values into
        // row 2.
        holder.bound = -1;
        holder.chkSize.setText(size.getSection() + " : " + size.getFsize() + "X" + size.getTsize());
        holder.chkSize.setChecked(checked[position]);
        holder.edtPurRate.setText(purRate[position] == null ? "" : purRate[position]);
        holder.edtMrp.setText(mrp[position] == null ? "" : mrp[position]);
        // Only now do user edits start landing in this row's slots.
        holder.bound = position;
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    /** How many sizes are checked. */
    public int size() {
        // Counts checked rows: with checked [true, false, true] the result is 2. This differs from
        // getItemCount(), which counts all rows.
        int count = 0;
        for (boolean b : checked) {
            if (b) count++;
        }
        return count;
    }

    public List<String> getSelectedSectionItemList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) list.add(sizes.get(i).getSection());
        }
        return list;
    }

    public List<String> getSelectedFromItem() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) list.add(sizes.get(i).getFsize());
        }
        return list;
    }

    public List<String> getSelectedToItemList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) list.add(sizes.get(i).getTsize());
        }
        return list;
    }

    /** The size rows carry no group code (the entry sends its product's own); always empty. */
    public List<String> getSelectedGrpCodeList() {
        return new ArrayList<>();
    }

    /** The size rows carry no product code (the entry sends its product's own); always empty. */
    public List<String> getSelectedPrdCodeList() {
        return new ArrayList<>();
    }

    public List<String> getSelectedPurRate() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            // A null rate becomes an empty string, so every getSelected list has one entry per
            // checked row. Example: rows 0 and 2 checked, with only row 0 given "450", gives
            // ["450", ""].
            if (checked[i]) list.add(purRate[i] == null ? "" : purRate[i]);
        }
        return list;
    }

    public List<String> getSelectedMrp() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) list.add(mrp[i] == null ? "" : mrp[i]);
        }
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox chkSize;
        private final EditText edtPurRate, edtMrp;
        // The row this holder shows, or -1 while it is being bound.
        private int bound = -1;

        ViewHolder(View itemView) {
            super(itemView);
            chkSize = itemView.findViewById(R.id.chkSize);
            edtPurRate = itemView.findViewById(R.id.edtPurRate);
            edtMrp = itemView.findViewById(R.id.edtMrp);
            // Registered once per holder, and it writes to whatever row bound names when the box
            // changes.
            chkSize.setOnCheckedChangeListener((button, isChecked) -> {
                if (bound >= 0) checked[bound] = isChecked;
            });
            // Each watcher is tied to one array for its whole life, so the purchase-rate field
            // always writes to purRate and the MRP field to mrp.
            edtPurRate.addTextChangedListener(new Watcher(purRate));
            edtMrp.addTextChangedListener(new Watcher(mrp));
        }

        private class Watcher implements TextWatcher {
            private final String[] target;

            Watcher(String[] target) {
                this.target = target;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the full current text on every edit, so the array always holds what the
                // field shows for that row.
                if (bound >= 0) target[bound] = s.toString();
            }
        }
    }
}
