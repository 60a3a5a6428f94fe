/*
 * Holds one order-tracking row for order_Adapter: an alternate due string, the status strings fed
 * into the row's spinner, a DUEDATE string that the adapter parses as an integer, and an int code.
 */
package com.tcs.it.ordertracking;

public class order_lists
{
    private String ALTDUE;
    private String[] STATUSS;
    private String DUEDATE;
    int CODEE;

    public order_lists(String ALTDUE,String[] STATUSS,String DUEDATE,int CODEE){
        this.ALTDUE=ALTDUE;
        this.STATUSS=STATUSS;
        this.DUEDATE=DUEDATE;
        this.CODEE=CODEE;
    }

    public String getALTDUE() {
        return ALTDUE;
    }

    public void setALTDUE(String ALTDUE) {
        this.ALTDUE = ALTDUE;
    }

    public String[] getSTATUSS() {
        // Returns the stored array itself, so changes to its elements affect this object and any
        // spinner built from it.
        return STATUSS;
    }

    public void setSTATUSS(String[] STATUSS) {
        this.STATUSS = STATUSS;
    }

    public String getDUEDATE() {
        return DUEDATE;
    }

    public void setDUEDATE(String DUEDATE) {
        this.DUEDATE = DUEDATE;
    }

    public int getCODEE() {
        return CODEE;
    }

    public void setCODEE(int CODEE) {
        this.CODEE = CODEE;
    }
}
