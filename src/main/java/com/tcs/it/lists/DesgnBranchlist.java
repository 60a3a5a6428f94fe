/*
 * Pairs a branch code with a branch name; toString returns only brnname, so widgets that render
 * items through toString, such as an ArrayAdapter, show the name while brncode stays reachable
 * through its getter.
 */
package com.tcs.it.lists;

public class DesgnBranchlist {
    private String brncode;

    public DesgnBranchlist(String brncode, String brnname) {
        this.brncode = brncode;
        this.brnname = brnname;
    }

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    private String brnname;

    public String getBrnname() {
        return brnname;
    }

    public void setBrnname(String brnname) {
        this.brnname = brnname;
    }

    @Override
    public String toString() {
        return brnname;
    }
}
