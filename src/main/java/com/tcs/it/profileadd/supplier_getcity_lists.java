package com.tcs.it.profileadd;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * City spinner entry of the supplier profile screen: code and the name the spinner shows.
 */
public class supplier_getcity_lists extends SpinnerAdapter {

    public supplier_getcity_lists(String id, String name) {
        super(id, name);
    }
}
