/*
 * Shows stock items as rows, each with text and a thumbnail. getView binds product code and name,
 * MRP, the ITMUSRD and CNT values and NICADDR location from the stk_image_listActivity at that
 * position. It then decodes FTPPATH as Base64 image data into a fixed-size bitmap, falling back to
 * the launcher icon when any step fails. The decoding runs on the UI thread on every bind,
 * including each time a recycled row scrolls back into view.
 */
package com.tcs.it.stockdetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.utils.Helper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class stk_image_Adapter extends BaseAdapter {
    private Activity actt;
    private String qnty,purrate,maxpur,minpur,mrp,product_rateedt,succ,failed=null,Msg,mu,reason,ponumb,poyear,pnum,storage;
    private String Code,usercode,pyear,desc_rate,pormode;
    private String empsrno,adduser,permit;
    private  ProgressDialog pDialog;
    private boolean allow;
    private LayoutInflater inflater;
    private Helper helper=new Helper();
    private ArrayList<stk_image_listActivity> list;
    private ArrayList<stk_image_listActivity> arraylist;

    /**
     * The Activity supplies the inflater here and later the resources for the fallback image.
     */
    public stk_image_Adapter(Activity actt, ArrayList<stk_image_listActivity> list) {
        this.actt = actt;
        inflater = LayoutInflater.from(actt);
        this.list = list;
        arraylist = new ArrayList<stk_image_listActivity>();
        arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }



    @Override
    public long getItemId(int position) {

        // The boxed Integer is unboxed and widened to long, so the id is simply the position.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_stk_imageslist_item, parent,false);
            holder = new ViewHolder();
            holder.product = (TextView) convertView.findViewById(R.id.stk_prdcode);
            holder.mrp = (TextView) convertView.findViewById(R.id.stk_mrp);
            holder.stkadddate = (TextView) convertView.findViewById(R.id.stk_stkadd);
            holder.stkdays = (TextView) convertView.findViewById(R.id.stk_stkdays);
            holder.loaction = (TextView) convertView.findViewById(R.id.stk_location);
            holder.thumbPhoto = (ImageView) convertView.findViewById(R.id.stk_thum_photo);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();

        }
        final stk_image_listActivity itms=list.get(position);
        // Code "P10" and name "Bag" show as "P10 - Bag".
        holder.product.setText(itms.getPRDCODE()+" - "+itms.getPRDNAME());
        holder.mrp.setText(itms.getMRP());
        holder.stkadddate.setText(itms.getITMUSRD());
        holder.stkdays.setText(itms.getCNT());
        holder.loaction.setText(itms.getNICADDR());

        // display the image
        try
        {
            // Convert Base64 string to Byte array
            byte[] imageByteArray = Base64.decode(itms.getFTPPATH().getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            //decode the Base64 string byte array into Bitmap
            holder.DESPHOT = BitmapFactory.decodeByteArray(imageByteArray,0,imageByteArray.length,options);
            //Scale it to 175 * 150
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 175, 150, false);
            ByteArrayOutputStream outputStream =new ByteArrayOutputStream();
            outputStream.reset();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        catch (Exception e)
        {
            // The placeholder is used at its resource size, not scaled like decoded images.
            holder.DESPHOT = BitmapFactory.decodeResource(actt.getResources(),R.drawable.ic_launcher);
        }
        // The bitmap lives on the holder and is replaced on every bind, so a recycled row never
        // shows the previous item's image.
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    static class ViewHolder {
        private TextView product;
        private TextView mrp;
        private TextView stkadddate;
        private TextView stkdays;
        private TextView loaction;
        private ImageView thumbPhoto;
        /**
         * DESPHOT holds the bitmap most recently bound to this row.
         */
        private Bitmap DESPHOT;
    }

}
