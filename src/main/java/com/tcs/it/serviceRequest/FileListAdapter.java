/*
 * Shows a list of picked media files, one row per file, giving the path, MIME type and a readable
 * size, with a remove icon that deletes that row. The adapter works on the very list it is given,
 * so removals change the caller's list too. getFileSize turns a byte count into a number with a
 * scaled unit.
 */
package com.tcs.it.serviceRequest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.it.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Recycler view adapter class for showing files
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private ArrayList<MediaFile> mediaFiles;
    private RecyclerView recyclerView;

    public FileListAdapter(ArrayList<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    /**
     * Picks the unit by how many whole powers of 1024 fit. For 1536 bytes, log base 1024 is about
     * 1.06, so the group is 1, and 1536/1024 = 1.5 prints as "1.5 KB". Zero or negative sizes
     * return "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_serfiles_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MediaFile file = mediaFiles.get(position);
        Context context = holder.itemView.getContext();
        holder.filePath.setText(context.getString(R.string.path, file.getPath()));
        holder.fileMime.setText("Type :"+file.getMimeType());
        holder.fileSize.setText("Size :"+getFileSize(file.getSize()));

        holder.removerow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position can be stale after earlier removals, so the holder's current
                // position is read at click time. NO_POSITION means the row no longer has data
                // behind it, and the click is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                mediaFiles.remove(current);
                // Rebinds every row so that the positions shown after the removal line up with the
                // shortened list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }


    public MediaFile getItem(int position) {
        return mediaFiles.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView filePath, fileSize, fileMime;
        private ImageView removerow;

        ViewHolder(View itemView) {
            super(itemView);
            filePath = itemView.findViewById(R.id.file_path);
            fileSize = itemView.findViewById(R.id.file_size);
            fileMime = itemView.findViewById(R.id.file_mime);
            removerow = itemView.findViewById(R.id.removerow_att);
        }
    }
}
