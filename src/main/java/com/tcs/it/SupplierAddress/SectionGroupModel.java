/*
 * Holds the Grpsrno, Secgrno and Secname of one entry. toString returns Secname, so an
 * ArrayAdapter shows that name in a spinner, and the activity checks Secname against "ALL" to spot
 * its added first entry.
 */
package com.tcs.it.SupplierAddress;

public class SectionGroupModel {
    private String Grpsrno,Secgrno,Secname;

    public SectionGroupModel() {
    }

    public String getGrpsrno() {
        return Grpsrno;
    }

    public void setGrpsrno(String grpsrno) {
        Grpsrno = grpsrno;
    }

    public String getSecgrno() {
        return Secgrno;
    }

    public void setSecgrno(String secgrno) {
        Secgrno = secgrno;
    }

    public String getSecname() {
        return Secname;
    }

    public void setSecname(String secname) {
        Secname = secname;
    }

    public SectionGroupModel(String grpsrno, String secgrno, String secname) {
        Grpsrno = grpsrno;
        Secgrno = secgrno;
        Secname = secname;
    }

    public String toString() {
        return Secname;
    }
}
