/*
 * Stores one product-and-section row as strings and formats it in toString as a three-line summary
 * of product, section, design counts and rate range. The constructor and the accessors only copy
 * references, so a bad value shows up only when toString parses the two rates. The field set,
 * constructor order and output format match PrdSamModel.
 */
package com.tcs.it.commondesignentry.model;

public class PrdMarModel {
    private String secgrp;
    private String prdgrp;
    private String prdcode;
    private String prdname;
    private String seccode;
    private String secname;
    private String totdes;
    private String clsdes;
    private String avldes;
    private String frate;
    private String trate;
    private String isRM;
    private String isMTR;
    private String isSHAWL;
    private String isSILK;

    /**
     * secgrp and prdgrp are passed after secname even though they are declared first. Because all
     * parameters are String, callers must follow this signature and not the field list.
     */
    public PrdMarModel(String prdcode, String prdname, String seccode, String secname, String secgrp, String prdgrp, String totdes, String clsdes, String avldes, String frate,
                       String trate, String isRM, String isMTR, String isSHAWL, String isSILK) {
        this.secgrp = secgrp;
        this.prdgrp = prdgrp;
        this.prdcode = prdcode;
        this.prdname = prdname;
        this.seccode = seccode;
        this.secname = secname;
        this.totdes = totdes;
        this.clsdes = clsdes;
        this.avldes = avldes;
        this.frate = frate;
        this.trate = trate;
        this.isRM = isRM;
        this.isMTR = isMTR;
        this.isSHAWL = isSHAWL;
        this.isSILK = isSILK;
    }

    @Override
    public String toString() {
        String outputValue;
        // totdes, clsdes and avldes are joined as given, so "12.0" prints as "12.0" and null
        // prints as "null". frate and trate are parsed and rounded, so "99.5" becomes 100. A null
        // or non-numeric rate makes Float.parseFloat throw, and no summary is returned.
        outputValue = "Product : " + prdcode + " - " + prdname + "\n" +
                "Section " + ": " + seccode + " - " + secname + "\n" +
                "Designs : Total :" + totdes + " | " +
                "Closed :  " + clsdes + " | " +
                "Balance : " + avldes + "\n" +
                "Rate : ₹ " + Math.round(Float.parseFloat(frate)) + " to ₹ " + Math.round(Float.parseFloat(trate));


        return outputValue;

    }

    public String getSecgrp() {
        return secgrp;
    }

    public void setSecgrp(String secgrp) {
        this.secgrp = secgrp;
    }

    public String getPrdgrp() {
        return prdgrp;
    }

    public void setPrdgrp(String prdgrp) {
        this.prdgrp = prdgrp;
    }

    public String getPrdcode() {
        return prdcode;
    }

    public void setPrdcode(String prdcode) {
        this.prdcode = prdcode;
    }

    public String getPrdname() {
        return prdname;
    }

    public void setPrdname(String prdname) {
        this.prdname = prdname;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getTotdes() {
        return totdes;
    }

    public void setTotdes(String totdes) {
        this.totdes = totdes;
    }

    public String getClsdes() {
        return clsdes;
    }

    public void setClsdes(String clsdes) {
        this.clsdes = clsdes;
    }

    public String getAvldes() {
        return avldes;
    }

    public void setAvldes(String avldes) {
        this.avldes = avldes;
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

    public String getIsRM() {
        return isRM;
    }

    public void setIsRM(String isRM) {
        this.isRM = isRM;
    }

    public String getIsMTR() {
        return isMTR;
    }

    public void setIsMTR(String isMTR) {
        this.isMTR = isMTR;
    }

    public String getIsSHAWL() {
        return isSHAWL;
    }

    public void setIsSHAWL(String isSHAWL) {
        this.isSHAWL = isSHAWL;
    }

    public String getIsSILK() {
        return isSILK;
    }

    public void setIsSILK(String isSILK) {
        this.isSILK = isSILK;
    }

}
