/*
 * Holds a String pair, and toString renders it as SECCODE, a hyphen and SECNAME.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class FairSectionModel {

    String SECNAME, SECCODE;

    public FairSectionModel() {
    }

    /**
     * The code comes first in the parameters even though SECNAME is declared first. For example,
     * ("S1", "Shirts") prints "S1 - Shirts".
     */
    public FairSectionModel( String SECCODE,String SECNAME) {
        this.SECNAME = SECNAME;
        this.SECCODE = SECCODE;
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

    @Override
    public String toString() {
        return SECCODE+" - "+SECNAME;
    }
}
