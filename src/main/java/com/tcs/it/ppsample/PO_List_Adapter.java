package com.tcs.it.ppsample;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * A PO in the PP acknowledge PO spinner: PO year as id, PO number as name (shown).
 */
public class PO_List_Adapter extends SpinnerAdapter {

    public PO_List_Adapter(String id, String name) {
        super(id, name);
    }
}
