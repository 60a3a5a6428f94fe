package com.tcs.it.adapter;

/**
 * A selector spinner item (PGRCODE, PGRNAME): getId() is the code, the spinner shows the name.
 */
public class SelectorListAdapter extends SpinnerAdapter {

    public SelectorListAdapter(String id, String name) {
        super(id, name);
    }
}
