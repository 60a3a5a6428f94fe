/*
 * Holds one fabric row of a purchase order for ofms_SK_OFFabric and its adapter. Every field is a
 * String, including the quantity, which ofms_SK_OFFabric has already rounded to a whole number
 * before building the row.
 */
package com.tcs.it.ofms_SK;

public class ofms_SK_OFFabricList {


    private String supcode;
    private String supname;
    private String ordqty;
    private String orddate,city;
    private String poyear,ponumber;
    private String duefromdate;
    private String duetodate;
    /**
     * Parameter order is supcode, supname, city, poyear, ponumber, ordqty, orddate, duefromdate,
     * duetodate. Because all of them are Strings, passing them in the wrong order still compiles
     * and only puts values in the wrong fields.
     */
    public ofms_SK_OFFabricList(String supcode, String supname, String city,String poyear,String ponumber,String ordqty ,String orddate,String  duefromdate,String duetodate) {

        this.supcode = supcode;
        this.supname = supname;
        this.ordqty = ordqty;
        this.orddate = orddate;
        this.city = city;
        this.poyear = poyear;
        this.ponumber = ponumber;
        this.duefromdate = duefromdate;
        this.duetodate = duetodate;

    }

    public String getOrddate() {
        return orddate;
    }

    public void setOrddate(String orddate) {
        this.orddate = orddate;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getOrdqty() {
        return ordqty;
    }

    public void setOrdqty(String ordqty) {
        this.ordqty = ordqty;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * The due-date pair is shown by the adapter as "from TO to".
     */
    public String getDuefromdate() {
        return duefromdate;
    }

    public void setDuefromdate(String duefromdate) {
        this.duefromdate = duefromdate;
    }

    public String getDuetodate() {
        return duetodate;
    }

    public void setDuetodate(String duetodate) {
        this.duetodate = duetodate;
    }
}
