/*
 * Holds one section rate range as plain strings, kept as given with no parsing or checks. The
 * spinner label uses the section name with FRATE and TRATE. PFRATE and PTRATE are stored and
 * returned but never shown.
 */
package com.tcs.it.NewFairEntry;

/**
 * Section rate range entry of the fair visit screen (Fair_GetDetails SECRANGE); toString shows
 * the section with its rate range, e.g. "SAREES 100 - 500".
 */
public class FairSectionRange {

    /**
     * SECNAME and RANSRNO have setters but no getters, so from outside the class SECNAME is
     * readable only through toString() and RANSRNO not at all.
     */
    String SECCODE, SECNAME, FRATE, TRATE, RANGEMODE, RANSRNO, GRPCODE, GRPNAME, PFRATE, PTRATE;

    public FairSectionRange() {
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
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

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    public void setRANSRNO(String RANSRNO) {
        this.RANSRNO = RANSRNO;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getPFRATE() {
        return PFRATE;
    }

    public void setPFRATE(String PFRATE) {
        this.PFRATE = PFRATE;
    }

    public String getPTRATE() {
        return PTRATE;
    }

    public void setPTRATE(String PTRATE) {
        this.PTRATE = PTRATE;
    }

    @Override
    public String toString() {
        // The parts are joined as plain text, so a range is shown exactly as the rates were set,
        // with no number formatting.
        return SECNAME + " " + FRATE + " - " + TRATE;
    }
}
