/*
 * Holds one acknowledgement row, with every field kept as the String the service sent.
 * Discount_Order fills it through the setters from JSON keys, the adapters read it through the
 * getters, and CreatJSON reads poyear and ponumber.
 */
package com.tcs.it.AadiDiscountAcknowledge;

public class Discountacknowledgemodel {

    /**
     * Package-private fields; any field not set stays null, as poyear and ponumber do for rows
     * built by ORDISCACK.
     */
    String poyear,
           ponumber,
           qty,
            nofset,
         srno,
            ackname;

    public Discountacknowledgemodel(){

    }

    /**
     * Arguments come in the order srno, poyear, ponumber, qty, nofset, ackname, which differs from
     * the field declaration order.
     */
    public Discountacknowledgemodel(String srno, String poyear, String ponumber, String qty, String nofset, String ackname) {
        this.srno=srno;
        this.poyear=poyear;
        this.ponumber=ponumber;
        this.qty=qty;
        this.nofset=nofset;
        this.ackname=ackname;

    }


    public String getAckname() {
        return ackname;
    }

    public void setAckname(String ackname) {
        this.ackname = ackname;
    }


    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getPoyear() {
        return poyear;
    }

    public void setPoyear(String poyear) {
        this.poyear = poyear;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getNofset() {
        return nofset;
    }

    public void setNofset(String nofset) {
        this.nofset = nofset;
    }
}
