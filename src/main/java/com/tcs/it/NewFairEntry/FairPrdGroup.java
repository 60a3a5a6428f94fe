package com.tcs.it.NewFairEntry;

/**
 * Product group entry of the fair visit screen (Fair_GetDetails GRPPRD: GRPCODE, GRPNAME);
 * toString shows the group name in the multi-select spinner.
 */
public class FairPrdGroup {

    String GRPCODE, GRPNAME;

    public FairPrdGroup() {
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

    @Override
    public String toString() {
        return GRPNAME;
    }
}
