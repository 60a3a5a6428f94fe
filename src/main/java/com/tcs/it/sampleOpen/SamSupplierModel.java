/*
 * Carries one supplier record as thirteen plain string fields. They are filled either all at once
 * through the full constructor, or one by one through the setters after the empty constructor. No
 * field is checked or converted, so empty or null values pass through unchanged, and the object's
 * text form joins only the code and the name.
 */
package com.tcs.it.sampleOpen;

public class SamSupplierModel {
    String SUPCODE;
    String SUPNAME;
    String STATUS;
    String ISNEW;
    String SUPPCLS;
    String SUPRGDC;
    String SUPSPDC;
    String SUPADD1;
    String SUPADD2;
    String SUPADD3;
    String SUPGSTN;
    String SUPMOBI;
    String SUPPINC;

    /**
     * Leaves every field null until a setter runs.
     */
    public SamSupplierModel() {
    }

    /**
     * Arguments are stored in the order the fields are declared, so callers passing positional
     * values must keep that order; swapping two of them still compiles because every parameter is
     * a String.
     */
    public SamSupplierModel(String SUPCODE, String SUPNAME, String STATUS, String ISNEW, String SUPPCLS, String SUPRGDC, String SUPSPDC, String SUPADD1, String SUPADD2, String SUPADD3, String SUPGSTN, String SUPMOBI, String SUPPINC) {
        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
        this.STATUS = STATUS;
        this.ISNEW = ISNEW;
        this.SUPPCLS = SUPPCLS;
        this.SUPRGDC = SUPRGDC;
        this.SUPSPDC = SUPSPDC;
        this.SUPADD1 = SUPADD1;
        this.SUPADD2 = SUPADD2;
        this.SUPADD3 = SUPADD3;
        this.SUPGSTN = SUPGSTN;
        this.SUPMOBI = SUPMOBI;
        this.SUPPINC = SUPPINC;
    }

    /**
     * The getters and setters below each read or write one field, with no side effects and no
     * checks.
     */
    public String getSUPPINC() {
        return SUPPINC;
    }

    public void setSUPPINC(String SUPPINC) {
        this.SUPPINC = SUPPINC;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getISNEW() {
        return ISNEW;
    }

    public void setISNEW(String ISNEW) {
        this.ISNEW = ISNEW;
    }

    public String getSUPPCLS() {
        return SUPPCLS;
    }

    public void setSUPPCLS(String SUPPCLS) {
        this.SUPPCLS = SUPPCLS;
    }

    public String getSUPRGDC() {
        return SUPRGDC;
    }

    public void setSUPRGDC(String SUPRGDC) {
        this.SUPRGDC = SUPRGDC;
    }

    public String getSUPSPDC() {
        return SUPSPDC;
    }

    public void setSUPSPDC(String SUPSPDC) {
        this.SUPSPDC = SUPSPDC;
    }

    public String getSUPADD1() {
        return SUPADD1;
    }

    public void setSUPADD1(String SUPADD1) {
        this.SUPADD1 = SUPADD1;
    }

    public String getSUPADD2() {
        return SUPADD2;
    }

    public void setSUPADD2(String SUPADD2) {
        this.SUPADD2 = SUPADD2;
    }

    public String getSUPADD3() {
        return SUPADD3;
    }

    public void setSUPADD3(String SUPADD3) {
        this.SUPADD3 = SUPADD3;
    }

    public String getSUPGSTN() {
        return SUPGSTN;
    }

    public void setSUPGSTN(String SUPGSTN) {
        this.SUPGSTN = SUPGSTN;
    }

    public String getSUPMOBI() {
        return SUPMOBI;
    }

    public void setSUPMOBI(String SUPMOBI) {
        this.SUPMOBI = SUPMOBI;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so code S01 with no name
        // gives S01-null, while code S01 and name ABC give S01-ABC.
        return SUPCODE + "-" + SUPNAME;
    }
}
