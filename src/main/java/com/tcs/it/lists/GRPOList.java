/*
 * Holds nine String values for one supplier order as a mutable record. The constructor sets them
 * all together, and each can then be read or replaced through a plain getter and setter with no
 * checks or conversion.
 */
package com.tcs.it.lists;

public class GRPOList {
    private String supcode;
    private String supname;
    private String ordyear;
    private String ordnumb;
    /**
     * ordqty and ordval are kept as text, so totals across several records need parsing by the
     * caller, which must also handle null or non-numeric entries.
     */
    private String ordqty;
    private String regdt;
    private String ordval;
    private String duedate;
    private String procode;

    /**
     * Stores the arguments in the same order as the parameters and fields. Because all nine are
     * Strings, swapping two of them, such as ordqty and ordval, still compiles and shows up only
     * in the stored data.
     */
    public GRPOList(String supcode, String supname, String ordyear, String ordnumb, String ordqty, String regdt, String ordval, String duedate, String procode) {
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.regdt = regdt;
        this.ordval = ordval;
        this.duedate = duedate;
        this.procode = procode;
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

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

}
