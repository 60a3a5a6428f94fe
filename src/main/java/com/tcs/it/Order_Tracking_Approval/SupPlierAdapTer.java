package com.tcs.it.Order_Tracking_Approval;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A supplier in the order-tracking supplier spinners: code as id, name shown.
 */
public class SupPlierAdapTer extends SpinnerAdapter {

    public SupPlierAdapTer(String id, String name) {
        super(id, name);
    }
}
