/*
 * A holder for one purchase voucher row, with a getter and a setter for each String field. Values
 * are returned exactly as they were set, with no formatting or checks.
 */
package com.tcs.it.itemCodedetail;

/**
 * A booked / not booked / received purchase voucher row: year, number, date, quantity, value and
 * branch, all Strings for TextView.setText.
 */
public class Book_Notbook_RecvPjvmodel {

    /**
     * These fields are package-private and start null, so any field never set is returned as null.
     */
    String pjvyear,pjvno,date,qty,value,branch;

    public String getPjvyear() {
        return pjvyear;
    }

    public void setPjvyear(String pjvyear) {
        this.pjvyear = pjvyear;
    }

    public String getPjvno() {
        return pjvno;
    }

    public void setPjvno(String pjvno) {
        this.pjvno = pjvno;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
