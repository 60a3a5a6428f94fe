/*
 * Binds a list of PPAck_lists to rows showing product code and name, design number, purchase and
 * sale rates after a currency sign, quantity, colour count and a 100x100 thumbnail decoded from
 * the item's Base64 photo. Tapping a thumbnail decodes the photo again at full size and shows it
 * in a frameless dialog whose zoomable image is sized to the screen. The constructor keeps the
 * caller's list as the live list and copies it into a second list, so filter() can rebuild the
 * live list from that copy.
 */
package com.tcs.it.ppsample;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class PP_Design_AcklistAdapter extends BaseAdapter {
    private Activity actty;
    /**
     * Snapshot of the items at construction; filter() always searches this copy, so later changes
     * to the caller's list are not seen here.
     */
    private ArrayList<PPAck_lists> arraylist;
    private LayoutInflater inflater;
    /**
     * The caller's own list object; filter() clears and refills it, so the caller's list changes
     * with each search.
     */
    private ArrayList<PPAck_lists> list;


    public PP_Design_AcklistAdapter(Activity context, ArrayList<PPAck_lists> designList) {
        super();
        actty = context;
        inflater = LayoutInflater.from(context);
        this.list = designList;
        this.arraylist = new ArrayList<PPAck_lists>();
        this.arraylist.addAll(designList);


    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the view shows only matching rows.
        return list.size();
    }


    static class ViewHolder {

        private TextView PRODUCT;
        private TextView DESIGN;
        private TextView PR;
        private TextView MRP;
        private TextView QTY;
        private TextView NOOFCOLORS;
        private ImageView thumbPhoto;
        private RelativeLayout ack;
        private Bitmap DESPHOT;

    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position; getWorldPopulation() exposes the live list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PPAck_lists currItm;
        ViewHolder clickHolder;
        // New rows inflate the layout and cache their child views in a ViewHolder kept as the
        // view's tag; recycled rows reuse that holder and skip the lookups.
        if (convertView == null) {


            convertView = inflater.inflate(R.layout.pp_design_acklist, parent, false);
            clickHolder = new ViewHolder();
            clickHolder.PRODUCT = ((TextView) convertView.findViewById(R.id.desgn_product1));
            clickHolder.DESIGN = ((TextView) convertView.findViewById(R.id.desgn_designno1));
            clickHolder.PR = ((TextView) convertView.findViewById(R.id.desgn_purrate1));
            clickHolder.MRP = ((TextView) convertView.findViewById(R.id.desgn_mrp1));
            clickHolder.QTY = ((TextView) convertView.findViewById(R.id.desgn_qty1));
            clickHolder.NOOFCOLORS = ((TextView) convertView.findViewById(R.id.desgn_noofcolor1));
            clickHolder.thumbPhoto = ((ImageView) convertView.findViewById(R.id.thum_photo1));

            clickHolder.ack = (RelativeLayout) convertView.findViewById(R.id.rel);


            convertView.setTag(clickHolder);
        } else {

            clickHolder = (ViewHolder) convertView.getTag();
        }


        // The item is read on every bind because a recycled view may have last shown another
        // position.
        currItm = list.get(position);
        clickHolder.PRODUCT.setText(currItm.getPRODUCTCODE()+" - "+currItm.getPRODUCTNAME());
        clickHolder.DESIGN.setText(currItm.getDESIGNNO());
        clickHolder.PR.setText("\u20B9 "+currItm.getPURCHASERATE());
        clickHolder.MRP.setText("\u20B9 "+currItm.getSASLESRATE());

        clickHolder.QTY.setText(currItm.getQUANTITY());

        clickHolder.NOOFCOLORS.setText(currItm.getNOOFCLR());


        // Any exception, such as a null photo string or invalid Base64, replaces the thumbnail
        // with the launcher icon.
        try {
            byte[] decodedString = Base64.decode(currItm.getDESPHOT().getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            clickHolder.DESPHOT = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
            // Scales to exactly 100x100 without filtering, so the photo's aspect ratio is not
            // kept.
            clickHolder.DESPHOT = Bitmap.createScaledBitmap(clickHolder.DESPHOT, 100, 100, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            clickHolder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

        } catch (Exception e) {
            clickHolder.DESPHOT = BitmapFactory.decodeResource(actty.getResources(), R.drawable.ic_launcher);
        }


        clickHolder.thumbPhoto.setImageBitmap(clickHolder.DESPHOT);



        // The anonymous listener needs a final reference, and clickHolder is assigned in two
        // branches.
        final ViewHolder finalClickHolder = clickHolder;
        clickHolder.thumbPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the photo again at full size instead of reusing the 100x100 thumbnail;
                // the result replaces the bitmap held in the shared holder.
                try {
                    byte[] decodedString = Base64.decode(currItm.getDESPHOT().getBytes(), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    finalClickHolder.DESPHOT = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    finalClickHolder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

                } catch (Exception e) {
                    finalClickHolder.DESPHOT = BitmapFactory.decodeResource(actty.getResources(), R.drawable.ic_launcher);
                }
                Dialog builder = new Dialog(actty);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setContentView(R.layout.custom_image_popup);


                TouchImageView img = (TouchImageView) builder.findViewById(R.id.imagepopup);

                // Gives the popup image the display's full pixel width and height.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowmanager = (WindowManager) actty.getSystemService(Context.WINDOW_SERVICE);
                windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.height = height;
                params.width = width;
                img.setLayoutParams(params);


                img.setImageBitmap(finalClickHolder.DESPHOT);

                // A null background drops the dialog's default window background.
                builder.getWindow().setBackgroundDrawable(null);
                builder.show();
            }
        });


        return convertView;
    }

    /**
     * Returns the live, possibly filtered list.
     */
    public ArrayList<PPAck_lists> getWorldPopulation() {
        return list;
    }

    /**
     * Lowercases the query with the default locale, refills the live list with all items for an
     * empty query, or else with items whose design number contains it. Example: "A1" becomes "a1"
     * and matches design "XA12", lowercased "xa12", but not "XA21". notifyDataSetChanged() then
     * redraws the rows.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        list.clear();
        if (text.length() == 0) {
            list.addAll(arraylist);

        } else {

            for (PPAck_lists design : arraylist) {
                if (design.getDESIGNNO().toLowerCase(Locale.getDefault())
                        .contains(text)) {
                    list.add(design);


                }
            }
        }
        notifyDataSetChanged();
    }

}
