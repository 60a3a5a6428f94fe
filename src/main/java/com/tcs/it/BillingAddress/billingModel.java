/*
 * Holds one branch address record as plain string fields with getters and setters, and does no
 * checks or conversions. The shipping loader builds each record with the no-argument constructor
 * and setters, filling name, both address lines, city, state, phone and CHANGE. ShippingAdapter
 * reads those back to bind a row.
 */
package com.tcs.it.BillingAddress;

public class billingModel {
    /**
     * The fields are package-private, so code in this package may read them directly. Every field
     * stays null until set. CHANGE holds the "Y"/"N" value the shipping loader alternates per row.
     */
    String BRNCODE,BRNNAME,BRNADD1,BRNADD2,CTYNAME,BRNPINC,BRNPHN1,BRNGSTN,STACODE,STANAME,CHANGE;

    public billingModel(){

    }

    /**
     * Takes every field in declaration order. All are strings, so two arguments swapped by
     * position still compile and land in the wrong fields.
     */
    public billingModel(String BRNCODE,String BRNNAME,String BRNADD1,String BRNADD2,String CTYNAME,String BRNPINC,String BRNPHN1,String BRNGSTN,String STACODE,String STANAME, String CHANGE){
        this.BRNCODE = BRNCODE;
        this.BRNNAME = BRNNAME;
        this.BRNADD1 = BRNADD1;
        this.BRNADD2 = BRNADD2;
        this.CTYNAME = CTYNAME;
        this.BRNPINC = BRNPINC;
        this.BRNPHN1 = BRNPHN1;
        this.BRNGSTN = BRNGSTN;
        this.STACODE = STACODE;
        this.STANAME = STANAME;
        this.CHANGE=CHANGE;
    }

    public String getCHANGE() {
        return CHANGE;
    }

    /**
     * Stores any string as given, null included; no setter here checks its input.
     */
    public void setCHANGE(String CHANGE) {
        this.CHANGE = CHANGE;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getBRNNAME() {
        return BRNNAME;
    }

    public void setBRNNAME(String BRNNAME) {
        this.BRNNAME = BRNNAME;
    }

    public String getBRNADD1() {
        return BRNADD1;
    }

    public void setBRNADD1(String BRNADD1) {
        this.BRNADD1 = BRNADD1;
    }

    public String getBRNADD2() {
        return BRNADD2;
    }

    public void setBRNADD2(String BRNADD2) {
        this.BRNADD2 = BRNADD2;
    }

    public String getCTYNAME() {
        return CTYNAME;
    }

    public void setCTYNAME(String CTYNAME) {
        this.CTYNAME = CTYNAME;
    }

    public String getBRNPINC() {
        return BRNPINC;
    }

    public void setBRNPINC(String BRNPINC) {
        this.BRNPINC = BRNPINC;
    }

    public String getBRNPHN1() {
        return BRNPHN1;
    }

    public void setBRNPHN1(String BRNPHN1) {
        this.BRNPHN1 = BRNPHN1;
    }

    public String getBRNGSTN() {
        return BRNGSTN;
    }

    public void setBRNGSTN(String BRNGSTN) {
        this.BRNGSTN = BRNGSTN;
    }

    public String getSTACODE() {
        return STACODE;
    }

    public void setSTACODE(String STACODE) {
        this.STACODE = STACODE;
    }

    public String getSTANAME() {
        return STANAME;
    }

    public void setSTANAME(String STANAME) {
        this.STANAME = STANAME;
    }
}
