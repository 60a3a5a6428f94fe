/*
 * Binds a list of Attachments to the rows of a list view, showing each file name next to an icon
 * chosen from its file type.
 */
package com.tcs.it.ofms_SK;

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
    /**
     * Rows are read from this list, so the count and the positions follow it.
     */
    private ArrayList<Attachments> attachmentList;
    private LayoutInflater inflater;
    /**
     * A separate copy is filled at construction, so later changes to attachmentList do not reach
     * it.
     */
    private ArrayList<Attachments> arrayList;

    public AttachmentsListAdapter(Context context, ArrayList<Attachments> attachmentList) {
        this.context = context;
        this.attachmentList = attachmentList;
        inflater= LayoutInflater.from(context);
        this.arrayList =new ArrayList<Attachments>();
        this.arrayList.addAll(attachmentList);
    }

    @Override
    public int getCount() {
        return attachmentList.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself rather than the Attachments, so a caller that needs the item
        // must index the list.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled view passed in is not reused;
        // false leaves attaching the row to the list itself.
        view = inflater.inflate(R.layout.ak_attachlist_item,parent,false);
        TextView atta_name = view.findViewById(R.id.txt_attaname);
        ImageView img_atta = view.findViewById(R.id.sk_imgfiletype);
        Attachments atta = attachmentList.get(position);
        atta_name.setText(atta.getFname());
        // Only "JPG", in any letter case, gets the image icon; every other type, such as "PDF" or
        // "png", shows the PDF icon.
        if(atta.getFltype().equalsIgnoreCase("JPG")){
        img_atta.setBackgroundResource(R.drawable.ic_jpgfile);
        }else{
            img_atta.setBackgroundResource(R.drawable.ic_pdffile);
        }
        return view;
    }
}
