/*
 * Holds one product line of a sales reply as seven strings. salessectionView fills each field from
 * the JSON key of the same name, except SRNO, which comes from the key "ID". Values stay as
 * received text and are never parsed to numbers, so rates and quantities are shown exactly as the
 * service sent them.
 */
package com.tcs.it.stockdetails;

public class sales_finalview_listActivity {
    private String SRNO;
    private String PRDSRNO;
    private String FRATE;
    private String TRATE;
    private String PRDCODE;
    private String PRDNAME;
    private String SALQTY;

    /**
     * All seven parameters are Strings in the order SRNO, PRDSRNO, FRATE, TRATE, PRDCODE, PRDNAME,
     * SALQTY, so swapping two arguments still compiles but stores values in the wrong fields.
     */
    public sales_finalview_listActivity(String SRNO, String PRDSRNO, String FRATE, String TRATE, String PRDCODE, String PRDNAME, String SALQTY) {
        this.SRNO = SRNO;
        this.PRDSRNO = PRDSRNO;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.PRDCODE = PRDCODE;
        this.PRDNAME = PRDNAME;
        this.SALQTY = SALQTY;
    }

    public String getSRNO() {
        return SRNO;
    }

    public void setSRNO(String SRNO) {
        this.SRNO = SRNO;
    }

    public String getPRDSRNO() {
        return PRDSRNO;
    }

    public void setPRDSRNO(String PRDSRNO) {
        this.PRDSRNO = PRDSRNO;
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

    public String getSALQTY() {
        return SALQTY;
    }

    public void setSALQTY(String SALQTY) {
        this.SALQTY = SALQTY;
    }
}
