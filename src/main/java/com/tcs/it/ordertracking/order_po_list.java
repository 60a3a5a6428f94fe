package com.tcs.it.ordertracking;

/**
 * A PO in the production-status PO spinner: PO year as id, PO number as name (shown), and the
 * section type (e.g. ZF, ZSF, SILKS) read through getISSILK().
 */
public class order_po_list {
    private String id;
    private String name;
    private String ISSILK;

    public order_po_list(String id, String name, String ISSILK) {
        this.id = id;
        this.name = name;
        this.ISSILK = ISSILK;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getISSILK() {
        return ISSILK;
    }

    @Override
    public String toString() {
        return name;
    }
}
