package com.tcs.it.adapter;

/**
 * A selector (PGRCODE, PGRNAME) shown in a spinner: getId() is the code, toString() the name.
 */
public class SelectorListAdapter extends SpinnerAdapter {

    public SelectorListAdapter(String id, String name) {
        super(id, name);
    }
}
