/*
 * Mutable row model for one range row returned by ROL_GetSectionRange, with one String field per
 * JSON key and a getter and setter for each. ProductRolFix fills it through the no-argument
 * constructor and setters. RangeAdapter reads RANGEMODE, FRATE, TRATE, ROLQ, I_SAL and STKQ for
 * display. Every value stays a string, so no numeric parsing or checking happens here.
 */
package com.tcs.it.ProductRolFix;

public class SectionRangeModel {
    String SECCODE;
    String BRNCODE;
    String FRATE;
    String TRATE;
    String RANGEMODE;
    String ROLQ;
    String I_SAL;
    String II_SAL;
    String STKQ;
    /**
     * ProductRolFix's parsing reads no key for ORD_, so it is set only through the full
     * constructor or setORD_.
     */
    String ORD_;

    public SectionRangeModel() {
    }

    /**
     * Takes all ten fields in declaration order; the shown parsing code uses the setters instead.
     */
    public SectionRangeModel(String SECCODE, String BRNCODE, String FRATE, String TRATE, String RANGEMODE, String ROLQ, String I_SAL, String II_SAL, String STKQ, String ORD_) {
        this.SECCODE = SECCODE;
        this.BRNCODE = BRNCODE;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.RANGEMODE = RANGEMODE;
        this.ROLQ = ROLQ;
        this.I_SAL = I_SAL;
        this.II_SAL = II_SAL;
        this.STKQ = STKQ;
        this.ORD_ = ORD_;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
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

    public String getROLQ() {
        return ROLQ;
    }

    public void setROLQ(String ROLQ) {
        this.ROLQ = ROLQ;
    }

    public String getI_SAL() {
        return I_SAL;
    }

    public void setI_SAL(String i_SAL) {
        I_SAL = i_SAL;
    }

    public String getII_SAL() {
        return II_SAL;
    }

    public void setII_SAL(String II_SAL) {
        this.II_SAL = II_SAL;
    }

    public String getSTKQ() {
        return STKQ;
    }

    public void setSTKQ(String STKQ) {
        this.STKQ = STKQ;
    }

    public String getORD_() {
        return ORD_;
    }

    public void setORD_(String ORD_) {
        this.ORD_ = ORD_;
    }
}
