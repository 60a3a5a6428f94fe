package com.tcs.it.profileadd;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Bank city spinner entry of the supplier profile screen: code and the name the spinner shows.
 */
public class supplier_getbnkcity_lists extends SpinnerAdapter {

    public supplier_getbnkcity_lists(String id, String name) {
        super(id, name);
    }
}
