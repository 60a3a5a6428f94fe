package com.tcs.it.Order_Tracking_Approval;

import com.tcs.it.POConvertDetail.SupModel;

/**
 * A supplier in the zone due-date approval spinner (code, name, city); same shape as SupModel.
 */
public class Order_Tracking_Sup_Lists extends SupModel {

    public Order_Tracking_Sup_Lists(String Supcode, String Supname, String Ctyname) {
        super(Supcode, Supname, Ctyname);
    }
}
