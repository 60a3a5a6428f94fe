package com.tcs.it.profileadd;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Section spinner entry of the supplier profile screen: code and the name the spinner shows.
 */
public class supplierprofilr_lists extends SpinnerAdapter {

    public supplierprofilr_lists(String id, String name) {
        super(id, name);
    }
}
