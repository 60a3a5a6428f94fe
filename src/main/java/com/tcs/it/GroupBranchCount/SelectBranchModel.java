/*
 * Pairs a branch code with its name.
 */
package com.tcs.it.GroupBranchCount;

public class SelectBranchModel {
    String BRNCODE, BRNNAME;

    public SelectBranchModel() {
    }

    public SelectBranchModel(String BRNCODE, String BRNNAME) {
        this.BRNCODE = BRNCODE;
        this.BRNNAME = BRNNAME;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getBRNNAME() {
        return BRNNAME;
    }

    public void setBRNNAME(String BRNNAME) {
        this.BRNNAME = BRNNAME;
    }

    /**
     * Only the name is returned, so a list that shows objects by toString displays the name while
     * the code stays available on the selected object.
     */
    @Override
    public String toString() {
        return BRNNAME ;
    }
}
