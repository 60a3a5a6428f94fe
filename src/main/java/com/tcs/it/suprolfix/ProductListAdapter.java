/*
 * Value holder for one product, carrying the product code and name together with the section and
 * group it belongs to.
 */
package com.tcs.it.suprolfix;

public class ProductListAdapter {
    /**
     * Group code and group name repeat the group's data on each product, so a product can be
     * matched to its group by code without a separate lookup.
     */
    private String PRDCODE,VRTNAME,SECCODE,GRPCODE,GRPNAME;

    public ProductListAdapter(String PRDCODE, String VRTNAME, String SECCODE, String GRPCODE, String GRPNAME) {
        this.PRDCODE = PRDCODE;
        this.VRTNAME = VRTNAME;
        this.SECCODE = SECCODE;
        this.GRPCODE = GRPCODE;
        this.GRPNAME = GRPNAME;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getVRTNAME() {
        return VRTNAME;
    }

    public void setVRTNAME(String VRTNAME) {
        this.VRTNAME = VRTNAME;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    @Override
    public String toString() {
        return PRDCODE +" - "+ VRTNAME;
    }
}
