/*
 * Shows one row per supplier entry, with its current fixed quantity and track as hints, and
 * records what the user changes in parallel lists. A fixed-quantity edit is recorded when its
 * field loses focus and withdrawn when the field gains focus again, so an earlier value is removed
 * before the next one is added. Track changes are made through a spinner dialog and go into a
 * second set of lists. Entries at the same index in NewFixedQty, NewSupCode and NewOFix describe
 * one change, as do entries in the three track lists, and the getters hand these live lists to the
 * owning screen.
 */
package com.tcs.it.CodeScancounter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FixedAdapter extends RecyclerView.Adapter<FixedAdapter.MyViewHolder> {

    private Context context;
    /**
     * Rows are held by reference to the caller's list, so getItemCount follows that list's size.
     */
    List<fixedQtyModel> fixDet;

    /**
     * Toggled by selectAll and clearAll, each of which also rebinds every row.
     */
    private boolean isSelectedAll = false;
    /**
     * Parallel lists: new quantity, supplier code and the row's original fixed quantity at
     * matching indexes.
     */
    List<String> NewFixedQty = new ArrayList<>();
    List<String> NewSupCode = new ArrayList<>();
    List<String> NewOFix = new ArrayList<>();
    /**
     * Parallel lists: chosen track, supplier code and the row's MRP at matching indexes.
     */
    List<String> NewTrack = new ArrayList<>();
    List<String> NewTrackSupCode = new ArrayList<>();
    List<String> NewTrackMRP = new ArrayList<>();
    /**
     * Last spinner selection, shared by every row's dialog.
     */
    String item;

    public FixedAdapter(Context context1, List<fixedQtyModel> mList) {
        this.fixDet = mList;
        context = context1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fixed_adapter, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // The code field is hidden, but its text is the key written into NewSupCode and
            // NewTrackSupCode.
            holder.txtSupCode.setVisibility(View.GONE);
            holder.txtSupCode.setText(fixDet.get(position).getSUPCODE());
            holder.textMRP.setText(fixDet.get(position).getMRP());
            holder.txtSupName.setText(fixDet.get(position).getSUPCODE() + " - " + fixDet.get(position).getSUPNAME());
            // The current values are shown as hints, so a blank field means the value is
            // unchanged.
            holder.edtFixedDetails.setHint(fixDet.get(position).getFIXEDQTY());
            holder.edtTrack.setHint(fixDet.get(position).getTRACK());

            holder.edtFixedDetails.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {

                    // A blank field records nothing. For example, typing 5 for a supplier whose
                    // fixed quantity is 3 records ("5", code, "3") on blur; refocusing removes
                    // that entry, so clearing the field and leaving it drops the supplier from the
                    // edits.
                    if (!TextUtils.isEmpty(holder.edtFixedDetails.getText().toString())) {
                        NewFixedQty.add(holder.edtFixedDetails.getText().toString());
                        NewSupCode.add(holder.txtSupCode.getText().toString());
                        NewOFix.add(fixDet.get(position).getFIXEDQTY());
                    }
                } else {
                    // Removes the entry this field recorded when it last lost focus, matched by
                    // the text it still shows, its supplier code and its original quantity.
                    int idx = indexOfEntry(NewFixedQty, holder.edtFixedDetails.getText().toString(), NewSupCode, holder.txtSupCode.getText().toString(), NewOFix, fixDet.get(position).getFIXEDQTY());
                    if (idx >= 0) {
                        NewFixedQty.remove(idx);
                        NewSupCode.remove(idx);
                        NewOFix.remove(idx);
                    }
                }
            });
            // Each click builds a fresh dialog whose spinner changes only this row's track.
            holder.edtTrack.setOnClickListener(view -> {
                final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
                dialog.setContentView(R.layout.customgrde);
                dialog.setCancelable(true);
                Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                Spinner Ed_Pacing = dialog.findViewById(R.id.customgrade);
                ImageView Ed_Close = dialog.findViewById(R.id.txtCancel);
                // Index 0 is a placeholder that is never recorded.
                String[] items = new String[]{"Choose Track", "PLATINUM I", "PLATINUM II", "GOLD I", "GOLD II", "PENDING", "BLOCKED"};
                @SuppressLint("ResourceType") ArrayAdapter<String> adapter = new
                        ArrayAdapter(context, R.layout.simple_spinner_item, items);
                Ed_Pacing.setAdapter(adapter);
                Ed_Pacing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // On selecting a spinner item
                        item = parent.getItemAtPosition(position).toString();

                        // A spinner reports its initial selection when it is attached, so ignoring
                        // the placeholder stops the dialog from recording anything just by
                        // opening.
                        if (item.equalsIgnoreCase("Choose Track")) {
                        } else {
                            String strtxtTrack = holder.edtTrack.getHint().toString();
                            String strtxtSupCode = holder.txtSupCode.getText().toString();
                            String strtxt = holder.edtTrack.getText().toString();

                            // Picking the track the row already had, compared without regard to
                            // case, records nothing.
                            if (strtxtTrack.equalsIgnoreCase(item)) {
                            } else {
                                Boolean isSuppCodePresent = NewTrackSupCode.contains(strtxtSupCode);
                                Boolean isTrackPresent = NewTrack.contains(strtxt);

                                // Removes this row's earlier track entry, matched by its current
                                // text, code and MRP, before the new choice is appended.
                                if (isSuppCodePresent && isTrackPresent) {
                                    int idx = indexOfEntry(NewTrack, strtxt, NewTrackSupCode, strtxtSupCode, NewTrackMRP, holder.textMRP.getText().toString());
                                    if (idx >= 0) {
                                        NewTrack.remove(idx);
                                        NewTrackSupCode.remove(idx);
                                        NewTrackMRP.remove(idx);
                                    }
                                }

                                // The new track is shown and then appended to all three lists
                                // together, so their indexes stay aligned.
                                holder.edtTrack.setText(item);
                                NewTrack.add(holder.edtTrack.getText().toString());
                                NewTrackSupCode.add(holder.txtSupCode.getText().toString());
                                NewTrackMRP.add(holder.textMRP.getText().toString());
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                Ed_Close.setOnClickListener(v -> dialog.dismiss());

                dialog.show();
            });
        } catch (Exception e) {
            Log.e("CHECK ERROR", String.valueOf(e));
        }
    }

    @Override
    public int getItemCount() {
        return fixDet.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectAll() {
        isSelectedAll = true;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAll() {
        isSelectedAll = false;
        notifyDataSetChanged();
    }

    /**
     * Each getter returns the live list, so a caller sees later edits and can change the adapter's
     * state.
     */
    public List<String> getNewFixedQty() {
        return NewFixedQty;
    }

    public List<String> getNewSupCode() {
        return NewSupCode;
    }

    public List<String> getNewTrack() {
        return NewTrack;
    }

    public List<String> getNewTrackSupCode() {
        return NewTrackSupCode;
    }

    public List<String> getNewTrackMRP() {
        return NewTrackMRP;
    }

    public List<String> getNewOFix() {
        return NewOFix;
    }

    /**
     * Returns the first index where all three lists hold the given values, compared with
     * Objects.equals so nulls match. The scan stops at the shortest list, and -1 means no entry
     * matches.
     */
    private int indexOfEntry(List<String> a, String va, List<String> b, String vb, List<String> c, String vc) {
        for (int i = 0; i < a.size() && i < b.size() && i < c.size(); i++) {
            if (Objects.equals(a.get(i), va) && Objects.equals(b.get(i), vb) && Objects.equals(c.get(i), vc)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops RecyclerView from reusing a holder, with
        // its listeners and typed text, for a different row.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSupName,textMRP, txtSupCode;
        EditText edtFixedDetails;
        /**
         * Declared as a TextView; a click on it opens the track dialog.
         */
        TextView edtTrack;

        MyViewHolder(View itemView) {
            super(itemView);

            txtSupName = itemView.findViewById(R.id.txtSupName);
            textMRP = itemView.findViewById(R.id.textMRP);
            txtSupCode = itemView.findViewById(R.id.txtSupCode);
            edtFixedDetails = itemView.findViewById(R.id.edtFixedDetails);
            edtTrack = itemView.findViewById(R.id.edtTrack);
        }
    }
}
