/*
 * Holds one product-and-section row as plain strings and renders it as a two-line label through
 * toString, whose layout depends on reqtype. The constructor and setters store values exactly as
 * passed, with no checks. Only toString parses anything: it always converts clsdes and avldes to
 * whole numbers, and converts frate and trate for every reqtype except "S". A setter can therefore
 * store text that makes a later toString call throw.
 */
package com.tcs.it.commondesignentry.model;

public class PrdFrdModel {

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
    private String reqtype;
    private String po_det;
    private String ISZF;
    private String Color;
    
    /**
     * The parameter order is not the field order. secgrp and prdgrp come after secname, and Color
     * sits between isMTR and isSHAWL. Because every argument is a String, a call that follows the
     * field list still compiles but fills the wrong fields.
     */
    public PrdFrdModel(String prdcode, String prdname, String seccode, String secname, String secgrp, String prdgrp, String totdes, String clsdes, String avldes, String frate,
                       String trate, String isRM, String isMTR,String Color, String isSHAWL, String isSILK, String reqtype, String po_det, String ISZF) {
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
        this.reqtype = reqtype;
        this.po_det = po_det;
        this.ISZF = ISZF;
        this.Color = Color;
    }

    @Override
    public String toString() {
        // reqtype is compared case-insensitively, so "s" and "S" pick the same layout. A null
        // reqtype throws NullPointerException before any branch runs.
        String outputValue;
        if (reqtype.equalsIgnoreCase("S")) {
            // This layout shows only the design counts, so frate and trate are not parsed and need
            // not be numeric here. Math.round on a float gives an int: clsdes "12.6" and avldes
            // "3.4" produce "No of Design :13[3]". A null or non-numeric count makes
            // Float.parseFloat throw.
            outputValue=prdcode + " - " + prdname +"\n"+ " No of Design :" + Math.round(Float.parseFloat(clsdes)) + "["+ Math.round(Float.parseFloat(avldes)) +"]" ;
        } else if (reqtype.equalsIgnoreCase("A")) {
            // This layout adds the rate range as whole numbers: frate "249.5" and trate "499.49"
            // become "₹ 250 to ₹ 499".
            outputValue=prdcode + " - " + prdname +"\n"+ " No of Design :" + Math.round(Float.parseFloat(clsdes)) + "["+ Math.round(Float.parseFloat(avldes)) +"]"+ " Rate : ₹ " + Math.round(Float.parseFloat(frate)) + " to ₹ " + Math.round(Float.parseFloat(trate)) ;

        } else {
            // Any other reqtype ends up here, including an empty string. The text matches the "A"
            // layout except for a space before the line break and the spacing around "No of Design
            // :", so code that compares labels across types must allow for that.
            outputValue=prdcode + " - " + prdname +" \n"+"No of Design : " + Math.round(Float.parseFloat(clsdes)) + "["+ Math.round(Float.parseFloat(avldes)) +"]"+ " Rate : ₹ " + Math.round(Float.parseFloat(frate)) + " to ₹ " + Math.round(Float.parseFloat(trate)) ;
        }

        return outputValue;
    }

    public String getISZF() {
        return ISZF;
    }

    public void setISZF(String ISZF) {
        this.ISZF = ISZF;
    }

    public String getSecgrp() {
        return secgrp;
    }

    public void setSecgrp(String secgrp) {
        this.secgrp = secgrp;
    }

    public String getPo_det() {
        return po_det;
    }

    public void setPo_det(String po_det) {
        this.po_det = po_det;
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

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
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

    public String getReqtype() {
        return reqtype;
    }

    public void setReqtype(String reqtype) {
        this.reqtype = reqtype;
    }
}
