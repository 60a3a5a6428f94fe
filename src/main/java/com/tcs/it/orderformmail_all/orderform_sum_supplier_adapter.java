package com.tcs.it.orderformmail_all;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A supplier in the order-form mail summary spinner: SUPCODE as the id, SUPNAME as the shown name,
 * and the entry mode the caller passes.
 */
public class orderform_sum_supplier_adapter extends SpinnerAdapter {

    private String mode;

    public orderform_sum_supplier_adapter(String id, String name, String mode) {
        super(id, name);
        this.mode = mode;
    }
}
