/*
 * Carries twenty-four string fields describing one product entry and shows itself through toString
 * as Prdcode followed by Vrtname. No field is parsed, defaulted or checked, so callers must
 * convert Frate, Trate, the p- and a-prefixed rate pairs, and the size and count fields
 * themselves. Each field has a plain getter and setter that read or replace it independently. The
 * setters and getters share no state or ordering beyond the constructor's initial assignment.
 */
package com.tcs.it.commondesignentry.model;

public class ProductListss {
    private String Prdcode;
    private String Vrtname;
    private String Frate;
    private String Trate;
    private String pFrate;
    private String pTrate;
    private String PRDREAD;
    private String UNTCODE;
    private String Req;
    private String NOOFDESG;
    private String NOSETS;
    private String NOCLRS;
    private String RangeMode;
    private String FROMSIZE;
    private String TOSIZE;
    private String NOFSZE;
    private String SECCODE;
    private String SECNAME;
    private String SUPCODE;
    private String REQTYPE;
    private String aFrate;
    private String aTrate;
    private String ISMRP;
    private String ISDM;


    /**
     * After RangeMode the constructor takes pFrate, pTrate, aFrate and aTrate, and only then
     * FROMSIZE, TOSIZE and NOFSZE, which differs from the declaration order. All twenty-four
     * parameters are String, so swapping two arguments compiles and silently stores values in the
     * wrong fields.
     */
    public ProductListss(String Prdcode, String Vrtname, String Frate, String Trate, String PRDREAD, String UNTCODE, String Req, String NOOFDESG, String NOSETS, String NOCLRS, String RangeMode, String pFrate, String pTrate, String aFrate,
                         String aTrate,
                         String FROMSIZE, String TOSIZE, String NOFSZE,
                         String SECCODE, String SECNAME,
                         String SUPCODE, String REQTYPE, String ISMRP, String ISDM) {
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
     * The accessor names keep the field's lowercase leading letter, so callers use getaFrate and
     * getpFrate, not getAFrate or getPFrate.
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

    public void setRangeMode(String RangeMode) {
        this.RangeMode = RangeMode;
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

    public void setPrdcode(String Prdcode) {
        this.Prdcode = Prdcode;
    }

    public String getVrtname() {
        return Vrtname;
    }

    public void setVrtname(String Vrtname) {
        this.Vrtname = Vrtname;
    }

    public String getFrate() {
        return Frate;
    }

    public void setFrate(String Frate) {
        this.Frate = Frate;
    }

    public String getTrate() {
        return Trate;
    }

    public void setTrate(String Trate) {
        this.Trate = Trate;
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

    public void setReq(String Req) {
        this.Req = Req;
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

    @Override
    public String toString() {
        // Only Prdcode and Vrtname appear, so two entries with the same code and name but
        // different rates, sizes or sections print identically. A null in either field prints as
        // "null".
        return  Prdcode + " - "+ Vrtname;
    }

    public String getISDM() {
        return ISDM;
    }

    public void setISDM(String ISDM) {
        this.ISDM = ISDM;
    }
}
