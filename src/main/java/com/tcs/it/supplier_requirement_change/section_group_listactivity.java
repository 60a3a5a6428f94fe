/*
 * Pairs a grpsrno with a grpname, showing only the name through toString.
 */
package com.tcs.it.supplier_requirement_change;

public class section_group_listactivity {

    private String grpsrno;
    private String grpname;

    public section_group_listactivity(String grpsrno, String grpname) {

        this.grpsrno = grpsrno;
        this.grpname = grpname;
    }

    public String getGrpsrno() {
        return grpsrno;
    }

    /**
     * The supCode and supName parameter names are unrelated to the fields; these setters write
     * grpsrno and grpname.
     */
    public void setGrpsrno(String supCode) {
        this.grpsrno = supCode;
    }

    public String getGrpname() {
        return grpname;
    }

    public void setGrpname(String supName) {
        this.grpname = supName;
    }

    public String toString() {
        return grpname;
    }

}
