/*
 * Holds one invoice-entry row as ten String fields, each with a public getter and setter. Only
 * classes in this package can construct it, because the constructor is package-private. PJVAdapter
 * reads brnname, puryear, purcono, invdate, invnumb and invamnt for the row text. It passes
 * puryear, purcono, pursrno, supcode and brncode to the upload listener. invmode is only stored
 * and exposed here.
 */
package com.tcs.it.Tax_Invoice_Entry;

public class PJVList {

    private String brncode;
    private  String brnname;
    private String puryear;
    private String purcono;
    private String pursrno;
    private String invmode;
    private String supcode;
    private  String invdate;
    private String invnumb;
    /**
     * Kept as text. The adapter prefixes "₹ " and does no number formatting.
     */
    private String invamnt;

    /**
     * All ten arguments are Strings assigned by position, so two swapped arguments still compile
     * but fill the wrong fields. No argument is checked for null.
     */
    PJVList(String brncode, String brnname,String puryear,String purcono,
            String pursrno,String invmode,String supcode,String invdate,String invnumb,
            String invamnt) {
        this.brncode=brncode;
        this.brnname=brnname;
        this.puryear=puryear;
        this.purcono=purcono;
        this.pursrno=pursrno;
        this.invmode=invmode;
        this.supcode=supcode;
        this.invdate=invdate;
        this.invnumb=invnumb;
        this.invamnt=invamnt;
    }

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    public String getBrnname() {
        return brnname;
    }

    public void setBrnname(String brnname) {
        this.brnname = brnname;
    }

    public String getPuryear() {
        return puryear;
    }

    public void setPuryear(String puryear) {
        this.puryear = puryear;
    }

    public String getPursrno() {
        return pursrno;
    }

    public void setPursrno(String pursrno) {
        this.pursrno = pursrno;
    }

    public String getInvmode() {
        return invmode;
    }

    public void setInvmode(String invmode) {
        this.invmode = invmode;
    }

    public String getPurcono() {
        return purcono;
    }

    public void setPurcono(String purcono) {
        this.purcono = purcono;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getInvdate() {
        return invdate;
    }

    public void setInvdate(String invdate) {
        this.invdate = invdate;
    }

    public String getInvnumb() {
        return invnumb;
    }

    public void setInvnumb(String invnumb) {
        this.invnumb = invnumb;
    }

    public String getInvamnt() {
        return invamnt;
    }

    public void setInvamnt(String invamnt) {
        this.invamnt = invamnt;
    }
}
