/*
 * A plain data holder for one product row made of 24 String fields, filled all at once through the
 * constructor and read or replaced one field at a time through the getter and setter pairs. No
 * field is parsed, checked or converted, so numeric-looking values such as sizes, counts and rates
 * stay as text. Callers that need numbers must convert them themselves. The only derived output is
 * toString(), which joins the product code and the name held in Vrtname.
 */
package com.tcs.it.designMarketEntry;

/**
 * Every field is a String and every setter overwrites its field unconditionally, so null or empty
 * values are stored as given and only surface later, for example as the text "null" in toString().
 */
public class ProductListss {

    /**
     * The field names are used as they stand; constructor parameters map one to one onto these
     * fields, though not in this declaration order.
     */
    private String Prdcode;
    private String Vrtname;
    private String Frate;
    private String Trate;
    private String PRDREAD;
    private String UNTCODE;
    private String Req;
    private String NOOFDESG;
    private  String NOSETS;
    private String NOCLRS;
    private String RangeMode;
    private String pFrate;
    private String pTrate;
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
     * Arguments are positional and their order differs from the field order: aFrate and aTrate
     * come right after pTrate and before FROMSIZE, so a caller that follows the field list would
     * put size values into the aFrate and aTrate fields without any error.
     */
    public ProductListss(String prdcode, String vrtname, String frate, String trate, String PRDREAD, String UNTCODE,
                         String req, String noOfDesg, String NOSETS, String NOCLRS, String RangeMode, String pFrate
            , String pTrate, String aFrate, String aTrate, String FROMSIZE, String TOSIZE, String NOFSZE, String SECCODE, String SECNAME,
                         String SUPCODE, String REQTYPE,String ISMRP,String ISDM) {
        // Fields whose names differ from their parameters in case are assigned without this.,
        // while same-named ones need this. so the parameter does not shadow the field.
        Prdcode = prdcode;
        Vrtname = vrtname;
        Frate = frate;
        Trate = trate;
        this.PRDREAD = PRDREAD;
        this.UNTCODE = UNTCODE;
        Req = req;
        NOOFDESG = noOfDesg;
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
        // aFrate and aTrate are assigned here, after the size and section fields, even though they
        // arrive earlier in the parameter list; assignment order has no effect because nothing
        // reads the fields during construction.
        this.aFrate = aFrate;
        this.aTrate = aTrate;
        this.ISMRP = ISMRP;
        this.ISDM = ISDM;
    }

    /**
     * The lowercase a and p after get and set (getaFrate, getpFrate) keep the field names' own
     * casing, so callers must use these exact method names.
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
     * The rangeMode parameter differs from the RangeMode field in case, so the plain assignment
     * targets the field.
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
     * Used wherever the row is shown as text; for example Prdcode "P100" and Vrtname "Red" give
     * "P100 - Red", and a null part prints as "null".
     */
    @Override
    public String toString() {
        return Prdcode  + " - " +  Vrtname;
    }

    public String getISDM() {
        return ISDM;
    }

    public void setISDM(String ISDM) {
        this.ISDM = ISDM;
    }
}
