package com.tcs.it.commondesignentry.NewDesignEntry;

import android.content.Context;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_ImageAdapter;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ImageModel;

import java.util.List;

/**
 * Grid adapter over ImageModel rows: each image with a remove button and a tap-to-open popup.
 * Removing a row removes it from the caller's list too.
 */
public class ImageAdapter extends CD_ImageAdapter {

    @SuppressWarnings("unchecked")
    public ImageAdapter(Context context, int textViewResourceId, List<ImageModel> objects) {
        super(context, textViewResourceId, (List<CD_ImageModel>) (List<? extends CD_ImageModel>) objects);
    }
}
