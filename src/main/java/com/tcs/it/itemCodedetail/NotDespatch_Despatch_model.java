/*
 * Holds six strings for one row: year, number, date, quantity, value and branch. Both
 * itmDespatchAdapter and notdespatchAdapter display it, and the latter shows every field except
 * branch. Both adapters cut the date to its first ten characters, so a shorter date fails there.
 */
package com.tcs.it.itemCodedetail;

public class NotDespatch_Despatch_model {

    String notdes_poyear,notdes_ponumber,notdesdate,notdespatchqty,notdespatchvalue,branch;

    public NotDespatch_Despatch_model() {

    }

    /**
     * The parameters come in the order year, number, date, quantity, value, branch. The second,
     * named notdes_pono, is stored in notdes_ponumber. The assignments below run in a different
     * order, but each value lands in its matching field.
     */
    public NotDespatch_Despatch_model(String notdes_poyear, String notdes_pono, String notdesdate, String notdespatchqty, String notdespatchvalue, String branch) {
        this.notdes_poyear = notdes_poyear;
        this.notdesdate = notdesdate;
        this.notdespatchqty = notdespatchqty;
        this.notdespatchvalue = notdespatchvalue;
        this.notdes_ponumber = notdes_pono;
        this.branch = branch;

    }

    public String getNotdes_poyear() {
        return notdes_poyear;
    }

    public void setNotdes_poyear(String notdes_poyear) {
        this.notdes_poyear = notdes_poyear;
    }

    public String getNotdes_ponumber() {
        return notdes_ponumber;
    }

    public void setNotdes_ponumber(String notdes_ponumber) {
        this.notdes_ponumber = notdes_ponumber;
    }

    public String getNotdesdate() {
        return notdesdate;
    }

    public void setNotdesdate(String notdesdate) {
        this.notdesdate = notdesdate;
    }

    public String getNotdespatchqty() {
        return notdespatchqty;
    }

    public void setNotdespatchqty(String notdespatchqty) {
        this.notdespatchqty = notdespatchqty;
    }

    public String getNotdespatchvalue() {
        return notdespatchvalue;
    }

    public void setNotdespatchvalue(String notdespatchvalue) {
        this.notdespatchvalue = notdespatchvalue;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
