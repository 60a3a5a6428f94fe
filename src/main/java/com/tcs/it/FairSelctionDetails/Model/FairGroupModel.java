/*
 * Holds four String values for one group, and toString shows only GRPNAME, so any display built
 * from toString hides the other three.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class FairGroupModel {

    String  GRPNAME, GRPSRNO, SECGRNO, ISSIZE;

    public FairGroupModel() {
    }

    /**
     * The parameter order GRPSRNO, SECGRNO, GRPNAME, ISSIZE differs from the field declaration
     * order. All four are Strings, so a swapped call still compiles and callers must follow this
     * list.
     */
    public FairGroupModel( String GRPSRNO,
                           String SECGRNO,
                           String GRPNAME,
                           String ISSIZE) {


        this.GRPNAME = GRPNAME;
        this.GRPSRNO = GRPSRNO;
        this.SECGRNO = SECGRNO;
        this.ISSIZE = ISSIZE;
    }

    public String getISSIZE() {
        return ISSIZE;
    }

    public void setISSIZE(String ISSIZE) {
        this.ISSIZE = ISSIZE;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
    }

    public String getSECGRNO() {
        return SECGRNO;
    }

    public void setSECGRNO(String SECGRNO) {
        this.SECGRNO = SECGRNO;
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
