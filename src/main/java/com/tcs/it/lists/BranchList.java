/*
 * Turns three parallel string arrays into list rows, each showing title[position] and
 * address[position] with an image that Picasso loads from imageId[position]. The row count comes
 * from title alone, so address and imageId need at least as many entries. Tapping a row's image
 * shows or hides that row's address.
 */
package com.tcs.it.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcs.it.R;

public class BranchList extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] title;
    private final String[] address;
    private final String[] imageId;
    public BranchList(Activity context, String[] title, String[] imageId, String[] address) {
        super(context, R.layout.brnlist_item, title);
        this.context = context;
        this.title = title;
        this.address = address;
        this.imageId = imageId;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
         // A fresh row is inflated on every call rather than reusing rowView, so an address hidden
         // by a tap reappears when the row is rebuilt.
         View view = inflater.inflate(R.layout.brnlist_item, null, true);
        final ViewHolder holder = new ViewHolder();
        holder.txtTitle = (TextView) view.findViewById(R.id.text_title);
        holder.txtAddr = (TextView) view.findViewById(R.id.text_address);
        holder.imageView = (ImageView) view.findViewById(R.id.brnimage);
        holder.txtTitle.setText(title[position]);
        holder.txtAddr.setText(address[position]);
        // Clearing the bitmap leaves the image blank until Picasso finishes loading.
        holder.imageView.setImageBitmap(null);


        Picasso.with(context)
                .load(imageId[position])
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the address between GONE, which also frees its space, and
                // VISIBLE.
                if (holder.txtAddr.isShown()){
                    holder.txtAddr.setVisibility(View.GONE);
                }else {
                    holder.txtAddr.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    };
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow row order.
        return position;
    }

    static class ViewHolder {
        private TextView txtTitle;
        private TextView txtAddr;
        public ImageView imageView;
    }
}
