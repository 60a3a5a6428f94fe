/*
 * Holds one supplier record as eight strings (supcode, supname, seccode, piecesles, regulardisc,
 * spldisc, issupallowphoto, due), each with a getter and a setter. No value is checked or
 * converted, so nulls are stored as given. toString joins code and name, so anything that renders
 * the object as text shows that pair.
 */
package com.tcs.it.adapter;

public class SuppAdapterclass{
    private String supcode, supname, piecesles, regulardisc, spldisc, due, seccode, issupallowphoto;

    /**
     * Argument order differs from the field list: seccode comes third and due last, after
     * issupallowphoto, so callers must pass values in exactly this order.
     */
    public SuppAdapterclass(String supcode, String supname,String seccode, String piecesles, String regulardisc, String spldisc, String issupallowphoto, String due) {
        this.supcode = supcode;
        this.due = due;
        this.supname = supname;
        this.seccode = seccode;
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

    public String getSeccode() { return seccode; }

    public void setSeccode(String seccode) { this.seccode = seccode; }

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
     * Example: supcode "S01" and supname "Alpha" give "S01 - Alpha"; a null field prints as
     * "null".
     */
    public String toString() {
        return supcode + " - " + supname;
    }
}
