/*
 * Holds one order's details as strings: year, number, date, mode, supplier, quantity, value,
 * section and Rdmade, each with a getter and setter. Nothing is parsed or checked, so quantity and
 * value keep whatever text they were given.
 */
package com.tcs.it.OrderForm_Detail;

public class OF_OrderModel {

    String poyear, ponumb, orddate, pomode, supname, orderqty, ordval, secname,Rdmade;

    /**
     * Arguments map by position, with ORDQTY going to orderqty and the last argument to Rdmade, so
     * callers must pass all nine in this order.
     */
    public OF_OrderModel(String POYEAR, String PONUMB, String ORDDATE, String POMODE, String SUPNAME,String ORDQTY,String ORDVAL,String SECNAME,String  Rdmade){
        this.poyear=POYEAR;
        this.ponumb=PONUMB;
        this.orddate=ORDDATE;
        this.pomode=POMODE;
        this.supname=SUPNAME;
        this.orderqty=ORDQTY;
        this.ordval=ORDVAL;
        this.secname=SECNAME;
        this.Rdmade = Rdmade;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public OF_OrderModel() {

    }

    public String getPoyear() {
        return poyear;
    }

    public void setPoyear(String poyear) {
        this.poyear = poyear;
    }

    public String getPonumb() {
        return ponumb;
    }

    public void setPonumb(String ponumb) {
        this.ponumb = ponumb;
    }

    public String getOrddate() {
        return orddate;
    }

    public void setOrddate(String orddate) {
        this.orddate = orddate;
    }

    public String getPomode() {
        return pomode;
    }

    public void setPomode(String pomode) {
        this.pomode = pomode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getOrderqty() {
        return orderqty;
    }

    public void setOrderqty(String orderqty) {
        this.orderqty = orderqty;
    }

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getRdmade() {
        return Rdmade;
    }

    /**
     * The field name starts with a capital letter, so the parameter differs only in case and needs
     * no this prefix.
     */
    public void setRdmade(String rdmade) {
        Rdmade = rdmade;
    }
}
