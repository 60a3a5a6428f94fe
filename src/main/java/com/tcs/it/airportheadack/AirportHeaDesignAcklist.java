/*
 * Holds one row of design-acknowledgement data as twenty-three String values. The constructor
 * fills them all at once, and each one can then be read or replaced through its own getter and
 * setter. Nothing here parses, checks or derives a value. Numbers, sizes and the due date stay as
 * the exact text the caller gave, and any conversion is left to whoever reads them.
 */
package com.tcs.it.airportheadack;

/**
 * A plain mutable holder with no equals, hashCode or toString of its own. Two instances holding
 * identical values therefore compare unequal and print as the default object string.
 */
public class AirportHeaDesignAcklist {
    /**
     * Every field is a String and may be null or empty, because neither the constructor nor any
     * setter rejects either one.
     */
    private String DESIGNNO;
    private String SUPPLIERCODE;
    private String SUPPLIERNAME;
    /**
     * Discount, rate, size, weight and count fields stay as text. For example, a rate of "125.50"
     * is stored as those six characters, and no arithmetic is done on it here.
     */
    private String REGULARDISCOUNT;
    private String SPECIALDISCOUNT;
    private String PIECESLES;
    private String PRODUCTCODE;
    private String PRODUCTNAME;
    private String PURCHASERATE;
    private String SASLESRATE;
    private String SIZEMODE;
    private String FROMSIZE;
    private String TOSIZE;
    private String NOOFSIZE;
    private String CUTT;
    private String WEIGHT;
    private String METERPERPIECE;
    private String PERSETQTY;
    private String QUANTITY;
    private String NOOFSET;
    private String NOOFCLR;
    /**
     * The due date is an unparsed String, so its format is whatever the caller supplies.
     */
    private String DUEDATE;
    private String DESPHOT;

    /**
     * Arguments are assigned strictly by position, and all twenty-three are Strings. Passing two
     * of them in the wrong order still compiles and quietly stores each value in the other's
     * field. Keep every call site in step with this exact parameter order.
     */
    public AirportHeaDesignAcklist(String DESIGNNO, String SUPPLIERCODE, String SUPPLIERNAME,
                                   String REGULARDISCOUNT, String SPECIALDISCOUNT,
                                   String PIECESLES, String PRODUCTCODE, String PRODUCTNAME,
                                   String PURCHASERATE, String SASLESRATE,  String SIZEMODE,
                                   String FROMSIZE, String TOSIZE,
                                   String NOOFSIZE, String CUTT, String WEIGHT, String METERPERPIECE,
                                   String PERSETQTY, String QUANTITY, String NOOFSET, String NOOFCLR,
                                   String DUEDATE, String DESPHOT) {
        // Only the reference is copied. Strings are immutable, so the stored value cannot change
        // unless a setter replaces it.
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
     * Each getter returns the stored reference as it is, including null when null was passed in.
     */
    public String getDESIGNNO() {
        return DESIGNNO;
    }

    /**
     * Each setter overwrites its one field without checks, so a row can change after construction.
     * Every holder of the same instance sees the new value.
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

    /**
     * Last getter and setter pair; like the others, it touches only its own field and has no other
     * side effects.
     */
    public String getDESPHOT() {
        return DESPHOT;
    }

    public void setDESPHOT(String DESPHOT) {
        this.DESPHOT = DESPHOT;
    }
}
