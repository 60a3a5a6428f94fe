package com.tcs.it.orderformmail_all;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A supplier in the order-form mail summary spinner: SUPCODE as the id, SUPNAME as the shown name,
 * and the user type the caller passes ("e" for employee).
 */
public class orderform_sum_supplier_adapter extends SpinnerAdapter {

    private String type;

    public orderform_sum_supplier_adapter(String id, String name, String type) {
        super(id, name);
        this.type = type;
    }
}
