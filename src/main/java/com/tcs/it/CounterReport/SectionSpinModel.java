/*
 * Holds a section's name, rate bounds and range mode as strings, and displays itself as its rate
 * range.
 */
package com.tcs.it.CounterReport;

public class SectionSpinModel {
    String SECNAME;
    String FRATE;
    String TRATE;
    String RANGEMODE;

    public SectionSpinModel() {
    }

    public SectionSpinModel(String SECNAME, String FRATE, String TRATE, String RANGEMODE) {
        this.FRATE = FRATE;
        this.SECNAME = SECNAME;
        this.TRATE = TRATE;
        this.RANGEMODE = RANGEMODE;

    }

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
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
     * An ArrayAdapter shows each item's toString, so only the range appears. FRATE "100" and TRATE
     * "500" give "100 - 500", and SECNAME never appears. Null rates print as "null".
     */
    @Override
    public String toString() {

        return FRATE + " - " + TRATE;
    }


}
