package com.tcs.it.NonDesignEntry;

/**
 * One non-design supplier row (supplier with its section, product and group) for the supplier spinner.
 */
public class ND_SupplierModel {
    private String supcode;
    private String supname;
    private String seccode;
    private String secname;
    private String prdcode;
    private String grpcode;

    public ND_SupplierModel(String supcode, String supname, String seccode, String secname, String prdcode, String grpcode) {
        this.supcode = supcode;
        this.supname = supname;
        this.seccode = seccode;
        this.secname = secname;
        this.prdcode = prdcode;
        this.grpcode = grpcode;
    }

    public String getSupcode() {
        return supcode;
    }

    public String getSeccode() {
        return seccode;
    }

    public String getSecname() {
        return secname;
    }

    public String getPrdcode() {
        return prdcode;
    }

    public String getGrpcode() {
        return grpcode;
    }

    @Override
    public String toString() {
        return supcode + " - " + supname;
    }
}
