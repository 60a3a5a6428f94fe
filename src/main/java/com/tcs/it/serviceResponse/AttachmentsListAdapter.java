/*
 * Feeds a ListView with Attachments, one row per entry showing the serial number and file name.
 * The count and the rows read the list passed in, not the copy made at construction, so later
 * changes to that list show after notifyDataSetChanged.
 */
package com.tcs.it.serviceResponse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class AttachmentsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Attachments> attachmentList;
    private ArrayList<Attachments> arrayList;

    public AttachmentsListAdapter(Context context, ArrayList<Attachments> attachmentList) {
        this.context = context;
        this.attachmentList = attachmentList;
        inflater = LayoutInflater.from(context);
        // This is a snapshot taken at construction. Later changes to attachmentList do not reach it.
        this.arrayList = new ArrayList<Attachments>();
        this.arrayList.addAll(attachmentList);
    }

    @Override
    public int getCount() {
        return attachmentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Attachments at that position.
        // Fetch the record from the list by position instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.attachmentlist_item, parent, false);
        final TextView attsrno = view.findViewById(R.id.txt_attasrno);
        final TextView attaname = view.findViewById(R.id.txt_attaname);
        Attachments attachment = attachmentList.get(position);
        attsrno.setText(attachment.getSrno());
        attaname.setText(attachment.getFname());
        return view;
    }
}
