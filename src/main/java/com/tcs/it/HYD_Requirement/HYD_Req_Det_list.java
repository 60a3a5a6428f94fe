/*
 * Holds one product row of a supplier requirement as ten strings. The requirement screen fills it
 * once through the constructor from a JSON row, and the list adapter reads it, joining Prdcode
 * with Vrtname and Frate with Trate for display. The setters let any single field be replaced
 * afterwards.
 */
package com.tcs.it.HYD_Requirement;

public class HYD_Req_Det_list {

    private String Prdcode;
    private String Vrtname;
    private String Frate;
    private String Trate;
    private String Req;
    private String NOOFDESG;
    private String NOSETS;
    private String NOCLRS;
    private String ISINSIZE;
    private String SIZE;

    /**
     * The argument order differs from the order the screen reads the JSON keys: the caller passes
     * the required quantity fifth and the RANGEMODE text ninth, so a swapped argument silently
     * lands behind the wrong getter.
     */
    public HYD_Req_Det_list(String Prdcode, String Vrtname, String Frate, String Trate, String Req, String NOOFDESG, String NOSETS, String NOCLRS, String ISINSIZE, String SIZE) {
        this.Prdcode = Prdcode;
        this.Vrtname = Vrtname;
        this.Frate = Frate;
        this.Trate = Trate;
        this.Req = Req;
        this.NOOFDESG = NOOFDESG;
        this.NOSETS = NOSETS;
        this.NOCLRS = NOCLRS;
        this.ISINSIZE = ISINSIZE;
        this.SIZE = SIZE;
    }

    public String getISINSIZE() {
        return ISINSIZE;
    }

    public void setISINSIZE(String ISINSIZE) {
        this.ISINSIZE = ISINSIZE;
    }

    public String getNOSETS() {
        return NOSETS;
    }

    public void setNOSETS(String NOSETS) {
        this.NOSETS = NOSETS;
    }

    public String getNOCLRS() {
        return NOCLRS;
    }

    public void setNOCLRS(String NOCLRS) {
        this.NOCLRS = NOCLRS;
    }

    public String getPrdcode() {
        return Prdcode;
    }

    public void setPrdcode(String Prdcode) {
        this.Prdcode = Prdcode;
    }

    public String getVrtname() {
        return Vrtname;
    }

    public void setVrtname(String Vrtname) {
        this.Vrtname = Vrtname;
    }

    public String getFrate() {
        return Frate;
    }

    public void setFrate(String Frate) {
        this.Frate = Frate;
    }

    public String getTrate() {
        return Trate;
    }

    public void setTrate(String Trate) {
        this.Trate = Trate;
    }

    public String getReq() {
        return Req;
    }

    public void setReq(String Req) {
        this.Req = Req;
    }

    public String getNOOFDESG() {
        return NOOFDESG;
    }

    public void setNOOFDESG(String NOOFDESG) {
        this.NOOFDESG = NOOFDESG;
    }

    public String getSIZE() {
        return SIZE;
    }

    public void setSIZE(String SIZE) {
        this.SIZE = SIZE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.Prdcode);
        sb.append(" - ");
        sb.append(this.Vrtname);
        return sb.toString();
    }
}
