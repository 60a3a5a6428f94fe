/*
 * Holds eight String values for one invoice entry plus a selected flag, as a mutable record with
 * plain accessors and no checks.
 */
package com.tcs.it.lists;

public class InvoiceStatusList {
    /**
     * Left out of the constructor, so each instance starts with selected set to false.
     */
    private boolean selected;
    /**
     * The field Status is capitalized while the constructor and setter parameter is status. Java
     * names are case-sensitive, so the bare assignment Status = status writes the field. Renaming
     * the parameter to Status would make that line assign the parameter to itself and leave the
     * field null.
     */
    private String srno,Status,invno,invdate;
    private String brncode,supcde,purY,purCono;



    /**
     * The parameters run srno, status, invno, invdate, then brncode, supcde, purY, purCono,
     * matching the two field declarations; all are Strings, so mis-ordered arguments still
     * compile.
     */
    public InvoiceStatusList(String srno, String status, String invno, String invdate, String brncode, String supcde, String purY, String purCono) {
        this.srno = srno;
        Status = status;
        this.invno = invno;
        this.invdate = invdate;
        this.brncode = brncode;
        this.supcde = supcde;
        this.purY = purY;
        this.purCono =purCono;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getInvno() {
        return invno;
    }

    public void setInvno(String invno) {
        this.invno = invno;
    }

    public String getInvdate() {
        return invdate;
    }

    public void setInvdate(String invdate) {
        this.invdate = invdate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    public String getSupcde() {
        return supcde;
    }

    public void setSupcde(String supcde) {
        this.supcde = supcde;
    }

    public String getPurY() {
        return purY;
    }

    public void setPurY(String purY) {
        this.purY = purY;
    }

    public String getPurCono() {
        return purCono;
    }

    public void setPurCono(String purCono) {
        this.purCono = purCono;
    }
}
