package com.tcs.it.designEntry;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A section heading of the requirement list (SECCODE, SECNAME): getId() is the code, getName() the name.
 */
public class SectionListss extends SpinnerAdapter {

    public SectionListss(String id, String name) {
        super(id, name);
    }
}
