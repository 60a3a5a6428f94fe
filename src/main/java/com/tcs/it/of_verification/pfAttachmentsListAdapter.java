/*
 * Shows a list of pfAttachments as rows, each with the file name and a file-type icon. The row
 * count comes from the list passed in. Each getView call inflates a row from pf_attachlist_item,
 * reads the attachment at that position and fills in the name text and the icon.
 */
package com.tcs.it.of_verification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.ArrayList;

public class pfAttachmentsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<pfAttachments> attachmentList;
    private ArrayList<pfAttachments> arrayList;
    private LayoutInflater inflater;
    public pfAttachmentsListAdapter(Context context, ArrayList<pfAttachments> attachmentList) {
        this.context = context;
        this.attachmentList = attachmentList;
        inflater = LayoutInflater.from(context);
        // arrayList is a separate list filled once at construction, so later changes to attachmentList
        // are not reflected in it.
        this.arrayList = new ArrayList<pfAttachments>();
        this.arrayList.addAll(attachmentList);
    }
    @Override
    public int getCount() {
        // The row count follows attachmentList, the list the caller passed in, not the copy.
        return attachmentList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and replaces the passed convertView, so nothing
        // from an earlier row carries over to this position.
        convertView = inflater.inflate(R.layout.pf_attachlist_item, parent, false);
        TextView txtName = (TextView) convertView.findViewById(R.id.txt_attaname);
        ImageView imgfiletype = (ImageView) convertView.findViewById(R.id.sk_imgfiletype);
        pfAttachments attachment = attachmentList.get(i);
        txtName.setText(attachment.getFname());

        // Only a type equal to JPG, ignoring case, gets the JPG icon. Any other value, such as PDF
        // or PNG, gets the PDF icon, and a null type throws NullPointerException.
        if(attachment.getFltype().equalsIgnoreCase("JPG")){
            imgfiletype.setBackgroundResource(R.drawable.ic_jpgfile);
        }else {
            imgfiletype.setBackgroundResource(R.drawable.ic_pdffile);
        }
        return convertView;
    }
}
