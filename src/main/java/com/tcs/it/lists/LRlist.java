/*
 * Holds seven String values as a mutable record. A constructor whose parameter order matches the
 * field order sets them all, and plain accessors with no checks then read or replace them.
 */
package com.tcs.it.lists;

public class LRlist {

    private String invn;
    /**
     * purYear with purNo, and pacYear with pacNo, are kept as two separate pairs of text values.
     * Nothing ties one pair to the other or checks that either is present.
     */
    private String purYear;
    private String purNo;
    private String pacYear;
    private String pacNo;
    private String invDate;
    private String braN;

    /**
     * All seven parameters are Strings in a row, so swapping two of them, such as purYear and
     * pacYear, still compiles and goes unnoticed here.
     */
    public LRlist(String invn, String purYear, String purNo, String pacYear, String pacNo, String invDate, String braN) {
        this.invn = invn;
        this.purYear = purYear;
        this.purNo = purNo;
        this.pacYear = pacYear;
        this.pacNo = pacNo;
        this.invDate = invDate;
        this.braN = braN;
    }

    public String getInvn() {
        return invn;
    }

    public void setInvn(String invn) {
        this.invn = invn;
    }

    public String getPurYear() {
        return purYear;
    }

    public void setPurYear(String purYear) {
        this.purYear = purYear;
    }

    public String getPurNo() {
        return purNo;
    }

    public void setPurNo(String purNo) {
        this.purNo = purNo;
    }

    public String getPacYear() {
        return pacYear;
    }

    public void setPacYear(String pacYear) {
        this.pacYear = pacYear;
    }

    public String getPacNo() {
        return pacNo;
    }

    public void setPacNo(String pacNo) {
        this.pacNo = pacNo;
    }

    public String getInvDate() {
        return invDate;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public String getBraN() {
        return braN;
    }

    public void setBraN(String braN) {
        this.braN = braN;
    }
}
