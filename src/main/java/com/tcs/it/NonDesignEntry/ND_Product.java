package com.tcs.it.NonDesignEntry;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;

/**
 * One market product (CP_GETPRDMAR row) for the product spinner: the design-entry product model,
 * shown as a market ("M") requirement with its design counts and rate range.
 */
public class ND_Product extends CD_PrdFrdModel {

    public ND_Product() {
        setReqtype("M");
    }
}
