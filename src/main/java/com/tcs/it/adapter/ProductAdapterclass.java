/*
 * Holds one product record as twenty-two string values. The constructor sets all of them at once,
 * and each can then be read or replaced through its own getter and setter. Nothing is parsed,
 * checked or derived, so every value, null included, is kept exactly as passed. toString joins
 * Prdcode and Vrtname for display.
 */
package com.tcs.it.adapter;

public class ProductAdapterclass {

    /**
     * Every field is mutable, so a setter call on a shared instance is seen by every holder of
     * that instance.
     */
    private String Prdcode;
    private String Vrtname;
    private String Frate;
    private String Trate;
    private String PRDREAD;
    private String UNTCODE;
    private String Req;
    private String NOOFDESG;
    private String NOSETS;
    private String NOCLRS;
    private String RangeMode;
    private String pFrate;
    private String pTrate;
    private String FROMSIZE;
    private String TOSIZE;
    private String NOFSZE;
    private String SECCODE;
    private String ISINSIZE;
    private String ISCLROPT;
    private String SECNAME;
    private String TOTREQ;
    private String CLSREQ;

    /**
     * Each parameter goes to the field in the same position. Because every parameter is a String,
     * swapping two arguments still compiles and stores each value in the other's field.
     */
    public ProductAdapterclass(String prdcode, String vrtname, String frate, String trate,String PRDREAD,
                               String UNTCODE,String Req,String NOOFDESG,String NOSETS,String NOCLRS,String RangeMode,
                               String pFrate,String pTrate,String FROMSIZE,String TOSIZE,String NOFSZE,String SECCODE,String ISINSIZE,String ISCLROPT,String SECNAME,String TOTREQ,String CLSREQ) {
        this.Prdcode = prdcode;
        this.Vrtname = vrtname;
        this.Frate=frate;
        this.Trate=trate;
        this.PRDREAD = PRDREAD;
        this.UNTCODE = UNTCODE;
        this.Req = Req;
        this.NOOFDESG=NOOFDESG;
        this.NOSETS=NOSETS;
        this.NOCLRS=NOCLRS;
        this.RangeMode=RangeMode;
         this.pFrate=pFrate;
        this.pTrate=pTrate;
        this.FROMSIZE=FROMSIZE;
        this.TOSIZE=TOSIZE;
        this.NOFSZE=NOFSZE;
        this.SECCODE=SECCODE;
        this.ISINSIZE=ISINSIZE;
        this.ISCLROPT=ISCLROPT;
        this.SECNAME=SECNAME;
        this.TOTREQ=TOTREQ;
        this.CLSREQ=CLSREQ;
    }

    public String getTOTREQ() {
        return TOTREQ;
    }

    public void setTOTREQ(String TOTREQ) {
        this.TOTREQ = TOTREQ;
    }

    public String getCLSREQ() {
        return CLSREQ;
    }

    public void setCLSREQ(String CLSREQ) {
        this.CLSREQ = CLSREQ;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    public String getISINSIZE() {
        return ISINSIZE;
    }

    public void setISINSIZE(String ISINSIZE) {
        this.ISINSIZE = ISINSIZE;
    }

    public String getISCLROPT() {
        return ISCLROPT;
    }

    public void setISCLROPT(String ISCLROPT) {
        this.ISCLROPT = ISCLROPT;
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
     * The parameter differs from the field only in letter case, so this bare assignment still sets
     * the field; setFrate, setTrate, setReq and setNOOFDESG work the same way.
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
        this.Prdcode = prdcode;
    }

    public String getVrtname() {
        return Vrtname;
    }

    public void setVrtname(String vrtname) {
        this.Vrtname = vrtname;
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

    public void setNOOFDESG(String nOOFDESG) {
        NOOFDESG = nOOFDESG;
    }

    /**
     * Joins with " - ", e.g. Prdcode "P1" and Vrtname "Red" give "P1 - Red", and a null field
     * prints as "null". Widgets that draw items through toString, such as ArrayAdapter, show this
     * text.
     */
    @Override
    public String toString() {
        return Prdcode+" - "+Vrtname;
    }
}
