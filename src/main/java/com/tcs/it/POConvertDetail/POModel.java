/*
 * Holds one purchase order's year and number from the POCONVETPOLIST reply, along with the rate
 * and date filters it was fetched with. The spinner in POConvertedDesign shows each item through
 * toString.
 */
package com.tcs.it.POConvertDetail;

public class POModel {
    String PONUMB, POYEAR, FRATE, TRATE, FDATE, TDATE;

    public POModel() {
    }

    /**
     * POYEAR comes before PONUMB in the arguments, which is the reverse of the field declaration
     * order.
     */
    public POModel(String POYEAR, String PONUMB, String FRATE, String TRATE, String FDATE, String TDATE) {
        this.PONUMB = PONUMB;
        this.POYEAR = POYEAR;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.FDATE = FDATE;
        this.TDATE = TDATE;
    }

    public String getPOYEAR() {
        return POYEAR;
    }

    public void setPOYEAR(String POYEAR) {
        this.POYEAR = POYEAR;
    }

    public String getPONUMB() {
        return PONUMB;
    }

    public void setPONUMB(String PONUMB) {
        this.PONUMB = PONUMB;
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

    public String getFDATE() {
        return FDATE;
    }

    public void setFDATE(String FDATE) {
        this.FDATE = FDATE;
    }

    public String getTDATE() {
        return TDATE;
    }

    public void setTDATE(String TDATE) {
        this.TDATE = TDATE;
    }

    /**
     * Year "24" and number "105" give the label "24 - 105". A null field prints as "null".
     */
    @Override
    public String toString() {
        return POYEAR + " - " + PONUMB;
    }
}
