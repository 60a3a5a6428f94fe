package com.tcs.it.supplier_requirement_change;

import com.tcs.it.adapter.SpinnerAdapter;

/** A section in the spinner: SECCODE as the id, the section name shown. */
public class sectionname_listactivity extends SpinnerAdapter {

    public sectionname_listactivity(String seccode, String secname) {
        super(seccode, secname);
    }
}
