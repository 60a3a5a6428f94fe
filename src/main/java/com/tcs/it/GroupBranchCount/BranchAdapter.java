/*
 * Shows one row per branch, with its name, stock and sales, plus an editable quantity field whose
 * hint is the row's current value. When the field loses focus with text in it, the branch code,
 * the typed quantity and six values copied from the row's model are appended to parallel lists.
 * When the field gains focus again, that branch's entry is removed from the lists. The caller
 * reads the lists through the getters, for example after editing ends. On each bind the row shows
 * its recorded quantity, or an empty field if none is recorded.
 */
package com.tcs.it.GroupBranchCount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.MyViewHolder> {
    List<BrnFixModel> brnGrpDet;
    /**
     * The lists run in parallel: index i in every list belongs to the same recorded entry, and
     * ABrnCode is the key used to find that index. They must always be added to and removed from
     * together.
     */
    List<String> ABrnCode = new ArrayList<>() ;
    List<String> ANewBrnQty = new ArrayList<>() ;
    List<String> AOldBrnQty = new ArrayList<>() ;
    List<String> ABrnVAL = new ArrayList<>() ;
    List<String> ATotStock = new ArrayList<>() ;
    List<String> ATotStkVal = new ArrayList<>() ;
    List<String> AGroupCode = new ArrayList<>() ;
    List<String> ACounterQty = new ArrayList<>() ;
    List<String> ACounterVAL = new ArrayList<>() ;



    /**
     * The context is not stored; the inflater comes from the parent view when a row is created.
     */
    public BranchAdapter(Context ctx, List<BrnFixModel> brnGrpDet)
    {
        this.brnGrpDet = brnGrpDet;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which does it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_fixadapter, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(BranchAdapter.MyViewHolder holder, final int position) {

        // set the data in items
        holder.txtgrpBranch.setText(brnGrpDet.get(position).getBRNNAME());
        // The hint shows the branch's existing quantity, so an empty field still shows the current
        // value.
        holder.edtgrpgrpRol.setHint(brnGrpDet.get(position).getDSPROLQ());
        int recorded = ABrnCode.indexOf(brnGrpDet.get(position).getBRNCODE());
        // Holders are recycled, so the text must be reset on every bind. Otherwise a row would
        // show another branch's typed value. Example: code "B2" recorded at index 1 with quantity
        // "7" shows "7"; an unrecorded code gives -1 and shows "".
        holder.edtgrpgrpRol.setText(recorded >= 0 ? ANewBrnQty.get(recorded) : "");
        holder.txtgrpStock.setText(brnGrpDet.get(position).getTOTSTKQTY());
        holder.txtgrpsales.setText(brnGrpDet.get(position).getSALQ90());

        // record the entry when the field loses focus, drop it again when it gains focus
        holder.edtgrpgrpRol.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus)
            {

                // Leaving the field empty records nothing, so only rows with a typed value reach
                // the lists.
                if (!TextUtils.isEmpty(holder.edtgrpgrpRol.getText().toString())) {
                    // All eight appends happen in one step, so each list grows by one and the
                    // indexes stay aligned. Example: typing 5 on branch A, then 7 on branch B,
                    // gives ABrnCode [A, B] and ANewBrnQty [5, 7].
                    ABrnCode.add(brnGrpDet.get(position).getBRNCODE()) ;
                    ANewBrnQty.add(holder.edtgrpgrpRol.getText().toString()) ;
                    ATotStock.add(brnGrpDet.get(position).getTOTSTKQTY()) ;
                    ATotStkVal.add(brnGrpDet.get(position).getTOTSTKVAL()) ;
                    AOldBrnQty.add(brnGrpDet.get(position).getDSPROLQ()) ;
                    ABrnVAL.add(brnGrpDet.get(position).getDSPROLV()) ;
                    ACounterQty.add(brnGrpDet.get(position).getCNTROLQ()) ;
                    ACounterVAL.add(brnGrpDet.get(position).getCNTROLV()) ;
                } }
            else
            {
                // The row's entry is found by its branch code and removed at that index from each
                // list. Nothing is removed if the row was not recorded.
                int idx = ABrnCode.indexOf(brnGrpDet.get(position).getBRNCODE()) ;
                if (idx >= 0) {
                    ABrnCode.remove(idx) ;
                    // The quantity recorded for this row sits at the same index.
                    ANewBrnQty.remove(idx) ;
                    ATotStock.remove(idx) ;
                    ATotStkVal.remove(idx) ;
                    AOldBrnQty.remove(idx) ;
                    ABrnVAL.remove(idx) ;
                    ACounterQty.remove(idx) ;
                    ACounterVAL.remove(idx) ;
                }
                AGroupCode.remove(brnGrpDet.get(position).getGRPCODE()) ;
            }
        });

    }

    /**
     * These getters return the adapter's own lists, so the caller sees later focus changes and any
     * change it makes affects the adapter.
     */
    public List<String> getABrnCode() {
        return ABrnCode;
    }

    public List<String> getANewBrnQty() {
        return ANewBrnQty;
    }

    public List<String> getAOldBrnQty() {
        return AOldBrnQty;
    }

    public List<String> getABrnVAL() {
        return ABrnVAL;
    }

    /**
     * Caches the four views of one row so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtgrpBranch,txtgrpStock,txtgrpsales; // init the item view's

        EditText edtgrpgrpRol;
        MyViewHolder(View view)
        {
            super(view);
            txtgrpBranch = view.findViewById(R.id.txtBrnName);
            edtgrpgrpRol = view.findViewById(R.id.edtRol);
            txtgrpStock = view.findViewById(R.id.txtStock);
            txtgrpsales = view.findViewById(R.id.txtSale);
        }
    }
    /**
     * The row count follows the model list given to the constructor, read on every call.
     */
    @Override
    public int getItemCount() {
        return brnGrpDet.size();
    }
}
