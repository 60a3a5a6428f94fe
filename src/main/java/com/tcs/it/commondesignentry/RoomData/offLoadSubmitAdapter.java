/*
 * RecyclerView adapter that shows each stored design submission as one row of layout_retrive_item,
 * filling its name text with the record's PRDDESC.
 */
package com.tcs.it.commondesignentry.RoomData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tcs.it.R;

import java.util.List;

public class offLoadSubmitAdapter extends RecyclerView.Adapter<offLoadSubmitAdapter.TasksViewHolder> {

    private Context mCtx;
    private List<DesignSubmitModel> DesignSubmitModelList;

    /**
     * The list is held by reference, not copied, so changes to it need a notify call before the
     * view shows them.
     */
    public offLoadSubmitAdapter(Context mCtx, List<DesignSubmitModel> DesignSubmitModelList) {
        this.mCtx = mCtx;
        this.DesignSubmitModelList = DesignSubmitModelList;
    }

    @NonNull
    @Override
    public TasksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // layout params.
        View view = inflater.inflate(R.layout.layout_retrive_item, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TasksViewHolder holder, int position) {
        DesignSubmitModel DesignSubmitModel = DesignSubmitModelList.get(position);
        // A null PRDDESC makes setText show an empty row rather than fail.
        holder.name.setText(DesignSubmitModel.getPRDDESC());
    }

    @Override
    public int getItemCount() {
        return DesignSubmitModelList.size();
    }


    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        public TasksViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            // Each row registers its holder as the click listener, routing taps to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }

    }
}
