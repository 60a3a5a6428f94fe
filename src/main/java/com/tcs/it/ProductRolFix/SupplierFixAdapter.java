/*
 * Shows one row per supplier, with its code, name and MRP, and collects the user's edits into
 * parallel string lists that a caller reads through the getters. A fixed-quantity edit is recorded
 * when its field loses focus. It is withdrawn when the field gets focus again with text in it, so
 * re-editing replaces the earlier entry. A track is picked from a spinner in a dialog. A pick that
 * differs from the row's stored track records the track, supplier code and MRP, and replaces any
 * earlier pick for that row.
 */
package com.tcs.it.ProductRolFix;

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

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.CodeScancounter.fixedQtyModel;
import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplierFixAdapter extends RecyclerView.Adapter<SupplierFixAdapter.MyViewHolder> {
    /**
     * Rows to display, held by reference; getItemCount reads its size on each call.
     */
    List<fixedQtyModel> fixDet;
    private Context context;
    private boolean isSelectedAll;


    public SupplierFixAdapter(Context ctx, List<fixedQtyModel> fixDet) {
        this.isSelectedAll = false;
        this.fixDet = fixDet;
        context = ctx;
    }

    @Override
    public SupplierFixAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sup_fix_adapter, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Last spinner value, shared by every row's dialog.
     */
    String item;
    /**
     * Each edit adds one element to each of these three lists in the same call, so entry i pairs
     * the new quantity, the supplier code and the row's original fixed quantity.
     */
    List<String> NewFixedQty = new ArrayList<>();
    List<String> NewSupCode = new ArrayList<>();
    List<String> NewOFix = new ArrayList<>();
    /**
     * Filled together like the quantity lists: entry i is a chosen track with its supplier code
     * and MRP.
     */
    List<String> NewTrack = new ArrayList<>();
    List<String> NewTrackSupCode = new ArrayList<>();
    List<String> NewTrackMRP = new ArrayList<>();

    @Override
    public void onBindViewHolder(final SupplierFixAdapter.MyViewHolder holder, final int position) {
        try {
            // The view is hidden but still holds the code, which the listeners below read back
            // from it.
            holder.txtSupCode.setVisibility(View.GONE);
            holder.txtSupCode.setText(fixDet.get(position).getSUPCODE());
            holder.textMRP.setText(fixDet.get(position).getMRP());
            holder.txtSupName.setText(fixDet.get(position).getSUPCODE()+" - "+fixDet.get(position).getSUPNAME());
            // Hints show the stored values and typed text is the new value, so an empty field
            // means no change.
            holder.edtFixedDetails.setHint(fixDet.get(position).getFIXEDQTY());
            holder.edtTrack.setHint(fixDet.get(position).getTRACK());


            holder.edtFixedDetails.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus){
                    if (!TextUtils.isEmpty(holder.edtFixedDetails.getText().toString()) ){

                        NewFixedQty.add(holder.edtFixedDetails.getText().toString());
                        NewSupCode.add(holder.txtSupCode.getText().toString());
                        NewOFix.add(fixDet.get(position).getFIXEDQTY());

                    }
                }
                else if (!TextUtils.isEmpty(holder.edtFixedDetails.getText().toString())) {
                    // Removal is by value, so the first equal element is dropped. For example,
                    // typing 5 and leaving adds "5", coming back removes "5", and leaving with 8
                    // adds "8".
                    NewFixedQty.remove(holder.edtFixedDetails.getText().toString());
                    NewSupCode.remove(holder.txtSupCode.getText().toString());
                    NewOFix.remove(fixDet.get(position).getFIXEDQTY());

                }
            });

            holder.edtTrack.setOnClickListener(v -> {
                final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
                dialog.setContentView(R.layout.customgrde);
                dialog.setCancelable(true);
                // requireNonNull throws at once if the dialog has no window, before the layout is
                // set.
                Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);


                Spinner spinner = dialog.findViewById(R.id.customgrade);
                ImageView cancel = dialog.findViewById(R.id.txtCancel);
                // Android reports a spinner's initial selection to its listener, so position 0 is
                // a placeholder that the listener ignores.
                String[] content = {
                        "Choose Track", "EXPRESS I", "EXPRESS II", "EXPRESS", "SUPER FAST I", "SUPER FAST", "FAST", "BLOCKED"
                };
                spinner.setAdapter(new ArrayAdapter<String>(context,R.layout.simple_spinner_item,content));


                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        item = adapterView.getItemAtPosition(i).toString();

                        if (item.equalsIgnoreCase("Choose Track")){
                        }
                        else {

                            // The hint is the track stored in the model, and the text is this
                            // row's pending pick, if any.
                            String hint=holder.edtTrack.getHint().toString();
                            String supCode=holder.txtSupCode.getText().toString();
                            String track=holder.edtTrack.getText().toString();
                            // Choosing the track already shown as the hint records nothing and
                            // drops an earlier recorded choice for this row.
                            if (hint.equalsIgnoreCase(item)){
                                // The two contains checks look at each list separately, not at one
                                // shared index.
                                if (NewTrackSupCode.contains(supCode) && NewTrack.contains(track)){
                                    NewTrack.remove(track);
                                    NewTrackSupCode.remove(supCode);
                                    NewTrackMRP.remove(holder.textMRP.getText().toString());
                                    holder.edtTrack.setText("");
                                }
                            }
                            else {
                                // A changed pick first drops the row's earlier entries. For
                                // example, with hint FAST, choosing EXPRESS adds EXPRESS, and then
                                // choosing SUPER FAST removes EXPRESS and adds SUPER FAST.
                                Boolean sup=NewTrackSupCode.contains(supCode);
                                Boolean tra=NewTrack.contains(track);

                                if (sup == true && tra == true){
                                    NewTrack.remove(holder.edtTrack.getText().toString());
                                    NewTrackSupCode.remove(holder.txtSupCode.getText().toString());
                                    NewTrackMRP.remove(holder.textMRP.getText().toString());
                                }
                                // The text is set before the adds because they read the track back
                                // from the view.
                                holder.edtTrack.setText(item);

                                NewTrack.add(holder.edtTrack.getText().toString());
                                NewTrackSupCode.add(holder.txtSupCode.getText().toString());
                                NewTrackMRP.add(holder.textMRP.getText().toString());

                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Choosing an item does not close the dialog; only this button does.
                cancel.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                dialog.show();
            });
        } catch (Exception e) {
            // Any failure while binding is only logged, which can leave the row partly bound.
            Log.e("CHECK ERROR", String.valueOf(e));
        }
    }

    @Override
    public int getItemCount() {
        return fixDet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type for each position means a holder is only reused for its own
        // position, so typed text and hints stay with their row.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txtSupName, textMRP, txtSupCode;
        EditText edtFixedDetails;
        TextView edtTrack;

        MyViewHolder(View v) {
            super(v);
            txtSupName = v.findViewById(R.id.txtSupName);
            textMRP = v.findViewById(R.id.textMRP);
            txtSupCode = v.findViewById(R.id.txtSupCode);
            edtFixedDetails = v.findViewById(R.id.edtFixedDetails);
            edtTrack = v.findViewById(R.id.edtTrack);
        }
    }

    public void selectAll() {
        isSelectedAll = true;
        notifyDataSetChanged();
    }


    public void clearAll() {
        isSelectedAll = false;
        notifyDataSetChanged();
    }

    /**
     * These getters return the live lists, not copies, so the caller sees later edits and can
     * change them.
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
}
