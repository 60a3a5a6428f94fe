package com.tcs.it.profileadd;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Agent (also bank) spinner entry of the supplier profile screen: code and the name the spinner shows.
 */
public class supplier_getagent_lists extends SpinnerAdapter {

    public supplier_getagent_lists(String id, String name) {
        super(id, name);
    }
}
