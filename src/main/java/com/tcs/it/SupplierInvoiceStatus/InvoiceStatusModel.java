/*
 * Holds one invoice-status record as ten strings with no parsing or checks. A record is filled
 * either by the full constructor or by the empty one followed by setters. InvoiceStatusAdapter
 * reads eight of the ten values for display.
 */
package com.tcs.it.SupplierInvoiceStatus;

public class InvoiceStatusModel {
    /**
     * These fields are package-private, so code in this package can read or write them directly
     * without the accessors.
     */
    String PURINVN,PURDATE,PURPAID,RETUR,BUNYEAR,BUNNUMB,QTY,VAL,PAYMODE,BRNNAME;

    /**
     * Fields left unset here stay null until their setters are called.
     */
    public  InvoiceStatusModel() {
    }

    /**
     * Every parameter is a String, so callers must keep this exact positional order; swapped
     * arguments still compile and land in the wrong fields.
     */
    public InvoiceStatusModel(String purinvn, String purdate, String purpaid, String retur, String bunyear, String bunnumb, String qty, String val, String paymode, String brnname) {
        PURINVN = purinvn;
        PURDATE = purdate;
        PURPAID = purpaid;
        RETUR = retur;
        BUNYEAR = bunyear;
        BUNNUMB = bunnumb;
        QTY = qty;
        VAL = val;
        PAYMODE = paymode;
        BRNNAME = brnname;
    }

    public String getBRNNAME() {
        return BRNNAME;
    }

    public void setBRNNAME(String brnname) {
        this.BRNNAME = brnname;
    }

    public String getPURINVN() {
        return PURINVN;
    }

    public void setPURINVN(String purinvn) {
        this.PURINVN = purinvn;
    }

    public String getPURDATE() {
        return PURDATE;
    }

    public void setPURDATE(String purdate) {
        this.PURDATE = purdate;
    }

    public String getPURPAID() {
        return PURPAID;
    }

    public void setPURPAID(String purpaid) {
        this.PURPAID = purpaid;
    }

    /**
     * The adapter shows this value in its DebiVal column.
     */
    public String getRETUR() {
        return RETUR;
    }

    public void setRETUR(String retur) {
        this.RETUR = retur;
    }

    /**
     * BUNYEAR and BUNNUMB are stored and exposed but are not displayed by InvoiceStatusAdapter.
     */
    public String getBUNYEAR() {
        return BUNYEAR;
    }

    public void setBUNYEAR(String bunyear) {
        this.BUNYEAR = bunyear;
    }

    public String getBUNNUMB() {
        return BUNNUMB;
    }

    public void setBUNNUMB(String bunnumb) {
        this.BUNNUMB = bunnumb;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String qty) {
        this.QTY = qty;
    }

    public String getVAL() {
        return VAL;
    }

    public void setVAL(String val) {
        this.VAL = val;
    }

    public String getPAYMODE() {
        return PAYMODE;
    }

    public void setPAYMODE(String paymode) {
        this.PAYMODE = paymode;
    }
}
