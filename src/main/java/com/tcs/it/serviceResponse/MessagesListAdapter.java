/*
 * Feeds a ListView with Message objects, turning each into one chat-style row. Every row starts as
 * a request view with a status icon and an attachment marker. When the message carries a reply
 * serial, a reply view is built and returned in its place, so a row shows either the request or
 * the reply, never both. A null REQPATH, REQSTAT or RESSRNO, or a null RESPATH on a reply, would
 * throw, because each is compared with equalsIgnoreCase.
 */
package com.tcs.it.serviceResponse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;

import java.util.List;

public class MessagesListAdapter extends BaseAdapter {
    private Context context;
    private List<Message> messagesItems;
    /**
     * Reassigned on every getView call, so it only ever points at the icon of the most recently
     * built row.
     */
    private ImageView imgTick;

    public MessagesListAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messagesItems = messages;
    }

    @Override
    public int getCount() {
        return messagesItems.size();
    }

    @Override
    public Object getItem(int position) {
        return messagesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message m = messagesItems.get(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, and convertView is ignored, so each call builds a new view.
        // Without a parent, the layout root's own layout parameters are not applied.
        View v1 = mInflater.inflate(
                R.layout.list_request_right, null);
        View v = v1;
        TextView qusename = v1.findViewById(R.id.txt_requser);
        TextView qustime = v1.findViewById(R.id.txt_reqtime);
        TextView qusmesg = v1.findViewById(R.id.txt_reqmessage);
        TextView reqtype = v1.findViewById(R.id.txt_reqtype);
        TextView qustype = v1.findViewById(R.id.txt_typeresref);
        TextView attach = v1.findViewById(R.id.attachment);
        imgTick=v1.findViewById(R.id.imgTick);
        if(m.getREQPATH().equalsIgnoreCase("-")){
            attach.setVisibility(View.GONE);
        }else{
            attach.setVisibility(View.VISIBLE);

        }
        // REQSTAT picks the icon, compared case-insensitively: "C" gives finished, "A" gives
        // received, and anything else, including an empty value, gives sent.
        if(m.getREQSTAT().equalsIgnoreCase("C")){
            imgTick.setImageResource(R.drawable.ic_finish);
        }else if(m.getREQSTAT().equalsIgnoreCase("A")){
            imgTick.setImageResource(R.drawable.ic_recieve);
        }else{
            imgTick.setImageResource(R.drawable.ic_sent);
        }


        qustype.setText("Q");
        // The label puts REQNUMB_REQSRNO above the requester name; for example, request number 12
        // with serial 3 gives 12_3 on the first line.
        qusename.setText(m.getREQNUMB() + "_" + m.getREQSRNO() + "\n" + m.getREQUSERNAME());
        qustime.setText(m.getREQDATE());
        qusmesg.setText(m.getREQMESSAGE());
        reqtype.setText("- " + m.getREQTYPE());

        // A reply exists: show the response layout instead of the request
        if (!m.getRESSRNO().equalsIgnoreCase("nil"))

        {
            v = mInflater.inflate(R.layout.list_response_left, null);

            TextView resuname = v.findViewById(R.id.txt_resuser);
            TextView restime = v.findViewById(R.id.txt_restime);
            TextView resmesg = v.findViewById(R.id.txt_resmessage);
            TextView resstatus = v.findViewById(R.id.txt_resstatus);
            TextView restype = v.findViewById(R.id.txt_typeresref);

            TextView attach1 = v.findViewById(R.id.attachment_left);

            if(m.getRESPATH().equalsIgnoreCase("-")){
                attach1.setVisibility(View.GONE);
            }else{
                attach1.setVisibility(View.VISIBLE);
            }

            // The status text defaults to Processing, and only REQSTAT "C" changes it. RESSTAT is
            // not consulted.
            String stt="Processing";
            restype.setText("S");
            if(m.getREQSTAT().equalsIgnoreCase("C")){
                stt="Closed SuccessFully";
            }

            resuname.setText(m.getREQNUMB() + "_" + m.getREQSRNO() + "_" + m.getRESSRNO() + "\n" + "Helpdesk Team");
            restime.setText(m.getRESDATE());
            resmesg.setText(m.getRESMSG());
            resstatus.setText(stt);

        }


        // Returns the reply view when one was built, otherwise the request view v1.
        return v;
    }
}
