package com.tcs.it.GroupBranchCount;

/**
 * A branch in the branch spinner of the ROL rows: code and name; the spinner shows the name.
 */
public class Branchmodel {
    String brancode, branname;

    public Branchmodel(String brancode, String branname) {
        this.brancode = brancode;
        this.branname = branname;
    }

    public String getBrancode() {
        return brancode;
    }

    public String getBranname() {
        return branname;
    }

    @Override
    public String toString() {
        return branname;
    }
}
