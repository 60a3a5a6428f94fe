/*
 * Holds one order row as seven Strings, set together by the constructor in the same order as the
 * fields are declared, and read or replaced through getters and setters.
 */
package com.tcs.it.lists;

public class OrderConfirmationlist {
    private String supcode;
    private String  supname;
    private String ordyear;
    private String ordnumb;
    /**
     * ordqty, ordval and regdt are kept as text, so comparing them as strings puts "10" before
     * "9"; numeric or date handling needs parsing by the caller.
     */
    private String ordqty;
    private String regdt;
    private String ordval;

    /**
     * No argument is checked, so null or empty values pass through to the getters unchanged.
     */
    public OrderConfirmationlist(String supcode, String supname, String ordyear, String ordnumb, String ordqty, String regdt, String ordval) {
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.regdt = regdt;
        this.ordval = ordval;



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
}
