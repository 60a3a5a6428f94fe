/*
 * Holds one supplier record as seven strings (supcode, supname, piecesles, regulardisc, spldisc,
 * issupallowphoto, due), each with a getter and a setter. Unlike SuppAdapterclass in this package,
 * it has no seccode. Values are stored as given, without checks or conversion.
 */
package com.tcs.it.adapter;

public class SupplierAdapterclass{
    private String supcode, supname, piecesles, regulardisc, spldisc, due, issupallowphoto;

    /**
     * due is the last argument even though it is assigned second; callers must pass values in this
     * order.
     */
    public SupplierAdapterclass(String supcode, String supname, String piecesles, String regulardisc, String spldisc, String issupallowphoto, String due) {
        this.supcode = supcode;
        this.due = due;
        this.supname = supname;
        this.piecesles = piecesles;
        this.regulardisc = regulardisc;
        this.spldisc = spldisc;
        this.issupallowphoto = issupallowphoto;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getPiecesles() {
        return piecesles;
    }

    public void setPiecesles(String piecesles) {
        this.piecesles = piecesles;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getRegulardisc() {
        return regulardisc;
    }

    public void setRegulardisc(String regulardisc) {
        this.regulardisc = regulardisc;
    }

    public String getSpldisc() {
        return spldisc;
    }

    public void setSpldisc(String spldisc) {
        this.spldisc = spldisc;
    }

    public String getIssupallowphoto() {
        return issupallowphoto;
    }

    public void setIssupallowphoto(String issupallowphoto) {
        this.issupallowphoto = issupallowphoto;
    }

    /**
     * Returns code and name as "code - name", the same format SuppAdapterclass uses, so lists of
     * either type render alike.
     */
    public String toString() {
        return supcode + " - " + supname;
    }
}
