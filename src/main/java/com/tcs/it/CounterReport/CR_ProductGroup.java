/*
 * Holds a product group as a code and name pair of strings, with plain accessors and no
 * validation.
 */
package com.tcs.it.CounterReport;

public class CR_ProductGroup {
    String GRPCODE;
    String GRPNAME;

    public CR_ProductGroup() {
    }

    public CR_ProductGroup(String GRPCODE, String GRPNAME) {
        this.GRPCODE = GRPCODE;
        this.GRPNAME = GRPNAME;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    /**
     * Joins code and name with " - ", so code "A1" and name "B" give "A1 - B"; an unset field
     * prints as "null".
     */
    @Override
    public String toString() {
        return GRPCODE + " - " +GRPNAME ;
    }
}
