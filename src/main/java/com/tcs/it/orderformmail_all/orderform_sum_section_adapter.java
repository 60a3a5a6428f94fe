package com.tcs.it.orderformmail_all;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A section in the order-form mail summary spinner: SECCODE as the id, SECNAME as the shown name.
 */
public class orderform_sum_section_adapter extends SpinnerAdapter {

    public orderform_sum_section_adapter(String id, String name) {
        super(id, name);
    }
}
