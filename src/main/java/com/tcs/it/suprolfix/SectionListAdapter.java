/*
 * A mutable holder for three String values, SECSRNO, SECCODE and SECNAME, whose toString returns
 * only SECNAME. Any widget that renders items through toString will therefore show that value.
 */
package com.tcs.it.suprolfix;

public class SectionListAdapter {

    private String SECSRNO,SECCODE,SECNAME;
    public SectionListAdapter(String SECSRNO, String SECCODE, String SECNAME) {
        super();
        this.SECSRNO = SECSRNO;
        this.SECCODE = SECCODE;
        this.SECNAME = SECNAME;
    }
    public String getSECSRNO() {
        return SECSRNO;
    }
    public void setSECSRNO(String SECSRNO) {
        this.SECSRNO = SECSRNO;
    }
    public String getSECCODE() {
        return SECCODE;
    }
    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }
    public String getSECNAME() {
        return SECNAME;
    }
    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    /**
     * Returning SECNAME lets list widgets such as an ArrayAdapter display this object by name. If
     * SECNAME is null, this returns null.
     */
    @Override
    public String toString()
    {
        return SECNAME;
    }

}
