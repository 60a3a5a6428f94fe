/*
 * Fills a list with BranchBreakupModel rows showing account year, number and branch. getView
 * inflates branch_breakupdata only when it is given no row to reuse. It keeps the three TextViews
 * in a ViewHolder set as the row's tag, and reads that holder back for recycled rows.
 */
package com.tcs.it.itemCodedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class BranchBreakAdapter extends ArrayAdapter<BranchBreakupModel> {

    private Context context;
    private ArrayList<BranchBreakupModel> branchbreak;

    public BranchBreakAdapter(Context context, int resource, ArrayList<BranchBreakupModel> branchbreak) {
        super(context, resource, branchbreak);
        this.context = context;
        this.branchbreak = branchbreak;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        BranchBreakupModel branchbreakupModel = branchbreak.get(position);

        LayoutInflater mmInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflation and the findViewById lookups run only for new rows. A reused row's tag must be
        // the ViewHolder set here, which holds because this adapter tags every row it creates.
        if (convertView == null) {
            convertView = mmInflater.inflate(R.layout.branch_breakupdata, null);
            holder = new ViewHolder();

            holder.txt_bb_accyear = (TextView) convertView.findViewById(R.id.bbupaccyear);
            holder.txt_bb_pjvno = (TextView) convertView.findViewById(R.id.bbupjvno);
            holder.txt_bb_branch = (TextView) convertView.findViewById(R.id.bbupbranch);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, for new and reused rows alike, so a recycled row shows
        // the item at this position rather than the one it last displayed.
        holder.txt_bb_accyear.setText(branchbreakupModel.getBb_acc_year());
        holder.txt_bb_pjvno.setText(branchbreakupModel.getBb_pjvno());
        holder.txt_bb_branch.setText(branchbreakupModel.getBb_branch());

        return convertView;
    }

    private class ViewHolder {
        private TextView txt_bb_accyear, txt_bb_pjvno, txt_bb_branch;
        private ImageView imgview_bbup;
        private LinearLayout layout_linear;

    }
}
