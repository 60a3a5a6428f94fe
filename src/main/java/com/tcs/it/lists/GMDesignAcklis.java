/*
 * Holds one design record as a mutable object with 35 String fields and one int, POSITION. A
 * single positional constructor fills every field, and each field then has one getter and one
 * setter. No method computes, converts or validates anything, so each value comes back exactly as
 * it was passed in, null included. Values that look numeric, such as MRP1, PURCHASERATE or
 * QUANTITY, are kept as text, and any parsing or arithmetic is left to the code that reads them.
 */
package com.tcs.it.lists;

/**
 * No equals, hashCode or toString is defined, so two instances holding identical values are still
 * unequal. List.remove, contains and HashSet therefore match these records by identity only.
 */
public class GMDesignAcklis
{
    /**
     * Every field except POSITION is a String that the constructor always assigns, so a field is
     * null only when a caller passed null to the constructor or a setter.
     */
    private String  ADDDATE ;
    private String  MRP1;
    private String  MRP2;
    private String  BRAND;
    private String  OWNBRND;
    private String  DESGRAD;
    /**
     * POSITION is the only primitive field, so unlike the rest it can never be null and needs no
     * parsing before it is compared.
     */
    private int     POSITION;
    private String  SUPMU;
    /**
     * MERGESUP is declared before ISCOST, but the constructor takes ISCOST first, so follow the
     * parameter list and not this declaration order when building an instance.
     */
    private String  MERGESUP   ;
    private String  ISCOST   ;
    private String  DESIGNNO ;
    private String  SUPPLIERCODE;
    private String  SUPPLIERNAME;
    private String  REGULARDISCOUNT;
    private String  SPECIALDISCOUNT ;
    private String  PIECESLES;
    private String  PRODUCTCODE;
    private String  PRODUCTNAME ;
    private String  PURCHASERATE;
    private String  SASLESRATE;
    private String  SIZEMODE ;
    private String  FROMSIZE;
    private String  TOSIZE;
    private String  NOOFSIZE;
    private String  CUTT;
    private String  WEIGHT;
    private String  METERPERPIECE;
    private String  PERSETQTY;
    private String  QUANTITY;
    private String  NOOFSET;
    private String  NOOFCLR;
    private String  DUEDATE;
    private String  DESPHOT;
    private String  ENTMODE;
    private String  ENTUSER;
    private String  SUPMOBI;

    /**
     * Copies each of its 36 arguments straight into the matching field, with no trimming, null
     * check or conversion. The parameter order differs from the field order from the sixth
     * argument onward. For example, the 9th argument goes to ISCOST and the 10th to MERGESUP. Both
     * are Strings, so a caller who swaps them still compiles and silently stores each value in the
     * other's field. Only the 6th argument, POSITION, is an int, so a String put there fails to
     * compile.
     */
    public GMDesignAcklis(String ADDDATE, String MRP1, String MRP2, String BRAND, String OWNBRND, int POSITION, String SUPMU, String DESGRAD, String ISCOST, String MERGESUP, String DESIGNNO, String SUPPLIERCODE, String SUPPLIERNAME, String REGULARDISCOUNT, String SPECIALDISCOUNT, String PIECESLES, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String SASLESRATE, String SIZEMODE, String FROMSIZE, String TOSIZE, String NOOFSIZE, String CUTT, String WEIGHT, String METERPERPIECE, String PERSETQTY, String QUANTITY, String NOOFSET, String NOOFCLR, String DUEDATE, String DESPHOT, String ENTMODE, String ENTUSER, String SUPMOBI) {
        this.ADDDATE = ADDDATE;
        this.MRP1 = MRP1;
        this.MRP2 = MRP2;
        this.BRAND = BRAND;
        this.OWNBRND = OWNBRND;
        this.DESGRAD = DESGRAD;
        this.POSITION = POSITION;
        this.SUPMU = SUPMU;
        this.MERGESUP=MERGESUP;
        this.ISCOST = ISCOST;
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
        this.ENTMODE = ENTMODE;
        this.ENTUSER = ENTUSER;
        this.SUPMOBI = SUPMOBI;
    }




    /**
     * Getters return the stored reference as it is, and since String is immutable a caller can
     * change this record only through the setters.
     */
    public String getADDDATE() {
        return ADDDATE;
    }

    /**
     * Setters overwrite the field with no validation and no synchronization, so the record stays
     * mutable for its whole life, and an instance shared between threads needs outside locking.
     */
    public void setADDDATE(String ADDDATE) {
        this.ADDDATE = ADDDATE;
    }

    public String getMRP1() {
        return MRP1;
    }

    public void setMRP1(String MRP1) {
        this.MRP1 = MRP1;
    }

    public String getMRP2() {
        return MRP2;
    }

    public void setMRP2(String MRP2) {
        this.MRP2 = MRP2;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    /**
     * Returns the primitive value, so unlike the other getters this one never yields null.
     */
    public int getPOSITION() {
        return POSITION;
    }

    /**
     * Accepts any int, including zero and negative values, because no range is enforced.
     */
    public void setPOSITION(int POSITION) {
        this.POSITION = POSITION;
    }

    public String getOWNBRND() {
        return OWNBRND;
    }

    public void setOWNBRND(String OWNBRND) {
        this.OWNBRND = OWNBRND;
    }

    public String getSUPMU() {
        return SUPMU;
    }

    public void setSUPMU(String SUPMU) {
        this.SUPMU = SUPMU;
    }

    public String getDESGRAD() {
        return DESGRAD;
    }

    public void setDESGRAD(String DESGRAD) {
        this.DESGRAD = DESGRAD;
    }

    public String getISCOST() {
        return ISCOST;
    }

    public void setISCOST(String ISCOST) {
        this.ISCOST = ISCOST;
    }

    public String getMERGESUP() {
        return MERGESUP;
    }

    public void setMERGESUP(String MERGESUP) {
        this.MERGESUP = MERGESUP;
    }

    /**
     * The ENTMODE and SUPMOBI accessors sit here, away from their fields' positions in the
     * declaration list, so look accessors up by name rather than by order.
     */
    public String getENTMODE() {
        return ENTMODE;
    }

    public void setENTMODE(String ENTMODE) {
        this.ENTMODE = ENTMODE;
    }

    public String getSUPMOBI() {
        return SUPMOBI;
    }

    public void setSUPMOBI(String SUPMOBI) {
        this.SUPMOBI = SUPMOBI;
    }

    public String getDESIGNNO() {
        return DESIGNNO;
    }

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

    /**
     * The rate is held as text, so a caller that needs a number must parse it and handle null or
     * non-numeric input itself.
     */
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

    /**
     * QUANTITY is a String, so summing it needs parsing. For example, Integer.parseInt throws
     * NumberFormatException when the text is null or not an integer.
     */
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

    /**
     * The due date is free text with no format check. Comparing two such strings with compareTo
     * orders them by characters rather than by calendar, unless every value uses one fixed-width,
     * year-first layout.
     */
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

    public String getENTUSER() {
        return ENTUSER;
    }

    public void setENTUSER(String ENTUSER) {
        this.ENTUSER = ENTUSER;
    }
}
