package com.tcs.it.suprolfix;

/**
 * Holds one supplier as two strings: code and name.
 */
public class SupplierListAdapter {

    private String SUPCODE,SUPNAME;
    public SupplierListAdapter(String SUPCODE, String SUPNAME) {
        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
    }
    public String getSUPCODE() {
        return SUPCODE;
    }

    @Override
    public String toString() {
        return SUPCODE +" - "+ SUPNAME;
    }
}
