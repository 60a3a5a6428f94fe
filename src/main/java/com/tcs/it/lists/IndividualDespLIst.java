/*
 * Stores eight String values as a mutable record, set by one constructor and then read or replaced
 * through plain getters and setters with no validation or conversion.
 */
package com.tcs.it.lists;

public class IndividualDespLIst {

    private String supcode;
    private String supname;
    private String ordyear;
    private String ordnumb;
    /**
     * ordqty and ordval are text rather than numbers, so any arithmetic on them needs parsing by
     * the caller, including handling of null or non-numeric values.
     */
    private String ordqty;
    private String regdt;
    private String ordval;
    private String despsr;

    /**
     * Takes the same first seven parameters as GRPOList's constructor, in the same order, but ends
     * with despsr where GRPOList takes duedate and procode. The two classes share no parent type,
     * so neither can stand in for the other.
     */
    public IndividualDespLIst( String supcode, String supname, String ordyear, String ordnumb, String ordqty, String regdt, String ordval, String despsr) {
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.regdt = regdt;
        this.ordval = ordval;
        this.despsr = despsr;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getOrdyear() {
        return ordyear;
    }

    public void setOrdyear(String ordyear) {
        this.ordyear = ordyear;
    }

    public String getOrdnumb() {
        return ordnumb;
    }

    public void setOrdnumb(String ordnumb) {
        this.ordnumb = ordnumb;
    }

    public String getOrdqty() {
        return ordqty;
    }

    public void setOrdqty(String ordqty) {
        this.ordqty = ordqty;
    }

    public String getRegdt() {
        return regdt;
    }

    public void setRegdt(String regdt) {
        this.regdt = regdt;
    }

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }

    public String getDespsr() {
        return despsr;
    }

    public void setDespsr(String despsr) {
        this.despsr = despsr;
    }
}
