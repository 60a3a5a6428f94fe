/*
 * Holds a section name and code; the constructor takes the name first, and toString returns only
 * the name, so the code is read back through getSECCODE.
 */
package com.tcs.it.SupplierFixDetail;

public class FixSectionModel {
    String SECNAME;
    String SECCODE;

    public FixSectionModel() {

    }

    public FixSectionModel(String SECNAME, String SECCODE) {
        this.SECNAME = SECNAME;
        this.SECCODE = SECCODE;

    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    @Override
    public String toString() {
        return SECNAME;
    }
}
