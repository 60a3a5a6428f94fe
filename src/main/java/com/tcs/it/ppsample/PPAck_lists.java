/*
 * Plain holder for one design row of an acknowledgement list: ten string fields set together by
 * the constructor and read or replaced one at a time. PP_Design_AcklistAdapter reads them to fill
 * each row and matches its filter on the design number. Rates and counts stay strings, so nothing
 * is parsed or checked here.
 */
package com.tcs.it.ppsample;

public class PPAck_lists {
    private String DESIGNNO;
    private String PRODUCTCODE;
    private String PRODUCTNAME;
    private String PURCHASERATE;
    /**
     * The adapter shows this value in its MRP view, after a currency sign.
     */
    private String SASLESRATE;
    private String NOOFSIZE;
    private String QUANTITY;
    private String NOOFCLR;
    /**
     * Text that the adapter decodes as Base64 image data; a null or undecodable value makes it
     * show the launcher icon instead.
     */
    private String DESPHOT;
    private String GRPSRNO;

    /**
     * Each argument is stored as given in the matching field; null values are kept.
     */
    public PPAck_lists(String DESIGNNO, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String SASLESRATE, String NOOFSIZE,
                       String QUANTITY,String NOOFCLR,String DESPHOT,String GRPSRNO) {

        this.DESIGNNO=DESIGNNO;
        this.PRODUCTCODE = PRODUCTCODE;
        this.PRODUCTNAME = PRODUCTNAME;
        this.PURCHASERATE = PURCHASERATE;
        this.SASLESRATE = SASLESRATE;
        this.NOOFSIZE=NOOFSIZE;
        this.QUANTITY=QUANTITY;
        this.NOOFCLR=NOOFCLR;
        this.DESPHOT=DESPHOT;
        this.GRPSRNO=GRPSRNO;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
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

    public String getSASLESRATE() {
        return SASLESRATE;
    }

    public void setSASLESRATE(String SASLESRATE) {
        this.SASLESRATE = SASLESRATE;
    }

    public String getNOOFSIZE() {
        return NOOFSIZE;
    }

    public void setNOOFSIZE(String NOOFSIZE) {
        this.NOOFSIZE = NOOFSIZE;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getNOOFCLR() {
        return NOOFCLR;
    }

    public void setNOOFCLR(String NOOFCLR) {
        this.NOOFCLR = NOOFCLR;
    }

    public String getDESPHOT() {
        return DESPHOT;
    }

    public void setDESPHOT(String DESPHOT) {
        this.DESPHOT = DESPHOT;
    }
}
