/*
 * Holds the four strings lrno, lrdate, lrtrans and lrbunno that itmlrAdapter shows in one row.
 * That adapter shows only the first ten characters of lrdate, so the date is expected to be at
 * least that long. The no-argument constructor leaves all four fields null until the setters run.
 */
package com.tcs.it.itemCodedetail;

public class Booking_Recv_Lrdetails_model {

    String lrno,lrdate,lrtrans,lrbunno;

    public Booking_Recv_Lrdetails_model() { }

    public Booking_Recv_Lrdetails_model(String lrno, String lrdate, String lrtrans, String lrbunno) {
        this.lrno = lrno;
        this.lrdate = lrdate;
        this.lrtrans = lrtrans;
        this.lrbunno = lrbunno;
    }

    public String getLrno() {
        return lrno;
    }

    public void setLrno(String lrno) {
        this.lrno = lrno;
    }

    public String getLrdate() {
        return lrdate;
    }

    public void setLrdate(String lrdate) {
        this.lrdate = lrdate;
    }

    public String getLrtrans() {
        return lrtrans;
    }

    public void setLrtrans(String lrtrans) {
        this.lrtrans = lrtrans;
    }

    public String getLrbunno() {
        return lrbunno;
    }

    public void setLrbunno(String lrbunno) {
        this.lrbunno = lrbunno;
    }
}
