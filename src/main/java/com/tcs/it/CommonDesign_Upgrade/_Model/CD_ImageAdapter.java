/*
 * Binds each CD_ImageModel in a list to a freshly inflated row showing a scaled copy of its
 * bitmap, a design-number field and a WSP field, and copies edited text back into the model when
 * focus changes. The close button removes the entry from the shared list and redraws, and tapping
 * the picture opens a full-screen zoomable dialog with the unscaled bitmap. Which fields show
 * depends on the model's isTex, ReqType and isSizeWise strings, so all three must be non-null
 * before a row is bound.
 */
package com.tcs.it.CommonDesign_Upgrade._Model;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.tcs.it.R;
import com.tcs.it.extras.TouchImageView;

import java.util.List;

public class CD_ImageAdapter extends ArrayAdapter {

    /**
     * Same list object given to the superclass, so removing from it here changes what getCount
     * reports.
     */
    private List<CD_ImageModel> imagelist;
    private CD_ImageAdapter adapter;
    private Animator mCurrentAnimatorEffect;
    private int mShortAnimationDurationEffect;

    public CD_ImageAdapter(Context context, int textViewResourceId,
                           List<CD_ImageModel> objects) {
        super(context, textViewResourceId, objects);
        imagelist = objects;
    }
    @Override
    public int getCount() {
        return super.getCount();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflate = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CD_ImageModel image = imagelist.get(position);
        View row = inflate.inflate(R.layout.dsimage, null);

        ImageView imgMain = row.findViewById(R.id.MainImage);
        ImageView close = row.findViewById(R.id.close);
        EditText edtDno = row.findViewById(R.id.edtDNo);
        final EditText edtWSP = row.findViewById(R.id.edtWsp);

        Bitmap bitmap = image.getImageList();
        // Stretches the image to 1200 by 1200 whatever its shape, without filtering, so a 600 by
        // 800 photo comes out distorted; the model keeps the original, which the popup uses.
        imgMain.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 1200, 1200, false));
        String isTex = image.getIsTex();
        String ReqType = image.getReqType();
        String isSizeWise = image.getIsSizeWise();
        // Fields show only for non-TEX entries whose ReqType is not I, O or A, in any letter case;
        // for ReqType S, isSizeWise N shows both fields, and Y shows only the design number.
        if(!isTex.equalsIgnoreCase("TEX") && (!ReqType.equalsIgnoreCase("I") && !ReqType.equalsIgnoreCase("O") && !ReqType.equalsIgnoreCase("A"))){
            if(isSizeWise.equalsIgnoreCase("N")){
                edtWSP.setVisibility(View.VISIBLE);
            }else{
                edtWSP.setVisibility(View.GONE);
            }
            edtDno.setVisibility(View.VISIBLE);
        }else{
            edtDno.setVisibility(View.GONE);
            edtWSP.setVisibility(View.GONE);
        }
        // Rows are inflated anew on every bind, so the fields start from the model.
        edtDno.setText(image.getDno());
        edtWSP.setText(image.getWSP());
        // The focus flag is ignored, so text is copied back both when focus arrives and when it
        // leaves; typed text reaches the model only once focus moves.
        edtDno.setOnFocusChangeListener((view, b) -> image.setDno(edtDno.getText().toString()));
        edtWSP.setOnFocusChangeListener((view, b) -> image.setWSP(edtWSP.getText().toString()));

        close.setOnClickListener(view -> {
            // Uses the position captured at bind time; the data change rebinds every row, so the
            // remaining entries pick up their new positions.
            imagelist.remove(position);
            Log.e("Image Remove", String.valueOf(position));
            notifyDataSetChanged();
        });

        imgMain.setOnClickListener(view -> {
            final Dialog nagDialog = new Dialog(getContext());
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.setContentView(R.layout.custom_image_popup);
            TouchImageView imageView = nagDialog.findViewById(R.id.imagepopup);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(imagelist.get(position).getImageList());
            nagDialog.getWindow().setBackgroundDrawable(null);
            nagDialog.show();
        });
        mShortAnimationDurationEffect = getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        return row;
    }
}
