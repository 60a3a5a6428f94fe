/*
 * Holds one range entry as four unparsed strings: its bounds fromrate and torate, plus rangemode
 * and rangesrno.
 */
package com.tcs.it.adapter;

public class RangeAdapter {

    private String fromrate;
    private String torate;
    private String rangemode;
    private String rangesrno;

    public RangeAdapter(String fromrate, String torate, String rangemode, String rangesrno)
    {
        this.fromrate=fromrate;
        this.torate=torate;
        this.rangemode=rangemode;
        this.rangesrno=rangesrno;
    }

    public String getFromrate() {
        return fromrate;
    }

    public void setFromrate(String fromrate) {
        this.fromrate = fromrate;
    }

    public String getTorate() {
        return torate;
    }

    public void setTorate(String torate) {
        this.torate = torate;
    }

    public String getRangemode() {
        return rangemode;
    }

    public void setRangemode(String rangemode) {
        this.rangemode = rangemode;
    }

    public String getRangesrno() {
        return rangesrno;
    }

    public void setRangesrno(String rangesrno) {
        this.rangesrno = rangesrno;
    }

    /**
     * Shows only the bounds, joined by "-", e.g. "100" and "200" give "100-200"; rangemode and
     * rangesrno are left out.
     */
    @Override
    public String toString() {
        return fromrate+"-"+torate;
    }
}
