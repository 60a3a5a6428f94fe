/*
 * Carries one record of 23 strings, DESIGNNO through DESPHOT, set together by the constructor and
 * afterwards read or replaced singly through accessors. Its fields, constructor order and
 * accessors match AirportDesignAcklist one for one, yet the two types are unrelated, so an
 * instance of one cannot be passed where the other is expected. Values are kept exactly as given,
 * with no trimming, parsing or checks, and each instance has its own mutable state.
 */
package com.tcs.it.lists;

/**
 * With a constructor declared, no default constructor exists, so this object cannot be created
 * without supplying all 23 arguments.
 */
public class DesignAcklist {

    /**
     * Argument order is the only thing tying each value to its field; since every parameter is a
     * String, a misplaced argument compiles and is stored under the wrong name without warning.
     */
    public DesignAcklist(String DESIGNNO, String SUPPLIERCODE, String SUPPLIERNAME, String REGULARDISCOUNT, String SPECIALDISCOUNT, String PIECESLES, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String SASLESRATE, String SIZEMODE, String FROMSIZE, String TOSIZE, String NOOFSIZE, String CUTT, String WEIGHT, String METERPERPIECE, String PERSETQTY, String QUANTITY, String NOOFSET, String NOOFCLR, String DUEDATE, String DESPHOT) {
        this.DESIGNNO = DESIGNNO;
        this.SUPPLIERCODE = SUPPLIERCODE;
        this.SUPPLIERNAME = SUPPLIERNAME;
        this.REGULARDISCOUNT = REGULARDISCOUNT;
        this.SPECIALDISCOUNT = SPECIALDISCOUNT;
        this.PIECESLES = PIECESLES;
        this.PRODUCTCODE = PRODUCTCODE;
        this.PRODUCTNAME = PRODUCTNAME;
        this.PURCHASERATE = PURCHASERATE;
        this.SASLESRATE = SASLESRATE;
        this.SIZEMODE = SIZEMODE;
        this.FROMSIZE = FROMSIZE;
        this.TOSIZE = TOSIZE;
        this.NOOFSIZE = NOOFSIZE;
        this.CUTT = CUTT;
        this.WEIGHT = WEIGHT;
        this.METERPERPIECE = METERPERPIECE;
        this.PERSETQTY = PERSETQTY;
        this.QUANTITY = QUANTITY;
        this.NOOFSET = NOOFSET;
        this.NOOFCLR = NOOFCLR;
        this.DUEDATE = DUEDATE;
        this.DESPHOT = DESPHOT;
    }

    /**
     * No field depends on another; each is touched only by the constructor and its own getter and
     * setter pair.
     */
    private String DESIGNNO;
    private String SUPPLIERCODE;
    private String SUPPLIERNAME;
    /**
     * REGULARDISCOUNT and SPECIALDISCOUNT stay as text, so any discount calculation must parse
     * them first and handle empty or non-numeric input itself.
     */
    private String REGULARDISCOUNT;
    private String SPECIALDISCOUNT;
    private String PIECESLES;
    private String PRODUCTCODE;
    private String PRODUCTNAME;
    /**
     * Neither rate is converted or compared here; a caller wanting to relate PURCHASERATE to
     * SASLESRATE must parse both.
     */
    private String PURCHASERATE;
    private String SASLESRATE;
    private String SIZEMODE;
    /**
     * FROMSIZE and TOSIZE are not checked against each other or against NOOFSIZE.
     */
    private String FROMSIZE;
    private String TOSIZE;
    private String NOOFSIZE;
    private String CUTT;
    private String WEIGHT;
    private String METERPERPIECE;
    private String PERSETQTY;
    /**
     * QUANTITY, PERSETQTY, NOOFSET and NOOFCLR are held separately, and no total built from them
     * is kept in step here.
     */
    private String QUANTITY;
    private String NOOFSET;
    private String NOOFCLR;
    /**
     * DUEDATE keeps the caller's text format; no date parsing or ordering happens in this class.
     */
    private String DUEDATE;
    private String DESPHOT;

    /**
     * Each getter hands back the stored reference unchanged, null included.
     */
    public String getDESIGNNO() {
        return DESIGNNO;
    }

    /**
     * Each setter replaces its value without checks, and the change is visible to all code holding
     * the same instance.
     */
    public void setDESIGNNO(String DESIGNNO) {
        this.DESIGNNO = DESIGNNO;
    }

    public String getSUPPLIERCODE() {
        return SUPPLIERCODE;
    }

    public void setSUPPLIERCODE(String SUPPLIERCODE) {
        this.SUPPLIERCODE = SUPPLIERCODE;
    }

    public String getSUPPLIERNAME() {
        return SUPPLIERNAME;
    }

    public void setSUPPLIERNAME(String SUPPLIERNAME) {
        this.SUPPLIERNAME = SUPPLIERNAME;
    }

    public String getREGULARDISCOUNT() {
        return REGULARDISCOUNT;
    }

    public void setREGULARDISCOUNT(String REGULARDISCOUNT) {
        this.REGULARDISCOUNT = REGULARDISCOUNT;
    }

    public String getSPECIALDISCOUNT() {
        return SPECIALDISCOUNT;
    }

    public void setSPECIALDISCOUNT(String SPECIALDISCOUNT) {
        this.SPECIALDISCOUNT = SPECIALDISCOUNT;
    }

    public String getPIECESLES() {
        return PIECESLES;
    }

    public void setPIECESLES(String PIECESLES) {
        this.PIECESLES = PIECESLES;
    }

    public String getPRODUCTCODE() {
        return PRODUCTCODE;
    }

    public void setPRODUCTCODE(String PRODUCTCODE) {
        this.PRODUCTCODE = PRODUCTCODE;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        this.PRODUCTNAME = PRODUCTNAME;
    }

    public String getPURCHASERATE() {
        return PURCHASERATE;
    }

    public void setPURCHASERATE(String PURCHASERATE) {
        this.PURCHASERATE = PURCHASERATE;
    }

    public String getSASLESRATE() {
        return SASLESRATE;
    }

    public void setSASLESRATE(String SASLESRATE) {
        this.SASLESRATE = SASLESRATE;
    }

    public String getSIZEMODE() {
        return SIZEMODE;
    }

    public void setSIZEMODE(String SIZEMODE) {
        this.SIZEMODE = SIZEMODE;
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

    public String getNOOFSIZE() {
        return NOOFSIZE;
    }

    public void setNOOFSIZE(String NOOFSIZE) {
        this.NOOFSIZE = NOOFSIZE;
    }

    public String getCUTT() {
        return CUTT;
    }

    public void setCUTT(String CUTT) {
        this.CUTT = CUTT;
    }

    public String getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(String WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public String getMETERPERPIECE() {
        return METERPERPIECE;
    }

    public void setMETERPERPIECE(String METERPERPIECE) {
        this.METERPERPIECE = METERPERPIECE;
    }

    public String getPERSETQTY() {
        return PERSETQTY;
    }

    public void setPERSETQTY(String PERSETQTY) {
        this.PERSETQTY = PERSETQTY;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getNOOFSET() {
        return NOOFSET;
    }

    public void setNOOFSET(String NOOFSET) {
        this.NOOFSET = NOOFSET;
    }

    public String getNOOFCLR() {
        return NOOFCLR;
    }

    public void setNOOFCLR(String NOOFCLR) {
        this.NOOFCLR = NOOFCLR;
    }

    public String getDUEDATE() {
        return DUEDATE;
    }

    public void setDUEDATE(String DUEDATE) {
        this.DUEDATE = DUEDATE;
    }

    public String getDESPHOT() {
        return DESPHOT;
    }

    public void setDESPHOT(String DESPHOT) {
        this.DESPHOT = DESPHOT;
    }
}
