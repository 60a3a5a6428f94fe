/*
 * Holds a frate, trate and rangemode triple as unchecked strings, joined by toString for display.
 */
package com.tcs.it.supplier_requirement_change;

public class range_listactivity {

    private String frate;
    private String trate;
    private String rangemode;

    public range_listactivity(String frate, String trate, String rangemode) {

        this.frate = frate;
        this.trate = trate;
        this.rangemode = rangemode;
    }

    public String getFrate() {
        return frate;
    }

    public void setFrate(String frate) {
        this.frate = frate;
    }
    public String getTrate() {
        return trate;
    }

    public void setTrate(String trate) {
        this.trate = trate;
    }
    public String getRangemode() {
        return rangemode;
    }

    public void setRangemode(String rangemode) {
        this.rangemode = rangemode;
    }

    /**
     * Hyphen-joins all three fields in declaration order, so frate "100", trate "200" and
     * rangemode "A" give "100-200-A"; a null field prints as "null".
     */
    public String toString() {
        return frate + "-" + trate+"-"+rangemode;
    }

}
