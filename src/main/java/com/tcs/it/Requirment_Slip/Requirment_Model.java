/*
 * Holds one product row of a requirement slip: every field is a String with a plain getter and
 * setter, and nothing is parsed or validated. RequirmentSlip fills PRDCODE through TOTLDES through
 * the no-argument constructor and setters, and RequirementAdapter reads them for display. equals
 * and hashCode are not overridden, so instances compare by identity, which is how the adapter's
 * IdentityHashMap keys its chosen dates.
 */
package com.tcs.it.Requirment_Slip;

public class Requirment_Model {
    private String RANSRNO;
    private String PRDCODE;
    private String PRDNAME,val;
    private String GRPNAME,reqnumb;
    /**
     * FRATE, TRATE and PRATE are kept as the text the service sent; nothing here converts them to
     * numbers.
     */
    private String FRATE,reqyear,duedate;
    private String TRATE;
    private String PRATE;
    private String TOTLDES;
    private String NOFCLR,qty;

    /**
     * Sets nine fields and leaves val, reqnumb, reqyear, duedate and qty null; every parameter is
     * a String, so swapped arguments still compile.
     */
    public Requirment_Model(String RANSRNO, String PRDCODE, String PRDNAME, String GRPNAME, String FRATE, String TRATE, String PRATE, String TOTLDES, String NOFCLR) {
        this.RANSRNO = RANSRNO;
        this.PRDCODE = PRDCODE;
        this.PRDNAME = PRDNAME;
        this.GRPNAME = GRPNAME;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.PRATE = PRATE;
        this.TOTLDES = TOTLDES;
        this.NOFCLR = NOFCLR;
    }

    /**
     * Every field starts null until its setter is called.
     */
    public Requirment_Model() {
    }

    public String getReqyear() {
        return reqyear;
    }

    public void setReqyear(String reqyear) {
        this.reqyear = reqyear;
    }

    public String getReqnumb() {
        return reqnumb;
    }

    public void setReqnumb(String reqnumb) {
        this.reqnumb = reqnumb;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getRANSRNO() {
        return RANSRNO;
    }

    public void setRANSRNO(String RANSRNO) {
        this.RANSRNO = RANSRNO;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getFRATE() {
        return FRATE;
    }

    public void setFRATE(String FRATE) {
        this.FRATE = FRATE;
    }

    public String getTRATE() {
        return TRATE;
    }

    public void setTRATE(String TRATE) {
        this.TRATE = TRATE;
    }

    public String getPRATE() {
        return PRATE;
    }

    public void setPRATE(String PRATE) {
        this.PRATE = PRATE;
    }

    public String getTOTLDES() {
        return TOTLDES;
    }

    public void setTOTLDES(String TOTLDES) {
        this.TOTLDES = TOTLDES;
    }

    public String getNOFCLR() {
        return NOFCLR;
    }

    public void setNOFCLR(String NOFCLR) {
        this.NOFCLR = NOFCLR;
    }
}
