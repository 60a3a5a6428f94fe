package com.tcs.it.HYD_Requirement;

import com.tcs.it.adapter.SpinnerAdapter;

/** A Hyderabad supplier in the spinner: SUPCODE as the id, SUPNAME shown. */
public class HYD_Reqlist extends SpinnerAdapter {

    public HYD_Reqlist(String supcode, String supname) {
        super(supcode, supname);
    }
}
