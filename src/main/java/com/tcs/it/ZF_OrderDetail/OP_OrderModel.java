/*
 * Holds one order record as a set of plain strings, with an empty constructor, a constructor that
 * fills every field at once, and a getter and setter for each field. No value is parsed, checked
 * or converted, so numbers and dates stay exactly as the caller supplied them, and any arithmetic
 * or formatting has to happen in the code that reads them.
 */
package com.tcs.it.ZF_OrderDetail;

public class OP_OrderModel {

    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the setters. A field that neither constructor sets stays null.
     */
    String poyear ;
    String ponumb;
    String orddate;
    String pomode;
    String supname;
    String fromdate;
    String todate;
    String fab_fromdate;

    /**
     * fab_todate is declared further down, after these accessors; Java lets a method body use a
     * field declared later, so its position has no effect.
     */
    public String getFab_todate() {
        return fab_todate;
    }

    public void setFab_todate(String fab_todate) {
        this.fab_todate = fab_todate;
    }

    public String getFab_fromdate() {
        return fab_fromdate;
    }

    public void setFab_fromdate(String fab_fromdate) {
        this.fab_fromdate = fab_fromdate;
    }

    String fab_todate;
    String orderqty ;
    String splitqty;
    String splitval;
    String notspltqty;
    String notsplitval;
    String recqty;
    String recval;
    String splitpenqty;
    String splitpenval;
    String ordval;

    /**
     * Leaves every field null, for callers that fill the record one setter at a time.
     */
    public OP_OrderModel(){}

    /**
     * All parameters are positional Strings, so swapping two of them still compiles. The order is
     * year, number, order date, mode and supplier name, then the two date pairs, then the quantity
     * and value pairs, ending with ordval.
     */
    public OP_OrderModel(String Poyear,String Ponumb,String Orddate,String Pomode,String Supname,String Fromdate,String Todate,
                         String Fab_fromdate, String Fab_todate, String Orderqty, String Splitqty, String Splitval, String Notsplitqty, String Notsplitval,
                         String Recqty, String Recval, String Splitpenqty, String Splitpenval, String Ordval )
    {
        poyear=Poyear;
        ponumb=Ponumb;
        orddate=Orddate;
        pomode=Pomode;
        supname=Supname;
        fromdate=Fromdate;
        todate=Todate;
        fab_fromdate=Fab_fromdate;
        fab_todate=Fab_todate;
        orderqty=Orderqty;
        splitqty=Splitqty;
        splitval=Splitval;
        // The Notsplitqty argument is stored in notspltqty, which is spelled without the i, so its
        // accessors are getNotspltqty and setNotspltqty.
        notspltqty=Notsplitqty;
        notsplitval=Notsplitval;
        recqty=Recqty;
        recval=Recval;
        splitpenqty=Splitpenqty;
        splitpenval=Splitpenval;
        ordval=Ordval;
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

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    /**
     * Returns the stored text unchanged; a caller that needs a number must parse it and handle
     * null or non-numeric text itself.
     */
    public String getOrderqty() {
        return orderqty;
    }

    public void setOrderqty(String orderqty) {
        this.orderqty = orderqty;
    }

    public String getSplitqty() {
        return splitqty;
    }

    public void setSplitqty(String splitqty) {
        this.splitqty = splitqty;
    }

    public String getSplitval() {
        return splitval;
    }

    public void setSplitval(String splitval) {
        this.splitval = splitval;
    }

    public String getNotspltqty() {
        return notspltqty;
    }

    public void setNotspltqty(String notspltqty) {
        this.notspltqty = notspltqty;
    }

    public String getNotsplitval() {
        return notsplitval;
    }

    public void setNotsplitval(String notsplitval) {
        this.notsplitval = notsplitval;
    }

    public String getRecqty() {
        return recqty;
    }

    public void setRecqty(String recqty) {
        this.recqty = recqty;
    }

    public String getRecval() {
        return recval;
    }

    public void setRecval(String recval) {
        this.recval = recval;
    }

    public String getSplitpenqty() {
        return splitpenqty;
    }

    public void setSplitpenqty(String splitpenqty) {
        this.splitpenqty = splitpenqty;
    }

    public String getSplitpenval() {
        return splitpenval;
    }

    public void setSplitpenval(String splitpenval) {
        this.splitpenval = splitpenval;
    }

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }
}
