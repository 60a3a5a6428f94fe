/*
 * Pairs a secgrno with a group name, both as strings.
 */
package com.tcs.it.discountadi;

public class SectionListModel {

    String secgrno;
    String Grpname;

    public SectionListModel() {
    }

    public SectionListModel(String secgrno, String grpname) {
        this.secgrno = secgrno;
        Grpname = grpname;
    }

    public String getSecgrno() {
        return secgrno;
    }

    public void setSecgrno(String secgrno) {
        this.secgrno = secgrno;
    }

    public String getGrpname() {
        return Grpname;
    }

    public void setGrpname(String grpname) {
        Grpname = grpname;
    }

    /**
     * Returns only the group name, so anything that renders this object through toString shows the
     * name alone, or null if it was never set.
     */
    @Override
    public String toString() {
        return  Grpname;
    }
}
