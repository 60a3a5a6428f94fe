/*
 * Holds a branch as a code and name pair of strings, set through either constructor or the
 * setters, with no validation.
 */
package com.tcs.it.CounterReport;

public class CR_BranchModel {
    String brncode;
    String brnname;

    public CR_BranchModel() {
    }

    public CR_BranchModel(String BRNCODE, String BRNNAME) {
        this.brncode = BRNCODE;
        this.brnname = BRNNAME;
    }

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    public String getBrnname() {
        return brnname;
    }

    public void setBrnname(String brnname) {
        this.brnname = brnname;
    }

    /**
     * Returns only the name, so widgets that render items through toString show the name while the
     * code stays available through getBrncode.
     */
    @Override
    public String toString() {
        return brnname;
    }
}
