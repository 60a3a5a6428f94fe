package com.tcs.it.ppsample;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A supplier item (code as id, name shown) for the pre-production entry screen.
 */
public class PP_SupplierAdapter extends SpinnerAdapter {

    public PP_SupplierAdapter(String id, String name) {
        super(id, name);
    }
}
