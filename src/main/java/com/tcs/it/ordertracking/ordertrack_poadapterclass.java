/*
 * Holds one purchase-order summary as strings: supplier code and name, order year and number,
 * order and due dates, due days, ordered quantity and value, and a group serial number. Every
 * value is set through the constructor and can later be read or replaced through its getter and
 * setter. toString gives a short label built from the year and number.
 */
package com.tcs.it.ordertracking;

public class ordertrack_poadapterclass {

    private String scode;
    private String sname;
    private String poyr;
    private String pono;
    private String podate;
    private String duedate;
    private String duedays;
    private String ordqty;
    private String ordval;
    private String grpsrno;
    /**
     * Parameters follow the field order, with grpsrno last; nothing is checked, so null or empty
     * values are stored as given.
     */
    public ordertrack_poadapterclass(String scode, String sname, String poyr, String pono, String podate, String duedate, String duedays, String ordqty, String ordval, String grpsrno) {
        this.scode = scode;
        this.sname = sname;
        this.poyr = poyr;
        this.pono = pono;
        this.podate = podate;
        this.duedate = duedate;
        this.duedays = duedays;
        this.ordqty = ordqty;
        this.ordval = ordval;
        this.grpsrno=grpsrno;
    }

    public String getGrpsrno() {
        return grpsrno;
    }

    public void setGrpsrno(String grpsrno) {
        this.grpsrno = grpsrno;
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

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getPoyr() {
        return poyr;
    }

    public void setPoyr(String poyr) {
        this.poyr = poyr;
    }

    public String getPono() {
        return pono;
    }

    public void setPono(String pono) {
        this.pono = pono;
    }

    public String getPodate() {
        return podate;
    }

    public void setPodate(String podate) {
        this.podate = podate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getDuedays() {
        return duedays;
    }

    public void setDuedays(String duedays) {
        this.duedays = duedays;
    }

    @Override
    public String toString() {
        // Joins year and number, so poyr "X" and pono "42" give "PO : X || 42"; a null field
        // appears as "null" through string concatenation.
        return "PO : "+poyr+" || "+pono;
    }
}
