/*
 * Holds one order's details as six strings, each with a getter and setter; nothing is parsed,
 * validated or derived. The constructor takes year, number, quantity, value, order date and due-to
 * in that order, and each parameter goes to the field of the same name.
 */
package com.tcs.it.Order_Tracking_Approval;

public class order_tracking_det_lists {
    private String ordyear, ordnumb, ordqty,ordval,orddate,dueto;

    /**
     * Callers must pass ordval fourth and orddate fifth; both are strings, so swapping them still
     * compiles.
     */
    public order_tracking_det_lists(String ordyear, String ordnumb, String ordqty, String ordval, String orddate, String dueto ){
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.orddate =orddate;
        this.dueto=dueto;
        this.ordval=ordval;
    }

    public String getOrddate() {
        return orddate;
    }

    public void setOrddate(String orddate) {
        this.orddate = orddate;
    }

    public String getDueto() {
        return dueto;
    }

    public void setDueto(String dueto) {
        this.dueto = dueto;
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
