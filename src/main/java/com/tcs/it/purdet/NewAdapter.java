package com.tcs.it.purdet;

import com.tcs.it.adapter.SpinnerAdapter;

/** A supplier in a spinner: the code as the id, the name shown. */
public class NewAdapter extends SpinnerAdapter {

    public NewAdapter(String id, String name) {
        super(id, name);
    }
}
