/*
 * Carries one supplier's fixed-quantity record as five text values set together by the constructor
 * and then read or replaced one at a time; nothing is parsed or checked, so quantity and MRP stay
 * strings until a caller converts them.
 */
package com.tcs.it.CodeScancounter;

public class fixedQtyModel {
    /**
     * Package-private, so code in this package can read or write these directly without going
     * through the accessors.
     */
    String SUPCODE,SUPNAME,FIXEDQTY,TRACK,MRP ;

    public fixedQtyModel(String SUPCODE, String SUPNAME, String FIXEDQTY, String TRACK, String MRP) {
        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
        this.FIXEDQTY = FIXEDQTY;
        this.TRACK = TRACK;
        this.MRP = MRP;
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

    public String getFIXEDQTY() {
        return FIXEDQTY;
    }

    public void setFIXEDQTY(String FIXEDQTY) {
        this.FIXEDQTY = FIXEDQTY;
    }

    public String getTRACK() {
        return TRACK;
    }

    public void setTRACK(String TRACK) {
        this.TRACK = TRACK;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }
}
