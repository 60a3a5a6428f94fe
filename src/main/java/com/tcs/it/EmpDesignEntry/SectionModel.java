/*
 * Holds a section's code, serial number and name as text, with a getter and setter for each.
 */
package com.tcs.it.EmpDesignEntry;

public class SectionModel {

   String SECCODE;
    String SECSRNO;
  String SECNAME;

    public SectionModel() {
    }

    public SectionModel(String SECCODE, String SECSRNO, String SECNAME) {
        this.SECCODE = SECCODE;
        this.SECSRNO = SECSRNO;
        this.SECNAME = SECNAME;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    public String getSECSRNO() {
        return SECSRNO;
    }

    public void setSECSRNO(String SECSRNO) {
        this.SECSRNO = SECSRNO;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    /**
     * Joins code and name with a hyphen, so code "S1" and name "North" give "S1-North". The serial
     * number is left out, and a null field prints as the word null.
     */
    @Override
    public String toString() {
        return SECCODE + "-"  + SECNAME;
    }
}
