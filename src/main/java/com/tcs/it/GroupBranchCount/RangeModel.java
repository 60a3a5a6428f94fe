/*
 * Holds a from-rate and a to-rate as strings.
 */
package com.tcs.it.GroupBranchCount;

public class RangeModel {
    String FRATE, TRATE;

    public RangeModel() {
    }

    public RangeModel(String FRATE, String TRATE) {
        this.FRATE = FRATE;
        this.TRATE = TRATE;
    }

    public String getFRATE() {
        return FRATE;
    }

    public void setFRATE(String FRATE) {
        this.FRATE = FRATE;
    }

    public String getTRATE() {
        return TRATE;
    }

    public void setTRATE(String TRATE) {
        this.TRATE = TRATE;
    }

    /**
     * Joins the two rates for display, for example "100" and "500" give "100 - 500". An unset rate
     * prints as "null".
     */
    @Override
    public String toString() {
        return  FRATE +
                " - " + TRATE;
    }
}
