/*
 * Holds FRATE, TRATE and RANGEMODE as strings with plain accessors; nothing checks how FRATE
 * relates to TRATE or limits the values RANGEMODE may take.
 */
package com.tcs.it.CounterReport;

public class CR_ProductModel {
    String FRATE;
    String TRATE;
    String RANGEMODE;

    public CR_ProductModel() {
    }

    public CR_ProductModel(String FRATE, String TRATE,String RANGEMODE) {
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.RANGEMODE = RANGEMODE;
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

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    /**
     * Shows only FRATE and TRATE joined by " - ", so "100" and "200" give "100 - 200"; RANGEMODE
     * is never shown, and unset fields print as "null".
     */
    @Override
    public String toString() {
        return FRATE + " - " +TRATE ;
    }
}
