/*
 * Holds one selector as three strings, kept as given with no checks. Only EMPNAME reaches the
 * spinner label, so two selectors with the same name look alike, and the code or serial number
 * must be read from the selected object.
 */
package com.tcs.it.FairSelctionDetails.Model;

/**
 * Selector (employee) spinner entry (Fair_GroupHead: EMPCODE, EMPNAME, EMPSRNO); toString shows
 * the employee name.
 */
public class fairSelectorModel {

    String EMPCODE, EMPNAME, EMPSRNO;

    public fairSelectorModel() {
    }

    public String getEMPCODE() {
        return EMPCODE;
    }

    public void setEMPCODE(String EMPCODE) {
        this.EMPCODE = EMPCODE;
    }

    public String getEMPNAME() {
        return EMPNAME;
    }

    public void setEMPNAME(String EMPNAME) {
        this.EMPNAME = EMPNAME;
    }

    public String getEMPSRNO() {
        return EMPSRNO;
    }

    public void setEMPSRNO(String EMPSRNO) {
        this.EMPSRNO = EMPSRNO;
    }

    @Override
    public String toString() {
        return EMPNAME;
    }
}
