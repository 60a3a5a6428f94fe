/*
 * Feeds a list of Attachments to an Android list view. The row count is the size of the list
 * passed in, and getView inflates ak_attachlist_item for position i, shows that attachment's Fname
 * and picks an icon from its fltype.
 */
package com.tcs.it.ofver_PA;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class AttachmentsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Attachments> attachmentList;
    private ArrayList<Attachments> arrayList;
    private LayoutInflater inflater;

    public AttachmentsListAdapter(Context context, ArrayList<Attachments> attachmentList) {
        this.context = context;
        // The list is kept by reference, so changes to it show up in getCount and getView the next
        // time the view asks.
        this.attachmentList = attachmentList;
        inflater = LayoutInflater.from(this.context);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(attachmentList);
    }

    @Override
    public int getCount() {
        return attachmentList.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call. Passing viewGroup with attach=false gives it the
        // parent's layout params without adding it.
        view = inflater.inflate(R.layout.ak_attachlist_item,viewGroup,false);
        TextView fname = view.findViewById(R.id.txt_attaname);
        ImageView image = view.findViewById(R.id.sk_imgfiletype);
        Attachments attachment = attachmentList.get(i);
        fname.setText((attachment.getFname()));
        // The match ignores case, so "jpg" and "JPG" both get the JPG icon; every other fltype,
        // such as "PDF", gets the PDF icon.
        if (attachment.getFltype().equalsIgnoreCase("JPG")){
            image.setBackgroundResource(R.drawable.ic_jpgfile);
        }else
            image.setBackgroundResource(R.drawable.ic_pdffile);

        return view;
    }
}
