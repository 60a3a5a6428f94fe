/*
 * Holds a group name and code together with FRATE and TRATE strings, all set through the
 * constructor or setters without validation.
 */
package com.tcs.it.CounterReport;

public class GroupSpinModel {
    String FRATE;
    String TRATE;
    String GRPNAME;
    String GrpCode;

    public GroupSpinModel() {
    }

    /**
     * The parameters run name first and code last, unlike the field order, so positional callers
     * must pass GRPNAME, FRATE, TRATE, GrpCode in that order.
     */
    public GroupSpinModel(String GRPNAME, String FRATE, String TRATE, String GrpCode) {
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.GRPNAME = GRPNAME;
        this.GrpCode = GrpCode;
    }

    public String getGrpCode() {
        return GrpCode;
    }

    public void setGrpCode(String grpCode) {
        GrpCode = grpCode;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getFRATE() {
        return FRATE;
    }

    public void setFRATE(String FRATE) {
        this.FRATE = FRATE;
    }

    public String getTRATE() {
        return TRATE;
    }

    public void setTRATE(String TRATE) {
        this.TRATE = TRATE;
    }

    /**
     * Displays only FRATE and TRATE joined by " - "; the group name and code are left out.
     */
    @Override
    public String toString() {
        return FRATE + " - " +TRATE ;
    }
}
