/*
 * Holds one product entry as nine strings: PRDCODE, VRTNAME, FRATE, TRATE, group code and name,
 * RANGEMODE, PRDREAD and BRNCODE. It combines the group fields also found in CR_ProductGroup with
 * the FRATE, TRATE and RANGEMODE fields of CR_ProductModel, plus a branch code. None of these
 * types refers to another, so callers must copy values between them.
 */
package com.tcs.it.CounterReport;

public class ProductSpinModel {
    String PRDCODE;
    String VRTNAME;
    String FRATE;
    String TRATE;
    String GRPCODE;
    String GRPNAME;
    String RANGEMODE;
    String PRDREAD;
    String BRNCODE;

    public ProductSpinModel() {}

    /**
     * The arguments follow the field declarations, PRDCODE first and BRNCODE last; since all are
     * strings, a swapped pair compiles without error.
     */
    public ProductSpinModel( String PRDCODE, String VRTNAME, String FRATE, String TRATE, String GRPCODE, String GRPNAME,
                             String RANGEMODE, String PRDREAD, String BRNCODE) {
        this.PRDCODE = PRDCODE;
        this.VRTNAME = VRTNAME;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.GRPCODE = GRPCODE;
        this.GRPNAME = GRPNAME;
        this.RANGEMODE = RANGEMODE;
        this.PRDREAD = PRDREAD;
        this.BRNCODE = BRNCODE;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    public String getPRDREAD() {
        return PRDREAD;
    }

    public void setPRDREAD(String PRDREAD) {
        this.PRDREAD = PRDREAD;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getVRTNAME() {
        return VRTNAME;
    }

    public void setVRTNAME(String VRTNAME) {
        this.VRTNAME = VRTNAME;
    }

    public String getFRATE() {
        return FRATE;
    }

    public void setFRATE(String FRATE) {
        this.FRATE = FRATE;
    }

    public String getTRATE() {
        return TRATE;
    }

    public void setTRATE(String TRATE) {
        this.TRATE = TRATE;
    }

    /**
     * Shows only FRATE and TRATE, as CR_ProductModel and GroupSpinModel do, so two products with
     * the same pair look identical in a list; "5" and "9" give "5 - 9".
     */
    @Override
    public String toString() {
        return FRATE + " - " +TRATE ;
    }
}
