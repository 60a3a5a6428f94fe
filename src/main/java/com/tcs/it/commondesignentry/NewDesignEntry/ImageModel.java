package com.tcs.it.commondesignentry.NewDesignEntry;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_ImageModel;

/**
 * One picked image (bitmap and its base64 text) of the image grids. It is the design-entry image
 * model without the design number / WSP inputs: marked "TEX" so CD_ImageAdapter shows only the image.
 */
public class ImageModel extends CD_ImageModel {

    public ImageModel() {
        setIsTex("TEX");
    }
}
