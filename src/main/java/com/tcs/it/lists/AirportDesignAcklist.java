/*
 * Holds one record of 23 text values, from DESIGNNO through DESPHOT, that arrive together through
 * a single constructor and are then read or replaced one at a time through matching getters and
 * setters. No parsing, checking or formatting happens here, so whatever strings the caller
 * supplies, including null or empty ones, come back unchanged. Instances are mutable and share no
 * state with each other.
 */
package com.tcs.it.lists;

/**
 * Because a constructor is declared, Java adds no no-argument constructor, so every instance must
 * be built with all 23 values at once, with null passed for any the caller lacks.
 */
public class AirportDesignAcklist {


    /**
     * All parameters are positional Strings, so the compiler cannot catch two swapped arguments,
     * for example PRODUCTNAME passed where PRODUCTCODE belongs; callers must follow this exact
     * order.
     */
    public AirportDesignAcklist(String DESIGNNO, String SUPPLIERCODE, String SUPPLIERNAME, String REGULARDISCOUNT, String SPECIALDISCOUNT, String PIECESLES, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String SASLESRATE, String SIZEMODE, String FROMSIZE, String TOSIZE, String NOOFSIZE, String CUTT, String WEIGHT, String METERPERPIECE, String PERSETQTY, String QUANTITY, String NOOFSET, String NOOFCLR, String DUEDATE, String DESPHOT) {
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
     * Each field is written only by the constructor and its own setter and read only by its own
     * getter; no method combines two fields.
     */
    private String DESIGNNO;
    private String SUPPLIERCODE;
    private String SUPPLIERNAME;
    /**
     * Both discounts are plain strings, so any arithmetic on them needs parsing by the caller, and
     * a non-numeric or empty value is not rejected here.
     */
    private String REGULARDISCOUNT;
    private String SPECIALDISCOUNT;
    private String PIECESLES;
    private String PRODUCTCODE;
    private String PRODUCTNAME;
    private String PURCHASERATE;
    private String SASLESRATE;
    private String SIZEMODE;
    /**
     * FROMSIZE, TOSIZE and NOOFSIZE are stored independently, so nothing here keeps NOOFSIZE
     * consistent with the range the other two give.
     */
    private String FROMSIZE;
    private String TOSIZE;
    private String NOOFSIZE;
    private String CUTT;
    private String WEIGHT;
    private String METERPERPIECE;
    private String PERSETQTY;
    /**
     * QUANTITY, PERSETQTY, NOOFSET and NOOFCLR are separate strings; any total relating them has
     * to be worked out outside this class.
     */
    private String QUANTITY;
    private String NOOFSET;
    private String NOOFCLR;
    /**
     * DUEDATE is text in whatever format the caller supplies, so sorting or comparing by date
     * requires parsing elsewhere.
     */
    private String DUEDATE;
    private String DESPHOT;

    /**
     * Getters return the stored reference directly, so a null given to the constructor or a setter
     * comes back as null.
     */
    public String getDESIGNNO() {
        return DESIGNNO;
    }

    /**
     * Setters overwrite with no check, so a change is seen by every other holder of the same
     * instance.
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
