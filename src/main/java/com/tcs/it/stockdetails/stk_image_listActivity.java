/*
 * Holds the thirteen string values of one stock item, set all at once by the constructor and
 * afterwards read or replaced one by one through the matching getters and setters, with no parsing
 * or checks on the way.
 */
package com.tcs.it.stockdetails;

public class stk_image_listActivity {
    /**
     * Every value, rates and counts included, is kept as text, so any code doing arithmetic on
     * NETRATE, MRP or CNT must parse it itself and handle non-numeric or null text.
     */
    private String
            BRNCODE,
            SUPCODE,
            PRDCODE,
            DESIGN,
            SIZ,
            NETRATE,
            MRP, ITMCODE, CNT, PRDNAME, NICADDR, ITMUSRD, FTPPATH;

    /**
     * All thirteen parameters are Strings, so passing two of them in swapped order still compiles
     * and silently stores each value in the other's field; callers must follow this exact order.
     */
    public stk_image_listActivity(String BRNCODE, String SUPCODE, String PRDCODE, String DESIGN, String SIZ, String NETRATE, String MRP, String ITMCODE, String CNT, String PRDNAME, String NICADDR, String ITMUSRD, String FTPPATH) {
        this.BRNCODE = BRNCODE;
        this.SUPCODE = SUPCODE;
        this.PRDCODE = PRDCODE;
        this.DESIGN = DESIGN;
        this.SIZ = SIZ;
        this.NETRATE = NETRATE;
        this.MRP = MRP;
        this.ITMCODE = ITMCODE;
        this.CNT = CNT;
        this.PRDNAME = PRDNAME;
        this.NICADDR = NICADDR;
        this.ITMUSRD = ITMUSRD;
        this.FTPPATH = FTPPATH;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getDESIGN() {
        return DESIGN;
    }

    public void setDESIGN(String DESIGN) {
        this.DESIGN = DESIGN;
    }

    public String getSIZ() {
        return SIZ;
    }

    public void setSIZ(String SIZ) {
        this.SIZ = SIZ;
    }

    public String getNETRATE() {
        return NETRATE;
    }

    public void setNETRATE(String NETRATE) {
        this.NETRATE = NETRATE;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getITMCODE() {
        return ITMCODE;
    }

    public void setITMCODE(String ITMCODE) {
        this.ITMCODE = ITMCODE;
    }

    public String getCNT() {
        return CNT;
    }

    public void setCNT(String CNT) {
        this.CNT = CNT;
    }

    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public String getNICADDR() {
        return NICADDR;
    }

    public void setNICADDR(String NICADDR) {
        this.NICADDR = NICADDR;
    }

    public String getITMUSRD() {
        return ITMUSRD;
    }

    public void setITMUSRD(String ITMUSRD) {
        this.ITMUSRD = ITMUSRD;
    }

    public String getFTPPATH() {
        return FTPPATH;
    }

    public void setFTPPATH(String FTPPATH) {
        this.FTPPATH = FTPPATH;
    }
}
