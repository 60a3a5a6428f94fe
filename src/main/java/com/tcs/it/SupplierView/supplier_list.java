/*
 * Holds one row of the review detail response as 19 String fields, each exposed through a getter
 * and a setter. supplierView builds each instance from a parsed JSON object, taking some fields
 * from differently named keys: PRODUCTNAME from VRTNAME, DESPHOT from DESPATH and ENTRYNO from
 * ENTNUMB. AFRATE and ATRATE arrive already computed and rounded. No value is parsed or checked
 * here.
 */
package com.tcs.it.SupplierView;

public class supplier_list {
    /**
     * Every field is a String, including rates, sizes, counts and dates, so callers must parse
     * them before any arithmetic or ordering.
     */
    private String DESIGNNO, PRODUCTCODE, PRODUCTNAME, PURCHASERATE, FROMSIZE, TOSIZE, NOOFCLR, DUEDATE, DESPHOT, PRDDESC, ENTSTAT, STATUS, ENTRYNO, AFRATE, ATRATE, ENTYEAR, ADDDATE, STAT, REMARKS;

    /**
     * Every parameter is a String, so passing two in the wrong order still compiles but stores
     * values in the wrong fields; supplierView passes them in exactly this order.
     */
    public supplier_list(String DESIGNNO, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String FROMSIZE,
                         String TOSIZE, String NOOFCLR, String DUEDATE, String DESPHOT, String PRDDESC, String ENTSTAT,
                         String STATUS, String ENTRYNO, String AFRATE, String ATRATE, String ENTYEAR, String ADDDATE,
                         String STAT, String REMARKS) {
        this.DESIGNNO = DESIGNNO;
        this.PRODUCTCODE = PRODUCTCODE;
        this.PRODUCTNAME = PRODUCTNAME;
        this.PURCHASERATE = PURCHASERATE;
        this.FROMSIZE = FROMSIZE;
        this.TOSIZE = TOSIZE;
        this.NOOFCLR = NOOFCLR;
        this.DUEDATE = DUEDATE;
        this.DESPHOT = DESPHOT;
        this.PRDDESC = PRDDESC;
        this.ENTSTAT = ENTSTAT;
        this.STATUS = STATUS;
        this.ENTRYNO = ENTRYNO;
        this.AFRATE = AFRATE;
        this.ATRATE = ATRATE;
        this.ENTYEAR = ENTYEAR;
        this.ADDDATE = ADDDATE;
        this.STAT = STAT;
        this.REMARKS = REMARKS;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    /**
     * Has the same effect as the one-argument getENTYEAR overload further down.
     */
    public void setENTYEAR(String ENTYEAR) {
        this.ENTYEAR = ENTYEAR;
    }

    public String getSTAT() {
        return STAT;
    }

    public void setSTAT(String STAT) {
        this.STAT = STAT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getDESIGNNO() {
        return DESIGNNO;
    }

    public void setDESIGNNO(String DESIGNNO) {
        this.DESIGNNO = DESIGNNO;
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

    public String getPRDDESC() {
        return PRDDESC;
    }

    public void setPRDDESC(String PRDDESC) {
        this.PRDDESC = PRDDESC;
    }

    public String getENTSTAT() {
        return ENTSTAT;
    }

    public void setENTSTAT(String ENTSTAT) {
        this.ENTSTAT = ENTSTAT;
    }

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }

    public String getENTYEAR() {
        return ENTYEAR;
    }

    /**
     * Despite its name this overload is a setter: it assigns ENTYEAR and returns nothing, just as
     * setENTYEAR does.
     */
    public void getENTYEAR(String ENTYEAR) {
        this.ENTYEAR = ENTYEAR;
    }

    /**
     * As built by supplierView, ATRATE and AFRATE hold whole-number strings produced by
     * Math.round, such as 275 and 200.
     */
    public String getATRATE() {
        return ATRATE;
    }

    public void setATRATE(String ATRATE) {
        this.ATRATE = ATRATE;
    }

    public String getAFRATE() {
        return AFRATE;
    }

    public void setAFRATE(String AFRATE) {
        this.AFRATE = AFRATE;
    }

    public String getADDDATE() {
        return ADDDATE;
    }

    public void setADDDATE(String ADDDATE) {
        this.ADDDATE = ADDDATE;
    }
}
