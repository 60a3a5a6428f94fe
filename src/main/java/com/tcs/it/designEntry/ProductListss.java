/*
 * Holds one product row as twenty-four mutable String values, all set together through the
 * constructor and then read or replaced one at a time through getters and setters. No value is
 * parsed, checked or converted, so numeric-looking fields such as the rates and sizes stay text,
 * and null or empty input is stored as given. The toString result joins only the product code and
 * the variant name.
 */
package com.tcs.it.designEntry;

public class ProductListss {
    /**
     * Every field is a String; the declaration order here is not the constructor's parameter
     * order, so read the constructor signature when building an instance.
     */
    private String Prdcode, Vrtname, Frate, Trate, PRDREAD, UNTCODE, Req, NOOFDESG, NOSETS, NOCLRS, RangeMode, pFrate, pTrate,
    FROMSIZE, TOSIZE, NOFSZE, SECCODE, SECNAME, SUPCODE,REQTYPE, aFrate, aTrate, ISMRP, ISDM;

    /**
     * Arguments are bound by position, and aFrate and aTrate come directly after pTrate here,
     * ahead of FROMSIZE, while ISMRP and ISDM are last; swapping two adjacent String arguments
     * still compiles but stores each value in the wrong field.
     */
    public ProductListss(String Prdcode, String Vrtname, String Frate, String Trate, String PRDREAD, String UNTCODE,
                         String Req, String NOOFDESG, String NOSETS, String NOCLRS, String RangeMode,
                         String pFrate, String pTrate, String aFrate, String aTrate,
                         String FROMSIZE, String TOSIZE, String NOFSZE, String SECCODE,
                         String SECNAME, String SUPCODE, String REQTYPE,  String ISMRP, String ISDM){
        this.Prdcode = Prdcode;
        this.Vrtname = Vrtname;
        this.Frate = Frate;
        this.Trate = Trate;
        this.PRDREAD = PRDREAD;
        this.UNTCODE = UNTCODE;
        this.Req = Req;
        this.NOOFDESG = NOOFDESG;
        this.NOSETS = NOSETS;
        this.NOCLRS = NOCLRS;
        this.RangeMode = RangeMode;
        this.pFrate = pFrate;
        this.pTrate = pTrate;
        this.FROMSIZE = FROMSIZE;
        this.TOSIZE = TOSIZE;
        this.NOFSZE = NOFSZE;
        this.SECCODE = SECCODE;
        this.SECNAME = SECNAME;
        this.SUPCODE = SUPCODE;
        this.REQTYPE = REQTYPE;
        this.aFrate = aFrate;
        this.aTrate = aTrate;
        this.ISMRP = ISMRP;
        this.ISDM = ISDM;
    }

    /**
     * The accessors below only return or overwrite a single field and do not touch any other, so
     * changing one rate leaves its paired from or to value as it was.
     */
    public String getaFrate() {
        return aFrate;
    }

    public void setaFrate(String aFrate) {
        this.aFrate = aFrate;
    }

    public String getaTrate() {
        return aTrate;
    }

    public void setaTrate(String aTrate) {
        this.aTrate = aTrate;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getREQTYPE() {
        return REQTYPE;
    }

    public void setREQTYPE(String REQTYPE) {
        this.REQTYPE = REQTYPE;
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

    public String getFROMSIZE() {
        return FROMSIZE;
    }

    public void setFROMSIZE(String FROMSIZE) {
        this.FROMSIZE = FROMSIZE;
    }

    public String getTOSIZE() {
        return TOSIZE;
    }

    public void setTOSIZE(String TOSIZE) {
        this.TOSIZE = TOSIZE;
    }

    public String getNOFSZE() {
        return NOFSZE;
    }

    public void setNOFSZE(String NOFSZE) {
        this.NOFSZE = NOFSZE;
    }

    public String getpFrate() {
        return pFrate;
    }

    public void setpFrate(String pFrate) {
        this.pFrate = pFrate;
    }

    public String getpTrate() {
        return pTrate;
    }

    public void setpTrate(String pTrate) {
        this.pTrate = pTrate;
    }

    public String getRangeMode() {
        return RangeMode;
    }

    /**
     * The bare assignment reaches the field because Java names are case-sensitive, so the
     * parameter rangeMode does not hide the field RangeMode; the same holds for setPrdcode,
     * setVrtname, setFrate, setTrate and setReq.
     */
    public void setRangeMode(String rangeMode) {
        RangeMode = rangeMode;
    }

    public String getNOSETS() {
        return NOSETS;
    }

    public void setNOSETS(String NOSETS) {
        this.NOSETS = NOSETS;
    }

    public String getNOCLRS() {
        return NOCLRS;
    }

    public void setNOCLRS(String NOCLRS) {
        this.NOCLRS = NOCLRS;
    }

    public String getPrdcode() {
        return Prdcode;
    }

    public void setPrdcode(String prdcode) {
        Prdcode = prdcode;
    }

    public String getVrtname() {
        return Vrtname;
    }

    public void setVrtname(String vrtname) {
        Vrtname = vrtname;
    }

    public String getFrate() {
        return Frate;
    }

    public void setFrate(String frate) {
        Frate = frate;
    }

    public String getTrate() {
        return Trate;
    }

    public void setTrate(String trate) {
        Trate = trate;
    }

    public String getPRDREAD() {
        return PRDREAD;
    }

    public void setPRDREAD(String PRDREAD) {
        this.PRDREAD = PRDREAD;
    }

    public String getUNTCODE() {
        return UNTCODE;
    }

    public void setUNTCODE(String UNTCODE) {
        this.UNTCODE = UNTCODE;
    }

    public String getReq() {
        return Req;
    }

    public void setReq(String req) {
        Req = req;
    }

    public String getNOOFDESG() {
        return NOOFDESG;
    }

    public void setNOOFDESG(String NOOFDESG) {
        this.NOOFDESG = NOOFDESG;
    }

    public String getISMRP() {
        return ISMRP;
    }

    public void setISMRP(String ISMRP) {
        this.ISMRP = ISMRP;
    }

    /**
     * Builds the label from two fields only, for example Prdcode "P10" and Vrtname "Blue" give
     * "P10 - Blue"; a null field is printed as the text "null" by string concatenation.
     */
    @Override
    public String toString() {
        return Prdcode + " - " + Vrtname;

    }

    public String getISDM() {
        return ISDM;
    }

    public void setISDM(String ISDM) {
        this.ISDM = ISDM;
    }
}
