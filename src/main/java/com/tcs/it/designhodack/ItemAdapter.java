/*
 * Binds a drag-reorderable list of design acknowledgement rows, each showing product, design,
 * rates, quantities, entry mode, a decoded thumbnail and a grade rating bar. Changing a rating
 * updates the item at once and sends the rounded grade to the APP_DESGRADFIX SOAP method through
 * SETDESIGNGRADE. When that call yields null, the previous grade is restored and the list redrawn.
 * Tapping the thumbnail opens DesignHODAck with the item's keys as extras, and item ids come from
 * object identity so each item keeps its id while being dragged.
 */
package com.tcs.it.designhodack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.it.R;
import com.tcs.it.lists.DesignHODAcklist;
import com.woxthebox.draglistview.DragItemAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ItemAdapter extends DragItemAdapter<DesignHODAcklist, ItemAdapter.ViewHolder> {
    private int mLayoutId;
    private int mGrabHandleId;
    private Activity mActivity;
    private boolean mDragOnLongPress;

    /**
     * The grab handle id and long-press flag are passed to every ViewHolder. Stable ids rely on
     * getItemId, and setItemList hands the list to the base class as mItemList.
     */
    ItemAdapter(Activity act, ArrayList<DesignHODAcklist> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mActivity = act;
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DesignHODAcklist currItm = mItemList.get(position);
        holder.PRODUCT.setText(currItm.getPRODUCTCODE() + " - " + currItm.getPRODUCTNAME());
        holder.DESIGN.setText(currItm.getDESIGNNO());
        // Both rates are shown after the rupee sign and a space.
        holder.PR.setText("\u20B9" + " " + currItm.getPURCHASERATE());
        holder.MRP.setText("\u20B9" + " " + currItm.getSASLESRATE());
        holder.QTY.setText(currItm.getQUANTITY());
        holder.DUEDATE.setText(currItm.getDUEDATE());
        holder.NOOFSETS.setText(currItm.getNOOFSET());
        holder.NOOFCOLORS.setText(currItm.getNOOFCLR());
        // Clears the listener before setRating so that restoring a recycled row's rating does not
        // fire the old item's listener and send a grade.
        holder.DESGRAD.setOnRatingBarChangeListener(null);
        // The stored grade must parse as a float, e.g. "3" shows 3 stars; a non-numeric value
        // throws NumberFormatException.
        holder.DESGRAD.setRating(Float.parseFloat(currItm.getDESGRAD()));
        holder.MUFIXED.setText("SupMU : " + currItm.getSUPMU());
        holder.OWNBRND.setText(currItm.getBRAND());
        // Entry-mode codes map to labels case-insensitively; any other code leaves the text
        // unchanged.
        if (currItm.getENTMODE().equalsIgnoreCase("S")) {
            holder.ENTMODE.setText("SAMPLE");
        } else if (currItm.getENTMODE().equalsIgnoreCase("F")) {
            holder.ENTMODE.setText("Forwarding I");
        } else if (currItm.getENTMODE().equalsIgnoreCase("M")) {
            holder.ENTMODE.setText("Market Brand");
        } else if (currItm.getENTMODE().equalsIgnoreCase("C")) {
            holder.ENTMODE.setText("Catalogue");
        } else if (currItm.getENTMODE().equalsIgnoreCase("Z")) {
            holder.ENTMODE.setText("Forwarding II");
        } else if (currItm.getENTMODE().equalsIgnoreCase("O")) {
            holder.ENTMODE.setText("ONAM - EKM");
        }
        // Shows the adapter position, e.g. position 2 reads "Rating : 2".
        holder.mTextpos.setText("Rating : " + String.valueOf(position));
        holder.itemView.setTag(mItemList.get(position));
        holder.DESGRAD.setTag(R.id.rate_desgrad);
        try {
            // The Base64 photo is decoded and scaled to 100×100 without filtering. A null photo,
            // bad Base64 or an undecodable image makes this block throw and falls back to the
            // launcher icon.
            byte[] decodedBytes = Base64.decode(currItm.getDESPHOT().getBytes(),Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            holder.DESPHOT = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
            holder.DESPHOT = Bitmap.createScaledBitmap(holder.DESPHOT, 100, 100, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            holder.DESPHOT.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            holder.DESPHOT = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher);
        }
        holder.DESGRAD.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Captured before the overwrite so a failed save can put it back.
                final String savedGrade = currItm.getDESGRAD();
                // The item keeps the raw float text, e.g. "3.5", while the service receives
                // Math.round(rating), e.g. 4.
                currItm.setDESGRAD(String.valueOf(rating));
                new SETDESIGNGRADE() {
                    @Override
                    protected void onPostExecute(String string) {
                        // The grade was not saved: the design shows its saved grade again
                        if (string == null) {
                            currItm.setDESGRAD(savedGrade);
                            // Rebinding reapplies the restored grade; the listener was cleared
                            // before setRating, so this does not send another request.
                            notifyDataSetChanged();
                            Toast.makeText(mActivity, "Grade not saved. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute(currItm.getDESIGNNO(), currItm.getSUPPLIERCODE(), currItm.getPRODUCTCODE(),
                        currItm.getPURCHASERATE(), currItm.getSASLESRATE(), String.valueOf(Math.round(rating)));
            }
        });
        holder.thumbPhoto.setImageBitmap(holder.DESPHOT);
        holder.thumbPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Testy", "DESIGNACK");
                Intent intent = new Intent(mActivity, DesignHODAck.class);
                intent.putExtra("DESIGNNO", currItm.getDESIGNNO());
                intent.putExtra("SUPPLIERCODE", currItm.getSUPPLIERCODE());
                intent.putExtra("PRODUCTCODE", currItm.getPRODUCTCODE());
                intent.putExtra("PURCHASERATE", currItm.getPURCHASERATE());
                intent.putExtra("SASLESRATE", currItm.getSASLESRATE());
                // Starts the screen in a new task and clears any copies of it above in the back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
            }
        });
    }

    public int getCount() {
        return mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the object, so an item keeps its id when dragged to another position.
        return System.identityHashCode(mItemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    class ViewHolder extends DragItemAdapter.ViewHolder {
        private Bitmap DESPHOT;
        private TextView MUFIXED, OWNBRND, PRODUCT, DESIGN, PR, MRP, QTY, DUEDATE, NOOFSETS, NOOFCOLORS, mTextpos, ENTMODE;
        private RatingBar DESGRAD;
        private ImageView thumbPhoto;
        private RelativeLayout ack;

        ViewHolder(final View itemView) {
            // The base holder gets the grab handle id and whether dragging starts on long press.
            super(itemView, mGrabHandleId, mDragOnLongPress);
            OWNBRND =  (TextView) itemView.findViewById(R.id.txt_ownbrnd);
            PRODUCT = (TextView) itemView.findViewById(R.id.desgn_product);
            DESIGN = (TextView) itemView.findViewById(R.id.desgn_designno);
            DESGRAD = (RatingBar) itemView.findViewById(R.id.rate_desgrad);
            PR = (TextView) itemView.findViewById(R.id.desgn_purrate);
            MRP = (TextView) itemView.findViewById(R.id.desgn_mrp);
            QTY = (TextView) itemView.findViewById(R.id.desgn_qty);
            DUEDATE = (TextView) itemView.findViewById(R.id.desgn_duedate);
            NOOFSETS = (TextView) itemView.findViewById(R.id.desgn_noofsets);
            NOOFCOLORS = (TextView) itemView.findViewById(R.id.desgn_noofcolor);
            thumbPhoto =  (ImageView) itemView.findViewById(R.id.thum_photo);
            mTextpos = (TextView) itemView.findViewById(R.id.desgn_rating);
            ENTMODE = (TextView) itemView.findViewById(R.id.desgn_entmode);
            MUFIXED = (TextView) itemView.findViewById(R.id.desgn_mufixed);

        }

        @Override
        public void onItemClicked(View view) {
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long click.
            return true;
        }
    }

    /**
     * Saves one design grade. It returns the service's reply text, or null on any exception, which
     * the adapter's override treats as a failed save.
     */
    public class SETDESIGNGRADE extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            String DESIGNNO = args[0];
            String SUPPLIERCODE = args[1];
            String PRODUCTCODE = args[2];
            String PURCHASERATE = args[3];
            String SASLESRATE = args[4];
            String DESGRADE = args[5];
            try {
                // Sends all five item keys together with the grade to APP_DESGRADFIX, with a 30000
                // ms timeout.
                SoapObject request = new SoapObject("http://tempuri.org/", "APP_DESGRADFIX");
                request.addProperty("DESIGNNO", DESIGNNO);
                request.addProperty("SUPPLIERCODE", SUPPLIERCODE);
                request.addProperty("PRODUCTCODE", PRODUCTCODE);
                request.addProperty("PURCHASERATE", PURCHASERATE);
                request.addProperty("SASLESRATE", SASLESRATE);
                request.addProperty("DESGRAD", DESGRADE);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase-service.example/Service.asmx", 30000);
                androidHttpTransport.call("http://tempuri.org/APP_DESGRADFIX", envelope);
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                Log.i("Res", result.toString());
                return result.toString();
            } catch (Exception e) {
                Log.e("dfhn", "Failed to fetch data!");
            }
            // Reached only when the call or the cast to SoapPrimitive failed.
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);

        }
    }

}
