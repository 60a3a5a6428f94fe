/*
 * Holds three String values and returns FAIRNAME from toString, so a null FAIRNAME makes toString
 * return null rather than a string.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class FairNameModel {
    String ctyname, ctycode, FAIRNAME;

    public FairNameModel() {

    }

    /**
     * The upper-case parameters are stored into the lower-case ctyname and ctycode fields, in the
     * order given.
     */
    public FairNameModel( String CTYNAME, String CTYCODE, String FAIRNAME) {
        this.ctyname = CTYNAME;
        this.ctycode = CTYCODE;
        this.FAIRNAME = FAIRNAME;

    }

    public String getCtyname() {
        return ctyname;
    }

    public void setCtyname(String ctyname) {
        this.ctyname = ctyname;
    }

    public String getCtycode() {
        return ctycode;
    }

    public void setCtycode(String ctycode) {
        this.ctycode = ctycode;
    }


    public String getFAIRNAME() {
        return FAIRNAME;
    }

    public void setFAIRNAME(String FAIRNAME) {
        this.FAIRNAME = FAIRNAME;
    }

    @Override
    public String toString() {

        return FAIRNAME;
    }
}
