/*
 * Holds one purchase order row as strings: supplier code and name, order year and number,
 * quantity, value, order date, due range and section name. The adapter reads it to fill each row,
 * filters on the order number, and sends the number, year and supplier code to the mail services.
 */
package com.tcs.it.orderformmail_all;

public class OrderFormList_All
{

    /**
     * All fields are kept as text and shown as given; the adapter never parses quantity or value
     * as numbers.
     */
    private String supcode;
    private String supname;
    private String ordyear;
    private String ordnumb;
    private String ordqty;
    private String orddate;
    private String secname;
    private String duefrom;
    private String dueto;
    private String ordval;

    /**
     * Parameter order differs from field order: ordval comes sixth, before orddate, and secname
     * comes last, so callers must pass values in this parameter order.
     */
    public OrderFormList_All(String supcode, String supname, String ordyear, String ordnumb, String ordqty,String ordval,String orddate,String duefrom, String dueto,String secname)
    {
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.orddate = orddate;
        this.secname = secname;
        this.duefrom = duefrom;
        this.dueto = dueto;
        this.ordval = ordval;

    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getOrddate() {
        return orddate;
    }

    public void setOrddate(String orddate) {
        this.orddate = orddate;
    }

    public String getDuefrom() {
        return duefrom;
    }

    public void setDuefrom(String duefrom) {
        this.duefrom = duefrom;
    }

    public String getDueto() {
        return dueto;
    }

    public void setDueto(String dueto) {
        this.dueto = dueto;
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

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }
}
