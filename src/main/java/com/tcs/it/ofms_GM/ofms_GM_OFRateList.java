/*
 * Holds one row of rate-list data as 23 String fields, filled once through the constructor and
 * then read or replaced through plain getters and setters; no field is parsed, checked or derived
 * from another. Quantities, values and rates such as ORDQTY, ORDVAL, PURRATE and SALRATE are kept
 * as text, so any arithmetic or sorting on them needs parsing by the caller. The accessor pair
 * named PORDESG has no field of its own and works on PORMODE, so the two pairs share one value.
 */
package com.tcs.it.ofms_GM;

public class ofms_GM_OFRateList {

    /**
     * Every field may hold null or any text, since neither the constructor nor the setters look at
     * their argument.
     */
    private String POYEAR;
    private String PONUMB;
    private String GRPSRNO;
    private String SUPCODE;
    private String SUPNAME;
    private String CTYNAME;
    private String ORDDATE;
    private String PORDISC;
    private String PORSPDC;
    private String PORPCLS;
    private String ORDQTY;
    private String ORDVAL;
    private String PURRATE;
    private String SALRATE;
    private String PRDCODE;
    private String PRDNAME;
    private String DESCRIP;
    private String ORDERMU;
    private String PORMODE;
    private String SRNO;
    private String IMAGE;
    private String MAXPUR;
    private String MINPUR;

    /**
     * Arguments are taken by position and all share the String type, so two values passed in the
     * wrong order still compile and each lands in the other's field; callers must follow this
     * exact order, with ORDERMU before PORMODE and IMAGE, MAXPUR, MINPUR last.
     */
    public ofms_GM_OFRateList(String POYEAR, String PONUMB, String GRPSRNO, String SUPCODE, String SUPNAME,
                              String CTYNAME, String ORDDATE, String PORDISC, String PORSPDC, String PORPCLS,
                              String ORDQTY, String ORDVAL, String PURRATE, String SALRATE, String PRDCODE,
                              String PRDNAME, String DESCRIP, String ORDERMU, String PORMODE, String SRNO,String IMAGE, String MAXPUR, String MINPUR) {
        this.POYEAR = POYEAR;
        this.PONUMB = PONUMB;
        this.GRPSRNO = GRPSRNO;
        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
        this.CTYNAME = CTYNAME;
        this.ORDDATE = ORDDATE;
        this.PORDISC = PORDISC;
        this.PORSPDC = PORSPDC;
        this.PORPCLS = PORPCLS;
        this.ORDQTY = ORDQTY;
        this.ORDVAL = ORDVAL;
        this.PURRATE = PURRATE;
        this.SALRATE = SALRATE;
        this.PRDCODE = PRDCODE;
        this.PRDNAME = PRDNAME;
        this.DESCRIP = DESCRIP;
        this.ORDERMU = ORDERMU;
        this.PORMODE = PORMODE;
        this.SRNO = SRNO;
        this.IMAGE = IMAGE;
        this.MAXPUR = MAXPUR;
        this.MINPUR = MINPUR;

    }

    public String getPOYEAR() {
        return POYEAR;
    }

    public void setPOYEAR(String POYEAR) {
        this.POYEAR = POYEAR;
    }

    public String getPONUMB() {
        return PONUMB;
    }

    public void setPONUMB(String PONUMB) {
        this.PONUMB = PONUMB;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getCTYNAME() {
        return CTYNAME;
    }

    public void setCTYNAME(String CTYNAME) {
        this.CTYNAME = CTYNAME;
    }

    public String getORDDATE() {
        return ORDDATE;
    }

    public void setORDDATE(String ORDDATE) {
        this.ORDDATE = ORDDATE;
    }

    public String getPORDISC() {
        return PORDISC;
    }

    public void setPORDISC(String PORDISC) {
        this.PORDISC = PORDISC;
    }

    public String getPORSPDC() {
        return PORSPDC;
    }

    public void setPORSPDC(String PORSPDC) {
        this.PORSPDC = PORSPDC;
    }

    public String getPORPCLS() {
        return PORPCLS;
    }

    public void setPORPCLS(String PORPCLS) {
        this.PORPCLS = PORPCLS;
    }

    /**
     * Returns the stored text unchanged; a value such as "12" must be parsed before it can be used
     * as a number, and an empty or null value makes Integer.parseInt throw.
     */
    public String getORDQTY() {
        return ORDQTY;
    }

    public void setORDQTY(String ORDQTY) {
        this.ORDQTY = ORDQTY;
    }

    public String getORDVAL() {
        return ORDVAL;
    }

    public void setORDVAL(String ORDVAL) {
        this.ORDVAL = ORDVAL;
    }

    public String getPURRATE() {
        return PURRATE;
    }

    public void setPURRATE(String PURRATE) {
        this.PURRATE = PURRATE;
    }

    public String getSALRATE() {
        return SALRATE;
    }

    public void setSALRATE(String SALRATE) {
        this.SALRATE = SALRATE;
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

    public String getDESCRIP() {
        return DESCRIP;
    }

    public void setDESCRIP(String DESCRIP) {
        this.DESCRIP = DESCRIP;
    }

    /**
     * Returns PORMODE rather than a separate field: after setPORMODE("X"), getPORDESG() also
     * returns "X".
     */
    public String getPORDESG() {
        return PORMODE;
    }

    /**
     * Overwrites PORMODE, so a later getPORMODE() returns this argument and the value given to the
     * constructor or to setPORMODE is lost.
     */
    public void setPORDESG(String PORDESG) {
        this.PORMODE = PORDESG;
    }

    public String getORDERMU() {
        return ORDERMU;
    }

    public void setORDERMU(String ORDERMU) {
        this.ORDERMU = ORDERMU;
    }

    public String getPORMODE() {
        return PORMODE;
    }

    public void setPORMODE(String PORMODE) {
        this.PORMODE = PORMODE;
    }

    public String getSRNO() {
        return SRNO;
    }

    public void setSRNO(String SRNO) {
        this.SRNO = SRNO;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    /**
     * MAXPUR and MINPUR are stored independently; nothing here keeps MINPUR at or below MAXPUR,
     * and comparing them as text puts "9" after "10".
     */
    public String getMAXPUR() {
        return MAXPUR;
    }

    public void setMAXPUR(String MAXPUR) {
        this.MAXPUR = MAXPUR;
    }

    public String getMINPUR() {
        return MINPUR;
    }

    public void setMINPUR(String MINPUR) {
        this.MINPUR = MINPUR;
    }
}
