/*
 * Binds design-acknowledgement records to drag-reorderable cards in a DragItemAdapter list. The
 * constructor stores the layout, the grab handle and the drag mode, which ViewHolder passes to the
 * base holder, and gives the list to setItemList. onBindViewHolder formats each record's fields,
 * decodes its Base64 photo, and makes the card's tap open GMDesignAck with the record's keys as
 * extras. Stable ids come from object identity, so they stay with an item as dragging reorders the
 * list.
 */
package com.tcs.it.gmapproval;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.lists.GMDesignAcklis;
import com.woxthebox.draglistview.DragItemAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Items live in mItemList, which the base class holds and updates when rows are dragged.
 */
public class gmAdapter extends DragItemAdapter<GMDesignAcklis, gmAdapter.ViewHolder> {

    private Activity masct;
    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;

    /**
     * setHasStableIds must be called before the adapter is attached to a RecyclerView, which is
     * why it is in the constructor.
     */
    gmAdapter(Activity asct, ArrayList<GMDesignAcklis> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        masct = asct;
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        setHasStableIds(true);
        setItemList(list);
    }


    @Override
    public long getItemId(int position) {
        // Uses the item object's identity hash, so the id moves with the object when it is
        // dragged; two records with equal content still get different ids.
        return System.identityHashCode(mItemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The base call lets the drag adapter set up its holder state before the fields are
        // filled.
        super.onBindViewHolder(holder, position);
        final GMDesignAcklis acklis = mItemList.get(position);

        holder.PRODUCT.setText(acklis.getPRODUCTCODE() +" - "+acklis.getPRODUCTNAME());
        holder.DESIGN.setText(acklis.getDESIGNNO());
        holder.POS.setText(String.valueOf(acklis.getPOSITION()));
        holder.PR.setText("₹ " + acklis.getPURCHASERATE());
        holder.UPLOADDATE.setText(acklis.getADDDATE());

        holder.OLDMRP.setText("₹ " + acklis.getSASLESRATE());
        // The string "0" marks a missing MRP. With MRP1 "0" and MRP2 "450" the text is "₹ 450";
        // with both non-zero it shows both, tagged "(MU +2)" and "(MU +5)".
        if(acklis.getMRP1().equalsIgnoreCase("0") && acklis.getMRP2().equalsIgnoreCase("0")) {
            holder .NEWMRP.setText(" - ");
        }else if(acklis.getMRP1().equalsIgnoreCase("0")){
            holder.NEWMRP.setText("₹ " + acklis.getMRP2());
        }else if (acklis.getMRP2().equalsIgnoreCase("0")){
            holder.NEWMRP.setText("₹ " + acklis.getMRP1());
        }else {
            holder.NEWMRP.setText("₹ " + acklis.getMRP1()+ " (MU +2) , ₹ "+acklis.getMRP2()+ " (MU +5)");
        }
        holder.QTY.setText(acklis.getQUANTITY());
        holder.DUEDATE.setText(acklis.getDUEDATE());
        holder.NOOFSETS.setText(acklis.getNOOFSET());
        holder.NOOFCOLORS.setText(acklis.getNOOFCLR());

        holder.MUFIXED.setText("SupMU : " + acklis.getSUPMU());
        holder.SIZE.setText(acklis.getFROMSIZE() + " - " + acklis.getTOSIZE()+ " : " + acklis.getSIZEMODE());

        holder.OWNBRND.setText(acklis.getBRAND());
        // Maps one-letter entry modes to labels; any other code leaves the text the view already
        // holds.
        if(acklis.getENTMODE().equalsIgnoreCase("S")){
            holder.ENTMODE.setText("SAMPLE");
        }else if(acklis.getENTMODE().equalsIgnoreCase("F")){
            holder.ENTMODE.setText("Forwarding I");
        }else if(acklis.getENTMODE().equalsIgnoreCase("M")){
            holder.ENTMODE.setText("Market Brand");
        }else if(acklis.getENTMODE().equalsIgnoreCase("C")){
            holder.ENTMODE.setText("Catalogue");
        }else if(acklis.getENTMODE().equalsIgnoreCase("Z")){
            holder.ENTMODE.setText("Forwarding II");
        }else if(acklis.getENTMODE().equalsIgnoreCase("O")){
            holder.ENTMODE.setText("ONAM - EKM");
        }
        if(acklis.getISCOST().equalsIgnoreCase("Y")) {
            holder.COSTSHT.setText("CostSheet \n Added");
        }else{
            holder.COSTSHT.setText("No CostSheet \n Added");
        }
        // Parsed outside the try, so a non-numeric or null grade throws during binding.
        holder.DESGRAD.setRating(Float.parseFloat(acklis.getDESGRAD()));
        holder.DESGRAD.setActivated(false);

        holder.ENTUSER.setText(acklis.getENTUSER());
        try {
            // A null photo string throws here, and undecodable bytes make decodeByteArray return
            // null, so createScaledBitmap throws; both cases fall back to the launcher icon.
            byte[] decodeStr = Base64.decode(acklis.getDESPHOT().getBytes(), Base64.DEFAULT);

            BitmapFactory.Options options = new BitmapFactory.Options();
            holder.DESPHOT = BitmapFactory.decodeByteArray(decodeStr, 0, decodeStr.length, options);
            // Scaled to a fixed 175×150 pixels without keeping the aspect ratio and without
            // filtering.
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 175, 150, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.reset();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);

        } catch (Exception e) {
            holder.DESPHOT = BitmapFactory.decodeResource(masct.getResources(), R.drawable.ic_launcher);
        }
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);

        // The tag carries the bound item for any code that reads it from the view.
        holder.itemView.setTag(mItemList.get(position));

        // NEW_TASK together with CLEAR_TASK clears the current task before GMDesignAck starts, so
        // back from that screen does not return to this list.
        holder.ack.setOnClickListener(view -> {
            Intent intent = new Intent(masct, GMDesignAck.class);
            intent.putExtra("DESIGNNO",acklis.getDESIGNNO());
            intent.putExtra("SUPPLIERCODE",acklis.getSUPPLIERCODE());
            intent.putExtra("PRODUCTCODE",acklis.getPRODUCTCODE());
            intent.putExtra("PURCHASERATE",acklis.getPURCHASERATE());
            intent.putExtra("SASLESRATE",acklis.getSASLESRATE());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            masct.startActivity(intent);

        });
    }
    /**
     * Reports the size of the current list; it does not include drag state.
     */
    public int getCount() {
        return mItemList.size();
    }

    /**
     * A non-static inner class so that the constructor can read the adapter's grab handle id and
     * drag mode.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        private TextView PRODUCT;
        private TextView DESIGN;
        private TextView POS;
        private TextView UPLOADDATE;
        private TextView QTY;
        private TextView DUEDATE;
        private TextView PR;
        private TextView OLDMRP;
        private TextView NEWMRP;
        private TextView MUFIXED;
        private TextView NOOFSETS;
        private TextView NOOFCOLORS;
        private TextView COSTSHT;
        private TextView ENTUSER;
        /**
         * Holds the bitmap last decoded for this row, or the fallback icon.
         */
        private Bitmap DESPHOT;
        private ImageView thumbPhoto;
        private TextView ENTMODE;
        private TextView SIZE;
        private TextView SUPMOBI;
        private TextView OWNBRND;
        private RatingBar DESGRAD;
        private RelativeLayout ack;

        ViewHolder(final View itemView) {
            // The base holder uses the grab handle view and the long-press flag to decide how a
            // drag starts.
            super(itemView, mGrabHandleId, mDragOnLongPress);
            PRODUCT = (TextView) itemView.findViewById(R.id.desgn_product);
            OWNBRND = (TextView) itemView.findViewById(R.id.txt_ownbrnd);
            UPLOADDATE = (TextView) itemView.findViewById(R.id.desgn_uploaddate);
            SIZE = (TextView) itemView.findViewById(R.id.gmdesgn_size);
            DESIGN = (TextView) itemView.findViewById(R.id.desgn_designno);
            POS = (TextView) itemView.findViewById(R.id.rposition);
            COSTSHT = (TextView) itemView.findViewById(R.id.txt_cost);
            DESGRAD = (RatingBar) itemView.findViewById(R.id.rate_desgrad);

            PR = (TextView) itemView.findViewById(R.id.desgn_purrate);
            OLDMRP = (TextView) itemView.findViewById(R.id.desgn_oldmrp);
            NEWMRP = (TextView) itemView.findViewById(R.id.desgn_newmrp);
            QTY = (TextView) itemView.findViewById(R.id.desgn_qty);
            DUEDATE = (TextView) itemView.findViewById(R.id.desgn_duedate);
            NOOFSETS = (TextView) itemView.findViewById(R.id.desgn_noofsets);
            NOOFCOLORS = (TextView) itemView.findViewById(R.id.desgn_noofcolor);
            ENTMODE = (TextView) itemView.findViewById(R.id.desgn_entmode);
            ENTUSER = (TextView) itemView.findViewById(R.id.desgn_entuser);
            ack = (RelativeLayout) itemView.findViewById(R.id.rel);
            thumbPhoto = (ImageView) itemView.findViewById(R.id.thum_photo);

            MUFIXED = (TextView) itemView.findViewById(R.id.desgn_mufixed);

        }
    }

}
